/*
 * Extends StockGoodsInventoryState so that refreshPage and resetGoodsMask each run the superclass
 * logic and then fire onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_stock_goods_inventory_StockGoodsInventoryState$$SetState extends StockGoodsInventoryState {
    @Override
    public void refreshPage() {
        super.refreshPage();
        onStateChange.onChange();
    }

    @Override
    public void resetGoodsMask() {
        super.resetGoodsMask();
        // Skipped if super.resetGoodsMask throws, so the listener is never told of a reset that
        // failed.
        onStateChange.onChange();
    }
}
