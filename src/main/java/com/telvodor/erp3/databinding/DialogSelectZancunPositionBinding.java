/*
 * Abstract binding type for the dialog_select_zancun_position layout. Its static factories inflate
 * or bind that layout with the default binding component and return the result as this type, while
 * a concrete subclass does the binding.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class DialogSelectZancunPositionBinding extends ViewDataBinding {

  protected DialogSelectZancunPositionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogSelectZancunPositionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The new root is attached to the given parent only when attachToRoot is true.
    return ViewDataBinding.<DialogSelectZancunPositionBinding>inflateInternal(inflater, R.layout.dialog_select_zancun_position, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectZancunPositionBinding bind(View view) {
    return (DialogSelectZancunPositionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_zancun_position);
  }
}
