/*
 * RecyclerView adapter built on data binding: subclasses give the layout for a view type, wrap the
 * inflated binding in a holder and fill it per position, while this class keeps the data list and
 * item clicks.
 */
package com.telvodor.erp3.ui.widget.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRVBindingAdapter<T, D extends ViewDataBinding> extends RecyclerView.Adapter<BaseRVHolder<D>> {
    protected List<T> mData;
    protected Context context;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRVBindingAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BaseRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout id from initItemView into a binding without attaching it to parent,
        // as RecyclerView requires.
        return initHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                initItemView(viewType),
                parent,
                false));
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;

    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<D> holder, int position) {
        onBindItemView(holder, position);
        // Applies the bindings set in onBindItemView at once instead of on the next frame.
        holder.getBinding().executePendingBindings();
        // A listener set after an item was bound takes effect only once that item is bound again.
        if (mOnItemClickListener != null) {
            holder.getBinding().getRoot().setOnClickListener(v -> dispatchItemClick(holder, v));
        }
    }

    /**
     * A null list keeps the current data but still triggers a full refresh; a non-null list is
     * stored by reference, not copied.
     */
    public void setDataSrc(List<T> dataSrc) {
        if (dataSrc != null) {
            mData = dataSrc;
        }
        notifyDataSetChanged();
    }

    protected abstract BaseRVHolder initHolder(D binding);

    protected abstract int initItemView(int viewType);

    protected abstract void onBindItemView(@NonNull BaseRVHolder<D> holder, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void dispatchItemClick(BaseRVHolder holder, View v) {
        // The position is read at click time, so it follows moves made since binding.
        mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());

    }

}
