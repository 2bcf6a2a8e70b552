/*
 * Holds the screen state for a list of supply-order detail rows passed in through the fragment
 * arguments, along with the goods display preferences. Those preferences decide how each row is
 * labelled and which extra fields are shown. initState builds the one-item menu, loads the
 * preferences, then pulls the rows out of the Bundle. getGoodsName formats a row through
 * GoodsInfoUtils using the loaded mask, so refreshGoodsMask must run before names are requested.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ArchiveListState extends BaseState {

    /**
     * 商品信息提示
     */
    protected int mGoodsMask;
    private boolean mShowImg;
    private boolean mShowExpire;
    private boolean mShowBatch;
    private boolean mShowProduct;
    private boolean mShowGoodsTag;

    /**
     * Starts empty so getGoodsList is non-null before initState, which replaces it with the list
     * taken from ArchiveListInfo.
     */
    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
    private List<Scaffold.MenuItem> mMenuItemList;

    public List<SalesSupplyOrderDetail> getGoodsList() {
        return mGoodsList;
    }

    public String getGoodsName(SalesSupplyOrderDetail salesSupplyOrderDetail) {
        // A null row yields null rather than being passed to GoodsInfoUtils.
        if (salesSupplyOrderDetail == null) {
            return null;
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, salesSupplyOrderDetail);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    @Override
    protected void initState(Bundle bundle) {
        mMenuItemList = new ArrayList<>();
        // Menu id 1 is the id that ArchiveListViewModel.onMenuItemSelected handles by opening the
        // goods display settings screen.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(2131821135)));

        refreshGoodsMask();

        // The bundle must hold an ArchiveListInfo under archiveListInfoKey. If it is absent, the
        // cast yields null and the next line throws NullPointerException.
        ArchiveListInfo archiveListInfo = (ArchiveListInfo) bundle.getSerializable(ArchiveListVmFragment.archiveListInfoKey);
        mGoodsList = archiveListInfo.getGoodsInfoList();
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public boolean isShowExpire() {
        return mShowExpire;
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public boolean isShowProduct() {
        return mShowProduct;
    }

    /**
     * Re-reads all six display settings from application storage and overwrites any values set
     * through the setters. With nothing stored, the mask is 0B10010, images are shown and the
     * other four flags are off.
     */
    public void refreshGoodsMask() {
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 0B10010);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);
    }

    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        mGoodsList = goodsList;
    }

    public void setShowBatch(boolean showBatch) {
        mShowBatch = showBatch;
    }

    public void setShowExpire(boolean showExpire) {
        mShowExpire = showExpire;
    }

    public void setShowImg(boolean showImg) {
        mShowImg = showImg;
    }

    public void setShowProduct(boolean showProduct) {
        mShowProduct = showProduct;
    }
}
