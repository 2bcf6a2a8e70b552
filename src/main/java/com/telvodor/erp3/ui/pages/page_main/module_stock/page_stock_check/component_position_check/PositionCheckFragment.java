/*
 * Runs a recount of one warehouse position in two phases: a first scan loads the position's stock
 * lines into mDetails, and later scans count goods against those lines until the user submits or
 * moves on. mIsScanPosition routes each scanned barcode to one phase or the other, and
 * goScanPosition and resetForNextPosition return to the position phase. The adapter is built on
 * mDetails, so edits, added lines and copies change what it shows. sumCount and currentCount hold
 * the system and counted totals. Submitting sends either a fast recount, when goods check is on,
 * or a recount move order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto_pure.stock.PositionLastQcRecord;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectVmDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockQcEditDetailVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * 复盘 --- 货位复盘
 */
@EFragment(R.layout.fragment_position_check)
public class PositionCheckFragment extends BaseGoodsFragment implements PositionCheckListAdapter.OnChangeDateListener, PositionCheckListAdapter.OnClickEditBtnListener {
    public static final String TAG = "d" + "PositionCheckFragment：";

    @App
    Erp3Application mApp;

    @ViewById(R.id.btn_submit)
    Button btnSubmitButton;
    @ViewById(R.id.lv_goods_list)
    ListView listView;

