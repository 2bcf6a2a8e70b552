/*
 * Shows the errors from print and consign in a list. When the binding is created, the component
 * takes the error messages from the parent QuickPurchaseShowPrintOrderViewModel's current state
 * and gives them to QuickShowErrorListAdapter. The layout is bound to the component view model,
 * which handles cancel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentQuickPrintAndConsignShowErrorBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel;

public class QuickPrintAndConsignErrorVMComponent extends BaseVmComponent<QuickPrintAndConsignErrorViewModel, ComponentQuickPrintAndConsignShowErrorBinding> {
    @Override
    protected int initView() {
        return R.layout.component_quick_print_and_consign_show_error;
    }

    @Override
    protected void onBindingCreated() {
        QuickPurchaseShowPrintOrderViewModel vm = componentViewModel.getParentViewModel();
        // The parent's state must already hold a value here; the adapter receives that state's
        // error list itself.
        QuickShowErrorListAdapter errorAdapter = new QuickShowErrorListAdapter(vm.getState().getValue().getErrors());
        binding.errorList.setAdapter(errorAdapter);
    }

    @Override
    protected void refreshBinding() {
        // Gives the layout the component view model so its click bindings, such as onClickCancel,
        // reach it.
        binding.setViewModel(componentViewModel);
    }
}
