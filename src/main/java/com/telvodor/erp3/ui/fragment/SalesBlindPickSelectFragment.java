/*
 * Start screen of blind picking, where the user picks a logistics filter and then scans or types a
 * pick cart number. After the views are bound it loads the logistics list from the server, puts an
 * id-0 "全部" entry in front and restores the last saved choice into the spinner. Every scan or
 * button press goes through onScanGoodsBarcode, which looks the cart up on the server. If the
 * cart's logistics id is non-zero and differs from the selected one, the user is told the cart's
 * logistics. Otherwise this screen is replaced by SalesBlindPickFragment carrying the cart info.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Logistics;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_blind_select)
public class SalesBlindPickSelectFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.logistics_no)
    Spinner mLogisticsNo;
    @ViewById(R.id.tv_cart_no)
    TextView mTvCartNo;

    /**
     * Set only by getLogistics and null until the server answers; index 0 is the id-0 placeholder
     * entry.
     */
    List<Logistics> mLogisticsList;
    /**
     * Selected logistics id, where 0 is the placeholder entry; saved under blind_logistics_id.
     */
    int logisticsId;

    @AfterViews
    void onInitUI() {
        setTitle("极速盲拣");
        setHasOptionsMenu(true);
        goodsShowMask = app.getInt("goods_info", 18);
        // The request is asynchronous, so the spinner stays empty until the list arrives.
        getLogistics();
    }

    @ItemSelect(R.id.logistics_no)
    public void onItemSelect(boolean selected, int position) {
        // The position indexes mLogisticsList directly because the spinner adapter is built from
        // the same list, placeholder included; the id is saved so that getLogistics restores it
        // next time.
        logisticsId = mLogisticsList.get(position).getLogisticsId();
        app.putConfig("blind_logistics_id", logisticsId);
    }

    @Click(R.id.bt_pick_goods)
    public void onClickPickButton() {
        // A typed cart number takes the same path as a scanned one.
        onScanGoodsBarcode(String.valueOf(mTvCartNo.getText()));
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // Input is dropped while a server request is outstanding, so a second scan cannot start a
        // parallel lookup.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        // An empty or null barcode, such as from a broadcast with no value extra, is ignored
        // without a message, as is any input while a dialog is open.
        if (TextUtils.isEmpty(barcode) || isDialogShown()) {
            return;
        }
        api().pick().blindScanPickCart(app.getWarehouseId(), barcode).done(blindPickInfo -> {
            if (blindPickInfo == null) {
                showAndSpeak("请扫描或输入正确的拣货车。");
                return;
            }

            // A cart with logistics id 0 passes any selection. Example: selected 3 and cart 5
            // gives the message with 5's name, while cart 0 or cart 3 goes on; the name falls back
            // to the numeric id if the list is not loaded or has no match.
            if (blindPickInfo.getLogisticsId() != 0 && blindPickInfo.getLogisticsId() != logisticsId) {
                String msg = "分拣单的物流信息为"
                        + (mLogisticsList == null ? String.valueOf(blindPickInfo.getLogisticsId())
                        : StreamSupport.stream(mLogisticsList)
                        .filter(logistics -> blindPickInfo.getLogisticsId() == logistics.getLogisticsId())
                        .map(logistics -> logistics.getLogisticsName())
                        .findAny()
                        .orElse(String.valueOf(blindPickInfo.getLogisticsId())))
                        + ", 请确认并修改。";
                showAndSpeak(msg);
                return;
            }
            // The cart takes the selected id, so a cart with 0 goes on under whatever is selected,
            // including the placeholder 0.
            blindPickInfo.setLogisticsId(logisticsId);
            SalesBlindPickFragment fragment = SalesBlindPickFragment_.builder()
                    .blindPickInfo(blindPickInfo)
                    .build();
            getContainer().replaceFragment(fragment, "SalesBlindPickFragment", null);
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void getLogistics() {
        api().base().getLogisticsList()
                .done(r -> {
                    // A null response leaves the list and the spinner as they were.
                    if (r == null) return;
                    mLogisticsList = r;
                    Logistics logistics = new Logistics();
                    logistics.setLogisticsId((short) 0);
                    logistics.setLogisticsName("全部");
                    // The placeholder goes into the server's own list at index 0, so every server
                    // entry moves one position down in the spinner.
                    mLogisticsList.add(0, logistics);
                    mLogisticsNo.setAdapter(new ArrayAdapter(getActivity(),
                            android.R.layout.simple_list_item_1, mLogisticsList));
                    // If the saved id matches no entry, for example because it is gone from the
                    // server list, the selection falls back to the placeholder at index 0.
                    logisticsId = app.getInt("blind_logistics_id", 0);
                    Logistics selectedLogistics =
                            StreamSupport.stream(mLogisticsList).filter(l -> logisticsId == l.getLogisticsId()).findAny().orElse(null);
                    if (selectedLogistics != null) {
                        mLogisticsNo.setSelection(mLogisticsList.indexOf(selectedLogistics));
                    } else {
                        mLogisticsNo.setSelection(0);
                    }
                });
    }
}
