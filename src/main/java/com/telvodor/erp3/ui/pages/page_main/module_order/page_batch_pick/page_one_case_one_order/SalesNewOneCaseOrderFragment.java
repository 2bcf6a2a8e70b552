/*
 * Drives a handheld picking screen for a batch pick: the picker takes each goods entry from a
 * storage position and drops it into numbered order slots, one entry at a time. onInitUI copies
 * the goods of the pick order into mShowList, the working sequence. That list is sorted by
 * position sort number and grows when a shortfall is moved to another position, while
 * mGoodsDetailList keeps the server's order distribution as the reference for slot quantities.
 * Scans, no-barcode confirmations and mark-lack dialogs move mCurrentIndex and
 * mCurrentStockOutIndex forward, and each finished entry becomes a StockoutPickProgress queued in
 * mLostProgressList until the server accepts it. A final submit sends that queue and leads to
 * printing or consigning, while hang-up and back navigation send partial progress.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.NewDistributeAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ShowPickOrderInfoActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsDetail;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;

import java.util.ArrayList;
import java.util.Collections;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * AndroidAnnotations generates the SalesNewOneCaseOrderFragment_ subclass, which injects the
 * views, fragment arguments, app reference, click handlers, the scan receiver and the
 * activity-result handler declared below.
 */
@EFragment(R.layout.fragment_order_sales_new_one_case)
@SuppressLint("NonConstantResourceId")
public class SalesNewOneCaseOrderFragment extends BaseGoodsFragment {

    /**
     * Prefix placed before this screen's JournalLogger messages so that its entries can be told
     * apart in the log.
     */
    public String TAG = "SALES_PICK_GOODS：";

    /**
     * Operation keys passed to submitCurrentGoodsByTime; onSubmitByTimeSuccess switches on them to
     * choose what the screen does once the server has accepted the queued progress, so each key
     * needs a matching case there.
     */
    private final String MARK_CURRENT_LACK = "mark_current_lack";
    private final String MARK_NEXT_LACK_CONTAIN_END = "mark_next_lack_contain_end";
    private final String MARK_NEXT_LACK_NOT_END = "mark_next_lack_not_end";
    private final String ON_SCAN_SUCCESS = "on_scan_success";

    @App
    Erp3Application mApp;
    /**
     * The pick order, passed in as a fragment argument. Its goods list, scan type, print type,
     * hang-up flag and no-barcode counters drive the screen, and initList and setPositionSortNo
     * change its goods objects in place.
     */
    @FragmentArg
    SalesPickData salesPickOrder;
    @FragmentArg
    String cartNo;
    /**
     * When true, mShowList keeps its current order instead of being re-sorted by position sort
     * number after entries are split or moved.
     */
    @FragmentArg
    boolean isReverse;
    /**
     * Index into mShowList of the entry being picked. When an entry's last slot is filled, the
     * index moves one ahead while rlNextButton is shown, so the finished entry sits at
     * mCurrentIndex - 1 until addProgress queues it. The index may equal mShowList.size() once
     * everything is picked.
     */
    private int mCurrentIndex = 0;
    /**
     * Position, within the current entry's slot list, of the slot that the next scan fills. It is
     * reset to 0 whenever a new entry starts.
     */
    private int mCurrentStockOutIndex = 0;
    /**
     * Goods as delivered by the server, with their full per-order distribution. setDistribute and
     * changePickNum take the first entry here that has the same spec, batch and expiry date, so
     * every shown entry needs such a match.
     */
    private List<SalesPickGoodsData> mGoodsDetailList;
    /**
     * Working pick sequence shown to the user. It holds copies made by copyGoods, so quantity
     * edits here do not touch mGoodsDetailList, and it gains extra entries when an amount is moved
     * to an alternative position.
     */
    private List<SalesPickGoodsData> mShowList = new ArrayList<>();
    /**
     * Progress records the server has not yet confirmed. Each submit sends the whole list, and a
     * success removes records from the front up to the one the submit was made for, so earlier
     * unconfirmed records are sent again together with later ones.
     */
    private List<StockoutPickProgress> mLostProgressList;
    /**
     * Whether the entry being picked was confirmed without a barcode scan; addProgress copies this
     * flag into every record it builds.
     */
    private boolean mCurrentNoBarcode = false;
    private String mRequestId;
    /**
     * True while the dialog that marks the next entry as lacking is open. checkLackGoods then
     * lacks the whole entry instead of reading a count. The dismiss listener resets it.
     */
    private boolean mIsNext = false;
    /**
     * Remaining no-barcode picks for today. A value of -1 means there is no limit, 0 blocks
     * further no-barcode picks, and a positive value is counted down once for each new spec.
     */
    private int mNoBarcodePickNum;
    private short mWarehouseId = 0;
    private SalesPickGoodsData mCurrentGoods;
    /**
     * Entry shown in the next-goods panel; showGoodsInfo sets it and setNextPositionText reads it,
     * doing nothing while it is still null.
     */
    private SalesPickGoodsData nextGoods;
    private ImagePreviewDialog mImageShowDialog;
    private ScanTypes mScanType;
    /**
     * True when no goods has alternative positions; changeGoodsList is then skipped, so a
     * shortfall is not moved to another entry.
     */
    private boolean clearSpecifyType = false;
    /**
     * Spec ids picked without a barcode. Using a set makes each spec use the daily quota only
     * once, and the set's size is reported in the final submit.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    private NewDistributeAdapter mNewDisAdapter;
    /**
     * Stockout ids the server returned from progress submits; slots belonging to these orders are
     * removed from an entry before it is picked.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();
    /**
     * Set to false when the commit button appears after the last record was already sent or the
     * last entry was dropped, so OnClickCommit does not queue another record.
     */
    boolean isSubmitProgress = true;
    /**
     * The open mark-lack dialog, or null. While it is set, scans are read as position codes and
     * markLackDialog refuses to open a second dialog.
     */
    public Dialog mMarkLackDialog;
    /**
     * When this setting is on, each progress submit waits for the server through
     * submitCurrentGoodsByTime, so cancelled orders can be taken out before the screen moves on.
     */
    boolean mCancelOrderNotPick = false;

    @ViewById(R.id.tv_type_schedule)
    TextView tvTypeSchedule;
    @ViewById(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @ViewById(R.id.tv_goods_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.tv_cur_position)
    TextView tvCurPosition;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;
    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.tv_should_pick)
    TextView tvShouldPick;
    @ViewById(R.id.iv_goods)
    ImageView ivGoods;
    @ViewById(R.id.gv_new_distribute)
    MGridView gvNewDistribute;
    @ViewById(R.id.iv_next_goods)
    ImageView ivNextGoods;
    @ViewById(R.id.tv_next_goods_info)
    TextView tvNextGoodsInfo;
    @ViewById(R.id.tv_next_goods_other_info)
    TextView tvNextGoodsOtherInfo;
    @ViewById(R.id.tv_next_position)
    TextView tvNextPosition;
    @ViewById(R.id.tv_next_pick_num)
    TextView tvNextPickNum;
    @ViewById(R.id.rl_currentGoodsInfo)
    RelativeLayout rlCurrentGoodsInfo;
    @ViewById(R.id.rl_nextButton)
    ConstraintLayout rlNextButton;
    @ViewById(R.id.btn_commit)
    Button btnCommit;
    @ViewById(R.id.ll_before_goods)
    LinearLayout llBeforeGoods;
    @ViewById(R.id.tv_before_goods)
    TextView tvBeforeGoods;
    @ViewById(R.id.ll_next_info)
    LinearLayout llNextInfo;
    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;
    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;

    /**
     * Reprint dialog for orders that failed to consign; the field is kept so that
     * showPrintListDialog shows only one at a time.
     */
    PrintFailListDialog mDialog;

    /**
     * True while the manual position input of a lack dialog is expanded; scans are then ignored so
     * that only the typed position is checked.
     */
    public boolean isShowPosition = false;

    /**
     * Snapshots of finished entries, newest last, which feed the picked-goods screen and the
     * previous-goods label.
     */
    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();

    @AfterViews
    void onInitUI() {
        // Settings and masks are read before the lists are built, because setScanTypeAndPickType,
        // initList and showGoodsInfo all depend on them; showGoodsInfo must also run after
        // initList has filled mShowList.
        String title = StringUtils.isEmpty(salesPickOrder.getTitle()) ? getStringRes(R.string.title_batch_pick) : salesPickOrder.getTitle();
        setTitle(title);
        setHasOptionsMenu(true);
        DCDBHelper.getInstants(getContext(), mApp).addOp("472");
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mRequestId = UUID.randomUUID().toString();
        mWarehouseId = mApp.getWarehouseId();
        // Lack marking is refused when the position's stock exceeds this limit; a value of 0 turns
        // the check off.
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        // Inverted setting: the position must be confirmed before a lack is marked unless
        // pda_mark_lack_without_scan_position is on.
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);

