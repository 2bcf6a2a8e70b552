/*
 * Drives a basket exchange through barcode scans in a fixed order: inspector, then source basket,
 * then target basket. Each scan fills the first empty field, and only after a server lookup
 * accepts it are its text and id stored. onReceiveBasket checks all three ids, calls exchangeCase,
 * and on success logs an operation, announces the result and clears fields for the next exchange.
 * The exchange_basket_scan setting decides whether the inspector must be scanned or is preset to
 * the logged-in user and kept between exchanges.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_basket;

import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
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
    Erp3Application mApp;

    @ViewById(R.id.tv_quality_inspector)
    ClearEditView edtQualityInspector;   // 质检员
    @ViewById(R.id.tv_quality_basket)
    ClearEditView edtQualityBasket; // 质检小筐
    @ViewById(R.id.tv_to_quality_basket)
    ClearEditView edtToQualityBasket;  // 被转入的小筐

    /**
     * -1 marks an id that has not been set; the inspector id may be 0 when it is preset, while a
     * basket id must be positive to pass onReceiveBasket.
     */
    int currentInspectorId = -1;
    int currentFromBasketId = -1;
    int currentToBasketId = -1;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.quality_inspect_f_exchange_basket));
        // Because the default is true, scanning the inspector is required unless the setting is
        // explicitly false.
        boolean scanOperator = mApp.getBoolean("exchange_basket_scan", true);
        if (!scanOperator) {
            String userName = ErpServiceClient.getUname();
            // Using 0 rather than -1 lets the preset user pass the currentInspectorId < 0 check,
            // and exchangeCase then receives 0 as the inspector id.
            currentInspectorId = 0;
            edtQualityInspector.setText(userName);
        }
    }

    /**
     * Which step a scan handles depends on the field text, not the ids, so a second scan made
     * while a lookup is still pending starts another lookup for the same step.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // 第一步扫描员工条码
        if (TextUtils.isEmpty(edtQualityInspector.getText())) {
            showNetworkRequestDialog(true);
            api().base().getEmployeeByNo(barcode).done(employee -> {
                showNetworkRequestDialog(false);
                if (employee == null) {
                    showAndSpeak(getStringRes(R.string.quality_inspect_f_no_such_operator));
                } else {
                    // The field shows the scanned number, while the id taken from the response is
                    // what gets sent to exchangeCase.
                    edtQualityInspector.setText(barcode);
                    currentInspectorId = employee.getEmployeeId();
                }
            });
            return;
        }

        // 第二步扫描转出小筐条码
        if (TextUtils.isEmpty(edtQualityBasket.getText())) {
            showNetworkRequestDialog(true);
            api().shelve().getCaseDetailByNoForInspect(mApp.getWarehouseId(), barcode).done(detailsDTO -> {
                showNetworkRequestDialog(false);
                // The source basket must hold goods; for example, a case whose details list is
                // empty is refused, the field stays empty, and the next scan is again treated as
                // the source.
                if (detailsDTO.getDetails() == null || detailsDTO.getDetails().size() == 0) {
                    showAndSpeak(getStringRes(R.string.goods_f_none_goods_in_case));
                } else {
                    edtQualityBasket.setText(barcode);
                    currentFromBasketId = detailsDTO.getCaseId();
                }
            });
            return;
        }

        // 第三步扫描转入小筐条码
        showNetworkRequestDialog(true);
        // Once both earlier fields are filled, every scan is checked as the target, so scanning
        // again replaces a target that was already accepted.
        api().shelve().getCaseInfoByCaseNo(mApp.getWarehouseId(), barcode).done(caseShelveInfo -> {
            showNetworkRequestDialog(false);
            if (caseShelveInfo == null) {
                showAndSpeak(getStringRes(R.string.quality_inspect_f_little_basket_not_exist));
                return;
            }
            // A basket with use type 1 is refused, just like a missing one, and nothing is stored.
            if(caseShelveInfo.getUseType() == 1){
                showAndSpeak(getStringRes(R.string.quality_inspect_f_little_basket_error_status));
                return;
            }
            // The target must be empty: a nonzero goods count is refused.
            if (caseShelveInfo.getGoodsNum() != 0) {
                showAndSpeak(getStringRes(R.string.quality_inspect_f_handle_goods_in_basket_first));
                return;
            }
            currentToBasketId = caseShelveInfo.getRecId();
            edtToQualityBasket.setText(barcode);
        });
    }

    @Click(R.id.btn_receive_basket)
    public void onReceiveBasket() {
        // Checks run in step order and stop at the first failure, and each failure speaks a prompt
        // for the step still missing.
        if (TextUtils.isEmpty(edtQualityInspector.getText()) || currentInspectorId < 0) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_scan_operator_no));
            return;
        }
        // Using <= 0 means both the unset -1 and a 0 basket id are refused.
        if (TextUtils.isEmpty(edtQualityBasket.getText()) || currentFromBasketId <= 0) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_scan_inspect_basket_needed));
            return;
        }
        if (TextUtils.isEmpty(edtToQualityBasket.getText()) || currentToBasketId <= 0) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_scan_target_basket_no));
            return;
        }

        showNetworkRequestDialog(true);
        api().other().exchangeCase(currentFromBasketId, currentToBasketId, currentInspectorId).done(
                aVoid -> {
                    showNetworkRequestDialog(false);
                    DCDBHelper.getInstants(getContext(), mApp).addOp("417");
                    showAndSpeak(getStringRes(R.string.quality_inspect_f_exchange_basket_successfully));
                    // The setting is read again on success, so a change made since onInitUI
                    // decides whether the inspector is kept.
                    boolean scanOperator = mApp.getBoolean("exchange_basket_scan", true);
                    if (scanOperator) {
                        // The inspector is cleared only when it has to be scanned; a preset user
                        // stays in place for the next exchange.
                        currentInspectorId = -1;
                        edtQualityInspector.setText("");
                    }
                    // Both basket ids and fields are always cleared, so the next scan is treated
                    // as a source basket, or as the inspector if that was cleared too.
                    currentFromBasketId = -1;
                    currentToBasketId = -1;
                    edtQualityBasket.setText("");
                    edtToQualityBasket.setText("");
                }
        );
    }
}
