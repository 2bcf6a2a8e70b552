/*
 * Extends OtherStockinShelveState so that page and list refreshes and menu or stock-in order
 * changes each call onStateChange.onChange() after the parent code. Since notification follows
 * super, a listener reading the order inside the callback gets the new one.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_list_other_stockin_shelve_OtherStockinShelveState$$SetState extends OtherStockinShelveState {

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
    public void setStockinOrder(StockinOrder stockinOrder) {
        super.setStockinOrder(stockinOrder);
        onStateChange.onChange();
    }
}
