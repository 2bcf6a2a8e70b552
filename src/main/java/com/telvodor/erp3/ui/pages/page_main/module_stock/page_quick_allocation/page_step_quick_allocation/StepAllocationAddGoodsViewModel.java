/*
 * Builds a list of goods to move between two warehouses from barcode scans, then submits it as one
 * quick transfer. When position scanning is on, each scan first resolves a source position and
 * later scans add goods at that position. Otherwise scans match goods already in the list or go to
 * a smart search. Rows are capped by stock, serial-number rows get their count from SnCodeDialog,
 * and totals and focus are published through LiveData. initState and initStateEvent must run
 * before any scan, because the goods list and the request id are created there.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The state type is empty, so all screen state lives in the fields and LiveData below.
 */
public class StepAllocationAddGoodsViewModel extends BaseViewModel<StepAllocationAddGoodsViewModel.StepAllocationState> {
    /**
     * 是否需要扫描货位
     */
    private boolean scanPositionEnabled;
    /**
     * 当前货位
     */
    private PositionInfo currentPosition;
    /**
     * Source warehouse, read from the arguments. It is used for position lookup, smart search,
     * spec search, the serial dialog and submission.
     */
    private short fromWarehouseId;
    /**
     * Read with getShort and widened to int. It is sent on submit and cast back to short for the
     * recommended-position lookup.
     */
    private int toWarehouseId;
    private String orderRemark;
    /**
     * Index of the focused row, published by selectItem.
     */
    private MutableLiveData<Integer> focusIndex;
    /**
     * Serials chosen across all rows, passed to every SnCodeDialog. The dialog's result replaces
     * it, and removeItem takes a deleted row's serials out of it.
     */
    public List<String> allSnList = new ArrayList<>();

    /**
     * 预定义状态值：0-扫描货位,1-扫描货品
     */
    private int scanStage = 0;
    /**
     * 货品列表
     */
    private List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsList;
    /**
     * 货品列表
     */
    private MutableLiveData<List<StepAllocationGoodsAdapter.TransferGoodsInfo>> goodsListLiveData;
    /**
     * 次品模式
     */
    private boolean defectMode;
    private MutableLiveData<String> positionText;
    private MutableLiveData<String> countText;
    private MutableLiveData<String> quantityText;
    private MutableLiveData<Boolean> emptyState;
    private MutableLiveData<List<? extends GoodsInfo>> searchResults;
    /**
     * Barcode kept when a spec search returns several matches, so whoever handles the user's
     * choice can pass it back to addStockSpec.
     */
    private String pendingBarcode;

    /**
     * Created once in initStateEvent and sent with every submit, so repeated submits from this
     * view model carry the same id.
     */
    private String requestUuid;
    /**
     * Signals a list redraw when rows change in place without a new list being set.
     */
    private RefreshLiveData adapterRefresh = new RefreshLiveData();

    /**
     * Fired only after a successful submit.
     */
    private RefreshLiveData listRefresh = new RefreshLiveData();

    /**
     * Barcodes that resolved to exactly one search result. Local matching requires membership, so
     * a barcode picked from a multi-result list goes back to the server on its next scan.
     */
    private Set<String> matchedBarcodes = new HashSet<>();

    /**
     * Queries specs in toWarehouseId for the row's barcode. The reply arrives later and fills the
     * row's recommended position.
     */
    private void fetchStockDetails(final StepAllocationGoodsAdapter.TransferGoodsInfo item) {
        api().stock().searchStockSpec((short) toWarehouseId, item.getBarcode(), defectMode ? 1 : 0,false)
                .done(stockSpecs -> applyRecommendPosition(item, stockSpecs));
        // 查询推荐库位
    }

    /**
     * Null or empty results close the loading dialog and return silently. Several results are
     * handed to searchResults for the user to choose from, and exactly one is added straight away.
     */
    private void onStockSpecsLoaded(final String barcode, List<StockSpecInfo> stockSpecs) {
        LoadingDialog.setLoading(false);
        if (stockSpecs == null || stockSpecs.size() == 0) {
            return;
        }
        if (stockSpecs.size() > 1) {
            pendingBarcode = barcode;
            // 货品重名
            searchResults().setValue(stockSpecs);
        } else {
            // 添加货品
            addStockSpec(barcode, stockSpecs.get(0));
            if (!matchedBarcodes.contains(barcode)) {
                matchedBarcodes.add(barcode);
            }
        }
    }

