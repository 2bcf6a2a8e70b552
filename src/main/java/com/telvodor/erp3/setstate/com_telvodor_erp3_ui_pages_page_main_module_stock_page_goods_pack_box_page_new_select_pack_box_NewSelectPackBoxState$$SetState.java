/*
 * Wraps NewSelectPackBoxState so that replacing its box list through setBoxList also calls
 * onChange on the inherited onStateChange listener, once and after the parent has stored the list.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_new_select_pack_box_NewSelectPackBoxState$$SetState extends NewSelectPackBoxState {
    @Override
    public void setBoxList(List<PackBox> mBoxList) {
        super.setBoxList(mBoxList);
        // Fires even for an empty list or the same list reference, because the list is not
        // inspected here.
        onStateChange.onChange();
    }

}
