package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

public class ItemGoodsInfoNormalBindingImpl extends ItemGoodsInfoNormalBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_box, 1);
  }
  // dirty flags: 0x1 settingItem (and its checked), 0x2 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemGoodsInfoNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemGoodsInfoNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (CheckBox) bindings[1]);
    ((View) bindings[0]).setTag(null);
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
    if (BR.data == variableId) {
      setSettingItem((GoodsShowSettingActivity.SettingItem) variable);
      return true;
    }
    return false;
  }

  public void setSettingItem(GoodsShowSettingActivity.SettingItem settingItem) {
    // the row follows the item's checked (setChecked notifies it: the adapter toggles it on a tap of the row)
    updateRegistration(0, settingItem);
    this.mSettingItem = settingItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.checked)) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoodsShowSettingActivity.SettingItem item = mSettingItem;
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      TextViewBindingAdapter.setText(checkBox, item.title);
      CompoundButtonBindingAdapter.setChecked(checkBox, item.isChecked());
    }
  }
}
