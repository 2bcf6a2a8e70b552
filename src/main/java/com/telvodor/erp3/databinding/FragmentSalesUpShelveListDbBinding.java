/*
 * Declares the base binding for an up-shelve list screen, exposing its RecyclerView as itemList
 * and requiring a subclass setter for SalesUpShelveMorePositionListViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSalesUpShelveListDbBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;

    protected FragmentSalesUpShelveListDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView itemList
    ) {
        // The subclass passes 0 observed fields, since it registers none.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
    }
    public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel viewModel);
}
