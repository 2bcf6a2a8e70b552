/*
 * Extends StockInListState so that refresh, refreshAllList and the setters for menu items, shown
 * list and stock-in order each run the parent and then signal onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.StockinGoods;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_list_StockInListState$$SetState extends StockInListState {

    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshAllList() {
        super.refreshAllList();
        onStateChange.onChange();
    }

    @Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

    @Override
    public void setShowList(List<StockinGoods.AdditionalData> showList) {
        super.setShowList(showList);
        onStateChange.onChange();
    }

    @Override
    public void setStockinOrder(StockinOrder stockinOrder) {
        super.setStockinOrder(stockinOrder);
        onStateChange.onChange();
    }
}
