package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_receive_baseket;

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

@EFragment(R.layout.fragment_fetch_basket)
public class ReceiveBasketFragment extends BaseFragment {

    @ViewById(R.id.tv_quality_inspector)
    ClearEditView tvQualityInspector;

    @ViewById(R.id.tv_quality_basket)
    ClearEditView tvQualityBasket;

    @App
    Erp3Application mApp;

    /**
     * Holds the logged-in user's id when that user is the operator, -1 after a successful receive,
     * and otherwise the scanned employee's id.
     */
    private int mCurrentInspectorId;
    private int mCurrentBasketId;
    private String mCurrentInspectorNo;
    private String mCurrentBasketNo;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.quality_inspect_f_fetch_basket));
        // When "receive_basket_scan" is off, the inspector field is filled with the login name and
        // id. Every scan then goes to the basket branch.
        boolean scanOperator = mApp.getBoolean("receive_basket_scan", true);
        if (!scanOperator) {
            String userName = ErpServiceClient.getUname();
            mCurrentInspectorId = ErpServiceClient.getUid();
            tvQualityInspector.setText(userName);
            mCurrentInspectorNo = tvQualityInspector.getText().toString();
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") final String value) {        // 扫描到码
        // Whether the inspector field is empty decides what a scan means: first the inspector,
        // then the basket.
        if (TextUtils.isEmpty(tvQualityInspector.getText())) {  // 原本是空的，输入领件人
            // The text is set only after the lookup succeeds. After a failed lookup the field
            // stays empty and the next scan is read as an inspector again.
            lookUpInspector(value, () -> tvQualityInspector.setText(value));
        } else {    // 领件人已输入。输入周转框
            lookUpBasket(value, () -> tvQualityBasket.setText(value));
        }
    }

    /** Looks the inspector up by number, keeps its number and id, then runs {@code then}. */
    private void lookUpInspector(String inspectorNo, Runnable then) {
        showNetworkRequestDialog(true);
        api().base().getEmployeeByNo(inspectorNo)
                .done(r -> {
                    showNetworkRequestDialog(false);
                    if (r == null) {
                        showAndSpeak(getStringRes(R.string.quality_inspect_f_no_such_operator));
                        return;
                    }
                    mCurrentInspectorNo = inspectorNo;
                    mCurrentInspectorId = r.getEmployeeId();
                    then.run();
                });
    }

    /** Looks the basket up by number, refusing an empty one, keeps its number and id, then runs {@code then}. */
    private void lookUpBasket(String basketNo, Runnable then) {
        showNetworkRequestDialog(true);
        api().shelve().getCaseDetailByNoForInspect(mApp.getWarehouseId(), basketNo)
                .done(r -> {
                    showNetworkRequestDialog(false);
                    if (r.getDetails() == null || r.getDetails().size() == 0) {
                        showAndSpeak(getStringRes(R.string.goods_f_none_goods_in_case));
                        return;
                    }
                    mCurrentBasketNo = basketNo;
                    mCurrentBasketId = r.getCaseId();
                    then.run();
                });
    }

    @Click(R.id.btn_receive_basket)
    public void onReceiveBasket() {
        // A typed number that differs from the last looked-up one is looked up first.
        String inspectorNo = tvQualityInspector.getText().toString();
        if (!TextUtils.isEmpty(inspectorNo) && !inspectorNo.equals(mCurrentInspectorNo)) {
            lookUpInspector(inspectorNo, this::onReceiveBasket);
            return;
        }
        String basketNo = tvQualityBasket.getText().toString();
        if (!TextUtils.isEmpty(basketNo) && !basketNo.equals(mCurrentBasketNo)) {
            lookUpBasket(basketNo, this::onReceiveBasket);
            return;
        }

        // The logged-in user's id is accepted. Only the -1 left by a previous receive is
        // rejected.
        if (TextUtils.isEmpty(tvQualityInspector.getText()) || mCurrentInspectorId < 0) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_please_scan_or_input_operator_no));
            return;
        }

        // The basket id must be positive. It is reset to -1 after each receive.
        if (TextUtils.isEmpty(tvQualityBasket.getText()) || mCurrentBasketId <= 0) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_please_scan_or_input_inspect_basket_no));
            return;
        }

        showNetworkRequestDialog(true);
        api().other().receiveCaseToInspect(mCurrentBasketId, mCurrentInspectorId)
                .done(r -> {
                    showNetworkRequestDialog(false);
                    DCDBHelper.getInstants(getContext(), mApp).addOp("416");
                    showAndSpeak(getStringRes(R.string.quality_inspect_f_fetch_successfully));

                    // The preference is read again here. The inspector is cleared only when
                    // scanning is on, so a logged-in user stays filled in.
                    boolean scanOperator = mApp.getBoolean("receive_basket_scan", true);
                    if (scanOperator){
                        mCurrentInspectorId = -1;
                        mCurrentInspectorNo = null;
                        tvQualityInspector.setText("");
                    }
                    tvQualityBasket.setText("");
                    mCurrentBasketId = -1;
                    mCurrentBasketNo = null;
                });

    }

}
