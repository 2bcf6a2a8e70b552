/*
 * Puts a single String into the root TextView. setData, or setVariable with the matching id,
 * stores the text, sets a dirty bit and schedules a rebind, and executeBindings then writes the
 * stored text into the root view. The root is itself the TextView, so there are no child views to
 * map.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.R;
import android.util.SparseIntArray;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * A row of the bottom single-choice list (BottomListSingleSelectDialog): the option's text. Dirty bits: 0x1 data, 0x2 full
 * rebind.
 */
public class ItemWarehouseLayoutBindingImpl extends ItemWarehouseLayoutBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  /**
   * The layout's root must be a TextView, or the cast in the constructor fails.
   */
  private final TextView mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemWarehouseLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private ItemWarehouseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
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
    // The variable id is compared as a literal, and setData notifies with the same literal, so the
    // two must stay equal.
    if (34 == variableId) {
      setData((String) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the text and ORs in bit 0x1 under the lock before notifying observers and scheduling
   * the rebind.
   */
  public void setData(String data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String data = mData;
    // Example: after construction the flags are 0x2, and setData adds 0x1; either bit passes the
    // 0x3 mask. A null string is still passed to setText rather than skipped.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView0, data);
    }
  }
}
