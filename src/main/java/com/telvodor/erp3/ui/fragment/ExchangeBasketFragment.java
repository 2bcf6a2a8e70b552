/*
 * Screen that moves goods from one basket into another. Scans supply three entries in turn, and
 * each is checked against the server before its text and id are kept. Three int fields hold the
 * ids. onReceiveBasket sends the move only when all three are set, then clears the basket entries.
 * When the "exchange_basket_scan" setting is off, the operator is prefilled with the signed-in
 * user and is kept across moves.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
public class ExchangeBasketFragment extends BaseFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.tv_quality_inspector)
    ClearEditView mQualityInspector;
    @ViewById(R.id.tv_quality_basket)
    ClearEditView mQualityBasket;
    @ViewById(R.id.tv_to_quality_basket)
    ClearEditView mToQualityBasket;
    @ViewById(R.id.bt_receive_basket)
    Button mExchangeBasket;
    @ViewById(R.id.line_to_basket)
    LinearLayout mLineToBasket;

    /**
     * -1 means not set; an operator id of 0 counts as set (see onInitUI), while basket ids must be
     * above 0.
     */
    int currentInspectorId = -1;
    int currentFromBasketId = -1;
    int currentToBasketId = -1;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("倒筐");
        mExchangeBasket.setText("倒筐");
        mLineToBasket.setVisibility(View.VISIBLE);
        // The default true means the operator must be scanned; when false, the user name is shown
        // and id 0 passes the operator check in onReceiveBasket.
        if (!app.getBoolean("exchange_basket_scan", true)) {
            String userName = ErpServiceClient.getUname();
            currentInspectorId = 0;
            mQualityInspector.setText(userName);
        }
    }

    // Scans fill in, in turn: the operator, the source basket, then the target basket
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // The stage is chosen by which text fields are filled. The text is written only after a
        // lookup succeeds, so a rejected scan leaves the screen waiting for the same entry.
        if (!TextUtils.isEmpty(mQualityInspector.getText())) {
            if (!TextUtils.isEmpty(mQualityBasket.getText())) {
                // Only an existing, empty basket whose use type is not 1 is accepted as the
                // target.
                api().shelve().getCaseInfoByCaseNo(app.getWarehouseId(), barcode).done(info -> {
                    if (info == null) {
                        showAndSpeak("小筐不存在");
                        return;
                    }
                    if (info.getUseType() == 1) {
                        showAndSpeak("小筐状态不正确");
                        return;
                    }
                    if (info.getGoodsNum() != 0) {
                        showAndSpeak("请先处理筐内货品");
                        return;
                    }
                    currentToBasketId = info.getRecId();
                    mToQualityBasket.setText(barcode);
                });
                // The return keeps a target scan from also running the source lookup below.
                return;
            }
            api().shelve().getCaseDetailByNoForInspect(app.getWarehouseId(), barcode).done(info -> {
                // A source basket is accepted only if its details list has at least one entry.
                if (info.getDetails() == null || info.getDetails().size() == 0) {
                    showAndSpeak("筐内无货品，请重新扫描。");
                } else {
                    mQualityBasket.setText(barcode);
                    currentFromBasketId = info.getCaseId();
                }
            });
            return;
        }
        api().base().getEmployeeByNo(barcode).done(employee -> {
            if (employee == null) {
                showAndSpeak("操作员不存在。");
            } else {
                mQualityInspector.setText(barcode);
                currentInspectorId = employee.getEmployeeId();
            }
        });
    }

    @Click(R.id.bt_receive_basket)
    public void onReceiveBasket() {
        // Example: with scanning off, the inspector is 0 and passes; after a reset with scanning
        // on, it is -1 and fails.
        if (TextUtils.isEmpty(mQualityInspector.getText()) || currentInspectorId < 0) {
            showAndSpeak("请扫入操作员工号");
            return;
        }
        if (TextUtils.isEmpty(mQualityBasket.getText()) || currentFromBasketId <= 0) {
            showAndSpeak("请扫入需质检的筐号");
            return;
        }

        if (TextUtils.isEmpty(mToQualityBasket.getText()) || currentToBasketId <= 0) {
            showAndSpeak("请扫入目标筐号");
            return;
        }

        api().other().exchangeCase(currentFromBasketId, currentToBasketId, currentInspectorId).done(result -> {
            showAndSpeak("倒筐成功");
            // With scanning off, the operator stays filled for the next move; the basket entries
            // are always cleared.
            if (app.getBoolean("exchange_basket_scan", true)) {
                currentInspectorId = -1;
                mQualityInspector.setText("");
            }
            currentFromBasketId = -1;
            currentToBasketId = -1;
            mQualityBasket.setText("");
            mToQualityBasket.setText("");
        });
    }

}
