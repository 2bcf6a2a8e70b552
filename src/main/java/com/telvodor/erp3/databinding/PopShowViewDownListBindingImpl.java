/*
 * Concrete binding for pop_show_view_down_list that finds the list view once through mapBindings
 * and does no work at bind time. setVariable rejects every id, and executeBindings only clears the
 * dirty flag that invalidateAll raised in the constructor.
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

public class PopShowViewDownListBindingImpl extends PopShowViewDownListBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Sends R.id.list_view to slot 1, the slot the private constructor casts into listView; slot 0
    // holds the root.
    sViewsWithIds.put(R.id.list_view, 1);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PopShowViewDownListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the list view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private PopShowViewDownListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the layout lacked R.id.list_view, slot 1 would be null and listView would be null.
    super(bindingComponent, root, 0, (com.telvodor.erp3.ui.widget.MaxLimitRecyclerView) bindings[1]);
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
    // No variables exist, so every id returns false and nothing is stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag makes hasPendingBindings false; no view is touched.
      mDirtyFlags = 0;
    }
  }
}
