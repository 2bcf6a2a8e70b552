/*
 * Makes onRefreshPage of QuickMoveOptionState call the inherited onStateChange.onChange() after
 * the parent method has finished.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_quick_move_page_choose_move_details_QuickMoveOptionState$$SetState extends QuickMoveOptionState {

    @Override
    public void onRefreshPage() {
        super.onRefreshPage();
        onStateChange.onChange();
    }
}
