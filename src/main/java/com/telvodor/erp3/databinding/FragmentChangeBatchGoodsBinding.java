/*
 * Declares the layout binding for the change-batch goods screen; it holds the view model that
 * subclasses bind and exposes the goods RecyclerView to callers.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentChangeBatchGoodsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel mViewModel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView goodsList;

    /**
     * The local field count sets how many observed objects the subclass can register.
     */
    protected FragmentChangeBatchGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                        , androidx.recyclerview.widget.RecyclerView goodsList
            ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.goodsList = goodsList;
    }
}
