/*
 * Draws the goods selection rows. Each row's binding gets its position as the index plus the
 * component view model, and the layout reads the row texts from that view model. The item count
 * comes from the view model's state, so bindViewModel must run before the list asks for its count.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemSelectSalesUpShelveGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class SelectSalesUpShelveGoodsVMAdapter extends BaseRVBindingAdapter<SalesShelveGoodsDTO, ItemSelectSalesUpShelveGoodsDbBinding> {

    public SelectSalesUpShelveGoodsVMAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRVHolder initHolder(ItemSelectSalesUpShelveGoodsDbBinding binding) {
        return new BaseRVHolder<>(binding);
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_select_sales_up_shelve_goods_db;
    }

    /**
     * Set by bindViewModel; it is null before that call, and getItemCount would then throw.
     */
    SelectSalesUpShelveGoodsComponentViewModel viewModel;

    public SelectSalesUpShelveGoodsVMAdapter bindViewModel(SelectSalesUpShelveGoodsComponentViewModel viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    @Override
    public int getItemCount() {
        // getGoods never returns null, so an unset list shows zero rows.
        return viewModel.getState().getGoods().size();
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSelectSalesUpShelveGoodsDbBinding> holder, int position) {
        holder.getBinding().setIndex(position);
        holder.getBinding().setViewModel(viewModel);
    }

}
