/*
 * Feeds the goods-picker RecyclerView with one row per state detail, and binds each row to its
 * index and the shared component view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemSelectSalesReturnShelveGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class SelectSalesReturnShelveGoodsVMAdapter extends BaseRVBindingAdapter<SalesShelveGoodsDTO, ItemSelectSalesReturnShelveGoodsDbBinding> {
    /**
     * Must be set through setViewModel before the list is laid out, because getItemCount reads
     * through it.
     */
    SelectSalesReturnShelveGoodsComponentViewModel viewModel;

    public SelectSalesReturnShelveGoodsVMAdapter(Context context) {
        super(context);
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_select_sales_return_shelve_goods_db;
    }

    @Override
    protected BaseRVHolder initHolder(ItemSelectSalesReturnShelveGoodsDbBinding binding) {
        BaseRVHolder holder = new BaseRVHolder(binding);
        return holder;
    }

    /**
     * Returns this so calls can be chained; the caller still has to notify the adapter before rows
     * redraw.
     */
    public SelectSalesReturnShelveGoodsVMAdapter setViewModel(SelectSalesReturnShelveGoodsComponentViewModel viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    @Override
    public int getItemCount() {
        // The count comes from the view model's details, not from a list kept by the adapter.
        return viewModel.getState().getDetails().size();
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSelectSalesReturnShelveGoodsDbBinding> holder, int position) {
        // Rows get only their position and the view model, so all row content is looked up by
        // index at bind time.
        holder.getBinding().setIndex(position);
        holder.getBinding().setViewModel(viewModel);
    }

}
