/*
 * Holds the state for a list of supply order details in which rows can be moved to a cancel list.
 * initState builds a one-entry menu, loads display flags from application settings through
 * refreshGoodsMask, and then takes the goods list from the PickArchiveListInfo stored in the
 * bundle under PickArchiveListVmFragment.archiveListInfoKey. The view model moves items from the
 * goods list into the cancel list through the list references returned by the getters. Row text
 * and icons are built from the mask and flags read here.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PickArchiveListState extends BaseState {

    /**
     * Starts empty, but initState replaces it with the list from the bundle. The view model then
     * adds to and removes from this same list object through getGoodsList.
     */
    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
    /**
     * Items the user confirmed to cancel. It starts empty and is handed back to the previous page
     * only when it is non-empty.
     */
    private List<SalesSupplyOrderDetail> mCanCelList = new ArrayList<>();

    //菜单弹框中选择列表
    private List<Scaffold.MenuItem> mMenuItemList;

    /**
     * Bit mask that GoodsInfoUtils.getInfo uses to choose which goods fields appear in a row's
     * text; the settings default is 18.
     */
    private int mGoodsMask;
    private boolean mShowImg;
    private boolean mShowExpire;
    private boolean mShowBatch;
    private boolean mShowProduct;
    private boolean mShowGoodsTag;



    public List<SalesSupplyOrderDetail> getCanCelList() {
        return mCanCelList;
    }

    public List<SalesSupplyOrderDetail> getGoodsList() {
        return mGoodsList;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    /**
     * 获取货品信息
     */
    public String getGoodsName(SalesSupplyOrderDetail goodsOrderInfo) {

        // A null detail yields null text instead of being passed on to GoodsInfoUtils.
        if (goodsOrderInfo == null) {
            return null;
        }

        return GoodsInfoUtils.getInfo(mGoodsMask, goodsOrderInfo);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    // 按补货级别返回对应的标识图标
    public Drawable getSupplyLevel(SalesSupplyOrderDetail goodsOrderInfo) {
        // Only levels 99, 98, 95 and 90 map to icons, namely green, blue, orange and red circles;
        // any other level returns null, so no icon is shown. A null detail throws here, because it
        // is not checked as it is in getGoodsName.
        int level = goodsOrderInfo.getSupplyLevel();
        switch (level) {
            case 99:
                return ResourceUtils.getDrawable(R.drawable.my_circle_green);
            case 98:
                return ResourceUtils.getDrawable(R.drawable.my_circle_blue);
            case 95:
                return ResourceUtils.getDrawable(R.drawable.my_circle_orange);
            case 90:
                return ResourceUtils.getDrawable(R.drawable.my_circle_red);
            default:
                return null;
        }
    }


    @Override
    protected void initState(Bundle bundle) {
        // The menu has a single entry with id 1, which the view model's onMenuItemSelected maps to
        // the goods display settings screen.
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.show_set)));
        refreshGoodsMask();

        // The bundle must carry a PickArchiveListInfo under archiveListInfoKey; a null bundle or a
        // missing entry makes this line throw. If the info's list is null, mGoodsList becomes null
        // and the later list calls fail.
        PickArchiveListInfo mArchiveListInfo = (PickArchiveListInfo) bundle.getSerializable(PickArchiveListVmFragment.archiveListInfoKey);
        mGoodsList = mArchiveListInfo.getGoodsInfoList();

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

    public void refreshGoodsMask() {
        // Reads the display settings with these defaults: mask 18, images shown, and expiry,
        // batch, product and goods tag hidden. Calling it again picks up settings that have
        // changed since the last read.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);

    }

    public void setCanCelList(List<SalesSupplyOrderDetail> mCanCelList) {
        this.mCanCelList = mCanCelList;
    }

    public void setGoodsList(List<SalesSupplyOrderDetail> mGoodsList) {
        this.mGoodsList = mGoodsList;
    }

    public void setGoodsMask(int mGoodsMask) {
        this.mGoodsMask = mGoodsMask;
    }

    public void setShowBatch(boolean mShowBatch) {
        this.mShowBatch = mShowBatch;
    }

    public void setShowExpire(boolean mShowExpire) {
        this.mShowExpire = mShowExpire;
    }

    public void setShowImg(boolean mShowImg) {
        this.mShowImg = mShowImg;
    }

    public void setShowProduct(boolean mShowProduct) {
        this.mShowProduct = mShowProduct;
    }


}
