/*
 * Wraps NewQuickStockOutState so that each overridden mutator first runs the parent's version and
 * then fires the inherited onStateChange listener. This lets the page redraw after changes to
 * goods, position, mask, dialog or request id. The order matters: calling super first means the
 * listener reads the updated fields, and a throw from super skips the notification. The listener
 * is dereferenced without a null check, so it must be assigned before any of these methods runs.
 */
package com.telvodor.erp3.setstate;

import android.app.Dialog;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.TransferGoodsInfo;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_quick_stock_out_refactor_NewQuickStockOutState$$SetState extends NewQuickStockOutState {

    @Override
    public void addGoodsList(TransferGoodsInfo goods) {
        super.addGoodsList(goods);
        onStateChange.onChange();
    }

    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsListSum() {
        super.refreshGoodsListSum();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setCurrentPosition(PositionInfo currentPosition) {
        super.setCurrentPosition(currentPosition);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<TransferGoodsInfo> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsMask(int goodsMask) {
        super.setGoodsMask(goodsMask);
        onStateChange.onChange();
    }

    @Override
    public void setMarkLackDialog(Dialog markLackDialog) {
        super.setMarkLackDialog(markLackDialog);
        onStateChange.onChange();
    }

    @Override
    public void setRequestId(String requestId) {
        super.setRequestId(requestId);
        onStateChange.onChange();
    }

    @Override
    public void setScannedPosition(boolean scannedPosition) {
        super.setScannedPosition(scannedPosition);
        onStateChange.onChange();
    }
}
