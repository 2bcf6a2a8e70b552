package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class StepStockInViewModel extends RouteFragment.RouteViewModel<StepStockInState> {
    public SoundEffectPlayer activityHelper;
    private Erp3Application app;
    private ErpServiceApi erpServiceApi;
    /**
     * Created once per initStateEvent and sent with every submit from this instance, so a repeated
     * submit carries the same id.
     */
    private String requestId;

    public CustomItemDecoration getItemDecoration(int i) {
        return new CustomItemDecoration(DensityUtils.dip2px(Erp3Application.getInstance(), i));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        this.app = Erp3Application.getInstance();
        // The api is tied to the lifecycle and tagged with the class name plus hashCode, so each
        // view-model instance has its own tag.
        this.erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        this.requestId = UUID.randomUUID().toString();
        updateSummary();
        this.activityHelper = SoundEffectPlayer.getInstance(this.mFragment.getActivity());
        // Bottom-select (position) mode is on only when zoneSelectId is 0.
        getStateValue().setShowBottomSelect(getStateValue().getZoneSelectId() == 0);
    }

    /**
     * Handles a goods scan in bottom-select mode. An empty PositionInfo is created first because
     * the matchers read getPositionInfo().getRecId(). A row is reused only for a barcode known to
     * map to a single goods item, matched ignoring case, at the current position. Any other
     * barcode is looked up on the server.
     */
    public void dispatchLocalBarcode(String str) {
        if (getStateValue().getPositionInfo() == null) {
            getStateValue().setPositionInfo(new PositionInfo());
        }
        StockInGoodsInfo stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> matchesOneToOneBarcode(str, item)).findAny().orElse(null);
        if (stockInGoodsInfo != null) {
            // findFocusIndex also moves focus, so the row incremented is the focused one in its
            // spec/position run, not necessarily the row the stream found.
            increaseGoodsNum(getStateValue().getStockInGoodsList().get(findFocusIndex(stockInGoodsInfo.getSpecId())));
        } else {
            queryGoodsByBarcode(str);
        }
    }

    /**
     * Scans are ignored while any request is pending, so a quick double scan cannot start two
     * lookups. With position check on, the scan is read as a position code. In bottom-select mode
     * it is read as goods. Otherwise goods are matched ignoring position, and unknown codes go to
     * the position-aware search.
     */
    @Override
    public void onDispatchBarcode(String str) {
        if (!ErpServiceClient.hasPendingRequest()) {
            if (getStateValue().isShowBottomSelect() && getStateValue().isPositionCheck()) {
                LoadingDialog.setLoading(true);
                this.erpServiceApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), str).done(positionInfo -> onPositionSelected(positionInfo));
            } else if (getStateValue().isShowBottomSelect()) {
                dispatchLocalBarcode(str);
            } else {
                StockInGoodsInfo stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> matchesBarcodeExact(str, item)).findFirst().orElse(null);
                if (stockInGoodsInfo == null) {
                    // The position is reset to a blank object. handleSearchResult later writes the
                    // chosen stock row's position into it.
                    getStateValue().setPositionInfo(new PositionInfo());
                    queryGoodsByBarcodeRemote(str.trim());
                    return;
                }
                increaseGoodsNum(getStateValue().getStockInGoodsList().get(findFocusIndex(stockInGoodsInfo.getSpecId())));
            }
        }
    }

    public void addOrIncreaseGoods(SmartGoodsInfo smartGoodsInfo, String str) {
        // Goods with a nonzero snType, or with scanType 1 or 2, are refused with a toast before
        // any row changes.
        if (smartGoodsInfo.getSnType() != 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822240));
        } else if (smartGoodsInfo.getScanType() == 1 || smartGoodsInfo.getScanType() == 2) {
            ToastUtils.showToastRes(2131821842);
        } else {
            int specId = smartGoodsInfo.getSpecId();
            byte scanType = smartGoodsInfo.getScanType();
            StockInGoodsInfo stockInGoodsInfo;
            // In bottom-select mode a row is shared only by the same spec at the same position.
            // Otherwise any row of the spec is reused, whatever its position.
            if (getStateValue().isShowBottomSelect()) {
                stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> matchesSpecAndPosition(specId, item)).findAny().orElse(null);
            } else {
                stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> item.getSpecId() == specId).findAny().orElse(null);
            }
            if (stockInGoodsInfo == null) {
                StockInGoodsInfo stockInGoodsInfo2 = new StockInGoodsInfo();
                ObjectConverter.copyProperties(smartGoodsInfo, stockInGoodsInfo2);
                int containNum = smartGoodsInfo.getContainNum();
                if (scanType == 1) {
                    String packNo = str.toUpperCase();
                    if (!checkPackNo(packNo, stockInGoodsInfo2)) {
                        return;
                    }
                    stockInGoodsInfo2.getGoodsPackNoMap().put(packNo, containNum);
                }
                PositionInfo positionInfo = getStateValue().getPositionInfo();
                if (positionInfo == null) {
                    // With no position, the row gets the placeholder number "无" and position id 0,
                    // and position_id 0 is what gets submitted.
                    stockInGoodsInfo2.setPositionNo("无");
                    stockInGoodsInfo2.setPositionId(0);
                } else {
                    stockInGoodsInfo2.setPositionNo(positionInfo.getPositionNo());
                    stockInGoodsInfo2.setPositionId(positionInfo.getRecId());
                }
                // A new row starts at containNum. For example, containNum 12 gives num 12 on the
                // first scan.
                stockInGoodsInfo2.setNum(containNum);
                stockInGoodsInfo2.setRemark("");
                getStateValue().getStockInGoodsList().add(stockInGoodsInfo2);
                this.activityHelper.playSound(1);
                JournalLogger.logMessage("添加新货品：" + str + "\t数量：" + containNum);
                // The new row is last, hence size - 1. Passing true rebinds listeners on every row
                // and gives the new row focus.
                refreshFocusAndScroll(stockInGoodsInfo2, getStateValue().getStockInGoodsList().size() - 1, true);
                return;
            }
            // The row is found again through findFocusIndex so the increment lands on the focused
            // row of the group, for example after copyAsNewRow split a spec into two rows.
            StockInGoodsInfo stockInGoodsInfo2 = getStateValue().getStockInGoodsList().get(findFocusIndex(stockInGoodsInfo.getSpecId()));
            int containNum = smartGoodsInfo.getContainNum();
            if (scanType == 1) {
                String packNo = str.toUpperCase();
                if (checkPackNo(packNo, stockInGoodsInfo2)) {
                    stockInGoodsInfo2.getGoodsPackNoMap().put(packNo, containNum);
                }
                return;
            }
            // Once a row has pack numbers, plain goods scans are refused, so one row never mixes
            // pack and piece counting.
            if (stockInGoodsInfo2.getGoodsPackNoMap().size() != 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821090));
                return;
            }
            addNum(stockInGoodsInfo2, containNum);
        }
    }

    /**
     * The scroll is posted to the current thread's looper, so it runs after reFreshList has
     * returned.
     */
    private void addNum(StockInGoodsInfo stockInGoodsInfo, int i) {
        stockInGoodsInfo.setNum(stockInGoodsInfo.getNum() + i);
        this.activityHelper.playSound(1);
        updateSummary();
        if (!TextUtils.isEmpty(stockInGoodsInfo.getPositionNo())) {
            ToastUtils.showToastAndReport(stockInGoodsInfo.getPositionNo());
        }
        int indexOf = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);
        getStateValue().reFreshList();
        new Handler().post(() -> scrollToPosition(indexOf));
    }

    /**
     * Returns the index of the row for spec i that should take the next scan. This is the first
     * row of the first contiguous run of matching rows, or the focused row inside that run. In
     * bottom-select mode a row matches only if its positionId equals the current position's recId.
     * When nothing matches it returns 0. It always moves focus to the returned row. For example,
     * with specs [A, B, B*, B, C] and focus on *, spec B gives 2.
     */
    private int findFocusIndex(int i) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        int size = stockInGoodsList.size();
        int i2 = 0;
        int i3 = 0;
        while (true) {
            if (i3 >= size) {
                break;
            } else if (i == stockInGoodsList.get(i3).getSpecId() && ((getStateValue().isShowBottomSelect() && getStateValue().getPositionInfo().getRecId() == stockInGoodsList.get(i3).getPositionId()) || !getStateValue().isShowBottomSelect())) {
                i2 = i3;
                // Only the first contiguous run is walked. A matching row further down, after a
                // gap, is never chosen.
                while (i3 < size && stockInGoodsList.get(i3).getSpecId() == i && ((getStateValue().isShowBottomSelect() && getStateValue().getPositionInfo().getRecId() == stockInGoodsList.get(i3).getPositionId()) || !getStateValue().isShowBottomSelect())) {
                    if (stockInGoodsList.get(i3).isHasFocus()) {
                        i2 = i3;
                    }
                    i3++;
                }
                break;
            } else {
                i3++;
            }
        }
        setFocusIndex(i2);
        return i2;
    }

    /**
     * Afterwards exactly one row has focus.
     */
    private void setFocusIndex(int i) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        StreamSupport.stream(stockInGoodsList).forEach(item -> item.setHasFocus(false));
        stockInGoodsList.get(i).setHasFocus(true);
    }

    /**
     * Submit does nothing for an empty list and is refused while a request is pending.
     */
    private void onSubmitClick() {
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821296));
        } else if (!getStateValue().getStockInGoodsList().isEmpty()) {
            new MessageDialog().show(ResourceUtils.getString2(2131822180), ResourceUtils.getString2(2131820908), ResourceUtils.getString2(2131820876)).done(bundle -> onSubmitConfirm(bundle));
        }
    }

    /**
     * z true edits the production date and false edits the expiry date. The dialog opens at that
     * date's current value.
     */
    private void showDateDialog(int i, StockInGoodsInfo stockInGoodsInfo, boolean z) {
        DateChooserDialog dateChooserDialog = new DateChooserDialog(this.mFragment.getActivity(), z ? stockInGoodsInfo.getProduceDate() : stockInGoodsInfo.getExpireDate());
        dateChooserDialog.show3();
        dateChooserDialog.setDateListener(str -> onDateSelected(stockInGoodsInfo, z, i, str));
    }

    private void onDateSelected(StockInGoodsInfo stockInGoodsInfo, boolean z, int i, String str) {
        // The year and month markers from the date dialog become '-' and the day marker is
        // dropped. The character class also turns a literal '|' into '-'.
        String replaceAll = str.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int validityDays = stockInGoodsInfo.getValidityDays();
        // Setting one date derives the other from validityDays and validityType: forward from the
        // production date, backward from the expiry date.
        if (z) {
            stockInGoodsInfo.setProduceDate(replaceAll);
            stockInGoodsInfo.setExpireDate(DateShiftUtil.shiftDate(replaceAll, validityDays, stockInGoodsInfo.getValidityType(), true));
        } else {
            stockInGoodsInfo.setExpireDate(replaceAll);
            stockInGoodsInfo.setProduceDate(DateShiftUtil.shiftDate(replaceAll, validityDays, stockInGoodsInfo.getValidityType(), false));
        }
        getStateValue().refreshController.refreshItem2(i);
    }

    private void showBatchDialog(int i, StockInGoodsInfo stockInGoodsInfo) {
        new BatchEntryDialog().showBatchEntry(stockInGoodsInfo.getSpecId()).done(bundle -> onBatchSelected(stockInGoodsInfo, i, bundle));
    }

    /**
     * A null bundle leaves the row unchanged.
     */
    private void onBatchSelected(StockInGoodsInfo stockInGoodsInfo, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        stockInGoodsInfo.setBatchId(bundle.getInt("batch_id"));
        stockInGoodsInfo.setBatchNo(bundle.getString("batch_no"));
        getStateValue().refreshController.refreshItem2(i);
    }

    private void queryGoodsByBarcode(String str) {
        LoadingDialog.setLoading(true);
        this.erpServiceApi.getStock().searchGoods(this.app.getWarehouseId(), str).done(list -> handleQueryResult(str, list));
    }

    /**
     * A null or empty result only hides the loading dialog. Several matches ask the user to pick
     * one. A single match adds the barcode to the one-to-one set, so later scans of it are counted
     * locally without a server call.
     */
    private void handleQueryResult(String str, List<SmartGoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            if (list.size() > 1) {
                new MultipleGoodsSelectDialog().show(list, getStateValue().getGoodsShowMask(), getStateValue().isShowGoodsBatch(), getStateValue().isShowExpire()).done(bundle -> onGoodsSelected(list, str, bundle));
            } else {
                if (!getStateValue().getOneToOneBarcodeSet().contains(str)) {
                    getStateValue().getOneToOneBarcodeSet().add(str);
                }
                addOrIncreaseGoods(list.get(0), str);
            }
        }
    }

    /**
     * A null bundle or an out-of-range index changes nothing.
     */
    private void onGoodsSelected(List<SmartGoodsInfo> list, String str, Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (list.size() > index) {
                addOrIncreaseGoods(list.get(index), str);
            }
        }
    }

    private void queryGoodsByBarcodeRemote(String str) {
        LoadingDialog.setLoading(true);
        this.erpServiceApi.getStock().searchPositionGoods(getStateValue().getWarehouseId(), str, false, getStateValue().getZoneSelectId()).done(list -> handleSearchResult(str, list));
    }

    private void handleSearchResult(String str, List<StockGoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            // Captured before the dialog opens, so the picked row's position is written into the
            // object that was current when the search returned.
            PositionInfo positionInfo = getStateValue().getPositionInfo();
            if (list.size() > 1) {
                new MultipleGoodsSelectDialog().show(list, getStateValue().getGoodsShowMask(), getStateValue().isShowGoodsBatch(), getStateValue().isShowExpire()).done(bundle -> onStockGoodsSelected(list, positionInfo, str, bundle));
            } else {
                Set<String> oneToOneBarcodeSet = getStateValue().getOneToOneBarcodeSet();
                if (!oneToOneBarcodeSet.contains(str)) {
                    oneToOneBarcodeSet.add(str);
                }
                SmartGoodsInfo smartGoodsInfo = new SmartGoodsInfo();
                ObjectConverter.copyProperties(list.get(0), smartGoodsInfo);
                positionInfo.setRecId(list.get(0).getPositionId());
                positionInfo.setPositionNo(list.get(0).getPositionNo());
                addOrIncreaseGoods(smartGoodsInfo, str);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        }
    }

    private void onStockGoodsSelected(List<StockGoodsInfo> list, PositionInfo positionInfo, String str, Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (list.size() > index) {
                StockGoodsInfo stockGoodsInfo = list.get(index);
                SmartGoodsInfo smartGoodsInfo = new SmartGoodsInfo();
                ObjectConverter.copyProperties(stockGoodsInfo, smartGoodsInfo);
                positionInfo.setRecId(stockGoodsInfo.getPositionId());
                positionInfo.setPositionNo(stockGoodsInfo.getPositionNo());
                addOrIncreaseGoods(smartGoodsInfo, str);
            }
        }
    }

    /**
     * After a position scan the position check is turned off, so the next scan is read as goods.
     */
    private void onPositionSelected(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setPositionInfo(positionInfo);
        getStateValue().setPositionNo(positionInfo.getPositionNo());
        getStateValue().setPositionCheck(false);
    }

    /**
     * Builds one map per row, in list order, with defect always false. A copied row's "0000-00-00"
     * expiry date is sent as is.
     */
    private List<Map<String, Object>> buildGoodsParams() {
        List<Map<String, Object>> arrayList = new ArrayList<>();
        for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
            StockInGoodsInfo stockInGoodsInfo = getStateValue().getStockInGoodsList().get(i);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("spec_id", stockInGoodsInfo.getSpecId());
            hashMap.put("defect", false);
            hashMap.put("position_id", stockInGoodsInfo.getPositionId());
            hashMap.put("expire_date", stockInGoodsInfo.getExpireDate());
            hashMap.put("batch_id", stockInGoodsInfo.getBatchId());
            hashMap.put("num", stockInGoodsInfo.getNum());
            arrayList.add(hashMap);
        }
        return arrayList;
    }

    private void submitOrder(boolean z) {
        List<Map<String, Object>> buildGoodsParams = buildGoodsParams();
        Map hashMap = new HashMap<>();
        hashMap.put("rec_id", getStateValue().getTaskId());
        hashMap.put("warehouse_id", getStateValue().getWarehouseId());
        hashMap.put("remark", getStateValue().getOrderRemark());
        hashMap.put("reason_id", getStateValue().getReasonId());
        LoadingDialog.setLoading(true);
        this.erpServiceApi.getStockin().submitStockIn(hashMap, buildGoodsParams, getStateValue().getZoneSelectId(), z, this.requestId).done(result -> onSubmitSuccess(result)).fail(error -> onSubmitFailure(error));
    }

    private void onSubmitSuccess(Void voidR) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(this.app, this.app).addOp("485");
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
        // The remark is saved to history only when taskId is 0.
        if (getStateValue().getTaskId() == 0) {
            saveRemarkHistory(getStateValue().getOrderRemark());
        }
        RouteUtils.pop();
    }

    /** Keeps the six most recent order remarks, newest first. */
    protected void saveRemarkHistory(String str) {
        List list;
        if (str != null && !TextUtils.isEmpty(str.trim())) {
            String trim = str.trim();
            String string = PreferenceStore.getInstance().getString("quick_other_stock_in_remark");
            // A stored value that does not start with '[' and end with ']' is replaced by "[]"
            // instead of being parsed.
            if (TextUtils.isEmpty(string) || !string.startsWith("[") || !string.endsWith("]")) {
                string = "[]";
            }
            try {
                list = JSON.parseArray(string, String.class);
                if (list == null) {
                    list = new ArrayList();
                }
            } catch (Exception e) {
                e.printStackTrace();
                list = new ArrayList();
            } catch (Throwable th) {
                new ArrayList();
                throw th;
            }
            // The earlier copy is removed so the remark is listed once. For example, ["x","y"]
            // plus "y" becomes ["y","x"].
            if (StreamSupport.stream(list).filter(trim::equals).count() == 1) {
                list.remove(trim);
            }
            list.add(0, trim);
            // Only one item is added per call, so dropping index 6 keeps at most six. The oldest
            // entry goes first.
            if (list.size() > 6) {
                list.remove(6);
            }
            PreferenceStore.getInstance().put("quick_other_stock_in_remark", JSON.toJSONString(list));
        }
    }

    /**
     * Inserts a blank copy directly after row i, with the same spec and position. It has num 0, no
     * pack or unique numbers, no batch and "0000-00-00" dates, so a second batch or date can be
     * entered beside the first. Focus moves to the copy.
     */
    private void copyAsNewRow(int i, List<StockInGoodsInfo> list, StockInGoodsInfo stockInGoodsInfo) {
        StockInGoodsInfo stockInGoodsInfo2 = new StockInGoodsInfo();
        ObjectConverter.copyProperties(stockInGoodsInfo, stockInGoodsInfo2);
        stockInGoodsInfo2.setNum(0);
        stockInGoodsInfo2.setGoodsPackNoMap(new HashMap<>());
        stockInGoodsInfo2.setUniqueNoSet(new HashSet<>());
        stockInGoodsInfo2.setExpireDate("0000-00-00");
        stockInGoodsInfo2.setProduceDate("0000-00-00");
        stockInGoodsInfo2.setBatchNo("");
        stockInGoodsInfo2.setBatchId(0);
        int i2 = i + 1;
        list.add(i2, stockInGoodsInfo2);
        refreshFocusAndScroll(stockInGoodsInfo2, i2, true);
    }

    /**
     * A scan adds mainContainNum, not containNum. It is refused if the row already has pack
     * numbers. In bottom-select mode with a position set, the row takes over the current position.
     */
    private void increaseGoodsNum(StockInGoodsInfo stockInGoodsInfo) {
        if (stockInGoodsInfo.getGoodsPackNoMap() == null || stockInGoodsInfo.getGoodsPackNoMap().size() == 0) {
            stockInGoodsInfo.setNum(stockInGoodsInfo.getNum() + stockInGoodsInfo.getMainContainNum());
            this.activityHelper.playSound(1);
            if (getStateValue().isShowBottomSelect() && getStateValue().getPositionInfo() != null) {
                stockInGoodsInfo.setPositionId(getStateValue().getPositionInfo().getRecId());
                stockInGoodsInfo.setPositionNo(getStateValue().getPositionInfo().getPositionNo());
            }
            refreshFocusAndScroll(stockInGoodsInfo, getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo), false);
            return;
        }
        ToastUtils.showToastAndReport("已扫过箱码,不可再扫货品条码");
    }

    /**
     * The kind count goes up only when a row's spec differs from the row before it. It equals the
     * number of distinct specs only when rows of one spec sit together. For example, specs [5, 5,
     * 7, 5] give 3 kinds. The sum adds num over every row.
     */
    private void updateSummary() {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < stockInGoodsList.size(); i4++) {
            if (i4 == 0) {
                i3++;
            } else if (stockInGoodsList.get(i4).getSpecId() != stockInGoodsList.get(i4 - 1).getSpecId()) {
                i3++;
            }
            i2 += stockInGoodsList.get(i4).getNum();
        }
        getStateValue().setGoodsKindCount(i3);
        getStateValue().setSumCount(i2);
    }

    /**
     * A pack number is accepted only if the row has not already been counted by pieces (num > 0
     * with no pack numbers) and no row in the whole list already holds it. This way each pack is
     * counted once.
     */
    private boolean checkPackNo(String str, StockInGoodsInfo stockInGoodsInfo) {
        if (stockInGoodsInfo.getNum() > 0 && stockInGoodsInfo.getGoodsPackNoMap().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820979));
            return false;
        } else if (StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> item.getGoodsPackNoMap().containsKey(str)).count() == 0) {
            return true;
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820975));
            return false;
        }
    }

    public void onItemViewClick(View view, int i) {
        if (view != null && getStateValue().getStockInGoodsList().size() > i) {
            List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
            StockInGoodsInfo stockInGoodsInfo = stockInGoodsList.get(i);
            switch (view.getId()) {
                case 2131296862:
                    stockInGoodsInfo.controller.setText(String.valueOf(stockInGoodsInfo.getNum() + (int) stockInGoodsInfo.getUnitRatio()));
                    break;
                case 2131296900:
                    // Removes the row without asking. confirmDelete is the path that asks first.
                    stockInGoodsList.remove(stockInGoodsInfo);
                    refreshList();
                    break;
                case 2131296934:
                case 2131296935:
                    copyAsNewRow(i, stockInGoodsList, stockInGoodsInfo);
                    break;
                case 2131298019:
                    showBatchDialog(i, stockInGoodsInfo);
                    break;
                case 2131298149:
                    showDateDialog(i, stockInGoodsInfo, false);
                    break;
                case 2131298380:
                    showDateDialog(i, stockInGoodsInfo, true);
                    break;
                default:
                    break;
            }
        }
    }

    public void onNumClear(int i) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        if (stockInGoodsList.size() > i) {
            stockInGoodsList.get(i).controller.setText("");
        }
    }

    public void confirmDelete(int i) {
        new MessageDialog().show(ResourceUtils.getString2(2131820983), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(bundle -> onDeleteConfirm(i, bundle));
    }

    /**
     * The row is removed only on ensure, and only if index i still exists.
     */
    private void onDeleteConfirm(int i, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure") && getStateValue().getStockInGoodsList().size() > i) {
            getStateValue().getStockInGoodsList().remove(i);
            refreshList();
        }
    }

    /**
     * Listeners are rebound on every row after a removal because each lambda captures its row
     * index, and those indexes shift.
     */
    private void refreshList() {
        updateSummary();
        for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
            StockInGoodsInfo stockInGoodsInfo = getStateValue().getStockInGoodsList().get(i);
            int index = i;
            stockInGoodsInfo.controller.setFocusListener(z -> onFocusChanged(stockInGoodsInfo, index, z));
            stockInGoodsInfo.controller.setTextListener(str -> applyNumInputCallback(stockInGoodsInfo, str));
        }
        getStateValue().reFreshList();
    }

    private void scrollToItem(int i, int i2) {
        getStateValue().getStockInGoodsList().get(i).controller.requestFocus();
        getStateValue().scrollController.notifySelected(i2);
    }

    private void scrollToPosition(int i) {
        getStateValue().getStockInGoodsList().get(i).controller.requestFocus();
        getStateValue().scrollController.notifySelected(i);
    }

    /**
     * ensure true submits with false. Any other non-null result submits with true. A null bundle
     * does nothing.
     */
    private void onSubmitConfirm(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("ensure")) {
                submitOrder(false);
            } else {
                submitOrder(true);
            }
        }
    }

    /**
     * "app.show-tip" errors play sound 4, show the detail and offer to leave the page. All other
     * errors only show the detail.
     */
    private void onSubmitFailure(RequestError requestError) {
        if ("app.show-tip".equals(requestError.getMessage())) {
            this.activityHelper.playSound(4);
            String detail = requestError.getDetail();
            ToastUtils.showToastAndReport(detail);
            new MessageDialog().show(detail, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(bundle -> {
                if (bundle != null && bundle.getBoolean("ensure")) {
                    RouteUtils.pop();
                }
            });
            return;
        }
        ToastUtils.showToastAndReport(requestError.getDetail());
    }

    /**
     * When unset, goods_info defaults to mask 18 and every toggle to false.
     */
    public void loadSettings() {
        getStateValue().setGoodsShowMask(this.app.getInt("goods_info", 18));
        getStateValue().setShowExpire(this.app.getBoolean("expire_key", false));
        getStateValue().setShowGoodsProduct(this.app.getBoolean("product_key", false));
        getStateValue().setShowGoodsBatch(this.app.getBoolean("batch_key", false));
        getStateValue().setShowGoodsUseAssistUnit(this.app.getBoolean("use_assist_unit", false));
        getStateValue().reFreshList();
    }

    public void onPositionCheckChange(int i) {
        if (i == R.id.rb_position_enter) {
            getStateValue().setPositionCheck(false);
        } else if (i == R.id.rb_position_scan) {
            getStateValue().setPositionCheck(true);
        }
    }

    /**
     * Always returns true. With rows present it asks before leaving, and the prompt shows the row
     * count.
     */
    public boolean onBackPressed() {
        if (!getStateValue().getStockInGoodsList().isEmpty()) {
            new MessageDialog().show(String.format(ResourceUtils.getString2(2131822113), new Object[]{Integer.valueOf(getStateValue().getStockInGoodsList().size())}), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(bundle -> {
                if (bundle != null && bundle.getBoolean("ensure")) {
                    RouteUtils.pop();
                }
            });
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    /**
     * Menu item 1 opens display settings with request code 18, item 2 submits and item 3 opens
     * manual barcode entry.
     */
    public boolean onMenuItemClick(int i) {
        if (i == 1) {
            GoodsShowSettingActivity_.intent(this.mFragment).showBatchExpire(true).showProduct(true).startForResult(18);
        } else if (i == 2) {
            onSubmitClick();
        } else if (i == 3) {
            showEditDialog();
        }
        return true;
    }

    private void showEditDialog() {
        new EditDialog().show(Boolean.FALSE, ResourceUtils.getString2(2131821845), ResourceUtils.getString2(2131821850), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750), true, true).done(bundle -> onEditDialogResult(bundle));
    }

    /**
     * The barcode is dispatched 500 ms later on the main thread, after this dialog callback has
     * returned.
     */
    private void onEditDialogResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String string = bundle.getString("text");
            if (!TextUtils.isEmpty(string)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onManualBarcodeInput(string), 500L);
            }
        }
    }

    private void onManualBarcodeInput(String str) {
        onDispatchBarcode(str);
    }

    /**
     * True when the row directly above or below has the same spec and the same position.
     */
    public boolean isChecked(int i) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        if (stockInGoodsList.size() > i) {
            int specId = stockInGoodsList.get(i).getSpecId();
            int positionId = stockInGoodsList.get(i).getPositionId();
            int i2 = i + 1;
            if (i2 < stockInGoodsList.size() && stockInGoodsList.get(i2).getSpecId() == specId && stockInGoodsList.get(i2).getPositionId() == positionId) {
                return true;
            }
            int i3 = i - 1;
            if (i3 >= 0 && stockInGoodsList.get(i3).getSpecId() == specId && stockInGoodsList.get(i3).getPositionId() == positionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row 0 always starts a group. Any other row starts one when the row before differs in spec or
     * position.
     */
    public boolean isShowDetail(int i) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        if (i == 0) {
            return true;
        }
        int i2 = i - 1;
        if (i2 >= 0 && stockInGoodsList.get(i).getSpecId() == stockInGoodsList.get(i2).getSpecId() && stockInGoodsList.get(i).getPositionId() == stockInGoodsList.get(i2).getPositionId()) {
            return false;
        }
        return true;
    }

    /**
     * The barcode must be in the one-to-one set, match ignoring case, and belong to a row at the
     * current position.
     */
    private boolean matchesOneToOneBarcode(String str, StockInGoodsInfo stockInGoodsInfo) {
        return getStateValue().getOneToOneBarcodeSet().contains(str) && stockInGoodsInfo.getBarcode().equalsIgnoreCase(str) && stockInGoodsInfo.getPositionId() == getStateValue().getPositionInfo().getRecId();
    }

    /**
     * Acts only when a row gains focus that it did not already hold. i is the index captured when
     * the listener was bound.
     */
    private void onFocusChanged(StockInGoodsInfo stockInGoodsInfo, int i, boolean z) {
        if (z && !stockInGoodsInfo.isHasFocus()) {
            int i2 = 0;
            while (i2 < getStateValue().getStockInGoodsList().size()) {
                getStateValue().getStockInGoodsList().get(i2).setHasFocus(i == i2);
                i2++;
            }
            getStateValue().reFreshList();
        }
    }

    // A single leading zero typed before the number is dropped from the input.
    private void applyNumInputCallback(StockInGoodsInfo stockInGoodsInfo, String str) {
        // A lone "0" is kept. "07" becomes 7 and the text is rewritten to "7". "007" loses only
        // one zero per text change.
        if (str.length() <= 1 || !str.startsWith("0")) {
            stockInGoodsInfo.setNum(NumberParser.parseInt(str));
            stockInGoodsInfo.controller.updateSelection();
            updateSummary();
            return;
        }
        stockInGoodsInfo.setNum(NumberParser.parseInt(str.substring(1)));
        stockInGoodsInfo.controller.setText(str.substring(1));
        stockInGoodsInfo.controller.updateSelection();
        updateSummary();
    }

    /**
     * z true rebinds listeners on every row and moves focus to row i. The scroll is posted so it
     * runs after the list refresh.
     */
    private void refreshFocusAndScroll(StockInGoodsInfo stockInGoodsInfo, int i, boolean z) {
        updateSummary();
        if (!TextUtils.isEmpty(stockInGoodsInfo.getPositionNo())) {
            ToastUtils.showToastAndReport(stockInGoodsInfo.getPositionNo());
        }
        if (z) {
            for (int i2 = 0; i2 < getStateValue().getStockInGoodsList().size(); i2++) {
                StockInGoodsInfo stockInGoodsInfo2 = getStateValue().getStockInGoodsList().get(i2);
                // These listeners look the index up with indexOf when the event fires, so they
                // stay correct after rows are inserted or removed.
                stockInGoodsInfo2.controller.setFocusListener(hasFocus -> onNumFocusChanged(stockInGoodsInfo2, hasFocus));
                stockInGoodsInfo2.controller.setTextListener(str -> applyNumInput(stockInGoodsInfo2, str));
                getStateValue().getStockInGoodsList().get(i2).setHasFocus(i2 == i);
            }
            getStateValue().reFreshList();
        }
        int indexOf = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);
        getStateValue().reFreshList();
        new Handler().post(() -> scrollToItem(i, indexOf));
    }

    private void onNumFocusChanged(StockInGoodsInfo stockInGoodsInfo, boolean z) {
        int indexOf = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);
        if (z && !stockInGoodsInfo.isHasFocus()) {
            for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
                getStateValue().getStockInGoodsList().get(i).setHasFocus(indexOf == i);
            }
            getStateValue().reFreshList();
        }
    }

    /**
     * Same rule as applyNumInputCallback. For example, "05" sets num 5 and rewrites the text to
     * "5".
     */
    private void applyNumInput(StockInGoodsInfo stockInGoodsInfo, String str) {
        if (str.length() <= 1 || !str.startsWith("0")) {
            stockInGoodsInfo.setNum(NumberParser.parseInt(str));
            stockInGoodsInfo.controller.updateSelection();
            updateSummary();
            return;
        }
        stockInGoodsInfo.setNum(NumberParser.parseInt(str.substring(1)));
        stockInGoodsInfo.controller.setText(str.substring(1));
        stockInGoodsInfo.controller.updateSelection();
        updateSummary();
    }

    /**
     * Trims both sides and ignores case. Position is not compared.
     */
    private boolean matchesBarcodeExact(String str, StockInGoodsInfo stockInGoodsInfo) {
        return getStateValue().getOneToOneBarcodeSet().contains(str) && stockInGoodsInfo.getBarcode().trim().equalsIgnoreCase(str.trim());
    }

    /**
     * Reads the state's PositionInfo, so callers set one before matching.
     */
    private boolean matchesSpecAndPosition(int i, StockInGoodsInfo stockInGoodsInfo) {
        return i == stockInGoodsInfo.getSpecId() && getStateValue().getPositionInfo().getRecId() == stockInGoodsInfo.getPositionId();
    }
}
