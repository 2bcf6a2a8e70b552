/*
 * Holds the bindable view model field for its layout and forwards the binding component, root view
 * and observed local field count to ViewDataBinding. The concrete subclass supplies the views, the
 * observers and setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesViewModel;

public abstract class FragmentTuningTallyDownShelvesBinding extends ViewDataBinding {

  @Bindable
  protected TuningTallyDownShelvesViewModel viewModel;

  protected FragmentTuningTallyDownShelvesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
