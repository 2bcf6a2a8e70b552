/*
 * Drives picking for a single outbound order on an Android screen. When the views are ready it
 * loads pick zones, from the local Sugar table or else from the server, and restores the last
 * saved zone in the spinner. Each scanned barcode is routed by the screen's state. With no order
 * loaded it fetches an order. In simple mode it goes straight to a goods quantity dialog.
 * Otherwise it expects a position scan and then a goods scan. The quantity dialog's result posts a
 * pick to the server, then updates the shared row state, the total and the list. Submitting closes
 * the order and clears the state, so the next scan is read as an order number again.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.SalesByOrderAdapter;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_by_order)
public class SalesByOrderFragment extends BaseGoodsFragment {

    @ViewById(R.id.sp_pick_zone)
    Spinner mPickZone;                  // 货区

    @ViewById(R.id.lv_big_order_detail)
    ListView mOrderDetailsView;         // 明细

    @ViewById(R.id.line_currrent_position)
    LinearLayout mLinePosition;         // 位置

    @ViewById(R.id.tv_separate_pick_sort)
    TextView mTipMessage;               // 拣货总量提示文本

    @ViewById(R.id.tv_empty_view)
    TextView mEmptyView;

    @ViewById(R.id.pos_cancel)
    TextView mCancelButton;              // 取消字样

    @ViewById(R.id.current_position)
    TextView mTvCurrentPosition;         // 当前货位

    @App
    Erp3Application app;

    SoundPlayer sounds;

    SalesByOrderAdapter mAdapter;

    List<Zone> mZoneList;

    // 当前选中的货区
    Zone currentZone;
    /**
     * Copy of the zone that was selected before the latest spinner change, used by getPickOrder's
     * failure handler to move the spinner back.
     */
    Zone mLastZone;

    // 扫描的位置
    PositionInfo currentPosition;

    // 待扫描货位的货品
    PickGoodsData currentGoods;

    // 待扫描的货品列表
    List<PickGoodsData> goodsList;

    /**
     * When false, the next onChooseZone only resets this flag and skips refetching; the failure
     * handler sets it so its own spinner rollback does not start another fetch.
     */
    boolean getOrder = true;
    /**
     * True means the next non-simple-mode scan is read as a position; setCurrentPosition clears it
     * and onPositionCancelClick sets it again.
     */
    boolean scanPosition = true;

    // 长按快速质检的货品
    PickGoodsData newGoods;

    // 待捡货品数量
    int splitNum = 0;

    // 单次拣货模式标记位
    boolean isSimpleMode;

    /**
     * Set only after a successful fetch and reset to null by submitClick; onChooseZone refetches
     * it, and the failure handler compares against it.
     */
    String currentOrderNo;       // 单据号

    /**
     * Rows exactly as the server returned them, before per-position expansion; countSum and the
     * tip total are computed from this list only.
     */
    List<PickGoodsData> startGoodsList;

    /**
     * Sum of the first stockout entry's num over startGoodsList at fetch time, the denominator of
     * the tip text.
     */
    int countSum;           // 总数

    // 拣货的时候使用的请求id
    private String requestId;
    // stockoutId
    int stockoutId;

    //默认仓库
    private short warehouseId;


    /**
     * warehouseId must be read before getZones, because the server fallback passes it to the zone
     * request. requestId starts here and is replaced after each successful pick or declined retry.
     */
    @AfterViews
    void onInitUI(){
        // 显示菜单
        setHasOptionsMenu(true);

        setTitle("按单拣货");

        // 当前模块的显示货品信息
        goodsShowMask = app.getInt("goods_info", 18);
        // 获取默认仓库ID
        warehouseId = app.getWarehouseId();

        // 获取货区信息
        getZones();

        // 列表为空时显示空视图
        mOrderDetailsView.setEmptyView(mEmptyView);

        // 初始化adapter
        mAdapter = new SalesByOrderAdapter(null, getActivity());
        mAdapter.setGoodsShowMask(goodsShowMask);
        mAdapter.setShowImage(app.getBoolean("showImage", true));
        mOrderDetailsView.setAdapter(mAdapter);

        // 初始化位置的显示状态
        mLinePosition.setVisibility(View.GONE);

        // 实例化当前位置信息
        currentPosition = new PositionInfo();

        // 音频提示控件
        sounds = SoundPlayer.getInstance(getActivity());

        // 生成请求id
        requestId = UUID.randomUUID().toString();

    }

    /**
     * Items 1 and 2 are matched by id in onOptionsItemSelected next to the inflated submit action.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);

        // 创建菜单用于设置显示的货品信息
        menu.add(Menu.NONE, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // 创建菜单用于手动输入条码
        menu.add(Menu.NONE, 2, 0, "条码输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

    }

    /**
     * Returns true for every item, including ids it does not handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // 当前模块的显示货品信息
        if(item.getItemId() == 1){
            // Request code 18 comes back to onGoodsShowSet.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }

        if (item.getItemId() == R.id.action_done) {
            showSubmitDialog();
        }

        // 手动输入条码
        if(item.getItemId() == 2){
            showInputDialog();
        }

        return true;
    }

    /**
     * 捕捉货品信息显示设置返回值，刷新列表
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Rereads the saved preferences rather than the result intent, and runs whatever the
        // settings screen returned.
        goodsShowMask = app.getInt("goods_info", 18);
        mAdapter.setGoodsShowMask(goodsShowMask);
        mAdapter.setShowImage(app.getBoolean("showImage", true));

    }

    /**
     * Uses the cached list first, then local rows whose type is not 5, and only when that query is
     * empty asks the server. The server path is asynchronous, so currentZone stays unset until it
     * completes.
     */
    private void getZones() {
        // 读取zone表
        if (mZoneList == null) {
            // 查询zone表
            mZoneList = SugarRecord.find(Zone.class, "type<>5");

            // 没有读取成功或者zone表里面没有数据都，都请求接口重新获取zone
            if (mZoneList.size() == 0) {
                api().base().getZoneList(warehouseId)
                        .done(zoneList -> {
                            // The whole table is replaced so it mirrors the server reply; it is
                            // then re-queried with the same type filter, so zones of type 5 are
                            // stored but never listed.
                            SugarRecord.deleteAll(Zone.class);
                            SugarRecord.saveInTx(zoneList);
                            if(zoneList==null || zoneList.size()==0){
                                showAndSpeak("该仓库无货区。");
                            }else{
                                mZoneList = SugarRecord.find(Zone.class, "type<>5");
                                if(mZoneList.size() == 0){
                                    showAndSpeak("该仓库无货区。");
                                }else{
                                    setZone();
                                }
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
     * 设置默认货区
     */
    private void setZone() {

        // Zone id saved by onBackPressed; 0 means nothing was saved and the first zone is used.
        int zoneId = app.getInt("big_order_pick_zone", 0);
        ArrayAdapter<Zone> adapter = new ArrayAdapter<Zone>(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                mZoneList);
        mPickZone.setAdapter(adapter);
        // 配置当前货区默认选择
        int select = 0;
        if(zoneId != 0) {
            // Finds the saved zone by id, e.g. saved id 7 held by the third zone gives select 2;
            // when no zone matches, select stays 0.
            Zone tempZone = StreamSupport.stream(mZoneList)
                    .filter(item -> zoneId == item.getZoneId())
                    .findFirst()
                    .orElse(null);
            if(tempZone != null){
                select = mZoneList.indexOf(tempZone);
            }
        }

        mPickZone.setSelection(select > 0 ? select : 0);
        // Sets currentZone directly, so it is valid before the spinner's selection callback
        // arrives.
        currentZone = mZoneList.get(select);

    }

    /**
     * Retries loading zones only while they have never been loaded.
     */
    @Click(R.id.line)
    public void onLineClick(){
        if(mZoneList == null){
            getZones();
        }
    }

    @ItemSelect(R.id.sp_pick_zone)
    public void onChooseZone(boolean selected, int position) {
        // A zone id of 0 is replaced by the first listed zone before it is copied into mLastZone.
        if(currentZone.getZoneId() == 0 ){
            currentZone = mZoneList.get(0);
        }

        // Cloned before currentZone moves, so a failed refetch can restore the previous choice.
        mLastZone = (Zone) currentZone.clone();
        currentZone = mZoneList.get(position);
        if(!getOrder){
            getOrder = true;
            return;
        }
        // 切换货区后重新请求单据
        if(currentOrderNo != null) {
            // Refetches the loaded order for the newly chosen zone; with no order loaded, a zone
            // change does nothing else.
            getPickOrder(currentOrderNo);
        }
    }

    /**
     * 取消扫描位置
     */
    @Click(R.id.pos_cancel)
    public void onPositionCancelClick(){
        // Hides the position bar and makes the next scan a position scan again.
        scanPosition = true;
        mLinePosition.setVisibility(View.GONE);
    }

    /**
     * 扫描结果
     * @param barcodeNo 条码
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcodeNo) {

        // The checks run in order: an open dialog or a running request drops the scan, then the
        // screen's state picks the handler.
        if(isDialogShown()) {
            //如果当前正在显示对话框,忽略扫描结果
            return;
        }

        // 正在联网时忽略扫描结果
        if(ErpServiceClient.hasPendingRequest()){
            return;
        }

        // 列表为空的时候获取单据
        if(mEmptyView.getVisibility() == View.VISIBLE){
            // A visible empty view means no rows are loaded, either at start or after submitClick
            // cleared them, so the barcode is taken as an order number.
            getPickOrder(barcodeNo);
            return;
        }
        // 没有位置状态下, 单次模式
        if(isSimpleMode){
            // Simple mode never asks for a position and opens the quantity dialog from the barcode
            // alone.
            scanGoodsOnce(barcodeNo);
            return;
        }

        // 显示位置状态下, 扫描位置
        if(scanPosition){
            // After a position is shown, scanPosition is false and the next scan goes to
            // onScanGoods.
            onScanPosition(barcodeNo);
            return;

        }
        // 显示位置状态下,扫描货品
        onScanGoods(barcodeNo);

    }

    /**
     * 拣货数量填写Dialog Result
     * @param num               填写数量
     * @param packMap           唯一号
     */
    @OnActivityResult(13)
    void onInutGoodsNumResult(@OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        // A non-positive count, such as from a cancelled dialog, or no selected row means nothing
        // is posted.
        if(num <= 0 || currentGoods == null) return;

        currentGoods.setCurrent(true);
        // Uses the field currentGoods and the field requestId through the two-argument overload.
        markSpecPicked(num, packMap);

    }

    /**
     * list长按事件
     * @param position 长按项
     */
    @ItemLongClick(R.id.lv_big_order_detail)
    void onItemLongClick(int position) {
        // Rows whose position id is 0 are refused quick QC.
        if( mAdapter.getData().get(position).getPositionData().getPositionId() == 0){
            showAndSpeak("货位不存在。");
            return;
        }
        // Kept in the field so onQcSuccess can update this same row.
        newGoods = mAdapter.getData().get(position);
        // 创建待质检货品对象
        QcGoodsInfo goodsInfo = new QcGoodsInfo();
        // Copies the shared properties first, then overrides the QC-specific ones below.
        BeanUtils.copy(newGoods, goodsInfo);

        goodsInfo.setQcPositionId(newGoods.getPositionData().getPositionId());
        goodsInfo.setDefect(false); // 是否是次品
        goodsInfo.setBatchId(0); // 批次
        goodsInfo.setExpireDate(""); // 有效期
        // The QC quantity starts at the position's current stock.
        goodsInfo.setQcNum(newGoods.getPositionData().getStockNum()); // 质检数量
        FastQcDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .qcGoodsInfo(goodsInfo)
                .qcRemark(getActivity().getTitle().toString())
                .goodsShowMask(goodsShowMask)
                .startForResult(30);

    }

    /**
     * 长按货品，快速质检返回值
     * @param specId specId
     * @param num          数量
     */
    @OnActivityResult(30)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        // A spec id of 0 in the result is treated as no change.
        if(specId == 0) {
            return;
        }
        // Replaces the row's position stock with the count the QC screen returned.
        newGoods.getPositionData().setStockNum(num) ;
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 拉取单据
     * @param orderNo 单据号
     */
    private void getPickOrder(String orderNo) {
        // 请求接口获取单据

        api().pick().fetchSingleOrder(warehouseId, currentZone.getZoneId(), orderNo)
                .done(singlePickOrder -> {
                    // A missing order or goods list leaves every field as it was.
                    if(singlePickOrder == null || singlePickOrder.getPickGoodsDataList() == null){
                            showAndSpeak("单据错误");
                            return;
                    }

                    // 显示数据
                    currentOrderNo = orderNo;
                    // stockoutId is needed by every later pick post and by submit.
                    stockoutId = singlePickOrder.getStockoutId();
                    isSimpleMode = singlePickOrder.isSimpleMode();
                    // Reset before the forEach adds to the field; a field, unlike a local, can be
                    // changed inside the lambda.
                    countSum = 0;
                    startGoodsList = singlePickOrder.getPickGoodsDataList();
                    // Counts only each row's first stockout entry, e.g. rows needing 3 and 2 give
                    // countSum 5.
                    StreamSupport.stream(startGoodsList).forEach(item -> countSum += item.getStockoutList().get(0).getNum());
                    // Expansion may already post picks for rows that need no picking.
                    goodsList = showAllPositionGoodsList(startGoodsList);
                    mAdapter.setData(goodsList);
                    mAdapter.notifyDataSetChanged();
                    setTipMessage();
                }).fail(e -> {
                    // Rolls back only when the failed fetch was for the order already shown, that
                    // is a zone switch; a failed new order scan leaves the spinner alone.
                    if(mLastZone != null && orderNo.equals(currentOrderNo)){
                        int select = mZoneList.indexOf(mLastZone);
                        // An indexOf result of -1 is clamped to the first zone.
                        select = select > 0 ? select : 0;
                        if(select != mPickZone.getSelectedItemPosition()){
                            // Set before setSelection so the resulting onChooseZone call only
                            // clears the flag.
                            getOrder = false;
                            mPickZone.setSelection(select);
                        }
                    }
        });
    }

    /**
     * 扫描位置
     * @param positionNo    位置号
     */
    private void onScanPosition(String positionNo) {
        // 比对货位
        PickGoodsData tempGoods = StreamSupport.stream(mAdapter.getData())
                .filter(item -> item.getPositionData().getPositionNo().trim().equalsIgnoreCase(positionNo))
                .findFirst()
                .orElse(null);

        // 列表中没有该货位时请求接口查询
        if(tempGoods == null){
            // A position not in the list is looked up on the server and accepted only if it
            // belongs to the selected zone.
            api().base().getPositionByNo(warehouseId, positionNo).done(position -> {
                if (position.getZoneId() != currentZone.getZoneId()) {
                    showAndSpeak("货位不属于当前货区。");
                    return;
                }
                // Sound 1 is the success cue here; sound 4 is used for failed goods scans.
                sounds.play(1);
                // 显示
                currentPosition = position;
                setCurrentPosition(currentPosition);
            });
        }else {
            sounds.play(1);
            // Reuses the existing object: the number is stored as scanned, and recId comes from
            // the matching row's position id.
            currentPosition.setPositionNo(positionNo);
            currentPosition.setRecId(tempGoods.getPositionData().getPositionId());
            setCurrentPosition(currentPosition);
        }
    }

    /**
     * 扫描货品, 比对货位，成功进行捡货
     * @param barCode   条码
     */
    private void onScanGoods(String barCode) {

        // Reset on every goods scan; only the smartScanIn branch may set it to a pack quantity.
        splitNum = 0;

        // 遍历当前列表
        List<PickGoodsData> goodsList = mAdapter.getData();

        // 如果扫描到重复的条码
        List<PickGoodsData> goodsList1 = StreamSupport.stream(goodsList)
                .filter(item -> item.getBarcode().equalsIgnoreCase(barCode))
                .collect(Collectors.toList());

        // Clears every row's current flag before the new match is chosen.
        cleanButton();

        // 符合当前条件的条码
        if (!goodsList1.isEmpty()) {

            // A direct barcode match passes no pack number, so the dialog gets no packNo.
            scanGoods(goodsList1, null);

        } else {
            // 请求接口智能入库获取specId
            api().stock().smartScanIn(warehouseId, barCode)
                    .done(smartInInfo -> {
                        // Fallback: the server resolves the barcode to a spec id, and rows are
                        // matched by that id instead.
                        String moreBarcode = barCode;
                        int specId = smartInInfo.getSpecId();
                        List<PickGoodsData> goodsList3 = StreamSupport.stream(goodsList)
                                .filter(item -> item.getSpecId() == specId)
                                .collect(Collectors.toList());

                        if (goodsList3.isEmpty()) {
                            // 播放错误提示音
                            sounds.play(4);
                        } else {

                            // 判断scanType判别条码为散包条码
                            int scanType = smartInInfo.getScanType();
                            // scanType 1 keeps the scanned barcode as the pack number with
                            // containNum as the default count; scanType 4 uses containNum without
                            // a pack number; any other type uses neither.
                            if (scanType == 1) {
                                splitNum = smartInInfo.getContainNum();
                            } else {
                                if (scanType == 4) {
                                    splitNum = smartInInfo.getContainNum();
                                }
                                moreBarcode = null;
                            }
                            scanGoods(goodsList3, moreBarcode);
                        }
                    }).fail(e -> sounds.play(4)
            );
        }
    }

    /**
     * 捡货，比对位置
     * @param goodsList1    货品列表
     * @param moreBarcode   条码
     */
    private void scanGoods(List<PickGoodsData> goodsList1, String moreBarcode) {

        // The success sound plays before the position check, including when a new row is built
        // below.
        sounds.play(1);

        String positionCur = currentPosition.getPositionNo();

        for (PickGoodsData pickGoodsData : goodsList1) {
            // The first matching row at the scanned position wins; positions compare
            // case-insensitively.
            if (pickGoodsData.getPositionData().getPositionNo().equalsIgnoreCase(positionCur)) {

                // 弹出输入框
                onPositionCancelClick();
                currentGoods = pickGoodsData;
                // onPositionCancelClick has already reset scanPosition, so the next scan after
                // this dialog is a position again.
                showNumDialog(currentGoods, splitNum, moreBarcode);

                return;
            }

        }

        //创建新的货品信息
        PickGoodsData newGoods = goodsList1.get(0).clone();

        // No matching row sits at the scanned position, so a clone of the first match is placed
        // there with stock 0 and one stockout entry with pickNum 0.
        PickPositionData newPositionData = new PickPositionData();
        newPositionData.setPositionId(currentPosition.getRecId());
        newPositionData.setPositionNo(currentPosition.getPositionNo());
        newPositionData.setStockNum(0);

        newGoods.setPositionData(newPositionData);
        PickStockoutOrderData newStockOutOrderData = newGoods.getStockoutList().get(0).clone();
        newStockOutOrderData.setPickNum(0);
        List<PickStockoutOrderData> list = new ArrayList<>();
        list.add(newStockOutOrderData);
        newGoods.setStockoutList(list);

        // Appended at the end, which is why size()-1 below opens quick QC on this new row; a
        // position recId of 0 makes onItemLongClick refuse it.
        mAdapter.addData(newGoods);
        refreshList(newGoods);
        onPositionCancelClick();
        // 快速质检
        onItemLongClick(mAdapter.getData().size()-1);


    }

    /**
     * 扫描货品，快速捡货
     * @param barcodeNo 条码
     */
    private void scanGoodsOnce(String barcodeNo) {

        // 遍历数据
        PickGoodsData tempGoods = StreamSupport.stream(mAdapter.getData())
                .filter(item -> barcodeNo.equalsIgnoreCase(item.getBarcode()))
                .findAny().orElse(null);

        // getScanGoods comes from the base class and handles barcodes that match no row.
        if(tempGoods == null){
            getScanGoods(barcodeNo);
        }else {

            // 判断是否可以拣货
            if (tempGoods.getStockoutList().get(0).getNum() == 0){
                // The dialog is not opened for rows whose first stockout entry has nothing left.
                showAndSpeak("此货品已拣完。");
                return;
            }

            // 取消之前选中的货品
            for (PickGoodsData pickGoodsData : mAdapter.getData()) {
                // Flags are cleared without notifying the adapter; the change shows at the next
                // refresh.
                pickGoodsData.setCurrent(false);
            }

            // 弹出确认Dialog
            currentGoods = tempGoods;

            // Default quantity is the smaller of position stock and needed num, e.g. stock 10 and
            // need 4 gives 4, stock 2 gives 2; this local shadows the splitNum field.
            int splitNum = currentGoods.getPositionData().getStockNum() > currentGoods.getNum() ? currentGoods.getNum() : currentGoods.getPositionData().getStockNum();

            showNumDialog(currentGoods, splitNum, null);

        }
    }

    /**
     * Same steps as scanGoodsOnce, but the row is matched by spec id and an unmatched id only
     * shows an error.
     */
    @Override
    protected void checkScanGoods(int specId) {
        // 遍历数据
        PickGoodsData tempGoods = StreamSupport.stream(mAdapter.getData())
                .filter(item -> specId == item.getSpecId())
                .findAny().orElse(null);

        if(tempGoods == null){
            showAndSpeak("货品错误。");
        }else {
            // 判断是否可以拣货
            if (tempGoods.getStockoutList().get(0).getNum() == 0){
                showAndSpeak("此货品已拣完。");
                return;
            }
            // 取消之前选中的货品
            for (PickGoodsData pickGoodsData : mAdapter.getData()) {
                pickGoodsData.setCurrent(false);
            }
            // 弹出确认Dialog
            currentGoods = tempGoods;

            int splitNum = currentGoods.getPositionData().getStockNum() > currentGoods.getNum() ? currentGoods.getNum() : currentGoods.getPositionData().getStockNum();

            showNumDialog(currentGoods, splitNum, null);

        }
    }

    /**
     * 当前位置显示
     * @param positionInfo  位置信息
     */
    public void setCurrentPosition(PositionInfo positionInfo) {
        // Makes the next scan a goods scan and shows which position goods will be matched against.
        scanPosition = false;
        mLinePosition.setVisibility(View.VISIBLE);

        mTvCurrentPosition.setText("当前货位：" + positionInfo.getPositionNo());
    }

    private void showNumDialog(PickGoodsData goodsData, int splitNum, String splitNo) {

        // 判断是否可以拣货
        if (goodsData.getStockoutList().get(0).getNum() == 0){
            // Checked again here because scanGoods reaches this method without the check.
            showAndSpeak("此货品已拣完。");
            return;
        }

        GoodsNumDialogActivity.GoodsStockNumInfo mStockNum = new GoodsNumDialogActivity.GoodsStockNumInfo();

        // Copies the row's common properties into the dialog model before the counts are set.
        BeanUtils.copy(goodsData, mStockNum);

        int num = goodsData.getNum();
        // splitNum of 0 or less defaults to the full needed num, e.g. need 6 and splitNum 0 gives
        // 6, splitNum 12 gives 12.
        mStockNum.setNum(splitNum <= 0 ? num : splitNum);
        mStockNum.setExpect(num);

        // Position stock is shown as available, but the dialog is told to ignore it as a limit.
        mStockNum.setAvailable(goodsData.getPositionData().getStockNum());
        mStockNum.setIgnoreAvailable(true);

        // 启动acitivty
        GoodsNumDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsInfo(mStockNum)
                .packNo(splitNo)
                .goodsShowMask(goodsShowMask)
                .expectStockName("待拣货量")
                .startForResult(13);
    }

    /**
     * Relies on currentGoods having been set by the scan that opened the dialog.
     */
    private void markSpecPicked(int num, Map<String, Integer> packMap) {
        markSpecPicked(currentGoods, requestId, num, packMap);
    }

    /**
     * A retry passes back the same requestId it received. Success or a declined retry replaces the
     * field with a new UUID, so the next pick gets a fresh id.
     */
    private void markSpecPicked(PickGoodsData currentGoods, String requestId, int num, Map<String, Integer> packMap) {
        api().pick().singleOrderSpecPicked(requestId,
                stockoutId,
                currentGoods.getSpecId(),
                false,
                currentGoods.getPositionData().getPositionId(),
                num,
                packMap)
                .done(ret->{
                    // Remaining count is the first stockout entry minus the posted num, e.g. 5
                    // left and 3 picked leaves 2.
                    int numLeft = currentGoods.getStockoutList().get(0).getNum() - num;

                    // 显示数量初始化
                    currentGoods.getStockoutList().get(0).setNum(numLeft);
                    currentGoods.setNum(numLeft);
                    // Position stock is clamped at zero, e.g. stock 2 with 3 picked becomes 0.
                    currentGoods.getPositionData().setStockNum(
                            currentGoods.getPositionData().getStockNum()-num < 0
                            ? 0
                            : currentGoods.getPositionData().getStockNum()-num);
                    // The accumulated pickNum feeds the numerator of setTipMessage.
                    currentGoods.getStockoutList().get(0).setPickNum(currentGoods.getStockoutList().get(0).getPickNum()+num);

                    setTipMessage();
                    // The remaining count is copied to every row with the same spec, because the
                    // rows at other positions of the same goods all share one need.
                    for (PickGoodsData item : mAdapter.getData()) {
                        if(item.getSpecId() == currentGoods.getSpecId()){
                            item.getStockoutList().get(0).setNum(numLeft);
                            item.setNum(numLeft);
                        }
                    }
                    // 刷新界面
                    if(!currentGoods.isNotNeedPick()){
                        refreshList(currentGoods);
                    } else {
                        if(mAdapter!=null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // 重置requestId
                    this.requestId = UUID.randomUUID().toString();
                })
                .fail(e->
                            alertForPick(e.getMessage(), "重试", isAbort -> {
                                // When the callback flag is true the same post is resubmitted with
                                // the captured parameter requestId; otherwise only a new id is
                                // generated.
                                if(isAbort){
                                    // 重新提交一次
                                    markSpecPicked(currentGoods, requestId, num, packMap);
                                }else{
                                    this.requestId = UUID.randomUUID().toString();
                                }
                            })
                );

    }

    /**
     * 显示提交信息对话框
     */
    public void showSubmitDialog() {

        // Nothing is submitted without a loaded order or with an empty list.
        if(stockoutId == 0 || mAdapter.getData()==null || mAdapter.getData().size() == 0) return;

        alert(builder->builder.setMessage("确认提交当前信息？")
                .setPositiveButton("确认", (dialog, which) -> submitClick())
                .show());

    }

    /**
     * 提交商品列表操作
     */
    private void submitClick() {
        // On success the rows and order fields are cleared, so the empty view shows and the next
        // scan is read as an order number.
        api().pick().singleOrderPicked(stockoutId)
                .done(ret -> {
                    showAndSpeak("拣货完成。");
                    mAdapter.clear();
                    currentOrderNo = null;
                    currentGoods = null;
                    stockoutId = 0;
                    mTipMessage.setVisibility(View.GONE);
                });
    }

    /**
     * 显示输入对话框
     */
    private void showInputDialog() {

        // A typed barcode goes through the same routing as a hardware scan, including the dialog
        // and pending-request checks.
        inputBarcode()
                .done(barcode->onScanBarcode(barcode));

    }

    @Override
    public boolean onBackPressed() {

        // 货区未加载时不保存
        if(currentZone != null) {
            // Saved so setZone selects this zone the next time the screen opens.
            app.putConfig("big_order_pick_zone", currentZone.getZoneId());
        }

        // 检查是否有数据未提交
        if(mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size()<=0) return false;

        // Looks for any row whose first stockout entry still has a remaining count.
        PickGoodsData goods =  StreamSupport.stream(mAdapter.getData())
                .filter(item -> item.getStockoutList().get(0).getNum() > 0)
                .findFirst()
                .orElse(null);

        // 如果都拣完了，提示提交并返回true，否则交给父类处理
        if(goods == null){
            // Everything is picked but not submitted, so leaving is blocked until submit.
            showAndSpeak("货品已拣完，请提交后退出。");
            return true;
        }
        // Rows still to pick leave the decision to the base class.
        return super.onBackPressed();
    }

    public void refreshList(PickGoodsData goodsData) {
        mAdapter.notifyDataSetChanged();

        if(goodsData != null){
            scrollToGoods(goodsData);
        }
    }

    public void scrollToGoods(PickGoodsData goodsData) {
        // indexOf uses the row object itself; a row not in the list gives -1.
        int index = mAdapter.getData().indexOf(goodsData);
        mOrderDetailsView.setItemChecked(index, true);
        mOrderDetailsView.smoothScrollToPosition(index);
    }

    /**
     * Expands each fetched row into one row per position. The original row keeps its own position,
     * and a clone is added for each entry of its positionList.
     */
    private List<PickGoodsData> showAllPositionGoodsList(List<PickGoodsData> beforeList)
    {

        List<PickGoodsData> afterList = new ArrayList<>();

        for(int index =0; index < beforeList.size(); index++){
            PickGoodsData goods = beforeList.get(index);
            afterList.add(goods);
            if(!goods.isNotNeedPick() && (goods.getPositionList() != null)){
                // The condition reads the original's positionList but the removal acts on the
                // clone's list, so the loop ends only when clone shares that list.
                while (goods.getPositionList().size()>0){
                    PickGoodsData goodsData = goods.clone();
                    goodsData.setPositionData(goods.getPositionList().get(0).clone());
                    afterList.add(goodsData);
                    goodsData.getPositionList().remove(0);
                }
            }
            if(goods.isNotNeedPick()){
                // currentGoods is pointed at this row; the row is reported with its own request id.
                currentGoods = goods;
                // The row's full num is posted right away, with a new request id that leaves the
                // field requestId untouched.
                markSpecPicked(goods, UUID.randomUUID().toString(), goods.getNum(), null);
            }
        }

        // 重新排序
        StreamSupport.stream(afterList).forEach(item -> {
            // Rows with position id -4 get the sort key "z", which moves them after every row
            // whose key compares lower.
            if(item.getPositionData().getPositionId() == -4){
                item.getPositionData().setSortNo("z");
            }
        });
        // Collections.sort is stable, so rows with equal sortNo keep the order in which they were
        // expanded.
        Collections.sort(afterList, (o1, o2) -> {
            return o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo());
        });
        return afterList;
    }

    /**
     * Runs both as the handler for request code 6 and as a direct call from onScanGoods.
     */
    @OnActivityResult(6)
    public void cleanButton() {
        super.onResume();

        if(mAdapter == null){
            return;
        }

        List<PickGoodsData> currentList = mAdapter.getData();

        // 取消选中
        for (PickGoodsData item : currentList) {
            item.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();

    }

    private void setTipMessage() {
        // A one-element array holds the sum, because a local captured by a lambda must be
        // effectively final.
        final int[] goodsNum = {0};
        if(startGoodsList == null){
            return;
        }
        // Sums pickNum over the fetched rows only, e.g. picks of 3 and 2 against countSum 10 show
        // "5 / 10"; rows added by scanGoods carry their own stockout list and are not counted.
        StreamSupport.stream(startGoodsList).forEach(item -> goodsNum[0] += item.getStockoutList().get(0).getPickNum());
        mTipMessage.setText("拣货总量：" + goodsNum[0] + " / " + countSum);
        mTipMessage.setVisibility(View.VISIBLE);
    }


}
