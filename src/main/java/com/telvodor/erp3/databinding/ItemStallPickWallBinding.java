/*
 * Abstract base for the pick wall basket binding: it exposes no views and only holds the protected
 * bindable StallPickBasketDetail that the subclass sets and reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStallPickWallBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickBasketDetail mStallPickBasketDetail;

  protected ItemStallPickWallBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
