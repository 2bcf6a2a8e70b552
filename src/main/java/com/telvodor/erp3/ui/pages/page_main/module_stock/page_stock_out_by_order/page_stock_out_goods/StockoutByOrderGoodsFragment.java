/*
 * Runs by-order stock-out picking. It expands the order's goods into one row per position and
 * batch/expire record, then has the user scan a position and a goods barcode, take a quantity from
 * a dialog activity, and post each move-down to the server call that operateType selects.
 * mIsScanGoods decides whether the next scan is a position or a goods barcode. mCurrentPositionId
 * and mCurrentPositionNo hold the source position, and mSelectGoods holds the row the next
 * quantity result applies to. Calls run in order: position scan, goods scan, number dialog,
 * onInputGoodsNumResult, moveDownGoods, submitDownGoods, downGoodsSuccess. The stock-out id
 * returned there is what submitOrderInfo checks.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods;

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
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsSourceActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownGoodsWithUnitRatioActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.utils.UniqueNoSet;
import com.telvodor.erp3.vo.QcGoodsInfo;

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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Work spans several activity results, such as the quantity, count, settings and position dialogs,
 * so the state they need is kept in fields rather than passed along.
 */
@EFragment(R.layout.fragment_stockout_byorder_goods)
public class StockoutByOrderGoodsFragment extends BaseGoodsFragment {
    /**
     * Shown when the server's smart scan returns more than one spec that also occurs in this
     * order.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    /**
     * Set from the result of each successful move-down; submitOrderInfo checks this id, so it
     * holds 0 until a move-down has succeeded.
     */
    private int mStockOutId;
    @ViewById(R.id.sp_stock_out_zone)
    Spinner spStockOutZone;
    @ViewById(R.id.lv_goods)
    ListView lvGoods;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;

    /**
     * Zone the rows were fetched for; onChooseZone ignores a selection equal to it and saves a
     * changed value under "stockout_by_order_zone".
     */
    @FragmentArg
    int currentZoneId;
    /**
     * Picks the server call family in selectOrder, submitDownGoods and submitOrderInfo: 2
     * transfer, 25 and 26 production, 27 JIT, 14 purchase return, 21 other; any other value only
     * closes the progress dialog.
     */
    @FragmentArg
    int operateType;
    /**
     * Its goods list builds the first rows, its pick number is used to refetch on zone change, and
     * its source order id goes with every move-down.
     */
    @FragmentArg
    PickData returnOrder;

    protected StockoutByOrderSelectGoodsDialog selectDialog;
    private List<Zone> mZoneList;
    /**
     * Display rows, one per order line, position and batch/expire record, sorted by position sort
     * number; handed to the adapter as its data.
     */
    private List<PickGoodsData> mPickGoodsList;

