/*
 * Popup component that lists several candidate goods for one scan. Once its binding exists, it
 * sets up a vertical list backed by a SelectCollectDownGoodsVMAdapter and observes the parent list
 * view model's state. Every emission re-attaches this component's view model to the adapter and
 * redraws all rows, and the layout itself is bound to the same view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentCollectDownSelectGoodsBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

public class SelectCollectDownGoodsComponent extends
                                             BaseVmComponent<SelectCollectDownGoodsComponentViewModel, ComponentCollectDownSelectGoodsBinding> {
    @Override
    protected int initView() {
        return R.layout.component_collect_down_select_goods;
    }

    @Override
    protected void onBindingCreated() {
        final SelectCollectDownGoodsVMAdapter adapter = new SelectCollectDownGoodsVMAdapter(getActivity());
        binding.goodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.goodsList.setAdapter(adapter);
        // The emitted state is not read; any change in the parent state triggers a full redraw of
        // the rows.
        componentViewModel.getParentViewModel().getState().observe(this, s -> refreshAdapter(adapter, s));
    }

    private void refreshAdapter(final SelectCollectDownGoodsVMAdapter adapter,
                                CollectionDownGoodsListViewModel.CollectionDownGoodsListState s) {
        adapter.setViewModel(componentViewModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
    }
}
