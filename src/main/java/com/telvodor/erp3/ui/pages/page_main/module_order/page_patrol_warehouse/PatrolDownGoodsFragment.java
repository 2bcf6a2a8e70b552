/*
 * Runs the removal step of a shelf replenishment task: the user picks a source zone, scans a
 * source position, then scans goods, enters a quantity and each confirmed row is posted to one
 * shared supply order. The list of pending rows comes either from an order passed in as an
 * argument or from a server fetch. After that it lives in mDownGoodsList, which the list adapter
 * wraps directly, so in-place sorts, inserts and removals show after notifyDataSetChanged.
 * mScanType switches between position mode and goods mode. Every saved row returns the screen to
 * position mode. Once a row is saved, the up-goods button opens the follow-on fragment for the
 * accumulated order, identified by the record id the server returned.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.vo.QcGoodsInfo;
import com.telvodor.erp3.vo.ShelveGoodsListVO;
import com.telvodor.erp3.vo.SmartScanGoods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_supply)
public class PatrolDownGoodsFragment extends BaseGoodsFragment {

    /**
     * Scan mode values for mScanType: a position barcode is expected first, and setCurrentPosition
     * switches to goods mode until a row is saved or cancelled.
     */
    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;
    /**
     * Mark modes passed as-is to markSupplyGoods for the flagged rows, chosen by the third and
     * fourth overflow menu items.
     */
    private static final int SUPPLY_MARK_NOT_NEED = 1;
    private static final int SUPPLY_MARK_LACK = 2;
    /**
     * Permission code checked by onItemLongClick before the fast count screen is opened, including
     * when that screen is opened automatically for rows that need a count.
     */
    public static final String PATROL_WAREHOUSE_SHELVE_QD = "pda_sales_patrol_warehouse_shelve_qd";
    @ViewById(R.id.lv_goods_list)
    ListView lvGoodsList;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.btn_sort)
    Button btnSort;
    @App
    Erp3Application mApp;
    @ViewById(R.id.btn_goods_sort)
    Button btnGoodsSort;
    @ViewById(R.id.tv_from_zone)
    TextView tvFromZone;
    @ViewById(R.id.tv_to_zone)
    TextView tvToZone;
    @ViewById(R.id.empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.tv_supply_up)
    TextView tvSupplyUp;
    /**
     * When set, the row list is this order's goods list instead of a server fetch, zone changes
     * refresh stock for its specs, and the order opened for up-shelving gets status 2.
     */
    @FragmentArg
    SupplyOrder mFixedOrder;

    /**
     * Shared by reference with mAdapter, so every change here must be followed by
     * notifyDataSetChanged on the same adapter.
     */
    List<SalesSupplyOrderDetail> mDownGoodsList;
    /**
     * Next cart seat number to hand out; it starts at 1, advances only when a saved row used it,
     * and once above 1 the source zone can no longer be changed.
     */
    int mCartSeat;
    /**
     * True means the next sort click orders rows by from sort number descending; each click flips
     * it.
     */
    private boolean mIsSortDesc = true;
    private short mWarehouseId;
    private SoundEffectPlayer mSounds;
    /**
     * Id and number of the scanned source position; the number is what rows are matched against
     * and what is sent when asking the server for rows at that position.
     */
    private int mCurrentPositionId;
    private String mCurrentPositionNo;
    private int mScanType;
    public PatrolDownListAdapter mAdapter;
    /**
     * Barcodes that a server search once resolved to exactly one spec; later scans of these
     * barcodes are matched against the list locally instead of searched again.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    /**
     * Row waiting for the quantity dialog result; onInputGoodsNumResult posts it.
     */
    private SalesSupplyOrderDetail mCurrentGoods;
    /**
     * Row opened in the fast count screen; onQcSuccess writes the counted quantity back into it.
     */
    private SalesSupplyOrderDetail mCheckGoods;
    /**
     * Order that every saved row is added to; its record id is filled from the first add's
     * response and is later used to load the order for up-shelving.
     */
    SupplyOrder mSupplyOrder;
    private int mFromZoneId;
    private int mToZoneId;
    /**
     * Distribution number read from app config, shown after the destination zone name and sent
     * with the fetch request.
     */
    String mDistributNo;

    /**
     * Feeds the position picked in the associate dialog into the normal scan entry, as if that
     * position barcode had been scanned.
     */
    private void handlePositionAssociateResult(Bundle result) {
        new DialogRouteContainerFragment().clearContent();
        String position = result.getString("position_associate");

        if (!position.isEmpty()) {
            onScanByNearbyPositionResult(position);
        }
    }

    /**
     * Empty or null input is ignored; anything else goes through onScanBarcode, so the same dialog
     * and empty-list guards apply.
     */
    void onScanByNearbyPositionResult(String barcode) {
        if (StringUtils.isEmpty(barcode)) {
            return;
        }
        //为扫码返回结果
        onScanBarcode(barcode);//扫码入口
    }

    /**
     * Two successive sorts: the first orders by spec id and then from sort number, and the second
     * orders by supply level descending. Collections.sort is stable, so rows with equal supply
     * level keep the spec order from the first pass. Example: levels 3,1,3 on specs 9,4,2 end as
     * spec 2 (3), spec 9 (3), spec 4 (1).
     */
    @Click(R.id.btn_goods_sort)
    public void getSortByGoods() {
        if (mDownGoodsList == null || mDownGoodsList.isEmpty()) {
            return;
        }

        Collections.sort(mDownGoodsList, (o1, o2) -> {
            int i = o1.getSpecId() - o2.getSpecId();
            if (i == 0)
                return o1.getFromSortNo().compareTo(o2.getFromSortNo());
            else
                return i;
        });
        Collections.sort(mDownGoodsList, (o1, o2) -> o2.getSupplyLevel() - o1.getSupplyLevel());
        mAdapter.notifyDataSetChanged();


    }

    /**
     * Restores the persisted zone ids and display settings, starts in position mode with a fresh
     * order and cart seat 1, then loads zone names and, when an order is fixed, its rows.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.title_shelve_patrol_warehouse_shelve));
        setHasOptionsMenu(true);
        mWarehouseId = mApp.getWarehouseId();
        // These config keys are written by onZoneSelected and read again in addSupplyOrderDetail,
        // so the zones stay the same across restarts.
        mToZoneId = mApp.getInt("sales_pick_shelve_to_zone_id", 0);
        mFromZoneId = mApp.getInt("sales_pick_shelve_from_zone_id", 0);
        mDistributNo = mApp.getStringCached("sales_pick_shelve_to_zone_distribute", "");
        mScanType = SCAN_TYPE_POSITION;
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mSounds = SoundEffectPlayer.getInstance(getActivity());
        btnGoodsSort.setVisibility(View.VISIBLE);
        mSupplyOrder = new SupplyOrder();
        mCartSeat = 1;
        // The adapter only exists here if rows were loaded in an earlier view of this fragment
        // instance; otherwise the settings are applied when the adapter is created.
        if (mAdapter != null) {
            onGoodsShowSet();
            mAdapter.setSetting(mGoodsShowMask, mApp.getBoolean("product_key", false)
                    , mApp.getBoolean("show_image", true), mApp.getBoolean("showGoodsTag", false));
        }
        lvGoodsList.setEmptyView(tvEmptyView);
        loadZones();
    }

    /**
     * Reads both zones from the local zone table. Without a known source zone it opens the zone
     * picker and stops, and the rows are loaded after a zone is chosen. A missing destination zone
     * only leaves its name blank.
     */
    private void loadZones() {
        List<NewZone> toZoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mToZoneId)).queryList();
        List<NewZone> fromZoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mFromZoneId)).queryList();
        if (fromZoneList.isEmpty()) {
            onClickSelectFromZone();
            return;
        }
        tvFromZone.setText(getString(R.string.title_from_zone) + fromZoneList.get(0).toString());
        tvToZone.setText(getString(R.string.hint_dest_zone) + (toZoneList.isEmpty() ? "" : toZoneList.get(0).toString()) +
                (StringUtils.isEmpty(mDistributNo) ? "" : ("(" + mDistributNo + ")")));
        tvCurrentPosition.setText(getString(R.string.hint_auto_warehouse));
        fetchExistSupplyOrder();
    }

    /**
     * Loads the full saved order by the record id set in onSupplyOrderDetailAdded; the button is
     * made visible there, after the first row is saved.
     */
    @Click(R.id.tv_supply_up)
    void getUpGoodsList() {
        LoadingDialog.setLoading(true);
        api().sales().getSupplyOrder(mSupplyOrder.getRecId())
                .done(supplyOrder -> openUpGoodsFragment(supplyOrder));
    }

    /**
     * Turns the loading indicator off before checking the result, so a null response just returns
     * to the list. Otherwise this fragment is replaced in its container by the up-goods fragment
     * built with the loaded order.
     */
    private void openUpGoodsFragment(SalesSupplyOrder supplyOrder) {
        LoadingDialog.setLoading(false);
        if (supplyOrder == null) {
            return;
        }
        if (mFixedOrder != null) {
            supplyOrder.setStatus(2);
        }
        PatrolUpGoodsFragment_.PatrolUpGoodsFragmentBuilder builder = PatrolUpGoodsFragment_.builder();
        builder.withOrder(supplyOrder);
        PatrolUpGoodsFragment fragment = builder.build();
        getContainer().replaceFragment(fragment);
    }

    /**
     * Runs when the display settings screen returns and after each new adapter is created. It
     * re-reads the mask and flags, falling back to 18 for the mask when none is stored.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            setBatchAndExpireFlag(mApp,mAdapter);
            mAdapter.setSetting(mGoodsShowMask, mApp.getBoolean("product_key", false)
                    , mApp.getBoolean("show_image", true), mApp.getBoolean("showGoodsTag", false));
        }
    }

    /**
     * Asks the server for rows to replenish between the current source and destination zones. A
     * failure empties the list and adapter, while a success replaces both.
     */
    private void fetchSupplyGoodsInfo() {

        LoadingDialog.setLoading(true);
        api().sales().fetchSupplyOrder(mApp.getWarehouseId(), mFromZoneId, mToZoneId, "", mDistributNo)
                .done(supplyOrder -> showFetchedOrder(supplyOrder))
                .fail(requestError -> clearSupplyGoods(requestError));
    }


    /**
     * Empties the existing list and adapter in place rather than replacing them, so the adapter
     * stays bound to mDownGoodsList.
     */
    private void clearSupplyGoods(RequestError requestError) {
        if (mDownGoodsList != null) {
            mDownGoodsList.clear();
        }
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * An empty or null result only changes the empty view text and keeps whatever was shown
     * before. A non-empty result builds a new adapter around the server's list object.
     */
    private void showFetchedOrder(SalesSupplyOrder salesSupplyOrders) {

        LoadingDialog.setLoading(false);
        if (salesSupplyOrders == null || salesSupplyOrders.getGoodsList().size() <= 0) {
            tvEmptyView.setText(getString(2131821930));
        } else {
            mDownGoodsList = salesSupplyOrders.getGoodsList();
            mAdapter = new PatrolDownListAdapter(mDownGoodsList);
            onGoodsShowSet();
            lvGoodsList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            tvEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Zone changes are refused once a row has taken cart seat 1 and moved the counter on, so all
     * rows on one cart share a source zone.
     */
    @Click({R.id.tv_from_zone})
    void onClickSelectFromZone() {
        if (mCartSeat > 1) {
            return;
        }
        SelectZoneActivity_.intentBuilder(this).zoneType((byte) 3).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * Ignores cancel, zone id 0 and re-selection of the current zone. A new zone is persisted and
     * shown. With a fixed order, stock for the same specs is re-requested for the new zone, while
     * fetchExistSupplyOrder rebinds the list to the fixed order right away; the later refresh
     * response then refills that rebound list in place.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId,
                        @OnActivityResult.Extra("zone_no") String zoneNo, @OnActivityResult.Extra("type") byte zoneType) {

        if (resultCode == Activity.RESULT_OK && (zoneId != 0)) {
            if (zoneId == mFromZoneId) {
                return;
            }
            mApp.putConfig("sales_pick_shelve_from_zone_id", zoneId);
            mFromZoneId = zoneId;
            tvFromZone.setText(getString(R.string.title_from_zone) + zoneNo);
            if (mFixedOrder != null) {
                // Uses the rows on screen when loaded, else the fixed order's rows. Example: rows
                // for specs 12, 12 and 30 send [12, 12, 30].
                List<Integer> caseSpecList = StreamSupport.stream(mDownGoodsList != null ? mDownGoodsList : mFixedOrder.getGoodsList()).map(SalesSupplyOrderDetail::getSpecId).collect(Collectors.toList());
                LoadingDialog.setLoading(true);
                api().sales().refreshSupplyGoods(mWarehouseId, mFromZoneId, mToZoneId, caseSpecList)
                        .done(salesSupplyOrder -> refreshGoodsFromOrder(salesSupplyOrder));
            }

            llCurrentPosition.setVisibility(View.VISIBLE);
            tvCurrentPosition.setText(getString(R.string.hint_auto_warehouse));
            fetchExistSupplyOrder();
        }
    }

    /**
     * An empty refresh speaks a warning and keeps the current rows. Otherwise the list contents
     * are swapped in place and handed to the adapter again.
     */
    private void refreshGoodsFromOrder(SupplyOrder salesSupplyOrder)
    {
        LoadingDialog.setLoading(false);
        if(salesSupplyOrder.getGoodsList() == null || salesSupplyOrder.getGoodsList().size()==0){
            showAndSpeak(getString(R.string.msg_shelve_pack_goods_empty));
            return;
        }
        mDownGoodsList.clear();
        mDownGoodsList.addAll(salesSupplyOrder.getGoodsList());
        mAdapter.setData(mDownGoodsList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Without a fixed order nothing is loaded here, and rows only arrive through the fetch menu
     * item. With one, a new adapter wraps the order's own goods list.
     */
    private void fetchExistSupplyOrder()
    {
        if (mFixedOrder == null) {
            return;
        }
        mDownGoodsList = mFixedOrder.getGoodsList();
        mAdapter = new PatrolDownListAdapter(mDownGoodsList);
        onGoodsShowSet();
        lvGoodsList.setAdapter(mAdapter);
        tvEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_supply_down, menu);
        // Overflow items use Menu.FIRST offsets that onOptionsItemSelected matches: display
        // settings, position association, mark as not needed and mark as lacking.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, getString(R.string.title_set_goods_show))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);//设置
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, getString(R.string.title_down_without_position))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);//关联货隔
        menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE, getString(R.string.title_not_need_supply))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);//无需补货
        menu.add(Menu.NONE, Menu.FIRST + 3, Menu.NONE, getString(R.string.title_lack_num))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);//欠货

        // The fetch item from the menu resource is hidden whenever the supply_order_size config
        // parses to a nonzero value.
        if (mApp.getIntParsed("supply_order_size", 0) != 0) {
            menu.findItem(R.id.menu_fetch_order).setVisible(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == Menu.FIRST) {
            GoodsShowSettingActivity_.intent(this).showProduct(true).showImage(true).showGoodsTag(true)
                    .showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (itemId == Menu.FIRST + 1) {
            // Position association only makes sense before a position is chosen, so it is ignored
            // in goods mode.
            if (mScanType != SCAN_TYPE_GOODS) {
                new PositionAssociateDialog().show().done(bundle -> handlePositionAssociateResult(bundle));
            }
        } else if (itemId == Menu.FIRST + 2) {
            notToSupply(SUPPLY_MARK_NOT_NEED);
        } else if (itemId == Menu.FIRST + 3) {
            notToSupply(SUPPLY_MARK_LACK);
        } else if (itemId == R.id.menu_fetch_order) {
            fetchSupplyGoodsInfo();
        }
        return true;
    }

    /**
     * Flips the direction on each click and reorders rows by from sort number. The button text is
     * switched to the other direction's label after sorting.
     */
    @Click(R.id.btn_sort)
    public void onSortClick() {
        if (mDownGoodsList == null || mDownGoodsList.isEmpty()) {
            return;
        }
        if (mIsSortDesc) {
            mIsSortDesc = false;
            btnSort.setText(getString(R.string.sort_desc));
            Collections.sort(mDownGoodsList, (o1, o2) -> o2.getFromSortNo().compareTo(o1.getFromSortNo()));
        } else {
            mIsSortDesc = true;
            btnSort.setText(getString(R.string.sort_asc));
            Collections.sort(mDownGoodsList, (o1, o2) -> o1.getFromSortNo().compareTo(o2.getFromSortNo()));
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns to position mode and clears the position id. The next scan is treated as a position
     * again.
     */
    @Click(R.id.btn_cancel)
    public void onPositionCancelClick() {
        mScanType = SCAN_TYPE_POSITION;
        llCurrentPosition.setVisibility(View.GONE);
        mCurrentPositionId = 0;
    }

    /**
     * Matches the barcode case-insensitively against the trimmed position number of each row,
     * which onScanBarcode copies from the from position. Matches set the current position from the
     * first matching row and offer a chooser. With no match, the server looks the position up, and
     * it must belong to the source zone.
     */
    private void scanPosition(final String barcode) {
        final List<SalesSupplyOrderDetail> detailList = StreamSupport.stream(mDownGoodsList).filter(detail -> detail.getPositionNo().trim().equalsIgnoreCase(barcode)).collect(Collectors.toList());
        if (!detailList.isEmpty()) {
            setCurrentPosition(detailList.get(0).getFromPositionId(), barcode);
            //重复处理
            Set<Integer> checkSpecId = new HashSet<>();
            for (SalesSupplyOrderDetail supplyOrderDetail : detailList) {
                checkSpecId.add(supplyOrderDetail.getSpecId());
            }
            // Merges matching rows per spec into new objects whose stock is the sum. Example: rows
            // A(spec 5, stock 3), B(spec 7, stock 2), C(spec 5, stock 4) become B removed and
            // re-added as a copy, giving [spec 5 stock 7, spec 7 stock 2]. The i-- after each
            // removal keeps the loop from skipping the next row.
            for (Integer specId : checkSpecId) {
                SalesSupplyOrderDetail detail = new SalesSupplyOrderDetail();
                boolean businessFlag = true;
                for (int i = 0; i < detailList.size(); i++) {
                    SalesSupplyOrderDetail salesSupplyOrderDetail = detailList.get(i);
                    if (salesSupplyOrderDetail.getSpecId() == specId) {
                        if (businessFlag) {
                            businessFlag = false;
                            ObjectConverter.copyProperties(salesSupplyOrderDetail, detail);
                        }else {
                            int newStockNum = detail.getStockNum() + salesSupplyOrderDetail.getStockNum();
                            detail.setStockNum(newStockNum);
                        }
                        detailList.remove(i);
                        i--;
                        continue;
                    }
                }
                detailList.add(detail);
            }
            new MultipleGoodsChooseDialog()
                    .show(detailList, mGoodsShowMask, mWarehouseId)
                    .done(bundle -> getNeedShelveGoods(bundle));
            return;
        }

        LoadingDialog.setLoading(true);
        api().base().getPositionByNo(mWarehouseId, barcode)
                .done(positionInfo -> onPositionInfoFetched(positionInfo));
    }

    /**
     * Reads the chooser's result. Smart scan results, when present and non-empty, take priority
     * over the plain shelve goods list; if neither has entries nothing happens.
     */
    private void getNeedShelveGoods(Bundle bundle){
        ShelveGoodsListVO shelveGoodsList = (ShelveGoodsListVO) bundle.getSerializable("shelve_goods_list");
        SmartScanGoods smartScanGoods = (SmartScanGoods) bundle
                .getSerializable("smart_scan_goods_list");
        String packNo = bundle.getString("pack_no");
        String barcode = bundle.getString("barcode");
        //需过滤下界面上的规格
        if (smartScanGoods != null && smartScanGoods.getSmartScanList() != null && smartScanGoods.getSmartScanList().size() != 0) {
            // A barcode that resolved to exactly one spec is remembered before filtering, so later
            // scans of it can be matched locally.
            if (smartScanGoods.getSmartScanList().size() == 1) {
                if (!mOneToOneBarcodeSet.contains(barcode)) {
                    mOneToOneBarcodeSet.add(barcode);//标记已进行单配单
                }
            }

            // Walks backwards so removing an entry does not shift the ones still to be checked. It
            // drops specs that have no row on screen.
            for (int i = smartScanGoods.getSmartScanList().size() - 1; i >= 0; --i) {
                int specId = smartScanGoods.getSmartScanList().get(i).getTargetId();
                long num = StreamSupport.stream(mDownGoodsList).filter(goods -> goods.getSpecId() == specId).count();
                if (num == 0) {
                    smartScanGoods.getSmartScanList().remove(i);//界面无该商品则需要过滤掉
                }
            }
            if (smartScanGoods.getSmartScanList().size() == 0) {
                showAndSpeak(getStringRes(R.string.msg_wrong_goods));
                return;
            }

            // One remaining spec goes straight on. Several open a product chooser, and the picked
            // spec id is mapped back to its smart entry by target id.
            if (smartScanGoods.getSmartScanList().size() == 1) {
                solveOneBarcodeMultiGoods(shelveGoodsList.getShelveGoodsList(), smartScanGoods.getSmartScanList().get(0), barcode);
            } else {
                List<GoodsInfo> goodsList = StreamSupport.stream(smartScanGoods.getSmartScanList()).map(smartGoodsInfoEx -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(smartGoodsInfoEx, goodsInfo);
                    goodsInfo.setSpecId(smartGoodsInfoEx.getTargetId());
                    return goodsInfo;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), goodsList);
                multiProductDialog.setSelectListener(specId -> {
                    SmartGoodsInfoEx goodsInfo = StreamSupport.stream(smartScanGoods.getSmartScanList()).filter(goodsInfoEx -> goodsInfoEx.getTargetId() == specId).findFirst().orElse(null);
                    solveOneBarcodeMultiGoods(shelveGoodsList.getShelveGoodsList(), goodsInfo, barcode);
                });
                multiProductDialog.show2();
            }
        }else if (shelveGoodsList != null && shelveGoodsList.getShelveGoodsList() != null && shelveGoodsList.getShelveGoodsList().size() != 0) {
            solveActivityResult(shelveGoodsList, packNo);
        }

    }

    /**
     * For one row, or for the row picked from several, it first calls checkSupplyGoods and only on
     * success routes every screen row of that spec on. The row's down number is passed as the
     * preset quantity and the pack number as the barcode.
     */
    private void solveActivityResult(ShelveGoodsListVO shelveGoodsList, String packNo){
        if (shelveGoodsList.getShelveGoodsList().size() == 1) {
            SalesSupplyOrderDetail goods = shelveGoodsList.getShelveGoodsList().get(0);
            int specId = goods.getSpecId();
            LoadingDialog.setLoading(true);
            api().sales().checkSupplyGoods(mWarehouseId, mToZoneId, specId, false)
                    .done(stockRuleResult -> {
                        LoadingDialog.setLoading(false);
                        scanGoodsBarcode(StreamSupport.stream(mDownGoodsList).filter(detail -> detail.getSpecId() == specId).collect(Collectors.toList()), packNo, goods.getDownNum());

                    });
        } else {
            List<GoodsInfo> goodsList = StreamSupport.stream(shelveGoodsList.getShelveGoodsList()).map(salesSupplyOrderDetail -> {
                GoodsInfo goodsInfo = new GoodsInfo();
                ObjectConverter.copyProperties(salesSupplyOrderDetail, goodsInfo);
                return goodsInfo;
            }).collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), goodsList);
            multiProductDialog.setSelectListener(specId -> {
                SalesSupplyOrderDetail goods = StreamSupport.stream(shelveGoodsList.getShelveGoodsList()).filter(orderDetail -> orderDetail.getSpecId() == specId).findFirst().orElse(null);
                LoadingDialog.setLoading(true);
                api().sales().checkSupplyGoods(mWarehouseId, mToZoneId, specId, false)
                        .done(stockRuleResult -> {

                            LoadingDialog.setLoading(false);
                            scanGoodsBarcode(StreamSupport.stream(mDownGoodsList).filter(detail -> detail.getSpecId() == specId).collect(Collectors.toList()), packNo, goods.getDownNum());

                        });
            });
            multiProductDialog.show2();
        }


    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Collects spec ids of rows toggled on by a tap. Nothing is sent when the list is empty or no
     * row is flagged. On success those rows are removed locally.
     */
    private void notToSupply(final int markMode) {
        if (mDownGoodsList == null || mDownGoodsList.size() == 0) {
            return;
        }
        final List<Integer> ids = new ArrayList<>();
        StreamSupport.stream(mDownGoodsList).filter(detail -> detail.isFlag()).forEach(detail -> ids.add(detail.getSpecId()));
        if (ids.size() <= 0) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().sales().markSupplyGoods(mWarehouseId, mToZoneId, ids, markMode).done(aVoid -> removeFlaggedGoods(aVoid));
    }

    /**
     * Removes flagged rows by object and steps the index back to recheck the slot that shifted in.
     * Example: flags on indexes 1 and 2 of four rows leave the rows that were at 0 and 3.
     */
    private void removeFlaggedGoods(final Void aVoid) {
        LoadingDialog.setLoading(false);
        for (int i = 0; i < mDownGoodsList.size(); ++i) {
            SalesSupplyOrderDetail supplyOrderDetail = mDownGoodsList.get(i);
            if (supplyOrderDetail.isFlag()) {
                mDownGoodsList.remove(supplyOrderDetail);//进行删除
                i--;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A position from another zone is only announced. The mode stays as position, so the user can
     * scan again.
     */
    private void onPositionInfoFetched(final PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        if (positionInfo.getZoneId() != mFromZoneId) {
            showAndSpeak(getString(R.string.msg_wrong_from_zone));
        } else {
            setCurrentPosition(positionInfo.getRecId(), positionInfo.getPositionNo());
        }
    }

    /**
     * Switches to goods mode and records the position, so later goods scans are narrowed to rows
     * whose position number equals this one.
     */
    private void setCurrentPosition(final int positionId, final String positionNo) {
        mScanType = SCAN_TYPE_GOODS;
        mSounds.playSound(1);
        llCurrentPosition.setVisibility(View.VISIBLE);
        mCurrentPositionId = positionId;//当前货位指向下架（从）货位
        mCurrentPositionNo = positionNo;
        tvCurrentPosition.setText(getString(R.string.title_current_position, positionNo));
    }

    /**
     * Looks the barcode up locally only when it is in the one-to-one set. Otherwise it asks the
     * server what it may be. Local matches are reduced to one row per spec, and several specs open
     * a product chooser.
     */
    private void scanGoodsBarcode(final String barcode) {
        final List<SalesSupplyOrderDetail> detailList = StreamSupport.stream(mDownGoodsList)
                .filter(detail -> matchesOneToOneBarcode(barcode, detail)).collect(Collectors.toList());

        if (detailList == null || detailList.size() == 0) {
            LoadingDialog.setLoading(true);
            api().goods().searchGoodsByBarcode(mWarehouseId, barcode, (byte) 3, (byte) 0).done(smartGoodsInfoEx
                    -> handleBarcodeSearchResult(barcode, smartGoodsInfoEx));
            return;
        }
        distinctListBySpecId(detailList);
        if (detailList.size() == 1) {
            LoadingDialog.setLoading(true);
            api().sales().checkSupplyGoods(mWarehouseId, mToZoneId, detailList.get(0).getSpecId(), false)
                    .done(stockRuleResult -> scanFirstMatchedGoods(detailList, stockRuleResult));
        } else {
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(detailList).map(detail -> {
                GoodsInfo goodsInfo = new GoodsInfo();
                ObjectConverter.copyProperties(detail, goodsInfo);
                return goodsInfo;
            }).collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(specId -> loadStockThenScan(specId));
            multiProductDialog.show2();
        }


    }

    /**
     * After the spec check succeeds, it reselects all screen rows of the first matched spec, not
     * just the deduplicated one. No barcode and no preset quantity are passed.
     */
    private void scanFirstMatchedGoods(final List<SalesSupplyOrderDetail> detailList, final Void aVoid) {
        LoadingDialog.setLoading(false);
        scanGoodsBarcode(StreamSupport.stream(mDownGoodsList).filter(detail -> detail.getSpecId() == detailList.get(0).getSpecId()).collect(Collectors.toList()), null, 0);
    }

    /**
     * Same check-then-route path as a single match, for the spec picked in the product chooser.
     */
    private void loadStockThenScan(int specId) {
        LoadingDialog.setLoading(true);
        api().sales().checkSupplyGoods(mWarehouseId, mToZoneId, specId, false)
                .done(aVoid -> scanGoodsBySpec(specId, aVoid));
    }

    private void scanGoodsBySpec(final int specId, final Void aVoid) {
        LoadingDialog.setLoading(false);
        scanGoodsBarcode(StreamSupport.stream(mDownGoodsList).filter(detail -> detail.getSpecId() == specId).collect(Collectors.toList()), null, 0);
    }

    /**
     * Filters the server's candidate specs like getNeedShelveGoods does. An empty response returns
     * silently, while candidates none of which are on screen are announced as wrong goods.
     */
    private void handleBarcodeSearchResult(final String barcode, final List<SmartGoodsInfoEx> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        if (goodsList.size() == 1) {
            if (!mOneToOneBarcodeSet.contains(barcode)) {
                mOneToOneBarcodeSet.add(barcode);//标记已进行单配单
            }
        }

        for (int i = goodsList.size() - 1; i >= 0; --i) {
            int specId = goodsList.get(i).getTargetId();
            long num = StreamSupport.stream(mDownGoodsList).filter(goods -> goods.getSpecId() == specId).count();
            if (num == 0) {
                goodsList.remove(i);//界面无该商品则需要过滤掉
            }
        }
        if (goodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.msg_wrong_goods));
            return;
        }

        if (goodsList.size() == 1) {
            solveSmartScanGoods(barcode, goodsList.get(0));
            return;
        }


        List<GoodsInfo> goodsInfoList = StreamSupport.stream(goodsList).map(detail -> {
            GoodsInfo goodsInfo = new GoodsInfo();
            ObjectConverter.copyProperties(detail, goodsInfo);
            goodsInfo.setSpecId(detail.getTargetId());
            return goodsInfo;
        }).collect(Collectors.toList());

        multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), goodsInfoList);
        multiProductDialog.setSelectListener(specId -> {
            SmartGoodsInfoEx goodsInfo = StreamSupport.stream(goodsList).filter(goodsInfoEx -> goodsInfoEx.getTargetId() == specId).findFirst().orElse(null);
            solveSmartScanGoods(barcode, goodsInfo);
        });
        multiProductDialog.show2();
    }

    /**
     * Copies the smart result into a SmartGoodsInfo keyed by its target id. A false result means
     * the spec has no row still pending, which is announced.
     */
    private void solveSmartScanGoods(String barcode, SmartGoodsInfoEx goodsInfo) {
        SmartGoodsInfo ai = new SmartGoodsInfo();
        ObjectConverter.copyProperties(goodsInfo, ai);
        ai.setSpecId(goodsInfo.getTargetId());
        if (!scanGoodsBarcode(ai, barcode)) {
            showAndSpeak(getString(R.string.msg_shelve_pack_goods_empty));
        }
    }

    /**
     * Works on the chooser's row rather than a screen row. It overwrites that row's stock with the
     * scanned stock and sets its down number by scan type. Type 1 keeps the barcode and uses the
     * contained count, type 4 uses the count but drops the barcode, and any other type drops both,
     * giving a preset of 0.
     */
    private void solveOneBarcodeMultiGoods(List<SalesSupplyOrderDetail> orderList, SmartGoodsInfoEx goodsInfo, String barcode) {
        int stockNum = goodsInfo.getStockNum();
        int specId = goodsInfo.getTargetId();
        SalesSupplyOrderDetail orderDetail = StreamSupport.stream(orderList).filter(detail -> detail.getSpecId() == specId).findAny().orElse(null);
        if (orderDetail == null) {
            showAndSpeak(getString(R.string.msg_wrong_goods));
            return;
        }
        orderDetail.setStockNum(stockNum);
        List<SalesSupplyOrderDetail> detailList = new ArrayList<>();
        detailList.add(orderDetail);
        switch (goodsInfo.getScanType()) {
            case 1:
                orderDetail.setDownNum(goodsInfo.getContainNum());
                break;
            case 4:
                barcode = null;
                orderDetail.setDownNum(goodsInfo.getContainNum());
                break;
            default:
                barcode = null;
                orderDetail.setDownNum(0);
                break;
        }
        ShelveGoodsListVO shelveGoodsListVO = new ShelveGoodsListVO();
        shelveGoodsListVO.setShelveGoodsList(detailList);
        solveActivityResult(shelveGoodsListVO, barcode);
    }

    /**
     * Only rows whose status is still false are considered, so specs already saved in this session
     * are not offered again. It returns true as soon as the check request is sent.
     */
    private boolean scanGoodsBarcode(SmartGoodsInfo goodsInfo, String barcode) {
        final int specId = goodsInfo.getSpecId();
        final List<SalesSupplyOrderDetail> detailList = StreamSupport.stream(mDownGoodsList).filter(detail -> detail.getSpecId() == specId && !detail.getStatus())
                .collect(Collectors.toList());
        if (detailList == null || detailList.size() == 0) {
            return false;
        }
        LoadingDialog.setLoading(true);
        api().sales().checkSupplyGoods(mWarehouseId, mToZoneId, specId, false)
                .done(stockRuleResult -> scanGoodsAfterSmartInfo(goodsInfo, barcode, detailList, stockRuleResult));
        return true;
    }

    private void scanGoodsAfterSmartInfo(final SmartGoodsInfo goodsInfo, String barcode, final List<SalesSupplyOrderDetail> detailList, final Void aVoid) {
        LoadingDialog.setLoading(false);
        // Same scan-type rule as solveOneBarcodeMultiGoods: only type 1 passes the barcode on, and
        // types 1 and 4 preset the contained count.
        switch (goodsInfo.getScanType()) {
            case 1:
                scanGoodsBarcode(detailList, barcode, goodsInfo.getContainNum());
                break;
            case 4:
                scanGoodsBarcode(detailList, null, goodsInfo.getContainNum());
                break;
            default:
                scanGoodsBarcode(detailList, null, 0);
                break;
        }
    }

    /**
     * Narrows the spec's rows to those at the current position. Several rows open a chooser, one
     * row goes straight to the quantity dialog, and none asks the server for the spec's rows at
     * that position. goodsList must not be empty, since its first row gives the spec id.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> goodsList, String barcode, int containNum) {
        List<SalesSupplyOrderDetail> atCurrent = new ArrayList<>();
        if (StreamSupport.stream(goodsList).anyMatch(detail -> isAtCurrentPosition(detail))) {
            atCurrent = StreamSupport.stream(goodsList).filter(detail -> isAtCurrentPositionNo(detail)).collect(Collectors.toList());
        }

        if (atCurrent.size() > 1) {
            showSelectGoodsDialog(atCurrent, barcode, containNum, false);
        } else if (atCurrent.size() == 1) {
            showInputNumDialog(atCurrent.get(0), barcode, containNum);
        } else {
            addDownGoods(goodsList.get(0).getSpecId(), barcode, containNum);
        }
    }

    /**
     * equalsIgnoreCase returns false for a null argument, so before any position is set no row
     * counts as being at the current position.
     */
    private boolean isAtCurrentPositionNo(SalesSupplyOrderDetail goods) {
        return goods.getPositionNo().equalsIgnoreCase(mCurrentPositionNo);
    }

    /**
     * Both conditions are needed: a barcode equal to the row's barcode only counts once a server
     * search has tied it to a single spec.
     */
    private boolean matchesOneToOneBarcode(String barcode, SalesSupplyOrderDetail detail) {
        return detail.getBarcode().equalsIgnoreCase(barcode) && mOneToOneBarcodeSet.contains(barcode);
    }

    private boolean isAtCurrentPosition(SalesSupplyOrderDetail detail) {
        return detail.getPositionNo().equalsIgnoreCase(mCurrentPositionNo);
    }

    /**
     * Asks the server for down rows of this spec at the current position number, within the chosen
     * zones.
     */
    private void addDownGoods(int specId, String barcode, int containNum) {

        LoadingDialog.setLoading(true);
        api().sales().getPositionDownGoods(mWarehouseId, mFromZoneId, mToZoneId, specId, mCurrentPositionNo, false)
                .done(salesSupplyOrderDetails -> onDownGoodsFetched(barcode, containNum, salesSupplyOrderDetails));
    }

    /**
     * Exactly one row is inserted at the top and announced with the current cart seat, and
     * position mode is restored. A row flagged as needing a count opens the fast count screen at
     * index 0; otherwise the quantity dialog opens. Any other count goes to a chooser flagged as
     * new rows.
     */
    private void onDownGoodsFetched(String barcode, int containNum, List<SalesSupplyOrderDetail> goodsInfoEx) {

        LoadingDialog.setLoading(false);
        if (goodsInfoEx.size() == 1) {
            showAndSpeak(getString(R.string.msg_first_cart_seat, mCartSeat));
            SalesSupplyOrderDetail newDetail = goodsInfoEx.get(0);
            newDetail.setFromPositionId(newDetail.getFromPositionId());
            newDetail.setFromPositionNo(mCurrentPositionNo);
            mDownGoodsList.add(0, newDetail);
            mAdapter.notifyDataSetChanged();
            llCurrentPosition.setVisibility(View.GONE);//取消货位提示
            mCurrentPositionId = 0;
            mScanType = SCAN_TYPE_POSITION;
            if (goodsInfoEx.get(0).isNeedPd()) {
                onItemLongClick(0);//跳转qd
            } else {
                showInputNumDialog(mDownGoodsList.get(0), barcode, containNum);
            }
        } else {
            showSelectGoodsDialog(goodsInfoEx, barcode, containNum, true);
        }
    }


    /**
     * Does nothing while another dialog is showing, so repeated scans cannot stack choosers.
     */
    private void showSelectGoodsDialog(final List<SalesSupplyOrderDetail> goodsInfoList, final String barcode, final int containNum, final boolean isNewGoods) {
        if (isDialogShown()) {
            return;
        }
        showDialog(() -> buildSelectGoodsDialog(goodsInfoList, isNewGoods, barcode, containNum));
    }

    private Dialog buildSelectGoodsDialog(final List<SalesSupplyOrderDetail> goodsInfoList, final boolean isNewGoods, final String barcode, final int containNum) {
        final SelectGoodsByBatchExpireAdapter selectAdapter = new SelectGoodsByBatchExpireAdapter(goodsInfoList, this, mGoodsShowMask, mApp.getBoolean("product_key", false));

        return new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.title_choose_one_of_them))
                .setAdapter(selectAdapter, (dialog, which) -> onSelectGoodsDialogClick(isNewGoods, goodsInfoList, barcode, containNum, dialog, which))
                .create();
    }

    /**
     * New rows are inserted at the top and handled like a single server result. An existing row is
     * scrolled to, its cart seat is announced, and the quantity dialog is preset with its own down
     * number instead of the contained count.
     */
    private void onSelectGoodsDialogClick(final boolean isNewGoods, final List<SalesSupplyOrderDetail> goodsInfoList, final String barcode, final int containNum, final DialogInterface dialog, final int which) {
        dismissDialog();
        if (isNewGoods) {
            showAndSpeak(getString(R.string.msg_first_cart_seat, mCartSeat));
            SalesSupplyOrderDetail newDetail = goodsInfoList.get(which);
            mDownGoodsList.add(0, newDetail);
            mAdapter.notifyDataSetChanged();
            llCurrentPosition.setVisibility(View.GONE);
            mCurrentPositionId = 0;
            mScanType = SCAN_TYPE_POSITION;
            if (goodsInfoList.get(which).isNeedPd()) {
                onItemLongClick(0);
            } else {
                showInputNumDialog(mDownGoodsList.get(0), barcode, containNum);
            }
        } else {
            SalesSupplyOrderDetail selectedDetail = goodsInfoList.get(which);
            refreshList(selectedDetail);
            setmCartSeat(selectedDetail);
            showInputNumDialog(selectedDetail, barcode, selectedDetail.getDownNum());
        }
    }

    protected void refreshList(SalesSupplyOrderDetail item) {
        mAdapter.notifyDataSetChanged();
        if (item != null) {
            scrollToGoods(item);
        }
    }

    /**
     * indexOf relies on the row's equals. A row not in the adapter's data gives -1.
     */
    private void scrollToGoods(SalesSupplyOrderDetail info) {
        int pos = mAdapter.getData().indexOf(info);
        lvGoodsList.smoothScrollToPosition(pos);
    }

    /**
     * Only announces a seat and changes no counter: the seat of a saved row with the same spec and
     * destination position, or else the next free seat.
     */
    private void setmCartSeat(SalesSupplyOrderDetail newInfo) {

        SalesSupplyOrderDetail item = checkSameGoods(newInfo);
        if (item == null) {
            showAndSpeak(getString(R.string.msg_first_cart_seat, mCartSeat));
        } else {
            showAndSpeak(getString(R.string.msg_first_cart_seat, item.getCartSeat()));
        }
    }

    /**
     * A match is a row already saved (status true) with the same spec and destination position id;
     * addSupplyOrderDetail puts such rows in the same cart seat.
     */
    private SalesSupplyOrderDetail checkSameGoods(SalesSupplyOrderDetail newInfo) {

        SalesSupplyOrderDetail item = StreamSupport.stream(mDownGoodsList)
                .filter(o -> o.getStatus() && newInfo.getSpecId()== o.getSpecId()
                        && newInfo.getToPositionId() == o.getToPositionId()).findAny().orElse(null);
        return item;
    }

    /**
     * Presets the quantity to the contained count when positive, else the row's down number, and
     * shows the down number as expected. The upper bound is switched off, so the stock limit is
     * enforced only in addSupplyOrderDetail. Request code 13 pairs with onInputGoodsNumResult.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail detail, String barcode, int containNum) {
        mCurrentGoods = detail;
        GoodsNumDialogActivity.GoodsStockNumInfo goodsInFoEx = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(mCurrentGoods, goodsInFoEx);
        goodsInFoEx.setNum(containNum > 0 ? containNum : detail.getDownNum());
        goodsInFoEx.setExpect(detail.getDownNum());

        goodsInFoEx.setAvailable(detail.getStockNum());
        goodsInFoEx.setIgnoreAvailable(true);//不处理上限，不用最大数量
        DownShelveNumDialogActivity_.createIntentBuilder(this).setGoodsInfo(goodsInFoEx).setWarehouseId(mWarehouseId).setGoodsShowMask(mGoodsShowMask)
                .setSourceFunctionName(getString(R.string.title_down_to_shortage_pos)).setUnitRatio(mCurrentGoods.getUnitRatio()).startForResult(13);
    }

    /**
     * A quantity of 0 or below, or no pending row, is dropped without a message.
     */
    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") final int num,
                               @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        if (num > 0 && mCurrentGoods != null) {
            addSupplyOrderDetail(mCurrentGoods, num, packMap);
        }
    }

    /**
     * Refuses a quantity above the row's stock. The order's zones are taken from config, which
     * onZoneSelected keeps equal to the chosen zones. Example: if a saved row with the same spec
     * and destination already has seat 2, this row gets seat 2 and the counter is left unchanged.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail detail, final int num, Map<String, Integer> packMap) {
        if (num == 0) {
            showAndSpeak(getString(R.string.msg_supply_num_cannot_zero));
            return;
        }
        if (num > detail.getStockNum()) {
            showAndSpeak(getString(R.string.msg_supply_num_more_stock));
            return;
        }
        mSupplyOrder.setWarehouseId(mWarehouseId);
        mSupplyOrder.setToZoneId(mApp.getInt("sales_pick_shelve_to_zone_id", 0));
        mSupplyOrder.setFromZoneId(mApp.getInt("sales_pick_shelve_from_zone_id", 0));

        SalesSupplyOrderDetail item = checkSameGoods(detail);
        if (item == null) {
            detail.setCartSeat(mCartSeat);
        } else {
            detail.setCartSeat(item.getCartSeat());
        }

        SupplyOrderDetail orderDetail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(detail, orderDetail);
        // The entered quantity is sent as the down number, and the row's own down number is kept
        // alongside as the recommended value.
        orderDetail.setDownNum(num);//应补
        orderDetail.setRecommendDownNum(detail.getDownNum());

        LoadingDialog.setLoading(true);
        api().sales().addSupplyOrderDetail(mSupplyOrder, orderDetail, packMap).done(recId -> {
            onSupplyOrderDetailAdded(detail, num, recId);
        });
    }

    /**
     * The down number is reduced and never goes below zero; example: 5 expected with 8 entered
     * leaves 0. Stock is reduced by the entered amount. The cart seat counter advances only when
     * this row took the current seat. The row is marked saved, its flag cleared and the screen
     * returns to position mode.
     */
    private void onSupplyOrderDetailAdded(SalesSupplyOrderDetail detail, int num, Integer recId) {

        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.msg_x_goods_up_success));
        mSupplyOrder.setRecId(recId);
        detail.setDownNum(detail.getDownNum() - num < 0 ? 0 : detail.getDownNum() - num);
        detail.setFlag(false);
        if (detail.getCartSeat() == mCartSeat) {
            mCartSeat++;
        }
        detail.setStatus(true);
        tvSupplyUp.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.GONE);
        mCurrentPositionId = 0;
        mScanType = SCAN_TYPE_POSITION;
        detail.setStockNum(detail.getStockNum() - num);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A tap toggles the row's flag, which selects it for the not-needed and lacking menu marks.
     */
    @ItemClick(2131297040)
    void onItemClick(final int position) {
        if (mDownGoodsList != null) {
            SalesSupplyOrderDetail item = mDownGoodsList.get(position);
            item.setFlag(!item.isFlag());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Local broadcast from the scanner, received only between resume and pause. Scans are ignored
     * while a dialog is up or no rows are loaded.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown() || mDownGoodsList == null || mDownGoodsList.size() == 0) {
            return;
        }
        // Resets every row's position number to its from position before each scan, since matching
        // in both modes reads positionNo.
        for (SalesSupplyOrderDetail supplyOrderDetail : mDownGoodsList) {
            supplyOrderDetail.setPositionNo(supplyOrderDetail.getFromPositionNo());
        }
        if (mScanType == SCAN_TYPE_POSITION) {
            scanPosition(barcode);
        } else {
            scanGoodsBarcode(barcode);
        }
    }

    /**
     * A spec id of 0 means no count came back. Otherwise the counted quantity replaces the stock
     * of the row that was opened.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId,
                     @OnActivityResult.Extra("num") int num) {
        if (specId == 0) {
            return;
        }
        mCheckGoods.setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Needs the patrol count right. It opens the fast count screen for the row's from position,
     * preset with the row's current stock.
     */
    @ItemLongClick(R.id.lv_goods_list)
    void onItemLongClick(final int position) {
        if (!checkUserRight(PATROL_WAREHOUSE_SHELVE_QD)) {
            return;
        }
        mCheckGoods = mDownGoodsList.get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(mCheckGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(mCheckGoods.getFromPositionId());
        qcGoodsInfo.setQcNum(mCheckGoods.getStockNum());
        FastQcDialogActivity_.intentBuilder(this).warehouseId(mWarehouseId)
                .qcGoodsInfo(qcGoodsInfo)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);

    }

    /**
     * Sorts by spec id so duplicates sit next to each other, then removes later duplicates from
     * the end backwards. Example: specs [7,5,7,3] become [3,5,7]. The caller's list is changed in
     * place.
     */
    private void distinctListBySpecId(List<SalesSupplyOrderDetail> goodsList) {
        Collections.sort(goodsList, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        int size = goodsList.size() - 1;
        for (int i = size; i >= 1; --i) {
            if (goodsList.get(i).getSpecId() == goodsList.get(i - 1).getSpecId()) {
                goodsList.remove(i);
            }
        }
    }
}
