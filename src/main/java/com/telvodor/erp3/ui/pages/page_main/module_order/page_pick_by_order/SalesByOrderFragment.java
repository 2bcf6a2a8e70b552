/*
 * Runs the picking of one sales order on a handheld scanner. A scanned or typed logistics number
 * loads the order's pick lines for the chosen zone, and the lines are expanded into rows per
 * position, and per batch unless speak mode is on. Later scans of positions and goods lead to a
 * quantity step, whose result is reported to the server and subtracted from the row. Scan handling
 * rests on shared state: scanPosition, currentPosition, currentGoods and, in speak mode,
 * mCurrentIndex, which walks the rows in order. When every row has nothing left, the order is
 * submitted, at once or after a confirm dialog, and the page waits for a new order number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.pick.SalesSinglePickData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ChooseGoodsDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastHelper;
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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Handlers share the fields below. currentGoods is set by the scan handlers and read later by the
 * dialog-result handlers, so it must point at the row the dialog was opened for.
 */
@EFragment(R.layout.fragment_sales_by_order)
public class SalesByOrderFragment extends BaseGoodsFragment {
    /**
     * User-right key. Without it, long presses do nothing. It is also passed to the adapter.
     */
    public static final String SALES_PICK_BY_ORDER_QD = "pda_sales_pick_by_order_qd";
    /**
     * Order number of the loaded order, null before the first load and after a successful submit.
     * It is used to reload the order when the zone changes or stock is refreshed.
     */
    String currentOrderNo;
    /**
     * Stockout id of the loaded order; 0 means there is nothing to submit, which showSubmitDialog
     * checks.
     */
    int stockoutId;
    @ViewById(R.id.tv_logistics_no)
    TextView mTvLogisticsNo;
    @ViewById(R.id.list_order_details)
    ListView mOrderDetailsView;
    @ViewById(R.id.ll_zone_select)
    LinearLayout llZoneSelect;
    @App
    Erp3Application app;
    @ViewById(R.id.line_position)
    LinearLayout mLinePosition;
    @ViewById(R.id.tv_current_position)
    TextView mTvCurrentPosition;
    @ViewById(R.id.tv_tip_message)
    TextView mTipMessage;
    @ViewById(R.id.tv_cancel)
    TextView mCancelButton;
    @ViewById(R.id.tv_empty)
    TextView mEmptyView;
    /**
     * Cleared only by restoreLastZoneSelection, so that the next zone-selection event sets it back
     * to true instead of reloading the order.
     */
    boolean getOrder = true;
    @ViewById(R.id.spinner_pick_zone)
    Spinner mPickZone;
    List<NewZone> mZoneList;
    SalesByOrderAdapter mAdapter;
    /**
     * True when no loaded goods has extra positions (see getScanMode); goods are then scanned
     * without scanning a position first.
     */
    boolean isSimpleMode;
    /**
     * In position mode, true while the next scan is read as a position number; setCurrentPosition
     * clears it and onPositionCancelClick sets it again.
     */
    boolean scanPosition = true;
    /**
     * Default quantity for the next number dialog, taken from a container scan; it is reset to 0
     * at the start of each onScanGoods.
     */
    int splitNum = 0;
    /**
     * Total required quantity of the loaded order, used as the denominator of the tip message.
     */
    int countSum;
    SoundEffectPlayer sounds;
    /**
     * Position from the last position scan; its recId becomes the position id of rows added by
     * addGoodsToList.
     */
    PositionInfo currentPosition;
    /**
     * Expanded rows of the loaded order, given to the adapter; isCompletePick, speakPickInfo,
     * onClickNoBarcode and onClickChangeBatch index into it.
     */
    List<SalesPickGoodsData> goodsList;
    /**
     * Row sent to the quick inventory-count dialog; onQcSuccess writes the counted stock back to
     * it.
     */
    SalesPickGoodsData newGoods;
    /**
     * Goods list as returned by the server, used by getScanMode and for the countSum total.
     */
    List<SalesPickGoodsData> startGoodsList;
    private KVCache mKVCache;
    private short warehouseId;
    private boolean mSpeakInfo;
    /**
     * In speak mode, the index of the row that must be picked next; rows with nothing left are
     * skipped forward.
     */
    private int mCurrentIndex = 0;
    /**
     * Id sent with each progress report. It is kept for a confirmed retry so the server gets the
     * same id again, and renewed otherwise.
     */
    private String requestId;
    /**
     * Remaining no-barcode picks allowed today, or -1 when the server gives a negative daily
     * limit; only 0 blocks onClickNoBarcode.
     */
    private int noBarcodeTime;
    /**
     * Set when a pick starts from the no-barcode button; it is sent in the progress and cleared in
     * afterSubmit.
     */
    private boolean isNoBarcode;
    /**
     * Barcodes that a server lookup resolved to a single goods. Only these are matched against
     * rows locally; any other barcode goes through the server lookup.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    /**
     * True only when all three settings read in onInitUI hold; together with showSpecialTag it
     * adds a mark to the tip message.
     */
    boolean openFixBatchExpire = false;
    /**
     * Zone id sent with each order fetch, taken from the spinner selection.
     */
    int currentZoneId;
    boolean dynamicRefreshStock = false;
    /**
     * Minimum pick progress of the order; when it is above 0, submitClick sends an empty progress
     * list.
     */
    private int minProgress;
    /**
     * Row that the next quantity result applies to.
     */
    SalesPickGoodsData currentGoods;
    /**
     * Zone of the last order that loaded; restoreLastZoneSelection goes back to it when a fetch
     * fails.
     */
    int mLastZoneId;
    private ChooseGoodsDialog mChooseGoodsDialog;
    /**
     * When true, reaching a full pick submits without asking; menu items 3 and 4 toggle it and it
     * is stored in KVCache.
     */
    boolean autoSubmit = false;
    /**
     * Whether the loaded order specifies batches; used only for the tip-message mark.
     */
    private boolean showSpecialTag;
    /**
     * Options menu, kept so items 3 and 4 can swap visibility later.
     */
    Menu menu;

    /**
     * Reads settings and cache flags, loads the zone list and sets up an adapter with no data. The
     * empty view stays visible until an order loads, which onScanBarcode uses to read the first
     * scan as an order number.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.pick_by_order_page_title));
        mKVCache = KVCache.init(app);
        mGoodsShowMask = app.getInt("goods_info", 0x00012);
        warehouseId = app.getWarehouseId();
        mSpeakInfo = mKVCache.getBoolean("sales_by_order_broadcast");
        autoSubmit = mKVCache.getBooleanWithDefault("pda_sales_by_order_auto_complete", false);
        openFixBatchExpire = Erp3Application.getInstance().getIntParsed("stockout_open_batch", 0) == 1
                && Erp3Application.getInstance().getIntParsed("stockout_order_allocation_position_mode", 1) == 2
                && (Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) == 1 || Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);
        dynamicRefreshStock = Erp3Application.getInstance().getBooleanParsed("sing_goods_pick_dynamically_refreshes_stock", false);
        getZones();
        mOrderDetailsView.setEmptyView(mEmptyView);
        // The adapter gets the allocation mode and whether the user holds the count right; its
        // no-barcode and change-batch callbacks go to onClickNoBarcode and onClickChangeBatch.
        mAdapter = new SalesByOrderAdapter(null, this, app.getIntParsed("stockout_order_allocation_position_mode", 1), checkUserRight(SALES_PICK_BY_ORDER_QD));
        mAdapter.setFlag(getFlag(app));
        mAdapter.setGoodsShowMask(mGoodsShowMask);
        mAdapter.setShowImage(app.getBoolean("show_image", true));
        mOrderDetailsView.setAdapter(mAdapter);
        mLinePosition.setVisibility(View.GONE);
        currentPosition = new PositionInfo();
        sounds = SoundEffectPlayer.getInstance(getActivity());
        // First request id; markSpecPicked's follow-ups and submitClick renew it.
        requestId = UUID.randomUUID().toString();
        mAdapter.setClickListener(this::onClickNoBarcode);
        mAdapter.setChangeBatchListener(this::onClickChangeBatch);
    }

    /**
     * Result for request code 13. showNumDialog also calls it directly with RESULT_OK and a null
     * pack map when one unit is left, so the quantity is reported without a dialog and the row
     * keeps its position.
     */
    @OnActivityResult(13)
    void onInputGoodsNumResult(int resultCode,
                               @OnActivityResult.Extra("num") int num,
                               @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A zero quantity or a missing row is ignored, so nothing is reported.
        if (num > 0 && currentGoods != null) {
            currentGoods.setCurrent(true);
            markSpecPicked(num, packMap);
        }
    }

