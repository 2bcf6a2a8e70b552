/*
 * Abstract binding for the order-making add-gift screen: it holds the bindable view model field
 * and exposes the input field, icon and title as final views, with a subclass supplying
 * setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderAddGiftViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ActivityMakeOrderAddGiftDbBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected MakeOrderAddGiftViewModel mViewModel;
    // views
    @NonNull
    public final ClearEditView inputEdit;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    /**
     * Stores the views as passed; the view model field is not set here and starts as null.
     */
    protected ActivityMakeOrderAddGiftDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditView inputEdit
        , ImageView iconImage
        , LinearLayout layoutTop
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable MakeOrderAddGiftViewModel ViewModel);

}
