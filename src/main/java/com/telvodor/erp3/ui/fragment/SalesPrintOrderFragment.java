/*
 * Lets the user pick a server print service, print a sales batch pick order, then move on to
 * picking it. onInitUI takes the pick id from the order argument and loads the warehouse's print
 * services, restoring the remembered service on first load; tapping the label opens a chooser that
 * saves the selection. printOrder posts the pick id to that service, and failures open a
 * non-cancelable dialog whose checked rows are resent in a batch call. goPickGoods hands the same
 * order and zone to the picking screen, and back always returns to the SALES_BATCH_PICK entry.
 */
package com.telvodor.erp3.ui.fragment;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_print_order)
public class SalesPrintOrderFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @FragmentArg
    SalesPickData salesBatchPickOrder;

    @ViewById(R.id.printer_info)
    TextView mPrinterInfoTextView;

    /**
     * Only forwarded to the picking screen; it is 0 when the argument is absent.
     */
    @FragmentArg
    int zoneId;
    /**
     * Copied from the order in onInitUI and sent by printOrder.
     */
    int pickId;

    String currentPrinter;
    List<String> printerList;
    PrintFailListDialog mDialog;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("通道拣货");

        // Reads salesBatchPickOrder directly, so the order argument must be supplied through the
        // builder.
        pickId = salesBatchPickOrder.getPickId();
        // Read from app config with 18 as the fallback.
        mGoodsShowMask = app.getInt("goods_info", 18);
        getPrinterList(true);
    }

    @Click(R.id.printer_info)
    public void refreshPrinterList() {
        getPrinterList(false);
    }

    private void getPrinterList(boolean isAutomatic) {
        api().system().getPrintServiceList(app.getWarehouseId(), 2).done((printerList) -> {
            // Only the automatic load stops on a null or empty list; a manual refresh always
            // continues to the chooser.
            if (isAutomatic) {
                if (printerList == null || printerList.size() == 0) {
                    mPrinterInfoTextView.setText("请选择打印服务");
                    return;
                }
            }
            // Null is replaced with an empty list so later steps never see null. A manual refresh
            // that finds no services therefore opens a chooser with no rows.
            this.printerList = printerList != null ? printerList : new ArrayList<>();
            if (isAutomatic) {
                checkPrinterMemory();
            } else {
                printerChoose();
            }
        });
    }

    /**
     * Accepts the remembered name only if the current list contains it; otherwise currentPrinter
     * becomes null, the label shows "无" and printing is blocked.
     */
    private void checkPrinterMemory() {
        String tempPrinter = app.getStringCached("pick_current_printer", "请选择打印服务");
        if (!tempPrinter.isEmpty()) {
            currentPrinter = StreamSupport.stream(printerList).filter(s -> s.equals(tempPrinter)).findFirst().orElse(null);
            if (currentPrinter == null || currentPrinter.isEmpty()) {
                mPrinterInfoTextView.setText("无");
            } else {
                mPrinterInfoTextView.setText(currentPrinter);
            }
        } else {
            printerChoose();
        }
    }

    /**
     * Row i maps to printerList.get(i). The pick is saved under "pick_current_printer" so the next
     * automatic load restores it.
     */
    private void printerChoose() {
        new AlertDialog.Builder(getActivity())
                .setTitle("选择打印服务")
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, printerList), (di, i) -> {
                    currentPrinter = printerList.get(i);
                    mPrinterInfoTextView.setText(currentPrinter);
                    app.putConfig("pick_current_printer", currentPrinter);
                })
                .create()
                .show();
    }

    @Click(R.id.print_order)
    public void printOrder() {
        // Stops when no service is chosen or another server call is still pending, which blocks
        // double taps.
        if (TextUtils.isEmpty(currentPrinter)) {
            showAndSpeak("请选择打印服务");
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        // Sends pickId as is, and on success only announces it: the screen stays so the user can
        // go on to picking.
        api().system().postPrintByService(app.getWarehouseId(), currentPrinter, pickId).done((errorMessages) -> {
            if (errorMessages == null || errorMessages.size() == 0) {
                showAndSpeak("打印成功");
            } else {
                showPrintListDialog(errorMessages);
            }
        });
    }

    /**
     * The picking screen receives the same order object, with zoneId as its current zone, and
     * replaces this one under the tag "SalesByPrintedOrderFragment".
     */
    @Click(R.id.bt_go_pick)
    public void goPickGoods() {
        SalesByPrintedOrderFragment fragment = SalesByPrintedOrderFragment_.builder()
                .salesBatchPickOrder(salesBatchPickOrder)
                .currentZoneId(zoneId)
                .build();
        getContainer().replaceFragment(fragment, "SalesByPrintedOrderFragment", null);
    }

    /**
     * Skips a new list while a dialog is showing. The width is 80% of the screen, e.g. 720 px
     * gives 576. Being non-cancelable, the dialog stays until the user acts in it.
     */
    private void showPrintListDialog(List<ErrorMessage> errorMessages) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) ((dm.widthPixels * 0.8)));
        mDialog.init(errorMessages).setOnPrintListener((SparseBooleanArray sparseBooleanArray) -> {
            getRepaintList(errorMessages, sparseBooleanArray);
        }).setCancelable(false);
        mDialog.show();
    }

    /**
     * Sparse array keys are positions in errorMessages and values mark checked rows. Example:
     * {1:true, 4:true} sends the ids of entries 1 and 4, and an all-false array only prompts.
     */
    private void getRepaintList(List<ErrorMessage> errorMessages, SparseBooleanArray sparseBooleanArray) {
        int size = sparseBooleanArray.size();
        List errorList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int key = sparseBooleanArray.keyAt(i);
            ErrorMessage message = errorMessages.get(key);
            boolean isWheck = sparseBooleanArray.get(key);
            if (isWheck) {
                errorList.add(message.getId());
            }
        }
        if (errorList.size() == 0) {
            showAndSpeak("请选择要重新打印的订单");
            return;
        }
        // A retry that fails again routes its new error list back through showPrintListDialog.
        api().system().batchPrintByService(app.getWarehouseId(), currentPrinter, errorList, 1, true).done((errorMessageList) -> {
            if (errorMessageList == null || errorMessageList.size() == 0) {
                showAndSpeak("打印成功");
            } else {
                showPrintListDialog(errorMessageList);
            }
        });
    }

    /**
     * Always consumes back and pops to the SALES_BATCH_PICK entry.
     */
    @Override
    public boolean onBackPressed() {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.popupFragment("SALES_BATCH_PICK", 0);
        }
        return true;
    }
}
