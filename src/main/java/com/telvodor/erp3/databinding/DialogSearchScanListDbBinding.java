/*
 * Abstract binding base for a search-and-scan dialog, holding the bindable
 * SearchScanUtilsDialogViewModel and passing the root and observed-field count to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel;

public abstract class DialogSearchScanListDbBinding extends ViewDataBinding {
    protected DialogSearchScanListDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Bindable
    protected SearchScanUtilsDialogViewModel mViewModel;
}
