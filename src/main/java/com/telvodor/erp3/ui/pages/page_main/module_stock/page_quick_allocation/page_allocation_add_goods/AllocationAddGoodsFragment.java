/*
 * Builds a quick warehouse transfer from barcode scans and submits it. When the
 * "allocation_scan_position" setting is on, scanning alternates between picking a source position
 * and adding goods stocked at that position; otherwise goods are looked up through a smart barcode
 * search with no position. Scans come in through a local broadcast receiver, and manual input
 * takes the same route. onScanBarcode sends each scan to a local row match or a server search, and
 * the results are merged into mGoodsList with stock caps applied. Serial-number goods get their
 * quantity from serials, tracked per row and across the screen in checkList. submitTransfer sends
 * the nonzero rows and serial maps to quickTransfer, then leaves the screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_allocation_add_goods;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_allocation_add_goods.AllocationGoodsAdapter.TransferGoodsInfo;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.ArrayList;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Screen state: the current source position, the scan phase, the goods rows and the stock kind
 * (normal or defect). Every scan, edit, delete and submit reads or changes that shared state on
 * the main thread.
 */
@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.fragment_allocation_add_goods)
public class AllocationAddGoodsFragment extends BaseGoodsFragment {
    /**
     * Prefix for journal log lines; it ends in a full-width colon, so messages are simply appended
     * to it.
     */
    public static final String TAG = "AllocationAddGoodsFragment：";
    @ViewById(R.id.lv_goods)
    ListView lvGoods;
    @ViewById(R.id.tv_num_count)
    TextView tvNumCount;
    @ViewById(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.tv_tag_info)
    TextView tvTagInfo;
    @App
    Erp3Application mApp;
    /**
     * Source warehouse id, used in every position, stock, goods and serial lookup and as
     * from_warehouse_id on submit.
     */
    @FragmentArg
    short mFromWarehouseId;
    /**
     * Destination warehouse, used only in the submit parameters.
     */
    @FragmentArg
    int mToWarehouseId;
    /**
     * Sent unchanged as the order remark on submit.
     */
    @FragmentArg
    String mOrderRemark;

    /**
     * Null until a position scan succeeds; set in applyCurrentPosition and cleared in
     * onClickPositionCancel. The position-mode goods code dereferences it, and it is reached only
     * after mScanType has switched to SCAN_TYPE_GOODS.
     */
    PositionInfo mCurrentPosition;
    /**
     * Two-phase scan state for position mode: the first scan selects a position, and later scans
     * add goods there until the position is cleared.
     */
    private final int SCAN_TYPE_POSITION = 0;
    private final int SCAN_TYPE_GOODS = 1;
    int mScanType = SCAN_TYPE_POSITION;
    List<TransferGoodsInfo> mGoodsList;
    AllocationGoodsAdapter mAdapter;
    /**
     * mUseAssist is a display preference; mScanPosition is read once at init and picks the scan
     * mode; mIsDefect is the stock kind, switched from the menu.
     */
    boolean mUseAssist, mScanPosition, mIsDefect;
    Menu menu;
    /**
     * Barcodes whose server search returned exactly one product. Local row matching needs the
     * barcode to be in this set, so a barcode that led to a choice dialog goes back to the server
     * on every scan.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    /**
     * Generated once in onInitUI and sent with every submit from this screen instance.
     */
    private String mRequestId;

    /**
     * Non-null while the submit dialog is open; while it is set, scans are ignored and showDialog
     * refuses to open another one.
     */
    public Dialog submitDialog;
    /**
     * Every serial bound to any row on this screen. The serial dialog result replaces it,
     * addSnGoods and onSnAdded check and extend it, and deleteGoods removes a row's serials from
     * it.
     */
    List<String> checkList = new ArrayList<>();
    /**
     * Result of the display-settings activity started with request code 18. It rereads the display
     * preferences with the same defaults as onInitUI and redraws the list if the adapter exists.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mUseAssist = mApp.getBoolean("use_assist_unit", false);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask, mApp.getBoolean("show_brand", false), mUseAssist, mApp.getBoolean("show_recommend_position", false));
            mAdapter.notifyDataSetChanged();
        }
    }
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_allocation_add_goods));

        // Read once: a change to this setting takes effect only when the screen is built again.
        mScanPosition = mApp.getBoolean("allocation_scan_position", false);
        JournalLogger.logMessage("AllocationAddGoodsFragment：快速调拨扫描货位\t" + mScanPosition);
        mGoodsList = new ArrayList<>();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mUseAssist = mApp.getBoolean("use_assist_unit", false);
        mIsDefect = false;
        // The adapter is given mGoodsList itself, so rows added to or removed from the list appear
        // after a notifyDataSetChanged.
        mAdapter = new AllocationGoodsAdapter(getContext(), mGoodsList, mScanPosition, mIsDefect);
        mAdapter.setGoodsShowMask(mGoodsShowMask, mApp.getBoolean("show_brand", false), mUseAssist,mApp.getBoolean("show_recommend_position",false));
        lvGoods.setAdapter(mAdapter);
        lvGoods.setEmptyView(tvEmptyView);
        setAdapterListener();
        // One request id per screen instance, reused by each submit attempt.
        mRequestId = UUID.randomUUID().toString();
        // The position bar appears only in position mode and starts with the "no position" text.
        llCurrentPosition.setVisibility(mScanPosition ? View.VISIBLE : View.GONE);
        tvCurrentPosition.setText(getStringRes(R.string.main_no_position));
    }

    /**
     * Row quantity edits go to onNumModified with the row index and the typed text; serial taps
     * open showSnDialog for that row.
     */
    private void setAdapterListener() {
        mAdapter.setModifyListener(this::onNumModified);
        mAdapter.setClickSnListener(this::showSnDialog);
    }

