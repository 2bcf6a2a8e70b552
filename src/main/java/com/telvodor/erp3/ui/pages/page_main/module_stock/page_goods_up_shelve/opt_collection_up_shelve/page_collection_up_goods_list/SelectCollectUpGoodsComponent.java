/*
 * The popup view that lists the candidate rows to choose from. Once the binding exists, it sets up
 * a vertical RecyclerView with SelectCollectUpGoodsVMAdapter and observes the state of the parent
 * list page. On each emission it re-attaches this component's view model to the adapter and
 * redraws every row. This matters because the adapter reads its items only through that view
 * model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentCollectUpSelectGoodsBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

public class SelectCollectUpGoodsComponent extends BaseVmComponent<SelectCollectUpGoodsComponentViewModel, ComponentCollectUpSelectGoodsBinding> {
    @Override
    protected int initView() {
        return R.layout.component_collect_up_select_goods;
    }

    @Override
    protected void refreshBinding() {
        binding.setModel(componentViewModel);
    }

    @Override
    protected void onBindingCreated() {
        SelectCollectUpGoodsVMAdapter adapter = new SelectCollectUpGoodsVMAdapter(getActivity());
        binding.goodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.goodsList.setAdapter(adapter);
        componentViewModel.getParentViewModel().getState().observe(this, state-> updateAdapter(adapter,state));
    }

    private void updateAdapter(SelectCollectUpGoodsVMAdapter adapter,CollectionUpGoodsListViewModel.ListState state){
        adapter.setViewModel(componentViewModel);
        adapter.notifyDataSetChanged();
    }
}
