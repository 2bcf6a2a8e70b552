/*
 * Extends PurchaseStockinOnlyState so that each overridden refresh method and setter first runs
 * the base behaviour and then calls onChange on the inherited onStateChange listener. Any change
 * made through these methods reaches the listener only after the new state is in place. No old
 * value is compared, so a call that stores an unchanged value still notifies, and base methods not
 * overridden here get no notification from this class.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.PurchaseStockinGoods;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_select_order_page_purchase_stockin_only_PurchaseStockinOnlyState$$SetState
        extends PurchaseStockinOnlyState {
	@Override
    public void refreshAllList() {
        super.refreshAllList();
        // Runs after super returns, so a listener reading the state sees the refreshed lists. If
        // the base refresh throws, the exception propagates and no notification is sent.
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
    public void setOpenQuickConsign(boolean openQuickConsign) {
        super.setOpenQuickConsign(openQuickConsign);
        onStateChange.onChange();
    }

	@Override
    public void setShowList(List<PurchaseStockinGoods.AdditionalData> showList) {
        super.setShowList(showList);
        onStateChange.onChange();
    }

	@Override
    public void setStockinOrder(StockinOrder stockinOrder) {
        super.setStockinOrder(stockinOrder);
        onStateChange.onChange();
    }
}
