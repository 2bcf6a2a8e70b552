/*
 * Runs a take-down at one stock position in two phases: the first scan names a position and loads
 * its stock rows, and later scans take goods off it. A scan is routed by whether the list's empty
 * view is showing. While it shows, the value goes to getPositionGoodsInfo; otherwise
 * checkDownGoods matches it against the loaded rows and falls back to a server smart-scan lookup.
 * A match opens a quantity dialog, and its result sends one move detail to the server; on success
 * the row's checkNum grows and the row joins downGoodsList. nextPosition hands that list to
 * GoodsUpShelveFragment and resets the page for a new position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * 货品下架: scan a position to load its stock, take goods down to the temporary position, then put
 * the taken-down goods up with GoodsUpShelveFragment.
 */
@EFragment(R.layout.fragment_goods_down_shelve)
public class GoodsDownShelveFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;
    @ViewById(R.id.txt_empty)
    TextView emptyView;
    @ViewById(R.id.lv_down_goods)
    ListView mLvDownGoods;
    @ViewById(R.id.iv_down_down_goods)
    ImageView mIvDownGoods;
    @ViewById(R.id.bt_go_shelf)
    Button mBtGoShelve;
    @ViewById(R.id.sw_unbind)
    CheckBox mSwUnbind;
    @ViewById(R.id.ll_to_position_no)
    LinearLayout mLlToPositionNo;
    @ViewById(R.id.tv_to_position_no)
    TextView mTvToPositionNo;
    @ViewById(R.id.tv_from_position_no)
    TextView mTvFromPositionNo;
    @ViewById(R.id.btn_default_type)
    TextView mBtnDefaultType;

    GoodsDownShelveListAdapter mAdapter;
    /**
     * The position loaded by the latest position scan. Its id is the source position for every
     * take-down and every quality check.
     */
    PositionStockInfo positionStockInfo;
    /**
     * The row that the open dialog belongs to. Quantity-input and quality-check results are
     * applied to this row.
     */
    PositionStockDetail currentGoods;
    /**
     * Rows of the loaded position. The adapter is built on the same list, so changes to the row
     * objects show after notifyDataSetChanged.
     */
    List<PositionStockDetail> details;
    /**
     * Rows taken down at least once since the last hand-over, each held once; this list is what
     * the put-up page receives.
     */
    List<PositionStockDetail> downGoodsList = new ArrayList<>();
    /**
     * Decides whether the quantity dialog starts at all remaining units (true) or at one unit. The
     * value is persisted in app config.
     */
    boolean defaultAllNum;
    private short warehouseId;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("货品下架");
        warehouseId = app.getWarehouseId();
        // 18 is only the fallback when the setting was never saved. onGoodsShowSet rereads the
        // same key with the same fallback.
        mGoodsShowMask = app.getInt("goods_info", 18);
        // A visible empty view marks the page as waiting for a position scan, which onScanPosition
        // checks.
        emptyView.setVisibility(View.VISIBLE);
        mLvDownGoods.setEmptyView(emptyView);
        mLvDownGoods.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        mSwUnbind.setChecked(app.getBoolean("goods_down_bind_normal_position", true));
        defaultAllNum = app.getBoolean("goods_down_default_all_num", false);
        showDefaultType();
    }

    @CheckedChange(R.id.sw_unbind)
    void onSwUnbindChanged() {
        app.putConfig("goods_down_bind_normal_position", mSwUnbind.isChecked());
    }

    @Click(R.id.btn_default_type)
    void changeNumDefaultType() {
        defaultAllNum = !defaultAllNum;
        app.putConfig("goods_down_default_all_num", defaultAllNum);
        showDefaultType();
    }

    private void showDefaultType() {
        mBtnDefaultType.setText(defaultAllNum ? "全部" : "单件");
    }

    /**
     * getPositionGoodsInfo also calls this directly to configure a freshly built adapter. Before
     * any position is loaded, only the mask is refreshed.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
        if (null != mAdapter) {
            setBatchAndExpireFlag(app, mAdapter);
            mAdapter.setSetting(app.getBoolean("show_image", true), mGoodsShowMask,
                    app.getBoolean("product_key", false), app.getBoolean("showGoodsTag", false));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanPosition(@Receiver.Extra("value") String value) {
        // Only one request may be pending. A scan that arrives meanwhile is announced and dropped,
        // not queued.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正在等待响应,请稍等");
            return;
        }
        // Scans that arrive while a dialog is open are ignored, so they cannot act on the row
        // behind the dialog.
        if (isDialogShown()) {
            return;
        }
        // The empty view shows whenever the list has no rows: before any load, after an empty
        // position, or after nextPosition cleared the adapter. In each of these cases the scan is
        // taken as a position number.
        if (emptyView.getVisibility() == View.VISIBLE) {
            getPositionGoodsInfo(value);
        } else {
            checkDownGoods(value);
        }
    }

    private void getPositionGoodsInfo(String posNo) {
        api().stock().queryStockDetailByPosition(warehouseId, posNo)
                .done(positionDetail -> {
                    positionStockInfo = positionDetail;
                    details = positionStockInfo.getDetails();
                    // positionStockInfo and details are already replaced at this point, but the
                    // adapter is not. The empty view stays visible, so the next scan is still read
                    // as a position number.
                    if (details.isEmpty()) {
                        showAndSpeak("该货位为空货位");
                        return;
                    }
                    // The taken-down count starts at zero on every load, because the available
                    // quantity is stockNum minus checkNum.
                    for (PositionStockDetail detail : details) {
                        detail.setCheckNum(0);
                    }
                    mTvFromPositionNo.setText(posNo);
                    mAdapter = new GoodsDownShelveListAdapter(details);
                    // Applies the current display settings to the new adapter before the list
                    // shows it.
                    onGoodsShowSet();
                    mLvDownGoods.setAdapter(mAdapter);
                });
    }

    @ItemLongClick(R.id.lv_down_goods)
    public void onItemLongClick(int position) {
        currentGoods = details.get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        BeanUtils.copy(currentGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(positionStockInfo.getPositionId());
        qcGoodsInfo.setQcNum(currentGoods.getStockNum());
        // The quality check covers the row's whole stock at this position, as non-defect goods
        // with no batch and an empty expiry date, whatever batch values the copy brought over.
        qcGoodsInfo.setDefect(false);
        qcGoodsInfo.setBatchId(0);
        qcGoodsInfo.setExpireDate("");
        FastQcDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId)
                .qcGoodsInfo(qcGoodsInfo)
                .qcRemark("货品下架")
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        // A specId of 0 means the dialog returned nothing. Otherwise the counted number replaces
        // the row's stock, which also changes its available quantity.
        if (specId == 0 || currentGoods == null) {
            return;
        }
        currentGoods.setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }

    @ItemClick(R.id.lv_down_goods)
    public void onItemSelect(int position) {
        currentGoods = details.get(position);
        showInputNumDialog(0, null);
    }

    private void checkDownGoods(String barcode) {
        // The barcode comparison ignores case and skips rows with nothing left, so a row with
        // stock 3 and checkNum 3 never matches. When several rows match, findAny may return any of
        // them.
        currentGoods = StreamSupport.stream(details)
                .filter(detail -> barcode.equalsIgnoreCase(detail.getBarcode()) && detail.getStockNum() > detail.getCheckNum())
                .findAny()
                .orElse(null);
        if (currentGoods != null) {
            showInputNumDialog(0, null);
            return;
        }
        // With no barcode match, the server resolves the scanned code into goods entries, and
        // onSmartScanResult matches those entries to rows by spec id.
        api().stock().smartScanIn(warehouseId, barcode)
                .done(scanResults -> onSmartScanResult(barcode, scanResults));
    }

    private void onSmartScanResult(String barcode, List<SmartGoodsInfo> scanResults) {
        // The first result whose spec id has a row with units left is used. Results without such a
        // row are skipped, and if none fits, the goods are announced as wrong.
        for (SmartGoodsInfo scanResult : scanResults) {
            int specId = scanResult.getSpecId();
            currentGoods = StreamSupport.stream(details)
                    .filter(detail -> detail.getSpecId() == specId && detail.getStockNum() > detail.getCheckNum())
                    .findAny()
                    .orElse(null);
            if (currentGoods == null) {
                continue;
            }
            int goodsNum = 0;
            String packNo = null;
            byte scanType = scanResult.getScanType();
            // Scan type 1 presets the dialog to the contained quantity and passes the scanned code
            // on as packNo. Type 4 presets only the quantity. Any other type leaves 0, which
            // showInputNumDialog replaces with its default.
            if (scanType == 1) {
                goodsNum = scanResult.getContainNum();
                packNo = barcode;
            } else if (scanType == 4) {
                goodsNum = scanResult.getContainNum();
            }
            showInputNumDialog(goodsNum, packNo);
            return;
        }
        showAndSpeak("货品错误");
    }

    void showInputNumDialog(int num, String packNo) {
        GoodsNumDialogActivity.GoodsStockNumInfo numInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(currentGoods, numInfo);
        // Units of this row still on the position. Example: stock 10 and checkNum 4 give 6. With
        // num 0 the dialog starts at 1, or at 6 when defaultAllNum is true, and a preset of 8 is
        // cut to 6.
        int availableNum = currentGoods.getStockNum() - currentGoods.getCheckNum();
        if (num <= 0) {
            num = defaultAllNum ? availableNum : 1;
        }
        numInfo.setNum(Math.min(num, availableNum));
        numInfo.setExpect(availableNum);
        numInfo.setAvailable(availableNum);
        GoodsNumDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .stockInfo(numInfo)
                .currentBarcode(packNo)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onInputDownNumResult(int resultCode, @OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        // A cancelled dialog, a zero quantity or a missing row changes nothing.
        if (resultCode != Activity.RESULT_OK || num <= 0 || currentGoods == null) {
            return;
        }
        // Captured in a local because a new scan may replace currentGoods before the server
        // answers; the success handler must update the row this request was made for.
        PositionStockDetail goods = currentGoods;
        MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
        moveOrderDetail.setBatchId(goods.getBatchId());
        moveOrderDetail.setDefect(goods.isDefect());
        moveOrderDetail.setExpireDate(goods.getExpireDate());
        moveOrderDetail.setFromPositionId(positionStockInfo.getPositionId());
        moveOrderDetail.setSpecId(goods.getSpecId());
        moveOrderDetail.setNum(num);
        // The unbind switch is read at send time and sent together with the pack map returned by
        // the dialog.
        api().shelve().downGoods(warehouseId,
                Arrays.asList(moveOrderDetail),
                packMap,
                mSwUnbind.isChecked())
                .done(result -> {
                    showAndSpeak("下架成功");
                    // Local counts change only after the server confirms, so a failed request
                    // leaves the row's units available.
                    goods.setCheckNum(goods.getCheckNum() + num);
                    goods.setChangeFlag(1);
                    // The contains check keeps one entry per row even after several take-downs of
                    // the same row.
                    if (!downGoodsList.contains(goods)) {
                        downGoodsList.add(goods);
                    }
                    mAdapter.notifyDataSetChanged();
                });
    }

    @Click(R.id.bt_go_shelf)
    public void nextPosition() {
        if (downGoodsList.isEmpty()) {
            showAndSpeak("请先下架货品");
            return;
        }
        PositionStockInfo listInfo = new PositionStockInfo();
        // The put-up page receives a copy, so clearing downGoodsList on the next line does not
        // empty what was handed over.
        listInfo.setDetails(new ArrayList<>(downGoodsList));
        downGoodsList.clear();
        positionStockInfo = null;
        details = null;
        // Clearing the adapter makes the empty view visible again, so the next scan loads a new
        // position.
        if (null != mAdapter) {
            mAdapter.clear();
        }
        mTvFromPositionNo.setText("");
        RouteUtils.startFragment(GoodsUpShelveFragment_.builder()
                .listInfo(listInfo)
                .defaultAllNum(defaultAllNum)
                .build());
    }

    @Click(R.id.iv_down_down_goods)
    public void showDownGoods() {
        if (downGoodsList.isEmpty()) {
            showAndSpeak("没有已下架的货品");
            return;
        }
        // The dialog lists the same row objects, so it shows their current checkNum values.
        DownGoodsShelveAdapter adapter = new DownGoodsShelveAdapter(downGoodsList);
        adapter.setSetting(mGoodsShowMask, app.getBoolean("product_key", false), app.getBoolean("showGoodsTag", false));
        new AlertDialog.Builder(getActivity())
                .setTitle("已下架货品")
                .setAdapter(adapter, null)
                .setPositiveButton("确定", null)
                .show();
    }
}
