/*
 * Runs a quick stock-in screen: scanned or typed barcodes build a list of goods rows, and the list
 * is then sent to the server as one stock-in. A barcode enters through onDispatchBarcode.
 * Depending on the state flags, it is looked up as a position, it raises the quantity of an
 * existing row, or it is searched on the server and passed to addOrIncreaseGoods. All methods
 * share the StepStockInState: its goods list, the current PositionInfo, the per-row focus flags
 * and the set of one-to-one barcodes. Row edits change list entries in place, then recount the
 * summary and refresh the list. initStateEvent must run first, because it sets the API client, the
 * application, the request id and the sound player that the other methods use.
 */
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
import com.telvodor.erp3.utils.Pref;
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
    /**
     * Sound player taken from the fragment's activity in initStateEvent. Until then it is null, so
     * methods that play a sound must not run before init.
     */
    public SoundEffectPlayer activityHelper;
    private Erp3Application app;
    private ErpServiceApi erpServiceApi;
    /**
     * Generated once per initStateEvent and sent with every submit from this screen, so repeated
     * submit attempts carry the same id.
     */
    private String requestId;

    /**
     * size is in dp and is converted to pixels against the application context before the
     * decoration is built.
     */
    public CustomItemDecoration getItemDecoration(int size) {
        return new CustomItemDecoration(DensityUtils.dip2px(Erp3Application.getInstance(), size));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        this.app = Erp3Application.getInstance();
        // The client is bound to the lifecycle and keyed by the class name plus this instance's
        // hashCode, so each view model instance has its own key.
        this.erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        this.requestId = UUID.randomUUID().toString();
        // Computes the kind and quantity totals from whatever goods list the state already holds.
        updateSummary();
        this.activityHelper = SoundEffectPlayer.getInstance(this.mFragment.getActivity());
        // Bottom-select mode is on only when no zone is selected (zoneSelectId 0). This flag
        // decides how scans are matched throughout this class.
        getStateValue().setShowBottomSelect(getStateValue().getZoneSelectId() == 0);
    }

    public void dispatchLocalBarcode(String barcode) {
        // matchesOneToOneBarcode reads the current position's recId, so an empty PositionInfo is
        // created if none is set yet.
        if (getStateValue().getPositionInfo() == null) {
            getStateValue().setPositionInfo(new PositionInfo());
        }
        // A row matches only if the barcode was recorded earlier as one-to-one, equals the row's
        // barcode ignoring case, and the row sits at the current position. The row that is
        // increased is the one findFocusIndex picks for that spec, which can be a different row of
        // the same run.
        StockInGoodsInfo stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> matchesOneToOneBarcode(barcode, item)).findAny().orElse(null);
        if (stockInGoodsInfo != null) {
            increaseGoodsNum(getStateValue().getStockInGoodsList().get(findFocusIndex(stockInGoodsInfo.getSpecId())));
        } else {
            // No local match, so search the server using the application's warehouse id.
            queryGoodsByBarcode(barcode);
        }
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Any scan that arrives while a request is pending is dropped, not queued.
        if (!ErpServiceClient.hasPendingRequest()) {
            // With bottom-select and position-check both on, the barcode is read as a position
            // number in the state's warehouse. onPositionSelected then turns position-check off,
            // so the next scans are treated as goods.
            if (getStateValue().isShowBottomSelect() && getStateValue().isPositionCheck()) {
                LoadingDialog.setLoading(true);
                this.erpServiceApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), barcode).done(positionInfo -> onPositionSelected(positionInfo));
            } else if (getStateValue().isShowBottomSelect()) {
                dispatchLocalBarcode(barcode);
            } else {
                // Outside bottom-select mode, rows match on the trimmed barcode ignoring case, and
                // the position is not compared.
                StockInGoodsInfo stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> matchesBarcodeExact(barcode, item)).findFirst().orElse(null);
                if (stockInGoodsInfo == null) {
                    // The position is reset before the remote search because handleSearchResult
                    // writes the found goods' position into this same object.
                    getStateValue().setPositionInfo(new PositionInfo());
                    queryGoodsByBarcodeRemote(barcode.trim());
                    return;
                }
                increaseGoodsNum(getStateValue().getStockInGoodsList().get(findFocusIndex(stockInGoodsInfo.getSpecId())));
            }
        }
    }

    public void addOrIncreaseGoods(SmartGoodsInfo smartGoodsInfo, String barcode) {
        // Goods with a nonzero snType, or a scanType of 1 or 2, are refused with a toast and no
        // row changes.
        if (smartGoodsInfo.getSnType() != 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822240));
        } else if (smartGoodsInfo.getScanType() == 1 || smartGoodsInfo.getScanType() == 2) {
            ToastUtils.showToastRes(2131821842);
        } else {
            int specId = smartGoodsInfo.getSpecId();
            byte scanType = smartGoodsInfo.getScanType();
            StockInGoodsInfo stockInGoodsInfo;
            // In bottom-select mode an existing row must share both spec and current position.
            // Otherwise the spec alone is enough, so one spec then keeps a single row unless rows
            // are copied.
            if (getStateValue().isShowBottomSelect()) {
                stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> matchesSpecAndPosition(specId, item)).findAny().orElse(null);
            } else {
                stockInGoodsInfo = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> item.getSpecId() == specId).findAny().orElse(null);
            }
            // New row: shared fields are copied from the search result. The position comes from
            // the current PositionInfo, or a placeholder number with id 0 when none is set. The
            // quantity starts at containNum, and the row is appended at the end and focused.
            if (stockInGoodsInfo == null) {
                StockInGoodsInfo newGoods = new StockInGoodsInfo();
                ObjectConverter.copyProperties(smartGoodsInfo, newGoods);
                int containNum = smartGoodsInfo.getContainNum();
                if (scanType == 1) {
                    String packNo = barcode.toUpperCase();
                    if (!checkPackNo(packNo, newGoods)) {
                        return;
                    }
                    newGoods.getGoodsPackNoMap().put(packNo, containNum);
                }
                PositionInfo positionInfo = getStateValue().getPositionInfo();
                if (positionInfo == null) {
                    newGoods.setPositionNo("无");
                    newGoods.setPositionId(0);
                } else {
                    newGoods.setPositionNo(positionInfo.getPositionNo());
                    newGoods.setPositionId(positionInfo.getRecId());
                }
                newGoods.setNum(containNum);
                newGoods.setRemark("");
                getStateValue().getStockInGoodsList().add(newGoods);
                this.activityHelper.playSound(1);
                JournalLogger.logMessage("添加新货品：" + barcode + "\t数量：" + containNum);
                refreshFocusAndScroll(newGoods, getStateValue().getStockInGoodsList().size() - 1, true);
                return;
            }
            // The row that gets changed is chosen by findFocusIndex, so a focused row further
            // along the same spec run takes the increase.
            StockInGoodsInfo focusedGoods = getStateValue().getStockInGoodsList().get(findFocusIndex(stockInGoodsInfo.getSpecId()));
            int containNum = smartGoodsInfo.getContainNum();
            if (scanType == 1) {
                String packNo = barcode.toUpperCase();
                if (checkPackNo(packNo, focusedGoods)) {
                    focusedGoods.getGoodsPackNoMap().put(packNo, containNum);
                }
                return;
            }
            // A row that already holds pack numbers cannot also be raised by an item count.
            if (focusedGoods.getGoodsPackNoMap().size() != 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821090));
                return;
            }
            // For example, num 5 with containNum 12 becomes 17.
            addNum(focusedGoods, containNum);
        }
    }

    private void addNum(StockInGoodsInfo stockInGoodsInfo, int count) {
        // Adds count, plays sound 1 and recounts totals before the list is refreshed.
        stockInGoodsInfo.setNum(stockInGoodsInfo.getNum() + count);
        this.activityHelper.playSound(1);
        updateSummary();
        if (!TextUtils.isEmpty(stockInGoodsInfo.getPositionNo())) {
            ToastUtils.showToastAndReport(stockInGoodsInfo.getPositionNo());
        }
        // The index is taken before the refresh. The scroll is posted so it runs after the
        // refreshed list is laid out.
        int index = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);
        getStateValue().reFreshList();
        new Handler().post(() -> scrollToPosition(index));
    }

    /**
     * Returns the index of the row for specId that should take the next scan. This is the first
     * row of the first contiguous run of matching rows, or the focused row inside that run. In
     * bottom-select mode a row matches only if its positionId equals the current position's recId.
     * When nothing matches it returns 0. It always moves focus to the returned row. For example,
     * with specs [A, B, B*, B, C] and focus on *, spec B gives 2.
     */
    private int findFocusIndex(int specId) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        int size = stockInGoodsList.size();
        int focusIndex = 0;
        int row = 0;
        while (true) {
            if (row >= size) {
                break;
            } else if (specId == stockInGoodsList.get(row).getSpecId() && ((getStateValue().isShowBottomSelect() && getStateValue().getPositionInfo().getRecId() == stockInGoodsList.get(row).getPositionId()) || !getStateValue().isShowBottomSelect())) {
                focusIndex = row;
                while (row < size && stockInGoodsList.get(row).getSpecId() == specId && ((getStateValue().isShowBottomSelect() && getStateValue().getPositionInfo().getRecId() == stockInGoodsList.get(row).getPositionId()) || !getStateValue().isShowBottomSelect())) {
                    if (stockInGoodsList.get(row).isHasFocus()) {
                        focusIndex = row;
                    }
                    row++;
                }
                break;
            } else {
                row++;
            }
        }
        // Focus moves to the returned row even when nothing matched, in which case row 0 takes
        // focus.
        setFocusIndex(focusIndex);
        return focusIndex;
    }

    private void setFocusIndex(int index) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        // Clears every row's flag first, so exactly one row is focused. index must lie inside the
        // list.
        StreamSupport.stream(stockInGoodsList).forEach(item -> item.setHasFocus(false));
        stockInGoodsList.get(index).setHasFocus(true);
    }

    private void onSubmitClick() {
        // Submitting is blocked while a request is pending, and does nothing when the list is
        // empty.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821296));
        } else if (!getStateValue().getStockInGoodsList().isEmpty()) {
            // Both dialog buttons lead to onSubmitConfirm, which submits with a different flag for
            // each.
            new MessageDialog().show(ResourceUtils.getString2(2131822180), ResourceUtils.getString2(2131820908), ResourceUtils.getString2(2131820876)).done(bundle -> onSubmitConfirm(bundle));
        }
    }

    /**
     * isProduceDate true edits the production date and false edits the expiry date. The dialog
     * opens at that date's current value.
     */
    private void showDateDialog(int position, StockInGoodsInfo stockInGoodsInfo, boolean isProduceDate) {
        DateChooserDialog dateChooserDialog = new DateChooserDialog(this.mFragment.getActivity(), isProduceDate ? stockInGoodsInfo.getProduceDate() : stockInGoodsInfo.getExpireDate());
        dateChooserDialog.show3();
        dateChooserDialog.setDateListener(date -> onDateSelected(stockInGoodsInfo, isProduceDate, position, date));
    }

    private void onDateSelected(StockInGoodsInfo stockInGoodsInfo, boolean isProduceDate, int position, String date) {
        // Turns the chooser's text into dash form: the 年 and 月 characters become '-' and 日 is
        // removed. The regex class also contains '|', which is replaced as well.
        String newDate = date.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int validityDays = stockInGoodsInfo.getValidityDays();
        if (isProduceDate) {
            stockInGoodsInfo.setProduceDate(newDate);
            // The other date is derived through DateShiftUtil from validityDays and validityType.
            // The last argument is true when shifting forward from the production date and false
            // when shifting back from the expiry date.
            stockInGoodsInfo.setExpireDate(DateShiftUtil.shiftDate(newDate, validityDays, stockInGoodsInfo.getValidityType(), true));
        } else {
            stockInGoodsInfo.setExpireDate(newDate);
            stockInGoodsInfo.setProduceDate(DateShiftUtil.shiftDate(newDate, validityDays, stockInGoodsInfo.getValidityType(), false));
        }
        // Only the edited row is redrawn, not the whole list.
        getStateValue().refreshController.refreshItem2(position);
    }

    private void showBatchDialog(int position, StockInGoodsInfo stockInGoodsInfo) {
        // The batch chooser is limited to this row's spec, and its result is applied by
        // onBatchSelected.
        new BatchEntryDialog().showBatchEntry(stockInGoodsInfo.getSpecId()).done(bundle -> onBatchSelected(stockInGoodsInfo, position, bundle));
    }

    private void onBatchSelected(StockInGoodsInfo stockInGoodsInfo, int position, Bundle bundle) {
        // A null bundle means the dialog closed without a choice, so batch_id and batch_no stay
        // unchanged.
        if (bundle == null) {
            return;
        }
        stockInGoodsInfo.setBatchId(bundle.getInt("batch_id"));
        stockInGoodsInfo.setBatchNo(bundle.getString("batch_no"));
        getStateValue().refreshController.refreshItem2(position);
    }

    private void queryGoodsByBarcode(String barcode) {
        // Loading stays visible until handleQueryResult hides it.
        LoadingDialog.setLoading(true);
        this.erpServiceApi.getStock().searchGoods(this.app.getWarehouseId(), barcode).done(list -> handleQueryResult(barcode, list));
    }

    /**
     * A null or empty result only hides loading, with no toast. Several results open a chooser. A
     * single result records the barcode as one-to-one, so later scans of it can match rows locally
     * in dispatchLocalBarcode.
     */
    private void handleQueryResult(String barcode, List<SmartGoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            if (list.size() > 1) {
                new MultipleGoodsSelectDialog().show(list, getStateValue().getGoodsShowMask(), getStateValue().isShowGoodsBatch(), getStateValue().isShowExpire()).done(bundle -> onGoodsSelected(list, barcode, bundle));
            } else {
                if (!getStateValue().getOneToOneBarcodeSet().contains(barcode)) {
                    getStateValue().getOneToOneBarcodeSet().add(barcode);
                }
                addOrIncreaseGoods(list.get(0), barcode);
            }
        }
    }

    private void onGoodsSelected(List<SmartGoodsInfo> list, String barcode, Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            // The chosen index is checked against the list size before use, and a null bundle
            // (cancel) adds nothing.
            if (list.size() > index) {
                addOrIncreaseGoods(list.get(index), barcode);
            }
        }
    }

    private void queryGoodsByBarcodeRemote(String barcode) {
        LoadingDialog.setLoading(true);
        // Searches by the state's warehouse and zone with the trimmed barcode, unlike
        // queryGoodsByBarcode, which uses the application's warehouse.
        this.erpServiceApi.getStock().searchPositionGoods(getStateValue().getWarehouseId(), barcode, false, getStateValue().getZoneSelectId()).done(list -> handleSearchResult(barcode, list));
    }

    private void handleSearchResult(String barcode, List<StockGoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            // Captured now, so the chooser callback writes into the same PositionInfo object that
            // addOrIncreaseGoods reads afterwards.
            PositionInfo positionInfo = getStateValue().getPositionInfo();
            if (list.size() > 1) {
                new MultipleGoodsSelectDialog().show(list, getStateValue().getGoodsShowMask(), getStateValue().isShowGoodsBatch(), getStateValue().isShowExpire()).done(bundle -> onStockGoodsSelected(list, positionInfo, barcode, bundle));
            } else {
                Set<String> oneToOneBarcodeSet = getStateValue().getOneToOneBarcodeSet();
                if (!oneToOneBarcodeSet.contains(barcode)) {
                    oneToOneBarcodeSet.add(barcode);
                }
                // The stock result is converted to SmartGoodsInfo, and its position is copied into
                // the current position so a new row is placed there.
                SmartGoodsInfo smartGoodsInfo = new SmartGoodsInfo();
                ObjectConverter.copyProperties(list.get(0), smartGoodsInfo);
                positionInfo.setRecId(list.get(0).getPositionId());
                positionInfo.setPositionNo(list.get(0).getPositionNo());
                addOrIncreaseGoods(smartGoodsInfo, barcode);
            }
        } else {
            // When nothing is found, the user gets a toast and no row changes.
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        }
    }

    private void onStockGoodsSelected(List<StockGoodsInfo> list, PositionInfo positionInfo, String barcode, Bundle bundle) {
        // Same as handleSearchResult's single-match path, but for the entry picked in the chooser.
        // A null bundle or an out-of-range index does nothing.
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (list.size() > index) {
                StockGoodsInfo stockGoodsInfo = list.get(index);
                SmartGoodsInfo smartGoodsInfo = new SmartGoodsInfo();
                ObjectConverter.copyProperties(stockGoodsInfo, smartGoodsInfo);
                positionInfo.setRecId(stockGoodsInfo.getPositionId());
                positionInfo.setPositionNo(stockGoodsInfo.getPositionNo());
                addOrIncreaseGoods(smartGoodsInfo, barcode);
            }
        }
    }

    /**
     * Stores the scanned position and turns position-check off, so the following scans in
     * bottom-select mode go to dispatchLocalBarcode as goods.
     */
    private void onPositionSelected(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setPositionInfo(positionInfo);
        getStateValue().setPositionNo(positionInfo.getPositionNo());
        getStateValue().setPositionCheck(false);
    }

    private List<Map<String, Object>> buildGoodsParams() {
        // One detail map per row, in list order, with defect always false. Rows of the same spec
        // stay separate entries, and rows with num 0 are included.
        List<Map<String, Object>> detailList = new ArrayList<>();
        for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
            StockInGoodsInfo stockInGoodsInfo = getStateValue().getStockInGoodsList().get(i);
            Map<String, Object> detailMap = new HashMap<>();
            detailMap.put("spec_id", stockInGoodsInfo.getSpecId());
            detailMap.put("defect", false);
            detailMap.put("position_id", stockInGoodsInfo.getPositionId());
            detailMap.put("expire_date", stockInGoodsInfo.getExpireDate());
            detailMap.put("batch_id", stockInGoodsInfo.getBatchId());
            detailMap.put("num", stockInGoodsInfo.getNum());
            detailList.add(detailMap);
        }
        return detailList;
    }

    private void submitOrder(boolean z) {
        List<Map<String, Object>> goodsParams = buildGoodsParams();
        // The header carries the task id, both warehouse and remark, and the reason. The zone id
        // and flag z travel as separate arguments.
        Map headerMap = new HashMap<>();
        headerMap.put("rec_id", getStateValue().getTaskId());
        headerMap.put("warehouse_id", getStateValue().getWarehouseId());
        headerMap.put("remark", getStateValue().getOrderRemark());
        headerMap.put("reason_id", getStateValue().getReasonId());
        LoadingDialog.setLoading(true);
        // Success is handled by onSubmitSuccess and errors by onSubmitFailure. The same requestId
        // goes with each attempt.
        this.erpServiceApi.getStockin().submitStockIn(headerMap, goodsParams, getStateValue().getZoneSelectId(), z, this.requestId).done(result -> onSubmitSuccess(result)).fail(error -> onSubmitFailure(error));
    }

    private void onSubmitSuccess(Void voidR) {
        LoadingDialog.setLoading(false);
        // Records operation code "485" with DCDBHelper before the confirmation toast.
        DCDBHelper.getInstants(this.app, this.app).addOp("485");
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
        // Remark history is saved only when the task id is 0.
        if (getStateValue().getTaskId() == 0) {
            saveRemarkHistory(getStateValue().getOrderRemark());
        }
        RouteUtils.pop();
    }

    /** Keeps the six most recent order remarks, newest first. */
    protected void saveRemarkHistory(String remark) {
        List list;
        if (remark != null && !TextUtils.isEmpty(remark.trim())) {
            String trimmedRemark = remark.trim();
            String remarkHistory = PreferenceStore.getInstance().getString("quick_other_stock_in_remark");
            // History is stored as a JSON array string. Anything that is not bracketed is treated
            // as an empty history.
            if (TextUtils.isEmpty(remarkHistory) || !remarkHistory.startsWith("[") || !remarkHistory.endsWith("]")) {
                remarkHistory = "[]";
            }
            try {
                list = JSON.parseArray(remarkHistory, String.class);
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
            // An equal entry is removed first so it moves to the front instead of being
            // duplicated. For example, [a,b,c,d,e,f] saving c gives [c,a,b,d,e,f]. Saving g gives
            // seven entries, and removing index 6 drops f.
            if (StreamSupport.stream(list).filter(trimmedRemark::equals).count() == 1) {
                list.remove(trimmedRemark);
            }
            list.add(0, trimmedRemark);
            if (list.size() > 6) {
                list.remove(6);
            }
            PreferenceStore.getInstance().put("quick_other_stock_in_remark", JSON.toJSONString(list));
        }
    }

    /**
     * Inserts a blank copy directly after the row at position, with the same spec and position.
     * It has num 0, no pack or unique numbers, no batch and "0000-00-00" dates, so a second batch
     * or date can be entered beside the first. Focus moves to the copy.
     */
    private void copyAsNewRow(int position, List<StockInGoodsInfo> list, StockInGoodsInfo stockInGoodsInfo) {
        StockInGoodsInfo copy = new StockInGoodsInfo();
        // All fields are copied first, then the entry-specific values are reset, so spec, position
        // and display data carry over.
        ObjectConverter.copyProperties(stockInGoodsInfo, copy);
        copy.setNum(0);
        copy.setGoodsPackNoMap(new HashMap<>());
        copy.setUniqueNoSet(new HashSet<>());
        copy.setExpireDate("0000-00-00");
        copy.setProduceDate("0000-00-00");
        copy.setBatchNo("");
        copy.setBatchId(0);
        int copyPosition = position + 1;
        // The copy is inserted right after its source, so rows of one spec stay contiguous.
        // findFocusIndex, updateSummary, isChecked and isShowDetail all rely on that order.
        list.add(copyPosition, copy);
        refreshFocusAndScroll(copy, copyPosition, true);
    }

    private void increaseGoodsNum(StockInGoodsInfo stockInGoodsInfo) {
        // Only rows without pack numbers can be raised. For example, num 3 with mainContainNum 1
        // becomes 4.
        if (stockInGoodsInfo.getGoodsPackNoMap() == null || stockInGoodsInfo.getGoodsPackNoMap().size() == 0) {
            stockInGoodsInfo.setNum(stockInGoodsInfo.getNum() + stockInGoodsInfo.getMainContainNum());
            this.activityHelper.playSound(1);
            // In bottom-select mode with a position set, the row moves to the current position on
            // each scan.
            if (getStateValue().isShowBottomSelect() && getStateValue().getPositionInfo() != null) {
                stockInGoodsInfo.setPositionId(getStateValue().getPositionInfo().getRecId());
                stockInGoodsInfo.setPositionNo(getStateValue().getPositionInfo().getPositionNo());
            }
            // false skips rebinding listeners and moving focus, since the row already exists.
            refreshFocusAndScroll(stockInGoodsInfo, getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo), false);
            return;
        }
        ToastUtils.showToastAndReport("已扫过箱码,不可再扫货品条码");
    }

    private void updateSummary() {
        // kindCount counts runs of consecutive spec ids, not distinct specs. For example, specs
        // [A, A, B, A] with nums 2, 3, 5, 1 give kindCount 3 and sumCount 11.
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        int sumCount = 0;
        int kindCount = 0;
        for (int i = 0; i < stockInGoodsList.size(); i++) {
            if (i == 0) {
                kindCount++;
            } else if (stockInGoodsList.get(i).getSpecId() != stockInGoodsList.get(i - 1).getSpecId()) {
                kindCount++;
            }
            sumCount += stockInGoodsList.get(i).getNum();
        }
        getStateValue().setGoodsKindCount(kindCount);
        getStateValue().setSumCount(sumCount);
    }

    /**
     * Returns false if the row already has a quantity from item scans without pack numbers, or if
     * any row in the list already holds this pack number. Otherwise it returns true.
     */
    private boolean checkPackNo(String packNo, StockInGoodsInfo stockInGoodsInfo) {
        if (stockInGoodsInfo.getNum() > 0 && stockInGoodsInfo.getGoodsPackNoMap().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820979));
            return false;
        } else if (StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(item -> item.getGoodsPackNoMap().containsKey(packNo)).count() == 0) {
            return true;
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820975));
            return false;
        }
    }

    public void onItemViewClick(View view, int position) {
        // Ignores a null view or a position beyond the list. Each view id then selects one row
        // action.
        if (view != null && getStateValue().getStockInGoodsList().size() > position) {
            List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
            StockInGoodsInfo stockInGoodsInfo = stockInGoodsList.get(position);
            switch (view.getId()) {
                case 2131296862:
                    // Writes num plus unitRatio (cast to int) into the input, and the bound text
                    // listener then applies it to num. For example, num 4 with ratio 6.0 gives
                    // "10".
                    stockInGoodsInfo.controller.setText(String.valueOf(stockInGoodsInfo.getNum() + (int) stockInGoodsInfo.getUnitRatio()));
                    break;
                case 2131296900:
                    // This action removes the row without confirmation. refreshList then rebinds
                    // listeners to the shifted indices.
                    stockInGoodsList.remove(stockInGoodsInfo);
                    refreshList();
                    break;
                case 2131296934:
                // Both ids insert a blank copy of the row after it.
                case 2131296935:
                    copyAsNewRow(position, stockInGoodsList, stockInGoodsInfo);
                    break;
                case 2131298019:
                    showBatchDialog(position, stockInGoodsInfo);
                    break;
                case 2131298149:
                    showDateDialog(position, stockInGoodsInfo, false);
                    break;
                case 2131298380:
                    showDateDialog(position, stockInGoodsInfo, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears only the input text. Any change to num comes from the bound text listener.
     */
    public void onNumClear(int position) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        if (stockInGoodsList.size() > position) {
            stockInGoodsList.get(position).controller.setText("");
        }
    }

    public void confirmDelete(int position) {
        // The delete happens only after the dialog returns, through onDeleteConfirm.
        new MessageDialog().show(ResourceUtils.getString2(2131820983), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(bundle -> onDeleteConfirm(position, bundle));
    }

    /**
     * The row is removed only on ensure, and only if that position still exists.
     */
    private void onDeleteConfirm(int position, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure") && getStateValue().getStockInGoodsList().size() > position) {
            getStateValue().getStockInGoodsList().remove(position);
            refreshList();
        }
    }

    /**
     * Recomputes totals and rebinds the focus and text listeners on every row with its current
     * index, because removals shift the indices that onFocusChanged captures.
     */
    private void refreshList() {
        updateSummary();
        for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
            StockInGoodsInfo stockInGoodsInfo = getStateValue().getStockInGoodsList().get(i);
            int index = i;
            stockInGoodsInfo.controller.setFocusListener(hasFocus -> onFocusChanged(stockInGoodsInfo, index, hasFocus));
            stockInGoodsInfo.controller.setTextListener(text -> applyNumInputCallback(stockInGoodsInfo, text));
        }
        getStateValue().reFreshList();
    }

    /**
     * Requests focus on the row at position and scrolls to scrollPosition. Both must be valid
     * indexes when the posted call runs.
     */
    private void scrollToItem(int position, int scrollPosition) {
        getStateValue().getStockInGoodsList().get(position).controller.requestFocus();
        getStateValue().scrollController.notifySelected(scrollPosition);
    }

    private void scrollToPosition(int position) {
        getStateValue().getStockInGoodsList().get(position).controller.requestFocus();
        getStateValue().scrollController.notifySelected(position);
    }

    /**
     * A null bundle submits nothing. Ensure submits with false, and the other button submits with
     * true.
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

    private void onSubmitFailure(RequestError requestError) {
        // An "app.show-tip" message plays sound 4, shows the detail as a toast and in a dialog,
        // and leaves the screen on ensure. Any other error only shows the detail.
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

    public void loadSettings() {
        // Display preferences are read from the application with fixed defaults; the goods mask
        // defaults to 18. The list is redrawn so rows use them.
        getStateValue().setGoodsShowMask(this.app.getInt("goods_info", 18));
        getStateValue().setShowExpire(this.app.getBoolean("expire_key", false));
        getStateValue().setShowGoodsProduct(this.app.getBoolean("product_key", false));
        getStateValue().setShowGoodsBatch(this.app.getBoolean("batch_key", false));
        getStateValue().setShowGoodsUseAssistUnit(this.app.getBoolean("use_assist_unit", false));
        getStateValue().reFreshList();
    }

    /**
     * The enter choice turns position-check off and the scan choice turns it on. Other ids leave
     * it unchanged.
     */
    public void onPositionCheckChange(int checkedId) {
        if (checkedId == R.id.rb_position_enter) {
            getStateValue().setPositionCheck(false);
        } else if (checkedId == R.id.rb_position_scan) {
            getStateValue().setPositionCheck(true);
        }
    }

    public boolean onBackPressed() {
        // With rows present, leaving needs confirmation, and the message includes the row count.
        // It always returns true, so the back press is consumed either way.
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

    public boolean onMenuItemClick(int itemId) {
        // 1 opens the display settings for a result, 2 submits, 3 opens manual barcode entry. Any
        // id returns true.
        if (itemId == 1) {
            GoodsShowSettingActivity_.intent(this.mFragment).showBatchExpire(true).showProduct(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (itemId == 2) {
            onSubmitClick();
        } else if (itemId == 3) {
            showEditDialog();
        }
        return true;
    }

    private void showEditDialog() {
        // Result is handled by onEditDialogResult.
        new EditDialog().show(Boolean.FALSE, ResourceUtils.getString2(2131821845), ResourceUtils.getString2(2131821850), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750), true, true).done(bundle -> onEditDialogResult(bundle));
    }

    private void onEditDialogResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            // Empty text is ignored. Otherwise the barcode is handled on the main looper after 500
            // ms.
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onManualBarcodeInput(text), 500L);
            }
        }
    }

    private void onManualBarcodeInput(String barcode) {
        // Manual input takes the same path as a scanner barcode, including the pending-request
        // check.
        onDispatchBarcode(barcode);
    }

    /**
     * True when an adjacent row has the same spec and positionId, meaning the row belongs to a
     * group of two or more. For [A@1, A@1, A@2], rows 0 and 1 give true and row 2 gives false.
     * Out-of-range positions give false.
     */
    public boolean isChecked(int position) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        if (stockInGoodsList.size() > position) {
            int specId = stockInGoodsList.get(position).getSpecId();
            int positionId = stockInGoodsList.get(position).getPositionId();
            int next = position + 1;
            if (next < stockInGoodsList.size() && stockInGoodsList.get(next).getSpecId() == specId && stockInGoodsList.get(next).getPositionId() == positionId) {
                return true;
            }
            int previous = position - 1;
            if (previous >= 0 && stockInGoodsList.get(previous).getSpecId() == specId && stockInGoodsList.get(previous).getPositionId() == positionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * False only when the previous row has the same spec and position, so each group shows details
     * on its first row only. For [A@1, A@1, A@2] the results are true, false, true.
     */
    public boolean isShowDetail(int position) {
        List<StockInGoodsInfo> stockInGoodsList = getStateValue().getStockInGoodsList();
        if (position == 0) {
            return true;
        }
        int previous = position - 1;
        if (previous >= 0 && stockInGoodsList.get(position).getSpecId() == stockInGoodsList.get(previous).getSpecId() && stockInGoodsList.get(position).getPositionId() == stockInGoodsList.get(previous).getPositionId()) {
            return false;
        }
        return true;
    }

    private boolean matchesOneToOneBarcode(String barcode, StockInGoodsInfo stockInGoodsInfo) {
        // Also requires the row's position to equal the current one, so the current PositionInfo
        // must not be null.
        return getStateValue().getOneToOneBarcodeSet().contains(barcode) && stockInGoodsInfo.getBarcode().equalsIgnoreCase(barcode) && stockInGoodsInfo.getPositionId() == getStateValue().getPositionInfo().getRecId();
    }

    /**
     * Acts only when a row gains focus that it did not already hold. index is the position
     * captured when the listener was bound.
     */
    private void onFocusChanged(StockInGoodsInfo stockInGoodsInfo, int index, boolean hasFocus) {
        if (hasFocus && !stockInGoodsInfo.isHasFocus()) {
            int i = 0;
            while (i < getStateValue().getStockInGoodsList().size()) {
                // Uses the index captured at bind time, which refreshList renews after each
                // removal.
                getStateValue().getStockInGoodsList().get(i).setHasFocus(index == i);
                i++;
            }
            getStateValue().reFreshList();
        }
    }

    // A single leading zero typed before the number is dropped from the input.
    private void applyNumInputCallback(StockInGoodsInfo stockInGoodsInfo, String text) {
        // "05" becomes num 5 and text "5". "0" and "12" are parsed as they are. Only one zero is
        // dropped, so "007" becomes "07".
        if (text.length() <= 1 || !text.startsWith("0")) {
            stockInGoodsInfo.setNum(NumberParser.parseInt(text));
            stockInGoodsInfo.controller.updateSelection();
            updateSummary();
            return;
        }
        stockInGoodsInfo.setNum(NumberParser.parseInt(text.substring(1)));
        stockInGoodsInfo.controller.setText(text.substring(1));
        stockInGoodsInfo.controller.updateSelection();
        updateSummary();
    }

    /**
     * rebindListeners true rebinds listeners on every row and moves focus to row position. The
     * scroll is posted so it runs after the list refresh.
     */
    private void refreshFocusAndScroll(StockInGoodsInfo stockInGoodsInfo, int position, boolean rebindListeners) {
        updateSummary();
        // Shows the row's position number as a toast whenever it is non-empty.
        if (!TextUtils.isEmpty(stockInGoodsInfo.getPositionNo())) {
            ToastUtils.showToastAndReport(stockInGoodsInfo.getPositionNo());
        }
        if (rebindListeners) {
            for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
                StockInGoodsInfo rowGoods = getStateValue().getStockInGoodsList().get(i);
                // These listeners look up the row's index when the event fires, not at bind time,
                // so they stay correct after inserts.
                rowGoods.controller.setFocusListener(hasFocus -> onNumFocusChanged(rowGoods, hasFocus));
                rowGoods.controller.setTextListener(text -> applyNumInput(rowGoods, text));
                getStateValue().getStockInGoodsList().get(i).setHasFocus(i == position);
            }
            getStateValue().reFreshList();
        }
        // Focus goes to the row at position, and the scroll goes to the row's current index. The
        // scroll is posted to run after the refresh.
        int index = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);
        getStateValue().reFreshList();
        new Handler().post(() -> scrollToItem(position, index));
    }

    private void onNumFocusChanged(StockInGoodsInfo stockInGoodsInfo, boolean hasFocus) {
        // The index is found by identity at event time. Only a row gaining focus it did not
        // already hold changes the flags.
        int index = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);
        if (hasFocus && !stockInGoodsInfo.isHasFocus()) {
            for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
                getStateValue().getStockInGoodsList().get(i).setHasFocus(index == i);
            }
            getStateValue().reFreshList();
        }
    }

    private void applyNumInput(StockInGoodsInfo stockInGoodsInfo, String text) {
        // Same leading-zero rule as applyNumInputCallback: "05" sets num 5 and rewrites the text
        // to "5".
        if (text.length() <= 1 || !text.startsWith("0")) {
            stockInGoodsInfo.setNum(NumberParser.parseInt(text));
            stockInGoodsInfo.controller.updateSelection();
            updateSummary();
            return;
        }
        stockInGoodsInfo.setNum(NumberParser.parseInt(text.substring(1)));
        stockInGoodsInfo.controller.setText(text.substring(1));
        stockInGoodsInfo.controller.updateSelection();
        updateSummary();
    }

    private boolean matchesBarcodeExact(String barcode, StockInGoodsInfo stockInGoodsInfo) {
        // Trims both barcodes and ignores case. The row's position is not compared, and the
        // barcode must already be in the one-to-one set.
        return getStateValue().getOneToOneBarcodeSet().contains(barcode) && stockInGoodsInfo.getBarcode().trim().equalsIgnoreCase(barcode.trim());
    }

    private boolean matchesSpecAndPosition(int specId, StockInGoodsInfo stockInGoodsInfo) {
        // The current PositionInfo must not be null, since its recId is compared to the row's
        // positionId.
        return specId == stockInGoodsInfo.getSpecId() && getStateValue().getPositionInfo().getRecId() == stockInGoodsInfo.getPositionId();
    }
}
