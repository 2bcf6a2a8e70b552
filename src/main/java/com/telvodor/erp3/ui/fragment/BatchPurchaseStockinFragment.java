/*
 * Collects the goods for one purchase stock-in. Barcode scans arrive as local broadcasts and are
 * matched against rows already in the list or looked up on the server. Scans add to a row's
 * stock-in count, the list editor replaces it, and a long-press removes the row. The totals under
 * the list are recomputed from the rows after every change. Submitting sends the warehouse,
 * provider, remark and per-spec counts in one batch request with a token built once in onInitUI,
 * then closes the screen on success.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.PurchaseStockinGoodsListAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_quick_purchase_stockin)
public class BatchPurchaseStockinFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;
    /**
     * Warehouse, provider and remark arrive as fragment arguments, which the order screen sets
     * before this one is shown.
     */
    @FragmentArg
    int stockinWarehouse;
    @FragmentArg
    int providerId;
    @FragmentArg
    String orderRemark;

    @ViewById(R.id.stockin_list)
    ListView mLvStockinList;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.goods_count)
    TextView goodsCount;
    @ViewById(R.id.num_count)
    TextView numCount;

    PurchaseStockinGoodsListAdapter mAdapter;

    /**
     * Rows backing the adapter; row counts and the shown totals are read from here, so the list
     * must exist before any scan or edit callback runs.
     */
    List<PurchaseGoodDetail> stockinGoodsList;
    int screenWidth;
    /**
     * Submission token made of the device id followed by a millisecond clock value at view setup.
     * It stays fixed for this instance, so every retried submit carries the identical value.
     */
    String timeStept;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("批量采购入库");
        // Display mask from app config, with 18 as the default; it is handed to the adapter and
        // read again when the display settings screen returns.
        mGoodsShowMask = app.getInt("goods_info",18);
        stockinGoodsList = new ArrayList<>();
        mAdapter = new PurchaseStockinGoodsListAdapter(stockinGoodsList, mGoodsShowMask,
                app.getBoolean("showImage", true));
        mLvStockinList.setAdapter(mAdapter);
        mLvStockinList.setEmptyView(mEmptyView);
        setAdapterListener();
        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        timeStept = telephonyManager.getDeviceId() + String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 opens the goods display settings; onOptionsItemSelected checks this literal
        // id.
        menu.add(0,1,0,"货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public void setAdapterListener() {
        mAdapter.setModifyListener((pos, num) -> {
            // Empty text is ignored, so clearing the field keeps the row's previous count. Any
            // other text replaces the count rather than adding to it.
            if (TextUtils.isEmpty(num)) {
                return;
            }
            stockinGoodsList.get(pos).setStockinNum(Integer.parseInt(num));
            setNumInfo();
        });
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet(){
        // Both settings are read again whenever the settings screen returns, whatever its result
        // code, so the list redraws with the current mask and image flag.
        mGoodsShowMask = app.getInt("goods_info",18);
        if(mAdapter != null){
            mAdapter.setShowImage(app.getBoolean("showImage", true));
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            showSubmitDialog();
        }
        if(item.getItemId()==1){
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns false even after handling an item, so the event is not reported as consumed.
        return false;
    }

    public void showSubmitDialog() {
        // Guards run in this order: a pending server request shows a message, while an open dialog
        // or an empty list silently does nothing. Only after all three does confirmation appear,
        // and its positive button calls subClick.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        if (isDialogShown()) {
            return;
        }
        if (stockinGoodsList.size() == 0) {
            return;
        }
        alert(builder ->
                builder.setMessage("确认提交当前信息？")
                        .setPositiveButton("提交", (dialog, which) -> subClick())
                        .setNegativeButton("取消", null)
                        .show()
        );
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void addStockinGoods(@Receiver.Extra("value") String barcode) {
        // A barcode already in the list, compared ignoring case, only adds one to that row and
        // skips the server call.
        PurchaseGoodDetail detail = StreamSupport.stream(mAdapter.getData())
                .filter(it -> barcode.equalsIgnoreCase(it.getBarcode()))
                .findFirst()
                .orElse(null);
        if (detail != null) {
            detail.setStockinNum(detail.getStockinNum() + 1);
            mAdapter.notifyDataSetChanged();
            setNumInfo();
            return;
        }

        api().stockin()
                .scanGoodsForPurchase(stockinWarehouse, providerId, barcode, false)
                .done(purchaseGoodDetail -> {
                    // Goods with SN type 1 are refused with a spoken message and are not added.
                    if (purchaseGoodDetail.getSnType() == 1) {
                        showAndSpeak("强SN码货品不可使用pda入库。");
                        return;
                    }
                    // A new barcode can still belong to a spec already listed, so rows are merged
                    // by spec id. For example, a spec 7 row with count 2 becomes 3 when a second
                    // barcode of spec 7 is scanned. A spec not yet listed is appended with count
                    // 1.
                    int specId = purchaseGoodDetail.getSpecId();
                    PurchaseGoodDetail existingDetail = StreamSupport.stream(mAdapter.getData())
                            .filter(it -> it.getSpecId() == specId)
                            .findFirst()
                            .orElse(null);
                    if (existingDetail == null) {
                        purchaseGoodDetail.setStockinNum(1);
                        mAdapter.getData().add(purchaseGoodDetail);
                    } else {
                        existingDetail.setStockinNum(existingDetail.getStockinNum() + 1);
                    }
                    mAdapter.notifyDataSetChanged();
                    setNumInfo();
                });

    }

    @ItemLongClick(R.id.stockin_list)
    public void changeStockinNum(int position) {
        // Positions at or past the list size are ignored, so only real rows can be deleted.
        if (position >= stockinGoodsList.size()) {
            return;
        }
        alert(builder ->
                builder.setMessage("确定删除当前货品？")
                        .setPositiveButton("确定", (dialog, which) -> deleteGoods(position))
                        .setNegativeButton("取消", null)
                        .show()
        );
    }

    public void deleteGoods(int position) {
        // Unchecks the removed position so the highlight set by scrollToGoods does not stay on the
        // row that slides into it.
        stockinGoodsList.remove(position);
        mLvStockinList.setItemChecked(position, false);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    public void setNumInfo() {
        // Kinds is the number of rows and the total is the sum of their counts; rows with 3 and 5
        // show 2 kinds and 8 units.
        goodsCount.setText("货品种类：" + stockinGoodsList.size());
        int num = 0;
        for (int i = 0; i < stockinGoodsList.size(); i++) {
            num += stockinGoodsList.get(i).getStockinNum();
        }
        numCount.setText("货品总数：" + num);
    }

    public void refreshList(GoodsInfo detail) {
        setNumInfo();
        scrollToGoods(detail);
    }

    public void scrollToGoods(GoodsInfo detail) {
        // The adapter is notified before the row is checked and scrolled to, so the list works
        // against the current data.
        int pos = mAdapter.getData().indexOf(detail);
        mAdapter.notifyDataSetChanged();
        mLvStockinList.setItemChecked(pos, true);
        mLvStockinList.smoothScrollToPosition(pos);
    }

    public void subClick() {
        // Request keys are warehouse_id, provider_id and remark. Each goods line carries the spec
        // id and count, with defect always false.
        Map<String, Object> param = new HashMap<>();
        param.put("warehouse_id", stockinWarehouse);
        param.put("provider_id", providerId);
        param.put("remark", orderRemark);

        List<QuickPurchaseGoodsDetail> goodContent = new ArrayList<>();
        for (PurchaseGoodDetail item : stockinGoodsList) {
            QuickPurchaseGoodsDetail good = new QuickPurchaseGoodsDetail();
            good.setSpecId(item.getSpecId());
            good.setNum(item.getStockinNum());
            good.setDefect(false);
            goodContent.add(good);
        }

        api().stockin()
                .batchCreatePurchase(param, goodContent, true, timeStept)
                .done(integer -> {
                    showAndSpeak("提交成功。");
                    FragmentContainerActivity mContainer = getContainer();
                    if (mContainer != null) {
                        mContainer.popupFragment();
                    }
                })
                .fail(e -> {
                    // A failure whose message marks a duplicate submission is handled like
                    // success: the same message is spoken and the screen closes. Any other failure
                    // leaves the screen open with its rows intact.
                    if ("重复提交".equals(e.getMessage())) {
                        showAndSpeak("提交成功。");
                        FragmentContainerActivity mContainer = getContainer();
                        if (mContainer != null) {
                            mContainer.popupFragment();
                        }
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        // With rows listed, back asks for confirmation naming the kind count and returns true to
        // keep the screen open. An empty list returns false, so default back handling applies.
        if (stockinGoodsList.size() != 0) {
            alert(builder ->
                    builder.setMessage("您已经添加了" + stockinGoodsList.size() + "种货品，确认退出？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                FragmentContainerActivity mContainer = getContainer();
                                if (mContainer != null) {
                                    mContainer.popupFragment();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show()
            );
            return true;
        }
        return false;
    }
}
