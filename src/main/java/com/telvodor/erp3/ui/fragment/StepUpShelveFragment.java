/*
 * Builds a list of goods to move from a stocking zone to a picking zone and submits it as an
 * up-shelve order. A scan broadcast calls smartScanIn, turns the result into currentGoods with a
 * default quantity, and opens a quantity dialog; the dialog result merges that item into
 * upShelveList by spec id. Zone ids are kept in app config: loadZones reads them and opens the
 * zone picker when one is missing, and onZoneSelected stores the choice. toUpShelve sends the
 * warehouse, zones and quantities, opens the returned order in SalesUpPickShelveListFragment, and
 * clears the list.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.adapter.StepUpShelveAdapter;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_step_up_shelve)
public class StepUpShelveFragment extends BaseGoodsFragment {

    @ViewById(R.id.upshelve_list)
    ListView mUpshelveList;
    @ViewById(R.id.from_zone)
    TextView fromZone;
    @ViewById(R.id.to_zone)
    TextView toZone;

    @App
    Erp3Application app;

    int screenWidth;

    StepUpShelveAdapter mAdapter;

    /**
     * Holds the goods shown by mAdapter; after a clear, the field is re-read from the adapter so
     * both refer to the same list.
     */
    List<StepUpShelveAdapter.StepUpGoodsInfo> upShelveList;
    /**
     * Goods from the most recent scan, kept until the quantity dialog returns through request code
     * 13.
     */
    StepUpShelveAdapter.StepUpGoodsInfo currentGoods;

    private short warehouseId;
    /**
     * Zone id 0 means no zone chosen yet; toUpShelve refuses to submit in that case.
     */
    private int fromZoneId;
    private int toZoneId;

    @AfterViews
    void onInitUI() {
        setTitle("选货上架");
        setHasOptionsMenu(true);

        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        // When nothing is stored, the display mask defaults to 18, the same default onGoodsShowSet
        // uses.
        goodsShowMask = app.getInt("goods_info", 18);

        upShelveList = new ArrayList<>();

        warehouseId = app.getWarehouseId();

        setAdapter();
        loadZones();
    }

    private void setAdapter() {
        // The adapter is created only once, so a recreated view reuses it and its goodsShowMask.
        if (mAdapter == null) {
            mAdapter = new StepUpShelveAdapter(upShelveList, goodsShowMask);
        }
        mUpshelveList.setAdapter(mAdapter);
    }

    /**
     * 显示菜单
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);

        MenuItem item;
        // Item id 1 is the one onOptionsItemSelected handles; its result comes back through
        // request code 18 to onGoodsShowSet.
        item = menu.add(Menu.NONE, 1, Menu.NONE, "货品显示");
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * 响应菜单点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .startForResult(18);
                break;
        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") final String code) {
        // A scan that arrives while a dialog is shown is ignored.
        if (isDialogShown()) {
            return;
        }
        api().stock().smartScanIn(warehouseId, code)
                .done(goods -> {
                    byte scanType = goods.getScanType();
                    int num = 0;
                    String packNo = null;

                    // Scan type 1 treats the code as a pack number, and both types 1 and 4 default
                    // the quantity to the contain count; every other type starts at 0 with no pack
                    // number.
                    if (scanType == 1) {
                        packNo = code;
                        num = goods.getContainNum();
                    } else if (scanType == 4) {
                        num = goods.getContainNum();
                    }

                    // A fresh object for each scan means list entries are untouched until the
                    // dialog result merges it.
                    currentGoods = new StepUpShelveAdapter.StepUpGoodsInfo();
                    BeanUtils.copy(goods, currentGoods);
                    currentGoods.setNum(num);

                    inputShelveNum(packNo);
                });
    }

    @Click(R.id.to_up_shelve)
    public void toUpShelve() {

        if (upShelveList.isEmpty()) {
            showAndSpeak("请添加上架货品");
            return;
        }
        // If either zone is unset, nothing is sent and the zone prompts run again.
        if (fromZoneId == 0 || toZoneId == 0) {
            showAndSpeak("请选择货区");
            loadZones();
            return;
        }
        //生成上架单
        Map<String, Object> orderParam = new HashMap<>();
        orderParam.put("warehouse_id", warehouseId);
        orderParam.put("from_zone_id", fromZoneId);
        orderParam.put("to_zone_id", toZoneId);

        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (StepUpShelveAdapter.StepUpGoodsInfo goods :
                upShelveList) {
            Map<String, Object> data = new HashMap<>();
            data.put("spec_id", goods.getSpecId());
            // Each item's quantity is sent under the key "down_num", paired with its spec id.
            data.put("down_num", goods.getNum());
            goodsList.add(data);
        }

        api().shelve().createUpOrder(orderParam, goodsList)
                .done(orderInfo -> {
                    // A null order or empty goods list means nothing could be shelved; the local
                    // list is still cleared.
                    if (orderInfo == null
                            || orderInfo.getGoodsList() == null
                            || orderInfo.getGoodsList().size() == 0) {
                        showAndSpeak("无可上架货品，请重新添加。");
                        mAdapter.clear();
                        // The field takes whatever list the adapter holds after clear, so later
                        // adds and removes reach the displayed data.
                        upShelveList = mAdapter.getData();
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    SalesUpPickShelveListFragment f = SalesUpPickShelveListFragment_.builder()
                            .upShelveOrder(orderInfo)
                            .supplyStep(SalesPickShelveListAdapter.SupplyStep.STEP_UP)
                            .build();
                    getContainer().replaceFragment(f, "SalesUpPickShelveListFragment", null);

                    mAdapter.clear();
                    // The order is already passed to the new fragment, so clearing here only
                    // resets this screen's list.
                    upShelveList = mAdapter.getData();
                    mAdapter.notifyDataSetChanged();
                });
    }

    @ItemLongClick(R.id.upshelve_list)
    public void deleteShelveGoods(final int position) {
        alert(builder -> builder.setMessage("确定删除当前货品？")
                .setPositiveButton("确定", (dialog, which) -> deleteGoods(position))
                .setNegativeButton("取消", null).show());
    }

    private void deleteGoods(int position) {
        // The long-click position indexes upShelveList, the list onResume passes to the adapter.
        upShelveList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    public void loadZones() {
        // Ids saved by onZoneSelected; each is looked up in the local Zone table to get its
        // display number.
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);

        List<Zone> toZoneList = SugarRecord.find(Zone.class, "zone_id=" + toZoneId);
        List<Zone> fromZoneList = SugarRecord.find(Zone.class, "zone_id=" + fromZoneId);

        // The from zone is checked first: if it is missing, only its picker opens and the to zone
        // is not checked on this call.
        if (fromZoneList.isEmpty()) {
            onClickSelectFromZone();
            return;
        }
        fromZone.setText("备货区：" + fromZoneList.get(0).getZoneNo());
        if (toZoneList.isEmpty()) {
            onClickSelectToZone();
        } else {
            toZone.setText("拣货区：" + toZoneList.get(0).getZoneNo());
        }
    }

    @Click(R.id.to_zone)
    void onClickSelectToZone() {
        // Both pickers share request code 3; the type sent (2 for the to zone, 3 for the from
        // zone) comes back in the result to tell them apart.
        SelectZoneActivity_.intent(this)
                .type((byte) 2)
                .startForResult(3);
    }

    @Click(R.id.from_zone)
    void onClickSelectFromZone() {
        SelectZoneActivity_.intent(this)
                .type((byte) 3)
                .startForResult(3);
    }

    @OnActivityResult(3)
    void onZoneSelected(int resultCode,
                        @OnActivityResult.Extra("zone_id") int zoneId,
                        @OnActivityResult.Extra("zone_no") String zoneNo,
                        @OnActivityResult.Extra("type") Byte readmeType) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // With no warehouse id, the picked zone is neither saved nor shown.
        if (warehouseId == 0) {
            return;
        }

        // Type 2 sets the to zone; any other type sets the from zone.
        if (readmeType.equals((byte) 2)) {
            app.putConfig("sales_pick_shelve_to_zone_id", zoneId);
            toZoneId = zoneId;
            toZone.setText("拣货区：" + zoneNo);
        } else {
            app.putConfig("sales_pick_shelve_from_zone_id", zoneId);
            fromZoneId = zoneId;
            fromZone.setText("备货区：" + zoneNo);
        }

        // Both saved ids are checked after each pick, so with neither set two prompts and two
        // pickers are started.
        if (app.getInt("sales_pick_shelve_from_zone_id", 0) == 0) {
            showAndSpeak("请选择备货区");
            onClickSelectFromZone();
        }
        if (app.getInt("sales_pick_shelve_to_zone_id", 0) == 0) {
            showAndSpeak("请选择拣货区");
            onClickSelectToZone();
        }
    }

    /**
     * 输入数量
     */
    private void inputShelveNum(String packNo) {
        GoodsNumDialogActivity.GoodsStockNumInfo goods = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(currentGoods, goods);
        // The dialog's available amount is the scan's default quantity, and ignoreAvailable lets
        // the user enter more than that.
        goods.setAvailable(currentGoods.getNum());
        goods.setIgnoreAvailable(true);
        GoodsNumDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsInfo(goods)
                .goodsShowMask(goodsShowMask)
                .packNo(packNo)
                .expectStockName("待上架量")
                .startForResult(13);
    }

    @OnActivityResult(13)
    void onGoodsNumResponse(
            @OnActivityResult.Extra("num") final int upShelveNum) {
        // A zero quantity or no pending scan changes nothing.
        if (upShelveNum > 0 && currentGoods != null) {
            int specId = currentGoods.getSpecId();
            StepUpShelveAdapter.StepUpGoodsInfo goods = StreamSupport.stream(upShelveList)
                    .filter(item -> item.getSpecId() == specId).findFirst().orElse(null);

            // An item with the same spec id already in the list is reused, so its quantity is
            // replaced, not added to: scanning spec 5 twice and entering 3 then 7 leaves one row
            // showing 7.
            if (goods == null) {
                upShelveList.add(currentGoods);
            } else {
                currentGoods = goods;
            }
            currentGoods.setNum(upShelveNum);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        // With an empty list this returns false without calling super; otherwise it returns
        // super's result.
        return !(upShelveList == null || upShelveList.isEmpty()) && super.onBackPressed();
    }

    @Override
    public void onResume() {
        if (mAdapter != null) {
            // Rebinds the adapter to the current list, which the clear paths may have replaced.
            mAdapter.setData(upShelveList);
        }

        super.onResume();
    }
}
