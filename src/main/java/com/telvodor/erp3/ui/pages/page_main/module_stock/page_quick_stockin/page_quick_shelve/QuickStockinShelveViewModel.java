/*
 * Drives a quick stock-in shelving screen: scans go either to a goods lookup or to a
 * shelf-position lookup, and counts, box numbers and dates build up on the current line in the
 * page state. A goods scan passes through scanGoods, an optional choice dialog and
 * queryStockSpecInfo before applyScanByType adds quantities, and a position scan then calls
 * addCurrentGoods. That method either submits the single line at once through quickStockin or
 * merges it into shelveGoodsList, which onPageLifecycle saves to preferences and onResume reads
 * back. Zones are fetched at start and cached in the local NewZone table, and the chosen zone is
 * remembered in preferences.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Handles clicks by view id. Besides the page state it keeps the committed line list, a box number
 * set and the submitting flag.
 */
public class QuickStockinShelveViewModel extends RouteFragment.RouteViewModel<QuickStockinShelveState> implements View.OnClickListener {

    private static final String TAG = QuickStockinShelveViewModel.class.getName();

    private Erp3Application erp3Application;
    private ErpServiceApi erpServiceApi;

    /**
     * Committed lines. addCurrentGoods merges a new line into an entry with the same spec id,
     * expire date, position id and batch id instead of adding a row. onResume can replace this
     * list object with one parsed from preferences.
     */
    List<ShelveGoodsDetail> shelveGoodsList = new ArrayList<>();

    /**
     * Cleared whenever the current line is reset or its quantity is cleared.
     */
    Set<String> packNoSet = new HashSet<>();

    /**
     * Holds the date chooser. showDateDialog keeps the reference so it does not open a second
     * chooser while one is showing.
     */
    private DateChooserDialog batchEntryDialog;
    /**
     * Stock-in warehouse passed to every zone, goods, position and submit request, set in
     * initStateEvent.
     */
    private short warehouseId;

    private PreferenceStore preferences = PreferenceStore.getInstance();

    /**
     * Set when submitShelve sends its request and cleared in onSubmitSuccess or onSubmitFailed.
     * While it is set, applyScanByType only shows a wait toast and auto-check adds are refused.
     */
    private boolean submitting = false;

    /**
     * The saved app warehouse is used unless the page state carries a positive shelve warehouse
     * id, which then wins; the int is narrowed to short. loadZones runs after erpServiceApi is
     * created because it uses that client.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erp3Application = Erp3Application.getInstance();
        warehouseId = (short) erp3Application.getInt("stockin_warehouse", 0);
        if (getStateValue().getShelveWarehouseId() > 0) {
            warehouseId = getStateValue().getShelveWarehouseId();
        }
        // The API client is tied to the page lifecycle and keyed by this object's hash code as a
        // string.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        bindNumInput();
        // With no lines in memory the saved list in preferences is dropped, so onResume has
        // nothing to restore until onPageLifecycle writes it again.
        if (shelveGoodsList.size() == 0) {
            clearRemoveList();
        }
        loadZones();
    }

    /**
     * Asynchronous. Only a successful reply is handled, through onZoneListLoaded, because no fail
     * callback is attached here.
     */
    public void loadZones() {
        erpServiceApi.warehouse().getZoneList(warehouseId, -1)
                .done(this::onZoneListLoaded);
    }

