/*
 * Holds the goods of a count order alongside a separate list of edited quantities, so edits stay
 * apart from the goods until submit. initState copies each goods' current new number into
 * mNewNumList at the same index. setGoodsPdNum replaces entries in that list, and acceptNewNum
 * writes them all back onto the goods before the view model serializes them. Display switches and
 * the goods mask are read from app settings once, in initState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class StockDetailAlreadyInventoryState extends BaseState {
    private List<PdGoods> mGoodsList;
    private List<Scaffold.MenuItem> mMenuItems;
    private boolean mShowInventoryNum, mShowBatch, mShowExpireDate, mShowGoodsTag;
    /**
     * Parallel to mGoodsList: entry i is the pending count for goods i, so both lists must keep
     * the same size and order.
     */
    private List<Integer> mNewNumList;
    private int mPdId;
    private int mGoodsMask;

    /**
     * Copies each pending count onto its goods.
     * StockDetailAlreadyInventoryViewModel.submitInventory calls this before it builds the request
     * body.
     */
    public void acceptNewNum() {
        for (int i = 0; i < mGoodsList.size(); i++) {
            mGoodsList.get(i).setNewNum(mNewNumList.get(i));
        }
    }

    public List<PdGoods> getGoodsList() {
        return mGoodsList;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return mMenuItems;
    }

    public List<Integer> getNewNumList() {
        return mNewNumList;
    }

    public int getPdId() {
        return mPdId;
    }

    @Override
    protected void initState(Bundle extras) {
        mShowInventoryNum = Erp3Application.getInstance().getBooleanParsed("stock_pd_hidestock", false);
        // Unchecked cast: the caller must put a List of PdGoods under "goodsList". A missing entry
        // leaves the list null, and the loop below then throws.
        mGoodsList = (List<PdGoods>)extras.getSerializable("goodsList");
        mPdId = extras.getInt("pdId");
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 0b00010010);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag",false);
        mShowExpireDate = Erp3Application.getInstance().getBoolean("expire_key", false);

        mMenuItems = new ArrayList<>();
        mMenuItems.add(new Scaffold.MenuItem(1, "提交", R.drawable.done_button, true));

        // Seeds one pending count per goods, in list order, from the goods' current value.
        mNewNumList = new ArrayList<>();
        for (PdGoods pdGoods : mGoodsList) {
            mNewNumList.add(pdGoods.getNewNum());
        }
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public boolean isShowExpireDate() {
        return mShowExpireDate;
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }

    public boolean isShowInventoryNum() {
        return mShowInventoryNum;
    }

    /**
     * Finds the slot with indexOf, which compares by equals. index is an int, so remove(int) is
     * called, not remove(Object). Example: goods at index 2 with num 5 sets slot 2 to 5, while the
     * goods keeps its old number until acceptNewNum. Goods not in the list give -1, and remove
     * throws.
     */
    public void setGoodsPdNum(PdGoods pdGoods, int num) {
        int index = mGoodsList.indexOf(pdGoods);
        mNewNumList.remove(index);
        mNewNumList.add(index, num);
    }
}
