/*
 * Extends StockPositionInventoryState so that each of its eight overridden mutators delegates to
 * the superclass and then calls onStateChange once. They cover copying an item, finishing the
 * current position, refreshing a date, refreshing the page, resetting the mask, and setting the
 * copy status, position number and batch. Updating several of these in a row fires one
 * notification per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_stock_position_inventory_StockPositionInventoryState$$SetState extends StockPositionInventoryState {
    @Override
    public void copyItem(int index) {
        super.copyItem(index);
        // index is passed through unchecked here; an out-of-range index fails, if at all, inside
        // the superclass, and then onChange is not reached.
        onStateChange.onChange();
    }

    @Override
    public void currentPositionFinish() {
        super.currentPositionFinish();
        // The superclass finishes the position before the notification, so the listener observes
        // the finished state.
        onStateChange.onChange();
    }

    @Override
    public void refreshDateTime(int index, String datetime) {
        super.refreshDateTime(index, datetime);
        // Each refreshed date at an index gives its own onChange, so refreshing n rows fires n
        // notifications.
        onStateChange.onChange();
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        onStateChange.onChange();
    }

    @Override
    public void resetGoodsMask() {
        super.resetGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setCopyStatus(boolean status) {
        super.setCopyStatus(status);
        onStateChange.onChange();
    }

    @Override
    public void setCurrentPositionNo(String currentPositionNo) {
        super.setCurrentPositionNo(currentPositionNo);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsBatch(PdOrderDetail.PdGoods goodsInfo, String batch_no, int index) {
        // The parameters go to the superclass in the same order they arrive, and onChange follows.
        super.setGoodsBatch(goodsInfo, batch_no, index);
        onStateChange.onChange();
    }
}
