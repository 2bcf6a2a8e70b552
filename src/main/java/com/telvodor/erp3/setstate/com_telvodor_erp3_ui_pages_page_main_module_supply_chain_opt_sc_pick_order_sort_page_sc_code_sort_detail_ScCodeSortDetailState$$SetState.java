/*
 * Extends ScCodeSortDetailState so that setting the current order, setting the order goods list or
 * calling setShowInfo each ends with onStateChange after the superclass update.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_pick_order_sort_page_sc_code_sort_detail_ScCodeSortDetailState$$SetState extends ScCodeSortDetailState {
    @Override
    public void setCurrentOrder(StallPickOrderInfo currentOrder) {
        super.setCurrentOrder(currentOrder);
        // Setting the order and then its goods list gives two separate notifications, one for each
        // call.
        onStateChange.onChange();
    }

    @Override
    public void setOrderGoodsList(List<StallGoodsDetail> orderGoodsList) {
        super.setOrderGoodsList(orderGoodsList);
        // The goods list reference is forwarded uncopied, and an empty list still fires onChange.
        onStateChange.onChange();
    }

    @Override
    public void setShowInfo() {
        super.setShowInfo();
        // setShowInfo takes no argument; whatever it derives is computed in the superclass before
        // the listener is told.
        onStateChange.onChange();
    }
}
