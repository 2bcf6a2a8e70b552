/*
 * Concrete binding for fragment_batch_select_warehouse that keeps track of pending work in the
 * mDirtyFlags word and accepts the viewModel and state variables by id. The constructor maps and
 * tags the root and marks the binding dirty. setVariable routes each known BR id to its setter,
 * and those setters only store the reference. executeBindings then clears the flags and writes
 * nothing to any view. After construction, every read and write of mDirtyFlags happens under a
 * lock on this.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.BR;

public class FragmentBatchSelectWarehouseBindingImpl extends FragmentBatchSelectWarehouseBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, the only bit this
   * class uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBatchSelectWarehouseBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 1 gives a bindings array of length one; slot 0 holds the root view, which the private
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private FragmentBatchSelectWarehouseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Leaves hasPendingBindings true until the first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Runs outside the synchronized block, so the lock is not held while the rebind is scheduled.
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
    // An unknown id returns false and changes nothing; a matching id with an object of the wrong
    // type throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel) variable);
      return true;
    }
    if (BR.state == variableId) {
      setState((MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState>) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel ViewModel) {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> State) {
    this.mState = State;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the superclass was told of zero observed fields, so nothing is
    // registered here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
