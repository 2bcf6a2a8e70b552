/*
 * Abstract binding base for a list dialog layout: it declares the bindable view-model fields that
 * a concrete binding fills, and passes the root view and its observed-field count on to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.show_list_dialog.ShowListDialogViewModel;

public abstract class DialogShowListBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.widget.show_list_dialog.ShowListDialogViewModel viewModel;

  @Bindable protected ShowListDialogViewModel mViewModel;

  protected DialogShowListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
