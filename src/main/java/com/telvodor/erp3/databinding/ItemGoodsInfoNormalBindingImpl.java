/*
 * Keeps a settings-row CheckBox in step with a GoodsShowSettingActivity.SettingItem.
 * setSettingItem or an observed change sets dirty bits and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock and writes only the parts of the CheckBox whose inputs
 * changed.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.R;

/**
 * A setting row of the goods info settings list: the checkbox shows the item's title and its checked state, observed
 * (slot 0) so that the row's tap, which toggles the item, shows at once. Dirty bits: 0x1 settingItem, 0x2 settingItem.checked,
 * 0x4 full rebind.
 */
public class ItemGoodsInfoNormalBindingImpl extends ItemGoodsInfoNormalBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.check_box goes to slot 1 of the bindings array; slot 0 is the root, which needs no
    // entry here.
    sViewsWithIds.put(R.id.check_box, 1);
  }
  /**
   * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll in
   * the constructor then narrows it to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemGoodsInfoNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemGoodsInfoNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observed slots; slot 0 holds settingItem.
    super(bindingComponent, root, 1, (CheckBox) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Forces a first full pass, so the CheckBox is filled even if no item is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing: 0x4 alone is in both masks of executeBindings, so every write
      // runs.
      mDirtyFlags = 0x4L;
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
    if (34 == variableId) {
      setSettingItem((GoodsShowSettingActivity.SettingItem) variable);
      return true;
    }
    return false;
  }

  public void setSettingItem(GoodsShowSettingActivity.SettingItem settingItem) {
    // Registers the new item in observed slot 0, moving the change listener off any previous item,
    // so its later notifications reach onFieldChange.
    updateRegistration(0, settingItem);
    this.mSettingItem = settingItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a notification from slot 0 with field id 20 sets 0x2 and returns true, which schedules
    // a rebind; any other change is ignored.
    if (localFieldId == 0 && fieldId == 20) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and cleared under the same lock the setters use, so a change made during
    // the writes sets a fresh bit for another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoodsShowSettingActivity.SettingItem settingItem = mSettingItem;
    String settingItemTitle = null;
    boolean settingItemChecked = false;
    if ((dirtyFlags & 0x7L) != 0) {
      // With a null item the title stays null and checked stays false, which clears the text and
      // unticks the box.
      if (settingItem != null) {
        // read settingItem.title
        settingItemTitle = settingItem.title;
        // read settingItem.checked
        settingItemChecked = settingItem.isChecked();
      }
    }
    // 0x5 skips the text on a checked-only change: a mask of 0x2 gives 0x2 & 0x5 = 0, so only
    // setChecked runs.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.checkBox, settingItemTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, settingItemChecked);
    }
  }
}
