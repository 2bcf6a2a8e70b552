/*
 * Extends ScCodeStockOutState so that refresh, refreshGoodsMask, setShowImg and setStockoutList
 * each call onStateChange after the superclass runs.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_code_stockout_ScCodeStockOutState$$SetState extends ScCodeStockOutState {
    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean isShowImg) {
        super.setShowImg(isShowImg);
        // No check against the current flag, so repeating the same value still notifies.
        onStateChange.onChange();
    }

    @Override
    public void setStockoutList(List<ScCodeStockoutGoodsInfo> stockoutList) {
        super.setStockoutList(stockoutList);
        // If the superclass setter throws, onChange is skipped and no notification is sent for
        // that call.
        onStateChange.onChange();
    }
}
