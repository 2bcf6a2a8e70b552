/*
 * Replaces the position in a SalesReturnShelveState with the PositionInfo found by a
 * position-number scan, and returns the same state instance.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final /* synthetic */ class PositionInfoRefresh implements BaseViewModel.StateRefresh {
    /**
     * The looked-up position, fixed at construction and applied on each onRefresh call.
     */
    public final /* synthetic */ PositionInfo f$0;

    public /* synthetic */ PositionInfoRefresh(PositionInfo positionInfo) {
        this.f$0 = positionInfo;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        ((SalesReturnShelveComponentViewModel.SalesReturnShelveState) obj).setPosition(this.f$0);
        return obj;
    }
}
