/*
 * Shows the short-goods lines of a picking order and sends that order to a server-side print
 * service the user picks. On view setup it fills the list from the order argument and fetches the
 * warehouse's print services. On first load it restores the remembered service; tapping the
 * printer label opens a chooser that saves the selection. Printing posts the pick order id to the
 * chosen service, and an empty error list counts as success. Otherwise a non-cancelable dialog
 * lists the failed orders and resends the checked ones in a batch call, and each failing retry
 * goes back to that dialog. currentPrinter and printerList carry state between these steps.
 */
package com.telvodor.erp3.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.adapter.NewElecSortingListAdapter;
import com.telvodor.erp3.ui.dialog.PrintFailListDialog;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_print)
public class SalesPrintFragment extends BaseGoodsFragment {
    @ViewById(R.id.printer_info)
    TextView mPrinterInfoTextView;
    @ViewById(R.id.lv_lack_goods_list)
    ListView mLackGoodsListView;
    @ViewById(R.id.ll_print_button)
    LinearLayout mLlPrintButton;

    NewElecSortingListAdapter mAdapter;

    @App
    Erp3Application app;
    @FragmentArg
    LackGoodsOrder lackGoodsOrder;
    @FragmentArg
    int pickOrderId;
    @ViewById(R.id.print_order)
    Button printerOrder;

    /**
     * Null until the user picks a service or the remembered one is found in the server list;
     * printOrder refuses to print while it is null or empty.
     */
    String currentPrinter;
    /**
     * Latest list from the server; the chooser's row positions index straight into it.
     */
    List<String> printerList;
    /**
     * Kept so that a new failure list is not opened on top of one already showing.
     */
    PrintFailListDialog mDialog;
    /**
     * Null when no order argument was given; null or empty means nothing is short, so a successful
     * print leaves this screen.
     */
    List<PickGoodsData> mLackGoodsList;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("单据打印");

        // Read from app config with 18 as the fallback, and passed on to the list adapter.
        goodsShowMask = app.getInt("goods_info", 18);
        if (lackGoodsOrder != null) {
            mLackGoodsList = lackGoodsOrder.getDetailList();
        }
        // The adapter is only attached when detail lines exist; otherwise the ListView stays
        // empty.
        if (mLackGoodsList != null) {
            mAdapter = new NewElecSortingListAdapter(mLackGoodsList, goodsShowMask);
            mLackGoodsListView.setAdapter(mAdapter);
        }
        // true marks the automatic first load, which restores the saved service instead of opening
        // the chooser.
        getPrinterList(true);
    }

    @Click(R.id.printer_info)
    public void refreshPrinterList() {
        getPrinterList(false);
    }

    /**
     * isAutomatic is true only on first load. A manual refresh skips the empty-list check and
     * opens the chooser unless the server returns no list.
     */
    private void getPrinterList(boolean isAutomatic) {
        api().system().getPrintServiceList(app.getWarehouseId(), 2).done((printerList) -> {
            if (isAutomatic || printerList == null) {
                if (printerList == null || printerList.size() == 0) {
                    mPrinterInfoTextView.setText("请选择打印服务");
                    return;
                }
            }
            // Stored before branching because both checkPrinterMemory and printerChoose read the
            // field rather than the callback argument.
            this.printerList = printerList;
            if (isAutomatic) {
                checkPrinterMemory();
            } else {
                printerChoose();
            }
        });
    }

    /**
     * Accepts the remembered name only if the fresh server list still contains it. Example: saved
     * "X" and a list of ["Y"] leaves currentPrinter null and sets the label to "无", so printing is
     * blocked until a new choice is made.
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
            // An empty saved name sends the user straight to the chooser.
            printerChoose();
        }
    }

    /**
     * The adapter shows printerList in order, so row i is printerList.get(i). The pick is saved
     * under "pick_current_printer", the key checkPrinterMemory reads on the next load.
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
        // Both guards stop before any request: no chosen service, or another server call still
        // pending, which blocks double taps.
        if (TextUtils.isEmpty(currentPrinter)) {
            showAndSpeak("请选择打印服务");
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        // pickOrderId stays 0 when the argument was never passed, and then a tap sends nothing.
        if (pickOrderId != 0) {
            api().system().postPrintByService(app.getWarehouseId(), currentPrinter, pickOrderId).done((errorMessages) -> {
                if (errorMessages == null || errorMessages.size() == 0) {
                    showAndSpeak("打印成功");
                    // With no short goods the screen pops back to the SALES_BATCH_PICK entry.
                    // Otherwise only the print button is hidden, so the short-goods list stays on
                    // screen.
                    if (mLackGoodsList == null || mLackGoodsList.size() == 0) {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment("SALES_BATCH_PICK", 0);
                        }
                    } else {
                        printerOrder.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the whole button row is hidden, leaving the failure dialog as the
                    // only way to retry.
                    mLlPrintButton.setVisibility(View.GONE);
                    showPrintListDialog(errorMessages);
                }
            });
        }
    }

    /**
     * Returns early while a dialog is showing, so a second failure list is dropped rather than
     * stacked. The width is 80% of the screen, e.g. 1080 px gives 864. setCancelable(false) keeps
     * the dialog until the user acts in it.
     */
    private void showPrintListDialog(List<ErrorMessage> errorMessages) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) ((dm.widthPixels * 0.8)));
        // The listener captures this errorMessages list, so the checked positions it reports index
        // into the same list the dialog shows.
        mDialog.init(errorMessages).setOnPrintListener((SparseBooleanArray sparseBooleanArray) -> {
            getRepaintList(errorMessages, sparseBooleanArray);
        }).setCancelable(false);
        mDialog.show();
    }

    /**
     * Keys of the sparse array are positions in errorMessages, and values mark whether that row is
     * checked. Example: {0:true, 2:false, 3:true} collects the ids of entries 0 and 3. The raw
     * list holds whatever getId returns.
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
        // With nothing checked the user is prompted and no request is made.
        if (errorList.size() == 0) {
            showAndSpeak("请选择要重新打印的订单");
            return;
        }
        // Handled like printOrder's result, except that a failure reopens the dialog with the new
        // list and does not hide the button row again.
        api().system().batchPrintByService(app.getWarehouseId(), currentPrinter, errorList, 1, true).done((errorMessageList) -> {
            if (errorMessageList == null || errorMessageList.size() == 0) {
                showAndSpeak("打印成功");
                if (mLackGoodsList == null || mLackGoodsList.size() == 0) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment("SALES_BATCH_PICK", 0);
                    }
                } else {
                    printerOrder.setVisibility(View.GONE);
                }
            } else {
                showPrintListDialog(errorMessageList);
            }
        });
    }

    /**
     * Always consumes the back press and returns to the SALES_BATCH_PICK entry instead of the
     * default back behaviour.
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
