/*
 * Drives a patrol-replenishment screen: the user picks a from zone and a pick zone, scans
 * positions in the pick zone, registers goods (one per spec), optionally counts stock at the
 * goods' position, then sends all registered specs to the server and hands the resulting order to
 * the down-shelve list screen. Zone ids are persisted in app config and mirrored in fields. The
 * scan, selection, count and submit paths all share downGoodsList, mAdapter and currentGoods.
 * Server calls are asynchronous, and their done callbacks update the list and the UI.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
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
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.activity.ShelveGoodsActivity_;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.dialog.BaseDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesDownPickShelveListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesDownPickShelveListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesUpPickShelveListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesUpPickShelveListFragment_;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_patrol_warehouse_shelve)
public class PatrolWarehouseShelveFragment extends BaseGoodsFragment {

    @ViewById(R.id.to_zone)
    TextView toZone;
    @ViewById(R.id.from_zone)
    TextView fromZone;
    @App
    Erp3Application app;
    @ViewById(R.id.zone_select)
    LinearLayout zoneSelect;
    @ViewById(R.id.tv_down_shelve)
    TextView tvDownShelve;
    @ViewById(R.id.current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.line_currrent_position)
    LinearLayout lineCurrentPosition;
    @ViewById(R.id.list_view)
    ListView mListView;
    @ViewById(R.id.empty_view)
    TextView emptyView;
    /**
     * Goods registered on this screen, newest first. Its emptiness gates both zone pickers and the
     * submit button, and it is handed to the adapter when the adapter is first built.
     */
    List<SalesSupplyOrderDetail> downGoodsList;
    /**
     * Created lazily by the first registered goods and set to null after a successful submit, so
     * any code that touches it must allow null.
     */
    SalesPickShelveListAdapter mAdapter;
    /**
     * Read once in onInitUI and used by the select, submit, count and shelve-goods calls. The
     * zone-picker result and the scan lookup read the warehouse id from the app again instead.
     */
    private short warehouseId;
    /**
     * These two fields mirror the persisted config keys; 0 means no zone has been saved yet.
     */
    private int toZoneId;
    private int fromZoneId;
    /**
     * The most recently registered goods. The count dialog and the stock check read it at the time
     * they run.
     */
    SalesSupplyOrderDetail currentGoods;

    /**
     * Eighty percent of the screen width in pixels, used as the count dialog's width.
     */
    private int screenWidth;

    @AfterViews
    void onInitUI() {
        setTitle("选货");
        setHasOptionsMenu(true);
        warehouseId = app.getWarehouseId();
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        // Each query returns the local zone rows whose id equals the stored value. An empty result
        // means the stored zone is not known locally, and the matching picker opens below.
        List<Zone> zones = SugarRecord.find(Zone.class, "zone_id=" + toZoneId);
        List<Zone> fromZones = SugarRecord.find(Zone.class, "zone_id=" + fromZoneId);
        mGoodsShowMask = app.getInt("goods_info", 18);
        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);

        lineCurrentPosition.setVisibility(View.GONE);
        mListView.setEmptyView(emptyView);
        // Reset here so that each initialisation starts with no registered goods, which also lets
        // the zone pickers below open.
        downGoodsList = new ArrayList<>();
        // The from zone is resolved first. When it is missing, only its picker opens and the
        // method stops, so the to-zone text and the existing-order check are skipped.
        // onZoneSelected then chains to the to-zone picker if that id is still 0.
        if (fromZones.isEmpty()) {
            onClickSelectFromZone();
            return;
        }
        fromZone.setText("备货区：" + fromZones.get(0).getZoneNo());

        if (zones.isEmpty()) {
            onClickSelectToZone();
            return;
        }
        toZone.setText("拣货区：" + zones.get(0).getZoneNo());

        // The existing-order check runs only here, once both stored zones were found.
        getExitShelveOrder();
    }

    @Click(R.id.to_zone)
    void onClickSelectToZone() {
        // Zones can only change while no goods are registered, so registered goods always belong
        // to the zone pair they were selected with.
        if (downGoodsList == null || downGoodsList.size() == 0) {
            // Both pickers share REQUEST_SELECT_ZONE, and onZoneSelected tells their results apart
            // by the returned type extra.
            SelectZoneActivity_.intent(this)
                    .type(NewZone.TYPE_PICK)
                    .startForResult(Pref.REQUEST_SELECT_ZONE);
        }
    }

    @Click(R.id.from_zone)
    void onClickSelectFromZone() {
        if (downGoodsList == null || downGoodsList.size() == 0) {
            SelectZoneActivity_.intent(this)
                    .type(NewZone.TYPE_PRESERVE)
                    .startForResult(Pref.REQUEST_SELECT_ZONE);
        }
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int result
            , @OnActivityResult.Extra("zone_id") int zoneId
            , @OnActivityResult.Extra("zone_no") String zoneNo
            , @OnActivityResult.Extra("type") Byte zoneType) {
        if (result != Activity.RESULT_OK) {
            return;
        }
        // When the warehouse id is 0, the result is dropped without saving either zone.
        if (app.getWarehouseId() == 0) {
            return;
        }
        // Type 2 sets the pick (to) zone; any other type sets the from zone.
        if (zoneType.equals((byte) 2)) {
            app.putConfig("sales_pick_shelve_to_zone_id", zoneId);
            toZoneId = zoneId;
            toZone.setText("拣货区：" + zoneNo);
        } else {
            app.putConfig("sales_pick_shelve_from_zone_id", zoneId);
            fromZoneId = zoneId;
            fromZone.setText("备货区：" + zoneNo);
        }
        // Checks the saved config rather than the fields, then chains to whichever picker is still
        // missing. Example: on first launch both ids are 0, so onInitUI opens the from picker.
        // Once a from zone is saved here, the to id is still 0, so the prompt is spoken and the to
        // picker opens.
        if (app.getInt("sales_pick_shelve_from_zone_id", 0) == 0) {
            showAndSpeak("请选择备货区");
            onClickSelectFromZone();
        } else if (app.getInt("sales_pick_shelve_to_zone_id", 0) == 0) {
            showAndSpeak("请选择拣货区");
            onClickSelectToZone();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item ids 1 and 2 are the ones matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE,
                "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE,
                "货位联想输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this).showBatchExipre(true).showImage(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                // Position association is not offered while the current-position line is visible;
                // true is still returned, so the item counts as handled.
                if (lineCurrentPosition.getVisibility() != View.GONE) return true;
                PositionAssociateActivity_.intent(this)
                        .startForResult(Pref.REQUEST_POSITION_ASSOCIATE);
                break;
            default:
                break;
        }
        return true;
    }

    @OnActivityResult(Pref.REQUEST_POSITION_ASSOCIATE)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positionNo) {
        if (StringUtils.isEmpty(positionNo)) {
            return;
        }

        onScanBarcode(positionNo);
    }

    @OnActivityResult(Pref.REQUEST_SHELVE_GOODS)
    void getNeedShelveGoods(@OnActivityResult.Extra("shelve_goods") SalesSupplyOrderDetail goods) {
        if (goods == null) {
            return;
        }
        fetchOneSupplyGoods(goods);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        this.mGoodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            setBatchAndExpireFlag(app, mAdapter);
            mAdapter.setShowImage(app.getBoolean("showImage", true));
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    private void getExitShelveOrder() {
        // Asks the server for an unfinished supply order for this warehouse and zone pair. If that
        // order has goods, an alert is shown; confirming raises the order's status by 2 and
        // replaces this screen with the up-shelve list for that order.
        api().shelve().fetchExistSupplyOrder(app.getWarehouseId(), fromZoneId, toZoneId)
                .done(order -> {
                    if (order == null)
                        return;
                    if (order.getGoodsList().size() > 0) {
                        if (order.getGoodsList().size() > 0) {
                            alert("存在未完成的补货单，请前去执行。", "确定", confirmed -> {
                                if (confirmed) {
                                    order.setStatus(order.getStatus() + 2);
                                    SalesUpPickShelveListFragment fragment = SalesUpPickShelveListFragment_.builder().withUpShelveOrder(order).build();
                                    getContainer().replaceFragment(fragment, "SalesUpPickShelveListFragment", null);
                                }
                            });
                        }
                    }
                });
    }

    @Click(R.id.pos_cancel)
    public void onPositionCancelClick() {
        lineCurrentPosition.setVisibility(View.GONE);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true
            , registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        // While a dialog is showing, scans are dropped.
        if (isDialogShown())
            return;

        // Looks up goods in the pick zone by the scanned value. Each result is stamped with that
        // value as its position number, then the list goes to ShelveGoodsActivity, whose pick
        // comes back through getNeedShelveGoods.
        api().shelve().getGoodsByDefaultPosition(app.getWarehouseId(), toZoneId, value)
                .done(goods -> {
                    if (goods == null || goods.isEmpty())
                        return;
                    for (SalesSupplyOrderDetail good : goods) {
                        good.setPositionNo(value);
                    }
                    ShelveGoodsActivity_.intent(this).warehouseId(warehouseId)
                            .shelveGoodsList((ArrayList<SalesSupplyOrderDetail>) goods)
                            .goodsShowMask(mGoodsShowMask)
                            .startForResult(Pref.REQUEST_SHELVE_GOODS);
                });
    }

    private void fetchOneSupplyGoods(SalesSupplyOrderDetail goods) {
        // Asks the server for the supply details of the chosen goods at its position, between the
        // from and to zones.
        api().shelve()
                .selectSupplyGoods(warehouseId, fromZoneId, toZoneId, goods.getPositionId(), goods.getSpecId())
                .done(selectGoods -> {
                    if (selectGoods == null)
                        return;
                    // Duplicates are judged by spec id alone, so the same spec found at another
                    // position is also rejected.
                    boolean matches = StreamSupport.stream(downGoodsList).anyMatch(obj -> obj.getSpecId() == selectGoods.getSpecId());
                    if (matches) {
                        showAndSpeak("此货品已登记");
                        lineCurrentPosition.setVisibility(View.GONE);
                        return;
                    }
                    currentGoods = selectGoods;
                    currentGoods.setStatus(true);
                    // Inserted at index 0 so the newest goods appears at the top of the list.
                    downGoodsList.add(0, currentGoods);

                    // The first registration builds the adapter over downGoodsList. onGoodsShowSet
                    // runs before setAdapter so the display settings apply from the first draw.
                    if (mAdapter == null) {
                        mAdapter = new SalesPickShelveListAdapter(downGoodsList, SalesPickShelveListAdapter.SupplyStep.PATROL, getActivity());
                        onGoodsShowSet();
                        mListView.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();
                    lineCurrentPosition.setVisibility(View.GONE);
                    // The count dialog opens only for goods flagged as needing a count.
                    if(currentGoods.isNeedPd()){
                        checkGoodsNum();
                    }
                });
    }

    @Click(R.id.tv_down_shelve)
    void downShelveGoods() {
        if (downGoodsList == null || downGoodsList.size() == 0) {
            return;
        }
        List<Integer> specIds = new ArrayList<>();
        for (int i = 0; i < downGoodsList.size(); i++) {
            SalesSupplyOrderDetail goods = downGoodsList.get(i);
            specIds.add(goods.getSpecId());
        }
        api().shelve().fetchSelectSupplyGoods(warehouseId, fromZoneId, toZoneId, specIds)
                .done(order -> {
                    // An empty result leaves the registered goods and the adapter untouched.
                    if (order.getGoodsList() == null || order.getGoodsList().size() == 0) {
                        showAndSpeak("货品不可补。");
                    } else {
                        SalesDownPickShelveListFragment fragment = SalesDownPickShelveListFragment_.builder()
                                .fixedOrder(order).build();
                        getContainer().replaceFragment(fragment, "SalesDownPickShelveListFragment", null);
                        // After the hand-off, the list is cleared and the adapter dropped. The
                        // next registered goods then builds a fresh adapter, and the zone pickers
                        // can open again.
                        downGoodsList.clear();
                        mAdapter.clear();
                        mAdapter = null;
                    }
                });
    }

    /**
     * The dialog is prefilled with the current stock number. Empty input is ignored.
     * Input that is not an integer is rejected with a spoken message.
     */
    void checkGoodsNum() {
        showDialog(() -> {
            // The dialog is built inside the lambda given to showDialog, sized to screenWidth.
            BaseDialog baseDialog = new BaseDialog(getActivity(), screenWidth);
            baseDialog.init("货位清点", currentGoods.getStockNum(), currentGoods.getGoodsName() + " " + currentGoods.getSpecName(), "清点数量:", true)
                    .setOnClickConfirm(num -> {
                        if (!num.isEmpty()) {
                            int count;
                            try {
                                // parseInt accepts a leading sign, so "-3" is passed on as -3,
                                // while "3.5" or "12a" throws and is rejected.
                                count = Integer.parseInt(num);
                            } catch (NumberFormatException e) {
                                showAndSpeak("请输入正确的数量");
                                return;
                            }
                            checkGoodsStockNum(count);
                        }
                    });
            return baseDialog;
        });
    }

    /**
     * Builds a one-line stock check for currentGoods at its position, including its defect flag,
     * batch and expiry, and records num as the new quantity.
     */
    private void checkGoodsStockNum(int num) {
        StockQcOrder order = new StockQcOrder();
        order.setPositionId(currentGoods.getPositionId());
        order.setWarehouseId(warehouseId);
        order.setIsBatchExpire(true);
        order.setRemark("巡仓补货");

        List<StockQcDetail> goodsList = new ArrayList<>();
        StockQcDetail detail = new StockQcDetail();
        detail.setSpecId(currentGoods.getSpecId());
        detail.setDefect(currentGoods.getDefect());
        detail.setBatchId(currentGoods.getBatchId());
        detail.setExpireDate(currentGoods.getExpireDate());
        detail.setNewNum(num);
        goodsList.add(detail);

        // The shown stock of currentGoods changes only when the done callback runs.
        api().move().makeQcMoveOrder(order, goodsList, false)
                .done(result -> {
                    currentGoods.setStockNum(num);
                    mAdapter.notifyDataSetChanged();
                });
    }

    @Override
    public boolean onBackPressed() {
        // With goods registered, the base class decides the result. With no adapter or an empty
        // one, false is returned without calling it.
        if (mAdapter != null && mAdapter.getData().size() != 0) {
            return super.onBackPressed();
        }
        return false;
    }

}
