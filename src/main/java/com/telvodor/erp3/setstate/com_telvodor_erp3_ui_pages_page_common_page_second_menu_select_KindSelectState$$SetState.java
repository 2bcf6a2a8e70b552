/*
 * Subclass of KindSelectState whose setTitle runs the parent setter and then fires
 * onStateChange.onChange() once per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectState;

public class com_telvodor_erp3_ui_pages_page_common_page_second_menu_select_KindSelectState$$SetState extends KindSelectState {
    @Override
    public void setTitle(String title){
        super.setTitle(title);
        onStateChange.onChange();
    }
}