    /**
     * Scans are dropped while any dialog is shown or the submit dialog is open. In position mode
     * the scan type picks position or goods handling; otherwise a local one-to-one match adds one
     * unit, and anything else is searched on the server.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        if (submitDialog != null) {
            return;
        }
        if (mScanPosition) {
            //是否打开扫描货位开关
            if (mScanType == SCAN_TYPE_POSITION) {
                //mScanType==SCAN_TYPE_POSITION扫描的是货位
                getPositionInfo(barcode);
            } else {
                //货位已选择->扫描的是商品
                getGoodsInfo(barcode);
            }
        } else {
            //关闭扫描货位
            TransferGoodsInfo info = StreamSupport.stream(mGoodsList)
                    .filter(it -> matchesOneToOneBarcode(barcode, it)).findFirst().orElse(null);
            if (info == null) {
                // 本地没有匹配到条形码，请求线上
                LoadingDialog.setLoading(true);
                // Smart search in the source warehouse; handleBarcodeSearchResult hides the
                // loading indicator and adds the result.
                api()
                        .goods()
                        .searchSmartGoods(mFromWarehouseId, barcode)
                        .done(o -> handleBarcodeSearchResult(barcode, o));
            } else {
                // For a serial-tracked row, scanning its plain barcode adds no quantity; it opens
                // the serial dialog for that row instead.
                if (info.getSnType() == 1) {
                    showSnDialog(mGoodsList.indexOf(info));
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_sn_not_null));
                } else {
                    // The cap follows the current stock kind. A scan that would take the row past
                    // the cap is refused.
                    int goodsCount = mIsDefect ? info.getStockNumForDefect() : info.getStockNum();

                    // Example: num 10, main contain 6 and stock 15 give 16 > 15, so the scan is
                    // refused; with num 9 it reaches exactly 15 and is accepted.
                    if (info.getNum() + info.getMainContainNum() > goodsCount) {
                        showAndSpeak(getStringRes(R.string.tips_stock_not_enough));
                        return;
                    } else {
                        JournalLogger.logMessage(TAG + "本地匹配条码成功\t" + barcode);
                        info.setNum(info.getNum() + info.getMainContainNum());
                        refreshList(info);
                    }
                }
            }
        }
    }

    /**
     * The row barcode is compared without regard to case, but set membership is exact: if the set
     * holds "abc", a scan of "ABC" finds no match and is searched on the server. The position is
     * not checked here.
     */
    private boolean matchesOneToOneBarcode(String barcode, TransferGoodsInfo it) {
        return it.getBarcode()
                .equalsIgnoreCase(barcode) && mOneToOneBarcodeSet.contains(barcode);
    }
    /**
     * 处理货位扫描
     *
     * @param barcode
     */

