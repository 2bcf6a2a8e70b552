/*
 * Shows the goods selection list for multi-position up-shelving. The layout is bound to the
 * component view model, and a RecyclerView with a vertical linear layout gets a selection adapter.
 * Each change of the parent view model's state rebinds that adapter and redraws every row. Rows
 * read their data through the component view model rather than from the emitted state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentSalesUpShelveSelectGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel;

public class SelectSalesUpShelveGoodsComponent extends BaseVmComponent<SelectSalesUpShelveGoodsComponentViewModel, ComponentSalesUpShelveSelectGoodsDbBinding> {


    @Override
    protected int initView() {
        return R.layout.component_sales_up_shelve_select_goods_db;
    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
    }

    private void refreshAdapter(SelectSalesUpShelveGoodsVMAdapter adapter, SalesUpShelveMorePositionViewModel.UpShelveState state) {
        adapter.bindViewModel(componentViewModel);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onBindingCreated() {
        // Created once per binding; the observer below reuses this same adapter for every state
        // change.
        SelectSalesUpShelveGoodsVMAdapter adapter = new SelectSalesUpShelveGoodsVMAdapter(this.getActivity());
        binding.goodsList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        binding.goodsList.setAdapter(adapter);

        // Passing this as the owner ties the updates to the component's lifecycle, so rows are
        // refreshed only while it observes.
        componentViewModel.getParentViewModel()
                .getState().observe(this, it -> {
                    refreshAdapter(adapter, it);
                });

    }
}
