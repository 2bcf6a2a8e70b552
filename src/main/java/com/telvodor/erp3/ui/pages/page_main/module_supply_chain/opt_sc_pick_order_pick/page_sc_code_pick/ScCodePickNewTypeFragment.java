/*
 * Drives a scan-by-scan pick of one pick order. mCurrentGoodsIndex walks the goods rows in list
 * order, and the screen shows the current and the next row. Each scan of the row's barcode, or of
 * a code the server resolves to the same spec, adds one picked unit. A row that reaches its target
 * is finished; a row short of stock is marked lacking, and its unpicked rest is split into a new
 * row at its next position. Every finished or lacking row becomes a progress record that is sent
 * at once and kept in mLostProgressList until the server confirms it; after the last row,
 * pickComplete submits the remaining records.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.SoundEffectPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * 补充波次拣货（新版界面）：当前货品与下一货品同屏显示，逐件扫描唯一码或条码拣货。
 */
@EFragment(R.layout.sc_code_pick_new_type_fragment)
public class ScCodePickNewTypeFragment extends BaseGoodsFragment {

    @App
    Erp3Application mApp;
    @FragmentArg
    SalesPickData salesPickOrder;
    @FragmentArg
    String cartNo;
    /**
     * When true, split rows stay at the end of the list instead of being sorted by position sort
     * number.
     */
    @FragmentArg
    boolean isReverse = false;

