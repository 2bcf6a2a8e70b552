/*
 * Concrete binding for the register setting layout that captures the root and all fifteen views,
 * stores the view model and tracks dirty state, but applies no expressions. executeBindings only
 * clears the flags. setViewModel sets bit 0x1 and asks for a rebind, invalidateAll sets bit 0x2,
 * and hasPendingBindings reports any nonzero flags.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.BR;

public class ActivityRegisterSettingVmBindingImpl extends ActivityRegisterSettingVmBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityRegisterSettingVmBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: index 0 is the root, and 1 to 15 are the check boxes and layouts in
    // constructor order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ActivityRegisterSettingVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[1], (android.widget.CheckBox) bindings[2], (android.widget.CheckBox) bindings[3], (android.widget.CheckBox) bindings[4], (android.widget.CheckBox) bindings[5], (android.widget.CheckBox) bindings[6], (android.widget.CheckBox) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[15]);
    ((View) bindings[0]).setTag(null);
    // Tags used during lookup are cleared once the views are captured, leaving each view's tag
    // null.
    this.cbCheckOverride.setTag(null);
    this.cbConsign.setTag(null);
    this.cbOperateOverride.setTag(null);
    this.cbPackOverride.setTag(null);
    this.cbPickInfo.setTag(null);
    this.cbPickOverride.setTag(null);
    this.cbPickTable.setTag(null);
    this.layoutCheck.setTag(null);
    this.layoutCheckOverride.setTag(null);
    this.layoutOperate.setTag(null);
    this.layoutOperateOverride.setTag(null);
    this.layoutPack.setTag(null);
    this.layoutPackOverride.setTag(null);
    this.layoutPick.setTag(null);
    this.layoutPickOverride.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites instead of ORs; any nonzero value works because executeBindings checks no
      // individual bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing is the whole pass. For example, flags of 0x3 after setViewModel and invalidateAll
      // become 0, and hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
