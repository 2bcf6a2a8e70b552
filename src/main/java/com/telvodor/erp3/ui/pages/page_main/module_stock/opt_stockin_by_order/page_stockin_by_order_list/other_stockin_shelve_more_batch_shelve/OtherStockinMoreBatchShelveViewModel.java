/*
 * Runs a shelving page where the goods of a stock-in order are placed onto warehouse positions
 * batch by batch. Row 0 of the goods list is always the working row: scans, position picks,
 * quantity edits, remarks and batch changes act on it, and moveGoodsToTop brings any other row to
 * the top first. Scans go through onScanBarcode, which tries a position code, then local barcodes,
 * then a server smart-barcode search, and ends in addGoodsCount or the pack-number path. Each
 * batch keeps a committed count (checkNum) and a pending pack quantity (num with packNo), which
 * releasePendingPack folds together. submitShelveOrder validates and builds the request, a confirm
 * dialog follows, and submitShelve posts it; initStateEvent must run first to set the shared
 * fields and bind listeners.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve;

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
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class OtherStockinMoreBatchShelveViewModel extends RouteFragment.RouteViewModel<OtherStockinMoreBatchShelveState> {

    /**
     * Created per lifecycle in initStateEvent, with this instance's hashCode as its tag; every
     * server call here goes through it.
     */
    private ErpServiceApi erpService;
    /**
     * Read once at init; used in the order map, position lookups, smart-barcode search, pack-box
     * queries and the SN dialog order.
     */
    private short warehouseId;
    /**
     * Fragment's activity captured at init; showRemarkDialog returns early when it is null, and it
     * is the context for both AlertDialogs.
     */
    private Activity activity;
    private Erp3Application app;
    /**
     * Passed unchanged as the source argument to both submit endpoints.
     */
    private String orderSource;
    /**
     * Kept so saveRemark can dismiss the dialog only after the length check passes.
     */
    private AlertDialog remarkDialog;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        // Super runs first so that mFragment and the state are in place before they are read
        // below.
        super.initStateEvent(lifecycle);
        activity = mFragment.getActivity();
        erpService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        warehouseId = app.getWarehouseId();
        // Wires text listeners on every batch of every row; each listener captures its batch
        // object, so rows whose batches are replaced later must be bound again.
        for (int i = 0; i < getStateValue().getGoodsList().size(); i++) {
            bindBatchControllers(getStateValue().getGoodsList().get(i));
        }
        // Needs at least one row with at least one batch, otherwise get(0) throws; focus decides
        // which batch later scans and quantity checks act on.
        getStateValue().getGoodsList().get(0).getBatchList().get(0).getStockinNumController().requestFocus();
    }

    /**
     * 校验已填数量与货位，弹出提交确认框
     */
    public void submitShelveOrder() {
        //校验摆了数量的批次是否都有货位
        if (getStateValue().getGoodsList().size() > 0) {
            // First pass: any batch with a quantity (checkNum + num > 0) but no position (id 0)
            // blocks submission, e.g. checkNum 3, num 0, positionId 0; that row is moved to the
            // top so the user sees it.
            for (int i = 0; i < getStateValue().getGoodsList().size(); i++) {
                StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(i);
                if (null != goodsDetail && null != goodsDetail.getBatchList() && goodsDetail.getBatchList().size() > 0) {
                    for (int j = 0; j < goodsDetail.getBatchList().size(); j++) {
                        StockDetail stockDetail = goodsDetail.getBatchList().get(j);
                        int tempNum = stockDetail.getCheckNum() + stockDetail.getNum();
                        if (tempNum > 0 && stockDetail.getPositionId() == 0) {
                            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822250));
                            moveGoodsToTop(i);
                            return;
                        }
                    }
                }
            }
        }
        // Header shared by both submit endpoints; the remark is added later by the confirm dialog.
        Map<String, Object> order = new HashMap<>();
        order.put("src_order_id", getStateValue().getStockinOrder().getSrcOrderId());
        order.put("src_order_no", getStateValue().getStockinOrder().getSrcOrderNo());
        order.put("warehouse_id", warehouseId);
        List<Map<String, Object>> positions = new ArrayList<>();
        // Second pass turns each batch into one position map; rows with no batches add nothing.
        for (StockinGoodsDetail goodsDetail : getStateValue().getGoodsList()) {
            //校验摆货数量，必须大于0
            if (null == goodsDetail.getBatchList() || goodsDetail.getBatchList().size() <= 0) {
                continue;
            }
            for (int j = 0; j < goodsDetail.getBatchList().size(); j++) {
                Map<String, Object> position = new HashMap<>();
                StockDetail stockDetail = goodsDetail.getBatchList().get(j);
                // A batch still holding a pending pack is folded in before it is counted, e.g.
                // packNo P1, checkNum 4, num 6 gives packNumMap {P1: 6}, checkNum 10, num 0. This
                // changes the state even if the confirm dialog is later dismissed.
                if (StringUtils.isNotEmpty(stockDetail.getPackNo())) {
                    if (stockDetail.getNum() > 0) {
                        stockDetail.getPackNumMap().put(stockDetail.getPackNo(), stockDetail.getNum());
                    }
                    stockDetail.setCheckNum(stockDetail.getCheckNum() + stockDetail.getNum());
                    stockDetail.setNum(0);
                    stockDetail.setPackNo(null);
                    stockDetail.setChange(false);
                }
                //判断是否存在批次、有效期、货位相同的货品
                if (StreamSupport.stream(positions).anyMatch((s) -> {
                    return goodsDetail.getSpecId() == (int) s.get("spec_id")
                            && (int) s.get("batch_id") == stockDetail.getBatchId()
                            && stockDetail.getExpireDate().equals(null == s.get("expire_date") ? "0000-00-00" : s.get("expire_date"))
                            && (int) s.get("position_id") == stockDetail.getPositionId();
                })) {
                    ToastUtils.showToastAndReport("存在相同批次、有效期、货位的货品");
                    return;
                }

                // Batches with no committed count or no position are left out; the first pass has
                // already rejected a quantity without a position.
                if (stockDetail.getCheckNum() <= 0 || stockDetail.getPositionId() <= 0) {
                    continue;
                }
                position.put("spec_id", goodsDetail.getSpecId());
                position.put("expect_num", goodsDetail.getExpectNum());
                // Sum of committed and pending counts; num is nonzero here only for a batch that
                // has box-field input but no pack number, because pack batches were zeroed above.
                position.put("num", stockDetail.getCheckNum() + stockDetail.getNum());
                position.put("defect", stockDetail.getDefect());
                // "0000-00-00" is the no-expiry value in the state and is sent as null.
                position.put("expire_date", "0000-00-00".equals(stockDetail.getExpireDate()) ? null : stockDetail.getExpireDate());
                position.put("batch_id", stockDetail.getBatchId());
                position.put("position_id", stockDetail.getPositionId());
                position.put("remark", goodsDetail.getRemark());
                positions.add(position);
            }
        }
        // Nothing passed the filters, so no dialog is shown.
        if (positions.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822211));
            return;
        }
        //弹确认框
        createDialogPromise(builder -> createShelveConfirmDialog(positions, order, builder));
    }

    /**
     * 提交摆货单
     */
    private void submitShelve(Map<String, Object> order, List<Map<String, Object>> positions, boolean printBarcode, String source) {
        // printBarcode true gives printType 2, false gives 1.
        int printType = printBarcode ? 2 : 1;
        List<BoxGoodsDetailDTO> packList = new ArrayList<>();
        Map<Map<String, Object>, List<String>> snCodes = new HashMap<>();
        // Collects one BoxGoodsDetailDTO per pack number recorded in each batch's packNumMap,
        // together with the batch's spec, batch id and expiry.
        for (StockinGoodsDetail item : getStateValue().getGoodsList()) {
            for (int i = 0; i < item.getBatchList().size(); i++) {
                StockDetail tempStockDetail = item.getBatchList().get(i);
                if (!tempStockDetail.getPackNumMap().isEmpty()) {
                    for (Map.Entry<String, Integer> entry : tempStockDetail.getPackNumMap().entrySet()) {
                        BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                        boxGoodsDetailDTO.setSpecId(item.getSpecId());
                        boxGoodsDetailDTO.setBatchId(tempStockDetail.getBatchId());
                        boxGoodsDetailDTO.setExpireDate(tempStockDetail.getExpireDate());
                        boxGoodsDetailDTO.setNum(entry.getValue());
                        boxGoodsDetailDTO.setPackNo(entry.getKey());
                        packList.add(boxGoodsDetailDTO);
                    }
                }
                // SN codes are grouped under a key map of spec, defect flag (taken from the goods
                // row), batch, position and expiry (empty string for the no-expiry value); HashMap
                // keys compare by content, so equal keys merge.
                if (tempStockDetail.getSnCodeList().size() > 0) {
                    Map<String, Object> tempMap = new HashMap<>();
                    tempMap.put("spec_id", item.getSpecId());
                    tempMap.put("defect", item.isDefect());
                    tempMap.put("batch_id", tempStockDetail.getBatchId());
                    tempMap.put("position_id", tempStockDetail.getPositionId());
                    tempMap.put("expire_date", "0000-00-00".equals(tempStockDetail.getExpireDate()) ? "" : tempStockDetail.getExpireDate());
                    snCodes.put(tempMap, tempStockDetail.getSnCodeList());
                }
            }
        }
        // Recorded packs with printBarcode false stop here before any request is sent.
        if (packList.size() > 0 && !printBarcode) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822184));
            return;
        }
        // The loading indicator is cleared only in the done callbacks below.
        LoadingDialog.setLoading(true);
        // The flag picks the endpoint; the regular stock-in call takes an extra trailing 0.
        if (getStateValue().isOtherStockin()) {
            erpService.getStockin()
                    .submitOtherStockinShelve(order, positions, packList, null, printType, orderSource, snCodes)
                    .done(baseInfo -> {
                        LoadingDialog.setLoading(false);
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));
                        // On success the page is closed.
                        RouteUtils.pop();
                    });
        } else {
            erpService.getStockin()
                    .submitStockinShelve(order, positions, packList, null, printType, orderSource, snCodes, 0)
                    .done(baseInfo -> {
                        LoadingDialog.setLoading(false);
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));
                        RouteUtils.pop();
                    });
        }
    }

    /**
     * 判断是否填数了
     */
    public boolean confirmLeaveIfChecked() {
        // Counts batches with a nonzero committed count; a pending num alone does not count as
        // entered data.
        int hasCheckCount = 0;
        for (StockinGoodsDetail item : getStateValue().getGoodsList()) {
            if (item.getBatchList() == null || item.getBatchList().size() <= 0) {
                continue;
            }
            for (int k = 0; k < item.getBatchList().size(); k++) {
                if (item.getBatchList().get(k).getCheckNum() != 0) {
                    hasCheckCount++;
                }
            }
        }
        // Returns false when nothing was entered, so the caller may leave at once; true means a
        // confirm dialog is showing and the page pops only if the user confirms.
        if (hasCheckCount == 0) {
            return false;
        }
        //弹出确认提示框
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.show(ResourceUtils.getString2(2131822177), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(bundle -> {
                    if (bundle.getBoolean("ensure")) {
                        RouteUtils.pop();
                    }
                });
        return true;
    }

    /**
     * 将第一条货品的备注置为传入的参数值
     */
    private void saveRemark(EditText editText, View view) {
        // Remarks over 255 characters are refused and the dialog stays open, because the positive
        // button listener was replaced in showRemarkDialog.
        if(editText.getText().toString().length() > 255){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822253));
            return;
        }
        // The remark is always stored on row 0, and only that row is redrawn.
        getStateValue().getGoodsList().get(0).setRemark(editText.getText().toString());
        getStateValue().refreshController.refreshItem2(0);
        remarkDialog.dismiss();
    }

    /**
     * 复制所选批次的效期设置，新增一个批次
     */
    public void addBatch(int position) {
        // The new batch copies validity days and type from the batch at position and the SN type
        // from the row; batch id, expiry and position keep whatever a new PurchaseBatchDetail
        // holds.
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        PurchaseBatchDetail batchDetail = goodsDetail.getBatchList().get(position);
        PurchaseBatchDetail newBatch = new PurchaseBatchDetail();
        newBatch.setValidityDays(batchDetail.getValidityDays());
        newBatch.setValidityType(batchDetail.getValidityType());
        newBatch.setSnType(goodsDetail.getSnType());
        newBatch.setSnCodeList(new ArrayList<>());
        goodsDetail.getBatchList().add(newBatch);
        // Rebinds every batch of the row so the added one gets its text listeners.
        bindBatchControllers(goodsDetail);
        getStateValue().refreshAllList();
    }

    /**
     * 移除批次
     */
    public void removeBatch(int position) {
        // Always works on row 0; a batch that already has SN codes cannot be removed.
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        PurchaseBatchDetail batchDetail = goodsDetail.getBatchList().get(position);
        if (batchDetail.getSnCodeList().size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822022));
            return;
        }
        if (goodsDetail.getBatchList().size() > position) {
            goodsDetail.getBatchList().remove(position);
        }
        getStateValue().refreshAllList();
    }

    /**
     * 显示第一条货品的备注编辑弹框
     */
    public void showRemarkDialog() {
        // Row 0 is read before the activity check, so an empty list throws even when there is no
        // activity.
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        if (activity == null) {
            return;
        }
        final EditText editText = new EditText(activity);
        editText.setText(goodsDetail.getRemark());
        int stock_remark_length = 0;
        if (!TextUtils.isEmpty(goodsDetail.getRemark())) {
            stock_remark_length = goodsDetail.getRemark().length();
        }
        // Puts the cursor at the end of the existing remark; 0 when the remark is empty or null.
        editText.setSelection(stock_remark_length);
        editText.setPadding(10, 10, 10, 10);
        // The positive button is given a null listener and overridden after show(), so a click
        // runs saveRemark instead of closing the dialog automatically.
        remarkDialog = new AlertDialog.Builder(activity).setTitle(ResourceUtils.getString2(2131822168)).
                setView(editText).setPositiveButton(ResourceUtils.getString2(2131820878), null).setNeutralButton(ResourceUtils.getString2(2131820750), null).create();
        remarkDialog.show();
        Button button = remarkDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(view -> saveRemark(editText, view));
    }

    /**
     * 移除第一条货品
     */
    public void removeFirstGoods() {
        // count first works as a flag: it becomes 0 when row 0 is SN-tracked (snType 1) and any of
        // its batches holds SN codes, and then removal is refused.
        int count = 1;
        if (getStateValue().getGoodsList().get(0).getSnType() == 1) {
            for (StockDetail stockDetail : getStateValue().getGoodsList().get(0).getBatchList()) {
                if (stockDetail.getSnCodeList().size() > 0) {
                    count = 0;
                }
            }
        }
        if (count == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822022));
            return;

        }
        // Reused as the number of rows whose spec matches row 0, row 0 included, e.g. specs [7, 7,
        // 9] give 2 and row 0 is removed; specs [9, 7] give 1 and removal is refused, so each spec
        // keeps at least one row.
        count = (int) StreamSupport.stream(getStateValue().getGoodsList()).filter(goodsDetail -> {
            return isSameSpecAsFirst(goodsDetail);
        }).count();
        if (count == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820641));
            return;
        }
        getStateValue().getGoodsList().remove(0);
        getStateValue().refreshAllList();
    }

    /**
     * 输入条码/规格码弹窗
     */
    private void showEditDialog(int state) {
        // state 0 asks for a barcode and 2 for a spec number; any other value keeps the defaults,
        // which equal case 0.
        if (mFragment.getActivity() == null) {
            return;
        }
        String editTitle = ResourceUtils.getString2(2131821845);
        String editContent = ResourceUtils.getString2(2131821850);
        switch (state) {
            case 0:
                editTitle = ResourceUtils.getString2(2131821845);
                editContent = ResourceUtils.getString2(2131821850);
                break;
            case 2:
                editTitle = ResourceUtils.getString2(2131822161);
                editContent = ResourceUtils.getString2(2131821067);
                break;
        }
        EditDialog editDialog = new EditDialog();
        editDialog.show(false, editTitle, editContent, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(bundle -> {
                    onTextEntered(state, bundle);
                });
    }

    /**
     * 输入弹窗回调：0 按条码扫描，2 按规格码搜索
     */
    private void onTextEntered(int state, Bundle bundle) {
        // Cancelled or empty input is ignored; states other than 0 and 2 do nothing.
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                if (state == 0) {
                    onScanBarcode(text);
                } else if (state == 2) {
                    searchGoodsBySpecNo(text);
                }
            }
        }
    }

    /**
     * 回调添加货品
     *
     * @param goodsList  待选货品
     * @param bundle 选择结果
     */
    private void onGoodsSelected(List<StockinGoodsDetail> goodsList, Bundle bundle) {
        // A null bundle means nothing was picked; otherwise the index refers to the list shown in
        // the dialog.
        if (null == bundle) {
            return;
        }
        int selectedIndex = bundle.getInt("index");
        selectGoodsAtIndex(goodsList, selectedIndex);
    }

    /**
     * 搜到多个货品时弹出选择框
     */
    private void showGoodsSelectDialog(List<GoodsInfo> goodsInfoList) {
        // Display mask read from the "goods_info" setting, 0x12 by default.
        int mask = app.getInt("goods_info", 0x12);
        MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
        dialog.show(goodsInfoList, mask)
                .done(bundle -> onGoodsPicked(bundle));
    }

    /**
     * 回调添加货品
     * @param bundle 选择结果
     */
    private void onGoodsPicked(Bundle bundle) {
        // The picked goods is resolved by running its barcode through the normal scan path.
        GoodsInfo goodsInfo = (GoodsInfo) bundle.getSerializable("goods");
        onScanBarcode(goodsInfo.getBarcode());
    }

    /**
     * 处理明细展开框的菜单事件
     */
    public boolean onMenuItemSelected(int item) {
        // 1 opens display settings, 2 submits, 3 asks for a barcode, 4 asks for a spec number; any
        // id is reported as handled.
        switch (item) {
            case 1:
                GoodsShowSettingActivity_.intent(mFragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                submitShelveOrder();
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
     * True only when row 0 exists and has two or more batches.
     */
    public boolean canAddBatch() {
        if (null == getStateValue().getGoodsList() || getStateValue().getGoodsList().size() <= 0) {
            return false;
        }
        List<PurchaseBatchDetail> batchList = getStateValue().getGoodsList().get(0).getBatchList();
        if (null == batchList || batchList.size() <= 1) {
            return false;
        } else {
            return true;
        }
    }

    //*******************************************************
    //                       重要的功能函数
    //*******************************************************

    /**
     * 为所有批次的数量控件绑定输入监听
     */
    private void bindBatchControllers(StockinGoodsDetail goodsDetail) {
        // Each batch gets listeners on its stock-in and box-number fields that route edits to
        // onStockinNumChanged and onBoxNumChanged for that exact batch object.
        for (int i = 0; i < goodsDetail.getBatchList().size(); i++) {
            PurchaseBatchDetail tempStockDetail = goodsDetail.getBatchList().get(i);
            tempStockDetail.getStockinNumController().setTextListener(newValue -> {
                onStockinNumChanged(tempStockDetail, newValue);
            });
            tempStockDetail.getBoxNumController().setTextListener(newValue -> {
                onBoxNumChanged(tempStockDetail, newValue);
            });
        }
    }

    public void clearPosition(int position) {
        // Only row 0 is affected; a position at or past the end of its batch list is ignored.
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        if (goodsDetail != null && goodsDetail.getBatchList() != null
                && goodsDetail.getBatchList().size() > 0 && position < goodsDetail.getBatchList().size()) {
            StockDetail stockDetail = goodsDetail.getBatchList().get(position);
            stockDetail.setPositionId(0);
            stockDetail.setPositionNo("");
        }
    }

    /**
     * 校验：摆货数量 + 本次修改数量 > 期望数量 时提示，并在编辑输入时修正数量
     */
    public boolean checkExpectedQuantity(int editNum, boolean isBoxNum) {
        // Checks the planned total against the expected quantity of row 0 and, for typed edits
        // (editNum 0), clamps the focused batch. The method always returns true, so callers that
        // test it always continue.
        OtherStockinMoreBatchShelveState state = getStateValue();
        StockinGoodsDetail goodsDetail = state.getGoodsList().get(0);
        //与第一条货品同规格的货品
        StockinGoodsDetail filterGoodsDetail = StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> {
            return goodsDetail.getSpecId() == goods.getSpecId();
        }).findFirst().orElse(null);
        //正编辑检查的批次
        StockDetail stockinNumControllerStockDetail = null;
        //批次之间找摆货数量
        int currentNum = 0;
        // Sums committed counts over all batches and notes the batch whose stock-in field has
        // focus; with no focused batch no check is made.
        for (int i = 0; i < filterGoodsDetail.getBatchList().size(); i++) {
            currentNum += filterGoodsDetail.getBatchList().get(i).getCheckNum();
            //控件激活判断当前正操作的批次
            if (filterGoodsDetail.getBatchList().get(i).getStockinNumController().hasFocus()) {
                stockinNumControllerStockDetail = filterGoodsDetail.getBatchList().get(i);
            }
        }
        if (stockinNumControllerStockDetail != null) {
            // currentNum becomes the committed total of the other batches. Example: expectNum 10,
            // focused checkNum 4 with num 0, other batch 5, editNum 3: 4 + 5 + 0 + 3 = 12 > 10.
            currentNum = currentNum - stockinNumControllerStockDetail.getCheckNum();
            if (stockinNumControllerStockDetail.getCheckNum() + currentNum + stockinNumControllerStockDetail.getNum() + editNum > goodsDetail.getExpectNum()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822233));
                if (editNum == 0) {
                    // Clamping in the same example with editNum 0: stock-in field sets checkNum to
                    // 10 - 5 = 5; box field sets num to 10 - 4 - 5 = 1.
                    if (isBoxNum) {
                        stockinNumControllerStockDetail.setNum(goodsDetail.getExpectNum() - stockinNumControllerStockDetail.getCheckNum() - currentNum);
                    } else {
                        stockinNumControllerStockDetail.setCheckNum(goodsDetail.getExpectNum() - currentNum);
                    }
                }
                state.refreshController.refreshItem2(0);
            }

        }
        return true;
    }

    /**
     * 按名称/规格码搜索货品
     * @param specNo 货品名/货品规格码
     */
    private void searchGoodsBySpecNo(String specNo) {
        // Records an operation through DCDBHelper before the request; the loading indicator is
        // cleared in handleSearchResult.
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("665");//按名称查找（通过规格码）
        Map<String, Object> params = new HashMap<>();
        // Searches non-defect goods by spec number with sort pattern 0.
        params.put("spec_no", specNo);
        params.put("defect", false);
        params.put("sort_pattern", 0);
        erpService.getGoods().searchGoods(params).done(goods -> handleSearchResult(goods));
    }

    /**
     * Covers index 0 (already on top) and -1 from an indexOf miss.
     */
    private void moveGoodsToTop(int index) {
        if (index <= 0) {
            return;
        }
        //将当前批次暂存的包号和数量存入批次
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        StockDetail stockDetail = StreamSupport.stream(goodsDetail.getBatchList()).filter(batch -> {
            return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
        }).findFirst().orElse(goodsDetail.getBatchList().get(0));
        if (stockDetail != null && stockDetail.getNum() != 0 && StringUtils.isNotEmpty(stockDetail.getPackNo())) {
            stockDetail.getPackNumMap().put(stockDetail.getPackNo(), stockDetail.getNum());
            stockDetail.setCheckNum(stockDetail.getCheckNum() + stockDetail.getNum());
            stockDetail.setPackNo(null);
            stockDetail.setNum(0);
            goodsDetail.setRemark("");
        }

        //复制货品，批次也生成新对象
        OtherStockinMoreBatchShelveState state = getStateValue();
        // The moved row is rebuilt: properties copied into a new object, a new PurchaseBatchDetail
        // per batch, and the same packNumMap object reused. Callers holding the old row object no
        // longer see it in the list.
        StockinGoodsDetail newGoodDetail = new StockinGoodsDetail();
        ObjectConverter.copyProperties(state.getGoodsList().get(index), newGoodDetail);
        newGoodDetail.setBatchList(
                ObjectConverter.convertList(state.getGoodsList().get(index).getBatchList(),
                        batch -> new PurchaseBatchDetail()));
        newGoodDetail.setPackNumMap(state.getGoodsList().get(index).getPackNumMap());
        // Removing before inserting at 0 keeps index valid for the removal.
        state.getGoodsList().remove(index);
        state.getGoodsList().add(0, newGoodDetail);

        state.refreshAllList();
        // The batch objects are new, so every row is rebound to reattach listeners.
        for (int i = 0; i < state.getGoodsList().size(); i++) {
            bindBatchControllers(state.getGoodsList().get(i));
        }
        //界面首行置顶
        state.getScrollController().notifySelected(0);
    }

    /**
     * 清空批次的包号与数量
     */
    public void resetBatchPack(int position) {
        // Works on row 0; a null batch is skipped, but an out-of-range position throws.
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        StockDetail stockDetail = goodsDetail.getBatchList().get(position);
        if (null != stockDetail) {
            // Clears the pending pack, the committed count and all recorded packs of the batch, so
            // its count starts from zero.
            stockDetail.setPackNo("");
            stockDetail.setCheckNum(0);
            stockDetail.setNum(0);
            stockDetail.clearPackNumMap();
            stockDetail.setChange(false);
            getStateValue().refreshController.refreshItem2(0);
        }
    }

    /**
     * 把搜到的商品加数量上去
     *
     * @param good 已找到的商品
     * @param addCount 添加到一个商品的数量
     * @param packNo 包号
     */
    public void addGoodsCount(StockinGoodsDetail good, int addCount, String packNo) {
        if (null == good) {
            return;
        }
        // Works on the live list, so the append below changes the state.
        List<StockinGoodsDetail> goodsList = getStateValue().getGoodsList();

        //不在列表中则先加入
        if (goodsList.indexOf(good) < 0) {
            goodsList.add(good);
        }
        // Always true after the append, so the row is always moved to the top (no-op if already
        // there) and good is switched to the copy now at index 0.
        if (goodsList.indexOf(good) >= 0) {
            //将摆货的货品置顶
            moveGoodsToTop(goodsList.indexOf(good));
            good = goodsList.get(0);
        }

        //SN码货品提示并打开SN码录入弹框
        if (good.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            openSnCodeDialog(0);
            return;
        }

        List<PurchaseBatchDetail> batchList = good.getBatchList();
        // Target batch is the one whose stock-in or box field has focus, otherwise batch 0.
        StockDetail controllerStockDetail = StreamSupport.stream(batchList).filter(batch -> {
            return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
        }).findFirst().orElse(batchList.get(0));
        if (checkExpectedQuantity(addCount, false)) {
            //扫到包号时，把包号和数量记到当前批次
            if (StringUtils.isNotEmpty(packNo)) {
                controllerStockDetail.setChange(true);
                controllerStockDetail.setPackNo(packNo);
                controllerStockDetail.setNum(addCount);
            }
            if (controllerStockDetail != null) {
                // Without a pack: a batch in change mode adds to num, otherwise to checkNum, e.g.
                // checkNum 2 plus addCount 6 gives 8. With a pack, num was already set above, so
                // nothing is added twice.
                if (controllerStockDetail.isChange()) {
                    if (StringUtils.isEmpty(packNo)) {
                        controllerStockDetail.setNum(controllerStockDetail.getNum() + addCount);
                    }
                } else {
                    controllerStockDetail.setCheckNum(controllerStockDetail.getCheckNum() + addCount);
                }
            } else {
                batchList.get(0).setCheckNum(batchList.get(0).getCheckNum() + addCount);
            }

            // Republishes the state so observers redraw.
            getState().setValue(getStateValue());
        }
    }

    /**
     * 点击"扫码"，触发流程
     */
    public void onScanBarcode(String code) {
        //先尝试作为货位码处理
        if (tryScanPosition(code)) {
            return;
        }
        //如果是第一个货品的条码，则表示继续摆货
        if (code.equalsIgnoreCase(getStateValue().getGoodsList().get(0).getBarcode())) {
            OtherStockinMoreBatchShelveState state = getStateValue();
            StockinGoodsDetail good = state.getGoodsList().get(0);
            //没有激活的批次则取第一个批次为当前摆货批次
            PurchaseBatchDetail controllerStockDetail = StreamSupport.stream(good.getBatchList()).filter(batch -> {
                return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
            }).findFirst().orElse(good.getBatchList().get(0));
            // The target batch is the focused one or batch 0.
            if (controllerStockDetail != null) {
                //货品是否需要SN码，若需要则直接弹出SN码录入弹框
                if (good.getSnType() == 1) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
                    openSnCodeDialog(good.getBatchList().indexOf(controllerStockDetail));
                    return;
                }
                //之前输入的包号录入记录缓存到摆货单，防止丢失
                if (StringUtils.isNotEmpty(controllerStockDetail.getPackNo())) {
                    // releasePendingPack does not clear the change flag, so a batch that held a
                    // pack keeps adding to num below.
                    releasePendingPack(controllerStockDetail);
                }
                if (controllerStockDetail.isChange()) {
                    // Adds the main contain number to num (change mode) or checkNum and writes the
                    // new value into the matching field.
                    controllerStockDetail.setNum(controllerStockDetail.getNum() + good.getMainContainNum());
                    controllerStockDetail.getBoxNumController().setText(String.valueOf(controllerStockDetail.getNum()));
                } else {
                    controllerStockDetail.setCheckNum(controllerStockDetail.getCheckNum() + good.getMainContainNum());
                    controllerStockDetail.getStockinNumController().setText(String.valueOf(controllerStockDetail.getCheckNum()));
                }
                state.refreshController.refreshItem2(0);
            }
        } else {
            //根据过滤条件来筛选商品
            List<StockinGoodsDetail> stockinGoodsDetails =
                    StreamSupport.stream(getStateValue().getGoodsList())
                            .filter(goodsDetail -> code.equalsIgnoreCase(goodsDetail.getBarcode())
                                    && !goodsDetail.isDefect())
                            .collect(Collectors.toList());
            int size = stockinGoodsDetails.size();
            // No local row: ask the server. One row: fold its pending pack and add its contain
            // number. Several: let the user choose.
            if (size == 0) {
                searchGoodsByBarcode(code);
            } else if (size == 1) {
                PurchaseBatchDetail controllerStockDetail = StreamSupport.stream(stockinGoodsDetails.get(0).getBatchList()).filter(batch -> {
                    return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
                }).findFirst().orElse(stockinGoodsDetails.get(0).getBatchList().get(0));
                //之前输入的包号录入记录缓存到摆货单，防止丢失
                if (null != controllerStockDetail && StringUtils.isNotEmpty(controllerStockDetail.getPackNo())) {
                    releasePendingPack(controllerStockDetail);
                }
                //获取商品
                addGoodsCount(stockinGoodsDetails.get(0), stockinGoodsDetails.get(0).getContainNum(), "");
            } else {
                //多个商品选择
                chooseMultipleGoods(stockinGoodsDetails);
            }
        }
    }

    /**
     * 尝试扫描货位码
     */
    private boolean tryScanPosition(String position) {
        // Returns false for an empty list or a row 0 with no batches, so the code is handled as a
        // barcode.
        List<StockinGoodsDetail> goodsDetailList = getStateValue().getGoodsList();
        if (goodsDetailList == null || goodsDetailList.size() <= 0) {
            return false;
        }
        List<PurchaseBatchDetail> batchList = goodsDetailList.get(0).getBatchList();
        if (batchList == null || batchList.size() <= 0) {
            return false;
        }
        PurchaseBatchDetail batchDetail = null;
        //货位输入框激活时，将货位信息赋值给该批次
        boolean findFocusBatch = false;
        // Only a position field with focus claims the scan; the first focused batch wins.
        for (int i = 0; i < batchList.size(); i++) {
            if (batchList.get(i).getPositionController().hasFocus()) {
                batchDetail = batchList.get(i);
                findFocusBatch = true;
                break;
            }
        }
        // Returns true at once while the lookup runs, so the code is not treated as a barcode; the
        // loading indicator is cleared only on success.
        if (findFocusBatch && batchDetail != null) {
            LoadingDialog.setLoading(true);
            PurchaseBatchDetail tempBatchDetail = batchDetail;
            erpService.getBase().getPositionByNo(warehouseId, position).done(responsePosition -> {
                LoadingDialog.setLoading(false);
                tempBatchDetail.setPositionNo(responsePosition.getPositionNo());
                tempBatchDetail.setPositionId(responsePosition.getRecId());
                tempBatchDetail.getPositionController().setText(responsePosition.getPositionNo());
                // Focus moves to the stock-in field so the next scan counts into this batch.
                tempBatchDetail.getStockinNumController().requestFocus();
            });
        }
        return findFocusBatch;
    }

    /**
     * 根据智能条码查找商品
     *
     * @param barcode 条码
     */
    private void searchGoodsByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        // The loading indicator is cleared in handleSmartScanResult.
        erpService.getStock().searchSmartGoods(warehouseId, barcode)
                .done(list -> handleSmartScanResult(barcode, list));
    }

    /**
     * 处理扫描智能条码结果
     */
    private void handleSmartScanResult(String barcode, List<SmartGoodsInfo> smartGoodsInfoList) {
        // Results of type 2 are dropped before anything else.
        List<SmartGoodsInfo> finalSmartGoodsInfoList = StreamSupport.stream(smartGoodsInfoList).filter(smartGoodsInfo -> {
            //过滤组合包
            return smartGoodsInfo.getType() != 2;
        }).collect(Collectors.toList());
        LoadingDialog.setLoading(false);
        // Nothing left after filtering ends silently, with the loading indicator already off.
        if (finalSmartGoodsInfoList == null || finalSmartGoodsInfoList.size() == 0) {
            return;
        }
        // Exactly one result that is not SN-tracked and has scanType 1 means the scanned code is a
        // pack number.
        if (finalSmartGoodsInfoList.size() == 1 && finalSmartGoodsInfoList.get(0).getSnType() != 1 && finalSmartGoodsInfoList.get(0).getScanType() == 1) {
            //如果查找到了包号
            handleSmartGoods(finalSmartGoodsInfoList.get(0), barcode);
        } else {
            //如果查找到了条码
            SmartGoodsInfo firstSpecId0Goods = StreamSupport.stream(finalSmartGoodsInfoList)
                    .filter(this::isSmartGoodsSameSpecAsFirst).findAny().orElse(null);
            if (firstSpecId0Goods != null) {
                StockinGoodsDetail firstGoodsDetailSpecId0 = getStateValue().getGoodsList().get(0);
                PurchaseBatchDetail controllerStockDetail = StreamSupport.stream(firstGoodsDetailSpecId0.getBatchList()).filter(batch -> {
                    return batch.getBoxNumController().hasFocus() || batch.getStockinNumController().hasFocus();
                }).findFirst().orElse(firstGoodsDetailSpecId0.getBatchList().get(0));
                if (null != controllerStockDetail && StringUtils.isNotEmpty(controllerStockDetail.getPackNo())) {
                    releasePendingPack(controllerStockDetail);
                }
                // SN-tracked row 0 plus a result marked interceptSpecNo sends the code to the
                // state's SN check for the target batch.
                if (firstGoodsDetailSpecId0.getSnType() == 1 && firstSpecId0Goods.isInterceptSpecNo()) {
                    //跳出SN码录入弹框
                    getStateValue().checkSnCode(barcode, controllerStockDetail);
                } else {
                    //如果扫到的货品与摆货在摆的货品一致，则加数量
                    firstGoodsDetailSpecId0.setSnType(firstSpecId0Goods.getSnType());
                    addGoodsCount(firstGoodsDetailSpecId0, firstSpecId0Goods.getContainNum(), "");
                }
            } else {
                //移除摆货单中不存在的货品
                filterMatchingGoods(finalSmartGoodsInfoList);
                if (finalSmartGoodsInfoList.size() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821018));
                    return;
                }
                //收集需要选择的货品
                List<StockinGoodsDetail> goodsDetailListNeedChoose = new ArrayList<>();
                // Each row sharing a result's spec is tagged with that result's scan type,
                // intercept flag and contain number, so handleScanByType and addGoodsCount use the
                // values for this code.
                for (SmartGoodsInfo smartGoodsInfo : finalSmartGoodsInfoList) {
                    List<StockinGoodsDetail> stockinGoodsDetails =
                            StreamSupport.stream(getStateValue().getGoodsList()).filter(
                                    goodsDetail -> smartGoodsInfo.getSpecId() == goodsDetail.getSpecId())
                                    .collect(Collectors.toList());
                    if (stockinGoodsDetails.size() > 0) {
                        StreamSupport.stream(stockinGoodsDetails).forEach(stockinGoodsDetail -> {
                            stockinGoodsDetail.setScanType(smartGoodsInfo.getScanType());
                            stockinGoodsDetail.setInterceptSpecNo(smartGoodsInfo.isInterceptSpecNo());
                            stockinGoodsDetail.setContainNum(smartGoodsInfo.getContainNum());
                            goodsDetailListNeedChoose.add(stockinGoodsDetail);
                        });
                    } else {
                        StockinGoodsDetail goodsDetail = new StockinGoodsDetail();
                        ObjectConverter.copyProperties(smartGoodsInfo, goodsDetail);
                        goodsDetail.setRemark("");
                        goodsDetailListNeedChoose.add(goodsDetail);
                    }
                }
                // One candidate is handled directly (SN check or scan-type handling); several open
                // the choose dialog.
                switch (goodsDetailListNeedChoose.size()) {
                    case 0:
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
                        break;
                    case 1:
                        if (goodsDetailListNeedChoose.get(0).getSnType() == 1 && goodsDetailListNeedChoose.get(0).isInterceptSpecNo()) {
                            //跳出SN码录入弹框
                            moveGoodsToTop(getStateValue().getGoodsList().indexOf(goodsDetailListNeedChoose.get(0)));
                            getStateValue().checkSnCode(barcode, goodsDetailListNeedChoose.get(0).getBatchList().get(0));
                        } else {
                            handleScanByType(goodsDetailListNeedChoose.get(0), barcode);
                        }
                        break;
                    default:
                        chooseMultipleGoods(goodsDetailListNeedChoose);
                }
            }
        }
    }

    /**
     * 处理扫到的包号：包号未使用时把包号数量加到对应货品
     */
    private void handleSmartGoods(SmartGoodsInfo smartGoodsInfo, String packNo) {
        // A pack number already used on any row of the same spec is refused.
        if (!checkPackNoUnused(smartGoodsInfo.getSpecId(), packNo)) {
            return;
        }
        StockinGoodsDetail firstGoodsDetail = getStateValue().getGoodsList().get(0);
        // Row 0 with the same spec takes the pack in place; otherwise the first matching row is
        // moved to the top first.
        if (smartGoodsInfo.getSpecId() == firstGoodsDetail.getSpecId()) {
            applyPackToGoods(smartGoodsInfo, firstGoodsDetail, packNo);
            return;
        }
        StockinGoodsDetail matchedGoodsDetail = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(goodsDetail -> smartGoodsInfo.getSpecId() == goodsDetail.getSpecId())
                .findAny().orElse(null);
        if (matchedGoodsDetail == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821018));
            return;
        }
        moveGoodsToTop(getStateValue().getGoodsList().indexOf(matchedGoodsDetail));
        applyPackToGoods(smartGoodsInfo, matchedGoodsDetail, packNo);
    }

    /**
     * 按货品的扫描类型处理：0/4 按条码加数量，1 按包号加数量
     */
    private void handleScanByType(StockinGoodsDetail goodsDetail, String code) {
        // scanType 1 treats the code as a pack number; 0 and 4 count by contain number; any other
        // value is refused with a toast.
        byte scanType = goodsDetail.getScanType();
        if (scanType == 1) {
            if (!checkPackNoUnused(goodsDetail.getSpecId(), code)) {
                return;
            }
            // Before a new pack is recorded, the target batch's earlier pending pack is folded in
            // so it is not overwritten.
            PurchaseBatchDetail controllerStockDetail = StreamSupport.stream(goodsDetail.getBatchList()).filter(batch -> {
                return batch.getStockinNumController().hasFocus() || batch.getBoxNumController().hasFocus();
            }).findFirst().orElse(goodsDetail.getBatchList().get(0));
            if (controllerStockDetail != null && StringUtils.isNotEmpty(controllerStockDetail.getPackNo())) {
                releasePendingPack(controllerStockDetail);
            }
            addGoodsCount(goodsDetail, goodsDetail.getContainNum(), code);
            return;
        }
        if (scanType != 0 && scanType != 4) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821881));
            return;
        }
        addGoodsCount(goodsDetail, goodsDetail.getContainNum(), "");
    }

    /**
     * 校验同规格货品的批次中是否已录入过该包号
     */
    private boolean checkPackNoUnused(int specId, String packNo) {
        // Checks every batch of every row with this spec, against both recorded packs (packNumMap
        // keys) and the pending packNo. Example: batch with packNumMap {P1: 6} and a scan of P1
        // returns false.
        for (StockinGoodsDetail goodsDetail : getStateValue().getGoodsList()) {
            if (goodsDetail.getSpecId() == specId && goodsDetail.getBatchList() != null && goodsDetail.getBatchList().size() > 0) {
                for (int i = 0; i < goodsDetail.getBatchList().size(); i++) {
                    if (goodsDetail.getBatchList().get(i).getPackNumMap().containsKey(packNo)) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
                        return false;
                    }
                    if (goodsDetail.getBatchList().get(i).getPackNo() != null
                            && goodsDetail.getBatchList().get(i).getPackNo().equals(packNo)) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 包号带批次/效期时记到对应批次（没有则新建），否则记到当前批次
     */
    private void applyPackToGoods(SmartGoodsInfo smartGoodsInfo, StockinGoodsDetail goodsDetail, String packNo) {
        // Batch id 0 and the no-expiry value mean the pack has no batch data, so it goes to the
        // focused batch (or batch 0) through addGoodsCount.
        if (smartGoodsInfo.getPackBatchId() == 0 && "0000-00-00".equals(smartGoodsInfo.getPackExpireDate())) {
            PurchaseBatchDetail controllerStockDetail = StreamSupport.stream(goodsDetail.getBatchList()).filter(batch -> {
                return batch.getBoxNumController().hasFocus() || batch.getStockinNumController().hasFocus();
            }).findFirst().orElse(goodsDetail.getBatchList().get(0));
            if (controllerStockDetail != null && StringUtils.isNotEmpty(controllerStockDetail.getPackNo())) {
                releasePendingPack(controllerStockDetail);
            }
            addGoodsCount(goodsDetail, smartGoodsInfo.getContainNum(), packNo);
            return;
        }
        // Otherwise the pack goes to the batch with the same batch id and expiry; if none exists a
        // new batch is built from the pack's batch, expiry and validity data.
        PurchaseBatchDetail batchDetail = StreamSupport.stream(goodsDetail.getBatchList()).filter(batch -> {
            return smartGoodsInfo.getPackBatchId() == batch.getBatchId()
                    && smartGoodsInfo.getPackExpireDate().equals(batch.getExpireDate());
        }).findAny().orElse(null);
        if (batchDetail == null) {
            batchDetail = new PurchaseBatchDetail();
            batchDetail.setBatchId(smartGoodsInfo.getPackBatchId());
            batchDetail.setBatchNo(smartGoodsInfo.getPackBatchNo());
            batchDetail.setExpireDate(smartGoodsInfo.getPackExpireDate());
            batchDetail.setSnType(goodsDetail.getSnType());
            batchDetail.setValidityDays(smartGoodsInfo.getValidityDays());
            batchDetail.setValidityType(smartGoodsInfo.getValidityType());
            batchDetail.setSnCodeList(new ArrayList<>());
            goodsDetail.getBatchList().add(batchDetail);
            // The list is refreshed before binding so the new batch's listeners are attached after
            // it is part of the redrawn list.
            getStateValue().refreshAllList();
            bindBatchControllers(goodsDetail);
        }
        // The check always passes; any pending pack already on this batch is folded in before the
        // new pack replaces it.
        if (checkExpectedQuantity(smartGoodsInfo.getContainNum(), false)) {
            if (StringUtils.isNotEmpty(batchDetail.getPackNo())) {
                releasePendingPack(batchDetail);
            }
            batchDetail.setChange(true);
            batchDetail.setPackNo(packNo);
            batchDetail.setNum(smartGoodsInfo.getContainNum());
            getStateValue().refreshController.refreshItem2(0);
        }
        // Focus moves to this batch so the next scan targets it.
        batchDetail.getStockinNumController().requestFocus();
    }

    private boolean isSmartGoodsSameSpecAsFirst(SmartGoodsInfo smartGoodsInfo) {
        // Compares the result's spec with row 0's; an empty list throws.
        return getStateValue().getGoodsList().get(0).getSpecId() == smartGoodsInfo.getSpecId();
    }

    /**
     * 移除摆货单中不存在的货品，返回同一个列表
     *
     * @param smartGoodsInfoList 从服务端请求的一品多码
     */
    private List<SmartGoodsInfo> filterMatchingGoods(List<SmartGoodsInfo> smartGoodsInfoList) {
        // Walks backwards so removing by index does not skip the next item; the list passed in is
        // changed in place.
        for (int j = smartGoodsInfoList.size() - 1; j >= 0; j--) {
            int specId0 = smartGoodsInfoList.get(j).getSpecId();
            if (StreamSupport.stream(getStateValue().getGoodsList()).filter(detail -> {
                return detail.getSpecId() == specId0;
            }).count() == 0) {
                //移除摆货单中没有的商品
                smartGoodsInfoList.remove(j);
            }
        }
        return smartGoodsInfoList;
    }

    /**
     * 多个商品选择对话框
     */
    private void chooseMultipleGoods(List<StockinGoodsDetail> goodsList) {
        // Uses the state's display mask; the selection result goes to onGoodsSelected with the
        // same candidate list.
        new MultipleGoodsSelectDialog()
                .show(goodsList, getStateValue().getGoodsShowMask())
                .done(bundle -> {
                    onGoodsSelected(goodsList, bundle);
                });
    }

    /**
     * 按名称/规格码搜索结果
     */
    private void handleSearchResult(List<GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        // Null or empty gives a toast; one result re-enters the scan path with its barcode;
        // several open a picker.
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (goodsInfoList.size() == 1) {
            onScanBarcode(goodsInfoList.get(0).getBarcode());
        } else {
            showGoodsSelectDialog(goodsInfoList);
        }
    }

    /**
     * 选择多个商品
     */
    public void selectGoodsAtIndex(List<StockinGoodsDetail> goodsList, int index) {
        //先把其余的货品依次置顶
        for (int j = 0; j < goodsList.size(); j++) {
            if (j != index) {
                moveGoodsToTop(getStateValue().getGoodsList().indexOf(goodsList.get(j)));
            }
        }
        addGoodsCount(goodsList.get(index), goodsList.get(index).getContainNum(), "");
    }

    /**
     * 把入库数量写到controller对应的入库数量上
     */
    private void onStockinNumChanged(PurchaseBatchDetail controllerStockDetail, String newStrValue) {
        // SN-tracked batches ignore typing: the field and checkNum are forced to the number of SN
        // codes.
        if (controllerStockDetail.getSnType() == 1) {
            controllerStockDetail.getStockinNumController().setText(String.valueOf(controllerStockDetail.getSnCodeList().size()));
            controllerStockDetail.setCheckNum(controllerStockDetail.getSnCodeList().size());
            controllerStockDetail.getStockinNumController().updateSelection();
        } else {
            // A leading zero, e.g. "05", is removed by rewriting the text to "5"; checkNum is not
            // updated in this call.
            if (newStrValue.length() > 1 && newStrValue.startsWith("0")) {
                controllerStockDetail.getStockinNumController().setText(newStrValue.substring(1));
                controllerStockDetail.getStockinNumController().updateSelection();
            } else {
                // Any other text is parsed into checkNum and checked with editNum 0, so an
                // over-expected value is clamped.
                controllerStockDetail.setCheckNum(NumberUtils2.parseInt(newStrValue));
                checkExpectedQuantity(0, false);
                controllerStockDetail.getStockinNumController().updateSelection();
            }
        }
    }

    /**
     * Same leading-zero handling for the box field; the parsed value goes to num and the check
     * runs in box mode.
     */
    private void onBoxNumChanged(PurchaseBatchDetail controllerStockDetail, String newStrValue) {
        if (newStrValue.length() > 1 && newStrValue.startsWith("0")) {
            controllerStockDetail.getBoxNumController().setText(newStrValue.substring(1));
            controllerStockDetail.getBoxNumController().updateSelection();
        } else {
            controllerStockDetail.setNum(NumberUtils2.parseInt(newStrValue));
            checkExpectedQuantity(0, true);
            controllerStockDetail.getBoxNumController().updateSelection();
        }
    }

    /**
     * 将货位信息填到第一条货品当前激活的批次
     */
    public void onPositionClick(StockDetail positionDetail) {
        List<StockinGoodsDetail> goodsList = getStateValue().getGoodsList();
        List<PurchaseBatchDetail> batchList = goodsList.get(0).getBatchList();
        if (batchList == null || batchList.size() <= 0) {
            return;
        }
        // Only row 0's batches are searched; the first batch with any of its three fields focused
        // gets the position, and with none focused nothing changes.
        for (int i = 0; i < batchList.size(); i++) {
            if (!batchList.get(i).getPositionController().hasFocus()
                    && !batchList.get(i).getStockinNumController().hasFocus()
                    && !batchList.get(i).getBoxNumController().hasFocus()) {
                continue;
            }
            batchList.get(i).setPositionNo(positionDetail.getPositionNo());
            batchList.get(i).setPositionId(positionDetail.getPositionId());
            batchList.get(i).getPositionController().setText(positionDetail.getPositionNo());
            //修改货位后重新更新货位可摆货数
            batchList.get(i).getStockinNumController().requestFocus();
            break;
        }
    }

    /**
     * 释放之前输入的包号到摆货单
     */
    private void releasePendingPack(PurchaseBatchDetail controllerStockDetail) {
        // Needs both a nonzero num and a pack number. Example: packNo P2, num 12, checkNum 3 gives
        // packNumMap {P2: 12}, checkNum 15, num 0; the change flag is left as it was, and an
        // existing P2 entry is overwritten.
        if (controllerStockDetail.getNum() != 0 && StringUtils.isNotEmpty(controllerStockDetail.getPackNo())) {
            controllerStockDetail.getPackNumMap().put(controllerStockDetail.getPackNo(), controllerStockDetail.getNum());
            //包号后续录入数量统一计入
            controllerStockDetail.setCheckNum(controllerStockDetail.getCheckNum() + controllerStockDetail.getNum());
            controllerStockDetail.setPackNo(null);
            controllerStockDetail.setNum(0);
        }
    }

    /**
     * 查询第一条货品的装箱信息，用于打印
     */
    public void onShelveByPackBox() {
        // Nothing happens when the print type is NonePrint; SN-tracked row 0 is refused.
        if (getStateValue().getPrintType() == StockInSelectOrderViewModel.PrintType.NonePrint) {
            return;
        }
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        if (goodsDetail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            return;
        }
        fetchPackBoxInfo(goodsDetail.getSpecId());
    }

    private void fetchPackBoxInfo(int specId) {
        // Box and zone ids come from app settings, default 0; the zone id is read with
        // getIntWithFallback over two keys.
        int boxId = app.getInt("pack_box_box_id", 0);
        int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        LoadingDialog.setLoading(true);
        erpService.getPack().getGoodsPackInfo(specId, warehouseId, zoneId, boxId)
                .done(goodsPackInfo -> onPackBoxInfoLoaded(goodsPackInfo));
    }

    private void onPackBoxInfoLoaded(GoodsPackInfo goodsPackInfo) {
        // The loading indicator is cleared before the print page opens.
        LoadingDialog.setLoading(false);
        openPackBoxPrint(goodsPackInfo);
    }

    /**
     * 打开装箱打印页面
     */
    private void openPackBoxPrint(GoodsPackInfo goodsPackInfo) {
        Bundle bundle = new Bundle();
        bundle.putShort("warehouseId", warehouseId);
        bundle.putSerializable("goodsInfo", goodsPackInfo);
        // The Bluetooth flag is true only for the PrintByBluetooth print type.
        bundle.putBoolean("useBluetoothPrinter",
                getStateValue().getPrintType().equals(StockInSelectOrderViewModel.PrintType.PrintByBluetooth));
        bundle.putBoolean("stockinAndPack", true);
        RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_PACK_BOX_PRINT, bundle);
    }

    public void onPrintOrMoveTop(int position){
        //第一行直接打印，其他行置顶
        if (position == 0) {
            onShelveByPackBox();
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822176));
            moveGoodsToTop(position);
        }
    }

    protected Promise<AlertDialog, Object, Double> createDialogPromise(SortToggleRefresh<AlertDialog.Builder, AlertDialog> setup) {
        // Only one dialog at a time: while currentDialog is set the setup is not called and null
        // is returned.
        if(currentDialog != null){
            return null;
        }
        currentDialog = setup.apply(new AlertDialog.Builder(activity));
        // The promise resolves with the dialog when it is dismissed.
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        currentDialog.setOnDismissListener(dialogInterface -> {
            onDialogDismissed(deferred, dialogInterface);
        });
        return deferred.promise();
    }

    /**
     * Set while a dialog from createDialogPromise is open, and cleared on its dismissal.
     */
    public Dialog currentDialog;

    private void onDialogDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialogInterface){
        // Resolves before clearing so the promise gets the dialog object.
        deferred.resolve((AlertDialog) currentDialog);
        currentDialog = null;
    }

    private AlertDialog createShelveConfirmDialog(List<Map<String, Object>> positions, Map<String, Object> order, AlertDialog.Builder builder){
        // Inflates the confirm layout with no parent; the dialog is created from the builder and
        // the layout set on it.
        View layout = LayoutInflater.from(activity).
                inflate(2131493073, null);
        ContainsEmojiEditText remarkEditText = (ContainsEmojiEditText)layout.findViewById(R.id.remark);
        AlertDialog dialog = builder.create();
        dialog.setView(layout);
        Button printButton = layout.findViewById(R.id.print);
        Button submitButton = layout.findViewById(R.id.submit);
        TextView goodsNumber = layout.findViewById(R.id.goods_number);
        TextView positionNumber = layout.findViewById(R.id.position_number);
        //计算货品数
        List<Integer> tempGoods = new ArrayList<>();
        int totalNum = 0;
        // Counts distinct spec ids and sums quantities. Example: spec 5 num 3, spec 5 num 2, spec
        // 8 num 4 show 2 goods and 9 pieces.
        for (Map<String, Object> position : positions) {
            if (tempGoods.indexOf((int) position.get("spec_id")) < 0) {
                tempGoods.add((int) position.get("spec_id"));
            }
            totalNum += (int) position.get("num");
        }
        goodsNumber.setText(String.format(ResourceUtils.getString2(2131821043), tempGoods.size()));
        positionNumber.setText(String.format(ResourceUtils.getString2(2131821121), totalNum));
        String remark;
        // An empty remark field falls back to the stock-in order's remark; this value is fixed
        // when the dialog is built and passed as the source argument.
        if (String.valueOf(remarkEditText.getText()).isEmpty()) {
            remark = getStateValue().getStockinOrder().getRemark();
        } else {
            remark = String.valueOf(remarkEditText.getText());
        }
        order.put("remark", remark);
        printButton.setText(ResourceUtils.getString2(2131822181));
        submitButton.setText(ResourceUtils.getString2(2131822179));
        // Both buttons reread the remark at click time; submit sends printBarcode true and print
        // sends false, which submitShelve refuses when packs are recorded.
        submitButton.setOnClickListener(view -> {
            order.put("remark", String.valueOf(remarkEditText.getText())
                    .isEmpty() ? getStateValue().getStockinOrder().getRemark()
                    : String.valueOf(remarkEditText.getText()));
            submitShelve(order, positions, true, remark);
            // Dismissing through currentDialog runs the dismiss listener, which resolves the
            // promise and frees the dialog slot.
            currentDialog.dismiss();
        });
        printButton.setOnClickListener(view -> {
            order.put("remark", String.valueOf(remarkEditText.getText())
                    .isEmpty() ? getStateValue().getStockinOrder().getRemark()
                    : String.valueOf(remarkEditText.getText()));
            submitShelve(order, positions, false, remark);
            currentDialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    public void openSnCodeDialog(int position) {
        // Row 0's batch at position; the dialog order uses source type 10 when isOtherStockin,
        // otherwise 2.
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        PurchaseBatchDetail batchDetail = goodsDetail.getBatchList().get(position);
        StockinOrder order = new StockinOrder();
        order.setSrcOrderId(getStateValue().getStockinOrder().getSrcOrderId());
        order.setSrcOrderType(getStateValue().isOtherStockin() ? 10 : 2);
        order.setWarehouseId(warehouseId);
        new SnCodeDialog()
                .show(goodsDetail, order, getStateValue().getAllSnList(), batchDetail.getSnCodeList())
                .done(bundle -> {
                    // A null bundle leaves the batch and the state unchanged.
                    if (null == bundle) {
                        return;
                    }
                    String allSnDataStr = bundle.getString("all_sn_list", "");
                    String goodSnDataStr = bundle.getString("goods_sn_list", "");
                    // The global and batch SN lists are replaced from the returned JSON arrays, or
                    // cleared when the strings are empty.
                    if (StringUtils.isNotEmpty(allSnDataStr)) {
                        getStateValue().setAllSnList(JSON.parseArray(allSnDataStr, String.class));
                    } else {
                        getStateValue().getAllSnList().clear();
                    }
                    if (StringUtils.isNotEmpty(goodSnDataStr)) {
                        batchDetail.setSnCodeList(JSON.parseArray(goodSnDataStr, String.class));
                    } else {
                        batchDetail.getSnCodeList().clear();
                    }
                    // The committed count always equals the batch's SN code count afterwards.
                    batchDetail.setCheckNum(batchDetail.getSnCodeList().size());
                    batchDetail.getStockinNumController().setText(String.valueOf(batchDetail.getCheckNum()));
                    batchDetail.getStockinNumController().updateSelection();
                });
    }

    public void selectExpireDate(int position) {
        // The picker is seeded with the batch's current expiry date.
        StockDetail stockDetail = getStateValue().getGoodsList().get(0).getBatchList().get(position);
        String date = stockDetail.getExpireDate();
        showDatePicker(date, newDate -> {
            setExpireDateFromInput(stockDetail, newDate);

        });

    }

    public void selectProduceDate(int position) {
        // The picker is seeded with the batch's current production date.
        StockDetail stockDetail = getStateValue().getGoodsList().get(0).getBatchList().get(position);
        String date = stockDetail.getProduceDate();
        showDatePicker(date, newDate -> {
            setProduceDateFromInput(stockDetail, newDate);
        });
    }

    /**
     * 用户选择生产日期后，调整批次效期与生产日期，并刷新列表
     * */
    private void setProduceDateFromInput(StockDetail positionDetail, String inputDate) {
        // Replaces the year and month characters (and '|', which the character class also matches)
        // with '-' and drops the day character.
        String newDate = inputDate.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int days = positionDetail.getValidityDays();
        positionDetail.setProduceDate(newDate);
        // Expiry is recomputed from the new production date with shiftDate using validity days,
        // validity type and flag true.
        positionDetail.setExpireDate(DateShiftUtil.shiftDate(newDate, days, positionDetail.getValidityType(), true));
        getStateValue().refreshAllList();
    }

    /**
     * 用户选择效期后，调整效期与生产日期，并刷新列表
     * */
    private void setExpireDateFromInput(StockDetail positionDetail, String inputDate) {
        String newDate = inputDate.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int days = positionDetail.getValidityDays();
        positionDetail.setExpireDate(newDate);
        // Production date is recomputed from the new expiry with shiftDate using flag false.
        positionDetail.setProduceDate(DateShiftUtil.shiftDate(newDate, days, positionDetail.getValidityType(), false));
        getStateValue().refreshAllList();
    }

    private void showDatePicker(String date, DateChooserDialog.DateSelectListener callback) {
        DateChooserDialog dateChooserDialog = new DateChooserDialog(mFragment.getContext(), date);
        // The listener is attached after show3; a null callback leaves none.
        dateChooserDialog.show3();
        if (null != callback) {
            dateChooserDialog.setDateListener(callback);
        }
    }

    public String getPositionText(StockDetail stockDetail) {
        int maxCapacity = stockDetail.getMaxCapacity().intValue();
        // Capacity 0 uses the short format with position and stock; otherwise the remaining room
        // is added, never below 0. Example: capacity 50 with stock 20 shows 30; with stock 62
        // shows 0.
        if (maxCapacity == 0) {
            return String.format(ResourceUtils.getString2(2131822231), stockDetail.getPositionNo(), stockDetail.getStockNum());
        } else {
            return String.format(ResourceUtils.getString2(2131822224), stockDetail.getPositionNo(), stockDetail.getStockNum(), Math.max(maxCapacity - stockDetail.getStockNum(), 0));
        }
    }

    public String formatCheckedNum(StockDetail stockDetail) {
        // The shown count includes the pending pack quantity.
        return String.valueOf(stockDetail.getCheckNum() + stockDetail.getNum());
    }

    private void applyBatchEntry(List<PurchaseBatchDetail> batchDetails, int index, Bundle bundle) {
        // A null bundle leaves the batch unchanged; otherwise batch id and number are written to
        // the captured list.
        if (null == bundle) {
            return;
        }
        batchDetails.get(index).setBatchId(bundle.getInt("batch_id"));
        batchDetails.get(index).setBatchNo(bundle.getString("batch_no"));
        getStateValue().refreshAllList();
    }

    public void selectBatchNo(Integer index) {
        // The boxed index is unboxed when passed on.
        openBatchEntry(index);
    }

    public void openBatchEntry(int index) {
        StockinGoodsDetail goodsDetail = getStateValue().getGoodsList().get(0);
        int specId = goodsDetail.getSpecId();
        // The batch list is captured now, so a later top-row change does not redirect the result.
        List<PurchaseBatchDetail> batchDetails = goodsDetail.getBatchList();
        BatchEntryDialog dialog = new BatchEntryDialog();
        dialog.showBatchEntry(specId)
                .done(bundle -> {
                    applyBatchEntry(batchDetails, index, bundle);
                });
    }

    /**
     * 刷新设置
     */
    public void refreshGoodsShowSettings() {
        OtherStockinMoreBatchShelveState state = getStateValue();
        // Rereads the display mask (0x12 by default) and the show-image flag (true by default)
        // before redrawing.
        state.setGoodsShowMask(app.getInt("goods_info", 0x12));
        state.setGoodsShowImage(Erp3Application.getInstance().getBoolean("show_image", true));
        state.refreshPage();
    }

    public boolean onSettingsMenu(int itemId) {
        // Only item 0 is handled.
        if (itemId == 0) {
            showShelveSettings();
            return true;
        }
        return false;
    }

    public void showShelveSettings() {
        // The add option edits the remark, edit duplicates row 0, and delete removes row 0.
        StockInShelveSettingViewModel.OnSettingOptionListener settingOptionListener = new StockInShelveSettingViewModel.OnSettingOptionListener() {
            @Override
            public void onAddShelf() {
                showRemarkDialog();
            }

            @Override
            public void onEditShelf() {
                duplicateGoodsRow();
            }

            @Override
            public void onDeleteShelf() {
                removeFirstGoods();
            }
        };
        new StockInShelveSettingDialog().showSettingDialogWithAdd(settingOptionListener, false);
    }

    public void duplicateGoodsRow() {
        OtherStockinMoreBatchShelveState state = getStateValue();
        StockinGoodsDetail goodsDetail = new StockinGoodsDetail();
        // A property copy of row 0 with the stock-in count, position, num and remark reset,
        // inserted above it.
        ObjectConverter.copyProperties(state.getGoodsList().get(0), goodsDetail);
        goodsDetail.setStockinNum(0);
        goodsDetail.setPositionNo("");
        goodsDetail.setPositionId(0);
        goodsDetail.setNum(0);
        goodsDetail.setRemark("");
        state.getGoodsList().add(0, goodsDetail);
        state.refreshAllList();
        // Binds listeners on the batches the copy holds.
        bindBatchControllers(goodsDetail);
    }

    /**
     * 是否与第一条货品规格相同
     */
    private boolean isSameSpecAsFirst(StockinGoodsDetail g){
        // Compares spec ids only; an empty list throws.
        return (g.getSpecId() == getStateValue().getGoodsList().get(0).getSpecId());
    }
}
