/*
 * Abstract base for the stall order list row binding: the subclass constructor hands in the basket
 * number TextView, kept as a public final field, and the protected bindable StallOrderDetail is
 * filled and read by the subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStallOrderListBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView basketNoView;
  // variables
  @Bindable
  protected com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail mStallOrderDetail;

  protected ItemStallOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
  , android.widget.TextView basketNoView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketNoView = basketNoView;
  }
}
