/*
 * Runs a screen that takes goods down from warehouse positions against one existing stock-out
 * order, then completes that order. The order's lines come in as the fragment argument
 * returnOrder. showAllPositionGoodsList expands them into one row per position and batch, held in
 * mPickGoodsList and shown through mAdapter. A scan first fixes the current position while
 * mIsScanGoods is false. A goods scan or typed input then resolves one row and opens a quantity
 * activity, whose result goes through moveDownGoods to submitDownGoods, an API call chosen by
 * operateType. Each successful call updates mStockOutId, the counters and the affected rows in
 * downGoodsSuccess, and switching zone reloads the rows through selectOrder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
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
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownGoodsWithUnitRatioActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.DropDownMenuView;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.vo.QcGoodsInfo;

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
import org.jdeferred.Promise;

@EFragment(R.layout.fragment_stock_out_by_order)
public class StockoutByOrderGoodsFragment extends BaseGoodsFragment {
    /**
     * User right that onItemLongClick checks before it opens the quick count activity for a row.
     */
    public static final String STOCK_OUT_QD = "pda_stock_sales_stockout_qd";
    @ViewById(R.id.tv_select_zone)
    DropDownMenuView tvSelectZone;
    @ViewById(R.id.lv_goods)
    ListView lvGoods;
    @ViewById(R.id.tv_num_count)
    TextView tvNumCount;
    @ViewById(R.id.tv_pos_cancel)
    TextView tvPosCancel;
    /**
     * Code that the switches below use to choose the title, serial-number display, no-barcode
     * permission, fetch, down-goods and submit endpoints; the values handled are 2, 14, 21, 25, 26
     * and 27, each switch covering its own subset.
     */
    @FragmentArg
    int   operateType;
    @App
    Erp3Application mApp;
    /**
     * Order whose pick number and source order id go with every fetch and down-goods call; its
     * goods list seeds the rows at start.
     */
    @FragmentArg
    PickData      returnOrder;
    /**
     * Zone whose rows are shown. A negative id is one of the virtual zones that setZone appends,
     * and there the zone itself acts as the fixed position; positive ids come from the zone table.
     */
    @FragmentArg
    int           currentZoneId;


    /**
     * Picker opened when a scan or a spec matches several rows; the chosen row goes back into
     * showNumInputDialog.
     */
    protected StockoutSelectGoodsDialog selectDialog;
    @ViewById(R.id.tv_scan_position)
    TextView  tvScanPosition;
    /**
     * True only for operate types 2, 14 and 21; it is passed as showSnInfo to the quantity
     * activity.
     */
    private boolean                       containSn          = false;
    /**
     * Rows built by showAllPositionGoodsList. Scans, lookups and downGoodsSuccess all work on this
     * list, and addStockoutGoods inserts new rows at its head.
     */
    private List<PickGoodsData>           mPickGoodsList;
    private StockoutByOrderAdapter        mAdapter;
    /**
     * When true, the quantity activity gets inputNormalNum false. Menu items 3 and 4 toggle it,
     * and the value is stored under stockout_by_order_scan_every_state.
     */
    boolean isOpenScanEvery;

    /**
     * Sum of the quantities taken down since the rows were last loaded, shown against sumCount,
     * the order total recomputed by showAllPositionGoodsList.
     */
    private int           allPickedNum         = 0;
    private int           sumCount             = 0;

    /**
     * Zones read from the local table without types 5 and 6, with the virtual zones from setZone
     * appended at the end.
     */
    private List<NewZone> mZoneList;
    private NewZone       mSelectZone;

    /**
     * Preset quantity for the next quantity dialog. chooseGoods clears it to 0, and a smart scan
     * sets it to the scanned code's contain number.
     */
    private int   mCurrentNum;
    private short mWarehouseId;

    /**
     * False while waiting for a position scan and true while waiting for a goods scan;
     * onScanGoodsBarcode routes each scan on this flag.
     */
    private boolean mIsScanGoods;

    Menu menu;
    /**
     * Read only for operate type 21: when true, rows matched for a spec are narrowed to those on
     * the current position number.
     */
    boolean isOpenStockOutByCurrentPosition;
    /**
     * Position that the next goods are taken from: 0 until a position is scanned, or a negative
     * virtual zone id.
     */
    private int mCurrentPositionId;
    private String mCurrentPositionNo;
    /**
     * Row the quantity dialog was opened for; the result handlers and downGoodsSuccess change this
     * row.
     */
    private PickGoodsData mSelectGoods;
    private SoundEffectPlayer mSounds;
    /**
     * After the views are bound, sets the title per operate type, builds the rows from the order
     * argument and configures the adapter from the stored display settings. Types 25 and 27 leave
     * containSn false, and type 26 gets no title here. It also loads the zones, starts a fresh
     * request id and copies the order's stock-out id, which the submit menu item requires to be
     * non-zero.
     */
    @AfterViews
    void onInitUI() {
        switch (operateType) {
            case 2: {
                setTitle(ResourceUtils.getString2(R.string.package_stock_out_of_goods));
                containSn          = true;
                break;
            }
            case 14: {
                containSn          = true;
                setTitle(ResourceUtils.getString2(R.string.package_stock_out_for_purchase_return_goods));
                break;
            }
            case 25: {
                setTitle(ResourceUtils.getString2(R.string.package_stock_out_of_stockout_goods));
                break;
            }
            case 27: {
                setTitle(ResourceUtils.getString2(R.string.package_stock_out_for_no_saleable_return));
                break;
            }
            case 21:
                setTitle(ResourceUtils.getString2(R.string.package_quick_stockout));
                containSn = true;
                break;
        }

        setHasOptionsMenu(true);

        // showAllPositionGoodsList also resets and recomputes sumCount, so the count text set at
        // the end of this method shows 0 against the order total.
        mPickGoodsList = showAllPositionGoodsList(returnOrder.getPickGoodsDataList());

        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mWarehouseId = mApp.getWarehouseId();

        mAdapter = new StockoutByOrderAdapter(mPickGoodsList, mGoodsShowMask, getActivity());
        mAdapter.setShowProduct(mApp.getBoolean("product_key", false), mApp.getBoolean("expire_key", false));
        mAdapter.setShowAvailable(mApp.getBoolean("goods_f_position_available_num", false));
        mAdapter.setNoBarcodePickListener(this::onNoBarcodePick);

        // Only types 2, 14, 21 and 25 can show the no-barcode action, and each needs its matching
        // user right.
        final boolean showNoBarcodePickPermission = getShowNoBarcodePickPermission(operateType);
        mAdapter.setShowNoBarcodePick(showNoBarcodePickPermission);
        setBatchAndExpireFlag(mApp, mAdapter);
        lvGoods.setAdapter(mAdapter);
        // The zone label is shown with a title; setStockoutZone fills in the selected zone's text.
        tvSelectZone.setShowTitle(true);
        tvSelectZone.setTitleName(ResourceUtils.getString2(R.string.zone_label));


        setStockoutZone();

        mSounds = SoundEffectPlayer.getInstance(getActivity());


        mIsScanGoods = false;
        // Rows start with nothing picked; only the down-goods success path adds to pickNum.
        for (PickGoodsData data : mPickGoodsList) {
            data.setPickNum(0);
        }

        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        // Id for the first down-goods call. It is kept across retries of a failed call and
        // replaced after a success or a declined retry.
        mRequestId = UUID.randomUUID().toString();
        mStockOutId = returnOrder.getStockoutId();

        // The suit quantity dialog reports the entered count to onSuitNumInput, which takes the
        // suit's components down.
        mSuitDialog = new SuitInputDialog(this, screenWidth);
        mSuitDialog.setOptions(0, false, false);
        mSuitDialog.setListener(this::onSuitNumInput);
        tvNumCount.setText(String.format(ResourceUtils.getString2(R.string.stockout_by_order_count_display),
                allPickedNum, sumCount));
    }

    /**
     * Maps each operate type to the user right for taking goods down without scanning a barcode.
     * Types 26, 27 and unknown types get false without any right check.
     */
    private boolean getShowNoBarcodePickPermission(int operateType) {
        boolean showNoBarcodePickPermission;
        switch (operateType) {
            case 14:
                showNoBarcodePickPermission = checkUserRight("pda_stockout_purchase_refund_stockout_without_barcode");
                break;
            case 2:
                showNoBarcodePickPermission = checkUserRight("pda_stockout_transfer_stockout_without_barcode");
                break;
            case 21:
                showNoBarcodePickPermission = checkUserRight("pda_stockout_other_stockout_without_barcode");
                break;
            case 25:
                showNoBarcodePickPermission = checkUserRight("pda_stockout_production_stockout_without_barcode");
                break;
            default:
                showNoBarcodePickPermission = false;
                break;
        }
        return showNoBarcodePickPermission;
    }

    /**
     * Suits are taken down only for operate type 14; any other type speaks a fixed message and
     * stops. For type 14 the suit's components are fetched and handled in onSuitGoodsFetched.
     */
    private void getSuitGoodsInfo(final SmartGoodsInfo resultInfo) {
        if (14 != operateType) {
            showAndSpeak("不支持组合装");
            return;
        }
        LoadingDialog.setLoading(true);
        api().goods().getSuiteDetails(resultInfo.getSpecId())
                .done(goodsNumInfos -> onSuitGoodsFetched(resultInfo, goodsNumInfos));
    }

    /**
     * Adapter callback for the no-barcode action. It takes the row down at once with the largest
     * quantity allowed, an empty package map and no serial numbers. Example: 5 still needed and 3
     * in stock at the position gives a call for 3. It stops with a spoken message when the
     * position has no stock or the row needs nothing more.
     */
    private void onNoBarcodePick(PickGoodsData pickGoods) {
        mSelectGoods = pickGoods;
        // Clears every row's current marker; downGoodsSuccess sets it again on the row taken down.
        for (PickGoodsData data : mAdapter.getData()) {
            data.setCurrent(false);
        }
        if (mSelectGoods.getPositionData().getStockNum() <= 0) {
            showAndSpeak("库存不足");
            return;
        }

        if (mSelectGoods.getNum() <= 0) {
            showAndSpeak("已完成");
            return;
        }

        int num = Math.min(mSelectGoods.getNum(), mSelectGoods.getPositionData().getStockNum());
        moveDownGoods(new HashMap<String, Integer>(), num, new ArrayList<String>());


    }

    SuitInputDialog mSuitDialog;
    private List<GoodsNumInfo> mSuitGoodsList;

    private String mRequestId;

    private int mStockOutId;

    /**
     * Menu ids come from onCreateOptionsMenu: 1 opens display settings, 2 submits, 3 and 4 switch
     * scan-every mode, 5 and 6 switch current-position mode, and any other id, such as 7, opens
     * the free-text input. Every branch returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .showProduct(true)
                        .showBatchExpire(true)
                        .showImage(true)
                        .positionAvailableNum(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                // Submitting needs a stock-out id, which comes either from the order argument or
                // from the most recent successful down-goods call.
                if (mStockOutId == 0) {
                    showAndSpeak(getStringRes(R.string.ask_for_stock_out_order));
                    return false;
                }
                alert(builder -> showSubmitConfirm(builder));
                break;
            case 3:
                // Item 3 is visible only while the mode is off and item 4 only while it is on, so
                // the pair behaves as one toggle.
                isOpenScanEvery = true;
                menu.findItem(3).setVisible(!isOpenScanEvery);
                menu.findItem(4).setVisible(isOpenScanEvery);
                mApp.putConfig("stockout_by_order_scan_every_state", isOpenScanEvery);
                break;
            case 4:
                isOpenScanEvery = false;
                menu.findItem(3).setVisible(!isOpenScanEvery);
                menu.findItem(4).setVisible(isOpenScanEvery);
                mApp.putConfig("stockout_by_order_scan_every_state", isOpenScanEvery);
                break;
            case 5:
                // Items 5 and 6 are added only for operate type 21, so these branches can only be
                // reached there.
                isOpenStockOutByCurrentPosition = false;
                menu.findItem(5).setVisible(isOpenStockOutByCurrentPosition);
                menu.findItem(6).setVisible(!isOpenStockOutByCurrentPosition);
                mApp.putConfig("stock_out_by_current_position", isOpenStockOutByCurrentPosition);
                break;
            case 6:
                isOpenStockOutByCurrentPosition = true;
                menu.findItem(5).setVisible(isOpenStockOutByCurrentPosition);
                menu.findItem(6).setVisible(!isOpenStockOutByCurrentPosition);
                mApp.putConfig("stock_out_by_current_position", isOpenStockOutByCurrentPosition);
                break;
            default:
                showInputDialog(0);
                break;
        }
        return false;
    }

    /**
     * Only the positive button submits; dismissing the dialog leaves the order open.
     */
    private AlertDialog showSubmitConfirm(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.alarm_if_to_submit_order))
                .setPositiveButton(getStringRes(R.string.alarm_ensure), (dialog, which) -> {
                    submitComplete();
                }).show();
    }

    /**
     * Re-reads all display settings after the settings screen returns, using the same defaults as
     * onInitUI.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mAdapter.setGoodsShowMask(mGoodsShowMask);
        mAdapter.setShowProduct(mApp.getBoolean("product_key", false), mApp.getBoolean("expire_key", false));
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        mAdapter.setShowAvailable(mApp.getBoolean("goods_f_position_available_num", false));
        setBatchAndExpireFlag(mApp, mAdapter);
    }

    /**
     * Result of the quantity activity. A zero or negative quantity does nothing. A quantity above
     * the row's remaining need is refused, except for operate type 2 when
     * stockout_transfer_check_num is 0. Serial numbers come back as a JSON array string and are
     * parsed into a list before the down-goods call.
     */
    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int num,
                               @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap,
                               @OnActivityResult.Extra("sn_goods_list_str") String snGoodsListStr) {
        if (num <= 0) {
            return;
        }

        if (num > mSelectGoods.getNum() && (operateType != 2 || mApp
                .getIntParsed("stockout_transfer_check_num", 1) != 0)) {
            showAndSpeak(getStringRes(R.string.stockout_by_order_alarm_number_exceed));
            return;
        }

        List<String> snGoodsList = new ArrayList<>();
        if (StringUtils.isNotEmpty(snGoodsListStr)) {
            snGoodsList = JSON.parseArray(snGoodsListStr, String.class);
        }

        moveDownGoods(packMap, num, snGoodsList);
    }

    /**
     * Opens the quick count activity for the row at this index of mPickGoodsList, seeded with the
     * row's position, stock, batch and expiry. It needs the STOCK_OUT_QD right and a position id
     * above 0. The remark is the title string for the operate type, and unknown types send an
     * empty remark.
     */
    void onItemLongClick(int position) {
        if (!checkUserRight(STOCK_OUT_QD)) {
            return;
        }
        mCheckGoods = mPickGoodsList.get(position);
        if (mCheckGoods.getPositionData().getPositionId() <= 0) {
            showAndSpeak(getStringRes(R.string.qc_need_real_position));
            return;
        }
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(mCheckGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(mCheckGoods.getPositionData().getPositionId());
        qcGoodsInfo.setQcNum(mCheckGoods.getPositionData().getStockNum());
        qcGoodsInfo.setDefect(false);
        qcGoodsInfo.setBatchId(mCheckGoods.getBatchId());
        qcGoodsInfo.setExpireDate(mCheckGoods.getExpireDate());

        String docName = "";
        switch (operateType) {
            case 25:
            case 26:
                docName = getStringRes(R.string.package_stock_out_of_stockout_goods);
                break;
            case 27:
                docName = getStringRes(R.string.package_stock_out_for_no_saleable_return);
                break;
            case 2:
                docName = getStringRes(R.string.package_stock_out_of_goods);
                break;
            case 14:
                docName = getStringRes(R.string.package_stock_out_for_purchase_return_goods);
                break;
            case 21:
                docName = getStringRes(R.string.package_quick_stockout);
                break;
        }
        FastQcDialogActivity_.intentBuilder(this)
                .warehouseId(mApp.getWarehouseId())
                .qcGoodsInfo(qcGoodsInfo)
                .qcRemark(docName)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId,
                     @OnActivityResult.Extra("num") int num) {
        // A spec id of 0 means no count came back, and nothing changes. Otherwise the position
        // choice is reset and the counted quantity becomes the stock of the counted row.
        if (specId == 0) {
            return;
        } else {
            onClickPositionCancel();

            mCheckGoods.getPositionData().setStockNum(num);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Scan broadcasts are received only between resume and pause. Scans are dropped while a
     * network request is pending or any dialog is open. Otherwise the first scan sets the position
     * and later scans choose goods.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            registerAt = Receiver.RegisterAt.OnResumeOnPause,
            local = true)
    void onScanGoodsBarcode(@Receiver.Extra("value") final String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.package_has_pending_request));
            return;
        }
        if (mSuitDialog.isShowing() || isDialogShown()) {
            return;
        }
        if (!mIsScanGoods) {
            setCurrentPosition(barcode);
        } else{
            chooseGoods(barcode);
        }
    }

    /**
     * Returns to waiting for a position scan. In a virtual zone (negative id) it does nothing,
     * because there the zone is the fixed position.
     */
    @Click(R.id.tv_pos_cancel)
    public void onClickPositionCancel() {
        if (currentZoneId < 0) {
            return;
        }
        tvPosCancel.setVisibility(View.GONE);
        mIsScanGoods = false;
        mCurrentPositionId = 0;
        mCurrentPositionNo = null;
        tvScanPosition.setText(ResourceUtils.getString2(R.string.package_scan_input_position));
    }

    /**
     * Shows the zones in a bottom list with the current one preselected, falling back to the first
     * zone; with no zones loaded the click is ignored.
     */
    @Click(R.id.tv_select_zone)
    public void onClickSelectZone() {
        if (mZoneList == null || mZoneList.size() == 0) {
            return;
        } else {
            if (mSelectZone == null) {
                mSelectZone = mZoneList.get(0);
            }

            List<String> zoneNoList = StreamSupport.stream(mZoneList).map(NewZone::toString).toList();
            new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString2(R.string.select_zone), zoneNoList,
                    mZoneList.indexOf(mSelectZone))
                    .done(this::onZoneSelected);
        }
    }

    /**
     * Stores the menu so that onOptionsItemSelected can toggle item visibility later. Items 5 and
     * 6 are added only for operate type 21, and both toggle states are read from stored config.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.alarm_submit)).setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.setting)).setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 7, Menu.NONE, getStringRes(R.string.input)).setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, getStringRes(R.string.scan_every_time)).setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 4, Menu.NONE, getStringRes(R.string.scan_add)).setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_NEVER);
        if (operateType == 21){
            menu.add(Menu.NONE, 5, Menu.NONE, getStringRes(R.string.selected_goods)).setShowAsActionFlags(MenuItem
                    .SHOW_AS_ACTION_NEVER);
            menu.add(Menu.NONE, 6, Menu.NONE, getStringRes(R.string.selected_position)).setShowAsActionFlags(MenuItem
                    .SHOW_AS_ACTION_NEVER);
            isOpenStockOutByCurrentPosition = mApp.getBoolean("stock_out_by_current_position", false);
            menu.findItem(5).setVisible(isOpenStockOutByCurrentPosition);
            menu.findItem(6).setVisible(!isOpenStockOutByCurrentPosition);
        }
        isOpenScanEvery = mApp.getBoolean("stockout_by_order_scan_every_state", false);
        menu.findItem(3).setVisible(!isOpenScanEvery);
        menu.findItem(4).setVisible(isOpenScanEvery);
        this.menu = menu;
    }

    /**
     * For operate type 26, back asks for confirmation and, if confirmed, opens the quick
     * processing stock-out route instead of going back. Other types use the base behaviour.
     */
    @Override
    public boolean onBackPressed() {
        if (operateType == 26) {
            alert(getStringRes(R.string.back_to_picking), true, this::onBackConfirmed);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Redraws the list and the picked-versus-total text, and scrolls to the given row when one is
     * passed.
     */
    public void refreshList(PickGoodsData addGoods) {
        mAdapter.notifyDataSetChanged();
        tvNumCount.setText(String.format(ResourceUtils.getString2(R.string.stockout_by_order_count_display),
                allPickedNum, sumCount));
        if (addGoods != null) {
            scrollToGoods(addGoods);
        }
    }

    /**
     * Finds the row by equality in the adapter data, checks it and scrolls toward index position +
     * 1.
     */
    public void scrollToGoods(PickGoodsData addGoods) {
        int position = mAdapter.getData().indexOf(addGoods);
        lvGoods.setItemChecked(position, true);
        lvGoods.smoothScrollToPosition(position + 1);
    }


    /**
     * Reloads the order's rows for currentZoneId with the fetch call that fits the operate type;
     * every success handler hands the data to setGoodsList, which clears the loading state. Only
     * type 14 sends the retry flag and handles a failure, which can restore oldZoneId through
     * onSelectOrderFailed. Unknown types only clear the loading state.
     */
    public void selectOrder(boolean retry, int oldZoneId) {
        LoadingDialog.setLoading(true);

        switch (operateType) {
            case 25:
            case 26:
                api().stockout().fetchProductionPickData(mWarehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onPickDataType25Or26);
                break;
            case 2:
                api().stockout().fetchPickDataByTransferNo(mWarehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onPickDataType2);
                break;
            case 27:
                api().stockout().fetchUnsaleableReturnPickData(mWarehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onPickDataType27);
                break;
            case 21:
                api().stockout().fetchOtherPickData(mWarehouseId, currentZoneId, returnOrder.getPickNo())
                        .done(this::onPickDataType21);
                break;
            case 14:
                api().stockout().fetchPickDataByReturnNo(mWarehouseId, currentZoneId, returnOrder.getPickNo(), retry)
                        .done(this::onPickDataType14)
                        .fail(x -> onSelectOrderFailed(oldZoneId, x));
                break;
            default:
                LoadingDialog.setLoading(false);
                break;
        }
    }

    private void onPickDataType25Or26(PickData pickData) {
        setGoodsList(pickData);
    }

    private void onPickDataType27(PickData pickData) {
        setGoodsList(pickData);
    }

    private void onPickDataType2(PickData pickData) {
        setGoodsList(pickData);
    }

    private void onPickDataType21(PickData pickData) {
        setGoodsList(pickData);
    }

    private void onPickDataType14(PickData pickData) {
        setGoodsList(pickData);
    }

    /**
     * Resolves a scanned position number. A case-insensitive match against positions already
     * present in the rows, with a non-zero id, is used directly; otherwise the number is looked up
     * on the server for the current warehouse.
     */
    private void setCurrentPosition(String positionNo) {
        for (PickGoodsData pickGoodsData : mPickGoodsList) {
            if (StringUtils.equalsIgnoreCase(pickGoodsData.getPositionData().getPositionNo(), positionNo) && pickGoodsData.getPositionData().getPositionId() != 0) {
                setCurrentPosition(pickGoodsData.getPositionData().getPositionId(), pickGoodsData.getPositionData().getPositionNo());
                return;
            }
        }
        LoadingDialog.setLoading(true);
        api().base().getPositionByNo(mWarehouseId, positionNo).done(this::onPositionFetched);
    }

    private void onPositionFetched(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        setCurrentPosition(positionInfo.getRecId(), positionInfo.getPositionNo());
    }

    /**
     * Fixes the position for the next goods scan, shows its number and makes the cancel control
     * visible.
     */
    private void setCurrentPosition(int positionId, String positionNo) {
        mCurrentPositionId = positionId;
        mCurrentPositionNo = positionNo;
        tvScanPosition.setText(mCurrentPositionNo);
        mIsScanGoods = true;
        tvPosCancel.setVisibility(View.VISIBLE);
    }


    /**
     * Finds rows whose barcode equals the scan, ignoring case, reduced to one per spec, batch and
     * expiry. One match opens its quantity dialog, and several matches open a picker. For operate
     * type 21 in current-position mode, a single match on the current position number is used
     * directly instead. No match sends the barcode to the server's smart scan.
     */
    private void chooseGoods(String barcode) {
        mCurrentNum = 0;
        List<PickGoodsData> list = StreamSupport.stream(mPickGoodsList)
                .filter(data -> data.getBarcode().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());
        list = distinctListBySpecId(list);
        if (null != list && list.size() == 1) {
            showNumInputDialog(list.get(0), null);
        } else if (null != list && list.size() > 1) {
            List<PickGoodsData> listCurrentPosition = new ArrayList<>();
            if (isOpenStockOutByCurrentPosition && operateType == 21) {
                for(PickGoodsData pickGoodsData:list){
                    if(StringUtils.equalsIgnoreCase(pickGoodsData.getPositionData().getPositionNo(), mCurrentPositionNo)){
                        listCurrentPosition.add(pickGoodsData);
                    }
                }
                if(listCurrentPosition.size() == 1){
                    showNumInputDialog(listCurrentPosition.get(0),null);
                    return;
                }
            } else {
                listCurrentPosition.addAll(list);
            }
            selectDialog = new StockoutSelectGoodsDialog(
                    getContext(), this, mGoodsShowMask, mApp.getBoolean("show_image", false),
                    listCurrentPosition, null);
            selectDialog.setListener(this::onSelectGoods);
            selectDialog.show();

        } else {
            LoadingDialog.setLoading(true);
            api().stock()
                    .smartScanBarcode(mWarehouseId, barcode)
                    .done(resultInfoList -> handleScanResults(barcode, resultInfoList));
        }
    }

    /**
     * Sorts in place by spec id, then expiry, then batch id, because each later sort is stable and
     * keeps the earlier order among equal keys. Duplicates on spec, batch and expiry then sit next
     * to each other, and the backward loop keeps only the first of each run. Example: rows (spec
     * 7, batch 1), (7, 2), (7, 1) with one expiry become (7, 1), (7, 2). The list passed in is
     * changed and then returned.
     */
    private List<PickGoodsData> distinctListBySpecId(List<PickGoodsData> list) {
        Collections.sort(list, (o1, o2) -> o1.getBatchId() - o2.getBatchId());
        Collections.sort(list, (o1, o2) -> o1.getExpireDate().compareTo(o2.getExpireDate()));
        Collections.sort(list, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        // Walking from the end lets remove(i) run without shifting the items still to be checked.
        for (int i = list.size() - 1; i >= 1; i--) {
            PickGoodsData current = list.get(i);
            PickGoodsData previous = list.get(i - 1);

            if (current.getSpecId() == previous.getSpecId()
                    && current.getBatchId() == previous.getBatchId()
                    && current.getExpireDate().equals(previous.getExpireDate())) {
                list.remove(i);
            }

        }
        return list;
    }

    /**
     * Scan type 1 passes the barcode on as the package code, and other types pass none. The
     * scanned contain number becomes the preset quantity used by the quantity dialog.
     */
    private void solveSmartScanGoods(final String barcode, SmartGoodsInfo resultInfo) {
        String packageCode = null;
        final byte type = resultInfo.getScanType();
        mCurrentNum = resultInfo.getContainNum();
        if (type == 1) {
            packageCode = barcode;
        }

        showNumInputDialog(resultInfo.getSpecId(), packageCode);
    }


    /**
     * Handles the server's matches for a scanned barcode. After entries whose spec is missing from
     * the rows are dropped, no match speaks a message, a single suit goes to the suit flow and a
     * single goods entry opens its quantity dialog. Several matches open a product picker whose
     * choice goes to onMultiProductSelected.
     */
    private void handleScanResults(final String barcode, List<SmartGoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            return;
        }

        // drop scanned goods that are not part of this order, suits are kept
        for (int a = list.size() - 1; a >= 0; a--) {
            if (list.get(a).getType() == 2) {
                continue;
            }

            int specId = list.get(a).getSpecId();
            if (StreamSupport.stream(mPickGoodsList).filter(data -> data.getSpecId() == specId).count() == 0) {
                list.remove(a);
            }
        }

        if (list.size() == 0) {
            showAndSpeak(getStringRes(R.string.package_not_include_goods));
        }
        else if (list.size() == 1) {
            // A lone suit match is handled by getSuitGoodsInfo, which refuses it unless operate
            // type is 14.
            if (list.get(0).getType() == 2) {
                getSuitGoodsInfo(list.get(0));
                return;
            }

            solveSmartScanGoods(barcode, list.get(0));
        } else if (list.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                    mApp.getBoolean("show_image", true), list);
            multiProductDialog.setButtonListener(which -> {
                onMultiProductSelected(list, barcode, which);
            });
            multiProductDialog.show2();
        }
    }

    /**
     * Loads the zones once: from the local table when it has rows, otherwise from the server.
     * setZone then picks the current zone.
     */
    private void setStockoutZone() {
        if (mZoneList == null) {
            mZoneList = SQLite.select()
                    .from(NewZone.class)
                    .where(NewZone_Table.type.isNot(5))
                    .and(NewZone_Table.type.isNot(6))
                    .queryList();
            if (mZoneList.size() == 0) {
                api().base()
                        .getZoneList(mWarehouseId, -1)
                        .done(this::onZonesFetched);
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    /**
     * Replaces the local zone table with the server list and re-reads it with the same type
     * filter. An empty list only speaks a message and leaves mZoneList empty.
     */
    private void onZonesFetched(List<NewZone> newZones) {
        SQLite.delete(NewZone.class).execute();
        adapter.saveAll(newZones);
        if (newZones == null || newZones.size() == 0) {
            showAndSpeak(getStringRes(R.string.tip_empty_zone));
        } else {
            mZoneList = SQLite.select()
                    .from(NewZone.class)
                    .where(NewZone_Table.type.isNot(5))
                    .and(NewZone_Table.type.isNot(6))
                    .queryList();
            setZone();
        }
    }

    /**
     * Appends the virtual zones and selects the one whose id equals currentZoneId, falling back to
     * the first zone in the list.
     */
    private void setZone() {
        // virtual zones appended after the real ones
        int[] zoneId = {-5, -6, -2};
        String[] zoneName = {"销退暂存", "其它未上架", "采购未上架"};
        for (int a = 0; a < 3; a++) {
            NewZone newZone = new NewZone();
            newZone.setZoneId(zoneId[a]);
            newZone.setZoneNo(zoneName[a]);
            // Adding at size() places the virtual zones after the zones read from the table.
            mZoneList.add(mZoneList.size(), newZone);
        }

        mSelectZone = StreamSupport.stream(mZoneList)
                .filter(this::isCurrentZone)
                .findAny()
                .orElse(null);
        if (mSelectZone != null) {
            tvSelectZone.setSelectContent(mSelectZone.toString());
        } else {
            mSelectZone = mZoneList.get(0);
            tvSelectZone.setSelectContent(mSelectZone.toString());
        }
    }

    private boolean isCurrentZone(NewZone newZone) {
        return newZone.getZoneId() == currentZoneId;
    }

    /**
     * Answer to the alert shown when a type 14 reload fails. Confirming reloads the current zone
     * without the retry flag. Declining restores the old zone id and its label, or shows the first
     * zone when that id is not listed.
     */
    private void onZoneChoiceResult(int oldZoneId, Boolean status) {
        if (status) {
            selectOrder(false, -1);
        } else {
            NewZone selectZone = StreamSupport.stream(mZoneList)
                    .filter(zone -> zone.getZoneId() == oldZoneId)
                    .findAny()
                    .orElse(null);

            if (selectZone != null) {
                currentZoneId = oldZoneId;
                tvSelectZone.setSelectContent(selectZone.toString());
            } else {
                tvSelectZone.setSelectContent(mZoneList.get(0).toString());
            }
        }
    }

    /**
     * Only the one listed error code has its detail shown as the message; any other failure shows
     * the alert with no message. Both paths continue in onZoneChoiceResult.
     */
    private void onSelectOrderFailed(int oldZoneId, RequestError x) {
        String errorMsg = null;
        if ("wms.stockout.purchaseReturn.fetchPickDataByReturnNo.exitUsingStockoutOrder".equalsIgnoreCase(x.getMessage())) {
            errorMsg = x.getDetail();
        }
        alert(errorMsg, true, status -> onZoneChoiceResult(oldZoneId, status));
    }

    /**
     * Replaces all rows with a fresh expansion of the fetched data and resets the picked count; a
     * null payload only clears the loading state.
     */
    private void setGoodsList(PickData data) {
        LoadingDialog.setLoading(false);
        if (data == null) {
            return;
        }
        mAdapter.clear();
        allPickedNum = 0;
        mPickGoodsList = showAllPositionGoodsList(data.getPickGoodsDataList());
        mAdapter.setData(mPickGoodsList);
        mAdapter.notifyDataSetChanged();
        tvNumCount.setText(String.format(ResourceUtils.getString2(R.string.stockout_by_order_count_display),
                allPickedNum, sumCount));

    }

    private void onZoneSelected(Bundle data) {
        if (data != null) {
            changeSelectZone(data.getInt("index"));
        }
    }

    /**
     * Choosing the real zone that is already current does nothing; any other choice is confirmed
     * before it is applied.
     */
    private void changeSelectZone(int which) {
        if (currentZoneId != 0 && currentZoneId == mZoneList.get(which).getZoneId()) {
            return;
        }
        alert(getStringRes(R.string.tip_switch_zone), true, checked -> applyZoneChange(which, checked));
    }

    /**
     * On confirm, stores the new zone id in config and reloads its rows. A virtual zone becomes
     * the current position at once, so goods can be scanned directly; a real zone clears the
     * position and waits for a position scan. oldZoneId travels with the reload so a failed type
     * 14 fetch can go back. On cancel only the label is restored.
     */
    private void applyZoneChange(int which, Boolean status) {
        if (status) {
            int oldZoneId = currentZoneId;

            currentZoneId = mZoneList.get(which).getZoneId();
            mSelectZone = mZoneList.get(which);
            mApp.putConfig("stockout_by_order_zone", currentZoneId);
            mIsScanGoods = false;

            tvSelectZone.setSelectContent(mSelectZone.toString());
            if (currentZoneId < 0) {
                setCurrentPosition(mZoneList.get(which).getZoneId(), mZoneList.get(which).toString());
                mIsScanGoods = true;
            } else {
                tvScanPosition.setText(getStringRes(R.string.package_scan_input_position));
                mCurrentPositionId = 0;
                mCurrentPositionNo = null;
            }
            selectOrder(true, oldZoneId);
        } else {
            tvSelectZone.setSelectContent(mSelectZone.toString());
        }
    }

    /**
     * Completes the stock-out for mStockOutId with the endpoint for the operate type, first
     * recording an operation code through DCDBHelper. Unknown types only clear the loading state
     * and send nothing.
     */
    private void submitOrderInfo() {
        LoadingDialog.setLoading(true);
        Promise promise = null;

        switch (operateType) {
            case 27: {
                DCDBHelper.getInstants(getContext(), mApp).addOp("459");
                promise = api().stockout().submitUnsaleableReturnStockout(mStockOutId);
                break;
            }
            case 25:
            case 26: {
                DCDBHelper.getInstants(getContext(), mApp).addOp("458");
                promise = api().stockout().submitProductionStockout(mStockOutId);
                break;
            }
            case 2: {
                DCDBHelper.getInstants(getContext(), mApp).addOp("456");
                promise = api().stockout().checkTransferStockoutOrder(mStockOutId);
                break;
            }
            case 21: {
                DCDBHelper.getInstants(getContext(), mApp).addOp("457");
                promise = api().stockout().checkOtherStockoutOrder(mStockOutId);
                break;
            }
            case 14: {
                DCDBHelper.getInstants(getContext(), mApp).addOp("455");
                promise = api().stockout().checkPurchaseReturnStockoutOrder(mStockOutId);
                break;
            }
            default:
                LoadingDialog.setLoading(false);
                break;
        }
        if (promise != null) {
            // Both outcomes go to handlers that give spoken feedback; on success the screen also
            // leaves.
            promise.done((DoneCallback<Void>) result -> onSubmitOrderSuccess(result))
                    .fail(x -> onSubmitOrderFailed((RequestError) x));
        }
    }

    private void submitComplete() {
        submitOrderInfo();
    }

    /**
     * Shows the text input dialog, with the request code choosing the title and hint. This class
     * only calls it with code 0, from the menu.
     */
    private void showInputDialog(final int requestCode) {
        String title = ResourceUtils.getString2(R.string.input);
        String hint = ResourceUtils.getString2(R.string.type_into_key);
        switch (requestCode) {
            case 0:
                title = ResourceUtils.getString2(R.string.input);
                hint = ResourceUtils.getString2(R.string.type_into_key);
                break;
            case 1:
                title = ResourceUtils.getString2(R.string.sku_code_tip);
                hint = ResourceUtils.getString2(R.string.type_into_barcode);
                break;
            case 2:
                title = ResourceUtils.getString2(R.string.suk_id_tip);
                hint = ResourceUtils.getString2(R.string.type_into_sku);
                break;
            default:
                break;
        }


        new EditDialog()
                .show(false, title, hint, ResourceUtils.getString2(R.string.alarm_ensure),
                        ResourceUtils.getString2(R.string.alarm_cancel))
                .done(result -> onInputDialogResult(requestCode, result));
    }

    /**
     * Only a confirmed, non-empty entry for code 0 is used. It is fed to onScanGoodsBarcode on the
     * main thread after 300 ms, so typed text follows the same position-then-goods path as a scan.
     */
    private void onInputDialogResult(int requestCode, Bundle data) {
        boolean status = data.getBoolean("ensure");
        if (status) {
            String input = data.getString("text");
            if (!TextUtils.isEmpty(input) && requestCode == 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onScanGoodsBarcodeRelay(input), 300);
            }
        }
    }

    private void onScanGoodsBarcodeRelay(final String barcode) {
        onScanGoodsBarcode(barcode);
    }

    /**
     * Resolves a spec found by smart scan to one row and opens its quantity dialog; packNo is
     * passed on for a package barcode. With several rows a picker opens. For operate type 21 in
     * current-position mode, rows on other position numbers are dropped first, with a sound and a
     * message when none remain.
     */
    private void showNumInputDialog(final int specId, final String packNo) {
        List<PickGoodsData> list = StreamSupport.stream(mPickGoodsList)
                .filter(data -> data.getSpecId() == specId)
                .collect(Collectors.toList());
        list = distinctListBySpecId(list);
        if (null == list || list.size() == 0) {
            mSounds.playSound(4);
            showAndSpeak(getStringRes(R.string.package_not_include_goods));
            return;
        } else {
            List<PickGoodsData> listCurrentPosition = new ArrayList<>();
            if (isOpenStockOutByCurrentPosition && operateType == 21) {
                for(PickGoodsData pickGoodsData:list){
                    if(StringUtils.equalsIgnoreCase(pickGoodsData.getPositionData().getPositionNo(), mCurrentPositionNo)){
                        listCurrentPosition.add(pickGoodsData);
                    }
                }
                if(listCurrentPosition.size() == 0 ){
                    mSounds.playSound(4);
                    showAndSpeak(getStringRes(R.string.package_not_include_goods));
                    return;
                }
            } else {
                listCurrentPosition.addAll(list);
            }
            if (listCurrentPosition.size() == 1) {
                showNumInputDialog(listCurrentPosition.get(0), packNo);
            } else {
                selectDialog = new StockoutSelectGoodsDialog(
                        getContext(), this, mGoodsShowMask,
                        mApp.getBoolean("show_image", false),
                        listCurrentPosition, null);
                selectDialog.setListener(this::onSelectGoodsForInput);
                selectDialog.show();

            }
        }
    }

    /**
     * Adds a row for goods taken from the current position when no row exists there. It prefers
     * the order line whose order batch and expiry match the picked goods and that still needs
     * quantity, copied with the picked batch and expiry. Otherwise it uses a line with no order
     * batch and the same actual batch and expiry. The copy is moved to the current position, and
     * its stock there is fetched before onStockFetched shows it.
     */
    private void addStockoutGoods(PickGoodsData pickGoods, String packNo) {
        PickGoodsData addGoods = null;
        addGoods = StreamSupport.stream(mPickGoodsList).filter(data -> pickGoods.getSpecId() == data.getSpecId() && pickGoods.getBatchId() == data.getOrderBatchId() && pickGoods.getExpireDate().equals(data.getOrderExpireDate())).findAny().orElse(null);
        if (addGoods == null || addGoods.getNum() <= 0) {
            addGoods = StreamSupport.stream(mPickGoodsList).filter(data -> data.getSpecId() == pickGoods.getSpecId() && data.getOrderBatchId() == 0 && StringUtils.isEmpty(data.getOrderExpireDate()) && pickGoods.getBatchId() == data.getBatchId() && pickGoods.getExpireDate().equals(data.getExpireDate())).findAny().orElse(null);
            if (addGoods == null) {
                showAndSpeak(getString(R.string.package_not_include_goods));
                return;
            }
        } else {
            addGoods = addGoods.clone();
            addGoods.setBatchId(pickGoods.getBatchId());
            addGoods.setBatchNo(pickGoods.getBatchNo());
            addGoods.setExpireDate(pickGoods.getExpireDate());
            addGoods.setOrderBatchId(addGoods.getOrderBatchId());
            addGoods.setOrderBatchNo(addGoods.getOrderBatchNo());
            addGoods.setOrderExpireDate(addGoods.getOrderExpireDate());
        }
        // Works on a copy, including a separate copy of the position data, so the source row keeps
        // its own position.
        final PickGoodsData addGoodsData = addGoods.clone();
        PickPositionData positionData = addGoods.getPositionData().clone();
        positionData.setPositionNo(mCurrentPositionNo);
        positionData.setPositionId(mCurrentPositionId);
        addGoodsData.setPositionData(positionData);
        addGoodsData.setFlag(false);
        LoadingDialog.setLoading(true);
        // A missing expiry is sent as an empty string in the stock query.
        api().stock().getDetailStock(mWarehouseId, mCurrentPositionId, addGoodsData.getSpecId(), false, addGoodsData.getBatchId(),
                addGoodsData.getExpireDate() == null ? "" : addGoodsData.getExpireDate())
                .done(stock -> onStockFetched(addGoodsData, packNo, pickGoods, stock));
    }

    /**
     * Puts the new row at the head with nothing picked and the fetched stock, then opens the
     * quantity activity. With zero stock it opens the quick count activity for that row instead,
     * subject to the same right check.
     */
    private void onStockFetched(PickGoodsData addGoods, String packNo, PickGoodsData pickGoods, Integer stock) {
        LoadingDialog.setLoading(false);
        addGoods.getPositionData().setStockNum(stock);
        addGoods.setPositionList(null);
        addGoods.setPickNum(0);
        mPickGoodsList.add(0, addGoods);
        refreshList(addGoods);
        mIsScanGoods = false;
        if (stock == 0) {
            onItemLongClick(0);
            return;
        }
        mSelectGoods = addGoods;

        final GoodsNumDialogActivity.GoodsStockNumInfo info = new GoodsNumDialogActivity.GoodsStockNumInfo();


        ObjectConverter.copyProperties(mSelectGoods, info);
        int realNum = mSelectGoods.getNum();
        // A preset between 1 and the remaining need is used as it is; otherwise the suggestion is
        // the remaining need capped at the stock. Example: remaining 6 and stock 4 give 4 for a
        // preset of 0 or 12, while a preset of 3 gives 3.
        int num = mCurrentNum;
        if (num <= 0 || num > realNum) {
            num = realNum;
            if (num > mSelectGoods.getPositionData().getStockNum()) num = mSelectGoods.getPositionData().getStockNum();
        }

        info.setNum(num);
        info.setExpect(realNum);

        // With stockout_transfer_check_num at 0 for type 2, the activity is told to ignore the
        // expected quantity, matching the exception in onInputGoodsNumResult.
        if (operateType == 2 && mApp.getIntParsed("stockout_transfer_check_num", 1) == 0) {
            info.setIgnoreExpect(true);
        }
        info.setAvailable(stock);

        DownGoodsWithUnitRatioActivity_.IntentBuilder builder = DownGoodsWithUnitRatioActivity_.intentBuilder(this)
                .warehouseId(mWarehouseId)
                .goodsInfo(info)
                .packNo(packNo)
                .showSnInfo(containSn)
                .returnOrder(returnOrder)
                .goodsShowMask(mGoodsShowMask)
                .expectStockName(getStringRes(R.string.position_suggestion_position));
        // The unit ratio comes from the picked row rather than from the new copy.
        builder.unitRatio(pickGoods.getUnitRatio()).showUnitRatio(true);
        builder.startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    /**
     * A suit choice goes to the suit flow. Any other choice is resolved to the first entry with
     * the same spec id and handled like a single match.
     */
    private void onMultiProductSelected(List<SmartGoodsInfo> list, String barcode, int which) {
        if (list.get(which).getType() == 2) {
            getSuitGoodsInfo(list.get(which));
            return;
        }

        SmartGoodsInfo goodsInfo = StreamSupport.stream(list)
                .filter(data -> data.getSpecId() == list.get(which).getSpecId())
                .findFirst()
                .orElse(null);
        solveSmartScanGoods(barcode, goodsInfo);
    }

    private void onSelectGoods(PickGoodsData pickGoods) {
        showNumInputDialog(pickGoods, null);
    }

    private void onSelectGoodsForInput(PickGoodsData pickGoods) {
        showNumInputDialog(pickGoods, null);
    }

    /**
     * Chooses the row on the current position with the picked spec, batch and expiry and opens the
     * quantity activity for it. When no such row exists, a real zone adds one through
     * addStockoutGoods and a virtual zone does nothing. Among several rows, an order line for that
     * batch that still needs quantity wins; otherwise the row without an order batch is used. A
     * chosen row needing nothing more stops with a message.
     */
    private void showNumInputDialog(PickGoodsData pickGoods,
                                    final String packNo) {
        // Clears the current markers first; downGoodsSuccess later marks the row that was actually
        // taken down.
        for (PickGoodsData data : mAdapter.getData()) {
            data.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();

        int specId = pickGoods.getSpecId();

        List<PickGoodsData> list = StreamSupport.stream(mPickGoodsList)
                .filter(data -> isSameBatchAndPosition(specId, pickGoods, data))
                .collect(Collectors.toList());
        if (null == list || list.size() == 0) {
            if (currentZoneId > 0) {
                addStockoutGoods(pickGoods, packNo);
            }
            return;
        }


        if (list.size() == 1) {
            mSelectGoods = list.get(0);
        } else {
            PickGoodsData orderGoods = StreamSupport.stream(list).filter(data -> pickGoods.getBatchId() == data.getOrderBatchId() && pickGoods.getExpireDate().equals(data.getOrderExpireDate())).findAny().orElse(null);
            if (orderGoods != null && orderGoods.getNum() > 0) {
                mSelectGoods = orderGoods;
            } else {
                mSelectGoods = StreamSupport.stream(list).filter(data -> data.getSpecId() == specId && data.getOrderBatchId() == 0 && StringUtils.isEmpty(data.getOrderExpireDate()) && pickGoods.getBatchId() == data.getBatchId() && pickGoods.getExpireDate().equals(data.getExpireDate())).findAny().orElse(null);
                if (mSelectGoods == null) {
                    showAndSpeak(getString(R.string.package_tip_good_is_full));
                    return;
                }
            }
        }

        final GoodsNumDialogActivity.GoodsStockNumInfo info = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(mSelectGoods, info);

        if (mSelectGoods.getNum() == 0) {
            showAndSpeak(getString(R.string.package_tip_good_is_full));
            return;
        } else {
            int realNum = mSelectGoods.getNum();
            int num = mCurrentNum;
            // Without a preset, the suggestion is the need capped by stock: 10 needed and 4 in
            // stock gives 4. A preset is passed on as it is, even above the need.
            if (num <= 0) {
                num = Math.min(realNum, mSelectGoods.getPositionData().getStockNum());
            }

            info.setNum(num);
            info.setExpect(realNum);

            if (operateType == 2 && mApp.getIntParsed("stockout_transfer_check_num", 1) == 0) {
                info.setIgnoreExpect(true);
            }
            info.setAvailable(mSelectGoods.getPositionData().getStockNum());
            info.setPosAvailable(mSelectGoods.getPositionData().getPositionAvailableNum());
            info.setSnType(mSelectGoods.getSnType());
            DownGoodsWithUnitRatioActivity_.IntentBuilder builder = DownGoodsWithUnitRatioActivity_.intentBuilder(this)
                    .warehouseId(mWarehouseId)
                    .goodsInfo(info)
                    .packNo(packNo)
                    .inputNormalNum(!isOpenScanEvery)
                    .goodsShowMask(mGoodsShowMask)
                    .showSnInfo(containSn)
                    .returnOrder(returnOrder)
                    .expectStockName(getStringRes(R.string.position_suggestion_position));
            builder.unitRatio(mSelectGoods.getUnitRatio()).showUnitRatio(true);
            builder.startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
        }
    }

    /**
     * A row matches when its spec, batch and expiry equal the picked goods and it sits on the
     * current position id.
     */
    private boolean isSameBatchAndPosition(int specId, PickGoodsData pickGoods, PickGoodsData data) {
        return data.getSpecId() == specId && pickGoods.getBatchId() == data.getBatchId() && pickGoods
                .getExpireDate().equals(data.getExpireDate()) && data.getPositionData().getPositionId() == mCurrentPositionId;
    }

    /**
     * Builds the down-goods request for mSelectGoods from its own position. The serial-number map
     * uses a separate sku map as its key, with position 0 and the expiry 0000-00-00 sent as an
     * empty string, and maps it to the serial list. The first attempt sends an empty note.
     */
    private void moveDownGoods(Map<String, Integer> packMap, int num, List<String> snGoodsList) {
        Map<String, Object> goodsMap = new HashMap<>();
        goodsMap.put("spec_id", mSelectGoods.getSpecId());
        goodsMap.put("defect", false);
        goodsMap.put("batch_id", mSelectGoods.getBatchId());
        goodsMap.put("expire_date", mSelectGoods.getExpireDate());
        goodsMap.put("from_position_id", mSelectGoods.getPositionData().getPositionId());
        goodsMap.put("num", num);

        Map<Map<String, Object>, List<String>> snGoodsMap = new HashMap<>();
        Map<String, Object> skuMap = new HashMap<>();
        skuMap.put("spec_id", mSelectGoods.getSpecId());
        skuMap.put("defect", false);
        skuMap.put("batch_id", mSelectGoods.getBatchId());
        skuMap.put("position_id", 0);
        skuMap.put("expire_date", "0000-00-00".equals(mSelectGoods.getExpireDate()) ? "" : mSelectGoods
                .getExpireDate());
        snGoodsMap.put(skuMap, snGoodsList);


        submitDownGoods(goodsMap, packMap, num, snGoodsMap, "");

    }


    /**
     * Sends one goods entry with the endpoint for the operate type, reusing mRequestId. Types 25,
     * 26 and 27 send no serial map and no note. Success goes to onDownGoodsSuccess with the
     * requested quantity; failure goes to onDownGoodsFailed with the same arguments so they can be
     * resent.
     */
    private void submitDownGoods(final Map<String, Object> goodsMap, final Map<String, Integer> packMap, final int num,
                         final Map<Map<String, Object>, List<String>> snGoodsMap, final String resend) {
        final List<Map<String, Object>> goodsList = null != goodsMap ? Arrays.asList(goodsMap) : Arrays.asList
                ();

        Promise promise = null;

        LoadingDialog.setLoading(true);
        switch (operateType) {
            case 2: {
                promise = api().stockout().transferDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsList, packMap, snGoodsMap,
                        mRequestId, resend);
                break;
            }
            case 25:
            case 26: {
                promise = api().stockout().productionDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsList, packMap, mRequestId);
                break;
            }
            case 21: {
                promise = api().stockout().otherDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsList, packMap, snGoodsMap,
                        mRequestId, resend);
                break;
            }
            case 27: {
                promise = api().stockout().unsaleableReturnDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsList, packMap, mRequestId);
                break;
            }
            case 14: {
                promise = api().stockout().purchaseReturnDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsList, packMap, snGoodsMap,
                        mRequestId, resend);
                break;
            }
            default:
                LoadingDialog.setLoading(false);
                break;
        }
        if (promise != null) {
            // The endpoint's Integer result is the stock-out id; the quantity applied is the one
            // requested, not a server figure.
            promise.done((DoneCallback<Integer>) result -> {
                onDownGoodsSuccess(num, result);
            }).fail(x -> onDownGoodsFailed(goodsMap, packMap, num, snGoodsMap, (RequestError) x));
        }
    }

    /**
     * The returned value replaces mStockOutId, which the submit menu item later uses.
     */
    private void onDownGoodsSuccess(int ret, Integer result) {
        LoadingDialog.setLoading(false);
        mStockOutId = result;
        downGoodsSuccess(ret);
    }

    /**
     * Applies a taken-down quantity to mSelectGoods and its related rows and makes a new request
     * id for the next call. Example: a row needing 5 with 3 in stock, taken down by 2, then needs
     * 3 with stock 1; stock and position available numbers never go below 0. In a real zone the
     * position is cleared for the next scan.
     */
    private void downGoodsSuccess(int ret) {
        mRequestId = UUID.randomUUID().toString();

        allPickedNum = allPickedNum + ret;
        if (currentZoneId > 0) {
            onClickPositionCancel();
        }

        mSelectGoods.setPickNum(mSelectGoods.getPickNum() + ret);
        mSelectGoods.setFlag(true);
        mSelectGoods.setCurrent(true);
        mSelectGoods.setNum(mSelectGoods.getNum() - ret);
        int avNum = mSelectGoods.getPositionData().getStockNum() - ret;
        int posAvNum = mSelectGoods.getPositionData().getPositionAvailableNum() - ret;
        avNum = avNum < 0 ? 0 : avNum;
        posAvNum = posAvNum < 0 ? 0 : posAvNum;
        mSelectGoods.getPositionData().setStockNum(avNum);
        mSelectGoods.getPositionData().setPositionAvailableNum(posAvNum);


        // sync the remaining order num and the position stock to the sibling rows
        for (int a = 0; a < mPickGoodsList.size(); a++) {
            PickGoodsData data = mPickGoodsList.get(a);
            // Rows of the same order line share the remaining need. Once it reaches 0, those rows
            // with nothing picked are removed, and a-- keeps the index on the element that remove
            // shifts into place.
            if (mSelectGoods.getSpecId() == data.getSpecId() && mSelectGoods.getOrderBatchId() == data.getOrderBatchId() && mSelectGoods.getOrderExpireDate().equals(data.getOrderExpireDate())) {
                if (mSelectGoods.getNum() == 0 && data.getPickNum() == 0) {
                    mPickGoodsList.remove(data);
                    a--;
                    continue;
                } else {
                    data.setNum(mSelectGoods.getNum());
                }
            }
            // Rows for the same spec, batch, expiry and position share one stock figure, so each
            // gets the reduced stock.
            if (mSelectGoods.getSpecId() == data.getSpecId() && mSelectGoods.getBatchId() == data.getBatchId() && mSelectGoods.getExpireDate().equals(data.getExpireDate()) && mSelectGoods.getPositionData().getPositionId() == data.getPositionData().getPositionId()) {
                data.getPositionData().setStockNum(avNum < 0 ? 0 : avNum);
            }
        }
        refreshList(mSelectGoods);
        if (currentZoneId > 0) {
            mIsScanGoods = false;
        }
    }

    /**
     * For types 2, 14 and 21, a position_reserve_error asks for a remark and resends the call with
     * it as the note. Any other failure shows the detail and asks whether to retry.
     */
    private void onDownGoodsFailed(Map<String, Object> goodsMap, Map<String, Integer> packMap, int num,
                                   Map<Map<String, Object>, List<String>> snGoodsMap, RequestError x) {
        boolean isReserveError = false;
        switch (operateType) {
            case 2:
            case 14:
            case 21:
                isReserveError = true;
                break;
        }

        // The reserve dialog's confirmed remark is passed as the resend argument of
        // submitDownGoods.
        if (isReserveError && "position_reserve_error".equals(x.getMessage())) {
            new CommonPromptDialog()
                    .show("强制占用", x.getDetail(), ResourceUtils.getString2(R.string.hint_input_remark),
                            "强制占用", ResourceUtils.getString2(R.string.alarm_cancel), true, false, false, true)
                    .done(result -> onRetryDialogResult(goodsMap, packMap, num, snGoodsMap, result));
        } else {
            retryDownGoods(x.getDetail(), goodsMap, packMap, num, snGoodsMap);
        }
    }

    /**
     * A null or unconfirmed dialog result drops the request without resending it.
     */
    private void onRetryDialogResult(Map<String, Object> goodsMap, Map<String, Integer> packMap, int num,
                                     Map<Map<String, Object>, List<String>> snGoodsMap, Bundle result) {
        if (result != null && result.getBoolean("ensure")) {
            String inputNote = result.getString("input_info");
            submitDownGoods(goodsMap, packMap, num, snGoodsMap, inputNote);
        }
    }

    private void retryDownGoods(String detail, final Map<String, Object> goodsMap, final Map<String, Integer> packMap,
                                final int num, final Map<Map<String, Object>, List<String>> snGoodsMap) {
        alertForPick(detail, getStringRes(R.string.stockout_by_order_is_retry),
                status -> onRetryConfirmed(goodsMap, packMap, num, snGoodsMap, status));
    }

    /**
     * Retrying keeps mRequestId, so the server receives the same id again; declining makes a new
     * id for the next attempt.
     */
    private void onRetryConfirmed(Map<String, Object> goodsMap, Map<String, Integer> packMap, int num,
                                  Map<Map<String, Object>, List<String>> snGoodsMap, Boolean status) {
        if (status) {
            submitDownGoods(goodsMap, packMap, num, snGoodsMap, "");
        } else {
            mRequestId = UUID.randomUUID().toString();
        }
    }


    private void onSuitNumInput(String suitNum) {
        addSuitNum(suitNum, "");
    }

    /**
     * Takes a suit down as its components: each component's per-suit quantity times the suit
     * count, batch 0, empty expiry and the current position. It always uses the purchase-return
     * endpoint, which fits because only type 14 reaches the suit flow. Example: 2 per suit and 3
     * suits sends 6. The preset empty resend becomes the entered remark on a reserve-error retry.
     */
    private void addSuitNum(String suitNum, String resend) {
        int num = NumberUtils2.parseInt(suitNum);

        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (GoodsNumInfo data : mSuitGoodsList) {
            Map<String, Object> goodsMap = new HashMap<>();
            goodsMap.put("spec_id", data.getSpecId());
            goodsMap.put("defect", false);
            goodsMap.put("batch_id", 0);
            goodsMap.put("expire_date", "");
            goodsMap.put("from_position_id", mCurrentPositionId);
            goodsMap.put("num", data.getNum() * num);
            goodsList.add(goodsMap);
        }
        api().stockout()
                .purchaseReturnDownGoods(mWarehouseId, returnOrder.getSrcOrderId(), goodsList, null, null, mRequestId, resend)
                .done(result -> onSuitSubmitSuccess(num, result))
                .fail(x -> onSuitSubmitFailed(suitNum, x));
    }

    /**
     * Same reserve-error handling as onDownGoodsFailed. Any other error asks to retry with the
     * same request id and no note.
     */
    private void onSuitSubmitFailed(String suitNum, RequestError x) {
        boolean isReserveError = false;
        switch (operateType) {
            case 2:
            case 14:
            case 21:
                isReserveError = true;
                break;
        }

        if (isReserveError && "position_reserve_error".equals(x.getMessage())) {
            new CommonPromptDialog()
                    .show("强制占用", x.getDetail(), ResourceUtils.getString2(R.string.hint_input_remark),
                            "强制占用", ResourceUtils.getString2(R.string.alarm_cancel), true, false, false, true)
                    .done(result -> onSuitNumConfirm(suitNum, result));
        } else {
            alertForPick(x.getDetail(), getStringRes(R.string.stockout_by_order_is_retry), status -> {
                if (status) {
                    addSuitNum(suitNum, "");
                } else {
                    mRequestId = UUID.randomUUID().toString();
                }
            });
        }
    }

    /**
     * Resends the suit with the entered remark only when the dialog was confirmed.
     */
    private void onSuitNumConfirm(String suitNum, Bundle result) {
        if (result != null && result.getBoolean("ensure")) {
            String inputNote = result.getString("input_info");
            addSuitNum(suitNum, inputNote);
        }
    }

    /**
     * Applies each component through downGoodsSuccess on the row with the same spec at the current
     * position. Each component therefore updates the counters and rows on its own and makes a new
     * request id.
     */
    private void onSuitSubmitSuccess(int suitNum, Integer result) {
        LoadingDialog.setLoading(false);

        mStockOutId = result;
        for (GoodsNumInfo info : mSuitGoodsList) {
            mSelectGoods = StreamSupport.stream(mAdapter.getData()).filter(data -> matchesSuitItemAtPosition(info, data)).findAny().orElse(null);
            downGoodsSuccess(info.getNum() * suitNum);
        }
    }

    /**
     * Keeps the fetched components and, for each one, finds the row with its spec on the current
     * position; the first component without such a row stops with a spoken message. A found
     * component's usable quantity is its row's need capped by the stock, and after all are found
     * the suit dialog opens.
     */
    private void onSuitGoodsFetched(SmartGoodsInfo resultInfo, List<GoodsNumInfo> goodsNumInfos) {
        LoadingDialog.setLoading(false);

        mSuitGoodsList = ObjectConverter.convertList(goodsNumInfos, src -> {
            return new GoodsNumInfo();
        });

        for (GoodsNumInfo info : mSuitGoodsList) {
            PickGoodsData goodsData = StreamSupport.stream(mAdapter.getData()).filter(data -> {
                return matchesSuitItem(info, data);
            }).findAny().orElse(null);
            if (goodsData == null) {
                showAndSpeak("此货位不可扫描此组合装");
                return;
            } else {
                // Example: a row needing 8 with 5 in stock gives a usable 5.
                int num = goodsData.getNum() > goodsData.getPositionData().getStockNum() ? goodsData
                        .getPositionData().getStockNum() : goodsData.getNum();
                info.setUseNum(num);
            }
        }
        mSuitDialog.show(resultInfo, mSuitGoodsList, mGoodsShowMask);
        mSuitDialog.show();
    }

    /**
     * A suit component matches any row with its spec id on the current position id; batch and
     * expiry are not compared.
     */
    private boolean matchesSuitItem(GoodsNumInfo info, PickGoodsData data) {
        return info.getSpecId() == data.getSpecId() && mCurrentPositionId == data.getPositionData().getPositionId();
    }

    private boolean matchesSuitItemAtPosition(GoodsNumInfo info, PickGoodsData data) {
        return info.getSpecId() == data.getSpecId() && mCurrentPositionId == data.getPositionData().getPositionId();
    }

    /**
     * Row sent to the quick count activity; onQcSuccess writes the counted stock back into its
     * position data.
     */
    private PickGoodsData mCheckGoods;




    /**
     * For type 26 a successful submit opens the quick processing stock-out route; other types go
     * back.
     */
    private void onSubmitOrderSuccess(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.stock_out_success));
        if (operateType == 26) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("QuickProcessStockoutFragment", 0);
            }
        } else {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.goBack();
            }
        }
    }

    /**
     * The error detail is not shown; only a fixed message is spoken.
     */
    private void onSubmitOrderFailed(RequestError x) {
        showAndSpeak(getStringRes(R.string.stock_out_error));
    }

    /**
     * Only a confirmed alert leaves for the quick processing stock-out route.
     */
    private void onBackConfirmed(Boolean status) {
        if (status) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("QuickProcessStockoutFragment", 0);
            }
        }
    }

    // splits every order line into one row per position and batch
    private List<PickGoodsData> showAllPositionGoodsList(List<PickGoodsData> goodsDataList) {
        List<PickGoodsData> resultDataList = new ArrayList<>();
        // Every call recomputes the order total, and each order line adds its num once however
        // many rows it yields. Example: a line needing 5, with two batches on its own position and
        // one batch on a second position, adds 5 to sumCount and gives three rows.
        sumCount = 0;
        for (int a = 0; a < goodsDataList.size(); a++) {
            PickGoodsData pickGoodsData = goodsDataList.get(a);
            // The line's own batch and expiry are kept as the order batch and expiry before each
            // row takes its stock detail's batch; the matching code compares against both pairs.
            pickGoodsData.setOrderBatchId(pickGoodsData.getBatchId());
            pickGoodsData.setOrderBatchNo(pickGoodsData.getBatchNo());
            pickGoodsData.setOrderExpireDate(pickGoodsData.getExpireDate());
            sumCount += pickGoodsData.getNum();
            // Lines without a real position get the sort key zzz, which compares after keys that
            // start with digits or capital letters.
            if (pickGoodsData.getPositionData().getPositionId() <= 0) {
                pickGoodsData.getPositionData().setSortNo("zzz");
            }
            // Each stock detail of the line's main position becomes a separate row with a cloned
            // position carrying that batch's stock and available number.
            for (int k = 0; k < goodsDataList.get(a).getPositionData().getStockDetailList().size(); k++) {
                PickGoodsData pickGoodsMain = pickGoodsData.clone();
                pickGoodsMain.setPositionData(pickGoodsData.getPositionData().clone());
                PickBatchExpireInfo pickBatchExpireInfo = pickGoodsData.getPositionData().getStockDetailList().get(k);
                pickGoodsMain.setBatchId(pickBatchExpireInfo.getBatchId());
                pickGoodsMain.setBatchNo(pickBatchExpireInfo.getBatchNo());
                pickGoodsMain.setPickNum(0);
                pickGoodsMain.setExpireDate(pickBatchExpireInfo.getExpireDate());
                pickGoodsMain.getPositionData().setStockNum(Integer.valueOf(pickBatchExpireInfo.getStockNum()));
                pickGoodsMain.getPositionData().setPositionAvailableNum(pickBatchExpireInfo.getPositionAvailableNum());
                pickGoodsMain.setMainContainNum(pickGoodsData.getContainNum());
                pickGoodsMain.setContainNum(pickGoodsData.getContainNum());
                resultDataList.add(pickGoodsMain);
            }
            // Extra positions are consumed by always reading and then removing the head, so the
            // loop ends once the list is empty and the line's position list is left empty. Each
            // row clones that head's position data.
            if (!pickGoodsData.isNotNeedPick() && pickGoodsData.getPositionList() != null) {
                if (pickGoodsData.getPositionList().size() > 0) {
                    List<PickPositionData> pickPositionDataList = pickGoodsData.getPositionList();
                    int positionNmber = 0;
                    while (positionNmber < pickPositionDataList.size()) {
                        PickPositionData pickGoodsDataList = pickPositionDataList.get(positionNmber);
                        for (int j = 0; j < pickGoodsDataList.getStockDetailList().size(); j++) {
                            PickGoodsData pickGoodsMian = pickGoodsData.clone();
                            PickBatchExpireInfo pickBatchExpireInfo = pickGoodsDataList.getStockDetailList().get(j);

                            pickGoodsMian.setPositionData(pickGoodsData.getPositionList().get(0).clone());

                            pickGoodsMian.setBatchId(pickBatchExpireInfo.getBatchId());
                            pickGoodsMian.setBatchNo(pickBatchExpireInfo.getBatchNo());
                            pickGoodsMian.setPickNum(0);
                            pickGoodsMian.setExpireDate(pickBatchExpireInfo.getExpireDate());
                            pickGoodsMian.getPositionData().setStockNum(Integer.valueOf(pickBatchExpireInfo.getStockNum()));
                            pickGoodsMian.getPositionData().setPositionAvailableNum(pickBatchExpireInfo.getPositionAvailableNum());
                            pickGoodsMian.setMainContainNum(pickGoodsData.getContainNum());
                            pickGoodsMian.setContainNum(pickGoodsData.getContainNum());
                            resultDataList.add(pickGoodsMian);
                        }
                        pickGoodsData.getPositionList().remove(0);
                    }
                }
            }
        }
        // A stable sort on the position sort key, so rows of one position keep the order they were
        // built in.
        Collections.sort(resultDataList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData()
                .getSortNo()));
        return resultDataList;
    }

}
