/*
 * Shows the logistics orders attached to one stockout order and lets the user print, delete or
 * promote one of them to main order. A scanned logistics number goes through onScanBarcode, then
 * optionally checkLogisticsNo and an error-choice dialog, then getTrade. If the trade is in this
 * warehouse and passes the status check, getLogisticsOrderList fills mLogisticsList and a new
 * AddLogisticsAdapter. The stockout id, main logistics id and logistics number saved on that path
 * are shared by the print, delete, set-main and add actions, so those actions only make sense
 * after a list has loaded. Every request here that shows the loading dialog hides it again in its
 * done callback.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_addition_logistics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto_pure.stockout.MoreLogisticsDetailDto;
import com.telvodor.erp3.api.dto_pure.stockout.TradInfoDTO;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_show_logistics)
public class ShowAllLogisticsFragment extends BaseGoodsFragment {

    @App
    Erp3Application mApp;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;

    @ViewById(R.id.lv_logistics_list)
    ListView lvLogisticsList;

    @ViewById(R.id.tv_order_no)
    TextView tvOrderNo;
    @ViewById(R.id.bt_add_logistics)
    Button btAddLogistics;
    @ViewById(R.id.tv_printer_info)
    TextView tvPrinterInfo;

    /**
     * Null until the first list loads, then replaced by a new adapter on every successful load.
     */
    AddLogisticsAdapter mAdapter;

    /**
     * Positions passed in by the adapter callbacks index straight into this list, which holds the
     * main order at index 0 after each load.
     */
    List<MoreLogisticsDetailDto> mLogisticsList;

    /**
     * Compared with the warehouse of each scanned trade, so orders from other warehouses are
     * rejected.
     */
    short mWarehouseId;
    /**
     * Set in onTradeDetailLoaded and left at 0 until a trade passes the checks; used by print,
     * delete, set-main and add.
     */
    int mCurrentStockoutId;
    /**
     * Once non-empty, every onResume re-runs the scan path with this number, which reloads the
     * list.
     */
    String mCurrentLogisticsNo;
    int mMainLogisticsId;
    /**
     * Stays null while no printer has been saved or chosen, and is then passed as-is to
     * printLogistics.
     */
    String mCurrentPrinter;
    private static final byte ORDER_OPERATE_TYPE = 8; //单据操作类型

    @AfterViews
    void onInitUI() {

        setHasOptionsMenu(true);
        setTitle(getString(R.string.ti_logistics_list));
        mWarehouseId = app().getWarehouseId();
        loadPrinterSetting();
        // The screen starts on the empty hint until a scan loads a list.
        refreshView(false);
        // At this point mAdapter is still null, so this returns at once; the listeners are
        // attached again after each list load.
        setAdapter();
    }

    private void loadPrinterSetting() {
        // Read under the same key that onPrinterSelected writes, so the choice survives restarts.
        String currentPrinter = mApp.getStringCached("pick_current_printer", "");
        if (StringUtils.isEmpty(currentPrinter)) {
            tvPrinterInfo.setText(getString(R.string.txt_select_printer));
        } else {
            mCurrentPrinter = currentPrinter;
            tvPrinterInfo.setText(currentPrinter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing has been loaded yet, so there is nothing to refresh.
        if (TextUtils.isEmpty(mCurrentLogisticsNo)) {
            return;
        }
        onScanBarcode(mCurrentLogisticsNo);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a dialog is open and dropped with a spoken prompt while another
        // request is pending; neither case is queued.
        if (isDialogShown()) {
            return;
        }

        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.prompt_please_wait));
            return;
        }

        // With the reuse setting on, the number is first checked and may need a choice from the
        // user before the trade is fetched.
        if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(barcode);
        } else {
            getTradeDetail(barcode);
        }
    }

    private void checkOrderInfo(String logisticsNo) {
        LoadingDialog.setLoading(true);
        api().stockout().checkLogisticsNo(logisticsNo, false)
                .done(result -> onOrderInfoLoaded(logisticsNo, result));
    }

    private void getTradeDetail(String logisticsNo) {
        LoadingDialog.setLoading(true);
        api().stockout().getTrade(logisticsNo, ORDER_OPERATE_TYPE)
                .done(result -> onTradeDetailLoaded(logisticsNo, result));
    }

    @Click(R.id.tv_printer_info)
    public void printerChoose() {
        LoadingDialog.setLoading(true);
        api().print().getPrintServiceList(mApp.getWarehouseId(), 2)
                .done(this::showPrinterChoice);
    }

    private void showPrinterChoice(List<String> printerName) {
        LoadingDialog.setLoading(false);
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.txt_select_printer))
                .setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, printerName),
                        (dialog, which) -> onPrinterSelected(printerName, dialog, which))
                .create()
                .show();
    }

    private void onPrinterSelected(List<String> printerName, DialogInterface dialog, int which) {
        mCurrentPrinter = printerName.get(which);
        tvPrinterInfo.setText(mCurrentPrinter);
        mApp.putConfig("pick_current_printer", mCurrentPrinter);
    }

    private void onOrderInfoLoaded(String logisticsNo, List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);
        // A null result is taken as missing permission; an empty list goes straight on to the
        // trade, and anything else lets the user pick one message.
        if (errorMessages == null) {
            showAndSpeak(getStringRes(R.string.err_not_power));
            return;
        }
        if (errorMessages.size() == 0) {
            getTradeDetail(logisticsNo);
        } else {
            showSelectList(errorMessages);
        }
    }

    private void refreshView(Boolean show) {
        // The hint and the list widgets are mutually exclusive: true shows the order number, list
        // and add button and hides the hint.
        tvEmptyView.setVisibility(show ? View.GONE : View.VISIBLE);
        tvOrderNo.setVisibility(show ? View.VISIBLE : View.GONE);
        lvLogisticsList.setVisibility(show ? View.VISIBLE : View.GONE);
        btAddLogistics.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Connects the adapter's print, set-main and delete callbacks to this fragment; it must run
     * after every new adapter is created.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setPrintListener(position -> {
           onPrintItemClick(position);
        });

        mAdapter.setSettingMainOrderListener(position -> {
            onSetMainOrderClick(position);
        });

        mAdapter.setDeleteOrderListener(position -> deleteLogisticsOrder(position));
    }

    private void onPrintItemClick(int position) {
        // A non-zero print status means the row was printed before, so the user must confirm and
        // the print is forced as a reprint; status 0 prints without forcing.
        if (mLogisticsList.get(position).getLogisticsPrintStatus() != 0) {
            alert(getString(R.string.ti_confitm_printer_order), true, (confirmed) ->
                    onPrintConfirmed(position, confirmed));
        } else {
            printLogistics(position, false);
        }
    }

    private void onPrintConfirmed(int position, Boolean confirmed) {
        if (confirmed) {
            printLogistics(position, true);
        }

    }

    private void onSetMainOrderClick(int position) {
        // Guards against a stale position after the list has been replaced or shortened.
        if (mLogisticsList == null || mLogisticsList.size() <= position) return;
        int logisticsOrderId = mLogisticsList.get(position).getRecId();
        new MessageDialog()
                .show(ResourceUtils.getString2(R.string.ti_main_logistics),ResourceUtils.getString2(R.string.ti_confitm_setting_main_order),ResourceUtils.getString2(R.string.button_ok))
                .done(msg -> onSetMainOrderConfirmed(logisticsOrderId, position, msg));
    }

    private void onSetMainOrderConfirmed(int logisticsOrderId,
                                         int position, Bundle result) {
        // The dialog result counts as a confirmation only when its Bundle carries "ensure" set to
        // true.
        if (result != null && result.getBoolean("ensure")) {
            setMainLogisticsOrder(mCurrentStockoutId, logisticsOrderId, position);
        }
    }

    /**
     * No loading dialog is shown for this request.
     */
    private void setMainLogisticsOrder(int stockoutId, int logisticsOrderId, int position) {
        api().stockout().setMainLogisticsOrder(stockoutId, logisticsOrderId)
                .done(result -> onSetMainOrderSucceeded(position, result));
    }

    private void onSetMainOrderSucceeded(int position, Void v) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.ti_setting_main_order_success));
        if(mAdapter !=null){
            mAdapter.changeLogisticsTag(position);
        }
    }

    private void printLogistics(int position, boolean forceReprint) {
        MoreLogisticsDetailDto logisticsOrder = mLogisticsList.get(position);
        // Both ids are wrapped in one-element lists; for example recId 12 and stockout 345 give
        // logistics_order_id [12] and stockout_id [345].
        Map map = new HashMap();
        map.put("logistics_id", logisticsOrder.getLogisticsId());
        map.put("logistics_order_id", Arrays.asList(logisticsOrder.getRecId()));
        map.put("stockout_id", Arrays.asList(mCurrentStockoutId));
        LoadingDialog.setLoading(true);
        api().print().printLogistics(mWarehouseId, mCurrentPrinter, map, 1, forceReprint, 4)
                .done(result -> onPrintSucceeded(position, logisticsOrder, result));
    }

    private void onPrintSucceeded(int position, MoreLogisticsDetailDto logisticsOrder, List<ErrorMessage> v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.ti_print_success));
        // Both the adapter and the DTO are marked. A second print of the same row then goes
        // through the reprint confirmation, and a later reload carries status 1 over.
        mAdapter.changePrintStatus(position);
        logisticsOrder.setLogisticsPrintStatus(1);
        mAdapter.notifyDataSetChanged();

    }

    @ItemLongClick(R.id.lv_logistics_list)
    public void deleteLogisticsOrder(int position) {
        // Tag 0 marks the main order, the same test used to sort it first; it cannot be deleted
        // here, and any other row needs confirmation.
        if (mLogisticsList.get(position).getTag() == 0) {
            showAndSpeak(getString(R.string.ti_main_delete_order));
            return;
        }
        alert(getString(R.string.ti_confirm_delete_logistics_order), true, (confirmed) ->
                onDeleteConfirmed(position, confirmed));
    }

    private void onDeleteConfirmed(int position, Boolean confirmed) {
        if (confirmed) {
            List<Integer> idList = new ArrayList<>();
            // Only the one selected order's recId is sent for deletion.
            idList.add(mLogisticsList.get(position).getRecId());
            LoadingDialog.setLoading(true);
            api().stockout().deleteLogisticsOrder(mCurrentStockoutId, idList)
                    .done(result -> onDeleteSucceeded(position, result));
        }
    }

    private void onDeleteSucceeded(int position, Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.ti_delete_success));
        mAdapter.removeItemAt(position);
    }

    private void showSelectList(List<ErrorMessage> messages) {
        new SelectErrorMessageDialog()
                .show(messages)
                .done((result) ->{
                    onErrorMessageSelected(result);
                });
    }
    private void onErrorMessageSelected(Bundle result) {
        if (result != null) {
            getTradeDetail(result.getString("result_info"));
        }
    }

    private void onTradeDetailLoaded(String logisticsNo, TradInfoDTO result) {
        LoadingDialog.setLoading(false);
        // On a warehouse mismatch or a status below 65 the view falls back to the empty hint,
        // while the stockout fields keep the values of the earlier trade.
        if (result.getWarehouseId() != mWarehouseId) {
            showAndSpeak(getString(R.string.err_logistics_no_warehouse_wrong));
            refreshView(false);
            return;
        }
        if (result.getStatus() < 65) {
            showAndSpeak(getString(R.string.err_stockout_status_not_verified));
            refreshView(false);
            return;
        }
        DCDBHelper.getInstants(getContext(), mApp).addOp("525");
        tvOrderNo.setText(logisticsNo);
        // These are saved before the list request, so they change even if that request fails.
        mCurrentLogisticsNo = logisticsNo;
        mCurrentStockoutId = result.getStockoutId();
        mMainLogisticsId = result.getLogisticsId();

        LoadingDialog.setLoading(true);
        api().stockout().getLogisticsOrderList(result.getStockoutId())
                .done(this::onLogisticsListLoaded)
                .fail(this::onTradeDetailFailed);


    }

    private void onLogisticsListLoaded(List<MoreLogisticsDetailDto> list) {
        LoadingDialog.setLoading(false);
        // On an empty or null result mLogisticsList keeps its previous entries, but the list is
        // hidden.
        if(list ==null || list.size() ==0){
            showAndSpeak(getString(R.string.err_no_logitics));
            refreshView(false);
            return;
        }

        //保留原有的打印状态
        if (mLogisticsList != null) {
            // Matches rows by recId; for example, if old row 7 had print status 1 and the new row
            // 7 has 0, the new row gets 1. New rows with no match keep the server's status.
            for (MoreLogisticsDetailDto newItem : list) {
                MoreLogisticsDetailDto oldItem = StreamSupport.stream(mLogisticsList)
                        .filter(i -> i.getRecId() == newItem.getRecId())
                        .findAny()
                        .orElse(null);
                if (oldItem == null) continue;
                newItem.setLogisticsPrintStatus(oldItem.getLogisticsPrintStatus());
            }
        }

        mLogisticsList = list;
        //主单排在第一位
        MoreLogisticsDetailDto mainOrder = StreamSupport.stream(list).filter(i -> i.getTag() == 0).findAny().orElse(null);
        if (mainOrder != null) {
            mLogisticsList.remove(mainOrder);
            mLogisticsList.add(0, mainOrder);
        }
        // A new adapter is built on each load, and setAdapter then attaches its callbacks.
        mAdapter = new AddLogisticsAdapter(mLogisticsList);
        lvLogisticsList.setAdapter(mAdapter);
        setAdapter();
        refreshView(true);

    }

    private void onTradeDetailFailed(RequestError error) {
        refreshView(false);
    }

    @Click(R.id.bt_add_logistics)
    public void onClickAddLogistics() {
        // Passes the stockout id and the main logistics id from the last accepted trade; both are
        // 0 if none has loaded.
        AddLogisticsFragment addLogisticsFragment =  AddLogisticsFragment_.builder()
                .setCurrentStockoutId(mCurrentStockoutId)
                .setLogisticsId(mMainLogisticsId)
                        .build();
        getContainer().replaceFragment(addLogisticsFragment);
    }

}
