/*
 * Binds each PickStockoutInfo of a batch consignment to a row of a RecyclerView, using
 * BatchConsignItemHolder and a fixed row layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.api.dto_pure.stockout.PickStockoutInfo;
import com.telvodor.erp3.databinding.BatchConsignItemVmBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class BatchConsignOrderVmAdapter extends BaseRVBindingAdapter<PickStockoutInfo, BatchConsignItemVmBinding> {
    public BatchConsignOrderVmAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRVHolder initHolder(BatchConsignItemVmBinding binding) {
        return new BatchConsignItemHolder(binding);
    }

    /**
     * Positions are mirrored: with 5 items, position 0 shows mData[4] and position 4 shows
     * mData[0].
     */
    @Override
    protected void onBindItemView(@NonNull BaseRVHolder holder, int position) {
        // items are shown newest first
        holder.getBinding().setVariable(163, mData.get(mData.size() - position - 1));
    }

    @Override
    protected int initItemView(int viewType) {
        return 2131492951;
    }
}
