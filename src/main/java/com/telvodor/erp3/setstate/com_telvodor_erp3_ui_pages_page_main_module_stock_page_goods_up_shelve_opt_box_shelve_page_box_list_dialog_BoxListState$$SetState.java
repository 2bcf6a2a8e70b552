/*
 * Wraps BoxListState so that removing a box through deleteBox calls onChange on the inherited
 * onStateChange listener once the parent has applied the deletion.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_up_shelve_opt_box_shelve_page_box_list_dialog_BoxListState$$SetState extends BoxListState {
    @Override
    public void deleteBox(BoxShelveInfoDTO.Box box) {
        super.deleteBox(box);
        // Fires even if the box was not present, since this override does not check whether the
        // parent removed anything.
        onStateChange.onChange();
    }

}
