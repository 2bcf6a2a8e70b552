/*
 * Wraps DispatchCaseSelectCaseState so that refreshing the list or setting the defect flag calls
 * onChange on the inherited onStateChange listener after the parent method returns.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quality_inspect_page_dispatch_case_page_select_case_DispatchCaseSelectCaseState$$SetState extends DispatchCaseSelectCaseState {
    @Override
    public void refreshList() {
        super.refreshList();
        onStateChange.onChange();
    }

    @Override
    public void setDefect(boolean isDefect) {
        super.setDefect(isDefect);
        onStateChange.onChange();
    }

}
