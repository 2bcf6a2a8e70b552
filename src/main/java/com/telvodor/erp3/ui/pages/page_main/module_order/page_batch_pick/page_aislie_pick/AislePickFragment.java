/*
 * Runs the aisle pick step for one sales pick: choose a printer, print the pick's orders, and
 * finish the pick. Once the views exist, onInitUI takes the pick id from the salesPickOrder
 * argument and loads the printer list. It then restores the printer saved under
 * pick_current_printer or asks the user to choose one. Printing needs a chosen printer and no
 * request in flight, and failed orders are listed in a dialog where the user picks orders to print
 * again. Finishing the pick clears the stored cart and pick numbers and leaves the screen; on
 * failure it offers a retry or leaving.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextToSpeaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_aisle_pick)
public class AislePickFragment extends BaseGoodsFragment {

    @FragmentArg
    SalesPickData salesPickOrder;
    @FragmentArg
    int zoneId;
    @App
    Erp3Application mApp;
    @ViewById(R.id.tv_printer_info)
    TextView tvPrinterInfo;
    @ViewById(R.id.tv_order_total_num)
    TextView tvOrderTotalNum;
    /**
     * Printers from the last load. Stays null until a manual load returns, or an automatic load
     * returns a non-empty list.
     */
    private List<String> mPrinterList;
    /**
     * Name sent with print requests. Empty or null means none is chosen, which blocks printing.
     */
    private String mCurrentPrinter;
    private int mPickId;
    /**
     * Kept so a second failure list is not opened while one is already showing.
     */
    private PrintFailListDialog mDialog;

    @Click(R.id.tv_printer_info)
    public void refreshPrinterList() {
        getPrinterList(false);
    }

    @Click(R.id.btn_print_order)
    public void printOrder() {
        // Checked before the pending-request test, so a missing printer is reported even while a
        // request is running.
        if (TextUtils.isEmpty(mCurrentPrinter)) {
            showAndSpeak(getStringRes(R.string.choose_printer));
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.has_pending_request));
            return;
        }
        LoadingDialog.setLoading(true);
        api().print().printPickOrders(mApp.getWarehouseId(), mCurrentPrinter, mPickId)
                .done(this::handlePrintResult);
    }

    private void handlePrintResult(List<ErrorMessage> errors) {
        LoadingDialog.setLoading(false);
        // A null or empty error list counts as success. Otherwise each entry is an order that
        // failed to print.
        if (errors == null || errors.size() == 0) {
            showAndSpeak(getStringRes(R.string.message_print_result_success));
        } else {
            showPrintListDialog(errors);
        }
    }

    @Click(R.id.btn_go_pick)
    public void goPickGoods() {
        LoadingDialog.setLoading(true);
        api().pick().finishPick(mPickId, null,0)
                .done(this::handlePickSuccess)
                .fail(this::handlePickError);
    }

    private void handlePickSuccess(Map map) {
        LoadingDialog.setLoading(false);
        TextToSpeaker.getInstance().speak(getStringRes(R.string.success_dispatch_goods));
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        RouteUtils.pop();
    }

    private void handlePickError(RequestError error) {
        alertForPick(String.format(getStringRes(R.string.failed_dispatch_goods), error.getDetail()),
                getStringRes(R.string.fail_pick_end_confirm_hint),
                this::handleConfirm);
    }

    private void handleConfirm(Boolean confirmed) {
        // Confirming retries the whole finish request. Declining leaves the screen without
        // finishing.
        if (confirmed) {
            goPickGoods();
        } else {
            RouteUtils.pop();
        }
    }

    private void checkPrinterMemory() {
        String memoryPrinter = mApp.getStringCached("pick_current_printer", "");
        if (!memoryPrinter.isEmpty()) {
            // Only an exact name match restores the saved printer. If that printer is no longer
            // listed, mCurrentPrinter becomes null and the label says it was not found.
            mCurrentPrinter = StreamSupport.stream(mPrinterList)
                    .filter(printer -> printer.equals(memoryPrinter))
                    .findFirst().orElse(null);
            if (mCurrentPrinter == null || mCurrentPrinter.isEmpty()) {
                tvPrinterInfo.setText(getStringRes(R.string.printer_not_found));
            } else {
                tvPrinterInfo.setText(mCurrentPrinter);
            }
        } else {
            // Nothing is saved yet, so the user is asked to choose.
            printerChoose();
        }
    }

    private void onPrinterSelected(DialogInterface dialog, int which) {
        mCurrentPrinter = mPrinterList.get(which);
        tvPrinterInfo.setText(mCurrentPrinter);
        // Saved so the next automatic load picks this printer again.
        mApp.putConfig("pick_current_printer", mCurrentPrinter);
    }

    @Override
    public boolean onBackPressed() {
        FragmentContainerActivity containerActivity = getContainer();
        if (containerActivity != null) {
            // Back always asks for the fetch-order route and returns true, whether or not a
            // container is found.
            containerActivity.openRoute("SalesPickFetchOrderFragment", 0);
        }
        return true;
    }

    /**
     * Handles results the same way as handlePrintResult. A failure list opens only if none is
     * currently showing.
     */
    private void handleRepaintResult(List<ErrorMessage> errors) {
        LoadingDialog.setLoading(false);
        if (errors == null || errors.size() == 0) {
            showAndSpeak(getStringRes(R.string.message_print_result_success));
        } else {
            showPrintListDialog(errors);
        }
    }

    private void printerChoose() {
        //弹出选择对话框
        new AlertDialog.Builder(getActivity()).setTitle(getStringRes(R.string.choose_printer))
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mPrinterList),
                        this::onPrinterSelected)
                .create()
                .show();
    }

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_aisle_pick));

        mPickId = salesPickOrder.getPickId();
        // mGoodsShowMask comes from the base class. It reads the same goods_info setting as the
        // view model, using 18 when unset.
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        getPrinterList(true);
        tvOrderTotalNum.setText(ResourceUtils.getStringWithIntArg(R.string.print_total_order_num, salesPickOrder.getOrderCount()));
    }

    private void handlePrinterList(boolean isAuto, List<String> printerList) {
        LoadingDialog.setLoading(false);
        // On the automatic load, an empty or null list only shows the choose-printer prompt. A
        // manual load always opens the chooser, with an empty list if nothing came back.
        if (isAuto && (printerList == null || printerList.size() == 0)) {
            tvPrinterInfo.setText(getStringRes(R.string.choose_printer));
        } else {
            mPrinterList = printerList == null ? new ArrayList<>() : printerList;
            if (isAuto) {
                checkPrinterMemory();
            } else {
                printerChoose();
            }
        }
    }

    private void getPrinterList(boolean isAuto) {
        LoadingDialog.setLoading(true);
        api().print().getPrintServiceList(mApp.getWarehouseId(), 2)
                .done(list -> handlePrinterList(isAuto, list));
    }

    private void getRepaintList(List<ErrorMessage> errors, SparseBooleanArray data) {
        int count = data.size();
        //获取要补打的订单的ID
        List<Integer> repaintList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Keys of the selection array are row indexes into errors. For example, {0: true, 2:
            // false, 3: true} collects the order ids of rows 0 and 3.
            int index = data.keyAt(i);
            ErrorMessage iter = errors.get(index);
            if (data.get(index)) {
                repaintList.add(iter.getOrderId());
            }
        }
        // With nothing selected, the user is prompted and no request is sent.
        if (repaintList.size() == 0) {
            showAndSpeak(getStringRes(R.string.select_at_least_one));
            return;
        }
        LoadingDialog.setLoading(true);
        api().print().repaintOrders(mApp.getWarehouseId(), mCurrentPrinter, repaintList, 1, true, 2)
                .done(this::handleRepaintResult);
    }

    private void handleRepaintSelection(List<ErrorMessage> errors, SparseBooleanArray data, String pick) {
        getRepaintList(errors, data);
    }

    private void showPrintListDialog(List<ErrorMessage> errors) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width, e.g. 864 px on a screen 1080 px wide.
        mDialog = new PrintFailListDialog(getContext(), (int) (metrics.widthPixels * 0.8));
        mDialog.setErpApi(api());
        // Rewrites the entries in place before display: the number field takes the order name, and
        // the error text gets the order number as a prefix.
        for (ErrorMessage errorMessage : errors) {
            errorMessage.setNo(errorMessage.getOrderName());
            errorMessage.setError(errorMessage.getOrderNo() + "  " + errorMessage.getError());
        }
        mDialog.setData(errors, false);
        // Chosen rows are mapped back through this same errors list.
        mDialog.setPrintListener((dt, pick) -> handleRepaintSelection(errors, dt, pick));
        // Back presses and taps outside the dialog do not dismiss it.
        mDialog.setCancelable(false);
        mDialog.show();
    }
}
