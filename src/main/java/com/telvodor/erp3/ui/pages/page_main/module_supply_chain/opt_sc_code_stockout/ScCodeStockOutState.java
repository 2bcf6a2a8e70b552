/*
 * Holds the scan screen's menu, its display settings and the list of goods scanned for stock-out.
 * The view model reads and replaces the list through the getters and setters and calls refresh
 * after each change. Display settings come from application preferences at init and again whenever
 * refreshGoodsMask is called.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ScCodeStockOutState extends BaseState {

    /**
     * Bundle key under which the view model passes the JSON list to the list page;
     * ScCodeStockOutListState.initState reads it back.
     */
    public static final String STOCKOUT_LIST_STRING = "stockout_list_string";
    private List<Scaffold.MenuItem> mMenuItemList;
    private List<ScCodeStockoutGoodsInfo> mStockoutList;
    protected int mGoodsMask;
    private boolean mShowImg;


    @Override
    protected void initState(Bundle bundle) {
        mMenuItemList = new ArrayList<>();
        // Menu ids 1 and 2 must match the cases in ScCodeStockOutViewModel.onMenuItemSelected: 1
        // opens the goods display settings and 2 asks to submit.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(2131821135)));
        Scaffold.MenuItem item_enter_move=new Scaffold.MenuItem(2,
                ResourceUtils.getString2(2131822301),
                2131230875,
                true);
        mMenuItemList.add(item_enter_move);

        refreshGoodsMask();
    }

    public void refreshGoodsMask() {
        // Falls back to 18 and true when the preferences hold no value.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }
    public boolean isShowImg() {
        return mShowImg;
    }

    public void setShowImg(boolean showImg) {
        this.mShowImg = showImg;
    }
    /**
     * A null entry yields an empty string, whereas the list page's state returns null.
     */
    public String getGoodsName(ScCodeStockoutGoodsInfo goodsInfo) {

        if (goodsInfo == null) {
            return "";
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo.getGoodsName(), goodsInfo.getShortName(), goodsInfo.getGoodsNo(),
                goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode());
    }

    /**
     * Created lazily, so callers get an empty list rather than null, even after
     * setStockoutList(null).
     */
    public List<ScCodeStockoutGoodsInfo> getStockoutList() {
        if (mStockoutList == null) {
            mStockoutList = new ArrayList<>();
        }
        return mStockoutList;
    }

    public void setStockoutList(List<ScCodeStockoutGoodsInfo> stockoutList) {
        this.mStockoutList = stockoutList;
    }

    public void refresh() {
    }

}
