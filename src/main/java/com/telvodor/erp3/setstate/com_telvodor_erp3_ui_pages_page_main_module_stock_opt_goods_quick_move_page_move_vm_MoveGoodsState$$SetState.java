/*
 * Adds notification to MoveGoodsState: page refresh and both list setters call the parent first
 * and then the inherited onStateChange.onChange(), once per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_quick_move_page_move_vm_MoveGoodsState$$SetState extends MoveGoodsState {

    @Override
    public void onRefreshPage() {
        super.onRefreshPage();
        onStateChange.onChange();
    }

    /**
     * Goods list and shelve options are replaced by separate calls, each with its own
     * notification.
     */
    @Override
    public void setGoodsList(List<MoveGoodsDto> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setShelveOptionsList(List<ShelveOptions> shelveOptionsList) {
        super.setShelveOptionsList(shelveOptionsList);
        onStateChange.onChange();
    }
}
