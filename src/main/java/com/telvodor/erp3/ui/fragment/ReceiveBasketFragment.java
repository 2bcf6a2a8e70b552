/*
 * Lets an operator take a basket for quality inspection by pairing an inspector with a basket and
 * sending both ids to the server. Scans fill the inspector first and the basket second; typed
 * numbers are checked at submit time through the same lookups. currentInspectorNo and
 * currentBasketNo record which text was last verified. onReceiveBasket calls itself again after
 * each lookup until both fields match their verified numbers. The "receive_basket_scan" setting
 * decides whether the inspector is scanned or taken from the logged-in user.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_receive_basket)
public class ReceiveBasketFragment extends BaseFragment {

    @ViewById(R.id.tv_quality_inspector)
    ClearEditView mQualityInspector;
    @ViewById(R.id.tv_quality_basket)
    ClearEditView mQualityBasket;

    @App
    Erp3Application app;

    /**
     * Inspector id from the last successful lookup or from the login; it is set to -1 after a
     * successful receive in scan mode.
     */
    int currentInspectorId;
    /**
     * Basket id from the last successful lookup; it must be above 0 before a receive is sent.
     */
    int currentBasketId;
    /**
     * Inspector number that currentInspectorId belongs to; field text that differs from it forces
     * a fresh lookup.
     */
    String currentInspectorNo;
    String currentBasketNo;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("领筐");

        // The default is true, meaning the inspector is scanned. When the setting is off, the
        // logged-in user's name fills the field, with that user's id.
        if(!app.getBoolean("receive_basket_scan", true)){
            currentInspectorId = ErpServiceClient.getUid();
            mQualityInspector.setText(ErpServiceClient.getUname());
            currentInspectorNo = mQualityInspector.getText().toString();
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        // An empty inspector field means the scan is an inspector number; otherwise the scan is
        // taken as a basket number.
        if (TextUtils.isEmpty(mQualityInspector.getText())) {
            // The field is filled only after the lookup succeeds, so an unknown number leaves it
            // empty for the next scan.
            lookUpInspector(value, () -> mQualityInspector.setText(value));
        } else {
            lookUpBasket(value, () -> mQualityBasket.setText(value));
        }
    }

    /** Looks the inspector up by number, keeps its number and id, then runs {@code then}. */
    private void lookUpInspector(String inspectorNo, Runnable then) {
        api().base()
                .getEmployeeByNo(inspectorNo)
                .done(responseEmployee -> {
                    // A null response leaves the earlier inspector state untouched and skips then.
                    if (responseEmployee == null) {
                        showAndSpeak("操作员不存在。");
                        return;
                    }

                    currentInspectorNo = inspectorNo;
                    currentInspectorId = responseEmployee.getEmployeeId();
                    then.run();
                });
    }

    /** Looks the basket up by number, refusing an empty one, keeps its number and id, then runs {@code then}. */
    private void lookUpBasket(String basketNo, Runnable then) {
        api().shelve()
                .getCaseDetailByNoForInspect(app.getWarehouseId(), basketNo)
                .done(response -> {
                    // The basket is looked up in the app's current warehouse; one with no items is
                    // rejected and its number is not stored.
                    if (response.getDetails() == null || response.getDetails().size() == 0) {
                        showAndSpeak("筐内无货品，请重新扫描。");
                        return;
                    }

                    currentBasketNo = basketNo;
                    currentBasketId = response.getCaseId();
                    then.run();
                });
    }

    @Click(R.id.bt_receive_basket)
    public void onReceiveBasket() {
        String inspectorNo = mQualityInspector.getText().toString();
        // Example: the user types 1002 while currentInspectorNo is 1001; the lookup stores 1002
        // and its id, then calls this method again, which now passes this check.
        if (!TextUtils.isEmpty(inspectorNo) && !inspectorNo.equals(currentInspectorNo)) {
            lookUpInspector(inspectorNo, this::onReceiveBasket);
            return;
        }
        String basketNo = mQualityBasket.getText().toString();
        // Same re-check for the basket; a failed lookup ends the chain without submitting.
        if (!TextUtils.isEmpty(basketNo) && !basketNo.equals(currentBasketNo)) {
            lookUpBasket(basketNo, this::onReceiveBasket);
            return;
        }
        // Reached only when each field is either empty or already verified.
        if (TextUtils.isEmpty(mQualityInspector.getText()) || currentInspectorId < 0) {
            showAndSpeak("请扫入或输入操作员工号");
            return;
        }
        if (TextUtils.isEmpty(mQualityBasket.getText()) || currentBasketId <= 0) {
            showAndSpeak("请扫入或输入需质检的筐号");
            return;
        }

        api().other()
                .receiveCaseToInspect(currentBasketId, currentInspectorId)
                .done(response -> {
                    showAndSpeak("领取成功");

                    // In scan mode the inspector is cleared for the next person; otherwise the
                    // logged-in user stays filled in.
                    if (app.getBoolean("receive_basket_scan", true)) {
                        currentInspectorId = -1;
                        currentInspectorNo = null;
                        mQualityInspector.setText("");
                    }
                    // Basket state is always cleared, so the next basket must be scanned or looked
                    // up again.
                    mQualityBasket.setText("");
                    currentBasketId = -1;
                    currentBasketNo = null;
                });
    }

}
