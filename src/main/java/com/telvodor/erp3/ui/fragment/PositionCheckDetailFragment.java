/*
 * Runs a warehouse stock count for the goods passed in as a JSON argument. On start it turns that
 * JSON into spec id and defect pairs and asks the stock API for every position holding them. The
 * reply list becomes the adapter's data. Scans arrive as local broadcasts and alternate between
 * two steps, driven by scanPosition: first a position is chosen, then a goods barcode picks or
 * creates the row at that position and opens a count dialog. A confirmed count that differs from
 * the row's stock is sent as a QC move order, and on success the row is updated and marked
 * checked.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.PositionCheckDetailAdapter;
import com.telvodor.erp3.ui.dialog.PositionCheckDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_position_check_detail)
public class PositionCheckDetailFragment extends BaseGoodsFragment {

    /**
     * Injected application, used for the warehouse id and for the stored display settings.
     */
    @App
    Erp3Application app;

    @ViewById(R.id.lv_check_details)
    ListView lvCheckList;
    @ViewById(R.id.current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.line_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.goods_sort)
    Button sortButton;
    @FragmentArg
    String jsonCheckList;

    /**
     * Built over the same list object as checkGoodsPositionList, so sorting or inserting into that
     * list changes what is shown once notifyDataSetChanged runs.
     */
    PositionCheckDetailAdapter mAdapter;
    /**
     * Null until the position query returns; the scan handler and goodsSort return early while it
     * is null.
     */
    List<PositionCheckGoodsDetail> checkGoodsPositionList;
    /**
     * Position chosen by the last position scan; clickPosCancel clears it to null and 0.
     */
    String currentPositionNo;
    int currentPositionId;
    /**
     * True while waiting for a position scan, false while waiting for a goods barcode.
     */
    boolean scanPosition = true;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("清点处理");
        // Reads the stored "goods_info" setting, using 18 when none is stored.
        this.goodsShowMask = app.getInt("goods_info", 18);
        // Stays hidden until a position has been scanned.
        llCurrentPosition.setVisibility(View.GONE);
        if (!android.text.TextUtils.isEmpty(jsonCheckList)) {
            // Each entry becomes one map with spec_id and defect, and duplicates are kept. An
            // empty argument or empty array loads nothing, so the list stays null and scans are
            // ignored.
            List<PositionCheckGoodsDetail> lis = JSON.parseArray(jsonCheckList, PositionCheckGoodsDetail.class);
            if (lis != null && lis.size() > 0) {
                List<Map<String, Object>> list;
                list = new ArrayList<>();
                for (PositionCheckGoodsDetail goods : lis) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("spec_id", goods.getSpecId());
                    map.put("defect", goods.isDefect());
                    list.add(map);
                }
                showGoodsPositionDetail(list);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 is the one onOptionsItemSelected opens the display settings for.
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == 1) {
            // Request code 18 routes the result back to onGoodsShowSet.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }
        if (item.getItemId() == R.id.action_done) {
            goFragment();
        }
        // Returns true for every item, including ones it does not handle.
        return true;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Re-reads the display settings whatever the result code was. The adapter only receives
        // them once it exists.
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
            mAdapter.setShowImage(app.getBoolean("showImage", true));
        }
    }

    private void showGoodsPositionDetail(final List<Map<String, Object>> specIds) {
        // Asynchronous. Each successful reply replaces both the list and the adapter, and a null
        // reply leaves the previous state untouched.
        api().stock()
                .getPositionNumBySpec(app.getWarehouseId(), specIds)
                .done(checkGoodsPositionList -> {
                    if (checkGoodsPositionList == null) {
                        return;
                    }
                    this.checkGoodsPositionList = checkGoodsPositionList;
                    mAdapter = new PositionCheckDetailAdapter(checkGoodsPositionList);
                    lvCheckList.setAdapter(mAdapter);
                    mAdapter.setGoodsShowMask(this.goodsShowMask);
                    mAdapter.setShowImage(app.getBoolean("showImage", true));
                    // Calls onGoodsShowSet, which applies the same settings again, and then
                    // refreshes the list.
                    setGoodsInfo();
                });
    }

    private void setGoodsInfo() {
        onGoodsShowSet();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String currentPosition) {
        // Scans are dropped while a dialog is open or before the list has loaded.
        if (isDialogShown() || checkGoodsPositionList == null) {
            return;
        }
        if (scanPosition) {
            // Looks for a case-insensitive match among positions already in the list, which avoids
            // a network call. The raw, untrimmed value is compared here.
            PositionCheckGoodsDetail detail = StreamSupport.stream(checkGoodsPositionList)
                    .filter(goods -> goods.getPositionNo().equalsIgnoreCase(currentPosition))
                    .findFirst()
                    .orElse(null);
            if (detail != null) {
                scanPosition = false;
                tvCurrentPosition.setText("当前货位："
                        + currentPosition);
                currentPositionNo = currentPosition;
                currentPositionId = detail.getPositionId();
                llCurrentPosition.setVisibility(View.VISIBLE);
            } else {
                // The position is not in the list, so the server decides whether it exists.
                checkScanPosition(currentPosition);
            }
        } else {
            // In the goods step the barcode is trimmed before matching.
            checkScanBarcode(currentPosition.trim());
        }
    }

    private void checkScanPosition(String currentPosition) {
        // On success the position is accepted even when no row lists it yet. On failure the user
        // is asked to scan a position and scanPosition stays true.
        api().base()
                .getPositionByNo(app.getWarehouseId(), currentPosition)
                .done(info -> {
                    currentPositionNo = info.getPositionNo();
                    currentPositionId = info.getRecId();
                    scanPosition = false;
                    tvCurrentPosition.setText("当前货位："
                            + currentPosition);
                    llCurrentPosition.setVisibility(View.VISIBLE);
                }).fail(e -> showAndSpeak("请先扫货位。"));
    }

    @ItemLongClick(R.id.lv_check_details)
    void onItemLongClick(int position) {
        // Rows with a negative position id cannot be counted from a long click.
        if (checkGoodsPositionList.get(position).getPositionId() < 0) {
            return;
        }
        showCheckDialog(checkGoodsPositionList.get(position));
    }

    @Click(R.id.goods_sort)
    void goodsSort() {
        if (checkGoodsPositionList == null) {
            return;
        }
        // The button label records the current order. This branch groups rows by spec id and then
        // by position number, so (5,"B"), (3,"C"), (5,"A") become (3,"C"), (5,"A"), (5,"B").
        if (("货品分组").equals(sortButton.getText())) {
            Collections.sort(checkGoodsPositionList, (o1, o2) -> {
                int a = o1.getSpecId() - o2.getSpecId();
                if (a == 0) {
                    return o1.getPositionNo().compareTo(o2.getPositionNo());
                } else {
                    return a;
                }
            });
            mAdapter.notifyDataSetChanged();
            sortButton.setText("货位排序");
        } else {
            // Sorts by position number alone. Collections.sort is stable, so rows at the same
            // position keep their previous order.
            Collections.sort(checkGoodsPositionList, (o1, o2) ->
                    o1.getPositionNo().compareTo(o2.getPositionNo()));
            mAdapter.notifyDataSetChanged();
            sortButton.setText("货品分组");
        }
    }

    @Click(R.id.pos_cancel)
    void clickPosCancel() {
        // Returns to the position step. getQcGoods also calls this, so every goods scan needs a
        // fresh position scan before it.
        llCurrentPosition.setVisibility(View.GONE);
        scanPosition = true;
        currentPositionNo = null;
        currentPositionId = 0;
    }

    private void checkScanBarcode(String currentPosition) {
        // Matches barcodes case-insensitively and takes the first row found, which may belong to
        // any position.
        PositionCheckGoodsDetail detail = StreamSupport.stream(checkGoodsPositionList)
                .filter(goods -> goods.getBarcode().equalsIgnoreCase(currentPosition))
                .findFirst()
                .orElse(null);

        if (detail == null) {
            // A barcode that is not in the list goes to the inherited lookup.
            getScanGoods(currentPosition);
        } else {
            getQcGoods(detail);
        }
    }

    @Override
    public void checkScanGoods(int specId) {
        // Matches by spec id and takes the first row found. The position is chosen afterwards in
        // getQcGoods.
        PositionCheckGoodsDetail detail = StreamSupport.stream(checkGoodsPositionList)
                .filter(goods -> goods.getSpecId() == specId)
                .findFirst()
                .orElse(null);

        if (detail == null) {
            showAndSpeak("货品不在列表中");
            return;
        }
        getQcGoods(detail);
    }

    private void getQcGoods(PositionCheckGoodsDetail detail) {
        int specId = detail.getSpecId();
        // Looks for the row holding the same spec at the scanned position, which may differ from
        // the row the barcode matched.
        PositionCheckGoodsDetail detail2 = StreamSupport.stream(checkGoodsPositionList)
                .filter(goods -> goods.getPositionNo().equalsIgnoreCase(currentPositionNo)
                        && goods.getSpecId() == specId)
                .findFirst()
                .orElse(null);
        if (detail2 != null) {
            // Position state is reset before the dialog opens, so the next scan is treated as a
            // position again.
            clickPosCancel();
            scrollToGoods(detail2);
            showCheckDialog(detail2);
        } else {
            // goods not yet listed at the scanned position: add a new row with zero stock
            PositionCheckGoodsDetail detailx = detail.clone();
            // The clone keeps the matched row's goods fields and takes the scanned position.
            // Inserting it at index 0 puts it on top and lets later scans at this position find
            // it.
            detailx.setPositionId(currentPositionId);
            detailx.setPositionNo(currentPositionNo);
            detailx.setStockNum(0);
            checkGoodsPositionList.add(0, detailx);
            clickPosCancel();
            scrollToGoods(detailx);
            showCheckDialog(detailx);
        }
    }

    private void showCheckDialog(final PositionCheckGoodsDetail goodsDetail) {
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide screen.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        showDialog(() -> {
            PositionCheckDialog checkDialog = new PositionCheckDialog(getContext(),
                    dialogWidth, goodsDetail, goodsShowMask);
            checkDialog.setOnClickConfirm(num -> {
                // An empty entry is rejected with a spoken prompt, and no order is sent.
                if (TextUtils.isEmpty(num)) {
                    showAndSpeak("请输入数量。");
                    return;
                }
                checkPositionStock(num, true, goodsDetail);
            }).setOnClickCancel(num -> {
                checkDialog.dismiss();
            });
            return checkDialog;
        });
    }

    private void checkPositionStock(String num, boolean isChecked, PositionCheckGoodsDetail goodsDetail) {
        int stockNum = Integer.parseInt(num);
        // An entered count equal to the current stock sends no order and leaves the row unchecked.
        if (stockNum == goodsDetail.getStockNum()) {
            return;
        }
        makeMoveOrder(stockNum, goodsDetail);
    }

    private void makeMoveOrder(int newNum, PositionCheckGoodsDetail goodsDetail) {
        // Builds a one-line QC order for the row's position with batch 0 and an empty expiry date,
        // carrying the new count as newNum.
        StockQcOrder order = new StockQcOrder();
        order.setPositionId(goodsDetail.getPositionId());
        order.setWarehouseId(app.getWarehouseId());
        order.setIsBatchExpire(true);
        order.setRemark("清点处理");
        List<StockQcDetail> qcDetailList = new ArrayList<>();
        StockQcDetail detail = new StockQcDetail();
        detail.setSpecId(goodsDetail.getSpecId());
        detail.setDefect(goodsDetail.isDefect());
        detail.setBatchId(0);
        detail.setExpireDate("");
        detail.setNewNum(newNum);
        qcDetailList.add(detail);
        api().move()
                .makeQcMoveOrder(order, qcDetailList, false)
                .done(integer -> {
                    showAndSpeak("处理成功");
                    goodsDetail.setStockNum(newNum);
                    goodsDetail.setChecked(true);
                    mAdapter.notifyDataSetChanged();
                });
    }

    private void scrollToGoods(PositionCheckGoodsDetail details) {
        // The adapter's data is the same list, so indexOf finds the row just inserted or matched.
        int position = mAdapter.getData().indexOf(details);
        lvCheckList.smoothScrollToPosition(position);
        mAdapter.notifyDataSetChanged();
    }

    public void goFragment() {
        // The submit screen receives the original JSON argument, not the counted rows.
        PositionCheckSubmitFragment fragment = PositionCheckSubmitFragment_.builder()
                .jsonConfirmGoods(jsonCheckList)
                .build();
        getContainer().replaceFragment(fragment, "PositionCheckSubmitFragment", null);
    }
}
