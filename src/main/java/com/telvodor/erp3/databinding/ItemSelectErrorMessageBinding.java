/*
 * Declares the binding type for the error-message row and provides two ways to get one: inflate
 * the row's layout, or wrap a view that was already inflated from it.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemSelectErrorMessageBinding extends ViewDataBinding {

  protected ItemSelectErrorMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemSelectErrorMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the new view is added to root.
    return ViewDataBinding.<ItemSelectErrorMessageBinding>inflateInternal(inflater, R.layout.item_select_error_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectErrorMessageBinding bind(View view) {
    return (ItemSelectErrorMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_error_message);
  }
}
