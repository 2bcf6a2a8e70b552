/*
 * Subclass of QuickMatchConsignState whose overrides run the parent method and then fire
 * onStateChange.onChange(), including the argument-free refreshView.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_quick_match_consign_QuickMatchConsignState$$SetState extends QuickMatchConsignState {
    @Override
    public void refreshView(){
        super.refreshView();
        onStateChange.onChange();
    }

    @Override
    public void setCurrentSpecGoods(StockSpecInfo specGoodsInfo){
        super.setCurrentSpecGoods(specGoodsInfo);
        onStateChange.onChange();
    }

    @Override
    public void setFromPosition(int fromPosition){
        super.setFromPosition(fromPosition);
        onStateChange.onChange();
    }
}
