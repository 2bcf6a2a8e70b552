/*
 * Purchase stock-out return entry screen. It reads provider, flag and logistics spinners and text
 * fields from BasePurchaseStockoutFragment, builds a PurchaseStockoutOrder and passes it with
 * three option flags to ReturnStockOutGoodsFragment. The submit-and-check choice is kept in app
 * config under "purchase_stockout_check": it is read on init with a default of true and written on
 * each submit. Scanned barcodes fill the logistics number field. The logistics spinner list is
 * loaded from the API with an entry of id 0 placed first.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Logistics;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * Views and handlers named by these annotations are bound by ReturnStockOutFragment_; the layout
 * is fragment_return_goods_out_select.
 */
@EFragment(R.layout.fragment_return_goods_out_select)
public class ReturnStockOutFragment extends BasePurchaseStockoutFragment {

    @ViewById(R.id.submit_and_check)
    RadioButton submitAndCheck;
    @ViewById(R.id.submit_no_check)
    RadioButton submitNoCheck;

    @AfterViews
    @Override
    void onInitUI() {
        super.onInitUI();
        setTitle("采购快退");
        // Both radios come from the same stored flag, so exactly one starts checked; with nothing
        // stored, submitAndCheck is the checked one.
        submitAndCheck.setChecked(app.getBoolean("purchase_stockout_check", true));
        submitNoCheck.setChecked(!app.getBoolean("purchase_stockout_check", true));
    }

    @Click(R.id.submit)
    void submitClick(){
        // Stops a second submit from starting while an earlier server request is still pending.
        if (ErpServiceClient.hasPendingRequest()){
            showAndSpeak("正要等待服务器响应,请稍后...");
            return;
        }
        // These lists stay null until their data has loaded, and the spinner positions below index
        // into them.
        if (providerList == null || logisticsList == null || flagList == null){
            showAndSpeak("网络错误，请退出重试。");
            return;
        }
        // Saved before the order is built, so the next onInitUI restores this choice.
        app.putConfig("purchase_stockout_check", submitAndCheck.isChecked());
        PurchaseStockoutOrder purchaseStockout = new PurchaseStockoutOrder();
        // Selected positions index straight into the lists. For logistics the adapter is built
        // from this same list, so position 0 is the prepended entry with id 0.
        purchaseStockout.setProviderId(providerList.get(mProvider.getSelectedItemPosition()).getProviderId());
        purchaseStockout.setFlagId(flagList.get(mFlag.getSelectedItemPosition()).getFlagId());
        purchaseStockout.setLogisticsId(logisticsList.get(mLogistics.getSelectedItemPosition()).getLogisticsId());
        purchaseStockout.setReceiveAddress(TextUtils.isEmpty(mAddress.getText()) ? "" : String.valueOf(mAddress.getText()));
        purchaseStockout.setTelno(TextUtils.isEmpty(mMobile.getText()) ? "" : String.valueOf(mMobile.getText()));
        purchaseStockout.setContact(TextUtils.isEmpty(mContact.getText()) ? "" : String.valueOf(mContact.getText()));
        // An empty fee becomes 0. Any other text is parsed by Double.valueOf, which throws
        // NumberFormatException if the text is not a number.
        purchaseStockout.setPostFee(TextUtils.isEmpty(mPostFee.getText()) ? 0 : Double.valueOf(String.valueOf(mPostFee.getText())));
        purchaseStockout.setOtherFee(TextUtils.isEmpty(mOtherFee.getText()) ? 0 : Double.valueOf(String.valueOf(mOtherFee.getText())));
        purchaseStockout.setLogisticsNo(TextUtils.isEmpty(mLogisticsNo.getText()) ? "" : String.valueOf(mLogisticsNo.getText()));

        purchaseStockout.setRemark(TextUtils.isEmpty(mRemarks.getText()) ? "" : String.valueOf(mRemarks.getText()));
        purchaseStockout.setWarehouseId(app.getWarehouseId());
        // The order and the three checkbox states go to the next screen as builder arguments.
        ReturnStockOutGoodsFragment fragment = ReturnStockOutGoodsFragment_.builder()
                .stockoutOrder(purchaseStockout)
                .submitAndCheck(submitAndCheck.isChecked())
                .chooseEvery(chooseEvery.isChecked())
                .isDefect(isDefect.isChecked())
                .build();
        getContainer().replaceFragment(fragment, "ReturnStockOutGoodsFragment", null);
    }

    /**
     * Registered only between onResume and onPause, and only for local broadcasts.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        mLogisticsNo.setText(barcode);
    }

    @ItemSelect(R.id.provider)
    void onPoviderSelectChanged(boolean selected, int position) {
        // Only position 0 keeps both choice radios enabled; for example, selecting position 2
        // disables chooseEvery and mRbChooseFirst.
        if (position != 0) {
            chooseEvery.setEnabled(false);
            mRbChooseFirst.setEnabled(false);
        } else {
            chooseEvery.setEnabled(true);
            mRbChooseFirst.setEnabled(true);
        }
    }

    @Override
    public void getLogisticsInfo() {
        // The callback's list shadows the field; the field is replaced only inside the callback.
        api().base().listPurchaseLogistics().done(logisticsList -> {
            Logistics logistics = new Logistics();
            logistics.setLogisticsId((short) 0);
            logistics.setLogisticsName("无");
            // A non-empty result is mutated in place: the id-0 entry is inserted at index 0 and
            // the server entries move down by one. A null or empty result yields a one-entry list,
            // so the spinner always has at least one item.
            if (logisticsList != null && logisticsList.size() != 0) {
                this.logisticsList = logisticsList;
                this.logisticsList.add(0, logistics);
                mLogistics.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, this.logisticsList));
            } else {
                List<Logistics> list = new ArrayList<>();
                list.add(logistics);
                this.logisticsList = list;
                mLogistics.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, this.logisticsList));
            }
        });
    }

    @Override
    public void clearView() {
        // Clears the logistics number, then lets the parent clear the fields it owns.
        mLogisticsNo.setText("");
        super.clearView();
    }
}
