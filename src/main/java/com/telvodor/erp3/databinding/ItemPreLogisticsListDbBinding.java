/*
 * Declares the data-binding base for one logistics list row. It holds no view references or
 * bindable slots of its own, so the concrete subclass keeps the name view and the bound Logistics.
 * Callers create a row with inflate from item_pre_logistics_list_db, or wrap an inflated view with
 * bind.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemPreLogisticsListDbBinding extends ViewDataBinding {

  protected ItemPreLogisticsListDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemPreLogisticsListDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPreLogisticsListDbBinding>inflateInternal(inflater, R.layout.item_pre_logistics_list_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPreLogisticsListDbBinding bind(View view) {
    return (ItemPreLogisticsListDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pre_logistics_list_db);
  }
}
