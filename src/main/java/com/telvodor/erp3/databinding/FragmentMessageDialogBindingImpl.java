/*
 * Binds a message dialog to a LiveData of its state. setState registers the LiveData at once, and
 * emissions and whole-object state notifications mark dirty bits through onFieldChange.
 * executeBindings then copies the message, both button labels and the cancel button's visibility
 * from the current value. The view model is never bound into the views; it is read only when a
 * button is tapped, so it can be set before or after the state.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel;

public class FragmentMessageDialogBindingImpl extends FragmentMessageDialogBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // dirty flags: 0x1 state, 0x2 state.getValue(), 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
  // the ensure and cancel buttons: their taps end the dialog through the view model
  private final android.widget.Button ensureButton;
  private final android.widget.Button cancelButton;

  public FragmentMessageDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots hold the root, the message at 1, the ensure button at 2 and the cancel button at
    // 3, and the private constructor casts them in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentMessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (android.widget.TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.tvMsg.setTag(null);
    this.ensureButton = (android.widget.Button) bindings[2];
    this.ensureButton.setTag(null);
    // The lambda reads mViewModel at tap time, so a tap made before any view model is set is
    // ignored.
    this.ensureButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onClickEnsure();
      }
    });
    this.cancelButton = (android.widget.Button) bindings[3];
    this.cancelButton.setTag(null);
    this.cancelButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onClickCancel();
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((MessageDialogViewModel) variable);
      return true;
    }
    if (BR.state == variableId) {
      setState((MutableLiveData<MessageDialogState>) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MessageDialogViewModel ViewModel) {
    // No dirty bit or rebind is needed because executeBindings never reads the view model.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setState(@Nullable MutableLiveData<MessageDialogState> State) {
    // Registration happens here rather than during the binding pass, so slot 0 follows the new
    // LiveData as soon as it is set.
    updateLiveDataRegistration(0, State);
    this.mState = State;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object notifications on the two existing slots count. A notification for a single
    // property, or a higher slot id, is ignored and schedules nothing.
    if (fieldId != BR._all || localFieldId > 1) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<MessageDialogState> state = mState;
    MessageDialogState stateGetValue = null;
    String stateMessage = null;
    String stateEnsure = null;
    String stateCancel = null;
    boolean stateShowLeftBtn = false;
    // The 0x7 mask covers all three bits, so any one of them refreshes every text and the
    // visibility together.
    if ((dirtyFlags & 0x7L) != 0) {
      if (state != null) {
        // read state.getValue()
        stateGetValue = state.getValue();
      }
      updateRegistration(1, stateGetValue);
      if (stateGetValue != null) {
        // read state.getValue().message
        stateMessage = stateGetValue.getMessage();
        stateEnsure = stateGetValue.getEnsure();
        stateCancel = stateGetValue.getCancel();
        stateShowLeftBtn = stateGetValue.isShowLeftBtn();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, stateMessage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ensureButton, stateEnsure);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, stateCancel);
      // INVISIBLE keeps the cancel button's space in the layout. With no state value the flag
      // stays false, so the button is hidden.
      this.cancelButton.setVisibility(stateShowLeftBtn ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
