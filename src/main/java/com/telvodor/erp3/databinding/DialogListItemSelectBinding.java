/*
 * Abstract binding base for the list-select dialog layout; it holds the bindable view model that
 * DialogListItemSelectBindingImpl reads to fill in the title and list.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;

/**
 *
 * Data Binding for {@link com.telvodor.erp3.R.layout#dialog_list_item_select}
 *
 */
public abstract class DialogListItemSelectBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 1.
     */
    protected DialogListItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
