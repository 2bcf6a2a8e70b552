/*
 * Runs the sorting step that follows a batch pick. Scanned barcodes are matched to the pick's
 * goods, and quantities are assigned to numbered wall slots, one per stockout order. Progress is
 * then saved to the server, orders are marked sorted, and logistics or consign prints are started,
 * with retry and failure dialogs along the way. Two modes come from the key-value cache. Normal
 * sorting walks each goods' stockout rows in order; dynamic sorting keeps waiting and sorting
 * order lists plus a pool of free slot numbers. The UI is driven through several MutableLiveData
 * holders, and server calls return jdeferred promises whose done/fail callbacks chain each step
 * into the next.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.RePrintToConsign;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.BaseLiveData;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class DispatchGoodsViewModel extends BaseViewModel {
    /**
     * Free wall slot numbers, kept ascending. pickDynamic takes the head when an order first gets
     * goods, and onCommitResult returns a slot and re-sorts the list.
     */
    List<Integer> seqNumbers;
    /**
     * Zero-based row position the preview list should scroll to, posted as a stockout index minus
     * one.
     */
    MutableLiveData<Integer> scrollLive;
    /**
     * One string per wall slot: "0" for an empty slot, otherwise the quantity of the current goods
     * for that slot's order.
     */
    List<String> wallCells;
    MutableLiveData<List<String>> wallCellsLive;
    /**
     * Logistics printer name. It is read from the cache in initSettings and replaced by
     * restorePrinter, selectPrinter or showPrinterDialog. loadPrinterList empties it when the
     * server's list no longer contains it.
     */
    String printerName;
    int wallColumn;
    /**
     * Holds "dispatch_f_normal_sorting" or "dispatch_f_dynamic_sorting"; every switch on it has
     * only these two cases, so any other value takes no action.
     */
    String dispatchModel;
    int wallRow;
    /**
     * When 1, a barcode matching several goods picks the first unfinished one instead of opening
     * the selection dialog.
     */
    private int autoSelectOne = 0;
    /**
     * Stockout ids whose sorting is finished. They are filled by initDispatchLists and by a
     * successful or skipped single-order print, and are sent to the consign check in dynamic mode.
     */
    List<Integer> doneStockoutIds;
    List<SalesPickGoodsData> goodsDataList;
    /**
     * The pick being sorted; its goods and stockout row objects are changed in place as scans are
     * counted.
     */
    SalesPickData salesPickData;
    BarcodeMultiProductDialog goodsSelectDialog;
    AlertDialog confirmDialog;
    MutableLiveData<Boolean> confirmLive;
    /**
     * Passed to returnGoodsPropInfo when building the goods text; re-read by refreshConfig.
     */
    int customPropertySwitch;
    MutableLiveData<String> goodsPropLive;
    /**
     * Non-null while a dialog from showCustomDialog is open; it blocks further custom dialogs and
     * makes onBarcodeScanned ignore scans.
     */
    public Dialog currentDialog;

    /**
     * Mutable screen state pushed through stateLive. The same instance is set again after each
     * change, so observers see every update. Several getters read other fields under a different
     * name: getTotal returns index, getStatus scanType, getTipText logisticsName, getButtonText
     * message, and isActive flag.
     */
    public static class DispatchState {
        String scanType;
        List<Integer> selectedIds;
        int index;
        int columns;

        public int getIndex() {
            return index;
        }

        /**
         * Creates an empty list on first access, so callers never receive null.
         */
        public List<Integer> getSelectedIds() {
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
            return selectedIds;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setRows(int r) {

        }

        public int getColumns() {
            return columns;
        }

        public void setColumns(int columns) {
            this.columns = columns;
        }

        public void setSelectedIds(List<Integer> selectedIds) {
            this.selectedIds = selectedIds;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        String logisticsName;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        int count;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        String hint;


        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        boolean flag;

        public String getMessage() {
            return message;
        }

        /**
         * The only setter for message, which getButtonText also returns.
         */
        public void setMessage2(String message) {
            this.message = message;
        }


        String message;

        public int getTotal() {
            return index;
        }

        public String getStatus() {
            return scanType;
        }

        public String getTipText() {
            return logisticsName;
        }

        /**
         * printerName here is the nested class's own field, not the outer logistics printer.
         */
        public String getFooterText() {
            return printerName;
        }

        public String getButtonText() {
            return message;
        }

        public boolean isActive() {
            return flag;
        }

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getPrinterName() {
            return printerName;
        }

        public void setPrinterName(String printerName) {
            this.printerName = printerName;
        }

        /**
         * Second printer used only when logistics tags are printed; chosen through
         * loadPrinterChooser and sent alongside the outer printerName.
         */
        String printerName;

    }

    /**
     * The single state instance created in initModelEvent and reused for every stateLive update.
     */
    DispatchState state;

    MutableLiveData<SalesPickGoodsData> currentGoodsLive;
    MutableLiveData<DispatchState> stateLive;

    /**
     * A print type of 0 means the pick has no printing step.
     */
    public boolean isNoPrint() {
        return salesPickData.getPrintType() == 0;
    }

    /**
     * Dynamic mode only: orders that have no slot yet and no sorted goods.
     */
    List<DispatchOrderVO> waitingOrders;
    /**
     * Dynamic mode only: orders holding a wall slot, with sorting started but not yet confirmed by
     * a successful print.
     */
    List<DispatchOrderVO> sortingOrders;
    /**
     * Set once every goods or order is finished. After printing or marking sorted, it chooses
     * between completeLive and confirmLive, and it is reset to false after each use.
     */
    boolean allSorted = false;
    PrintFailListDialog printFailDialog;
    /**
     * Print errors other than unprinted-consign ones, held across reprint rounds so they can be
     * shown together once retries stop; cleared after each failure dialog is shown.
     */
    List<ErrorMessage> errorList = new ArrayList<>();
    public MutableLiveData<Integer> orderCountLive = new MutableLiveData<>();
    /**
     * Posted with the unprinted-consign order ids when showPrintFailDialog asks for another
     * consign print instead of showing the dialog.
     */
    public MutableLiveData<RePrintToConsign> reprintLive = new MutableLiveData<>();
    public MutableLiveData<RePrintToConsign> consignPrintLive = new MutableLiveData<>();
    /**
     * Bit flags from settings: bit 1 is tested for ordinary pick types and bit 0x20 for pick type
     * 6 to decide whether consign handling follows sorting or printing.
     */
    int consignFlags;
    /**
     * Counts reprint requests in showPrintFailDialog; requests stop once it passes 2, and
     * onBatchPrintDone sets it to 3 to end the cycle.
     */
    int retryCount;
    int goodsInfoType;


    /**
     * Reads settings into fields and creates the state and the done-id list. It must run before
     * initPickData, which writes into state and switches on dispatchModel.
     */
    @Override
    public void initModelEvent() {
        goodsInfoType = mApp.getInt("goods_info", 18);
        customPropertySwitch = mApp.getInt("switch_show_custom_property", 0);
        warehouseId = mApp.getWarehouseId();
        showImage = mApp.getBoolean("show_image", true);
        consignFlags = mApp.getInt("stockout_consign_after_sort_pick", 0);
        // state is created before initSettings because initSettings writes columns and scan type
        // into it.
        state = new DispatchState();
        doneStockoutIds = new ArrayList<>();
        autoSelectOne = mApp.getInt("pda_stockout_dispatch_barcode_auto_select_one_goods", 0);
        logisticsTagPrint = mApp.getBoolean("stock_print_logistics_tags", false);
        initSettings();
    }

    /**
     * Prints logistics for the whole pick after checks in this order: a logistics printer is set,
     * a tag printer is set when tags are on, and no request is pending. Each failed check only
     * speaks a message.
     */
    public void printLogistics() {
        if (TextUtils.isEmpty(printerName)) {
            showAndSpeak(getStringRes(2131820866));
        } else if (logisticsTagPrint && StringUtils.isEmpty(getState().getValue().getPrinterName())) {
            showAndSpeak(getStringRes(2131820867));
        } else if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(2131821295));
        } else {
            // A pick id of 0 does nothing, not even the loading indicator.
            if (salesPickData.getPickId() != 0) {
                LoadingDialog.setLoading(true);
                if (logisticsTagPrint) {
                    api().print().printPickLogisticsWithTag(mApp.getWarehouseId(), printerName, getState().getValue().getPrinterName(), salesPickData.getPickId()).done(printLogisticsList -> onQueryPrintResult(printLogisticsList));
                } else {
                    api().print().printPickLogistics(mApp.getWarehouseId(), printerName, salesPickData.getPickId()).done(printList -> onQueryPrintResult(printList));
                }
            }
        }
    }

    /**
     * Opens a dialog built and shown by the callback, and returns a promise resolved with that
     * dialog when it is dismissed. While one is already open it returns null, so callers must not
     * chain on the result blindly.
     */
    protected Promise<android.app.AlertDialog, Object, Double> showCustomDialog(
            final Transformer<android.app.AlertDialog.Builder, android.app.AlertDialog> callback) {
        if (currentDialog != null) {
            return null;
        }
        final Deferred<android.app.AlertDialog, Object, Double> deferred = new DeferredObject<>();
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        currentDialog = callback.apply(builder);
        // The deferred is resolved before currentDialog is cleared, so the resolved value is the
        // dismissed dialog.
        currentDialog.setOnDismissListener(dialog -> {
            deferred.resolve((android.app.AlertDialog) currentDialog);
            currentDialog = null;
        });
        return deferred.promise();
    }

    /**
     * Normal-mode progress snapshot: one entry per goods per stockout row, carrying that row's
     * pick count with sort mode false. For example, two goods each in three stockouts give six
     * entries.
     */
    List<DispatchStockoutProgressDTO> buildProgressList() {
        List<DispatchStockoutProgressDTO> list = new ArrayList<>();
        for (SalesPickGoodsData goodsData : goodsDataList) {
            for (PickStockoutOrderData order : goodsData.getStockoutList()) {
                DispatchStockoutProgressDTO progress = new DispatchStockoutProgressDTO();
                progress.setStockoutId(order.getStockoutId());
                progress.setNum(order.getPickNum());
                progress.setSpecId(goodsData.getSpecId());
                progress.setPickId(salesPickData.getPickId());
                progress.setSortMode(false);
                list.add(progress);
            }
        }
        return list;
    }


    /**
     * Accepts the printer only if the server's type-2 service list contains it; the choice is then
     * stored in config and shown as the state hint.
     */
    public void selectPrinter(final String selectedPrinter) {
        LoadingDialog.setLoading(true);
        api().print().getPrintServiceList(mApp.getWarehouseId(), 2).done(showPrinterList -> {
            LoadingDialog.setLoading(false);
            if (showPrinterList.contains(selectedPrinter)) {
                printerName = selectedPrinter;
                state.setHint(selectedPrinter);
                mApp.putConfig("pick_current_printer", printerName);
                getState().setValue(state);
            } else {
                showAndSpeak("请先启动该打印机");
            }
        });
    }


    public MutableLiveData<String> getGoodsPropLive() {
        if (goodsPropLive == null) {
            goodsPropLive = new MutableLiveData<>();
        }
        return goodsPropLive;
    }

    /**
     * Dynamic sorting for one scanned goods. It picks the order that should receive it, gives that
     * order a wall slot if it has none, shows its quantity on the wall, and counts the scan
     * through applyScanPick.
     */
    private void pickDynamic(SalesPickGoodsData goodsData) {
        // Rows of this goods still short of their required number; if there are none, the goods is
        // already fully sorted.
        List<PickStockoutOrderData> list = StreamSupport.stream(goodsData.getStockoutList())
                .filter(o -> o.getPickNum() < o.getNum())
                .collect(Collectors.toList());
        if (list == null || list.size() == 0) {
            showAndSpeak(getStringRes(2131821411));
            return;
        }
        // Sorting orders are reordered in place by remaining quantity, ascending, so orders
        // closest to completion are looked at first.
        Collections.sort(sortingOrders, (o1, o2) -> {
            // 这里是升序
            return (o1.getGoodsCount() - o1.getPickedCount()) - (o2.getGoodsCount() - o2.getPickedCount());
        });
        DispatchOrderVO scanOrder = null;
        int records = 0;

        // Among the orders containing this spec with some left to sort, this keeps the one with
        // the smallest remaining amount. records starts at 0, the first unfinished match is taken,
        // and later ones replace it only when their remainder is smaller. For example, remainders
        // 3, 1, 2 select the order with 1; on a tie the earlier order wins.
        for (DispatchOrderVO order : sortingOrders) {
            for (DispatchOrderGoodsVO g : order.getGoodsList()) {
                if (g.getSpecId() == goodsData.getSpecId()) {
                    if (records != 0 || g.getNum() == g.getPickNum()) {
                        if (g.getNum() == g.getPickNum() || g.getNum() - g.getPickNum() >= records) {
                            continue;
                        }
                    }
                    records = g.getNum() - g.getPickNum();
                    scanOrder = order;
                }
            }
        }
        // No order that already has a slot needs this goods, so a waiting order is chosen by the
        // same rule; records is still 0 here because nothing matched above.
        if (scanOrder == null) {
            Collections.sort(waitingOrders, (o1, o2) -> {
                // 这里是升序
                return (o1.getGoodsCount() - o1.getPickedCount()) - (o2.getGoodsCount() - o2.getPickedCount());
            });
            for (DispatchOrderVO order : waitingOrders) {
                for (DispatchOrderGoodsVO g : order.getGoodsList()) {
                    if (g.getSpecId() == goodsData.getSpecId()) {
                        if (records != 0 || g.getNum() == g.getPickNum()) {
                            if (g.getNum() == g.getPickNum() || g.getNum() - g.getPickNum() >= records) {
                                continue;
                            }
                        }
                        records = g.getNum() - g.getPickNum();
                        scanOrder = order;
                    }
                }
            }
            // The head of seqNumbers is the smallest free slot; slots above 50 are refused,
            // matching the 50-cell cap in initWallCells.
            Integer integer = seqNumbers.get(0);
            if (integer > 50) {
                showAndSpeak(getStringRes(2131821433));
                return;
            }
            // The slot is taken from the pool before the order moves from waiting to sorting.
            scanOrder.setIndex(seqNumbers.get(0));
            seqNumbers.remove(0);
            sortingOrders.add(scanOrder);
            waitingOrders.remove(scanOrder);
            DispatchOrderGoodsVO scanGoods = StreamSupport.stream(scanOrder.getGoodsList())
                    .filter(o -> goodsData.getSpecId() == o.getSpecId())
                    .findAny().orElse(null);
            updateGoodsInfo(goodsData);
            initWallCells();
            // initWallCells has just sized the wall using the new head of the pool. A slot beyond
            // that size is appended; otherwise the cell at slot minus one is overwritten.
            if (scanOrder.getIndex() > wallCells.size()) {
                wallCells.add(String.valueOf(scanGoods.getNum()));
            } else {
                wallCells.set(scanOrder.getIndex() - 1, String.valueOf(scanGoods.getNum()));
            }
            getWallCellsLive().setValue(wallCells);
            // The matching stockout row of the goods is looked up by id so applyScanPick can copy
            // the new count onto it.
            int stockoutId = scanOrder.getStockoutId();
            applyScanPick(StreamSupport.stream(goodsData.getStockoutList()).filter(o -> o.getStockoutId() == stockoutId).findAny().orElse(null), scanGoods, goodsData, scanOrder);
            return;
        }

        // The chosen order already has a slot, so it is reused without touching the pool.
        DispatchOrderGoodsVO scanGoods = StreamSupport.stream(scanOrder.getGoodsList())
                .filter(o -> goodsData.getSpecId() == o.getSpecId())
                .findAny().orElse(null);
        updateGoodsInfo(goodsData);
        initWallCells();
        // The wall is rebuilt as all "0", so only this order's slot shows the quantity of the
        // scanned goods.
        wallCells.set(scanOrder.getIndex() - 1, String.valueOf(scanGoods.getNum()));
        getWallCellsLive().setValue(wallCells);
        int stockoutId = scanOrder.getStockoutId();
        applyScanPick(StreamSupport.stream(goodsData.getStockoutList()).filter(o -> o.getStockoutId() == stockoutId).findAny().orElse(null), scanGoods, goodsData, scanOrder);
    }

    /**
     * Counts one scan for the chosen order in dynamic mode. By box fills the order's line for this
     * goods and adjusts the totals by the difference; every-one adds 1. For example, a line
     * needing 5 with 2 sorted adds 3 to both the goods total and the order's picked count.
     * initSettings never leaves by-goods active in dynamic mode, so only these two cases exist.
     */
    public void applyScanPick(PickStockoutOrderData order, DispatchOrderGoodsVO
            scanGoods, SalesPickGoodsData
                                      goodsData, DispatchOrderVO
                                      rightOrder) {
        switch (scanType) {
            case "dispatch_f_scan_by_box":
                int temp = scanGoods.getPickNum();
                scanGoods.setPickNum(scanGoods.getNum());
                goodsData.setPickNum(goodsData.getPickNum() - temp + scanGoods.getNum());
                rightOrder.setPickedCount(rightOrder.getPickedCount() - temp + scanGoods.getNum());
                showAndSpeak(String.format(getStringRes(2131821367), rightOrder.getIndex(), scanGoods.getNum(), goodsData.getUnitName()));
                break;
            case "dispatch_f_scan_every_one":
                scanGoods.setPickNum(scanGoods.getPickNum() + 1);
                goodsData.setPickNum(goodsData.getPickNum() + 1);
                rightOrder.setPickedCount(rightOrder.getPickedCount() + 1);
                showAndSpeak(String.format(getStringRes(2131821366), rightOrder.getIndex()));
                break;
        }
        // Slot shown to the user as the current position.
        state.setIndex(rightOrder.getIndex());
        // The stockout row mirrors the order line's count, so both views agree.
        order.setPickNum(scanGoods.getPickNum());
        getState().setValue(state);
        getCurrentGoodsLive().setValue(goodsData);
        checkOrderComplete(rightOrder);
    }

    /**
     * When every goods line of the order is fully sorted, dynamic progress is saved with this
     * order passed along, so a successful save prints that single stockout.
     */
    private void checkOrderComplete(DispatchOrderVO order) {
        int count = (int) StreamSupport.stream(order.getGoodsList())
                .filter(o -> o.getPickNum() < o.getNum())
                .count();
        if (count == 0) {
            buildDynamicProgress(order);
        }
    }


    /**
     * Builds the goods text from the configured info type, then lets returnGoodsPropInfo add
     * properties according to customPropertySwitch.
     */
    public void updateGoodsInfo(SalesPickGoodsData goodsData) {
        String info = goodsData.returnGoodsPropInfo(GoodsInfoUtils.getInfo(goodsInfoType, goodsData.getGoodsName(),
                goodsData.getShortName(), goodsData.getGoodsNo(), goodsData.getSpecNo(),
                goodsData.getSpecName(), goodsData.getSpecCode(), goodsData.getBarcode()), customPropertySwitch);

        getGoodsPropLive().setValue(info);
    }

    /**
     * Re-reads the two display settings and redraws the current goods text; nothing is redrawn if
     * no goods has been scanned yet.
     */
    public void refreshConfig() {
        goodsInfoType = mApp.getInt("goods_info", 18);
        customPropertySwitch = mApp.getInt("switch_show_custom_property", 0);
        SalesPickGoodsData currentGoods = getCurrentGoodsLive().getValue();
        if (currentGoods == null) {
            return;
        }
        updateGoodsInfo(currentGoods);
    }


    public List<SalesPickGoodsData> getGoodsDataList() {
        return goodsDataList;
    }

    /**
     * Runs the consign-print check for the given stockouts without the consign flow; results go
     * through onBatchPrintDone.
     */
    public void commitSelected(List<Integer> selectedStockoutIds) {
        checkErrors(selectedStockoutIds, false);
    }


    private void clearConfirmDialog(DialogInterface dialog) {
        confirmDialog = null;
    }

    /**
     * Active scan type. The values used are "dispatch_f_scan_by_box", "dispatch_f_scan_every_one"
     * and "dispatch_f_scan_by_goods".
     */
    String scanType;
    /**
     * Display type read from the cache; the preview value makes pickNormalSort post scroll
     * positions.
     */
    String showType;


    /**
     * Loads a new pick. Goods counts are seeded from each row's sortNum, and the position index is
     * reset to 0.
     */
    public void initPickData(SalesPickData salesPickData) {
        this.salesPickData = salesPickData;
        goodsDataList = resetGoodsData();
        state.setIndex(0);
        // A sort mode of 0 selects normal and any positive value dynamic; the choice is also
        // written to the cache. A negative value keeps the model already cached.
        if (this.salesPickData.getSortMode() >= 0) {
            String currentModel = (this.salesPickData.getSortMode() == 0 ? "dispatch_f_normal_sorting" : "dispatch_f_dynamic_sorting");
            dispatchModel = currentModel;
            mKVCache.put("dispatch_f_dispatch_model", currentModel);
        }
        state.setLogisticsName(this.salesPickData.getLogisticsName());
        state.setFlag(false);
        getPrintingLive().setValue(false);
        getCompleteLive().setValue(false);
        state.setCount(this.salesPickData.getOrderCount());
        // Only dynamic mode needs the order lists, slot pool and wall.
        if (dispatchModel.equals("dispatch_f_dynamic_sorting")) {
            initDispatchLists();
            initWallCells();
        }
        getState().setValue(state);
    }


    /**
     * Nothing happens until this goods is fully sorted. Then progress is saved; it is finished
     * only when every goods is done and the scan type is not by-goods.
     */
    private void checkAllPicked(SalesPickGoodsData goodsData) {
        // 提交分拣
        if (goodsData.getPickNum() < goodsData.getNum()) {
            return;
        }
        // The count of goods still short decides whether the whole pick is done.
        int unsortedCount = (int) StreamSupport.stream(goodsDataList).filter(o -> o.getPickNum() < o.getNum()).count();
        if (unsortedCount > 0) {
            allSorted = false;
            commitProgress(false);
        } else {
            allSorted = true;
            // With by-goods the save happens without marking the pick sorted; other scan types go
            // straight to commitStockouts after saving.
            commitProgress(!scanType.equals("dispatch_f_scan_by_goods"));
        }
    }

    /**
     * Replaces the pick data and re-checks completion, using only the first goods as the trigger
     * for checkAllPicked.
     */
    public void updatePickData(SalesPickData salesPickData) {
        this.salesPickData = salesPickData;
        goodsDataList = salesPickData.getPickGoodsDataList();
        SalesPickGoodsData goodsData = goodsDataList.get(0);
        checkAllPicked(goodsData);
    }

    public MutableLiveData<Boolean> getPrintingLive() {
        if (printingLive == null) {
            printingLive = new MutableLiveData<>();
        }
        return printingLive;
    }

    /**
     * Lists type-5 print services and stores the chosen one as the tag printer in state; a null
     * list shows nothing.
     */
    public void loadPrinterChooser() {
        LoadingDialog.setLoading(true);
        api().print().getPrintServiceList(mApp.getWarehouseId(), 5).done(showPrinterChooserList -> {
            LoadingDialog.setLoading(false);
            if (showPrinterChooserList == null) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle(ResourceUtils.getString2(2131820866))
                    .setAdapter(new ArrayAdapter<>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,
                            showPrinterChooserList), (dialog1, which) -> {
                        // Tag printer choice lives in state, not in the outer printerName.
                        state.setPrinterName(showPrinterChooserList.get(which));
                        getState().setValue(state);
                    })
                    .create();
            dialog.show();
        });
    }

    MutableLiveData<Boolean> printingLive;

    /**
     * Called from the goods selection dialog with the chosen spec id; it dispatches by model like
     * the barcode path.
     */
    private void pickBySpecId(int specId) {
        SalesPickGoodsData pickGoodsData = StreamSupport.stream(goodsDataList)
                .filter(goods -> goods.getSpecId() == specId)
                .findFirst().orElse(null);
        if (pickGoodsData == null) {
            showAndSpeak(getStringRes(2131820993));
            return;
        }
        // 选择了商品并进行分拣
        switch (dispatchModel) {
            case "dispatch_f_normal_sorting":
                pickNormalSort(pickGoodsData);
                break;
            case "dispatch_f_dynamic_sorting":
                pickDynamic(pickGoodsData);
                break;
        }
    }

    /**
     * Opens a count editor for one stockout row of the current goods. Input must be non-empty and
     * below the row's required number, so only a shortfall can be recorded.
     */
    public void showCountDialog(final PickStockoutOrderData pickStockoutOrderData) {
        showCustomDialog(builder -> {
            View inflate = LayoutInflater.from(mContext).inflate(2131492999, null);
            final ClearEditView etCount = inflate.findViewById(2131298209);
            final TextView indexTx = inflate.findViewById(2131298096);
            indexTx.setText(String.valueOf(pickStockoutOrderData.getIndex()));
            etCount.setText(String.valueOf(pickStockoutOrderData.getPickNum()));
            // The goods edited here is whatever currentGoodsLive holds, which must be the goods
            // owning this row.
            final SalesPickGoodsData goodsData = getCurrentGoodsLive().getValue();
            android.app.AlertDialog dialog = builder.setCancelable(false).create();
            dialog.setView(inflate);
            inflate.findViewById(2131296418).setOnClickListener(v -> dialog.cancel());
            inflate.findViewById(2131296432).setOnClickListener(view -> {
                if (StringUtils.isEmpty(etCount.getText())) {
                    showAndSpeak(getStringRes(2131821156));
                    return;
                }
                // 判断输入的数量，是否大于对应商品对应订单的最大可分拣数量
                if (NumberUtils2.parseInt(etCount.getText()) >= pickStockoutOrderData.getNum()) {
                    showAndSpeak("不可大于等于应分量");
                    return;
                }
                int pickCount = goodsData.getPickNum();
                int changeCount = NumberUtils2.parseInt(etCount.getText());

                // By box moves the goods total by the change on this row. For example, a total of
                // 7 with this row at 3 edited to 1 gives 5. The switch has no every-one case, so
                // there only the row's own count is set below.
                switch (scanType) {
                    case "dispatch_f_scan_by_box":
                        goodsData.setPickNum(pickCount - pickStockoutOrderData.getPickNum() + changeCount);
                        break;
                    case "dispatch_f_scan_by_goods":
                        // By goods rebuilds every row around the edited one. Rows with a smaller
                        // index become full, this row takes the input, and later rows become 0;
                        // the goods total is their sum. For example, rows 1..3 needing 2, 4 and 5
                        // with row 2 set to 1 give 2, 1, 0 and a total of 3.
                        int temp = 0;
                        Iterator<PickStockoutOrderData> iterator = goodsData.getStockoutList().iterator();
                        while (iterator.hasNext()) {
                            PickStockoutOrderData stockout = iterator.next();
                            if (stockout.getIndex() < pickStockoutOrderData.getIndex()) {
                                stockout.setPickNum(stockout.getNum());
                                temp = temp + stockout.getNum();
                            } else if (stockout.getIndex() == pickStockoutOrderData.getIndex()) {
                                stockout.setPickNum(changeCount);
                                temp = temp + changeCount;
                            } else {
                                stockout.setPickNum(0);
                            }
                        }
                        goodsData.setPickNum(temp);
                        break;
                }
                pickStockoutOrderData.setPickNum(changeCount);
                // Records the short row as the lack index. The next by-box or by-goods scan sees
                // lackIndex > 0 with flag false and sets the flag.
                goodsData.setLackIndex(pickStockoutOrderData.getIndex());
                goodsData.setFlag(false);

                getState().setValue(state);
                getCurrentGoodsLive().setValue(goodsData);
                dialog.cancel();
            });
            dialog.show();
            return dialog;
        });
    }


    /**
     * Reprints the orders the user checked in the failure dialog. SparseBooleanArray keys are
     * positions in finalReturn, and only keys mapped to true are used.
     */
    private void printErrors(List<ErrorMessage> finalReturn, SparseBooleanArray items, boolean isPrintConsign) {
        int count = items.size();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int keyAt = items.keyAt(i);
            ErrorMessage errorMessage = finalReturn.get(keyAt);
            if (!items.get(keyAt)) {
                continue;
            }
            list.add(errorMessage.getOrderId());
        }
        // With nothing checked, every order in the failure list is used.
        if (list.size() == 0) {
            for (ErrorMessage value : finalReturn) {
                list.add(value.getOrderId());
            }
        }
        // In the consign flow the ids go to consignPrintLive and nothing is printed here.
        if (isPrintConsign) {
            consignPrintLive.setValue(new RePrintToConsign(finalReturn.size(), list));
            return;
        }

        LoadingDialog.setLoading(true);
        // From here isPrintConsign is always false, so the result handlers get false.
        if (logisticsTagPrint) {
            api().print().printLogisticsWithTag(mApp.getWarehouseId(), printerName, getState().getValue().getPrinterName(), list, 1, true, 2).done(showPrintResultList -> onPrintListLoaded(isPrintConsign, showPrintResultList));
        } else {
            api().print().printLogistics(mApp.getWarehouseId(), printerName, list, 1, true, 2).done(p -> onPrintNoticeLoaded(isPrintConsign, p));
        }
    }

    MutableLiveData<Boolean> completeLive;
    short warehouseId;
    boolean showImage;


    /**
     * Loads model, scan type, wall size and printer from the key-value cache, with defaults normal
     * sorting, every-one, 5 rows, 4 columns and no printer.
     */
    public void initSettings() {
        //先读取设置到本地变量
        dispatchModel = mKVCache.getStringWithDefault("dispatch_f_dispatch_model", "dispatch_f_normal_sorting");
        scanType = mKVCache.getStringWithDefault("dispatch_f_scan_type", "dispatch_f_scan_every_one");
        // By-goods is not allowed in dynamic mode. It is replaced by every-one, and the full-wall
        // show type is forced; both are written back to the cache.
        if (dispatchModel.equals("dispatch_f_dynamic_sorting") && scanType.equals("dispatch_f_scan_by_goods")) {
            scanType = "dispatch_f_scan_every_one";
            mKVCache.put("dispatch_f_scan_type", scanType);
            showType = "dispatch_f_show_all_wall";
            mKVCache.put("dispatch_f_show_type", showType);
        }
        wallRow = mKVCache.getIntWithDefault("dispatch_f_wall_row", 5);
        wallColumn = mKVCache.getIntWithDefault("dispatch_f_wall_column", 4);
        printerName = mKVCache.getStringWithDefault("dispatch_f_dynamic_printer", "");
        // Non-positive cached sizes fall back to 4 columns and 5 rows for the state. initWallCells
        // still multiplies the raw fields.
        state.setColumns(wallColumn > 0 ? wallColumn : 4);
        state.setRows(wallRow > 0 ? wallRow : 5);
        state.setScanType(scanType);
        // If settings change after a pick is loaded, dynamic mode rebuilds its order lists from
        // the current goods.
        if (dispatchModel.equals("dispatch_f_dynamic_sorting")) {
            if (salesPickData != null) {
                initDispatchLists();
            }
        }
        getState().setValue(state);
    }

    /**
     * Double-checked lazy creation under a lock on the class object.
     */
    public MutableLiveData<SalesPickGoodsData> getCurrentGoodsLive() {
        if (currentGoodsLive == null) {
            synchronized (DispatchGoodsViewModel.class) {
                if (currentGoodsLive == null) {
                    currentGoodsLive = new MutableLiveData<>();
                }
            }
        }
        return currentGoodsLive;
    }


    public MutableLiveData<Boolean> getConfirmLive() {
        if (confirmLive == null) {
            confirmLive = new MutableLiveData<>();
        }
        return confirmLive;
    }


    /**
     * Builds one cell per order, all "0", then writes each stockout's required number at its slot.
     * For example, 4 orders with rows at index 2 needing 3 and index 4 needing 1 give "0", "3",
     * "0", "1".
     */
    public List<String> buildWallCells(SalesPickGoodsData goodsData) {
        List<String> wallCellStrs = new ArrayList<>();
        for (int i = 0; i < salesPickData.getOrderCount(); i++) {
            wallCellStrs.add("0");
        }
        // Row indexes are 1-based, hence the minus one; remove followed by add at the same
        // position replaces the cell.
        for (int i = 0; i < goodsData.getStockoutList().size(); i++) {
            int index = goodsData.getStockoutList().get(i).getIndex() - 1;
            wallCellStrs.remove(index);
            wallCellStrs.add(index, String.valueOf(goodsData.getStockoutList().get(i).getNum()));
        }
        return wallCellStrs;
    }

    public boolean logisticsTagPrint;

    /**
     * Builds dynamic-mode state from the pick. It fills the slot pool with 1..orderCount, creates
     * one order per distinct stockout, and attaches each goods line with its sortNum as the sorted
     * count. Orders are then split into done, sorting and waiting lists.
     */
    public void initDispatchLists() {
        int i;
        waitingOrders = new ArrayList<>();
        sortingOrders = new ArrayList<>();
        seqNumbers = new ArrayList<>();
        // Slots are numbered from 1 up to the pick's order count.
        for (i = 1; i <= salesPickData.getOrderCount(); i++) {
            seqNumbers.add(i);
        }
        // One order object per distinct stockout id; its seq id and slot start as the stockout
        // row's index.
        for (SalesPickGoodsData goodsData : goodsDataList) {
            for (PickStockoutOrderData order : goodsData.getStockoutList()) {
                DispatchOrderVO findOrder = StreamSupport.stream(waitingOrders).filter(o -> o.getStockoutId() == order.getStockoutId()).findFirst().orElse(null);
                if (findOrder == null) {
                    DispatchOrderVO vo = new DispatchOrderVO();
                    vo.setSeqId(order.getIndex());
                    vo.setStockoutId(order.getStockoutId());
                    vo.setIndex(order.getIndex());
                    vo.setGoodsList(new ArrayList<>());
                    waitingOrders.add(vo);
                }
            }
        }
        // Each goods line carries the row's required number and its sortNum as the picked count,
        // and adds both to the order's totals.
        for (SalesPickGoodsData goodsData : salesPickData.getPickGoodsDataList()) {
            for (PickStockoutOrderData order : goodsData.getStockoutList()) {
                DispatchOrderGoodsVO vo = new DispatchOrderGoodsVO();
                DispatchOrderVO dispatchOrderVO = StreamSupport.stream(waitingOrders).filter(waitingOrder -> waitingOrder.getStockoutId() == order.getStockoutId()).findAny().orElse(null);
                if (dispatchOrderVO == null) {
                    continue;
                }
                vo.setSpecId(goodsData.getSpecId());
                vo.setDefect(goodsData.isDefect());
                vo.setGoodsNo(goodsData.getGoodsNo());
                vo.setSpecCode(goodsData.getSpecCode());
                vo.setSpecName(goodsData.getSpecName());
                vo.setSpecNo(goodsData.getSpecNo());
                vo.setBarcode(goodsData.getBarcode());
                vo.setGoodsName(goodsData.getGoodsName());
                vo.setShortName(goodsData.getShortName());
                vo.setNum(order.getNum());
                vo.setPickNum(order.getSortNum());
                vo.setIndex(order.getIndex());
                vo.setPositionNo(goodsData.getPositionData().getPositionNo());
                dispatchOrderVO.getGoodsList().add(vo);
                // The totals are running sums, so the partial-progress check below repeats as each
                // line is added; the contains test keeps a slot from being removed twice. A slot
                // leaves the pool once its order is partly sorted.
                dispatchOrderVO.setGoodsCount(dispatchOrderVO.getGoodsCount() + vo.getNum());
                dispatchOrderVO.setPickedCount(dispatchOrderVO.getPickedCount() + vo.getPickNum());
                // 这里如果index已经被移除的话，就需要重新移除一次
                if (dispatchOrderVO.getPickedCount() > 0 && dispatchOrderVO.getPickedCount() != dispatchOrderVO.getGoodsCount() &&
                        seqNumbers.contains(dispatchOrderVO.getIndex())) {
                    seqNumbers.remove(seqNumbers.indexOf(dispatchOrderVO.getIndex()));
                }
            }
        }
        // Orders whose lines are all done go to doneStockoutIds; orders with any sorted line go to
        // sorting. The loop index steps back after each removal so the next element is not
        // skipped.
        for (i = 0; i < waitingOrders.size(); i++) {
            DispatchOrderVO orderVO = waitingOrders.get(i);
            int temp = (int) StreamSupport.stream(orderVO.getGoodsList()).filter(o -> o.getPickNum() == o.getNum()).count();
            if (temp == orderVO.getGoodsList().size()) {
                doneStockoutIds.add(orderVO.getStockoutId());
                waitingOrders.remove(orderVO);
                i--;
                continue;
            }
            // Anything left with no sorted line stays waiting.
            int pickedGoodsCount = (int) StreamSupport.stream(orderVO.getGoodsList()).filter(o -> o.getPickNum() > 0).count();
            if (pickedGoodsCount > 0) {
                sortingOrders.add(orderVO);
                waitingOrders.remove(orderVO);
                i--;
            }
        }
        // A sorting order takes its slot from the first goods line whose index is non-zero.
        for (DispatchOrderVO order : sortingOrders) {
            DispatchOrderGoodsVO indexedGoods = StreamSupport.stream(order.getGoodsList()).filter(o -> o.getIndex() != 0).findAny().orElse(null);
            if (indexedGoods != null) {
                order.setIndex(indexedGoods.getIndex());
            }
        }
        // Checks asynchronously that the saved printer still exists and empties printerName if it
        // does not.
        loadPrinterList();
    }

    public int getSortMode() {
        return salesPickData.getSortMode();
    }

    public int getGoodsInfoType() {
        return goodsInfoType;
    }

    public SalesPickData getSalesPickData() {
        return salesPickData;
    }

    public MutableLiveData<Boolean> getCompleteLive() {
        if (completeLive == null) {
            completeLive = new MutableLiveData<>();
        }
        return completeLive;
    }

    /**
     * Seeds each goods for a fresh load: the lack marker goes to -1, the flag is cleared, and each
     * row's sortNum is copied to its pick count and added to the goods total. Returns the pick's
     * own list, with the same objects changed in place.
     */
    private List<SalesPickGoodsData> resetGoodsData() {
        List<SalesPickGoodsData> temp = salesPickData.getPickGoodsDataList();
        for (SalesPickGoodsData goodsData : temp) {
            goodsData.setLackIndex(-1);
            goodsData.setFlag(false);
            for (PickStockoutOrderData order : goodsData.getStockoutList()) {
                // The goods total grows from its current value, so it equals the sum of sortNum
                // only if it started at 0.
                goodsData.setPickNum(goodsData.getPickNum() + order.getSortNum());
                order.setPickNum(order.getSortNum());
            }
        }
        return salesPickData.getPickGoodsDataList();
    }

    /**
     * Grid positions are zero-based while stockout indexes start at 1, so position 0 opens the row
     * with index 1.
     */
    public void onPositionClicked(int index) {
        PickStockoutOrderData order = StreamSupport.stream(getCurrentGoodsLive().getValue().getStockoutList())
                .filter(o -> (index + 1) == o.getIndex())
                .findAny().orElse(null);
        if (order == null) {
            return;
        }
        showCountDialog(order);
    }


    /**
     * Normal mode saves the full snapshot; dynamic mode saves sorting orders with no single order,
     * so a successful save ends in completion.
     */
    public void commitDispatch() {
        switch (dispatchModel) {
            case "dispatch_f_normal_sorting":
                commitNormalSort();
                break;
            case "dispatch_f_dynamic_sorting":
                buildDynamicProgress(null);
                break;
        }
    }

    /**
     * Sizes the wall to the larger of rows times columns and the smallest free slot, capped at 50.
     * For example, with 5x4 = 20: head 23 gives 23 cells, head 12 gives 20, and head 60 gives 50.
     */
    public void initWallCells() {
        //-------------------初始化wall-------------------------
        wallCells = new ArrayList<>();
        int count;
        // 一墙最多50单
        if (seqNumbers.size() > 0) {
            // An empty pool uses rows times columns alone.
            if (wallRow * wallColumn <= seqNumbers.get(0)) {
                count = seqNumbers.get(0);
            } else {
                count = wallRow * wallColumn;
            }
        } else {
            count = wallRow * wallColumn;
        }
        count = Math.min(count, 50);
        for (int i = 0; i < count; i++) {
            wallCells.add("0");
        }
    }

    public MutableLiveData<Integer> getScrollLive() {
        if (scrollLive == null) {
            scrollLive = new BaseLiveData<>();
        }
        return scrollLive;
    }

    public MutableLiveData<List<String>> getWallCellsLive() {
        if (wallCellsLive == null) {
            wallCellsLive = new MutableLiveData<>();
        }
        return wallCellsLive;
    }

    /**
     * With a pick id and printing enabled, the button message is chosen by the consign bit for the
     * pick type. The saved printer is then restored, or the printer list is loaded for a choice.
     */
    public void refreshPrintState() {
        if (salesPickData.getPickId() != 0 && salesPickData.getPrintType() != 0) {
            if (salesPickData.getPickType() == 6) {
                // Pick type 6 tests bit 0x20; other types test bit 1.
                if ((consignFlags & 0x20) != 0) {
                    state.setMessage2(getStringRes(2131821441));
                } else {
                    state.setMessage2(getStringRes(2131821592));
                }
            } else {
                if ((consignFlags & 1) != 0) {
                    state.setMessage2(getStringRes(2131821441));
                } else {
                    state.setMessage2(getStringRes(2131821592));
                }
            }
            if (!restorePrinter()) {
                loadPrinters();
            }
        }

        getState().setValue(state);
        // Dropping currentGoodsLive makes the next getCurrentGoodsLive create a new holder, so
        // observers of the old one get no more goods updates.
        currentGoodsLive = null;
    }


    public MutableLiveData<List<DispatchOrderVO>> getOrderLive() {
        if (orderLive == null) {
            orderLive = new MutableLiveData<>();
        }
        return orderLive;
    }

    MutableLiveData<List<DispatchOrderVO>> orderLive;

    public String getLoadShowType() {
        return loadShowType();
    }

    /**
     * Also stores the value in showType, which pickNormalSort reads.
     */
    public String loadShowType() {
        showType = mKVCache.getStringWithDefault("dispatch_f_show_type", "dispatch_f_show_all_wall");
        return showType;
    }

    public String loadDispatchModel() {
        dispatchModel = mKVCache.getStringWithDefault("dispatch_f_dispatch_model", "dispatch_f_normal_sorting");
        return dispatchModel;
    }

    /**
     * Handles the consign-print check result. An empty result with no held errors ends the flow
     * and sets retryCount to 3. Otherwise the failure dialog is shown in consign mode, together
     * with any held errors.
     */
    private void onBatchPrintDone(boolean isPrintConsign, List<ErrorMessage> finalReturn) {
        LoadingDialog.setLoading(false);
        // An empty result ends reprint retries by setting the counter to its limit.
        if (finalReturn == null || finalReturn.size() == 0) {
            retryCount = 3;
            // Nothing outstanding at all: speak success, then complete, or ask for confirmation
            // when consign printing ran before every order was sorted.
            if (errorList == null || errorList.size() == 0) {
                showAndSpeak(getStringRes(2131820893));
                if (isPrintConsign && !allSorted) {
                    getConfirmLive().setValue(true);
                } else {
                    getCompleteLive().setValue(true);
                }
                allSorted = false;
                return;
            } else {
                // Held errors remain, so an empty list is passed on and the dialog adds the held
                // errors to it.
                finalReturn = new ArrayList<>();
            }
        }
        if (isPrintConsign && !allSorted) {
            getConfirmLive().setValue(true);
        }
        allSorted = false;
        // Counts errors carrying the unprinted-consign code.
        int count = (int) StreamSupport.stream(finalReturn).filter(f ->
                "SALES_STOCKOUT_LOGISTICS_PRINT_UN".equals(f.getErrorCode())
        ).count();
        // With no unprinted-consign error left, no reprint is needed, so the counter jumps to its
        // limit.
        if (count == 0 && retryCount < 3) {
            retryCount = 3;
        }
        // Always shown in consign mode, whatever isPrintConsign was.
        showPrintFailDialog(finalReturn, true);
    }

    /**
     * Shows the print failure dialog, at most one at a time. In consign mode it may instead post a
     * reprint request while retries remain. The cancel action decides between completion and
     * asking for another consign print.
     */
    private void showPrintFailDialog(List<ErrorMessage> finalReturn,
                                     boolean isPrintConsign) {

        // A dialog already on screen absorbs the new failure list.
        if (printFailDialog != null && printFailDialog.isShowing()) {
            return;
        }
        double screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        printFailDialog = new PrintFailListDialog(mContext, (int) (screenWidth * 0.8));
        printFailDialog.setErpApi(api());
        List<Integer> list = new ArrayList<>();
        if (isPrintConsign) {  // 除了未打印发货单的错误，也可能有其他打印错误，所以要做一层拦截
            // Unprinted-consign orders are collected for a reprint; other errors are held in
            // errorList while retryCount is at most 2.
            for (ErrorMessage sub : finalReturn) {
                if ("SALES_STOCKOUT_LOGISTICS_PRINT_UN".equals(sub.getErrorCode())) {
                    list.add(sub.getOrderId());
                } else {
                    if (retryCount <= 2) {
                        errorList.add(sub);
                    }
                }
            }
            // Up to three reprint rounds go through reprintLive before any dialog appears.
            if (list.size() > 0 && retryCount <= 2) {
                retryCount++;
                reprintLive.setValue(new RePrintToConsign(finalReturn.size(), list));
                return;
            } else {
                // Held errors join the list unless retryCount is exactly 1.
                if (errorList != null && errorList.size() > 0 && retryCount != 1) {
                    finalReturn.addAll(errorList);
                }
                // The color int is turned into hex text with a leading hash for the dialog's
                // highlighted message.
                String qualifier = "#" + Integer.toHexString(mContext.getResources().getColor(2131099945));
                printFailDialog.setErrorMessage(getStringRes(2131821384), qualifier);
            }
        } else {
            printFailDialog.setErrorMessage(getStringRes(2131821467), null);
        }
        // Entries are rewritten in place: the order name becomes the number, and the order number
        // is put in front of the error text.
        for (ErrorMessage e : finalReturn) {
            e.setNo(e.getOrderName());
            e.setError(e.getOrderNo() + "  " + e.getError());
        }
        printFailDialog.setData(finalReturn, false);
        // Printing from the dialog reprints the checked orders through printErrors with the same
        // mode.
        printFailDialog.setPrintListener((checkedItems, checkedItemsStr) -> printErrors(finalReturn, checkedItems, isPrintConsign));
        // Cancelling completes in consign mode, or when the pick type's consign bit is clear.
        // Otherwise the failure count is posted to orderCountLive and the dialog closes without
        // completing.
        printFailDialog.setCancelListener(() -> {
            LoadingDialog.setLoading(false);
            if (salesPickData.getPickType() == 6) {
                if (isPrintConsign || (consignFlags & 0x20) == 0) {
                    getCompleteLive().setValue(true);
                    return;
                }
            } else if (isPrintConsign || (consignFlags & 1) == 0) {
                getCompleteLive().setValue(true);
                return;
            }

            orderCountLive.setValue(finalReturn.size());
            printFailDialog.dismiss();
        });
        printFailDialog.setCancelable(false);
        printFailDialog.show();
        // Held errors are cleared once shown so the next round starts empty.
        errorList.clear();
    }

    /**
     * Only clears printerName when it is set and missing from the type-2 list; the user is not
     * prompted.
     */
    private void loadPrinterList() {
        api().print().getPrintServiceList(mApp.getWarehouseId(), 2).done(printList -> {
            if (StringUtils.isNotEmpty(printerName) && !printList.contains(printerName)) {
                printerName = "";
            }
        });
    }

    /**
     * Dynamic progress snapshot: one entry per goods line of each sorting order, with the slot as
     * sort sequence and sort mode true. Waiting orders are not sent.
     */
    private void buildDynamicProgress(final DispatchOrderVO scanOrder) {
        List<DispatchStockoutProgressDTO> list = new ArrayList<>();
        for (DispatchOrderVO orderVO : sortingOrders) {
            for (DispatchOrderGoodsVO goodsVO : orderVO.getGoodsList()) {
                DispatchStockoutProgressDTO progress = new DispatchStockoutProgressDTO();
                progress.setStockoutId(orderVO.getStockoutId());
                progress.setNum(goodsVO.getPickNum());
                progress.setSpecId(goodsVO.getSpecId());
                progress.setSortSequence(orderVO.getIndex());
                progress.setPickId(salesPickData.getPickId());
                progress.setSortMode(true);
                list.add(progress);
            }
        }
        commitProgressList(list, scanOrder);
    }

    /**
     * Saves progress; success and failure both carry scanOrder, which decides between printing one
     * order and ending the whole dispatch.
     */
    private void commitProgressList(final List<DispatchStockoutProgressDTO> list, final DispatchOrderVO scanOrder) {
        api().sales().saveSortProgress(salesPickData.getPickId(), list, null)
                .done(aVoid -> onDynamicCommit(scanOrder, aVoid))
                .fail(requestError -> onCommitFailed(scanOrder, requestError));
    }

    /**
     * With an order, its stockout is printed next; with none, the dispatch is complete.
     */
    private void onDynamicCommit(DispatchOrderVO scanOrder, Void aVoid) {
        if (scanOrder != null) {
            commitSingleStockout(scanOrder.getStockoutId());
            return;
        }
        getCompleteLive().setValue(true);
    }

    /**
     * Called after the sort-exception dialog is closed; it continues exactly as a successful save
     * would.
     */
    private void onSortExceptionConfirm(DispatchOrderVO scanOrder, Boolean result) {
        if (scanOrder != null) {
            commitSingleStockout(scanOrder.getStockoutId());
            return;
        }
        getCompleteLive().setValue(true);
    }

    /**
     * Marks the stockouts sorted on the server; a failure opens a dialog whose confirm retries the
     * same ids.
     */
    private void commitStockouts(final List<Integer> stockoutIds) {
        LoadingDialog.setLoading(true);
        api().pick().markPickListSorted(salesPickData.getPickId(), stockoutIds).done(aVoid -> onPickFinished(aVoid)).fail(requestError -> showCommitErrorDialog(stockoutIds, requestError));
    }

    /**
     * Runs after stockouts are marked sorted; what follows depends on the model, the print type
     * and the consign bit.
     */
    private void onPickFinished(Void aVoid) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(2131821397));
        switch (dispatchModel) {
            case "dispatch_f_normal_sorting":
                // Normal mode without printing: with consign bit 1 set, the consign check runs
                // over every stockout not shown in orderLive. Otherwise it completes when all is
                // sorted and asks for confirmation otherwise.
                if (salesPickData.getPrintType() == 0) {
                    if ((consignFlags & 1) != 0) {
                        collectAndCommit(true);
                        return;
                    }
                    if (allSorted) {
                        getCompleteLive().setValue(true);
                    } else {
                        getConfirmLive().setValue(true);
                    }
                    allSorted = false;
                    return;
                } else {
                    allSorted = false;
                    // With printing, the screen switches to printing state and scans are ignored
                    // until it is cleared; an operation code is also recorded through DCDBHelper.
                    getPrintingLive().setValue(true);
                    DCDBHelper.getInstants(mContext, mApp).addOp("899");
                    break;
                }
            case "dispatch_f_dynamic_sorting":
                allSorted = false;
                DCDBHelper.getInstants(mContext, mApp).addOp("898");
                // Dynamic mode has printed each order already; with consign bit 1 it checks the
                // finished stockouts, otherwise it completes.
                if ((consignFlags & 1) != 0) {
                    checkErrors(doneStockoutIds, false);
                } else {
                    getCompleteLive().setValue(true);
                }
                break;
        }
    }

    /**
     * Collects every distinct stockout id of the pick, then starts the consign-print check on
     * them. Ids of orders currently shown in orderLive are left out.
     */
    private void collectAndCommit(boolean isPrintConsign) {
        List<Integer> allStockIds = new ArrayList<>();
        // 构建当前拣货单所有的发货单Id
        for (SalesPickGoodsData goodsData : salesPickData.getPickGoodsDataList()) {
            // Stops scanning goods once the pick's order count has been collected.
            if (allStockIds.size() == salesPickData.getOrderCount()) {
                break;
            }
            for (PickStockoutOrderData order : goodsData.getStockoutList()) {
                if (!allStockIds.contains(order.getStockoutId())) {
                    allStockIds.add(order.getStockoutId());
                }
            }
            // The removal is repeated for each goods, so an id added again by a later goods is
            // taken out again.
            if (getOrderLive().getValue() != null) {
                for (DispatchOrderVO order : getOrderLive().getValue()) {
                    // 如果当前分拣墙里面有相同的，则进行移除
                    if (allStockIds.contains(order.getStockoutId())) {
                        allStockIds.remove(allStockIds.indexOf(order.getStockoutId()));
                    }
                }
            }
        }
        checkErrors(allStockIds, isPrintConsign);
    }

    public void collectAndCommitAll() {
        collectAndCommit(false);
    }


    /**
     * The consign check with its result sent to onBatchPrintDone, which handles retries and
     * completion.
     */
    private void checkErrors(List<Integer> ids, boolean isPrintConsign) {
        api().sales().checkConsignPrint(ids, "").done(list -> onBatchPrintDone(isPrintConsign, list));
    }

    /**
     * Same check, but results go to onPrintErrorList, which never posts completion or
     * confirmation.
     */
    public void checkErrors(List<Integer> ids) {
        api().sales().checkConsignPrint(ids, "").done(list -> onPrintErrorList(list));

    }

    /**
     * 打印错误信息监听
     */
    private void onPrintErrorList(List<ErrorMessage> finalReturn) {
        LoadingDialog.setLoading(false);
        // An empty result only speaks a message; otherwise the dialog runs in consign mode and may
        // post a reprint instead while retries remain.
        if (finalReturn == null || finalReturn.size() == 0) {
            showAndSpeak(getStringRes(2131820893));
            return;
        }
        showPrintFailDialog(finalReturn, true);
    }

    /**
     * Normal sorting for one goods: the first unfinished stockout row in list order gets the scan.
     * The scan type decides how much is counted, and then completion is checked.
     */
    private void pickNormalSort(SalesPickGoodsData o) {
        List<PickStockoutOrderData> list = o.getStockoutList();
        PickStockoutOrderData pickOrder = null;
        // 找出当前商品对应第一个待分拣的订单
        pickOrder = StreamSupport
                .stream(list)
                .filter(goods -> goods.getPickNum() < goods.getNum())
                .findFirst().orElse(null);
        updateGoodsInfo(o);
        // By-goods fills every row, so it does not need an unfinished row; the other types stop
        // here when none is left.
        if (!scanType.equals("dispatch_f_scan_by_goods")) {
            if (pickOrder == null) {
                showAndSpeak(getStringRes(2131821411));
                getCurrentGoodsLive().setValue(o);
                // Nothing left: the index is set one past the last row's index and the flag
                // raised, so the screen shows the goods as finished.
                state.setIndex(list.get(list.size() - 1).getIndex() + 1);
                state.setFlag(true);
                getState().setValue(state);
                return;
            }
        }
        switch (scanType) {
            case "dispatch_f_scan_by_box":
                if (pickOrder.getPickNum() > 0) {
                    // 改变商品总数量
                    o.setPickNum(o.getPickNum() - pickOrder.getPickNum());
                }
                // By box: any partial count already on the row is first taken off the total, then
                // the full row is added. For example, total 6 with the row at 1 of 4 gives 6 - 1 +
                // 4 = 9.
                o.setPickNum(o.getPickNum() + pickOrder.getNum());
                pickOrder.setPickNum(pickOrder.getNum());
                state.setIndex(pickOrder.getIndex());
                showAndSpeak(String.format(getStringRes(2131821367), pickOrder.getIndex(),
                        pickOrder.getNum(), o.getUnitName()));
                // A lack recorded by the count dialog is flagged on the next by-box scan; after
                // checkAllPicked the by-box branch clears both markers.
                if (!o.isFlag() && o.getLackIndex() > 0) {
                    o.setFlag(true);
                }
                break;
            case "dispatch_f_scan_by_goods":
                // By goods fills all rows at once and shows position 1. A recorded lack is flagged
                // the first time and cleared the next.
                state.setIndex(1);
                o.setPickNum(o.getNum());
                for (PickStockoutOrderData order : o.getStockoutList()) {
                    order.setPickNum(order.getNum());
                }
                if (!o.isFlag() && o.getLackIndex() > 0) {
                    o.setFlag(true);
                } else {
                    o.setLackIndex(-1);
                    o.setFlag(false);
                }
                break;
            // Every-one adds one unit to the first unfinished row and to the goods total.
            case "dispatch_f_scan_every_one":
                o.setPickNum(o.getPickNum() + 1);
                pickOrder.setPickNum(pickOrder.getPickNum() + 1);
                state.setIndex(pickOrder.getIndex());
                showAndSpeak(String.format(getStringRes(2131821366), pickOrder.getIndex()));
                break;
        }

        // In preview display, the list scrolls to the row just counted; by-goods scrolls to the
        // lack row if there is one, otherwise to the first row.
        if (showType.equals("DISPATCH_F_SHOW_PREVIEW")) {
            switch (scanType) {
                case "dispatch_f_scan_by_box":
                case "dispatch_f_scan_every_one":
                    getScrollLive().setValue(pickOrder.getIndex() - 1);
                    break;
                case "dispatch_f_scan_by_goods":
                    if (o.getLackIndex() != -1) {
                        getScrollLive().setValue(o.getLackIndex() - 1);
                    } else {
                        getScrollLive().setValue(o.getStockoutList().get(0).getIndex() - 1);
                    }
                    break;
            }
        }
        state.setFlag(false);
        state.setScanType(scanType);
        getState().setValue(state);
        getCurrentGoodsLive().setValue(o);
        // Progress is checked after the state is posted, so the screen shows the count before any
        // save starts.
        checkAllPicked(o);
        if (scanType.equals("dispatch_f_scan_by_box")) {
            o.setLackIndex(-1);
            o.setFlag(false);
        }
    }

    /**
     * Shared result handler for batch logistics prints. Failures open the dialog; success clears
     * the button message, then posts the order count when the pick type's consign bit is set and
     * completes otherwise.
     */
    private void onPrintResult(boolean isPrintConsign, List<ErrorMessage> finalReturn) {
        LoadingDialog.setLoading(false);
        if (finalReturn != null && finalReturn.size() != 0) {
            showPrintFailDialog(finalReturn, isPrintConsign);
        } else {
            showAndSpeak(getStringRes(2131821597));
            state.setMessage2("");
            getState().setValue(state);
            if (salesPickData.getPickType() == 6) {
                if ((consignFlags & 0x20) != 0) {
                    orderCountLive.setValue(salesPickData.getOrderCount());
                } else {
                    getCompleteLive().setValue(true);
                }
            } else {
                if ((consignFlags & 1) != 0) {
                    orderCountLive.setValue(salesPickData.getOrderCount());
                } else {
                    getCompleteLive().setValue(true);
                }
            }
        }
    }

    /**
     * If the current printer is missing from the list, the hint is reset and the saved config
     * emptied before the chooser opens. A choice updates printerName, the hint and the config.
     */
    private void showPrinterDialog(final List<String> printList) {
        LoadingDialog.setLoading(false);
        if (StringUtils.isNotEmpty(printerName) && !printList.contains(printerName)) {
            state.setHint(getStringRes(2131820866));
            mApp.putConfig("pick_current_printer", "");
            getState().setValue(state);
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(getStringRes(2131820696))
                .setAdapter(new ArrayAdapter<>(mContext,
                        android.R.layout.simple_spinner_dropdown_item,
                        printList), (dialog1, which) -> {
                    String printConfigName = printList.get(which);
                    printerName = printConfigName;
                    state.setHint(printConfigName);
                    mApp.putConfig("pick_current_printer", printerName);
                    getState().setValue(state);
                })
                .create();
        dialog.show();
    }

    private void onPrintListLoaded(final boolean isPrintConsign,
                                   List<ErrorMessage> finalReturn) {
        onPrintResult(isPrintConsign, finalReturn);
    }

    private void onPrintNoticeLoaded(final boolean isPrintConsign,
                                     List<ErrorMessage> finalReturn) {
        onPrintResult(isPrintConsign, finalReturn);
    }

    /**
     * Confirming retries marking the same stockout ids sorted.
     */
    private void showCommitErrorDialog(final List<Integer> failIds,
                                       RequestError requestError) {
        DialogUtils.showConfirmDialog(mContext,
                String.format(getStringRes(2131821406), requestError.getDetail()),
                getStringRes(2131822352), result -> retryCommitIds(failIds, result));
    }

    /**
     * Confirming prints the single stockout again; declining skips it through onRetryChoice.
     */
    private void showErrorRetry(String detail, int stockoutId) {
        DialogUtils.showConfirmDialog(mContext, detail,
                getStringRes(2131822352), result -> onRetryChoice(stockoutId, result));
    }


    /**
     * Yes retries the print. No treats the order as done and removes it from sorting, and when
     * nothing is left it marks the state's selected ids sorted.
     */
    private void onRetryChoice(int soId, Boolean result) {
        if (result) {
            commitSingleStockout(soId);
        } else {
            DispatchOrderVO match = StreamSupport.stream(sortingOrders)
                    .filter(o -> soId == o.getStockoutId())
                    .findAny().orElse(null);
            doneStockoutIds.add(soId);
            sortingOrders.remove(match);
            if (sortingOrders.size() == 0 && waitingOrders.size() == 0) {
                allSorted = true;
                commitStockouts(getState().getValue().getSelectedIds());
            }
        }
    }

    /**
     * Prints logistics for one finished stockout in dynamic mode, through the tag variant when tag
     * printing is on; success and failure both lead back to a per-order retry choice.
     */
    private void commitSingleStockout(final int stockoutId) {
        List<Integer> stockoutIds = new ArrayList<>();
        stockoutIds.add(stockoutId);
        LoadingDialog.setLoading(true);
        if (logisticsTagPrint) {
            api().print().printLogisticsWithTag(mApp.getWarehouseId(), printerName, getState().getValue().getPrinterName(), stockoutIds, 1, true, 2).done(showPrintResultList -> onSingleStockoutDone(stockoutId, showPrintResultList)).fail(requestError -> onSingleCommitFailed(stockoutId, requestError));
        } else {
            api().print().printLogistics(mApp.getWarehouseId(), printerName, stockoutIds, 1, true, 2).done(finalReturn -> onCommitDone(stockoutId, finalReturn))
                    .fail(requestError -> onCommitRetryFailed(stockoutId, requestError));
        }

    }

    private void onSingleStockoutDone(int stockoutId, List<ErrorMessage> finalReturn) {
        onCommitResult(finalReturn, stockoutId);
    }

    /**
     * Only a positive answer retries; otherwise nothing further happens.
     */
    private void retryCommitIds(List<Integer> failIds, Boolean result) {
        if (result) {
            commitStockouts(failIds);
        }
    }

    /**
     * Offers to retry the single-order print, showing the request's detail text.
     */
    private void onSingleCommitFailed(int stockoutId,
                                      RequestError request) {
        request.getMessage();
        showErrorRetry(request.getDetail(), stockoutId);
    }

    private void onCommitRetryFailed(int stockoutId,
                                     RequestError request) {
        request.getMessage();
        showErrorRetry(request.getDetail(), stockoutId);
    }

    /**
     * Handles a failed progress save. "sort_exception" shows a dialog that cannot be cancelled and
     * then carries on as if saved; any other message offers to rerun commitDispatch. A null
     * request or message does nothing.
     */
    private void onCommitFailed(final DispatchOrderVO scanOrder, RequestError request) {
        if (request != null && request.getMessage() != null) {
            if (request.getMessage().equals("sort_exception")) {
                DialogUtils.noCancelDialog(mContext, request.getDetail(),
                        result -> onSortExceptionConfirm(scanOrder, result));
            } else {
                DialogUtils.showConfirmDialog(mContext, getStringRes(2131821388),
                        getStringRes(2131822352), result -> onDispatchConfirmed(result));
            }

        }
    }

    private void onDispatchConfirmed(Boolean result) {
        if (result) {
            commitDispatch();
        }
    }

    private void onCommitDone(int stockoutId, List<ErrorMessage> finalReturn) {
        onCommitResult(finalReturn, stockoutId);
    }

    /**
     * Handles the single-order print result. On success the order leaves sorting and its slot
     * returns to the pool, and the pick is marked sorted once no order is left. On failure the
     * first error is spoken and offered for retry.
     */
    private void onCommitResult(List<ErrorMessage> finalReturn,
                                int stockoutId) {
        LoadingDialog.setLoading(false);
        if (finalReturn == null || finalReturn.size() == 0) {
            showAndSpeak(getStringRes(2131821597));
            DispatchOrderVO match = StreamSupport.stream(sortingOrders).filter(o -> stockoutId == o.getStockoutId()).findAny().orElse(null);
            doneStockoutIds.add(stockoutId);
            sortingOrders.remove(match);
            // The freed slot goes back into the pool and the pool is re-sorted, so the smallest
            // number is used next. For example, pool 4, 7 plus freed 2 gives 2, 4, 7.
            seqNumbers.add(match.getIndex());
            Collections.sort(seqNumbers, (o1, o2) -> o1 - o2);
            if (sortingOrders.size() == 0 && waitingOrders.size() == 0) {
                allSorted = true;
                commitStockouts(getState().getValue().getSelectedIds());
            }
        } else {
            // Only the first error's text is shown.
            showErrorRetry(finalReturn.get(0).getError(), stockoutId);
            showAndSpeak((finalReturn.get(0).getError()));
        }
    }

    /**
     * Saves the normal-mode snapshot; with no order passed, success leads to completeLive.
     */
    private void commitNormalSort() {
        List<DispatchStockoutProgressDTO> list = buildProgressList();
        commitProgressList(list, null);
    }

    /**
     * Only acts when finishing was requested. "sort_exception" still marks the selected stockouts
     * sorted; any other message offers to rerun commitDispatch. Without finishing, a failure is
     * ignored.
     */
    private void onProgressFailed(final boolean finishAfterSave, RequestError requestError) {
        if (requestError != null && requestError.getMessage() != null) {
            if (finishAfterSave) {
                if (requestError.getMessage().equals("sort_exception")) {
                    commitStockouts(getState().getValue().getSelectedIds());
                } else {
                    DialogUtils.showConfirmDialog(mContext, getStringRes(2131821388),
                            getStringRes(2131822352), result -> continueDispatch(result));
                }
            }
        }
    }

    private void continueDispatch(Boolean result) {
        if (result) {
            commitDispatch();
        }
    }


    /**
     * With finishAfterSave set, a successful save finishes the pick with the state's selected ids.
     */
    private void commitProgress(final boolean finishAfterSave) {
        // The snapshot always covers every goods and stockout row, not only the goods just
        // scanned.
        List<DispatchStockoutProgressDTO> list = buildProgressList();
        api().sales().saveSortProgress(salesPickData.getPickId(), list, null)
                .done(aVoid -> onProgressSaved(finishAfterSave, aVoid))
                .fail(requestError -> onProgressFailed(finishAfterSave, requestError));
    }

    /**
     * Without finishing, a successful save ends here.
     */
    private void onProgressSaved(boolean finishAfterSave, Void aVoid) {
        if (finishAfterSave) {
            commitStockouts(getState().getValue().getSelectedIds());
        }
    }

    /**
     * When everything is sorted the dispatch is committed directly; otherwise a confirmation
     * dialog asks first.
     */
    public void commitAllFromUi() {
        if (allSorted) {
            switch (dispatchModel) {
                case "dispatch_f_normal_sorting":
                    buildNormalSortOrders();
                    break;
                case "dispatch_f_dynamic_sorting":
                    commitAllPending();
                    break;
            }
        } else {
            showExitConfirm();
        }
    }

    /**
     * Collects stockouts with an unfinished row of an unfinished goods and shows their goods lines
     * in orderLive. Those ids become the state's selected ids, then progress is saved and the pick
     * marked sorted.
     */
    private void buildNormalSortOrders() {
        List<Integer> list = new ArrayList<>();
        // 找出未分拣完成的stockoutIds
        for (SalesPickGoodsData goods : goodsDataList) {
            // For example, goods A with s1 done and s2 at 3 of 5, plus goods B with s1 at 0 of 2,
            // give ids s2, s1.
            if (goods.getPickNum() < goods.getNum()) {
                for (PickStockoutOrderData order : goods.getStockoutList()) {
                    if (order.getPickNum() < order.getNum()) {
                        if (!list.contains(order.getStockoutId())) {
                            list.add(order.getStockoutId());
                        }
                    }
                }
            }
        }
        // Each selected stockout gets every goods line it contains, including finished ones; in
        // the example, s1 lists both A and B.
        List<DispatchOrderVO> newOrders = new ArrayList<>();
        for (SalesPickGoodsData goods : goodsDataList) {
            for (PickStockoutOrderData order : goods.getStockoutList()) {
                if (list.contains(order.getStockoutId())) {
                    DispatchOrderVO rightOrder = StreamSupport.stream(newOrders).filter(o -> order.getStockoutId() == o.getStockoutId()).findAny().orElse(null);
                    if (rightOrder == null) {
                        rightOrder = new DispatchOrderVO();
                        rightOrder.setStockoutId(order.getStockoutId());
                        rightOrder.setIndex(order.getIndex());
                        rightOrder.setGoodsList(new ArrayList<>());
                        newOrders.add(rightOrder);
                    }
                    DispatchOrderGoodsVO newGoods = new DispatchOrderGoodsVO();
                    // Fields with matching names are copied from the goods, then the row-specific
                    // counts and the position number override them.
                    ObjectConverter.copyProperties(goods, newGoods);
                    newGoods.setPickNum(order.getPickNum());
                    newGoods.setNum(order.getNum());
                    newGoods.setPositionNo(goods.getPositionData().getPositionNo());
                    rightOrder.getGoodsList().add(newGoods);
                }
            }
        }
        getOrderLive().setValue(newOrders);
        // collectAndCommit later leaves these orders out of its consign check because they are
        // shown in orderLive.
        getState().getValue().setSelectedIds(list);
        commitProgress(true);
    }

    /**
     * Marks every sorting and waiting stockout sorted, sorting ones first, without duplicates; ids
     * in doneStockoutIds are not added.
     */
    private void commitAllPending() {
        List<Integer> stockoutIds = new ArrayList<>();
        for (DispatchOrderVO order : sortingOrders) {
            if (!stockoutIds.contains(order.getStockoutId())) {
                stockoutIds.add(order.getStockoutId());
            }
        }
        for (DispatchOrderVO order : waitingOrders) {
            if (!stockoutIds.contains(order.getStockoutId())) {
                stockoutIds.add(order.getStockoutId());
            }
        }
        commitStockouts(stockoutIds);
    }

    /**
     * Positive button of the exit confirmation; it runs the same commit as commitAllFromUi does
     * when everything is sorted.
     */
    private void onDispatchConfirm(DialogInterface dialogInterface, int which) {
        switch (dispatchModel) {
            case "dispatch_f_normal_sorting":
                buildNormalSortOrders();
                break;
            case "dispatch_f_dynamic_sorting":
                commitAllPending();
                break;
        }
    }

    /**
     * The negative button just closes the dialog; dismissing it in any way clears the
     * confirmDialog field.
     */
    private void showExitConfirm() {
        if (!allSorted) {
            confirmDialog = new AlertDialog.Builder(mContext)
                    .setMessage(getStringRes(2131821393))
                    .setPositiveButton(getStringRes(2131820878), (dialog, which) -> onDispatchConfirm(dialog, which))
                    .setNegativeButton(getStringRes(2131820750), null)
                    .setOnDismissListener(dialog -> clearConfirmDialog(dialog))
                    .create();
            confirmDialog.show();
        }
    }

    /**
     * The chosen spec id goes through pickBySpecId, which looks it up in the pick's goods.
     */
    private void showGoodsSelectDialog(List<? extends GoodsInfo> goodsInfos) {
        goodsSelectDialog = new BarcodeMultiProductDialog(mContext, goodsInfoType, showImage, goodsInfos);
        goodsSelectDialog.setSelectListener(specId ->
                pickBySpecId(specId));
        goodsSelectDialog.show2();
    }

    /**
     * The holder is created lazily and seeded with the current state object.
     */
    @Override
    public MutableLiveData<DispatchState> getState() {
        if (stateLive == null) {
            stateLive = new MutableLiveData<>();
            stateLive.setValue(state);
        }
        return stateLive;
    }


    /**
     * Loads the type-2 printer list and opens the chooser.
     */
    public void loadPrinters() {
        LoadingDialog.setLoading(true);
        api().print().getPrintServiceList(mApp.getWarehouseId(), 2).done(p -> showPrinterDialog(p));
    }

    /**
     * Returns true when a saved printer exists and makes it current; otherwise sets the hint and
     * returns false, so the caller opens the chooser.
     */
    private boolean restorePrinter() {
        String savedPrinter = mApp.getStringCached("pick_current_printer", "");
        if (StringUtils.isEmpty(savedPrinter)) {
            state.setHint(getStringRes(2131820866));
            return false;
        } else {
            printerName = savedPrinter;
            state.setHint(printerName);
            return true;
        }
    }

    /**
     * Result of the whole-pick print. Failures open the dialog outside the consign flow. On
     * success printing state is cleared, and the order count is posted when the pick type's
     * consign bit is set; otherwise the flow completes.
     */
    private void onQueryPrintResult(List<ErrorMessage> finalReturn) {
        LoadingDialog.setLoading(false);
        if (finalReturn != null && finalReturn.size() != 0) {
            showPrintFailDialog(finalReturn, false);
        } else {
            getPrintingLive().setValue(false);
            showAndSpeak(getStringRes(2131821597));
            if (salesPickData.getPickType() == 6) {
                if ((consignFlags & 0x20) != 0) {
                    orderCountLive.setValue(salesPickData.getOrderCount());
                    return;
                }
            } else {
                if ((consignFlags & 1) != 0) {
                    orderCountLive.setValue(salesPickData.getOrderCount());
                    return;
                }
            }
            getCompleteLive().setValue(true);
        }
    }


    /**
     * Entry point for scanned codes. The code is matched against goods barcodes, trimmed and
     * ignoring case; with no match the server is asked, and several matches are resolved before
     * sorting.
     */
    public void onBarcodeScanned(String code) {
        if ((currentDialog != null && currentDialog.isShowing()) ||
                DialogUtils.isShowing()) {
            return;
        }
        // Scans are ignored while printing; the value must already be set, which initPickData
        // does.
        if (getPrintingLive().getValue()) {
            return;
        }
        // 有信息则定位商品信息，无信息则进行查询
        List<SalesPickGoodsData> findGoods = StreamSupport.stream(goodsDataList)
                .filter(goods -> goods.getBarcode().trim().equalsIgnoreCase(code))
                .collect(Collectors.toList());
        // No local match: the server lookup decides, and the result is filtered to this pick's
        // goods.
        if (findGoods == null || findGoods.size() == 0) {
            queryGoodsByBarcode(code);
            return;
        }

        SalesPickGoodsData pickGoodsData = findGoods.get(0);
        // Several goods share the barcode: with autoSelectOne the first unfinished one is taken,
        // otherwise the user chooses.
        if (findGoods.size() > 1) {
            if (autoSelectOne == 1) {
                pickGoodsData = StreamSupport.stream(findGoods)
                        .filter(goods -> goods.getPickNum() < goods.getNum())
                        .findFirst().orElse(null);
                if (pickGoodsData == null) {
                    showAndSpeak(ResourceUtils.getString2(2131821390));
                    return;
                }
            } else {
                // 找出对应的商品，这里需要做筛选
                showGoodsSelectDialog(findGoods);
                return;
            }
        }
        // 选择了商品并进行分拣
        sortSelectedGoods(pickGoodsData);
    }

    /**
     * Dynamic mode needs a logistics printer before counting, because each finished order is
     * printed right away.
     */
    private void sortSelectedGoods(SalesPickGoodsData goodsData) {
        switch (dispatchModel) {
            case "dispatch_f_normal_sorting":
                pickNormalSort(goodsData);
                break;
            case "dispatch_f_dynamic_sorting":
                if (StringUtils.isEmpty(printerName)) {
                    showAndSpeak(getStringRes(2131820866));
                    return;
                }
                pickDynamic(goodsData);
                break;
        }
    }

    public int getCustomPropertySwitch() {
        return customPropertySwitch;
    }

    /**
     * Server lookup of the scanned code in the current warehouse; the result goes to
     * onBarcodeQueried.
     */
    private void queryGoodsByBarcode(final String code) {
        LoadingDialog.setLoading(true);
        api().goods().queryGoods(warehouseId, code, 4, 0).done(result -> onBarcodeQueried(code, result));
    }

    /**
     * An empty server result returns silently.
     */
    private void onBarcodeQueried(final String code, List<SmartGoodsInfoEx> smartGoodsInfo) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfo == null || smartGoodsInfo.size() == 0) {
            return;
        }
        // 筛选掉当前拣货单没有的商品
        for (int i = smartGoodsInfo.size() - 1; i >= 0; i--) {
            SmartGoodsInfoEx goodsInfoEx = smartGoodsInfo.get(i);
            int specId = goodsInfoEx.getSpecId();
            // The loop runs from the end so that removing an entry does not shift entries still to
            // be checked.
            long count = StreamSupport.stream(goodsDataList).filter(s -> s.getSpecId() == specId).count();
            if (count == 0) {
                smartGoodsInfo.remove(i);
            }
        }
        // One match goes through salesDownCheckGoods with the scanned code before sorting.
        if (smartGoodsInfo.size() == 0) {
            showAndSpeak(getStringRes(2131820993));
            return;
        } else if (smartGoodsInfo.size() == 1) {
            SmartGoodsInfoEx goods = smartGoodsInfo.get(0);
            // 这里要做个拦截
            pickScannedGoods(goods, code);
        } else {
            // With autoSelectOne, the first match whose goods is still unfinished is used; if
            // every match is finished, only a message is spoken.
            if (autoSelectOne == 1) {
                SalesPickGoodsData goodsData = null;
                for (SmartGoodsInfoEx goods : smartGoodsInfo) {
                    goodsData = StreamSupport.stream(goodsDataList)
                            .filter(g -> goods.getSpecId() == g.getSpecId())
                            .filter(g -> g.getPickNum() < g.getNum())
                            .findFirst().orElse(null);
                    if (goodsData != null) {
                        break;
                    }
                }
                if (goodsData == null) {
                    showAndSpeak(ResourceUtils.getString2(2131821390));
                    return;
                }
                sortSelectedGoods(goodsData);
            } else {
                showGoodsSelectDialog(smartGoodsInfo);
            }
        }
    }

    /**
     * Sorts a single server-matched goods once salesDownCheckGoods approves the scan; unlike
     * sortSelectedGoods, this path has no printer check.
     */
    private void pickScannedGoods(SmartGoodsInfoEx scanGoodsInfo, String code) {
        boolean getGoods = DialogUtils.salesDownCheckGoods(null, scanGoodsInfo, code);
        if (!getGoods) {
            return;
        }
        SalesPickGoodsData pickGoodsData = StreamSupport.stream(goodsDataList)
                .filter(goods -> goods.getSpecId() == scanGoodsInfo.getSpecId())
                .findAny().orElse(null);
        if (pickGoodsData == null) {
            showAndSpeak(getStringRes(2131820993));
            return;
        }
        // 选择了商品并进行分拣
        switch (dispatchModel) {
            case "dispatch_f_normal_sorting":
                pickNormalSort(pickGoodsData);
                break;
            case "dispatch_f_dynamic_sorting":
                pickDynamic(pickGoodsData);
                break;
        }
    }
}
