/*
 * Base type for the stock-in list row binding. It declares no views or variables of its own, so
 * the concrete subclass holds the row's views and its item, index and view model. Instances come
 * from inflate or bind with the default component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemStockInListLayoutBinding extends ViewDataBinding {

  protected ItemStockInListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemStockInListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStockInListLayoutBinding>inflateInternal(inflater, R.layout.item_stock_in_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStockInListLayoutBinding bind(View view) {
    return (ItemStockInListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_stock_in_list_layout);
  }
}
