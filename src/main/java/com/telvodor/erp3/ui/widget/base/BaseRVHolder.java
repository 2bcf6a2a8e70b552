/*
 * RecyclerView holder that keeps the data binding of its row, either handed in or bound from an
 * inflated view, for adapters to read through getBinding.
 */
package com.telvodor.erp3.ui.widget.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that keeps the data binding of its item view.
 */
public class BaseRVHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final T binding;

    public BaseRVHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public BaseRVHolder(View view) {
        super(view);
        // Binds a view that was already inflated, instead of taking a ready binding.
        this.binding = DataBindingUtil.bind(view);
    }

    public T getBinding() {
        return binding;
    }
}
