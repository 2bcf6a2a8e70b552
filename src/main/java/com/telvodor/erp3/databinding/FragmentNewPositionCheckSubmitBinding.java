/*
 * Abstract binding base for the position-check submit screen. It declares the bindable view model
 * field that the implementing class sets and reads, and it forwards the local field count to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitViewModel;

public abstract class FragmentNewPositionCheckSubmitBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected NewPositionCheckSubmitViewModel mViewModel;

  protected FragmentNewPositionCheckSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
