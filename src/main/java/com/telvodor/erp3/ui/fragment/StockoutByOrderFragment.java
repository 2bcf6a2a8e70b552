/*
 * Screen for stocking out by order number: the user picks a stockout zone and an operation type,
 * then types or scans an order code. selectOrder saves the zone and the type to app config and
 * calls one of four server lookups. On success, each lookup sets the code as the pick number and
 * replaces this screen with StockoutByOrderGoodsFragment, passing the pick data, the zone id and
 * the type. Zones come from the local Zone table; when the table is empty they are fetched from
 * the server and saved first. onInitUI restores the saved type, and setZone restores the saved
 * zone.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_stockout_byorder)
public class StockoutByOrderFragment extends BaseFragment {

    /**
     * Operation codes saved under stockout_byorder_operate_type and passed on to the goods
     * fragment; the radio group maps to four of them.
     */
    public static final int OPERATE_RETURN = 14;
    public static final int OPERATE_ALLOCATION = 2;
    public static final int OPERATE_OTHER = 21;
    public static final int OPERATE_PRODUCT = 25;
    public static final int OPERATE_QUICK_PRODUCT = 26;

    @App
    Erp3Application app;

    @ViewById(R.id.stockout_order)
    ClearEditView mOrderInfo;

    @ViewById(R.id.btn_select)
    Button mBtSelect;

    @ViewById(R.id.purchase_return)
    RadioButton mPurchaseReturn;

    @ViewById(R.id.rg_stockout)
    RadioGroup mRgStockout;

    @ViewById(R.id.allocation_stockout)
    RadioButton mAllocationStockout;

    @ViewById(R.id.other_stockout)
    RadioButton mOtherStockout;

    @ViewById(R.id.product_stockout)
    RadioButton mProductStockout;

    @ViewById(R.id.sp_stockout_zone)
    Spinner mSpStockoutZone;

    /**
     * Zones shown in the spinner, in the same order as its adapter, so a spinner position indexes
     * this list directly; null until setStockoutZone loads it.
     */
    List<Zone> mZoneList;
    /**
     * Zone id of the spinner selection when selectOrder last ran; the lookup methods send it to
     * the server and pass it on.
     */
    int stockoutZoneId;

    @AfterViews
    void onInitUI() {
        setTitle("按单出库");
        setHasOptionsMenu(true);

        // When zones must be fetched first, the spinner is filled later in the server callback,
        // after this method has returned.
        setStockoutZone();

        // Example: a saved 21 checks mOtherStockout, while a missing key or an unknown value
        // checks purchase return (14).
        int operateType = app.getInt("stockout_byorder_operate_type", OPERATE_RETURN);
        switch (operateType) {
            case OPERATE_RETURN:
                mPurchaseReturn.setChecked(true);
                break;
            case OPERATE_ALLOCATION:
                mAllocationStockout.setChecked(true);
                break;
            case OPERATE_OTHER:
                mOtherStockout.setChecked(true);
                break;
            case OPERATE_PRODUCT:
                mProductStockout.setChecked(true);
                break;
            default:
                mPurchaseReturn.setChecked(true);
                break;
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // A scan that arrives while a request is pending or a dialog is open is dropped, so it
        // cannot start a second lookup.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        if (isDialogShown()) {
            return;
        }

        // The scanned text replaces the field and the lookup runs at once, as if the select button
        // had been pressed.
        mOrderInfo.setText(barcode.trim());
        selectOrder();
    }

    @Click({R.id.btn_select})
    public void selectOrder() {
        // An empty field does nothing and shows no message.
        if (TextUtils.isEmpty(mOrderInfo.getText())) {
            return;
        }

        // Covers zones that are still loading from the server and a warehouse that has none; in
        // both cases no lookup is made.
        if (mZoneList == null || mZoneList.isEmpty()) {
            showAndSpeak("货区错误。");
            return;
        }

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mOrderInfo.getWindowToken(), 0);

        // The spinner position indexes mZoneList because setZone built the adapter from that list.
        // The id is kept for the lookup callbacks and saved as the default for next time.
        stockoutZoneId = mZoneList.get(mSpStockoutZone.getSelectedItemPosition()).getZoneId();
        app.putConfig("stockout_by_order_zone", stockoutZoneId);
        // Each branch saves the type before its request, so the choice is restored even if the
        // lookup fails; with no button checked nothing is requested.
        switch (mRgStockout.getCheckedRadioButtonId()) {
            case R.id.purchase_return:
                app.putConfig("stockout_byorder_operate_type", OPERATE_RETURN);
                getReturnOrder(String.valueOf(mOrderInfo.getText()).trim());
                break;
            case R.id.allocation_stockout:
                app.putConfig("stockout_byorder_operate_type", OPERATE_ALLOCATION);
                getAllocationOrder(String.valueOf(mOrderInfo.getText()).trim());
                break;
            case R.id.other_stockout:
                app.putConfig("stockout_byorder_operate_type", OPERATE_OTHER);
                getOtherStockoutOrder(String.valueOf(mOrderInfo.getText()).trim());
                break;
            case R.id.product_stockout:
                app.putConfig("stockout_byorder_operate_type", OPERATE_PRODUCT);
                getProductStockoutOrder(String.valueOf(mOrderInfo.getText()).trim());
                break;
            default:
                break;
        }

    }

    private void setStockoutZone() {
        if (mZoneList == null) {
            // Only rows whose type is not 5 are listed, and the same filter is applied again after
            // a server refresh.
            mZoneList = SugarRecord.find(Zone.class, "type<>5");
            if (mZoneList.size() == 0) {
                // No local zones: fetch them from the server and cache them
                api().base().getZoneList(app.getWarehouseId()).done(zones -> {
                    // The local table is replaced by the server list before the empty check runs.
                    SugarRecord.deleteAll(Zone.class);
                    SugarRecord.saveInTx(zones);

                    if (zones == null || zones.size() == 0) {
                        showAndSpeak("该仓库无货区。");
                        return;
                    }
                    // Re-queried from the table so the same type filter applies to the fresh data.
                    mZoneList = SugarRecord.find(Zone.class, "type<>5");
                    setZone();
                });
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    private void setZone() {
        // 0 when no zone was saved; if no listed zone has the saved id, the spinner keeps its
        // default first item.
        int zoneId = app.getInt("stockout_by_order_zone", 0);
        mSpStockoutZone.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList));

        // The saved zone is found by id, and indexOf then finds its position; that works because
        // the match is taken from mZoneList itself.
        Zone zone = StreamSupport.stream(mZoneList)
                .filter(item -> item.getZoneId() == zoneId)
                .findFirst()
                .orElse(null);

        if (zone != null) {
            mSpStockoutZone.setSelection(mZoneList.indexOf(zone));
        }
    }

    /**
     * Fetches the return order's goods for the selected zone; a null result returns quietly and
     * leaves this screen as it is.
     */
    private void getReturnOrder(String code) {
        api().stockout().fetchGoodsDetailByReturnNo(app.getWarehouseId(),
                stockoutZoneId, code)
                .done(pickData -> {
                    if (pickData == null) {
                        return;
                    }
                    // The code the user typed or scanned becomes the pick number of the data
                    // passed on.
                    pickData.setPickNo(code);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(pickData)
                            .currentZoneId(stockoutZoneId)
                            .operateType(OPERATE_RETURN)
                            .build();
                    // Replaces this screen and tags the new fragment with the goods fragment's
                    // simple class name.
                    getContainer().replaceFragment(fragment, StockoutByOrderGoodsFragment.class.getSimpleName(), null);
                });
    }

    /**
     * Same flow as getReturnOrder, using the transfer-number lookup and OPERATE_ALLOCATION.
     */
    private void getAllocationOrder(String code) {
        api().stockout().fetchPickDataByTransferNo(app.getWarehouseId(),
                stockoutZoneId, code)
                .done(pickData -> {
                    if (pickData == null) {
                        return;
                    }
                    pickData.setPickNo(code);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(pickData)
                            .currentZoneId(stockoutZoneId)
                            .operateType(OPERATE_ALLOCATION)
                            .build();
                    getContainer().replaceFragment(fragment, StockoutByOrderGoodsFragment.class.getSimpleName(), null);
                });
    }

    /**
     * Same flow as getReturnOrder, using the other-number lookup and OPERATE_OTHER.
     */
    private void getOtherStockoutOrder(String code) {
        api().stockout().fetchDetailByOtherNo(app.getWarehouseId(),
                stockoutZoneId, code)
                .done(pickData -> {
                    if (pickData == null) {
                        return;
                    }
                    pickData.setPickNo(code);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(pickData)
                            .currentZoneId(stockoutZoneId)
                            .operateType(OPERATE_OTHER)
                            .build();
                    getContainer().replaceFragment(fragment, StockoutByOrderGoodsFragment.class.getSimpleName(), null);
                });
    }

    /**
     * Same flow as getReturnOrder, using the process-number lookup and OPERATE_PRODUCT.
     */
    private void getProductStockoutOrder(String code) {
        api().stockout().fetchPickDataByProcessNo(app.getWarehouseId(),
                stockoutZoneId, code)
                .done(pickData -> {
                    if (pickData == null) {
                        return;
                    }
                    pickData.setPickNo(code);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(pickData)
                            .currentZoneId(stockoutZoneId)
                            .operateType(OPERATE_PRODUCT)
                            .build();
                    getContainer().replaceFragment(fragment, StockoutByOrderGoodsFragment.class.getSimpleName(), null);
                });
    }

}