    @ViewById(R.id.tv_type_schedule)
    TextView tvTypeSchedule;
    @ViewById(R.id.jhc)
    ImageView ivJhc;
    @ViewById(R.id.ll_cur_position)
    LinearLayout llCurPosition;
    @ViewById(R.id.tv_cur_position)
    TextView tvCurPosition;
    @ViewById(R.id.ll_stock_num)
    LinearLayout llStockNum;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.rl_current_goods_info)
    RelativeLayout rlCurrentGoodsInfo;
    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @ViewById(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @ViewById(R.id.tv_goods_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.tv_cur_lack_goods)
    TextView tvCurLackGoods;
    @ViewById(R.id.tv_should_pick)
    TextView tvShouldPick;
    @ViewById(R.id.tv_cur_no_barcode)
    TextView tvCurNoBarcode;
    @ViewById(R.id.rl_cur_button)
    RelativeLayout rlCurButton;
    @ViewById(R.id.lv_pick_goods_list)
    ListView lvPickGoodsList;
    @ViewById(R.id.btn_commit)
    Button btnCommit;
    @ViewById(R.id.ll_next_info)
    LinearLayout llNextInfo;
    @ViewById(R.id.tv_next_position)
    TextView tvNextPosition;
    @ViewById(R.id.iv_next_goods_img)
    ImageView ivNextGoodsImg;
    @ViewById(R.id.tv_next_goods_info)
    TextView tvNextGoodsInfo;
    @ViewById(R.id.tv_next_goods_other_info)
    TextView tvNextGoodsOtherInfo;
    @ViewById(R.id.tv_next_pick_num)
    TextView tvNextPickNum;
    @ViewById(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    @ViewById(R.id.tv_next_lack_goods)
    TextView tvNextLackGoods;
    @ViewById(R.id.tv_next_no_barcode)
    TextView tvNextNoBarcode;
    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;

    private SoundEffectPlayer mSounds;
    /**
     * Id for the next progress record. buildProgress hands out the current value and draws a new
     * random one, so every record gets its own id.
     */
    private String mRequestId;
    /**
     * Index of the row being picked. Once it reaches the list size, every row has been handled,
     * and noticeUnablePick or showGoodsInfo starts completion.
     */
    private int mCurrentGoodsIndex = 0;
    private short mWarehouseId;
    /**
     * Set when pickComplete starts; from then on scans, buttons and display refreshes do nothing.
     */
    private boolean mComplete = false;
    private List<SalesPickGoodsData> mGoodsDetailList;
    /**
     * Progress records the server has not confirmed yet. Each submit sends all of them and removes
     * the sent ones on success; pickComplete sends whatever is left.
     */
    private List<StockoutPickProgress> mLostProgressList = new ArrayList<>();
    private ScCodePickListAdapter mPickAdapter;
    /**
     * Remaining allowance of no-barcode picks, or -1 for no limit. At 0 the no-barcode button is
     * refused.
     */
    private int mNoBarcodePickNum;
    /**
     * Spec ids picked without a barcode. Each spec uses the allowance once, and the set size is
     * sent with completion.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    /**
     * 本次已扫描的唯一码（大写）
     */
    private List<String> mScCodeList = new ArrayList<>();

    /**
     * Sets the targets, adapter, sound player and request id that every scan and button relies on,
     * then shows the first row.
     */
    public void initView() {
        setTitle(getString(R.string.str_sc_code_pick));
        DCDBHelper.getInstants(getContext(), mApp).addOp("956");
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mWarehouseId = mApp.getWarehouseId();
        mSounds = SoundEffectPlayer.getInstance(getActivity());
        mGoodsDetailList = salesPickOrder.getPickGoodsDataList();
        for (SalesPickGoodsData data : mGoodsDetailList) {
            // A negative position id gets the sort number zzz, which places such rows after rows
            // whose sort numbers start with a character ordered below z when changeGoodsList
            // re-sorts.
            if (data.getPositionData().getPositionId() < 0) {
                data.getPositionData().setSortNo("zzz");
            }
            int stockNum = 0;
            // A position's stock is the sum of its batch and expiry entries.
            for (PickBatchExpireInfo expireInfo : data.getPositionData().getStockDetailList()) {
                stockNum += expireInfo.getStockNum();
            }
            data.getPositionData().setStockNum(stockNum);
            // With another position to fall back on, the target here is capped by this position's
            // stock. For example, a need of 5 with stock 3 gives a target of 3, and the other 2
            // are split to the next position later. Without a fallback, the full need is the
            // target, so a short position ends as a lack.
            if (data.getPositionList() != null && data.getPositionList().size() > 0) {
                data.setStockPickNum(Math.min(data.getNum(), stockNum));
            } else {
                data.setStockPickNum(data.getNum());
            }
        }
        // A negative daily limit means no limit (-1). Otherwise the allowance is the daily limit
        // minus the picks already used, floored at 0: 10 and 7 give 3, while 5 and 8 give 0.
        if (salesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = Math.max(0, salesPickOrder.getNoBarcodePickEveryDayNum() - salesPickOrder.getNoBarcodePickNum());
        }
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
        llGoodsUnit.setVisibility(mApp.getBoolean("show_basic_unit", false) ? View.VISIBLE : View.GONE);
        rlNextButton.setVisibility(View.GONE);
        mPickAdapter = new ScCodePickListAdapter(mGoodsDetailList, mGoodsShowMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
        // The list view is used only for the lack summary at the end; during picking, only the
        // current and next rows are shown.
        lvPickGoodsList.setVisibility(View.GONE);
        // The id for the first progress record; buildProgress rotates it after that.
        mRequestId = UUID.randomUUID().toString();
        showGoodsInfo();
    }

    @OnActivityResult(18)
    void onGoodsShowSettingResult() {
        if (mComplete) {
            return;
        }
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mPickAdapter.setGoodsShowMask(mGoodsShowMask);
        showGoodsInfo();
    }

    @Click(R.id.jhc)
    public void getJhcInfo() {
        showAndSpeak(getString(R.string.jhc_info, cartNo));
    }

    @Click(R.id.iv_goods_img)
    public void onShowCurrentGoodsImg() {
        if (mCurrentGoodsIndex < mGoodsDetailList.size()) {
            showImage(ivGoodsImg, mGoodsDetailList.get(mCurrentGoodsIndex));
        }
    }

    @Click(R.id.iv_next_goods_img)
    public void onShowNextGoodsImg() {
        if (mCurrentGoodsIndex + 1 < mGoodsDetailList.size()) {
            showImage(ivNextGoodsImg, mGoodsDetailList.get(mCurrentGoodsIndex + 1));
        }
    }

    private void showImage(ImageView view, SalesPickGoodsData goodsData) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(getContext());
        dialog.setImage(view, goodsData.getImgUrl());
        dialog.show();
    }

    @Click(R.id.tv_cur_lack_goods)
    public void onClickCurLackGoods() {
        // noticeUnablePick starts completion once every row is handled, so the index used below is
        // in range.
        if (noticeUnablePick()) {
            return;
        }
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        String goodsInfo = getString(R.string.check_lack_goods, getGoodsInfo(goodsData));
        alert(builder -> builder.setMessage(goodsInfo)
                .setPositiveButton(getString(R.string.fragment_sales_stall_pick_confirm), (dialog, which) -> markGoodsLack())
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                .setCancelable(false).show());
    }

    @Click(R.id.tv_cur_no_barcode)
    public void onClickCurNoBarcode() {
        if (noticeUnablePick()) {
            return;
        }
        // 0 means the allowance is used up; -1, meaning no limit, passes.
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.no_barcode_pick_over_max));
            return;
        }
        alert(builder -> builder.setMessage(getString(R.string.no_barcode_confirm))
                .setPositiveButton(getString(R.string.fragment_sales_stall_pick_confirm), (dialog, which) -> noBarcodePickGoods())
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                .setCancelable(false).show());
    }

    @Click(R.id.tv_next_lack_goods)
    public void onClickNextLackGoods() {
        // The next-row buttons act on the current row, exactly like the current-row buttons.
        onClickCurLackGoods();
    }

    @Click(R.id.tv_next_no_barcode)
    public void onClickNextNoBarcode() {
        onClickCurNoBarcode();
    }

    @Click(R.id.btn_commit)
    public void commitPickGoods() {
        if (noticeUnablePick()) {
            return;
        }
        alert(builder -> builder.setMessage(getString(R.string.hide_goods))
                .setPositiveButton(getString(R.string.fragment_sales_stall_pick_confirm), (dialog, which) -> pickComplete())
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                .setCancelable(false).show());
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcodeScan) {
        // noticeUnablePick runs before the dialog check and may start pickComplete by itself when
        // every row is handled.
        if (barcodeScan == null || noticeUnablePick() || isDialogShown()) {
            return;
        }
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        // The row's barcode is trimmed and compared with the raw scan, ignoring case. A match
        // counts one unit without a code and needs no server lookup.
        if (goodsData.getBarcode().trim().equalsIgnoreCase(barcodeScan)) {
            scanBarcodeSuccess(null);
            return;
        }
        // Codes are stored in upper case, so the same code scanned in a different case is still
        // rejected as a repeat.
        if (mScCodeList.contains(barcodeScan.toUpperCase())) {
            showAndSpeak("唯一码不可重复扫描");
            return;
        }
        // The loading dialog stays up until onBarcodeQueryResult clears it.
        LoadingDialog.setLoading(true);
        api().goods().queryGoodsByBarcode(mWarehouseId, barcodeScan, 6, 0)
                .done(list -> onBarcodeQueryResult(goodsData, barcodeScan, list));
    }

    private void onBarcodeQueryResult(SalesPickGoodsData data, String scanCode, List list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(R.string.scan_error));
            return;
        }
        SmartGoodsInfoEx matchedGoods = null;
        // Only an entry with the current row's spec id counts; entries for other specs are ignored
        // even when they come first.
        for (SmartGoodsInfoEx item : ((List<SmartGoodsInfoEx>) list)) {
            if (item.getSpecId() == data.getSpecId()) {
                matchedGoods = item;
                break;
            }
        }
        if (matchedGoods == null) {
            showAndSpeak(getString(R.string.scan_error));
            return;
        }
        // Scan type 1 is refused with a spoken message. Type 2 counts the scanned value,
        // upper-cased, as an SC code, so later repeats are caught. Any other type counts one unit
        // without a code.
        if (matchedGoods.getScanType() == 1) {
            showAndSpeak("指定拣货不支持箱码");
            return;
        }
        scanBarcodeSuccess(matchedGoods.getScanType() == 2 ? scanCode.toUpperCase() : null);
    }

    private void scanBarcodeSuccess(String scCode) {
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        // Each accepted scan is exactly one unit, counted on both the row and its position data.
        mSounds.playSound(1);
        goodsData.setPickNum(goodsData.getPickNum() + 1);
        goodsData.getPositionData().setPickNum(goodsData.getPositionData().getPickNum() + 1);
        if (scCode != null) {
            mScCodeList.add(scCode);
            goodsData.getScCodeList().add(scCode);
        }
        tvShouldPick.setText(goodsData.getPickNum() + " / " + goodsData.getStockPickNum());
        mPickAdapter.notifyDataSetChanged();
        // Reaching the target ends the row. Below the full need it is a lack, which splits the
        // rest to the next position: a need of 5 with a target of 3 and 3 picked leaves a lack of
        // 2. A need of 5 with a target of 5 finishes normally.
        if (goodsData.getPickNum() >= goodsData.getStockPickNum()) {
            if (goodsData.getPickNum() < goodsData.getNum()) {
                markGoodsLack();
            } else {
                finishCurrentGoods(false);
            }
        }
    }

    private void noBarcodePickGoods() {
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        // add returns false for a spec already in the set, so repeated no-barcode picks of one
        // spec use the allowance once; an unlimited allowance (-1) is never decreased.
        if (noBarcodeSet.add(goodsData.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        // The row is filled to its target in one step, and no codes are recorded.
        goodsData.setPickNum(goodsData.getStockPickNum());
        goodsData.getPositionData().setPickNum(goodsData.getStockPickNum());
        mPickAdapter.notifyDataSetChanged();
        if (goodsData.getStockPickNum() < goodsData.getNum()) {
            markGoodsLack();
        } else {
            finishCurrentGoods(true);
        }
    }

    /**
     * 记录当前货品的拣货进度并进入下一货品，最后一个货品时提交拣货完成
     */
    private void finishCurrentGoods(boolean noBarcode) {
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        // The recorded quantity is the position's pick count, which grows together with the row's
        // count.
        StockoutPickProgress progress = buildProgress(goodsData, goodsData.getPositionData().getPickNum());
        progress.setStockGoodsScCodeList(goodsData.getScCodeList());
        progress.setNoBarcode(noBarcode);
        mLostProgressList.add(progress);
        // The last row goes straight to pickComplete, which sends this record along with the rest
        // of mLostProgressList; any other row submits now and moves on.
        if (++mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return;
        }
        submitPickProgress(progress, noBarcode);
    }

    /**
     * 标记当前货品缺货：已拣部分记录进度，剩余数量切到下一个货位
     */
    private void markGoodsLack() {
        if (noticeUnablePick()) {
            return;
        }
        SalesPickGoodsData data = mGoodsDetailList.get(mCurrentGoodsIndex);
        // The record holds only what was actually picked, which may be 0 when a lack is marked
        // before any scan.
        StockoutPickProgress progress = buildProgress(data, data.getPickNum());
        // With a next position the split row shares this code list and sends it with its own
        // progress, so the codes go with this record only when there is no split.
        if (data.getPositionList() == null || data.getPositionList().size() <= 0) {
            progress.setStockGoodsScCodeList(data.getScCodeList());
        }
        // Must run before the index moves, because it reads and rewrites the current row and
        // appends the split row after it.
        changeGoodsList();
        mLostProgressList.add(progress);
        if (++mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return;
        }
        submitPickProgress(progress, false);
    }

    /**
     * Each call uses up the current request id and draws a fresh one for the next record.
     */
    private StockoutPickProgress buildProgress(SalesPickGoodsData goodsData, int num) {
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(salesPickOrder.getPickId());
        progress.setSpecId(goodsData.getSpecId());
        progress.setDefect(goodsData.isDefect());
        progress.setPositionId(goodsData.getPositionData().getPositionId());
        progress.setNum(num);
        progress.setRequestId(mRequestId);
        mRequestId = UUID.randomUUID().toString();
        return progress;
    }

    /**
     * Splits a short row: a clone carries the unpicked rest to the first remaining position, and
     * the current row is cut down to what was picked.
     */
    private void changeGoodsList() {
        // Working on a clone leaves the current row's numbers untouched until they are cut down
        // below.
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex).clone();
        if (goodsData.getPositionList() == null || goodsData.getPositionList().size() <= 0) {
            return;
        }
        // For example, a need of 5 with 3 picked gives a new row that needs 2.
        goodsData.setNum(goodsData.getNum() - goodsData.getPickNum());
        PickPositionData newPositionData = goodsData.getPositionList().get(0).clone();
        int stockNum = 0;
        for (PickBatchExpireInfo expireInfo : newPositionData.getStockDetailList()) {
            stockNum += expireInfo.getStockNum();
        }
        newPositionData.setStockNum(stockNum);
        goodsData.setPositionData(newPositionData);
        // The position just taken leaves the new row's fallback list, so a further split moves on
        // to the position after it.
        goodsData.getPositionList().remove(0);
        goodsData.setPickNum(0);
        // Same target rule as in initView: with another fallback the target is capped by stock,
        // otherwise it is the full rest.
        if (goodsData.getPositionList().size() > 0) {
            goodsData.setStockPickNum(Math.min(goodsData.getNum(), stockNum));
        } else {
            goodsData.setStockPickNum(goodsData.getNum());
        }
        mGoodsDetailList.add(goodsData);
        SalesPickGoodsData current = mGoodsDetailList.get(mCurrentGoodsIndex);
        // Need and target both become the picked count, so the row no longer counts as lacking; a
        // row with need 5 and 3 picked becomes 3 / 3.
        current.setNum(current.getPickNum());
        current.setStockPickNum(current.getPickNum());
        if (!isReverse) {
            // Only rows after the current one are re-sorted by position sort number, so the
            // current index stays valid while the split row takes its place in position order;
            // with isReverse set it stays last.
            Collections.sort(mGoodsDetailList.subList(mCurrentGoodsIndex + 1, mGoodsDetailList.size()),
                    (data1, data2) -> data1.getPositionData().getSortNo().compareTo(data2.getPositionData().getSortNo()));
        }
        mPickAdapter.notifyDataSetChanged();
    }

    private void submitPickProgress(StockoutPickProgress progress, boolean noBarcode) {
        progress.setNoBarcode(noBarcode);
        // A snapshot is sent, and only its records are removed on success, so records added while
        // the request runs stay queued. On failure every record stays and goes out with the next
        // submit or with pickComplete.
        List<StockoutPickProgress> sentList = new ArrayList<>(mLostProgressList);
        api().pick().markGoodsPicked(sentList)
                .done(records -> mLostProgressList.removeAll(sentList))
                .fail(error -> onSubmitProgressFailed(error));
        // The display moves to the next row without waiting for the server.
        showGoodsInfo();
    }

    private void onSubmitProgressFailed(RequestError error) {
        // Only a failure whose detail contains the cancelled-order text leaves the page, opening
        // the fetch-order route; on other failures the records wait for the next send.
        if (error.getDetail().contains(getString(R.string.order_be_cancelled))) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment", 0);
            }
        }
    }

    private void pickComplete() {
        // Set first, so scans and buttons are blocked while the request runs and after it; a retry
        // calls this again with the flag already set.
        mComplete = true;
        LoadingDialog.setLoading(true);
        // Sends every unconfirmed progress record together with the number of specs picked without
        // barcode. A retry after failure resends whatever the list holds by then.
        api().pick().submitPickComplete(salesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done(records -> onPickCompleted())
                .fail(error -> {
                    LoadingDialog.setLoading(false);
                    alert(getString(R.string.pick_complete_error, error.getDetail()), getString(R.string.retry), confirmed -> {
                        if (confirmed) {
                            pickComplete();
                        }
                    });
                });
    }

    private void onPickCompleted() {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.pick_finish));
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        List<SalesPickGoodsData> lackGoodsList = new ArrayList<>();
        for (SalesPickGoodsData goodsData : mGoodsDetailList) {
            // Rows whose pick count is below their target form the lack list: for example, rows
            // not yet reached when the pick was committed early, or rows marked lacking with no
            // other position.
            if (goodsData.getPickNum() < goodsData.getStockPickNum()) {
                lackGoodsList.add(goodsData);
            }
        }
        if (lackGoodsList.isEmpty()) {
            alert(builder -> builder.setMessage(getString(R.string.pick_finish))
                    .setNegativeButton(getString(R.string.fragment_sales_stall_pick_confirm), (dialog, which) -> goBack())
                    .setCancelable(false).show());
        } else {
            alert(builder -> builder.setMessage(getString(R.string.hide_goods))
                    .setPositiveButton(getString(R.string.check), (dialog, which) -> showLackGoodsList(lackGoodsList))
                    .setNegativeButton(getString(R.string.exit), (dialog, which) -> goBack())
                    .setCancelable(false).show());
        }
    }

    private void showLackGoodsList(List<SalesPickGoodsData> lackGoodsList) {
        // Swapping the adapter shows only the lacking rows; the full list is no longer bound.
        mPickAdapter = new ScCodePickListAdapter(lackGoodsList, mGoodsShowMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
        lvPickGoodsList.setVisibility(View.VISIBLE);
        rlCurrentGoodsInfo.setVisibility(View.GONE);
        llNextInfo.setVisibility(View.GONE);
    }

    private void goBack() {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    /**
     * Returns true when picking has to stop. Reaching the end of the list also starts completion
     * here, so callers only need to return.
     */
    private boolean noticeUnablePick() {
        if (mComplete) {
            return true;
        }
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return true;
        }
        return false;
    }

    private String getGoodsInfo(SalesPickGoodsData data) {
        return GoodsInfoUtils.getInfo(mGoodsShowMask, data.getGoodsName(), data.getShortName(), data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode());
    }

    private void showGoodsInfo() {
        if (mComplete) {
            return;
        }
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return;
        }
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        // Progress shows the 1-based row number over the current list size, which grows when rows
        // are split, so [2/5] can become [2/6].
        tvTypeSchedule.setText(Html.fromHtml(salesPickOrder.getTitle() + "<font color='#0000ff'> [" +
                getString(R.string.pick_progress) + (mCurrentGoodsIndex + 1) + "/" + mGoodsDetailList.size() + "]</font>"));
        boolean showImage = mApp.getBoolean("show_image", true);
        tvCurPosition.setText(goodsData.getPositionData().getPositionNo());
        tvStockNum.setText(String.valueOf(goodsData.getPositionData().getStockNum()));
        setGoodsText(goodsData, tvGoodsInfo, tvGoodsOtherInfo);
        ivGoodsImg.setVisibility(showImage ? View.VISIBLE : View.GONE);
        ImageLoadUtils.loadImage(getContext(), goodsData.getImgUrl(), ivGoodsImg);
        tvShouldPick.setText(goodsData.getPickNum() + " / " + goodsData.getStockPickNum());
        // A missing unit name is replaced by the default unit string and written back into the
        // row, so the spoken prompt below uses it too.
        if (TextUtils.isEmpty(goodsData.getUnitName())) {
            goodsData.setUnitName(getString(R.string.goods_unit));
        }
        int auxNum = 0;
        int num = goodsData.getNum();
        // Splits the need into whole auxiliary units and a remainder in the base unit: a need of
        // 25 with ratio 12 shows 2 auxiliary and 1 base unit. A ratio of 0 shows 0 auxiliary units
        // and the full need.
        if (goodsData.getUnitRatio() != 0) {
            auxNum = (int) (goodsData.getNum() / goodsData.getUnitRatio());
            num = (int) (goodsData.getNum() % goodsData.getUnitRatio());
        }
        tvGoodsUnit.setText(auxNum + " [" + goodsData.getAuxName() + "] " + num + " [" + goodsData.getUnitName() + "] ");
        if (mCurrentGoodsIndex + 1 < mGoodsDetailList.size()) {
            SalesPickGoodsData nextGoods = mGoodsDetailList.get(mCurrentGoodsIndex + 1);
            llNextInfo.setVisibility(View.VISIBLE);
            tvNextPosition.setText(nextGoods.getPositionData().getPositionNo());
            setGoodsText(nextGoods, tvNextGoodsInfo, tvNextGoodsOtherInfo);
            // The next row shows its target, not its full need.
            tvNextPickNum.setText(String.valueOf(nextGoods.getStockPickNum()));
            ivNextGoodsImg.setVisibility(showImage ? View.VISIBLE : View.GONE);
            ImageLoadUtils.loadImage(getContext(), nextGoods.getImgUrl(), ivNextGoodsImg);
        } else {
            llNextInfo.setVisibility(View.GONE);
        }
        // Each display announces the position number and the target quantity with its unit.
        showAndSpeak(goodsData.getPositionData().getPositionNo() + getString(R.string.str_receive_pick_2) + goodsData.getStockPickNum() + goodsData.getUnitName());
    }

    private void setGoodsText(SalesPickGoodsData data, TextView nameView, TextView otherView) {
        // Name fields and code fields are built separately with the same mask, and each view is
        // hidden when its text comes out empty.
        String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask, data.getGoodsName(), data.getShortName(), null, null, null, null, null);
        nameView.setText(goodsName);
        nameView.setVisibility(TextUtils.isEmpty(goodsName) ? View.GONE : View.VISIBLE);
        String otherInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, null, null, data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode());
        otherView.setText(otherInfo);
        otherView.setVisibility(TextUtils.isEmpty(otherInfo) ? View.GONE : View.VISIBLE);
    }
}
