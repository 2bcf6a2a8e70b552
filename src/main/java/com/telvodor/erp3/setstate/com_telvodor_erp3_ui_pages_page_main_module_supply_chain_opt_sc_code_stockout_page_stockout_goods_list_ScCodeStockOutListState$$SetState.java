/*
 * Extends ScCodeStockOutListState so that refresh, refreshGoodsMask and setGoodsList each run the
 * superclass code and then call onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeStockOutListState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_code_stockout_page_stockout_goods_list_ScCodeStockOutListState$$SetState extends ScCodeStockOutListState {
    @Override
    public void refresh() {
        super.refresh();
        // The superclass refresh completes first, so the listener is told only after it has
        // finished.
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<ScCodeStockoutGoodsInfo> goodsList) {
        super.setGoodsList(goodsList);
        // The list is passed by reference without copying here, so later changes to it by the
        // caller are not reported through this method.
        onStateChange.onChange();
    }
}