    private StockoutByOrderAdapter mAdapter;
    private SoundPlayer mSounds;
    /**
     * False means the next scan is read as a position number, true as a goods barcode; it is reset
     * to false after each move-down, on zone change and on cancel.
     */
    private boolean mIsScanGoods;
    /**
     * Row being counted in the quick count activity; onQcSuccess writes the counted number into
     * its position stock.
     */
    private PickGoodsData mCheckGoods;
    @App
    Erp3Application mApp;
    //手机保存查询到的库位ID
    private int mCurrentPositionId;
    private String mCurrentPositionNo;
    private short mWarehouseId;
    /**
     * Row the pending quantity result applies to; onInputGoodsNumResult, moveDownGoods and
     * downGoodsSuccess all read it, so it must be set before the number dialog starts.
     */
    private PickGoodsData mSelectGoods;
    /**
     * Quantity implied by the scanned code, the contained number for a pack code or 1 for a unique
     * code; 0 means none, and chooseGoods resets it on each scan.
     */
    private int mCurrentNum;
    /**
     * Sent with each move-down; a retry reuses it, and it is replaced after a success or when the
     * user declines to retry.
     */
    private String mRequestId;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.stock_out_f_stock_out_by_order));
        setHasOptionsMenu(true);
        // Rows are built before the adapter so it starts with the expanded list, not the raw order
        // lines.
        mPickGoodsList = showAllPositionGoodsList(returnOrder.getPickGoodsDataList());
        // 18 is the display mask used when none is stored; onGoodsShowSet rereads it the same way.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mWarehouseId = mApp.getWarehouseId();

        mAdapter = new StockoutByOrderAdapter(mPickGoodsList, mGoodsShowMask, getActivity(), this);
        setBatchAndExpireFlag(mApp, mAdapter);
        lvGoods.setAdapter(mAdapter);

        setStockoutZone();

        mSounds = SoundPlayer.getInstance(getActivity());
        mIsScanGoods = false;
        // Every row starts with nothing picked in this session.
        for (final PickGoodsData pickGoodsData : mPickGoodsList) {
            pickGoodsData.setPickNum(0);
        }

        mAdapter.setShowImage(mApp.getBoolean("show_image", true));

        // Fresh id for the first move-down of this screen.
        mRequestId = UUID.randomUUID().toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item ids 1 and 2 are the ones onOptionsItemSelected checks for the settings and
        // temp-position entries.
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.goods_f_temp_position)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Submission only runs after the user confirms the dialog.
            alert(builder -> builder.setMessage(getStringRes(R.string.confirm_submit_current_data))
                    .setPositiveButton(getStringRes(R.string.confirm), (dialogInterface, i) -> StockoutByOrderGoodsFragment.this.submitComplete())
                    .show());
        }
        //设置商品显示内容
        if (item.getItemId() == 1) {
            // The result comes back to onGoodsShowSet.
            GoodsShowSettingActivity_.intent(this)
                    .showImage(true)
                    .showBatchExpire(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        //编辑商品暂存库位
        if (item.getItemId() == 2) {
            // The chosen position comes back to goodsSourceResponse.
            GoodsSourceActivity_.intent(StockoutByOrderGoodsFragment.this).withShowPositionInput(true).startForResult(Pref.REQUEST_GOODS_SOURCE);
        }
        // Returns false for every item, handled ones included.
        return false;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Rereads the mask, image flag and batch/expire flag from app config after the settings
        // screen closes, so the adapter shows them at once.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mAdapter.setGoodsShowMask(mGoodsShowMask);
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        setBatchAndExpireFlag(mApp, mAdapter);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SOURCE)
    public void goodsSourceResponse(@OnActivityResult.Extra("position_info") PositionInfo positionInfo) {
        // A null extra means no position was chosen, and the current state is kept.
        if (null == positionInfo) return;
        // Unlike setCurrentPosition, the label gets the raw position number without the format
        // string, and the mode switches straight to goods scanning.
        tvCurrentPosition.setText(positionInfo.getPositionNo());
        mCurrentPositionId = positionInfo.getRecId();
        mCurrentPositionNo = positionInfo.getPositionNo();
        llCurrentPosition.setVisibility(View.VISIBLE);
        mIsScanGoods = true;
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a request is pending or a dialog is open, so a scan can neither
        // start a second request nor change state under an open dialog.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }

        //对话框显示时不处理扫描
        if (isDialogShown()) return;

        // The same scanner result is read as a position number or a goods barcode depending on the
        // mode.
        if (mIsScanGoods == false) {
            //未扫描商品，现在需要设置当前库位
            setCurrentPosition(barcode);
        } else {
            chooseGoods(barcode);
        }

    }

    @Click(R.id.iv_position_cancel)
    public void onClickPositionCancel() {
        // Back to position mode; a later goods scan needs a new position first.
        mIsScanGoods = false;
        llCurrentPosition.setVisibility(View.GONE);

        mCurrentPositionId = 0;
        mCurrentPositionNo = null;
    }

    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int newNum,
                               @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap,
                               @OnActivityResult.Extra("unique_no_set") HashSet<String> uniqueNoSet) {
        // Zero or a negative number is ignored, for example when the dialog returns no quantity.
        if (newNum <= 0) return;
        // The number may not exceed what remains to pick, unless this is a transfer (2) and
        // "stockout_transfer_check_num" is 0. Example: remaining 5 and input 6 is rejected for
        // type 14, but allowed for type 2 with that config at 0.
        if (newNum > mSelectGoods.getNum() && (operateType != 2 || mApp.getIntParsed("stockout_transfer_check_num", 1) != 0)) {
            showAndSpeak(getStringRes(R.string.stock_out_f_out_num_not_more_than_should));
            return;
        }
        moveDownGoods(packMap, uniqueNoSet, newNum);
    }

    @ItemLongClick(R.id.lv_goods)
    void onItemLongClick(int pos) {
        // Long press opens a quick count of the row's stock at its position.
        mCheckGoods = mPickGoodsList.get(pos);

        // Rows with position id 0 or below have no real position to count.
        if (mCheckGoods.getPositionData().getPositionId() <= 0) {
            showAndSpeak(getStringRes(R.string.stock_check_f_current_position_can_not_check));
            return;
        }

        // The count starts from the row's fields; position, current stock, batch and expire are
        // then set explicitly, and the defect flag is off.
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        BeanUtils.copy(mCheckGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(mCheckGoods.getPositionData().getPositionId());
        qcGoodsInfo.setQcNum(mCheckGoods.getPositionData().getStockNum());
        qcGoodsInfo.setDefect(false);
        qcGoodsInfo.setBatchId(mCheckGoods.getBatchId());
        qcGoodsInfo.setExpireDate(mCheckGoods.getExpireDate());

        // Remark text per operation type; other types send an empty remark.
        String qcRemark = "";
        switch (operateType) {
            case 2:
                qcRemark = getStringRes(R.string.stock_out_f_allocation_out);
                break;
            case 25:
            case 26:
                qcRemark = getStringRes(R.string.stock_out_f_produce_out);
                break;
            case 27:
                qcRemark = getStringRes(R.string.stock_out_f_jit_out);
                break;
            case 14:
                qcRemark = getStringRes(R.string.stock_out_f_purchase_return_out);
                break;
            case 21:
                qcRemark = getStringRes(R.string.stock_out_f_other_out);
                break;

        }
        FastQcDialogActivity_.intent(this).warehouseId(mApp.getWarehouseId()).qcGoodsInfo(qcGoodsInfo)
                .qcRemark(qcRemark)
                .isBatchExpire(true)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        // Spec id 0 means no count came back; otherwise the counted number replaces the row's
        // position stock.
        if (specId == 0) return;
        mCheckGoods.getPositionData().setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }

    @ItemSelect(R.id.sp_stock_out_zone)
    public void onChooseZone(boolean selected, int pos) {
        // Reselecting the current zone does nothing, which also covers setSelection calls that
        // restore the current zone.
        if (currentZoneId == mZoneList.get(pos).getZoneId()) {
            return;
        }
        // Changing zone needs confirmation. Confirming stores the zone, clears the position and
        // refetches; cancelling puts the spinner back on the current zone.
        alert(getStringRes(R.string.stock_out_f_confirm_submit_data_and_modify_zone), true, isPositive -> {
            if (isPositive) {
                currentZoneId = mZoneList.get(pos).getZoneId();
                mApp.putConfig("stockout_by_order_zone", currentZoneId);
                //设置库区后，需要重新页面清零
                mIsScanGoods = false;
                tvCurrentPosition.setText(getStringRes(R.string.scan_f_scan_position_and_then_scan_goods));
                mCurrentPositionId = 0;
                mCurrentPositionNo = null;
                //重新拉取商品之前，需要先初始化数据
                selectOrder();
            } else {
                // 取消时把选中项恢复为当前库区
                Zone zone = StreamSupport.stream(mZoneList).filter(zone1 -> zone1.getZoneId() == currentZoneId)
                        .findAny().orElse(null);
                // If the current zone is not in the list, the spinner keeps whatever it now shows.
                if (zone != null) {
                    spStockOutZone.setSelection(mZoneList.indexOf(zone));
                }
            }
        });
    }

    /**
     * 加载库区列表（排除类型为 5 的库区），默认选中之前设置的
     */
    private void setStockoutZone() {
        //本地不存在库区结果
        if (mZoneList == null) {
            // Zones of type 5 are left out. Only an empty local table triggers the server fetch;
            // otherwise the spinner is filled at once.
            mZoneList = SQLite.select().from(Zone.class).where(Zone_Table.type.isNot(Integer.valueOf(5))).queryList();
            if (mZoneList.size() == 0) {//数据库不存在库区数据
                // The spinner is filled from inside the callback, so the method returns right
                // after starting the request.
                api().base().getZoneList(mWarehouseId).done(zones -> {
                    if (zones != null) {
                        // The local table is emptied before saving, so it then holds only the
                        // fetched zones.
                        SQLite.delete(Zone.class).execute();
                        com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(Zone.class).saveAll(zones);
                    }

                    if (zones == null || zones.size() == 0) {
                        showAndSpeak(getStringRes(R.string.stock_out_f_this_warehouse_no_zone));
                    } else {
                        // Re-queried from the table rather than using the response, so the type
                        // filter also applies here.
                        mZoneList = SQLite.select().from(Zone.class).where(Zone_Table.type.isNot(Integer.valueOf(5))).queryList();
                        setZone();
                    }
                });
                return;
            }
        }
        setZone();
    }

    private void setZone() {
        // The zone list is bound to the spinner, and the stored currentZoneId is selected if
        // present.
        ArrayAdapter<Zone> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList);
        spStockOutZone.setAdapter(adapter);
        //改变当前页面选中的值
        Zone cZone = StreamSupport.stream(mZoneList).filter(zone -> zone.getZoneId() == currentZoneId)
                .findAny().orElse(null);
        if (cZone != null) {
            spStockOutZone.setSelection(mZoneList.indexOf(cZone));
        }
    }

    private void setCurrentPosition(String positionNo) {
        // The position is first looked up among the order's own rows, case-insensitively; rows
        // with position id 0 are skipped since they have no real position.
        for (final PickGoodsData pickGoodsData : mPickGoodsList) {
            if (StringUtils.equalsIgnoreCase(pickGoodsData.getPositionData().getPositionNo(), positionNo) &&
                    pickGoodsData.getPositionData().getPositionId() != 0) {
                setCurrentPosition(pickGoodsData.getPositionData().getPositionId(), pickGoodsData.getPositionData().getPositionNo());
                return;
            }
        }
        // Otherwise the server resolves the number, and its id and number become the current
        // position.
        showNetworkRequestDialog(true);
        api()
                .base()
                .getPositionByNo(mWarehouseId, positionNo).done(positionInfo -> {
            showNetworkRequestDialog(false);
            setCurrentPosition(positionInfo.getRecId(), positionInfo.getPositionNo());
        });
    }

    private void setCurrentPosition(Integer recId, String positionNo) {
        // Stores the position and switches the next scan to goods mode.
        mCurrentPositionId = recId;
        mCurrentPositionNo = positionNo;
        tvCurrentPosition.setText(String.format(getStringRes(R.string.stock_out_f_current_position), positionNo));
        mIsScanGoods = true;
        llCurrentPosition.setVisibility(View.VISIBLE);
    }

    // 按规格、批次、效期去重
    private List<PickGoodsData> distinctListBySpecId(List<PickGoodsData> pickGoodsList) {

        // Collections.sort is stable, so these three passes leave the list ordered by spec, then
        // expire date, then batch id. Rows with the same key end up adjacent.
        Collections.sort(pickGoodsList, (productDetail1, productDetail2) -> productDetail1.getBatchId() - productDetail2.getBatchId());
        Collections.sort(pickGoodsList, (productDetail1, productDetail2) -> productDetail1.getExpireDate().compareTo(productDetail2.getExpireDate()));
        Collections.sort(pickGoodsList, (productDetail1, productDetail2) -> productDetail1.getSpecId() - productDetail2.getSpecId());
        // Walking from the end and dropping a row equal to the one before it keeps one row per
        // key. Example: spec 7 with batches b2, b2, b1 and the same expire sorts to b1, b2, b2,
        // and two rows remain. The list is changed in place, and callers pass freshly collected
        // lists, so mPickGoodsList keeps its order.
        for (int i = pickGoodsList.size() - 1; i >= 1; --i) {
            final PickGoodsData current = pickGoodsList.get(i);
            final PickGoodsData previous = pickGoodsList.get(i - 1);
            if (current.getSpecId() == previous.getSpecId() &&
                    current.getBatchId() == previous.getBatchId() &&
                    current.getExpireDate().equals(previous.getExpireDate())) {
                pickGoodsList.remove(i);
            }
        }
        return pickGoodsList;
    }

    private void chooseGoods(String barcode) {
        // A scanned quantity from an earlier barcode must not carry over.
        mCurrentNum = 0;
        //要先将其按规格去重
        List<PickGoodsData> matchedGoods = distinctListBySpecId(
                StreamSupport.stream(mPickGoodsList).filter(pickGoodsData -> pickGoodsData.getBarcode().equalsIgnoreCase(barcode)).collect(Collectors.toList())
        );
        // One spec/batch/expire match opens the number dialog at once. Several matches open a
        // selection dialog. None falls back to the server's barcode lookup.
        if (matchedGoods != null && matchedGoods.size() == 1) {
            showNumInputDialog(matchedGoods.get(0), null, null);
        } else if (matchedGoods != null && matchedGoods.size() > 1) {
            selectDialog = new StockoutByOrderSelectGoodsDialog(getContext(), this, mGoodsShowMask, mApp.getBoolean("show_image", false),
                    matchedGoods, null);
            selectDialog.setOnClickListener(pickGoodsData -> showNumInputDialog(pickGoodsData, null, null));
            selectDialog.show();
        } else {
            showNetworkRequestDialog(true);
            api().stock().smartScanIn(mWarehouseId, barcode).done(productDetailInfos -> {
                showNetworkRequestDialog(false);
                if (productDetailInfos == null || productDetailInfos.size() == 0) {
                    return;
                }
                // Iterates backwards so removals do not skip entries. Specs that do not occur in
                // this order are dropped.
                for (int i = productDetailInfos.size() - 1; i >= 0; --i) {
                    int specId = productDetailInfos.get(i).getSpecId();
                    if (StreamSupport.stream(mPickGoodsList).filter(pickGoodsData -> pickGoodsData.getSpecId() == specId).count() == 0) {
                        productDetailInfos.remove(i);
                    }
                }
                // Nothing left means the barcode is not goods of this order. One result is handled
                // at once; several let the user pick the spec.
                if (productDetailInfos.size() == 0) {
                    showAndSpeak(getStringRes(R.string.goods_f_error_goods));
                } else if (productDetailInfos.size() == 1) {
                    solveSmartScanGoods(barcode, productDetailInfos.get(0));
                } else {
                    multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                            this, mGoodsShowMask, mApp.getBoolean("show_image", true), productDetailInfos, null);
                    multiProductDialog.setOnClickListener(specId -> {
                        SmartGoodsInfo chosenInfo = StreamSupport.stream(productDetailInfos).filter(productDetailInfo -> productDetailInfo.getSpecId() == specId).findFirst().orElse(null);
                        solveSmartScanGoods(barcode, chosenInfo);
                    });
                    multiProductDialog.show();
                }
            });
        }
    }

    private void solveSmartScanGoods(String barcode, SmartGoodsInfo goodsInform) {
        String packNo = null;
        String uniqueNo = null;

        // Scan type 0x01 passes the barcode as pack number and sets the quantity to its contained
        // number. 0x04 sets only that quantity, and 0x02 passes it as a unique code with quantity
        // 1. Other types leave mCurrentNum at 0.
        if (goodsInform.getScanType() == 0x01) {//多件码
            packNo = barcode;
            mCurrentNum = goodsInform.getContainNum();
        } else if (goodsInform.getScanType() == 0x04) {
            mCurrentNum = goodsInform.getContainNum();
        } else if (goodsInform.getScanType() == 0x02) {
            uniqueNo = barcode;
            mCurrentNum = 1;
        }
        showNumInputDialog(goodsInform.getSpecId(), packNo, uniqueNo);
    }

    private void showNumInputDialog(int specId, String packNo, String uniqueNo) {
        // Rows of this spec, one per batch/expire. One variant keeps the pack and unique codes.
        // Several open a selection dialog, and the choice continues without those codes.
        List<PickGoodsData> matchedGoods = distinctListBySpecId(
                StreamSupport.stream(mPickGoodsList).filter(pickGoodsData -> pickGoodsData.getSpecId() == specId).collect(Collectors.toList())
        );
        if (matchedGoods == null || matchedGoods.size() == 0) {
            mSounds.play(SoundPlayer.SOUND_ERROR);
            showAndSpeak(getStringRes(R.string.goods_f_error_goods));
            return;

        } else if (matchedGoods.size() != 1) {
            selectDialog = new StockoutByOrderSelectGoodsDialog(getContext(), this, mGoodsShowMask, mApp.getBoolean("show_image", false),
                    matchedGoods, null);
            selectDialog.setOnClickListener(pickGoodsData -> showNumInputDialog(pickGoodsData, null, null));
            selectDialog.show();

        } else {
            showNumInputDialog(matchedGoods.get(0), packNo, uniqueNo);
            return;
        }

    }

    private void showNumInputDialog(PickGoodsData pickGoodsData, String packNo, String uniqueNo) {
        //针对扫描之后的情况，清除 UI 界面的的商品背景色
        for (final PickGoodsData goods : mAdapter.getData()) {
            goods.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();
        final int specId = pickGoodsData.getSpecId();
        // 指定库位 == 扫描有找到商品 == 扫描所在的库位
        List<PickGoodsData> matchedGoods = StreamSupport.stream(mPickGoodsList)
                .filter(goods -> goods.getSpecId() == specId &&
                        pickGoodsData.getBatchId() == goods.getBatchId() &&
                        pickGoodsData.getExpireDate().equals(goods.getExpireDate()) &&
                        goods.getPositionData().getPositionId() == mCurrentPositionId).collect(Collectors.toList());
        // If none is there, a row is copied to the current position instead.
        if (matchedGoods == null || matchedGoods.size() == 0) {
            //如果当前库位没有找到该商品，允许增加商品
            addStockoutGoods(pickGoodsData, packNo, uniqueNo);
            return;
        }
        //只有一条记录，则直接使用
        if (matchedGoods.size() == 1) {
            mSelectGoods = matchedGoods.get(0);
        } else {
            // 先找订单批次和效期与所选商品一致的记录
            PickGoodsData orderMatchDate = StreamSupport.stream(matchedGoods)
                    .filter(goods -> pickGoodsData.getBatchId() == goods.getOrderBatchId() &&
                            pickGoodsData.getExpireDate().equals(goods.getOrderExpireDate()))
                    .findAny().orElse(null);
            if (orderMatchDate != null && orderMatchDate.getNum() > 0) {
                mSelectGoods = orderMatchDate;
            } else {
                // 否则找订单批次为 0、订单效期为空的记录
                mSelectGoods = StreamSupport.stream(matchedGoods).filter(
                        goods -> goods.getSpecId() == specId && goods.getOrderBatchId() == 0 &&
                                StringUtils.isEmpty(goods.getOrderExpireDate()) &&
                                pickGoodsData.getBatchId() == goods.getBatchId() &&
                                pickGoodsData.getExpireDate().equals(goods.getExpireDate()))
                        .findAny().orElse(null);
            }
            if (mSelectGoods == null) {
                showAndSpeak(getString(R.string.goods_f_error_goods));
                return;
            }
        }
        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(mSelectGoods, goodsStockNumInfo);
        // A row with nothing left to pick stops here, before the dialog opens.
        if (mSelectGoods.getNum() == 0) {
            showAndSpeak(getString(R.string.pick_f_cur_goods_pick_empty));
            return;
        }
        int pickNum = mSelectGoods.getNum();
        //默认数量：扫描得到的数量，否则取待拣数与库位库存中的较小者
        goodsStockNumInfo.setNum(mCurrentNum > 0 ? mCurrentNum : (pickNum > mSelectGoods.getPositionData().getStockNum() ? mSelectGoods.getPositionData().getStockNum() : pickNum));
        //用来做范围判定，是否超出拣货数
        goodsStockNumInfo.setExpect(pickNum);
        // 调拨出库且配置为不校验数量时，忽略待拣数限制
        if (operateType == 2 && mApp.getIntParsed("stockout_transfer_check_num", 1) == 0) {
            goodsStockNumInfo.setIgnoreExpect(true);
        }
        //用来限制最大输入数
        goodsStockNumInfo.setAvailable(mSelectGoods.getPositionData().getStockNum());
        DownGoodsWithUnitRatioActivity_.IntentBuilder builder = DownGoodsWithUnitRatioActivity_.intent(this)
                .warehouseId(mWarehouseId)
                .goodsInfo(goodsStockNumInfo)
                .packNo(packNo)
                .goodsShowMask(mGoodsShowMask)
                .expectStockName(getStringRes(R.string.shelve_down_f_down_num));
        // The unit ratio is taken from the chosen row.
        builder.unitRatio(mSelectGoods.getUnitRatio()).showUnitRatio(true);
        builder.startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    private void addStockoutGoods(PickGoodsData goodsData, String packNo, String uniqueNo) {
        // 当前库位找不到该商品，就找个订单中已有的商品记录复制到当前库位
        // 优先匹配订单批次和效期一致的商品
        PickGoodsData existGoods = StreamSupport.stream(mPickGoodsList).filter(pickGoodsData ->
                        goodsData.getSpecId() == pickGoodsData.getSpecId() &&
                                goodsData.getBatchId() == pickGoodsData.getOrderBatchId()
                                && goodsData.getExpireDate().equals(pickGoodsData.getOrderExpireDate())
        ).findAny().orElse(null);
        // If that line is missing or has nothing left, the fallback is a line with no ordered
        // batch or expire whose actual batch and expire match.
        if (existGoods == null || existGoods.getNum() <= 0) {
            existGoods = StreamSupport.stream(mPickGoodsList).filter(pickGoodsData ->
                            goodsData.getSpecId() == pickGoodsData.getSpecId() &&
                                    pickGoodsData.getOrderBatchId() == 0 &&
                                    StringUtils.isEmpty(pickGoodsData.getOrderExpireDate()) &&
                                    goodsData.getBatchId() == pickGoodsData.getBatchId()
                                    && goodsData.getExpireDate().equals(pickGoodsData.getExpireDate()))
                    .findAny().orElse(null);
            if (existGoods == null) {
                showAndSpeak(getString(R.string.goods_f_error_goods));
                return;
            }
        } else {
            existGoods.setBatchId(goodsData.getBatchId());
            existGoods.setBatchNo(goodsData.getBatchNo());
            existGoods.setExpireDate(goodsData.getExpireDate());

            existGoods.setOrderBatchId(existGoods.getOrderBatchId());
            existGoods.setOrderBatchNo(existGoods.getOrderBatchNo());
            existGoods.setOrderExpireDate(existGoods.getOrderExpireDate());
        }
        // The clone gets a cloned position set to the current position, so the template's own
        // position data is untouched.
        existGoods = existGoods.clone();
        PickPositionData pickPositionData = existGoods.getPositionData();
        pickPositionData = pickPositionData.clone();
        pickPositionData.setPositionNo(mCurrentPositionNo);
        pickPositionData.setPositionId(mCurrentPositionId);
        existGoods.setPositionData(pickPositionData);

        // A new row starts unflagged; downGoodsSuccess sets the flag after a move-down.
        existGoods.setFlag(false);

        PickGoodsData finalExistGoods = existGoods;
        showNetworkRequestDialog(true);
        // Asks the server for the stock of this spec, batch and expire at the current position; a
        // null expire date is sent as an empty string.
        api().stock().getDetailStock(mWarehouseId, mCurrentPositionId,
                finalExistGoods.getSpecId(),
                false,
                finalExistGoods.getBatchId(),
                finalExistGoods.getExpireDate() == null ? "" : finalExistGoods.getExpireDate())
                .done(num -> {
                    showNetworkRequestDialog(false);
                    finalExistGoods.getPositionData().setStockNum(num);
                    //清除库位列表
                    finalExistGoods.setPositionList(null);
                    finalExistGoods.setPickNum(0);
                    //添加商品到第一条
                    mPickGoodsList.add(0, finalExistGoods);
                    refreshList(finalExistGoods);
                    llCurrentPosition.setVisibility(View.GONE);
                    mIsScanGoods = false;
                    // With zero stock there is nothing to move down, so the quick count for the
                    // new row at index 0 opens instead.
                    if (num == 0) {
                        // 库存为 0 时不弹出输入出库数的弹框，改为打开快速盘点
                        onItemLongClick(0);
                        return;
                    }

                    mSelectGoods = finalExistGoods;
                    GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
                    BeanUtils.copy(mSelectGoods, goodsStockNumInfo);
                    int pickNum = mSelectGoods.getNum();
                    // Here a scanned quantity is used only if it does not exceed what remains.
                    // Example: remaining 3, pack of 6 and stock 10 gives 3.
                    goodsStockNumInfo.setNum(mCurrentNum > 0 && mCurrentNum <= pickNum ? mCurrentNum :
                            (pickNum > mSelectGoods.getPositionData().getStockNum() ? mSelectGoods.getPositionData().getStockNum() :
                                    pickNum));
                    goodsStockNumInfo.setExpect(pickNum);
                    if (operateType == 2 && mApp.getIntParsed("stockout_transfer_check_num", 1) == 0) {
                        goodsStockNumInfo.setIgnoreExpect(true);
                    }
                    // The input is capped by the stock the server just returned.
                    goodsStockNumInfo.setAvailable(num);
                    DownGoodsWithUnitRatioActivity_.IntentBuilder builder = DownGoodsWithUnitRatioActivity_.intent(this)
                            .warehouseId(mWarehouseId)
                            .goodsInfo(goodsStockNumInfo)
                            .packNo(packNo)
                            .goodsShowMask(mGoodsShowMask)
                            .expectStockName(getStringRes(R.string.shelve_down_f_down_num));
                    // Unlike showNumInputDialog, the ratio comes from the scanned or selected
                    // goods rather than the copied row.
                    builder.unitRatio(goodsData.getUnitRatio()).showUnitRatio(true);
                    builder.startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
                });
    }

    private void submitComplete() {
        submitOrderInfo();
    }

    public void refreshList(PickGoodsData currentGoods) {
        mAdapter.notifyDataSetChanged();
        // A null row refreshes without scrolling.
        if (currentGoods != null) {
            scrollToGoods(currentGoods);
        }
    }

    public void scrollToGoods(PickGoodsData pickGoodsData) {
        //滚动到当前商品
        final int itemPos = mAdapter.getData().indexOf(pickGoodsData);
        lvGoods.setItemChecked(itemPos, true);
        lvGoods.smoothScrollToPosition(itemPos);
    }

    /**
     * 按当前库区重新查询单据明细
     */
    public void selectOrder() {
        // The same order is refetched for the new zone by pick number. Each supported type has its
        // own endpoint, and all results go to setGoodsList.
        showNetworkRequestDialog(true);
        switch (operateType) {
            case 2:
                //调拨出库
                api().stockout().fetchPickDataByTransferNo(mWarehouseId, currentZoneId, returnOrder.getPickNo()).done(this::setGoodsList);
                break;
            case 26:
            case 25:
                //生产领料出库
                api().stockout().fetchPickDataByProcessNo(mWarehouseId, currentZoneId, returnOrder.getPickNo()).done(this::setGoodsList);
                break;
            case 27:
                //JIT出库
                api().stockout().fetchPickDataByPickNo(mWarehouseId, currentZoneId, returnOrder.getPickNo()).done(this::setGoodsList);
                break;
            case 14:
                //采购退货出库
                api().stockout().fetchGoodsDetailByReturnNo(mWarehouseId, currentZoneId, returnOrder.getPickNo()).done(this::setGoodsList);
                break;
            case 21:
                //其它出库
                api().stockout().fetchDetailByOtherNo(mWarehouseId, currentZoneId, returnOrder.getPickNo()).done(this::setGoodsList);
                break;
            default:
                showNetworkRequestDialog(false);
                break;
        }
    }

    private void setGoodsList(final PickData pickData) {
        showNetworkRequestDialog(false);
        // A null result keeps the current rows; only the progress dialog is closed.
        if (pickData == null) {
            return;
        }
        mAdapter.clear();
        // Server rows are expanded the same way as in onInitUI, and picked counts from this
        // session are not kept.
        mPickGoodsList = showAllPositionGoodsList(pickData.getPickGoodsDataList());
        mAdapter.setData(mPickGoodsList);
        mAdapter.notifyDataSetChanged();

    }

    private void moveDownGoods(Map<String, Integer> packMap, Set<String> uniqueNoSet, int num) {
        // One goods entry taken from mSelectGoods, with defect off and its position as the source.
        Map<String, Object> goodsData = new HashMap<>();//商品数据
        goodsData.put("spec_id", mSelectGoods.getSpecId());
        goodsData.put("defect", false);
        goodsData.put("batch_id", mSelectGoods.getBatchId());
        goodsData.put("expire_date", mSelectGoods.getExpireDate());
        goodsData.put("from_position_id", mSelectGoods.getPositionData().getPositionId());
        goodsData.put("num", num);
        submitDownGoods(goodsData, packMap, uniqueNoSet, num);
    }

    private void downGoodsSuccess(int newNum) {
        // New id, so the next move-down does not reuse the one this request and its retries
        // carried.
        mRequestId = UUID.randomUUID().toString();
        llCurrentPosition.setVisibility(View.GONE);

        // Picked goes up and remaining and position stock go down by newNum, with stock floored at
        // 0. Example: remaining 5, picked 0, stock 3 and newNum 3 give picked 3, remaining 2,
        // stock 0.
        mSelectGoods.setPickNum(mSelectGoods.getPickNum() + newNum);
        mSelectGoods.setFlag(true);
        mSelectGoods.setCurrent(true);
        mSelectGoods.setNum(mSelectGoods.getNum() - newNum);
        int remainPositionNum = mSelectGoods.getPositionData().getStockNum() - newNum;
        mSelectGoods.getPositionData().setStockNum(remainPositionNum < 0 ? 0 : remainPositionNum);

        // Rows of the same order line (spec with ordered batch/expire) share its remaining count.
        // If that reaches 0, lines with nothing picked are removed, and i is stepped back so the
        // next row is not skipped; otherwise the new remaining is copied.
        for (int i = 0; i < mPickGoodsList.size(); ++i) {
            PickGoodsData pickGoodsData = mPickGoodsList.get(i);
            if (mSelectGoods.getSpecId() == pickGoodsData.getSpecId()
                    && mSelectGoods.getOrderBatchId() == pickGoodsData.getOrderBatchId()
                    && mSelectGoods.getOrderExpireDate().equals(pickGoodsData.getOrderExpireDate())) {
                // 待拣数和拣货数都为 0 的货品不再显示
                if (mSelectGoods.getNum() == 0 && pickGoodsData.getPickNum() == 0 ) {
                    mPickGoodsList.remove(pickGoodsData);
                    --i;
                    continue;
                } else {
                    pickGoodsData.setNum(mSelectGoods.getNum());
                }
            }
            // 同库位、同批次效期的记录同步库存数
            if (mSelectGoods.getSpecId() == pickGoodsData.getSpecId() &&
                    mSelectGoods.getBatchId() == pickGoodsData.getBatchId() &&
                    mSelectGoods.getExpireDate().equals(pickGoodsData.getExpireDate()) &&
                    mSelectGoods.getPositionData().getPositionId() == pickGoodsData.getPositionData().getPositionId()) {
                // Other rows for the same stock at the same position get the new stock number.
                pickGoodsData.getPositionData().setStockNum(remainPositionNum < 0 ? 0 : remainPositionNum);
            }
        }
        // The list is redrawn, scrolled to the changed row, and the next scan is read as a
        // position again.
        refreshList(mSelectGoods);
        mIsScanGoods = false;
    }

    private void retryDownGoods(String error, Map<String, Object> goodsData, Map<String, Integer> packMap, Set<String> uniqueNoSet, int num) {
        // Retry resends the same data with the same mRequestId; declining replaces the id.
        alertForPick(error, getStringRes(R.string.try_again), isPositive -> {
            if (isPositive) {
                submitDownGoods(goodsData, packMap, uniqueNoSet, num);
            } else {
                mRequestId = UUID.randomUUID().toString();
            }
        });
    }

    private void submitDownGoods(Map<String, Object> goodsData, Map<String, Integer> packMap, Set<String> uniqueNoSet, int num) {

        // promise stays null for unknown operation types, so no request or handler runs.
        SimplePromise<Integer> promise = null;
        List<Map<String, Object>> goodsDataList;
        Map<Integer, Set<String>> uniqueNoMap;
        // A null goodsData sends an empty goods list and no unique-code map.
        if (goodsData != null) {
            goodsDataList = Arrays.asList(goodsData);
            // Unique codes are keyed by the entry's spec id.
            uniqueNoMap = UniqueNoSet.asMap((Integer) goodsData.get("spec_id"), uniqueNoSet);
        } else {
            goodsDataList = Arrays.asList();
            uniqueNoMap = null;
        }

        showNetworkRequestDialog(true);
        switch (operateType) {
            case 2:
                //调拨出库
                promise = api().stockout().transferStockoutDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsDataList, packMap, uniqueNoMap, mRequestId);
                break;
            case 26:
            case 25:
                //生产领料出库
                promise = api().stockout().processStockoutDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsDataList, packMap, mRequestId);
                break;
            case 27:
                //JIT出库
                promise = api().stockout().jitStockoutDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsDataList, packMap, uniqueNoMap, mRequestId);
                break;
            case 14:
                //采购退货出库
                promise = api().stockout().purchaseReturnStockoutDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsDataList, packMap, uniqueNoMap, mRequestId);
                break;
            case 21:
                //其它出库
                promise = api().stockout().otherStockoutDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsDataList, packMap, uniqueNoMap, mRequestId);
                break;
            default:
                showNetworkRequestDialog(false);
                break;
        }
        if (null != promise) {
            Map<String, Object> finalGoodsData = goodsData;
            Map<String, Integer> finalPackMap = packMap;
            Set<String> finalUniqueNoSet = uniqueNoSet;
            // The returned id becomes mStockOutId, which submitOrderInfo later checks; a failure
            // offers a retry with the server's message.
            promise.done(data -> {
                showNetworkRequestDialog(false);
                mStockOutId = (int) data;
                downGoodsSuccess(num);
            }).fail(e -> {
                retryDownGoods(e.getMessage(), finalGoodsData, finalPackMap, finalUniqueNoSet, num);
            });
        }
    }


    /**
     * 提交出库单
     */
    private void submitOrderInfo() {
        // Records a per-type operation code with DCDBHelper, then asks the server to check
        // stock-out mStockOutId; unknown types only close the progress dialog.
        showNetworkRequestDialog(true);
        SimplePromise simplePromise = null;
        switch (operateType) {
            case 2:
                //调拨出库
                DCDBHelper.getInstants(getContext(), mApp).addOp("456");
                simplePromise = api().stockout().checkTransferStockoutOrder(mStockOutId);
                break;
            case 26:
            case 25:
                //生产领料出库
                DCDBHelper.getInstants(getContext(), mApp).addOp("458");
                simplePromise = api().stockout().processCheckStockoutOrder(mStockOutId);
                break;
            case 27:
                //JIT出库
                DCDBHelper.getInstants(getContext(), mApp).addOp("459");
                simplePromise = api().stockout().checkJitStockoutOrder(mStockOutId);
                break;
            case 14:
                //采购退货出库
                DCDBHelper.getInstants(getContext(), mApp).addOp("455");
                simplePromise = api().stockout().checkPurchaseReturnStockoutOrder(mStockOutId);
                break;
            case 21:
                //其它出库
                DCDBHelper.getInstants(getContext(), mApp).addOp("457");
                simplePromise = api().stockout().checkOtherStockoutOrder(mStockOutId);
                break;
            default:
                showNetworkRequestDialog(false);
                break;
        }
        if (simplePromise != null) {
            simplePromise.done(o -> {
                showNetworkRequestDialog(false);
                showAndSpeak(getStringRes(R.string.submit_success));
                // Type 26 returns to the fragment named "QuickProcessStockoutFragment"; other
                // types pop just this fragment.
                if (operateType == 26) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment("QuickProcessStockoutFragment", 0);
                    }
                } else {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) container.popupFragment();
                }
            }).fail(e -> showAndSpeak(getStringRes(R.string.please_try_again)));
        }
    }

    /**
     * 清除选中状态
     */
    @OnActivityResult(6)
    public void cleanButton() {
        super.onResume();
        // Runs when request code 6 returns and removes the highlight from every row; before the
        // adapter exists there is nothing to clear.
        if (mAdapter == null) return;
        for (final PickGoodsData goodsData : mAdapter.getData()) {
            goodsData.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示所有库位的商品信息
     */
    private List<PickGoodsData> showAllPositionGoodsList(List<PickGoodsData> goodsList) {
        // Each order line first copies its batch, batch number and expire into the ordered fields.
        // Later code uses them to tell a line's ordered batch from a row's actual stock batch.
        List<PickGoodsData> showGoodsList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); ++i) {
            PickGoodsData goodsData = goodsList.get(i);
            goodsData.setOrderBatchId(goodsData.getBatchId());
            goodsData.setOrderBatchNo(goodsData.getBatchNo());
            goodsData.setOrderExpireDate(goodsData.getExpireDate());
            // Rows without a real position get a sort number of "zzz", which moves them late in
            // the final string sort.
            if (goodsData.getPositionData().getPositionId() <= 0) {
                // 修改非法库位字符串排序规则
                goodsData.getPositionData().setSortNo("zzz");
            }
            // One clone per stock detail of the main position, each with its own position copy
            // carrying the detail's batch, expire and stock. A line with no details yields no rows
            // here.
            for (int j = 0; j < goodsList.get(i).getPositionData().getStockDetailList().size(); ++j) {
                //可能存在不同批次或者效期的商品
                PickGoodsData showGoods = goodsData.clone();
                showGoods.setPositionData(goodsData.getPositionData().clone());
                PickBatchExpireInfo batchExpireInfo = goodsData.getPositionData().getStockDetailList().get(j);
                //说明一下 商品信息中保存的是 --> 批次台账信息
                showGoods.setBatchId(batchExpireInfo.getBatchId());
                showGoods.setBatchNo(batchExpireInfo.getBatchNo());
                showGoods.setPickNum(0);
                showGoods.setExpireDate(batchExpireInfo.getExpireDate());
                showGoods.getPositionData().setStockNum(batchExpireInfo.getStockNum());
                showGoodsList.add(showGoods);
            }
            // Lines that need picking add rows for every further position too. The list is
            // consumed from the head, so it is empty once the line has been expanded. Example: 2
            // main details plus one position with 3 details give 5 rows.
            if (!goodsData.isNotNeedPick() && goodsData.getPositionList() != null) {
                //循环所有库位，复制公共部分的属性，填充库位信息以及批次效期记录等数据
                while (goodsData.getPositionList().size() > 0) {
                    PickPositionData pickPositionData = goodsData.getPositionList().get(0);
                    for (int j = 0; j < pickPositionData.getStockDetailList().size(); ++j) {
                        PickGoodsData showGoods = goodsData.clone();
                        PickBatchExpireInfo batchExpireInfo = pickPositionData.getStockDetailList().get(j);
                        //clone pickPositionData 对象
                        showGoods.setPositionData(goodsData.getPositionList().get(0).clone());
                        //说明一下 商品信息中保存的是 --> 批次台账信息
                        showGoods.setBatchId(batchExpireInfo.getBatchId());
                        showGoods.setBatchNo(batchExpireInfo.getBatchNo());
                        showGoods.setPickNum(0);
                        showGoods.setExpireDate(batchExpireInfo.getExpireDate());
                        showGoods.getPositionData().setStockNum(batchExpireInfo.getStockNum());
                        showGoodsList.add(showGoods);
                    }
                    goodsData.getPositionList().remove(0);
                }
            }
        }
        // Rows are ordered by position sort number; the sort is stable, so rows at one position
        // keep their insertion order.
        Collections.sort(showGoodsList, (t1, t2) -> t1.getPositionData().getSortNo().compareTo(t2.getPositionData().getSortNo()));
        return showGoodsList;
    }

    @Override
    public boolean onBackPressed() {
        // For type 26, back asks before leaving and returns to the named fragment; it returns
        // true, so the default back handling is skipped.
        if (operateType == 26) {
            alert(getStringRes(R.string.exit_query), true, result -> {
                if (result) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment("QuickProcessStockoutFragment", 0);
                    }
                }
            });
            return true;
        }
        return super.onBackPressed();
    }
}
