/*
 * Wraps AddCaseState so that its two refresh operations and the check-case and operator setters
 * each call onChange on the inherited onStateChange listener once the parent has applied the
 * update.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quality_inspect_page_add_case_AddCaseState$$SetState extends AddCaseState {
    @Override
    public void refreshController() {
        super.refreshController();
        onStateChange.onChange();
    }

    @Override
    public void refreshState() {
        super.refreshState();
        onStateChange.onChange();
    }

    @Override
    public void setCheckCase(boolean checkCase) {
        super.setCheckCase(checkCase);
        onStateChange.onChange();
    }

    @Override
    public void setOperateUser(EmployeeDTO operateUser) {
        super.setOperateUser(operateUser);
        onStateChange.onChange();
    }

}
