/*
 * Looks up a stock-out order by number, typed or scanned, for a chosen zone and stock-out type,
 * then opens a goods page for the order it fetched. When the view is set up, the zone spinner is
 * filled from the local Zone table, or from a server fetch that refills that table, and the radio
 * button for the last saved type is checked again. Button clicks and scan broadcasts both run
 * selectOrder. selectOrder saves the zone and type to app config, shows a request dialog and calls
 * one of five fetch methods. Each fetch hides the dialog, and for a non-null order it replaces the
 * page with a goods fragment built from the order, zone id and type code.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.local.Zone_Table;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods.StockoutByJITOrderGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods.StockoutByJITOrderGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods.StockoutByOrderGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods.StockoutByOrderGoodsFragment_;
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
public class StockoutByOrderFragment extends BaseGoodsFragment {
    /**
     * Type codes stored under the stockout_byorder_operate_type config key and passed to the goods
     * fragment as its operateType.
     */
    public static final int OPERATE_RETURN = 14;
    public static final int OPERATE_ALLOCATION = 2;
    public static final int OPERATE_OTHER = 21;
    public static final int OPERATE_PRODUCT = 25;
    public static final int OPERATE_QUICK_PRODUCT = 26;
    public static final int OPERATE_JIT = 27;
    @App
    Erp3Application mApp;
    @ViewById(R.id.purchase_return)
    RadioButton rbPurchaseReturn;
    @ViewById(R.id.rb_jit_stockout)
    RadioButton rbJitStockout;
    @ViewById(R.id.stockout_order)
    ClearEditView edtOrderInfo;
    @ViewById(R.id.rg_stock_out)
    RadioGroup rgStockout;
    @ViewById(R.id.allocation_stockout)
    RadioButton rbAllocationStockout;
    @ViewById(R.id.other_stockout)
    RadioButton rbOtherStockout;
    @ViewById(R.id.sp_stock_out_zone)
    Spinner spStockoutZone;
    @ViewById(R.id.product_stockout)
    RadioButton rbProductStockout;


    /**
     * Zone id read from the spinner at the start of each lookup; the fetch callbacks read it again
     * when they build the goods fragment, so it must be set before the request starts.
     */
    private int mStockoutZoneId;
    /**
     * Zones shown in the spinner, in adapter order; null or empty until loaded, and while it stays
     * empty selectOrder refuses to look up an order.
     */
    private List<Zone> mZoneList;


    /**
     * Runs once the views are bound and loads zones before restoring the type; when nothing is
     * stored, or the stored code matches none of the five cases, purchase return is checked.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.stock_out_f_stock_out_by_order));
        setHasOptionsMenu(true);
        setStockoutZone();

        // restore the last used stock-out type
        switch (mApp.getInt("stockout_byorder_operate_type", OPERATE_RETURN)) {
            case OPERATE_RETURN:
                rbPurchaseReturn.setChecked(true);
                break;
            case OPERATE_ALLOCATION:
                rbAllocationStockout.setChecked(true);
                break;
            case OPERATE_OTHER:
                rbOtherStockout.setChecked(true);
                break;
            case OPERATE_PRODUCT:
                rbProductStockout.setChecked(true);
                break;
            case OPERATE_JIT:
                rbJitStockout.setChecked(true);
                break;
            default:
                rbPurchaseReturn.setChecked(true);
                break;
        }
    }

    /**
     * Handles local SCANRESULT broadcasts only while the fragment is resumed; the scanned text
     * replaces the order field and then runs the same lookup as the select button.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // A scan is dropped while a request is in flight or a dialog is open, so a second lookup
        // cannot start on top of the first.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }
        if (isDialogShown()) {
            return;
        }
        edtOrderInfo.setText(barcode.trim());
        selectOrder();
    }

    @Click(R.id.btn_select)
    public void selectOrder() {

        // An empty order field is ignored without any message.
        if (TextUtils.isEmpty(edtOrderInfo.getText())) {
            return;
        }
        // With no zones there is no zone id to send, so the user is told and no request is made.
        if (mZoneList == null || mZoneList.size() == 0) {
            showAndSpeak(getStringRes(R.string.stock_out_f_zone_error));
            return;
        }
        InputMethodManager imm = (InputMethodManager) mApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtOrderInfo.getWindowToken(), 0);

        // The spinner position can index mZoneList directly because the adapter was built over
        // this same list.
        mStockoutZoneId = mZoneList.get(spStockoutZone.getSelectedItemPosition()).getZoneId();
        // Zone and type are saved before the request, so both are restored next time even when the
        // lookup returns no order.
        mApp.putConfig("stockout_by_order_zone", mStockoutZoneId);
        // Shown once for every branch; each fetch callback hides it, and the default branch hides
        // it at once because no request is made there.
        showNetworkRequestDialog(true);
        switch (rgStockout.getCheckedRadioButtonId()) {
            case R.id.purchase_return:
                mApp.putConfig("stockout_byorder_operate_type", OPERATE_RETURN);
                getReturnOrder(String.valueOf(edtOrderInfo.getText()).trim());
                break;
            case R.id.allocation_stockout:
                mApp.putConfig("stockout_byorder_operate_type", OPERATE_ALLOCATION);
                getAllocationOrder(String.valueOf(edtOrderInfo.getText()).trim());
                break;
            case R.id.other_stockout:
                mApp.putConfig("stockout_byorder_operate_type", OPERATE_OTHER);
                getOtherStockoutOrder(String.valueOf(edtOrderInfo.getText()).trim());
                break;
            case R.id.product_stockout:
                mApp.putConfig("stockout_byorder_operate_type", OPERATE_PRODUCT);
                getProductStockoutOrder(String.valueOf(edtOrderInfo.getText()).trim());
                break;
            case R.id.rb_jit_stockout:
                mApp.putConfig("stockout_byorder_operate_type", OPERATE_JIT);
                getJITStockoutOrder(String.valueOf(edtOrderInfo.getText()).trim());
                break;
            default:
                showNetworkRequestDialog(false);
                break;
        }
    }

    /**
     * Fills mZoneList with local Zone rows whose type is not 5 and asks the server only when that
     * query finds none. A non-null server list replaces the whole local table, and then the
     * filtered query runs again, so the spinner shows only rows that pass the same filter. A null
     * or empty reply only speaks a warning and sets no adapter; a null reply also leaves the table
     * untouched.
     */
    private void setStockoutZone() {
        if (mZoneList == null || mZoneList.size() == 0) {

            mZoneList = SQLite.select().from(Zone.class).where(Zone_Table.type.isNot(5)).queryList();
            if (mZoneList.size() == 0) {
                api().base().getZoneList(mApp.getWarehouseId())
                        .done(zones -> {
                            if (zones != null) {
                                SQLite.delete(Zone.class).execute();
                                com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(Zone.class).saveAll(zones);
                            }
                            if (zones == null || zones.size() == 0) {
                                showAndSpeak(getStringRes(R.string.stock_out_f_this_warehouse_no_zone));
                            } else {
                                mZoneList = SQLite.select().from(Zone.class).where(Zone_Table.type.isNot(5)).queryList();
                                setZone();
                            }
                        });
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    /**
     * Binds mZoneList to the spinner and selects the zone saved by the last lookup; with no saved
     * id (read as 0) or no matching zone, the spinner stays on its first item.
     */
    private void setZone() {
        final int zoneId = mApp.getInt("stockout_by_order_zone", 0);
        ArrayAdapter<Zone> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList);
        spStockoutZone.setAdapter(adapter);
        // The saved id is searched among the loaded zones, and the first zone with that id is
        // taken.
        Zone zone = StreamSupport.stream(mZoneList).filter(x -> x.getZoneId() == zoneId).findFirst().orElse(null);
        if (zone != null) {
            spStockoutZone.setSelection(mZoneList.indexOf(zone));
        }
    }

    /**
     * Fetches a return order for the current warehouse, zone and number. On a non-null result it
     * stamps the typed number as the pick number and swaps in the goods page with OPERATE_RETURN.
     */
    private void getReturnOrder(String orderNo) {
        api().stockout().fetchGoodsDetailByReturnNo(mApp.getWarehouseId(), mStockoutZoneId, orderNo)
                .done(order -> {
                    // The dialog is hidden before the null check, so a missing order still clears
                    // it.
                    showNetworkRequestDialog(false);
                    if (order == null) {
                        return;
                    }
                    order.setPickNo(orderNo);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(order)
                            .currentZoneId(mStockoutZoneId)
                            .operateType(OPERATE_RETURN)
                            .build();
                    getContainer().replaceFragment(fragment);
                });
    }

    /**
     * Same flow as getReturnOrder, but the order is fetched by transfer number and tagged
     * OPERATE_ALLOCATION; it still goes into the builder's returnOrder field.
     */
    private void getAllocationOrder(String orderNo) {

        api().stockout().fetchPickDataByTransferNo(mApp.getWarehouseId(), mStockoutZoneId, orderNo)
                .done(order -> {
                    showNetworkRequestDialog(false);
                    if (order == null) {
                        return;
                    }
                    order.setPickNo(orderNo);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(order)
                            .currentZoneId(mStockoutZoneId)
                            .operateType(OPERATE_ALLOCATION)
                            .build();
                    getContainer().replaceFragment(fragment);

                });
    }

    /**
     * Same flow, with the order fetched by other-stock-out number and tagged OPERATE_OTHER.
     */
    private void getOtherStockoutOrder(String orderNo) {

        api().stockout().fetchDetailByOtherNo(mApp.getWarehouseId(), mStockoutZoneId, orderNo)
                .done(order -> {
                    showNetworkRequestDialog(false);
                    if (order == null) {
                        return;
                    }
                    order.setPickNo(orderNo);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(order)
                            .currentZoneId(mStockoutZoneId)
                            .operateType(OPERATE_OTHER)
                            .build();
                    getContainer().replaceFragment(fragment);
                });
    }

    /**
     * Same flow, with the order fetched by process number and tagged OPERATE_PRODUCT.
     */
    private void getProductStockoutOrder(String orderNo) {
        api().stockout().fetchPickDataByProcessNo(mApp.getWarehouseId(), mStockoutZoneId, orderNo)
                .done(order -> {
                    showNetworkRequestDialog(false);
                    if (order == null) {
                        return;
                    }
                    order.setPickNo(orderNo);
                    StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                            .returnOrder(order)
                            .currentZoneId(mStockoutZoneId)
                            .operateType(OPERATE_PRODUCT)
                            .build();
                    getContainer().replaceFragment(fragment);
                });
    }

    /**
     * Fetches by pick number. This is the one path that opens StockoutByJITOrderGoodsFragment
     * instead of the shared goods fragment, and it tags the page OPERATE_JIT.
     */
    private void getJITStockoutOrder(String orderNo) {

        api().stockout().fetchPickDataByPickNo(mApp.getWarehouseId(), mStockoutZoneId, orderNo)
                .done(order -> {
                    showNetworkRequestDialog(false);
                    if (order == null) {
                        return;
                    }
                    order.setPickNo(orderNo);
                    StockoutByJITOrderGoodsFragment fragment = StockoutByJITOrderGoodsFragment_.builder()
                            .returnOrder(order)
                            .currentZoneId(mStockoutZoneId)
                            .operateType(OPERATE_JIT)
                            .build();
                    getContainer().replaceFragment(fragment);
                });

    }
}
