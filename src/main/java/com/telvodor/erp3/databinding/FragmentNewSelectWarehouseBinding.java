/*
 * Abstract base binding that keeps the NewSelectWarehouseViewModel in a @Bindable field for the
 * subclass to bind and use on menu clicks.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewSelectWarehouseBinding extends ViewDataBinding {

    @Bindable
    protected com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel mViewModel;

    protected FragmentNewSelectWarehouseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
