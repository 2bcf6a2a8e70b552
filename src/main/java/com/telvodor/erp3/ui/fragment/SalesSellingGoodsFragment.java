/*
 * Runs a picking screen for one pick list. The goods lines are expanded into one row per stock
 * position, sorted by position sort number and shown in a list. Scanner broadcasts alternate
 * between two modes through scanPosition: a position barcode sets the current position, then a
 * goods barcode opens a quantity dialog for the matching row at that position. The dialog result
 * is reported through markSpecPicked, which updates the shared rows, pickedList and goodsList.
 * Changing the zone spinner refetches the pick list for carNo. Submitting marks the list picked
 * and replaces this fragment with the print fragment.
 */
package com.telvodor.erp3.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.SalesSellingGoodsAdapter;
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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_by_order)
public class SalesSellingGoodsFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @FragmentArg
    String carNo;

    @ViewById(R.id.lv_big_order_detail)
    ListView mOrderDetailsView;

    @ViewById(R.id.sp_pick_zone)
    Spinner mPickZone;

    @ViewById(R.id.tv_separate_pick_sort)
    TextView separatePickSortView;

    @ViewById(R.id.tv_empty_view)
    TextView mEmptyView;

    @ViewById(R.id.line_currrent_position)
    LinearLayout mLinePosition;

    @ViewById(R.id.current_position)
    TextView mTvCurrentPosition;

    @ViewById(R.id.pos_cancel)
    TextView mCancelButton;

    /**
     * Position that goods scans are matched against; it is filled either from a matching row or
     * from a server lookup in onScanPosition.
     */
    PositionInfo currentPosition;

    @FragmentArg
    PickData pickOrder;

    SalesSellingGoodsAdapter mAdapter;

    SoundPlayer sounds;

    /**
     * Holds the previous zone id until onChooseZone overwrites it, which is what lets that method
     * capture mLastZone first.
     */
    int currentZoneId;

    String currentOrderNo;

    /**
     * getOrder false means the next spinner selection came from the fetch-failure rollback and
     * must not refetch; scanPosition true means the next barcode is read as a position, false as
     * goods.
     */
    boolean getOrder = true, scanPosition = true;

    /**
     * Row being picked; set by scanGoods, and for rows that need no picking by
     * showAllPositionGoodsList, then consumed by markSpecPicked.
     */
    PickGoodsData currentGoods;

    /**
     * Row last sent to the QC dialog, kept so onQcSuccess knows which row's stock to overwrite.
     */
    PickGoodsData newGoods;

    List<Zone> mZoneList;

    /**
     * One entry per spec id holding its remaining quantity, rebuilt empty on every call to
     * showAllPositionGoodsList.
     */
    List<PickGoodsData> goodsList;

    List<PickGoodsData> goodsDetailList;

    /**
     * Distinct spec ids that have been picked at least once; its size drives the submit threshold.
     */
    List<Integer> pickedList;

    /**
     * Zone selected before the latest spinner change, used to roll the spinner back when a refetch
     * fails.
     */
    Zone mLastZone;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("爆款拣货");
        // The display mask and the image flag are read from app settings, so the adapter matches
        // the settings screen.
        goodsShowMask = app.getInt("goods_info", 0x00012);
        getZones();
        mEmptyView.setVisibility(View.GONE);
        // A null result means the order has no goods list; back navigation is requested in that
        // case.
        goodsDetailList = showAllPositionGoodsList();
        if (goodsDetailList == null){
            onBackPressed();
        }
        mAdapter = new SalesSellingGoodsAdapter(goodsDetailList, getActivity());
        mAdapter.setGoodsShowMask(goodsShowMask);
        mAdapter.setShowImage(app.getBoolean("showImage", true));
        mOrderDetailsView.setAdapter(mAdapter);
        mLinePosition.setVisibility(View.GONE);
        currentPosition = new PositionInfo();
        // onChooseZone refetches only when this pick number is set.
        currentOrderNo = pickOrder.getPickNo();
        sounds = SoundPlayer.getInstance(getActivity());
        pickedList = new ArrayList<>();
        separatePickSortView.setText(pickOrder.getTitle());
        separatePickSortView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示")
                .setShowAsActionFlags(MenuItemCompat.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, "条码输入")
                .setShowAsActionFlags(MenuItemCompat.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Request code 18 returns to onGoodsShowSet, which re-reads the display settings into
            // the adapter.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }

        if (item.getItemId() == R.id.action_done) {
            if (ErpServiceClient.hasPendingRequest()) {
                showAndSpeak(getText(R.string.net_busy).toString());
                return true;
            }

            // Submission needs at most one unpicked goods line or more than half picked. With 5
            // lines, ceil(2.5)=3, so 4 picked are needed by either test; with 2 lines, 1 picked is
            // enough because 2-1<=1.
            if ((pickOrder.getPickGoodsDataList().size() - pickedList.size()) <= 1 || pickedList.size() >
                    Math.ceil(pickOrder.getPickGoodsDataList().size() / 2.0)){
                showSubmitDialog();
            } else {
                showAndSpeak("请继续拣货");
                return true;
            }
        }

        if (item.getItemId() == 2){
            showInputDialog();
        }
        return true;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 0x00012);
        mAdapter.setGoodsShowMask(goodsShowMask);
        mAdapter.setShowImage(app.getBoolean("showImage", true));
    }

    // 加载拣货货区
    private void getZones() {
        // Loads every stored zone whose type is not 5.
        mZoneList = SugarRecord.find(Zone.class, "type<>5");
        ArrayAdapter<Zone> zoneAdapter = new ArrayAdapter<Zone>(getContext(), android.R.layout
                .simple_spinner_dropdown_item, mZoneList);
        mPickZone.setAdapter(zoneAdapter);

        // The saved zone id, default 0, picks the initial spinner entry by matching zone id.
        currentZoneId = app.getInt("sales_pick_zone_id", 0);
        Zone zone = StreamSupport.stream(mZoneList).filter(zone1 -> zone1.getZoneId() == currentZoneId)
                .findFirst().orElse(null);
        mPickZone.setSelection(mZoneList.indexOf(zone));
    }

    @Click(R.id.line_pick_mode)
    public void onLineClick() {
        if (mZoneList == null) {
            getZones();
        }
    }

    @ItemSelect(R.id.sp_pick_zone)
    public void onChooseZone(boolean selected, int position) {
        // currentZoneId still holds the previous id here, so this finds the zone being left before
        // it is replaced on the next line.
        mLastZone = StreamSupport.stream(mZoneList).filter(zone -> zone.getZoneId() == currentZoneId).findFirst().orElse(
                null);
        currentZoneId = mZoneList.get(position).getZoneId();
        // A selection made by the fail handler moving the spinner back does not refetch.
        if (!getOrder){
            getOrder = true;
            return;
        }
        // Re-selecting the zone already in use does not refetch.
        if (mLastZone != null && mLastZone.getZoneId() == currentZoneId){
            return;
        }
        if (currentOrderNo != null){
            getPickOrder();
        }
    }

    @Click(R.id.pos_cancel)
    public void onPositionCancelClick() {
        scanPosition = true;
        mLinePosition.setVisibility(View.GONE);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {

        // Barcodes are ignored while a dialog is open and refused while a request is in flight, so
        // a scan cannot start a second action.
        if (isDialogShown()) {
            return;
        }

        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }
        // setCurrentPosition switches to goods mode; onPositionCancelClick switches back to
        // position mode.
        if (scanPosition) {
            onScanPosition(barcode);
        } else {
            onScanGoods(barcode);
        }
    }

    @OnActivityResult(13)
    void onInputNumResult(@OnActivityResult.Extra("num") int count,
                          @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packageCount) {
        // A count of zero or less, or no row chosen by scanGoods, sends nothing.
        if (count <= 0 || currentGoods == null) {
            return;
        }
        markSpecPicked(count, packageCount);
    }

    @ItemLongClick(R.id.lv_big_order_detail)
    void onItemLongClick(int position) {
        // A row without a real position id cannot go to the QC dialog.
        if (mAdapter.getData().get(position).getPositionData().getPositionId() == 0) {
            showAndSpeak("货位不存在。");
            return;
        }

        newGoods = mAdapter.getData().get(position);

        // The QC quantity starts at the row's recorded stock for that position, with no defect,
        // batch or expiry; request code 30 returns to onQcSuccess.
        QcGoodsInfo qcGoods = new QcGoodsInfo();
        BeanUtils.copy(newGoods, qcGoods);
        qcGoods.setQcPositionId(newGoods.getPositionData().getPositionId());
        qcGoods.setQcNum(newGoods.getPositionData().getStockNum());
        qcGoods.setDefect(false);
        qcGoods.setBatchId(0);
        qcGoods.setExpireDate("");
        FastQcDialogActivity_.intent(this).warehouseId(app.getWarehouseId()).qcGoodsInfo(qcGoods)
                .qcRemark(getActivity().getTitle().toString()).goodsShowMask(goodsShowMask)
                .startForResult(30);
    }

    @OnActivityResult(30)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId,
            @OnActivityResult.Extra("num") int num) {
        // A spec id of 0 means no QC result; otherwise the returned quantity replaces the
        // long-pressed row's stock.
        if (specId == 0) {
            return;
        }
        newGoods.getPositionData().setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 直接刷新订单
     */
    private void getPickOrder() {
        // If every row already has a remaining quantity of 0, nothing is fetched and the user is
        // told to submit.
        PickGoodsData pickGoods = StreamSupport.stream(mAdapter.getData()).filter(data -> data.getNum() > 0).findFirst().orElse(
                null);
        if (pickGoods == null) {
            showAndSpeak("货品已拣完，请提交后退出。");
            return;
        }
        // Success replaces pickOrder and rebuilds all rows, which also resets goodsList and
        // reports again any lines that need no picking.
        api().pick()
                .fetchPickList(app.getWarehouseId(), currentZoneId, carNo, false)
                .done(newOrder -> {
                    pickOrder = newOrder;
                    mAdapter.setData(showAllPositionGoodsList());
                    if (mAdapter.getData() == null){
                        onBackPressed();
                        return;
                    }
                    goodsDetailList = mAdapter.getData();
                    mAdapter.notifyDataSetChanged();
                })
                .fail(e -> {
                    // On failure the spinner returns to the previous zone. Clearing getOrder makes
                    // the resulting onChooseZone skip the fetch, reset the flag and restore
                    // currentZoneId from that zone.
                    if (mLastZone != null){
                        getOrder = false;
                        int index = mZoneList.indexOf(mLastZone);
                        mPickZone.setSelection(index);
                    }
                });
    }

    /** 展开所有的货品信息*/
    private List<PickGoodsData> showAllPositionGoodsList() {

        // Each goods line contributes its own row first, then, unless it needs no picking, one
        // clone per entry of its position list, carrying that position's data and a pick count of
        // 0.
        goodsList = new ArrayList<>();
        List<PickGoodsData> allPositionGoods = new ArrayList<>();
        List<PickGoodsData> positionGoodsList = pickOrder.getPickGoodsDataList();
        if (positionGoodsList == null){
            showAndSpeak("订单内无货品。");
            return null;
        }

        for (int i = 0; i < positionGoodsList.size(); i++) {
            PickGoodsData position = positionGoodsList.get(i);
            allPositionGoods.add(position);
            if (!position.isNotNeedPick() && position.getPositionList() != null){
                // 有多少个货位增加多少条具体情况
                while (position.getPositionList().size() > 0){
                    PickGoodsData goods = position.clone();
                    goods.setPositionData(position.getPositionList().get(0).clone());
                    goods.setPickNum(0);
                    allPositionGoods.add(goods);
                    goods.getPositionList().remove(0);
                }
            }
            // Lines flagged as needing no picking are reported as fully picked at once.
            // markSpecPicked captures the row locally, so later iterations overwriting
            // currentGoods do not affect its callback.
            if (position.isNotNeedPick()) {
                currentGoods = position;
                markSpecPicked(position.getNum(), null);
            }
        }
        // 所有货品根据货位排序
        Collections.sort(allPositionGoods, (data1, data2) ->
                        data1.getPositionData().getSortNo().compareTo(data2.getPositionData().getSortNo())
        );

        return allPositionGoods;
    }

    /** 扫描货位 */
    private void onScanPosition(String PositionNo) {
        // A position number already used by a row is accepted without a zone check, and its
        // position id is copied into currentPosition.
        PickGoodsData data1 = StreamSupport.stream(goodsDetailList)
                .filter(data -> data.getPositionData().getPositionNo().trim().equalsIgnoreCase(PositionNo))
                .findFirst().orElse(null);

        // An unknown position number is looked up on the server and rejected when its zone differs
        // from the selected zone; otherwise it becomes the current position.
        if (data1 == null){
            api().base().getPositionByNo(app.getWarehouseId(), PositionNo)
                    .done(position -> {
                        if (position.getZoneId() != currentZoneId){
                            showAndSpeak("货位不属于当前货区。");
                            return;
                        }
                        sounds.play(1);
                        currentPosition = position;
                        setCurrentPosition(currentPosition);
                    });
            return;
        }
        sounds.play(1);
        currentPosition.setPositionNo(PositionNo);
        currentPosition.setRecId(data1.getPositionData().getPositionId());
        setCurrentPosition(currentPosition);
    }

    /** 扫描货品*/
    private void onScanGoods(String Barcode) {
        // The exact barcode is tried first, case-insensitively, against every row.
        List<PickGoodsData> pickGoods = StreamSupport.stream(goodsDetailList)
                .filter(goods -> goods.getBarcode().equalsIgnoreCase(Barcode))
                .collect(Collectors.toList());
        if (pickGoods == null || pickGoods.size() <= 0){
            // With no barcode match, the server resolves the barcode to a spec id; with no row of
            // that spec, sound 4 plays and the scan ends.
            api().stock().smartScanIn(app.getWarehouseId(), Barcode).done(scanGoodsInfo -> {
                int specId = scanGoodsInfo.getSpecId();
                List<PickGoodsData> pickGoodsDatas = StreamSupport.stream(goodsDetailList)
                        .filter(goods -> goods.getSpecId() == specId)
                        .collect(Collectors.toList());
                if (pickGoodsDatas.isEmpty()){
                    sounds.play(4);
                    return;
                }
                // Scan type 1 passes the contained quantity and uses the barcode as the pack
                // number, type 4 passes the quantity without a pack, and every other type passes
                // neither.
                if (scanGoodsInfo.getScanType() == 1){
                    scanGoods(pickGoodsDatas, scanGoodsInfo.getContainNum(), Barcode);
                }else if (scanGoodsInfo.getScanType() == 4){
                    scanGoods(pickGoodsDatas, scanGoodsInfo.getContainNum(), null);
                }else {
                    scanGoods(pickGoodsDatas, 0, null);
                }
            });
            return;
        }
        scanGoods(pickGoods, 0, null);
    }

    private void scanGoods(List<PickGoodsData> pickGoods, int containNum, String packNo){
        sounds.play(1);
        String position = currentPosition.getPositionNo();
        // Only a row at the current position opens the quantity dialog; the mode returns to
        // position scanning first, so each pick needs a fresh position scan.
        for (PickGoodsData Goods1 : pickGoods){
            if (!Goods1.getPositionData().getPositionNo().equalsIgnoreCase(position)){
                continue;
            }
            onPositionCancelClick();
            currentGoods = Goods1;
            showNumDialog(Goods1, containNum, packNo);
            return;
        }
        // 货品在当前货位上没有记录，按当前货位新增一条
        PickGoodsData goods1 = pickGoods.get(0);
        PickGoodsData goods = goods1.clone();
        PickPositionData data = new PickPositionData();
        data.setPositionId(currentPosition.getRecId());
        data.setPositionNo(currentPosition.getPositionNo());
        data.setStockNum(0);
        goods.setPositionData(data);
        goods.setPickStatus(0);
        mAdapter.addData(goods);
        refreshList(goods);
        onPositionCancelClick();
        onItemLongClick(mAdapter.getData().size() - 1);
    }

    /** 设置当前货位*/
    public void setCurrentPosition(PositionInfo position) {
        scanPosition = false;
        mLinePosition.setVisibility(View.VISIBLE);
        mTvCurrentPosition.setText("当前货位：" + position.getPositionNo());
    }

    /** 数量输入框 */
    private void showNumDialog(PickGoodsData goods, int containNum, String packNo) {
        // A remaining quantity of 0 means the spec is finished; pick status 1 means this row was
        // already picked.
        if (goods.getNum() == 0){
            showAndSpeak("此货品已拣完。");
            return;
        }

        if (goods.getPickStatus() == 1) {
            showAndSpeak("不可在同一货位重复拣货");
            return;
        }

        GoodsNumDialogActivity.GoodsStockNumInfo goodsNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(goods, goodsNumInfo);
        int totalNum = goods.getNum();
        // The dialog quantity starts at the contained quantity when positive, otherwise at the
        // whole remaining quantity; for example remaining 12 and contained 6 give 6 with an
        // expected quantity of 12.
        goodsNumInfo.setNum(containNum > 0 ? containNum : totalNum);
        goodsNumInfo.setExpect(totalNum);
        goodsNumInfo.setAvailable(totalNum);

        GoodsNumDialogActivity_.intent(this)
                .warehouseId(app.getWarehouseId())
                .goodsInfo(goodsNumInfo)
                .packNo(packNo)
                .goodsShowMask(goodsShowMask)
                .expectStockName("待拣货量")
                .startForResult(13);
    }

    private void markSpecPicked(int num, Map<String, Integer> packageCount) {
        // The row is captured so the callbacks work on it even if a later scan or list rebuild
        // reassigns currentGoods while the request is pending.
        PickGoodsData picked = currentGoods;
        api().pick().markSpecPicked(
                pickOrder.getPickId(), currentGoods.getSpecId(),
                currentGoods.getDefect() ? 1 : 0, currentGoods.getPositionData().getPositionId(),
                num, false, packageCount).done(v -> {
            currentGoods = picked;

            // The remaining quantity drops by num, position stock drops by num but not below 0,
            // and the picked count grows by num; for example remaining 10, stock 5 and num 8 give
            // 2, 0 and pickNum plus 8.
            int totalNum = currentGoods.getNum() - num;
            currentGoods.setNum(totalNum);
            currentGoods.getPositionData().setStockNum(currentGoods.getPositionData().getStockNum() - num < 0 ? 0 : currentGoods.getPositionData().getStockNum() - num);
            currentGoods.setPickNum(currentGoods.getPickNum() + num);
            // Lines that need no picking stop after the status change, and the adapter is
            // refreshed only if it already exists, because showAllPositionGoodsList runs before it
            // is created.
            if (currentGoods.isNotNeedPick()) {
                currentGoods.setPickStatus(1);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }

            currentGoods.setPickStatus(1);
            // 拣货成功更新已拣货列表的数量
            for (PickGoodsData goods : mAdapter.getData()){
                if (goods.getSpecId() == currentGoods.getSpecId()){
                    goods.setNum(totalNum);
                }
            }

            // 记录已拣货品列表
            Integer findGoods = StreamSupport.stream(pickedList).filter(pickedSpecId -> pickedSpecId == currentGoods.getSpecId())
                    .findAny().orElse(null);
            if (findGoods == null){
                pickedList.add(currentGoods.getSpecId());
            }
            currentGoods.setPickStatus(1);

            PickGoodsData pickedGoods = StreamSupport.stream(goodsList)
                    .filter(goods -> goods.getSpecId() == currentGoods.getSpecId())
                    .findFirst().orElse(null);
            if (pickedGoods == null){
                PickGoodsData goods = new PickGoodsData();
                goods.setSpecId(currentGoods.getSpecId());
                goods.setNum(totalNum);
                goodsList.add(goods);
            }else{
                pickedGoods.setNum(totalNum);
            }
            refreshList(currentGoods);
        }).fail(e -> alertForPick(e.getMessage(), "重试", needRetry -> {
            if (needRetry) {
                currentGoods = picked;
                markSpecPicked(num, packageCount);
            }
        }));
    }

    public void showSubmitDialog(){
        // An empty or missing list shows no confirmation.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0){
            return;
        }
        alert(builder -> builder.setMessage("确认提交当前信息？")
                .setPositiveButton("确认", (d, which) -> submitClick())
                .show()); // 创建对话框并显示它
    }

    //    ##################### 提交 ################################

    private void submitClick() {
        // Success announces the logistics name and swaps in the print fragment for this pick id;
        // failure offers a retry that calls this method again.
        api().pick().markPickListPicked(pickOrder.getPickId(), false, null).done(v -> {
            showAndSpeak("拣货完成“" + pickOrder.getLogisticsName() + "”请打印");
            SalesPrintFragment fragment = SalesPrintFragment_.builder().lackGoodsOrder(null).pickOrderId(
                    pickOrder.getPickId()).build();
            getContainer().replaceFragment(fragment, SalesPrintFragment.class.getSimpleName(), null);
        }).fail(e -> alert("拣货完成,保存数据失败," + e.getMessage(),
                "重试", needRetry -> {
                    if (needRetry) {
                        submitClick();
                    }
                }));
    }

    private void showInputDialog(){
        EditText inputText = new EditText(getActivity());
        inputText.setHint("请输入条形码");
        inputText.setHintTextColor(Color.parseColor("#FFAFB3AF"));

        // Typed barcodes go through onScanBarcode, so they follow the same guards and the same
        // position or goods mode as scanned ones.
        showDialog(() -> new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("条形码输入")
                .setView(inputText)
                .setPositiveButton("确定", (dialog1, which)-> {
                    // 获取EditView中的输入内容
                    String result = inputText.getText().toString();
                    if (!TextUtils.isEmpty(result)){
                        onScanBarcode(result);
                    }
                })
                .create());
    }

    @Override
    public boolean onBackPressed() {
        // Back is blocked while rows exist and all have a remaining quantity of 0, which forces a
        // submit first; every other case defers to the base fragment.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0){
            PickGoodsData pickGoods = StreamSupport.stream(mAdapter.getData()).filter(data -> data.getNum() > 0).findFirst().orElse(
                    null);
            if (pickGoods == null) {
                showAndSpeak("货品已拣完，请提交后退出。");
                return true;
            }
            return super.onBackPressed();
        }
        return super.onBackPressed();
    }

    /** 刷新列表*/
    public void refreshList(PickGoodsData goods){
        mAdapter.notifyDataSetChanged();
        if (goods != null){
            scrollToGoods(goods);
        }
    }

    /** 条目滚动*/
    public void scrollToGoods(PickGoodsData goods){
        // The row is located by list lookup, then checked and scrolled into view.
        int position = mAdapter.getData().indexOf(goods);
        mOrderDetailsView.setItemChecked(position, true);
        mOrderDetailsView.smoothScrollToPosition(position);
    }
}
