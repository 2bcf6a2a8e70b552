/*
 * Applies a pick order's unexamined and examined counts to an ExamineState the same way
 * PickOrderInfoRefresh does: onRefresh changes the state it is given and returns that object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check;

import com.telvodor.erp3.api.dto_pure.pick.SingleExamineGoodsInPickOrderInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class PickOrderInfoRefreshSecond implements BaseViewModel.StateRefresh {
    public final SingleExamineGoodsInPickOrderInfo pickOrderInfo;

    public PickOrderInfoRefreshSecond(SingleExamineGoodsInPickOrderInfo info) {
        this.pickOrderInfo = info;
    }

    @Override
    public final Object onRefresh(Object o) {
        // Any state that is not an ExamineState makes this cast throw ClassCastException.
        SingleCheckViewModel.ExamineState state = (SingleCheckViewModel.ExamineState) o;
        state.unexamined = this.pickOrderInfo.getUnexamineNum();
        state.checkedText = this.pickOrderInfo.getExaminedNum();
        return state;
    }
}
