/*
 * Concrete binding for a position-list row. It finds the image view and three text views in the
 * inflated layout by id, hands them to its parent, and stores a shelve position when one is given.
 * Its rebind cycle clears the dirty flags and writes nothing to the views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.R;

public class ItemPositionListDbBindingImpl extends ItemPositionListDbBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the array that mapBindings fills; slot 0 holds the root, which
    // is why the array has 5 entries for four ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
    sViewsWithIds.put(R.id.count_text, 4);
  }
  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x1, so
   * hasPendingBindings reports true from construction until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPositionListDbBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemPositionListDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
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
    // Every variable id returns false, so a generic caller using setVariable learns that this row
    // takes none.
    return false;
  }

  /**
   * Stores the position in the inherited field only; no dirty bit is set and no rebind is
   * requested here.
   */
  public void setShelvePosition(ShelvePositionDTO shelvePosition) {
    this.mShelvePosition = shelvePosition;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
