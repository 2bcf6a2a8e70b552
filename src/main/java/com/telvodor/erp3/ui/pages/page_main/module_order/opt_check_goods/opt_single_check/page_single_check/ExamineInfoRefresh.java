/*
 * Applies one examine result to the check screen's counters. As a state refresh, it moves as many
 * orders as the result has stockout ids from the unexamined text to the checked text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check;

import com.telvodor.erp3.api.dto_pure.pick.SingleExamineGoodsInPickOrderInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberUtils2;

public final class ExamineInfoRefresh implements BaseViewModel.StateRefresh<SingleCheckViewModel.ExamineState> {
    public final SingleExamineGoodsInPickOrderInfo pickOrderInfo;

    public ExamineInfoRefresh(SingleExamineGoodsInPickOrderInfo pickOrderInfo) {
        this.pickOrderInfo = pickOrderInfo;
    }

    @Override
    public SingleCheckViewModel.ExamineState onRefresh(SingleCheckViewModel.ExamineState stateValue) {
        SingleExamineGoodsInPickOrderInfo pickOrderInfo = this.pickOrderInfo;

        // Example: unexamined "5", checked "3" and two stockout ids give "3" and "5", so their sum
        // stays the same.
        stateValue.unexamined = String.valueOf(NumberUtils2.parseInt(stateValue.unexamined) - pickOrderInfo.getStockoutIds().size());
        stateValue.checkedText = String.valueOf(NumberUtils2.parseInt(stateValue.checkedText) + pickOrderInfo.getStockoutIds().size());
        return stateValue;
    }
}
