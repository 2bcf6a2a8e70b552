/*
 * Runs an electronic picking screen for one pick list: it orders and annotates the rows, then
 * marks each row picked from barcode scans or marks it short from a long-press dialog confirmed by
 * a position scan. Each row that is picked or marked short is sent to the server at once and is
 * also kept in a pending progress list until the server confirms it. In voice mode,
 * mCurrentGoodsIndex enforces a strict order: only the current row may be scanned or marked, and
 * every finished row moves the cursor to the next unpicked row and announces it. Submitting marks
 * the remaining rows as fully picked and resends any progress records that are still pending. It
 * then offers a print step that receives the rows picked short.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick_new;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ShowPickOrderInfoActivity_;
import com.telvodor.erp3.utils.GoodsMixedIdUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.utils.UniqueNoSet;

import java.lang.reflect.Field;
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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@EFragment(R.layout.fragment_electronic_picking)
public class ElectricPickingListFragment extends BaseGoodsFragment {
    /**
     * Chooser shown when a server barcode lookup returns several goods that all belong to this
     * pick list; it is only used outside voice mode.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    @ViewById(R.id.lv_elec_sorting)
    ListView lvElecSorting;
    @ViewById(R.id.tv_separate_pick_sort)
    TextView tvSeparatePickSort;

    @App
    Erp3Application mApp;

    ElecSortingAdapter mAdapter;
    SoundPlayer mSounds;

    @FragmentArg
    SalesPickData mSalesPickOrder;

    @FragmentArg
    String mCartNo;

    List<SalesPickGoodsData> mGoodsList;

    /**
     * Progress records sent per row but not yet confirmed by the server; a successful send removes
     * its record, and submitGoodsList resends whatever remains through markPickListPicked.
     */
    List<StockoutPickProgress> mLostProgressList = new ArrayList<>();

    private short mWarehouseId;

    /**
     * When true, picking follows mCurrentGoodsIndex strictly and each step is announced by voice.
     */
    private boolean mSortSpeak = false;  //是否语音播报
    /**
     * Cursor into mGoodsList; getNextGoods advances it only in voice mode, while handleGoods sets
     * it directly outside voice mode so changeGoodsList splits the right row.
     */
    private int mCurrentGoodsIndex = 0; //当前商品位置

    /**
     * Non-null exactly while the mark-lack dialog is open; onScanBarcode treats a scan during that
     * time as a position check, and the dismiss listener resets it to null.
     */
    private Dialog mMarkLackDialog;
    /**
     * Quantity text for the row being marked, seeded with its current picked count and updated by
     * the dialog's text watcher; handleGoods parses it.
     */
    private String mLackNum;

    /**
     * Aisle of the last announced row, so that consecutive rows in the same aisle are announced
     * without the aisle prefix.
     */
    private String mPrevAisleNo = "";
    /**
     * Request id attached to the next progress record; submitCurrentGoods replaces it after each
     * use, so no two records share an id.
     */
    private String mRequestId;

    // 扫描结果唯一对应一个商品的条码
    private Set<String> mOneToOneBarcodeMap = new HashSet<>();


    /**
     * Reads the display and voice settings, sorts out the goods rows, binds the adapter, announces
     * the first row in voice mode, and opens the exception-order screen if the pick data carries
     * exception orders.
     */
    @AfterViews
    void onInitUI() {
        // 读取语音播报设置
        mSortSpeak = mApp.getBoolean("pick_electrict_sort_speak", false);
        mWarehouseId = mApp.getWarehouseId();
        DCDBHelper.getInstants(getContext(), mApp).addOp("504");
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.pick_f_electronic_title));

        // Must run before setAisleFlags and the adapter, because it assigns the stock sums, the
        // trailing sort key for rows without a position, and the picked status for rows that need
        // no picking.
        mGoodsList = setPositionSortNo(mSalesPickOrder.getPickGoodsDataList());
        mSounds = SoundPlayer.getInstance(getActivity());

        setAisleFlags();

        // 设置展示的商品信息
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        mAdapter = new ElecSortingAdapter(getContext(), mGoodsList, mGoodsShowMask, screenWidth, true);
        mAdapter.setShowStockNumAndBasicUnit(
                mApp.getBoolean("show_stock_num", false),
                mApp.getBoolean("show_basic_unit", false));

        lvElecSorting.setAdapter(mAdapter);
        mAdapter.setShowPositionAndGoodsInfo(
                mApp.getBoolean("showPosition", true),
                mApp.getBoolean("showGoodsInfo", true));

        tvSeparatePickSort.setText(mSalesPickOrder.getTitle());

        mRequestId = UUID.randomUUID().toString();

        // The cursor is still 0 here, so voice mode starts by announcing the first row of the
        // list.
        if (mSortSpeak && mCurrentGoodsIndex < mGoodsList.size()) {
            // 获取第一个要分拣的商品(未分拣)
            playPickVoice(mGoodsList.get(mCurrentGoodsIndex));
        }

        if (mSalesPickOrder.getExceptionOrderList() != null && mSalesPickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getStringRes(R.string.pick_f_exist_unusual_order));
            PickExceptionOrderDialogActivity_.intentBuilder(this)
                    .pickData(mSalesPickOrder)
                    .startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    /**
     * Builds the spoken prompt for a row from its position and quantity. When the row is in the
     * same aisle as the previously announced row, the aisle prefix is dropped and the digits are
     * spaced out. For example, aisle A01, position A01-02-3 and 5 pieces become "023", then "0 2 3
     * , 5" plus the unit name.
     */
    private void playPickVoice(SalesPickGoodsData goods) {
        String positionNo = goods.getPositionData().getPositionNo();
        int num = goods.getNum();
        String aisleNo = goods.getPositionData().getAisleNo();

        // With no aisle, the whole position is spoken without dashes, and mPrevAisleNo keeps its
        // old value.
        if (TextUtils.isEmpty(aisleNo)) {
            speakInfo(goods, StringUtils.remove(positionNo, '-') + " , " + num + goods.getUnitName());
            return;
        }

        if (aisleNo.equalsIgnoreCase(mPrevAisleNo)) {
            String removePrefix = positionNo;
            // The prefix is stripped only when the position really starts with the aisle and is
            // longer than it; otherwise the full position is used.
            if (aisleNo.length() < positionNo.length() && positionNo.startsWith(aisleNo))
                removePrefix = StringUtils.substring(positionNo, aisleNo.length());

            String info = StringUtils.remove(removePrefix, '-');
            // A leading digit means the rest is a number, so each character is separated by a
            // space to make the speech engine read it digit by digit.
            if (Character.isDigit(info.charAt(0))) {
                char[] origin = info.toCharArray();
                // n characters with n-1 separating spaces need 2n-1 slots, so "023" (n=3) fills 5
                // slots as "0 2 3".
                char[] newT = new char[(info.length() << 1) - 1];

                for (int i = 0, j = 0; i < origin.length; i++) {
                    newT[j++] = origin[i];

                    if (i != origin.length - 1)
                        newT[j++] = ' ';
                }

                info = new String(newT);
            }

            String finalUtterance = info + " , " + num + goods.getUnitName();
            // The short tone marks a same-aisle step, and the speech is posted 550 ms later so
            // that it follows the tone.
            mSounds.play(SoundPlayer.SOUND_NORMAL);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    speakInfo(goods, finalUtterance);
                }
            }, 550);
        } else {
            // A new aisle is remembered here, so the next row in this aisle gets the shortened
            // prompt.
            mPrevAisleNo = aisleNo;
            speakInfo(goods, StringUtils.remove(positionNo, '-') + " , " + num + goods.getUnitName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // 商品信息显示设置
        MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.goods_f_goods_display));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // 查看拣货信息
        MenuItem orderInfoItem = menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.pick_f_pick_order_info));
        orderInfoItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Item 1 opens the display settings, and item 4 opens pick-order info for the current and
     * previous rows; the submit action only opens the confirmation flow and returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // 提交按钮
                showSubmitDialog();
                return false;
            case 1:
                // 商品信息显示设置
                GoodsShowSettingActivity_.intent(this)
                        .showPositionAndGoodsInfo(true) // 是否显示位置和商品信息复选框
                        .showBasicUnit(true)                 // 基本单位是否选中
                        .showStockNum(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 4:// 查看拣货信息
                // Once every row is done the cursor is past the end, so there is no current row to
                // show.
                if (mCurrentGoodsIndex >= mGoodsList.size()) {
                    return false;
                }
                // The previous row's mixed id, or 0 when the cursor is on the first row.
                long pGoodsId = mCurrentGoodsIndex > 0 ? mGoodsList.get(mCurrentGoodsIndex - 1).getMixedId() : 0;
                ShowPickOrderInfoActivity_.intentBuilder(this)
                        .withPickId(mSalesPickOrder.getPickId())
                        .withCurrentGoodsId(mGoodsList.get(mCurrentGoodsIndex).getMixedId())
                        .withPreviousGoodsId(pGoodsId).startForResult(0);
                return true;
        }
        return false;
    }

    /**
     * Re-reads the same display settings that onInitUI applied and pushes them into the adapter
     * after the settings screen returns.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setShowStockNumAndBasicUnit(
                    mApp.getBoolean("show_stock_num", false),
                    mApp.getBoolean("show_basic_unit", false));
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowPositionAndGoodsInfo(
                    mApp.getBoolean("showPosition", true),
                    mApp.getBoolean("showGoodsInfo", true));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 条码扫描处理
     *
     * @param barcode
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while another dialog is up or a network request is in flight, so that
        // one scan cannot trigger overlapping actions.
        if (isDialogShown())
            return;

        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }

        // While the mark-lack dialog is open, the scan must equal the selected row's position
        // number (compared ignoring case). A match records the entered quantity as a short pick on
        // the position-scan path.
        if (mMarkLackDialog != null) {
            // 如果标记缺货dialog正在显示，校验货位后关闭对话框
            if (!barcode.equalsIgnoreCase(mGoodsList.get(mSelectedGoodsPosition).getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.position_f_positon_error));
                return;
            }

            handleGoods(mSelectedGoodsPosition, (byte) -1, null, false);
            mSelectedGoodsPosition = -1;
            mMarkLackDialog.dismiss();
            return;
        }

        // 与分拣列表匹配
        List<SalesPickGoodsData> resultSalesPickGoods = StreamSupport.stream(mGoodsList)
                .filter(salesPickGoodsData ->
                        salesPickGoodsData.getBarcode().equalsIgnoreCase(barcode) && mOneToOneBarcodeMap.contains(barcode))
                .collect(Collectors.toList());

        if (resultSalesPickGoods == null || resultSalesPickGoods.size() == 0) {
            // 与分拣列表匹配条码对应商品平台ID
            selectGoods(barcode);
        } else {

            // The same product can appear on several rows, for example after a short pick splits a
            // row, so any row still unpicked is taken; if none is unpicked, the scanner is told
            // there is nothing left to pick.
            if (resultSalesPickGoods.size() > 1) {
                SalesPickGoodsData resultGoods = StreamSupport.stream(resultSalesPickGoods)
                        .filter(salesPickGoodsData -> salesPickGoodsData.getPickStatus() == 0)
                        .findAny().orElse(null);
                if (resultGoods == null) {
                    showAndSpeak(getStringRes(R.string.pick_f_cur_goods_pick_empty));
                    return;
                }
                completeAndRefreshList(resultGoods);
            } else {
                if (resultSalesPickGoods.get(0).getPickStatus() != 0) {
                    showAndSpeak(getStringRes(R.string.pick_f_cur_goods_pick_empty));
                    return;
                }
                completeAndRefreshList(resultSalesPickGoods.get(0));
            }
        }
    }

    /**
     * Looks the barcode up on the server and resolves the result to a single product. Voice mode
     * requires that product to be the current row. Otherwise products not on the list are dropped,
     * and a chooser opens when more than one remains. An empty result ends the call without any
     * message.
     */
    private void selectGoods(String barcode) {
        showNetworkRequestDialog(true);
        api().stock().smartScanInEx(mWarehouseId, barcode, 4)
                .done(result -> {
                    showNetworkRequestDialog(false);
                    if (result == null || result.size() == 0)
                        return;

                    if (result.size() > 1) {

                        if (mSortSpeak) {
                            if (mCurrentGoodsIndex >= mGoodsList.size()) {
                                showAndSpeak(getStringRes(R.string.pick_f_pick_completed));
                                return;
                            }

                            // Compares against the current row's mixed id, built from the spec id,
                            // or from the target id when the spec id is 0.
                            SmartGoodsInfoEx resultGoods = StreamSupport.stream(result)
                                    .filter(goods -> mGoodsList.get(mCurrentGoodsIndex).getMixedId() ==
                                            GoodsMixedIdUtils
                                                    .toMixedId(goods.getType(), (goods.getSpecId() == 0 ? goods.getTargetId() : goods.getSpecId()), false))
                                    .findFirst().orElse(null);

                            if (resultGoods == null) {
                                showAndSpeak(getStringRes(R.string.scan_f_scan_cur_goods));
                                return;
                            }
                            handleScanGoods(resultGoods);
                        } else {
                            // 与分拣列表匹配
                            for (int i = result.size() - 1; i >= 0; i--) {
                                long salesPickGoodsId = GoodsMixedIdUtils.toMixedId(result.get(i).getType(), result.get(i).getTargetId(), false);
                                long count = StreamSupport.stream(mGoodsList)
                                        .filter(salesPickGoodsData -> salesPickGoodsData.getMixedId() == salesPickGoodsId)
                                        .count();
                                // 与分拣列表不匹配
                                if (count == 0) result.remove(i);
                            }

                            if (result.size() == 0) {
                                // 所有扫描到的商品均与分拣列表不匹配
                                showAndSpeak(getStringRes(R.string.pick_f_cur_goods_not_in_pick_order));

                            } else if (result.size() == 1) {
                                handleScanGoods(result.get(0));
                            } else {
                                // 扫描到多款商品，需要继续筛选
                                multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mApp.getBoolean("show_image", true), result, null);
                                multiProductDialog.setOnClickSuitListener((mixId, type) -> {
                                    long resultId = GoodsMixedIdUtils.toMixedId(type, mixId, false);
                                    handleScanGoods(StreamSupport.stream(result)
                                            .filter(goods -> GoodsMixedIdUtils.toMixedId(goods.getType(), goods.getTargetId(), false) == resultId)
                                            .findFirst().orElse(null));
                                });
                                multiProductDialog.show();
                            }
                        }
                    } else {
                        handleScanGoods(result.get(0));
                        if (!mOneToOneBarcodeMap.contains(barcode)) {
                            mOneToOneBarcodeMap.add(barcode);
                        }
                    }
                });
    }

    /**
     * Rejects any scan whose scan type is not 0, finds the list rows with the product's mixed id,
     * and completes an unpicked one, using the same row choice as onScanBarcode.
     */
    private void handleScanGoods(SmartGoodsInfoEx goodsInfo) {

        if (goodsInfo.getScanType() != 0) {
            showAndSpeak(getStringRes(R.string.scan_f_barcode_not_support));
            return;
        }

        long resultGoodsId = GoodsMixedIdUtils.toMixedId(goodsInfo.getType(), goodsInfo.getTargetId(), false);

        List<SalesPickGoodsData> resultSalesPickGoods = StreamSupport.stream(mGoodsList)
                .filter(salesPickGoodsData -> salesPickGoodsData.getMixedId() == resultGoodsId)
                .collect(Collectors.toList());

        if (resultSalesPickGoods == null || resultSalesPickGoods.size() == 0) {
            // 商品不在分拣单中
            showAndSpeak(getStringRes(R.string.pick_f_cur_goods_not_in_pick_order));
        } else {

            if (resultSalesPickGoods.size() > 1) {
                SalesPickGoodsData goodsData = StreamSupport.stream(resultSalesPickGoods)
                        .filter(data -> data.getPickStatus() == 0)
                        .findAny().orElse(null);

                if (goodsData == null) {
                    showAndSpeak(getStringRes(R.string.pick_f_cur_goods_pick_empty));
                    return;
                }

                completeAndRefreshList(goodsData);

            } else {
                if (resultSalesPickGoods.get(0).getPickStatus() != 0) {
                    showAndSpeak(getStringRes(R.string.pick_f_cur_goods_pick_empty));
                    return;
                }
                completeAndRefreshList(resultSalesPickGoods.get(0));
            }
        }
    }

    /**
     * List index of the row whose mark-lack dialog is open, or -1 when none is open; the scan path
     * and the no-barcode button both reset it after use.
     */
    private int mSelectedGoodsPosition = -1;

    /**
     * 	长按商品标记缺货
     *
     * @param index
     */
    @ItemLongClick(2131296964)
    public void onGoodsItemLongClick(int index) {
        if (mSortSpeak && index != mCurrentGoodsIndex) {
            return;
        }
        SalesPickGoodsData goods = mGoodsList.get(index);

        if (goods.getPickStatus() != 0) {
            showAndSpeak(getStringRes(R.string.pick_f_goods_picked_or_tag_lack));
            return;
        }
        mSelectedGoodsPosition = index;

        markLackGoodsDialog(goods);
    }

    /**
     *	拣货车信息
     *
     */
    @Click(R.id.iv_electric_picking_cart_no)
    public void getJhcInfo(){
        showAndSpeak(getString(R.string.pick_f_pick_car_no, mCartNo));
    }

    /**
     * Records the mark-lack result for a row. Status 1, the no-barcode button, uses the full
     * quantity; -1, the position scan, uses the entered text. An equal quantity marks the row
     * fully picked (1), and a smaller one marks it short (-1). An empty or non-numeric entry, or
     * one above the row quantity, is refused without changing the row.
     */
    private void handleGoods(int index, byte status, Set<String> uniqueNos, boolean showScanTips) {

        if (status == 1) {
            mLackNum = String.valueOf(mGoodsList.get(index).getNum());
        }

        if (StringUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.pick_f_please_input_picked_num));
            return;
        }

        try {
            if (Integer.parseInt(mLackNum) > mGoodsList.get(index).getNum()) {
                showAndSpeak(getStringRes(R.string.pick_f_can_not_more_than_should_pick_num));
                return;
            }

            SalesPickGoodsData markLackGoods = mGoodsList.get(index);
            markLackGoods.setPickStatus((Integer.parseInt(mLackNum) == markLackGoods.getNum()) ? 1 : -1);

            markLackGoods.setPickNum(Integer.parseInt(mLackNum));

            // Outside voice mode the cursor jumps to the marked row, because changeGoodsList works
            // on mCurrentGoodsIndex.
            if (!mSortSpeak) mCurrentGoodsIndex = index;

            // Only a position-scan lack splits the line; the no-barcode path and a full quantity
            // record the full quantity.
            if (!showScanTips && markLackGoods.getPickStatus() == -1) {
                changeGoodsList();
                // Splitting appends a row and re-sorts the list, so the marked row's index is
                // looked up again before it is submitted.
                index = mGoodsList.indexOf(markLackGoods);
                mCurrentGoodsIndex = index;
            }
            getNextGoods();
            submitCurrentGoods(index, uniqueNos, showScanTips);

            mAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(R.string.number_format_exception));
        }
    }

    /**
     * Splits the current short row. The original keeps only the picked quantity, and a copy
     * carrying the rest moves to the next position of the row's position list with zero picked and
     * status 0. For example, 5 needed and 3 picked give rows of 3 and 2. Nothing is split when no
     * further positions exist.
     */
    public void changeGoodsList() {
        SalesPickGoodsData goods = mGoodsList.get(mCurrentGoodsIndex).clone();

        if (goods.getPositionList() == null || goods.getPositionList().size() <= 0)
            return;

        mGoodsList.get(mCurrentGoodsIndex).setNum(mGoodsList.get(mCurrentGoodsIndex).getPickNum());

        goods.setNum(goods.getNum() - goods.getPickNum());

        List<PickPositionData> positionDataList = goods.getPositionList();
        goods.setPositionData(positionDataList.get(0).clone());
        // The first remaining position is taken off the copy's list, so a later split of that copy
        // moves on to the following position.
        goods.getPositionList().remove(0);
        goods.setPickNum(0);
        goods.setPickStatus(0);

        // Stock at the new position is summed over its batch details, the same way
        // setPositionSortNo does it for the initial rows.
        int stockNum = 0;
        if (goods.getPositionData().getStockDetailList() != null) {
            for (PickBatchExpireInfo goodsBatch : goods.getPositionData().getStockDetailList()) {
                stockNum += goodsBatch.getStockNum();
            }
        }

        goods.getPositionData().setStockNum(stockNum);
        mGoodsList.add(goods);
        mGoodsList.get(mCurrentGoodsIndex).setNum(mGoodsList.get(mCurrentGoodsIndex).getPickNum());
        // Re-sorting by position sort number places the new row among the others, and the aisle
        // flags are then recomputed because the neighbours have changed.
        Collections.sort(mGoodsList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));

        setAisleFlags();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置排列方式
     */
    private void setAisleFlags() {

        SalesPickGoodsData previous = mGoodsList.get(0);
        previous.setAisleFlag(0);
        SalesPickGoodsData current;
        for (int i = 1; i < mGoodsList.size(); i++) {
            current = mGoodsList.get(i);
            previous = mGoodsList.get(i - 1);
            if (current.getPositionData() == null
                    | previous.getPositionData() == null
                    | current.getPositionData().getAisleNo() == null
                    | previous.getPositionData().getAisleNo() == null) {
                current.setAisleFlag(previous.getAisleFlag());
                continue;
            }
            if (current.getPositionData().getAisleNo().equals(previous.getPositionData().getAisleNo())) {
                current.setAisleFlag(previous.getAisleFlag());
            } else {
                current.setAisleFlag(previous.getAisleFlag() == 0 ? 1 : 0);
            }
        }
    }

    /**
     * Marks a scanned row as fully picked, submits it, refreshes the list, scrolls to it and moves
     * the cursor on. In voice mode a row other than the current one is refused with a spoken
     * prompt.
     */
    private void completeAndRefreshList(SalesPickGoodsData salesPickGoodsData) {
        if (mSortSpeak && mGoodsList.indexOf(salesPickGoodsData) != mCurrentGoodsIndex) {
            ttsUtil.speak(getStringRes(R.string.scan_f_scan_cur_goods));
            return;
        }
        salesPickGoodsData.setCurrent(true);
        salesPickGoodsData.setPickStatus(1);
        salesPickGoodsData.setPickNum(salesPickGoodsData.getNum());

        StringBuffer sb = new StringBuffer();
        for (PickStockoutOrderData order : salesPickGoodsData.getStockoutList()) {
            sb.append(order.getIndex() - 1);
            sb.append(" #CC00FF");
            sb.append(":");
        }

        // The index is taken from the adapter data, which is the same list object handed to the
        // adapter in onInitUI.
        int index = mAdapter.getData().indexOf(salesPickGoodsData);

        submitCurrentGoods(index, null, false);
        mAdapter.notifyDataSetChanged();
        scrollToGoods(index);

        getNextGoods();
    }

    /**
     * 获取下一个商品
     */
    public void getNextGoods() {
        if (!mSortSpeak)
            return;

        mCurrentGoodsIndex++;

        while (mCurrentGoodsIndex < mGoodsList.size()) {
            if (mGoodsList.get(mCurrentGoodsIndex).getPickStatus() != 0) {
                mCurrentGoodsIndex++;
            } else
                break;
        }

        if (mCurrentGoodsIndex >= mGoodsList.size()) {
            ttsUtil.speak(getStringRes(R.string.pick_f_pick_completed));
        } else {
            playPickVoice(mGoodsList.get(mCurrentGoodsIndex));
        }
    }

    private void scrollToGoods(int index) {
        // Scrolls to the position one past the completed row.
        lvElecSorting.smoothScrollToPosition(index + 1);
        if (mAdapter.getData().size() < 2) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Counts rows that are neither picked (1) nor short (-1). When none remain it submits at once;
     * otherwise it asks for confirmation, showing the count.
     */
    public void showSubmitDialog() {
        int lackCount = 0;

        for (SalesPickGoodsData item : mAdapter.getData()) {
            if (item.getPickStatus() != 1 && item.getPickStatus() != -1) {
                lackCount++;
            }
        }

        if (lackCount == 0) {
            submitGoodsList();
            return;
        }

        String tip = getString(R.string.pick_f_electric_submit_query, lackCount);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.pick_f_electric_submit_query_title))
                .setMessage(tip)
                .setPositiveButton(getStringRes(R.string.confirm), (dialog1, which) -> submitGoodsList())
                .setNegativeButton(getStringRes(R.string.cancel), (dialog1, which) ->
                        dialog1.cancel()).create();
        dialog.show();
        // Reaches the dialog's private message view through reflection to show the warning in red
        // at 20sp; if those fields cannot be found, the dialog keeps its default look and only a
        // stack trace is printed.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(Color.RED);//show red message
            mMessageView.setTextSize(20f);//set text size

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    /**
     * Treats every row still at status 0 as fully picked by queueing a progress record for it. It
     * then collects the rows whose picked quantity is below their quantity, resets them to status
     * 0 and passes them on as the lack order for printing.
     */
    private void submitGoodsList() {
        for (SalesPickGoodsData data : mGoodsList) {
            if (data.getPickStatus() == 0) {
                StockoutPickProgress pickProgress = new StockoutPickProgress();
                pickProgress.setMixedId(data.getMixedId());
                pickProgress.setPositionId(data.getPositionData().getPositionId());
                pickProgress.setNum(data.getNum());
                mLostProgressList.add(pickProgress);
                // Setting the picked quantity equal to the quantity keeps these rows out of the
                // lack list built below.
                data.setPickNum(data.getNum());
            }
        }

        List<SalesPickGoodsData> list = new ArrayList<>();

        for (SalesPickGoodsData data : mGoodsList) {
            if (data.getPickNum() < data.getNum()) {
                data.setPickStatus(0);
                list.add(data);
            }
        }
        final LackGoodsOrder lackGoodsOrder = new LackGoodsOrder();
        lackGoodsOrder.setDetailList(list);

        sendPickList(lackGoodsOrder);
    }

    /**
     * Sends the whole pending progress list as the final pick commit. On failure it shows the
     * error and offers to try again, which repeats this call with the same lack order.
     */
    private void sendPickList(LackGoodsOrder lackGoodsOrder) {
        showNetworkRequestDialog(true);
        api().pick()
                .markPickListPicked(mSalesPickOrder.getPickId(), false, mLostProgressList, null)
                .done(commitStatus -> {
                    showNetworkRequestDialog(false);
                    ttsUtil.speak(getStringRes(R.string.finish));
                    showPrintDialog(lackGoodsOrder);
                }).fail(ex -> {
            String msg = String.format(getStringRes(R.string.pick_f_picked_but_save_incorrectly), ex.getMessage());
            alert(msg, getStringRes(R.string.try_again), yes -> {
                if (yes) sendPickList(lackGoodsOrder);
            });
        });
    }

    /**
     * Print type 0 ends with a completion message that closes the screen; any other type offers to
     * open the print screen with the lack order and pick type 1, or to close the screen.
     */
    private void showPrintDialog(LackGoodsOrder lackGoodsOrder) {
        if (mSalesPickOrder.getPrintType() == 0) {
            alert(builder -> builder.setMessage(getStringRes(R.string.pick_f_pick_completed))
                    .setNegativeButton(getStringRes(R.string.confirm), (dialog, which) -> {
                        FragmentContainerActivity mFragmentContainer = getContainer();
                        if (mFragmentContainer != null)
                            mFragmentContainer.popupFragment();
                    })
                    .setCancelable(false)
                    .show());
        } else {
            alert(builder -> builder.setMessage(getStringRes(R.string.pick_f_pick_finish_goto_print_tag))
                    .setPositiveButton(getStringRes(R.string.print_f_print), (dialog, which) -> {
                        SalesPrintFragment fragment = SalesPrintFragment_.builder().lackGoodsOrder(lackGoodsOrder).pickType(1)
                                .pickOrder(mSalesPickOrder).build();
                        getContainer().replaceFragment(fragment, "SalesPrintFragment", null);
                    })
                    .setNegativeButton(getStringRes(R.string.cancel), (dialog, which) -> {
                        FragmentContainerActivity mFragmentContainer = getContainer();
                        if (mFragmentContainer != null)
                            mFragmentContainer.popupFragment();
                    })
                    .show()).done(aVoid -> {
            });
        }
    }

    /**
     * The back key is always consumed. It does nothing while a dialog is showing, and otherwise
     * asks for confirmation before leaving the screen.
     */
    @Override
    public boolean onBackPressed() {
            if (isDialogShown()) {
                return true;
            }
            alert(getStringRes(R.string.confirm_exit), true, yes -> {
                if (yes) {
                    FragmentContainerActivity mFragmentContainer = getContainer();
                    if (mFragmentContainer != null)
                        mFragmentContainer.popupFragment();
                }
            });
        return true;
    }

    /**
     * Queues a progress record for the row, with the full quantity when the row is fully picked
     * and the picked quantity otherwise. It then sends that record as a single-row pick, together
     * with the scan flag and any unique numbers. The record leaves the pending list only when the
     * server accepts it.
     */
    public void submitCurrentGoods(int index, Set<String> uniqueNos, boolean showScanTips) {
        SalesPickGoodsData pickGoodsData = mGoodsList.get(index);

        StockoutPickProgress currentGoodsInfo = new StockoutPickProgress();
        currentGoodsInfo.setMixedId(pickGoodsData.getMixedId());
        currentGoodsInfo.setPositionId(pickGoodsData.getPositionData().getPositionId());
        if (pickGoodsData.getPickStatus() == 1) {
            currentGoodsInfo.setNum(pickGoodsData.getNum());
        } else {
            currentGoodsInfo.setNum(pickGoodsData.getPickNum());
        }

        currentGoodsInfo.setRequestId(mRequestId);
        mLostProgressList.add(currentGoodsInfo);
        // A fresh id is generated right after use, so each record's id is unique and a resend
        // through markPickListPicked can be told apart from a new pick.
        mRequestId = UUID.randomUUID().toString();

        Map uniqueNoMap = UniqueNoSet.toUniqueNoOrderMap(0, uniqueNos);

        api().pick().markGoodsPicked(
                mSalesPickOrder.getPickId(),
                pickGoodsData.getMixedId(),
                pickGoodsData.getPositionData().getPositionId(),
                0,
                null,
                currentGoodsInfo.getNum(),
                showScanTips,
                null, uniqueNoMap, currentGoodsInfo.getRequestId())
                .done(result -> {
                    mLostProgressList.remove(currentGoodsInfo);
                })
                .fail(ex -> {
                    // When the error message contains the "order not picking" text, the screen
                    // returns to the fetch-order fragment.
                    if (ex.getMessage() != null && ex.getMessage().indexOf(getString(R.string.order_not_picking)) != -1) {
                        FragmentContainerActivity mFragmentContainer = getContainer();
                        if (mFragmentContainer != null)
                            mFragmentContainer.popupFragment("SalesPickFetchOrderFragment", 0);
                    }
                });
    }

    /**
     * Hardware key 5 repeats the current row's prompt, and key 2 jumps the list to the first
     * unpicked row or announces that picking is finished. Any other key is left unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_2 && keyCode != KeyEvent.KEYCODE_5)
            return false;

        if (keyCode == KeyEvent.KEYCODE_5) {
            returnSpeak();
            return true;
        }

        int position = 0;
        for (SalesPickGoodsData item : mGoodsList) {
            if (item.getPickStatus() == 0)
                break;

            position++;
        }

        if (position < mGoodsList.size()) {
            lvElecSorting.setSelectionFromTop(position, 0);
        } else {
            ttsUtil.speak(getStringRes(R.string.has_finished));
        }

        return true;
    }

    /**
     * Speaks the current row's full position without dashes plus its quantity; unlike
     * playPickVoice it never shortens the position by aisle.
     */
    private void returnSpeak() {
        if (mCurrentGoodsIndex < mGoodsList.size()) {
            SalesPickGoodsData goods = mGoodsList.get(mCurrentGoodsIndex);
            String positionNo = goods.getPositionData().getPositionNo();
            String info = StringUtils.remove(positionNo, '-');
            ttsUtil.speak(info + ", " + goods.getNum() + goods.getUnitName());
        } else {
            ttsUtil.speak(getStringRes(R.string.pick_f_goods_pick_empty));
        }
    }

    /**
     * 显示标记缺货dialog
     *
     * @param dialogBuilder
     * @return
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Function<AlertDialog.Builder, AlertDialog> dialogBuilder) {

        if (mMarkLackDialog != null)
            return null;

        mMarkLackDialog = dialogBuilder.apply(new AlertDialog.Builder(getActivity()));

        final Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        mMarkLackDialog.setOnDismissListener(dialog -> {
            deferred.resolve((AlertDialog) mMarkLackDialog);
            mMarkLackDialog = null;
        });

        return deferred.promise();
    }

    /**
     * 设置货位排序号与库存数量
     *
     * @param data
     */

    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> data) {
        for (SalesPickGoodsData goods : data) {
            // 无位置的放最后
            if (goods.getPositionData().getPositionId() < 0) {
                goods.getPositionData().setSortNo("zzz");
            }
            int stockNum = 0;
            if (goods.getPositionData().getStockDetailList() != null) {
                for (PickBatchExpireInfo goodsBatch : goods.getPositionData().getStockDetailList()) {
                    stockNum += goodsBatch.getStockNum();
                }
            }
            goods.getPositionData().setStockNum(stockNum);
            // 不需要拣货的商品直接标记为已拣
            if (goods.isNotNeedPick()) {
                goods.setPickStatus(1);
            }
        }
        return data;
    }

    /**
     * 标记缺货dialog
     */
    public void markLackGoodsDialog(SalesPickGoodsData markLackGoods) {
        markLackDialog(builder -> {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            final View convertView = inflater.inflate(R.layout.dialog_new_mark_lack, null);
            TextView tvNum = convertView.findViewById(R.id.tv_pick_num);
            TextView tvNoBarcode = convertView.findViewById(R.id.tv_no_barcode);
            tvNoBarcode.setVisibility(View.VISIBLE);

            tvNum.setText(String.valueOf(markLackGoods.getPickNum()));
            // Resets the shared quantity to this row's value, so an earlier dialog's entry is not
            // carried over.
            mLackNum = String.valueOf(markLackGoods.getPickNum());
            AlertDialog dialog = builder.setCancelable(false).create();
            dialog.setView(convertView);

            String goods = String.format(getStringRes(R.string.pick_f_goods_details),
                    GoodsInfoUtils.getInfo(mGoodsShowMask, markLackGoods.getGoodsName(),
                            markLackGoods.getShortName(),
                            markLackGoods.getGoodsNo(),
                            markLackGoods.getSpecNo(),
                            markLackGoods.getSpecName(),
                            markLackGoods.getSpecCode(),
                            markLackGoods.getBarcode()));
            TextView goodsDetails = convertView.findViewById(R.id.tv_goods_info);
            goodsDetails.setText(goods);

            View close = convertView.findViewById(R.id.iv_cancel_remark);
            close.setOnClickListener(view -> dialog.cancel());

            tvNoBarcode.setOnClickListener(view -> {
                handleGoods(mSelectedGoodsPosition, (byte) 1, null, true);
                mSelectedGoodsPosition = -1;
                mMarkLackDialog.dismiss();
            });

            // The watcher is kept in the view tag, so any previous one is removed before a new one
            // is attached and only one watcher writes mLackNum.
            tvNum.removeTextChangedListener((TextWatcher) tvNum.getTag());
            TextWatcher newTextWatcher = new TextWatcher() {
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

            tvNum.setTag(newTextWatcher);
            tvNum.addTextChangedListener(newTextWatcher);

            dialog.show();
            return dialog;
        });
    }

    /**
     * Shows and speaks the given prefix, adding the goods details formatted by the display mask
     * when the speak-goods-name setting is on.
     */
    public void speakInfo(SalesPickGoodsData currentGoods, String preStr) {
        StringBuffer markLackStr = new StringBuffer();
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods.getGoodsName(),
                currentGoods.getShortName(),
                currentGoods.getGoodsNo(),
                currentGoods.getSpecNo(),
                currentGoods.getSpecName(),
                currentGoods.getSpecCode(),
                currentGoods.getBarcode());
        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            markLackStr.append(preStr + "，");
            markLackStr.append(goodsInfo);
        } else {
            markLackStr.append(preStr);
        }
        showAndSpeak(markLackStr.toString());
    }
}
