/*
 * Hosts the up-shelve component view by binding the layout to the component's view model and
 * state. It also wires the clear buttons of the position and name fields so that they reset the
 * matching state fields.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentSalesUpShelveDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

import java.util.ArrayList;

public class SalesUpShelveVMComponent extends BaseVmComponent<SalesUpShelveComponentViewModel, ComponentSalesUpShelveDbBinding> {
    @Override
    protected int initView() {
        return R.layout.component_sales_up_shelve_db;
    }

    @Override
    protected void onBindingCreated() {

    }

    @Override
    protected void refreshBinding() {
        // The layout is bound to the current state object. Refresh objects change that object in
        // place, so the binding keeps pointing at the live data.
        this.binding.setViewModel(this.componentViewModel);
        this.binding.setItem(componentViewModel.getState());

        this.binding.positionEdit.setOnClearListener(this::onClearPosition);
        this.binding.nameEdit.setOnClearListener(this::onClearScanned);
    }

    /**
     * 清空已经扫描的条码
     */
    public void onClearScanned() {
        // Replaces the scanned list with a new, empty one. After this, barcodes of scan type 1
        // that were scanned before can be counted again.
        componentViewModel.getState().setScannedBarcodes(new ArrayList<>());
    }

    /**
     * 清空货位
     */
    public void onClearPosition() {
        // Setting null makes the next getPosition return a placeholder with rec id 0.
        // submitUpShelve then refuses to submit until a new position is scanned.
        componentViewModel.getState().setPosition(null);
    }
}
