/*
 * Drives the re-pick of a stock-out order that was short of stock. The first scan loads the order
 * by its barcode and lists its lines. Once scanOrder is false, later scans count picked goods:
 * locally for one-to-one barcodes that still have quantity left, or otherwise through a server
 * lookup that may ask the user to choose among several products. Unique-code scans (scan type 2)
 * are kept in mUniqueNoSet so that each counts once. Submit sends the lines, the unique codes and
 * a request id. The return button, shown only with the reverse right, rejects the lacking part.
 * Both actions lead to refreshView, which resets the screen for the next order barcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods;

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
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.pick.LackGoodsData;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.UniqueNoSet;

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

@EFragment(R.layout.fragment_lock_goods_list)
public class LackGoodsListFragment extends BaseGoodsFragment {
    /**
     * Chooser shown when a barcode matches more than one product.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    // View

    @ViewById(R.id.lock_listView)
    ListView lvGoods;

    @ViewById(R.id.empty_view)
    TextView tvEmptyView;

    @ViewById(R.id.tv_stock_out_no)
    TextView tvStockOutNo;

    @ViewById(R.id.btn_return)
    Button btnReturn;

    @ViewById(R.id.btn_submit)
    Button btnSubmit;

    @App
    Erp3Application mApp;

    LackGoodsListAdapter mAdapter;
    List<MoveOrderDetail> mLockGoodsList;
    LackGoodsOrder mLackGoodsOrder;
    /**
     * Pairs of spec id and barcode from unique-code scans. The map is sent with submit and
     * replaced by refreshView.
     */
    UniqueNoSet mUniqueNoSet = new UniqueNoSet();

    short mWarehouseId;
    int mStockOutId;
    /**
     * A new id is made at start and on every reset, so repeated submit attempts for one order
     * carry the same id.
     */
    String mRequestId;

    /**
     * True while waiting for an order barcode, and false once an order is loaded and scans count
     * goods.
     */
    boolean scanOrder = true;
    private boolean mCanReverse;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.pick_f_lack_goods_and_pick_again_title));
        setHasOptionsMenu(true);
        // Falls back to 0x12 when no display mask is stored.
        mGoodsShowMask = mApp.getInt("goods_info", 0x00000012);
        mWarehouseId = mApp.getWarehouseId();
        // Both buttons stay hidden until an order has been loaded.
        btnSubmit.setVisibility(View.GONE);
        btnReturn.setVisibility(View.GONE);
        lvGoods.setEmptyView(tvEmptyView);

        // 检查退回补拣权限
        checkReverseRight();

        mRequestId = UUID.randomUUID().toString();

    }

    private void checkReverseRight() {
        // The rights are cached as a JSON array. The "[]" default parses to an empty list, which
        // means no reverse right.
        String useRightStr = mApp.getStringCached("fragment_use_right", "[]");
        List<Right> rights = JSON.parseArray(useRightStr, Right.class);
        mCanReverse = StreamSupport.stream(rights).anyMatch(r -> r.getRightCode().equals("pda_sales_lack_stock_pick_reverse"));

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A single overflow item with id 1, which onOptionsItemSelected opens as the display
        // settings screen.
        MenuItem addItem = menu.add(0, 1, 0, getStringRes(R.string.goods_show_setting));
        addItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            // Request code 18 must match @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING) below.
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Reports every menu item as handled.
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 0x00000012);
        // The adapter exists only after an order has loaded, so before that only the stored mask
        // is updated.
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a dialog is up, such as the product chooser or a confirmation.
        if (isDialogShown()) {
            return;
        }

        if (scanOrder) {
            showNetworkRequestDialog(true);
            api().pick().fetchLackStockoutOrder(mWarehouseId, barcode).done(retStockDocData -> {

                showNetworkRequestDialog(false);

                // A null reply is dropped silently. A reply with no detail list is spoken. In both
                // cases the screen stays in order-scan mode.
                if (retStockDocData == null) {
                    return;
                }

                if (retStockDocData.getGoodsDetailList() == null) {
                    showAndSpeak(getStringRes(R.string.pick_f_no_goods_lack));
                    return;
                }

                DCDBHelper.getInstants(getContext(), mApp).addOp("461");

                mLackGoodsOrder = retStockDocData;
                // The adapter wraps the order's own detail list, so pick counts changed by later
                // scans show up after notifyDataSetChanged.
                mAdapter = new LackGoodsListAdapter(mLackGoodsOrder.getGoodsDetailList(), mGoodsShowMask, getContext());
                lvGoods.setAdapter(mAdapter);
                scanOrder = false;
                tvStockOutNo.setText(mLackGoodsOrder.getStockoutNo());
                mStockOutId = mLackGoodsOrder.getStockoutId();
                btnSubmit.setVisibility(View.VISIBLE);
                btnReturn.setVisibility(mCanReverse ? View.VISIBLE : View.GONE);

                // Reapplies the current mask to the new adapter.
                onGoodsShowSet();
            });
        } else {
            // Matches locally only lines with a one-to-one barcode, a case-insensitively equal
            // barcode and quantity still owed. For example, a line with num 3 and pickNum 1 goes
            // to 2 without a request.
            LackGoodsData LackGoodsData = StreamSupport.stream(mLackGoodsOrder.getGoodsDetailList())
                    .filter(g -> g.isOneToOneBarcode() && barcode.equalsIgnoreCase(g.getBarcode()) && g.getNum() > g.getPickNum())
                    .findAny()
                    .orElse(null);
            if (LackGoodsData != null) {
                if (LackGoodsData.getPickNum() >= LackGoodsData.getNum()) {
                    showAndSpeak(getStringRes(R.string.pick_f_goods_picked));
                    return;
                }
                LackGoodsData.setPickNum(LackGoodsData.getPickNum() + 1);
                mAdapter.notifyDataSetChanged();
            } else {
                showNetworkRequestDialog(true);
                // Other barcodes go to the server, which may return several products for one
                // barcode.
                api().stock().smartScanInNoStock(mWarehouseId, barcode).done(smartGoodsInfos -> {
                    showNetworkRequestDialog(false);
                    if (smartGoodsInfos.size() > 1) {
                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mShowImage, smartGoodsInfos, null);
                        multiProductDialog.setOnClickListener(specId -> {
                            // Maps the spec id chosen in the dialog back to its product.
                            SmartGoodsInfo smartGoodsInfo = StreamSupport.stream(smartGoodsInfos)
                                    .filter(g -> g.getSpecId() == specId)
                                    .findFirst()
                                    .orElse(null);
                            checkScanGood(smartGoodsInfo, barcode);
                        });
                        multiProductDialog.show();
                    } else {
                        // A single result is flagged as a one-to-one barcode before the check.
                        smartGoodsInfos.get(0).setOneToOneBarcode(true);
                        checkScanGood(smartGoodsInfos.get(0), barcode);
                    }
                });
            }

        }
    }

    /**
     * Scan type 2 is a unique code that must not repeat for the same spec id. Type 0 is a plain
     * barcode. Any other type is rejected. The product must then match an order line by spec id
     * that still has quantity left.
     */
    private void checkScanGood(SmartGoodsInfo smartGoodsInfo, String barcode) {
        byte scanType = smartGoodsInfo.getScanType();
        int specId = smartGoodsInfo.getSpecId();
        if (scanType == 2) {
            if (mUniqueNoSet.contains(specId, barcode)) {
                showAndSpeak(getStringRes(R.string.scan_f_scan_repeat));
                return;
            }
        } else if (scanType != 0) {
            showAndSpeak(getStringRes(R.string.scan_f_not_supported_barcode_type));
            return;
        }

        LackGoodsData lockGoodsData = StreamSupport.stream(mLackGoodsOrder.getGoodsDetailList())
                .filter(g -> g.getSpecId() == specId)
                .findAny()
                .orElse(null);
        if (lockGoodsData == null) {
            showAndSpeak(getStringRes(R.string.pick_f_no_this_goods));
            return;
        }

        if (lockGoodsData.getPickNum() >= lockGoodsData.getNum()) {
            showAndSpeak(getStringRes(R.string.pick_f_goods_picked));
            return;
        }

        // The unique code is stored only after every check passes, so a rejected scan does not use
        // it up. It is stored upper-cased.
        if (scanType == 2) {
            mUniqueNoSet.add(specId, barcode.toUpperCase());
        }
        lockGoodsData.setPickNum(lockGoodsData.getPickNum() + 1);
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_submit)
    void clickButton() {
        // Builds one move detail per line, carrying the line's position, spec, defect flag and
        // required quantity. The picked count is not included.
        mLockGoodsList = new ArrayList<>();
        for (LackGoodsData data : mLackGoodsOrder.getGoodsDetailList()) {
            MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
            moveOrderDetail.setFromPositionId(data.getPositionId());
            moveOrderDetail.setSpecId(data.getSpecId());
            moveOrderDetail.setDefect(data.getDefect());
            moveOrderDetail.setNum(data.getNum());
            mLockGoodsList.add(moveOrderDetail);
        }

        showNetworkRequestDialog(true);
        api().pick().markLackStockoutOrderPicked(mStockOutId, mLockGoodsList, mUniqueNoSet.getUniqueNoMap(), mRequestId)
                .done(retStockDocId -> {
                    showNetworkRequestDialog(false);
                    DCDBHelper.getInstants(getContext(), mApp).addOp("463");
                    ttsUtil.speakText(getStringRes(R.string.pick_f_pick_completed), false);
                    alert(getStringRes(R.string.pick_f_pick_completed), (positive) -> {
                        refreshView();
                    });
                })
                .fail(e -> {
                    // On failure the user can retry. The retry calls clickButton again, which
                    // rebuilds the list and reuses mRequestId.
                    alert(String.format(getStringRes(R.string.pick_f_picked_but_save_incorrectly), e.getMessage()), getStringRes(R.string.try_again), (positive) -> {
                        if (positive) {
                            clickButton();
                        }
                    });
                });
    }

    @Click(R.id.btn_return)
    public void returnButton() {
        // Records an operation code even before the user confirms.
        DCDBHelper.getInstants(getContext(), mApp).addOp("462");
        super.alert(getStringRes(R.string.pick_f_do_you_confirm_to_reject_the_order), true, (positive) -> {
            if (positive) {
                showNetworkRequestDialog(true);
                // Sends the app's current warehouse id together with the order's id and version
                // id.
                api().stockout().revertLackPart(mApp.getWarehouseId(), mLackGoodsOrder.getStockoutId(), mLackGoodsOrder.getVersionId())
                        .done(v -> {
                            showNetworkRequestDialog(false);
                            showAndSpeak(getStringRes(R.string.pick_f_reject_successfully));
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                            refreshView();
                        });
            }
        });
    }

    /**
     * Resets the screen for the next order: clears the lines and adapter when both exist, blanks
     * the order number, hides the buttons, makes a new request id and unique-code set, and waits
     * for an order barcode again.
     */
    private void refreshView() {

        if (mLockGoodsList != null && mAdapter != null) {
            mLockGoodsList.clear();
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        tvStockOutNo.setText("");
        btnSubmit.setVisibility(View.GONE);
        btnReturn.setVisibility(View.GONE);
        lvGoods.setEmptyView(tvEmptyView);
        mRequestId = UUID.randomUUID().toString();
        mUniqueNoSet = new UniqueNoSet();
        scanOrder = true;
    }

    @Override
    public boolean onBackPressed() {
        // With no order loaded, it returns false without calling the base handler. Otherwise the
        // base fragment decides.
        if (mLackGoodsOrder == null) {
            return false;
        }
        return super.onBackPressed();
    }

}
