/*
 * Abstract binding base for a group-list dialog row. It keeps the bindable order detail and
 * GroupListViewModel that the setters of ItemGroupListSelectDialogBindingImpl fill, and it exposes
 * the row's ImageView, which that subclass passes in from its mapped views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemGroupListSelectDialogBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected com.telvodor.erp3.api.dto.SalesSupplyOrderDetail mDetail;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel mViewModel;

    @NonNull
    public final android.widget.ImageView imageView;

    protected ItemGroupListSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount 
        , android.widget.ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
