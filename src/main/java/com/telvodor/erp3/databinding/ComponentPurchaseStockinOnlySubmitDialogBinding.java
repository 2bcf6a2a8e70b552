/*
 * Abstract binding base with no exposed views, holding only a @Bindable SubmitDialogViewModel, and
 * its constructor just forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogViewModel;

public abstract class ComponentPurchaseStockinOnlySubmitDialogBinding extends ViewDataBinding {
    @Bindable
    protected SubmitDialogViewModel mViewModel;
    protected ComponentPurchaseStockinOnlySubmitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
