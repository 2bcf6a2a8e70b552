/*
 * Shows each serial as one row with a tap target. A tap reports that row's serial to a listener,
 * which the activity uses to remove it. Rows read mData by position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemSnNoDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class SnNoAdapter extends BaseRVBindingAdapter<String, ItemSnNoDbBinding> {

    private OnSnClickListener listener;

    public SnNoAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRVHolder initHolder(ItemSnNoDbBinding binding) {
        return new SnNoHolder(binding);
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_sn_no_db;
    }

    public void setListener(OnSnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSnNoDbBinding> holder, final int position) {
        // Asked to bind a row past the end of the data, it schedules a full refresh on the row
        // view instead of reading out of range.
        if (position >= mData.size()) {
            holder.getBinding().getRoot().post(this::notifyDataSetChanged);
            return;
        }

        holder.getBinding().setGoodsName(mData.get(position));
        // The position is read when the tap happens, because adds at the front and removals shift
        // rows after binding.
        holder.getBinding().icon.setOnClickListener(view -> onItemClick(holder.getAdapterPosition(), view));
    }

    /**
     * Uses the row's current adapter position at the time of the tap.
     */
    private void onItemClick(int position, View v) {
        // getAdapterPosition returns -1 for a row being removed, and the range check drops such
        // taps.
        if (listener != null && position >= 0 && position < mData.size()) {
            listener.onSnClick(mData.get(position));
        }
    }

    public interface OnSnClickListener {
        void onSnClick(String sn);
    }
}
