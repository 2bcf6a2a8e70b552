/*
 * Binds the return-shelve form layout to its view model and state, and wires the two clear buttons
 * to resets of state fields.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentSalesReturnShelveDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

import java.util.ArrayList;

public class SalesReturnShelveVMComponent extends BaseVmComponent<SalesReturnShelveComponentViewModel, ComponentSalesReturnShelveDbBinding> {

    @Override
    protected void onBindingCreated() {

    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
        binding.setItemHandler(componentViewModel.getState());

        // Clearing numberEdit nulls the position, so the next getPosition call rebuilds the
        // placeholder. Clearing codeEdit swaps in a new empty barcode list, so barcodes scanned
        // before no longer count as repeats.
        binding.numberEdit.setOnClearListener(this::clearPosition);
        binding.codeEdit.setOnClearListener(this::clearScannedBarcodes);
    }

    @Override
    protected int initView() {
        return R.layout.component_sales_return_shelve_db;
    }

    public void clearScannedBarcodes() {
        componentViewModel.getState().setScannedBarcodes(new ArrayList<>());
    }

    public void clearPosition() {
        componentViewModel.getState().setPosition(null);
    }
}