    /**
     * Finds the spec with the row's spec id and joins the position numbers of details with a
     * positive default rec id. For example, A1 (5), B2 (0) and C3 (7) give "A1, C3, ", which
     * becomes "A1, C3". No matching spec yields an empty string.
     */
    private void applyRecommendPosition(StepAllocationGoodsAdapter.TransferGoodsInfo item, List<StockSpecInfo> stockSpecInfos) {
        StockSpecInfo wantSpec = StreamSupport.stream(stockSpecInfos).filter(stockSpecInfo -> item.getSpecId() == stockSpecInfo.getSpecId()).findAny().orElse(null);
        StringBuffer stringBuffer = new StringBuffer();
        List<StockDetail> ownDetails = wantSpec == null ? new ArrayList<StockDetail>() : wantSpec.getDetails();
        for (StockDetail stockDetail : ownDetails) {
            if (stockDetail.getDefaultRecId() > 0) {
                stringBuffer.append(stockDetail.getPositionNo());
                stringBuffer.append(", ");
            }
        }

        String recommendPosition = stringBuffer.toString();
        if (!StringUtils.isNullOrEmpty(recommendPosition)) {
            // Drops the trailing ", " that the loop always leaves after the last entry.
            recommendPosition = recommendPosition.substring(0, recommendPosition.length() - 2);
        }
        item.setRecommendPosition(recommendPosition);
        adapterRefresh().refresh();
    }


