/*
 * Writes a value handed in from the up-shelve popup into the page state's upComponentState, then
 * returns the same state object it was given.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ComponentStateRefresh implements BaseViewModel.StateRefresh {
    public final Object value;

    public ComponentStateRefresh(Object value) {
        this.value = value;
    }

    @Override
    public final Object onRefresh(Object state) {
        // Both casts assume the page state and component state types, so any other object makes
        // this step throw ClassCastException.
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState=(SalesUpShelveMorePositionViewModel.UpShelveState)state;
        upShelveState.upComponentState = (SalesUpShelveComponentViewModel.ComponentState) value;

        return upShelveState;
    }
}
