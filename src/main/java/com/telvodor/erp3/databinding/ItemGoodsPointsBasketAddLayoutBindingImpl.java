/*
 * Shows a CaseShelveInfo's index and case number in two TextViews. setData stores the case, sets
 * bit 0x1 and requests a rebind. executeBindings takes and clears the mask under the lock and, on
 * any bit, rewrites both texts.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import android.util.SparseIntArray;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * A scanned empty case: its number in the list and its case number. Dirty bits: 0x1 data, 0x2 full rebind.
 */
public class ItemGoodsPointsBasketAddLayoutBindingImpl extends ItemGoodsPointsBasketAddLayoutBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  private final TextView mboundView1;
  private final TextView mboundView2;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemGoodsPointsBasketAddLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root at 0 and the two texts at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemGoodsPointsBasketAddLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed slots: the case is read once per rebind, so a later change to its fields shows
    // only after setData or invalidateAll.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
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
    // Only id 34 is taken, as the case data; any other id returns false.
    if (34 == variableId) {
      setData((CaseShelveInfo) variable);
      return true;
    }
    return false;
  }

  public void setData(CaseShelveInfo data) {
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
    CaseShelveInfo data = mData;
    String dataIndexString = null;
    String dataCaseNo = null;
    if ((dirtyFlags & 0x3L) != 0) {
      int dataIndex = 0;
      // With a null case, the index stays 0 and the case number null, so the row shows "0" and an
      // empty second text.
      if (data != null) {
        // read data.index
        dataIndex = data.getIndex();
        // read data.caseNo
        dataCaseNo = data.getCaseNo();
      }
      // The int index becomes a String here because setText takes text; an index of 5 shows as
      // "5".
      dataIndexString = String.valueOf(dataIndex);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, dataIndexString);
      TextViewBindingAdapter.setText(this.mboundView2, dataCaseNo);
    }
  }
}
