/*
 * Abstract base binding that stores the NewSelectZoneViewModel in a @Bindable field for the
 * subclass to bind and call.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewSelectZoneBinding extends ViewDataBinding {

    @Bindable
    protected com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneViewModel mViewModel;

    protected FragmentNewSelectZoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
