/*
 * Links the up-shelve popup component to the page view model. get hands out the page state's
 * upComponentState object itself, and set writes a new value back through ComponentStateRefresh,
 * so the change goes through setState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;

class UpComponentConnector implements BaseComponentViewModel.StateConnector {
    private final SalesUpShelveMorePositionViewModel viewModel;

    UpComponentConnector(SalesUpShelveMorePositionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public SalesUpShelveComponentViewModel.ComponentState get() {
        return viewModel.getStateValue().upComponentState;
    }

    @Override
    public void set(Object o) {
        viewModel.setState(new ComponentStateRefresh(o));
    }
}
