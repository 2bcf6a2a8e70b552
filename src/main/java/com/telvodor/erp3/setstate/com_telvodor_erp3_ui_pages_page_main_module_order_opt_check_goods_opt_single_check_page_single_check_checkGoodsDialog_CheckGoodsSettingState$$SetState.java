/*
 * Subclass of CheckGoodsSettingState whose refreshPage runs the parent method and then fires
 * onStateChange.onChange() once per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingState;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_check_goods_opt_single_check_page_single_check_checkGoodsDialog_CheckGoodsSettingState$$SetState extends CheckGoodsSettingState {
    @Override
    public void refreshPage(){
        super.refreshPage();
        onStateChange.onChange();
    }
}
