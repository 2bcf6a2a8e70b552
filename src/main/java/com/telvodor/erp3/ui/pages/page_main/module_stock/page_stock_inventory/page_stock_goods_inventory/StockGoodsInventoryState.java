/*
 * Keeps the goods shown on the count page, saved ones first and then unsaved, with a bindable
 * total and the controllers the list uses to refresh and scroll to rows. The view model changes
 * goods through addNum or directly, then calls setGoodsCount, which recomputes the total and
 * notifies the binding.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.ArrayList;
import java.util.List;

public class StockGoodsInventoryState extends BaseState {
    private List<PdOrderDetail.PdGoods> mShowList = new ArrayList<>();
    private int mPdId;
    private int mGoodsCount;
    private int mGoodsMask;

    private RecyclerViewController mRefreshController = new RecyclerViewController();
    /**
     * Selection holder used to move the list to a row by position.
     */
    private final RecyclerSelectionHolder mScrollController = new RecyclerSelectionHolder();

    private List<Scaffold.MenuItem> mMenuItemList;

    private void delayedScroll(final int position) {
        mScrollController.notifySelected(position);
    }

    /**
     * Adds newNum to the goods' current count and refreshes its row. It then posts a scroll to
     * that row on the main looper 500 ms later. Example: count 3 with newNum 2 becomes 5. It
     * leaves mGoodsCount unchanged, so callers follow it with setGoodsCount. The goods must be in
     * mShowList, or position is -1.
     */
    public void addNum(PdOrderDetail.PdGoods goods, int newNum) {
        int position = mShowList.indexOf(goods);
        goods.setNewNum(goods.getNewNum() + newNum);
        mRefreshController.refreshItem2(position);
        (new Handler(Looper.getMainLooper())).postDelayed(() -> delayedScroll(position), 500);
    }

    @Bindable
    public int getGoodsCount() {
        return mGoodsCount;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public int getPdId() {
        return mPdId;
    }

    public RecyclerViewController getRefreshController() {
        return mRefreshController;
    }

    public RecyclerSelectionHolder getScrollController() {
        return mScrollController;
    }

    public List<PdOrderDetail.PdGoods> getShowList() {
        return mShowList;
    }

    @Override
    protected void initState(Bundle extras) {
        PdOrderDetail pdOrderDetail = (PdOrderDetail) extras.getSerializable("orderDetail");
        mPdId = pdOrderDetail.getPdId();

        // Saved goods come before unsaved ones, and row positions follow this order.
        mShowList.addAll(pdOrderDetail.getSaveList());
        mShowList.addAll(pdOrderDetail.getUnsaveList());

        // The default mask applies only when the setting is absent. resetGoodsMask rereads the
        // same setting.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 0b00000011);

        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, "货品显示"));

        setGoodsCount();
    }

    public void resetGoodsMask(){
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 0b00000011);
    }

    public void scrollToGoods(int position) {
        mScrollController.notifySelected(position);
    }

    /**
     * The total counts each goods' plain number plus its number of serial entries. Example: goods
     * with newNum 4 and 2 serials, plus goods with 3 and none, give 9. getSnInfo must be non-null
     * for every goods.
     */
    public void setGoodsCount() {
        mGoodsCount = 0;
        for (PdOrderDetail.PdGoods pdGoods : mShowList) {
            mGoodsCount += pdGoods.getNewNum() + pdGoods.getSnInfo().size();
        }

        // Notifies the binding so views bound to goodsCount update.
        notifyPropertyChanged(BR.goodsCount);
    }

    public void refreshPage() {

    }
}
