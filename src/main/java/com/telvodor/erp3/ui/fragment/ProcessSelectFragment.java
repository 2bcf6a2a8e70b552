/*
 * Scans a production order number and opens the goods screen for that order. A scan reaches
 * onScanBarcode as a local broadcast carrying the scanned value. The value is used to look up the
 * producing order by number. When that lookup succeeds, the order is passed into a new
 * ProcessGoodsFragment, which replaces this fragment in the container. A scan that arrives while
 * another client request is still outstanding is refused with a spoken busy message.
 */
package com.telvodor.erp3.ui.fragment;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;

@EFragment(R.layout.fragment_process_select)
public class ProcessSelectFragment extends BaseGoodsFragment {
    @App
    Erp3Application app;

    @AfterViews
    void onInitUI() {
        // Sets up the options menu and the goods production title once the views exist.
        setHasOptionsMenu(true);
        setTitle("货品生产");
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        // Checks the client-wide pending flag so that a second scan cannot start a lookup that
        // overlaps the first.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(String.valueOf(getText(R.string.net_busy)));
            return;
        }

        api().other().getProducingOrderByNo(value)
          .done(result -> goFragment(result));

    }

    private void goFragment(ProcessOrder processOrder) {
        // Hands the looked-up order to the next screen through its builder rather than through
        // shared state.
        ProcessGoodsFragment processGoodsFragment = ProcessGoodsFragment_.builder()
          .processOrder(processOrder)
          .build();
        getContainer().replaceFragment(processGoodsFragment, "ProcessGoodsFragment", null);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false does not claim the back press; the caller decides what happens next.
        return false;
    }

}