    /**
     * Result of the quantity dialog that showNumDialog starts with request code 34; the dialog may
     * return a position other than the row's.
     */
    @OnActivityResult(34)
    void onRequestSetNum(final int resultCode,
                         @OnActivityResult.Extra("num") final int num,
                         @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap,
                         @OnActivityResult.Extra("position_id") final int positionId,
                         @OnActivityResult.Extra("position_no") final String positionNo) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (num > 0 && currentGoods != null) {
            currentGoods.setCurrent(true);
            // When the position changed, the stock known for the old position no longer applies,
            // so it is set to 0 before the row moves to the returned position.
            if (positionId != currentGoods.getPositionData().getPositionId()) {
                currentGoods.getPositionData().setStockNum(0);
                currentGoods.getPositionData().setStockNumShow(0);
            }
            currentGoods.getPositionData().setPositionId(positionId);
            currentGoods.getPositionData().setPositionNo(positionNo);
            markSpecPicked(num, packMap);
        }
    }

    /**
     * Opens the quick inventory count for a row. It needs the count right and a position on the
     * row, and in speak mode the row must be the current one.
     */
    @ItemLongClick(R.id.list_order_details)
    void onItemLongClick(int position) {
        if (!checkUserRight(SALES_PICK_BY_ORDER_QD)) {
            return;
        }
        if (mSpeakInfo && position != mCurrentIndex) {
            showAndSpeak(getString(R.string.not_pick_goods));
            return;
        }
        if (mAdapter.getData().get(position).getPositionData().getPositionId() == 0) {
            showAndSpeak(getStringRes(R.string.goods_position_minus));
            return;
        }
        newGoods = mAdapter.getData().get(position);
        QcGoodsInfo info = new QcGoodsInfo();
        // Copies the row's fields, then sets spec, defect, batch, expiry and position explicitly,
        // and fills in the row's shown stock as the count.
        ObjectConverter.copyProperties(newGoods, info);
        info.setSpecId(newGoods.getSpecId());
        info.setDefect(newGoods.isDefect());
        info.setBatchId(newGoods.getBatchId());
        info.setExpireDate(newGoods.getExpireDate());
        info.setQcPositionId(newGoods.getPositionData().getPositionId());
        info.setQcNum(newGoods.getPositionData().getStockNumShow());

        FastQcDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId).qcGoodsInfo(info)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    /**
     * Result of the quick count; a spec id of 0 means no count came back.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        if (specId == 0) {
            return;
        }
        if (isDialogShown()) {
            return;
        }
        // The counted quantity becomes the row's stock.
        newGoods.getPositionData().setStockNum(num);
        newGoods.getPositionData().setStockNumShow(num);
        // A count of 0 gives the row pick status -1. In speak mode the next row becomes current,
        // position scanning restarts and the next prompt is spoken: position and goods info in
        // simple mode, position only otherwise.
        if (num == 0) {
            newGoods.setPickStatus(-1);
            if (mSpeakInfo) {
                mCurrentIndex++;
                onPositionCancelClick();
                if (isSimpleMode) {
                    speakPickInfo(true, true);
                } else {
                    speakPickInfo(false, true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the display settings after the goods-display settings page returns.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 0x00012);
        mAdapter.setShowImage(app.getBoolean("show_image", true));
        mAdapter.setFlag(getFlag(app));
        mAdapter.setGoodsShowMask(mGoodsShowMask);
    }

    /**
     * Zone spinner selection; with an order loaded, a change by the user reloads that order for
     * the new zone.
     */
    @ItemSelect(R.id.spinner_pick_zone)
    public void onChooseZone(boolean selected, int selectPosition) {
        if (currentZoneId == 0) {
            currentZoneId = mZoneList.get(0).getZoneId();
        }
        currentZoneId = mZoneList.get(selectPosition).getZoneId();
        // getOrder false means restoreLastZoneSelection made this change, so the flag is reset and
        // the order is not reloaded.
        if (!getOrder) {
            getOrder = true;
        } else {
            if (currentOrderNo != null) {
                switchChooseType(currentOrderNo);
            }
        }
    }

    /**
     * Loads an order by number. When the reuse-logistics-number setting is on, checkOrderInfo
     * first asks the server whether the number points to several orders.
     */
    public void switchChooseType(String barCode) {
        if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(barCode);
        } else {
            getPickOrder(barCode);
        }
    }

    /**
     * Central scanner handler, registered only while the page is resumed; what a scan means
     * depends on the page state.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barCode) {
        // Scans are dropped while a dialog is shown or a request is pending, so a scan cannot
        // start a second flow on top of an open one.
        if (isDialogShown() || ErpServiceClient.hasPendingRequest()) {
            return;
        }

        // With no rows the empty view is visible, so the scan is taken as an order number.
        if (mEmptyView.getVisibility() == View.VISIBLE) {
            switchChooseType(barCode);
        } else {
            // In speak mode, an index past the last row means everything is picked.
            if (mSpeakInfo && mCurrentIndex >= mAdapter.getData().size()) {
                showAndSpeak("已全部拣完或无可拣货品");
                return;
            }
            if (isSimpleMode) {
                scanGoodsOnce(barCode);
            } else if (scanPosition) {
                // The scanned position must equal the current row's position. A row with nothing
                // left is skipped by moving the index and handling the same scan again. The
                // end-of-list check above stops this, for example index 2 with 0 left moves on to
                // index 3.
                if (mSpeakInfo) {
                    currentGoods = mAdapter.getData().get(mCurrentIndex);
                    if (currentGoods.getNum() == 0) {
                        mCurrentIndex++;
                        onScanBarcode(barCode);
                        return;
                    }
                    if (!barCode.equalsIgnoreCase(currentGoods.getPositionData().getPositionNo())) {
                        showAndSpeak(getStringRes(R.string.position_not_correct));
                        return;
                    }
                    // Accepted position: plays a sound, records the position with the row's
                    // position id, switches to goods scanning and speaks the goods info only.
                    sounds.playSound(1);
                    currentPosition.setPositionNo(barCode);
                    currentPosition.setRecId(currentGoods.getPositionData().getPositionId());
                    setCurrentPosition(currentPosition);
                    speakPickInfo(true, false);
                } else {
                    // Outside speak mode, any position is accepted through onScanPosition.
                    onScanPosition(barCode);
                }

            } else {
                // A scanned barcode clears a no-barcode flag left from an earlier button press.
                isNoBarcode = false;
                onScanGoods(barCode);
            }
        }
    }

    /**
     * Tapping the zone line loads zones only when none are loaded.
     */
    @Click(R.id.ll_zone_select)
    public void onLineClick() {
        if (mZoneList == null) {
            getZones();
        }
    }

    /**
     * Goes back to the position-scan state; it is called after each pick and on several paths
     * before a quantity dialog.
     */
    @Click(R.id.tv_cancel)
    public void onPositionCancelClick() {
        scanPosition = true;
        mLinePosition.setVisibility(View.GONE);
    }

    /**
     * Result for request code 6, also called by onScanGoods; clears the current-row mark on every
     * row.
     */
    @OnActivityResult(6)
    public void cleanButton() {
        super.onResume();
        if (mAdapter == null) {
            return;
        }
        for (SalesPickGoodsData data : mAdapter.getData()) {
            data.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the zone for setZone to select next time. Back is passed to the base class only when
     * rows are shown; otherwise false is returned.
     */
    @Override
    public boolean onBackPressed() {
        app.putConfig("big_order_pick_zone", currentZoneId);
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            return super.onBackPressed();
        }
        return false;
    }

    /**
     * Opens the batch change for a row. The position indexes goodsList, and onChangeBatchResult
     * writes the chosen batch back to the same index.
     */
    public void onClickChangeBatch(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("change_goods", goodsList.get(position));
        bundle.putInt("stockout_id", stockoutId);
        RouteUtils.startFragmentWithArgs(new ChangeBatchGoodsFragment(), bundle).done(b -> onChangeBatchResult(position, b));
    }

    /**
     * Items 1 to 4 are added in code. Items 3 and 4 are shown one at a time depending on
     * autoSubmit, and refresh stock is shown only when dynamic refresh is on.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sales_by_order, menu);
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.set_scan_goods_show)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.input_logistics_no)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE,getStringRes(R.string.scan_auto_complete)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 4, Menu.NONE, getStringRes(R.string.cancel_scan_auto_complete)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.findItem(3).setVisible(!autoSubmit);
        menu.findItem(4).setVisible(autoSubmit);
        menu.findItem(R.id.action_refresh_stock).setVisible(dynamicRefreshStock);
        this.menu = menu;
    }

    /**
     * Refresh fetches the whole order again, which resets the counters and the index in
     * applyPickOrderData.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(SalesByOrderFragment.this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 2:
                showInputDialog();
                return true;
            case R.id.action_complete:
                showSubmitDialog();
                return true;
            case R.id.action_refresh_stock:
                if (currentOrderNo != null) {
                    getPickOrder(currentOrderNo);
                }
                break;
            // Items 3 and 4 toggle autoSubmit and store it under the same key that onInitUI reads.
            case 3:
                autoSubmit = true;
                menu.findItem(3).setVisible(!autoSubmit);
                menu.findItem(4).setVisible(autoSubmit);
                mKVCache.put("pda_sales_by_order_auto_complete", autoSubmit);
                break;
            case 4:
                autoSubmit = false;
                menu.findItem(3).setVisible(!autoSubmit);
                menu.findItem(4).setVisible(autoSubmit);
                mKVCache.put("pda_sales_by_order_auto_complete", autoSubmit);
                break;
        }
        return true;
    }

    /**
     * Asks before submitting; nothing happens without a loaded order or rows.
     */
    public void showSubmitDialog() {
        if (stockoutId == 0 || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            return;
        }
        alert(b -> buildSubmitConfirmDialog(b));
    }

    /**
     * Manual entry of a logistics number.
     */
    private void showInputDialog() {
        EditDialog dlg = new EditDialog();
        dlg.show(false, ResourceUtils.getString2(R.string.input_logistics_no), ResourceUtils.getString2(R.string.please_input_logistic_no),
                ResourceUtils.getString2(R.string.ensure), ResourceUtils.getString2(R.string.cancel), true, true)
                .done(bundle -> onInputDialogResult(bundle));
    }

    private void onInputDialogResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String barCode = bundle.getString("text");
            if (!TextUtils.isEmpty(barCode)) {
                // A non-empty entry is handled as a scan 500 ms later on the main looper, so it
                // passes the same dialog and pending-request checks as a scan.
                new Handler(Looper.getMainLooper()).postDelayed(() -> onScanBarcodeDelayed(barCode), 500);
            }
        }
    }

    private void onScanBarcodeDelayed(String barCode) {
        onScanBarcode(barCode);
    }

    /**
     * Zones come from the local table, leaving out types 5 and 6; they are fetched from the server
     * only when that list is empty.
     */
    private void getZones() {
        if (mZoneList == null) {
            mZoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.type.isNot(5), NewZone_Table.type.isNot(6)).queryList();
            if (mZoneList.size() == 0) {
                api().base().getZoneList(warehouseId, -1)
                        .done(response -> onZonesLoaded(response));
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    /**
     * Replaces the local zone table with the server list, then reads it again with the same type
     * filter. A server list holding only excluded types therefore still ends with the no-zone
     * message.
     */
    private void onZonesLoaded(List<NewZone> response) {
        SQLite.delete(NewZone.class).execute();
        adapter.saveAll(response);
        if (response == null || response.size() == 0) {
            showAndSpeak(getStringRes(R.string.no_pick_zone));
        } else {
            mZoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.type.isNot(5), NewZone_Table.type.isNot(6)).queryList();
            if (mZoneList.size() == 0) {
                showAndSpeak(getStringRes(R.string.no_pick_zone));
            } else {
                setZone();
            }
        }
    }

    /**
     * Fills the spinner and selects the zone saved on back press. An unset or unknown saved zone
     * selects index 0; for example, saved zone 7 with no zone 7 in the list leaves zone null and
     * current 0.
     */
    private void setZone() {
        int smi = app.getInt("big_order_pick_zone", 0);
        ArrayAdapter<NewZone> zoneAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList);
        mPickZone.setAdapter(zoneAdapter);
        int current = 0;
        NewZone zone = null;
        if (smi != 0) {
            zone = StreamSupport.stream(mZoneList).filter(data -> smi == data.getZoneId()).findFirst().orElse(null);
        }
        if (zone != null) {
            current = mZoneList.indexOf(zone);
        }
        mPickZone.setSelection(current > 0 ? current : 0);
        // currentZoneId is set directly from the chosen index instead of waiting for onChooseZone.
        currentZoneId = mZoneList.get(current).getZoneId();
    }

    /**
     * Goods scan in position mode without speak mode. Rows with a locally known one-to-one barcode
     * are used directly; any other barcode is looked up on the server.
     */
    private void onScanGoods(String barCode) {
        splitNum = 0;
        if (mSpeakInfo) {
            checkScanGoods(barCode);
            return;
        }
        List<SalesPickGoodsData> currentList = StreamSupport.stream(mAdapter.getData())
                .filter(data -> isBarcodeMatchForScan(barCode, data))
                .collect(Collectors.toList());
        cleanButton();
        if (!currentList.isEmpty()) {
            scanGoods(currentList, null);
        } else {
            // onScanGoodsResult turns the loading indicator off.
            LoadingDialog.setLoading(true);
            api().goods().getSmartGoodsInfo(warehouseId, barCode, 6, 0)
                    .done(infoList -> onScanGoodsResult(barCode, infoList))
                    .fail(error -> onScanGoodsError(error));
        }
    }

    /**
     * A local match needs an equal barcode, ignoring case, and the barcode in the one-to-one set.
     */
    private boolean isBarcodeMatchForScan(String barCode, SalesPickGoodsData data) {
        if (data.getBarcode().equalsIgnoreCase(barCode) && mOneToOneBarcodeSet.contains(barCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With several goods for the barcode, only specs in the order are kept: one left is handled
     * directly, more open a chooser. A single result is remembered as one-to-one so later scans
     * match locally. A null or empty result does nothing more.
     */
    private void onScanGoodsResult(String barCode, List<SmartGoodsInfoEx> infoList) {
        LoadingDialog.setLoading(false);
        if (infoList != null && infoList.size() != 0) {
            if (infoList.size() > 1) {
                filterGoodsInList(infoList);
                if (infoList.size() == 0) {
                    showAndSpeak(getStringRes(R.string.not_found_this_order));
                } else if (infoList.size() == 1) {
                    handleScanGoodsNotInOrder(infoList.get(0), barCode);
                } else {
                    multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), infoList);
                    multiProductDialog.setSelectListener(selectedId -> handleScanGoodsBySpecId(infoList, barCode, selectedId));
                    multiProductDialog.show2();
                }
            } else {
                handleScanGoodsNotInOrder(infoList.get(0), barCode);
                if (!mOneToOneBarcodeSet.contains(barCode)) {
                    mOneToOneBarcodeSet.add(barCode);
                }
            }
        }
    }

    private void handleScanGoodsBySpecId(List<SmartGoodsInfoEx> infoList, String barCode, int selectedId) {
        SmartGoodsInfoEx selectScanGoodsInfoEx = StreamSupport.stream(infoList).filter(data -> selectedId == data.getSpecId()).findFirst().orElse(null);
        handleScanGoodsNotInOrder(selectScanGoodsInfoEx, barCode);
    }

    /**
     * Removes in place the entries whose spec has no row; walking backward keeps the indexes of
     * unvisited entries valid.
     */
    private void filterGoodsInList(List<SmartGoodsInfoEx> infoList) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            int specId = infoList.get(i).getSpecId();
            if (StreamSupport.stream(mAdapter.getData()).filter(data -> data.getSpecId() == specId).count() == 0) {
                infoList.remove(i);
            }
        }
    }

    /**
     * The scan type sets the default quantity and the pack code. Types 1 and 4 set splitNum to the
     * container count, and only type 1 keeps the barcode as pack code. For example, type 1 with
     * count 12 opens the dialog with 12 and the code; type 4 gives 12 and no code; other types
     * keep 0.
     */
    private void handleScanGoodsNotInOrder(SmartGoodsInfoEx scanGoodsInfoEx, String barCode) {
        final List<SalesPickGoodsData> currentList = StreamSupport.stream(mAdapter.getData())
                .filter(data -> data.getSpecId() == scanGoodsInfoEx.getSpecId())
                .collect(Collectors.toList());
        if (currentList.isEmpty()) {
            sounds.playSound(4);
            showAndSpeak(getStringRes(R.string.not_found_this_order));
        } else {
            byte type = scanGoodsInfoEx.getScanType();
            if (type == 1) {
                splitNum = scanGoodsInfoEx.getContainNum();
            } else {
                if (type == 4) {
                    splitNum = scanGoodsInfoEx.getContainNum();
                }
                barCode = null;
            }
            scanGoods(currentList, barCode);
        }
    }

    private void onScanGoodsError(RequestError error) {
        sounds.playSound(4);
    }

    /**
     * Chooser result: the row with the same spec, batch and expiry; showNumDialog returns at once
     * if none matches.
     */
    private void selectGoodsFromList(List<SalesPickGoodsData> list, GoodsInfo goodsInfo) {
        currentGoods = StreamSupport.stream(list).filter(data -> goodsInfo.getSpecId() == data.getSpecId() && data.getBatchId() == goodsInfo.getBatchId() && goodsInfo.getExpireDate().equals(data.getExpireDate())).findFirst().orElse(null);
        showNumDialog(splitNum, null);
    }

    /**
     * Goods scan in simple mode. Speak mode checks the current row. Otherwise local one-to-one
     * matches are used, and any other barcode falls back to onScanGoods.
     */
    private void scanGoodsOnce(String barCode) {
        if (mSpeakInfo) {
            simpleModeCheckCurrentScanInfo(barCode);
            return;
        }
        List<SalesPickGoodsData> currentList = StreamSupport.stream(mAdapter.getData()).filter(data -> isBarcodeOneToOneMatch(barCode, data)).collect(Collectors.toList());
        if (currentList == null || currentList.size() == 0) {
            onScanGoods(barCode);
        } else if (currentList.get(0).getNum() == 0) {
            showAndSpeak(getStringRes(R.string.goods_has_out_of_num));
        } else {
            for (SalesPickGoodsData data : mAdapter.getData()) {
                data.setCurrent(false);
            }
            if (currentList.size() == 1) {
                currentGoods = currentList.get(0);
                showSalesNumDialog();
            } else {
                mChooseGoodsDialog = new ChooseGoodsDialog(getContext(), this,
                        mGoodsShowMask, currentList);
                mChooseGoodsDialog.setListener(goodsInfo -> pickAdapterGoodsByInfo(goodsInfo));
                mChooseGoodsDialog.show6();
            }
        }
    }

    private boolean isBarcodeOneToOneMatch(String barCode, SalesPickGoodsData data) {
        if (barCode.equalsIgnoreCase(data.getBarcode()) && mOneToOneBarcodeSet.contains(barCode)) {
            return true;
        } else {
            return false;
        }
    }

    private void pickAdapterGoodsByInfo(GoodsInfo goodsInfo) {
        currentGoods = StreamSupport.stream(mAdapter.getData())
                .filter(data -> data.getSpecId() == goodsInfo.getSpecId() && data.getBatchId() == goodsInfo.getBatchId() && goodsInfo.getExpireDate().equals(data.getExpireDate()))
                .findFirst().orElse(null);
        showNumDialog(splitNum, null);
    }

    /**
     * The local currentPosition shadows the field and holds the scanned position number. In simple
     * mode all matching rows are candidates; in position mode only rows at that position are.
     */
    private void scanGoods(List<SalesPickGoodsData> list, String barCode) {
        String currentPosition = this.currentPosition.getPositionNo();
        if (isSimpleMode) {
            if (list.size() == 1) {
                currentGoods = list.get(0);
                showSalesNumDialog();
            } else {
                mChooseGoodsDialog = new ChooseGoodsDialog(getContext(), this, mGoodsShowMask, list);
                mChooseGoodsDialog.setListener(goodsInfo -> selectAdapterGoodsByInfo(goodsInfo));
                mChooseGoodsDialog.show6();
            }
        } else {
            final List<SalesPickGoodsData> currentList = StreamSupport.stream(list)
                    .filter(data -> data.getPositionData().getPositionNo().equalsIgnoreCase(currentPosition))
                    .collect(Collectors.toList());
            int len = currentList.size();
            // The goods is in the order but has no row at the scanned position. A new row for that
            // position is built from stock data, using the first matching row's barcode and
            // remaining quantity.
            if (len == 0) {
                SalesPickGoodsData data = list.get(0);
                addGoodsToListByApi(data);
            } else if (len == 1) {
                // Leaves the position state before the dialog, so the first scan after the pick is
                // read as a position again.
                onPositionCancelClick();
                currentGoods = currentList.get(0);
                showNumDialog(splitNum, barCode);
            } else {
                mChooseGoodsDialog = new ChooseGoodsDialog(getContext(), this, mGoodsShowMask, currentList);
                mChooseGoodsDialog.setListener(goodsInfo -> selectGoodsFromList(currentList, goodsInfo));
                mChooseGoodsDialog.show6();
            }
        }
    }

    private void selectAdapterGoodsByInfo(GoodsInfo goodsInfo) {
        currentGoods = StreamSupport.stream(mAdapter.getData())
                .filter(data -> data.getSpecId() == goodsInfo.getSpecId() && data.getBatchId() == goodsInfo.getBatchId() && goodsInfo.getExpireDate().equals(data.getExpireDate()))
                .findFirst().orElse(null);
        showNumDialog(splitNum, null);
    }

    private void addGoodsToListByApi(SalesPickGoodsData scanGoodsInfo) {
        api().goods()
                .getPositionStockDetail(warehouseId, currentPosition.getRecId(), scanGoodsInfo.getBarcode(), false)
                .done(response -> onStockDetailsLoaded(scanGoodsInfo, response));
    }

    /**
     * Keeps the entries for the row's spec. With none, a detail is built by copying the order row;
     * with one, it is used directly; with several, a chooser by batch and expiry opens.
     */
    private void onStockDetailsLoaded(SalesPickGoodsData scanGoodsInfo, List<StockPositionInfoDetail> response) {
        List<StockPositionInfoDetail> currentList = StreamSupport.stream(response).filter(data -> scanGoodsInfo.getSpecId() == data.getSpecId()).toList();
        int len = currentList.size();
        if (len == 0) {
            StockPositionInfoDetail detail = new StockPositionInfoDetail();
            ObjectConverter.copyProperties(scanGoodsInfo, detail);
            addGoodsToList(detail, scanGoodsInfo.getNum());
        } else if (len == 1) {
            addGoodsToList(currentList.get(0), scanGoodsInfo.getNum());
        } else {
            mChooseGoodsDialog = new ChooseGoodsDialog(getContext(), this, mGoodsShowMask, currentList);
            mChooseGoodsDialog.setListener(goodsInfo -> addSelectedDetailToList(currentList, scanGoodsInfo, goodsInfo));
            mChooseGoodsDialog.show6();
        }
    }

    private void addSelectedDetailToList(List<StockPositionInfoDetail> currentList, SalesPickGoodsData scanGoodsInfo, GoodsInfo goodsInfo) {
        StockPositionInfoDetail detail = StreamSupport.stream(currentList).filter(data -> goodsInfo.getSpecId() == data.getSpecId() && data.getBatchId() == goodsInfo.getBatchId() && goodsInfo.getExpireDate().equals(data.getExpireDate())).findFirst().orElse(null);
        addGoodsToList(detail, scanGoodsInfo.getNum());
    }

    /**
     * The new row takes its position from currentPosition, its stock from the detail, 0 picked and
     * the remaining quantity passed in. It is appended, checked in the list and made current. With
     * no stock the quick count opens on it, with the same checks as a long press; otherwise the
     * quantity dialog opens.
     */
    private void addGoodsToList(StockPositionInfoDetail detail, int num) {
        SalesPickGoodsData goodsData = new SalesPickGoodsData();
        ObjectConverter.copyProperties(detail, goodsData);
        PickPositionData positionData = new PickPositionData();
        positionData.setPositionId(currentPosition.getRecId());
        positionData.setPositionNo(currentPosition.getPositionNo());
        positionData.setStockNum(detail.getStockNum());
        positionData.setStockNumShow(detail.getStockNum());
        goodsData.setPositionData(positionData);
        goodsData.setPickNum(0);
        goodsData.setNum(num);
        mAdapter.addData(goodsData);
        refreshList(goodsData, true);
        currentGoods = goodsData;
        onPositionCancelClick();
        if (positionData.getStockNum() == 0) {
            onItemLongClick(mAdapter.getData().size() - 1);
        } else {
            showNumDialog(splitNum, null);
        }
    }

    /**
     * Goods check in speak mode. currentGoods was set when the position was scanned, and the scan
     * must be that row's goods.
     */
    private void checkScanGoods(String barCode) {
        if (barCode.equalsIgnoreCase(currentGoods.getBarcode()) && mOneToOneBarcodeSet.contains(barCode)) {
            onPositionCancelClick();
            showNumDialog(splitNum, null);
        } else {
            api().goods().getSmartGoodsInfo(warehouseId, barCode, 6, 0)
                    .done(infoList -> onCheckScanGoodsResult(barCode, infoList))
                    .fail(error -> onCheckScanGoodsError(error));
        }
    }

    /**
     * With several goods, the one with the current row's spec is used, or a message is shown if
     * none has it. A single result is remembered as one-to-one even when its spec differs;
     * handleCheckScanGoods reports the mismatch.
     */
    private void onCheckScanGoodsResult(String barCode, List<SmartGoodsInfoEx> infoList) {
        if (infoList != null && infoList.size() != 0) {
            if (infoList.size() > 1) {
                SmartGoodsInfoEx smartGoodsInfoEx = StreamSupport.stream(infoList).filter(data -> isCurrentSpecCheck(data)).findFirst().orElse(null);
                if (smartGoodsInfoEx == null) {
                    showAndSpeak(getStringRes(R.string.repeat_sku_in_different_goods));
                } else {
                    handleCheckScanGoods(smartGoodsInfoEx, barCode);
                }
            } else {
                SmartGoodsInfoEx scanInfo = infoList.get(0);
                handleCheckScanGoods(scanInfo, barCode);
                if (!mOneToOneBarcodeSet.contains(barCode)) {
                    mOneToOneBarcodeSet.add(barCode);
                }
            }
        }
    }

    private boolean isCurrentSpecCheck(SmartGoodsInfoEx data) {
        if (currentGoods.getSpecId() == data.getSpecId()) return true;
        return false;
    }

    /**
     * Same scan-type rules as handleScanGoodsNotInOrder, but only for the current row's spec.
     */
    private void handleCheckScanGoods(SmartGoodsInfoEx scanInfo, String barCode) {
        if (scanInfo.getSpecId() != currentGoods.getSpecId()) {
            showAndSpeak(getString(R.string.not_found_this_order));
        } else {
            byte type = scanInfo.getScanType();
            if (type == 1) {
                splitNum = scanInfo.getContainNum();
            } else {
                if (type == 4) {
                    splitNum = scanInfo.getContainNum();
                }
                barCode = null;
            }
            onPositionCancelClick();
            showNumDialog(splitNum, barCode);
        }
    }

    private void onCheckScanGoodsError(RequestError error) {
        sounds.playSound(4);
    }

    /**
     * Speaks the prompt for mCurrentIndex. It skips rows with nothing left and announces
     * completion once past the end.
     */
    private void speakPickInfo(boolean canScanGoods, boolean showSuggest) {
        if (mCurrentIndex >= goodsList.size()) {
            showAndSpeak(getStringRes(R.string.sales_by_order_complete));
            return;
        }
        SalesPickGoodsData goods = goodsList.get(mCurrentIndex);
        if (goods.getNum() == 0) {
            mCurrentIndex++;
            speakPickInfo(canScanGoods, showSuggest);
        } else {
            // Prompt text: goods fields chosen by the display mask, then the remaining quantity
            // and the unit.
            String suggest = GoodsInfoUtils.getInfo(mGoodsShowMask, goods.getGoodsName(), goods.getShortName(),
                    goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode())
                    + "," + goods.getNum() + goods.getUnitName();
            // bit 0: goods info, bit 1: position
            int mode = (canScanGoods ? 1 : 0) + ((showSuggest ? 1 : 0) << 1);
            // For example, canScanGoods false and showSuggest true give 0 + 2 = 2, so only the
            // spaced-out position number is spoken. True and true give 3, which speaks position
            // and goods info. 0 gives no prompt.
            switch (mode) {
                case 1: {
                    showAndSpeak(suggest);
                    break;
                }
                case 2: {
                    ttsUtil.speak(ToastHelper.spaceOut(goods.getPositionData().getPositionNo()));
                    showMessage(goods.getPositionData().getPositionNo());
                    break;
                }
                case 3: {
                    ttsUtil.speak(ToastHelper.spaceOut(goods.getPositionData().getPositionNo()) + "," + suggest);
                    showMessage(goods.getPositionData().getPositionNo() + "," + suggest);
                    break;
                }
            }
        }
    }

    /**
     * Fetches the order for the current zone; on failure the spinner goes back to the zone of the
     * last loaded order.
     */
    private void getPickOrder(String orderNo) {
        LoadingDialog.setLoading(true);
        api()
                .pick()
                .fetchSingleOrder(warehouseId, currentZoneId, orderNo)
                .done(data -> applyPickOrderData(orderNo, data))
                .fail(error -> restoreLastZoneSelection(error));
    }

    /**
     * Loads a fetched order: resets counters, index and mode, expands the rows and starts the
     * first prompt.
     */
    private void applyPickOrderData(String orderNo, SalesSinglePickData data) {
        LoadingDialog.setLoading(false);
        if (data == null || data.getPickGoodsDataList() == null) {
            showAndSpeak(getStringRes(R.string.no_pickable_goods));
            return;
        }
        // For example, a daily limit of 5 with 3 used leaves 2, and 7 used would give -2, which is
        // raised to 0. A negative limit gives -1, which afterSubmit only lowers, so it never
        // reaches 0.
        if (data.getNoBarcodePickEveryDayNum() < 0) {
            noBarcodeTime = -1;
        } else {
            noBarcodeTime = data.getNoBarcodePickEveryDayNum() - data.getNoBarcodePickNum();
            noBarcodeTime = noBarcodeTime < 0 ? 0 : noBarcodeTime;
        }
        DCDBHelper.getInstants(getContext(), app).addOp("506");
        // Remembered so that a later failed fetch can go back to this zone.
        mLastZoneId = currentZoneId;
        currentOrderNo = orderNo;
        // Set before the expansion below, because the automatic reports for goods that need no
        // picking send it.
        stockoutId = data.getStockoutId();
        countSum = 0;
        mCurrentIndex = 0;
        showSpecialTag = data.isSpecifyBatch();
        startGoodsList = data.getPickGoodsDataList();
        // With allocation mode 2 the zone picker is hidden while the order is open;
        // onSubmitPickSuccess shows it again.
        if (app.getIntParsed("stockout_order_allocation_position_mode", 1) == 2) {
            llZoneSelect.setVisibility(View.GONE);
        }
        // Must run before the expansion below, which empties each goods' position list; afterwards
        // getScanMode would always return true.
        isSimpleMode = getScanMode();
        minProgress = data.getMinPickProgress();
        // The total includes goods that need no picking.
        StreamSupport.stream(startGoodsList).forEach(pickGoods -> accumulateCountSum(pickGoods));
        mAdapter.setFlag(getFlag(app));
        // Speak mode gets one row per position, with stock summed over batches and adapter flag 0;
        // otherwise there is one row per batch. Both expansions report goods that need no picking
        // through markSpecPicked.
        if (mSpeakInfo) {
            goodsList = showAllDetailList(startGoodsList);
            mAdapter.setFlag(0);
        } else {
            goodsList = showAllDetailContainBatch(startGoodsList);
        }
        mAdapter.setData(goodsList);
        mAdapter.notifyDataSetChanged();
        setTipMessage();
        // Position mode waits for a position scan first. In speak mode the first prompt gives the
        // position only, or in simple mode the position and goods info.
        if (!isSimpleMode) {
            mTvCurrentPosition.setText(getStringRes(R.string.start_pick));
            mLinePosition.setVisibility(View.VISIBLE);
            scanPosition = true;
            if (mSpeakInfo) {
                speakPickInfo(false, true);
            }
        } else {
            mLinePosition.setVisibility(View.GONE);
            if (mSpeakInfo) {
                speakPickInfo(true, true);
            }
        }
        mTvLogisticsNo.setVisibility(View.VISIBLE);
        mTvLogisticsNo.setText(orderNo);
        // Shows the buyer message and the service remark when either of them is non-empty.
        if (StringUtils.isNotEmpty(data.getCsRemark()) || StringUtils.isNotEmpty(data.getBuyerMessage())) {
            String message = "物流单号：" + orderNo + "\n买家留言：" + data.getBuyerMessage()
                    + "\n客服备注：" + data.getCsRemark();
            new MessageDialog().show(message, "确定", "", false, false, false);
        }
    }

    /**
     * Does nothing before any order has loaded. getOrder is cleared only when the selection
     * changes, so the selection change made here does not request the order again.
     */
    private void restoreLastZoneSelection(RequestError error) {
        if (mLastZoneId != 0) {
            for (int i = 0; i < mZoneList.size(); i++) {
                NewZone item = mZoneList.get(i);
                if (item.getZoneId() == mLastZoneId) {
                    currentZoneId = mLastZoneId;
                    // The selection is changed only when it differs, because onChooseZone is the
                    // only place that sets getOrder back to true.
                    if (i != mPickZone.getSelectedItemPosition()) {
                        getOrder = false;
                        mPickZone.setSelection(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Speak mode with simple mode: the scan must be the goods of the row at mCurrentIndex, and a
     * remembered one-to-one barcode opens the quantity step at once.
     */
    private void simpleModeCheckCurrentScanInfo(String barCode) {
        //显示数量 通过barCode显示
        currentGoods = mAdapter.getData().get(mCurrentIndex);
        if (currentGoods.getBarcode().equalsIgnoreCase(barCode) && mOneToOneBarcodeSet.contains(barCode)) {
            showSalesNumDialog();
        } else {
            api().goods().getSmartGoodsInfo(warehouseId, barCode, 6, 0)
                    .done(infoList -> handleSimpleModeScanResult(barCode, infoList));
        }
    }

    /**
     * Same handling as onCheckScanGoodsResult, but it ends in showSalesNumDialog.
     */
    private void handleSimpleModeScanResult(String barCode, List<SmartGoodsInfoEx> infoList) {
        if (infoList != null && infoList.size() != 0) {
            if (infoList.size() > 1) {
                SmartGoodsInfoEx smartGoodsInfoEx = StreamSupport.stream(infoList).filter(data -> isCurrentSpec(data)).findFirst().orElse(null);
                if (smartGoodsInfoEx == null) {
                    showAndSpeak(getStringRes(R.string.repeat_sku_in_different_goods));
                } else {
                    handleSimpleModeCheckCurrentScanInfo(smartGoodsInfoEx, barCode);
                }
            } else {
                handleSimpleModeCheckCurrentScanInfo(infoList.get(0), barCode);
                if (!mOneToOneBarcodeSet.contains(barCode)) {
                    mOneToOneBarcodeSet.add(barCode);
                }
            }
        }
    }

    private boolean isCurrentSpec(SmartGoodsInfoEx data) {
        if (currentGoods.getSpecId() == data.getSpecId()) return true;
        return false;
    }

    /**
     * A mismatched spec is rejected with a sound and a message; a match goes on to
     * showSalesNumDialog.
     */
    private void handleSimpleModeCheckCurrentScanInfo(SmartGoodsInfoEx scanInfo, String barCode) {
        if (scanInfo.getSpecId() != currentGoods.getSpecId()) {
            sounds.playSound(4);
            showAndSpeak(getStringRes(R.string.not_found_this_order));
        } else {
            byte type = scanInfo.getScanType();
            if (type == 1) {
                splitNum = scanInfo.getContainNum();
            } else if (type == 4) {
                splitNum = scanInfo.getContainNum();
            }
            showSalesNumDialog();
        }
    }

    /**
     * Asks the server about the number. Null gives the no-goods message and an empty list loads
     * the order. Otherwise the user picks one order from the list, and its result_info is used as
     * the number.
     */
    private void checkOrderInfo(String orderNo) {
        LoadingDialog.setLoading(true);
        api().sales()
                .checkOrderInfo(orderNo, false)
                .done(response -> onCheckOrderInfoResult(orderNo, response));
    }

    private void onCheckOrderInfoResult(String orderNo, List<ErrorMessage> response) {
        LoadingDialog.setLoading(false);
        if (response == null) {
            showAndSpeak(getStringRes(R.string.no_pickable_goods));
        } else {
            if (response.size() == 0) {
                getPickOrder(orderNo);
            } else {
                showSelectList(response);
            }
        }
    }

    private void showSelectList(List<ErrorMessage> res) {
        SelectErrorMessageDialog dlg = new SelectErrorMessageDialog();
        dlg.show(res)
                .done(bundle -> onOrderSelected(bundle));
    }

    private void onOrderSelected(Bundle bundle) {
        if (bundle != null) {
            String orderNo = bundle.getString("result_info");
            getPickOrder(orderNo);
        }
    }

    /**
     * Fetches the order again after a pick to update stock; it is used only when dynamic refresh
     * is on.
     */
    private void refreshStock() {
        LoadingDialog.setLoading(true);
        api().pick()
                .fetchSingleOrder(warehouseId, currentZoneId, currentOrderNo)
                .done(response -> onRefreshStockResult(response));
    }

    private void onRefreshStockResult(SalesSinglePickData response) {
        LoadingDialog.setLoading(false);
        List<SalesPickGoodsData> newGoodsList = new ArrayList<>();
        // Goods that need no picking were reported when the order loaded, so they are not expanded
        // (and reported) again.
        List<SalesPickGoodsData> pickGoodsList = StreamSupport.stream(response.getPickGoodsDataList())
                .filter(g -> !g.isNotNeedPick()).collect(Collectors.toList());
        // Rebuilt with the same expansion as the loaded rows, so rows can be matched.
        if (mSpeakInfo) {
            newGoodsList = showAllDetailList(pickGoodsList);
        } else {
            newGoodsList = showAllDetailContainBatch(pickGoodsList);
        }
        // A row matching spec, position, batch and expiry takes the new stock, and a new
        // combination is appended. Picked and remaining quantities of existing rows are kept.
        for (SalesPickGoodsData goods : newGoodsList) {
            final SalesPickGoodsData fGoods = goods;
            SalesPickGoodsData data = StreamSupport.stream(goodsList).filter(data2 -> fGoods.getSpecId() == data2.getSpecId()
                    && fGoods.getPositionData().getPositionId() == data2.getPositionData().getPositionId()
                    && fGoods.getBatchId() == data2.getBatchId()
                    && fGoods.getExpireDate().equals(data2.getExpireDate())).findAny().orElse(null);
            if (data != null) {
                data.getPositionData().setStockNum(goods.getPositionData().getStockNum());
                data.getPositionData().setStockNumShow(goods.getPositionData().getStockNumShow());
            } else {
                goodsList.add(goods);
            }
        }
        // Sorted again by position sort key, so appended rows take their place.
        Collections.sort(goodsList, (data1, data2) -> data1.getPositionData().getSortNo().compareTo(data2.getPositionData().getSortNo()));
        mAdapter.notifyDataSetChanged();
        // In speak mode this does the advance that afterSubmit leaves to the refresh: the current
        // row is marked picked and the next prompt is spoken.
        if (mSpeakInfo) {
            currentGoods.setPickStatus(1);
            mCurrentIndex++;
            if (isSimpleMode) {
                speakPickInfo(true, true);
            } else {
                speakPickInfo(false, true);
            }
        }
    }

    /**
     * Builds the final progress for rows with a position and quantity left, unless minProgress is
     * above 0, in which case an empty list is sent.
     */
    private void submitClick() {
        List<StockoutPickProgress> progresses = new ArrayList<>();
        if (minProgress <= 0) {
            for (SalesPickGoodsData goods : mAdapter.getData()) {
                if (goods.getPositionData().getPositionId() > 0 && goods.getNum() > 0) {
                    StockoutPickProgress progress = new StockoutPickProgress();
                    progress.setPositionId(goods.getPositionData().getPositionId());
                    progress.setSpecId(goods.getSpecId());
                    progress.setDefect(goods.isDefect());
                    // Each row reports at most its stock, and the rest is given to all rows of
                    // that spec, so the next row asks only for what remains. For example, 5 needed
                    // and 3 at the first position: 3 is reported and every row of the spec now
                    // needs 2; a second position holding 4 reports 2.
                    progress.setNum(goods.getPositionData().getStockNum() > goods.getNum() ? goods.getNum() : goods.getPositionData().getStockNum());
                    progress.setStockoutId(stockoutId);
                    progress.setBatchId(goods.getBatchId());
                    progress.setExpireDate(goods.getExpireDate());
                    // Each progress gets its own id, and a new one is made for the next.
                    progress.setRequestId(requestId);
                    requestId = UUID.randomUUID().toString();
                    // Rows with no stock add nothing.
                    if (progress.getNum() != 0) {
                        progresses.add(progress);
                    }
                    int leftNum = goods.getNum() - progress.getNum();
                    for (SalesPickGoodsData listGoods : mAdapter.getData()) {
                        if (listGoods.getSpecId() == goods.getSpecId()) {
                            listGoods.setNum(leftNum);
                        }
                    }
                }
            }
        }
        submitInfo(progresses);
    }

    /**
     * Sends the list; after a failure the user may resend the same list with unchanged ids.
     */
    private void submitInfo(List<StockoutPickProgress> progresses) {
        LoadingDialog.setLoading(true);
        api().pick()
                .markSingleOrderPicked(stockoutId, progresses)
                .done(v -> onSubmitPickSuccess(v))
                .fail(error -> onSubmitPickFailed(progresses, error));
    }

    /**
     * Resets the order fields and the page to wait for a new order number.
     */
    private void onSubmitPickSuccess(Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.submit_progress_success));
        mAdapter.clear();
        currentOrderNo = null;
        currentGoods = null;
        stockoutId = 0;
        mTipMessage.setVisibility(View.GONE);
        llZoneSelect.setVisibility(View.VISIBLE);
        onPositionCancelClick();
    }

    private void onSubmitPickFailed(List<StockoutPickProgress> progresses, RequestError error) {
        alertForPick(error.getDetail(), getStringRes(R.string.pick_alert), confirm -> onSubmitConfirmed(progresses, confirm));
    }

    private AlertDialog buildSubmitConfirmDialog(AlertDialog.Builder b) {
        return b.setMessage(getStringRes(R.string.need_submit))
                .setPositiveButton(getStringRes(R.string.ensure), (dialog, which) -> onSubmitDialogConfirmed(dialog, which))
                .show();
    }

    private void onSubmitDialogConfirmed(DialogInterface dialog, int which) {
        submitClick();
    }

    /**
     * Declining renews requestId for the next report; the stored progresses keep their ids.
     */
    private void onSubmitConfirmed(List<StockoutPickProgress> progresses, Boolean confirm) {
        if (confirm) {
            submitInfo(progresses);
        } else {
            requestId = UUID.randomUUID().toString();
        }
    }

    /**
     * A position that is not on any row is accepted only in the current zone, and it then replaces
     * currentPosition.
     */
    private void onPositionInfoLoaded(PositionInfo response) {
        LoadingDialog.setLoading(false);
        if (response.getZoneId() != currentZoneId) {
            showAndSpeak(getStringRes(R.string.shelfing_position_zone_not_correct));
        } else {
            sounds.playSound(1);
            currentPosition = response;
            setCurrentPosition(response);
        }
    }

    /**
     * A scanned position already on a row is accepted locally, with the row's number trimmed and
     * case ignored, and with that row's position id; otherwise the server resolves it.
     */
    private void onScanPosition(String barCode) {
        SalesPickGoodsData positionGoods = StreamSupport.stream(mAdapter.getData()).filter(data -> data.getPositionData().getPositionNo().trim().equalsIgnoreCase(barCode)).findFirst().orElse(null);
        if (positionGoods == null) {
            LoadingDialog.setLoading(true);
            api().base().getPositionByNo(warehouseId, barCode)
                    .done(response -> onPositionInfoLoaded(response));
        } else {
            sounds.playSound(1);
            currentPosition.setPositionNo(barCode);
            currentPosition.setRecId(positionGoods.getPositionData().getPositionId());
            setCurrentPosition(currentPosition);
        }
    }

    /**
     * No-barcode pick of a tapped row, refused when today's allowance is 0. Speak mode allows only
     * the current row, simple mode any row, and position mode only a row at the scanned position.
     */
    private void onClickNoBarcode(int position) {
        if (noBarcodeTime == 0) {
            showAndSpeak(getStringRes(R.string.pick_goods_no_more_today));
            return;
        }
        if (mSpeakInfo) {
            if (position != mCurrentIndex) {
                showAndSpeak(getStringRes(R.string.repeat_sku_in_different_goods));
                return;
            }
            // isNoBarcode makes afterSubmit lower the allowance and is sent in the progress.
            isNoBarcode = true;
            currentGoods = mAdapter.getData().get(position);
            showSalesNumDialog();
        } else if (isSimpleMode) {
            isNoBarcode = true;
            currentGoods = mAdapter.getData().get(position);
            showSalesNumDialog();
        } else {
            if (scanPosition) {
                showAndSpeak(getString(R.string.first_scan_positionno));
            } else {
                String currentPositionNo = currentPosition.getPositionNo();
                String scanPositionNo = this.goodsList.get(position).getPositionData().getPositionNo();
                if (!currentPositionNo.equalsIgnoreCase(scanPositionNo)) {
                    showAndSpeak(getStringRes(R.string.not_found_this_order));
                    return;
                }
                isNoBarcode = true;
                currentGoods = mAdapter.getData().get(position);
                showSalesNumDialog();
            }
        }
    }

    /**
     * Needs a current row with quantity left. One unit left is reported at once. Otherwise the
     * dialog opens with defaultNum when it is above 0, else with the smaller of remaining and
     * stock. For example, 10 left and 4 in stock give 4, and a container count of 12 gives 12.
     */
    private void showNumDialog(int defaultNum, String barCode) {
        if (currentGoods == null) {
            return;
        }
        if (currentGoods.getNum() == 0) {
            showAndSpeak(getStringRes(R.string.goods_has_out_of_num));
            return;
        }
        if (currentGoods.getNum() == 1) {
            onInputGoodsNumResult(Activity.RESULT_OK, currentGoods.getNum(), null);
        } else {
            int num = currentGoods.getNum() > currentGoods.getPositionData().getStockNum() ? currentGoods.getPositionData().getStockNum() : currentGoods.getNum();
            currentGoods.setOldNum(defaultNum <= 0 ? num : defaultNum);
            Intent intent = new Intent(getContext(), SalesByOrderVmDialogActivity.class);
            // The result comes back in onRequestSetNum under request code 34.
            intent.putExtra("extra_goods_info", currentGoods);
            intent.putExtra("extra_pack_no", barCode);
            intent.putExtra("extra_is_simple_model", isSimpleMode);
            startActivityForResult(intent, 34);
        }
    }

    /**
     * Like showNumDialog, but it also refuses rows with no stock. One unit left goes through
     * onRequestSetNum with the row's own position, so its stock is kept.
     */
    private void showSalesNumDialog() {
        if (currentGoods.getNum() == 0) {
            showAndSpeak(getStringRes(R.string.goods_has_out_of_num));
        } else if (currentGoods.getPositionData().getStockNum() == 0) {
            showAndSpeak(getStringRes(R.string.position_is_zero));
        } else {
            if (currentGoods.getNum() == 1) {
                onRequestSetNum(Activity.RESULT_OK, currentGoods.getNum(), null, currentGoods.getPositionData().getPositionId(), currentGoods.getPositionData().getPositionNo());
            } else {
                showNumDialog(0, null);
            }
        }
    }

    /**
     * A null bundle means no batch was chosen.
     */
    private void onChangeBatchResult(int index, Bundle bundle) {
        if (bundle != null) {
            SmartGoodsInfo smartGoodsInfo = (SmartGoodsInfo) bundle.getSerializable("select_goods");
            goodsList.get(index).setBatchId(smartGoodsInfo.getBatchId());
            goodsList.get(index).setExpireDate(smartGoodsInfo.getExpireDate());
            goodsList.get(index).setBatchNo(smartGoodsInfo.getBatchNo());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports one row's pick. The row is held in a local because currentGoods may change before
     * the reply, for example while the expansion reports several goods that need no picking in a
     * loop.
     */
    private void markSpecPicked(int num, Map<String, Integer> packMap) {
        if (currentGoods == null) return;
        final SalesPickGoodsData goods = currentGoods;
        StockoutPickProgress progress = new StockoutPickProgress(0, currentGoods.getSpecId(), currentGoods.isDefect(), currentGoods.getPositionData().getPositionId(), currentGoods.getBatchId(), currentGoods.getExpireDate(), num, isNoBarcode, packMap, requestId);
        progress.setStockoutId(stockoutId);
        LoadingDialog.setLoading(true);
        api().pick()
                .updatePickProgress(Arrays.asList(progress))
                .done(v -> onMarkPickedSuccess(goods, num, v))
                .fail(error -> onMarkPickedFailed(goods, num, packMap, error));
    }

    /**
     * Sets currentGoods back to the reported row before afterSubmit updates it.
     */
    private void onMarkPickedSuccess(SalesPickGoodsData goods, int num, Void v) {
        LoadingDialog.setLoading(false);
        currentGoods = goods;
        afterSubmit(num);
    }

    /**
     * A failure asks the user: confirming repeats with the same requestId, declining renews it.
     */
    private void onMarkPickedFailed(SalesPickGoodsData goods, int num, Map<String, Integer> packMap, RequestError error) {
        alertForPick(error.getDetail(), getStringRes(R.string.pick_alert), confirm -> onMarkPickConfirmed(goods, num, packMap, confirm));
    }

    private void onMarkPickConfirmed(SalesPickGoodsData goods, int num, Map<String, Integer> packMap, Boolean confirm) {
        if (confirm) {
            currentGoods = goods;
            markSpecPicked(num, packMap);
        } else {
            requestId = UUID.randomUUID().toString();
        }
    }

    /**
     * Applies a confirmed pick locally, also for goods reported automatically during expansion. It
     * then submits, asks to submit, refreshes stock, or moves the speak prompt on.
     */
    private void afterSubmit(int countNum) {
        if (isNoBarcode) {
            // A -1 allowance (no limit) moves further from 0, so it never blocks.
            noBarcodeTime--;
        }
        isNoBarcode = false;
        int num = currentGoods.getNum() - countNum;
        currentGoods.setNum(num);
        // Stock is lowered but not below 0; for example, 3 in stock and 5 picked give 0.
        currentGoods.getPositionData().setStockNum(currentGoods.getPositionData().getStockNum() - countNum < 0 ? 0 : (currentGoods.getPositionData().getStockNum() - countNum));
        currentGoods.getPositionData().setStockNumShow(currentGoods.getPositionData().getStockNumShow() - countNum < 0 ? 0 : (currentGoods.getPositionData().getStockNumShow() - countNum));
        currentGoods.setPickNum(currentGoods.getPickNum() + countNum);
        onPositionCancelClick();
        setTipMessage();
        // All rows of the spec get the new remaining quantity. Rows of it that end at 0 and were
        // never picked are removed, and i steps back so the next row is not skipped.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SalesPickGoodsData goods = mAdapter.getData().get(i);
            if (goods.getSpecId() == currentGoods.getSpecId()) {
                if (num == 0 && goods.getPickNum() == 0) {
                    mAdapter.getData().remove(goods);
                    i--;
                } else {
                    goods.setNum(num);
                }
            }
        }
        // Goods that need no picking are only redrawn, without moving the list.
        if (!currentGoods.isNotNeedPick()) {
            refreshList(currentGoods, false);
        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // New id for the next report.
        requestId = UUID.randomUUID().toString();
        mTvLogisticsNo.setVisibility(View.GONE);
        if (isCompletePick()) {
            if (autoSubmit) {
                submitClick();
            } else {
                showAndSpeak(getStringRes(R.string.complete_pick));
                showSubmitDialog();
            }
        } else {
            // With dynamic refresh, onRefreshStockResult does the speak-mode advance once new
            // stock arrives.
            if (dynamicRefreshStock) {
                refreshStock();
            } else {
                if (mSpeakInfo) {
                    currentGoods.setPickStatus(1);
                    mCurrentIndex++;
                    if (isSimpleMode) {
                        speakPickInfo(true, true);
                    } else {
                        speakPickInfo(false, true);
                    }
                }
            }

        }
    }

    /**
     * True when every row has nothing left, and also when there are no rows.
     */
    private boolean isCompletePick() {
        return StreamSupport.stream(goodsList).allMatch(goods -> goods.getNum() == 0);
    }

    public void refreshList(SalesPickGoodsData goodsData, boolean scrollToTop) {
        mAdapter.notifyDataSetChanged();
        if (goodsData != null) {
            scrollToGoods(goodsData, scrollToTop);
        }
    }

    /**
     * Without scrollToTop the list scrolls to index + 1, so the following row comes into view as
     * well.
     */
    public void scrollToGoods(SalesPickGoodsData goodsData, boolean scrollToTop) {
        int index = mAdapter.getData().indexOf(goodsData);
        mOrderDetailsView.setItemChecked(index, true);
        mOrderDetailsView.smoothScrollToPosition(scrollToTop ? index : index + 1);
    }

    /**
     * Switches to goods scanning and shows the scanned position.
     */
    public void setCurrentPosition(PositionInfo positionInfo) {
        scanPosition = false;
        mLinePosition.setVisibility(View.VISIBLE);
        mTvCurrentPosition.setText(getStringRes(R.string.position) + positionInfo.getPositionNo());
    }

    /**
     * Shows the label, then picked / total. For example, rows with 2 and 1 picked out of 10 show 3
     * / 10. A one-element array holds the sum because the lambda cannot change a local int.
     */
    private void setTipMessage() {
        int[] num = {0};
        if (startGoodsList == null) {
            return;
        }
        StreamSupport.stream(goodsList).forEach(data -> num[0] = num[0] + data.getPickNum());
        // 含指定批次/效期的货品且开启批次拣货时追加标记
        String openFixBatchExpireTip = (showSpecialTag && openFixBatchExpire) ? "[指]" : "";
        mTipMessage.setText(getStringRes(R.string.has_pick_num) + "：" + num[0] + " / "+ countSum + openFixBatchExpireTip);
        mTipMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one goods' required quantity to countSum.
     */
    private void accumulateCountSum(SalesPickGoodsData pickGoods) {
        countSum += pickGoods.getNum();
    }

    /**
     * Expands rows per batch. For example, a goods with 2 batch details at its main position and 1
     * at one other position gives 3 rows, each with the same required quantity and pickNum 0. A
     * position without batch details gives no row. Position lists of the input are emptied, and
     * goods that need no picking are reported.
     */
    private List<SalesPickGoodsData> showAllDetailContainBatch(List<SalesPickGoodsData> goodsList) {
        List<SalesPickGoodsData> listWithBatchInfo = new ArrayList<>();
        // Split the current position of each goods by its batch details.
        for (int i = 0; i < goodsList.size(); i++) {
            SalesPickGoodsData data = goodsList.get(i);
            // Goods without a position go last; the key is set before the rows are cloned.
            if (!data.isNotNeedPick() && data.getPositionData().getPositionId() <= 0) {
                data.getPositionData().setSortNo("zzz");
            }
            for (int j = 0; j < goodsList.get(i).getPositionData().getStockDetailList().size(); j++) {
                SalesPickGoodsData salesPickGoodsData = data.clone();
                salesPickGoodsData.setPositionData(data.getPositionData().clone());
                PickBatchExpireInfo info = data.getPositionData().getStockDetailList().get(j);
                salesPickGoodsData.setPickNum(0);
                salesPickGoodsData.setBatchId(info.getBatchId());
                salesPickGoodsData.setBatchNo(info.getBatchNo());
                salesPickGoodsData.setExpireDate(info.getExpireDate());
                salesPickGoodsData.getPositionData().setStockNum(info.getStockNum());
                salesPickGoodsData.getPositionData().setStockNumShow(info.getStockNumShow());
                listWithBatchInfo.add(salesPickGoodsData);
            }
        }

        // Split the other positions of each goods by their batch details.
        for (int i1 = 0; i1 < goodsList.size(); i1++) {
            SalesPickGoodsData goodsData = goodsList.get(i1);
            if (!goodsData.isNotNeedPick() && goodsData.getPositionList() != null) {
                // Uses up positionList from the front until it is empty.
                while (goodsData.getPositionList().size() > 0) {
                  PickPositionData positionData = goodsData.getPositionList().get(0);
                  for (int ii = 0; ii < positionData.getStockDetailList().size(); ii++) {
                      SalesPickGoodsData salesPickGoodsData = goodsData.clone();
                      PickBatchExpireInfo info = positionData.getStockDetailList().get(ii);
                      salesPickGoodsData.setPositionData(goodsData.getPositionList().get(0).clone());
                      salesPickGoodsData.setPickNum(0);
                      salesPickGoodsData.getPositionData().setStockNum(info.getStockNum());
                      salesPickGoodsData.getPositionData().setStockNumShow(info.getStockNumShow());
                      salesPickGoodsData.setBatchId(info.getBatchId());
                      salesPickGoodsData.setBatchNo(info.getBatchNo());
                      salesPickGoodsData.setExpireDate(info.getExpireDate());
                      listWithBatchInfo.add(salesPickGoodsData);
                  }
                  goodsData.getPositionList().remove(0);
                }
            }

            // Goods that need no picking are reported with their whole quantity and a new id.
            if (goodsData.isNotNeedPick()) {
                currentGoods = goodsData;
                requestId = UUID.randomUUID().toString();
                markSpecPicked(goodsData.getNum(), null);
            }
        }
        // Sorts by position sort key, compared as strings.
        Collections.sort(listWithBatchInfo, (data1, data2) -> data1.getPositionData().getSortNo().compareTo(data2.getPositionData().getSortNo()));
        return listWithBatchInfo;
    }

    /**
     * Speak-mode expansion: one row per position, with the batch details' stock added to the
     * position's stock. The original goods object itself becomes the main-position row, and extra
     * positions become clones.
     */
    private List<SalesPickGoodsData> showAllDetailList(List<SalesPickGoodsData> goodsList) {
        List<SalesPickGoodsData> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            SalesPickGoodsData data = goodsList.get(i);

            for (PickBatchExpireInfo info : data.getPositionData().getStockDetailList()) {
                int num = data.getPositionData().getStockNum();
                int numShow = data.getPositionData().getStockNumShow();
                data.getPositionData().setStockNum(num + info.getStockNum());
                data.getPositionData().setStockNumShow(numShow + info.getStockNumShow());
            }
            list.add(data);
            if (!data.isNotNeedPick() && data.getPositionList() != null) {
                while (data.getPositionList().size() > 0) {
                    SalesPickGoodsData salesPickGoodsData = data.clone();
                    salesPickGoodsData.setPositionData(data.getPositionList().get(0).clone());
                    for (PickBatchExpireInfo info : salesPickGoodsData.getPositionData().getStockDetailList()) {
                        int num = salesPickGoodsData.getPositionData().getStockNum();
                        int numShow = salesPickGoodsData.getPositionData().getStockNumShow();
                        salesPickGoodsData.getPositionData().setStockNum(num + info.getStockNum());
                        salesPickGoodsData.getPositionData().setStockNumShow(numShow + info.getStockNumShow());
                    }
                    list.add(salesPickGoodsData);
                    salesPickGoodsData.getPositionList().remove(0);
                }
            }
            // Goods that need no picking are reported with their whole quantity and a new id, as
            // in the batch expansion.
            if (data.isNotNeedPick()) {
                currentGoods = data;
                requestId = UUID.randomUUID().toString();
                markSpecPicked(data.getNum(), null);
            }
        }
        // Rows at the special temporary position get the "zzz" key after all rows exist, so clones
        // are included.
        for (SalesPickGoodsData data : list) {
            if (data.getPositionData().getPositionId() == PositionInfo.SPECIAL_PD_TEMP) {
                data.getPositionData().setSortNo("zzz");
            }
        }
        Collections.sort(list, (data1, data2) -> data1.getPositionData().getSortNo().compareTo(data2.getPositionData().getSortNo()));
        return list;
    }

    /**
     * Simple mode holds when no goods lists an extra position; the first goods that does ends the
     * check.
     */
    private boolean getScanMode() {
        boolean userPositionMode = true;
        for (SalesPickGoodsData goods : startGoodsList) {
            if (goods.getPositionList() != null && goods.getPositionList().size() > 0) {
                userPositionMode = false;
                break;
            }
        }
        return userPositionMode;
    }
}
