/*
 * Wraps BoxShelveState so that its refresh, goods-refresh and list-reset operations each end with
 * one call to the inherited onStateChange listener. The parent logic always runs first, so the
 * listener observes the updated state.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_up_shelve_opt_box_shelve_BoxShelveState$$SetState extends BoxShelveState {
    @Override
    public void onRefresh() {
        // If the parent onRefresh throws, the exception skips this notification.
        super.onRefresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoods(BoxShelveInfoDTO boxInfo) {
        // The box info is passed through untouched. Any null handling belongs to the parent.
        super.refreshGoods(boxInfo);
        onStateChange.onChange();
    }

    @Override
    public void resetList() {
        super.resetList();
        onStateChange.onChange();
    }

}
