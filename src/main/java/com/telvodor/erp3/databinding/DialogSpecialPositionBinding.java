/*
 * Abstract base for the special-position dialog binding. It declares no views and only holds the
 * bindable CommonListShowViewModel that the implementation sets.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowViewModel;

public abstract class DialogSpecialPositionBinding extends ViewDataBinding {

  @Bindable
  protected CommonListShowViewModel viewModel;

  protected DialogSpecialPositionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
