/*
 * Binds StockDetail rows into a data-binding item layout. Every position uses the same item layout
 * and the same holder type. onBindItemView hands the row's StockDetail to the binding as variable
 * 3, and the layout's binding expressions decide what is shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.databinding.ItemSingleShelvePositionBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class SingleGoodsShelveRVListAdapter extends BaseRVBindingAdapter<StockDetail, ItemSingleShelvePositionBdBinding> {

    public SingleGoodsShelveRVListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int initItemView(int position) {
        return 2131493548;
    }

    @Override
    protected BaseRVHolder initHolder(ItemSingleShelvePositionBdBinding binding) {
        return new SingleShelvePositionHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSingleShelvePositionBdBinding> holder, int position) {
        // No range check is made on position here, so it must lie within mData.
        StockDetail stockDetail = mData.get(position);

        holder.getBinding().setVariable(3,stockDetail);
    }
}
