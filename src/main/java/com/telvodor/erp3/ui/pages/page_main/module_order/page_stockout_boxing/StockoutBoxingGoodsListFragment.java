/*
 * Lists the goods of one boxing order (mStockoutOrderInfo), with fully boxed items moved to the
 * end. solveData flattens the order's pack data into view objects. It keeps a suite entry whole
 * and expands a non-suite entry into its pack goods, then splits them into unfinished and finished
 * while keeping each group's order. onInitUI reads the display mask and image flag from app config
 * and gives them, with the sorted list, to StockoutBoxingListAdapter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.ObjectConverter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.erp3_layout_stockout_boxing_goods_list)
public class StockoutBoxingGoodsListFragment extends BaseGoodsFragment {

    @App
    Erp3Application mApp;

    @ViewById(R.id.lv_stockout_list)
    ListView lvStockoutList;

    @FragmentArg
    StockoutBoxingOrderInfo mStockoutOrderInfo;

    StockoutBoxingListAdapter mAdapter;

    /**
     * Needs mStockoutOrderInfo to be set. A non-suite entry whose pack goods list is null adds
     * nothing.
     */
    private List<StockoutBoxingGoodsDataVo> solveData() {
        List<StockoutBoxingGoodsDataVo> stockoutBoxingGoodsList = new ArrayList<>();
        List<StockoutBoxingGoodsDataVo> finishGoodsList = new ArrayList<>();

        //先处理数据
        List<StockoutBoxingGoodsData> jitPackDataList = mStockoutOrderInfo.getJitPackDataList();

        //赋值
        for (StockoutBoxingGoodsData sourceDataPack : jitPackDataList) {
            if (sourceDataPack.getSuiteId() != 0) {
                StockoutBoxingGoodsDataVo boxingVo = new StockoutBoxingGoodsDataVo();
                ObjectConverter.copyProperties(sourceDataPack, boxingVo);
                stockoutBoxingGoodsList.add(boxingVo);
            } else {
                if (sourceDataPack.getPackGoodsDataList() != null) {
                    for (PackGoodsDataVo packGoodsData : sourceDataPack.getPackGoodsDataList()) {
                        StockoutBoxingGoodsDataVo boxingVo = new StockoutBoxingGoodsDataVo();
                        ObjectConverter.copyProperties(packGoodsData, boxingVo);
                        // Expanded pack goods are forced to suite id 0, whatever copyProperties
                        // set, so the sorting pass treats each as a single good.
                        boxingVo.setSuiteId(0);
                        stockoutBoxingGoodsList.add(boxingVo);
                    }
                }
            }
        }

        //开始排序，已完结的排到最后
        for (int i = 0; i < stockoutBoxingGoodsList.size(); i++) {
            // After a remove, i is stepped back so the element that slid into position i is not
            // skipped.
            StockoutBoxingGoodsDataVo stockoutBoxingGoodsDataVo = stockoutBoxingGoodsList.get(i);
            if (stockoutBoxingGoodsDataVo.getSuiteId() == 0) {
                // A single good is finished only on exact equality of num with packed plus current
                // packed. For example, num 10, packedNum 6 and currentPackedNum 4 finish it, while
                // a total of 11 does not.
                if (stockoutBoxingGoodsDataVo.getNum() == (stockoutBoxingGoodsDataVo.getPackedNum() + stockoutBoxingGoodsDataVo.getCurrentPackedNum())) {
                    //已经全部装箱
                    finishGoodsList.add(stockoutBoxingGoodsDataVo);
                    stockoutBoxingGoodsList.remove(i);
                    i--;
                }
            } else {
                // A suite is judged by its first pack goods entry, turning piece counts into suite
                // counts by integer division. For example, packedNum 12, num 20 and suiteNum 4
                // give 3 of 5 suites, so 2 current suites finish it.
                PackGoodsDataDto packGoodsList = stockoutBoxingGoodsDataVo.getPackGoodsDataList().get(0);

                int realPackedCount = packGoodsList.getPackedNum() / packGoodsList.getSuiteNum();
                int realNeedCount = packGoodsList.getNum() / packGoodsList.getSuiteNum();
                if ((realPackedCount + stockoutBoxingGoodsDataVo.getSuitCurrentPackedNum()) == realNeedCount) {
                    //已经全部装箱
                    finishGoodsList.add(stockoutBoxingGoodsDataVo);
                    stockoutBoxingGoodsList.remove(i);
                    i--;
                }
            }
        }

        // Finished items go after the unfinished ones, and each group keeps its original order.
        stockoutBoxingGoodsList.addAll(finishGoodsList);
        return stockoutBoxingGoodsList;
    }

    /**
     * 初始化页面并设置各种控件
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.string_check_local_goods));
        // When the config is unset, the defaults are mask 18 and images shown.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowImage = mApp.getBoolean("show_image", true);
        mAdapter = new StockoutBoxingListAdapter(solveData(), mGoodsShowMask, mShowImage, getContext());
        lvStockoutList.setAdapter(mAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