        // Negative position ids get a sort number that places them after ordinary positions before
        // anything is sorted.
        mGoodsDetailList = setPositionSortNo(salesPickOrder.getPickGoodsDataList());
        mLostProgressList = new ArrayList<>();
        mImageShowDialog = new ImagePreviewDialog(getActivity(), this, null);
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);

        // A negative daily limit means no limit and is stored as -1. Otherwise the remainder is
        // the limit minus the amount already used, clamped at 0: a limit of 5 with 3 used gives 2,
        // and a limit of 5 with 7 used gives 0.
        if(salesPickOrder.getNoBarcodePickEveryDayNum() < 0){
            mNoBarcodePickNum = -1;
        }else{
            mNoBarcodePickNum = salesPickOrder.getNoBarcodePickEveryDayNum() - salesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }
        // Batch and expiry are shown, and sent with the progress records, only when batch stockout
        // is on, allocation mode is 2 and the strong batch pick type is 2 or 3.
        openFixBatchExpire = (app().getIntParsed("stockout_open_batch", 0) == 1
                && app().getIntParsed("stockout_order_allocation_position_mode", 1) == 2)
                && (app().getIntParsed("stockout_strong_batch_pick_type", 1) == 2
                || app().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);

        setScanTypeAndPickType();
        initList();
        showGoodsInfo();
        setGestureListener();

        // When the order carries exception orders, the screen announces them and opens the
        // exception dialog activity for a result.
        if (salesPickOrder.getExceptionOrderList() != null && salesPickOrder.getExceptionOrderList().size() > 0) {

            showAndSpeak(getStringRes(R.string.tip_pick_exception));

            PickExceptionOrderDialogActivity_
                    .intentBuilder(SalesNewOneCaseOrderFragment.this)
                    .pickData(salesPickOrder)
                    .startForResult(REQ_EXCEPTION_ORDER);
        }
    }

    /**
     * For each goods entry, this adds the batch stock rows onto the position's stock totals and
     * keeps a per-order copy of the stockout list as newStockoutList. It then merges stockout rows
     * by slot index in both the copy and the original. The get(0) call needs at least one goods
     * entry, and setGoodsList then splits the first entry if its position holds too little stock.
     */
    private void initList() {
        for (SalesPickGoodsData goodsData : mGoodsDetailList) {
            PickPositionData pickPositionData = goodsData.getPositionData();
            for (PickBatchExpireInfo batchExpireInfo : pickPositionData.getStockDetailList()) {
                pickPositionData.setStockNum(pickPositionData.getStockNum() + batchExpireInfo.getStockNum());
                pickPositionData.setStockNumShow(pickPositionData.getStockNumShow() + batchExpireInfo.getStockNumShow());
            }
            // newStockoutList keeps one row per order before the merge, which changePickNum needs
            // in order to drop returned orders by stockout id.
            goodsData.setNewStockoutList(ObjectConverter.convertList(goodsData.getStockoutList(), source -> new PickStockoutOrderData()));

            // The shown entry is a copy, so later pick counts and splits do not change the
            // reference entry in mGoodsDetailList.
            SalesPickGoodsData copyGoodsData = copyGoods(goodsData, false);
            changeStockoutList(copyGoodsData.getStockoutList());
            changeStockoutList(goodsData.getStockoutList());
            mShowList.add(copyGoodsData);
        }
        mCurrentGoods = mShowList.get(0);
        setGoodsList();
    }


    /**
     * Registered only between onResume and onPause. It works in two modes: while a lack dialog is
     * open the scan is a position code for that dialog, and otherwise it is a goods barcode for
     * the current entry.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {

        if (mMarkLackDialog != null) {
            // A scan is ignored when the manual position field is open or when position
            // confirmation is turned off.
            if (isShowPosition ||!markLackScanPosition) {
                return;
            }
            SalesPickGoodsData currentGoods = new SalesPickGoodsData();
            // A lack on an already finished entry (mIsPacked) targets the entry before
            // mCurrentIndex, while the next-lack dialog targets mCurrentIndex itself.
            if (mIsPacked && !mIsNext) {
                currentGoods = mShowList.get(mCurrentIndex - 1);
            } else {
                currentGoods = mShowList.get(mCurrentIndex);
            }
            if (!barcode.equalsIgnoreCase(currentGoods.getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.tip_position_not_found));
                return;
            }
            // With a limit of 5 and a position stock of 8, the lack is refused and the dialog is
            // closed.
            if (limitStockNum > 0 && currentGoods.getPositionData().getStockNum() > limitStockNum) {
                showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                mMarkLackDialog.dismiss();
                return;
            }
            JournalLogger.logMessage(String.format(getStringRes(R.string.tip_is_packed), TAG, barcode));
            checkLackGoods(currentGoods);
            return;
        }

        // Goods scans are dropped while any dialog is shown or a request is still running, and
        // also once every entry is picked.
        if (isDialogShown() || ErpServiceClient.hasPendingRequest()) {
            return;
        }
        if (mCurrentIndex >= mShowList.size()) return;
        // A case-insensitive match with the entry's own barcode counts at once. Any other barcode
        // is resolved by the server and counts only if a result has the current spec id and
        // DialogUtils.salesDownCheckGoods accepts it; an empty result is dropped silently.
        if (barcode.equalsIgnoreCase(mCurrentGoods.getBarcode())) {
            onScanSuccess(false);
        } else {
            LoadingDialog.setLoading(true);
            api()
                    .stock()
                    .searchGoodsByBarcode(mWarehouseId, barcode, 6, 0)
                    .done(goodsInfos -> {
                        LoadingDialog.setLoading(false);
                        if (goodsInfos == null || goodsInfos.size() == 0) {
                            return;
                        }
                        SmartGoodsInfoEx goods = null;
                        for (SmartGoodsInfoEx infoEx : goodsInfos) {
                            if (infoEx.getSpecId() == mCurrentGoods.getSpecId()) {
                                goods = infoEx;
                                break;
                            }
                        }
                        if (goods == null) {
                            showAndSpeak(getString(R.string.tip_no_found_goods));
                            return;
                        }
                        checkGoods(goods, barcode);
                    });
        }
    }

    @OnActivityResult(REQ_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // The display masks are reloaded after the settings screen returns, and both the current
        // entry and the previous-goods label are redrawn with them.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        showGoodsInfo();
        if(pickedGoodsList.size() == 0){
            return;
        }
        PickedGoodsDetail previous = pickedGoodsList.get(pickedGoodsList.size() - 1);
        String beforeGoodsInfoText = GoodsInfoUtils.getInfo(mGoodsShowMask, previous.getGoodsName(), previous.getShortName(), previous.getGoodsNo(), previous.getSpecNo(), previous.getSpecName(), previous.getSpecCode(), previous.getBarcode());
        beforeGoodsInfoText = GoodsInfoUtils.bindGoodsProperty(beforeGoodsInfoText, mGoodsProMask, previous.getGoodsSpecProp1(), previous.getGoodsSpecProp2(), previous.getGoodsSpecProp3(), previous.getGoodsSpecProp4(), previous.getGoodsSpecProp5(), previous.getGoodsSpecProp6());
        tvBeforeGoods.setText(String.format("上一货品：%s", beforeGoodsInfoText));
    }


    private void checkLackGoods(SalesPickGoodsData currentGoods) {
        // The next-lack dialog lacks the whole entry, with no count to check, and the setting
        // chooses whether the server is awaited.
        if (mIsNext) {
            mMarkLackDialog.dismiss();
            if (mCancelOrderNotPick) {
                markNextGoodsLackSubmitByTime();
            } else {
                markNextGoodsLack();
            }
            return;
        }
        // The count comes from the dialog's text field and may not exceed the quantity the entry
        // should pick.
        if (StringUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.modify_num_cannot_empty));
            return;
        }
        try {
            if (NumberParser.parseInt(mLackNum) > currentGoods.getStockPickNum()) {
                showAndSpeak(getStringRes(R.string.tip_cannot_special));
            } else {
                currentGoods.setPickNum(NumberParser.parseInt(mLackNum));

                // The count is spread over the slots in order, each filled up to its num. A count
                // of 5 over slots with num 3, 4 and 2 gives slot pick numbers of 3, 2 and 0.
                int pickNumCopy = NumberParser.parseInt(mLackNum);
                for (PickStockoutOrderData stockoutOrderData : currentGoods.getStockoutList()) {
                    if (pickNumCopy <= 0 && stockoutOrderData.getPickNum() > 0) {
                        stockoutOrderData.setPickNum(0);
                        continue;
                    }
                    if (pickNumCopy > stockoutOrderData.getNum()) {
                        stockoutOrderData.setPickNum(stockoutOrderData.getNum());
                        pickNumCopy -= stockoutOrderData.getNum();
                    } else {
                        stockoutOrderData.setPickNum(pickNumCopy);
                        pickNumCopy = 0;
                    }
                }
                // The entry's pick numbers must be set before markGoodsLack, which drops slots
                // with pick number 0 and shrinks the others to what was taken.
                markGoodsLack(mIsPacked);
                mMarkLackDialog.dismiss();
            }
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(R.string.modify_num_invalid));
        }

    }

    // 当前货品标记无码
    private void onNoBarcodeConfirmed(DialogInterface dialog, int which) {

        mCurrentNoBarcode = true;
        // Set.add returns false for a spec already counted, so a repeated spec does not use the
        // quota again; the -1 value for no limit is never decremented.
        if (noBarcodeSet.add(mCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        onScanSuccess(true);
    }


    private AlertDialog showNoBarcodeDialog(AlertDialog.Builder builder) {

        return builder
                .setMessage(getStringRes(R.string.tip_pick_no_barcode))
                .setCancelable(false)
                .setPositiveButton(
                        getStringRes(R.string.confirm),
                        (dialog, which) -> onNoBarcodeConfirmed(dialog, which))
                .setNegativeButton(
                        getStringRes(R.string.cancel),
                        (dialog, which) -> dialog.cancel()
                )
                .show();
    }

    // 下一货品标记无码
    private void onNextNoBarcodeConfirmed(DialogInterface dialog, int which) {
        // Unlike the current-entry path, mCurrentNoBarcode is not set here: onScanSuccess first
        // queues the finished entry with its own flag and only then stores the flag for the new
        // entry.
        if (noBarcodeSet.add(mCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        onScanSuccess(true);
    }

    private AlertDialog showNextNoBarcodeDialog(AlertDialog.Builder builder) {

        return builder
                .setMessage(getStringRes(R.string.tip_pick_no_barcode))
                .setCancelable(false)
                .setPositiveButton(
                        getStringRes(R.string.confirm),
                        (dialog, which) -> onNextNoBarcodeConfirmed(dialog, which))
                .setNegativeButton(
                        getStringRes(R.string.cancel),
                        (dialog, which) -> dialog.cancel()
                )
                .show();
    }

    // region 提交全部
    // 提交全部
    @Click(R.id.btn_commit)
    void OnClickCommit(){

        // Committing while another request is running is refused. Otherwise the last finished
        // entry is queued, unless that already happened, and the whole queue is sent as the final
        // submit.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.tip_cannot_submit));
            return;
        }
        if (isSubmitProgress) {
            addProgress();
        }
        submitPickInfo();
    }

    // 下一货品无码拣货
    @Click(R.id.tv_next_no_barcode)
    public void nextGoodsNoBarcode() {

        // A quota of 0 blocks the action, while -1, meaning no limit, lets it through.
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.tip_no_barcode_limit));
            return;
        }

        JournalLogger.logMessage(TAG + "一筐一种单下一货品点击无码拣货：" + mCurrentGoods.getSpecId());
        alert(builder -> showNextNoBarcodeDialog(builder));


    }



    private void submitPickInfo() {
        // Sends the queued progress together with the number of distinct specs picked without a
        // barcode. On failure, a retry dialog can resend it.
        LoadingDialog.setLoading(true);
        api()
                .pick()
                .submitPickOrder(salesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done(this::onPickInfoSubmitted)
                .fail(this::alertSubmitPickInfoFailed);

    }

    private void onPickInfoSubmitted(Map lackOrderSeq) {
        LoadingDialog.setLoading(false);
        // The stored cart_no and pick_no values are cleared once the server has accepted the pick.
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");

        LackGoodsOrder lackGoodsOrder = new LackGoodsOrder();
        // The response may omit lack_order_seq; an empty list is used then, so the print screen
        // always gets a list.
        List listList = (List) lackOrderSeq.get("lack_order_seq");

        if (listList == null) {
            listList = new ArrayList<>();
        }
        lackGoodsOrder.setLackList(listList);
        showPrintDialog(lackGoodsOrder);
    }

    private void alertSubmitPickInfoFailed(RequestError requestError) {
        alert(
                String.format(getStringRes(R.string.submit_pick_failed), requestError.getDetail()),
                getStringRes(R.string.retry),
                this::submitPickInfoIfConfirmed
        );
    }

    private void submitPickInfoIfConfirmed(Boolean retry) {
        // A retry resends the same queue; declining leaves the user on this screen.
        if (retry) {
            submitPickInfo();
        }
    }

    private AlertDialog showTagMessageDialog(String message, AlertDialog.Builder builder) {
        // A confirm-only notice whose button just closes it; it cannot be dismissed by tapping
        // outside.
        return builder
                .setMessage(message)
                .setNegativeButton(getString(R.string.confirm), (dialog, id) -> {

                })
                .setCancelable(false)
                .show();
    }

    public void showPrintDialog(LackGoodsOrder lackGoodsOrder) {

        // Print types 0 and 3 announce that printing is needed and, once confirmed, go on to
        // consignOrder; every other type opens SalesPrintFragment with the lack list.
        if (salesPickOrder.getPrintType() == 0 || salesPickOrder.getPrintType() == 3) {
            ttsUtil.speak(getStringRes(R.string.error_stockout_need_print));
            alert(builder -> buildPrintNoticeDialog(builder));
        } else {
            printOrderInfo(lackGoodsOrder);
        }
    }

    private void printOrderInfo(LackGoodsOrder lackGoodsOrder) {
        ttsUtil.speak(getStringRes(R.string.tip_print_order));
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(lackGoodsOrder);
        builder.pickType(salesPickOrder.getPickType());
        builder.pickOrder(salesPickOrder);
        SalesPrintFragment fragment = builder.build();
        getContainer().replaceFragment(fragment, "SalesPrintFragment", null);
    }

    private AlertDialog buildPrintNoticeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.error_stockout_need_print))
                .setNegativeButton(getString(R.string.confirm), this::consignOrderConfirmed)
                .setCancelable(false)
                .show();
    }

    private void consignOrderConfirmed(DialogInterface dialog, int which) {
        consignOrder();
    }

    private void consignOrder() {
        // Bit 0x04 of the stockout_consign_after_sort_pick setting decides between consigning the
        // whole pick list on the server and returning straight to the fetch-order screen.
        if ((mApp.getIntParsed("stockout_consign_after_sort_pick", 0) & 0x04) != 0) {
            LoadingDialog.setLoading(true);
            api()
                    .stockout()
                    .batchConsignByPickList(salesPickOrder.getPickNo(), 3)
                    .done(this::onConsignResult);
        } else {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    private void onConsignResult(List<ErrorMessage> errorOrderList) {
        LoadingDialog.setLoading(false);
        // A null or empty error list means every order was consigned; otherwise the failed orders
        // are offered for reprinting.
        if (errorOrderList == null || errorOrderList.size() == 0) {
            showAndSpeak(getString(R.string.consign_order_successfully));
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            showPrintListDialog(errorOrderList);
        }
    }

    private void showPrintListDialog(List<ErrorMessage> errorOrderList) {
        // Only one reprint dialog is shown at a time; a second call while it is visible is
        // ignored.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog is 80 percent of the screen width, so a 1080-pixel-wide screen gives 864
        // pixels.
        mDialog = new PrintFailListDialog(getContext(), (int) (displayMetrics.widthPixels * 0.8));
        mDialog.setErpApi(api());
        // The colour int is turned into a hex string, including its alpha byte, for the dialog's
        // message colour.
        String color = "#" + Integer.toHexString(getResources().getColor(R.color.cancel_red));
        mDialog.setErrorMessage(getString(R.string.reprint_order), color);
        // Each message is rewritten in place so that the dialog shows the order name as its number
        // and puts the order number before the error text.
        for (ErrorMessage message : errorOrderList) {
            message.setNo(message.getOrderName());
            message.setError(message.getOrderNo() + "  " + message.getError());
        }
        mDialog.setData(errorOrderList, false);
        mDialog.setPrintListener((selected, radioText) -> onRepaintSelected(errorOrderList, selected, radioText));
        mDialog.setCancelListener(this::dismissPrintDialog);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void dismissPrintDialog() {
        mDialog.dismiss();
    }

    private void onRepaintSelected(List<ErrorMessage> errorOrderList, SparseBooleanArray selected, String radioText) {
        getRepaintList(errorOrderList, selected);
    }

    private void getRepaintList(List<ErrorMessage> errorOrderList, SparseBooleanArray selected) {
        // The keys of the SparseBooleanArray are row positions in errorOrderList, and only keys
        // whose value is true are reprinted.
        int size = selected.size();

        List<Integer> repaintList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            int key = selected.keyAt(i);
            ErrorMessage orderError = errorOrderList.get(key);
            if (selected.get(key)) {
                repaintList.add(orderError.getOrderId());
            }
        }
        // With nothing checked, every failed order is reprinted: for 3 failed orders and no
        // selection, all 3 ids are sent.
        if (repaintList.size() == 0) {
            for (ErrorMessage message : errorOrderList) {
                repaintList.add(message.getOrderId());
            }
        }
        LoadingDialog.setLoading(true);
        api()
                .stockout()
                .reprintOrders(repaintList, "")
                .done(this::showPrintFailOrEmpty);
    }

    private void showPrintFailOrEmpty(List<ErrorMessage> errorOrderList) {
        LoadingDialog.setLoading(false);
        // An empty result means the reprint went through; otherwise the dialog is shown again with
        // the orders that still failed.
        if (errorOrderList == null || errorOrderList.size() == 0) {
            showAndSpeak(getString(R.string.consign_order_successfully));
            return;
        }
        showPrintListDialog(errorOrderList);
    }

    private void navigateToFetchOrder(List<Integer> list) {
        // The list of ids the server returns is not needed; on success the screen just goes back
        // to the fetch-order screen.
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    // endregion


    // region 提交进度
    private void alertProgressSubmitFailed(RequestError requestError) {
        // A retry runs submitPickedGoods again, which sends whatever is in the queue at that
        // point.
        alert(
                "拣货进度提交失败," + requestError.getDetail(),
                getString(R.string.retry),
                this::onConfirmSubmitPickedGoods
        );
    }

    // endregion

    // 提交单品提交进度
    private void onConfirmSubmitPickedGoods(Boolean retry) {
        // A retry only happens when the user confirms the dialog.
        if (retry) {
            submitPickedGoods();
        }
    }

    // 设置标缺dialog 【当前货品】拣货数显示
    private AlertDialog buildMarkLackDialog(SalesPickGoodsData goods, AlertDialog.Builder builder) {
        // The lack count starts at what was already picked for the entry and follows every edit
        // through mLackNum, which checkLackGoods reads.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mark_lack_once, null);
        TextView ed_new_num = view.findViewById(R.id.tv_new_num);
        ed_new_num.setText(String.valueOf(goods.getPickNum()));
        mLackNum = String.valueOf(goods.getPickNum());
        AlertDialog markLackDialog = builder
                .setCancelable(false)
                .create();

        markLackDialog.setView(view);

        String tagGoodsInfo = String.format(getStringRes(R.string.goods_tagWindow_info), GoodsInfoUtils.getInfo(mGoodsShowMask, goods));
        tagGoodsInfo = goods.returnGoodsPropInfo(tagGoodsInfo, mGoodsProMask);
        ((TextView) view.findViewById(R.id.tv_goods_info)).setText(tagGoodsInfo);
        ((TextView) view.findViewById(R.id.tv_stock_num)).setText(ResourceUtils.getString2(R.string.stock_num) + goods.getPositionData().getStockNum());

        // Cancelling dismisses the dialog, so the dismiss listener set in markLackDialog still
        // resets the shared lack state.
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> markLackDialog.cancel());
        RelativeLayout positionLayout = view.findViewById(R.id.rl_scan);
        AutoHideXClearEditView etPosition = view.findViewById(R.id.ed_position);
        view.findViewById(R.id.tv_verify).setOnClickListener(i -> verifyPositionThenLack(goods, etPosition, i));
        view.findViewById(R.id.btn_switch_position).setOnClickListener(v -> toggleLayoutVisibility(positionLayout, v));
        isShowPosition = false;
        // The position row is shown only when position confirmation is required. Without it, or
        // for an entry with no real position (id of 0 or less), the direct confirm button is shown
        // instead.
        view.findViewById(R.id.rl_position).setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE );
        Button confirmLackButton = view.findViewById(R.id.btn_scan);
        confirmLackButton.setVisibility(View.GONE);
        if (!markLackScanPosition || goods.getPositionData().getPositionId() <= 0) {
            confirmLackButton.setVisibility(View.VISIBLE);
        }
        confirmLackButton.setOnClickListener(i -> checkLackFromButton(goods, i));

        // 标缺数量
        ed_new_num.removeTextChangedListener((TextWatcher) ed_new_num.getTag());
        // Keeps mLackNum in step with the count field. The watcher is stored as the view's tag so
        // the earlier removal call can find a watcher attached before.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mLackNum = String.valueOf(s);
            }
        };
        ed_new_num.setTag(textWatcher);
        ed_new_num.addTextChangedListener(textWatcher);

        markLackDialog.show();

        return markLackDialog;
    }

    private void checkLackFromButton(SalesPickGoodsData goods, View view) {
        // The stock limit is checked here as well, because this button skips position
        // confirmation.
        if (limitStockNum > 0 && goods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkLackGoods(goods);
    }


    private void verifyPositionThenLack(SalesPickGoodsData goods, AutoHideXClearEditView et, View view) {
        // The typed position must match the entry's position number, ignoring case, before the
        // stock limit and the lack itself are checked.
        if (!goods.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(et.getText()))) {
            showAndSpeak(getStringRes(R.string.tip_position_not_found));
            return;
        }
        if (limitStockNum > 0 && goods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkLackGoods(goods);
    }


    /**
     * Applies a lack to an entry. With isPacked the entry is the finished one before
     * mCurrentIndex, so the index is stepped back for changeGoodsList, which works on
     * mCurrentIndex, and then forward again. Slots with pick number 0 are removed and each other
     * slot's num becomes its pick number: slots 3, 4 and 2 picked 3, 2 and 0 leave slots 3 and 2.
     * The lacked entry is then queued and submitted. If it was the last one, OnClickCommit queues
     * it instead.
     */
    private void markGoodsLack(boolean isPacked) {

        StockoutPickProgress pickProgress;
        if (isPacked) {
            mCurrentIndex--;
            if (!clearSpecifyType) {
                changeGoodsList(mShowList.get(mCurrentIndex));
            }
            for (int i = 0; i < mShowList.get(mCurrentIndex).getStockoutList().size(); i++) {
                if (mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum() == 0) {
                    mShowList.get(mCurrentIndex).getStockoutList().remove(i);
                    i--;
                } else {
                    mShowList.get(mCurrentIndex).getStockoutList().get(i).setNum(mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum());
                }
            }
            mCurrentIndex++;
            if (mCurrentIndex >= mShowList.size()) {
                showAndSpeak(getStringRes(R.string.tip_has_pick_all));
                btnCommit.setVisibility(View.VISIBLE);
                return;
            }
            pickProgress = addProgress();
            if (mCancelOrderNotPick) {
                submitCurrentGoodsByTime(pickProgress, MARK_CURRENT_LACK, false);
                return;
            }
            submitCurrentGoods(pickProgress, mCurrentNoBarcode);
            mCurrentStockOutIndex = 0;
            speakInfo();
            showGoodsInfo();
            return;
        }

        if (!clearSpecifyType) {
            // For the current entry, the shortfall is moved only when fewer than the should-pick
            // quantity were taken.
            if (mCurrentGoods.getPickNum() < mCurrentGoods.getStockPickNum()) {
                changeGoodsList(mCurrentGoods);
            }
        }
        for (int i = 0; i < mShowList.get(mCurrentIndex).getStockoutList().size(); i++) {
            if (mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum() == 0) {
                mShowList.get(mCurrentIndex).getStockoutList().remove(i);
                i--;
            } else {
                mShowList.get(mCurrentIndex).getStockoutList().get(i).setNum(mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum());
            }
        }

        // Advancing first makes addProgress record the lacked entry, because addProgress reads the
        // entry at mCurrentIndex - 1.
        mCurrentIndex++;
        if (mCurrentIndex >= mShowList.size()) {
            showAndSpeak(getStringRes(R.string.tip_has_pick_all));
            btnCommit.setVisibility(View.VISIBLE);
            return;
        }

        pickProgress = addProgress();
        // In wait-for-server mode the UI is refreshed from onSubmitByTimeSuccess; otherwise the
        // submit runs in the background and the next entry is shown at once.
        if (mCancelOrderNotPick) {
            submitCurrentGoodsByTime(pickProgress, MARK_CURRENT_LACK, false);
        } else {
            submitCurrentGoods(pickProgress, mCurrentNoBarcode);
            mCurrentStockOutIndex = 0;
            speakInfo();
            showGoodsInfo();
        }
    }

    private AlertDialog buildNextLackDialog(SalesPickGoodsData goods, AlertDialog.Builder builder) {
        // Setting mIsNext before the dialog opens makes checkLackGoods lack the whole entry
        // instead of reading a count.
        mIsNext = true;

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mark_lack_next, null);

        view.findViewById(R.id.tv_modify_num).setVisibility(View.GONE);
        CheckBox cbMarkLack = view.findViewById(R.id.cb_mark_lack);
        cbMarkLack.setOnCheckedChangeListener((buttonView, isChecked) -> onMarkCurrentLackChecked(cbMarkLack, buttonView, isChecked));
        cbMarkLack.setVisibility(View.GONE);
        // The remembered check state is loaded even though the box is hidden;
        // onMarkCurrentLackChecked saves changes to it.
        cbMarkLack.setChecked(mApp.getBoolean("pick_mark_current_lack", false));
        AlertDialog nextLackDialog = builder
                .setCancelable(false)
                .create();

        nextLackDialog.setView(view);
        String tagBeforeGoodsInfo = String.format(getStringRes(R.string.goods_tagWindow_info), GoodsInfoUtils.getInfo(mGoodsShowMask, goods));
        tagBeforeGoodsInfo = goods.returnGoodsPropInfo(tagBeforeGoodsInfo, mGoodsProMask);
        // The previous-goods label on the main screen is overwritten with the entry being lacked.
        tvBeforeGoods.setText("上一货品：" + tagBeforeGoodsInfo);
        ((TextView) view.findViewById(R.id.tv_goods_info)).setText(tagBeforeGoodsInfo);
        ((TextView) view.findViewById(R.id.tv_stock_num)).setText(ResourceUtils.getString2(R.string.stock_num) + goods.getPositionData().getStockNum());
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> nextLackDialog.cancel());
        RelativeLayout positionLayout = view.findViewById(R.id.rl_scan);
        AutoHideXClearEditView etPosition = view.findViewById(R.id.ed_position);
        view.findViewById(R.id.tv_verify).setOnClickListener(i -> verifyPositionFromNext(goods, etPosition, i));
        view.findViewById(R.id.btn_switch_position).setOnClickListener(v -> toggleStockLayoutVisibility(positionLayout, v));
        isShowPosition = false;
        view.findViewById(R.id.rl_position).setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE );
        Button confirmLackButton = view.findViewById(R.id.btn_scan);
        confirmLackButton.setVisibility(View.GONE);
        if (!markLackScanPosition || goods.getPositionData().getPositionId() <= 0) {
            confirmLackButton.setVisibility(View.VISIBLE);
        }
        confirmLackButton.setOnClickListener(i -> checkLackFromNextButton(goods, i));

        nextLackDialog.show();

        return nextLackDialog;
    }

    private void checkLackFromNextButton(SalesPickGoodsData goods, View view) {
        // Same stock-limit check as the current-entry dialog; it dismisses the open lack dialog
        // when the limit is exceeded.
        if (limitStockNum > 0 && goods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkLackGoods(goods);
    }

    private void verifyPositionFromNext(SalesPickGoodsData goods, AutoHideXClearEditView et, View view) {
        // The typed position must match the entry's position number before the lack is applied.
        if (!goods.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(et.getText()))) {
            showAndSpeak(getStringRes(R.string.tip_position_not_found));
            return;
        }
        if (limitStockNum > 0 && goods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkLackGoods(goods);
    }


    private void markNextGoodsLack() {
        // The first record is for the finished entry waiting behind the next button. The entry at
        // mCurrentIndex loses all its slots and the index moves past it, so the second record
        // captures the lacked entry. At the end of the list, the second record is taken back out,
        // because OnClickCommit queues the last entry itself, and the index is stepped back for
        // one showGoodsInfo call.
        StockoutPickProgress pickProgress = addProgress();
        if (!clearSpecifyType) {
            changeGoodsList(mShowList.get(mCurrentIndex));
        }
        mShowList.get(mCurrentIndex).getStockoutList().clear();
        mCurrentIndex++;

        StockoutPickProgress progress = addProgress();

        if (mCurrentIndex >= mShowList.size()) {
            mCurrentIndex--;
            showGoodsInfo();
            showAndSpeak(getStringRes(R.string.tip_has_pick_all));
            btnCommit.setVisibility(View.VISIBLE);
            mLostProgressList.remove(progress);
            mCurrentIndex++;
            submitCurrentGoods(pickProgress, mCurrentNoBarcode);
            return;
        }
        speakInfo();
        showGoodsInfo();
        submitCurrentGoods(progress, false);
    }


    private void markNextGoodsLackSubmitByTime() {

        // Same steps as markNextGoodsLack, except that the screen waits for the server; the
        // optType tells onSubmitByTimeSuccess whether the lacked entry was the last one.
        addProgress();
        if (!clearSpecifyType) {
            changeGoodsList(mShowList.get(mCurrentIndex));
        }
        mShowList.get(mCurrentIndex).getStockoutList().clear();
        mCurrentIndex++;

        StockoutPickProgress progress = addProgress();
        if (mCurrentIndex >= mShowList.size()) {
            submitCurrentGoodsByTime(progress, MARK_NEXT_LACK_CONTAIN_END, false);
        } else {
            submitCurrentGoodsByTime(progress, MARK_NEXT_LACK_NOT_END, false);
        }
    }



    private void markNextLackDialog(SalesPickGoodsData data) {
        // The dialog opens only if no other lack dialog is open, because markLackDialog returns
        // null then.
        markLackDialog(builder -> buildNextLackDialog(data, builder));
    }


    private AlertDialog buildHangUpDialog(AlertDialog.Builder builder) {
        // A confirm dialog; on confirmation the whole pick list is hung up with the progress
        // gathered so far.
        return builder
                .setMessage(getStringRes(R.string.hang_up_all_order))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.confirm), this::submitPickOrderConfirmed)
                .setNegativeButton(getStringRes(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    //挂起整单
    private void submitPickOrderConfirmed(DialogInterface dialog, int which) {
        // A finished entry waiting for its record (next button or commit visible) is queued first.
        // If the request fails, that record is removed again so that a retry does not send it
        // twice.
        boolean isHangUp = false;
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            addProgress();
            isHangUp = true;
        }
        boolean finalHangUp = isHangUp;
        api()
                .pick()
                .hangPickList(mWarehouseId, salesPickOrder.getPickId(), mLostProgressList)
                .done(b -> onHangUpSuccess(b))
                .fail(requestError -> onSubmitFailRemoveLast(finalHangUp, requestError));
    }

    private void onHangUpSuccess(Void b) {

        // After a successful hang-up, the screen leaves for the fetch-order screen.
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hang_up_success));

        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void onSubmitFailRemoveLast(boolean finalHangUp, RequestError requestError) {
        if (finalHangUp) {
            mLostProgressList.remove(mLostProgressList.size() - 1);
        }
        showAndSpeak(requestError.getDetail());
    }

    public void speakInfo() {
        // Speaks the position number of the entry at mCurrentIndex, after passing it through
        // ToastHelper.spaceOut, and adds the goods description when pick_speak_goods_name is on.
        SalesPickGoodsData goodsData = mShowList.get(mCurrentIndex);
        StringBuffer msgBuf = new StringBuffer();
        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData);
            goodsInfo = goodsData.returnGoodsPropInfo(goodsInfo, mGoodsProMask);
            msgBuf.append(ToastHelper.spaceOut(goodsData.getPositionData().getPositionNo()));
            msgBuf.append("，");
            msgBuf.append(goodsInfo);

        } else {
            msgBuf.append(ToastHelper.spaceOut(goodsData.getPositionData().getPositionNo()));
        }
        ttsUtil.speak(msgBuf.toString());
    }

    // region 点击货品图片

    // 当前货品
    @Click(R.id.iv_goods)
    public void showCurrentGoodsImage() {
        // While the next button and next info are both visible, or after everything is picked, the
        // current panel still shows the finished entry at mCurrentIndex - 1, so that entry's image
        // is used.
        int position = mCurrentIndex;
        if (mCurrentIndex>= mShowList.size() ||
                (rlNextButton.getVisibility() == View.VISIBLE && llNextInfo.getVisibility() == View.VISIBLE)) {
            position = mCurrentIndex - 1;
        }
        SalesPickGoodsData goodsData = mShowList.get(position);
        mImageShowDialog.setImage(ivGoods, goodsData.getImgUrl());
        mImageShowDialog.show();
    }

    // 下一货品
    @Click(R.id.iv_next_goods)
    public void showNextGoodsImage() {
        // With the next button hidden, the next panel shows mCurrentIndex + 1; otherwise it
        // already refers to mCurrentIndex.
        int position = mCurrentIndex;
        if (rlNextButton.getVisibility() == View.GONE) {
            position = mCurrentIndex + 1;
        }
        SalesPickGoodsData goodsData = mShowList.get(position);
        mImageShowDialog.setImage(ivNextGoods, goodsData.getImgUrl());
        mImageShowDialog.show();
    }

    @Click(R.id.iv_before_goods_image)
    public void showBeforeGoods() {
        // Opens the picked-goods screen with the snapshots encoded as JSON; nothing happens before
        // the first entry is finished.
        if (pickedGoodsList == null || pickedGoodsList.size() == 0) {
            return;
        }
        PickedGoodsActivity_
                .intentBuilder(SalesNewOneCaseOrderFragment.this)
                .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                .setOrderCount(salesPickOrder.getOrderCount())
                .setShowType(2)
                .start();
    }

    // endregion

    // 选中
    private void onScanSuccess(boolean noBarcode) {
        // 下一货品按钮已显示时，先提交上一货品进度
        PickStockoutOrderData go;
        // A visible next button means the previous entry is finished but not yet queued, so its
        // record is sent before this scan counts. In wait-for-server mode the method returns here,
        // and onSubmitByTimeSuccess calls it again after redrawing the screen.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            StockoutPickProgress progress = addProgress();
            if (mCancelOrderNotPick) {
                submitCurrentGoodsByTime(progress, ON_SCAN_SUCCESS, noBarcode);
                return;
            }
            submitCurrentGoods(progress, mCurrentNoBarcode);
            showGoodsInfo();
        }

        // The flag is stored only after the previous entry's record was built with the old value.
        mCurrentNoBarcode = noBarcode;
        rlCurrentGoodsInfo.setVisibility(View.GONE);
        llCurrentPosition.setVisibility(View.GONE);
        llStockNum.setVisibility(View.GONE);
        // The slot at mCurrentStockOutIndex receives the item; the adapter is zero-based while
        // slot index values start at 1, hence the minus one.
        go = mCurrentGoods.getStockoutList().get(mCurrentStockOutIndex);
        mNewDisAdapter.setSelection(go.getIndex() - 1, false);
        mNewDisAdapter.notifyDataSetChanged();

        switch (mScanType) {
            // One unit per scan, and the slot is done when its pick number reaches its num: a slot
            // of 3 needs three scans.
            case SCAN_EVERY: {
                go.setPickNum(go.getPickNum() + 1);
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + 1);
                showAndSpeak(String.format(getStringRes(R.string.tip_scan_drop_num), go.getIndex()));
                if (go.getPickNum() == go.getNum()) {
                    mCurrentStockOutIndex++;
                }
                break;
            }
            case SCAN_ANY: {
                // A single scan fills the whole slot; the unit name falls back to a default label
                // when empty.
                go.setPickNum(go.getNum());
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + go.getNum());
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName(getString(R.string.scan_pick_once_num));
                }
                showAndSpeak(String.format(getStringRes(R.string.tip_scan_drop_any_num), go.getIndex(), go.getNum(), mCurrentGoods.getUnitName()));
                mCurrentStockOutIndex++;
                break;
            }
            case SCAN_ONCE: {
                // A single scan takes the whole entry: its pick number becomes the should-pick
                // quantity, and the index moves straight to the next entry.
                mCurrentGoods.setPickNum(mCurrentGoods.getStockPickNum());
                mNewDisAdapter.setSelection(mCurrentGoods.getStockoutList().get(mCurrentGoods.getStockoutList().size() - 1).getIndex(), false);
                mNewDisAdapter.notifyDataSetChanged();
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName("个");
                }
                String message = mCurrentGoods.getStockoutList().size() == 1 ? String.format(getStringRes(R.string.tip_scan_drop_any_num), mCurrentGoods.getStockoutList().get(0).getIndex(), mCurrentGoods.getStockPickNum(), mCurrentGoods.getUnitName()) : mCurrentGoods.getStockPickNum() + mCurrentGoods.getUnitName();
                showAndSpeak(message);
                mCurrentIndex++;
                if (mCurrentIndex < mShowList.size()) {
                    rlNextButton.setVisibility(View.VISIBLE);
                    setNextPositionText();
                    mCurrentGoods = mShowList.get(mCurrentIndex);
                    speakInfo();
                }
                break;
            }
        }

        // After the entry's last slot is filled, the index moves on and the next button appears.
        // mCurrentGoods already refers to the new entry, but the panel is only redrawn when the
        // next scan arrives.
        if (mCurrentStockOutIndex >= mCurrentGoods.getStockoutList().size()) {
            mCurrentIndex++;
            mCurrentStockOutIndex = 0;
            if (mCurrentIndex < mShowList.size()) {
                rlNextButton.setVisibility(View.VISIBLE);
                setNextPositionText();
                mCurrentGoods = mShowList.get(mCurrentIndex);
                speakInfo();
            }
        }
        // Past the last entry, the commit button appears.
        if (mCurrentIndex >= mShowList.size()) {
            showAndSpeak(getStringRes(R.string.tip_has_pick_all));
            btnCommit.setVisibility(View.VISIBLE);
        }
    }

    // 实时拣货进度
    public StockoutPickProgress addProgress() {
        // Builds a record for the entry at mCurrentIndex - 1, so mCurrentIndex must be at least 1.
        // An index beyond the list is clamped first. The snapshot for the previous-goods views is
        // skipped when the entry is the last one. Each record gets a fresh request id, and batch
        // and expiry are added only in batch mode.
        if (mCurrentIndex > mShowList.size()) {
            mCurrentIndex = mShowList.size();
        }
        SalesPickGoodsData currentGoods = mShowList.get(mCurrentIndex - 1);
        if (mCurrentIndex < mShowList.size()) {
            addGoodsToPickedList(currentGoods);
        }
        StockoutPickProgress pickProgress = new StockoutPickProgress();
        pickProgress.setPickId(salesPickOrder.getPickId());
        pickProgress.setSpecId(currentGoods.getSpecId());
        pickProgress.setDefect(currentGoods.isDefect());
        if (openFixBatchExpire) {
            pickProgress.setBatchId(currentGoods.getBatchId());
            pickProgress.setExpireDate(currentGoods.getExpireDate());
        }
        pickProgress.setPositionId(currentGoods.getPositionData().getPositionId());
        pickProgress.setNum(currentGoods.getPickNum());
        pickProgress.setNoBarcode(mCurrentNoBarcode);
        pickProgress.setRequestId(UUID.randomUUID().toString());

        mLostProgressList.add(pickProgress);
        return pickProgress;
    }

    /**
     * Stores a copy of the entry with its slots and picked count, then shows its description in
     * the previous-goods label.
     */
    public void addGoodsToPickedList(SalesPickGoodsData currentGoods) {
        PickedGoodsDetail detail = new PickedGoodsDetail();
        ObjectConverter.copyProperties(currentGoods, detail);
        List<PickStockoutOrderData> stockoutOrderDataList = ObjectConverter.convertList(currentGoods.getStockoutList(), source -> new PickStockoutOrderData());
        detail.setPickedNum(currentGoods.getPickNum());
        detail.setPositionNo(currentGoods.getPositionData().getPositionNo());
        detail.setStockoutList(stockoutOrderDataList);
        pickedGoodsList.add(detail);
        llBeforeGoods.setVisibility(View.VISIBLE);
        String beforeGoodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods);
        beforeGoodsInfo = currentGoods.returnGoodsPropInfo(beforeGoodsInfo, mGoodsProMask);
        tvBeforeGoods.setText(String.format("上一货品：%s", beforeGoodsInfo));
    }

    private void onMarkCurrentLackChecked(CheckBox cbMarkLack, CompoundButton buttonView, boolean isChecked) {
        // Saves the check state of the hidden checkbox as pick_mark_current_lack.
        mApp.putConfig("pick_mark_current_lack", cbMarkLack.isChecked());
    }

    private void setGestureListener() {

        // A downward drag of more than 10 pixels on the goods scroll view brings back the
        // current-entry panels that onScanSuccess hides. The event is still passed on so that
        // scrolling keeps working.
        ScrollView scrollGoods = getView().findViewById(R.id.sv_goods);
        scrollGoods.setOnTouchListener(new View.OnTouchListener() {

            float downY = 0;
            float moveY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if ((moveY - downY) > 0 && Math.abs(moveY - downY) > 10) {
                            rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
                            llCurrentPosition.setVisibility(View.VISIBLE);
                            llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
                        }
                        break;
                }
                return scrollGoods.onTouchEvent(event);
            }
        });

    }

    private void onMarkLackDialogDismiss(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        // Resolves the promise with the closing dialog, then resets the lack count, the next-lack
        // flag and the dialog field, which brings back normal scan handling.
        deferred.resolve((AlertDialog) mMarkLackDialog);
        mLackNum = "";
        mIsNext = false;
        mMarkLackDialog = null;
    }

    protected Promise<AlertDialog, Object, Double> markLackDialog(SortToggleRefresh<AlertDialog.Builder, AlertDialog> builderFunction) {

        // Returns null without building a dialog when one is already open, so two lack dialogs
        // never overlap.
        if (mMarkLackDialog != null) {
            return null;
        }

        mMarkLackDialog = builderFunction.apply(new AlertDialog.Builder(getActivity()));

        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        mMarkLackDialog.setOnDismissListener(dialog -> onMarkLackDialogDismiss(deferred, dialog));
        return deferred.promise();
    }

    //标记缺货
    public void markLackGoodsDialog(SalesPickGoodsData data) {
        // Opens the lack dialog for a single entry; this is reached after refreshStockNum, whether
        // the refresh succeeded or failed.
        markLackDialog(builder -> buildMarkLackDialog(data, builder));
    }

    private void setNextPositionText() {
        // The next-position text adds the position's stock in colour only when show_stock_num is
        // on and the next button is visible.
        if (nextGoods == null) {
            return;
        }
        if (mApp.getBoolean("show_stock_num", false) && rlNextButton.getVisibility() == View.VISIBLE) {
            tvNextPosition.setText(Html.fromHtml(String.format(getStringRes(R.string.goods_position_info), nextGoods.getPositionData().getPositionNo()) + "<font color='#349DFF'>（库存" + nextGoods.getPositionData().getStockNum() + "）</font>"));
        } else {
            tvNextPosition.setText(String.format(getStringRes(R.string.goods_position_info), nextGoods.getPositionData().getPositionNo()));
        }
    }

    /**
     * Moves the shortfall of a lacking entry onto a later entry of the same spec, batch and expiry
     * date. The shortfall is stockPickNum minus pickNum, and this entry's stockPickNum is lowered
     * to what was really taken. Example: should pick 10, picked 6, so the shortfall is 4, and a
     * later matching entry with num 3 becomes 7. Entries at or before mCurrentIndex are skipped
     * except the last match. mCurrentIndex must point at the lacking entry, so callers that mark
     * an already finished goods step the index back first. The expiry date must be non-null, since
     * equals is called on it.
     */
    public void changeGoodsList(SalesPickGoodsData goodsData) {
        // Shortfall computed before stockPickNum is lowered to the picked count.
        int pickNum = goodsData.getStockPickNum() - goodsData.getPickNum();

        goodsData.setStockPickNum(goodsData.getPickNum());
        List<SalesPickGoodsData> changeList = StreamSupport.stream(mShowList)
                .filter(data -> goodsData.getSpecId() == data.getSpecId() && goodsData.getBatchId() == data.getBatchId() && goodsData.getExpireDate().equals(data.getExpireDate()))
                .collect(Collectors.toList());

        for (int i = 0; i < changeList.size(); i++) {
            SalesPickGoodsData data = changeList.get(i);
            // The first matching entry after mCurrentIndex gets the shortfall, and the last match
            // is used when none lies beyond it.
            if (mShowList.indexOf(data) > mCurrentIndex || i == changeList.size() - 1) {
                // When the only candidate is the lacked entry itself, the shortfall is not added
                // to it. Instead, if it has alternative positions, a copy at the next position is
                // appended carrying num minus pickNum: 10 minus 6 gives a copy of 4.
                if (data.equals(mShowList.get(mCurrentIndex))) {
                    if (data.getPositionList() != null && data.getPositionList().size() > 0) {
                        SalesPickGoodsData copy = copyGoods(data, true);
                        copy.setNum(data.getNum() - data.getPickNum());
                        mShowList.add(copy);
                    }
                    break;
                }
                data.setNum(data.getNum() + pickNum);
                break;
            }
        }

        // The list is re-sorted so that appended copies take their place by position sort number.
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }
    }

    /**
     * Removes returned orders from an entry. For each returned row, the matching slot's num and
     * the entry's num both shrink by that row's num, and the row leaves newStockoutList. The
     * reference entry in mGoodsDetailList gets the same changes, matched by slot index and by
     * stockout id. Example: an entry of 7 with a returned row of 3 drops to 4.
     */
    private void changePickNum(List<PickStockoutOrderData> goodsOutOrder, SalesPickGoodsData goods) {

        SalesPickGoodsData goodsReturn = StreamSupport.stream(mGoodsDetailList)
                .filter(data ->
                        goods.getSpecId() == data.getSpecId()
                                && goods.getBatchId() == data.getBatchId()
                                && goods.getExpireDate().equals(data.getExpireDate()))
                .findFirst()
                .orElse(null);

        for (PickStockoutOrderData data : goodsOutOrder) {
            PickStockoutOrderData goodsOrderData = StreamSupport.stream(goods.getStockoutList())
                    .filter(stockoutOrderData -> data.getIndex() == stockoutOrderData.getIndex())
                    .findAny().orElse(null);

            PickStockoutOrderData goodsOrderDataReturn = StreamSupport.stream(goodsReturn.getStockoutList())
                    .filter(stockoutOrderData -> data.getIndex() == stockoutOrderData.getIndex())
                    .findAny().orElse(null);

            goodsOrderData.setNum(goodsOrderData.getNum() - data.getNum());
            goods.setNum(goods.getNum() - data.getNum());
            goods.getNewStockoutList().remove(data);

            goodsOrderDataReturn.setNum(goodsOrderDataReturn.getNum() - data.getNum());
            goodsReturn.setNum(goodsReturn.getNum() - data.getNum());
            goodsReturn.getNewStockoutList().remove(StreamSupport.stream(goodsReturn.getNewStockoutList())
                    .filter(stockoutOrderData -> data.getStockoutId() == stockoutOrderData.getStockoutId())
                    .findAny().orElse(null));
        }
    }

    /**
     * Merges rows that share a slot index by adding their nums, keeping the first row's pick
     * number and the order of first appearance: rows (2, 1), (5, 2) and (2, 3) become (2, 4) and
     * (5, 2). The list is refilled in place, so callers keep their own reference.
     */
    private void changeStockoutList(List<PickStockoutOrderData> stockoutOrderList) {
        List<PickStockoutOrderData> tempList = new ArrayList<>();
        for (PickStockoutOrderData data : stockoutOrderList) {
            PickStockoutOrderData tempOrderData = StreamSupport.stream(tempList)
                    .filter(stockoutOrderData -> data.getIndex() == stockoutOrderData.getIndex())
                    .findAny().orElse(null);
            if (tempOrderData == null) {
                tempOrderData = new PickStockoutOrderData();
                tempOrderData.setIndex(data.getIndex());
                tempOrderData.setNum(data.getNum());
                tempOrderData.setPickNum(data.getPickNum());
                tempList.add(tempOrderData);
            } else {
                tempOrderData.setNum(data.getNum() + tempOrderData.getNum());
            }
        }
        stockoutOrderList.clear();
        stockoutOrderList.addAll(tempList);
    }

    private void setScanTypeAndPickType() {
        // clearSpecifyType is set only when every goods entry lacks alternative positions.
        if ((int) StreamSupport.stream(mGoodsDetailList).filter(data -> data.getPositionList() == null || data.getPositionList().size() == 0).count() == mGoodsDetailList.size()) {
            clearSpecifyType = true;
        }
        // An order scan type of 1 forces one scan per unit. Otherwise the pick_scan_type setting
        // applies, and if reading it throws, the setting is rewritten to scan_every before it is
        // read again.
        if (salesPickOrder.getScanType() == 1) {
            mScanType = ScanTypes.SCAN_EVERY;
        } else {
            try {
                mApp.getStringCached("pick_scan_type", "scan_every");
            } catch (Exception e) {
                mApp.putConfig("pick_scan_type", "scan_every");
            }

            String scanType = mApp.getStringCached("pick_scan_type", "scan_every");

            switch (scanType) {
                case "scan_once":
                    mScanType = ScanTypes.SCAN_ONCE;
                    break;
                case "scan_any":
                    mScanType = ScanTypes.SCAN_ANY;
                    break;
                default:
                    mScanType = ScanTypes.SCAN_EVERY;
                    break;
            }
        }
    }

    private void checkGoods(SmartGoodsInfoEx goods, String barcode) {

        // The scan counts only if DialogUtils.salesDownCheckGoods approves the goods found for the
        // barcode.
        if (!DialogUtils.salesDownCheckGoods(this, goods, barcode)) {
            return;
        }
        onScanSuccess(false);
    }

    private void getIndexList() {
        // If the first two slots share the same index, the slots collapse into one slot at that
        // index holding the whole should-pick quantity. Lists with fewer than two slots are left
        // as they are.
        if (mCurrentGoods.getStockoutList().size() <= 1) return;
        PickStockoutOrderData first = mCurrentGoods.getStockoutList().get(0);
        PickStockoutOrderData second = mCurrentGoods.getStockoutList().get(1);
        if (first.getIndex() == second.getIndex()) {
            List<PickStockoutOrderData> list = new ArrayList<>();
            PickStockoutOrderData data = new PickStockoutOrderData();
            data.setNum(mCurrentGoods.getStockPickNum());
            data.setIndex(mCurrentGoods.getStockoutList().get(0).getIndex());
            list.add(data);
            mCurrentGoods.setStockoutList(list);
        }

    }

    /**
     * Renders the entry at mCurrentIndex. It first strips orders the server reported as returned.
     * If nothing is left, it shows a notice and moves on, calling itself again or revealing commit
     * at the end. If the should-pick quantity shrinks, it shows a notice and resets the picked
     * count to 0 at the end. It then rebuilds the slot distribution, the texts and the next-goods
     * panel.
     */
    private void showGoodsInfo() {

        if (mCurrentIndex >= mShowList.size()) return;

        mCurrentGoods = mShowList.get(mCurrentIndex);

        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
        tvBatchNo.setText(mCurrentGoods.getBatchNo());
        tvExpireDate.setText(mCurrentGoods.getExpireDate());
        if (openFixBatchExpire) {
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }
        final boolean[] cleared = {false};
        SpannableString span = new SpannableString(String.format(getStringRes(R.string.goods_index_hint2), (mCurrentIndex + 1), mShowList.size()));
        // Colours the characters from offset 3 for as many characters as the 1-based entry number
        // has digits: for entry 12 of 20 that is offsets 3 to 5.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.seaGreenLight)), 3, String.valueOf(mCurrentIndex + 1).length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTypeSchedule.setText(span);
        List<PickStockoutOrderData> returnList = StreamSupport.stream(mCurrentGoods.getNewStockoutList()).filter(data -> isReturnStockoutData(data)).collect(Collectors.toList());
        if (returnList.size() > 0) {
            // The old should-pick value is kept so that a drop after removing returned orders can
            // be reported.
            int stockPickNum = mCurrentGoods.getStockPickNum();
            changePickNum(returnList, mCurrentGoods);
            if (mCurrentGoods.getNum() <= 0) {
                showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】已取消拣货，请及时放回");
                mCurrentIndex++;
                if (mCurrentIndex >= mShowList.size()) {
                    showAndSpeak(getStringRes(R.string.tip_has_pick_all));
                    llNextInfo.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.VISIBLE);
                    // No record is queued at commit, because the last entry was dropped.
                    isSubmitProgress = false;
                    return;
                }
                showGoodsInfo();
                return;
            }
            // Should-pick is the remaining num, capped at the position's stock when alternative
            // positions exist.
            mCurrentGoods.setStockPickNum(mCurrentGoods.getNum());
            if (mCurrentGoods.getNum() > mCurrentGoods.getPositionData().getStockNum() && mCurrentGoods.getPositionList() != null && mCurrentGoods.getPositionList().size() > 0) {
                mCurrentGoods.setStockPickNum(mCurrentGoods.getPositionData().getStockNum());
            }
            if (mCurrentGoods.getStockPickNum() < stockPickNum) {
                showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】应拣数量减少为" + mCurrentGoods.getStockPickNum());
                cleared[0] = true;
            }
        }
        // The first entry was already prepared by initList, so the split and next-entry
        // preparation only run for later entries.
        if (mCurrentIndex > 0) {
            setGoodsList();
        }
        setDistribute(mCurrentGoods);

        String goods_info = GoodsInfoUtils.getInfo(mGoodsShowMask, mCurrentGoods.getGoodsName(), mCurrentGoods.getShortName(), null, null, null, null, null);
        tvGoodsInfo.setVisibility(TextUtils.isEmpty(goods_info) ? View.GONE : View.VISIBLE);
        tvGoodsInfo.setText(goods_info);

        String spec_info = GoodsInfoUtils.getInfo(mGoodsShowMask, null, null, mCurrentGoods.getGoodsNo(), mCurrentGoods.getSpecNo(), mCurrentGoods.getSpecName(), mCurrentGoods.getSpecCode(), mCurrentGoods.getBarcode());
        spec_info = mCurrentGoods.returnGoodsPropInfo(spec_info, mGoodsProMask);

        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(spec_info) ? View.GONE : View.VISIBLE);
        tvGoodsOtherInfo.setText(spec_info);

        tvCurPosition.setText(mCurrentGoods.getPositionData().getPositionNo());
        boolean isShowUnit = mApp.getBoolean("show_basic_unit", false);
        llGoodsUnit.setVisibility(isShowUnit ? View.VISIBLE : View.GONE);

        // The should-pick amount is split by the unit ratio: 25 at a ratio of 12 shows as 2 of the
        // auxiliary unit and 1 of the base unit. With a ratio of 0, the auxiliary amount is 0 and
        // the base amount is the entry's num.
        int auxNum = 0;
        int unitNum = mCurrentGoods.getNum();
        if (mCurrentGoods.getUnitRatio() != 0.00) {
            auxNum = (int) (mCurrentGoods.getStockPickNum() / mCurrentGoods.getUnitRatio());
            unitNum = (int) (mCurrentGoods.getStockPickNum() % mCurrentGoods.getUnitRatio());
        }
        String auxName = mCurrentGoods.getAuxName();
        String unitName = mCurrentGoods.getUnitName();
        tvGoodsUnit.setText(auxNum + " [" + auxName + "] " + unitNum + " [" + unitName + "] ");

        tvStockNum.setText(String.valueOf(mCurrentGoods.getPositionData().getStockNumShow()));
        tvShouldPick.setText(String.valueOf(mCurrentGoods.getStockPickNum()));
        boolean isShowImage = mApp.getBoolean("show_image", true);
        ImageLoadUtils.loadImage(getContext(), mCurrentGoods.getImgUrl(), ivGoods);
        ivGoods.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        getIndexList();
        mNewDisAdapter = new NewDistributeAdapter(getActivity(), mCurrentGoods.getStockoutList());
        gvNewDistribute.setAdapter(mNewDisAdapter);

        // Only the first entry is announced here; later entries are announced where the index
        // moves forward.
        if (mCurrentIndex == 0) {
            speakInfo();
        }
        // For the last entry the next-goods panel and next button are hidden and nothing further
        // is prepared.
        if (mCurrentIndex + 1 == mShowList.size()) {
            llNextInfo.setVisibility(View.GONE);
            rlNextButton.setVisibility(View.GONE);
            setNextPositionText();
            return;
        }
        nextGoods = mShowList.get(mCurrentIndex + 1);
        String nextGoodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, nextGoods.getGoodsName(), nextGoods.getShortName(), null, null, null, null, null);
        tvNextGoodsInfo.setVisibility(TextUtils.isEmpty(nextGoodsInfo) ? View.GONE : View.VISIBLE);
        tvNextGoodsInfo.setText(nextGoodsInfo);
        String nextSpecInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, null, null, nextGoods.getGoodsNo(), nextGoods.getSpecNo(), nextGoods.getSpecName(), nextGoods.getSpecCode(), nextGoods.getBarcode());
        String unit_info = isShowUnit ? "  " + nextGoods.getUnitName() : "";
        nextSpecInfo = nextGoods.returnGoodsPropInfo(nextSpecInfo, mGoodsProMask) + unit_info;
        tvNextGoodsOtherInfo.setVisibility(TextUtils.isEmpty(nextSpecInfo) ? View.GONE : View.VISIBLE);
        tvNextGoodsOtherInfo.setText(nextSpecInfo);
        tvNextPosition.setText(Html.fromHtml(String.format(getStringRes(R.string.goods_position_info), nextGoods.getPositionData().getPositionNo()) + "<font color='#349DFF'>（库存" + nextGoods.getPositionData().getStockNum() + "）</font>"));
        tvNextPickNum.setText(getString(R.string.should_pick_num) + nextGoods.getStockPickNum());
        ImageLoadUtils.loadImage(getContext(), nextGoods.getImgUrl(), ivNextGoods);
        ivNextGoods.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        // The next button is hidden because the entry now shown has not been picked yet.
        rlNextButton.setVisibility(View.GONE);
        if (cleared[0]) {
            mCurrentGoods.setPickNum(0);
        }
        setNextPositionText();
    }

    private boolean isReturnStockoutData(PickStockoutOrderData data) {
        // True when the row's order is among the stockout ids the server reported back.
        return mReturnOrderStockoutId.contains(data.getStockoutId());
    }

    private void showTagDialog(String message) {
        // Shows a notice that only closes when its button is pressed.
        alert(builder -> showTagMessageDialog(message, builder));
    }


    /**
     * Rebuilds the entry's slots from the reference distribution. Units of the same spec, batch
     * and expiry given to earlier entries in mShowList are skipped first, then the should-pick
     * amount is handed out. Reference slots of 3, 4 and 5, with 5 already taken and 4 to pick,
     * give 0, 2 and 2, and the zero slot is removed.
     */
    private void setDistribute(SalesPickGoodsData goodsData) {
        int pickNum = goodsData.getStockPickNum();
        int tempNum = 0;
        for (int i = 0; i < mShowList.indexOf(goodsData); i++) {
            SalesPickGoodsData data = mShowList.get(i);
            if (goodsData.getSpecId() == data.getSpecId() && goodsData.getBatchId() == data.getBatchId() && goodsData.getExpireDate().equals(data.getExpireDate())) {
                tempNum = tempNum + data.getStockPickNum();
            }
        }

        goodsData.setStockoutList(ObjectConverter.convertList(StreamSupport.stream(mGoodsDetailList)
                .filter(data -> goodsData.getSpecId() == data.getSpecId() && goodsData.getBatchId() == data.getBatchId() && goodsData.getExpireDate().equals(data.getExpireDate()))
                .findFirst()
                .orElse(null)
                .getStockoutList(), source -> new PickStockoutOrderData()));

        for (PickStockoutOrderData orderData : goodsData.getStockoutList()) {
            // Slots fully covered by earlier entries drop to 0 and reduce the amount still to
            // skip.
            if (orderData.getNum() <= tempNum) {
                tempNum = tempNum - orderData.getNum();
                orderData.setNum(0);
                continue;
            }

            if (pickNum >= orderData.getNum() - tempNum) {
                orderData.setNum(orderData.getNum() - tempNum);
                pickNum = pickNum - orderData.getNum();
                tempNum = 0;
            } else {
                orderData.setNum(pickNum);
                pickNum = 0;
            }
        }
        // Empty slots are removed after the loop, stepping the counter back so that no slot is
        // skipped.
        for (int i = 0; i < goodsData.getStockoutList().size(); i++) {
            PickStockoutOrderData data = goodsData.getStockoutList().get(i);
            if (data.getNum() <= 0) {
                goodsData.getStockoutList().remove(data);
                i--;
            }
        }
    }

    private void setGoodsList() {
        // If the position holds less than num and alternative positions exist, should-pick is
        // capped at the stock and a copy for the next position takes the rest: num 10 with stock 6
        // picks 6 here and appends a copy of 4. The following entry's should-pick is prepared the
        // same way, but without splitting it.
        mCurrentGoods.setStockPickNum(mCurrentGoods.getNum());
        if (mCurrentGoods.getNum() > mCurrentGoods.getPositionData().getStockNum()
                && mCurrentGoods.getPositionList() != null && mCurrentGoods.getPositionList().size() > 0) {
            mCurrentGoods.setStockPickNum(mCurrentGoods.getPositionData().getStockNum());
            SalesPickGoodsData remainGoods = copyGoods(mCurrentGoods, true);
            remainGoods.setNum(mCurrentGoods.getNum() - mCurrentGoods.getPositionData().getStockNum());
            mShowList.add(remainGoods);
        }
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }
        if (mCurrentIndex + 1 >= mShowList.size()) {
            return;
        }
        SalesPickGoodsData next = mShowList.get(mCurrentIndex + 1);
        next.setStockPickNum(next.getNum());
        if (next.getNum() > next.getPositionData().getStockNum() && next.getPositionList() != null
                && next.getPositionList().size() > 0) {
            next.setStockPickNum(next.getPositionData().getStockNum());
        }
    }

    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> mGoodsDetailList) {
        for (SalesPickGoodsData data : mGoodsDetailList) {
            // Negative position ids get the sort number zzz, which compareTo places after any sort
            // number starting with a digit or an uppercase letter.
            if (data.getPositionData().getPositionId() < 0) {
                data.getPositionData().setSortNo("zzz");
            }
        }
        return mGoodsDetailList;
    }

    /**
     * Copies an entry with its position, alternative positions, stock rows and both slot lists
     * converted into new objects, and the picked count reset to 0. With isRealPosition, the first
     * alternative position becomes the copy's position, leaves the alternatives, and its stock
     * totals are summed from its stock rows, which must not be null.
     */
    private SalesPickGoodsData copyGoods(SalesPickGoodsData data, boolean isRealPosition) {

        SalesPickGoodsData copyData = new SalesPickGoodsData();
        ObjectConverter.copyProperties(data, copyData);
        copyData.setPickNum(0);
        PickPositionData pickPositionData = new PickPositionData();
        ObjectConverter.copyProperties(data.getPositionData(), pickPositionData);
        copyData.setPositionData(pickPositionData);
        if (copyData.getPositionData().getStockDetailList() != null) {
            copyData.getPositionData().setStockDetailList(ObjectConverter.convertList(copyData.getPositionData().getStockDetailList(), source -> new PickBatchExpireInfo()));
        }
        int stockNum = 0;
        int stockNumShow = 0;
        if (data.getPositionList() != null && data.getPositionList().size() > 0) {
            copyData.setPositionList(ObjectConverter.convertList(data.getPositionList(), pickPositionData2 -> new PickPositionData()));
            for (PickPositionData positionData : copyData.getPositionList()) {
                if (positionData.getStockDetailList() != null) {
                    positionData.setStockDetailList(ObjectConverter.convertList(positionData.getStockDetailList(), source -> new PickBatchExpireInfo()));
                }
            }
            if (isRealPosition) {
                PickPositionData realPositionData = new PickPositionData();
                ObjectConverter.copyProperties(copyData.getPositionList().get(0), realPositionData);
                copyData.setPositionData(realPositionData);
                copyData.getPositionList().remove(0);
                for (PickBatchExpireInfo info : copyData.getPositionData().getStockDetailList()) {
                    stockNum += info.getStockNum();
                    stockNumShow += info.getStockNumShow();
                }
                copyData.getPositionData().setStockNum(stockNum);
                copyData.getPositionData().setStockNumShow(stockNumShow);
            }
        }

        if (data.getStockoutList() != null) {
            copyData.setStockoutList(ObjectConverter.convertList(data.getStockoutList(),
                    source -> new PickStockoutOrderData()));
        }

        if (data.getNewStockoutList() != null) {
            copyData.setNewStockoutList(ObjectConverter.convertList(data.getNewStockoutList(),
                    source -> new PickStockoutOrderData()));
        }

        return copyData;
    }

    /**
     * SCAN_EVERY counts one unit per scan, SCAN_ANY fills one whole slot per scan, and SCAN_ONCE
     * takes the whole entry with one scan.
     */
    public enum ScanTypes {
        SCAN_EVERY, SCAN_ANY, SCAN_ONCE
    }

    @Click(R.id.ll_current_goods_info)
    public void showGoodsAndPositionInfo() {

        // Tapping the current-goods area shows the panels that a scan hid; stock is shown only
        // when show_stock_num is on.
        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
    }


    private void toggleLayoutVisibility(RelativeLayout positionLayout, View v) {
        // Toggles the manual position input and records in isShowPosition whether it is open,
        // which makes scans ignored while it is.
        int shouldShow = positionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = shouldShow == View.VISIBLE;
        positionLayout.setVisibility(shouldShow);
    }

    private void toggleStockLayoutVisibility(RelativeLayout positionLayout, View v) {
        // Same toggle for the next-lack dialog; both dialogs share isShowPosition.
        int shouldShow = positionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = shouldShow == View.VISIBLE;
        positionLayout.setVisibility(shouldShow);
    }

    /**
     * True when the lack targets the finished entry before mCurrentIndex rather than the one being
     * picked.
     */
    private boolean mIsPacked;
    int limitStockNum = 0;
    boolean markLackScanPosition = true;

    @Click(R.id.llt_current_goods_markLack)
    public void currentGoodsMarkLack() {
        // With neither the next button nor commit visible, the entry being picked is lacked.
        // Otherwise the finished entry at mCurrentIndex - 1 is lacked, so mIsPacked is set. Either
        // way stock is refreshed before the dialog opens.
        if (rlNextButton.getVisibility() != View.VISIBLE && btnCommit.getVisibility() != View.VISIBLE) {
            mIsPacked = false;
            JournalLogger.logMessage(TAG + "一筐一种单当前货品点击标记缺货：" + mCurrentGoods.getSpecId());
            refreshStockNum(mCurrentGoods, true);

        } else {
            mIsPacked = true;
            JournalLogger.logMessage(TAG + "一筐一种单当前货品点击标记缺货：" + mShowList.get(mCurrentIndex - 1).getSpecId());
            refreshStockNum(mShowList.get(mCurrentIndex - 1), true);
        }
    }

    private void refreshStockNum(SalesPickGoodsData goodsData, boolean isCurrent) {
        LoadingDialog.setLoading(true);
        // Batch mode asks for stock of the exact batch and expiry; otherwise the position's stock
        // rows for the barcode are loaded and summed for the spec. On failure the dialog still
        // opens with the stock value held before.
        if (openFixBatchExpire) {
            api()
                    .stock()
                    .getDetailStock(mWarehouseId, goodsData.getPositionData().getPositionId(), goodsData.getSpecId(), false, goodsData.getBatchId(), goodsData.getExpireDate())
                    .done(integer -> onStockNumFetched(goodsData, isCurrent, integer))
                    .fail(requestError -> onRefreshStockNumFailed(isCurrent, goodsData, requestError));

            return;
        }
        api()
                .stock()
                .queryPositionStockDetail(mWarehouseId, goodsData.getPositionData().getPositionId(), goodsData.getBarcode(), false)
                .done(positionData -> onPositionStockLoaded(goodsData, isCurrent, positionData))
                .fail(requestError -> onRefreshPositionFailed(isCurrent, goodsData, requestError));
    }

    private void onStockNumFetched(SalesPickGoodsData goodsData, boolean isCurrent, Integer integer) {
        LoadingDialog.setLoading(false);
        // The fetched stock replaces the position's stock, which the lack limit and the dialog
        // text then use.
        goodsData.getPositionData().setStockNum(integer);
        if (isCurrent) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextLackDialog(goodsData);
        }
    }

    private void onPositionStockLoaded(SalesPickGoodsData goodsData, boolean isCurrent, List<StockPositionInfoDetail> positionData) {
        LoadingDialog.setLoading(false);
        int showStockNum = 0;
        // Only rows with the entry's spec id count: rows of 4 and 6 for that spec give 10.
        List<StockPositionInfoDetail> infos = StreamSupport.stream(positionData).filter(data -> goodsData.getSpecId() == data.getSpecId()).collect(Collectors.toList());
        for (StockPositionInfoDetail data : infos) {
            showStockNum += data.getStockNum();
        }
        goodsData.getPositionData().setStockNum(showStockNum);
        if (isCurrent) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextLackDialog(goodsData);
        }
    }


    private void onRefreshStockNumFailed(boolean isCurrent, SalesPickGoodsData goodsData, RequestError requestError) {
        // The dialog opens anyway after a failed stock query, showing the stock value held before.
        if (isCurrent) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextLackDialog(goodsData);
        }
    }

    private void onRefreshPositionFailed(boolean isCurrent, SalesPickGoodsData goodsData, RequestError requestError) {
        // As above, for the stock-row query used outside batch mode.
        if (isCurrent) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextLackDialog(goodsData);
        }
    }

    private String mLackNum; // 标缺数量

    @Click(R.id.llt_next_goods_markLack)
    public void nextGoodsMarkLack() {

        // Nothing happens once every entry is picked; otherwise the entry at mCurrentIndex is
        // refreshed and offered in the next-lack dialog.
        if (mCurrentIndex >= mShowList.size()) return;
        SalesPickGoodsData goodsData = mShowList.get(mCurrentIndex);
        refreshStockNum(goodsData, false);
    }

    @Click({R.id.ll_current_no_barcode})
    public void currentGoodsNoBarcode() {

        // No-barcode picking of the current entry is blocked while a finished entry awaits its
        // record or once everything is picked.
        if (rlNextButton.getVisibility() == View.VISIBLE ||
                btnCommit.getVisibility()== View.VISIBLE){
            return ;
        }

        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.tip_no_barcode_limit));
            return;
        }
        JournalLogger.logMessage(TAG + "一筐一种单点击无码拣货：" + mCurrentGoods.getSpecId());
        alert(builder -> showNoBarcodeDialog(builder));
    }

    @Click(R.id.llt_getJhc_card)
    public void getJhcInfo(){
        // Announces the cart number passed in as a fragment argument.
        showAndSpeak(String.format(getStringRes(R.string.request_jhc_info), cartNo));
    }

    /**
     * Used by back navigation and by progress retries. It queues the finished entry if one is
     * waiting, hands over to the full commit when commit is visible, returns directly when nothing
     * is queued, and otherwise sends the queue and then leaves.
     */
    private void submitPickedGoods() {
        // 若下一货品按钮已显示，则提交进度
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            addProgress();
        }
        if (btnCommit.getVisibility() == View.VISIBLE) {
            OnClickCommit();
            return;
        }
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            LoadingDialog.setLoading(true);
            api()
                    .pick()
                    .markGoodsPicked(mLostProgressList)
                    .done(this::navigateToFetchOrder)
                    .fail(this::alertProgressSubmitFailed);
        }
    }

    /**
     * Request code for the exception-order dialog activity started from onInitUI.
     */
    private final static int REQ_EXCEPTION_ORDER = 32;

    // region 提交单品

    private void submitCurrentGoods(StockoutPickProgress progress, boolean mCurrentNoBarcode) {
        // Sends the whole queue, not just this record; on success the queue is cut from the front
        // through the given record.
        api()
                .pick()
                .markGoodsPicked(mLostProgressList)
                .done(list -> removeProgressAfterSubmit(progress, list))
                .fail(this::onSubmitGoodsFailed);
    }

    private void submitCurrentGoodsByTime(StockoutPickProgress progress, String optType, boolean isNoBarcode) {
        // Blocks the screen with the loading dialog until the server answers, so the follow-up
        // chosen by optType sees any orders the server reports back.
        LoadingDialog.setLoading(true);
        api()
                .pick()
                .markGoodsPicked(mLostProgressList)
                .done(list -> onSubmitByTimeSuccess(progress, optType, isNoBarcode, list))
                .fail(requestError -> onSubmitByTimeFailed(progress, optType, isNoBarcode, requestError));
    }

    private void onSubmitByTimeFailed(StockoutPickProgress progress, String optType, boolean isNoBarcode, RequestError requestError) {
        // If the error text contains the logged-in-elsewhere message, the screen returns to the
        // fetch-order screen; any other error offers a retry with the same record and optType.
        if (requestError.getDetail().indexOf(getString(R.string.user_login_in_other_client)) != -1) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            alert(
                    getString(R.string.pick_submit_goods_failed, requestError.getDetail()),
                    getString(R.string.retry),
                    (bool) -> retrySubmitByTime(progress, optType, isNoBarcode, bool)
            );
        }
    }

    private void retrySubmitByTime(StockoutPickProgress progress, String optType, boolean isNoBarcode, Boolean retry) {
        // The retry repeats the same submit with the same record, optType and no-barcode flag.
        if (retry) {
            submitCurrentGoodsByTime(progress, optType, isNoBarcode);
        }
    }

    private void onSubmitByTimeSuccess(StockoutPickProgress progress, String optType, boolean isNoBarcode, List<Integer> integers) {
        LoadingDialog.setLoading(false);
        // Drops records from the front through the acknowledged one: with a queue of a, b and c
        // acknowledged at b, two records go and c stays. If the record is not in the queue,
        // indexOf gives -1 and nothing is removed.
        int index = mLostProgressList.indexOf(progress);
        while (index > -1) {
            mLostProgressList.remove(0);
            index--;
        }

        // Collects the returned stockout ids without duplicates, then strips those orders from
        // every entry after the current one and removes entries left with nothing to pick.
        if (integers.size() > 0) {
            for (int num : integers) {
                if (!mReturnOrderStockoutId.contains(num)) {
                    mReturnOrderStockoutId.add(num);
                }
            }
        }
        for (int i = mCurrentIndex + 1; i < mShowList.size(); i++) {
            List<PickStockoutOrderData> returnList = StreamSupport.stream(mShowList.get(i).getNewStockoutList()).filter(data -> isReturnStockoutItem(data)).collect(Collectors.toList());
            if (returnList.size() > 0) {
                changePickNum(returnList, mShowList.get(i));
            }
            if (mShowList.get(i).getNum() <= 0) {
                mShowList.remove(i);
                i--;
            }
        }
        // Counted before showGoodsInfo, which removes the current entry's returned rows.
        int returnSize = (int) StreamSupport.stream(mCurrentGoods.getNewStockoutList()).filter(data -> isReturnStockoutEntry(data)).count();
        switch (optType) {
            case MARK_CURRENT_LACK:
                mCurrentStockOutIndex = 0;
                speakInfo();
                showGoodsInfo();
                break;
            case MARK_NEXT_LACK_CONTAIN_END:
                showAndSpeak(getStringRes(R.string.tip_has_pick_all));
                llNextInfo.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
                isSubmitProgress = false;
                break;
            case MARK_NEXT_LACK_NOT_END:
                showGoodsInfo();
                break;
            // The screen is redrawn and the next button hidden so that the repeated onScanSuccess
            // does not submit again. If the current entry lost orders, the scan is not applied and
            // the user scans again against the new quantity.
            case ON_SCAN_SUCCESS:
                showGoodsInfo();
                rlNextButton.setVisibility(View.GONE);
                if (returnSize == 0) {
                    onScanSuccess(isNoBarcode);
                }
                break;
        }
    }

    private boolean isReturnStockoutEntry(PickStockoutOrderData data) {
        return mReturnOrderStockoutId.contains(data.getStockoutId());
    }

    private boolean isReturnStockoutItem(PickStockoutOrderData data) {
        return mReturnOrderStockoutId.contains(data.getStockoutId());
    }


    private void removeProgressAfterSubmit(StockoutPickProgress progress, List<Integer> integers) {
        // Cuts the queue from the front through the acknowledged record, exactly as in
        // onSubmitByTimeSuccess.
        int index = mLostProgressList.indexOf(progress);
        while (index > -1) {
            mLostProgressList.remove(0);
            index--;
        }
    }


    private void onSubmitGoodsFailed(RequestError requestError) {
        // The logged-in-elsewhere error sends the user back to the fetch-order screen; any other
        // error is only announced, and the records stay queued for the next submit.
        if (requestError.getDetail().indexOf(getString(R.string.user_login_in_other_client)) != -1) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }

        } else {
            showAndSpeak(requestError.getDetail());
        }
    }
    // endregion


    @Override
    public boolean onBackPressed() {
        JournalLogger.logMessage(TAG + "调用 onBackPressed");
        // Before anything is picked, returning false leaves back handling to the host. While a
        // dialog is shown, back is consumed. Otherwise the user confirms and the progress is
        // submitted.
        if ((mCurrentIndex == 0 && mCurrentStockOutIndex == 0)){
            return false;
        }
        if (isDialogShown()) {
            return true;
        }

        (new MessageDialog()).show(ResourceUtils.getString2(R.string.tip_order_pick_has_start), ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancel))
                .done(b -> onBackConfirmSubmit(b));
        return true;
    }

    private void onBackConfirmSubmit(Bundle bundle) {
        // The MessageDialog result carries the user's choice under the ensure key.
        if (bundle.getBoolean("ensure")) {
            submitPickedGoods();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item 1 opens display settings. Submit-all and hang-up appear only when the user holds
        // the matching rights, and hang-up also needs the order to allow it.
        menu.add(0, 1, 0, getStringRes(R.string.menu_goods_show)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MENU_ITEM_GOODS_DETAIL, 0, getString(R.string.goods_detail_title)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MENU_ITEM_INPUT_BARCODE, 0, getString(R.string.order_scan_hint)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if(checkUserRight("pda_sales_batch_pick_submit")){
            menu.add(0, MENU_ITEM_SUBMIT_ALL, 0, getString(R.string.one_key_submit)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (salesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(0, MENU_ITEM_SALES_HANG_UP, 0, getStringRes(R.string.menu_hang_up)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /**
     * Menu item ids used by onOptionsItemSelected, plus the request code for the display-settings
     * screen.
     */
    protected static final int MENU_ITEM_SALES_HANG_UP = 0x06;
    protected static final int MENU_ITEM_GOODS_DETAIL = 0x02;
    protected static final int MENU_ITEM_SUBMIT_ALL = 0x04;
    protected static final int MENU_ITEM_INPUT_BARCODE = 0x03;    //输入条码
    protected static final int REQ_GOODS_SHOW_SETTING = 0x12;

    /**
     * Set in onInitUI from the batch stockout settings; it controls the batch views, the batch
     * fields in records and the stock query mode.
     */
    boolean openFixBatchExpire = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //商品属性设置
            case 1:
                // The settings screen opens only while the next button is hidden, yet the item
                // still counts as handled.
                if (mCurrentIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.error_no_goods_for_show));
                    return false;
                }
                if(rlNextButton.getVisibility() == View.GONE) {
                    GoodsShowSettingActivity_.intent(this)
                            .showPositionAndGoodsInfo(true)
                            .showPropInfo(true)
                            .showImage(true)
                            .showBasicUnit(true)
                            .startForResult(REQ_GOODS_SHOW_SETTING);
                }
                return true;
            //商品详情
            case MENU_ITEM_GOODS_DETAIL:
                if (mCurrentIndex >= mShowList.size()) {
                    return false;
                }
                // The previous entry's spec id is 0 while the first entry is being picked.
                long previousGoodsID = 0;
                if (mCurrentIndex > 0) {
                    SalesPickGoodsData goodsData = mShowList.get(mCurrentIndex - 1);
                    previousGoodsID = goodsData.getSpecId();
                }
                ShowPickOrderInfoActivity_.intentBuilder(this)
                        .withPickId(salesPickOrder.getPickId())
                        .withCurrentGoodsId(mShowList.get(mCurrentIndex).getSpecId())
                        .withPreviousGoodsId(previousGoodsID)
                        .startForResult(0);
                return true;
            //输入条码
            case MENU_ITEM_INPUT_BARCODE:
                showBarcodeInputDialog();
                return true;
            case MENU_ITEM_SUBMIT_ALL:
                (new MessageDialog()).show(ResourceUtils.getString2(R.string.tip_submit_all), ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancel))
                        .done(b -> onSubmitAllConfirm(b));
                return true;
            case MENU_ITEM_SALES_HANG_UP:
                alert(builder -> buildHangUpDialog(builder));
                return true;
        }
        return false;
    }

    private void onSubmitAllConfirm(Bundle bundle) {
        // Submit-all runs only after the user confirms.
        if (bundle.getBoolean("ensure")) {
            batchSubmit();
        }
    }

    // 全部提交
    private void batchSubmit() {
        // Queues the waiting finished entry, then records every remaining entry from mCurrentIndex
        // on as fully picked at its num, and sends everything as the final submit.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            addProgress();
        }
        for (int i = mCurrentIndex; i < mShowList.size(); i++) {
            SalesPickGoodsData goods = mShowList.get(i);
            StockoutPickProgress pickProgress = new StockoutPickProgress();
            pickProgress.setPickId(salesPickOrder.getPickId());
            pickProgress.setSpecId(goods.getSpecId());
            pickProgress.setDefect(goods.isDefect());
            pickProgress.setPositionId(goods.getPositionData().getPositionId());
            pickProgress.setNum(goods.getNum());
            if (openFixBatchExpire) {
                pickProgress.setBatchId(goods.getBatchId());
                pickProgress.setExpireDate(goods.getExpireDate());
            }

            pickProgress.setRequestId(UUID.randomUUID().toString());
            mLostProgressList.add(pickProgress);
        }
        submitPickInfo();
    }

    private void showBarcodeInputDialog() {
        // The barcode input dialog allows empty text and can be cancelled.
        boolean emptyValidate = false;
        boolean cancelable = true;
        EditDialog editDialog = new EditDialog();
        editDialog
                .show(
                        emptyValidate,
                        ResourceUtils.getString2(R.string.order_scan_hint),
                        ResourceUtils.getString2(R.string.order_scan_hint2),
                        ResourceUtils.getString2(R.string.confirm),
                        ResourceUtils.getString2(R.string.cancel),
                        cancelable,
                        true)
                .done(bundle -> onBarcodeInputResult(bundle));
    }

    private void onBarcodeInputResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String barcode = bundle.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                // The typed barcode is handled like a scan after 500 ms on the main thread, which
                // gives the input dialog time to close, since onScanGoodsBarcode ignores input
                // while a dialog is shown.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> onScanGoodsBarcodeDelayed(barcode), 500);
            }
        }
    }

    private void onScanGoodsBarcodeDelayed(String barcode) {
        // Passes the typed barcode through the same scan handler that hardware scans use.
        onScanGoodsBarcode(barcode);
    }
}
