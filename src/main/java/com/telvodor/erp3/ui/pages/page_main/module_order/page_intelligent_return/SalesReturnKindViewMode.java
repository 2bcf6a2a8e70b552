/*
 * Holds no state; it is the view model type SalesReturnKindFragment binds to, with no model
 * events.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public class SalesReturnKindViewMode extends BaseViewModel {
    @Override
    public void initModelEvent() {

    }
}
