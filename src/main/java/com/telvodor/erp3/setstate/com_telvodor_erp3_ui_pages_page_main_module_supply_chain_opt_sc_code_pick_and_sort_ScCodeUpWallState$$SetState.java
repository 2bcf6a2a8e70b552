/*
 * Extends ScCodeUpWallState so that setting the current order, replacing the order goods list or
 * calling setShowInfo each ends with onStateChange after the superclass update.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort.ScCodeUpWallState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_code_pick_and_sort_ScCodeUpWallState$$SetState extends ScCodeUpWallState {
    @Override
    public void setCurrentOrder(StallPickOrderInfo currentOrder) {
        super.setCurrentOrder(currentOrder);
        // Setting the order and its goods list are separate calls, so updating both fires onChange
        // twice.
        onStateChange.onChange();
    }

    @Override
    public void setOrderGoodsList(List<StallGoodsDetail> orderGoodsList) {
        super.setOrderGoodsList(orderGoodsList);
        onStateChange.onChange();
    }

    @Override
    public void setShowInfo() {
        // setShowInfo takes no input; any values it derives are set by the superclass before the
        // listener runs.
        super.setShowInfo();
        onStateChange.onChange();
    }
}
