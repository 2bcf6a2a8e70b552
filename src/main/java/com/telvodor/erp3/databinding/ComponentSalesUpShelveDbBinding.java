/*
 * Holds the views and bindable variables shared by the sales up-shelve component binding: the
 * ComponentState item, the view model, and four views that the subclass binds and exposes. The
 * subclass's setters write mItem and mViewModel and raise its dirty bits.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ComponentSalesUpShelveDbBinding extends ViewDataBinding {

    /**
     * The subclass reads this during binding and in its text listener. It stays null until setItem
     * is called.
     */
    @Bindable
    protected SalesUpShelveComponentViewModel.ComponentState mItem;
    /**
     * Feeds no view. The subclass reads it when the submit button or the action text is clicked.
     */
    @Bindable
    protected SalesUpShelveComponentViewModel mViewModel;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView nameEdit;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView positionEdit;
    @NonNull
    public final android.widget.ImageView addIcon;
    @NonNull
    public final android.widget.TextView actionText;

    /**
     * The subclass keeps the container, positionText, quantityText and submitButton in its own
     * private fields.
     */
    protected ComponentSalesUpShelveDbBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, ClearEditView nameEdit, ClearEditView positionEdit, ImageView addIcon, TextView actionText, TextView quantityTip, TextView quantityNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.positionEdit = positionEdit;
        this.addIcon = addIcon;
        this.actionText = actionText;
    }

    /**
     * Implemented by the subclass, which stores the item and raises its item dirty bit.
     */
    public abstract void setItem(@Nullable SalesUpShelveComponentViewModel.ComponentState item);

    public abstract void setViewModel(@Nullable SalesUpShelveComponentViewModel viewModel);
}
