/*
 * Abstract binding base with no views of its own. It holds two bindable fields of type
 * ScSortCarScanViewModel for subclasses, and its constructor only forwards the binding component,
 * root view and local field count.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanViewModel;

public abstract class FragmentStallPickScanDbBinding extends ViewDataBinding {
    /**
     * Declared with the fully qualified name of the same class that is imported above.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanViewModel viewModel;

    @Bindable
    protected ScSortCarScanViewModel mViewModel;

    protected FragmentStallPickScanDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
