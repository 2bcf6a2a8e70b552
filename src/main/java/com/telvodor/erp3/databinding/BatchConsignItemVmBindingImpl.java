/*
 * Concrete row binding that writes a PickStockoutInfo's pick list sequence, stock-out number and
 * logistics number into three TextViews. setStockoutInfo stores the object and marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings takes and clears the bits under the lock before
 * rewriting all three views.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.stockout.PickStockoutInfo;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class BatchConsignItemVmBindingImpl extends BatchConsignItemVmBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  private final TextView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BatchConsignItemVmBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at index 0 and the three text views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private BatchConsignItemVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed, so changes inside the PickStockoutInfo reach the views only when
    // setStockoutInfo or invalidateAll runs again.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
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
    // the adapter hands each row its stock-out under id 163
    if (163 == variableId) {
      setStockoutInfo((PickStockoutInfo) variable);
      return true;
    }
    return false;
  }

  public void setStockoutInfo(PickStockoutInfo StockoutInfo) {
    this.mStockoutInfo = StockoutInfo;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    // Only schedules the rebind; the text updates when executeBindings runs.
    super.requestRebind();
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
    PickStockoutInfo stockoutInfo = mStockoutInfo;
    if ((dirtyFlags & 0x3L) != 0) {
      // The sequence is turned into text with String.valueOf, so a sequence of 7 shows as "7". A
      // null stock-out clears all three views.
      TextViewBindingAdapter.setText(this.mboundView1, stockoutInfo != null ? String.valueOf(stockoutInfo.getPicklistSeq()) : null);
      TextViewBindingAdapter.setText(this.mboundView2, stockoutInfo != null ? stockoutInfo.getStockoutNo() : null);
      TextViewBindingAdapter.setText(this.mboundView3, stockoutInfo != null ? stockoutInfo.getLogisticsNo() : null);
    }
  }
}
