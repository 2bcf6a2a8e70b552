/*
 * Fills a three-text row from a TuningTallyOrderItemInfo. setItem, or setVariable with BR.data,
 * stores the item, sets a dirty bit and schedules a rebind. executeBindings later writes the
 * optimize number, state name and remark into the left, middle and right texts. The three
 * TextViews are located by id through sViewsWithIds when the root is mapped, and every read or
 * write of mDirtyFlags holds the instance lock.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.api.dto.TuningTallyOrderItemInfo;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.R;

public class ItemTuningTallyOrderListLayoutBindingImpl extends ItemTuningTallyOrderListLayoutBinding {
  /**
   * Maps each text's view id to its slot in the bindings array read by the private constructor.
   * Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_text, 1);
    sViewsWithIds.put(R.id.middle_text, 2);
    sViewsWithIds.put(R.id.right_text, 3);
  }
  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTuningTallyOrderListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemTuningTallyOrderListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 3 are the views registered in sViewsWithIds, cast to TextView in left, middle,
    // right order.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // After the line above clears the root's own tag, this tags the root with the binding so that
    // bind on the root finds this instance.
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
    // Only BR.data is accepted. Any other id returns false, telling the caller that the variable
    // does not belong to this layout.
    if (BR.data == variableId) {
      setItem((TuningTallyOrderItemInfo) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the item in the superclass field and ORs in bit 0x2 under the lock. It then notifies
   * BR.data observers and schedules the rebind that writes the texts.
   */
  public void setItem(TuningTallyOrderItemInfo item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flags: 0x1 invalidate all, 0x2 item
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TuningTallyOrderItemInfo item = this.item;
    // Example: after construction the flags are 0x1, and setItem adds 0x2, giving 0x3; either bit
    // passes the 0x3 mask. A null item skips all three writes, leaving the texts as they were
    // while the flags are still cleared.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      TextViewBindingAdapter.setText(leftText, item.getOptimizeNo());
      TextViewBindingAdapter.setText(middleText, item.getStateName());
      TextViewBindingAdapter.setText(rightText, item.getRemark());
    }
  }
}
