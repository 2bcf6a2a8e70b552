/*
 * Abstract binding type for the dialog_sell_waiting_list layout. Its static factories inflate or
 * bind that layout using the default binding component and return it as this type, and a concrete
 * subclass fills in the bindings.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class DialogSellWaitingListBinding extends ViewDataBinding {

  protected DialogSellWaitingListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogSellWaitingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The inflated root joins the given parent only when attachToRoot is true.
    return ViewDataBinding.<DialogSellWaitingListBinding>inflateInternal(inflater, R.layout.dialog_sell_waiting_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSellWaitingListBinding bind(View view) {
    return (DialogSellWaitingListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_sell_waiting_list);
  }
}
