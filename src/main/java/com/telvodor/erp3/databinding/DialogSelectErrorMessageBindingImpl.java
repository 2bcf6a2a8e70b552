package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageViewModel;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

public class DialogSelectErrorMessageBindingImpl extends DialogSelectErrorMessageBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message_list, 1);
    sViewsWithIds.put(R.id.text, 2);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogSelectErrorMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DialogSelectErrorMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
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
    if (BR.viewModel == variableId) {
      setViewModel((SelectErrorMessageViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setViewModel(SelectErrorMessageViewModel viewModel) {
    this.viewModel = viewModel;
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
