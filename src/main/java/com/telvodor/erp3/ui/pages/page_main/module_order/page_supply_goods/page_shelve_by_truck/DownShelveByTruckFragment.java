/*
 * Drives the down-shelve screen from two zone choices to per-goods submissions. Once both zones
 * are chosen, a SalesSupplyOrder is loaded and its goods fill downGoodsList, which the adapter
 * displays. Scans then run in two stages. With no position held, the barcode is looked up as a
 * position, which must be a source position of some row. With a position held, barcodes match
 * goods on that position and open a quantity dialog. A confirmed quantity is added to the shared
 * supplyOrder, the row's counts drop, the position is released and the up-shelve button appears.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * Down-shelve step of replenishment by truck: choose the source and target zone, scan a position,
 * then scan the goods taken down onto the truck; the up-shelve step continues from the truck.
 */
@EFragment(2131493194)
public class DownShelveByTruckFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;
    @ViewById(R.id.rcv_shelve_list)
    RecyclerView rcvShelveList;
    @ViewById(R.id.tv_to_zone)
    TextView tvToZone;
    @ViewById(R.id.tv_from_zone)
    TextView tvFromZone;
    @ViewById(R.id.btn_supply_up)
    TextView btnSupplyUp;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.btn_sort)
    Button btnSortButton;
    @ViewById(R.id.btn_goods_sort)
    Button btnGoodsSort;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.ll_button)
    LinearLayout llButton;

    private short warehouseId;
    private int fromZoneId;
    private int toZoneId;
    /**
     * Both zone pickers return under the same request code, so this flag records which one was
     * opened and which side the result fills.
     */
    private boolean selectingFromZone;
    /**
     * Starts true, so the first sort click switches to ascending order.
     */
    private boolean sortDesc = true;
    /**
     * One order object is reused for every submission; after the first success it carries the
     * returned recId into later requests.
     */
    private final SupplyOrder supplyOrder = new SupplyOrder();
    /**
     * Refilled in place on each load; the adapter was given this same instance at setup.
     */
    private List<SalesSupplyOrderDetail> downGoodsList = new ArrayList<>();
    private ShelveByTruckListAdapter mAdapter;
    /**
     * 0 means no position is held, which makes the next scan a position lookup.
     */
    private int currentPositionId;
    private String currentPositionNo;
    /**
     * The row whose quantity dialog is open; the dialog's result applies to this row.
     */
    private SalesSupplyOrderDetail currentGoods;

    @AfterViews
    void onInitUI() {
        setTitle(getString(2131821901));
        setHasOptionsMenu(true);
        warehouseId = app.getWarehouseId();
        mGoodsShowMask = app.getInt("goods_info", 18);
        // The position bar and the action buttons stay hidden until a position is scanned and
        // goods are loaded.
        llCurrentPosition.setVisibility(View.GONE);
        llButton.setVisibility(View.GONE);
        rcvShelveList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShelveByTruckListAdapter(getContext(), downGoodsList, 0);
        rcvShelveList.setAdapter(mAdapter);
        // Applies the display preferences at start; the same method runs again when request 18
        // returns.
        onGoodsShowSet();
    }

    @Click(R.id.tv_from_zone)
    void onClickSelectFromZone() {
        selectingFromZone = true;
        SelectZoneActivity_.intent(this).zoneType((byte) 3).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @Click(R.id.tv_to_zone)
    void onClickSelectToZone() {
        selectingFromZone = false;
        SelectZoneActivity_.intent(this).zoneType((byte) 2).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo,
                        @OnActivityResult.Extra("type") byte type, @OnActivityResult.Extra("aisle") String aisle) {
        // A cancelled picker leaves both zones as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (selectingFromZone) {
            fromZoneId = zoneId;
            tvFromZone.setText(zoneNo);
        } else {
            toZoneId = zoneId;
            tvToZone.setText(zoneNo);
        }
        // Goods load only once both zones are set, and changing either zone later reloads the
        // list. The aisle from the latest pick is passed along with the request.
        if (fromZoneId != 0 && toZoneId != 0) {
            LoadingDialog.setLoading(true);
            api().supply().getSupplyGoodsInfo(warehouseId, fromZoneId, toZoneId, null, aisle)
                    .done(this::onSupplyGoodsLoaded);
        }
    }

    private void onSupplyGoodsLoaded(SalesSupplyOrder order) {
        LoadingDialog.setLoading(false);
        // Clearing first means a null order or goods list leaves an empty list, which shows the
        // empty view and hides the buttons.
        downGoodsList.clear();
        if (order != null && order.getGoodsList() != null) {
            downGoodsList.addAll(order.getGoodsList());
        }
        tvEmptyView.setVisibility(downGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
        llButton.setVisibility(downGoodsList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while isDialogShown reports a dialog, so a second scan cannot open
        // another quantity dialog over the first.
        if (barcode == null || isDialogShown()) {
            return;
        }
        // Without loaded goods there is nothing to match, so the user is asked to choose the
        // replenishment zones.
        if (downGoodsList.isEmpty()) {
            showAndSpeak(getString(R.string.shelve_down_f_chose_replenishment_zone));
            return;
        }
        // First stage: with no position held, the barcode is sent as a position number, and the
        // result arrives in onPositionLoaded.
        if (currentPositionId == 0) {
            LoadingDialog.setLoading(true);
            api().position().getPositionByNo(warehouseId, barcode).done(this::onPositionLoaded);
            return;
        }
        // Second stage: only rows taken from the held position count, and barcodes compare
        // ignoring case. The first match in list order wins, so the current sort decides between
        // rows with the same barcode.
        SalesSupplyOrderDetail goods = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getFromPositionId() == currentPositionId && barcode.equalsIgnoreCase(it.getBarcode()))
                .findFirst().orElse(null);
        if (goods == null) {
            showAndSpeak(getString(R.string.goods_not_found));
            return;
        }
        showInputNumDialog(goods);
    }

    private void onPositionLoaded(PositionInfo position) {
        LoadingDialog.setLoading(false);
        // A position is accepted only if some row's source position has its id; a null result
        // fails the same test through the short-circuit.
        boolean inList = position != null && StreamSupport.stream(downGoodsList)
                .anyMatch(it -> it.getFromPositionId() == position.getRecId());
        if (!inList) {
            showAndSpeak(getString(R.string.position_f_not_exist));
            return;
        }
        currentPositionId = position.getRecId();
        currentPositionNo = position.getPositionNo();
        tvCurrentPosition.setText(currentPositionNo);
        llCurrentPosition.setVisibility(View.VISIBLE);
    }

    private void showInputNumDialog(SalesSupplyOrderDetail goods) {
        // Saved so the result callback knows which row the entered quantity belongs to.
        currentGoods = goods;
        GoodsNumDialogActivity.GoodsStockNumInfo numInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(goods, numInfo);
        // Quantity and expectation both start at the pending down count. Stock is passed as
        // available but not enforced in the dialog; onInputGoodsNumResult checks it instead.
        numInfo.setNum(goods.getDownNum());
        numInfo.setExpect(goods.getDownNum());
        numInfo.setAvailable(goods.getStockNum());
        numInfo.setIgnoreAvailable(true);
        // The result comes back under request code 13 to onInputGoodsNumResult.
        DownShelveNumDialogActivity_.createIntentBuilder(this)
                .setGoodsInfo(numInfo)
                .setWarehouseId(warehouseId)
                .setGoodsShowMask(mGoodsShowMask)
                .setExpectStockName("待下架量")
                .setUnitRatio(goods.getUnitRatio())
                .startForResult(13);
    }

    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        // A non-positive quantity or no selected row ends the step without any request.
        if (num <= 0 || currentGoods == null) {
            return;
        }
        // The quantity may exceed the pending count but not the stock. Example: with pending 10
        // and stock 15, an entry of 12 passes and 16 is refused.
        if (num > currentGoods.getStockNum()) {
            showAndSpeak("下架数量不可大于库存量");
            return;
        }
        // Held in a local variable so the callback updates this row even if currentGoods changes
        // before the response arrives.
        SalesSupplyOrderDetail goods = currentGoods;
        supplyOrder.setWarehouseId(warehouseId);
        supplyOrder.setFromZoneId(fromZoneId);
        supplyOrder.setToZoneId(toZoneId);
        SupplyOrderDetail detail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(goods, detail);
        // The detail sends the entered amount as downNum and the row's pending amount as the
        // recommended one.
        detail.setDownNum(num);
        detail.setRecommendDownNum(goods.getDownNum());
        LoadingDialog.setLoading(true);
        api().supply().addSupplyOrderDetailByZone(supplyOrder, detail, packMap)
                .done(id -> onDownSucceeded(goods, num, id));
    }

    private void onDownSucceeded(SalesSupplyOrderDetail goods, int num, Integer id) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.downshelves_success));
        // Later submissions send this id with the same supplyOrder object.
        supplyOrder.setRecId(id);
        // The pending count floors at 0, while stock is simply reduced. With pending 10, stock 15
        // and 12 taken down, pending becomes 0 and stock becomes 3.
        goods.setDownNum(Math.max(goods.getDownNum() - num, 0));
        goods.setStockNum(goods.getStockNum() - num);
        goods.setStatus(true);
        btnSupplyUp.setVisibility(View.VISIBLE);
        // Releasing the position means the next scan must be a position again.
        onPositionCancelClick();
        mAdapter.notifyDataSetChanged();
    }

    @OnActivityResult(30)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        // A zero spec id means there is nothing to apply.
        if (specId == 0) {
            return;
        }
        for (SalesSupplyOrderDetail goods : downGoodsList) {
            // Every row of that spec at the held position takes the returned count as its stock,
            // not just the first match.
            if (goods.getSpecId() == specId && goods.getFromPositionId() == currentPositionId) {
                goods.setStockNum(num);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // The preferences are read again on each call, so changed settings take effect once
        // request 18 returns.
        mGoodsShowMask = app.getInt("goods_info", 18);
        mAdapter.setDisplayOptions(mGoodsShowMask, app.getBoolean("product_key", false), app.getBoolean("show_image", true), false);
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.iv_close)
    public void onPositionCancelClick() {
        // Also called after each successful submission, to release the position.
        currentPositionId = 0;
        currentPositionNo = null;
        llCurrentPosition.setVisibility(View.GONE);
    }

    @Click(R.id.btn_sort)
    public void onSortClick() {
        // The flag is toggled before sorting. Position numbers compare as strings, so ascending
        // order puts A10 before A2.
        sortDesc = !sortDesc;
        Collections.sort(downGoodsList, (g1, g2) -> sortDesc ? g2.getFromPositionNo().compareTo(g1.getFromPositionNo())
                : g1.getFromPositionNo().compareTo(g2.getFromPositionNo()));
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_goods_sort)
    void getSortByGoods() {
        // Collections.sort is stable, so rows of the same spec keep the order the previous
        // position sort gave them.
        Collections.sort(downGoodsList, (g1, g2) -> Integer.compare(g1.getSpecId(), g2.getSpecId()));
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_supply_up)
    void getUpGoodsList() {
        // The up-shelve fragment is built without arguments, so nothing is passed to it from this
        // screen through them.
        getContainer().replaceFragment(UpShelveByTruckFragment_.builder().build(), "UpShelveByTruckFragment", null);
    }
}
