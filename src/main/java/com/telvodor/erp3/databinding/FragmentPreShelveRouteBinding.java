/*
 * Declares the base binding for the pre-shelve route layout, holding only the bindable view model
 * and no public views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route.PreShelveRouteViewModel;

public abstract class FragmentPreShelveRouteBinding extends ViewDataBinding {

  @Bindable
  protected PreShelveRouteViewModel mViewModel;

  protected FragmentPreShelveRouteBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass passes 0 for _localFieldCount because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
