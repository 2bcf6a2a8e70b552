/*
 * Drives the position-check page. At start it turns the JSON check list into spec/defect pairs and
 * loads the goods rows to check from the server. Scans follow the state's two-step cursor: in scan
 * type 1 a barcode is a position code, matched against loaded rows or looked up on the server. In
 * scan type 2 a barcode is a goods barcode, resolved to rows at the current position, and the
 * cursor then returns to type 1. A resolved row opens a count dialog; the new quantity is
 * submitted as a stock-check move order and written back into the row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialog;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class NewPositionCheckDetailViewModel extends RouteFragment.RouteViewModel<NewPositionCheckDetailState> {

    private ErpServiceApi serviceApi;

    /**
     * Set on every resume by the fragment; dialogs and the leave prompt take their context from
     * it, so it must be set before they run.
     */
    private Fragment fragment;

    /**
     * Kept, like choiceDialog, so onScanBarcode and showBatchChoiceDialog can tell whether a
     * dialog is already open.
     */
    private PositionCheckDetailDialog positionCheckDetailDialog;
    private AlertDialog choiceDialog;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nulling the reference keeps later isShowing checks from seeing a dismissed dialog.
     */
    protected void dismissChoiceDialog() {
        if (choiceDialog != null) {
            choiceDialog.dismiss();
            choiceDialog = null;
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API is bound to the lifecycle and tagged with this instance's hash code; it must
        // exist before loadJsonCheckList issues its request.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, this.hashCode() + "");
        loadJsonCheckList();
    }

    /**
     * The date is shifted by the row's validity days and type only when product display is on and
     * the date is not "0000-00-00"; otherwise it is returned unchanged.
     */
    public String getExpireDateText(PositionCheckGoodsDetail positionCheckGoodsDetail) {
        if (!"0000-00-00".equals(positionCheckGoodsDetail.getExpireDate()) && getStateValue().isShowProduct()) {
            return DateShiftUtil.shiftDate(positionCheckGoodsDetail.getExpireDate(), positionCheckGoodsDetail.getValidityDays(), positionCheckGoodsDetail.getValidityType(), false);
        } else {
            return positionCheckGoodsDetail.getExpireDate();
        }
    }

    /**
     * Routes a scanned or typed code by the cursor: scan type 1 treats it as a position code, and
     * any other scan type treats it as a goods barcode.
     */
    public void onScanBarcode(String barcode) {
        // 弹窗显示状态下，不接收扫码事件
        if ((positionCheckDetailDialog != null && positionCheckDetailDialog.isVisible()) || (choiceDialog != null && choiceDialog.isShowing())) {
            return;
        }

        // 扫描类型 1：扫描货位
        if (getStateValue().getScanType() == 1) {

            // With no rows loaded, position scans are ignored, and unknown positions are not
            // looked up either.
            if (getStateValue().getCheckGoodsPositionList().isEmpty()) {
                return;
            }

            // Matching is case-insensitive, e.g. "a-01" finds a row at "A-01", but the scanned
            // text rather than the row's positionNo is stored as the current position.
            PositionCheckGoodsDetail detail = StreamSupport.stream(getStateValue().getCheckGoodsPositionList())
                    .filter(dto -> dto.getPositionNo().equalsIgnoreCase(barcode))
                    .findFirst()
                    .orElse(null);

            if (detail != null) {
                getStateValue().setScanType(2);
                getStateValue().setCurrentPositionId(detail.getPositionId());
                getStateValue().setCurrentPosition(barcode);

            } else {
                // When no loaded row has the position, the server lookup moves the cursor to scan
                // type 2 only on success.
                queryPosition(barcode);
            }

        } else {
            // Only goods barcodes are trimmed; position codes are compared as scanned.
            handleBarcodeSearch(barcode.trim());
        }
    }

    /**
     * Returns false without prompting when nothing is loaded; otherwise it shows a confirm dialog
     * that pops the route only on confirm, and returns true.
     */
    public boolean confirmLeave() {
        if (getStateValue().getCheckGoodsPositionList().isEmpty()) {
            return false;
        }

        MessageDialogFactory.show(fragment.requireContext(), MessageDialogFactory.Style.style1, "", ResourceUtils.getString2(R.string.warning_exit_with_check),
                "确定", "取消")
                .done(id -> RouteUtils.pop());

        return true;
    }

    /**
     * Returns true for every id, including ids with no case.
     */
    public boolean onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1:
                // The flags ask the settings page to offer image, batch/expire, product and tag
                // options; onGoodsSettingSaved handles its result.
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle args = new Bundle();
                args.putBoolean("show_image", true);
                args.putBoolean("show_batch_expire", true);
                args.putBoolean("show_product", true);
                args.putBoolean("show_goods_tag", true);

                RouteUtils.startFragmentWithArgs(fragment, args).done(this::onGoodsSettingSaved);
                break;
            case 2:
                // Forwards the type and raw JSON received at launch, not the rows counted on this
                // page.
                Bundle b = new Bundle();
                b.putInt(NewPositionCheckDetailState.TYPE, getStateValue().getCheckType());
                b.putString(NewPositionCheckDetailState.JSON_CHECK_LIST, getStateValue().getJsonCheckList());

                RouteUtils.startPageWithArgs(RouteUtils.Page.POSITION_CHECK_SUBMIT, b);
                break;
            case 3:
                showEditDialog();
                break;
        }
        return true;
    }

    /**
     * Returns the cursor to waiting for a position code.
     */
    public void resetScanState() {
        getStateValue().setCurrentPositionId(0);
        getStateValue().setCurrentPosition("");
        getStateValue().setScanType(1);
    }

    /**
     * position indexes the check list and must be in range; rows with a negative position id never
     * open the count dialog.
     */
    public void onItemClick(int position) {
        // 货位ID小于0时不弹出盘点弹窗
        if (getStateValue().getCheckGoodsPositionList().get(position).getPositionId() < 0) {
            return;
        }

        showCheckDialog(getStateValue().getCheckGoodsPositionList().get(position));
    }

    /**
     * The multi-goods dialog returns the chosen row under "data"; only its spec id is kept and
     * resolved again at the current position.
     */
    private void onGoodsSelected(Bundle values) {
        PositionCheckGoodsDetail detail = (PositionCheckGoodsDetail) values.getSerializable("data");
        selectBySpecId(detail.getSpecId());
    }

    private void onGoodsSettingSaved(Bundle args) {
        if (args != null && args.getBoolean("save")) {
            getStateValue().refresh();
        }
    }

    /**
     * A result without "new_num" yields 0, which is submitted as the new count.
     */
    private void onPositionCheckDialogResult(PositionCheckGoodsDetail detail, Bundle bundle) {
        int newNum = bundle.getInt("new_num");
        submitNewNum(newNum, detail);
    }

    /**
     * which indexes goodsList; the main list scrolls to that row's index in the full check list
     * before the count dialog opens.
     */
    private void onChoiceSelected(List<PositionCheckGoodsDetail> goodsList, DialogInterface dialog, int which) {
        dismissChoiceDialog();
        resetScanState();
        getStateValue().getScrollController().notifySelected(getStateValue().getCheckGoodsPositionList().indexOf(goodsList.get(which)));
        showCheckDialog(goodsList.get(which));
    }

    /**
     * A null result leaves the current rows in place but still hides the loading indicator.
     */
    private void onCheckGoodsLoaded(List<PositionCheckGoodsDetail> checkGoodsPositionList) {
        LoadingDialog.setLoading(false);
        if (checkGoodsPositionList == null) {
            return;
        }
        getStateValue().setCheckGoodsPositionList(checkGoodsPositionList);
    }

    /**
     * Only a confirmed, non-empty entry is used; after 500 ms on the main looper it goes through
     * onScanBarcode, so in scan type 1 it is read as a position code.
     */
    private void onEditConfirmed(Bundle bundle) {
        boolean isOk = bundle.getBoolean("ensure");
        if (isOk) {
            String customMessage = bundle.getString("text");
            if (TextUtils.isEmpty(customMessage)) {
                return;
            }

            // 延迟后按扫码处理输入内容
            new Handler(Looper.getMainLooper()).postDelayed(() -> delayedScanBarcode(customMessage), 500);
        }
    }

    private void delayedScanBarcode(String barcode) {
        onScanBarcode(barcode);
    }

    /**
     * Builds one order for the row's position in the current warehouse, with the batch/expire flag
     * on, the check remark and mask 2; the first detail carries the counted quantity.
     */
    private void submitNewNum(int newNum, PositionCheckGoodsDetail checkGoodsDetail) {
        StockQcOrder order = new StockQcOrder();
        order.setPositionId(checkGoodsDetail.getPositionId());
        order.setWarehouseId(getStateValue().getWarehouseId());
        order.setIsBatchExpire(true);
        order.setRemark(ResourceUtils.getString2(R.string.position_check_remark));
        order.setMask((byte) 2);

        List<StockQcDetail> qcDetails = new ArrayList<>();
        StockQcDetail dto = new StockQcDetail();
        dto.setSpecId(checkGoodsDetail.getSpecId());
        dto.setDefect(checkGoodsDetail.isDefect());
        dto.setBatchId(checkGoodsDetail.getBatchId());
        dto.setExpireDate(checkGoodsDetail.getExpireDate());
        dto.setNewNum(newNum);
        qcDetails.add(dto);

        // Other rows with the same spec and position (case-insensitive) are resent at their
        // current stock. For example, spec 7 at A-01 with batch X (stock 5) and batch Y (stock 3)
        // gives X=4, Y=3 when X is counted as 4. The identity check skips the counted row itself.
        for (PositionCheckGoodsDetail goodsDetail : getStateValue().getCheckGoodsPositionList()) {
            // 同一货位上同一货品的其他明细按现有库存一并提交
            if (goodsDetail == checkGoodsDetail) {
                continue;
            }

            if (goodsDetail.getSpecId() == checkGoodsDetail.getSpecId() && goodsDetail.getPositionNo().equalsIgnoreCase(checkGoodsDetail.getPositionNo())) {
                StockQcDetail detail = new StockQcDetail();
                detail.setSpecId(goodsDetail.getSpecId());
                detail.setDefect(goodsDetail.isDefect());
                detail.setBatchId(goodsDetail.getBatchId());
                detail.setExpireDate(goodsDetail.getExpireDate());
                detail.setNewNum(goodsDetail.getStockNum());
                qcDetails.add(detail);
            }

        }

        // The loading indicator is cleared in onStockQcSubmitted once the order is accepted.
        LoadingDialog.setLoading(true);
        serviceApi.getMove().makeQcMoveOrder(order, qcDetails, false, false).done(id -> onStockQcSubmitted(checkGoodsDetail, newNum, id));
    }

    /**
     * Updates the counted row's stock and checked flag in place; the detail rows resent at current
     * stock are not changed.
     */
    private void onStockQcSubmitted(PositionCheckGoodsDetail checkGoodsDetail, int newNum, Integer id) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stock_qc_submit_success));
        checkGoodsDetail.setStockNum(newNum);
        checkGoodsDetail.setChecked(true);
        getStateValue().onRefresh();
    }

    /**
     * A new dialog is created each time, and the field points at the latest one for the
     * open-dialog checks.
     */
    private void showCheckDialog(PositionCheckGoodsDetail positionCheckGoodsDetail) {
        positionCheckDetailDialog = new PositionCheckDetailDialog();
        positionCheckDetailDialog.showDialog(positionCheckGoodsDetail, getStateValue().getGoodsShowMask()).done(bundle -> onPositionCheckDialogResult(positionCheckGoodsDetail, bundle));
    }

    /**
     * Skipped while the count dialog is visible, so two dialogs never stack this way.
     */
    private void showBatchChoiceDialog(List<PositionCheckGoodsDetail> goodsList) {

        if (positionCheckDetailDialog != null && positionCheckDetailDialog.isVisible()) {
            return;
        }

        // Batch, expiry and product flags are read straight from settings here rather than from
        // state; positions are hidden because every row shares the current position.
        PositionCheckDetailAdapter adapter = new PositionCheckDetailAdapter(goodsList, fragment,
                Erp3Application.getInstance().getBoolean("batch_key", true),
                Erp3Application.getInstance().getBoolean("expire_key", true),
                Erp3Application.getInstance().getBoolean("product_key", false));

        adapter.setGoodsShowMask(getStateValue().getGoodsShowMask());
        adapter.setShowImage(Erp3Application.getInstance().getBoolean("show_image", true));
        adapter.setHidePosition(true);

        choiceDialog = new AlertDialog.Builder(fragment.requireContext()).setTitle("选择批次有效期")
                .setAdapter(adapter, (dialog, which) -> onChoiceSelected(goodsList, dialog, which)).create();
        // The divider is 1 dp converted to pixels for the device's display density.
        choiceDialog.getListView().setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, fragment.requireContext().getResources().getDisplayMetrics()));
        choiceDialog.getListView().setDivider(ContextCompat.getDrawable(fragment.requireContext(), R.color.gray_dark_bg_line));
        choiceDialog.show();
    }

    /**
     * The loading indicator stays up until onCheckGoodsLoaded receives the server result.
     */
    private void submitCheckList(List<Map<String, Object>> checkList) {
        LoadingDialog.setLoading(true);
        serviceApi.getStock().queryCheckGoodsDetails(getStateValue().getWarehouseId(), checkList).done(this::onCheckGoodsLoaded);
    }

    /**
     * Manual entry of a code that onEditConfirmed later feeds through the scan path.
     */
    private void showEditDialog() {
        EditDialog editDialog = new EditDialog();
        editDialog.show(false, ResourceUtils.getString2(R.string.select_by_position), ResourceUtils.getString2(R.string.check_scan_barcode), ResourceUtils.getString2(R.string.cancel), ResourceUtils.getString2(R.string.confirm), true, true)
                .done(this::onEditConfirmed);
    }

    /**
     * An empty JSON string or an empty parsed list sends no request; each parsed item contributes
     * only its spec_id and defect, e.g. {spec_id: 7, defect: false}.
     */
    private void loadJsonCheckList() {
        if (TextUtils.isEmpty(getStateValue().getJsonCheckList())) {
            return;
        }

        List<PositionCheckGoodsDetail> list = JSON.parseArray(getStateValue().getJsonCheckList(), PositionCheckGoodsDetail.class);

        if (list == null || list.size() <= 0) {
            return;
        }

        List<Map<String, Object>> result = new ArrayList<>();
        for (PositionCheckGoodsDetail detail : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("spec_id", detail.getSpecId());
            map.put("defect", detail.isDefect());
            result.add(map);
        }

        submitCheckList(result);
    }

    /**
     * A local match needs a barcode already resolved to a single spec; any other barcode goes to
     * the server search.
     */
    private void handleBarcodeSearch(String barcode) {

        PositionCheckGoodsDetail detail = StreamSupport.stream(getStateValue().getCheckGoodsPositionList())
                .filter(dto -> matchesBarcode(barcode, dto))
                .findFirst()
                .orElse(null);

        if (detail == null) {
            LoadingDialog.setLoading(true);
            serviceApi.getStock().searchGoodsByBarcode(getStateValue().getWarehouseId(), barcode).done(list -> onBarcodeQueryResult(barcode, list));
        } else {
            showDetailForSpec(detail);
        }
    }

    /**
     * An empty server result is silent. Specs with no loaded row are removed first; if none remain
     * a no-goods toast shows. Two or more open the multi-goods dialog over the whole check list.
     * Exactly one is selected, and its barcode is remembered for local matching next time.
     */
    private void onBarcodeQueryResult(String barcode, List<SmartGoodsInfo> smartGoodsInfos) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
            return;
        }

        filterExistingSpecs(smartGoodsInfos);

        if (smartGoodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_goods));
            return;
        }

        if (smartGoodsInfos.size() > 1) {
            new MultipleGoodsSelectDialog().show(getStateValue().getCheckGoodsPositionList(), getStateValue().getGoodsShowMask()).done(this::onGoodsSelected);
        } else {
            SmartGoodsInfo smartGoodsInfo = smartGoodsInfos.get(0);
            int specId = smartGoodsInfo.getSpecId();
            selectBySpecId(specId);
            getStateValue().getOneToOneBarcodeSet().add(barcode);
        }
    }

    /**
     * Walks backwards so each removal does not shift indices still to be visited.
     */
    private void filterExistingSpecs(List<SmartGoodsInfo> smartGoodsInfos) {
        for (int i = smartGoodsInfos.size() - 1; i >= 0; --i) {
            SmartGoodsInfo smartGoodsInfo = smartGoodsInfos.get(i);

            int specId = smartGoodsInfo.getSpecId();
            long nonePosCount = StreamSupport.stream(getStateValue().getCheckGoodsPositionList())
                    .filter(dto -> dto.getSpecId() == specId)
                    .count();

            if (nonePosCount == 0) {
                smartGoodsInfos.remove(i);
            }
        }
    }

    /**
     * Needs both a case-insensitive barcode match and an exact entry in the remembered set, so a
     * barcode spelt in different case on the next scan goes back to the server.
     */
    private boolean matchesBarcode(String barcode, PositionCheckGoodsDetail dto) {
        return dto.getBarcode().equalsIgnoreCase(barcode) && getStateValue().getOneToOneBarcodeSet().contains(barcode);
    }

    /**
     * Takes the first row with the spec anywhere in the list; showDetailForSpec then narrows to
     * rows at the current position.
     */
    private void selectBySpecId(int specId) {
        PositionCheckGoodsDetail detail = StreamSupport.stream(getStateValue().getCheckGoodsPositionList()).filter(dto -> dto.getSpecId() == specId).findFirst().orElse(null);
        if (detail != null) {
            showDetailForSpec(detail);
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_goods));
        }
    }

    /**
     * Picks among three outcomes by how many rows hold the spec at the current position: none,
     * one, or several.
     */
    private void showDetailForSpec(PositionCheckGoodsDetail detail) {
        int specId = detail.getSpecId();
        List<PositionCheckGoodsDetail> filteredList =
                StreamSupport.stream(getStateValue().getCheckGoodsPositionList())
                        .filter(it -> matchesCurrentPosition(specId, it))
                        .collect(Collectors.toList());

        // With no row at this position, a copy of the given row with stock 0, empty expiry and
        // batch 0 is inserted first, so after the reset its index is 0.
        if (filteredList == null || filteredList.size() == 0) {// 解决"盈"的情况
            PositionCheckGoodsDetail currentDetail = detail.clone();
            currentDetail.setPositionId(getStateValue().getCurrentPositionId());
            currentDetail.setPositionNo(getStateValue().getCurrentPosition());
            currentDetail.setStockNum(0);
            currentDetail.setExpireDate("");
            currentDetail.setBatchId(0);

            getStateValue().getCheckGoodsPositionList().add(0, currentDetail);
            resetScanState();
            getStateValue().getScrollController().notifySelected(getStateValue().getCheckGoodsPositionList().indexOf(currentDetail));
            showCheckDialog(currentDetail);


        } else if (filteredList.size() == 1) {
            resetScanState();
            getStateValue().getScrollController().notifySelected(getStateValue().getCheckGoodsPositionList().indexOf(filteredList.get(0)));
            showCheckDialog(filteredList.get(0));
        } else {
            showBatchChoiceDialog(filteredList);
        }
    }

    /**
     * Position numbers are compared case-insensitively against the stored current position.
     */
    private boolean matchesCurrentPosition(int specId, PositionCheckGoodsDetail it) {
        return it.getPositionNo().equalsIgnoreCase(getStateValue().getCurrentPosition()) && it.getSpecId() == specId;
    }

    /**
     * On failure, a position-not-found toast shows and the cursor stays in scan type 1.
     */
    private void queryPosition(String position) {
        LoadingDialog.setLoading(true);
        serviceApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), position)
                .done(this::onPositionQueried)
                .fail(error -> ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.position_not_exist)));
    }

    /**
     * Stores the server's record id and its spelling of the position number, not the scanned text.
     */
    private void onPositionQueried(PositionInfo result) {
        LoadingDialog.setLoading(false);
        getStateValue().setScanType(2);
        getStateValue().setCurrentPositionId(result.getRecId());
        getStateValue().setCurrentPosition(result.getPositionNo());
    }

    /**
     * Alternates the order on each call: with the status true it sorts by spec id then position
     * number and sets it false. The next call sorts by position number alone and sets it true
     * again. Position numbers are compared case-sensitively here.
     */
    public void toggleSort() {
        if (getStateValue().getCheckGoodsPositionList() == null) {
            return;
        }

        if (getStateValue().isSortStatus()) {
            Collections.sort(getStateValue().getCheckGoodsPositionList(), (o1, o2) -> {
                int specIdSub = o1.getSpecId() - o2.getSpecId();
                if (specIdSub == 0) {
                    return o1.getPositionNo().compareTo(o2.getPositionNo());
                } else {
                    return specIdSub;
                }

            });

            getStateValue().setSortStatus(false);

        } else {
            Collections.sort(getStateValue().getCheckGoodsPositionList(), (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
            getStateValue().setSortStatus(true);
        }
    }
}
