/*
 * Holds the screen state for SC code stock-in: the grouped scan entries (newest first), the spec
 * ids seen so far, display settings from app preferences, menu items, order remark, warehouse id
 * and a scroll controller. The view model reads and mutates the lists through the getters
 * directly. initState builds the menu and loads the goods mask and the warehouse id, so
 * getGoodsName and getMenuItemList depend on it having run.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScCodeStockInState extends BaseState {
    /**
     * Bundle key under which the view model passes the entry list to the archive page.
     */
    public static final String ARCHIVE_LIST = "archiveList";

    private List<GoodsScCodeListInfo> mGoodsScCodeListInfo;
    private List<Integer> mSpecIdList;
    private boolean mShowImg;
    protected int mGoodsMask;
    private List<Scaffold.MenuItem> mMenuItemList;
    private String mOrderRemark;
    private RecyclerSelectionHolder mScrollController;
    private int mWareHouseId;

    /**
     * Both lists and the scroll controller are created here so their getters are non-null from the
     * start; the menu list stays null until initState runs.
     */
    public ScCodeStockInState(){
        mGoodsScCodeListInfo = new ArrayList<>();
        mSpecIdList=new ArrayList<>();
        mScrollController = new RecyclerSelectionHolder();
    }

    public void refresh() {

    }

    /**
     * Null goods yields null; otherwise the text is built from mGoodsMask, which is 0 until
     * refreshGoodsMask runs.
     */
    public String getGoodsName(GoodsInfo goodsInfo) {
        if(goodsInfo == null){
            return null;
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo);
    }

    @Override
    protected void initState(Bundle args) {
        mMenuItemList = new ArrayList<>();
        // Ids 1 and 2 must match the cases in the view model's onMenuItemSelected: 1 opens the
        // display settings, 2 opens the remark dialog that also submits.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.label_goods_show_setting)));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString(R.string.add_remark), R.drawable.menu_ic_premium, true));

        refreshGoodsMask();
        mWareHouseId = Erp3Application.getInstance().getWarehouseId();

    }

    public boolean isShowImg() { return mShowImg; }

    /**
     * Reads the "goods_info" mask (default 18) and the "show_image" flag (default true); call it
     * again after the settings page changes them.
     */
    public void refreshGoodsMask(){
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
    }

    // Puts the new entry at the top of the list and makes it the only flagged one.
    public void addGoodsScCodeListInfo(GoodsScCodeListInfo goodsBasketInfo) {
        // Reverse, clear every flag, append, then reverse back: the net effect is an insert at
        // index 0 that keeps the rest in order. Example: [A, B] becomes [B, A], then [B, A, C],
        // then [C, A, B].
        Collections.reverse(getGoodsScCodeListInfo());
        for (int i=0;i<getGoodsScCodeListInfo().size() ;i++)
        {
            getGoodsScCodeListInfo().get(i).setFlag(false);
        }
        goodsBasketInfo.setFlag(true);
        getGoodsScCodeListInfo().add(goodsBasketInfo);
        Collections.reverse(getGoodsScCodeListInfo());
    }

    public RecyclerSelectionHolder getScrollController() {
        return mScrollController;
    }

    public void setScrollController(RecyclerSelectionHolder scrollController) {
        mScrollController = scrollController;
    }

    public void setShowImg(boolean showImg) {
        mShowImg = showImg;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    /**
     * The int is narrowed to short, so only ids up to 32767 come back unchanged; 40000 would
     * return -25536.
     */
    public short getWareHouseId() {
        return (short) mWareHouseId;
    }

    public void setWareHouseId(short wareHouseId) {
        mWareHouseId = wareHouseId;
    }

    public List<GoodsScCodeListInfo> getGoodsScCodeListInfo() { return mGoodsScCodeListInfo; }

    /**
     * Replaces the list reference; later addGoodsScCodeListInfo calls reverse and append in place,
     * so the given list must be modifiable.
     */
    public void setGoodsScCodeListInfo(List<GoodsScCodeListInfo> goodsScCodeListInfo) {
        mGoodsScCodeListInfo = goodsScCodeListInfo;
    }

    public String getOrderRemark() {
        return mOrderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        mOrderRemark = orderRemark;
    }

    /**
     * Returns the live list; the view model appends spec ids to it directly.
     */
    public List<Integer> getSpecIdList() {
        return mSpecIdList;
    }

    public void setSpecIdList(List<Integer> specIdList) {
        mSpecIdList = specIdList;
    }
}
