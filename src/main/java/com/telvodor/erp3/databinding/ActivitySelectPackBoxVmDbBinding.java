/*
 * Abstract binding for the select pack box layout with no view fields and no variables; it passes
 * construction through to the base class and offers inflate and bind entry points keyed by this
 * layout's id.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ActivitySelectPackBoxVmDbBinding extends ViewDataBinding {

  protected ActivitySelectPackBoxVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivitySelectPackBoxVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySelectPackBoxVmDbBinding>inflateInternal(inflater, R.layout.activity_select_pack_box_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelectPackBoxVmDbBinding bind(View view) {
    // Wraps an already inflated tree of this layout rather than building a new one.
    return (ActivitySelectPackBoxVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_pack_box_vm_db);
  }
}
