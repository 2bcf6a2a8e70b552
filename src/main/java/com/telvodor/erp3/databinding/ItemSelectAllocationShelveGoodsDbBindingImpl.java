/*
 * Binds one row of the allocation shelve goods chooser by writing a single TextView from the view
 * model's state. Setting the index or the view model marks a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and writes the text only when
 * both the view model and its state exist.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.SelectAllocationShelveGoodsComponentViewModel;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

public class ItemSelectAllocationShelveGoodsDbBindingImpl extends ItemSelectAllocationShelveGoodsDbBinding {
  /**
   * Maps the root_layout and text_view ids to binding slots 1 and 2, which the constructor casts
   * to LinearLayout and TextView.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.text_view, 2);
  }
  /**
   * Bits: 0x1 means rebind everything, 0x2 the index, 0x4 the view model. The flags start as all
   * ones until the constructor's invalidateAll sets them to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSelectAllocationShelveGoodsDbBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemSelectAllocationShelveGoodsDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2]);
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
    // The index must be non-null, because the Integer is unboxed to call setIndex(int); an id this
    // row does not bind returns false, so the caller knows the variable was not taken.
    if (BR.index == variableId) {
      setIndex((Integer) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((SelectAllocationShelveGoodsComponentViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setIndex(int index) {
    this.index = index;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.index);
    super.requestRebind();
  }

  public void setViewModel(SelectAllocationShelveGoodsComponentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so only the setters trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Example: setIndex(4) alone leaves 0x2, which passes the 0x7 test, so the text becomes
    // describeGoods(4).
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // the row shows the spec at its index, in the goods display the state's mode gives
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null && viewModel.getState() != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModel.getState().describeGoods(index));
    }
  }
}
