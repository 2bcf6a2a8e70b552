/*
 * Shows an overview of one pick list in a single ListView with two tabs: one row per stockout
 * order with the goods lines picked for it, and one row per goods item. onInitUI reads the goods
 * display mask, then asks the pick API for the overview of pickId; on success it builds both
 * adapters and shows the order tab, and on failure it closes the screen. The tab clicks swap
 * adapters on the same list and use showOrderList to know which is shown; the goods tab marks the
 * item with id currentGoodsId as current and the one with previousGoodsId with pick status 1.
 */
package com.telvodor.erp3.ui.activity;

import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.DispatchGoodsInfo;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.ui.adapter.DispatchInfoAdapter;
import com.telvodor.erp3.ui.adapter.ElecSortingAdapter;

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

@EActivity(R.layout.activity_show_pick_info)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class ShowPickOrderInfoActivity extends BaseActivity {
    @App
    Erp3Application app;

    @ViewById(R.id.lv_order_list)
    ListView mLvOrderList;

    @ViewById(R.id.tv_order_list)
    TextView mTvOrderList;

    @ViewById(R.id.tv_goods_list)
    TextView mTvGoodsList;

    @Extra("pickId")
    int pickId;

    @Extra("currentGoodsId")
    int currentGoodsId;

    @Extra("previousGoodsId")
    int previousGoodsId;

    int goodsShowMask;
    List<DispatchGoodsInfo> boxGoodsList;
    List<PickGoodsData> mGoodsList;
    DispatchInfoAdapter mAdapter;
    ElecSortingAdapter mGoodsAdapter;
    boolean showOrderList;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("分拣单总览");
        // Falls back to 18 when the app holds no goods_info setting.
        goodsShowMask = app.getInt("goods_info", 18);
        // Starts on the order tab, so the order-tab click does nothing until the goods tab has
        // been opened.
        showOrderList = true;
        getOrderInfo();
    }

    private void getOrderInfo() {
        // The request is asynchronous; until it succeeds mGoodsList and both adapters are null,
        // which the goods-tab guard relies on.
        api().pick().pickListOverview(pickId).done(pickData -> {
            mGoodsList = pickData.getPickGoodsDataList();
            setDispatchInfo();
            setGoodsList();
        }).fail(error -> finish());
    }

    // Builds the order rows in two passes: first one DispatchGoodsInfo per distinct stockout id,
    // taking its seqId from the first item seen, sorted by seqId; then one goods line per stockout
    // item appended to its order. For example, goods A in stockouts 7 (index 2) and 5 (index 1)
    // plus goods B in stockout 7 give rows 5 then 7, with row 7 holding lines for A and B.
    private void setDispatchInfo() {
        boxGoodsList = new ArrayList<>();
        for (PickGoodsData goods : mGoodsList) {
            for (PickStockoutOrderData item : goods.getStockoutList()) {
                // A linear search of the rows built so far keeps each stockout id to one row.
                DispatchGoodsInfo boxGoods = StreamSupport.stream(boxGoodsList).filter(value -> value.getStockoutId() == item.getStockoutId()).findFirst().orElse(null);
                if (boxGoods == null) {
                    boxGoods = new DispatchGoodsInfo();
                    boxGoods.setSeqId(item.getIndex());
                    boxGoods.setStockoutId(item.getStockoutId());
                    boxGoods.setGoodsList(new ArrayList<>());
                    boxGoodsList.add(boxGoods);
                }
            }
        }

        // Ascending seqId order; ties keep their insertion order because Collections.sort is
        // stable.
        Collections.sort(boxGoodsList, (value1, value2) -> value1.getSeqId() - value2.getSeqId());

        for (int i = 0; i < mGoodsList.size(); i++) {
            PickGoodsData goods = mGoodsList.get(i);
            for (int j = 0; j < goods.getStockoutList().size(); j++) {
                PickStockoutOrderData item = goods.getStockoutList().get(j);
                // Every stockout id got a row in the first pass, so the lookup finds the row for
                // each item.
                DispatchGoodsInfo boxGoods = StreamSupport.stream(boxGoodsList).filter(value -> value.getStockoutId() == item.getStockoutId()).findFirst().orElse(null);
                SalesBatchPickGoodsDetail mPickGoods = new SalesBatchPickGoodsDetail();
                if (boxGoods != null) {
                    mPickGoods.setSpecId(goods.getSpecId());
                    mPickGoods.setGoodsNo(goods.getGoodsNo());
                    mPickGoods.setSpecCode(goods.getSpecCode());
                    mPickGoods.setSpecName(goods.getSpecName());
                    mPickGoods.setSpecNo(goods.getSpecNo());
                    mPickGoods.setBarcode(goods.getBarcode());
                    mPickGoods.setGoodsName(goods.getGoodsName());
                    mPickGoods.setShortName(goods.getShortName());
                    mPickGoods.setNum(item.getNum());
                    mPickGoods.setPickNum(item.getPickNum());
                    // Each goods item must carry position data, or this line throws.
                    mPickGoods.setPositionNo(goods.getPositionData().getPositionNo());
                    boxGoods.getGoodsList().add(mPickGoods);
                    // Each append adds to the order's num, leaving the sum of its lines.
                    boxGoods.setNum(boxGoods.getNum() + item.getNum());
                }
            }
        }
        // The previous adapter is emptied before being replaced.
        if (mAdapter != null) {
            mAdapter.clear();
        }
        mAdapter = new DispatchInfoAdapter(boxGoodsList, this, goodsShowMask);
        mAdapter.setShowType(1);
        mLvOrderList.setAdapter(mAdapter);
    }

    private void setGoodsList() {
        // Item width is 80% of the screen width, truncated; a 1080-pixel-wide screen gives 864.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        mGoodsAdapter = new ElecSortingAdapter(mGoodsList, goodsShowMask, width, true);
    }

    @Click(R.id.tv_order_list)
    public void onClickGoodsQuery() {
        // Already on the order tab: nothing to change.
        if (showOrderList) {
            return;
        }
        showOrderList = true;
        // Reattaching the order adapter puts the order rows back on the shared list.
        mLvOrderList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setTabView();
    }

    @Click(R.id.tv_goods_list)
    public void onClickPositionQuery() {
        // Ignored when already on the goods tab or before the overview has loaded.
        if (!showOrderList || mGoodsAdapter == null) {
            return;
        }
        showOrderList = false;
        setTabView();
        mLvOrderList.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setShowPositionAndGoodsInfo(false, true);
        // Every pick status is reset to 0 each time the tab opens, so only the previous item ends
        // up with status 1.
        for (PickGoodsData goods : mGoodsList) {
            goods.setPickStatus(0);
        }
        // An id with no matching spec id leaves that lookup null and its mark is skipped; both ids
        // are 0 when no extra was passed.
        PickGoodsData currentPick = StreamSupport.stream(mGoodsList).filter(value -> currentGoodsId == value.getSpecId()).findAny().orElse(null);
        PickGoodsData previousPick = StreamSupport.stream(mGoodsList).filter(value -> previousGoodsId == value.getSpecId()).findAny().orElse(null);

        if (currentPick != null) {
            // The current item's index in mGoodsList is its list position, used to scroll it into
            // view.
            int index = mGoodsList.indexOf(currentPick);
            currentPick.setCurrent(true);
            mLvOrderList.smoothScrollToPosition(index);
        }

        if (previousPick != null) {
            previousPick.setPickStatus(1);
        }
        mGoodsAdapter.notifyDataSetChanged();
    }

    private void setTabView() {
        // The active tab gets its drawable background and opaque white text, the other a white
        // background and the border color.
        mTvOrderList.setBackgroundResource(showOrderList ? R.drawable.left_background : R.color.white);
        mTvGoodsList.setBackgroundResource(!showOrderList ? R.drawable.right_background : R.color.white);
        mTvOrderList.setTextColor(showOrderList ? 0xffffffff : getResources().getColor(R.color.borderColor));
        mTvGoodsList.setTextColor(showOrderList ? getResources().getColor(R.color.borderColor) : 0xffffffff);
    }
}
