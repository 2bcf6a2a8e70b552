/*
 * Abstract binding for the pick detail layout; it stores the detail button given by the subclass
 * and a bindable view model field, and unlike the other bases here it declares no setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentShowPickDetailBinding extends ViewDataBinding {
    @NonNull
    public final AutoLogButton detailButton;

    @Bindable
    protected ShowListDetailViewModel mViewModel;

    /**
     * The local field count is the number of observables the subclass will register; detailButton
     * is kept for direct access.
     */
    protected FragmentShowPickDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton detailButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailButton = detailButton;
    }
}
