/*
 * Shows one ErrorMessage as a row of three texts. setData stores the item, sets a dirty bit and
 * asks for a rebind. executeBindings takes and clears the bits under the lock and copies the order
 * number, order name and error into the three text views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.api.dto.ErrorMessage;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

/**
 * Binds one ErrorMessage row: its order number, order name and error. Dirty bits: 0x1 the item,
 * 0x2 full rebind.
 */
public class ItemSelectErrorMessageBindingImpl extends ItemSelectErrorMessageBinding {
  /**
   * Null means no view is mapped by id alone; mapBindings fills four slots, the root layout and
   * three texts.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  // variables
  private ErrorMessage mData;

  public ItemSelectErrorMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemSelectErrorMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed, because 0x2 alone passes the 0x3 test in executeBindings.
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
      setData((ErrorMessage) variable);
      return true;
    }
    return false;
  }

  public void setData(ErrorMessage data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Raises the same id that setVariable accepts, so callbacks registered on this binding learn
    // that the item changed.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changes inside an ErrorMessage show only after setData
    // or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setData that runs while the views are being
      // written sets a fresh bit and gets its own rebind.
      mDirtyFlags = 0;
    }
    ErrorMessage data = mData;
    String dataOrderNo = null;
    String dataOrderName = null;
    String dataError = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves all three strings null, and those nulls are still written, so the row
      // is blanked rather than keeping its old text.
      if (data != null) {
        dataOrderNo = data.getOrderNo();
        dataOrderName = data.getOrderName();
        dataError = data.getError();
      }
      // Example: after setData the word is 0x1, and 0x1 & 0x3 is nonzero, so all three texts are
      // rewritten even if only one value differs.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataOrderNo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataOrderName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataError);
    }
  }
}
