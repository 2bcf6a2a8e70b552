/*
 * Extends PurchaseStockinShelveState so that refreshAllList, refreshPage, setMenuItems and
 * setStockinOrder each run the parent code and then notify onStateChange. A listener reading state
 * inside the callback sees the values the parent just applied.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.PurchaseOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_purchase_stockin_shelve_PurchaseStockinShelveState$$SetState extends PurchaseStockinShelveState {

    @Override
    public void refreshAllList() {
        super.refreshAllList();
        onStateChange.onChange();
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        onStateChange.onChange();
    }

    @Override
    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        super.setMenuItems(menuItems);
        onStateChange.onChange();
    }

    @Override
    public void setStockinOrder(PurchaseOrder stockinOrder) {
        super.setStockinOrder(stockinOrder);
        onStateChange.onChange();
    }
}
