/*
 * A RecyclerView adapter for the selection popup that keeps no list of its own. The item count
 * comes from the goodsList of the view model. Each row binding gets only its position and the view
 * model, so the row layout reads its data and sends its clicks through them.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.databinding.ItemSelectCollectUpGoodsDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class SelectCollectUpGoodsVMAdapter extends BaseRVBindingAdapter<CollectGoodsDetailVO, ItemSelectCollectUpGoodsDbBinding> {
    SelectCollectUpGoodsComponentViewModel viewModel;


    public SelectCollectUpGoodsVMAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRVHolder initHolder(ItemSelectCollectUpGoodsDbBinding binding) {
        return new BaseRVHolder<ItemSelectCollectUpGoodsDbBinding>(binding);
    }

    /**
     * Returns this so calls can be chained. It must be set before the list is laid out, since
     * getItemCount reads through the view model.
     */
    public SelectCollectUpGoodsVMAdapter setViewModel(SelectCollectUpGoodsComponentViewModel viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    @Override
    public int getItemCount() {
        return viewModel.getState().getGoodsList().size();
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSelectCollectUpGoodsDbBinding> holder, int position) {
        // Rows keep only an index, so they show stale data unless notifyDataSetChanged follows a
        // list change, as the component does on each state emission.
        holder.getBinding().setIndex(position);
        holder.getBinding().setViewModel(viewModel);
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_select_collect_up_goods_db;
    }
}
