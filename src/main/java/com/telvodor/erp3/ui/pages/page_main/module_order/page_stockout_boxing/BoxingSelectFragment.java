/*
 * Entry page for creating a box. It loads the orders that still need packing into a RecyclerView
 * as soon as its views are ready. A pack lookup can start in three ways: a broadcast scan, the
 * search button with the typed text, or a tap on a listed order's number. All three go through
 * getPickInfo, which shows the loading dialog and asks the server for the pack info.
 * openBoxingPage then hides the loading dialog. If the result holds at least one pack entry, it
 * replaces this page with StockoutBoxingFragment and passes along the order info and the barcode
 * that was used.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.text.TextUtils;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.page_stockout_boxing_order_select)
public class BoxingSelectFragment extends BaseFragment {
    @ViewById(R.id.ce_scan_pick_order)
    ClearEditView ceScanPickOrder;

    @ViewById(R.id.btn_get_order)
    Button btnGetOrder;

    @ViewById(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @App
    Erp3Application mApp;

    JITOrderListAdapter mAdapter;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_boxing_create));
        // The list loads each time the views are set up, so returning to this page fetches the
        // orders again.
        getOrderList();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // While a request is pending, the scan is dropped after the warning.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.http_pending_warn));
            return;
        }

        // An empty or null scan value is ignored without any message.
        if (TextUtils.isEmpty(barcode)) return;

        getPickInfo(barcode);
    }

    @Click(R.id.btn_get_order)
    public void clickSearchBtn() {
        // An empty field gives a spoken hint instead of a request.
        if (TextUtils.isEmpty(ceScanPickOrder.getText())) {
            showAndSpeak(getString(R.string.hint_scan_boxed_goods_no_order));
            return;
        }
        getPickInfo(String.valueOf(ceScanPickOrder.getText()));
    }

    public void getOrderList() {
        Map<String, String> filter = new HashMap<>();
        // Asks only for orders whose stockout status is 2 or 3. In JITOrderInfo these codes are
        // labelled as partially and fully stocked out.
        filter.put("stockout_status", "2,3");
        LoadingDialog.setLoading(true);
        // The loading dialog stays on until showOrders hides it.
        api().stockout().queryJitOrdersNeedPackage(filter).done(this::showOrders);
    }

    private void getPickInfo(String barcode) {
        LoadingDialog.setLoading(true);
        // An operation code is recorded before each pack lookup.
        DCDBHelper.getInstants(getContext(), mApp).addOp("681");
        api().stockout().getJitPackInfo(barcode, mApp.getWarehouseId()).done(boxData -> openBoxingPage(barcode, boxData));
    }

    private void showOrders(List<JITOrderInfo> goodsList) {
        LoadingDialog.setLoading(false);
        // A null response is treated as an empty list, so the RecyclerView is still set up and
        // shows no rows.
        if (goodsList == null) goodsList = new ArrayList<>();
        mAdapter = new JITOrderListAdapter(getContext(), goodsList);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.setAdapter(mAdapter);
        // The click listener is set after the adapter is created. A row tap before that point
        // cannot happen, because the rows do not exist yet.
        mAdapter.setOnOrderClickListener(this::onOrderPicked);
    }

    private void openBoxingPage(String barcode, StockoutBoxingOrderInfo order) {
        LoadingDialog.setLoading(false);
        // A null order, a null pack list or an empty pack list is reported as "pick order not
        // found", and the user stays on this page.
        if (order == null || order.getJitPackDataList() == null || order.getJitPackDataList().size() == 0) {
            showAndSpeak(getString(R.string.title_pick_order_not_exits));
            return;
        }

        hideKeyboard();

        // The barcode is passed on as well as the order info, so the boxing page knows which code
        // opened it.
        StockoutBoxingFragment fragment = StockoutBoxingFragment_.builder().stockoutOrderInfo(order).scanBarcode(barcode).build();
        getContainer().replaceFragment(fragment);
    }

    /**
     * A tapped order number is looked up just like a scanned barcode.
     */
    private void onOrderPicked(String orderNo) {
        getPickInfo(orderNo);
    }
}
