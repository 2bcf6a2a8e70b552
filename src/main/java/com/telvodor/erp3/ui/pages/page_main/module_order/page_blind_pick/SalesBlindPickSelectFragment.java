/*
 * Lets the user choose a logistics filter and scan or type a cart code. It then fetches the
 * blind-pick info for that code in the current warehouse and opens the basket screen when the
 * pick's logistics fits the selection. onInitUI sets the title and display mask, then loads the
 * logistics list. populateLogistics prepends a no-limit entry with id 0 and preselects the stored
 * choice. Spinner selections update mLogisticsId and persist it under blind_logistics_id, and
 * openBlindPick compares that id against the pick's logistics.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.go_blind_pick_select)
public class SalesBlindPickSelectFragment extends BaseGoodsFragment {

    /**
     * Id of the selected logistics; 0 belongs to the no-limit entry at position 0.
     */
    int mLogisticsId;
    @App
    Erp3Application mApp;
    @ViewById(R.id.sp_logistics_no)
    Spinner spLogisticsNo;
    @ViewById(R.id.tv_cart_no)
    TextView tvCartNo;

    List<Logistics> mLogisticsList;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.menu_blind_pick));
        setHasOptionsMenu(true);
        // Falls back to 0x12 when no goods_info value is stored.
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);

        getLogistics();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String inScanGoodsBarcode) {
        // A scan arriving while a request is pending is rejected with a message, while an empty
        // code or an open dialog drops it silently.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.waring_loading));
            return;
        }
        if (TextUtils.isEmpty(inScanGoodsBarcode))
            return;
        if (isDialogShown())
            return;

        hideKeyboard();
        // Loading is switched off again in openBlindPick, which the done callback runs.
        LoadingDialog.setLoading(true);
        api().pick().getBlindPickInfo(mApp.getWarehouseId(), inScanGoodsBarcode)
                .done(this::openBlindPick);
    }

    @Click(R.id.btn_pick)
    public void onClickPickButton() {
        // Typed cart codes go through the same checks and request as scanned ones.
        String scancode = String.valueOf(tvCartNo.getText());
        onScanGoodsBarcode(scancode);
    }

    @ItemSelect(R.id.sp_logistics_no)
    public void onItemSelect(boolean selected, int position) {
        // The position indexes mLogisticsList, which holds the no-limit entry at 0 just like the
        // adapter, so picking the first item stores id 0.
        mLogisticsId = mLogisticsList.get(position).getLogisticsId();
        mApp.putConfig("blind_logistics_id", mLogisticsId);
    }

    public void getLogistics() {
        api().base().getLogisticsList().done((list) -> populateLogistics(list));
    }

    private void populateLogistics(List logist) {
        if (logist == null)
            return;

        // The received list itself is kept, and the extra entry is inserted into it.
        mLogisticsList = logist;

        Logistics nonLimit = new Logistics();
        nonLimit.setLogisticsId((short) 0);
        nonLimit.setLogisticsName(getStringRes(R.string.sales_order_logistics_non_limit));
        mLogisticsList.add(0, nonLimit);

        ArrayAdapter<Logistics> logisticsArrayAdapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                mLogisticsList
        );
        spLogisticsNo.setAdapter(logisticsArrayAdapter);
        // Example: a stored id 5 found at index 3 selects item 3, while a stored id missing from
        // the list, or none stored, selects item 0, the no-limit entry.
        mLogisticsId = mApp.getInt("blind_logistics_id", 0);
        Logistics defLog = StreamSupport.stream(mLogisticsList)
                .filter(this::isSelectedLogistics).findAny().orElse(null);
        if (defLog != null) {
            spLogisticsNo.setSelection(mLogisticsList.indexOf(defLog));
        } else {
            spLogisticsNo.setSelection(0);
        }
    }

    private void openBlindPick(BlindPickInfo blindPickInfo) {
        LoadingDialog.setLoading(false);
        if (blindPickInfo == null) {
            showAndSpeak(getStringRes(R.string.error_request_failure));
            return;
        }

        // the scanned pick is bound to a logistics other than the selected one
        if (blindPickInfo.getLogisticsId() != 0 && blindPickInfo.getLogisticsId() != mLogisticsId) {
            Logistics logistics = mLogisticsList == null ? null : StreamSupport.stream(mLogisticsList)
                    .filter(it -> blindPickInfo.getLogisticsId() == it.getLogisticsId())
                    .findAny().orElse(null);
            showAndSpeak(String.format(getStringRes(R.string.logistics_limited_tip),
                    logistics == null ? String.valueOf(blindPickInfo.getLogisticsId()) : logistics.getLogisticsName()));
            return;
        }
        // The selected id is written into the info handed to the basket screen, replacing a 0 when
        // the pick was unbound.
        blindPickInfo.setLogisticsId(mLogisticsId);
        SalesBlindPickFragment_.BlindPickFragmentBuilder builder = SalesBlindPickFragment_.builder();
        builder.setBlindPickInfo(blindPickInfo);
        SalesBlindPickFragment fragment = builder.build();
        getContainer().replaceFragment(fragment);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private boolean isSelectedLogistics(Logistics logistics) {
        return mLogisticsId == logistics.getLogisticsId();
    }
}
