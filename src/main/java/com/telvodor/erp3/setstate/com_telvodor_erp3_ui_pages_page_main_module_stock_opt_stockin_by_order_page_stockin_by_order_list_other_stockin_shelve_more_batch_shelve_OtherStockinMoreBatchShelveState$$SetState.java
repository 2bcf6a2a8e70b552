/*
 * Extends OtherStockinMoreBatchShelveState with overrides that run the parent's refreshPage,
 * refreshAllList, setMenuItems and setStockinOrder and then notify onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_list_other_stockin_shelve_more_batch_shelve_OtherStockinMoreBatchShelveState$$SetState extends OtherStockinMoreBatchShelveState {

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
