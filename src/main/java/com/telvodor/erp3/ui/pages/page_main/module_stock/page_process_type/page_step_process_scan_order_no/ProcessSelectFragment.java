/*
 * Opens a processing order from a scan. A locally broadcast scan result is sent to the server as
 * an order number. The returned order is handed to a goods fragment, which replaces this one in
 * the container. While another server request is pending, the scan is dropped and a busy message
 * is spoken, so only one lookup runs at a time. The loading indicator goes on before the request
 * and off in the success callback, which also records a fixed operation code before navigating.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_step_process_scan_order_no;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods.ProcessGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods.ProcessGoodsFragment_;
import com.telvodor.erp3.utils.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;

@EFragment(R.layout.fragment_process_select)
public class ProcessSelectFragment extends BaseGoodsFragment {

    @App
    Erp3Application mApp;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_stock_step));
    }

    /**
     * The receiver is registered on resume and unregistered on pause, so scans only reach this
     * page while it is in the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(String.valueOf(getText(R.string.app_busy)));
            return;
        }
        // Loading is only switched off in onOrderLoaded, the done callback.
        LoadingDialog.setLoading(true);
        api().getOther().getProducingOrderByNo(barcode)
                .done(this::onOrderLoaded);
    }

    private void onOrderLoaded(ProcessOrder order) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(getContext(),mApp).addOp("468");
        goFragment(order);
    }

    private void goFragment(ProcessOrder order) {
        ProcessGoodsFragment_.ProcessGoodsFragmentBuilder builder = ProcessGoodsFragment_.builder();
        builder.setProcessOrder(order);
        ProcessGoodsFragment fragment = builder.build();
        // The new fragment replaces this one in the container under the given tag.
        getContainer().replaceFragment(fragment, "ProcessGoodsFragment", null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
