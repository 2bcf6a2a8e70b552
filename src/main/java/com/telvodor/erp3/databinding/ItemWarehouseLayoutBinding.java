/*
 * Binding for the item_warehouse_layout layout that carries one bindable String, mData, and no
 * view fields. Its static methods inflate the layout or bind an existing view with the default
 * binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemWarehouseLayoutBinding extends ViewDataBinding {

  /**
   * Protected so the subclass can read it when binding. No setter is declared at this level.
   */
  @Bindable
  protected String mData;

  protected ItemWarehouseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemWarehouseLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemWarehouseLayoutBinding>inflateInternal(inflater, R.layout.item_warehouse_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWarehouseLayoutBinding bind(View view) {
    return (ItemWarehouseLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_warehouse_layout);
  }
}
