/*
 * Concrete row binding that pushes an OrderShow item into a label and a check box. setData stores
 * the item and marks a bit, and executeBindings clears the bits under the lock and rewrites both
 * views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.bean.OrderShow;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

/**
 * Binds one OrderShow row of the order display settings: the field's name and whether it is shown.
 * Dirty bits: 0x1 the item, 0x2 full rebind.
 */
public class AdapterLackGoodsReorganizationWaveSettingOrderShowBindingImpl extends AdapterLackGoodsReorganizationWaveSettingOrderShowBinding {
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private final CheckBox mboundView2;
  // variables
  private OrderShow mData;

  public AdapterLackGoodsReorganizationWaveSettingOrderShowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AdapterLackGoodsReorganizationWaveSettingOrderShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are registered. Edits to the OrderShow made after setData reach the
    // views only when setData or invalidateAll is called again.
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (CheckBox) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public boolean setVariable(int variableId, Object variable) {
    // 34 is the row's item; the other ids the adapter sets are not used here
    if (34 == variableId) {
      setData((OrderShow) variable);
      return true;
    }
    return false;
  }

  public void setData(OrderShow data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the layout watches nothing, so no field change causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderShow data = mData;
    String dataName = null;
    boolean dataShow = false;
    // Either bit, 0x1 or 0x2, rewrites both views together.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item gives an empty label and an unchecked box, since dataName stays null and
      // dataShow stays false.
      if (data != null) {
        dataName = data.name;
        dataShow = data.isShow();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
      // The library's setChecked changes the box only when its state differs, so an unchanged
      // value does not re-fire a check-change listener.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, dataShow);
    }
  }
}