    private void getPositionInfo(String barcode) {
        // Looks the position number up in the source warehouse; on success applyCurrentPosition
        // makes it current.
        LoadingDialog.setLoading(true);
        api()
                .base()
                .getPositionByNo(mFromWarehouseId, barcode)
                .done(o -> applyCurrentPosition(o));
    }
    /**
     * 设置当前货位
     *
     * @param positionInfo
     */
    private void applyCurrentPosition(PositionInfo positionInfo) {
        // Switching mScanType means the next scan is treated as goods at this position.
        LoadingDialog.setLoading(false);
        mCurrentPosition = positionInfo;
        tvCurrentPosition.setText(String.format(getStringRes(R.string.main_position), mCurrentPosition.getPositionNo()));
        mScanType = SCAN_TYPE_GOODS;
    }
    /**
     * 处理商品扫描
     *
     * @param barcode
     */
    private void getGoodsInfo(String barcode) {
        // A local match needs the same barcode, a row at the current position and a barcode
        // recorded as one-to-one; otherwise stock at the position is searched on the server.
        TransferGoodsInfo info = StreamSupport.stream(mGoodsList)
                .filter(it -> matchesCurrentPositionBarcode(barcode, it))
                .findAny()
                .orElse(null);
        if (info == null) {
            LoadingDialog.setLoading(true);
            // The stock kind is passed as 1 for defect and 0 for normal.
            api()
                    .goods()
                    .searchStockSpecByBarcode(mFromWarehouseId, barcode, mIsDefect ? 1 : 0, true)
                    .done(o -> handleGoodsSearchResult(barcode, o));
        } else {
            JournalLogger.logMessage(TAG + "本地匹配条码成功\t" + barcode);
            if (info.getSnType() == 1) {
                showSnDialog(mGoodsList.indexOf(info));
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_sn_not_null));
            } else {
                // Sets the step to one main unit so checkGoodsNum adds that amount against the
                // row's position stock.
                info.setContainNum(info.getMainContainNum());
                checkGoodsNum(info);
            }
        }
    }

    /**
     * The case-insensitive compare runs on the scanned barcode, and the row must belong to the
     * current position's record id.
     */
    private boolean matchesCurrentPositionBarcode(String barcode, TransferGoodsInfo it) {
        return (barcode.equalsIgnoreCase(it.getBarcode()) && mCurrentPosition.getRecId() == it.getPositionId()
                && mOneToOneBarcodeSet.contains(barcode));
    }

    /**
     * 处理货位下的条码查询结果
     *
     * @param barcode
     * @param resultList
     */
    private void handleGoodsSearchResult(String barcode, List<StockSpecInfo> resultList) {
        // An empty or null result is dropped silently after the loading indicator is hidden. With
        // several results the user picks one by spec id, and the barcode is not recorded as
        // one-to-one; a single result is added and recorded.
        LoadingDialog.setLoading(false);
        if (resultList == null || resultList.size() == 0) {
            return;
        }
        if (resultList.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                    mGoodsShowMask, mApp.getBoolean("show_image", true), resultList);
            multiProductDialog.setSelectListener((int o) -> {
                solveSpecGoodsInfo(barcode, resultList, o);
            });
            multiProductDialog.show2();
        } else {
            solveGoodsInfo(barcode, resultList.get(0));
            if (!mOneToOneBarcodeSet.contains(barcode)) {
                mOneToOneBarcodeSet.add(barcode);
            }
        }
    }
    /**
     * 处理智能条形码
     *
     * @param resultList
     * @param barcode
     */
    private void handleBarcodeSearchResult(String barcode, List<SmartGoodsInfo> resultList) {
        // Same flow as handleGoodsSearchResult, but for the position-free smart search; the chosen
        // or single result goes through solveSmartScanIn.
        LoadingDialog.setLoading(false);
        if (resultList == null || resultList.size() == 0) {
            return;
        }
        if (resultList.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                    mGoodsShowMask, mApp.getBoolean("show_image", true), resultList);
            multiProductDialog.setSelectListener((int o) -> {
                solveSmartSpec(resultList, o);
            });
            multiProductDialog.show2();
        } else {
            SmartGoodsInfo info = resultList.get(0);
            solveSmartScanIn(info);
            if (!mOneToOneBarcodeSet.contains(barcode)) {
                mOneToOneBarcodeSet.add(barcode);
            }
        }
    }

    /**
     * Finds the spec the user picked in the choice dialog and handles it like a single scan
     * result.
     */
    private void solveSmartSpec(List<SmartGoodsInfo> resultList, Integer goodsSpecId) {
        solveSmartScanIn(StreamSupport.stream(resultList).filter(it -> it.getSpecId() == goodsSpecId).findFirst().orElse(null));
    }

    /**
     * 处理条码
     *
     * @param info
     */
    private void solveSmartScanIn(SmartGoodsInfo info) {
        // Stock is read by the current kind; zero stock is refused with a spoken message. Scan
        // types 1 and 2 are rejected with the weight message, and any other type is added with the
        // result's own contain number as the step.
        int goodsNum = mIsDefect ? info.getStockNumForDefect() : info.getStockNum();
        if (goodsNum == 0) {
            showAndSpeak(getStringRes(R.string.tips_no_stock));
            return;
        }
        switch (info.getScanType()) {
            case 1:
            case 2:
                showAndSpeak(getStringRes(R.string.tips_only_can_scan_in_weight_tid));
                break;
            default:
                addGoods(info, info.getContainNum(), null);
        }
    }
    /**
     * 处理多规格时选中的规格
     *
     * @param barcode
     * @param goodsSpecList
     * @param goodsSpecId
     */
    private void solveSpecGoodsInfo(String barcode, List<StockSpecInfo> goodsSpecList, int goodsSpecId) {
        // Picks the chosen spec from the list; if none matches, solveGoodsInfo gets null and does
        // nothing.
        StockSpecInfo info = StreamSupport.stream(goodsSpecList)
                .filter(it -> it.getSpecId() == goodsSpecId)
                .findFirst()
                .orElse(null);
        solveGoodsInfo(barcode, info);
    }
    /**
     * 添加商品（货位）
     *
     * @param barcode
     * @param stockSpecInfo
     */
    private void solveGoodsInfo(String barcode, StockSpecInfo stockSpecInfo) {
        // In position mode rows are keyed by spec and current position. A new row's stock is only
        // what the spec holds at this position, so every later cap for that row uses position
        // stock.
        if (stockSpecInfo == null) {
            return;
        }
        TransferGoodsInfo info = StreamSupport.stream(mGoodsList)
                .filter(it -> matchesSpecPosition(stockSpecInfo, it))
                .findAny()
                .orElse(null);
        if (info == null) {
            // Keeps only the stock details at the current position and sums them. Example: details
            // of 4 and 3 at this position and 10 elsewhere give count 7.
            List<StockDetail> stockDetailList = StreamSupport.stream(stockSpecInfo.getDetails())
                    .filter(it -> isCurrentPositionDetail(it))
                    .collect(Collectors.toList());
            int count = StreamSupport.stream(stockDetailList == null ? new ArrayList<StockDetail>() : stockDetailList)
                    .mapToInt(StockDetail::getStockNum)
                    .sum();

            // With count 7, a contain number of 6 opens the row and 8 is refused. Serial goods
            // skip the contain check because their quantity comes from serials.
            if (count == 0) {
                showAndSpeak(getStringRes(R.string.tips_no_goods_in_position));
            } else if (stockSpecInfo.getSnType() != 1 && stockSpecInfo.getContainNum() > count) {
                showAndSpeak(getStringRes(R.string.tips_stock_not_enough));
            } else {
                JournalLogger.logMessage(TAG + "列表添加新货品\t" + "货品条码：" + barcode + "\t" + "货位：" + mCurrentPosition.getPositionNo());
                TransferGoodsInfo newInfo = new TransferGoodsInfo();
                ObjectConverter.copyProperties(stockSpecInfo, newInfo);
                newInfo.setStockNum(count);
                newInfo.setNum(stockSpecInfo.getContainNum());
                newInfo.setPositionNo(mCurrentPosition.getPositionNo());
                newInfo.setPositionId(mCurrentPosition.getRecId());

                // Serial goods keep the spec's own barcode on the row; other goods keep the
                // barcode that was scanned.
                if (stockSpecInfo.getSnType() == 1) {
                    newInfo.setBarcode(stockSpecInfo.getBarcode());
                } else {
                    newInfo.setBarcode(barcode);
                }

                // At most the first three entries of the converted detail list are kept on the
                // row.
                List<StockDetail> details = ObjectConverter.convertList(stockSpecInfo.getDetails(), detail -> new StockDetail());
                newInfo.getDetails().clear();
                if (details.size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        newInfo.getDetails().add(details.get(i));
                    }
                } else {
                    newInfo.getDetails().addAll(details);
                }
                // The row is added to the list before the serial handling, because showSnDialog
                // and addSnGoods find it by index.
                mGoodsList.add(newInfo);
                tvTagInfo.setVisibility(View.GONE);

                // A serial row starts at zero. Without a serial in the result the dialog opens;
                // with one, the serial is checked on the server and counted if accepted.
                if (stockSpecInfo.getSnType() == 1) {
                    if (TextUtils.isEmpty(stockSpecInfo.getSnNo())) {
                        newInfo.setNum(0);
                        showSnDialog(mGoodsList.indexOf(newInfo));
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_sn_not_null));
                    } else {
                        newInfo.setNum(0);
                        addSnGoods(stockSpecInfo, mGoodsList.indexOf(newInfo));
                    }
                }
                refreshList(newInfo);
            }
        } else {
            // An existing serial row gains quantity only through serials; a plain row steps by the
            // result's contain number, capped by checkGoodsNum.
            if (info.getSnType() == 1) {
                if (TextUtils.isEmpty(stockSpecInfo.getSnNo())) {
                    showSnDialog(mGoodsList.indexOf(info));
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_sn_not_null));
                } else {
                    addSnGoods(stockSpecInfo, mGoodsList.indexOf(info));
                }
                refreshList(info);
            } else {
                info.setContainNum(stockSpecInfo.getContainNum());
                checkGoodsNum(info);
            }
        }
    }

    /**
     * The same spec at two positions makes two separate rows.
     */
    private boolean matchesSpecPosition(StockSpecInfo stockSpecInfo, TransferGoodsInfo it) {
        return stockSpecInfo.getSpecId() == it.getSpecId() && mCurrentPosition.getRecId() == it.getPositionId();
    }

    private boolean isCurrentPositionDetail(StockDetail it) {
        return mCurrentPosition.getRecId() == it.getPositionId();
    }

    /**
     * 比对规格，添加商品
     *
     * @param info
     * @param containNum
     * @param goodsNo
     */
    private void addGoods(SmartGoodsInfo info, int containNum, String goodsNo) {
        // Without positions, rows are keyed by spec alone, so scans of different barcodes for one
        // spec add to the same row.
        int specId = info.getSpecId();
        //查找规格是否已存在
        TransferGoodsInfo it = StreamSupport.stream(mGoodsList)
                .filter(goods -> goods.getSpecId() == specId)
                .findAny().orElse(null);
        if (it != null) {
            if (info.getSnType() == 1 ) {
                if (TextUtils.isEmpty(info.getSnNo())) {
                    showSnDialog(mGoodsList.indexOf(it));
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_sn_not_null));
                } else {
                    addSnGoods(info, mGoodsList.indexOf(it));
                }
                refreshList(it);
            } else {
                // Example: num 5, step 3 and stock by kind 7 give 8 > 7, so the scan is refused
                // and the row stays at 5.
                if (it.getNum() + containNum > (mIsDefect ? it.getStockNumForDefect() : it.getStockNum())) {
                    showAndSpeak(getStringRes(R.string.tips_stock_not_enough));
                } else {
                    it.setNum(it.getNum() + containNum);
                    refreshList(it);
                }
            }
        } else {
            // Only non-serial goods are capped on creation. A serial row starts at 0 and counts
            // serials as they are accepted.
            if (info.getSnType() != 1 && containNum > (mIsDefect ? info.getStockNumForDefect() : info.getStockNum())) {
                showAndSpeak(getStringRes(R.string.tips_stock_not_enough));
                return;
            }
            TransferGoodsInfo newInfo = new TransferGoodsInfo();
            ObjectConverter.copyProperties(info, newInfo);
            newInfo.setNum(info.getSnType() == 1 ? 0 : containNum);
            // As in solveGoodsInfo, the row keeps at most three of the converted details.
            List<StockDetail> details = ObjectConverter.convertList(info.getDetails(), detail -> new StockDetail());
            newInfo.getDetails().clear();
            if (details.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    newInfo.getDetails().add(details.get(i));
                }
            } else {
                newInfo.getDetails().addAll(details);
            }
            JournalLogger.logMessage(TAG + "列表添加新货品\t" + "条码：" + info.getBarcode() + "数量：" + containNum);
            mGoodsList.add(newInfo);
            tvTagInfo.setVisibility(View.GONE);
            refreshList(newInfo);
            if (info.getSnType() == 1) {
                if (TextUtils.isEmpty(info.getSnNo())) {
                    showSnDialog(mGoodsList.indexOf(newInfo));
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_sn_not_null));
                } else {
                    addSnGoods(info, mGoodsList.indexOf(newInfo));
                }
            }
        }
    }

    /**
     * The step is stored in the row's contain number beforehand. The cap is the row's stockNum,
     * which in position mode is the position stock set when the row was created. Example: num 4,
     * step 2 and stock 5 give 6 > 5, so the step is refused.
     */
    private void checkGoodsNum(TransferGoodsInfo info) {
        if (info.getNum() + info.getContainNum() > info.getStockNum()) {
            showAndSpeak(getStringRes(R.string.tips_stock_not_enough));
        } else {
            info.setNum(info.getNum() + info.getContainNum());
            refreshList(info);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the totals and, for a non-null row, scrolls to it; passing null only updates the
     * totals.
     */
    public void refreshList(GoodsInfo info) {
        setNumInfo();
        if (info != null) {
            scrollToGoods(info);
        }
    }

    /**
     * Finds the row in the adapter data by equality, marks it checked, scrolls to it and redraws
     * the list.
     */
    private void scrollToGoods(GoodsInfo info) {
        System.out.println("dev==>滚动到" + info.getGoodsName());
        int goodsIndex = mAdapter.getData().indexOf(info);
        lvGoods.setItemChecked(goodsIndex, true);
        lvGoods.smoothScrollToPosition(goodsIndex);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The null checks let this run before the views are bound. Example: rows of 3, 0 and 5 show a
     * goods count of 3 and a total quantity of 8.
     */
    private void setNumInfo() {
        if (tvGoodsCount != null && tvNumCount != null) {
            tvGoodsCount.setText(String.format(getStringRes(R.string.goods_count), mGoodsList.size()));
            int numCount = 0;
            for (int i = 0; i < mGoodsList.size(); i++) {
                numCount += mGoodsList.get(i).getNum();
            }
            tvNumCount.setText(String.format(getStringRes(R.string.stock_in_total_goods), numCount));
        }
    }

    /**
     * Position mode caps an edited quantity at the row's position stock; otherwise the cap follows
     * the stock kind. An over-cap value is clamped to the cap and the list is redrawn so the row
     * shows it; a valid value only updates the totals.
     */
    private void onNumModified(int position, String value) {
        int num = NumberUtils2.parseInt(value);
        int stockNum;
        if (mScanPosition) {
            stockNum = mGoodsList.get(position).getStockNum();
        } else {
            if (mIsDefect) {
                stockNum = mGoodsList.get(position).getStockNumForDefect();
            } else {
                stockNum = mGoodsList.get(position).getStockNum();
            }
        }
        if (num > stockNum) {
            showAndSpeak(getStringRes(R.string.tips_stock_not_enough));
            mGoodsList.get(position).setNum(stockNum);
            mAdapter.notifyDataSetChanged();
            setNumInfo();
        } else {
            mGoodsList.get(position).setNum(num);
            setNumInfo();
        }
    }

    /**
     * Returns to the position phase; rows already added keep their own position ids.
     */
    @Click(R.id.tv_clear_cancel)
    public void onClickPositionCancel() {
        mScanType = SCAN_TYPE_POSITION;
        mCurrentPosition = null;
        tvCurrentPosition.setText(getStringRes(R.string.main_no_position));
    }

    /**
     * Adds items 1 to 4 and the ensure menu. Item 3 (back to normal stock) starts hidden because
     * the screen opens in normal mode, and the menu is kept so the two kind items can be swapped.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.action_set)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.title_allocation_defect_quick_add)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, getStringRes(R.string.title_allocation_quick_add)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 4, Menu.NONE, getStringRes(R.string.dialog_manual_input)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.findItem(3).setVisible(false);

        inflater.inflate(R.menu.menu_ensure, menu);
    }

    /**
     * Switching stock kind is allowed only while the list is empty, since each row's caps were
     * taken for the kind in force when it was added.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 18 matches onGoodsShowSet, which applies the new display settings.
                GoodsShowSettingActivity_.intent(this).showBrand(true).useAssistUnit(true).showRecommendPosition(true).startForResult(18);
                break;
            case R.id.action_ensure:
                submitOrder();
                break;
            case 2:
                if (mGoodsList.size() > 0) {
                    showAndSpeak("存在未完成货品，不可切换");
                    return false;
                }
                setTitle(getStringRes(R.string.title_allocation_add_goods) + getStringRes(R.string.detail_defect));
                mIsDefect = true;
                menu.findItem(3).setVisible(true);
                menu.findItem(2).setVisible(false);
                if (mAdapter != null) {
                    mAdapter.setDefect(mIsDefect);
                }
                break;
            case 3:
                if (mGoodsList.size() > 0) {
                    showAndSpeak("存在未完成货品，不可切换");
                    return false;
                }
                setTitle(getStringRes(R.string.title_allocation_add_goods));
                mIsDefect = false;
                menu.findItem(2).setVisible(true);
                menu.findItem(3).setVisible(false);
                if (mAdapter != null) {
                    mAdapter.setDefect(mIsDefect);
                }
                break;
            case 4:
                showInputDialog();
        }
        return false;
    }

    /**
     * Manual barcode entry; a confirmed entry is handled in handleInputDialogResult.
     */
    private void showInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(R.string.dialog_manual_input)
                , ResourceUtils.getString2(R.string.input_option_barcode)
                , ResourceUtils.getString2(R.string.dialog_action_confirm)
                , ResourceUtils.getString2(R.string.dialog_action_cancel)
                , true, true).done(bundle -> handleInputDialogResult(bundle));
    }

    /**
     * A cancelled dialog or empty text is ignored. Confirmed text is fed to onScanBarcode 500 ms
     * later on the main looper, so it passes the same dialog checks as a hardware scan.
     */
    private void handleInputDialogResult(Bundle bundle) {
        boolean ensure = bundle.getBoolean("ensure");

        if (ensure) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(text), 500);
            }
        }
    }

    private void rescanBarcode(String barcode) {
        onScanBarcode(barcode);
    }

    /**
     * With rows present, back is consumed and a confirm dialog showing the row count appears; with
     * none, the default back handling goes on.
     */
    @Override
    public boolean onBackPressed() {
        if (mGoodsList.size() != 0) {
            alert((builder) -> showExitConfirmDialog(builder));
            return true;
        }
        return false;
    }

    private AlertDialog showExitConfirmDialog(AlertDialog.Builder builder) {
        return builder
                .setMessage(String.format(getStringRes(R.string.message_exit_delete_confirm), mGoodsList.size()))
                .setPositiveButton(getStringRes(R.string.dialog_action_confirm), (di, i) -> closeContainer(di, i))
                .setNegativeButton(getStringRes(R.string.dialog_action_cancel), null)
                .show();

    }

    /**
     * Leaves the screen, discarding the rows, if the fragment is still in a container.
     */
    private void closeContainer(DialogInterface di, int i) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    /**
     * A long press asks for confirmation before the row at that position is removed.
     */
    @ItemLongClick(R.id.lv_goods)
    public void onItemLongClick(int position) {
        alert((builder) -> showDeleteConfirmDialog(position, builder));
    }

    private AlertDialog showDeleteConfirmDialog(int position, AlertDialog.Builder builder) {
        return builder
                .setMessage(getStringRes(R.string.message_delete_confirm))
                .setPositiveButton(getStringRes(R.string.dialog_action_confirm), (di, which) -> confirmDeleteGoods(position, di, which))
                .setNegativeButton(getStringRes(R.string.dialog_action_cancel), null)
                .show();
    }

    private void confirmDeleteGoods(int position, DialogInterface di, int which) {
        deleteGoods(position);
    }

    /**
     * The row's serials are removed from checkList first so they can be bound to another row, then
     * the row is removed, unchecked and the totals recomputed.
     */
    private void deleteGoods(int position) {
        JournalLogger.logMessage(TAG + "长按删除货品：" + mGoodsList.get(position).getBarcode());
        if (mGoodsList.get(position).getSnList().size() > 0) {
            for (String item : mGoodsList.get(position).getSnList()) {
                checkList.remove(item);
            }
        }
        mGoodsList.remove(position);
        lvGoods.setItemChecked(position, false);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    /**
     * Refuses while a dialog is shown, while a request is pending, or when the list is empty.
     * Example: 3 rows with one at zero ask for confirmation first; 3 rows all at zero are refused
     * outright.
     */
    private void submitOrder() {
        if (isDialogShown()) {
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.request_has_unfinished));
            return;
        }
        if (mGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.empty_goods));
            return;
        }
        int zeroCount = 0;
        for (TransferGoodsInfo item : mGoodsList) {
            if (item.getNum() == 0) {
                zeroCount++;
            }
        }
        if (zeroCount == mGoodsList.size()) {
            showAndSpeak(getStringRes(R.string.all_goods_num_zero));
            return;
        }
        if (zeroCount > 0) {
            alert(getString(R.string.exist_zero_quality_goods), true, (ensure) -> onAlertConfirmed(ensure));
        } else {
            addRemarkAndSubmit();
        }
    }

    private void onAlertConfirmed(Boolean ensure) {
        if (ensure) {
            addRemarkAndSubmit();
        }
    }

    private void addRemarkAndSubmit() {
        showDialog((builder -> showRemarkDialog(builder)));
    }

    /**
     * 显示弹框
     * @param transformer
     */
    protected Promise<AlertDialog, Object, Double> showDialog(Transformer<AlertDialog.Builder, AlertDialog> transformer) {
      // Returns null, opening nothing, when the submit dialog is already up.
      if (submitDialog != null) {
        return null;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      // The transformer builds and shows the dialog; it is stored so scans and further dialogs are
      // blocked until it is dismissed.
      submitDialog = transformer.apply(builder);

      // The promise resolves on dismiss, whichever way the dialog is closed.
      Deferred deferred = new DeferredObject<AlertDialog, Object, Double>();
      submitDialog.setOnDismissListener((di) -> onSubmitDialogDismissed(deferred, di));
      return deferred.promise();
    }
    /**
     * Resolves with the closing dialog and then clears the field, which re-enables scanning and
     * submitting.
     */
    private void onSubmitDialogDismissed(Deferred deferred, DialogInterface di) {
      deferred.resolve((AlertDialog) submitDialog);
      submitDialog = null;
    }
    /**
     * Inflates a view with two submit buttons, one per kind, and shows the dialog here so
     * showDialog can attach its dismiss listener to the returned instance.
     */
    private AlertDialog showRemarkDialog(AlertDialog.Builder builder) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.dialog_scan_in_ensure, null);
        AlertDialog dialog = builder.create();
        dialog.setView(view);
        Button btnNormal = (Button) view.findViewById(R.id.btn_submit_order_normal);
        Button btnDefect = (Button) view.findViewById(R.id.btn_submit_order_defect);
        btnNormal.setOnClickListener((View v) -> onSubmitNormalClick(dialog, v));
        btnDefect.setOnClickListener((View v) -> onSubmitDefectClick(dialog, v));
        dialog.show();
        return dialog;
    }

    /**
     * Submits with the button's kind, then dismisses, which clears submitDialog.
     */
    private void onSubmitNormalClick(AlertDialog dialog, View v) {
        submitTransfer(false);
        dialog.dismiss();
    }

    private void onSubmitDefectClick(AlertDialog dialog, View v) {
        submitTransfer(true);
        dialog.dismiss();
    }

    /**
     * The button choice only picks type 2 (defect) or 1; each item's defect flag is the screen's
     * current kind. Zero-quantity rows are left out. For a type 2 serial row whose quantity is
     * below its serial count, the submit stops with a toast before any request is made. Each
     * serial row adds an entry keyed by a map of its spec, kind, batch, position and expiry.
     */
    private void submitTransfer(boolean isDefect) {
        List<HashMap<String, Object>> itemParamList = new ArrayList<>();

        Map<Object, List<String>> stockSnArrayMap = new HashMap<>();

        for (int i = 0; i < mGoodsList.size(); i++) {
            TransferGoodsInfo info = mGoodsList.get(i);
            if (info.getNum() != 0) {
                HashMap<String, Object> item = new HashMap<>();
                item.put("spec_id", info.getSpecId());
                item.put("defect", mIsDefect);
                item.put("num", info.getNum());
                item.put("from_position_id", info.getPositionId());

                itemParamList.add(item);

                if (info.getSnList().size() > 0) {
                    if (info.getSnType() == 2 && info.getNum() < info.getSnList().size()) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_scan_no_match));
                        return;
                    } else {
                        HashMap stockSn = new HashMap<>();
                        stockSn.put("spec_id", info.getSpecId());
                        stockSn.put("defect", mIsDefect);
                        stockSn.put("batch_id", info.getBatchId());
                        stockSn.put("position_id", info.getPositionId());
                        // A "0000-00-00" expiry date is sent as an empty string.
                        stockSn.put("expire_date", "0000-00-00".equals(info.getExpireDate()) ? "" : info.getExpireDate());
                        stockSnArrayMap.put(stockSn, info.getSnList());
                    }
                }
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("from_warehouse_id", mFromWarehouseId);
        params.put("to_warehouse_id", mToWarehouseId);
        // The setting is read again here to choose mode 6 for position mode and 5 otherwise.
        if (mApp.getBoolean("allocation_scan_position", false)) {
            params.put("mode", 6);
        } else {
            params.put("mode", 5);
        }

        params.put("remark", mOrderRemark);
        params.put("is_pda_quick_stockout", true);

        int type = isDefect ? 2 : 1;
        LoadingDialog.setLoading( true);
        api()
                .stock()
                .quickTransfer(params, itemParamList, type, mRequestId, stockSnArrayMap)
                .done(o -> onTransferSubmitted(isDefect, o));
    }

    /**
     * The returned value is not used. Records operation code "745" for a defect submit or "744"
     * otherwise, then leaves the screen.
     */
    private void onTransferSubmitted(boolean isDefect, Integer result) {
        LoadingDialog.setLoading( false);
        showAndSpeak(getStringRes(R.string.transfer_submit_success));
        DCDBHelper.getInstants(getContext(), mApp).addOp(isDefect ? "745" : "744");
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    /**
     * Before the dialog opens, the row's contain number is set to its stock. The dialog gets the
     * screen-wide serial list and the row's own serial list; its result is applied in
     * applySnListResult.
     */
    public void showSnDialog(int position) {
        TransferGoodsInfo info = mAdapter.getData().get(position);
        StockinOrder mOrder = new StockinOrder();
        mOrder.setWarehouseId(mFromWarehouseId);
        info.setContainNum(info.getStockNum());
        new SnCodeDialog().show(info, mOrder, checkList, mAdapter.getData().get(position).getSnList(), "allocation")
                .done(bundle -> applySnListResult(info, bundle));
    }

    /**
     * A null bundle changes nothing. Otherwise the screen-wide list and the row's list are
     * replaced by the parsed JSON arrays, or cleared when empty, and the row quantity becomes its
     * serial count: 3 serials give num 3.
     */
    private void applySnListResult(TransferGoodsInfo info, Bundle bundle) {
        if (bundle != null) {
            String checkString = bundle.getString("all_sn_list", "");
            String snListString = bundle.getString("goods_sn_list", "");
            if (StringUtils.isNotEmpty(checkString)) {
                checkList = JSON.parseArray(checkString, String.class);
            } else {
                checkList.clear();
            }

            if (StringUtils.isNotEmpty(snListString)) {
                info.setSnList(JSON.parseArray(snListString, String.class));
            } else {
                info.getSnList().clear();
            }
            info.setNum(info.getSnList().size());
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 序列号添加  商品
     * @param transferGoodsInfo
     * @param position
     */
    private void addSnGoods(SmartGoodsInfo transferGoodsInfo, int position) {
        // The row is fetched from adapter data by the index the caller found in mGoodsList.
        TransferGoodsInfo transferGoodsInfoAdapter = mAdapter.getData().get(position);
        // A serial already bound anywhere on the screen is rejected before any server check.
        if (checkList != null && checkList.contains(transferGoodsInfo.getSnNo())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_bind_sn_is_bound));
            return;
        }
        StockinOrder mOrder = new StockinOrder();
        mOrder.setWarehouseId(mFromWarehouseId);
        transferGoodsInfoAdapter.setContainNum(transferGoodsInfoAdapter.getStockNum());

        // The source order id and type come from the freshly built order, which has only its
        // warehouse set.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sn", transferGoodsInfo.getSnNo());
        paramMap.put("spec_id", transferGoodsInfoAdapter.getSpecId());
        paramMap.put("warehouse_id", mOrder.getWarehouseId());
        paramMap.put("src_order_id", mOrder.getSrcOrderId());
        paramMap.put("src_order_type", mOrder.getSrcOrderType());
        api().stock()
                .checkSn(paramMap)
                .done(uploadId -> onSnAdded(transferGoodsInfoAdapter, transferGoodsInfo, uploadId));
    }

    /**
     * Stops once the row's serial count reaches its stock. Serials are accepted for result code
     * 20, or for -1 on rows with serial type 2; any other code is reported as a failed check. An
     * accepted serial is added to the row and to checkList, and the row's quantity becomes its
     * serial count.
     */
    private void onSnAdded(TransferGoodsInfo transferGoodsInfo, SmartGoodsInfo goodsInfo, Integer uploadId) {
        if (transferGoodsInfo.getSnList().size() == transferGoodsInfo.getStockNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_bind_no_number));
            return;
        }

        if (uploadId == 20 || ((transferGoodsInfo.getSnType() == 2) && (uploadId == -1))) {
            transferGoodsInfo.getSnList().add(goodsInfo.getSnNo());
            if (checkList != null) {
                checkList.add(goodsInfo.getSnNo());
            }
            transferGoodsInfo.setNum(transferGoodsInfo.getSnList().size());
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_bind_sn_check_failed));
        }
    }
}
