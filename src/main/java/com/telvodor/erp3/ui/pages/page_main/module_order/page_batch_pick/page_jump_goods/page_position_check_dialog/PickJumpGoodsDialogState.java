/*
 * Holds the dialog's data: the goods being picked, the goods-info display mask, the typed pick
 * quantity and the scanned or typed position. The goods and the mask are set once from the route
 * arguments in initState. The view model reads and writes the quantity and position while
 * validating a pick.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.page_position_check_dialog;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;

public class PickJumpGoodsDialogState extends BaseState {
    SalesPickGoodsData currentGoods;
    int goodsShowMask;

    private String pickNum;
    private String inputPosition;

    public SalesPickGoodsData getCurrentGoods() {
        return currentGoods;
    }

    public String getGoodsInfo() {
        return GoodsInfoUtils.getInfo(goodsShowMask, currentGoods);
    }

    @Bindable
    public String getInputPosition() {
        return inputPosition;
    }

    public String getPickNum() {
        return pickNum;
    }

    public String getPositionInfo() {
        String positionInfo = "";
        // Each position becomes its number followed by its stock in full-width brackets, plus a
        // comma. For A1 with stock 5 and B2 with stock 3, this builds "A1（5）,B2（3）," and returns
        // "A1（5）,B2（3）". An empty list returns "".
        for (PickPositionData data : currentGoods.getPositionList()) {
            positionInfo += data.getPositionNo() + "（" + data.getStockNum() + "）";
            positionInfo += ",";
        }

        return positionInfo.isEmpty() ? positionInfo : positionInfo.substring(0, positionInfo.length() - 1);
    }

    @Override
    protected void initState(Bundle args) {
        // The cast expects the SalesPickGoodsData that PickJumpGoodsDialogFragment stored under
        // "jump_goods".
        currentGoods = (SalesPickGoodsData)args.getSerializable("jump_goods");
        // The mask is read once here, so later changes to the setting show only in a new dialog.
        goodsShowMask = Erp3Application.getInstance().getInt("goods_info", 18);
    }

    public void setCurrentGoods(SalesPickGoodsData currentGoods) {
        this.currentGoods = currentGoods;
    }

    public void setPickNum(String pickNum) {
        this.pickNum = pickNum;
    }

    /**
     * Only this setter raises a data-binding change notification. The bound view therefore
     * refreshes when a scan sets the position, but not when the pick number or goods change.
     */
    public void setInputPosition(String inputPosition) {
        this.inputPosition = inputPosition;
        notifyPropertyChanged(63);
    }
}
