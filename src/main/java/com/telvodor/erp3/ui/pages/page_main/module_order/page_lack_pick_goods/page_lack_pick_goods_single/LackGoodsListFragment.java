/*
 * Drives a scan-based lack-goods picking screen in two phases, tracked by scanOrder. While
 * scanOrder is true, a scanned code is treated as an order number: it can first be checked through
 * checkOrderNo and a selection dialog, and is then fetched with fetchLackStockoutOrder. showOrder
 * loads the order's detail rows into a LackGoodsListAdapter and switches the screen to goods
 * scanning. After that, each goods scan adds one to a row's pickNum, matching rows locally first
 * and otherwise through a server barcode lookup. Submitting sends every row with mRequestId, and
 * both a successful submit and a reverse return the screen to order scanning through refreshView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_pick_goods_single;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.pick.LackGoodsData;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_lack_goods_list)
public class LackGoodsListFragment extends BaseGoodsFragment {

    @App
    Erp3Application mApp;

    @ViewById(R.id.lv_goods)
    ListView lvGoods;

    @ViewById(R.id.tv_empty_list)
    TextView tvEmptyView;

    @ViewById(R.id.btn_submit)
    Button btnSubmit;

    @ViewById(R.id.btn_return)
    Button btnReturn;

    @ViewById(R.id.tv_stock_out_no)
    TextView tvStockOutNo;

    short mWarehouseId;
    /**
     * Kept for the whole life of one order, so a retried submit sends the same id. Only onInitUI
     * and refreshView replace it.
     */
    String mRequestId;

    LackGoodsOrder mLackGoodsOrder;
    /**
     * Rebuilt from the order rows on every submit and cleared by refreshView. It is null until the
     * first submit.
     */
    List<MoveOrderDetail> mLockGoodsList;
    int mStockOutId;
    /**
     * True means the next scan is read as an order number, false means it is read as a goods
     * barcode. showOrder sets it to false and refreshView sets it back to true.
     */
    boolean scanOrder = true;

    LackGoodsListAdapter mAdapter;

    /**
     * Read once from the cached rights. It decides whether the reverse button appears after an
     * order loads.
     */
    private boolean mCanReverse;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.menu_forcing_pick_print));
        setHasOptionsMenu(true);
        // Falls back to 18 when no goods_info value is stored. onGoodsShowSet reads the same key
        // and default.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mWarehouseId = mApp.getWarehouseId();
        // Both buttons stay hidden until an order loads, because both handlers use
        // mLackGoodsOrder.
        btnSubmit.setVisibility(View.GONE);
        btnReturn.setVisibility(View.GONE);
        lvGoods.setEmptyView(tvEmptyView);
        checkReverseRight();
        mRequestId = UUID.randomUUID().toString();
    }

    private void checkReverseRight() {
        // Rights are cached as a JSON array. The default "[]" parses to an empty list, so
        // mCanReverse is false when nothing is stored.
        String rightStr = mApp.getStringCached("fragment_use_right", "[]");
        List<Right> rights = JSON.parseArray(rightStr, Right.class);
        mCanReverse = StreamSupport.stream(rights).anyMatch(right -> {
            return right.getRightCode().equals("pda_sales_lack_stock_pick_reverse");
        });
    }

    /**
     * Registered only between onResume and onPause, so scans are handled only while this fragment
     * is resumed.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcodeNo) {
        // A scan is ignored while a dialog is shown, for example the multi-product chooser, so it
        // cannot act on the screen behind it.
        if (isDialogShown()) return;

        if (scanOrder) {
            // When reuse is on, the code is validated first, and the result can list several
            // candidate orders for the user to choose from.
            if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
                checkOrderInfo(barcodeNo);
            } else {
                getOrderInfo(barcodeNo);
            }
        } else {
            // A local match needs a one-to-one barcode equal to the scan, ignoring case, on a row
            // still below its num. When several rows share a barcode, each row drops out of the
            // filter once it is full, so later scans fill the next row.
            LackGoodsData data = StreamSupport.stream(mLackGoodsOrder.getGoodsDetailList())
                    .filter(goodsData -> goodsData.isOneToOneBarcode() && barcodeNo.equalsIgnoreCase(goodsData.getBarcode())
                            && goodsData.getNum() > goodsData.getPickNum())
                    .findAny().orElse(null);
            if (data != null) {
                if (data.getPickNum() >= data.getNum()) {
                    showAndSpeak(getStringRes(R.string.over_pick_goods));
                    return;
                }
                data.setPickNum(data.getPickNum() + 1);
                mAdapter.notifyDataSetChanged();
            } else {
                // If no row matches locally, the server is asked, and onBarcodeMatches clears the
                // loading state once it answers.
                LoadingDialog.setLoading(true);
                api().stock().searchGoodsByBarcode(mWarehouseId, barcodeNo)
                        .done(goods -> onBarcodeMatches(barcodeNo, goods));
            }
        }
    }

    private void checkOrderInfo(String barcodeNo) {
        LoadingDialog.setLoading(true);
        api().sales().checkOrderNo(barcodeNo, false)
                .done(errorMessages -> onOrderCheckResult(barcodeNo, errorMessages));
    }

    private void onOrderCheckResult(String barcodeNo, List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);
        // A null result shows the not-found message. An empty list means the code can be fetched
        // as it is. Any other list is offered to the user as a choice.
        if (errorMessages == null) {
            showAndSpeak(getStringRes(R.string.can_not_find_stockout_order));
            return;
        }
        if (errorMessages.size() == 0) {
            getOrderInfo(barcodeNo);
        } else {
            showSelectList(errorMessages);
        }
    }

    private void getOrderInfo(String barcodeNo) {
        LoadingDialog.setLoading(true);
        api().pick().fetchLackStockoutOrder(mWarehouseId, barcodeNo)
                .done(lackGoodsOrder -> showOrder(lackGoodsOrder));
    }

    private void showOrder(LackGoodsOrder lackGoodsOrder) {
        LoadingDialog.setLoading(false);
        // A null order leaves the screen in order-scan mode with nothing shown.
        if (lackGoodsOrder == null) return;

        // A missing detail list counts as no result, and the screen stays in order-scan mode.
        if (lackGoodsOrder.getGoodsDetailList() == null) {
            showAndSpeak(getStringRes(R.string.no_result));
            return;
        }

        DCDBHelper.getInstants(getContext(), mApp).addOp("461");
        mLackGoodsOrder = lackGoodsOrder;
        // Every order gets a new adapter. Later scans change pickNum on the rows of
        // mLackGoodsOrder and then call notifyDataSetChanged on this adapter.
        mAdapter = new LackGoodsListAdapter(mLackGoodsOrder.getGoodsDetailList(),
                mGoodsShowMask, getContext());
        lvGoods.setAdapter(mAdapter);

        scanOrder = false;
        tvStockOutNo.setText(mLackGoodsOrder.getStockoutNo());
        mStockOutId = mLackGoodsOrder.getStockoutId();
        btnSubmit.setVisibility(View.VISIBLE);
        btnReturn.setVisibility(mCanReverse ? View.VISIBLE : View.GONE);
        // Rereads the display mask so the new adapter uses the latest stored value.
        onGoodsShowSet();
    }

    /**
     * Applies one scan of a goods item the server has resolved. It matches a row by spec id alone,
     * without looking at the barcode, and adds one to that row's pickNum unless the row is already
     * full.
     */
    private void checkScanGood(SmartGoodsInfo smartGoodsInfo,
                               String barcodeNo) {
        byte type = smartGoodsInfo.getScanType();
        int specId = smartGoodsInfo.getSpecId();
        // only plain goods scans (type 0) are accepted here
        if (type != 0) {
            showAndSpeak(getStringRes(R.string.spec_can_not_scan));
        } else {
            LackGoodsData data = StreamSupport.stream(mLackGoodsOrder.getGoodsDetailList())
                    .filter(goodsData -> goodsData.getSpecId() == specId)
                    .findAny().orElse(null);
            if (data != null) {
                if (data.getPickNum() >= data.getNum()) {
                    showAndSpeak(getStringRes(R.string.over_pick_goods));
                    return;
                }
                data.setPickNum(data.getPickNum() + 1);
                mAdapter.notifyDataSetChanged();
            } else {
                showAndSpeak(getStringRes(R.string.can_not_find_this_goods_in_page));
            }
        }
    }

    private void showSelectList(List<ErrorMessage> errorMessages) {
        new SelectErrorMessageDialog().show(errorMessages)
                .done(bundle -> onSelectResult(bundle));
    }

    /**
     * A null bundle leaves the screen unchanged. Otherwise result_info is fetched as an order
     * number, which goes through the same path as a scanned order.
     */
    private void onSelectResult(Bundle bundle) {
        if (bundle != null) {
            String moveOrderNo = bundle.getString("result_info");
            getOrderInfo(moveOrderNo);
        }
    }

    @Click(R.id.btn_submit)
    void clickButton() {
        // Each row is sent with its required num rather than its pickNum, together with its
        // position, spec and defect values.
        mLockGoodsList = new ArrayList<>();
        for (LackGoodsData data : mLackGoodsOrder.getGoodsDetailList()) {
            MoveOrderDetail detail = new MoveOrderDetail();
            detail.setFromPositionId(data.getPositionId());
            detail.setSpecId(data.getSpecId());
            detail.setDefect(data.getDefect());
            detail.setNum(data.getNum());
            mLockGoodsList.add(detail);
        }

        LoadingDialog.setLoading(true);
        api().pick().markLackStockoutOrderPicked(mStockOutId, mLockGoodsList, mRequestId).done(aVoid -> onSubmitSucceeded(aVoid))
                .fail(requestError -> onSubmitFailed(requestError));
    }

    private void onSubmitSucceeded(Void aVoid) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(getContext(), mApp).addOp("463");
        ttsUtil.speakText(getStringRes(R.string.submit_succeeded), false);
        // The screen resets only after the alert is dismissed, whatever value the callback
        // receives.
        alert(getStringRes(R.string.submit_succeeded), isSuccess -> onRefreshConfirmed(isSuccess));
    }

    private void onRefreshConfirmed(Boolean isConfirmed) {
        refreshView();
    }

    private void onSubmitFailed(RequestError requestError) {
        LoadingDialog.setLoading(false);
        // Confirming the retry calls clickButton again, which rebuilds the list from the current
        // rows and reuses the unchanged mRequestId.
        alert(String.format(getStringRes(R.string.submit_failed), requestError.getDetail()), getStringRes(R.string.retry_button), isConfirmed -> onRetryConfirmed(isConfirmed));
    }

    private void onRetryConfirmed(Boolean isConfirmed) {
        if (isConfirmed) {
            clickButton();
        }
    }

    @Click(R.id.btn_return)
    public void returnButton() {
        DCDBHelper.getInstants(getContext(), mApp).addOp("462");
        super.alert(getStringRes(R.string.return_goods_batch), true, isConfirmed -> confirmReturn(isConfirmed));
    }

    private void confirmReturn(Boolean isConfirmed) {
        if (isConfirmed) {
            LoadingDialog.setLoading(true);
            api().sales().reverseLackGoodsPick(mApp.getWarehouseId(), mLackGoodsOrder.getStockoutId(), mLackGoodsOrder.getVersionId())
                    .done(aVoid -> onReturnSucceeded(aVoid));
        }
    }

    private void onReturnSucceeded(Void aVoid) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.return_goods_success));
        // The adapter is cleared here because refreshView clears it only when mLockGoodsList is
        // non-null, and that list stays null if no submit has run.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        refreshView();
    }

    private void refreshView() {
        // Both are needed: mLockGoodsList is null until the first submit, and mAdapter is null
        // until the first order loads.
        if (mLockGoodsList != null && mAdapter != null) {
            mLockGoodsList.clear();
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        tvStockOutNo.setText("");
        btnSubmit.setVisibility(View.GONE);
        btnReturn.setVisibility(View.GONE);
        lvGoods.setEmptyView(tvEmptyView);
        // The next order's submit therefore carries a different id from the previous order's.
        mRequestId = UUID.randomUUID().toString();
        scanOrder = true;
    }

    private void onBarcodeMatches(String barcodeNo, List<SmartGoodsInfo> resultData) {
        LoadingDialog.setLoading(false);
        // An empty result means no goods were found. Several results let the user pick a spec in
        // BarcodeMultiProductDialog. A single result is applied directly.
        if (resultData.isEmpty()) {
            showAndSpeak(getStringRes(R.string.no_result));
        } else if (resultData.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mShowImage, resultData);
            multiProductDialog.setSelectListener(specId -> checkScanGoodBySpec(resultData, barcodeNo, specId));
            multiProductDialog.show2();
        } else {
            resultData.get(0).setOneToOneBarcode(true);
            checkScanGood(resultData.get(0), barcodeNo);
        }
    }

    private void checkScanGoodBySpec(List<SmartGoodsInfo> resultData,
                                     String barcodeNo,
                                     int specId) {
        // Takes the first result whose spec id equals the one chosen in the dialog.
        SmartGoodsInfo selectItem = StreamSupport.stream(resultData)
                .filter(smartGoodsInfo -> smartGoodsInfo.getSpecId() == specId)
                .findFirst().orElse(null);
        checkScanGood(selectItem, barcodeNo);
    }

    /**
     * Runs on request code 18, the code used to open GoodsShowSettingActivity_, and is also called
     * directly from showOrder.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        // mAdapter is null before the first order loads, so in that case only the field is
        // updated.
        if (mAdapter != null) mAdapter.setGoodsShowMask(mGoodsShowMask);
    }

    @Override
    public boolean onBackPressed() {
        // With no order ever loaded, this returns false and leaves back handling to the caller.
        // Once any order has loaded, even one that refreshView later reset, the base class
        // decides.
        if (mLackGoodsOrder == null) {
            return false;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id that onOptionsItemSelected checks for.
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.menu_settings))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).startForResult(18);
        }
        // Returns true for every item, so each menu selection counts as handled here.
        return true;
    }
}
