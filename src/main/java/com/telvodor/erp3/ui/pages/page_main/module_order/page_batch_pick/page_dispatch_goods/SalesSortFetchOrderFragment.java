/*
 * Entry screen for dispatch, where a scanned or typed code, or a pick chosen from history, loads a
 * sales pick order and opens the matching dispatch screen. When the setting
 * "stockout_reuse_logistics_no" is on, the code is first checked with checkLogisticsNo. An empty
 * result continues to load the order, and a non-empty one lets the user pick a code from a
 * selection dialog. Each request turns the loading dialog on, and its result handler turns it off.
 * warehouseId is read in onInitUI and used by every later order lookup.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ShowOldPickListDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.SingleCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_setting.DispatchGoodsSettingVMDialogActivity;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.ConfigKeys;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.sales_fetch_order_fragment)
public class SalesSortFetchOrderFragment extends BaseFragment implements ShowOldPickListDialog.OnSelectPickNoListener {
    @App
    Erp3Application app;
    @ViewById(R.id.tv_scanning_information)
    TextView mTvScanInformation;

    /**
     * Set once the views are ready; getPickOrder depends on it, so lookups assume onInitUI has
     * run.
     */
    private short warehouseId;
    @AfterViews
    void onInitUI() {
        setTitle("分货");
        mTvScanInformation.setText("小车编号 / 分拣单号");
        setHasOptionsMenu(true);
        warehouseId = app.getWarehouseId();
        // Batch settings for this warehouse are fetched and stored in the application-wide config
        // map for the screens that follow.
        api().config().getBatchSettings(ConfigKeys.batchSettingKeys, warehouseId).done(map -> {
            Erp3Application.getInstance().saveConfigMap(map);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu.FIRST (value 1) opens the pick history, 2 opens dispatch settings and 3 opens
        // manual entry; onOptionsItemSelected switches on these ids.
        menu.add(0, Menu.FIRST, 0, getStringRes(R.string.search_history_pick_order_no)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.dispatch_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getStringRes(R.string.title_manual_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                // The loading dialog is turned off again in showOldPickList.
                LoadingDialog.setLoading(true);
                api().stockout().getHistoryPickOrders(1).done(data -> {
                    showOldPickList(data);
                });
                break;
            case 2:
                Intent intent = new Intent(getContext(), DispatchGoodsSettingVMDialogActivity.class);
                intent.putExtra("current_index", 0);
                // The settings screen is opened on its first page (index 0), with request code 55.
                startActivityForResult(intent, 55);
                break;
            case 3:
                showInputDialog();
                break;
        }
        // Returns true for every item, including unknown ids, so the event is always reported as
        // handled.
        return true;
    }

    /**
     * Registered as a local receiver only between resume and pause, so scans are processed only
     * while this screen is in the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Empty scans are dropped; manual entry also filters them before calling this method.
        if (barcode.isEmpty()) {
            return;
        }
        if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(barcode);
        } else {
            getPickOrder(barcode);
        }
    }

    private void checkOrderInfo(final String orderInfo) {
        LoadingDialog.setLoading(true);
        api().stockout().checkLogisticsNo(orderInfo, false)
                .done(list ->{
                    handleCheckResult(orderInfo,list);
                });
    }

    /**
     * A null list is treated as a network failure. An empty list means the code has no conflicts
     * and is loaded as a pick code. Otherwise the user picks from the returned messages.
     */
    private void handleCheckResult(String logCode, List<ErrorMessage> list) {
        LoadingDialog.setLoading(false);
        if (list == null) {
            showAndSpeak(getStringRes(R.string.net_error));
            return;
        }

        if (list.size() == 0) {
            getPickOrder(logCode);
            return;
        }

        showSelectList(list);
    }

    private void getPickOrder(final String pickNoOrLogCode) {
        LoadingDialog.setLoading(true);
        api().pick().getSalesPickOrder(warehouseId, pickNoOrLogCode).done(data -> {
            handlePickOrderResult(pickNoOrLogCode,data);
        });
    }

    /**
     * pickOrderNo is the raw scanned or entered code, and it is passed on unchanged for single
     * check.
     */
    private void handlePickOrderResult(String pickOrderNo, SalesPickData data) {
        LoadingDialog.setLoading(false);
        if (data == null) {
            showAndSpeak("网络错误，请重试。");
            return;
        }
        // Orders in this pick group are refused with a spoken message, and no screen is opened.
        if (data.getPickGroupId() == -6) {
            showAndSpeak("档口模式，请使用档口到货分拣");
            return;
        }
        // Sort types 0 and 1 hand the whole serialized order to the dispatch fragment. Type 2
        // opens single check with only the code that was entered. Any other type does nothing
        // after the loading dialog has been turned off.
        switch (data.getSortType()) {
            case 0:
            case 1:
                Bundle args = new Bundle();
                args.putSerializable("pick_goods_order_args", data);
                Fragment fragment = new DispatchGoodsVMFragment();
                fragment.setArguments(args);
                getContainer().replaceFragment(fragment);
                break;
            case 2:
                SingleCheckVMFragment singleCheckVMFragment = new SingleCheckVMFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pick_no", pickOrderNo);
                RouteUtils.startFragmentWithArgs(singleCheckVMFragment, bundle);
                break;
        }
    }

    /**
     * An empty or null history result is announced, and no dialog is shown.
     */
    private void showOldPickList(List data) {
        LoadingDialog.setLoading(false);
        if (data == null || data.size() == 0) {
            showAndSpeak("无历史单据");
            return;
        }
        ShowOldPickListDialog dialog = new ShowOldPickListDialog(getContext(),
                data, this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showSelectList(List<ErrorMessage> list) {
        SelectErrorMessageDialog dialog = new SelectErrorMessageDialog();
        dialog.show(list).done(b -> {
            onSelectResult(b);
        });
    }

    /**
     * A pick chosen from history takes the same logistics-check branch as a scanned code.
     */
    @Override
    public void onSelectPickNo(String pickNo) {
        if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(pickNo);
        } else {
            getPickOrder(pickNo);
        }
    }

    /**
     * A null bundle, where nothing was chosen, does nothing. A chosen entry's "result_info" is
     * loaded directly, without another logistics check.
     */
    private void onSelectResult(Bundle bundle) {
        if (bundle != null) {
            String pickCode = bundle.getString("result_info");
            getPickOrder(pickCode);
        }
    }

    /**
     * A new EditText is built each time the dialog is shown, so earlier input is not carried over.
     */
    private void showInputDialog() {
        EditText editText = new EditText(getActivity());
        editText.setHint(getStringRes(R.string.input_barcode));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
        showDialog(() -> createInputDialog(editText));
    }

    private Dialog createInputDialog(EditText editText) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.title_input_pick_no))
                .setView(editText)
                .setPositiveButton(getStringRes(R.string.ok_button), (dialog, which) -> onInputConfirmed(editText, dialog, which))
                .create();
    }

    /**
     * Non-empty input is passed through onScanBarcode, so typed codes follow the same routing as
     * scans.
     */
    private void onInputConfirmed(EditText editText, DialogInterface dialog, int which) {
        String s = editText.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            onScanBarcode(s);
        }
    }
}
