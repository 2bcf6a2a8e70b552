/*
 * Abstract binding base that keeps the layout's empty-state TextView, handed in by the subclass
 * constructor, and holds the bindable view model field that the subclass writes in setViewModel
 * and reads in executeBindings.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel;

public abstract class FragmentBlueToothChooseBinding extends ViewDataBinding {

    protected FragmentBlueToothChooseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
    }

    @Bindable
    protected BlueToothChooseViewModel viewModel;

    @NonNull
    public final TextView emptyView ;

}
