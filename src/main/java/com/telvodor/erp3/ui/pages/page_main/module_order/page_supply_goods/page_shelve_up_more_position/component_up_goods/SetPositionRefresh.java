/*
 * Stores a position that the view model has already matched to the parent's zone into the
 * component state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

final class SetPositionRefresh implements BaseViewModel.StateRefresh {
    private final PositionInfo position;

    SetPositionRefresh(PositionInfo position) {
        this.position = position;
    }

    @Override
    public Object onRefresh(Object originState) {
        SalesUpShelveComponentViewModel.ComponentState state = (SalesUpShelveComponentViewModel.ComponentState) originState;
        // Replaces the stored position, so a later getPosition returns this object instead of the
        // placeholder.
        state.setPosition(position);

        return state;
    }
}
