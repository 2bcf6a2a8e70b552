/*
 * Wraps DispatchCaseAddGoodsState so that adding goods to a case, refreshing one case's details
 * and resetting the view each end with a call to the inherited onStateChange listener.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quality_inspect_page_dispatch_case_page_add_goods_DispatchCaseAddGoodsState$$SetState extends DispatchCaseAddGoodsState {
    @Override
    public void addGoodsToCase(CaseGoodsInfo caseGoodsInfo) {
        super.addGoodsToCase(caseGoodsInfo);
        onStateChange.onChange();
    }

    @Override
    public void refreshCaseDetails(int caseId, CaseShelveInfo caseShelveInfo) {
        super.refreshCaseDetails(caseId, caseShelveInfo);
        onStateChange.onChange();
    }

    @Override
    public void resetView() {
        // A reset produces one notification regardless of how much the parent clears.
        super.resetView();
        onStateChange.onChange();
    }

}
