/*
 * Wraps DispatchCaseShowDetailsState so that initController is followed by one call to onChange on
 * the inherited onStateChange listener.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quality_inspect_page_dispatch_case_page_show_details_DispatchCaseShowDetailsState$$SetState extends DispatchCaseShowDetailsState {
    @Override
    public void initController() {
        super.initController();
        onStateChange.onChange();
    }

}
