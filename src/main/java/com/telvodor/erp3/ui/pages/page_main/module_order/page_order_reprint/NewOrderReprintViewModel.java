/*
 * Drives the order reprint screen: a scanned barcode becomes an order lookup, the loaded order can
 * be printed on a chosen print service, and printer choice comes from a server list shown in a
 * dialog. When the warehouse reuses logistics numbers, a scan is first checked with
 * checkLogisticsNo, and any conflict is resolved through an error-selection dialog before the
 * order is loaded. Each request turns the loading dialog on, and its callback turns it off and
 * writes results into the shared state. A loaded order can start printing by itself, depending on
 * the two auto-print flags. The fragment must be set through setFragment before any callback that
 * shows a dialog or needs a context runs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto_pure.stockout.TradInfoDTO;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class NewOrderReprintViewModel extends RouteFragment.RouteViewModel<NewOrderReprintState> {
    private ErpServiceApi apiService;
    /**
     * Set on every resume of the fragment; used for requireContext in the printer dialog and in
     * both print callbacks.
     */
    private Fragment fragment;
    private Erp3Application app;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void toggleAutoPrintSalesOrder () {
        getStateValue().setAutoPrintSalesOrder(!getStateValue().isAutoPrintSalesOrder());
    }

    public void toggleAutoPrintLogistics () {
        getStateValue().setAutoPrintLogistics(!getStateValue().isAutoPrintLogistics());
    }

    /**
     * Toggles the sales-order flag, which onOrderDetailLoaded maps to print type 1, or to type 3
     * when the logistics flag is also set.
     */
    public void onAutoReprintChanged() {
        toggleAutoPrintSalesOrder();
    }

    /**
     * Toggles the logistics flag, which onOrderDetailLoaded maps to print type 2, or to type 3
     * when the sales-order flag is also set.
     */
    public void onAutoPrintChanged() {
        toggleAutoPrintLogistics();
    }

    public void onPrintClick(int type) {
        printOrder(type);
    }

    public void onPrintServiceClick() {
        loadPrinters();
    }

    /**
     * Picking an entry only stores that name in the state as the current print service; this
     * method does not persist it.
     */
    public void showPrinterDialog(List<String> result) {
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(ResourceUtils.getString2(R.string.configure_message_select_print))
                .setAdapter(
                        new ArrayAdapter<>(fragment.requireContext(), android.R.layout.simple_spinner_dropdown_item, result),
                        (dialog, which) -> onPrinterPicked(result, dialog, which))
                .create()
                .show();
    }

    /**
     * handlePrinterList turns the loading dialog off and decides whether this dialog appears.
     */
    public void loadPrinters() {
        LoadingDialog.setLoading(true);
        apiService.getSystem().getPrintServiceList(Erp3Application.getInstance().getWarehouseId(), 2)
                .done(this::handlePrinterList);
    }
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is bound to the lifecycle, and this instance's hash code is the client's
        // string key.
        apiService = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        app = Erp3Application.getInstance();
        // Restores the printer chosen earlier from the key-value cache, so printOrder can run
        // without opening the printer dialog first.
        getStateValue().setCurrentPrintService(getKVCache().getString("pick_current_printer"));
    }

    /**
     * Reads the stockout_reuse_logistics_no app setting on every scan, so a change takes effect at
     * the next scan.
     */
    public void onScanBarcode(String barcode) {
        // PDA是否重复使用物流单号
        boolean reuse = app.getBooleanParsed("stockout_reuse_logistics_no", false);
        if (reuse) { // 重复使用物流单号
            searchByLogisticsNo(barcode);
        } else {
            loadOrderDetail(barcode);
        }
    }

    /**
     * Type is 1, 2 or 3 when chosen by onOrderDetailLoaded. Multi orders go through
     * printByLogistics with a remapped choice. Other orders go through printStockout with the type
     * passed on unchanged.
     */
    public void printOrder(int type) {
        if (getStateValue().getOrderDetail() == null) {
            return;
        }

        // Without a print service the method only sets an error message; no request is sent and no
        // dialog opens.
        if (StringUtils.isEmpty(getStateValue().getCurrentPrintService())) {
            getStateValue().setErrorMessage(ResourceUtils.getString2(R.string.printer_connect_error));
            return;
        }

        TradInfoDTO infoDTO = getStateValue().getOrderDetail();
        if (infoDTO != null) {

            if (infoDTO.isMulti()) {
                int choice = 1;
                // Remaps the type for the logistics print call: 2 becomes 4, 3 becomes 5, and any
                // other type, including 1, becomes 1.
                if (type == 2) {
                    choice = 4;
                } else if (type == 3) {
                    // 选项值是5，但是实际对应的是都打印
                    choice = 5;
                }

                // The logistics print takes one logistics id plus one-element lists of the order's
                // logistics order record id and stockout id.
                Map<String, Object> param = new HashMap<>();
                param.put("logistics_id", getStateValue().getOrderDetail().getLogisticsId());
                param.put("logistics_order_id", Arrays.asList(getStateValue().getOrderDetail().getLogisticsOrderRecId()));
                param.put("stockout_id", Arrays.asList(getStateValue().getOrderDetail().getStockoutId()));
                LoadingDialog.setLoading(true);
                apiService.getSystem()
                        .printByLogistics(Erp3Application.getInstance().getWarehouseId(),
                                getStateValue().getCurrentPrintService(), param, 1, true, choice)
                        .done(this::onLogisticsPrinted);
            } else {
                List<Integer> stockoutIds = new ArrayList<>();
                stockoutIds.add(getStateValue().getOrderDetail().getStockoutId());
                LoadingDialog.setLoading(true);
                apiService.getSystem()
                        .printStockout(Erp3Application.getInstance().getWarehouseId(),
                                getStateValue().getCurrentPrintService(), stockoutIds, 1, true, type)
                        .done(this::onSalesOrderPrinted);

            }
        }
    }

    private void showErrorSelection(List<ErrorMessage> result) {
        new SelectErrorMessageDialog()
                .show(result)
                .done(this::onErrorMessageSelected);
    }

    /**
     * The loading dialog turned on here is turned off in handleLogisticsResult, before it decides
     * the next step.
     */
    private void searchByLogisticsNo(String logisticsNo) {
        LoadingDialog.setLoading(true);
        apiService.getStockout().checkLogisticsNo(logisticsNo, false)
                .done(result -> handleLogisticsResult(logisticsNo, result));
    }

    /**
     * Clears any earlier error and shows the scanned text in the input before the request. The
     * request outcome either stores the order or clears it.
     */
    private void loadOrderDetail(String barcode) {
        getStateValue().setErrorMessage("");
        getStateValue().getController().setText(barcode);
        LoadingDialog.setLoading(true);
        apiService.getStockout().getTrade(barcode, (byte) 8)
                .done(this::onOrderDetailLoaded)
                .fail(this::onOrderDetailError);
    }

    /**
     * Null means the number was not accepted and shows an invalid-order toast. An empty list means
     * no conflict, so the same number is loaded as the order barcode. Any other list lets the user
     * pick an entry, whose result_info string is then loaded.
     */
    private void handleLogisticsResult(String logisticsNo, List<ErrorMessage> result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.message_invalid_order_no));
        } else if (result.size() == 0) {
            loadOrderDetail(logisticsNo);
        } else {
            showErrorSelection(result);
        }
    }

    /**
     * If the saved printer is not in the returned list, the pick_current_printer config entry is
     * cleared. This happens even when the list is empty, but not when it is null.
     */
    private void handlePrinterList(List<String> result) {
        LoadingDialog.setLoading(false);
        // Example: a current service "A" with a result of ["B"] clears the entry, then the dialog
        // lists only B.
        if (result != null && StringUtils.isNotEmpty(getStateValue().getCurrentPrintService())
                && !result.contains(getStateValue().getCurrentPrintService())) {
            Erp3Application.getInstance().putConfig("pick_current_printer", "");
        }

        if (result == null || result.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_connect_error));
            return;
        }

        showPrinterDialog(result);

    }

    /**
     * The result is stored even when null, so an earlier order is replaced and printOrder stops
     * for a null result.
     */
    private void onOrderDetailLoaded(TradInfoDTO ret) {
        LoadingDialog.setLoading(false);
        getStateValue().setOrderDetail(ret);
        if (ret == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.message_invalid_order_no));
        } else {
            // Both flags give 3, logistics alone gives 2, and sales order alone gives 1; with
            // neither flag set the order is only shown.
            if (getStateValue().isAutoPrintLogistics() && getStateValue().isAutoPrintSalesOrder()) {
                printOrder(3);
            } else if (getStateValue().isAutoPrintLogistics()) {
                printOrder(2);
            } else if (getStateValue().isAutoPrintSalesOrder()) {
                printOrder(1);
            }
        }
    }

    /**
     * Clearing the order here keeps a failed scan from printing the previously loaded order.
     */
    private void onOrderDetailError(RequestError error) {
        LoadingDialog.setLoading(false);
        getStateValue().setOrderDetail(null);
    }


    /**
     * The logistics print reports no per-order errors, so reaching this callback always shows and
     * speaks success.
     */
    private void onLogisticsPrinted(Void result) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(fragment.requireContext(), Erp3Application.getInstance()).addOp("615");
        ImageToast.show(ResourceUtils.getString2(R.string.print_success), R.drawable.ic_toast_correct);
        TextToSpeaker.getInstance().speak(ResourceUtils.getString2(2131820590));
    }

    /**
     * Records the same operation code as the logistics path, whether or not errors came back.
     */
    private void onSalesOrderPrinted(List<ErrorMessage> result) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(fragment.requireContext(), Erp3Application.getInstance()).addOp("615");
        // Only the first returned error is shown in the state; a null or empty list counts as
        // success.
        boolean hasError = result != null && result.size() != 0;
        if (hasError) {
            getStateValue().setErrorMessage(result.get(0).getError());
        } else {
            // 打印成功
            ImageToast.show(ResourceUtils.getString2(R.string.print_success), R.drawable.ic_toast_correct);
            TextToSpeaker.getInstance().speak(ResourceUtils.getString2(R.string.print_success));
        }

    }

    private void onPrinterPicked(List<String> result, DialogInterface dialog, int which) {
        getStateValue().setCurrentPrintService(result.get(which));
    }

    /**
     * A null bundle means the dialog was closed without a choice, so nothing is loaded.
     */
    private void onErrorMessageSelected(Bundle data) {
        if (data != null) {
            loadOrderDetail(data.getString("result_info"));
        }
    }
}
