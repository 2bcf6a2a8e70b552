/*
 * Fragment component for the print-and-consign error screen. It fills its list adapter from the
 * parent show-print-order view model's state and binds the error view model to the layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_print_and_consign_show_error;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentPrintAndConsignShowErrorDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order.ShowPrintOrderViewModel;

public class PrintAndConsignErrorVMComponent extends BaseVmComponent<PrintAndConsignErrorViewModel, ComponentPrintAndConsignShowErrorDbBinding> {
    @Override
    protected int initView() {
        return R.layout.component_print_and_consign_show_error_db;
    }

    @Override
    protected void onBindingCreated() {
        // The error list comes from the parent state as it stands when the binding is created, so
        // getState().getValue() must already be set by then.
        ShowErrorListAdapter adapter = new ShowErrorListAdapter(componentViewModel.getParentViewModel().getState().getValue().getErrorMessages());
        binding.errorList.setAdapter(adapter);
    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
    }
}
