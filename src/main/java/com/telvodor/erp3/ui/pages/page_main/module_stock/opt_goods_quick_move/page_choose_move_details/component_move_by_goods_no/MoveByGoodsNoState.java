/*
 * Holds the state of the screen where goods to move are picked by goods number. It keeps the last
 * goods number that returned rows, the warehouse, display flags read from app settings, the stock
 * rows found, and a preformatted total. initState loads the warehouse and the flags and then calls
 * onRefreshPage. The view model replaces or clears the list and calls onRefreshPage after each
 * change. It uses the public refreshController to redraw a single row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class MoveByGoodsNoState extends BaseState {
    /**
     * Public so that MoveByGoodsNoViewModel.toggleCheck can call refreshItem2 and redraw only the
     * row whose selection changed.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();

    /**
     * Set only after a search that produced rows, so refreshGoods and onMoveResult repeat the last
     * search that found something.
     */
    private String inputGoodsNo;
    private short warehouseId;
    private boolean showImage;
    private boolean showProduct;
    private boolean batchKey;
    private boolean expireKey;

    private Erp3Application mApp;
    /**
     * Null until the first search that finds rows. setMoveGoodsList replaces it;
     * clearMoveGoodsList empties it in place.
     */
    private List<MoveByGoodsNoVo> moveGoodsList; // 要移动的货品列表
    /**
     * Display text already built from the total_stock_num string resource, not a number. It is
     * written on every non-empty search result, even when no row is kept.
     */
    private String totalStockNum; // 库存总量
    private int showMark;

    /**
     * Empties the existing list rather than setting it to null, so a list that was never set stays
     * null and readers must still check for null.
     */
    public void clearMoveGoodsList() {
        if (moveGoodsList != null) {
            moveGoodsList.clear();
        }
    }

    public String getInputGoodsNo() {
        return inputGoodsNo;
    }

    public List<MoveByGoodsNoVo> getMoveGoodsList() {
        return moveGoodsList;
    }

    public int getShowMark() {
        return showMark;
    }

    public String getTotalStockNum() {
        return totalStockNum;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    /**
     * Defaults apply when a setting is absent: images shown, batch, expire and product flags off,
     * goods_info 18. handleActivityResult rereads the same keys with the same defaults.
     */
    @Override
    protected void initState(Bundle arguments) {
        mApp = Erp3Application.getInstance();
        setWarehouseId(mApp.getWarehouseId());
        setBatchKey(mApp.getBoolean("batch_key", false));
        setExpireKey(mApp.getBoolean("expire_key", false));
        setShowImage(mApp.getBoolean("show_image", true));
        setShowProduct(mApp.getBoolean("product_key", false));
        setShowMark(mApp.getInt("goods_info", 18));
        onRefreshPage();
    }

    public boolean isBatchKey() {
        return batchKey;
    }

    public boolean isExpireKey() {
        return expireKey;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowProduct() {
        return showProduct;
    }

    /**
     * The body is empty here. The view model calls it after every change to the list or the flags.
     */
    public void onRefreshPage() {

    }

    public void setBatchKey(boolean batchKey) {
        this.batchKey = batchKey;
    }

    public void setExpireKey(boolean expireKey) {
        this.expireKey = expireKey;
    }

    public void setInputGoodsNo(String inputGoodsNo) {
        this.inputGoodsNo = inputGoodsNo;
    }

    public void setMoveGoodsList(List<MoveByGoodsNoVo> moveGoodsList) {
        this.moveGoodsList = moveGoodsList;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowMark(int showMark) {
        this.showMark = showMark;
    }

    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
    }

    public void setTotalStockNum(String totalStockNum) {
        this.totalStockNum = totalStockNum;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }
}
