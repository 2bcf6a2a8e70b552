/*
 * Component that lists the specs held by its component view model in a RecyclerView through
 * SelectAllocationShelveGoodsVMAdapter. On every state the parent page's view model emits, it
 * rebinds the adapter to the component view model and refreshes all rows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.databinding.ComponentAllocationShelveSelectGoodsBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

public class SelectAllocationShelveGoodsComponent extends BaseVmComponent<SelectAllocationShelveGoodsComponentViewModel, ComponentAllocationShelveSelectGoodsBinding> {
    @Override
    protected int initView() {
        return 2131492956;
    }

    @Override
    protected void onBindingCreated() {
        SelectAllocationShelveGoodsVMAdapter adapter = new SelectAllocationShelveGoodsVMAdapter(getActivity());
        binding.goodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.goodsList.setAdapter(adapter);

        // The emitted state value itself is not read. Any parent change triggers a full refresh of
        // the list.
        componentViewModel.getParentViewModel().getState().observe(this, state -> refreshAdapter(adapter, state));
    }

    private void refreshAdapter(SelectAllocationShelveGoodsVMAdapter adapter, AllocationShelveGoodsViewModel.AllocationShelveGoodsState state) {
        // Set on each refresh, so row bindings use the current component view model.
        adapter.setViewModel(componentViewModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
    }
}
