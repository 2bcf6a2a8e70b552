package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ActivityRegisterSettingVmBinding extends ViewDataBinding {

  protected ActivityRegisterSettingVmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityRegisterSettingVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityRegisterSettingVmBinding>inflateInternal(inflater, R.layout.activity_register_setting_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegisterSettingVmBinding bind(View view) {
    return (ActivityRegisterSettingVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register_setting_vm);
  }
}
