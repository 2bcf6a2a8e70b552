/*
 * Adds notification to MoveByGoodsNoState: clearing the move list and refreshing the page each
 * call the parent, then onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_quick_move_page_choose_move_details_component_move_by_goods_no_MoveByGoodsNoState$$SetState extends MoveByGoodsNoState {

    @Override
    public void clearMoveGoodsList() {
        // Notifies after clearing even when the list was already empty.
        super.clearMoveGoodsList();
        onStateChange.onChange();
    }

    @Override
    public void onRefreshPage() {
        super.onRefreshPage();
        onStateChange.onChange();
    }
}
