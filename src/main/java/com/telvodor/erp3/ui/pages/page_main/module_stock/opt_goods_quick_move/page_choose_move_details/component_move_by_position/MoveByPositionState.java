/*
 * Holds the state of the screen where goods to move are picked by scanning a storage position. It
 * keeps the last position barcode that returned stock, the warehouse, display flags read from app
 * settings (including whether to show available quantity per position), and the rows found.
 * initState loads the warehouse and the flags and then calls onRefreshPage. The view model
 * replaces or clears the list and calls onRefreshPage after changes. It uses the public
 * refreshController to redraw a single row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class MoveByPositionState extends BaseState {
    /**
     * Public so that MoveByPositionViewModel.toggleCheck can call refreshItem2 and redraw one row.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();

    /**
     * Written only after a lookup that returned details, and reused by onMoveResult to reload the
     * same position.
     */
    private String positionBarcode;
    private short warehouseId;
    private boolean showImage;
    private boolean showProduct;
    private boolean batchKey;
    private boolean expireKey;
    private boolean showPositionAvailableNum;

    private Erp3Application mApp;
    /**
     * Null until the first lookup with details. The view model clears it in place at the start of
     * each scan.
     */
    private List<MoveByPositionVo> moveGoodsList;
    private int showMark;

    /**
     * Empties the existing list in place; a list that was never set stays null.
     */
    public void clearMoveGoodsList() {
        if (moveGoodsList != null) {
            moveGoodsList.clear();
        }
    }

    public List<MoveByPositionVo> getMoveGoodsList() {
        return moveGoodsList;
    }

    public String getPositionBarcode() {
        return positionBarcode;
    }

    public int getShowMark() {
        return showMark;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    /**
     * Defaults apply when a setting is absent: images shown, the other flags off, goods_info 18.
     * handleActivityResult rereads the same keys and defaults.
     */
    @Override
    protected void initState(Bundle arguments) {
        mApp = Erp3Application.getInstance();
        setWarehouseId(mApp.getWarehouseId());
        setBatchKey(mApp.getBoolean("batch_key", false));
        setExpireKey(mApp.getBoolean("expire_key", false));
        setShowImage(mApp.getBoolean("show_image", true));
        setShowProduct(mApp.getBoolean("product_key", false));
        setShowPositionAvailableNum(mApp.getBoolean("goods_f_position_available_num", false));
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

    public boolean isShowPositionAvailableNum() {
        return showPositionAvailableNum;
    }

    public boolean isShowProduct() {
        return showProduct;
    }

    /**
     * The body is empty here. The view model calls it after changing the list or the flags.
     */
    public void onRefreshPage() {

    }

    public void setBatchKey(boolean batchKey) {
        this.batchKey = batchKey;
    }

    public void setExpireKey(boolean expireKey) {
        this.expireKey = expireKey;
    }

    public void setMoveGoodsList(List<MoveByPositionVo> moveGoodsList) {
        this.moveGoodsList = moveGoodsList;
    }

    public void setPositionBarcode(String positionBarcode) {
        this.positionBarcode = positionBarcode;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowMark(int showMark) {
        this.showMark = showMark;
    }

    public void setShowPositionAvailableNum(boolean showPositionAvailableNum) {
        this.showPositionAvailableNum = showPositionAvailableNum;
    }

    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }
}
