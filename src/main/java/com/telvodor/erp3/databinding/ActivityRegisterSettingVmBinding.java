/*
 * Abstract binding for the register setting screen layout, with seven check boxes and eight linear
 * layouts exposed as public final fields, plus one bindable view model. It also offers a getter
 * for the view model that returns null until one is set. Instances come from inflate or bind, and
 * both use the default binding component and this layout's id. The concrete subclass implements
 * setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ActivityRegisterSettingVmBinding extends ViewDataBinding {
  public final android.widget.CheckBox cbCheckOverride;
  public final android.widget.CheckBox cbConsign;
  public final android.widget.CheckBox cbOperateOverride;
  public final android.widget.CheckBox cbPackOverride;
  public final android.widget.CheckBox cbPickInfo;
  public final android.widget.CheckBox cbPickOverride;
  public final android.widget.CheckBox cbPickTable;
  public final android.widget.LinearLayout layoutCheck;
  public final android.widget.LinearLayout layoutCheckOverride;
  public final android.widget.LinearLayout layoutOperate;
  public final android.widget.LinearLayout layoutOperateOverride;
  public final android.widget.LinearLayout layoutPack;
  public final android.widget.LinearLayout layoutPackOverride;
  public final android.widget.LinearLayout layoutPick;
  public final android.widget.LinearLayout layoutPickOverride;
  /**
   * Protected, so code outside the package and subclasses reads it through getViewModel and writes
   * it through setViewModel.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingViewModel mViewModel;

  /**
   * Arguments are stored in declaration order, check boxes first and then layouts; the layouts
   * come in plain and Override pairs for check, operate, pack and pick.
   */
  protected ActivityRegisterSettingVmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbCheckOverride, android.widget.CheckBox cbConsign, android.widget.CheckBox cbOperateOverride, android.widget.CheckBox cbPackOverride, android.widget.CheckBox cbPickInfo, android.widget.CheckBox cbPickOverride, android.widget.CheckBox cbPickTable, android.widget.LinearLayout layoutCheck, android.widget.LinearLayout layoutCheckOverride, android.widget.LinearLayout layoutOperate, android.widget.LinearLayout layoutOperateOverride, android.widget.LinearLayout layoutPack, android.widget.LinearLayout layoutPackOverride, android.widget.LinearLayout layoutPick, android.widget.LinearLayout layoutPickOverride) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheckOverride = cbCheckOverride;
    this.cbConsign = cbConsign;
    this.cbOperateOverride = cbOperateOverride;
    this.cbPackOverride = cbPackOverride;
    this.cbPickInfo = cbPickInfo;
    this.cbPickOverride = cbPickOverride;
    this.cbPickTable = cbPickTable;
    this.layoutCheck = layoutCheck;
    this.layoutCheckOverride = layoutCheckOverride;
    this.layoutOperate = layoutOperate;
    this.layoutOperateOverride = layoutOperateOverride;
    this.layoutPack = layoutPack;
    this.layoutPackOverride = layoutPackOverride;
    this.layoutPick = layoutPick;
    this.layoutPickOverride = layoutPickOverride;
  }

  /**
   * Accepts null, which clears the view model; the Impl in this package stores whatever it is
   * given.
   */
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingViewModel getViewModel() {
    // Returns the field directly, so it reflects the last setViewModel call, or null before any.
    return mViewModel;
  }

  public static ActivityRegisterSettingVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; root may be null when not
    // attaching.
    return ViewDataBinding.<ActivityRegisterSettingVmBinding>inflateInternal(inflater, R.layout.activity_register_setting_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegisterSettingVmBinding bind(View view) {
    // Callers wanting a detached tree use the three-argument inflate above with null and false.
    return (ActivityRegisterSettingVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register_setting_vm);
  }
}
