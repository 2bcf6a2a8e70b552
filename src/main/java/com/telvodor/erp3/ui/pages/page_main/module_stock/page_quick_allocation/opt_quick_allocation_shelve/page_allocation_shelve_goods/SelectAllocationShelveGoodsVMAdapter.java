/*
 * Rows of the spec picker. The item count comes from the component view model's specs, and each
 * row binds its index and that view model so the layout can read the spec. A tap on a row's root
 * layout calls selectItem with that index.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.telvodor.erp3.databinding.ItemSelectAllocationShelveGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class SelectAllocationShelveGoodsVMAdapter extends BaseRVBindingAdapter<AllocationSubmitGoodsVO, ItemSelectAllocationShelveGoodsDbBinding> {
    /**
     * Must be set through setViewModel before the list asks for its size, because getItemCount
     * reads through it.
     */
    SelectAllocationShelveGoodsComponentViewModel viewModel;

    public SelectAllocationShelveGoodsVMAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRVHolder initHolder(ItemSelectAllocationShelveGoodsDbBinding binding) {
        return new BaseRVHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The count follows the specs list in state directly, so a replaced list shows after the
        // next notifyDataSetChanged.
        return viewModel.getState().getSpecs().size();
    }

    @Override
    protected int initItemView(int viewType) {
        return 2131493532;
    }

    public SelectAllocationShelveGoodsVMAdapter setViewModel(SelectAllocationShelveGoodsComponentViewModel viewModel) {
        // Returns this, so the call can be chained.
        this.viewModel = viewModel;
        return this;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSelectAllocationShelveGoodsDbBinding> holder, int index) {
        holder.getBinding().setIndex(index);
        holder.getBinding().setViewModel(viewModel);
        // The listener captures the index bound now. A notifyDataSetChanged rebinds rows, which
        // replaces the listener with the new index.
        holder.getBinding().rootLayout.setOnClickListener(v -> onItemClicked(index, v));
    }

    private void onItemClicked(int position, View v) {
        viewModel.selectItem(position);
    }
}
