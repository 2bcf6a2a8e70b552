/*
 * Puts purchased goods away onto shelf positions, split into batches, and submits the result as a
 * stock-in. Scans and typed entries go to a position lookup, to a matching goods row, or to a
 * server search. Every quantity change lands in a batch of the row at index 0, which methods bring
 * there with moveGoodsToFront before editing. All data lives in the shared
 * PurchaseStockinMoreBatchShelveState, and text listeners on each batch's quantity fields keep its
 * numbers in step with what is typed. confirmAndSubmit validates and flattens the rows,
 * buildConfirmDialog shows totals, and submitStockin sends them through one of two service calls.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PurchaseBatchDetail;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Each batch carries two quantities: checkNum, the counted amount, and num, a pending amount from
 * the box field or from the last scanned pack. A pending pack has its code in packNo and change
 * set true. flushPackToBatch and the matching inline blocks fold num into checkNum and record it
 * in packNumMap under the pack code. A pack code therefore lives either in packNo or in
 * packNumMap, which is what checkPackNoNotDuplicate searches.
 */
public class PurchaseStockinMoreBatchShelveViewModel extends RouteFragment.RouteViewModel<PurchaseStockinMoreBatchShelveState> {
    private Activity activity;
    /**
     * Holds the one dialog opened through showDialogAsync; while non-null, a second call returns
     * null until the dismiss listener clears it.
     */
    public Dialog dialog;
    /**
     * Service client bound to the lifecycle passed to initStateEvent and tagged with this
     * instance's hash code.
     */
    private ErpServiceApi erpService;
    private Erp3Application mApp;
    /**
     * Kept as a field so the positive-button listener can dismiss the dialog after checking the
     * text length.
     */
    private AlertDialog remarkDialog;
    /**
     * Passed unchanged as the source tag of both submit calls in submitStockin.
     */
    private String sourceTag;
    /**
     * Warehouse read once in initStateEvent; used for position lookup, goods search, pack info,
     * serial dialogs and the submitted order.
     */
    private short warehouseId;
    /**
     * When false, checkExpectNum returns true at once without comparing quantities to the expected
     * number.
     */
    private boolean checkNumEnabled = true;
    /**
     * Read by filterByExistingGoods and addGoodsQuantity; when false, search results need not
     * already be rows, and addGoodsQuantity appends a goods row it does not find.
     */
    private boolean allowMultiGoods = true;

    /**
     * Wires the service and settings, then attaches text listeners to every batch. It needs at
     * least one goods row with at least one batch, since it ends by focusing the first batch's
     * count field. The expect-num check stays on unless the stockin_purchase_check_num flag is
     * false, and a non-empty warehouse list narrows it further: with "3,5" and warehouse 5 one id
     * matches and the check stays on; with warehouse 4 none match and it is turned off.
     * NumberUtils.toShort yields 0 for a non-numeric id.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        this.activity = this.mFragment.getActivity();
        this.erpService = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        Erp3Application erp3Application = Erp3Application.getInstance();
        this.mApp = erp3Application;
        this.warehouseId = erp3Application.getWarehouseId();
        if (!this.mApp.getBooleanParsed("stockin_purchase_check_num", true)) {
            this.checkNumEnabled = false;
        }
        String warehouseIds = this.mApp.getStringValue("stockin_purchase_check_num_warehouse_id", "");
        if (!warehouseIds.isEmpty()) {
            // the expect-num check only applies to the configured warehouses
            String[] ids = StringUtils.split(warehouseIds, ',');
            int matched = 0;
            for (String id : ids) {
                if (this.warehouseId == NumberUtils.toShort(id)) {
                    matched++;
                }
            }
            if (matched == 0) {
                this.checkNumEnabled = false;
            }
        }
        // The same listener pair is re-attached by moveGoodsToFront, applyPackScanResult, addBatch
        // and addCopyGoodsRow whenever batches are created or replaced, so a change to this logic
        // must be made in all five places.
        for (int i = 0; i < getStateValue().getGoodsList().size(); i++) {
            final PurchaseGoodDetail goodState = getStateValue().getGoodsList().get(i);
            for (int j = 0; j < goodState.getBatchList().size(); j++) {
                final PurchaseBatchDetail batchState = goodState.getBatchList().get(j);
                // Count field: for serial-numbered goods (snType 1) the typed text is overwritten
                // with the number of scanned serial codes, so the count of such a batch changes
                // only through the serial dialog.
                batchState.getStockinNumController().setTextListener(value -> {
                    if (batchState.getSnType() == 1) {
                        batchState.getStockinNumController().setText(String.valueOf(batchState.getSnCodeList().size()));
                        batchState.setCheckNum(batchState.getSnCodeList().size());
                        batchState.getStockinNumController().updateSelection();
                        return;
                    }
                    // A value such as "05" is written back as "5" and the listener returns without
                    // storing a number. Only text without a leading zero reaches setCheckNum.
                    if (value.length() > 1 && value.startsWith("0")) {
                        batchState.getStockinNumController().setText(value.substring(1));
                        batchState.getStockinNumController().updateSelection();
                        return;
                    }
                    // The parsed value becomes the counted quantity, and checkExpectNum may then
                    // clamp it against the row's expected number.
                    batchState.setCheckNum(NumberUtils2.parseInt(value));
                    checkExpectNum(0, false);
                    batchState.getStockinNumController().updateSelection();
                });
                // Box field: same leading-zero handling, but the value goes into num, the pending
                // amount. The check runs in box mode, so any clamp lowers num instead of checkNum.
                batchState.getBoxNumController().setTextListener(value -> {
                    if (value.length() > 1 && value.startsWith("0")) {
                        batchState.getBoxNumController().setText(value.substring(1));
                        batchState.getBoxNumController().updateSelection();
                        return;
                    }
                    batchState.setNum(NumberUtils2.parseInt(value));
                    checkExpectNum(0, true);
                    batchState.getBoxNumController().updateSelection();
                });
            }
        }
        // Starts with the count field of row 0's first batch focused, so the first scan lands on
        // that batch.
        getStateValue().getGoodsList().get(0).getBatchList().get(0).getStockinNumController().requestFocus();
    }

    /**
     * Compares the quantities of row 0 with its expected number and clamps the focused batch when
     * the total is exceeded. The stream picks the first row with row 0's spec id, which is row 0
     * itself, so sameGoods is always the first row. Every path returns true, so the guarded blocks
     * in callers always run. When no count field has focus, nothing is checked.
     */
    public boolean checkExpectNum(int num, boolean isBox) {
        if (!this.checkNumEnabled) {
            return true;
        }
        PurchaseStockinMoreBatchShelveState state = getStateValue();
        final PurchaseGoodDetail goodsDetail = state.getGoodsList().get(0);
        PurchaseGoodDetail sameGoods = StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> {
            return goodsDetail.getSpecId() == goods.getSpecId();
        }).findFirst().orElse(null);
        StockDetail targetBatch = null;
        int checkTotal = 0;
        // Sums checkNum over all batches of the row and remembers the last batch whose count field
        // has focus. A focused box field alone does not pick a target, and the num of non-focused
        // batches is not counted.
        for (int i = 0; i < sameGoods.getBatchList().size(); i++) {
            checkTotal += sameGoods.getBatchList().get(i).getCheckNum();
            if (sameGoods.getBatchList().get(i).getStockinNumController().hasFocus()) {
                targetBatch = sameGoods.getBatchList().get(i);
            }
        }
        if (targetBatch != null) {
            int otherBatchesTotal = checkTotal - targetBatch.getCheckNum();
            // Example: expect 10, focused checkNum 9, another batch 3, num 0: 9+3+0+0=12>10, so a
            // toast shows and, in count mode, checkNum becomes 10-3=7. In box mode, with checkNum
            // 2, num 6 and others 3, the sum 11 exceeds 10 and num becomes 10-2-3=5. With a
            // non-zero num argument (a scanned quantity) only the toast shows.
            if (targetBatch.getCheckNum() + otherBatchesTotal + targetBatch.getNum() + num > goodsDetail.getExpectNum()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822233));
                if (num == 0) {
                    if (isBox) {
                        targetBatch.setNum((goodsDetail.getExpectNum() - targetBatch.getCheckNum()) - otherBatchesTotal);
                    } else {
                        targetBatch.setCheckNum(goodsDetail.getExpectNum() - otherBatchesTotal);
                    }
                }
                // Redraws row 0 so a clamped value appears in its fields.
                state.refreshController.refreshItem2(0);
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Brings the row at pos to index 0 so later edits act on it; pos 0 or below does nothing.
     * First, the pending pack on the focused batch of the current row 0, or its first batch, is
     * folded into checkNum and recorded in packNumMap, and that row's remark is cleared.
     */
    public void moveGoodsToFront(int pos) {
        if (pos <= 0) {
            return;
        }
        final PurchaseGoodDetail firstItem = getStateValue().getGoodsList().get(0);
        StockDetail batchDetail = (StockDetail) StreamSupport.stream(firstItem.getBatchList()).filter(batch -> {
            return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
        }).findFirst().orElse(firstItem.getBatchList().get(0));
        // Example: num 12 under pack "P" with checkNum 5 becomes packNumMap {P:12}, checkNum 17,
        // num 0 and packNo null.
        if (batchDetail != null && batchDetail.getNum() != 0 && StringUtils.isNotEmpty(batchDetail.getPackNo())) {
            batchDetail.getPackNumMap().put(batchDetail.getPackNo(), Integer.valueOf(batchDetail.getNum()));
            batchDetail.setCheckNum(batchDetail.getCheckNum() + batchDetail.getNum());
            batchDetail.setPackNo(null);
            batchDetail.setNum(0);
            firstItem.setRemark("");
        }
        PurchaseStockinMoreBatchShelveState state = getStateValue();
        // The moved row is a new PurchaseGoodDetail filled by copyProperties. Its batch list is
        // rebuilt through ObjectConverter.convertList with a fresh PurchaseBatchDetail as each
        // target, and its pack map is assigned by reference. Callers that still hold the old row
        // object must read index 0 again, as addGoodsQuantity does.
        PurchaseGoodDetail item = new PurchaseGoodDetail();
        ObjectConverter.copyProperties(state.getGoodsList().get(pos), item);
        item.setBatchList(ObjectConverter.convertList(state.getGoodsList().get(pos).getBatchList(), batch -> {
            return new PurchaseBatchDetail();
        }));
        item.setPackNumMap(state.getGoodsList().get(pos).getPackNumMap());
        // Removing first and then inserting at 0 shifts every row that stood before pos back by
        // one.
        state.getGoodsList().remove(pos);
        state.getGoodsList().add(0, item);
        state.refreshAllList();
        // Listeners are re-attached to every batch of every row because the moved row now has new
        // batch objects.
        for (int i = 0; i < state.getGoodsList().size(); i++) {
            final PurchaseGoodDetail goodState = state.getGoodsList().get(i);
            for (int j = 0; j < goodState.getBatchList().size(); j++) {
                final PurchaseBatchDetail batchState = goodState.getBatchList().get(j);
                batchState.getStockinNumController().setTextListener(value -> {
                    if (batchState.getSnType() == 1) {
                        batchState.getStockinNumController().setText(String.valueOf(batchState.getSnCodeList().size()));
                        batchState.setCheckNum(batchState.getSnCodeList().size());
                        batchState.getStockinNumController().updateSelection();
                        return;
                    }
                    if (value.length() > 1 && value.startsWith("0")) {
                        batchState.getStockinNumController().setText(value.substring(1));
                        batchState.getStockinNumController().updateSelection();
                        return;
                    }
                    batchState.setCheckNum(NumberUtils2.parseInt(value));
                    checkExpectNum(0, false);
                    batchState.getStockinNumController().updateSelection();
                });
                batchState.getBoxNumController().setTextListener(value -> {
                    if (value.length() > 1 && value.startsWith("0")) {
                        batchState.getBoxNumController().setText(value.substring(1));
                        batchState.getBoxNumController().updateSelection();
                    } else {
                        batchState.setNum(NumberUtils2.parseInt(value));
                        checkExpectNum(0, true);
                        batchState.getBoxNumController().updateSelection();
                    }
                });
            }
        }
        // Scrolls the list to the top so the moved row is visible.
        getStateValue().getScrollController().notifySelected(0);
    }