    @ViewById(R.id.rl_show_zero_stock_goods)
    RelativeLayout rlShowZeroStockGoods;
    @ViewById(R.id.cb_show_zero_stock_goods)
    CheckBox cbShowZeroStockGoods;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.btn_next_position)
    Button btnNextPosition;
    @ViewById(R.id.tv_current_count)
    TextView tvCurrentCount;
    @ViewById(R.id.tv_sum_count)
    TextView tvSumCount;
    @ViewById(R.id.tv_emptyview)
    TextView tvEmptyView;
    @ViewById(R.id.btn_confirm_copy)
    Button btnConfirmCopy;

    /**
     * Kept so that a tap while the date dialog is already showing does not open a second one.
     */
    private DateChooserDialog mDateTimePicKDialog;
    /**
     * Built anew each time a position is loaded and null before the first one, which is why
     * onGoodsShowSet checks it.
     */
    PositionCheckListAdapter mAdapter = null;
    /**
     * Lines of the current position, shared with the adapter, so adapter row positions index
     * straight into this list.
     */
    private List<StockQcEditDetailVo> mDetails;
    /**
     * True while the next scan should be a position barcode; false once a position is loaded or an
     * empty position is accepted for adding goods.
     */
    boolean mIsScanPosition = true;
    /**
     * Id of the last loaded position; solveScanGoods does nothing while it is null, and both
     * submit paths send it.
     */
    private Integer mCurrentPositionId = null;
    private boolean mStockPermissions;
    /**
     * Chooses the submit path and turns on the duplicate batch and expiry check; onInitUI forces
     * it off without the correction right, and setGoodsCheck replaces it.
     */
    private boolean mOpenGoodsCheck;
    private boolean showGoodsErrorCorrect;
    private boolean mShowProduct;
    private boolean mShowBasicUnit;
    /**
     * Line whose batch is being picked; changeBatch sets it before starting the picker, and
     * onAddGiftResult writes the result into it.
     */
    private StockQcEditDetailVo mCurrentGoods;

    /**
     * Lines as loaded, after the zero-stock filter; fastPdGoods uses it to find loaded lines that
     * are no longer in mDetails.
     */
    private List<StockQcEditDetailVo> mCheckMemoryList;

    private short mWarehouseId;

    private SoundEffectPlayer mSounds;

    /**
     * Set from setUserVisibleHint; scans are ignored while it is false.
     */
    private boolean mIsVisibleToUser = false;

    /**
     * Barcodes the server resolved to exactly one goods item with scan type 0; later scans of
     * these barcodes are matched locally without a server lookup.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    private InformLastQcPositionDialog mQcPositionDialog;
    StockCheckEditDialog mInputNumDialog;
    /**
     * System total of the loaded lines, summed in sortList and in confirmCopy and reset to zero
     * when the position is left.
     */
    private int sumCount = 0;
    /**
     * Counted total, changed through setCount and directly by the stock prefill, edits, suites and
     * copies.
     */
    private int currentCount = 0;
    private boolean mOpenCopy;

    /**
     * Reads settings and rights once the views are injected, shows only the position-phase
     * controls and starts the last-recount query.
     */
    @AfterViews
    void onInitUI() {
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowProduct = mApp.getBoolean("product_key", false);
        mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        mOpenGoodsCheck = mApp.getBoolean("position_check_open_goods_check", false);
        // 是否有修改业务盘点单上货品的权限
        showGoodsErrorCorrect = checkUserRight("pda_stock_stock_qd_goods_correct");
        if (!showGoodsErrorCorrect) {
            // Goods check can stay on only when the user holds the goods correction right.
            mOpenGoodsCheck = false;
        }
        mStockPermissions = checkUserRight("pda_stock_stock_qd_query_stock");
        mSounds = SoundEffectPlayer.getInstance(getActivity());

        listView.setEmptyView(tvEmptyView);
        btnNextPosition.setVisibility(View.GONE);
        // mIsScanPosition is still true here, so the submit button starts hidden.
        btnSubmitButton.setVisibility(mIsScanPosition ? View.GONE : View.VISIBLE);
        tvCurrentPosition.setVisibility(View.GONE);

        queryLastQcRecord();

        // 是否显示零库存货位
        cbShowZeroStockGoods.setChecked(mApp.getBoolean("position_check_show_zero_stock_goods", true));
        JournalLogger.logMessage(TAG + "是否显示零库存货位\t" + cbShowZeroStockGoods.isChecked());
        JournalLogger.logMessage(TAG + "货品初始值等于库存\t" + mApp.getBoolean("position_stock_check", false));

        // rlShowZeroStockGoods的点击事件覆盖cbShowZeroStockGoods
        rlShowZeroStockGoods.setOnClickListener(v -> {
            // The zero-stock filter is applied only when a position loads, so once a position is
            // shown the row refuses the change and explains why in a dialog.
            if (!mIsScanPosition) {
                alert(builder -> showCustomDialog(builder));
                return;
            }
            cbShowZeroStockGoods.setChecked(!cbShowZeroStockGoods.isChecked());
            JournalLogger.logMessage(TAG + "修改是否显示零库存货位 " + cbShowZeroStockGoods.isChecked());
            // Saved to config so the choice is also the starting state on the next visit.
            mApp.putConfig("position_check_show_zero_stock_goods", cbShowZeroStockGoods.isChecked());
        });
    }

    /**
     * Shows the builder's dialog, then swaps its window content for the custom checkbox layout
     * with the fixed message; the OK button only dismisses. If the window is null, the plain
     * dialog stays as built.
     */
    private AlertDialog showCustomDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_checkbox_alert);
            TextView textMessage = window.findViewById(R.id.tv_message);
            textMessage.setText(getStringRes(R.string.position_check_not_allow_change));
            View buttonOk = window.findViewById(R.id.btn_confirm);
            buttonOk.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
        }
        return dialog;
    }

    /**
     * Skipped entirely once the user chose to stop these prompts; otherwise a loading state is
     * shown, which showLastQcRecord clears when the query is done.
     */
    private void queryLastQcRecord() {
        // 关闭弹窗提示回溯扫货
        if (mApp.getBoolean("close_inform_last_qc_position", false)) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().stock().queryLastQcRecord(mWarehouseId, ErpServiceClient.getUid())
                .done(list -> showLastQcRecord(list));
    }

    private void showLastQcRecord(List<PositionLastQcRecord> list) {
        LoadingDialog.setLoading(false);
        // Nothing is shown for a null or empty result or when the first record has no position
        // number; only the first record is ever used.
        if (list == null || list.size() == 0 || TextUtils.isEmpty(list.get(0).getPositionNo())) {
            return;
        }

        // Width is computed left to right in integer math, e.g. screenWidth 1080 gives 1080/9=120,
        // *10=1200, /100=12, *96=1152.
        mQcPositionDialog = new InformLastQcPositionDialog(getContext(), screenWidth / 9 * 10 / 100 * 96);
        mQcPositionDialog.bind(list.get(0));
        mQcPositionDialog.setListener(closed -> onLastQcPositionClosed(closed));
        mQcPositionDialog.show();
    }

    /**
     * When the user chose to close for good, the flag is stored so queryLastQcRecord returns early
     * next time; the dialog is dismissed either way.
     */
    private void onLastQcPositionClosed(boolean closed) {
        if (closed) {
            mApp.putConfig("close_inform_last_qc_position", closed);
        }

        mQcPositionDialog.dismiss();
    }

    @Override
    public void onClickEditBtn(int position) {
        PositionCheckDialogFragment dialogFragment = new PositionCheckDialogFragment();
        dialogFragment.showPositionCheck(mDetails.get(position), mStockPermissions)
                .done(bundle 
                        -> applyEditResult(position, bundle)
                );
    }

    /**
     * A null bundle means nothing was returned. Otherwise the total loses the returned confirmNum
     * and gains its checkNum, and the line takes checkNum, e.g. total 10, confirm 3, check 5 gives
     * 10-3+5=12.
     */
    private void applyEditResult(int position, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        StockQcEditDetailVo detail = mDetails.get(position);
        StockQcEditDetailVo vo = (StockQcEditDetailVo) bundle.getSerializable("check_goods");
        currentCount = currentCount - vo.getConfirmNum();
        detail.setConfirmNum(vo.getCheckNum());
        currentCount = currentCount + vo.getCheckNum();
        tvCurrentCount.setText("实际总数：" + currentCount);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Result for request code 18; rereads the display settings and pushes them, with the batch and
     * expiry flags, to the adapter if one exists.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowProduct = mApp.getBoolean("product_key", false);
        mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);

        if (mAdapter != null) {
            setBatchAndExpireFlag(mApp, mAdapter);
            mAdapter.setSetting(mGoodsShowMask, mShowProduct, mStockPermissions, mApp.getBoolean("showGoodsTag", false), mShowBasicUnit);
        }
    }

    public boolean isScanPosition() {
        return mIsScanPosition;
    }

    /**
     * Local receiver, registered only between onResume and onPause, that gets the scanned text
     * from the "value" extra.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void onScanPosition(@Receiver.Extra("value") String barcode) {
        //防止多个对话框的情况下，响应内部的此事件
        if (!mIsVisibleToUser || isDialogShown()) {
            return;
        }

        // 输入数量的对话框显示时返回
        if (mInputNumDialog != null && mInputNumDialog.isShowing()) {
            return;
        }

        //货位提示信弹窗打开时，返回
        if (mQcPositionDialog != null && mQcPositionDialog.isShowing()) {
            return;
        }
        // A scan during a pending request is dropped with a spoken busy notice instead of being
        // queued.
        if (ErpServiceClient.hasPendingRequest()) {//有其他请求的时候，不允许扫码
            showAndSpeak(getStringRes(R.string.info_busy));
            return;
        }
        if (isDialogShown()) {//有对话框显示的时候，返回
            return;
        }

        getPositionInfo(barcode);
    }

    /**
     * Used only in the position phase with a non-empty barcode, and it then goes through the same
     * guards as a hardware scan.
     */
    public void onScanByNearbyPositionResult(String barcode) {
        if (!mIsScanPosition
                || StringUtils.isEmpty(barcode)) {
            return;
        }
        onScanPosition(barcode);
    }

    /**
     * In the position phase the barcode is looked up as a position. In the goods phase three tries
     * are made in order: the checked row's own barcode, ignoring case; then a local line whose
     * barcode is in the one-to-one set; then a server search.
     */
    public void getPositionInfo(String barcode) {
        // 扫货位
        if (mIsScanPosition) {
            LoadingDialog.setLoading(true);
            api().stock().getPositionStockInfo(mWarehouseId, barcode)
                    .done(positionStockInfo 
                            -> loadPositionDetails(barcode, positionStockInfo)
                    );
        } else {
            // 扫货品
            int position = listView.getCheckedItemPosition();
            // getCheckedItemPosition gives a negative value when no row is checked, so this branch
            // needs a selection.
            if (position >= 0 && barcode.equalsIgnoreCase(mDetails.get(position).getBarcode())) {
                JournalLogger.logMessage(TAG + "条码与选中货品相同，累加\t" + barcode);
                StockQcEditDetailVo detail = mDetails.get(position);
                detail.setChanged(true);
                // A match on the checked row always adds exactly one, with no pack handling.
                detail.setConfirmNum(detail.getConfirmNum() + 1);
                setCount(1);
                mSounds.playSound(1);
                refreshList(detail);
            } else {
                StockQcEditDetailVo detail =
                        StreamSupport.stream(mDetails)
                                .filter(d -> matchOneToOneBarcode(barcode, d))
                                .findAny().orElse(null);
                if (detail != null) {
                    JournalLogger.logMessage(TAG + "本地货品条码匹配成功\t" + barcode);
                    scanDetail(detail, null, 1);
                } else {
                    LoadingDialog.setLoading(true);
                    api().stock().searchGoodsByBarcode(mWarehouseId, barcode, 6, 0)
                            .done(list -> handleScanResults(barcode, list));
                }
            }
        }
    }

    /**
     * Ends the loading state and sets the position id. It then builds the lines, sorts them while
     * summing the system total, removes zero-stock lines if that option is off and optionally
     * prefills counts. Last it takes the snapshot, builds the adapter and switches to the goods
     * phase unless the position is empty.
     */
    private void loadPositionDetails(String barcode, PositionStockInfo positionStockInfo) {
        LoadingDialog.setLoading(false);

        mCurrentPositionId = positionStockInfo.getPositionId();
        mDetails = ObjectConverter.convertList(positionStockInfo.getDetails(), (PositionStockDetail positionStockDetail) -> {
            StockQcEditDetailVo editDetailVo = new StockQcEditDetailVo();
            return editDetailVo;
        });
        tvCurrentPosition.setText(barcode);
        tvCurrentPosition.setVisibility(View.VISIBLE);
        mDetails = sortList(mDetails);

        // 未勾选显示零库存时，去掉库存为0的货品
        if (!cbShowZeroStockGoods.isChecked()) {
            // Walks backwards so that removing a line does not shift indices still to be visited.
            for (int i = mDetails.size() - 1; i >= 0; i--) {
                if (mDetails.get(i).getStockNum() == 0) {
                    mDetails.remove(i);
                }
            }
        }

        // With this option the counted quantity starts equal to stock and is added to the total,
        // e.g. stock 4 and 6 add 10 to currentCount.
        if (mApp.getBoolean("position_stock_check", false)) {
            for (int i = 0; i < mDetails.size(); i++) {
                mDetails.get(i).setConfirmNum(mDetails.get(i).getStockNum());
                currentCount += mDetails.get(i).getConfirmNum();
            }
        }

        // Taken after filtering and prefilling, so fastPdGoods compares against the lines the user
        // actually saw.
        mCheckMemoryList = ObjectConverter.convertList(mDetails, (d) -> new StockQcEditDetailVo());

        mAdapter = new PositionCheckListAdapter(mDetails);
        mAdapter.setSetting(mGoodsShowMask, mShowProduct, mStockPermissions, mApp.getBoolean("showGoodsTag", false), mShowBasicUnit);
        mAdapter.setChangeDateListener(this);
        mAdapter.setClickEditBtnListener(this);
        mAdapter.setChangeBatchInfoListener(position -> changeBatch(position));
        mAdapter.setItemClickListener(position -> onItemClick(position));
        // Applies batch and expiry flags and the current display settings before the adapter is
        // attached.
        onGoodsShowSet();

        listView.setAdapter(mAdapter);
        tvSumCount.setText("系统总数：" + sumCount);
        tvCurrentCount.setText("实际总数：" + currentCount);
        // An empty position stays in the position phase unless the user confirms adding goods to
        // it.
        if (mDetails.isEmpty()) {
            showAndSpeak(getStringRes(R.string.position_empty));
            alert(getStringRes(R.string.position_empty_add_goods), true, confirmed -> enableGoodsAdding(barcode, confirmed));
        } else {
            mIsScanPosition = false;
            btnSubmitButton.setVisibility(View.VISIBLE);
            btnNextPosition.setVisibility(View.VISIBLE);
            tvCurrentCount.setVisibility(View.VISIBLE);
            tvSumCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves each line with defaultRecId above zero to the front: add(0) shifts the original to
     * i+1, which remove(i+1) drops. E.g. [A,B*,C] at i=1 becomes [B,A,B,C] and then [B,A,C], and
     * the loop moves on to C. Each line's stock is also added to sumCount, which has to be zero on
     * entry.
     */
    private List<StockQcEditDetailVo> sortList(List<StockQcEditDetailVo> list) {
        // 把defaultRecId大于0的货品放到最前面，同时累计系统总数
        for (int i = 0; i < list.size(); i++) {
            StockQcEditDetailVo item = list.get(i);
            sumCount += item.getStockNum();
            if (item.getDefaultRecId() > 0) {
                list.add(0, item);
                list.remove( i + 1);
            }
        }
        return list;
    }

    /**
     * On confirmation this enters the goods phase with an empty list, so scans add new lines; the
     * position id was already set when the position loaded.
     */
    private void enableGoodsAdding(String barcode, Boolean confirmed) {
        if (confirmed) {
            JournalLogger.logMessage(TAG + barcode + "货位无货品，进行添加货品");
            mIsScanPosition = false;
            btnSubmitButton.setVisibility(View.VISIBLE);
            btnNextPosition.setVisibility(View.VISIBLE);
            tvCurrentCount.setVisibility(View.VISIBLE);
            tvSumCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null result does nothing. Several matches open a chooser that resolves by spec
     * id, and a single match is counted at once.
     */
    private void handleScanResults(String barcode, List<SmartGoodsInfoEx> list) {
        LoadingDialog.setLoading(false);

        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), list);
            multiProductDialog.setSelectListener(targetId -> solveScanBySpec(barcode, list, targetId));
            multiProductDialog.show2();
        } else {
            solveScanGoods(barcode, list.get(0));
            // Only a single match with scan type 0 is registered, which lets getPositionInfo match
            // this barcode locally next time.
            if (!mOneToOneBarcodeSet.contains(barcode) && list.get(0).getScanType() == 0) {
                mOneToOneBarcodeSet.add(barcode);
            }
        }
    }

    /**
     * Picks the chosen spec out of the search results and counts it like a single match.
     */
    private void solveScanBySpec(String barcode, List<SmartGoodsInfoEx> list, int specId) {
        SmartGoodsInfoEx targetGoods = StreamSupport.stream(list)
                .filter(goods -> goods.getSpecId() == specId)
                .findFirst().orElse(null);
        solveScanGoods(barcode, targetGoods);
    }

    /**
     * Does nothing before a position is loaded. Type 2 goods go through the suite quantity dialog.
     * Otherwise the quantity and pack barcode come from the scan type, and the count goes to the
     * checked row if it has the same spec, else to any line of that spec, else to a new line at
     * the top.
     */
    private void solveScanGoods(String barcode, SmartGoodsInfoEx scanGoods) {
        if (mCurrentPositionId == null) {
            return;
        }
        if (scanGoods.getType() == 2) {
            int targetId = scanGoods.getTargetId();
            DialogUtils.inputSuiteNum((BaseActivity) getActivity(), targetId, 0,
                    (suiteNum, list) -> addSuiteGoods(suiteNum, list));
            return;
        }
        String barcodeNeedInsert = null;
        int num = 1;
        switch (scanGoods.getScanType()) {
            case 1:
                // For scan type 1 the uppercased barcode becomes the pack key, so scanDetail
                // rejects the same pack if it is scanned again.
                barcodeNeedInsert = barcode.toUpperCase();
                num = scanGoods.getContainNum();
                break;
            case 4:
                num = scanGoods.getContainNum();
                break;
            default:
                break;
        }
        int specId = scanGoods.getTargetId();
        int position = listView.getCheckedItemPosition();
        if (position >= 0) {//有选中的位置
            if (specId == mDetails.get(position).getSpecId()) {//扫的就是选中位置
                JournalLogger.logMessage(TAG + "查找的货品与选中货品相同，累加\t" + barcode);
                StockQcEditDetailVo editDetail = mDetails.get(position);
                scanDetail(editDetail, barcodeNeedInsert, num);
                return;
            }
        }
        StockQcEditDetailVo detail = StreamSupport.stream(mDetails)
                .filter((d) -> d.getSpecId() == specId)
                .findAny().orElse(null);
        if (detail != null) {//不是选中的位置，已有这种商品
            scanDetail(detail, barcodeNeedInsert, num);
        } else {//没有这种商品,添加该商品到list里
            detail = addNewDetail(scanGoods, barcodeNeedInsert, num);
            // addNewDetail inserts at index 0, so the new line is focused there.
            mAdapter.setFocusPosition(0);
            refreshList(detail);
            mSounds.playSound(1);
        }
    }

    /**
     * Each component counts its per-suite number times suiteNum, e.g. 2 per suite and 3 suites
     * gives 6. A line already changed adds this amount, while an untouched line (such as a stock
     * prefill) is replaced by it. Components not on the list become new lines.
     */
    private void addSuiteGoods(Integer suiteNum, List<GoodsNumInfo> list) {
        for (GoodsNumInfo suiteInfo : list) {
            int specId = suiteInfo.getSpecId();
            int num = suiteInfo.getNum() * suiteNum;
            StockQcEditDetailVo detail = StreamSupport.stream(mDetails)
                    .filter((d) -> d.getSpecId() == specId)
                    .findAny().orElse(null);
            if (detail != null) {
                if (detail.isChanged()) {
                    detail.setConfirmNum(detail.getConfirmNum() + num);
                    setCount(num);
                } else {
                    // The old value leaves the total before the new one is added, e.g. total 20,
                    // prefill 5, 6 counted gives 15 and then 21.
                    currentCount -= detail.getConfirmNum();
                    detail.setConfirmNum(num);
                    detail.setChanged(true);
                    setCount(num);
                }
            } else {
                SmartGoodsInfoEx smartGoodsInfoEx = new SmartGoodsInfoEx();
                ObjectConverter.copyProperties(suiteInfo, smartGoodsInfoEx);
                smartGoodsInfoEx.setTargetId(suiteInfo.getSpecId());
                smartGoodsInfoEx.setBaseUnitName(suiteInfo.getUnitName());
                addNewDetail(smartGoodsInfoEx, null, num);
            }
        }

        mAdapter.notifyDataSetChanged();
        mSounds.playSound(1);
    }

    /**
     * A pack barcode already in the line's pack map is refused with a spoken error and counts
     * nothing. Otherwise the barcode, if present, is recorded with its quantity, and the line is
     * marked changed, increased, added to the total, sounded and focused.
     */
    private void scanDetail(StockQcEditDetailVo detail, String barcode, int num) {
        if (detail.getPackNumMap().containsKey(barcode)) {
            showAndSpeak(getString(R.string.error_scan_composite_repeat));
        } else {
            if (!StringUtils.isEmpty(barcode)) {
                detail.getPackNumMap().put(barcode, num);
            }
            int position = listView.getCheckedItemPosition();
            if (position >= 0 && detail.getSpecId() == mDetails.get(position).getSpecId()) {//是选中的值
                detail.setChanged(true);
                detail.setConfirmNum(detail.getConfirmNum() + num);
                setCount(num);
                mSounds.playSound(1);
                refreshList(detail);
            } else {//不是选中的值
                detail.setChanged(true);
                detail.setConfirmNum(detail.getConfirmNum() + num);
                setCount(num);
                mSounds.playSound(1);
                refreshList(detail);
            }
        }
    }

    /**
     * Adds num to the counted total and refreshes its label; the system total is not touched.
     */
    private void setCount(int num) {
        currentCount = currentCount + num;
        tvCurrentCount.setText("实际总数：" + currentCount);
    }


    /**
     * New line built from the goods fields with stock 0, no batch, not defective and the scanned
     * quantity. It is inserted at the top and added to the counted total, and a pack barcode is
     * stored both as the pack number and in the pack map.
     */
    private StockQcEditDetailVo addNewDetail(SmartGoodsInfoEx scanGoods, String barcode, int num) {
        JournalLogger.logMessage(TAG + "货位添加新货品\t" + scanGoods.getSpecId() + "\t箱码：" + barcode + "\t数量：" + num);
        StockQcEditDetailVo detail = new StockQcEditDetailVo();
        ObjectConverter.copyProperties(scanGoods, detail);
        detail.setSpecId(scanGoods.getTargetId());
        detail.setBaseUnitName(scanGoods.getUnitName());
        detail.setDefect(false);
        detail.setBatchId(0);
        detail.setBatchNo("");
        detail.setStockNum(0);
        detail.setConfirmNum(num);
        if (!StringUtils.isEmpty(barcode)) {
            detail.setPackNo(barcode);
            detail.getPackNumMap().put(barcode, num);
        }
        detail.setChanged(true);
        mDetails.add(0, detail);
        setCount(num);
        return detail;
    }

    /**
     * After the refresh the line is looked up in the adapter data to focus, check and scroll to
     * its row.
     */
    public void refreshList(PositionStockDetail detail) {
        mAdapter.notifyDataSetChanged();
        if (detail != null) {
            int position = mAdapter.getData().indexOf(detail);
            mAdapter.setFocusPosition(position);
            listView.setItemChecked(position, true);
            listView.smoothScrollToPosition(position);
        }
    }

    @Click(R.id.btn_next_position)
    void goToNextPosition() {
        // Leaving the position needs confirmation; nothing is submitted.
        alert(getStringRes(R.string.position_check_confirm_next), true, confirmed -> resetForNextPosition(confirmed));
    }

    /**
     * Same reset as goScanPosition, run only on confirmation: back to the position phase with the
     * list and both totals cleared.
     */
    private void resetForNextPosition(Boolean confirmed) {
        if (confirmed) {
            mIsScanPosition = true;
            btnSubmitButton.setVisibility(View.GONE);
            btnNextPosition.setVisibility(View.GONE);
            mAdapter.clear();
            tvCurrentPosition.setVisibility(View.GONE);
            tvCurrentCount.setVisibility(View.GONE);
            tvSumCount.setVisibility(View.GONE);
            sumCount = 0;
            currentCount = 0;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeDate(int position, int type) {
        showDateDialog(position, type);
    }

    /**
     * Opens the date picker only if none is showing. The start value is "0000-00-00" when the line
     * has no expiry date; otherwise type 0 (production date) derives it by shifting the expiry
     * date back by the validity, and type 1 uses the expiry date itself.
     */
    private void showDateDialog(final int position, final int type) {
        if (mDateTimePicKDialog == null || !mDateTimePicKDialog.isShowing()) {
            String time = "0000-00-00";
            if (!"0000-00-00".equals(String.valueOf(mDetails.get(position).getExpireDate()))) {
                time = type == 0 ?
                        DateShiftUtil.shiftDate(mDetails.get(position).getExpireDate(),
                                mDetails.get(position).getValidityDays(),
                                mDetails.get(position).getValidityType(),
                                false)
                        : String.valueOf(mDetails.get(position).getExpireDate());
            }

            mDateTimePicKDialog = new DateChooserDialog(getActivity(), time);
            mDateTimePicKDialog.show3();
            mDateTimePicKDialog.setDateListener(date -> onDateChanged(position, type, date));
        }
    }

    private void onDateChanged(int position, int type, String date) {
        changeDateInfo(date, mDetails.get(position), type);
    }

    /**
     * Turns the picker's text into dash form and then derives the other date with DateShiftUtil,
     * using the line's validity days and type. Type 0 sets the production date and shifts forward
     * to expiry; any other type sets expiry and shifts back.
     */
    public void changeDateInfo(final String newDateTime, final StockQcEditDetailVo data, final int type) {
        // The character class also matches '|', so Y年M月D日 becomes Y-M-D.
        final String new_date_time = newDateTime.replaceAll("[年|月]", "-")
                .replaceAll("[日]", "");
        final int days = data.getValidityDays();

        if (type == 0) {
            data.setProduceDate(new_date_time);
            String expire_date = DateShiftUtil.shiftDate(new_date_time,
                    days, data.getValidityType(), true);
            data.setExpireDate(expire_date);
        } else {
            data.setExpireDate(new_date_time);
            String produce_date = DateShiftUtil.shiftDate(new_date_time, days,
                    data.getValidityType(), false);
            data.setProduceDate(produce_date);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Positions beyond the data are ignored; otherwise the row is checked and focused, which is
     * what the goods-phase scans treat as the selection.
     */
    private void onItemClick(int position) {
        if (position >= mAdapter.getData().size()) {
            return;
        }

        listView.setItemChecked(position, true);
        mAdapter.setFocusPosition(position);
    }

    /**
     * Result for request code 52, started from changeBatch, which set mCurrentGoods; a cancelled
     * picker changes nothing.
     */
    @OnActivityResult(52)
    public void onAddGiftResult(int resultCode, @OnActivityResult.Extra("batchNo") String batchNo, @OnActivityResult.Extra("batchId") int batchId) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mCurrentGoods.setBatchId(batchId);
        mCurrentGoods.setBatchNo(batchNo);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order and any of them can stop the submit: still in the position phase, batch
     * or expiry validation, duplicate lines when goods check is on, and finally a confirmation
     * that warns about zero counts.
     */
    @Click(R.id.btn_submit)
    void onSubmit() {
        // 还在扫描货位时不提交
        if (mIsScanPosition) {
            return;
        }
        // 批号效期问题处理。
        boolean checkDate = mApp.getBooleanParsed("stock_pd_check_batch_expire", false);
        int checkDateType = mApp.getIntParsed("stock_pd_check_batch_expire_type", 0);
        int count = 0;
        String errorInfo = "";
        if (checkDate){
            switch (checkDateType){
                case 0:
                    // 检测批号
                    count = (int)StreamSupport.stream(mDetails).filter(detail -> detail.getBatchId() == 0).count();
                    errorInfo = ResourceUtils.getString(R.string.position_check_batch_null);
                    break;
                case 1:
                    // 检测效期
                    count = (int)StreamSupport.stream(mDetails)
                            .filter(detail -> TextUtils.isEmpty(detail.getExpireDate()) || "0000-00-00".equals(detail.getExpireDate())).count();
                    errorInfo = ResourceUtils.getString(R.string.position_check_expire_invalid);
                    break;
                case 2:
                    // 检测批号、效期
                    count = (int)StreamSupport.stream(mDetails).filter(detail -> detail.getBatchId() == 0 || TextUtils.isEmpty(detail.getExpireDate()) || "0000-00-00".equals(detail.getExpireDate())).count();
                    errorInfo = ResourceUtils.getString(R.string.position_check_batch_expire_invalid);
                    break;
                default:
                    break;
            }
            if (count > 0){
                alert(errorInfo + "请校验");
                return;
            }
        }

        if (mOpenGoodsCheck){
            // Two lines with the same spec, batch and expiry block the submit; every line is
            // compared with the whole list.
            for (StockQcEditDetailVo vo : mDetails){
                long num = StreamSupport.stream(mDetails)
                        .filter(detail -> detail.getSpecId() == vo.getSpecId() && detail.getBatchId() == vo.getBatchId() && detail.getExpireDate().equals(vo.getExpireDate()))
                        .count();
                if (num > 1){
                    alert("存在相同批次效期的货品，请处理");
                    return;
                }
            }
        }
        // Lines counted as zero do not block; they are only named in the confirmation text.
        int zeroCount = (int) StreamSupport.stream(mDetails).filter(detail -> detail.getConfirmNum() == 0).count();
        String zeroMsg = "";
        if (zeroCount != 0) {
            zeroMsg = "存在" + zeroCount + "条货品清点数量为0，";
        }
        String msg = zeroMsg + "确认提交清点数据?";
        alert(msg, true, confirmed -> onSubmitConfirmed(confirmed));
    }

    /**
     * Goods check picks the fast recount path; otherwise a recount move order is made.
     */
    private void onSubmitConfirmed(Boolean confirmed) {
        if (confirmed) {
            if (mOpenGoodsCheck) {
                fastPdGoods();
            } else {
                submitInfo();
            }
        }
    }

    /**
     * Repeats the duplicate check and builds one detail map per line. It then adds a zero-quantity
     * entry for each snapshot line that has no spec, batch and expiry match left in mDetails, so
     * removed lines are recounted as zero.
     */
    private void fastPdGoods() {

        for (StockQcEditDetailVo vo : mDetails){
            long num = StreamSupport.stream(mDetails)
                    .filter(detail -> detail.getSpecId() == vo.getSpecId() && detail.getBatchId() == vo.getBatchId() && detail.getExpireDate().equals(vo.getExpireDate()))
                    .count();
            if (num > 1){
                alert("存在相同批次效期的货品，请处理");
                return;
            }
        }

        Map<String, Object> qCParam = new HashMap();
        qCParam.put("defect_mode", 0);
        qCParam.put("warehouse_id" ,mWarehouseId);
        qCParam.put("remark", "");

        List<Map<String, Object>> details = new ArrayList<>();
        for (int i = 0; i < mDetails.size(); i++) {
            StockQcEditDetailVo vo = mDetails.get(i);
            Map<String, Object> detailMap = new HashMap<>();
            detailMap.put("spec_id", vo.getSpecId());
            detailMap.put("defect", vo.isDefect());
            detailMap.put("expire_date", vo.getExpireDate());
            detailMap.put("batch_id", vo.getBatchId());
            detailMap.put("new_num", vo.getConfirmNum());
            detailMap.put("remark", "");
            detailMap.put("position_id", mCurrentPositionId);
            details.add(detailMap);
        }
        // 原有但已被删除的货品，以数量0提交
        for (StockQcEditDetailVo vo : mCheckMemoryList){
            StockQcEditDetailVo detail =
                    StreamSupport.stream(mDetails)
                    .filter(d -> vo.getSpecId() == d.getSpecId() && vo.getBatchId() == d.getBatchId() && vo.getExpireDate().equals(d.getExpireDate()))
                    .findAny().orElse(null);
            if (detail == null){
                Map<String, Object> detailMap = new HashMap<>();
                detailMap.put("spec_id", vo.getSpecId());
                detailMap.put("defect", vo.isDefect());
                detailMap.put("expire_date", vo.getExpireDate());
                detailMap.put("batch_id", vo.getBatchId());
                detailMap.put("new_num", 0);
                detailMap.put("remark", "");
                detailMap.put("position_id", mCurrentPositionId);
                details.add(detailMap);
            }
        }
        // The operation is recorded before the request is sent.
        DCDBHelper.getInstants(getContext(), mApp).addOp("449");
        LoadingDialog.setLoading(true);
        api().stockCheck().fastPdMultiple(qCParam, details)
                .done(v -> onFastPdDone(v));
    }

    /**
     * After a successful fast recount the screen returns to the position phase.
     */
    private void onFastPdDone(Void aVoid) {
        LoadingDialog.setLoading(false);
        goScanPosition();
        showAndSpeak(getStringRes(R.string.fast_check_goods_success));
    }

    /**
     * Builds a recount order for the current position with the batch-expiry flag and mask set,
     * plus one detail per line carrying its counted quantity and pack map.
     */
    private void submitInfo() {
        StockQcOrder order = new StockQcOrder();
        order.setWarehouseId(mWarehouseId);
        order.setPositionId(mCurrentPositionId);
        order.setRemark(getStringRes(R.string.position_check_remark));
        //批次 && 效期
        order.setIsBatchExpire(true);
        order.setMask((byte) 2);
        List<StockQcDetail> details = new ArrayList<>();
        for (int i = 0; i < mDetails.size(); i++) {
            StockQcEditDetailVo vo = mDetails.get(i);
            StockQcDetail detail = new StockQcDetail();
            detail.setSpecId(vo.getSpecId());
            detail.setDefect(vo.isDefect());
            detail.setBatchId(vo.getBatchId());
            // "0000-00-00" is sent as an empty expiry.
            detail.setExpireDate("0000-00-00".equals(vo.getExpireDate()) ? "" : vo.getExpireDate());
            detail.setNewNum(vo.getConfirmNum());
            detail.setPackNumMap(vo.getPackNumMap());
            details.add(detail);
        }
        DCDBHelper.getInstants(getContext(), mApp).addOp("449");
        LoadingDialog.setLoading(true);
        api().stockQc().makeQcMoveOrder(order, details, true, false)
                .done(orderId 
                        -> onSubmitSuccess(orderId)
                );
    }

    /**
     * After a successful order the screen returns to the position phase; the returned order id is
     * not used.
     */
    private void onSubmitSuccess(Integer aVoid) {
        LoadingDialog.setLoading(false);
        goScanPosition();
        showAndSpeak(getStringRes(R.string.position_check_submit_success));
    }

    /**
     * Returns to the position phase and clears the list and both totals so the next position
     * starts from zero.
     */
    private void goScanPosition() {
        mIsScanPosition = true;
        btnSubmitButton.setVisibility(View.GONE);
        btnNextPosition.setVisibility(View.GONE);
        mAdapter.clear();
        tvCurrentPosition.setVisibility(View.GONE);
        tvCurrentCount.setVisibility(View.GONE);
        tvSumCount.setVisibility(View.GONE);
        sumCount = 0;
        currentCount = 0;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Remembers the line, then opens the batch picker for its spec under request code 52.
     */
    private void changeBatch(int position) {
        mCurrentGoods = mDetails.get(position);
        Intent intent = new Intent(getContext(), BatchSelectVmDialogActivity.class);
        intent.putExtra("specId", mCurrentGoods.getSpecId());
        startActivityForResult(intent, 52);
    }

    /**
     * Both conditions must hold: the line's barcode equals the scan, ignoring case, and the scan
     * is in the one-to-one set.
     */
    private boolean matchOneToOneBarcode(String barcode, StockQcEditDetailVo vo) {
        return vo.getBarcode().equalsIgnoreCase(barcode)
                && mOneToOneBarcodeSet.contains(barcode);
    }

    public void setGoodsCheck(boolean check){
        mOpenGoodsCheck = check;
    }

    /**
     * Toggles copy mode; setIsCopy ignores the call while there are no lines.
     */
    public void setCopyState(){
        setIsCopy(!mOpenCopy);
    }

    /**
     * Copy mode shows only the confirm-copy button and hides submit, next and both totals. Leaving
     * it clears every line's copy mark, and the adapter is told the new mode either way.
     */
    public void setIsCopy(boolean isCopy){
        // 记录列表为空
        if (mDetails == null || mDetails.size() == 0) {
            return;
        }
        mOpenCopy = isCopy;
        btnConfirmCopy.setVisibility(mOpenCopy ? View.VISIBLE : View.GONE);
        btnNextPosition.setVisibility(mOpenCopy ? View.GONE : View.VISIBLE);
        btnSubmitButton.setVisibility(mOpenCopy ? View.GONE : View.VISIBLE);
        tvCurrentCount.setVisibility(mOpenCopy ? View.GONE : View.VISIBLE);
        tvSumCount.setVisibility(mOpenCopy ? View.GONE : View.VISIBLE);
        if (!mOpenCopy) {
            for (StockQcEditDetailVo vo : mDetails){
                vo.setCopyGoods(false);
            }
        }
        mAdapter.setCopyState(isCopy);
    }

    /**
     * Each marked line gets a copy right after it with batch, batch number and expiry cleared. The
     * copy's stock and count go into both totals, and then copy mode ends.
     */
    @Click(R.id.btn_confirm_copy)
    public void confirmCopy(){
        for (int i = 0; i < mDetails.size(); i ++) {
            StockQcEditDetailVo vo = mDetails.get(i);
            if (vo.isCopyGoods()){
                StockQcEditDetailVo copyVo = new StockQcEditDetailVo();
                ObjectConverter.copyProperties(vo, copyVo);
                copyVo.setBatchId(0);
                copyVo.setBatchNo("");
                copyVo.setExpireDate("");
                // 跳过刚插入的副本
                i++;
                mDetails.add(i, copyVo);
                sumCount += copyVo.getStockNum();
                currentCount += copyVo.getConfirmNum();
            }
        }
        tvSumCount.setText("系统总数：" + sumCount);
        tvCurrentCount.setText("实际总数：" + currentCount);
        setIsCopy(false);
    }

    /**
     * Keeps the visibility flag that onScanPosition checks, so a hidden fragment ignores scans.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }
}
