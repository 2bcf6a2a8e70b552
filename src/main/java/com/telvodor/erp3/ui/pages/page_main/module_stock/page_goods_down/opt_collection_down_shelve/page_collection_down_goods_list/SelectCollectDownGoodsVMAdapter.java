/*
 * RecyclerView adapter for the candidate-selection popup. It keeps no item list of its own: the
 * row count comes from the component view model's items, and each row's binding gets only its
 * index and that view model, so the layout fetches its text through the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CollectGoodsDetailDTO;
import com.telvodor.erp3.databinding.ItemSelectCollectDownGoodsDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class SelectCollectDownGoodsVMAdapter extends BaseRVBindingAdapter<CollectGoodsDetailDTO, ItemSelectCollectDownGoodsDbBinding> {
    public SelectCollectDownGoodsVMAdapter(Context context) {
        super(context);
    }

    SelectCollectDownGoodsComponentViewModel viewModel;


    @Override
    protected BaseRVHolder initHolder(ItemSelectCollectDownGoodsDbBinding binding) {
        return new BaseRVHolder<>(binding);
    }

    public SelectCollectDownGoodsVMAdapter setViewModel(SelectCollectDownGoodsComponentViewModel adapter) {
        this.viewModel = adapter;
        return this;
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_select_collect_down_goods_db;
    }

    @Override
    public int getItemCount() {
        // Reads through viewModel, so setViewModel must have been called before the list asks for
        // its count.
        return viewModel.getState().getItems().size();
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSelectCollectDownGoodsDbBinding> holder, int position) {
        // Only the index and the view model are bound; the row's data is looked up from the
        // selection state when the row is drawn.
        holder.getBinding().setIndex(position);
        holder.getBinding().setViewModel(viewModel);
    }
}
