/*
 * Makes setErrorList of MoveGoodsErrorState store the list through the parent and then call the
 * inherited onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_quick_move_page_error_dialog_MoveGoodsErrorState$$SetState extends MoveGoodsErrorState {

    @Override
    public void setErrorList(List<MoveGoodsDto> errorList) {
        super.setErrorList(errorList);
        onStateChange.onChange();
    }
}
