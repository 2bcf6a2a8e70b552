/*
 * Abstract binding for the dispatch-case details screen. It holds the action button and a bindable
 * view-model slot, which the subclass fills in and observes.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentDispatchShowDetailsBinding extends ViewDataBinding {

    @NonNull
    public final AutoLogButton actionButton;

    /**
     * The subclass's setViewModel assigns this field and then notifies property id 177.
     */
    @Bindable
    protected DispatchCaseShowDetailsViewModel mViewModel;

    protected FragmentDispatchShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton actionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

}
