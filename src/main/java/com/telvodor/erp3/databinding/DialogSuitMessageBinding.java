/*
 * Abstract binding base for a SuitMessageViewModel layout; it holds the bindable view model
 * reference and passes construction arguments to ViewDataBinding, leaving view lookup and binding
 * to a subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel;

public abstract class DialogSuitMessageBinding extends ViewDataBinding {
    @Bindable
    protected SuitMessageViewModel mViewModel;

    protected DialogSuitMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