    /**
     * A null list stops here with a toast and leaves the earlier zone list and selection in the
     * state.
     */
    private void onZoneListLoaded(List<NewZone> zoneList) {
        if (zoneList == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.zone_get_error));
            return;
        }
        JournalLogger.logMessage(TAG + "网络加载货区\t " + JSON.toJSONString(zoneList));
        getStateValue().setZoneList(zoneList);
        // The zone saved by onZoneSelected is preferred, with the first zone as the fallback when
        // the list is not empty.
        int defaultZoneId = preferences.getIntWithDefault("stockin_shelve_zone", 0);
        NewZone selectZone = StreamSupport.stream(zoneList)
                .filter(z -> z.getZoneId() == defaultZoneId)
                .findAny()
                .orElse(zoneList.isEmpty() ? null : zoneList.get(0));
        if (selectZone != null) {
            // The selection is stored as an index into the new list, so it stays in step with the
            // list just set. An empty list leaves the earlier index unchanged.
            getStateValue().setSelectPosition(zoneList.indexOf(selectZone));
        }

        // The local NewZone table is emptied before the new list is saved, so it mirrors only the
        // latest server reply.
        SQLite.delete(NewZone.class).execute();
        FlowManager.getModelAdapter(NewZone.class).saveAll(zoneList);

        // 货区刷新后，用原包装条码重新获取货品信息
        if (getStateValue().getShelveGoods() != null) {
            // onDispatchBarcode treats this like a scan, so with no current goods it goes straight
            // to onScanBarcode.
            this.onDispatchBarcode(getStateValue().getShelveGoods().getBarcode());
        }
    }

    /**
     * The position indexes the state's zone list. The chosen zone id is written under the same key
     * that onZoneListLoaded reads, so the next zone load selects this zone again.
     */
    public void onZoneSelected(int position) {
        NewZone selectedZone = getStateValue().getZoneList().get(position);
        int zoneId = selectedZone.getZoneId();
        getStateValue().setSelectPosition(position);
        // 保存默认货区ID
        preferences.put("stockin_shelve_zone", zoneId);
        // 根据货区重新获取推荐货位
        if (getStateValue().getCurrentGoodsInfo() != null) {
            loadSpecByZone(getStateValue().getCurrentGoodsInfo().getSpecId());
        }
    }

    /**
     * The query uses the current goods barcode. specId only picks the matching entry in
     * onZoneSpecListLoaded, which also hides the loading dialog shown here.
     */
    private void loadSpecByZone(int specId) {
        LoadingDialog.setLoading(true);
        erpServiceApi.goods().queryStockSpecInfo(warehouseId,
                getStateValue().getCurrentGoodsInfo().getBarcode(), 0, false)
                .done(specList -> onZoneSpecListLoaded(specId, specList));
    }

    /**
     * An empty reply, or one without the requested spec id, only shows a toast and leaves the
     * current goods and recommended positions unchanged.
     */
    private void onZoneSpecListLoaded(int specId, List<StockSpecInfo> specList) {
        LoadingDialog.setLoading(false);
        if (specList == null || specList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_goods_error));
            return;
        }
        StockSpecInfo stockSpecInfo = StreamSupport.stream(specList)
                .filter(spec -> specId == spec.getSpecId())
                .findAny().orElse(null);
        if (stockSpecInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_goods_error));
            return;
        }
        // Only the reserve number and the recommended positions are refreshed. Counts, pack map
        // and dates on the current goods stay as they were.
        getStateValue().getCurrentGoodsInfo().setTradeReserveNum(stockSpecInfo.getTradeReserveNum());
        getStateValue().setRecommendPositionList(stockSpecInfo.getDetails());
        // The same object is set again so the state setter receives the updated reserve number.
        getStateValue().setCurrentGoodsInfo(getStateValue().getCurrentGoodsInfo());
    }

    /**
     * Decides what a goods scan means. In original-package mode only the package's spec is
     * accepted, and it is reloaded through queryGoodsByBarcode. With no current goods, a single
     * match loads directly and several go through a choice dialog. With current goods, a match of
     * the same spec only adds quantities through applyScanByType, with no new stock query.
     */
    private void onGoodsListLoaded(String barcode, List<SmartGoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            JournalLogger.logMessage(TAG + "货品错误");
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_goods_error));
            return;
        }

        // 原包装上架，只能上架该商品规格的货品
        if (getStateValue().getShelveGoods() != null) {
            Optional<SmartGoodsInfo> goods = StreamSupport.stream(goodsList).filter(this::isShelveGoodsSpec).findAny();
            if (!goods.isPresent()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_goods_error));
                return;
            }
            queryGoodsByBarcode(goods.get(), barcode);
            return;
        }

        if (getStateValue().getCurrentGoodsInfo() == null) {
            if (goodsList.size() == 1) {
                queryGoodsByBarcode(goodsList.get(0), barcode);
            } else {
                // Only the first candidate gets the scanned barcode before the list is shown.
                SmartGoodsInfo goods = goodsList.get(0);
                goods.setBarcode(barcode);
                new MultipleGoodsSelectDialog().show(goodsList, getStateValue().getGoodsShowMask())
                        .done(data -> onMultipleGoodsSelected(barcode, data));
            }
        } else {
            // Any candidate whose spec id equals the current goods' spec counts as a repeat scan
            // of the current line.
            Optional<SmartGoodsInfo> goods = StreamSupport.stream(goodsList).filter(this::isCurrentGoodsSpec).findAny();
            if (goods.orElse(null) == null) {
                // When a different goods is scanned with position-first and auto-add both on, the
                // current line is committed. The newly scanned goods is not looked up in this
                // branch.
                if (getStateValue().isScanPositionFirst() && getStateValue().isAutoAdd()) {
                    // 自动提交
                    addCurrentGoods();
                } else {
                    JournalLogger.logMessage(TAG + "货品错误");
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_goods_error));
                }
            } else {
                SmartGoodsInfo goodsInfo = goods.get();
                applyScanByType(goodsInfo, barcode);
            }
        }
    }

    /**
     * A dismissed dialog, or one without a goods entry, leaves the page unchanged.
     */
    private void onMultipleGoodsSelected(String barcode, Bundle data) {
        if (data == null || data.getSerializable("goods") == null) {
            return;
        }
        SmartGoodsInfo goodsInfo = (SmartGoodsInfo) data.getSerializable("goods");
        queryGoodsByBarcode(goodsInfo, barcode);
    }

    private boolean isCurrentGoodsSpec(SmartGoodsInfo goodsInfo) {
        return goodsInfo.getSpecId() == getStateValue().getCurrentGoodsInfo().getSpecId();
    }

    /**
     * Called only inside the original-package check in onGoodsListLoaded, because it dereferences
     * the shelve goods.
     */
    private boolean isShelveGoodsSpec(SmartGoodsInfo goodsInfo) {
        return getStateValue().getShelveGoods().getSpecId() == goodsInfo.getSpecId();
    }

    /**
     * The stock query uses the goods' own barcode. The scanned barcode is carried through to
     * applyScanByType, where box scans use it as the box number.
     */
    public void queryGoodsByBarcode(SmartGoodsInfo goodsInfo, String barcode) {
        LoadingDialog.setLoading(true);
        erpServiceApi.goods().queryStockSpecInfo(warehouseId,
                goodsInfo.getBarcode(), 0, false)
                .done(goodsSpecInfos -> handleGoodsSpecList(goodsInfo, barcode, goodsSpecInfos))
        ;
    }

    /**
     * Builds the current line from the spec entry with the matching spec id. Order matters here.
     * The new goods must be set as current before applyScanByType, which reads the current goods.
     * The count overrides that follow then replace whatever that call added.
     */
    private void handleGoodsSpecList(SmartGoodsInfo goodsInfo, String barcode, List<StockSpecInfo> shelveSpecList) {
        LoadingDialog.setLoading(false);
        if (shelveSpecList == null || shelveSpecList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_goods_error));
            return;
        }

        StockSpecInfo stockSpecInfo = StreamSupport.stream(shelveSpecList)
                .filter(goods -> goodsInfo.getSpecId() == goods.getSpecId())
                .findAny().orElse(null);

        // 保存货品信息
        if (stockSpecInfo != null) {
            ShelveGoodsDetail stockSpec = new ShelveGoodsDetail();
            ObjectConverter.copyProperties(stockSpecInfo, stockSpec);
            stockSpec.setTradeReserveNum(stockSpecInfo.getTradeReserveNum());

            getStateValue().setCurrentGoodsInfo(stockSpec);
            showGoodsDetail(stockSpec);
            applyScanByType(goodsInfo, barcode);

            getStateValue().setRecommendPositionList(stockSpecInfo.getDetails());
            // Original-package mode presets both counts to the package's shelve number. For
            // example, shelve number 24 gives pack 24 and total 24, whatever applyScanByType
            // added.
            if (getStateValue().getShelveGoods() != null) {
                getStateValue().setPackNum(getStateValue().getShelveGoods().getShelveNum());
                getStateValue().setTotalNum(getStateValue().getShelveGoods().getShelveNum());
            }
            // Scan-once mode overrides both counts with 1 and focuses the position box. Otherwise,
            // position-first mode starts both counts at 0, and onPositionLoaded later focuses the
            // number box.
            if (getStateValue().isOpenScanOnce()) {
                getStateValue().setTotalNum(1);
                getStateValue().setPackNum(1);
                getStateValue().positionFocusNode.requestFocus();
            } else {
                if (getStateValue().isScanPositionFirst()) {
                    getStateValue().setTotalNum(0);
                    getStateValue().setPackNum(0);
                }
            }

        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_goods_error));
        }
    }

    /**
     * Adds one scan's worth of quantity, chosen by the goods' scan type. Every branch that adds
     * first refuses while a submit is pending, then flushes any open box into the pack map.
     */
    private void applyScanByType(SmartGoodsInfo goodsInfo, String barcode) {
        switch (goodsInfo.getScanType()) {
            // Scan type 4 and the default branch add the contained number to both pack and total.
            // For example, pack 2, total 10 and containNum 6 give pack 8 and total 16, because the
            // flush does nothing without an open box number.
            case 4: {
                if (submitting) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_submitting_wait));
                    return;
                }
                // 保存数量
                flushPackNum();
                getStateValue().setPackNum(getStateValue().getPackNum() + goodsInfo.getContainNum());
                getStateValue().setTotalNum(getStateValue().getTotalNum() + goodsInfo.getContainNum());
                break;
            }
            case 1: { // 箱子
                // 检查重复添加
                if (hasPackNo(barcode)) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.box_has_added));
                    // A repeated box changes no counts. If nothing has been counted yet, the
                    // current goods is dropped so the next scan starts a fresh lookup.
                    if (getStateValue().getTotalNum() + getStateValue().getPackNum() == 0)
                        getStateValue().setCurrentGoodsInfo(null);
                } else {
                    if (submitting) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_submitting_wait));
                        return;
                    }
                    // 保存数量
                    flushPackNum();

                    // A box replaces pack with its own contained number instead of adding to it,
                    // while total keeps growing. For example, total 6 and pack 0 with a box of 12
                    // give pack 12 and total 18, with the box number open. A second box first
                    // stores the first box number with 12 in the pack map, then gives pack 12 and
                    // total 30.
                    getStateValue().getCurrentGoodsInfo().setPackNo(barcode);
                    getStateValue().setTotalNum(getStateValue().getTotalNum() + goodsInfo.getContainNum());
                    getStateValue().setPackNum(goodsInfo.getContainNum());
                }
                break;
            }
            default: {
                if (submitting) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_submitting_wait));
                    return;
                }
                // 保存数量
                flushPackNum();
                getStateValue().setPackNum(getStateValue().getPackNum() + goodsInfo.getContainNum());
                // Here the total grows by containNum as well. For example, total 9 with
                // containNum 4 gives total 13, while pack grows by 4.
                getStateValue().setTotalNum(getStateValue().getTotalNum() + goodsInfo.getContainNum());
                break;
            }
        }
    }

    /**
     * A barcode counts as already used when it matches the open box number (case ignored), is a
     * key in the current pack map, or is a key in the pack map of any committed line with the same
     * spec id. Pack map keys are matched exactly. Current goods must be set.
     */
    private boolean hasPackNo(String packNo) {
        // 判断当前包装是否存在
        if (packNo.equalsIgnoreCase(getStateValue().getCurrentGoodsInfo().getPackNo())
                || getStateValue().getCurrentGoodsInfo().getPackMap().containsKey(packNo)) {
            return true;
        }

        // 查找已存在的同商品规格的包装
        List<ShelveGoodsDetail> sameSpecList = StreamSupport.stream(shelveGoodsList)
                .filter(this::isSameSpecAsCurrent)
                .collect(Collectors.toList());
        for (ShelveGoodsDetail goods : sameSpecList) {
            if (goods.getPackMap().containsKey(packNo)) return true;
        }
        return false;
    }

    private boolean isSameSpecAsCurrent(ShelveGoodsDetail goodsInfo) {
        return getStateValue().getCurrentGoodsInfo().getSpecId() == goodsInfo.getSpecId();
    }

    /**
     * Closes the open box: its number goes into the current pack map with the current pack count,
     * and the displayed pack text is set to "0". A zero pack count only clears the box number, and
     * a non-zero count with no box number changes nothing. A box number already in the map has its
     * count overwritten. Current goods must be set.
     */
    public void flushPackNum() {
        int packNum = getStateValue().getPackNum();
        // 没有箱数时只清空当前箱号
        if (packNum == 0) {
            getStateValue().getCurrentGoodsInfo().setPackNo(null);
            return;
        }
        if (StringUtils.isNotNullOrEmpty(getStateValue().getCurrentGoodsInfo().getPackNo())) {
            getStateValue().getCurrentGoodsInfo().getPackMap()
                    .put(getStateValue().getCurrentGoodsInfo().getPackNo(), packNum);
            getStateValue().setShowPackNum("0");
            getStateValue().getCurrentGoodsInfo().setPackNo(null);
        }
    }

    private void bindNumInput() {
        getStateValue().getNumInputController().setTextListener(this::onNumInput);
    }

    /**
     * Typed text sets only the total; pack is left as it is.
     */
    private void onNumInput(String value) {
        getStateValue().setTotalNum(NumberParser.parseInt(value));
    }


    /**
     * Routes a scan by focus. With no current goods, every scan is a goods scan. With current
     * goods, the scan goes to the position lookup when the position box has focus. It goes to the
     * goods path when the number box has focus and the position box does not. Otherwise it gets
     * only the base handling.
     */
    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        if (getStateValue().getCurrentGoodsInfo() != null) {
            if (getStateValue().positionFocusNode.hasFocus() || !getStateValue().getNumInputController().hasFocus()) {
                if (getStateValue().positionFocusNode.hasFocus()) {
                    queryPositionByBarcode(barcode);
                }
            } else {
                onScanBarcode(barcode);
            }
        } else {
            onScanBarcode(barcode);
        }
    }

    /**
     * A rescan of the current goods barcode (case ignored) is counted locally with no server call:
     * the open box is flushed, then containNum is added to pack and total. For example, pack 0,
     * total 5 and containNum 1 give pack 1 and total 6. Any other barcode, or any scan while
     * submitting, is looked up through scanGoods.
     */
    public void onScanBarcode(String barcode) {
        if (!submitting && getStateValue().getCurrentGoodsInfo() != null &&
                getStateValue().getCurrentGoodsInfo()
                        .getBarcode().equalsIgnoreCase(barcode)) {
            flushPackNum();
            int packNum = getStateValue().getPackNum();
            int num = getStateValue().getTotalNum();
            packNum += getStateValue().getCurrentGoodsInfo().getContainNum();
            num += getStateValue().getCurrentGoodsInfo().getContainNum();

            getStateValue().setTotalNum(num);
            getStateValue().setPackNum(packNum);
        } else {
            LoadingDialog.setLoading(true);
            erpServiceApi.goods()
                    .scanGoods(warehouseId, barcode)
                    .done(goodsInfos -> onGoodsListLoaded(barcode, goodsInfos));
        }
    }

    /**
     * The lookup is scoped by warehouseId. onPositionLoaded hides the loading dialog.
     */
    private void queryPositionByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        erpServiceApi.warehouse().getPositionByNo(warehouseId, barcode)
                .done(this::onPositionLoaded);
    }

    /**
     * A null reply keeps the earlier position. Scan-once mode sets pack to 1 and commits at once.
     * Position-first mode moves focus to the number box so the count can be typed. Otherwise the
     * line is committed immediately.
     */
    private void onPositionLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        if (positionInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.position_scan_error));
            return;
        }

        getStateValue().setShelvePosition(positionInfo);
        getStateValue().setShelvePositionNo(positionInfo.getPositionNo());
        JournalLogger.logMessage(TAG + "扫描货位：" + positionInfo.getPositionNo());

        if (getStateValue().isOpenScanOnce()) {
            getStateValue().setPackNum(1);
            addCurrentGoods();
        } else {
            if (getStateValue().isScanPositionFirst()) {
                // 聚焦
                getStateValue().getNumInputController().requestFocus();
            } else {
                addCurrentGoods();
            }
        }
    }

    /**
     * Unknown ids are ignored. Date dialogs use type 0 for the produce date and 1 for the expire
     * date, which matches applyDate.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ly_stockin_shelve_clear_num:
                clearNumInput();
                break;
            case R.id.ly_stockin_shelve_add_num:
                increaseNum();
                break;
            case R.id.btn_stockin_shelve_add:
                addCurrentGoods();
                break;
            case R.id.ct_stockin_shelve_product_date:
                showDateDialog(0);
                break;
            case R.id.ct_stockin_shelve_expire_date:
                showDateDialog(1);
                break;
            case R.id.ly_stockin_shelve_list_show:
                openShelveList();
                break;
            case R.id.ct_stockin_shelve_batch_id:
                showBatchDialog();
                break;
        }
    }

    /**
     * The dialog result is applied to the goods object captured when the dialog opened, even if
     * the current goods has changed since. Nothing opens without current goods.
     */
    private void showBatchDialog() {
        ShelveGoodsDetail shelveGoodsDetail = getStateValue().getCurrentGoodsInfo();
        if (shelveGoodsDetail == null) return;

        final int specId = shelveGoodsDetail.getSpecId();
        new BatchEntryDialog().showBatchEntry(specId)
                .done(data -> applyBatchSelection(shelveGoodsDetail, data));
    }

    /**
     * A null result leaves the batch data unchanged. The batch id and number come from the dialog
     * bundle keys.
     */
    private void applyBatchSelection(ShelveGoodsDetail shelveGoodsDetail, Bundle data) {
        if (data == null) return;
        final String batchNo = data.getString("batch_no");
        shelveGoodsDetail.setBatchId(data.getInt("batch_id"));
        shelveGoodsDetail.setBatchNo(batchNo);
        getStateValue().setBatchNo(batchNo);
    }

    /**
     * Hands the committed lines to the list page as one JSON string, together with the order
     * remark, reason and logistics fields. Nothing opens while the list is empty.
     */
    private void openShelveList() {
        if (shelveGoodsList.size() > 0) {

            Bundle bundle = new Bundle();
            bundle.putString("stockin_shelve_goods_list_arg", JSON.toJSONString(shelveGoodsList));
            bundle.putString("stockin_shelve_order_remark_arg", getStateValue().getRemark());
            bundle.putInt("stockin_shelve_order_stockin_reason", getStateValue().getStockinReason());
            bundle.putInt("stockin_shelve_logistic_id", getStateValue().getLogisticId());
            bundle.putString("stockin_shelve_logistic_order_no", getStateValue().getLogisticOrderNo());
            RouteUtils.startFragmentWithArgs(new QuickStockInShelveShowListFragment(), bundle);
        }
    }

    /**
     * Opens at most one chooser at a time, starting from the goods' current produce or expire
     * date. The listener writes into the goods object captured here.
     */
    private void showDateDialog(int type) {
        ShelveGoodsDetail stockSpec = getStateValue().getCurrentGoodsInfo();
        if (stockSpec == null) return;
        if (batchEntryDialog == null || !batchEntryDialog.isShowing()) {
            String defaultDate;
            if (type == 0) {
                defaultDate = stockSpec.getProduceDate();
            } else {
                defaultDate = stockSpec.getExpireDate();
            }
            batchEntryDialog = new DateChooserDialog(mFragment.getActivity(), defaultDate);
            batchEntryDialog.show3();

            batchEntryDialog.setDateListener(s -> applyDateInput(stockSpec, type, s));
        }
    }

    private void applyDateInput(ShelveGoodsDetail stockSpec, int type, String value) {
        applyDate(value, stockSpec, type);
    }

    /**
     * Resets the typed count and total to 0 and discards every recorded box of the current line.
     */
    private void clearNumInput() {
        getStateValue().getNumInputController().setText("0");

        getStateValue().setTotalNum(0);

        if (getStateValue().getCurrentGoodsInfo() != null) {
            // 清空包装
            getStateValue().getCurrentGoodsInfo().setPackNo(null);
            getStateValue().getCurrentGoodsInfo().getPackMap().clear();
            packNoSet.clear();

        }
    }

    /**
     * Focuses the number box and adds the goods' unit ratio to both total and pack, narrowing each
     * sum to int. For example, unit ratio 6, total 10 and pack 0 give total 16 and pack 6. Without
     * current goods, only the focus changes.
     */
    private void increaseNum() {
        getStateValue().getNumInputController().requestFocus();

        GoodsInfo goodsInfo = getStateValue().getCurrentGoodsInfo();
        if (goodsInfo != null) {
            getStateValue().setTotalNum((int) (getStateValue().getTotalNum() + goodsInfo.getUnitRatio()));
            getStateValue().setPackNum((int) (getStateValue().getPackNum() + goodsInfo.getUnitRatio()));
        }
    }

    /**
     * Normalises the chosen date, then derives the other date from the validity days and validity
     * type. From a produce date, the expire date is shifted with the last argument true. From an
     * expire date, the produce date is shifted with it false. replaceAll reads both resource
     * strings as regular expressions, and text matching default_empty_date is removed.
     */
    public void applyDate(String date, ShelveGoodsDetail stockSpec, int dateType) {
        String defaultSeparator = ResourceUtils.getString(R.string.default_date_separator);
        date = date.replaceAll(defaultSeparator, "-");
        date = date.replaceAll(ResourceUtils.getString(R.string.default_empty_date), "");
        int amount = stockSpec.getValidityDays();
        if (dateType == 0) {
            stockSpec.setProduceDate(date);
            stockSpec.setExpireDate(DateShiftUtil.shiftDate(date, amount, stockSpec.getValidityType(), true));
        } else {
            stockSpec.setExpireDate(date);
            stockSpec.setProduceDate(DateShiftUtil.shiftDate(date, amount, stockSpec.getValidityType(), false));
        }
        // The state mirrors both dates from the goods object, so the screen also shows the derived
        // date.
        getStateValue().setProductTime(stockSpec.getProduceDate());
        getStateValue().setExpireTime(stockSpec.getExpireDate());
    }

    /**
     * Commits the current line. It needs a position number, a position object, and a non-zero sum
     * of total and pack. In auto-check mode the line is submitted on its own. Otherwise it is
     * merged into shelveGoodsList and the current line is reset.
     */
    public void addCurrentGoods() {
        // 检查货位
        if (getStateValue().getShelvePositionNo() == null
                || getStateValue().getShelvePositionNo().equals("")
                || getStateValue().getShelvePosition() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_shelve_position_needed));
            return;
        }


        // 检查数量
        if (getStateValue().getTotalNum() + getStateValue().getPackNum() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_shelve_num_needed));
            return;
        }

        // With auto check on, only this line is sent to the server and the local list is bypassed.
        // The open box is flushed into the pack map first, so it is sent as well.
        if (getStateValue().isSubmitAutoCheck()) {
            if (submitting) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_submitting_wait));
                return;
            }
            flushPackNum();
            submitShelve();
            return;
        }

        // 保存数量
        flushPackNum();

        ShelveGoodsDetail goods = getStateValue().getCurrentGoodsInfo();
        // The line's number is the total, not the pack count. Pack only feeds the pack map through
        // flushPackNum.
        int num = getStateValue().getTotalNum();
        goods.setNum(num);
        new HashSet<>().addAll(packNoSet);
        goods.setPositionNo(getStateValue().getShelvePositionNo());
        // The position id comes from the position record id, which onStockPositionSelected fills
        // from the stock detail's position id.
        goods.setPositionId(getStateValue().getShelvePosition().getRecId());

        // For example, take a committed line with spec 7, the same expire date, position and
        // batch, and num 10. Adding 5 makes it num 15 and adds the new boxes to its pack map. Any
        // difference in those four keys adds a separate row.
        ShelveGoodsDetail goodsSpec = StreamSupport.stream(shelveGoodsList)
                .filter(shelveGoods -> goods.getSpecId() == shelveGoods.getSpecId()
                        && goods.getExpireDate().equals(shelveGoods.getExpireDate())
                        && goods.getPositionId() == shelveGoods.getPositionId()
                        && goods.getBatchId() == shelveGoods.getBatchId())
                .findAny().orElse(null);
        if (goodsSpec == null) {
            // The current goods object itself is stored, and resetCurrentGoods only drops the
            // state's reference to it, so from here the list holds it.
            shelveGoodsList.add(goods);
        } else {
            goodsSpec.getPackMap().putAll(goods.getPackMap());
            goodsSpec.setNum(goodsSpec.getNum() + goods.getNum());
        }
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.shelve_success));

        resetCurrentGoods();
    }

    /**
     * Clears every per-line field, including the original-package goods and the position. It
     * leaves shelveGoodsList, zones and scan settings alone.
     */
    private void resetCurrentGoods() {
        getStateValue().setCurrentGoodsInfo(null);
        getStateValue().setShelvePosition(null);
        getStateValue().setShelvePositionNo("");
        getStateValue().setPackNum(0);
        getStateValue().setTotalNum(0);
        getStateValue().setProductTime("");
        getStateValue().setExpireTime("");
        getStateValue().setBatchNo("");

        getStateValue().setShelveGoods(null);
        packNoSet.clear();
        getStateValue().setUnitNum("");
    }

    /**
     * Sends one line: a goods row with defect 0, the total as num, the position record id, expire
     * date, batch and remark, plus one box entry per pack map key with its count. The order header
     * carries the warehouse, mask 1, an empty remark, the logistics fields and the reason. The
     * flag is set before the request, and a new random UUID is made for each call.
     */
    private void submitShelve() {
        final List<Map<String, Object>> orderParams = new ArrayList<>();
        final List<BoxGoodsDetailDTO> params = new ArrayList<>();
        ShelveGoodsDetail spec = getStateValue().getCurrentGoodsInfo();

        Map<String, Object> goods = new HashMap<>();
        goods.put("spec_id", spec.getSpecId());
        goods.put("defect", 0);
        goods.put("num", getStateValue().getTotalNum());
        goods.put("position_id", getStateValue().getShelvePosition().getRecId());
        goods.put("expire_date", spec.getExpireDate());
        goods.put("batch_id", spec.getBatchId());
        goods.put("remark", spec.getRemark());
        orderParams.add(goods);

        for (Map.Entry<String, Integer> entry : spec.getPackMap().entrySet()) {
            BoxGoodsDetailDTO pack = new BoxGoodsDetailDTO();
            pack.setSpecId(spec.getSpecId());
            pack.setPackNo(entry.getKey());
            pack.setNum(entry.getValue());
            params.add(pack);
        }

        final Map<String, Object> order = new HashMap<>();
        order.put("warehouse_id", warehouseId);
        order.put("mask", 1);
        order.put("remark", "");
        order.put("logistics_id", getStateValue().getLogisticId());
        order.put("logistics_no", getStateValue().getLogisticOrderNo());
        order.put("reason_id", getStateValue().getStockinReason());
        LoadingDialog.setLoading(true);
        submitting = true;
        erpServiceApi.stockin()
                .quickStockin(order, orderParams, 0, params, 2, UUID.randomUUID().toString())
                .done(this::onSubmitSuccess)
                .fail(this::onSubmitFailed);

    }

    /**
     * Clears the loading dialog and the flag and records the op code. In original-package mode it
     * leaves the page; otherwise it resets the line for the next scan. The committed list is not
     * touched.
     */
    private void onSubmitSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);
        submitting = false;
        DCDBHelper.getInstants(erp3Application, erp3Application).addOp("668");
        ToastUtils.showToastAndReport("上架成功");
        if (getStateValue().getShelveGoods() != null) {
            RouteUtils.pop();
        } else {
            resetCurrentGoods();
        }
    }

    private void onSubmitFailed(RequestError requestError) {
        // Only a duplicate-submission reply is handled here, and it is handled like a success: the
        // op is recorded, and original-package mode leaves the page. Other failures only clear the
        // submitting flag in this method.
        submitting = false;
        if ("重复提交".equals(requestError.getDetail())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.repeat_submit_stockin_6010));
            DCDBHelper.getInstants(erp3Application, erp3Application).addOp("668");
            if (getStateValue().getShelveGoods() != null) {
                RouteUtils.pop();
            }
        }
    }

    /**
     * Opens the goods show settings with stock number and outbound-order display turned on. The
     * result is handled in onActivityResultHandled.
     */
    private void onMenuSetting() {
        GoodsShowSettingActivity_.intent(mFragment).showStockNum(true).showNeedOutOrder(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    /**
     * Only request code 18 is handled: the current goods detail is rebuilt so a changed show mask
     * takes effect. Result code and data are not read.
     */
    public void onActivityResultHandled(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 18) {
            if (getStateValue().getCurrentGoodsInfo() != null) {
                showGoodsDetail(getStateValue().getCurrentGoodsInfo());
            }
        }
    }


    /**
     * Always consumes the back press. With committed lines, leaving is refused with a hint;
     * otherwise an exit confirmation is shown.
     */
    public boolean onBackPressedCheck() {
        if (shelveGoodsList.size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.post_shelf_hint));
        } else {
            new MessageDialog().show(ResourceUtils.getString(R.string.exit), ResourceUtils.getString(R.string.confirm), ResourceUtils.getString(R.string.cancel))
                    .done(data -> onExitConfirmed(data));
        }
        return true;
    }

    /**
     * On confirm, the saved list is removed from preferences before the page is popped.
     */
    private void onExitConfirmed(Bundle data) {
        if (data == null) return;
        boolean isConfirm = data.getBoolean("ensure");
        if (isConfirm) {
            clearRemoveList();
            RouteUtils.pop();
        }
    }

    /**
     * Item 1 opens the show settings, 2 discards the current line, and 3 opens the shelve setting
     * dialog and reloads scan settings when it closes. Every id returns true.
     */
    public boolean onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1: {
                onMenuSetting();
                break;
            }
            case 2: {
                resetCurrentGoods();
                break;
            }
            case 3: {
                new ShelveSettingDialog().show("quick_other_stockin")
                        .done(data -> loadScanSettings(data));
                break;
            }

        }
        return true;
    }

    /**
     * The dialog bundle is not read. The four flags are re-read from preferences under the
     * quick_other_stockin keys, defaulting to false for position-first and auto-add and true for
     * position choice and auto check.
     */
    private void loadScanSettings(Bundle data) {
        getStateValue().setScanPositionFirst(preferences.getBooleanWithDefault("quick_other_stockin_scan_position_first", false));
        getStateValue().setAutoAdd(preferences.getBooleanWithDefault("quick_other_stockin_auto_add", false));
        getStateValue().setPositionChooseAble(preferences.getBooleanWithDefault("quick_other_stockin_position_choose_able", true));
        getStateValue().setSubmitAutoCheck(preferences.getBooleanWithDefault("quick_other_stockin_submit_auto_check", true));
    }

    /**
     * Turning scan-once off sets pack to 1 for a loaded line and focuses the number box unless
     * position-first is on. Turning it on discards any loaded line and focuses the position box.
     * onPositionLoaded then commits each position scan with pack 1.
     */
    public void toggleScanOnce() {
        if (getStateValue().isOpenScanOnce()) {
            getStateValue().setOpenScanOnce(false);
            if (getStateValue().getCurrentGoodsInfo() != null) {
                getStateValue().setPackNum(1);
                if (!getStateValue().isScanPositionFirst()) {
                    getStateValue().getNumInputController().requestFocus();
                }
            }

        } else {
            getStateValue().setOpenScanOnce(true);
            if (getStateValue().getCurrentGoodsInfo() != null) {
                // 清理信息
                resetCurrentGoods();
            }
            getStateValue().positionFocusNode.requestFocus();
        }
    }


    /**
     * Used when a position is picked from a list rather than scanned. The stock detail is copied
     * into a PositionInfo whose record id is the stock detail's position id. Unlike
     * onPositionLoaded, there is no scan-once branch.
     */
    public void onStockPositionSelected(StockDetail position) {
        PositionInfo positionInfo = new PositionInfo();
        ObjectConverter.copyProperties(position, positionInfo);
        positionInfo.setRecId(position.getPositionId());
        getStateValue().setShelvePosition(positionInfo);
        getStateValue().setShelvePositionNo(positionInfo.getPositionNo());
        JournalLogger.logMessage(TAG + "扫描货位：" + positionInfo.getPositionNo());

        if (getStateValue().isScanPositionFirst()) {
            // 聚焦
            getStateValue().getNumInputController().requestFocus();
        } else {
            addCurrentGoods();
        }
    }

    /**
     * Saves the committed lines as JSON under the key that onResume reads.
     */
    public void onPageLifecycle() {
        PreferenceStore.getInstance().put("stockin_shelve_goods_remove_list_arg", JSON.toJSONString(shelveGoodsList));
    }

    /**
     * Replaces shelveGoodsList with the saved copy, or empties it when nothing is saved. It also
     * stores the scan-once flag under other_stockin_scan_once.
     */
    public void onResume() {
        String removeList = preferences.getString("stockin_shelve_goods_remove_list_arg");
        preferences.put("other_stockin_scan_once", getStateValue().isOpenScanOnce());
        if (StringUtils.isNullOrEmpty(removeList)) {
            shelveGoodsList.clear();
        } else {
            shelveGoodsList = JSON.parseArray(removeList, ShelveGoodsDetail.class);
        }
    }

    /**
     * Removes only the key of the saved committed list.
     */
    public void clearRemoveList() {

        List<String> keyList = new ArrayList<>();
        keyList.add("stockin_shelve_goods_remove_list_arg");

        preferences.removeAll(keyList);
    }


    /**
     * Fills the display fields for a goods line: the batch number or the not-entered text, goods
     * text built with the show mask, unit ratio text, app display settings and the image.
     */
    public void showGoodsDetail(ShelveGoodsDetail stockSpec) {
        if (stockSpec == null) return;
        String batchNo = TextUtils.isEmpty(stockSpec.getBatchNo()) ?
                ResourceUtils.getString(R.string.stockin_batch_id_not_entered) :
                stockSpec.getBatchNo();
        getStateValue().setBatchNo(batchNo);
        getStateValue()
                .setGoodsInfo(GoodsInfoUtils.getInfo(getStateValue().getGoodsShowMask(), stockSpec.getGoodsName(), stockSpec.getShortName(), stockSpec.getGoodsNo(),
                        stockSpec.getSpecNo(), stockSpec.getSpecName(), stockSpec.getSpecCode(), stockSpec.getBarcode()));
        getStateValue().setUnitRatio(String.format(ResourceUtils.getString(R.string.unit_ratio_info),
                stockSpec.getUnitRatio()));

        getStateValue().setShowImage(erp3Application.getBoolean("show_image", true));

        getStateValue().setShowGoodsUseAssistUnit(erp3Application.getBoolean("use_assist_unit", false));
        getStateValue().setShowNeedStockoutOrderNum(erp3Application.getBoolean("setting_need_stockout_order_num", true));
        getStateValue().setBatchExpireFlag(getStateValue().getFlag(erp3Application));
        getStateValue().setImageUrl(stockSpec.getImgUrl());

        // 扫描商品后，若货位优先则聚焦货位框，反之聚焦数量框
        if (getStateValue().isScanPositionFirst()) {
            getStateValue().positionFocusNode.requestFocus();
        } else {
            getStateValue().getNumInputController().requestFocus();
        }
    }

    // 数量输入完成后跳到货位框
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // ActivityHolder.dismissDialog runs first on every action. A null event is replaced by an
        // unknown-key down event so the key-code check has an event to read. On send, next, done
        // or Enter, an empty number box returns false; with text, focus moves to the position box.
        // Every other case returns true.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            ActivityHolder.dismissDialog();
            if (event == null) {
                event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN);
            }
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                if (StringUtils.isNullOrEmpty(getStateValue().getNumInputController().getText())) {
                    return false;
                }
                getStateValue().positionFocusNode.requestFocus();

            }
            return true;
        }
    };

}
