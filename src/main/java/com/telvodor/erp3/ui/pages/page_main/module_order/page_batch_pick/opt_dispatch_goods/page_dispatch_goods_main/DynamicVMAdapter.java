/*
 * Shows the dynamic sorting wall as a grid of cells, one string per cell, bound into the item
 * layout's num variable. A cell whose text parses to zero gets the finished background and white
 * text; any other value gets the normal wall look.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemDispatchDynamicDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.NumberUtils2;

public class DynamicVMAdapter extends BaseRVBindingAdapter<String, ItemDispatchDynamicDbBinding> {

    Context adapterContext;
    public DynamicVMAdapter(Context context) {
        super(context);
        adapterContext = context;
    }

    @Override
    protected BaseRVHolder initHolder(ItemDispatchDynamicDbBinding binding) {
        return new DispatchDynamicHolder(binding);
    }

    /**
     * For a position past the current data, it posts a full refresh to the item view instead of
     * binding, so the stale position is redrawn later.
     */
    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemDispatchDynamicDbBinding> holder, int position) {
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        String wallCell = mData.get(position);
        holder.getBinding().setVariable(BR.num,wallCell);
        // Both styles are set explicitly because holders are reused. Example: "0" gets the
        // finished style and "3" the normal one.
        if (NumberUtils2.parseInt(wallCell) == 0) {
            holder.getBinding().numText.setBackground(ContextCompat.getDrawable(adapterContext, R.drawable.bg_dispatch_wall_finished));
            holder.getBinding().numText.setTextColor(ContextCompat.getColor(adapterContext,R.color.color_white));
        } else {
            holder.getBinding().numText.setBackground(ContextCompat.getDrawable(adapterContext, R.drawable.bg_dispatch_wall));
            holder.getBinding().numText.setTextColor(ContextCompat.getColor(adapterContext,R.color.color_default));
        }


    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_dispatch_dynamic_db;
    }
}
