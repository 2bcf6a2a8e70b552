/*
 * Holds the bindable view model field for its layout and passes the binding component, root view
 * and observed local field count to ViewDataBinding. The concrete subclass adds the views and
 * observers.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListViewModel;

public abstract class FragmentTuningTallyListBinding extends ViewDataBinding {

  @Bindable
  protected TuningTallyListViewModel viewModel;

  protected FragmentTuningTallyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
