/*
 * Declares the kind-select screen binding, which holds only a bindable KindSelectViewModel and no
 * view fields.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;

public abstract class FragmentKindSelectBinding extends ViewDataBinding {

    @Bindable
    protected KindSelectViewModel kindSelectViewModel;

    /**
     * Passes the observed local field count straight to the base class.
     */
    protected FragmentKindSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
