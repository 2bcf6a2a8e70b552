/*
 * Holds the working state of one stock-count order. initState reads the serialized PdOrderDetail
 * and passes it to refreshOrderInfo, which fills the pending and finished goods lists and reloads
 * display settings. setGoodsNum then moves each counted item from pending to finished.
 * findSuitGoods matches pending items against the current position, so setCurrentPositionNo or
 * setZancunPosition must run first.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.StreamSupport;

public class StockDetailInventoryState extends BaseState {
    private final RecyclerSelectionHolder mScrollController = new RecyclerSelectionHolder();

    private short mWarehouseId;
    private int mPdId;
    private String mPdNo;

    /**
     * Both lists are final and are cleared and refilled in place, so references handed out by the
     * getters stay valid across refreshes.
     */
    private final List<PdGoods> mGoodsList = new ArrayList<>();
    private final List<PdGoods> mFinishGoodsList = new ArrayList<>();

    private int mGoodsKindNum = 0;

    /**
     * Read once at construction and never reloaded by resetShowSetting.
     */
    private boolean mShowInventoryNum = Erp3Application.getInstance().getBooleanParsed("stock_pd_hidestock", false);
    private boolean mShowBatch;
    private boolean mShowExpireDate;
    private boolean mShowGoodsTag;
    private int mCurrentPositionId;
    private String mCurrentPositionNo;

    private List<Scaffold.MenuItem> mMenuItemList;
    private int mGoodsMask;
    private boolean noOperations = true;

    /**
     * 计算商品种类数
     */
    private void calculateGoodsKindNum() {
        // Counts distinct spec ids in the pending list only; for example, items with spec ids 5, 5
        // and 7 give 2.
        Set<Integer> specIdSet = new HashSet<>();
        StreamSupport.stream(mGoodsList)
                .forEach(g -> specIdSet.add(g.getSpecId()));
        mGoodsKindNum = specIdSet.size();
    }

    public void addFinishGoods(PdGoods goods){
        // Only appends; the item is not removed from the pending list and the kind count is not
        // recalculated.
        this.mFinishGoodsList.add(goods);
    }

    /**
     * 从待盘点列表里找出规格id匹配、货位与当前货位一样的商品
     */
    public List<PdGoods> findSuitGoods(int specId) {
        return StreamSupport.stream(mGoodsList)
                .filter(g -> matchesSpecAndPosition(specId, g))
                .toList();
    }

    private boolean matchesSpecAndPosition(int specId, PdGoods pdGoods) {
        // When mCurrentPositionNo is null, equalsIgnoreCase returns false, so nothing matches
        // until a position is set; case is ignored, so "a1" matches "A1".
        return pdGoods.getSpecId() == specId && pdGoods.getPositionNo().equalsIgnoreCase(mCurrentPositionNo);
    }

    public String getCurrentPositionNo() {
        return mCurrentPositionNo;
    }

    public List<PdGoods> getFinishGoodsList() {
        return mFinishGoodsList;
    }

    public int getGoodsKindNum() {
        return mGoodsKindNum;
    }

    public List<PdGoods> getGoodsList() {
        return mGoodsList;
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

    public String getPdNo() {
        return mPdNo;
    }

    public RecyclerSelectionHolder getScrollController() {
        return mScrollController;
    }

    public boolean getShowInventoryNum() {
        return mShowInventoryNum;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle arguments) {
        // The order must be loaded before the menu is built.
        PdOrderDetail orderDetail = (PdOrderDetail) arguments.getSerializable("orderDetail");
        refreshOrderInfo(orderDetail);
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();

        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, "货品显示"));
        mMenuItemList.add(new Scaffold.MenuItem(2, "添加货品", R.drawable.svg_oper_new_40, true));
        mMenuItemList.add(new Scaffold.MenuItem(3, "暂存货位"));
    }

    public boolean isNoOperations() {
        return noOperations;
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

    public void refreshOrderInfo(PdOrderDetail orderDetail) {
        mPdId = orderDetail.getPdId();
        mPdNo = orderDetail.getPdNo();

        List<PdGoods> unsaveList = orderDetail.getUnsaveList();
        // Seeds mainContainNum from containNum on each pending item before the list is sorted.
        StreamSupport.stream(unsaveList).forEach(goods -> goods.setMainContainNum(goods.getContainNum()));

        List<PdGoods> unsaveSortedList = StreamSupport.stream(unsaveList)
                .sorted((a, b) -> a.getPositionNo().compareTo(b.getPositionNo()))
                .toList();
        mGoodsList.clear();
        mGoodsList.addAll(unsaveSortedList);

        List<PdGoods> saveSortedList = StreamSupport.stream(orderDetail.getSaveList())
                .sorted((a, b) -> a.getPositionNo().compareTo(b.getPositionNo()))
                .toList();
        mFinishGoodsList.clear();
        mFinishGoodsList.addAll(saveSortedList);

        // 重置展示设置
        resetShowSetting();
    }


    public void refreshPage() {
    }

    public void resetShowSetting() {
        // 18 is the fallback passed in when the setting is absent; the kind count is refreshed
        // here as well.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowExpireDate = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);
        calculateGoodsKindNum();
    }

    public void scrollToGoods(PdGoods goods) {
        // If the item is not in the pending list, indexOf gives -1 and that value is passed on.
        mScrollController.notifySelected(mGoodsList.indexOf(goods));
    }

    public void setCurrentPositionNo(String positionNo) {
        // An empty string is stored as null, so no pending item matches afterwards; the position
        // id is cleared to 0, unlike setZancunPosition, which sets both.
        if (TextUtils.isEmpty(positionNo)) {
            mCurrentPositionNo = null;
        } else {
            mCurrentPositionNo = positionNo;
        }
        mCurrentPositionId = 0;
    }

    public void setGoodsBatch(PdGoods goods, String batchNo, int batchId) {
        goods.setBatchId(batchId);
        goods.setBatchNo(batchNo);
    }

    public void setGoodsDate(PdGoods goods, String date) {
        goods.setExpireDate(date);
    }

    public void setGoodsNum(PdGoods pdGoods, int num) {
        // The item is removed before it is added, so it never sits in both lists; removal goes by
        // equals, and an item not found is still added to the finished list.
        mGoodsList.remove(pdGoods);
        mFinishGoodsList.add(pdGoods);
        pdGoods.setNewNum(num);
        calculateGoodsKindNum();
    }

    public void setNoOperations(boolean noOperations) {
        this.noOperations = noOperations;
    }

    public void setZancunPosition(int positionId, String positionNo) {
        mCurrentPositionNo = positionNo;
        mCurrentPositionId = positionId;
    }
}
