/*
 * Holds the list page's menu, display settings and the editable goods list. The list is parsed
 * from the JSON string that the scan screen puts in the start bundle. The three key constants name
 * the fields of the result bundle that ScCodeListStockOutViewModel builds and
 * ScCodeStockOutViewModel reads. Display settings come from application preferences at init and
 * whenever refreshGoodsMask is called.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ScCodeStockOutListState extends BaseState {

    /**
     * FINAL_DATA carries the list as JSON. SUBMIT asks the scan screen to submit, and IS_CHECKED
     * carries the submit dialog's answer.
     */
    public static final String FINAL_DATA = "final_data";
    public static final String SUBMIT = "submit";
    public static final String IS_CHECKED = "is_checked";
    private List<Scaffold.MenuItem> mMenuItemList;
    /**
     * Starts non-null, and initState replaces it before use.
     */
    private List<ScCodeStockoutGoodsInfo> mGoodsList = new ArrayList<>();
    protected int mGoodsMask;
    private boolean mShowImg;
    private boolean mShowProduct;

    @Override
    protected void initState(Bundle bundle) {
        mMenuItemList = new ArrayList<>();
        // Uses the same ids as the scan screen's menu, and
        // ScCodeListStockOutViewModel.onMenuItemSelected handles them the same way: 1 for
        // settings, 2 for submit.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(2131821135)));
        Scaffold.MenuItem item_enter_move=new Scaffold.MenuItem(2,
                ResourceUtils.getString2(2131822301),
                2131230875,
                true);
        mMenuItemList.add(item_enter_move);

        // The bundle must be non-null. The scan screen stores the JSON as a String through
        // putSerializable, which getString reads back. A missing or empty string gives an empty
        // list.
        String goodsStringOrigin = bundle.getString(ScCodeStockOutState.STOCKOUT_LIST_STRING);
        if (StringUtils.isNullOrEmpty(goodsStringOrigin)) {
            setGoodsList(new ArrayList<>());
        } else {
            setGoodsList(JSON.parseArray(goodsStringOrigin, ScCodeStockoutGoodsInfo.class));
        }
        refreshGoodsMask();
    }


    public void refreshGoodsMask() {
        // Defaults are 18, true and false when unset. Beyond the scan screen's settings, this page
        // also reads product_key.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<ScCodeStockoutGoodsInfo> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<ScCodeStockoutGoodsInfo> goodsList) {
        this.mGoodsList = goodsList;
    }

    /**
     * A null entry yields null here, whereas the scan screen's state returns an empty string.
     */
    public String getGoodsName(ScCodeStockoutGoodsInfo goodsInfo) {

        if (goodsInfo == null) {
            return null;
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo.getGoodsName(), goodsInfo.getShortName(), goodsInfo.getGoodsNo(),
                goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode());
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public void setShowImg(boolean showImg) {
        this.mShowImg = showImg;
    }

    public boolean isShowProduct() {
        return mShowProduct;
    }

    public void setShowProduct(boolean showProduct) {
        mShowProduct = showProduct;
    }

    public void refresh() {
    }
}
