/*
 * Starting page for cancelling a block. The user enters or scans a logistics number, and a case
 * code too when the return-case switch is on; the page fetches the blocked stock-out order and
 * opens BlockGoodsListFragment with it and the case id. Lookups start in fetchBlockStockoutInfo,
 * which, when logistics numbers may be reused, first fetches candidate orders for a selection
 * dialog. fetchBlockStockoutOrder then loads the order, and processOrderInfo acts on it according
 * to how the lookup began. Scans arrive through a local broadcast and are routed by returnCase and
 * by whether the input box is empty. caseId, blockGoodsOrder and blockGoodsOrderNo carry state
 * between scans and the submit button.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_block_picking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.BlockGoodsOrder;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_intercept)
public class BlockPickingFragment extends BaseGoodsFragment {

    @ViewById(R.id.mCaseInfo)
    ClearEditView mCaseInfo;

    @ViewById(R.id.input_barcode)
    ClearEditView inputBarcode;

    @ViewById(R.id.lineCaseInfo)
    LinearLayout lineCaseInfo;

    @App
    Erp3Application app;

    /**
     * Set by a successful case scan and forced to 0 whenever no return case is in use.
     */
    private int caseId;
    private short warehouseId;
    /**
     * Tracks the return-case switch and decides whether a scan is read as an order or as a case.
     */
    private boolean returnCase;

    /**
     * These tags tell processOrderInfo which path started a lookup.
     */
    private final String SELECT_TYPE_CLICK_BUTTON = "select_type_click_button";
    private final String SELECT_TYPE_SCAN_ORDER = "select_type_scan_order";
    private final String SELECT_TYPE_INPUT_VIEW = "select_type_input_view";
    /**
     * Cached order and the number it was fetched for; submit reuses the cache only while the input
     * text still equals that number.
     */
    private BlockGoodsOrder blockGoodsOrder;
    private String blockGoodsOrderNo;

    @CheckedChange(R.id.menu_return_case)
    public void onPointCartChange(boolean isChecked) {
        if (isChecked) {
            lineCaseInfo.setVisibility(View.VISIBLE);
            returnCase = true;
        } else {
            lineCaseInfo.setVisibility(View.GONE);
            returnCase = false;
        }
    }

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.cancel_block_one));
        warehouseId = app.getWarehouseId();
        setHasOptionsMenu(true);
        // returnCase starts from the case row's visibility in the layout, so it matches what the
        // user sees; any cached order is dropped.
        returnCase = lineCaseInfo.getVisibility() == View.VISIBLE;
        blockGoodsOrder = null;
    }

    @Click(R.id.btn_submit)
    void onClickSubmit() {
        if (TextUtils.isEmpty(inputBarcode.getText())) {
            showAndSpeak(getStringRes(R.string.logistics_no_is_null));
            return;
        }

        if (TextUtils.isEmpty(inputBarcode.getText())) {
            showAndSpeak(getStringRes(R.string.logistics_no_is_null));
            return;
        }
        // A case code is required only when the return-case switch is on.
        if (returnCase && TextUtils.isEmpty(mCaseInfo.getText())) {
            showAndSpeak(getStringRes(R.string.box_no_not_null));
            return;
        }

        hideKeyboard();
        // Without a return case the id is reset, so a case scanned earlier is not sent with the
        // order.
        if (!returnCase) {
            caseId = 0;
        }

        // For example, in return-case mode scanning "A" into the empty box caches that order under
        // "A", and submit then opens it directly; if the user edits the box to "B", submit fetches
        // again through the click-button path.
        if (blockGoodsOrder == null || !String.valueOf(inputBarcode.getText()).equals(blockGoodsOrderNo)) {
            LoadingDialog.setLoading(true);
            fetchBlockStockoutInfo(String.valueOf(inputBarcode.getText()), SELECT_TYPE_CLICK_BUTTON);
        } else {
            DCDBHelper.getInstants(getContext(), app).addOp("509");
            BlockGoodsListFragment_.Builder builder = BlockGoodsListFragment_.builder();
            builder.withBlockGoodsOrder(blockGoodsOrder);
            builder.withCaseId(caseId);
            BlockGoodsListFragment fragment = builder.build();
            getContainer().replaceFragment(fragment, "BlockGoodsListFragment", null);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String info) {
        if (isDialogShown()) {
            return;
        }
        // Without a return case, a scan is an order number and opens the list directly; with one,
        // a scan fills the empty input box first, and any later scan is read as a case code.
        if (!returnCase) {
            LoadingDialog.setLoading(true);
            fetchBlockStockoutInfo(info, SELECT_TYPE_SCAN_ORDER);
        } else {
            if (TextUtils.isEmpty(inputBarcode.getText())) {
                LoadingDialog.setLoading(true);
                fetchBlockStockoutInfo(info, SELECT_TYPE_INPUT_VIEW);
            } else {
                // The case code is trimmed before the request and before being shown in the case
                // field.
                final String mCaseCodeStr = info.trim();
                LoadingDialog.setLoading(true);
                api().shelve().scanCase(warehouseId, mCaseCodeStr).done(caseShelveInfo -> onGetCaseInfoSuccess(mCaseCodeStr, caseShelveInfo));
            }
        }
    }


    /**
     * 允许复用物流单号时，先查询拦截单列表供用户选择；否则直接获取拦截单详情
     *
     * @param storeOrderNo 拦截单号
     */
    private void fetchBlockStockoutInfo(String storeOrderNo, String type) {
        // The setting is read on every lookup, so a change takes effect without reopening the
        // page.
        boolean isLogisticsNoReuse = app.getBooleanParsed("stockout_reuse_logistics_no", false);
        if (isLogisticsNoReuse) {
            //查询拦截订单列表，可以选择
            LoadingDialog.setLoading(true);
            api().stockout().queryBlockOrders(storeOrderNo, false).done(blockStockoutOrderList -> {
                LoadingDialog.setLoading(false);

                // A null list shows a failure message; an empty list falls back to a direct fetch
                // with the same number and type; otherwise the user picks from the dialog.
                if (blockStockoutOrderList == null) {
                    showAndSpeak(getStringRes(R.string.fetch_block_order_failed));
                    return;
                }
                if (blockStockoutOrderList.size() == 0) {
                    fetchBlockStockoutOrder(storeOrderNo, type);
                    return;
                }

                showSelectList(blockStockoutOrderList, type);

            });

        } else {
            fetchBlockStockoutOrder(storeOrderNo, type);
        }
    }

    /**
     * 获取拦截单详情
     *
     * @param logisticsNo 物流单号: 传递给拦截单接口查询
     * @param type        发起查询的方式
     */
    private void fetchBlockStockoutOrder(String logisticsNo, String type) {
        // The number passed in reaches processOrderInfo as scanResult, which the input path stores
        // as the cached order number.
        api().pick().fetchBlockStockoutOrder(warehouseId, logisticsNo).done(blockGoodsOrder -> processOrderInfo(type, logisticsNo, blockGoodsOrder));
    }

    /**
     * 点击按钮或扫描拦截单时打开拦截货品列表；录入框为空时记下拦截单并填入扫描结果
     *
     * @param selectType 发起方式：点击按钮、扫描拦截单或扫描到录入框
     * @param scanResult 扫描结果（拦截单号）
     */
    private void processOrderInfo(String selectType, String scanResult, BlockGoodsOrder blockGoodsOrder) {

        // The loading dialog is closed first, whichever path started the lookup.
        LoadingDialog.setLoading(false);
        switch (selectType) {
            case SELECT_TYPE_CLICK_BUTTON:
                LoadingDialog.setLoading(false);
                this.blockGoodsOrder = blockGoodsOrder;
                DCDBHelper.getInstants(getContext(), app).addOp("509");
                BlockGoodsListFragment_.Builder builderBtn = BlockGoodsListFragment_.builder();
                builderBtn.withBlockGoodsOrder(this.blockGoodsOrder);
                builderBtn.withCaseId(caseId);
                BlockGoodsListFragment fragmentBtn = builderBtn.build();
                getContainer().replaceFragment(fragmentBtn, "BlockGoodsListFragment", null);
                break;
            // A scanned order is always opened without a case, so caseId is zeroed before it is
            // passed on.
            case SELECT_TYPE_SCAN_ORDER:
                LoadingDialog.setLoading(false);
                caseId = 0;

                DCDBHelper.getInstants(getContext(), app).addOp("509");
                BlockGoodsListFragment_.Builder builderScan = BlockGoodsListFragment_.builder();
                builderScan.withBlockGoodsOrder(blockGoodsOrder);
                builderScan.withCaseId(caseId);
                BlockGoodsListFragment fragmentScan = builderScan.build();
                getContainer().replaceFragment(fragmentScan, "BlockGoodsListFragment", null);

                break;
            // This path only caches the order and fills the box; the next submit opens it as long
            // as the text is unchanged.
            case SELECT_TYPE_INPUT_VIEW:

                this.blockGoodsOrder = blockGoodsOrder;
                blockGoodsOrderNo = scanResult;
                inputBarcode.setText(scanResult);
                break;

        }

    }


    /**
     * 如果有可供选择的时候使用
     */
    private void showSelectList(List<ErrorMessage> originList, String selectType) {
        // The original selection type travels with the chosen entry, so the follow-up fetch ends
        // on the same path.
        new SelectErrorMessageDialog().show(originList)
                .done((errorMessage) -> onErrorSelected(selectType, errorMessage));
    }

    private void onGetCaseInfoSuccess(String caseNumber, CaseShelveInfo caseShelveInfo) {
        LoadingDialog.setLoading(false);
        int caseType = caseShelveInfo.getUseType();
        // Only a use type of 2 is rejected; any other value stores the record id as caseId and
        // shows the scanned code.
        if (caseType == 2) {
            showAndSpeak(getStringRes(R.string.case_not_exist));
        } else {
            caseId = caseShelveInfo.getRecId();
            mCaseInfo.setText(caseNumber);
        }
    }

    private void onErrorSelected(String type, Bundle errorMessage) {

        // A null selection does nothing; otherwise the "result_info" value is used as the
        // logistics number for the detail fetch.
        if (errorMessage != null) {
            String barcode = errorMessage.getString("result_info");
            fetchBlockStockoutOrder(barcode, type);
        }
    }

    @Override
    public void onResume() {
        // Clearing the box on every resume means it no longer matches a cached number, so the next
        // submit fetches again.
        inputBarcode.setText("");
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
