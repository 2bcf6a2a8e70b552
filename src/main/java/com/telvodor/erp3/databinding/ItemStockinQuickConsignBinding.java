/*
 * Base type for the quick consign stock-in row binding. It declares no views or variables, leaving
 * the row's views and its data, index and view model to the concrete subclass. inflate and bind
 * create it with the default component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemStockinQuickConsignBinding extends ViewDataBinding {

  protected ItemStockinQuickConsignBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemStockinQuickConsignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStockinQuickConsignBinding>inflateInternal(inflater, R.layout.item_stockin_quick_consign, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStockinQuickConsignBinding bind(View view) {
    return (ItemStockinQuickConsignBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_stockin_quick_consign);
  }
}
