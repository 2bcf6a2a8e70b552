/*
 * Copies the unexamined and examined counts of a pick order into the single-check page's
 * ExamineState when the view model runs this refresh, changing the passed state in place and
 * returning that same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check;

import com.telvodor.erp3.api.dto_pure.pick.SingleExamineGoodsInPickOrderInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class PickOrderInfoRefresh implements BaseViewModel.StateRefresh {
    public final SingleExamineGoodsInPickOrderInfo pickOrderInfo;

    public PickOrderInfoRefresh(SingleExamineGoodsInPickOrderInfo info) {
        this.pickOrderInfo = info;
    }

    @Override
    public final Object onRefresh(Object o) {
        // The cast throws ClassCastException if any other state type is passed.
        SingleCheckViewModel.ExamineState state = (SingleCheckViewModel.ExamineState) o;
        state.unexamined = this.pickOrderInfo.getUnexamineNum();
        state.checkedText = this.pickOrderInfo.getExaminedNum();
        return state;
    }
}
