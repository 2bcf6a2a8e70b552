/*
 * Binding for a row whose root view is itself a TextView showing one batch number string.
 * setVariable stores the string and marks a bit, and executeBindings takes the bits and writes the
 * text onto the root.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;
import com.telvodor.erp3.BR;

public class AdapterPurchaseSotckInOnlySelectBatchNoHistoryBindingImpl extends AdapterPurchaseSotckInOnlySelectBatchNoHistoryBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    // Left empty because the layout has no views that are looked up only by id.
    sViewsWithIds = new SparseIntArray();
  }
  // dirty flags: 0x1 invalidate all, 0x2 batch no.
  private long mDirtyFlags = 0xffffffffffffffffL;
  // the batch no. (data, 34) of a row of the batch choice's list
  private String mBatchNo;

  public AdapterPurchaseSotckInOnlySelectBatchNoHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Uses one slot: the root, which is the only view the layout binds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private AdapterPurchaseSotckInOnlySelectBatchNoHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    if (BR.data == variableId) {
      // A value that is not a String fails this cast; null is accepted and clears the text on the
      // next pass.
      this.mBatchNo = (String) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.data);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs for the first pass and for every new value. The root is cast to TextView because the
      // row's root is the bound view itself.
      TextViewBindingAdapter.setText((TextView) getRoot(), mBatchNo);
    }
  }
}
