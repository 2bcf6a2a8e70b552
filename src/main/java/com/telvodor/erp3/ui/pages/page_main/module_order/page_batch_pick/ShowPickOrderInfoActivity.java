/*
 * Shows a pick order's overview on one ListView with two tabs: a dispatch view grouped by stockout
 * order and a pick view listing goods. initViews reads the display mask, starts in dispatch mode
 * and requests the order by pickId. On success goodsList is stored, buildDispatchList builds the
 * groups and attaches the dispatch adapter, and initPickAdapter prepares the pick adapter; any
 * failure closes the activity. Tab clicks swap adapters but are refused while a request is pending
 * or before the target adapter exists.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.graphics.Color;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods.DispatchInfoAdapter;
import com.telvodor.erp3.vo.DispatchGoodsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_batch_delivery_ext)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class ShowPickOrderInfoActivity extends BaseActivity {
    @App
    Erp3Application app;
    @Extra("pickId")
    int pickId;
    @Extra("currentGoodsId")
    long currentGoodsId;
    @Extra("previousGoodsId")
    long previousGoodsId;
    List<DispatchGoodsInfo> dispatchGoodsList;
    /**
     * True while the dispatch tab is showing; initViews sets it true before loading, matching the
     * adapter buildDispatchList attaches.
     */
    boolean dispatchMode;
    @ViewById(R.id.lv_pick_order_details)
    ListView pickListView;
    @ViewById(R.id.tv_d_tab)
    TextView dispatchTab;
    @ViewById(R.id.tv_b_tab)
    TextView pickTab;
    List<SalesPickGoodsData> goodsList;
    DispatchInfoAdapter dispatchAdapter;
    ShowPickOrderInfoAdapter pickAdapter;
    /**
     * Display mask read in initViews and handed to both adapters.
     */
    int goodsShowMask;

    /**
     * Builds groups in three passes: one group per distinct stockout id, sorted by seq, then
     * filled with per-stockout goods copies. Example: goods A in stockouts 5 (index 2) and 7
     * (index 1), goods B in stockout 5; pass one creates groups 5 and 7, sorting puts 7 first, and
     * pass three gives group 5 copies of A and B and group 7 a copy of A.
     */
    private void buildDispatchList() {
        dispatchGoodsList = new ArrayList<>();

        // 第一步，组织出里层明细
        for (SalesPickGoodsData salesPickGoodsData : goodsList) {
            List<PickStockoutOrderData> pickStockoutOrderDataList = salesPickGoodsData.getStockoutList();
            for (PickStockoutOrderData pickStockoutOrderData : pickStockoutOrderDataList) {
                // Linear search keeps the first group seen for a stockout id, so its seq comes
                // from the first goods that referenced it.
                DispatchGoodsInfo dispatchGoodsInfo = StreamSupport.stream(dispatchGoodsList)
                        .filter(goodsInfo -> goodsInfo.getStockoutId() == pickStockoutOrderData.getStockoutId()).findFirst().orElse(null);
                if (dispatchGoodsInfo == null) {
                    DispatchGoodsInfo goodsInfo = new DispatchGoodsInfo();
                    goodsInfo.setSeqId(pickStockoutOrderData.getIndex());
                    goodsInfo.setStockoutId(pickStockoutOrderData.getStockoutId());
                    goodsInfo.setGoodsList(new ArrayList<>());
                    dispatchGoodsList.add(goodsInfo);
                }
            }
        }

        // 第二步，排序
        Collections.sort(dispatchGoodsList, (dispatchGoodsInfo, other) -> dispatchGoodsInfo.getSeqId() - other.getSeqId());

        // 第三步，填入具体的商品
        for (int i = 0; i < goodsList.size(); i++) {
            SalesPickGoodsData salesPickGoodsData = goodsList.get(i);
            List<PickStockoutOrderData> pickStockoutOrderDataList = salesPickGoodsData.getStockoutList();
            for (int j = 0; j < pickStockoutOrderDataList.size(); j++) {
                PickStockoutOrderData pickStockoutOrderData = salesPickGoodsData.getStockoutList().get(j);
                // A fresh copy per stockout entry, so num and pickNum belong to that stockout
                // rather than the goods' totals.
                SalesPickGoodsData goodsData = new SalesPickGoodsData();
                DispatchGoodsInfo dispatchGoodsInfo = StreamSupport.stream(dispatchGoodsList)
                        .filter(goodsInfo -> goodsInfo.getStockoutId() == pickStockoutOrderData.getStockoutId()).findFirst().orElse(null);
                if (dispatchGoodsInfo != null) {
                    goodsData.setSpecId(salesPickGoodsData.getSpecId());
                    goodsData.setDefect(salesPickGoodsData.isDefect());
                    goodsData.setGoodsNo(salesPickGoodsData.getGoodsNo());
                    goodsData.setSpecCode(salesPickGoodsData.getSpecCode());
                    goodsData.setSpecName(salesPickGoodsData.getSpecName());
                    goodsData.setSpecNo(salesPickGoodsData.getSpecNo());
                    goodsData.setBarcode(salesPickGoodsData.getBarcode());
                    goodsData.setGoodsName(salesPickGoodsData.getGoodsName());
                    goodsData.setShortName(salesPickGoodsData.getShortName());
                    goodsData.setNum(pickStockoutOrderData.getNum());
                    goodsData.setPickNum(pickStockoutOrderData.getPickNum());
                    // 给出货商品设置商品货位信息
                    goodsData.setPositionNo(salesPickGoodsData.getPositionData().getPositionNo());
                    dispatchGoodsInfo.getGoodsList().add(goodsData);
                    // Accumulated for each goods added, so the group ends with the sum of the nums
                    // of all goods added to it.
                    dispatchGoodsInfo.setNum(dispatchGoodsInfo.getNum() + pickStockoutOrderData.getNum());
                }
            }
        }

        // The previous adapter is emptied before being replaced by one over the new list.
        if (dispatchAdapter != null) {
            dispatchAdapter.clear();
        }
        dispatchAdapter = new DispatchInfoAdapter(dispatchGoodsList, this, goodsShowMask);
        dispatchAdapter.setShowType(1);

        // set adapter
        pickListView.setAdapter(dispatchAdapter);
    }

    private void initPickAdapter() {
        // The detail dialog width is 80% of the screen, truncated to int; for example 1080 pixels
        // gives 864.
        double widthPixels = this.getResources().getDisplayMetrics().widthPixels * 0.8;
        pickAdapter = new ShowPickOrderInfoAdapter(goodsList, goodsShowMask, (int) widthPixels, true);
    }

    private void updateTabStyles() {
        // set tab styles
        dispatchTab.setBackgroundResource(dispatchMode ? R.drawable.curve_pink_left : R.color.tran_bg);
        pickTab.setBackgroundResource(!dispatchMode ? R.drawable.curve_blue_right : R.color.tran_bg);

        dispatchTab.setTextColor(dispatchMode ? Color.WHITE : getResources().getColor(R.color.colorMain));
        pickTab.setTextColor(dispatchMode ? getResources().getColor(R.color.colorMain) : Color.WHITE);
    }

    private void loadPickOrder() {
        // Asynchronous; the view only fills once onPickDataLoaded runs, which is why tab clicks
        // check for a null adapter.
        api().pick().getPickListOverview(pickId)
        .done((data) -> this.onPickDataLoaded(data))
        .fail(error -> this.onLoadFailed(error));
    }

    private void onPickDataLoaded(SalesPickData data) {
        goodsList = data.getPickGoodsDataList();
        buildDispatchList();
        initPickAdapter();
    }

    /**
     * Any load failure finishes the activity without showing the error.
     */
    private void onLoadFailed(RequestError error) {
        finish();
    }

    private boolean isCurrentGoods(SalesPickGoodsData data) {
        // Matches by spec id, so the first goods with that spec id is the one findAny returns on a
        // sequential stream.
        return currentGoodsId == data.getSpecId();
    }

    private boolean isPreviousGoods(SalesPickGoodsData data) {
        return previousGoodsId == data.getSpecId();
    }

    /**
     * 用户点击送货出库tab显示送货详情明细
     */
    @Click(R.id.tv_d_tab)
    public void onDispatchTabClick() {
        // Clicking the already active tab does nothing.
        if (dispatchMode) {
            return;
        }
        boolean busy = ErpServiceClient.hasPendingRequest();
        // Also covers the period before loading completes, when dispatchAdapter is still null.
        if (busy || dispatchAdapter == null) {
            showAndSpeak("网络请求中，请稍后。");
            return;
        }

        dispatchMode = true;
        // Reuses the adapter built at load time; switching tabs never rebuilds the groups.
        pickListView.setAdapter(dispatchAdapter);
        dispatchAdapter.notifyDataSetChanged();
        updateTabStyles();
    }

    @Click(R.id.tv_b_tab)
    public void onPickTabClick() {
        if (!dispatchMode) {
            return;
        }

        boolean busy = ErpServiceClient.hasPendingRequest();
        if (busy || pickAdapter == null) {
            showAndSpeak("网络请求中，请稍后。");
            return;
        }

        dispatchMode = false;
        updateTabStyles();
        pickListView.setAdapter(pickAdapter);
        // Pick mode always shows both position and goods info.
        pickAdapter.setShowPositionAndGoodsInfo(true, true);
        // 恢复所有商品的可拣状态，标记当前商品，并将前一个商品设为已拣。
        for (SalesPickGoodsData goods : goodsList) {
            goods.setPickStatus(0);
        }
        SalesPickGoodsData currentGoods = StreamSupport.stream(goodsList).filter(data -> isCurrentGoods(data)).findAny().orElse(null);
        SalesPickGoodsData previousGoods = StreamSupport.stream(goodsList).filter(data -> isPreviousGoods(data)).findAny().orElse(null);

        if (currentGoods != null) {
            int index = goodsList.indexOf(currentGoods);
            // The adapter clears the current flag after drawing the row, so it is set again on
            // every switch to this tab.
            currentGoods.setCurrent(true);
            // indexOf finds the row position to scroll to.
            pickListView.smoothScrollToPosition(index);
        }

        if (previousGoods != null) {
            previousGoods.setPickStatus(1);
        }

        pickAdapter.notifyDataSetChanged();
    }

    @AfterViews
    void initViews() {
        initToolbar();
        setTitle("分拣单总览");
        // The binary literal is only the default used when no stored value exists.
        goodsShowMask = app.getInt("goods_info", 0b10010);

        // set initial mode to DISPATCH
        dispatchMode = true;
        loadPickOrder();
    }
}
