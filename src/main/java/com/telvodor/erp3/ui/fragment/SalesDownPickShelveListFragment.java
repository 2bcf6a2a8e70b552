/*
 * Drives the take-down step of moving goods from a stock zone (from) to a picking zone (to): a
 * list of rows to take down, then scan handling, then a server post per row. After the views are
 * built, the saved zone ids are read from app config, and loadZones opens the zone pickers until
 * both zones are set. It then either redirects to the up-shelve fragment when the server already
 * has an open supply order, or loads the rows to take down. Scanning is two-stage through
 * scanType: a position first, then goods. Each goods scan goes through checkDownGoods and a
 * quantity dialog, and ends in downSupplyGoods. Every post reuses the shared supplyOrder header
 * and its recId and assigns a basket number from cartSeat, until the order is finished from
 * tv_supply_up or the back-press confirmation.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.activity.ShelveGoodsActivity_;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

@EFragment(R.layout.fragment_sales_pick_shelve_list)
public class SalesDownPickShelveListFragment extends BaseGoodsFragment {
    /**
     * Scan states for scanType: a position must be scanned before goods, and most successful
     * actions reset the state to SCAN_TYPE_POSITION.
     */
    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;

    @App
    Erp3Application app;

    /**
     * STEP_DOWN loads rows directly and finishes the order in place; any other value first looks
     * for an existing supply order and hands over to the up-shelve fragment from tv_supply_up.
     */
    @FragmentArg
    SalesPickShelveListAdapter.SupplyStep supplyStep = SalesPickShelveListAdapter.SupplyStep.SINGLE_DOWN;
    /**
     * When set, its goods list is shown without a server fetch, both zone pickers are blocked, and
     * the order handed to the up-shelve fragment gets status 2.
     */
    @FragmentArg
    SupplyOrder fixedOrder;

    @ViewById(R.id.from_zone)
    TextView fromZone;
    @ViewById(R.id.to_zone)
    TextView toZone;
    @ViewById(R.id.current_position)
    TextView currentPosition;
    @ViewById(R.id.tv_supply_up)
    TextView tvSupplyUp;
    @ViewById(R.id.list_view)
    ListView listView;
    @ViewById(R.id.empty_view)
    TextView emptyView;
    @ViewById(R.id.tv_sort)
    TextView sortButton;
    @ViewById(R.id.line_button)
    LinearLayout lineButton;
    @ViewById(R.id.zone_select)
    LinearLayout zoneSelect;
    @ViewById(R.id.line_currrent_position)
    LinearLayout lineCurrentPosition;

    private short warehouseId;

    /**
     * The adapter is built over this same list, so the in-place sorts, inserts and removals below
     * only need notifyDataSetChanged to show.
     */
    List<SalesSupplyOrderDetail> downGoodsList;
    public SalesPickShelveListAdapter mAdapter;

    /**
     * Header shared by every downSupplyGoods post; its recId comes from the first successful post
     * and is used to finish or fetch the order.
     */
    SupplyOrder supplyOrder;
    /**
     * Zone ids are 0 until chosen and are persisted under the sales_pick_shelve_* config keys.
     */
    private int fromZoneId;
    private int toZoneId;
    private SoundPlayer sounds;

    /**
     * Row last long-pressed for quick QC; onQcSuccess writes the new stock back into it.
     */
    private SalesSupplyOrderDetail checkGoods;
    /**
     * Set only by setCurrentPosition; narrows goods matches and is sent with getGoodsInfoForDown.
     */
    private String currentPositionNo;
    private int scanType = SCAN_TYPE_POSITION;
    private boolean isSortDesc = true;
    /**
     * Row whose quantity dialog is open, read back in onInputGoodsNumResult.
     */
    private SalesSupplyOrderDetail currentGoods;

    /**
     * Next basket number to announce, starting at 1. Once it is above 1, zone selection is locked
     * and back press asks to finish the order.
     */
    int cartSeat;
    /**
     * Mark types sent to hideGoods by the two menu items.
     */
    private static final int SUPPLY_MARK_NOT_NEED = 1;
    private static final int SUPPLY_MARK_LACK = 2;

    /**
     * The adapter block runs only when an adapter already exists from an earlier load; on a first
     * start mAdapter is null and the adapter is created after the rows arrive.
     */
    @AfterViews
    void onInitUI() {
        setTitle("下架");
        setHasOptionsMenu(true);

        warehouseId = app.getWarehouseId();
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        goodsShowMask = app.getInt("goods_info", 18);
        lineCurrentPosition.setVisibility(View.GONE);

        sounds = SoundPlayer.getInstance(getActivity());
        supplyOrder = new SupplyOrder();
        cartSeat = 1;
        if (null != mAdapter) {
            onGoodsShowSet();
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
        listView.setEmptyView(emptyView);
        loadZones();
    }

    private void loadZones() {
        // The from zone is checked first, so with neither zone saved, only the from-zone picker
        // opens; each return stops the chain until onZoneSelected continues it.
        List<Zone> zones = SugarRecord.find(Zone.class, "zone_id=" + toZoneId);
        List<Zone> zones1 = SugarRecord.find(Zone.class, "zone_id=" + fromZoneId);
        if (zones1.isEmpty()) {
            onClickSelectFromZone();
            return;
        } else {
            fromZone.setText("备货区：" + zones1.get(0).getZoneNo());
        }

        if (zones.isEmpty()) {
            onClickSelectToZone();
            return;
        } else {
            toZone.setText("拣货区：" + zones.get(0).getZoneNo());
            lineCurrentPosition.setVisibility(View.VISIBLE);
            currentPosition.setText("请扫货位,再扫货品");
        }

        // The same branch is repeated at the end of onZoneSelected, so loading starts from
        // whichever path sets the second zone.
        if (!supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)) {
            fetchExistSupplyOrder();
        } else {
            fetchSupplyGoodsInfo();
        }

    }

    /**
     * Blocked for a fixed order and once anything has gone into a basket. Type 2 is the to zone;
     * both pickers share request code 3 and are told apart by the returned type extra.
     */
    @Click(R.id.to_zone)
    void onClickSelectToZone() {
        if (fixedOrder != null){
            return;
        }

        if (cartSeat > 1){
            return;
        }

        SelectZoneActivity_
                .intent(this)
                .type((byte) 2)
                .startForResult(3);
    }

    @Click(R.id.from_zone)
    void onClickSelectFromZone() {
        if (fixedOrder != null){
            return;
        }

        if (cartSeat > 1){
            return;
        }

        SelectZoneActivity_
                .intent(this)
                .type((byte) 3)
                .startForResult(3);
    }

    /**
     * A cancelled pick or zone id 0 is ignored. Type 2 sets the to zone and any other type sets
     * the from zone. If the other zone is still missing from config, the user is prompted and its
     * picker opened before anything loads.
     */
    @OnActivityResult(3)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId,
                        @OnActivityResult.Extra("zone_no") String zoneNo,
                        @OnActivityResult.Extra("type") byte zoneType) {
        if (resultCode != Activity.RESULT_OK || zoneId == 0) {
            return;
        }

        if (zoneType == 2) {
            app.putConfig("sales_pick_shelve_to_zone_id", zoneId);
            toZoneId = zoneId;
            toZone.setText("拣货区：" + zoneNo);

            // Config is checked rather than the field, so a zone saved earlier counts as chosen.
            if (app.getInt("sales_pick_shelve_from_zone_id", 0) == 0){
                showAndSpeak("请选择备货区");
                onClickSelectFromZone();
                return;
            }

        } else {
            app.putConfig("sales_pick_shelve_from_zone_id", zoneId);
            fromZoneId = zoneId;
            fromZone.setText("备货区：" + zoneNo);

            if (app.getInt("sales_pick_shelve_to_zone_id", 0) == 0){
                showAndSpeak("请选择拣货区");
                onClickSelectToZone();
                return;
            }
        }
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPosition.setText("请扫货位,再扫货品");

        if (!supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)) {
            fetchExistSupplyOrder();
        } else {
            fetchSupplyGoodsInfo();
        }
    }

    /**
     * Items 1 to 4 use plain ids that onOptionsItemSelected switches on next to the refresh item
     * from the menu resource.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_refresh, menu);
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItemCompat.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, "货位联想输入").setShowAsActionFlags(MenuItemCompat.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, "无需补货").setShowAsActionFlags(MenuItemCompat.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, "标记缺货").setShowAsActionFlags(MenuItemCompat.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Refresh always reloads the rows to take down, whatever supplyStep is.
            case R.id.refresh:
                fetchSupplyGoodsInfo();
                break;

            case 1:
                GoodsShowSettingActivity_
                        .intent(this)
                        .showBatchExipre(true)
                        .showImage(true)
                        .startForResult(18);
                break;

            // Position lookup is offered only while a position is awaited; its result (code 11) is
            // fed into onScanBarcode like a scan.
            case 2:
                if (scanType == SCAN_TYPE_GOODS) {
                    return true;
                }
                PositionAssociateActivity_
                        .intent(this)
                        .startForResult(11);
                break;

            case 3:
                notToSupply(SUPPLY_MARK_NOT_NEED);
                break;

            case 4:
                notToSupply(SUPPLY_MARK_LACK);
                break;
        }
        return true;
    }

    /**
     * Flags mark rows for the not-needed and lack menu items; a successful take-down clears the
     * row's flag.
     */
    @ItemClick(R.id.list_view)
    void onItemClick(int position) {
        if (downGoodsList != null) {
            downGoodsList.get(position).setFlag(!downGoodsList.get(position).isFlag());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also called directly after each new adapter is built, so the adapter picks up the saved
     * display settings.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        if (null != mAdapter) {
            setBatchAndExipreFlag(app, mAdapter);
            mAdapter.setShowImage(app.getBoolean("showImage", true));
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    @OnActivityResult(11)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positonNo) {
        // An empty pick is dropped; otherwise the chosen position takes the same path as a scanned
        // barcode.
        if (StringUtils.isEmpty(positonNo)) {
            return;
        }
        onScanBarcode(positonNo);
    }

    /**
     * A fixed order is shown as is. Otherwise a non-empty existing order on the server replaces
     * this screen with the up-shelve fragment, and a missing or empty one falls back to loading
     * the rows to take down.
     */
    private void fetchExistSupplyOrder() {
        if (fixedOrder != null){
            downGoodsList = fixedOrder.getGoodsList();
            mAdapter = new SalesPickShelveListAdapter(downGoodsList, supplyStep, getActivity());
            onGoodsShowSet();
            mAdapter.setGoodsShowMask(goodsShowMask);
            listView.setAdapter(mAdapter);
            emptyView.setVisibility(View.GONE);
            return;
        }

        api().shelve().fetchExistSupplyOrder(app.getWarehouseId(), fromZoneId, toZoneId)
            .done(order -> {
                if (order != null && order.getGoodsList() != null && order.getGoodsList().size() != 0) {
                    SalesUpPickShelveListFragment fragment =
                            SalesUpPickShelveListFragment_.builder()
                            .upShelveOrder(order)
                            .build();
                    getContainer().replaceFragment(fragment, "SalesUpPickShelveListFragment", null);
                } else {
                    fetchSupplyGoodsInfo();
                }
            });
    }

    private void fetchSupplyGoodsInfo() {
        api().shelve().fetchSupplyGoods(app.getWarehouseId(), fromZoneId, toZoneId)
            .done(supplyOrder -> {
                if (supplyOrder != null && supplyOrder.getGoodsList().size() > 0) {
                    downGoodsList = supplyOrder.getGoodsList();
                    mAdapter = new SalesPickShelveListAdapter(downGoodsList, supplyStep, getActivity());
                    onGoodsShowSet();
                    mAdapter.setGoodsShowMask(goodsShowMask);
                    listView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                } else {
                    clearSupplyGoods();
                    emptyView.setText("无需补货，请选择其他货区");
                    emptyView.setVisibility(View.VISIBLE);
                }
            }).fail(apiError -> clearSupplyGoods());
    }

    /**
     * Clears the list in place so any holder of downGoodsList sees it empty.
     */
    private void clearSupplyGoods() {
        if (downGoodsList != null) {
            downGoodsList.clear();
        }
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * Taken from a local scan broadcast while the fragment is resumed. It is ignored while a
     * dialog is up or before any rows are loaded.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") final String barcode) {
        if (isDialogShown()) {
            return;
        }
        if (downGoodsList == null || downGoodsList.size() == 0) {
            return;
        }

        // Goods are matched against the position they are taken down from
        for (SalesSupplyOrderDetail goods : downGoodsList){
            goods.setPositionNo(goods.getFromPositionNo());
        }

        // scanType decides whether the barcode is read as a position or as goods.
        if (scanType == SCAN_TYPE_POSITION) {
            scanPosition(barcode);
        } else {
            scanGoodsBarcode(barcode);
        }
    }



    /**
     * Rows whose trimmed position equals the barcode, ignoring case, open ShelveGoodsActivity
     * (result 16). With no match the position is looked up on the server and still becomes
     * current, so goods not in the list can be added from it.
     */
    private void scanPosition(final String barcode) {
        List<SalesSupplyOrderDetail> goodsInfos = StreamSupport
                .stream(downGoodsList)
                .filter(salesDownGoods -> salesDownGoods.getPositionNo().trim().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());
        if (!goodsInfos.isEmpty()) {
            setCurrentPosition(barcode);

            ShelveGoodsActivity_
                    .intent(this)
                    .warehouseId(warehouseId)
                    .shelveGoodsList((ArrayList) goodsInfos)
                    .goodsShowMask(goodsShowMask)
                    .startForResult(16);
        } else {
            api().base().getPositionByNo(warehouseId, barcode).done(positionInfo -> {
                setCurrentPosition(positionInfo.getPositionNo());
            });
        }
    }

    /**
     * The barcode is first matched against row barcodes. A match is checked by the spec of its
     * first row, then all matches go on with no pack number and 0, which makes the dialog start at
     * the row's downNum. Otherwise smartScanIn resolves the barcode, and a spec with no pending
     * row is fetched as a new row.
     */
    private void scanGoodsBarcode(final String barcode) {
        List<SalesSupplyOrderDetail> supplyGoodsList = StreamSupport.stream(downGoodsList)
                .filter(goods -> goods.getBarcode().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());

        if (!supplyGoodsList.isEmpty()) {
            api().shelve().checkDownGoods(warehouseId, toZoneId, supplyGoodsList.get(0).getSpecId(), false)
                    .done(aVoid -> scanGoodsBarcode(supplyGoodsList, null, 0));
            return;
        }

        api().stock().smartScanIn(warehouseId, barcode).done(goodsInfo -> {
            if (!scanGoodsBarcode(goodsInfo, barcode)) {
                addDownGoods(goodsInfo.getSpecId(), barcode);
            }
        });
    }

    /**
     * Only rows of the spec with status false, which are not yet taken down, qualify. It returns
     * true as soon as the check is sent, so the caller does not add a new row; the dialog opens
     * only if checkDownGoods succeeds.
     */
    private boolean scanGoodsBarcode(final SmartGoodsInfo goodsInfo, final String packNo) {
        final int specId = goodsInfo.getSpecId();
        List<SalesSupplyOrderDetail> supplyGoodsList = StreamSupport.stream(downGoodsList)
                .filter(salesGoods -> salesGoods.getSpecId() == specId && !salesGoods.getStatus())
                .collect(Collectors.toList());
        if (supplyGoodsList.isEmpty()) {
            return false;
        }

        api().shelve().checkDownGoods(warehouseId, toZoneId, specId, false)
            .done(aVoid -> {
                // Example: a scan type 1 result containing 12 passes the scanned code as pack
                // number and 12 as the count; type 4 passes the count without a pack number; any
                // other type passes 0. The local scanType shadows the field.
                String reccommandPackNo = null;
                int reccommandNum = 0;
                byte scanType = goodsInfo.getScanType();
                // 1: scanned a pack barcode, 4: scanned a piece barcode
                if (scanType == 1) {
                    reccommandPackNo = packNo;
                    reccommandNum = goodsInfo.getContainNum();
                } else if (scanType == 4) {
                    reccommandNum = goodsInfo.getContainNum();
                }
                scanGoodsBarcode(supplyGoodsList, reccommandPackNo, reccommandNum);
            });
        return true;
    }

    /**
     * Narrowing applies only when some row sits at the current position. For example, with rows at
     * A-01 and B-02 and current A-01, only the A-01 row is kept; with current C-03 both stay and
     * the selection dialog opens.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> supplyGoodsList, final String packNo, final int reccommandGoodsNum) {
        if (StreamSupport.stream(supplyGoodsList)
                .anyMatch(goods -> goods.getPositionNo().equalsIgnoreCase(currentPositionNo))) {
            supplyGoodsList = StreamSupport.stream(supplyGoodsList)
                    .filter(goods -> goods.getPositionNo().equalsIgnoreCase(currentPositionNo))
                    .collect(Collectors.toList());
        }
        if (supplyGoodsList.size() > 1) {
            showSelectGoodsDialog(supplyGoodsList, packNo, reccommandGoodsNum);
        } else {
            showInputNumDialog(supplyGoodsList.get(0), packNo, reccommandGoodsNum);
        }
    }

    /**
     * Picking a row scrolls to it, announces its basket and opens the quantity dialog with the
     * same pack number and count.
     */
    private void showSelectGoodsDialog(final List<SalesSupplyOrderDetail> salesSupplyOrderList, final String packNo, final int recommandNum) {
        if (isDialogShown()) {
            return;
        }
        showDialog(() -> new AlertDialog.Builder(getActivity())
                .setTitle("选择商品")
                .setAdapter(new SelectGoodsByBatchExpireAdapter(salesSupplyOrderList), (dialog, which) -> {
                    dismissDialog();
                    SalesSupplyOrderDetail salesGoods = salesSupplyOrderList.get(which);
                    refreshList(salesGoods);
                    setCartSeat(salesGoods);
                    showInputNumDialog(salesGoods, packNo, recommandNum);
                })
                .create());
    }

    protected void refreshList(SalesSupplyOrderDetail preciseMatchedDetail) {
        mAdapter.notifyDataSetChanged();
        if (preciseMatchedDetail != null) {
            scrollToGoods(preciseMatchedDetail);
        }
    }

    /**
     * Drops the current position and goes back to waiting for a position scan.
     */
    @Click(R.id.current_position_cancel)
    public void onPositionCancelClick() {
        scanType = SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);
    }

    /**
     * Sorts the shared list in place by take-down position. The first click sorts descending, and
     * the button text then names the order the next click applies.
     */
    @Click(R.id.tv_sort)
    public void onSortClick() {

        if (downGoodsList == null || downGoodsList.isEmpty()) {
            return;
        }

        if (isSortDesc) {
            isSortDesc = false;
            sortButton.setText("升序");
            Collections.sort(downGoodsList, (lhs, rhs) -> rhs.getFromPositionNo()
                    .compareTo(lhs.getFromPositionNo()));
        } else {
            isSortDesc = true;
            sortButton.setText("降序");
            Collections.sort(downGoodsList, (lhs, rhs) -> lhs.getFromPositionNo()
                    .compareTo(rhs.getFromPositionNo()));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The QC dialog is seeded from the row, using its take-down position and its stock as the QC
     * count. addDownGoods also calls this with 0 for a newly inserted row.
     */
    @ItemLongClick(R.id.list_view)
    void onItemLongClick(int position) {
        checkGoods = downGoodsList.get(position);
        QcGoodsInfo goodsInfo = new QcGoodsInfo();
        BeanUtils.copy(checkGoods, goodsInfo);
        goodsInfo.setQcPositionId(checkGoods.getFromPositionId());
        goodsInfo.setQcNum(checkGoods.getStockNum());
        FastQcDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .qcGoodsInfo(goodsInfo)
                .qcRemark(getActivity().getTitle().toString())
                .goodsShowMask(goodsShowMask)
                .startForResult(30);
    }

    @OnActivityResult(30)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId,
                     @OnActivityResult.Extra("num") int newNum) {

        // A spec id of 0 means the QC dialog returned nothing to apply.
        if (specId == 0){
            return;
        }
        checkGoods.setStockNum(newNum);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Result from ShelveGoodsActivity. Unlike the smart-scan path, all rows of the spec are
     * matched regardless of status, with the chosen row's downNum as the suggested count.
     */
    @OnActivityResult(16)
    void getNeedShelveGoods(@OnActivityResult.Extra("shelve_goods") SalesSupplyOrderDetail detail,
                            @OnActivityResult.Extra("pack_no") String mPackNo) {
        if (detail == null){
            return;
        }

        final int mSpecId = detail.getSpecId();
        api().shelve().checkDownGoods(warehouseId, toZoneId, mSpecId, false)
            .done(aVoid -> {
                List<SalesSupplyOrderDetail> supplyGoodsList = StreamSupport.stream(downGoodsList)
                        .filter(goods -> goods.getSpecId() == mSpecId)
                        .collect(Collectors.toList());
                scanGoodsBarcode(supplyGoodsList, mPackNo, detail.getDownNum());
            });
    }

    /**
     * The server row for the spec at the current position goes to the top of the list. The basket
     * is announced, the scan resets to position, and QC opens on the new row.
     */
    private void addDownGoods(final int specId, final String barcode) {
        api().shelve().getGoodsInfoForDown(warehouseId, fromZoneId, toZoneId, specId, currentPositionNo)
            .done(goodsInfo -> {
                showAndSpeak(cartSeat + "号筐");

                downGoodsList.add(0, goodsInfo);
                mAdapter.notifyDataSetChanged();

                lineCurrentPosition.setVisibility(View.GONE);
                scanType = SCAN_TYPE_POSITION;

                onItemLongClick(0);
            });
    }

    /**
     * Finds a row already taken down with the same spec and target position, so the same goods
     * keep sharing one basket.
     */
    private SalesSupplyOrderDetail checkSameGoods(SalesSupplyOrderDetail detail) {
        return StreamSupport.stream(downGoodsList)
                .filter(goods -> goods.getStatus() && detail.getSpecId() == goods.getSpecId() && detail.getToPositionId() == goods.getToPositionId())
                .findAny()
                .orElse(null);
    }

    private void scrollToGoods(SalesSupplyOrderDetail salesDownGoods) {
        // indexOf relies on the row's equals; a row not in the list gives -1.
        int position = mAdapter.getData().indexOf(salesDownGoods);
        listView.smoothScrollToPosition(position);
    }

    /**
     * A count of 0 or less falls back to downNum. For example, downNum 20 with a scanned pack of
     * 12 opens at 12 with 20 shown as expected; available stock is shown but not enforced.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail detail, String packNo, int num) {
        currentGoods = detail;

        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(currentGoods, goodsStockNumInfo);
        goodsStockNumInfo.setNum(num <= 0 ? detail.getDownNum() : num);
        goodsStockNumInfo.setExpect(detail.getDownNum());
        goodsStockNumInfo.setAvailable(detail.getStockNum());
        goodsStockNumInfo.setIgnoreAvailable(true);
        GoodsNumDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsInfo(goodsStockNumInfo)
                .packNo(packNo)
                .goodsShowMask(goodsShowMask)
                .expectStockName("待下架量")
                .startForResult(13);
    }

    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int num,
                               @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        // A cancelled dialog returns no positive count and is ignored.
        if (num <= 0 || currentGoods == null) {
            return;
        }
        addSupplyOrderDetail(currentGoods, num, packMap);
    }

    /**
     * The count is checked against the row's stock before posting. The header zones are reread
     * from config, and the basket comes from a matching row already down, or else from cartSeat.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail supplyGoods, int num, Map<String, Integer> packMap) {
        if (num == 0){
            showAndSpeak("下架数量不可为0");
            return;
        }

        if (num > supplyGoods.getStockNum()){
            showAndSpeak("下架数量不可大于库存量");
            return;
        }

        supplyOrder.setWarehouseId(warehouseId);
        supplyOrder.setToZoneId(app.getInt("sales_pick_shelve_to_zone_id", 0));
        supplyOrder.setFromZoneId(app.getInt("sales_pick_shelve_from_zone_id", 0));

        SalesSupplyOrderDetail sameGoods = checkSameGoods(supplyGoods);
        if (sameGoods == null){
            supplyGoods.setCartSeat(cartSeat);
        } else {
            supplyGoods.setCartSeat(sameGoods.getCartSeat());
        }
        SupplyOrderDetail orderDetail = new SupplyOrderDetail();
        BeanUtils.copy(supplyGoods, orderDetail);
        orderDetail.setDownNum(num);

        api().shelve().downSupplyGoods(supplyOrder, orderDetail, packMap)
            .done(integer -> {
                showAndSpeak("下架成功");
                supplyOrder.setRecId(integer);

                supplyGoods.setDownNum(supplyGoods.getDownNum() - num);
                supplyGoods.setFlag(false);
                if (supplyGoods.getCartSeat() == cartSeat) {
                    cartSeat ++;
                }
                supplyGoods.setStatus(true);
                tvSupplyUp.setVisibility(View.VISIBLE);

                lineCurrentPosition.setVisibility(View.GONE);
                scanType = SCAN_TYPE_POSITION;

                supplyGoods.setStockNum(supplyGoods.getStockNum() - num);
                mAdapter.notifyDataSetChanged();
            });
    }

    /**
     * In STEP_DOWN the order is finished on the server, then the header, basket counter and list
     * are reset for a new order. Otherwise the saved order is fetched and handed to the up-shelve
     * fragment.
     */
    @Click(R.id.tv_supply_up)
    void getUpGoodsList() {
        if (supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)){
            api().shelve().finishDownOrder(supplyOrder.getRecId()).done(aVoid -> {
                showAndSpeak("下架完成");
                supplyOrder = null;
                supplyOrder = new SupplyOrder();
                tvSupplyUp.setVisibility(View.INVISIBLE);
                cartSeat = 1;
                fetchSupplyGoodsInfo();
            });
        } else {
            api().shelve().fetchSupplyOrder(supplyOrder.getRecId())
                    .done(result -> {
                        if (fixedOrder != null){
                            result.setStatus(2);
                        }

                        SalesUpPickShelveListFragment fragment = SalesUpPickShelveListFragment_.builder()
                                .upShelveOrder(result)
                                .build();
                        getContainer().replaceFragment(fragment, "SalesUpPickShelveListFragment", null);
                    });
        }
    }

    /**
     * Flagged rows' spec ids are sent with the mark type. After success those rows are removed,
     * and i is stepped back because remove shifts the next row into the current index.
     */
    private void notToSupply(final int markType) {
        if (downGoodsList == null || downGoodsList.size() == 0) {
            return;
        }

        final List<Integer> idList = new ArrayList<>();
        StreamSupport.stream(downGoodsList)
                .filter(SalesSupplyOrderDetail::isFlag)
                .forEach(goods -> idList.add(goods.getSpecId()));

        if (idList.size() <= 0) {
            return;
        }
        api().shelve().hideGoods(warehouseId, toZoneId, idList, markType)
            .done(aVoid -> {
                for (int i = 0; i  < downGoodsList.size(); i++){
                    SalesSupplyOrderDetail goods = downGoodsList.get(i);
                    if (goods.isFlag()){
                        downGoodsList.remove(goods);
                        i--;
                    }
                }
                mAdapter.notifyDataSetChanged();
            });
    }

    /**
     * Returning false leaves back handling to the caller; only STEP_DOWN with goods already in a
     * basket asks first. Declining keeps the screen open, and confirming finishes the order before
     * leaving.
     */
    @Override
    public boolean onBackPressed() {
        if (!supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN) || cartSeat <= 1) {
            return false;
        }
        alert("完成下架单并退出？", true, confirmed -> {
            if (confirmed) {
                api().shelve().finishDownOrder(supplyOrder.getRecId())
                    .done(aVoid -> {
                        showAndSpeak("下架完成");
                        popupFragment();
                    });
            }
        });
        return true;
    }

    /**
     * A scanned position switches the next scan to goods, plays a sound and shows the position.
     */
    private void setCurrentPosition(String positionNo) {
        scanType = SCAN_TYPE_GOODS;
        sounds.play(1);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionNo = positionNo;
        currentPosition.setText("当前货位：" + currentPositionNo);
    }

    /**
     * Only announces the basket a row would use; the basket is stored when the post is made.
     */
    private void setCartSeat(SalesSupplyOrderDetail detail) {
        SalesSupplyOrderDetail sameGoods = checkSameGoods(detail);
        if (sameGoods == null){
            showAndSpeak(cartSeat + "号筐");
        } else {
            showAndSpeak(sameGoods.getCartSeat() + "号筐");
        }
    }
}
