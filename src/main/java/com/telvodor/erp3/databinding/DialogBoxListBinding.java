/*
 * Abstract base for the box list dialog binding: it holds the bindable BoxListViewModel that the
 * concrete binding reads, and passes the local observer slot count up to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel;

public abstract class DialogBoxListBinding extends ViewDataBinding {

    @Bindable
    protected BoxListViewModel mViewModel;

    protected DialogBoxListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottom) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
