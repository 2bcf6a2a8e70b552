/*
 * Scan-driven screen for re-picking goods that were short on an outbound order. A scan broadcast
 * fetches the order; when it has a detail list, the list is shown, further scans are blocked and
 * the submit and reject buttons appear. Submit turns every pick detail into a move detail and
 * posts it, while reject asks for confirmation and then reverts the short part. Both success paths
 * end in refreshView, which returns the screen to waiting for a scan. scanControl and clickControl
 * gate scanning and button handling, and once an order is loaded they are not both true.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.LackGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * 缺货补拣fragment
 */

@SuppressWarnings("SpellCheckingInspection")
@EFragment(R.layout.fragment_lock_goods_list)
public class LackGoodsListFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.lock_listView)
    ListView listView;

    @ViewById(R.id.tv_stock_out_no)
    TextView stockOutNoView;

    @ViewById(R.id.empty_view)
    TextView emptyView;

    @ViewById(R.id.bt_submit)
    Button mButton;

    @ViewById(R.id.bt_return)
    Button mBtReturn;

    /**
     * Created anew for each loaded order and null until the first one.
     */
    LackGoodsListAdapter mAdapter;
    /**
     * Null until the first submit; refreshView relies on that to decide whether to clear.
     */
    List<MoveOrderDetail> lockGoodsList;
    LackGoodsOrder lackGoodsOrder;

    int stockoutId;

    /**
     * True while waiting for a scan; false once an order is displayed, until refreshView.
     */
    boolean scanControl;
    /**
     * Set false at the start of each button action so repeated taps are ignored while a request or
     * dialog is pending; failure or cancel sets it back.
     */
    boolean clickControl;

    @AfterViews
    void onInitUI() {
        setTitle("缺货补拣");
        setHasOptionsMenu(true);
        // The same read is repeated in onGoodsShowSet so changes made on the display-settings
        // screen are picked up.
        goodsShowMask = app.getInt("goods_info", 0x12);

        // Both action buttons stay hidden until an order has been loaded.
        mButton.setVisibility(View.GONE);
        mBtReturn.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        scanControl = true;
        clickControl = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item id 1 is the one onOptionsItemSelected reacts to.
        menu.add(Menu.NONE, 1, 0, "货品显示").setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The request code must match the value in @OnActivityResult so the result reaches
            // onGoodsShowSet.
            GoodsShowSettingActivity_.intent(this).startForResult(0x12);
        }
        // Reports every item as handled, including those inflated from menu_title.
        return true;
    }

    @OnActivityResult(0x12)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 0x12);
        // The adapter is null before any order is loaded; the current mask is then passed to the
        // adapter constructor in onScanBarcode.
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") final String code) {
        // Scans arriving while an order is on screen are dropped.
        if (!scanControl) {
            return;
        }
        api().pick().fetchLackStockoutOrder(code).done(returnOrder -> {
            if (returnOrder != null) {
                // A null detail list means nothing is short; scanControl stays true, so the next
                // scan is still processed.
                if (  returnOrder.getGoodsDetailList() == null ) {
                    showMessage("无缺货货品");
                    app.speak("无缺货货品");
                    return;
                }
                lackGoodsOrder = returnOrder;
                mAdapter = new LackGoodsListAdapter(lackGoodsOrder.getGoodsDetailList(), goodsShowMask);
                listView.setAdapter(mAdapter);
                // From here on scans are ignored until refreshView sets the flag back.
                scanControl = false;

                stockOutNoView.setText(lackGoodsOrder.getStockoutNo());
                stockoutId = lackGoodsOrder.getStockoutId();
                mButton.setVisibility(View.VISIBLE);
                mBtReturn.setVisibility(View.VISIBLE);
                clickControl = true;
                // Re-reads the mask and applies it to the new adapter.
                onGoodsShowSet();
                return;
            }
        });
    }

    @Click(R.id.bt_submit)
    void clickButton() {
        if (!clickControl) {
            return;
        }
        clickControl = false;
        // Rebuilt on every submit, so a retry sends a fresh copy of the same details.
        lockGoodsList = new ArrayList<>();

        // One move detail per pick detail, carrying source position, spec, defect flag and
        // quantity; for example, three short lines produce three entries.
        for (SalesBatchPickGoodsDetail detail : lackGoodsOrder.getGoodsDetailList()) {
            MoveOrderDetail tMoveOrderDetail = new MoveOrderDetail();
            tMoveOrderDetail.setFromPositionId(detail.getPositionId());
            tMoveOrderDetail.setSpecId(detail.getSpecId());
            tMoveOrderDetail.setDefect(detail.getDefect());
            tMoveOrderDetail.setNum(detail.getNum());
            lockGoodsList.add(tMoveOrderDetail);
        }
        api()
                .pick()
                .markLackStockoutOrderPicked(stockoutId, lockGoodsList)
                .done(r -> {
                    app.speak("拣货完成", false);
                    // refreshView runs when the dialog closes, whatever the confirmed value is.
                    alert("拣货完成", confirmed -> refreshView());
                })
                .fail(error -> {
                    alert("拣货完成,保存数据失败," + error.getMessage(), "重试", confirmed -> {
                        if (confirmed) {
                            // The flag has to be set back first, or the recursive clickButton call
                            // would return at once; if retry is declined, both buttons stay inert.
                            clickControl = true;
                            clickButton();
                        }
                    });
                });
    }

    @Click(R.id.bt_return)
    public void returnButton() {
        if (!clickControl) {
            return;
        }
        clickControl = false;
        // The flag stays false while the dialog is open; cancelling sets it back.
        super.alert("确认驳回订单？", true, confirmed -> {
            if (confirmed) {
                api().stockout()
                        .revertLackPart(app.getWarehouseId(), lackGoodsOrder.getStockoutId(), lackGoodsOrder.getVersionId())
                        .done(res -> {
                            clickControl = true;
                            showAndSpeak("驳回成功。");
                            // The adapter is cleared here because, without an earlier submit,
                            // lockGoodsList is null and refreshView skips its own clearing.
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                            refreshView();
                        })
                        .fail(error -> {
                            clickControl = true;
                            showMessage(error.getMessage());
                        });
            } else {
                clickControl = true;
            }
        });
    }

    private void refreshView() {
        // Clearing only happens after a submit has created lockGoodsList; a missing adapter also
        // skips it.
        if (lockGoodsList != null && mAdapter!=null) {
            lockGoodsList.clear();
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        stockOutNoView.setText("");
        mButton.setVisibility(View.GONE);
        mBtReturn.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        // Returns the screen to scan mode: buttons off, scans on.
        clickControl = false;
        scanControl = true;
    }

    @Override
    public boolean onBackPressed() {
        // refreshView never resets lackGoodsOrder, so after the first order has loaded, back
        // handling always goes to the base class.
        if (lackGoodsOrder == null) {
            return false;
        } else {
            return super.onBackPressed();
        }
    }

}
