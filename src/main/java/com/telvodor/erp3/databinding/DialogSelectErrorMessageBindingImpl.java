/*
 * Connects the select-error-message dialog layout to its view model. The views are found once at
 * construction. Setting the view model or a change in the state LiveData sets a dirty bit and
 * schedules a rebind. The later executeBindings pass reads viewModel.state and hands its error
 * list to the shared RecyclerView adapter. The state LiveData occupies observer slot 0 and is
 * registered again on every pass, so swapping the view model moves the observation to the new
 * LiveData.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageState;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

/**
 * Binds the error-message dialog: the view model state's error list fills the message list, and a
 * row click passes its index to onItemClick. Dirty bits: 0x1 state, 0x2 viewModel, 0x4 full rebind.
 */
public class DialogSelectErrorMessageBindingImpl extends DialogSelectErrorMessageBinding implements ItemClickRelay.ItemClickHandler {
  /**
   * Maps the two child view ids to slots in the bindings array. Slot 0 is the root, so the
   * RecyclerView lands at 1 and the TextView at 2, matching the casts in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message_list, 1);
    sViewsWithIds.put(R.id.text, 2);
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before the
   * first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // listeners
  private final BindingAdapters.ItemClickCallback mCallback1;

  public DialogSelectErrorMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is the size of the bindings array: the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DialogSelectErrorMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // slot 0 observes the view model's state LiveData
    super(bindingComponent, root, 1, (RecyclerView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Built once so the adapter gets the same callback object on every rebind. The source id 1
    // reaches onItemClick as sourceId, which it ignores.
    mCallback1 = new ItemClickRelay(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // Only schedules the pass; executeBindings runs later, once for all flags set in the meantime.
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
      // False tells the caller that this layout has no variable with that id.
      return false;
    }
    return true;
  }

  public void setViewModel(SelectErrorMessageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    // 0x2 falls inside the 0x7 mask, so the next pass reads state again from the new view model
    // and re-registers it.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the state LiveData. Returning true makes the base class request a rebind, and the
    // 0x1 bit then redraws the list.
    if (localFieldId == 0 && fieldId == BR._all) {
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
      // Flags are read and cleared under the lock, so a change during the pass sets new bits and
      // schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectErrorMessageViewModel viewModel = this.viewModel;
    LiveData<SelectErrorMessageState> state = null;
    SelectErrorMessageState stateGetValue = null;
    java.util.List<com.telvodor.erp3.api.dto.ErrorMessage> errorList = null;
    // Any of the three bits leads to the same full read. For example, a lone 0x1 after a state
    // emission still calls viewModel.getState() and getValue() again.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.state
        state = viewModel.getState();
      }
      // Also called when state is null, which drops the previous registration. LiveData changes
      // arrive only once a lifecycle owner is set on the binding.
      updateLiveDataRegistration(0, state);
      if (state != null) {
        stateGetValue = state.getValue();
      }
      if (stateGetValue != null) {
        // read viewModel.state.getValue().errorList
        errorList = stateGetValue.getErrorList();
      }
      // errorList is null when the view model, its state or the state's value is missing, and it
      // is passed to the adapter as is.
      com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.messageList, R.layout.item_select_error_message, errorList, this.mCallback1, null, null, null, null, null, null, 0, 0, null);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, int idx) {
    // a click with no view model is dropped
    SelectErrorMessageViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onItemClick(idx);
    }
  }
}
