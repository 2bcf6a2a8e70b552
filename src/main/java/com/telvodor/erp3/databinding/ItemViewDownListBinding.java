/*
 * Binding for the item_view_down_list layout that declares no views and no variables. Its static
 * methods inflate the layout or bind an existing view with the default binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemViewDownListBinding extends ViewDataBinding {

  protected ItemViewDownListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  public static ItemViewDownListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemViewDownListBinding>inflateInternal(inflater, R.layout.item_view_down_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemViewDownListBinding bind(View view) {
    return (ItemViewDownListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_view_down_list);
  }
}
