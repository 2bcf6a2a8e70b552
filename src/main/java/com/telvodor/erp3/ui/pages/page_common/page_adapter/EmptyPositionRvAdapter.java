/*
 * Data-binding RecyclerView adapter that shows each EmptyPositionInfo with one item layout and
 * EmptyPositionHolder.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.databinding.ItemOldEmptyPositionDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class EmptyPositionRvAdapter extends BaseRVBindingAdapter<EmptyPositionInfo, ItemOldEmptyPositionDbBinding> {

    public EmptyPositionRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_old_empty_position_db;
    }

    @Override
    protected BaseRVHolder initHolder(ItemOldEmptyPositionDbBinding binding) {
        return new EmptyPositionHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemOldEmptyPositionDbBinding> holder, int position) {
        // If the list shrank and the position is past its end, binding is skipped and a full
        // refresh is posted to the row's view, so it runs after the current layout pass rather
        // than inside it.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        holder.getBinding().setEmptyPosition(mData.get(position));
    }
}
