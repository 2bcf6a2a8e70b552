/*
 * Shows the return details to pick from in a vertical RecyclerView and redraws the list whenever
 * the parent page state changes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentSalesReturnShelveSelectGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel;

public class SelectSalesReturnShelveGoodsComponent extends BaseVmComponent<SelectSalesReturnShelveGoodsComponentViewModel, ComponentSalesReturnShelveSelectGoodsDbBinding> {
    @Override
    protected void onBindingCreated() {
        // The adapter starts without a view model, and its getItemCount reads through one, so the
        // list relies on refreshGoods having run before the RecyclerView asks for a count.
        SelectSalesReturnShelveGoodsVMAdapter adapter = new SelectSalesReturnShelveGoodsVMAdapter(getActivity());
        binding.goodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.goodsList.setAdapter(adapter);
        SalesReturnShelveMorePositionViewModel viewModel = componentViewModel.getParentViewModel();
        // 父页面状态变化时刷新商品列表
        viewModel.getState().observe(this, pageState -> refreshGoods(adapter, pageState));
    }

    /**
     * Every parent state change sets the same component view model again and redraws all rows,
     * because the adapter holds no copy of the details and reads them from the state each time.
     */
    private void refreshGoods(SelectSalesReturnShelveGoodsVMAdapter adapter, SalesReturnShelveMorePositionViewModel.PageState pageState) {
        adapter.setViewModel(componentViewModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
    }

    @Override
    protected int initView() {
        return R.layout.component_sales_return_shelve_select_goods_db;

    }
}
