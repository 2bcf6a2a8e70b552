/*
 * Builds a list of goods to move from one warehouse to another by scanning barcodes, then submits
 * the list as one transfer. Each scan arrives as a local broadcast. It either raises the quantity
 * of a row already listed, or asks the stock service about the item in the source warehouse and
 * adds it. Rows can also be edited through the adapter's modify listener or removed by a long
 * press, and each of these paths keeps a row's quantity at or below its stock count before the
 * totals are redrawn. The submit menu item asks for confirmation, then sends every row together
 * with a request id created when the views are set up.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.AllocationGoodsAdapter;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * Screen for quick transfers; display settings come from the application's saved goods_info value.
 */
@EFragment(R.layout.fragment_allocation_add_goods)
public class AllocationAddGoodsFragment extends BaseGoodsFragment {
    @ViewById(R.id.list_view)
    ListView mListView;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.goods_count)
    TextView mGoodsCount;
    @ViewById(R.id.num_count)
    TextView mNumCount;

    @App
    Erp3Application app;

    /**
     * Rows shown by mAdapter; it is handed to the adapter at setup, and this class calls
     * notifyDataSetChanged after adding, removing or clamping a row.
     */
    List<AllocationGoodsAdapter.TransferGoodsInfo> goodsList;

    AllocationGoodsAdapter mAdapter;

    @FragmentArg
    int toWarehouseId;

    /**
     * Source warehouse, used both for the stock lookup on each new scan and as from_warehouse_id
     * when submitting.
     */
    @FragmentArg
    short fromWarehouseId;

    @FragmentArg
    String orderRemark;

    /**
     * Set once in onInitUI and sent with createTransfer, so a repeated submit from the same screen
     * carries the same id.
     */
    private String requestId;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("快速调拨");

        goodsList = new ArrayList<>();

        // Reads the saved display mask, falling back to 18 when none is stored; onGoodsShowSet
        // reads it again after the settings screen returns.
        goodsShowMask = app.getInt("goods_info", 18);
        mAdapter = new AllocationGoodsAdapter(goodsList, goodsShowMask);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);

        setAdapterListener();

        // Must be set before the first submit; onInitUI runs when the views are bound, before any
        // menu action can reach submitTransfer.
        requestId = UUID.randomUUID().toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is matched in onOptionsItemSelected to open the display settings.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        inflater.inflate(R.menu.menu_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // An open dialog, such as a pending confirm box, stops a second submit from stacking
            // on top of it.
            if (isDialogShown()) {
                return false;
            }

            if (ErpServiceClient.hasPendingRequest()) {
                showMessage("正要等待服务器响应,请稍后...");
                return false;
            }
            if (goodsList.size() == 0) {
                showAndSpeak("请添加货品。");
                return false;
            } else {
                // Nothing is sent here; submitTransfer runs only from the dialog's positive
                // button.
                alert(builder -> builder.setMessage("确认提交当前信息？")
                        .setPositiveButton("确认", (di, which) -> submitTransfer())
                        .show());
            }
        }

        if (item.getItemId() == 1) {
            // Request code 18 brings the result back to onGoodsShowSet through
            // @OnActivityResult(18).
            GoodsShowSettingActivity_.intent(this)
                    .startForResult(18);
        }

        // Returns false in every branch, including after handling an item.
        return false;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);

        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
        }

    }

    /**
     * Registered only between onResume and onPause, so scans made while the screen is paused are
     * not received.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {

        if (isDialogShown()) {
            return;
        }

        AllocationGoodsAdapter.TransferGoodsInfo goods = null;
        // The barcode match ignores case, and the first matching row wins.
        for (AllocationGoodsAdapter.TransferGoodsInfo goodsInfo : goodsList) {
            if (goodsInfo.getBarcode().equalsIgnoreCase(barcode)) {
                goods = goodsInfo;
                break;
            }
        }

        // 已添加的货品
        if (goods != null) {
            // Uses equality because each scan adds one, so a row already at its stock count is
            // refused: with stock 3 and num 3 the message plays and num stays 3.
            if (goods.getNum() == goods.getStockNum()) {
                showAndSpeak("调拨数量不可大于库存数量。");
                return;
            } else {
                goods.setNum(goods.getNum() + 1);
            }
            mAdapter.notifyDataSetChanged();
            refreshList(goods);
        } else { // 无此货品，需添加
            // Unknown barcode: looks the item up in the source warehouse; the list changes only
            // inside the async callback.
            api().stock()
                    .smartScanIn(fromWarehouseId, barcode)
                    .done(r -> {
                        // Zero stock is checked before the scan type, so a barcode reported with
                        // no stock gets the stock message first.
                        if (r.getStockNum() == 0) {
                            showAndSpeak("库存为0，不可调拨。");
                            return;
                        }

                        byte scanType = r.getScanType();
                        // 扫描类型 1 为无效条码
                        if (scanType == 1) {
                            showAndSpeak("无效条码。");
                            return;
                        }
                        // 扫描类型 4 按装箱数量添加，其余添加 1 个
                        int num = scanType == 4 ? r.getContainNum() : 1;
                        // addGoods merges by spec id, so a different barcode for a spec already
                        // listed adds to that row instead of making a new one.
                        addGoods(r, num, null);
                    });
        }
    }

    @ItemLongClick(R.id.list_view)
    public void onItemLongClick(int position) {
        // The position captured at long press is the one removed if the user confirms.
        alert(builder -> builder.setMessage("确定删除当前货品？")
                .setPositiveButton("确定", (dialogInterface, i) -> deleteGoods(position))
                .setNegativeButton("取消", null)
                .show());
    }

    private void addGoods(SmartGoodsInfo info, int num, String batchNo) {

        int specId = info.getSpecId();
        // Matches on spec id rather than barcode, the key that submit sends as spec_id.
        AllocationGoodsAdapter.TransferGoodsInfo goods = StreamSupport.stream(goodsList)
                .filter(i -> i.getSpecId() == specId)
                .findAny()
                .orElse(null);

        if (goods != null) {
            //规格已存在
            if (goods.getNum() + num > goods.getStockNum()) {
                showAndSpeak("调拨量不可大于库存量。");
            } else {
                goods.setNum(goods.getNum() + num);
                refreshList(goods);
            }
        } else {
            // A new row is checked against the stock in the scan result; a box of 6 against stock
            // 5 adds nothing.
            if (num > info.getStockNum()) {
                showAndSpeak("调拨量不可大于库存量。");
                return;
            }
            // The new row takes its other fields from the scan result before its quantity is set.
            AllocationGoodsAdapter.TransferGoodsInfo goodsInfo = new AllocationGoodsAdapter.TransferGoodsInfo();
            BeanUtils.copy(info, goodsInfo);

            goodsInfo.setNum(num);
            goodsList.add(goodsInfo);
            refreshList(goodsInfo);
        }
    }

    private void deleteGoods(int position) {
        // Removes by list position, then clears that row's checked state, which scrollToGoods may
        // have set.
        goodsList.remove(position);
        mListView.setItemChecked(position, false);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    /**
     * Shows the number of rows and the sum of their quantities: rows of 2 and 5 show 2 kinds and a
     * total of 7.
     */
    private void setNumInfo() {
        mGoodsCount.setText("货品种类：" + goodsList.size());
        int num = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            num += goodsList.get(i).getNum();
        }
        mNumCount.setText("货品总数：" + num);
    }

    private void setAdapterListener() {
        // The adapter reports the edited row's position and its text.
        mAdapter.setModifyListener((position, text) -> {
            // Empty text leaves the row's previous quantity unchanged.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // An amount above stock is clamped to stock and the list is redrawn so the field shows
            // it: stock 4 and typed 9 gives num 4.
            if (Integer.parseInt(text) > goodsList.get(position).getStockNum()) {
                showAndSpeak("调拨量不可大于库存量。");
                goodsList.get(position).setNum(goodsList.get(position).getStockNum());
                mAdapter.notifyDataSetChanged();
                setNumInfo();
            } else {
                // Within stock, only the totals are refreshed; the list is not redrawn.
                goodsList.get(position).setNum(Integer.parseInt(text));
                setNumInfo();
            }
        });
    }

    private void submitTransfer() {
        // This local goodsList holds the request maps and hides the field of the same name inside
        // this method.
        List<Map<String, Object>> goodsList = getSubGoodsList();
        Map<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("from_warehouse_id", fromWarehouseId);
        orderInfo.put("to_warehouse_id", toWarehouseId);
        orderInfo.put("mode", 3);
        orderInfo.put("remark", orderRemark);

        // The screen is closed only on success; this chain attaches no failure callback.
        api().other()
                .createTransfer(orderInfo, goodsList, 2, requestId)
                .done(i -> {
                    showAndSpeak("调拨成功");
                    FragmentContainerActivity activity = getContainer();
                    if (activity != null) {
                        activity.popupFragment();
                    }
                });
    }

    private List<Map<String, Object>> getSubGoodsList() {
        // Builds one map per row in list order, with spec_id, defect and num as the only keys.
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (int i = 0; i < this.goodsList.size(); i++) {
            AllocationGoodsAdapter.TransferGoodsInfo item = this.goodsList.get(i);
            Map<String, Object> goodsInfo = new HashMap<>();
            goodsInfo.put("spec_id", item.getSpecId());
            //不含次品
            goodsInfo.put("defect", 0);
            goodsInfo.put("num", item.getNum());
            goodsList.add(goodsInfo);
        }

        return goodsList;
    }

    public void refreshList(GoodsInfo goods) {
        setNumInfo();
        // Totals update first, then the list redraws; goods may be null to skip scrolling.
        mAdapter.notifyDataSetChanged();

        if (goods != null) {
            scrollToGoods(goods);
        }
    }

    private void scrollToGoods(GoodsInfo goods) {
        // Finds the row's index in the adapter's data, then checks and scrolls to it so the user
        // sees which row changed.
        int index = mAdapter.getData().indexOf(goods);
        mListView.setItemChecked(index, true);
        mListView.smoothScrollToPosition(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        // With rows listed, asks before leaving; with none, returns false so back is not consumed
        // and the base goods prompt is skipped.
        if (goodsList.size() != 0) {
            alert(builder -> builder.setMessage("您已经添加了" + goodsList.size() + "种货品，确认退出？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        FragmentContainerActivity containerActivity = getContainer();
                        if (containerActivity != null) {
                            containerActivity.popupFragment();
                        }

                    }).setNegativeButton("取消", null).show());

            return true;
        }

        return false;
    }
}