    /**
     * Stores the scanned position, shows its number and sets scanStage to 1, so later scans are
     * treated as goods until resetPosition.
     */
    private void onPositionLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        currentPosition = positionInfo;
        getFlagTotalText().setValue(String.format(getStringRes(R.string.input_position_no), currentPosition.getPositionNo()));
        scanStage = 1;
    }

    /**
     * Needs a case-insensitive barcode match, the same position as currentPosition, and a barcode
     * that already resolved uniquely. It is only reached in stage 1, after a position was set.
     */
    private boolean matchesLocalItem(String barcode, StepAllocationGoodsAdapter.TransferGoodsInfo item) {
        return barcode.equalsIgnoreCase(item.getBarcode())
                && currentPosition.getRecId() == item.getPositionId()
                && matchedBarcodes.contains(barcode);
    }

    /**
     * Same barcode test as matchesLocalItem but ignores the position, for the mode without
     * position scanning.
     */
    private boolean matchesBarcodeItem(String barcode, StepAllocationGoodsAdapter.TransferGoodsInfo item) {
        Boolean batchModeOnly = item.getBarcode().equalsIgnoreCase(barcode)
                && matchedBarcodes.contains(barcode);
        return batchModeOnly;
    }

    /**
     * Same branching as onStockSpecsLoaded, except that no pending barcode is kept when several
     * goods match.
     */
    private void onSmartGoodsLoaded(final String barcode, List<SmartGoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() > 1) {
            searchResults().setValue(list);
        } else {
            addSmartGoodsInfo(list.get(0));
            if (!matchedBarcodes.contains(barcode)) {
                matchedBarcodes.add(barcode);
            }
        }
    }

    /**
     * Applies the dialog result to row i, the index captured when the dialog opened. Empty strings
     * clear the lists, and the row's quantity becomes its serial count, so three serials give num
     * 3. A null bundle leaves everything unchanged.
     */
    private void onSnCodesReturned(int i, Bundle bundle) {
        if (bundle != null) {
            String snListString = bundle.getString("all_sn_list", "");
            String goodsSnList = bundle.getString("goods_sn_list", "");
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(snListString)) {
                allSnList = JSON.parseArray(snListString, String.class);
            } else {
                allSnList.clear();
            }
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(goodsSnList)) {
                goodsList().get(i).setSnList(JSON.parseArray(goodsSnList, String.class));
            } else {
                // Clears the row's existing list in place rather than replacing it.
                goodsList().get(i).getSnList().clear();
            }
            goodsList().get(i).setNum(goodsList().get(i).getSnList().size());
            refreshGoods(goodsList().get(i));
        }
    }

    public boolean showBrand(){
        return mApp.getBoolean("show_brand",false);
    }
    public boolean useAssistUnit(){
        return mApp.getBoolean("use_assist_unit",false);
    }

    /**
     * Same spec at the current position. The same spec scanned at another position becomes a
     * separate row.
     */
    private boolean matchesSpecAndPosition(StockSpecInfo specInfo, StepAllocationGoodsAdapter.TransferGoodsInfo goodsInfo) {
        return specInfo.getSpecId() == goodsInfo.getSpecId()
                && currentPosition.getRecId() == goodsInfo.getPositionId();
    }

    /**
     * Keeps only stock details stored at the current position.
     */
    private boolean isPositionDetail(StockDetail stockDetail) {
        return currentPosition.getRecId() == stockDetail.getPositionId();
    }

    /**
     * Closes loading, announces success, records an operation code chosen by the stockout flag,
     * and fires listRefresh.
     */
    private void onBatchSubmitted(boolean stockout, Integer orderId) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.submit_success));
        DCDBHelper.getInstants(mContext, mApp).addOp(stockout ? "747" : "746");
        listRefresh().refresh();
    }

    // region 状态

    @Override
    public StepAllocationState initState(Bundle arguments) {
        // Without arguments, both warehouse ids stay zero and the remark stays null.
        if (arguments != null) {
            fromWarehouseId = arguments.getShort("from_warehouse_id");
            toWarehouseId = arguments.getShort("to_warehouse_id");
            orderRemark = arguments.getString("order_remark");
        }
        return new StepAllocationState();
    }

    /**
     * 初始化公共对象
     */
    @Override
    public void initStateEvent() {
        // Read once here. submitAllocation reads the same preference again when choosing the mode.
        scanPositionEnabled = mApp.getBoolean("step_allocation_scan_position", false);
        JournalLogger.logMessage("StepAllocationAddGoodsViewModel: 分步调拨扫描货位\t" + scanPositionEnabled);
        // goodsListLiveData holds this same list instance. Later edits mutate it in place and are
        // signalled through adapterRefresh rather than by setting a new value.
        goodsList = new ArrayList<>();
        goodsListLiveData().setValue(goodsList);
        requestUuid = UUID.randomUUID().toString();
        defectMode = false;
    }

    // endregion

    // region Action

    /**
     * 重置货位
     */
    public void resetPosition() {
        // Back to stage 0, so the next scan is looked up as a position.
        scanStage = 0;
        currentPosition = null;
        getFlagTotalText().setValue(getStringRes(R.string.please_input_position));
    }

    /**
     * Totals are recomputed first, then the given row is focused. With null, only the totals
     * change.
     */
    public void refreshGoods(GoodsInfo position) {
        refreshTotals();
        if (position != null) {
            selectItem(position);
        }
    }

    /**
     * Clears focus on every row, sets it on the row found by indexOf, publishes that index and
     * hides the empty view.
     */
    private void selectItem(GoodsInfo goodsInfo) {
        getEmptyState().setValue(false);
        int focusIndex = goodsList.indexOf(goodsInfo);
        StreamSupport.stream(goodsList).forEach(sp -> sp.setHasFocus(false));
        goodsList.get(focusIndex).setHasFocus(true);
        focusIndex().setValue(focusIndex);
        adapterRefresh().refresh();
    }

    /**
     * 设置残次货品
     *
     * @param defectMode
     */
    public void setDefectMode(boolean defectMode) {
        this.defectMode = defectMode;
    }

    /**
     * 刷新汇总
     */
    public void refreshTotals() {
        // The count is rows, not units. Rows with num 2 and 5 give count 2 and quantity 7.
        getGoodsCountText().setValue(String.format(getStringRes(R.string.allocation_goods_count), goodsList.size()));
        int totalQty = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            totalQty += goodsList.get(i).getNum();
        }
        getSkuTotalText().setValue(String.format(getStringRes(R.string.allocation_goods_quantity), totalQty));
    }

    // region 货品列表

    private void addSmartGoods(SmartGoodsInfo info, int num, String recommendPosition) {
        //判断列表中是否存在该货品
        int specId = info.getSpecId();
        // Rows are matched by spec id only, so the position is not considered here.
        StepAllocationGoodsAdapter.TransferGoodsInfo item = StreamSupport.stream(goodsList).filter(g -> g.getSpecId() == specId)
                .findAny()
                .orElse(null);
        if (item != null) {
            // The whole scan is rejected rather than clamped. With num 8, stock 10 and a pack of
            // 3, 11 > 10 is refused.
            if ((num + item.getNum()) > item.getStockNum()) {
                showAndSpeak(getStringRes(R.string.exceed_stock_num));
                return;
            }
            // Serial rows are never incremented by scanning; the dialog opens instead and sets the
            // count.
            if (item.getSnType() == 1) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820830));
                int i = goodsList.indexOf(item);
                openSnDialog(i);
                return;
            }
            item.setNum(item.getNum() + num);
            refreshGoods(item);
        } else {
            StepAllocationGoodsAdapter.TransferGoodsInfo newItem = new StepAllocationGoodsAdapter.TransferGoodsInfo();
            ObjectConverter.copyProperties(info, newItem);
            // Serial rows start at 0 and get their quantity from the dialog.
            newItem.setNum(newItem.getSnType() == 1 ? 0 : num);
            // Keeps the original pack size, because openSnDialog overwrites containNum with
            // stockNum. The scan handlers restore from this value.
            newItem.setMainContainNum(newItem.getContainNum());
            // The lookup is asynchronous; the row is added now and its recommended position fills
            // in when the reply arrives.
            fetchStockDetails(newItem);
            JournalLogger.logMessage("StepAllocationAddGoodsViewModel: 列表添加新货品\t条码：" + info.getBarcode() + "数量：" + num);
            goodsList.add(newItem);
            refreshGoods(newItem);
            if (newItem.getSnType() == 1) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820830));
                openSnDialog(goodsList.size() - 1);
            }
        }
    }

    /**
     * Adds one pack, containNum. With num 4, pack 6 and stock 10, the total reaches 10. The next
     * scan would give 16, which is refused.
     */
    private void increaseItemNum(StepAllocationGoodsAdapter.TransferGoodsInfo goodsInfo) {
        if ((goodsInfo.getNum() + goodsInfo.getContainNum()) > goodsInfo.getStockNum()) {
            showAndSpeak(getStringRes(R.string.exceed_stock_num));
            return;
        }
        goodsInfo.setNum(goodsInfo.getNum() + goodsInfo.getContainNum());
        refreshGoods(goodsInfo);
        adapterRefresh().refresh();
    }

    /**
     * The row's serials leave allSnList first so they can be chosen again. The empty view is set
     * only when the last row goes.
     */
    public void removeItem(int position) {
        JournalLogger.logMessage("StepAllocationAddGoodsViewModel: 长按删除货品："+goodsList.get(position).getBarcode());
        allSnList.removeAll(goodsList.get(position).getSnList());
        goodsList.remove(position);
        adapterRefresh().refresh();
        refreshTotals();
        if (goodsList == null || goodsList.size() == 0) {
            getEmptyState().setValue(true);
        }
    }

    /**
     * The dialog gets an order carrying only the source warehouse. The row's containNum is set to
     * its stock first, and the result goes to onSnCodesReturned for the same index.
     */
    public void openSnDialog(int position) {
        StockinOrder order = new StockinOrder();
        order.setWarehouseId(fromWarehouseId);
        goodsList().get(position).setContainNum(goodsList().get(position).getStockNum());
        new SnCodeDialog().show(goodsList().get(position), order, allSnList, goodsList().get(position).getSnList(), "allocation").done(bundle -> {
            onSnCodesReturned(position, bundle);
        });

    }

    // endregion

    /**
     * 添加多规格货品
     */
    public void addStockSpec(String barcode, StockSpecInfo stockSpecInfo) {
        // A null spec is ignored.
        if (null == stockSpecInfo) {
            return;
        }
        StepAllocationGoodsAdapter.TransferGoodsInfo item = StreamSupport.stream(goodsList).filter(g -> matchesSpecAndPosition(stockSpecInfo, g))
                .findAny()
                .orElse(null);
        // For an existing row, the pack size is refreshed from the spec before one pack is added.
        if (item != null) { //列表已存在该货品+货位
            if (item.getSnType() == 1) {
                int i = goodsList.indexOf(item);
                openSnDialog(i);
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_sale_out));
                return;
            }
            item.setContainNum(stockSpecInfo.getContainNum());
            increaseItemNum(item);
        } else {
            // Stock is summed only over details at the current position, using the defect figure
            // in defect mode. For example, details of 4 and 6 there give 10.
            List<StockDetail> positionDetails = StreamSupport.stream(stockSpecInfo.getDetails())
                    .filter(d -> isPositionDetail(d))
                    .collect(Collectors.toList());
            int stockNum = StreamSupport.stream(positionDetails == null ? new ArrayList<StockDetail>() : positionDetails)
                    .mapToInt(defectMode ? StockDetail::getStockNumForDefect : StockDetail::getStockNum)
                    .sum();
            // No row is created when that position holds no stock.
            if (stockNum == 0) {
                showAndSpeak(getStringRes(R.string.no_stock));
                return;
            }
            JournalLogger.logMessage("StepAllocationAddGoodsViewModel: 列表添加新货品\t货品条码：" + barcode + "\t货位：" + currentPosition.getPositionNo());
            StepAllocationGoodsAdapter.TransferGoodsInfo newItem = new StepAllocationGoodsAdapter.TransferGoodsInfo();
            ObjectConverter.copyProperties(stockSpecInfo, newItem);
            newItem.setStockNum(stockNum);
            // A new row starts at one pack.
            newItem.setNum(stockSpecInfo.getContainNum());
            newItem.setPositionNo(currentPosition.getPositionNo());
            newItem.setPositionId(currentPosition.getRecId());
            newItem.setBarcode(barcode);
            fetchStockDetails(newItem);

            goodsList.add(newItem);
            // The dialog opens for a serial row and its num is zeroed. The dialog's result sets
            // the real count later.
            if (newItem.getSnType() == 1) {
                int i = goodsList.indexOf(newItem);
                openSnDialog(i);
                newItem.setNum(0);
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_sale_out));
            }
            refreshGoods(newItem);
        }
    }

    /**
     * 添加智能货品
     */
    public void addSmartGoodsInfo(SmartGoodsInfo info) {
        // Stock is chosen by defect mode, and zero stops the add with a message.
        int stockNum = defectMode ? info.getStockNumForDefect() : info.getStockNum();
        if (stockNum == 0) {
            showAndSpeak(getStringRes(R.string.no_match_stock));
            return;
        }
        // The chosen figure is stored as stockNum, so later cap checks use defect stock in defect
        // mode.
        info.setStockNum(defectMode ? info.getStockNumForDefect() : info.getStockNum());
        byte scanType = info.getScanType();
        // Scan types 1 and 2 are refused. Any other type is added with one pack.
        if (scanType != 1 && scanType != 2) {
            addSmartGoods(info, info.getContainNum(), null);
        } else {
            showAndSpeak(getStringRes(R.string.stock_not_allowed));
        }
    }

    /**
     * 提交
     */
    public void submitAllocation(boolean needStockout) {
        // Builds one map per row. Rows that have serials also add an entry to snMap, keyed by a
        // map of spec, defect flag, batch, position and expiry.
        List<Object> itemList = new ArrayList<>();
        Map<Object, List<String>> snMap = new HashMap<>();
        for (int i = 0; i < goodsList.size(); i++) {
            StepAllocationGoodsAdapter.TransferGoodsInfo goods = goodsList.get(i);
            Map<String, Object> item = new HashMap<>();
            item.put("spec_id", goods.getSpecId());
            item.put("defect", isDefectMode());
            item.put("num", goods.getNum());
            item.put("from_position_id", goods.getPositionId());
            itemList.add(item);
            if (goods.getSnList().size() > 0) {
                // For snType 2, fewer units than serials aborts the whole submit before loading
                // starts, and the partly built lists are dropped.
                if (goods.getSnType() == 2 && goods.getNum() < goods.getSnList().size()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.number_greater_than_sn_number));
                    return;
                }
                Map<String, Object> snCode = new HashMap<>();
                snCode.put("spec_id", goods.getSpecId());
                snCode.put("defect", isDefectMode());
                snCode.put("batch_id", goods.getBatchId());
                snCode.put("position_id", goods.getPositionId());
                String expireDate = goods.getExpireDate();
                // A zero date is sent as an empty string.
                if ("0000-00-00".equals(expireDate)) {
                    expireDate = "";
                }
                snCode.put("expire_date", expireDate);
                snMap.put(snCode, goods.getSnList());
            }
        }
        Map<String, Object> order = new HashMap<>();
        order.put("from_warehouse_id", fromWarehouseId);
        order.put("to_warehouse_id", toWarehouseId);
        // The mode is read from the preference at submit time: 9 when position scanning is on,
        // otherwise 8.
        if (mApp.getBoolean("step_allocation_scan_position", false)) {
            order.put("mode", 9);
        } else {
            order.put("mode", 8);
        }
        order.put("remark", orderRemark);
        order.put("is_pda_quick_stockout", true);
        // needStockout picks subType 2 or 1. The same flag later picks the recorded operation
        // code.
        int subType = needStockout ? 2 : 1;
        LoadingDialog.setLoading(true);
        api().transfer().submitQuickTransfer(order, itemList, subType, requestUuid, snMap)
                .done(id -> onBatchSubmitted(needStockout, id));
    }

    // endregion

    // region LiveData

    /**
     * 货位
     */
    public MutableLiveData<String> getFlagTotalText() {
        // Created lazily with "" so observers first see empty text.
        if (positionText == null) {
            positionText = new MutableLiveData<>();
            positionText.setValue("");
        }
        return positionText;
    }

    /**
     * 数量
     */
    public MutableLiveData<String> getSkuTotalText() {
        if (quantityText == null) {
            quantityText = new MutableLiveData<>();
            quantityText.setValue("");
        }
        return quantityText;
    }

    /**
     * 统计
     */
    public MutableLiveData<String> getGoodsCountText() {
        if (countText == null) {
            countText = new MutableLiveData<>();
            countText.setValue("");
        }
        return countText;
    }

    /**
     * search results
     */
    public MutableLiveData<List<? extends GoodsInfo>> searchResults() {
        // Created without an initial value, so observers get nothing until a multi-match search.
        if (searchResults == null) {
            searchResults = new MutableLiveData<>();
        }
        return searchResults;
    }

    public String pendingBarcode() {
        return pendingBarcode;
    }

    /**
     * 货品列表
     */
    public List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsList() {
        return goodsList;
    }

    /**
     * 货品列表
     */
    public MutableLiveData<List<StepAllocationGoodsAdapter.TransferGoodsInfo>> goodsListLiveData() {
        if (goodsListLiveData == null) {
            goodsListLiveData = new MutableLiveData<>();
        }
        return goodsListLiveData;
    }

    /**
     * 是否残次模式
     */
    public boolean isDefectMode() {
        return defectMode;
    }

    /**
     * 是否需要扫描货位
     */
    public boolean isScanPositionEnabled() {
        return scanPositionEnabled;
    }

    /**
     * Returns a new LiveData on every call, holding a snapshot of the flag.
     */
    public MutableLiveData<Boolean> getShowFlag() {
        return new MutableLiveData<>(scanPositionEnabled);
    }

    public RefreshLiveData listRefresh() {
        return listRefresh;
    }

    public MutableLiveData<Integer> focusIndex() {
        if (focusIndex == null) {
            focusIndex = new MutableLiveData<>();
        }
        return focusIndex;
    }
    /**
     * 数据是否为空
     */
    public MutableLiveData<Boolean> getEmptyState() {
        // Starts as true so an empty list shows the empty view.
        if (emptyState == null) {
            emptyState = new MutableLiveData<>();
            emptyState.setValue(true);
        }
        return emptyState;
    }

    public RefreshLiveData adapterRefresh() {
        return adapterRefresh;
    }

    // endregion

    @Override
    public void onScanBarcode(String barcode) {
        // The position-scanning flag picks between the two-stage flow and direct goods matching.
        if (scanPositionEnabled) {
            // 先扫位然后扫货品
            if (scanStage == 0) {
                fetchPosition(barcode);
            } else {
                onBarcodeScanned(barcode);
            }
        } else {
            // Takes the first row with this barcode, whatever its position.
            StepAllocationGoodsAdapter.TransferGoodsInfo item = StreamSupport.stream(goodsList).filter(g -> matchesBarcodeItem(barcode, g))
                    .findFirst()
                    .orElse(null);
            // Refuses when the row already holds all stock, or when one more pack would exceed it
            // for a non-serial row. For example, num 9, pack 2 and stock 10 give 11 > 10. A serial
            // row is stopped only at exactly its stock.
            if (item != null) {
                // 列表已存在该货品,判断是否足够
                if (item.getNum() == item.getStockNum()
                        || (item.getSnType() != 1 && item.getNum() + item.getMainContainNum() > item.getStockNum())) {
                    showAndSpeak(getStringRes(R.string.exceed_stock_num));
                    return;
                }
                JournalLogger.logMessage("StepAllocationAddGoodsViewModel: 本地匹配条码成功\t" + barcode);
                if (item.getSnType() == 1) {
                    int i = goodsList.indexOf(item);
                    openSnDialog(i);
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_sale_out));
                    return;
                }
                // Adds the saved pack size, since containNum may have been overwritten by the
                // dialog.
                item.setNum(item.getNum() + item.getMainContainNum());
                refreshGoods(item);
            } else {
                // An unknown barcode triggers a smart search in the source warehouse.
                LoadingDialog.setLoading(true);
                api().stock().smartSearchGoods(fromWarehouseId, barcode)
                        .done(array -> onSmartGoodsLoaded(barcode, array));
            }

        }
    }

    /**
     * 查询货位
     */
    private void fetchPosition(final String barcode) {
        // Shows loading until onPositionLoaded runs.
        LoadingDialog.setLoading(true);
        api().position().getPositionByNo(fromWarehouseId, barcode)
                .done(position -> onPositionLoaded(position));
    }

    /**
     * 扫描货品(智能匹配)
     */
    private void onBarcodeScanned(final String barcode) {
        // Looks for a row with this barcode at the current position before asking the server.
        final StepAllocationGoodsAdapter.TransferGoodsInfo item = StreamSupport.stream(goodsList)
                .filter(g -> matchesLocalItem(barcode, g))
                .findAny()
                .orElse(null);
        if (item != null) {
            // 列表已存在该货品+货位
            JournalLogger.logMessage("StepAllocationAddGoodsViewModel: 本地匹配条码成功\t" + barcode);
            if (item.getSnType() == 1) {
                int i = goodsList.indexOf(item);
                openSnDialog(i);
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_sale_out));
                return;
            }
            // Restores the pack size that openSnDialog may have replaced with the stock figure.
            item.setContainNum(item.getMainContainNum());
            increaseItemNum(item);
        } else {
            // 查询本地没有，查询多个货品
            LoadingDialog.setLoading(true);
            // Searches the source warehouse, filtered by defect mode, and hands the results to
            // onStockSpecsLoaded.
            api().stock().searchStockSpec(fromWarehouseId, barcode, defectMode ? 1 : 0, true)
                    .done(list -> onStockSpecsLoaded(barcode, list));
        }
    }

    /**
     * Reads the preference with a default of 18.
     */
    public int goodsInfoLimit() {
        return mApp.getInt("goods_info", 18);
    }

    // region 扫描辅助类

    public class StepAllocationState {
    }

    // endregion
}
