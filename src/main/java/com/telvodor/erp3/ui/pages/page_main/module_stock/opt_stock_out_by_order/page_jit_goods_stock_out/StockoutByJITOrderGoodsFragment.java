/*
 * Runs the picking of a pick order's goods off warehouse positions. The order's goods are expanded
 * into one row per goods and position and sorted, then scanner broadcasts drive the work. In
 * normal mode a scan first sets the current position and the next scan picks goods there. In
 * simple mode, where no row has positions, every scan is a goods scan. A chosen row opens a
 * quantity activity, and its result is sent as a down-goods request tagged with requestId. On
 * success the counts change, the list is re-sorted and the next position is spoken. Changing the
 * zone reloads the pick data by operateType, and the whole-submit menu item finishes the stockout.
 * pickGoodsList, selectGoods, the current position fields, isScanGoods, mIndex and requestId are
 * shared across these paths.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_jit_goods_stock_out;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsSourceActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownGoodsWithUnitRatioActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.DropDownMenuView;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

@EFragment(R.layout.fragment_jit_pick_goods_new)
public class StockoutByJITOrderGoodsFragment extends BaseGoodsFragment {
    /**
     * Pick order argument: onInitUI builds the first list from its goods, its pick number is used
     * to reload by zone, its source order id goes with every down-goods submit, and its stockout
     * id is the first value of stockoutId.
     */
    @FragmentArg
    PickData returnOrder;
    /**
     * Zone used to preselect the drop-down and to reload pick data; it changes only when the user
     * confirms another zone, and while it is 0 any zone choice asks for confirmation.
     */
    @FragmentArg
    int currentZoneId;
    /**
     * Chooses which load call selectOrder uses and which finish call submitOrderInfo uses; 26 also
     * changes back navigation and the screen opened after a successful submit.
     */
    @FragmentArg
    int operateType; // 拣货类型
    @App
    Erp3Application app;
    // 拣货单data
    private List<PickGoodsData> pickGoodsList; // 完整拣货清单
    @ViewById(R.id.tv_select_zone_stockoutByOrder)
    DropDownMenuView tvSelectZone;
    @ViewById(R.id.line_current_position_by_order)
    RelativeLayout mLineCurrentPosition;
    @ViewById(R.id.list_stockout_goods)
    ListView mListView;
    @ViewById(R.id.tv_position_stockout)
    TextView mCurrentPosition;
    @ViewById(R.id.iv_cancel_position_stockout)
    TextView tvPosCancel;
    private StockoutByJITOrderAdapter mAdapter;
    private SoundEffectPlayer sounds;
    private String currentPositionNo;
    private int currentPositionId;
    /**
     * speakNextPosition recomputes this from the index of selectGoods, so the increment in
     * downGoodsSuccess is overwritten by that derived value.
     */
    private int mIndex = 0; // 记录当前拣货步骤，播发时有用
    /**
     * True once a position is set, so the next scan is read as a goods barcode;
     * onClickPositionCancel resets it, so outside simple mode scans alternate between position and
     * goods.
     */
    private boolean isScanGoods;
    /**
     * The row a quantity result applies to; set before each dialog or direct submit, read by both
     * result handlers, moveDownGoods and downGoodsSuccess, and cleared on reload.
     */
    private PickGoodsData selectGoods; // 当前选中的商品
    private PickGoodsData checkGoods;
    private short warehouseId;
    /**
     * Starts from the order and is replaced by the id returned from each successful down-goods
     * submit; the whole-submit menu item refuses while it is 0.
     */
    private int stockoutId;
    /**
     * Kept unchanged across a retry of the same down-goods request, and replaced after success or
     * when the user declines the retry, so a new pick never reuses it.
     */
    private String requestId;
    private NewZone mSelectZone;
    private List<NewZone> mZoneList;
    private boolean mSimpleMode; // 是否是简易模式
    /**
     * Set to 1 at each goods scan, then to the matched row's or server result's container count.
     */
    private int currentNum; // 弹数量对话框时显示的数量

    @Click(R.id.iv_cancel_position_stockout)
    public void onClickPositionCancel() {
        // Clearing the position makes the next scan outside simple mode a position scan; the
        // method also runs after every successful pick and every reload, so each pick starts with
        // a fresh position.
        isScanGoods = false;
        mCurrentPosition.setText(ResourceUtils.getString2(R.string.tv_no_positions));
        currentPositionId = 0;
        currentPositionNo=null;
        tvPosCancel.setVisibility(View.GONE);
    }

    @Click(R.id.tv_select_zone_stockoutByOrder)
    public void onClickSelectZone() {
        // Without zones there is nothing to choose, so the click does nothing.
        if (mZoneList == null || mZoneList.size() == 0) {
            return;
        }

        // Falls back to the first zone so indexOf below gives a valid preselected index.
        if (mSelectZone == null) {
            mSelectZone = mZoneList.get(0);
        }

        List<String> zoneListStr=StreamSupport.stream(mZoneList).map(NewZone::toString).toList();
        // The chosen index comes back in the bundle under "index"; a null bundle changes nothing.
        new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString2(2131820648),zoneListStr , mZoneList.indexOf(mSelectZone))
                .done(this::onZoneSelected);
    }

    private void onZoneSelected(Bundle bundle) {
        if (bundle != null) {
            changeSelectZone(bundle.getInt("index"));
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SOURCE)
    public void goodsSourceResponse(
            @OnActivityResult.Extra("position_info") PositionInfo positionInfo) {
        // Sets the position picked in the goods-source lookup the same way a position scan does,
        // but without speaking goods info.
        if (positionInfo == null) {
            return;
        }

        mCurrentPosition.setText(positionInfo.getPositionNo());
        currentPositionId = positionInfo.getRecId();
        currentPositionNo=positionInfo.getPositionNo();
        mLineCurrentPosition.setVisibility(View.VISIBLE);
        isScanGoods = true;

    }

    @OnActivityResult(6)
    public void cleanButton() {
        super.onResume();
        // Result code 6 clears the highlight flag on every row so that no row stays marked as
        // current.
        if (mAdapter == null) {
            return;
        }
        List<PickGoodsData> pickList = mAdapter.getData();
        for (PickGoodsData pick : pickList) {
            pick.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a request is pending or any dialog is open, so a scan cannot
        // start a second submit.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.app_busy));
            return;
        }
        if (isDialogShown()) {
            return;
        }

        // Simple mode has no position step, so every scan is read as goods.
        if (mSimpleMode) {
            chooseGoods(barcode);
            return;
        }

        if (isScanGoods) {
            chooseGoods(barcode);
        } else {
            setCurrentPosition(barcode);
        }
    }

    private void chooseGoods(String barcode) {
        currentNum = 1;

        // A goods item appears once per position after sortGoodsList, so matches are reduced to
        // one row per spec; for example rows with specs 7, 7 and 9 become 7 and 9, which opens the
        // picker.
        List<PickGoodsData> barcodeList = distinctListBySpecId(StreamSupport
                .stream(pickGoodsList)
                .filter(d -> d.getBarcode().equalsIgnoreCase(barcode)).collect(Collectors.toList()));

        // One matching spec opens the quantity flow at once with that row's main container count
        // as the default.
        if (barcodeList != null && barcodeList.size() == 1) {
            currentNum = barcodeList.get(0).getMainContainNum();
            showNumInputDialog(barcodeList.get(0), null);
        } else if (barcodeList != null && barcodeList.size() > 1) {
            // Rows are copied into SmartGoodsInfo for the picker, and the chosen spec id is mapped
            // back to the row in onMultiProductChosen.
            List<SmartGoodsInfo> smartGoodsList = StreamSupport.stream(barcodeList).map(d->{
                SmartGoodsInfo goods=new SmartGoodsInfo();
                ObjectConverter.copyProperties(d,goods);
                return goods;
            }).collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                    app.getBoolean("show_image", false), smartGoodsList);
            multiProductDialog.setSelectListener(specId -> onMultiProductChosen(barcodeList, specId));
            multiProductDialog.show2();
        }else {
            // No local barcode match, so the server resolves the barcode to goods;
            // onScanGoodsResultsLoaded clears the loading state.
            LoadingDialog.setLoading(true);
            api().goods().searchGoodsByBarcode(warehouseId,barcode)
                    .done(goodsList -> onScanGoodsResultsLoaded(barcode,goodsList));
        }
    }

    private void onScanGoodsResultsLoaded(String barcode, List<SmartGoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);

        // Null or empty results end quietly, with no spoken message.
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }

        // Walks backwards so removing an entry does not skip the next one; for example results
        // with specs 3, 5 and 8 against a list holding only spec 5 leave [5], which goes straight
        // to solveScanGoods.
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            int specId = goodsList.get(i).getSpecId();
            long count = StreamSupport.stream(pickGoodsList)
                    .filter(g -> g.getSpecId() == specId)
                    .count();
            if (count == 0) {
                goodsList.remove(i);
            }
        }

        // Spoken warning when the barcode maps to goods that are not in this order.
        if (goodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.high_quick_taobao_no_scan_good));
        } else if (goodsList.size() == 1) {
            solveScanGoods(barcode, goodsList.get(0));
        } else {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                    app.getBoolean("show_image", true), goodsList);
            multiProductDialog.setSelectListener(specId -> solveScanGoodsBySpec(barcode, goodsList, specId));
            multiProductDialog.show2();
        }
    }

    private void solveScanGoodsBySpec(String scanContent, List<SmartGoodsInfo> barcodeList, Integer specId) {
        // Maps the spec id chosen in the dialog back to the server result that carries its scan
        // type and container count.
        SmartGoodsInfo goodsInfo = StreamSupport
                .stream(barcodeList)
                .filter(g -> g.getSpecId() == specId)
                .findFirst()
                .orElse(null);

        solveScanGoods(scanContent, goodsInfo);
    }

    private void onMultiProductChosen(List<PickGoodsData> barcodeList, Integer specId) {
        PickGoodsData selectedGoods = new PickGoodsData();
        // Only the first row with the chosen spec is needed, because chooseGoods already reduced
        // the list to one row per spec.
        selectedGoods = StreamSupport
                .stream(barcodeList)
                .filter(g -> g.getSpecId() == specId)
                .findFirst()
                .orElse(null);

        // The default quantity becomes that row's main container count, which sortGoodsList copied
        // from its container count.
        currentNum = selectedGoods.getMainContainNum();
        showNumInputDialog(selectedGoods, null);
    }

    /**
     * 输入商品数量
     */
    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {

        // A non-positive quantity submits nothing; with 4 remaining, an entry of 5 is refused with
        // a spoken warning and 3 is submitted with the pack map as the goods detail.
        if (num <= 0) {
            return;
        }
        if (num > selectGoods.getNum()) {
            showAndSpeak(getStringRes(R.string.warn_result_too_much));
            return;
        }
        moveDownGoods(packMap, num);
    }

    @OnActivityResult(Pref.REQUEST_STOCKOUT_OUT_BY_ORDER_POSITION)
    public void onInputGoodsNumResultWithPosition(int resultCode, @OnActivityResult.Extra("position_no") String positionNo, @OnActivityResult.Extra("position_id") int positionId, @OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap, @OnActivityResult.Extra("new_stock_num") int stockNum) {
        // Result of the simple-mode dialog, where the user may also change the position; only
        // RESULT_OK is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (num <= 0) {
            return;
        }

        if (num > selectGoods.getNum()) {
            showAndSpeak(getStringRes(R.string.warn_result_too_much));
            return;
        }

        // The comparison must run before the position id is overwritten below; when the user moved
        // to another position, its stock replaces the row's stock so downGoodsSuccess subtracts
        // from the right figure.
        if (positionId != selectGoods.getPositionData().getPositionId()) {
            selectGoods.getPositionData().setStockNum(stockNum);
        }

        selectGoods.getPositionData().setPositionId(positionId);
        selectGoods.getPositionData().setPositionNo(positionNo);
        moveDownGoods(packMap, num);
    }

    @OnActivityResult(30)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        // A spec id of 0 means no result; otherwise the checked row's position stock is set to the
        // returned number.
        if (specId == 0) {
            return;
        }

        checkGoods.getPositionData().setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 提交出库
     */
    private void submitComplete() {
        submitOrderInfo();
    }

    @Override
    public boolean onBackPressed() {
        // For type 26 the back press is consumed and a confirmation is shown; backToQuickProcess
        // opens the quick-process route only on yes.
        if (operateType == 26) {
            alert(getStringRes(2131820929), true, this::backToQuickProcess);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private void backToQuickProcess(Boolean yesOrNo) {
        if (yesOrNo) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("QuickProcessStockoutFragment", 0);
            }
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Re-reads the display settings after the settings screen, using the same defaults as
        // onInitUI.
        mGoodsShowMask = app.getInt("goods_info", 18);
        mAdapter.setShowImage(app.getBoolean("show_image", true));
        mAdapter.setFlag(getFlag(app));
        mAdapter.setGoodsShowMask(mGoodsShowMask);
    }

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.StockoutFragment));
        setHasOptionsMenu(true);

        // Simple mode must be computed before sortGoodsList, which empties every row's position
        // list while cloning rows per position; afterwards every list would look empty.
        mSimpleMode=getSimpleMode(returnOrder.getPickGoodsDataList());
        pickGoodsList = sortGoodsList(returnOrder.getPickGoodsDataList());
        mGoodsShowMask = app.getInt("goods_info", 18);
        warehouseId = app.getWarehouseId();
        mAdapter = new StockoutByJITOrderAdapter(pickGoodsList, mGoodsShowMask, getActivity());
        mAdapter.setFlag(getFlag(app));
        mListView.setAdapter(mAdapter);

        tvSelectZone.setShowTitle(true);
        tvSelectZone.setTitleName(ResourceUtils.getString2(R.string.tv_selector_stockout_zone));
        setStockoutZone();


        sounds = SoundEffectPlayer.getInstance(getActivity());
        // Starts with no current position, so the first scan outside simple mode is a position
        // scan.
        onClickPositionCancel();

        // Pick counts start at 0 on this screen whatever the order data held.
        for (PickGoodsData p : pickGoodsList) {
            p.setPickNum(0);
        }
        mAdapter.setShowImage(app.getBoolean("show_image", true));
        requestId = UUID.randomUUID().toString();
        stockoutId = returnOrder.getStockoutId();
        // selectGoods is still null, so speakNextPosition gets index -1 + 1 = 0 and speaks the
        // first row's position.
        speakNextPosition();
    }

    private void setStockoutZone() {
        if (mZoneList == null) {
            // Zones are read from the local table with types 5 and 6 left out; the server is asked
            // only when that query returns nothing.
            mZoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.type.isNot(5)).and(NewZone_Table.type.isNot(6)).queryList();
            if (mZoneList.size() == 0) {
                api().base()
                        .getZoneList(warehouseId, -1)
                        .done(this::onZonesLoaded);
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    private void onZonesLoaded(List<NewZone> zones) {
        // A non-null server list replaces the whole local zone table before it is queried again.
        if (zones != null) {
            SQLite.delete(NewZone.class).execute();
            adapter.saveAll(zones);
        }

        // A null or empty response speaks a warning and leaves no zone selected.
        if (zones == null || zones.size() == 0) {
            showAndSpeak(getStringRes(R.string.toast_no_zone_found));
            return;
        }

        // Re-reads through the same type filter, so the list shown matches what setStockoutZone
        // would read from the cache.
        mZoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.type.isNot(5))
                .and(NewZone_Table.type.isNot(6))
                .queryList();

        setZone();
    }

    private void setZone() {
        // Preselects the zone whose id equals currentZoneId and falls back to the first zone when
        // none matches.
        mSelectZone = StreamSupport.stream(mZoneList)
                .filter(z->isCurrentZone(z))
                .findAny().orElse(null);

        if (mSelectZone != null) {
            tvSelectZone.setSelectContent(mSelectZone.toString());
        } else {
            mSelectZone = mZoneList.get(0);
            tvSelectZone.setSelectContent(mSelectZone.toString());

        }
    }

    private boolean isCurrentZone(NewZone z){
        return z.getZoneId() == currentZoneId;
    }

    private void changeSelectZone(int index) {
        // Choosing the zone that is already current does nothing; any other choice, or any choice
        // while the id is 0, asks for confirmation before reloading.
        if (currentZoneId == 0 || currentZoneId != mZoneList.get(index).getZoneId()) {
            alert(getStringRes(R.string.tv_have_selected_goods), true, hasZoneChanged -> onZoneChoiceConfirmed(index, hasZoneChanged));
        }
    }

    private void onZoneChoiceConfirmed(int index, Boolean zoneChanged) {
        // On yes the new zone id is stored under "stockout_by_order_zone" and the pick data is
        // reloaded for it.
        if (zoneChanged) {
            currentZoneId = mZoneList.get(index).getZoneId();
            app.putConfig("stockout_by_order_zone", currentZoneId);
            mSelectZone = mZoneList.get(index);
            tvSelectZone.setSelectContent(mSelectZone.toString());
            selectOrder();
        } else {
            // On no the display is reset to the zone matching currentZoneId, or to the first zone.
            mSelectZone = StreamSupport
                    .stream(mZoneList)
                    .filter(z -> isSelectedZone(z))
                    .findAny()
                    .orElse(null);

            if (mSelectZone == null) {
                mSelectZone = mZoneList.get(0);
            }

            tvSelectZone.setSelectContent(mSelectZone.toString());
        }
    }

    private boolean isSelectedZone(NewZone z) {
        return z.getZoneId() == currentZoneId;
    }

    /**
     * 选择分区订单加载拣货数据
     */
    public void selectOrder() {
        // Each supported type loads the pick data for the current zone and ends in setGoodsList;
        // 25 and 26 share one call, and any other type only clears the loading state.
        LoadingDialog.setLoading(true);
        switch (operateType) {
            case 2:
                api().stockout().getPickDataForType2(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onGoodsListLoadedForType2);
                break;
            case 21:
                api().stockout().getPickDataForType21(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onGoodsListLoadedForType21);
                break;
            case 14:
                api().stockout().getPickDataForType14(warehouseId, currentZoneId, returnOrder.getPickNo(), true)
                        .done(this::onGoodsListLoadedForType14);
                break;
            case 25:
            case 26:
                api().stockout().getPickDataForType25(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onGoodsListLoadedForType25);
                break;
            case 27:
                api().stockout().getPickDataForType27(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onGoodsListLoadedForType27);
                break;
            default:
                LoadingDialog.setLoading(false);
                break;
        }
    }

    /**
     * 拉取拣货单数据
     */
    private void onGoodsListLoadedForType2(PickData pickData) {
        // Every per-type loader just forwards to setGoodsList.
        setGoodsList(pickData);
    }

    private void onGoodsListLoadedForType21(PickData pickData) {
        setGoodsList(pickData);
    }

    private void onGoodsListLoadedForType14(PickData pickData) {
        setGoodsList(pickData);
    }

    private void onGoodsListLoadedForType25(PickData pickData) {
        setGoodsList(pickData);
    }

    private void onGoodsListLoadedForType27(PickData pickData) {
        setGoodsList(pickData);
    }

    private void setGoodsList(PickData pickData) {
        LoadingDialog.setLoading(false);

        // A null response keeps the current list and only clears the loading state.
        if (pickData == null) {
            return;
        }
        mAdapter.clear();

        // As in onInitUI, simple mode is computed before sorting empties the position lists; the
        // position bar is shown or hidden to match.
        mSimpleMode = getSimpleMode(pickData.getPickGoodsDataList());
        mLineCurrentPosition.setVisibility(mSimpleMode ? View.GONE : View.VISIBLE);

        onClickPositionCancel();

        pickGoodsList = sortGoodsList(pickData.getPickGoodsDataList());
        mAdapter.setData(pickGoodsList);
        mAdapter.notifyDataSetChanged();
        // Clearing selectGoods and mIndex makes speakNextPosition start again from the first row
        // of the new list.
        selectGoods = null;
        mIndex = 0;
        speakNextPosition();
    }

    /**
     * 简易模式：就是没有货位的单子，扫货订单，提示输入数量
     */
    private boolean getSimpleMode(List<PickGoodsData> pickGoodsDataList) {
        // True only when no row has a non-empty position list, so an empty goods list also counts
        // as simple; the bar is only hidden here, and setGoodsList shows it again.
        boolean simpleMode = true;
        for (PickGoodsData data : pickGoodsDataList) {
            if (data.getPositionList() == null || data.getPositionList().size() <= 0) {
                continue;
            } else {
                simpleMode = false;
                break;
            }
        }
        if (simpleMode) {
            mLineCurrentPosition.setVisibility(View.GONE);
        }
        return simpleMode;
    }

    //遍历所有商品，根据扫描的商品条码获取商品信息，并传递给显示商品数量详情页面
    private void solveScanGoods(String scanContent, SmartGoodsInfo goodsInfo) {
        // The default quantity is the server's container count, and only scan type 1 passes the
        // scanned text on as the pack number; other types pass null.
        byte scanType = goodsInfo.getScanType();
        currentNum = goodsInfo.getContainNum();

        String barcode = null;
        if (scanType == 1) {
            barcode = scanContent;
        }

        showNumInputDialog(goodsInfo.getSpecId(), barcode);
    }

    public void refreshList(final PickGoodsData current) {
        // The adapter is refreshed first so the scroll below uses the current row order.
        mAdapter.notifyDataSetChanged();
        if (current != null) {
            scrollToGoods(current);
        }
    }

    public void scrollToGoods(PickGoodsData goodsData) {
        // Rows with nothing left to pick are not scrolled to.
        if (goodsData.getNum() == 0) {
            return;
        }

        int index = mAdapter.getData().indexOf(goodsData);
        mListView.smoothScrollToPosition(index);
    }

    private List<PickGoodsData> distinctListBySpecId(List<PickGoodsData> barcodeList) {
        // 基于specId排序
        Collections.sort(barcodeList, (p1, p2) -> p1.getSpecId() - p2.getSpecId());
        // 去重：基于specId排序后的去重算法
        for (int i = barcodeList.size() - 1; i >= 1; i--) {
            PickGoodsData current = barcodeList.get(i);
            PickGoodsData previous = barcodeList.get(i - 1);
            if (current.getSpecId() == previous.getSpecId()) {
                barcodeList.remove(i);
            }
        }
        return barcodeList;
    }

    // 选择修改货位号后的提示音
    private void setCurrentPosition(String positionNo) {
        // A position already in the list (matched ignoring case, with a non-zero id) is used
        // without a request; otherwise the server resolves the scanned number.
        for (PickGoodsData p : pickGoodsList) {
            if (StringUtils.equalsIgnoreCase(p.getPositionData().getPositionNo(), positionNo) && p.getPositionData().getPositionId()!= 0) {
                setCurrentPosition(p.getPositionData().getPositionId(), p.getPositionData().getPositionNo());
                return;
            }
        }

        LoadingDialog.setLoading(true);
        api().base().getPositionByNo(warehouseId, positionNo)
                .done(this::onPositionInfoLoaded);
    }

    private void onPositionInfoLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        setCurrentPosition(positionInfo.getRecId(), positionInfo.getPositionNo());
    }

    private void setCurrentPosition(Integer positionId,String positionNo ) {
        // Storing the position and switching isScanGoods makes the next scan a goods scan; the
        // goods expected here are then spoken.
        this.currentPositionId = positionId;
        this.currentPositionNo = positionNo;
        tvPosCancel.setVisibility(View.VISIBLE);
        mCurrentPosition.setText(positionNo);
        isScanGoods = true;
        speakGoodsInfo();
    }

    private void submitOrderInfo() {
        LoadingDialog.setLoading(true);
        Promise promise = null;
        // Picks the finish call by operateType; 25 and 26 share one, type 27 first records op
        // "459" through DCDBHelper, and any other type sends nothing.
        switch (operateType) {
            case 2:
                promise = api().stockout().finishStockoutForType2(stockoutId);
                break;
            case 21:
                promise = api().stockout().finishStockoutForType21(stockoutId);
                break;
            case 14:
                promise = api().stockout().finishStockoutForType14(stockoutId);
                break;
            case 25:
            case 26:
                promise = api().stockout().finishStockoutForType25(stockoutId);
                break;

            case 27:
                DCDBHelper.getInstants(getContext(),app).addOp("459");
                promise = api().stockout().finishStockoutForType27(stockoutId);
                break;
            default:
                LoadingDialog.setLoading(false);
                break;
        }
        if (promise != null) {
            // The casts give the raw Promise typed callbacks; success and failure each run a
            // handler below.
            promise.done((DoneCallback<Void>) this::onOrderSubmitted)
                    .fail((FailCallback<RequestError>) this::onOrderSubmitFailed);
        }
    }

    private void onOrderSubmitted(Void data) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.complete_operation));
        // After success, type 26 opens the quick-process route and every other type goes back.
        if (operateType == 26){
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("QuickProcessStockoutFragment", 0);
            }
        }else {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    private void onOrderSubmitFailed(RequestError requestError) {
        // A failed finish only speaks an error; the user can use the menu item again.
        showAndSpeak(getStringRes(R.string.err_download));
    }

    private void showInputDialog() {
        // Prompt for typing a goods code by hand; the text is then handled like a scan.
        final CommonPromptDialog promptDialog = new CommonPromptDialog();
        promptDialog.show(ResourceUtils.getString2(R.string.go_idql),
                "",
                ResourceUtils.getString2(R.string.go_sqcc),
                ResourceUtils.getString2(R.string.ok),
                ResourceUtils.getString2(R.string.cancel),
                true,
                false,
                true,
                false)
                .done(this::onInputDialogResult);
    }

    private void onInputDialogResult(Bundle bundle) {
        // Needs both the "ensure" flag and non-empty text, otherwise the input is dropped.
        if (bundle == null || !bundle.getBoolean("ensure")){
            return;
        }

        String inputInfo = bundle.getString("input_info");
        if (StringUtils.isEmpty(inputInfo)) {
            return;
        }

        // The text reaches onScanGoodsBarcode on the main looper after 500 ms, where its busy and
        // open-dialog checks still apply.
        new Handler(Looper.getMainLooper()).postDelayed(() -> rescanGoodsBarcode(inputInfo),500);
    }

    private void rescanGoodsBarcode(String inputInfo) {
        //再次扫描
        onScanGoodsBarcode(inputInfo);
    }

    private void showNumInputDialog(int specId, String barcode) {
        // Maps a server spec id to the first list row with that spec; no row plays sound 4 and
        // stops.
        PickGoodsData goods = StreamSupport
                .stream(pickGoodsList)
                .filter(p -> p.getSpecId() == specId)
                .findFirst()
                .orElse(null);
        if (goods == null) {
            sounds.playSound(4);
            return;
        }
        showNumInputDialog(goods, barcode);
    }

    private void showNumInputDialog(PickGoodsData goods, String barcode) {
        // Clears every highlight; downGoodsSuccess marks only the picked row again.
        for (PickGoodsData model : mAdapter.getData()) {
            model.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();

        if (mSimpleMode) {
            //简易模式
            showSimpleModeDialog(goods, barcode);
            return;
        }

        int specId = goods.getSpecId();
        // Looks for the planned row with this spec at the current position; if there is none, the
        // goods are being picked from an unplanned position.
        PickGoodsData currentPosItem = StreamSupport
                .stream(pickGoodsList)
                .filter(p -> matchesSpecAndPosition(specId, p))
                .findFirst()
                .orElse(null);

        if (currentPosItem == null) {
            addStockoutGoods(goods, barcode);
            return;
        }

        selectGoods = currentPosItem;
        // The row becomes selectGoods even when its stock is 0, but no dialog is opened.
        if (currentPosItem.getPositionData().getStockNum() <= 0) {
            showAndSpeak(getStringRes(R.string.stock_is_zero));
            return;
        }

        // With one unit left, the unit is submitted at once with no dialog and no goods detail.
        if (selectGoods.getNum() == 1) {
            moveDownGoods(null, 1);
            return;
        }

        GoodsNumDialogActivity.GoodsStockNumInfo stockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(selectGoods, stockNumInfo);
        // detailSum is the remaining quantity; with 6 remaining, currentNum 4 shows 4, while 10 or
        // 0 shows 6.
        int detailSum = selectGoods.getNum();
        // The default quantity is currentNum capped at the remaining amount, or the whole
        // remaining amount when currentNum is not positive.
        stockNumInfo.setNum(currentNum <= 0 || currentNum > detailSum ? detailSum : currentNum);
        stockNumInfo.setExpect(detailSum);
        stockNumInfo.setAvailable(currentPosItem.getPositionData().getStockNum());

        // The entered quantity returns in onInputGoodsNumResult.
        DownGoodsWithUnitRatioActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsInfo(stockNumInfo)
                .packNo(barcode)
                .goodsShowMask(mGoodsShowMask)
                .unitRatio(currentPosItem.getUnitRatio())
                .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    private boolean matchesSpecAndPosition(int specId, PickGoodsData p) {
        // A row matches only when both the spec and the current position id match.
        return p.getSpecId() == specId && p.getPositionData().getPositionId() == currentPositionId;
    }

    private void addStockoutGoods(PickGoodsData goods, String barcode) {
        // Clones the row and sets the current position on the clone, so the planned row keeps its
        // own position.
        PickGoodsData payLoad = goods.clone();
        PickPositionData stockoutPosition = goods.getPositionData().clone();
        stockoutPosition.setPositionNo(currentPositionNo);
        stockoutPosition.setPositionId(currentPositionId);
        payLoad.setPositionData(stockoutPosition);


        LoadingDialog.setLoading(true);
        // Asks the server for this spec's stock at the current position, sending the batch id and
        // the expiry date, or "" when the row has none.
        api().goods()
                .getPositionStockNum(warehouseId,currentPositionId, payLoad.getSpecId(), false,
                        payLoad.getBatchId(), payLoad.getExpireDate() == null ? "" : payLoad.getExpireDate())
                .done(available -> onStockoutGoodsAdded(payLoad, barcode, goods, available));
    }

    private void onStockoutGoodsAdded(PickGoodsData payLoad, String barcode, PickGoodsData goods, Integer available) {
        LoadingDialog.setLoading(false);
        // The server stock is stored both as the row's stock and as its only detail entry, because
        // sortGoodsList recomputes each row's stock as the sum of its detail entries.
        payLoad.getPositionData().setStockNum(available);
        payLoad.setPositionList(null);
        payLoad.setPickNum(0);
        payLoad.getPositionData().setStockDetailList(new ArrayList<>());
        PickBatchExpireInfo batchExpireInfo = new PickBatchExpireInfo();
        batchExpireInfo.setStockNum(available);
        payLoad.getPositionData().getStockDetailList().add(batchExpireInfo);
        // The new row goes in at the front, then the whole list is re-sorted into position order.
        pickGoodsList.add(0, payLoad);//0 表示在列表第一项
        pickGoodsList = sortGoodsList(pickGoodsList);
        mAdapter.setData(pickGoodsList);
        mAdapter.notifyDataSetChanged();
        refreshList(payLoad);
        // Clears the position once the row is added, so after this pick the next scan is again a
        // position scan.
        onClickPositionCancel();

        // With no stock at this position the added row is removed again and a warning is spoken.
        if (available == 0) {
            pickGoodsList.remove(payLoad);
            mAdapter.notifyDataSetChanged();
            showAndSpeak(getStringRes(2131822138));
            return;
        }

        // From here the flow matches a planned row: one unit left is submitted directly, otherwise
        // the dialog opens with the server stock as available.
        selectGoods = payLoad;
        if (payLoad.getNum() == 1) {
            moveDownGoods(null, 1);
            return;
        }

        GoodsNumDialogActivity.GoodsStockNumInfo stockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(selectGoods, stockNumInfo);
        int detailSum = selectGoods.getNum();
        stockNumInfo.setNum(currentNum <= 0 || currentNum > detailSum ? detailSum : currentNum);
        stockNumInfo.setExpect(detailSum);
        stockNumInfo.setAvailable(available);

        DownGoodsWithUnitRatioActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsInfo(stockNumInfo)
                .packNo(barcode)
                .goodsShowMask(mGoodsShowMask)
                .unitRatio(goods.getUnitRatio())
                .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    //简易模式
    private void showSimpleModeDialog(PickGoodsData goods, String barcode) {
        // Refuses rows whose stock is 0 or whose remaining quantity is already 0.
        if (goods.getPositionData().getStockNum() <= 0) {
            showAndSpeak(getStringRes(R.string.stock_is_zero));
            return;
        }

        if (goods.getNum() == 0) {
            showAndSpeak(getStringRes(R.string.picked_num_is_zero));
            return;
        }

        selectGoods = goods;
        if (selectGoods.getNum() == 1) {
            moveDownGoods(null, 1);
            return;
        }

        GoodsNumDialogActivity.GoodsStockNumInfo stockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(selectGoods, stockNumInfo);
        int detailSum = selectGoods.getNum();
        // Unlike the positioned flow the default is not capped: with 5 remaining, currentNum 12
        // shows 12, and a non-positive currentNum shows 5.
        stockNumInfo.setNum(currentNum <= 0 ? detailSum : currentNum);
        stockNumInfo.setExpect(detailSum);
        stockNumInfo.setAvailable(selectGoods.getPositionData().getStockNum());
        stockNumInfo.setPositionNo(selectGoods.getPositionData().getPositionNo());
        stockNumInfo.setPositionId(selectGoods.getPositionData().getPositionId());

        // The position is passed and shown so the user can change it; the result returns in
        // onInputGoodsNumResultWithPosition.
        DownGoodsWithUnitRatioActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsInfo(stockNumInfo)
                .packNo(barcode)
                .goodsShowMask(mGoodsShowMask)
                .unitRatio(selectGoods.getUnitRatio())
                .zoneId(currentZoneId)
                .showPosition(true)
                .startForResult(Pref.REQUEST_STOCKOUT_OUT_BY_ORDER_POSITION);
    }

    private void moveDownGoods(Map<String, Integer> goodsDetail, int num) {
        // Builds one item taking the quantity from the selected row's position, with batch 0, an
        // empty expiry date and the defect flag false.
        Map<String, Object> downGoodsInfo = new HashMap<>();
        downGoodsInfo.put("spec_id", selectGoods.getSpecId());
        downGoodsInfo.put("defect", false);
        downGoodsInfo.put("batch_id", 0);
        downGoodsInfo.put("expire_date", "");
        downGoodsInfo.put("from_position_id", selectGoods.getPositionData().getPositionId());
        downGoodsInfo.put("num", num);

        submitDownGoods(downGoodsInfo, goodsDetail, num);
    }

    private void submitDownGoods(Map<String, Object> downGoodsInfo, Map<String, Integer> goodsDetail, int num) {
        // A null item sends an empty list; the order's source id and the current requestId go with
        // every submit.
        List<Map<String, Object>> goodsInfo = null;
        if (downGoodsInfo != null) {
            goodsInfo = Arrays.asList(downGoodsInfo);
        } else {
            goodsInfo = Arrays.asList();
        }
        LoadingDialog.setLoading(true);
        Promise promise = api().stockout().submitPickDownGoods(warehouseId, returnOrder.getSrcOrderId(), goodsInfo, goodsDetail, requestId);
        // Copies for the lambdas, so a retry resends exactly the same item, detail and quantity.
        int finalNum = num;
        Map<String, Object> finalDownGoodsInfo = downGoodsInfo;
        Map<String, Integer> finalGoodsDetail = goodsDetail;
        if (promise != null) {
            promise.done((DoneCallback<Integer>) id -> onDownGoodsSubmitted(finalNum, id))
                    .fail((FailCallback<RequestError>) requestError -> onDownGoodsFailed(finalDownGoodsInfo, finalGoodsDetail, finalNum, requestError));
        }
    }

    private void onDownGoodsFailed(Map<String, Object> finalDownGoodsInfo, Map<String, Integer> finalGoodsDetail, int finalNum, RequestError requestError) {
        // Every failure offers a retry with the server's detail message; the loading state is not
        // cleared here.
        retryDownGoods(requestError.getDetail(), finalDownGoodsInfo, finalGoodsDetail, finalNum);
    }

    private void retryDownGoods(String message,Map<String, Object> finalDownGoodsInfo,Map<String, Integer> finalGoodsDetail,int finalNum ) {
        alertForPick(message, getStringRes(R.string.retry), yesOrNo -> onRetryConfirmed(finalDownGoodsInfo, finalGoodsDetail, finalNum, yesOrNo));
    }

    private void onRetryConfirmed(Map<String, Object> downGoodsInfo, Map<String, Integer> goodsDetail, int num, Boolean yesOrNo) {
        // Yes resends with the unchanged requestId; no replaces requestId so that the next submit
        // is a new request.
        if(yesOrNo){
            submitDownGoods(downGoodsInfo, goodsDetail, num);
        }else {
            requestId = UUID.randomUUID().toString();
        }
    }

    private void onDownGoodsSubmitted(int num, Integer id) {
        LoadingDialog.setLoading(false);
        // The returned id becomes stockoutId, which enables the whole-submit menu item.
        stockoutId = id;
        downGoodsSuccess(num);
    }

    private void downGoodsSuccess(int packNum) {
        // Starts a new request id, then records the pick on the selected row: for example 6
        // remaining, stock 10 and 4 picked give num 2, stock 6 and pickNum 4.
        requestId = UUID.randomUUID().toString();
        selectGoods.setPickNum(selectGoods.getPickNum() + packNum);
        selectGoods.setCurrent(true);
        selectGoods.setNum(selectGoods.getNum() - packNum);
        selectGoods.getPositionData().setStockNum(selectGoods.getPositionData().getStockNum() - packNum);

        // The remaining quantity is per goods, so every row of the same spec gets the new figure;
        // a row left with nothing to pick and nothing picked is removed, and i-- keeps the index
        // on the next row.
        for (int i = 0; i < pickGoodsList.size(); i++) {
            PickGoodsData p = pickGoodsList.get(i);
            if (p.getSpecId() == selectGoods.getSpecId()) {
                p.setFlag(true);
                p.setNum(selectGoods.getNum());
            }
            if (p.getNum() == 0 && p.getPickNum() == 0) {
                pickGoodsList.remove(p);
                i--;
            }
        }

        // When the selected row is finished, the list is rearranged in place so finished rows move
        // to the end.
        if (selectGoods.getNum() == 0) {
            sortGoodsListByPickNum(pickGoodsList);
        }

        refreshList(selectGoods);
        // speakNextPosition derives the index from the selected row's place after the re-sort,
        // then the position is cleared for the next scan.
        mIndex++;
        speakNextPosition();
        onClickPositionCancel();
    }

    private List<PickGoodsData> sortGoodsList(List<PickGoodsData> barcodeList) {
        //按照货位来排序
        List<PickGoodsData> goodList = new ArrayList<>();
        // Each input row is kept, and one clone is added for each entry of its position list; for
        // example a row with positions P1 (stock 3 + 2) and P2 (stock 4) gives the base row plus
        // clones with stock 5 and 4.
        for (int g = 0; g < barcodeList.size(); g++) {
            PickGoodsData barcodeGoods = barcodeList.get(g);
            // Stock is reset before summing the detail entries, so calling this again on the same
            // rows does not double the figure; the order batch fields end up holding the last
            // entry's values.
            barcodeGoods.getPositionData().setStockNum(0);
            for (int s = 0; s < barcodeGoods.getPositionData().getStockDetailList().size(); s++) {
                PickBatchExpireInfo batchExpire = barcodeGoods.getPositionData().getStockDetailList().get(s);
                barcodeGoods.getPositionData().setStockNum(barcodeGoods.getPositionData().getStockNum() + batchExpire.getStockNum());
                barcodeGoods.setOrderBatchId(batchExpire.getBatchId());
                barcodeGoods.setOrderBatchNo(batchExpire.getBatchNo());
                barcodeGoods.setOrderExpireDate(batchExpire.getExpireDate());
            }
            barcodeGoods.setMainContainNum(barcodeGoods.getContainNum());
            goodList.add(barcodeGoods);
            if (!barcodeGoods.isNotNeedPick() && barcodeGoods.getPositionList() != null) {
                // Takes the first entry on each pass and removes it, so the base row's position
                // list is empty afterwards.
                while (barcodeGoods.getPositionList().size() > 0) {
                    PickGoodsData clone = barcodeGoods.clone();
                    PickPositionData position = barcodeGoods.getPositionList().get(0);
                    for (int i = 0; i < position.getStockDetailList().size(); i++) {
                        PickBatchExpireInfo pickBatchExpireInfo = position.getStockDetailList().get(i);
                        position.setStockNum(position.getStockNum() + pickBatchExpireInfo.getStockNum());
                    }
                    barcodeGoods.getPositionList().remove(position);
                    clone.setPositionData(position);
                    goodList.add(clone);
                }
            }
        }
        return sortGoodsListByPickNum(goodList);
    }

    private List<PickGoodsData> sortGoodsListByPickNum(List<PickGoodsData> barcodeList) {
        // Builds three groups from the list it is given: rows still to pick that have stock sorted
        // by position sort number, then rows still to pick with no stock in their original order,
        // then finished rows sorted by sort number.
        List<PickGoodsData> goodList = new ArrayList<>();
        //把拣货完成的放到最后
        for (int i = 0; i < barcodeList.size(); ) {
            PickGoodsData pickBarcodeGoods = barcodeList.get(i);
            if (pickBarcodeGoods.getNum() == 0) {
                barcodeList.remove(pickBarcodeGoods);
                goodList.add(pickBarcodeGoods);
                i--;
            }
            i++;
        }
        //拣货完成的按照货位排序
        Collections.sort(goodList, (p1, p2) -> p1.getPositionData().getSortNo().compareTo(p2.getPositionData().getSortNo()));
        //未拣完，库存为0的放在后面

        List<PickGoodsData> tempList = new ArrayList<>();
        for (int j = 0; j < barcodeList.size(); ) {
            PickGoodsData pickBarcodeGoods = barcodeList.get(j);
            if (pickBarcodeGoods.getPositionData().getStockNum() == 0) {
                barcodeList.remove(pickBarcodeGoods);
                tempList.add(pickBarcodeGoods);
                j--;
            }
            j++;
        }
        Collections.sort(barcodeList, (p1, p2) -> p1.getPositionData().getSortNo().compareTo(p2.getPositionData().getSortNo()));
        barcodeList.addAll(tempList);
        barcodeList.addAll(goodList);
        // The argument list itself is rearranged and returned.
        return barcodeList;
    }

    private void speakNextPosition() {
        // The row after selectGoods is spoken; with no selection indexOf is -1, so the first row's
        // position is spoken, and nothing is said past the end of the list.
        int index = pickGoodsList.indexOf(selectGoods) + 1;
        if (mIndex != index) {
            mIndex = index;
        }
        if (mIndex < pickGoodsList.size()) {
            showAndSpeak(pickGoodsList.get(mIndex).getPositionData().getPositionNo());
        }
    }

    private void speakGoodsInfo() {
        // Prefers the row at mIndex when it is at the current position; otherwise speaks the first
        // row there with remaining quantity and stock, formatted by the display mask.
        PickGoodsData current = null;
        if (mIndex < pickGoodsList.size()) {
            current = pickGoodsList.get(mIndex);
        }

        if (current == null || !currentPositionNo.equalsIgnoreCase(current.getPositionData().getPositionNo())) {
            current = StreamSupport
                    .stream(pickGoodsList)
                    .filter(g -> isAtCurrentPositionWithStock(g))
                    .findFirst()
                    .orElse(null);
        }

        if (current == null) {
            return;
        }

        showAndSpeak(GoodsInfoUtils.getInfo(mGoodsShowMask, current.getGoodsName(), current.getShortName(), current.getGoodsNo(),
                current.getSpecNo(), current.getSpecName(), current.getSpecCode(), current.getBarcode()));
    }

    private boolean isAtCurrentPositionWithStock(PickGoodsData goodsData) {
        return currentPositionNo.equalsIgnoreCase(goodsData.getPositionData().getPositionNo()) && goodsData.getNum() > 0 && goodsData.getPositionData().getStockNum() > 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item 4, the whole submit, is shown in the action bar; items 1 to 3 go to the overflow
        // menu.
        menu.add(Menu.NONE, 4, Menu.NONE, getStringRes(R.string.whole_brush)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.tv_display_ip)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.title_query_goods_on_position)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, getStringRes(R.string.go_idql)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns false, whether or not it was handled.
        switch (item.getItemId()) {
            case 1:
                //显示方式
                GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                //货位查询
                if (mSimpleMode) {
                    break;
                }
                GoodsSourceActivity_.intent(this).withShowPositionInput(true).startForResult(Pref.REQUEST_GOODS_SOURCE);
                break;
            case 3:
                //输入商品编号
                showInputDialog();
                break;
            case 4: //拣货单全刷
                // The whole submit needs a non-zero stockoutId, which comes from the order or from
                // a successful down-goods submit.
                if (stockoutId == 0) {
                    showAndSpeak(getStringRes(R.string.stockout_id_part_not));
                } else {
                    alert((AlertDialog.Builder b) -> showSubmitConfirmDialog(b));
                }
                break;
        }
        return false;
    }

    private AlertDialog showSubmitConfirmDialog(AlertDialog.Builder b) {
        // Only the positive button is set; it calls submitComplete, which finishes through
        // submitOrderInfo.
        return b.setMessage(getStringRes(R.string.submit_all_info))
                .setPositiveButton(getStringRes(R.string.ok), this::onSubmitConfirmed)
                .show();
    }

    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        submitComplete();
    }


}
