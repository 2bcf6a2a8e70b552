/*
 * Holds the spec id, the stock position being counted and the typed count for the stock count
 * dialog, filled from the arguments built by showPositionDialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;

public class GoodsStockPdState extends BaseState {

    private int specId;
    private String checkNum;
    private StockDetail currentPosition;

    public String getCheckNum() {
        return checkNum;
    }

    public StockDetail getCurrentPosition() {
        return currentPosition;
    }

    public int getSpecId() {
        return specId;
    }

    @Override
    protected void initState(Bundle bundle) {
        // A missing goods_spec reads as 0 and a missing position_detail as null.
        specId = bundle.getInt("goods_spec");
        currentPosition = (StockDetail) bundle.getSerializable("position_detail");
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public void setCurrentPosition(StockDetail currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }
}
