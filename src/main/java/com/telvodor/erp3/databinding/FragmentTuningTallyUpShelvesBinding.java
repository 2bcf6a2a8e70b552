/*
 * Holds the bindable view model field that the up-shelves binding implementation sets and reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesViewModel;

public abstract class FragmentTuningTallyUpShelvesBinding extends ViewDataBinding {

    // bind variables
    @Bindable
    protected TuningTallyUpShelvesViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots; the implementation passes 1.
     */
    protected FragmentTuningTallyUpShelvesBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
