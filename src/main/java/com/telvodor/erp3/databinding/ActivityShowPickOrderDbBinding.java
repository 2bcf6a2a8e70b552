package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ActivityShowPickOrderDbBinding extends ViewDataBinding {

  protected ActivityShowPickOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityShowPickOrderDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityShowPickOrderDbBinding>inflateInternal(inflater, R.layout.activity_show_pick_order_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShowPickOrderDbBinding bind(View view) {
    return (ActivityShowPickOrderDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_show_pick_order_db);
  }
}
