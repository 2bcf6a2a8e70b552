/*
 * Drives order-based stock-out in a fragment: the order's goods lines become one row per goods and
 * position, and each scan is turned into a single down-goods request. In position mode a scan
 * first sets the current position and the next scan picks goods there; in simple mode, when no
 * line carries alternative positions, each scan picks goods directly. A picked quantity is sent
 * through the endpoint chosen by operateType, and the whole order is then checked with the
 * returned stockoutId. pickGoodsList, selectGoods, mIndex, isScanGoods and requestId are shared by
 * the scan, dialog-result and network callbacks, so each step expects the state the step before it
 * left.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.local.Zone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsSourceActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownGoodsWithUnitRatioActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.utils.UniqueNoSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.DoneCallback;

@EFragment(R.layout.fragment_stockout_byorder_goods)
public class StockoutByJITOrderGoodsFragment extends BaseGoodsFragment {
    /**
     * Kept so the chooser for a barcode that matches several specs stays referenced while it is
     * shown.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    @App
    Erp3Application app;
    @ViewById(R.id.lv_goods)
    ListView mListView;
    @ViewById(R.id.sp_stock_out_zone)
    Spinner mSpStockoutZone;
    @FragmentArg
    PickData returnOrder;

    @FragmentArg
    int operateType;

    private StockoutByOrderAdapter mAdapter;
    /**
     * Row being picked; moveDownGoods reads its spec and position, and downGoodsSuccess applies
     * the picked quantity to it.
     */
    private PickGoodsData selectGoods;
    /**
     * Sent with every down-goods request. A retry reuses it, and a new UUID is drawn only after a
     * success or when the retry is declined.
     */
    private String requestId;
    private PickGoodsData checkGoods;

    private List<PickGoodsData> pickGoodsList;
    private SoundPlayer sounds;
    /**
     * Starts as the order's stockoutId and is replaced by each successful down-goods response;
     * submitOrderInfo checks this id.
     */
    private int stockoutId;
    /**
     * True when no goods line carries alternative positions; scans then pick goods directly and no
     * position has to be scanned first.
     */
    private boolean mSimpleMode;

    @ViewById(R.id.tv_current_position)
    TextView mCurrentPosition;
    @ViewById(R.id.ll_current_position)
    LinearLayout mLineCurrentPosition;

    /**
     * In position mode, false means the next scan is read as a position number and true means it
     * is read as a goods barcode.
     */
    private boolean isScanGoods;
    private int currentPositionId;
    private String currentPositionNo;
    private short warehouseId;

    @FragmentArg
    int currentZoneId;
    /**
     * Quantity offered in the count dialog: 1 for a plain barcode, or the pack's contained amount
     * from solveScanGoods.
     */
    private int currentNum;
    private List<Zone> mZoneList;

    @AfterViews
    void onInitUI() {
        setTitle("按单出库");
        setHasOptionsMenu(true);
        // Must run before sortGoodsList, because sortGoodsList empties every positionList while
        // expanding it; evaluated afterwards, the check would always find simple mode.
        mSimpleMode = getSimpleMode(returnOrder.getPickGoodsDataList());
        pickGoodsList = sortGoodsList(returnOrder.getPickGoodsDataList());
        // 18 is the default goods display mask when none is stored.
        mGoodsShowMask = app.getInt("goods_info", 18);
        warehouseId = app.getWarehouseId();
        mAdapter = new StockoutByOrderAdapter(
                pickGoodsList,
                mGoodsShowMask, getActivity(), this);
        mListView.setAdapter(mAdapter);
        setStockoutZone();
        sounds = SoundPlayer.getInstance(getActivity());
        isScanGoods = false;
        // Rows start with nothing picked; pickNum later decides whether a row with no remaining
        // quantity stays in the list.
        for (PickGoodsData goods : pickGoodsList) {
            goods.setPickNum(0);
        }
        mAdapter.setShowImage(app.getBoolean("show_image", true));
        requestId = UUID.randomUUID().toString();
        stockoutId = returnOrder.getStockoutId();

        // selectGoods is still null here, so indexOf returns -1 and the first row's position is
        // announced.
        speakNextPosition();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, "暂存货位").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The submit action asks for confirmation and only then runs submitComplete.
        if (item.getItemId() == R.id.action_done) {
            alert(b -> b.setMessage("确认提交当前信息？")
                    .setPositiveButton("确认", (dialog, which) -> submitComplete())
                    .show());
        }
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this)
                    .showImage(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        if (item.getItemId() == 2) {
            // The position-source picker is offered only in position mode; in simple mode the item
            // does nothing.
            if (!mSimpleMode) {
                GoodsSourceActivity_.intent(this)
                        .withShowPositionInput(true)
                        .startForResult(Pref.REQUEST_GOODS_SOURCE);
            }
        }
        // Returns false even after handling an item, so the event keeps propagating.
        return false;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
        mAdapter.setGoodsShowMask(mGoodsShowMask);
        mAdapter.setShowImage(app.getBoolean("show_image", true));
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SOURCE)
    public void goodsSourceResponse(@OnActivityResult.Extra("position_info") PositionInfo info) {
        if (info == null) {
            return;
        }
        mCurrentPosition.setText(info.getPositionNo());
        currentPositionId = info.getRecId();
        currentPositionNo = info.getPositionNo();
        mLineCurrentPosition.setVisibility(View.VISIBLE);
        isScanGoods = true;
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a request is pending or a dialog is open, so one scan cannot
        // start a second operation on top of the first.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }

        if (isDialogShown()) {
            return;
        }

        if (mSimpleMode) {
            chooseGoods(barcode);
            return;
        }
        if (!isScanGoods) {
            setCurrentPosition(barcode);
        } else {
            chooseGoods(barcode);
        }
    }

    @Click(R.id.iv_position_cancel)
    public void onClickPositionCancel() {
        isScanGoods = false;
        mLineCurrentPosition.setVisibility(View.GONE);
        currentPositionId = 0;
        currentPositionNo = null;
    }

    @OnActivityResult(Pref.REQUEST_STOCKOUT_OUT_BY_ORDER_POSITION)
    public void onInputGoodsNumResultWithPosition(int resultCode,
                                                  @OnActivityResult.Extra("position_no") String positionNo,
                                                  @OnActivityResult.Extra("position_id") int positionId,
                                                  @OnActivityResult.Extra("num") int num,
                                                  @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap,
                                                  @OnActivityResult.Extra("unique_no_set") HashSet<String> uniqueNoSet,
                                                  @OnActivityResult.Extra("new_stock_num") int newStockNum) {
        if (resultCode != Activity.RESULT_OK) return;

        if (num <= 0) {
            return;
        }

        if (num > selectGoods.getNum()) {
            showAndSpeak(getStringRes(R.string.stock_out_f_out_num_not_more_than_should));
            return;
        }
        if (positionId != selectGoods.getPositionData().getPositionId()) {
            selectGoods.getPositionData().setStockNum(newStockNum);
        }
        selectGoods.getPositionData().setPositionId(positionId);
        selectGoods.getPositionData().setPositionNo(positionNo);

        moveDownGoods(packMap, uniqueNoSet, num);
    }

    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onInputGoodsNumResult(
            @OnActivityResult.Extra("num") int num,
            @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap,
            @OnActivityResult.Extra("unique_no_set") HashSet<String> uniqueNoSet
    ) {
        if (num <= 0) {
            return;
        }

        if (num > selectGoods.getNum()) {
            showAndSpeak("出库数量不可大于应出数量");
            return;
        }

        moveDownGoods(packMap, uniqueNoSet, num);
    }

    @OnActivityResult(30)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int stockNum) {
        if (specId == 0) {
            return;
        }
        checkGoods.getPositionData().setStockNum(stockNum);
        mAdapter.notifyDataSetChanged();
    }

    @ItemSelect(R.id.sp_stock_out_zone)
    public void onChooseZone(boolean selected, final int position) {
        // Selecting the zone that is already current does nothing, so setting the spinner
        // selection to the current zone in setZone or on cancel does not prompt again.
        if (currentZoneId == mZoneList.get(position).getZoneId()) {
            return;
        }

        alert("确认提交当前信息并修改货区？", true, confirmed -> {
            if (confirmed) {
                // On confirm the zone is stored in config and the order is fetched again for it.
                // On cancel the spinner goes back to the zone that is still current.
                currentZoneId = mZoneList.get(position).getZoneId();
                app.putConfig("stockout_by_order_zone", currentZoneId);
                selectOrder();
            } else {
                Zone zone = StreamSupport.stream(mZoneList).filter(z -> z.getZoneId() == currentZoneId).findAny().orElse(null);
                if (zone != null) {
                    mSpStockoutZone.setSelection(mZoneList.indexOf(zone));
                }
            }
        });
    }

    /**
     * Loads zones from the local table, leaving out type 5. If the table is empty they are fetched
     * for the warehouse, the table is replaced, and the same filtered query runs again before the
     * spinner is filled, so only this path fills the spinner asynchronously.
     */
    private void setStockoutZone() {
        if (mZoneList == null) {
            mZoneList = SQLite.select()
                    .from(Zone.class)
                    .where(Zone_Table.type.isNot(5))
                    .queryList();
            if (mZoneList.size() == 0) {
                api().base().getZoneList(warehouseId).done(list -> {
                    if (list == null || list.size() == 0) {
                        showAndSpeak("该仓库无货区");
                        return;
                    }

                    // The whole table is cleared before saving, so the zones from the response
                    // replace the stored list rather than adding to it.
                    SQLite.delete(Zone.class).execute();
                    com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(Zone.class).saveAll(list);

                    mZoneList = SQLite.select()
                            .from(Zone.class)
                            .where(Zone_Table.type.isNot(5))
                            .queryList();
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
        ArrayAdapter<Zone> zoneArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList);
        mSpStockoutZone.setAdapter(zoneArrayAdapter);

        // The stored zone is preselected only if it is in the list; otherwise the spinner stays on
        // its first entry.
        Zone zone = StreamSupport.stream(mZoneList).filter(z -> z.getZoneId() == currentZoneId).findAny().orElse(null);
        if (zone != null) {
            mSpStockoutZone.setSelection(mZoneList.indexOf(zone));
        }
    }

    /**
     * Resolves a scanned position number. A case-insensitive match with a non-zero id among the
     * listed rows is used without a network call; otherwise the server is asked for the position.
     */
    private void setCurrentPosition(String positionNo) {
        for (PickGoodsData goods : pickGoodsList) {
            if (StringUtils.equalsIgnoreCase(goods.getPositionData().getPositionNo(), positionNo)
                    && goods.getPositionData().getPositionId() != 0) {
                setCurrentPosition(goods.getPositionData().getPositionId(), goods.getPositionData().getPositionNo());
                return;
            }
        }

        showNetworkRequestDialog(true);
        api().base().getPositionByNo(warehouseId, positionNo).done(r -> {
            showNetworkRequestDialog(false);
            setCurrentPosition(r.getRecId(), r.getPositionNo());
        });
    }

    /**
     * Enters goods-scan state at the given position and speaks the goods expected there.
     */
    private void setCurrentPosition(Integer positionId, String currentPositionNo) {
        currentPositionId = positionId;
        this.currentPositionNo = currentPositionNo;
        mCurrentPosition.setText("当前货位：" + currentPositionNo);
        isScanGoods = true;
        mLineCurrentPosition.setVisibility(View.VISIBLE);
        speakGoodsInfo();
    }

    /**
     * Matches the barcode against the listed rows first, deduplicated by spec, because one spec
     * has a row for each position. One spec opens the count flow, several open a chooser, and no
     * match falls back to the server's smart scan.
     */
    private void chooseGoods(String barcode) {
        currentNum = 1;
        List<PickGoodsData> dataList = StreamSupport.stream(pickGoodsList).filter(p -> p.getBarcode().equalsIgnoreCase(barcode)).collect(Collectors.toList());
        // Each remaining spec stands for the first of its rows; the chosen row is later matched
        // again to the current position in showNumInputDialog.
        List<PickGoodsData> list = distinctListBySpecId(dataList);
        if (list != null && list.size() == 1) {
            showNumInputDialog(list.get(0), null, null);
            return;
        }
        if (list != null && list.size() > 1) {
            List<GoodsInfo> infos = StreamSupport.stream(list).map(data -> {
                GoodsInfo info = new GoodsInfo();
                BeanUtils.copy(data, info);
                return info;

            }).collect(Collectors.toList());

            multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                    this, mGoodsShowMask, app.getBoolean("show_image", false), infos, null);

            multiProductDialog.setOnClickListener(specId -> {
                PickGoodsData data = StreamSupport.stream(list).filter(g -> g.getSpecId() == specId).findFirst().orElse(null);
                showNumInputDialog(data, null, null);
            });
            multiProductDialog.show();
            return;
        }

        // Server results are kept only for specs that occur in this order. None left gives an
        // error; one is handled at once; several open a chooser.
        showNetworkRequestDialog(true);
        api().stock().smartScanIn(warehouseId, barcode).done(smartGoodsInfos -> {
            showNetworkRequestDialog(false);

            if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
                return;
            }

            // Iterates backwards so that removing entry i does not shift the entries still to be
            // checked.
            for (int i = smartGoodsInfos.size() - 1; i >= 0; i--) {
                SmartGoodsInfo info = smartGoodsInfos.get(i);
                int specId = info.getSpecId();
                if (StreamSupport.stream(pickGoodsList).filter(g -> g.getSpecId() == specId).count() == 0) {
                    smartGoodsInfos.remove(i);
                }
            }

            if (smartGoodsInfos.size() == 0) {
                showAndSpeak(getStringRes(R.string.goods_f_error_goods));
            } else if (smartGoodsInfos.size() == 1) {
                solveScanGoods(barcode, smartGoodsInfos.get(0));
            } else {
                multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                        this, mGoodsShowMask, app.getBoolean("show_image", true), smartGoodsInfos, null);
                multiProductDialog.setOnClickListener(specId -> {
                    SmartGoodsInfo info = StreamSupport.stream(smartGoodsInfos).filter(s -> s.getSpecId() == specId).findFirst().orElse(null);
                    solveScanGoods(barcode, info);
                });
                multiProductDialog.show();
            }
        });
    }

    /**
     * Sorts by spec id and drops each entry equal to its neighbour. Because the sort is stable,
     * the first row of each spec in list order survives; for example specs [7,3,7] become [3,7,7]
     * and then [3,7]. The list passed in is changed in place and returned.
     */
    private List<PickGoodsData> distinctListBySpecId(List<PickGoodsData> list) {
        Collections.sort(list, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        for (int i = list.size() - 1; i >= 1; i--) {
            PickGoodsData g = list.get(i);
            PickGoodsData pre = list.get(i - 1);
            if (g.getSpecId() == pre.getSpecId()) {
                list.remove(i);
            }
        }
        return list;
    }

    /**
     * Sets the suggested quantity from the scan type: type 1 is a pack barcode and passes it on as
     * packNo with the contained amount, type 2 is a unique number with quantity 1, type 4 uses the
     * contained amount without a packNo, and any other type uses 1.
     */
    private void solveScanGoods(String barcode, SmartGoodsInfo info) {
        String packNo = null;
        String uniqueNo = null;
        switch (info.getScanType()) {
            case 1:
                packNo = barcode;
                currentNum = info.getContainNum();
                break;
            case 2:
                currentNum = 1;
                uniqueNo = barcode;
                break;
            case 4:
                currentNum = info.getContainNum();
                break;
            default:
                currentNum = 1;
                break;
        }
        showNumInputDialog(info.getSpecId(), packNo, uniqueNo);
    }

    /**
     * Maps a spec to its first listed row; when the spec has no row, the error sound plays and
     * nothing opens.
     */
    private void showNumInputDialog(int specId, String packNo, String uniqueNo) {
        PickGoodsData data = StreamSupport.stream(pickGoodsList).filter(p -> p.getSpecId() == specId).findFirst().orElse(null);
        if (data == null) {
            sounds.play(SoundPlayer.SOUND_ERROR);
            return;
        }
        showNumInputDialog(data, packNo, uniqueNo);
    }

    /**
     * Simple-mode picking. A row with no stock at its position, or with nothing left to pick, is
     * refused. A remaining quantity of exactly 1 goes down without a dialog; otherwise the dialog
     * opens with the position, zone and a prefilled count, and its result comes back to
     * onInputGoodsNumResultWithPosition.
     */
    private void showSimpleModeDialog(PickGoodsData goods, String packNo, String uniqueNo) {
        if (goods.getPositionData().getStockNum() <= 0) {
            showAndSpeak(getStringRes(R.string.stock_out_f_zero_stock_not_allow_down));
            return;
        }

        if (goods.getNum() == 0) {
            showAndSpeak(getStringRes(R.string.pick_f_cur_goods_pick_empty));
            return;
        }

        selectGoods = goods;
        if (selectGoods.getNum() == 1) {
            moveDownGoods(null, null, 1);
        } else {
            GoodsNumDialogActivity.GoodsStockNumInfo info = new GoodsNumDialogActivity.GoodsStockNumInfo();
            BeanUtils.copy(selectGoods, info);
            int maxNum = selectGoods.getNum();
            // A currentNum of 0 or less prefills the full remaining quantity instead.
            info.setNum(currentNum > 0 ? currentNum : maxNum);
            info.setExpect(maxNum);
            info.setAvailable(selectGoods.getPositionData().getStockNum());
            info.setPositionNo(selectGoods.getPositionData().getPositionNo());
            info.setPositionId(selectGoods.getPositionData().getPositionId());
            DownGoodsWithUnitRatioActivity_.intent(this)
                    .warehouseId(warehouseId)
                    .goodsInfo(info)
                    .packNo(packNo)
                    .goodsShowMask(mGoodsShowMask)
                    .expectStockName("待下架量")
                    .showUnitRatio(true)
                    .unitRatio(selectGoods.getUnitRatio())
                    .zoneId(currentZoneId)
                    .showPosition(true)
                    .startForResult(Pref.REQUEST_STOCKOUT_OUT_BY_ORDER_POSITION);
        }
    }

    private void showNumInputDialog(PickGoodsData goods, String packNo, String uniqueNo) {
        PickGoodsData data;
        // Clears the highlight on every row; downGoodsSuccess highlights the row that was picked.
        for (PickGoodsData good : mAdapter.getData()) {
            good.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();

        if (mSimpleMode) {
            showSimpleModeDialog(goods, packNo, uniqueNo);
            return;
        }

        // In position mode the row must match both the spec and the current position. If no such
        // row exists, a new row is built for that position by addStockoutGoods.
        int specId = goods.getSpecId();
        data = StreamSupport.stream(pickGoodsList).filter(p -> p.getSpecId() == specId
                && p.getPositionData().getPositionId() == currentPositionId).findFirst().orElse(null);
        if (data == null) {
            addStockoutGoods(goods, packNo, uniqueNo);
            return;
        }
        selectGoods = data;
        if (data.getPositionData().getStockNum() <= 0) {
            showAndSpeak("库存为0，不可下架");
            return;
        }
        // A remaining quantity of 1 skips the dialog and goes down at once.
        if (selectGoods.getNum() == 1) {
            moveDownGoods(null, null, 1);
        } else {
            GoodsNumDialogActivity.GoodsStockNumInfo info = new GoodsNumDialogActivity.GoodsStockNumInfo();
            BeanUtils.copy(selectGoods, info);
            int maxNum = selectGoods.getNum();
            info.setNum(currentNum > 0 ? currentNum : maxNum);
            info.setExpect(maxNum);
            info.setAvailable(data.getPositionData().getStockNum());
            if (data.getPositionData().getStockNum() <= 0) {
                showAndSpeak("库存为0，不可下架");
                return;
            }
            DownGoodsWithUnitRatioActivity_.intent(this)
                    .warehouseId(warehouseId)
                    .goodsInfo(info)
                    .packNo(packNo)
                    .goodsShowMask(mGoodsShowMask)
                    .expectStockName("待下架量")
                    .showUnitRatio(true)
                    .unitRatio(data.getUnitRatio())
                    .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
        }
    }

    /**
     * Builds a row for a spec at a position the order did not list. The row and its position are
     * cloned, rebound to the current position and given that position's stock from the server.
     * flag is set false, in contrast to rows marked by downGoodsSuccess.
     */
    private void addStockoutGoods(PickGoodsData goods, String packNo, String uniqueNo) {
        PickGoodsData good = goods.clone();
        PickPositionData position = goods.getPositionData().clone();
        position.setPositionNo(currentPositionNo);
        position.setPositionId(currentPositionId);
        good.setPositionData(position);
        good.setFlag(false);
        showNetworkRequestDialog(true);
        api().stock().getDetailStock(warehouseId,
                currentPositionId,
                good.getSpecId(),
                false,
                good.getBatchId(),
                good.getExpireDate() == null ? "" : good.getExpireDate())
                .done(r -> {
                    showNetworkRequestDialog(false);
                    good.getPositionData().setStockNum(r);
                    // positionList is cleared and the stock is stored as a single detail entry
                    // because sortGoodsList resets stockNum to the sum of the detail entries.
                    // Without this entry the re-sort would zero the new row's stock and move it to
                    // the end.
                    good.setPositionList(null);
                    good.setPickNum(0);
                    good.getPositionData().setStockDetailList(new ArrayList<>());
                    PickBatchExpireInfo info = new PickBatchExpireInfo();
                    info.setStockNum(r);
                    good.getPositionData().getStockDetailList().add(info);
                    pickGoodsList.add(0, good);
                    pickGoodsList =
                            sortGoodsList(pickGoodsList);
                    mAdapter.setData(pickGoodsList);
                    mAdapter.notifyDataSetChanged();
                    refreshList(good);
                    // Position state is cleared before the dialog opens, so after this pick the
                    // next scan is read as a position again.
                    mLineCurrentPosition.setVisibility(View.GONE);
                    isScanGoods = false;

                    // A position with no stock gets no row: the row that was just added is removed
                    // again and the user is told.
                    if (r == 0) {
                        pickGoodsList.remove(good);
                        mAdapter.notifyDataSetChanged();
                        showAndSpeak(getStringRes(R.string.stock_out_f_zero_stock_position));
                    } else {
                        selectGoods = good;
                        if (selectGoods.getNum() == 1) {
                            moveDownGoods(null, null, 1);
                        } else {
                            GoodsNumDialogActivity.GoodsStockNumInfo stockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
                            BeanUtils.copy(selectGoods, stockNumInfo);
                            int maxNum = selectGoods.getNum();
                            // The suggestion is clamped to the remaining quantity; for example a
                            // pack of 12 against 5 remaining prefills 5, and a currentNum of 0
                            // also gives 5.
                            stockNumInfo.setNum(currentNum > 0 && currentNum <= maxNum ? currentNum : maxNum);
                            stockNumInfo.setExpect(maxNum);
                            stockNumInfo.setAvailable(r);
                            DownGoodsWithUnitRatioActivity_.intent(this)
                                    .warehouseId(warehouseId)
                                    .goodsInfo(stockNumInfo)
                                    .packNo(packNo)
                                    .goodsShowMask(mGoodsShowMask)
                                    .expectStockName("待下架量")
                                    .showUnitRatio(true)
                                    .unitRatio(goods.getUnitRatio())
                                    .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
                        }
                    }
                });
    }

    private void submitComplete() {
        submitOrderInfo();
    }

    public void refreshList(PickGoodsData goods) {
        mAdapter.notifyDataSetChanged();
        if (goods != null) {
            scrollToGoods(goods);
        }
    }

    public void scrollToGoods(PickGoodsData goods) {
        int index = mAdapter.getData().indexOf(goods);
        mListView.setItemChecked(index, true);
        mListView.smoothScrollToPosition(index);
    }

    /**
     * Reloads the order for the current zone through the fetch call that matches operateType. For
     * any other type no request is sent and the progress dialog is just hidden.
     */
    public void selectOrder() {
        showNetworkRequestDialog(true);
        switch (operateType) {
            case 14:
                api().stockout().fetchGoodsDetailByReturnNo(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(data -> setGoodsList(data));
                break;
            case 2:
                api().stockout().fetchPickDataByTransferNo(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(data -> setGoodsList(data));
                break;
            case 21:
                api().stockout().fetchDetailByOtherNo(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(data -> setGoodsList(data));
                break;
            case 25:
            case 26:
                api().stockout().fetchPickDataByProcessNo(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(data -> setGoodsList(data));
                break;
            case 27:
                api().stockout().fetchPickDataByPickNo(warehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(data -> setGoodsList(data));
                break;
            default:
                showNetworkRequestDialog(false);
                break;
        }
    }

    /**
     * Replaces the list with the reloaded order and resets position state and the announcement
     * index. As in onInitUI, simple mode is decided before sortGoodsList consumes the position
     * lists.
     */
    private void setGoodsList(PickData data) {
        showNetworkRequestDialog(false);
        if (data == null) {
            return;
        }
        mAdapter.clear();
        mSimpleMode = getSimpleMode(data.getPickGoodsDataList());
        mLineCurrentPosition.setVisibility(mSimpleMode ? View.GONE : View.VISIBLE);
        mCurrentPosition.setText(getStringRes(R.string.scan_f_scan_position_and_then_scan_goods));
        isScanGoods = false;
        pickGoodsList = sortGoodsList(data.getPickGoodsDataList());
        mAdapter.setData(pickGoodsList);
        mAdapter.notifyDataSetChanged();
        selectGoods = null;
        mIndex = 0;
        speakNextPosition();
    }

    /**
     * Builds a one-line down-goods payload from the selected row's spec and position, with batch
     * 0, an empty expire date and defect false.
     */
    private void moveDownGoods(Map<String, Integer> packMap, Set<String> uniqueNoSet, int num) {

        Map<String, Object> downGoods = new HashMap<>();
        downGoods.put("spec_id", selectGoods.getSpecId());
        downGoods.put("defect", false);
        downGoods.put("batch_id", 0);
        downGoods.put("expire_date", "");
        downGoods.put("from_position_id", selectGoods.getPositionData().getPositionId());
        downGoods.put("num", num);

        submitDownGoods(downGoods, packMap, uniqueNoSet, num);
    }

    /**
     * Applies a confirmed pick locally and starts a new requestId, so the next down-goods request
     * carries a different id.
     */
    private void downGoodsSuccess(int num) {
        requestId = UUID.randomUUID().toString();

        mLineCurrentPosition.setVisibility(View.GONE);
        selectGoods.setPickNum(selectGoods.getPickNum() + num);
        selectGoods.setFlag(true);
        selectGoods.setCurrent(true);
        selectGoods.setNum(selectGoods.getNum() - num);
        //更改原货位库存
        selectGoods.getPositionData().setStockNum(selectGoods.getPositionData().getStockNum() - num);
        //列表中同款都减少数量
        for (int i = 0; i < pickGoodsList.size(); i++) {
            PickGoodsData goods = pickGoodsList.get(i);
            if (goods.getSpecId() == selectGoods.getSpecId()) {
                goods.setNum(selectGoods.getNum());
            }
            if (goods.getNum() == 0 && goods.getPickNum() == 0) {
                pickGoodsList.remove(goods);
                // Steps back after a removal so the row that moved into slot i is still checked.
                i--;
            }
        }
        refreshList(selectGoods);
        // speakNextPosition sets mIndex to the row after selectGoods, so the announced position
        // follows the row just picked.
        mIndex++;
        speakNextPosition();
        isScanGoods = false;
    }

    private int mIndex = 0;

    /**
     * Announces the position of the row after selectGoods. When selectGoods is null or no longer
     * listed, indexOf gives -1 and the first row is announced. Nothing is spoken past the end of
     * the list.
     */
    private void speakNextPosition() {

        int next = pickGoodsList.indexOf(selectGoods) + 1;
        if (mIndex != next) {
            mIndex = next;
        }

        if (mIndex < pickGoodsList.size()) {
            showAndSpeak(pickGoodsList.get(mIndex).getPositionData().getPositionNo());
        }
    }

    /**
     * Speaks the goods expected at the current position: the row at mIndex if it is at that
     * position, otherwise the first row there with quantity left and stock above zero. Nothing is
     * spoken when neither exists.
     */
    private void speakGoodsInfo() {
        PickGoodsData data = null;
        if (mIndex < pickGoodsList.size()) {
            data = pickGoodsList.get(mIndex);
        }

        if (data == null || !currentPositionNo.equalsIgnoreCase(data.getPositionData().getPositionNo())) {
            data = StreamSupport.stream(pickGoodsList).filter(g -> (currentPositionNo.equalsIgnoreCase(g.getPositionData().getPositionNo()))
                    && g.getNum() > 0 && g.getPositionData().getStockNum() > 0).findFirst().orElse(null);
        }

        if (data == null) {
            return;
        }

        showAndSpeak(GoodsInfoUtils.getInfo(mGoodsShowMask,
                data.getGoodsName(),
                data.getShortName(),
                data.getGoodsNo(),
                data.getSpecNo(),
                data.getSpecName(),
                data.getSpecCode(),
                data.getBarcode()));
    }

    /**
     * Retrying resends the same payload with the same requestId; declining draws a new requestId,
     * so the next attempt counts as a new request.
     */
    private void retryDownGoods(String msg, Map<String, Object> downGoods, Map<String, Integer> packMap, Set<String> uniqueNoSet, int num) {
        alertForPick(msg, "重试", retry -> {
            if (retry) {
                submitDownGoods(downGoods, packMap, uniqueNoSet, num);
            } else {
                requestId = UUID.randomUUID().toString();
            }
        });
    }

    /**
     * Sends the down-goods call that matches operateType. Types 25 and 26 send no unique-number
     * map. Any other type sends nothing and just hides the progress dialog. On success the
     * returned id becomes stockoutId and the pick is applied locally; on failure the user can
     * retry.
     */
    private void submitDownGoods(Map<String, Object> downGoods, Map<String, Integer> packMap, Set<String> uniqueNoSet, int num) {

        SimplePromise<Integer> promise = null;
        List<Map<String, Object>> goodsList;
        Map<Integer, Set<String>> uniqueNumMap;
        if (downGoods != null) {
            goodsList = Arrays.asList(downGoods);
            // Unique numbers are keyed by the spec id of the single payload line.
            uniqueNumMap = UniqueNoSet.asMap((int) downGoods.get("spec_id"), uniqueNoSet);
        } else {
            goodsList = Arrays.asList();
            uniqueNumMap = null;
        }
        showNetworkRequestDialog(true);
        switch (operateType) {
            case 25:
            case 26:
                promise = api().stockout().processStockoutDownGoods(warehouseId, returnOrder.getSrcOrderId(), goodsList,
                        packMap, requestId);
                break;
            case 2:
                promise = api().stockout().transferStockoutDownGoods(warehouseId, returnOrder.getSrcOrderId(), goodsList,
                        packMap, uniqueNumMap, requestId);
                break;
            case 14:
                promise = api().stockout().purchaseReturnStockoutDownGoods(warehouseId, returnOrder.getSrcOrderId(), goodsList,
                        packMap, uniqueNumMap, requestId);
                break;
            case 27:
                promise = api().stockout().jitStockoutDownGoods(warehouseId, returnOrder.getSrcOrderId(), goodsList, packMap, uniqueNumMap, requestId);
                break;
            case 21:
                promise = api().stockout().otherStockoutDownGoods(warehouseId, returnOrder.getSrcOrderId(), goodsList, packMap, uniqueNumMap, requestId);
                break;
            default:
                showNetworkRequestDialog(false);
                break;
        }

        if (promise != null) {
            // The cast selects the DoneCallback overload of done for the lambda.
            promise.done((DoneCallback<Integer>) r -> {
                showNetworkRequestDialog(false);
                stockoutId = r;
                downGoodsSuccess(num);
            }).fail(result -> retryDownGoods(result.getMessage(), downGoods, packMap, uniqueNoSet, num));
        }
    }

    /**
     * Checks the stockout order through the call that matches operateType. stockoutId is the one
     * returned by the last down-goods success, or the order's own id if nothing went down. Type 27
     * also records an operation through DCDBHelper first. On success the fragment is closed; type
     * 26 returns to QuickProcessStockoutFragment.
     */
    private void submitOrderInfo() {
        showNetworkRequestDialog(true);
        SimplePromise<Void> promise = null;
        switch (operateType) {
            case 25:
            case 26:
                promise = api().stockout().processCheckStockoutOrder(stockoutId);
                break;
            case 2:
                promise = api().stockout().checkTransferStockoutOrder(stockoutId);
                break;
            case 14:
                promise = api().stockout().checkPurchaseReturnStockoutOrder(stockoutId);
                break;
            case 27:
                DCDBHelper.getInstants(getContext(), app).addOp("459");
                promise = api().stockout().checkJitStockoutOrder(stockoutId);
                break;
            case 21:
                promise = api().stockout().checkOtherStockoutOrder(stockoutId);
                break;
            default:
                showNetworkRequestDialog(false);
                break;
        }

        if (promise != null) {
            promise.done((DoneCallback<Void>) r -> {
                showNetworkRequestDialog(false);
                showAndSpeak(getStringRes(R.string.submit_success));
                if (operateType == 26) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null)
                        container.popupFragment("QuickProcessStockoutFragment", 0);
                } else {
                    FragmentContainerActivity container = getContainer();
                    if (container != null)
                        container.popupFragment();
                }
            }).fail(result -> showAndSpeak("请重试"));
        }
    }

    @OnActivityResult(6)
    public void cleanButton() {
        super.onResume();
        if (mAdapter == null) {
            return;
        }
        for (PickGoodsData goodsData : mAdapter.getData()) {
            goodsData.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        if (operateType == 26) {
            alert(getStringRes(R.string.exit_query), true, confirmed -> {
                if (confirmed) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null)
                        container.popupFragment("QuickProcessStockoutFragment", 0);
                }
            });

            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Simple mode means no line has a non-empty positionList, which includes an empty order. As a
     * side effect the position bar is hidden whenever this returns true.
     */
    private boolean getSimpleMode(List<PickGoodsData> data) {
        for (PickGoodsData goods : data) {
            if (goods.getPositionList() != null && goods.getPositionList().size() > 0) {
                return false;
            }
        }

        mLineCurrentPosition.setVisibility(View.GONE);
        return true;
    }

    /**
     * Flattens the order into rows: each line keeps its own position, and each entry in its
     * positionList becomes a cloned row at that position, consuming the list. Every row's stockNum
     * is the sum of its stock details. Rows with stock are ordered by the position's sort number
     * and rows with no stock are appended last in their original order. For example, line X at P1
     * (4) with alternatives P2 (0) and P3 (6) gives X@P1 and X@P3 sorted, then X@P2.
     */
    private List<PickGoodsData> sortGoodsList(List<PickGoodsData> data) {
        List<PickGoodsData> goodsList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PickGoodsData goodsData = data.get(i);
            // Copies the line's batch and expiry into the order fields before any row is cloned
            // from it.
            goodsData.setOrderBatchId(goodsData.getBatchId());
            goodsData.setOrderBatchNo(goodsData.getBatchNo());
            goodsData.setOrderExpireDate(goodsData.getExpireDate());
            goodsData.getPositionData().setStockNum(0);
            for (int j = 0; j < goodsData.getPositionData().getStockDetailList().size(); j++) {
                PickBatchExpireInfo stockDetail = goodsData.getPositionData().getStockDetailList().get(j);
                goodsData.getPositionData().setStockNum(goodsData.getPositionData().getStockNum() + stockDetail.getStockNum());
            }

            goodsList.add(goodsData);

            // Lines marked not needing a pick, and lines without alternatives, keep only their own
            // row.
            if (goodsData.isNotNeedPick() || goodsData.getPositionList() == null) {
                continue;
            }

            while (goodsData.getPositionList().size() > 0) {
                PickGoodsData d = goodsData.clone();
                PickPositionData positionData = goodsData.getPositionList().get(0);
                for (int j = 0; j < positionData.getStockDetailList().size(); j++) {
                    PickBatchExpireInfo stockDetail = positionData.getStockDetailList().get(j);
                    // An alternative's stock is added to the stockNum it already holds rather than
                    // reset to zero first.
                    positionData.setStockNum(positionData.getStockNum() + stockDetail.getStockNum());
                }
                goodsData.getPositionList().remove(positionData);
                d.setPositionData(positionData);
                goodsList.add(d);
            }
        }

        // Zero-stock rows are taken out before sorting and appended afterwards, so positions that
        // cannot supply goods come last and are not announced ahead of stocked ones.
        List<PickGoodsData> zeroPositions = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            PickGoodsData g = goodsList.get(i);
            if (g.getPositionData().getStockNum() == 0) {
                goodsList.remove(g);
                zeroPositions.add(g);
                i--;
            }
        }

        Collections.sort(goodsList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));

        goodsList.addAll(zeroPositions);
        return goodsList;
    }
}
