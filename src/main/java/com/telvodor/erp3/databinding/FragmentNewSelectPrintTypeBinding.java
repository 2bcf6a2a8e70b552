/*
 * Abstract base binding that holds the NewSelectPrintTypeViewModel as a @Bindable field, which the
 * subclass sets and reads at click time.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewSelectPrintTypeBinding extends ViewDataBinding {

    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeViewModel mViewModel;

    protected FragmentNewSelectPrintTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
