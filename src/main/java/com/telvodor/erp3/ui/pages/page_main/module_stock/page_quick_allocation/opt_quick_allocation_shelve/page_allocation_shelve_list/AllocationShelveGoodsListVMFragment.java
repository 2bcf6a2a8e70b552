/*
 * Hosts the screen that lists the goods picked for a quick allocation, backed by
 * AllocationShelveGoodsListViewModel. onViewReady builds the adapter, gives it the view model and
 * fills it from the current state. Each later state change observed in setupViews reloads the
 * adapter. Back presses and the submit menu item are handed to the view model, which either
 * returns to the previous page with the list or asks for confirmation and submits.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentAllocationShelveListDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class AllocationShelveGoodsListVMFragment extends BaseVMFragment<AllocationShelveGoodsListViewModel, FragmentAllocationShelveListDbBinding> {

    AllocationShelveGoodsListVMAdapter adapter;

    @Override
    protected int initView() {
        return R.layout.fragment_allocation_shelve_list_db;
    }

    /**
     * getGoodsList never returns null, so the adapter always receives at least an empty list here.
     */
    private void updateGoodsList(AllocationShelveGoodsListViewModel.ViewState viewState) {
        adapter.setData(viewState.getGoodsList());
    }

    @Override
    protected void setupViews() {
        // The observer is tied to the fragment's lifecycle, so updates stop when it is destroyed.
        viewModel.getState().observe(this, this::updateGoodsList);
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.allocation_submit_list_title));

        adapter = new AllocationShelveGoodsListVMAdapter(getContext());
        adapter.setViewModel(viewModel);
        // Loads the list already held in the state, so rows appear before any further state change
        // is observed.
        adapter.setData(viewModel.getStateValue().getGoodsList());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        // Pops back with the current list and a null edit item, so the previous page gets the list
        // without an item to edit. Returning true marks the back press as handled here.
        viewModel.openEditGoods(null);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_allocation_task_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_allocation_submit) {
            viewModel.showDefectConfirmDialog();
        }
        // Returns false whether or not the submit item was matched.
        return false;
    }
}