    /**
     * Resets batch pos of row 0: no pack code, zero counted and pending amounts, an empty pack map
     * and count mode, then redraws the row.
     */
    public void clearBatchPack(int pos) {
        PurchaseStockinMoreBatchShelveState state = getStateValue();
        final PurchaseGoodDetail goodState = state.getGoodsList().get(0);
        StockDetail batchState = goodState.getBatchList().get(pos);
        if (batchState != null) {
            batchState.setPackNo("");
            batchState.setCheckNum(0);
            batchState.setNum(0);
            batchState.clearPackNumMap();
            batchState.setChange(false);
            state.refreshController.refreshItem2(0);
        }
    }

    /**
     * Routes one scanned or typed code. A focused position field takes priority, and the code is
     * then looked up as a position. Next, a match with row 0's barcode (ignoring case) adds
     * mainContainNum to the focused batch, or the first one: into num in pack/box mode, otherwise
     * into checkNum. Codes that match other non-defect rows go to addGoodsQuantity when exactly
     * one matches, or to a picker when several do. With no match, a server search follows.
     */
    public void onScanBarcode(String barcode) {
        if (applyPositionByCode(barcode)) {
            return;
        }
        // Row 0 is checked before the other rows, so a barcode shared by several rows counts on
        // row 0 without a picker.
        if (barcode.equalsIgnoreCase(getStateValue().getGoodsList().get(0).getBarcode())) {
            PurchaseStockinMoreBatchShelveState state = getStateValue();
            final PurchaseGoodDetail goodsDetail = state.getGoodsList().get(0);
            PurchaseBatchDetail batchDetail = StreamSupport.stream(goodsDetail.getBatchList()).filter(batch -> {
                return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
            }).findFirst().orElse(goodsDetail.getBatchList().get(0));
            if (batchDetail != null) {
                // Serial goods are not counted by scanning; the serial dialog for the chosen batch
                // takes over.
                if (goodsDetail.getSnType() == 1) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
                    onSerialNoClick(goodsDetail.getBatchList().indexOf(batchDetail));
                    return;
                }
                // A pack pending from an earlier scan is folded in first, so its quantity is kept
                // before the new amount is added.
                if (StringUtils.isNotEmpty(batchDetail.getPackNo())) {
                    flushPackToBatch(batchDetail);
                }
                if (batchDetail.isChange()) {
                    batchDetail.setNum(batchDetail.getNum() + goodsDetail.getMainContainNum());
                    batchDetail.getBoxNumController().setText(String.valueOf(batchDetail.getNum()));
                } else {
                    batchDetail.setCheckNum(batchDetail.getCheckNum() + goodsDetail.getMainContainNum());
                    batchDetail.getStockinNumController().setText(String.valueOf(batchDetail.getCheckNum()));
                }
                state.refreshController.refreshItem2(0);
                return;
            }
            return;
        }
        // Defect rows are left out, so a barcode found only on defect rows goes to the server
        // search.
        List<PurchaseGoodDetail> list = StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> {
            return barcode.equalsIgnoreCase(goods.getBarcode()) && !goods.isDefect();
        }).collect(Collectors.toList());
        int size = list.size();
        if (size == 0) {
            searchGoodsByBarcode(barcode);
        } else if (size == 1) {
            final PurchaseGoodDetail goodsDetail = list.get(0);
            PurchaseBatchDetail batchDetail = StreamSupport.stream(goodsDetail.getBatchList()).filter(batch -> {
                return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
            }).findFirst().orElse(goodsDetail.getBatchList().get(0));
            if (batchDetail != null && StringUtils.isNotEmpty(batchDetail.getPackNo())) {
                flushPackToBatch(batchDetail);
            }
            // Adds containNum, whereas the row 0 branch above adds mainContainNum.
            addGoodsQuantity(goodsDetail, goodsDetail.getContainNum(), "");
        } else {
            showSelectShelveDialog(list);
        }
    }

    /**
     * Removes row 0, but refuses for serial goods when any of its batches already holds serial
     * codes. It also refuses when row 0 is the only row of its spec, so each spec keeps at least
     * one row.
     */
    public void removeFirstGoods() {
        boolean checkAllNum = true;
        if (getStateValue().getGoodsList().get(0).getSnType() == 1) {
            Iterator<PurchaseBatchDetail> it = getStateValue().getGoodsList().get(0).getBatchList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PurchaseBatchDetail batch = it.next();
                if (batch.getSnCodeList().size() > 0) {
                    checkAllNum = false;
                    break;
                }
            }
        }
        if (!checkAllNum) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822022));
            return;
        }
        // Counts the rows that share row 0's spec; a count of 1 means row 0 is the last one.
        if (StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> {
            return isSameSpecAsFirst(goods);
        }).count() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820641));
            return;
        }
        getStateValue().getGoodsList().remove(0);
        getStateValue().refreshAllList();
    }

    /**
     * Returns true when a batch of row 0 has its position field focused and a lookup was started,
     * so onScanBarcode stops there. It returns false otherwise, including when there are no rows
     * or no batches. The answer arrives later: the first focused batch gets the position number
     * and id, and focus moves to its count field so the next scan counts goods.
     */
    private boolean applyPositionByCode(String keyword) {
        List<PurchaseGoodDetail> goodsList = getStateValue().getGoodsList();
        if (goodsList != null && goodsList.size() > 0) {
            boolean isPosition = false;
            PurchaseBatchDetail batchPos = null;
            List<PurchaseBatchDetail> batchList = goodsList.get(0).getBatchList();
            if (batchList != null && batchList.size() > 0) {
                int i = 0;
                while (true) {
                    if (i < batchList.size()) {
                        if (!batchList.get(i).getPositionController().hasFocus()) {
                            i++;
                        } else {
                            batchPos = batchList.get(i);
                            isPosition = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (isPosition && batchPos != null) {
                LoadingDialog.setLoading(true);
                final PurchaseBatchDetail finalBatchPos = batchPos;
                // The loading flag is cleared inside the success callback.
                this.erpService.getBase().getPositionByNo(this.warehouseId, keyword).done(positionInfo -> {
                    LoadingDialog.setLoading(false);
                    finalBatchPos.setPositionNo(positionInfo.getPositionNo());
                    finalBatchPos.setPositionId(positionInfo.getRecId());
                    finalBatchPos.getPositionController().setText(positionInfo.getPositionNo());
                    finalBatchPos.getStockinNumController().requestFocus();
                });
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Asks the stock service for goods matching the barcode in this warehouse;
     * handleBarcodeSearchResult clears the loading flag.
     */
    private void searchGoodsByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        this.erpService.getStock().searchSmartGoods(this.warehouseId, barcode).done(goodsInfoList -> {
            handleBarcodeSearchResult(barcode, goodsInfoList);
        });
    }

    /**
     * Queries specs by spec number with defect false and sort_pattern 0, after DCDBHelper records
     * an operation code. onSearchResultByCode feeds a single result back into onScanBarcode by its
     * barcode.
     */
    private void searchGoodsBySpecNo(String specNo) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(this.mFragment.getContext(), this.mApp).addOp("665");
        Map<String, Object> params = new HashMap<>();
        params.put("spec_no", specNo);
        params.put("defect", false);
        params.put("sort_pattern", 0);
        this.erpService.getGoods().querySpecsForPda(params).done(goodsInfoList -> {
            onSearchResultByCode(goodsInfoList);
        });
    }

    /**
     * Applies a scanned pack code. A pack code already used for the spec is rejected first. If the
     * spec is row 0, the pack is applied directly; otherwise the spec's row is moved to the front
     * and the pack applied, and a spec with no row only shows a toast.
     */
    private void handleScannedSpec(SmartGoodsInfo searchGoods, String code) {
        if (!checkPackNoNotDuplicate(searchGoods.getSpecId(), code)) {
            return;
        }
        final PurchaseGoodDetail firstGoods = getStateValue().getGoodsList().get(0);
        // Row 0 is used as it is, without being moved or copied.
        if (searchGoods.getSpecId() == firstGoods.getSpecId()) {
            applyPackScanResult(searchGoods, firstGoods, code);
            return;
        }
        PurchaseGoodDetail purchaseGoods = StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> {
            return searchGoods.getSpecId() == goods.getSpecId();
        }).findAny().orElse(null);
        if (purchaseGoods == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821018));
            return;
        }
        int index = getStateValue().getGoodsList().indexOf(purchaseGoods);
        moveGoodsToFront(index);
        applyPackScanResult(searchGoods, purchaseGoods, code);
    }

    /**
     * A pack with batch id 0 and expire date "0000-00-00" carries no batch, so it goes through
     * addGoodsQuantity with the code as pack number. Otherwise the pack goes to the batch with the
     * same batch id and expire date, which is created from the pack's batch data when missing.
     * That batch then holds the code in packNo and the pack's contain number in num, in pack mode,
     * after any earlier pending pack is flushed. Focus ends on its count field.
     */
    private void applyPackScanResult(SmartGoodsInfo searchGoods, PurchaseGoodDetail purchaseGoods, String code) {
        PurchaseBatchDetail existBatch;
        if (searchGoods.getPackBatchId() == 0 && "0000-00-00".equals(searchGoods.getPackExpireDate())) {
            PurchaseBatchDetail batchDetailFocus = StreamSupport.stream(purchaseGoods.getBatchList()).filter(batchDetail -> {
                return batchDetail.getBoxNumController().hasFocus() || batchDetail.getStockinNumController().hasFocus();
            }).findFirst().orElse(purchaseGoods.getBatchList().get(0));
            if (batchDetailFocus != null && StringUtils.isNotEmpty(batchDetailFocus.getPackNo())) {
                flushPackToBatch(batchDetailFocus);
            }
            addGoodsQuantity(purchaseGoods, searchGoods.getContainNum(), code);
            return;
        }
        PurchaseBatchDetail matchingBatch = StreamSupport.stream(purchaseGoods.getBatchList()).filter(batch -> {
            return searchGoods.getPackBatchId() == batch.getBatchId() && searchGoods.getPackExpireDate().equals(batch.getExpireDate());
        }).findAny().orElse(null);
        // The new batch takes batch number, expire date and validity from the pack, serial type
        // from the row, and an empty serial list; the position is left unset.
        if (matchingBatch == null) {
            existBatch = new PurchaseBatchDetail();
            existBatch.setBatchId(searchGoods.getPackBatchId());
            existBatch.setBatchNo(searchGoods.getPackBatchNo());
            existBatch.setExpireDate(searchGoods.getPackExpireDate());
            existBatch.setSnType(purchaseGoods.getSnType());
            existBatch.setValidityDays(searchGoods.getValidityDays());
            existBatch.setValidityType(searchGoods.getValidityType());
            existBatch.setSnCodeList(new ArrayList<>());
            purchaseGoods.getBatchList().add(existBatch);
            getStateValue().refreshAllList();
            // The added batch needs its own listeners, so every batch of this row is bound again.
            for (int i = 0; i < purchaseGoods.getBatchList().size(); i++) {
                final PurchaseBatchDetail batchState = purchaseGoods.getBatchList().get(i);
                batchState.getStockinNumController().setTextListener(value -> {
                    if (batchState.getSnType() == 1) {
                        batchState.getStockinNumController().setText(String.valueOf(batchState.getSnCodeList().size()));
                        batchState.setCheckNum(batchState.getSnCodeList().size());
                        batchState.getStockinNumController().updateSelection();
                        return;
                    }
                    if (value.length() > 1 && value.startsWith("0")) {
                        batchState.getStockinNumController().setText(value.substring(1));
                        batchState.getStockinNumController().updateSelection();
                        return;
                    }
                    batchState.setCheckNum(NumberUtils2.parseInt(value));
                    checkExpectNum(0, false);
                    batchState.getStockinNumController().updateSelection();
                });
                batchState.getBoxNumController().setTextListener(value -> {
                    if (value.length() > 1 && value.startsWith("0")) {
                        batchState.getBoxNumController().setText(value.substring(1));
                        batchState.getBoxNumController().updateSelection();
                    } else {
                        batchState.setNum(NumberUtils2.parseInt(value));
                        checkExpectNum(0, true);
                        batchState.getBoxNumController().updateSelection();
                    }
                });
            }
        } else {
            existBatch = matchingBatch;
        }
        // checkExpectNum returns true on every path, so this block always runs; with a non-zero
        // quantity it only shows a toast.
        if (checkExpectNum(searchGoods.getContainNum(), false)) {
            if (StringUtils.isNotEmpty(existBatch.getPackNo())) {
                flushPackToBatch(existBatch);
            }
            // Replaces num with the pack's quantity rather than adding to it; the flush above has
            // already moved any earlier amount into checkNum.
            existBatch.setChange(true);
            existBatch.setPackNo(code);
            existBatch.setNum(searchGoods.getContainNum());
            getStateValue().refreshController.refreshItem2(0);
        }
        existBatch.getStockinNumController().requestFocus();
    }

    /**
     * Folds a pending pack into the counted amount and records it under its code. It does nothing
     * when num is zero or packNo is empty, so a second call is harmless.
     */
    private void flushPackToBatch(PurchaseBatchDetail batchDetail) {
        if (batchDetail.getNum() != 0 && StringUtils.isNotEmpty(batchDetail.getPackNo())) {
            batchDetail.getPackNumMap().put(batchDetail.getPackNo(), Integer.valueOf(batchDetail.getNum()));
            batchDetail.setCheckNum(batchDetail.getCheckNum() + batchDetail.getNum());
            batchDetail.setPackNo(null);
            batchDetail.setNum(0);
        }
    }

    /**
     * Returns false, with a toast, when the pack code is already recorded in any batch's
     * packNumMap or pending in any batch's packNo, across all rows of the given spec. It returns
     * true otherwise, including when the spec has no rows or no batches.
     */
    private boolean checkPackNoNotDuplicate(int specId, String packNo) {
        for (PurchaseGoodDetail specGoods : getStateValue().getGoodsList()) {
            if (specGoods.getSpecId() == specId && specGoods.getBatchList() != null && specGoods.getBatchList().size() > 0) {
                for (int i = 0; i < specGoods.getBatchList().size(); i++) {
                    if (specGoods.getBatchList().get(i).getPackNumMap().containsKey(packNo)) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
                        return false;
                    }
                    if (specGoods.getBatchList().get(i).getPackNo() != null && specGoods.getBatchList().get(i).getPackNo().equals(packNo)) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Chooses how a scan of a known row counts, by its scan type: 0 and 4 add the contain number
     * as loose goods. Type 1 treats the code as a pack number after the duplicate check and a
     * flush. Any other type only shows a toast.
     */
    private void handleScanByType(PurchaseGoodDetail purchaseGoods, String code) {
        byte scanType = purchaseGoods.getScanType();
        if (scanType == 0 || scanType == 4) {
            addGoodsQuantity(purchaseGoods, purchaseGoods.getContainNum(), "");
        } else if (scanType == 1) {
            if (!checkPackNoNotDuplicate(purchaseGoods.getSpecId(), code)) {
                return;
            }
            PurchaseBatchDetail purchaseBatchDetail = StreamSupport.stream(purchaseGoods.getBatchList()).filter(detail -> {
                return detail.getStockinNumController().hasFocus() || detail.getBoxNumController().hasFocus();
            }).findFirst().orElse(purchaseGoods.getBatchList().get(0));
            if (purchaseBatchDetail != null && StringUtils.isNotEmpty(purchaseBatchDetail.getPackNo())) {
                flushPackToBatch(purchaseBatchDetail);
            }
            addGoodsQuantity(purchaseGoods, purchaseGoods.getContainNum(), code);
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821881));
        }
    }

    /**
     * Compares by spec id only, so several rows of the same goods all match.
     */
    private boolean isSameSpecAsFirst(PurchaseGoodDetail item) {
        return item.getSpecId() == getStateValue().getGoodsList().get(0).getSpecId();
    }

    /**
     * Reads the box id and the zone (pack_box_zone_id, falling back to print_barcode_zone), both
     * defaulting to 0, then fetches pack info for the spec and opens the print page with it.
     */
    private void loadPackBoxInfo(int selectedId) {
        int packBoxId = this.mApp.getInt("pack_box_box_id", 0);
        int shelveZoneId = this.mApp.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        LoadingDialog.setLoading(true);
        this.erpService.getShelve().getGoodsPackInfo(selectedId, this.warehouseId, shelveZoneId, packBoxId).done(packInfo -> {
            LoadingDialog.setLoading(false);
            openPackBoxPrint(packInfo);
        });
    }

    /**
     * The print page gets the warehouse, the pack info, whether to print over Bluetooth (from the
     * state's print type), and a flag that marks the stock-in-and-pack flow.
     */
    private void openPackBoxPrint(GoodsPackInfo packInfo) {
        Bundle bundle = new Bundle();
        bundle.putShort("warehouseId", this.warehouseId);
        bundle.putSerializable("goodsInfo", packInfo);
        bundle.putBoolean("useBluetoothPrinter", getStateValue().getPrintType().equals(StockInSelectOrderViewModel.PrintType.PrintByBluetooth));
        bundle.putBoolean("stockinAndPack", true);
        RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_PACK_BOX_PRINT, bundle);
    }

    /**
     * Handles goods returned for a barcode after dropping entries whose type is 2. An empty result
     * ends silently once loading is cleared. A single non-serial result with scan type 1 is
     * treated as a pack code. A result with row 0's spec counts on row 0. Other results are
     * matched against the rows: none gives a toast, one is counted by scan type or serial check,
     * and several open the picker.
     */
    private void handleBarcodeSearchResult(String barcode, List<SmartGoodsInfo> goodsInfoList) {
        List<SmartGoodsInfo> list = (List) StreamSupport.stream(goodsInfoList).filter(info -> {
            return info.getType() != 2;
        }).collect(Collectors.toList());
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() == 1 && list.get(0).getSnType() != 1 && list.get(0).getScanType() == 1) {
            handleScannedSpec(list.get(0), barcode);
            return;
        }
        SmartGoodsInfo searchGoods = StreamSupport.stream(list).filter(goods -> {
            return matchesFirstGoodsSpec(goods);
        }).findAny().orElse(null);
        if (searchGoods != null) {
            PurchaseGoodDetail purchaseGoods = getStateValue().getGoodsList().get(0);
            PurchaseBatchDetail batchFocus = StreamSupport.stream(purchaseGoods.getBatchList()).filter(detail -> {
                return detail.getBoxNumController().hasFocus() || detail.getStockinNumController().hasFocus();
            }).findFirst().orElse(purchaseGoods.getBatchList().get(0));
            if (batchFocus != null && StringUtils.isNotEmpty(batchFocus.getPackNo())) {
                flushPackToBatch(batchFocus);
            }
            // When row 0 is serial-numbered and the result has interceptSpecNo set, the state
            // checks the code as a serial number on the focused batch instead of counting.
            if (purchaseGoods.getSnType() == 1 && searchGoods.isInterceptSpecNo()) {
                getStateValue().checkSnCode(barcode, batchFocus);
                return;
            } else {
                // Otherwise row 0 takes the result's serial type before counting, so later scans
                // follow it.
                purchaseGoods.setSnType(searchGoods.getSnType());
                addGoodsQuantity(purchaseGoods, searchGoods.getContainNum(), "");
                return;
            }
        }
        // filterByExistingGoods may shorten the filtered list in place.
        List<SmartGoodsInfo> goodsList = filterByExistingGoods(list);
        if (goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821018));
            return;
        }
        // Rows already present are updated in place with the result's scan type, intercept flag
        // and contain number. Specs with no row become new PurchaseGoodDetail objects that are not
        // in the list, which happens only when filterByExistingGoods passed the list unfiltered.
        List<PurchaseGoodDetail> purchaseGoodsList = new ArrayList<>();
        for (SmartGoodsInfo info : goodsList) {
            List<PurchaseGoodDetail> existGoods = StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> {
                return info.getSpecId() == goods.getSpecId();
            }).collect(Collectors.toList());
            if (existGoods.size() > 0) {
                // Every existing row of a spec is added, so one result whose spec has two rows
                // reaches the picker with two entries.
                StreamSupport.stream(existGoods).forEach(goods -> {
                    goods.setScanType(info.getScanType());
                    goods.setInterceptSpecNo(info.isInterceptSpecNo());
                    goods.setContainNum(info.getContainNum());
                    purchaseGoodsList.add(goods);
                });
            } else {
                PurchaseGoodDetail newGoods = new PurchaseGoodDetail();
                ObjectConverter.copyProperties(info, newGoods);
                newGoods.setRemark("");
                purchaseGoodsList.add(newGoods);
            }
        }
        switch (purchaseGoodsList.size()) {
            case 0:
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
                return;
            case 1:
                // A serial row with the intercept flag is brought to the front and the code is
                // checked as a serial number on batch 0 of the selected row object.
                if (purchaseGoodsList.get(0).getSnType() == 1 && purchaseGoodsList.get(0).isInterceptSpecNo()) {
                    moveGoodsToFront(getStateValue().getGoodsList().indexOf(purchaseGoodsList.get(0)));
                    getStateValue().checkSnCode(barcode, purchaseGoodsList.get(0).getBatchList().get(0));
                    return;
                } else {
                    handleScanByType(purchaseGoodsList.get(0), barcode);
                    return;
                }
            default:
                showSelectShelveDialog(purchaseGoodsList);
                return;
        }
    }

    private boolean matchesFirstGoodsSpec(SmartGoodsInfo goods) {
        return getStateValue().getGoodsList().get(0).getSpecId() == goods.getSpecId();
    }

    /**
     * An empty result shows a toast. A single goods item is rescanned by its barcode, and several
     * open the multi-goods picker, whose choice is rescanned the same way.
     */
    private void onSearchResultByCode(List<GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }
        if (goodsInfoList.size() == 1) {
            onScanBarcode(goodsInfoList.get(0).getBarcode());
        } else {
            showMultipleGoodsSelect(goodsInfoList);
        }
    }

    // keeps only the specs that are already in the goods list
    private List<SmartGoodsInfo> filterByExistingGoods(List<SmartGoodsInfo> goodsInfoList) {
        // When allowMultiGoods is false and the state is not a pre-order, all results pass.
        // Otherwise entries whose spec has no row are removed from the given list in place;
        // walking from the end keeps the indices of unvisited entries valid. Example: specs [7, 9,
        // 11] with rows for 7 and 11 leave [7, 11].
        if (!this.allowMultiGoods && !getStateValue().isPreOrder()) {
            return goodsInfoList;
        }
        for (int i = goodsInfoList.size() - 1; i >= 0; i--) {
            final int specId = goodsInfoList.get(i).getSpecId();
            if (StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> {
                return goods.getSpecId() == specId;
            }).count() == 0) {
                goodsInfoList.remove(i);
            }
        }
        return goodsInfoList;
    }

    private void onShelveSelected(List<PurchaseGoodDetail> purchaseGoodsList, int which) {
        selectGoodsAndAdd(purchaseGoodsList, which);
    }

    private void onGoodsSelected(Bundle bundle) {
        onScanBarcode(((GoodsInfo) bundle.getSerializable("goods")).getBarcode());
    }

    /**
     * Shows the picker with the goods_info display mask, which defaults to 18.
     */
    private void showMultipleGoodsSelect(List<GoodsInfo> goodsInfoList) {
        int goodsShowMask = this.mApp.getInt("goods_info", 18);
        new MultipleGoodsSelectDialog().show(goodsInfoList, goodsShowMask).done(bundle -> {
            onGoodsSelected(bundle);
        });
    }

    /**
     * The picked index goes to selectGoodsAndAdd with the same list.
     */
    private void showSelectShelveDialog(List<PurchaseGoodDetail> purchaseGoodsList) {
        new SelectStockInShelveDialog().showDialog(purchaseGoodsList, which -> {
            onShelveSelected(purchaseGoodsList, which);
        });
    }

    /**
     * Adds containNum to a row after moving it to index 0; the moved copy then stands in for
     * goods. Null does nothing, and serial goods open the serial dialog for batch 0 instead. On
     * the focused batch, or the first one, a non-empty packNo switches to pack mode and sets num
     * to containNum, replacing the old value. With no packNo, a batch in pack mode adds to num and
     * any other adds to checkNum. Example: checkNum 4, containNum 6, count mode gives 10.
     */
    public void addGoodsQuantity(PurchaseGoodDetail goods, int containNum, String packNo) {
        if (goods == null) {
            return;
        }
        List<PurchaseGoodDetail> goodsList = getStateValue().getGoodsList();
        // With multiple goods not allowed, a row not yet present is appended so it can be moved to
        // the front below.
        if (!this.allowMultiGoods && goodsList.indexOf(goods) < 0) {
            goodsList.add(goods);
        }
        if (goodsList.indexOf(goods) >= 0) {
            moveGoodsToFront(goodsList.indexOf(goods));
            goods = goodsList.get(0);
        }
        if (goods.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            onSerialNoClick(0);
            return;
        }
        List<PurchaseBatchDetail> list = goods.getBatchList();
        PurchaseBatchDetail detail = StreamSupport.stream(list).filter(batch -> {
            return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
        }).findFirst().orElse(list.get(0));
        if (checkExpectNum(containNum, false)) {
            if (StringUtils.isNotEmpty(packNo)) {
                detail.setChange(true);
                detail.setPackNo(packNo);
                detail.setNum(containNum);
            }
            if (detail != null) {
                if (detail.isChange()) {
                    if (StringUtils.isEmpty(packNo)) {
                        detail.setNum(detail.getNum() + containNum);
                    }
                } else {
                    detail.setCheckNum(detail.getCheckNum() + containNum);
                }
            } else {
                list.get(0).setCheckNum(list.get(0).getCheckNum() + containNum);
            }
            // Sets the same state object back on the state holder, so the change is republished.
            getState().setValue(getStateValue());
        }
    }

    /**
     * Menu ids: 1 opens goods display settings for a result, 2 submits, 3 asks for a barcode typed
     * by hand, and 4 asks for a spec number. The method returns true for every id, unknown ones
     * included.
     */
    public boolean onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1:
                GoodsShowSettingActivity_.intent(this.mFragment).showImage(true).showPropInfo(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                confirmAndSubmit();
                break;
            case 3:
                showEditDialog(0);
                break;
            case 4:
                showEditDialog(2);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Prints pack labels for row 0 unless the print type is NonePrint; serial goods only get a
     * toast.
     */
    public void printBarcodes() {
        if (getStateValue().getPrintType() == StockInSelectOrderViewModel.PrintType.NonePrint) {
            return;
        }
        StockinGoodsDetail item = getStateValue().getGoodsList().get(0);
        if (item.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
        } else {
            loadPackBoxInfo(item.getSpecId());
        }
    }

    /**
     * Edits row 0's remark; nothing opens without an activity. The positive button's listener is
     * set after show(), so a click runs the length check without the dialog closing by itself. The
     * neutral button has no listener and simply closes the dialog.
     */
    public void showRemarkDialog() {
        final PurchaseGoodDetail goodsDetail = getStateValue().getGoodsList().get(0);
        if (this.activity == null) {
            return;
        }
        final EditText editText = new EditText(this.activity);
        editText.setText(goodsDetail.getRemark());
        editText.setSelection(!TextUtils.isEmpty(goodsDetail.getRemark()) ? goodsDetail.getRemark().length() : 0);
        editText.setPadding(10, 10, 10, 10);
        this.remarkDialog = new AlertDialog.Builder(this.activity).setTitle(ResourceUtils.getString2(2131822168)).setView(editText).setPositiveButton(ResourceUtils.getString2(2131820878), null).setNeutralButton(ResourceUtils.getString2(2131820750), null).create();
        this.remarkDialog.show();
        this.remarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Text longer than 255 characters is refused with a toast and the dialog stays open.
            if (editText.getText().toString().length() > 255) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822253));
                return;
            }
            getStateValue().getGoodsList().get(0).setRemark(editText.getText().toString());
            getStateValue().refreshController.refreshItem2(0);
            this.remarkDialog.dismiss();
        });
    }

    /**
     * Opens the serial-number dialog for batch batchPos of row 0. It passes an order built from
     * the purchase id, source type 10 and the warehouse, along with the serial codes taken across
     * the whole screen and those of this batch.
     */
    public void onSerialNoClick(int batchPos) {
        final PurchaseGoodDetail item = getStateValue().getGoodsList().get(0);
        final PurchaseBatchDetail batch = item.getBatchList().get(batchPos);
        StockinOrder order = new StockinOrder();
        order.setSrcOrderId(getStateValue().getStockinOrder().getPurchaseId());
        order.setSrcOrderType(10);
        order.setWarehouseId(this.warehouseId);
        new SnCodeDialog().show(item, order, getStateValue().getAllSnList(), batch.getSnCodeList()).done(bundle -> {
            onSnCodeResult(batch, bundle);
        });
    }

    /**
     * A null bundle means the dialog returned nothing, and everything stays unchanged. Both lists
     * come back as JSON arrays of strings: the screen-wide list replaces the state's and the batch
     * list replaces the batch's, while an empty string clears the existing list. The batch count
     * becomes its code count, so 3 codes give checkNum 3 and field text "3".
     */
    private void onSnCodeResult(PurchaseBatchDetail batch, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String items = bundle.getString("all_sn_list", "");
        String batchItems = bundle.getString("goods_sn_list", "");
        if (StringUtils.isNotEmpty(items)) {
            getStateValue().setAllSnList(JSON.parseArray(items, String.class));
        } else {
            getStateValue().getAllSnList().clear();
        }
        if (StringUtils.isNotEmpty(batchItems)) {
            batch.setSnCodeList(JSON.parseArray(batchItems, String.class));
        } else {
            batch.getSnCodeList().clear();
        }
        batch.setCheckNum(batch.getSnCodeList().size());
        batch.getStockinNumController().setText(String.valueOf(batch.getCheckNum()));
        batch.getStockinNumController().updateSelection();
    }

    /**
     * Each listed row except the chosen one is moved to the front in list order. addGoodsQuantity
     * then moves the chosen row to the front last, so it ends at index 0 with the others right
     * behind it.
     */
    public void selectGoodsAndAdd(List<PurchaseGoodDetail> purchaseGoodsList, int which) {
        for (int i = 0; i < purchaseGoodsList.size(); i++) {
            if (i != which) {
                moveGoodsToFront(getStateValue().getGoodsList().indexOf(purchaseGoodsList.get(i)));
            }
        }
        addGoodsQuantity(purchaseGoodsList.get(which), purchaseGoodsList.get(which).getContainNum(), "");
    }

    /**
     * Turns a picked date such as Y年M月D日 into Y-M-D: the character class replaces 年, 月 and '|'
     * with a dash, and 日 is dropped. The expire date is then derived from the produce date through
     * DateShiftUtil.shiftDate with the batch's validity days and type. The last flag is true here
     * and false in setExpireDateFromInput.
     */
    private void setProduceDateFromInput(StockDetail batchDetail, String input) {
        String inputText = input.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int validity = batchDetail.getValidityDays();
        batchDetail.setProduceDate(inputText);
        batchDetail.setExpireDate(DateShiftUtil.shiftDate(inputText, validity, batchDetail.getValidityType(), true));
        getStateValue().refreshAllList();
    }

    /**
     * Mirror of setProduceDateFromInput: stores the expire date and derives the produce date from
     * it, then redraws the list.
     */
    private void setExpireDateFromInput(StockDetail batchDetail, String input) {
        String inputText = input.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int validity = batchDetail.getValidityDays();
        batchDetail.setExpireDate(inputText);
        batchDetail.setProduceDate(DateShiftUtil.shiftDate(inputText, validity, batchDetail.getValidityType(), false));
        getStateValue().refreshAllList();
    }

    /**
     * Copies the position number and id from the given batch to the first batch of row 0 whose
     * position, count or box field has focus, then focuses that batch's count field. With nothing
     * focused, nothing changes.
     */
    public void onScanIconClick(StockDetail batchDetail) {
        List<PurchaseGoodDetail> goodsList = getStateValue().getGoodsList();
        final PurchaseGoodDetail firstItem = goodsList.get(0);
        List<PurchaseBatchDetail> list = firstItem.getBatchList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final PurchaseBatchDetail batch = list.get(i);
                if (batch.getPositionController().hasFocus() || batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus()) {
                    batch.setPositionNo(batchDetail.getPositionNo());
                    batch.setPositionId(batchDetail.getPositionId());
                    batch.getPositionController().setText(batchDetail.getPositionNo());
                    batch.getStockinNumController().requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Opens the date picker on the expire date of batch id of row 0; the picked value goes through
     * setExpireDateFromInput.
     */
    public void onExpireDateClick(int id) {
        final StockDetail batchDetail = getStateValue().getGoodsList().get(0).getBatchList().get(id);
        showDatePicker(batchDetail.getExpireDate(), input -> {
            setExpireDateFromInput(batchDetail, input);
        });
    }

    /**
     * Appends a new batch to row 0, always at the end of the list rather than after index. It
     * takes validity days and type from the batch at index and the serial type from the row, and
     * starts with an empty serial list; every batch of the row is then bound to listeners again.
     */
    public void addBatch(int index) {
        PurchaseGoodDetail specGoods = getStateValue().getGoodsList().get(0);
        PurchaseBatchDetail batchSpec = specGoods.getBatchList().get(index);
        PurchaseBatchDetail batch = new PurchaseBatchDetail();
        batch.setValidityDays(batchSpec.getValidityDays());
        batch.setValidityType(batchSpec.getValidityType());
        batch.setSnType(specGoods.getSnType());
        batch.setSnCodeList(new ArrayList<>());
        specGoods.getBatchList().add(batch);
        for (int i = 0; i < specGoods.getBatchList().size(); i++) {
            final PurchaseBatchDetail batchState = specGoods.getBatchList().get(i);
            batchState.getStockinNumController().setTextListener(value -> {
                if (batchState.getSnType() == 1) {
                    batchState.getStockinNumController().setText(String.valueOf(batchState.getSnCodeList().size()));
                    batchState.setCheckNum(batchState.getSnCodeList().size());
                    batchState.getStockinNumController().updateSelection();
                    return;
                }
                if (value.length() > 1 && value.startsWith("0")) {
                    batchState.getStockinNumController().setText(value.substring(1));
                    batchState.getStockinNumController().updateSelection();
                    return;
                }
                batchState.setCheckNum(NumberUtils2.parseInt(value));
                checkExpectNum(0, false);
                batchState.getStockinNumController().updateSelection();
            });
            batchState.getBoxNumController().setTextListener(value -> {
                if (value.length() > 1 && value.startsWith("0")) {
                    batchState.getBoxNumController().setText(value.substring(1));
                    batchState.getBoxNumController().updateSelection();
                } else {
                    batchState.setNum(NumberUtils2.parseInt(value));
                    checkExpectNum(0, true);
                    batchState.getBoxNumController().updateSelection();
                }
            });
        }
        getStateValue().refreshAllList();
    }

    /**
     * Passes through the state's flag.
     */
    public boolean isMastScanPosition() {
        return getStateValue().isMastScanPosition();
    }

    /**
     * Delegates to addBatch with the same index.
     */
    public void onStockinClick(Integer index) {
        addBatch(index);
    }

    /**
     * Delegates to removeBatch with the same index.
     */
    public void onCheckClick(Integer index) {
        removeBatch(index);
    }

    /**
     * Moves focus to the position field of batch index of row 0, so the next scan is read as a
     * position by applyPositionByCode.
     */
    public void onScanClick(Integer index) {
        getStateValue().getGoodsList().get(0).getBatchList().get(index).getPositionController().requestFocus();
    }

    /**
     * Removes batch index from row 0 unless it already holds serial codes. Index must be a valid
     * batch index, since the serial check reads that batch first.
     */
    public void removeBatch(int index) {
        PurchaseGoodDetail specGoods = getStateValue().getGoodsList().get(0);
        if (specGoods.getBatchList().get(index).getSnCodeList().size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822022));
            return;
        }
        if (specGoods.getBatchList().size() > index) {
            specGoods.getBatchList().remove(index);
        }
        getStateValue().refreshAllList();
    }

    /**
     * Clears the position id and number of batch index of row 0 when that index exists; the list
     * is not redrawn here.
     */
    public void onPositionClear(int index) {
        PurchaseGoodDetail specGoods = getStateValue().getGoodsList().get(0);
        if (specGoods != null && specGoods.getBatchList() != null && specGoods.getBatchList().size() > 0 && index < specGoods.getBatchList().size()) {
            StockDetail batchDetail = specGoods.getBatchList().get(index);
            batchDetail.setPositionId(0);
            batchDetail.setPositionNo("");
        }
    }

    /**
     * Opens the picker on the batch's produce date; the result goes through
     * setProduceDateFromInput.
     */
    public void onProduceDateClick(int id) {
        final StockDetail batchDetail = getStateValue().getGoodsList().get(0).getBatchList().get(id);
        showDatePicker(batchDetail.getProduceDate(), input -> {
            setProduceDateFromInput(batchDetail, input);
        });
    }

    /**
     * The listener is attached after show3(), and only when one is given.
     */
    private void showDatePicker(String date, DateChooserDialog.DateSelectListener listener) {
        DateChooserDialog dateChooserDialog = new DateChooserDialog(this.mFragment.getContext(), date);
        dateChooserDialog.show3();
        if (listener != null) {
            dateChooserDialog.setDateListener(listener);
        }
    }

    /**
     * Shows counted plus pending: checkNum 17 and num 6 give "23".
     */
    public String getBatchDetailTotalNum(StockDetail sbd) {
        return String.valueOf(sbd.getCheckNum() + sbd.getNum());
    }

    /**
     * True only when row 0 exists and has two or more batches; a null or empty list of goods or
     * batches gives false.
     */
    public boolean hasMultipleBatches() {
        return (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().size() <= 0 || getStateValue().getGoodsList().get(0).getBatchList() == null || getStateValue().getGoodsList().get(0).getBatchList().size() <= 1) ? false : true;
    }

    /**
     * A capacity of 0 is formatted with the position and stock only. Otherwise the free room, max
     * minus stock floored at 0, is added: max 50 with stock 20 gives 30, and stock 62 gives 0.
     * getMaxCapacity must be non-null, because it is unboxed.
     */
    public String getPositionString(StockDetail stockDetail) {
        int max = stockDetail.getMaxCapacity().intValue();
        if (max == 0) {
            return String.format(ResourceUtils.getString2(2131822231), stockDetail.getPositionNo(), Integer.valueOf(stockDetail.getStockNum()));
        }
        return String.format(ResourceUtils.getString2(2131822224), stockDetail.getPositionNo(), Integer.valueOf(stockDetail.getStockNum()), Integer.valueOf(Math.max(max - stockDetail.getStockNum(), 0)));
    }

    /**
     * Type 0 asks for a barcode and passes it to onScanBarcode; type 2 asks for a spec number and
     * passes it to searchGoodsBySpecNo. Any other type keeps the default texts, which are the type
     * 0 ones, and its result is ignored. Nothing opens without an activity, and empty or cancelled
     * input does nothing.
     */
    private void showEditDialog(int type) {
        if (this.mFragment.getActivity() == null) {
            return;
        }
        String title = ResourceUtils.getString2(2131821845);
        String hint = ResourceUtils.getString2(2131821850);
        switch (type) {
            case 0:
                title = ResourceUtils.getString2(2131821845);
                hint = ResourceUtils.getString2(2131821850);
                break;
            case 2:
                title = ResourceUtils.getString2(2131822161);
                hint = ResourceUtils.getString2(2131821067);
                break;
        }
        new EditDialog().show(false, title, hint, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(result -> {
            if (result.getBoolean("ensure")) {
                String token = result.getString("text");
                if (!TextUtils.isEmpty(token)) {
                    switch (type) {
                        case 0:
                            onScanBarcode(token);
                            return;
                        case 1:
                        default:
                            return;
                        case 2:
                            searchGoodsBySpecNo(token);
                            return;
                    }
                }
            }
        });
    }

    /**
     * Opens the settings dialog; its callbacks open the remark dialog, remove row 0, and insert a
     * copy of row 0.
     */
    public void showShelveSettings() {
        StockInShelveSettingViewModel.OnSettingOptionListener listener = new StockInShelveSettingViewModel.OnSettingOptionListener() {
            @Override
            public void onAddShelf() {
                PurchaseStockinMoreBatchShelveViewModel.this.showRemarkDialog();
            }

            @Override
            public void onDeleteShelf() {
                PurchaseStockinMoreBatchShelveViewModel.this.removeFirstGoods();
            }

            @Override
            public void onEditShelf() {
                PurchaseStockinMoreBatchShelveViewModel.this.addCopyGoodsRow();
            }
        };
        new StockInShelveSettingDialog().showSettingDialogWithAdd(listener, false);
    }

    /**
     * Inserts at index 0 a copy of row 0 with stockin num, num and position cleared and an empty
     * remark, so the same goods can be shelved in another place. The copy's batches are bound to
     * listeners after the list is redrawn.
     */
    public void addCopyGoodsRow() {
        PurchaseStockinMoreBatchShelveState state = getStateValue();
        PurchaseGoodDetail copy = new PurchaseGoodDetail();
        ObjectConverter.copyProperties(state.getGoodsList().get(0), copy);
        copy.setStockinNum(0);
        copy.setPositionNo("");
        copy.setPositionId(0);
        copy.setNum(0);
        copy.setRemark("");
        state.getGoodsList().add(0, copy);
        state.refreshAllList();
        for (int i = 0; i < copy.getBatchList().size(); i++) {
            final PurchaseBatchDetail batchState = copy.getBatchList().get(i);
            batchState.getStockinNumController().setTextListener(value -> {
                if (batchState.getSnType() == 1) {
                    batchState.getStockinNumController().setText(String.valueOf(batchState.getSnCodeList().size()));
                    batchState.setCheckNum(batchState.getSnCodeList().size());
                    batchState.getStockinNumController().updateSelection();
                    return;
                }
                if (value.length() > 1 && value.startsWith("0")) {
                    batchState.getStockinNumController().setText(value.substring(1));
                    batchState.getStockinNumController().updateSelection();
                    return;
                }
                batchState.setCheckNum(NumberUtils2.parseInt(value));
                checkExpectNum(0, false);
                batchState.getStockinNumController().updateSelection();
            });
            batchState.getBoxNumController().setTextListener(value -> {
                if (value.length() > 1 && value.startsWith("0")) {
                    batchState.getBoxNumController().setText(value.substring(1));
                    batchState.getBoxNumController().updateSelection();
                } else {
                    batchState.setNum(NumberUtils2.parseInt(value));
                    checkExpectNum(0, true);
                    batchState.getBoxNumController().updateSelection();
                }
            });
        }
    }

    /**
     * Tapping row 0 prints labels; tapping another row shows a toast and brings that row to the
     * front.
     */
    public void printOrSelectGoods(int pos) {
        if (pos == 0) {
            printBarcodes();
            return;
        }
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822176));
        moveGoodsToFront(pos);
    }

    /**
     * Only option 0 is handled, by opening the settings dialog; other options return false so the
     * caller can handle them.
     */
    public boolean onIndexSelected(int option) {
        if (option != 0) {
            return false;
        }
        showShelveSettings();
        return true;
    }

    /**
     * Allows one dialog at a time and returns null while one is open. The handler gets a fresh
     * builder and returns the dialog to track. The promise resolves with that dialog when it is
     * dismissed, and the field is cleared so another dialog can open.
     */
    protected Promise<AlertDialog, Object, Double> showDialogAsync(SortToggleRefresh<AlertDialog.Builder, AlertDialog> handler) {
        if (this.dialog != null) {
            return null;
        }
        this.dialog = handler.apply(new AlertDialog.Builder(this.activity));
        final Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        this.dialog.setOnDismissListener(dialog -> {
            onDialogDismissed(deferred, dialog);
        });
        return deferred.promise();
    }

    /**
     * Resolves with the field's dialog before clearing it, so the promise never receives null.
     */
    private void onDialogDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) this.dialog);
        this.dialog = null;
    }

    /**
     * Reloads goods display options (mask default 18, property mask default 0, images on by
     * default) and redraws the page.
     */
    public void refreshDisplaySettings() {
        PurchaseStockinMoreBatchShelveState state = getStateValue();
        state.setGoodsShowMask(this.mApp.getInt("goods_info", 18));
        state.setGoodsProMask(this.mApp.getInt("switch_show_custom_property", 0));
        state.setGoodsShowImage(Erp3Application.getInstance().getBoolean("show_image", true));
        state.refreshPage();
    }

    /**
     * Builds the stock-in order and item list, then opens the confirmation. First, any batch with
     * a non-zero total but no position stops it: a toast shows and that row moves to the front.
     * Pending packs are then folded into checkNum in place, so the state changes even if a later
     * check stops submission.
     */
    public void confirmAndSubmit() {
        if (getStateValue().getGoodsList().size() > 0) {
            for (int i = 0; i < getStateValue().getGoodsList().size(); i++) {
                PurchaseGoodDetail item = getStateValue().getGoodsList().get(i);
                if (item != null && item.getBatchList() != null && item.getBatchList().size() > 0) {
                    for (int j = 0; j < item.getBatchList().size(); j++) {
                        StockDetail batchDetail = item.getBatchList().get(j);
                        if (batchDetail.getCheckNum() + batchDetail.getNum() > 0 && batchDetail.getPositionId() == 0) {
                            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822250));
                            moveGoodsToFront(i);
                            return;
                        }
                    }
                }
            }
        }
        // Header: pre-order id and number only for pre-orders, then the source order id and number
        // and the warehouse.
        final Map<String, Object> stockInOrder = new HashMap<>();
        if (getStateValue().isPreOrder()) {
            stockInOrder.put("pre_order_id", getStateValue().getStockinOrder().getPreOrderId());
            stockInOrder.put("pre_order_no", getStateValue().getStockinOrder().getPreOrderNo());
        }
        stockInOrder.put("src_order_id", Integer.valueOf(getStateValue().getStockinOrder().getPurchaseId()));
        stockInOrder.put("src_order_no", getStateValue().getStockinOrder().getOrderNo());
        stockInOrder.put("warehouse_id", Short.valueOf(this.warehouseId));
        final List<Map<String, Object>> stockinItems = new ArrayList<>();
        for (PurchaseGoodDetail item : getStateValue().getGoodsList()) {
            if (item.getBatchList() != null && item.getBatchList().size() > 0) {
                for (int i = 0; i < item.getBatchList().size(); i++) {
                    Map<String, Object> detail = new HashMap<>();
                    StockDetail batch = item.getBatchList().get(i);
                    // For a pending pack, the code is recorded only when num is positive, but
                    // packNo, num and the mode are reset either way.
                    if (StringUtils.isNotEmpty(batch.getPackNo())) {
                        if (batch.getNum() > 0) {
                            batch.getPackNumMap().put(batch.getPackNo(), Integer.valueOf(batch.getNum()));
                        }
                        batch.setCheckNum(batch.getCheckNum() + batch.getNum());
                        batch.setNum(0);
                        batch.setPackNo(null);
                        batch.setChange(false);
                    }
                    // Two batches with the same spec, batch id, expire date and position stop
                    // submission with a toast. A stored expire date of null, used for
                    // "0000-00-00", is compared as "0000-00-00". Only batches already collected
                    // are checked, that is, ones that passed the filter below.
                    if (StreamSupport.stream(stockinItems).anyMatch(map -> {
                        return item.getSpecId() == ((Integer) map.get("spec_id")).intValue() && ((Integer) map.get("batch_id")).intValue() == batch.getBatchId() && batch.getExpireDate().equals(map.get("expire_date") == null ? "0000-00-00" : map.get("expire_date")) && ((Integer) map.get("position_id")).intValue() == batch.getPositionId();
                    })) {
                        ToastUtils.showToastAndReport("存在相同批次、有效期、货位的货品");
                        return;
                    }
                    // Only batches with a counted amount and a position are sent; num sends
                    // checkNum plus any num still set from the box field.
                    if (batch.getCheckNum() > 0 && batch.getPositionId() > 0) {
                        detail.put("spec_id", Integer.valueOf(item.getSpecId()));
                        detail.put("expect_num", Integer.valueOf(item.getExpectNum()));
                        detail.put("num", Integer.valueOf(batch.getCheckNum() + batch.getNum()));
                        detail.put("defect", false);
                        detail.put("expire_date", "0000-00-00".equals(batch.getExpireDate()) ? null : batch.getExpireDate());
                        detail.put("batch_id", Integer.valueOf(batch.getBatchId()));
                        detail.put("position_id", Integer.valueOf(batch.getPositionId()));
                        detail.put("remark", item.getRemark());
                        stockinItems.add(detail);
                    }
                }
            }
        }
        // Nothing to send shows a toast; otherwise the confirmation dialog is built through
        // showDialogAsync.
        if (stockinItems.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822211));
        } else {
            showDialogAsync(builder -> buildConfirmDialog(stockinItems, stockInOrder, builder));
        }
    }

    /**
     * action is 2 when requestBoxNumAndSubmit is true and 1 otherwise. Every entry of every
     * batch's packNumMap becomes a BoxGoodsDetailDTO. Serial lists are keyed by a map of spec,
     * defect, batch, position and expire date ("" for "0000-00-00"). Success shows a toast and
     * leaves the page.
     */
    private void submitStockin(Map<String, Object> stockInOrder, List<Map<String, Object>> stockinItems, boolean requestBoxNumAndSubmit, final String reamrk) {
        int action;
        if (requestBoxNumAndSubmit) {
            action = 2;
        } else {
            action = 1;
        }
        List<BoxGoodsDetailDTO> packDetails = new ArrayList<>();
        Map<Map<String, Object>, List<String>> snMap = new HashMap<>();
        for (PurchaseGoodDetail specGoods : getStateValue().getGoodsList()) {
            for (int k = 0; k < specGoods.getBatchList().size(); k++) {
                StockDetail batchDetail = specGoods.getBatchList().get(k);
                // Packs and serials are gathered from every row and batch, including batches left
                // out of stockinItems.
                if (!batchDetail.getPackNumMap().isEmpty()) {
                    for (Map.Entry<String, Integer> entry : batchDetail.getPackNumMap().entrySet()) {
                        BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                        boxGoodsDetailDTO.setSpecId(specGoods.getSpecId());
                        boxGoodsDetailDTO.setBatchId(batchDetail.getBatchId());
                        boxGoodsDetailDTO.setExpireDate(batchDetail.getExpireDate());
                        boxGoodsDetailDTO.setNum(entry.getValue().intValue());
                        boxGoodsDetailDTO.setPackNo(entry.getKey());
                        packDetails.add(boxGoodsDetailDTO);
                    }
                }
                if (batchDetail.getSnCodeList().size() > 0) {
                    Map<String, Object> itemSn = new HashMap<>();
                    itemSn.put("spec_id", Integer.valueOf(specGoods.getSpecId()));
                    itemSn.put("defect", Boolean.valueOf(specGoods.isDefect()));
                    itemSn.put("batch_id", Integer.valueOf(batchDetail.getBatchId()));
                    itemSn.put("position_id", Integer.valueOf(batchDetail.getPositionId()));
                    itemSn.put("expire_date", "0000-00-00".equals(batchDetail.getExpireDate()) ? "" : batchDetail.getExpireDate());
                    snMap.put(itemSn, batchDetail.getSnCodeList());
                }
            }
        }
        // Recorded packs without requestBoxNumAndSubmit stop here with a toast, before any request
        // is sent.
        if (packDetails.size() > 0 && !requestBoxNumAndSubmit) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822184));
            return;
        }
        LoadingDialog.setLoading(true);
        // Without purchase ids, the single-order call sends the header, items, pack details and
        // serials.
        if (getStateValue().getPurchaseIds() == null) {
            int i = action;
            this.erpService.getStockin().submitStockinOrder(stockInOrder, stockinItems, packDetails, snMap, i, this.sourceTag, null).done(integer -> {
                LoadingDialog.setLoading(false);
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));
                RouteUtils.pop();
            });
            return;
        }
        // With purchase ids, the multi-order call sends the ids, the given remark, provider and
        // warehouse, with items and serials but no pack details.
        Map<String, Object> purchaseOrderDTO = new HashMap<>();
        purchaseOrderDTO.put("purchase_ids", getStateValue().getPurchaseIds());
        purchaseOrderDTO.put("remark", reamrk);
        purchaseOrderDTO.put("provider_id", Integer.valueOf(getStateValue().getProviderId()));
        purchaseOrderDTO.put("warehouse_id", Short.valueOf(this.warehouseId));
        this.erpService.getStockin().submitPurchaseOrdersStockin(purchaseOrderDTO, stockinItems, snMap, action, this.sourceTag).done(result -> {
            LoadingDialog.setLoading(false);
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));
            RouteUtils.pop();
        });
    }

    /**
     * Fills the inflated layout, shows the dialog and returns it for showDialogAsync to track.
     * btn_cancel submits with requestBoxNumAndSubmit true and btn_pack_box_stockin with false;
     * both then dismiss the dialog stored by showDialogAsync.
     */
    private AlertDialog buildConfirmDialog(List<Map<String, Object>> stockinItems, final Map<String, Object> stockInOrder, AlertDialog.Builder builder) {
        View view = LayoutInflater.from(this.activity).inflate(2131493073, null);
        final ContainsEmojiEditText editRemark = (ContainsEmojiEditText) view.findViewById(R.id.outbound_order_remark);
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        Button btn_pack_box_stockin = (Button) view.findViewById(R.id.btn_pack_box_stockin);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tv_total_spec_num = (TextView) view.findViewById(R.id.tv_total_spec_num);
        TextView tv_total_goods_num = (TextView) view.findViewById(R.id.tv_total_goods_num);
        // Counts distinct spec ids and sums num: items of spec 7 (5), spec 7 (3) and spec 9 (2)
        // give 2 specs and 10 pieces.
        List<Integer> specIds = new ArrayList<>();
        int totalNum = 0;
        for (Map<String, Object> goods : stockinItems) {
            if (specIds.indexOf(((Integer) goods.get("spec_id")).intValue()) < 0) {
                specIds.add((Integer) goods.get("spec_id"));
            }
            totalNum += ((Integer) goods.get("num")).intValue();
        }
        tv_total_spec_num.setText(String.format(ResourceUtils.getString2(2131821043), Integer.valueOf(specIds.size())));
        tv_total_goods_num.setText(String.format(ResourceUtils.getString2(2131821121), Integer.valueOf(totalNum)));
        // Falls back to the order's remark when the field is empty. The value captured here is
        // passed as the fourth argument of submitStockin, while each button reads the field again
        // when writing stockInOrder's remark.
        final String reamrk = String.valueOf(editRemark.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(editRemark.getText());
        stockInOrder.put("remark", reamrk);
        btn_pack_box_stockin.setText(ResourceUtils.getString2(2131822181));
        btn_cancel.setText(ResourceUtils.getString2(2131822179));
        btn_cancel.setOnClickListener(v -> {
            stockInOrder.put("remark", String.valueOf(editRemark.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(editRemark.getText()));
            submitStockin(stockInOrder, stockinItems, true, reamrk);
            this.dialog.dismiss();
        });
        btn_pack_box_stockin.setOnClickListener(v -> {
            stockInOrder.put("remark", String.valueOf(editRemark.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(editRemark.getText()));
            submitStockin(stockInOrder, stockinItems, false, reamrk);
            this.dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Returns false when no batch has a non-zero counted amount, letting the caller leave.
     * Otherwise it asks for confirmation, pops the page on ensure, and returns true.
     */
    public boolean confirmExitIfUnsaved() {
        int count = 0;
        for (PurchaseGoodDetail item : getStateValue().getGoodsList()) {
            if (item.getBatchList() != null && item.getBatchList().size() > 0) {
                for (int j = 0; j < item.getBatchList().size(); j++) {
                    if (item.getBatchList().get(j).getCheckNum() != 0) {
                        count++;
                    }
                }
            }
        }
        if (count == 0) {
            return false;
        }
        new MessageDialog().show(ResourceUtils.getString2(2131822177), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(result -> {
            if (result.getBoolean("ensure")) {
                RouteUtils.pop();
            }
        });
        return true;
    }

    /**
     * Lets the user pick a batch for row 0's spec. The batch list is captured now, so the choice
     * applies to that list even if rows move in the meantime.
     */
    public void onBatchNoClick(int pos) {
        PurchaseGoodDetail detail = getStateValue().getGoodsList().get(0);
        int specId = detail.getSpecId();
        final List<PurchaseBatchDetail> list = detail.getBatchList();
        new BatchEntryDialog().showBatchEntry(specId).done(result -> {
            applyBatchSelection(list, pos, result);
        });
    }

    /**
     * A null result means nothing was picked; otherwise the batch at id gets the chosen batch id
     * and number, and the list is redrawn.
     */
    private void applyBatchSelection(List<PurchaseBatchDetail> batchDetailList, int id, Bundle batchInfo) {
        if (batchInfo == null) {
            return;
        }
        batchDetailList.get(id).setBatchId(batchInfo.getInt("batch_id"));
        batchDetailList.get(id).setBatchNo(batchInfo.getString("batch_no"));
        getStateValue().refreshAllList();
    }
}
