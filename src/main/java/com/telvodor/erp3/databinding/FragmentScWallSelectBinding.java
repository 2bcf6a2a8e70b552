/*
 * Abstract binding base for the wall selection screen. It holds only the bindable view model
 * field, which the implementing class reads, and passes construction to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select.ScWallSelectViewModel;

public abstract class FragmentScWallSelectBinding extends ViewDataBinding {

    @Bindable
    protected ScWallSelectViewModel viewModel;

    protected FragmentScWallSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
