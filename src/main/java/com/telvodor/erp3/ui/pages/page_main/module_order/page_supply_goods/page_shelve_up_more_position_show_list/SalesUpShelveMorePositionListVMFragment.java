/*
 * Screen that lists the shelved goods. The adapter is created in onViewReady, and the view model's
 * state is observed from setupViews. Each new state hands its goods list to the adapter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentSalesUpShelveListDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class SalesUpShelveMorePositionListVMFragment extends BaseVMFragment<SalesUpShelveMorePositionListViewModel, FragmentSalesUpShelveListDbBinding> {

    SalesUpShelveMorePositionListVMAdapter listAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_sales_up_shelve_list_db;
    }

    private void showGoods(SalesUpShelveMorePositionListViewModel.ListState state) {
        // A null state is ignored. Otherwise ListState.getGoods gives the adapter a non-null list,
        // even when no goods were passed in.
        if (state == null) return;

        listAdapter.setData(state.getGoods());
    }

    @Override
    protected void beforeBinding() {
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    protected void setupViews() {
        // Observing from here relies on listAdapter already existing when the first state arrives,
        // which onViewReady sets up.
        this.viewModel.getState().observe(this, this::showGoods);
    }

    @Override
    protected void onViewReady(View contentView, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.menu_up_shelve));

        setHasOptionsMenu(true);

        // 初始化列表适配器
        listAdapter = new SalesUpShelveMorePositionListVMAdapter(getContext());
        // The adapter reads the view model's state for each row, so it must receive the view model
        // before the list is shown.
        listAdapter.setViewModel(this.viewModel);

        this.binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.itemList.setAdapter(listAdapter);
    }

}
