/*
 * Binds an order consign dialog layout to the state LiveData of its view model. It shows the
 * state's current number in an edit field and its match number as text, writes edits back through
 * an inverse listener, and routes a barcode scan and three button clicks to the view model or the
 * state. setViewModel, invalidateAll and the field-change callbacks record changes as dirty bits.
 * executeBindings copies and clears those bits under the object lock, reads the state once, and
 * refreshes only the views whose masks overlap the bits. The state object and its LiveData are
 * observed in local slots 0 and 1, and both are re-registered on every pass, so a replaced state
 * or view model is followed.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog.OrderConsignDialogState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog.OrderConsignDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

public class DialogOrderConsignBindingImpl extends DialogOrderConsignBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only vg_control is mapped by id, to slot 6 of the bindings array. mapBindings fills the
    // other slots from the layout's binding tags, which the constructor clears with setTag(null).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vg_control, 6);
  }
  // views
  @NonNull
  private final Scaffold mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final AutoLogButton mboundView4;
  @NonNull
  private final AutoLogButton mboundView5;
  // listeners
  @Nullable
  private final OnViewClickListener mCallback3;
  @Nullable
  private final OnViewClickListener mCallback2;
  @Nullable
  private final OnViewClickListener mCallback4;
  @Nullable
  private final RouteUtils.ScanListener mCallback1;
  // Inverse Binding Event Handlers
  private InverseBindingListener numInputListener = new InverseBindingListener() {
    // Attached to editView in the full-rebind block (bit 0x10), so it runs on text changes after
    // the first binding pass.
    @Override
    public void onChange() {
      // Inverse of state.currentNum: writes the edited text back into the state
      String inputText = TextViewBindingAdapter.getTextString(editView);
      // Each link from view model to LiveData to value is null-checked, so an edit made before a
      // view model or state exists is dropped rather than stored.
      RouteFragment.RouteViewModel viewModelRefForState = viewModel;
      if (viewModelRefForState != null) {
          LiveData viewModelState = viewModelRefForState.getState();
          if (viewModelState != null) {
              OrderConsignDialogState viewModelStateStateGetValue = (OrderConsignDialogState) viewModelState.getValue();
              if (viewModelStateStateGetValue != null) {
                  viewModelStateStateGetValue.setCurrentNum(inputText);
              }
          }
      }
    }
  };

  public DialogOrderConsignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the number of view slots in bindings, indices 0 to 6, as the private constructor reads
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogOrderConsignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observed local fields: the state in slot 0 and its LiveData in slot 1,
    // matching onFieldChange.
    super(bindingComponent, root, 2
      , (ClearEditView) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[6]
      );
    this.editView.setTag(null);
    this.mboundView0 = (Scaffold) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (AutoLogButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (AutoLogButton) bindings[5];
    this.mboundView5.setTag(null);
    this.copyNumView.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback3 = new ViewClickRelay(this, 4);
    // The relay ids here and on the line above come back as sourceId: mCallback3 carries 4 and
    // sits on mboundView5 (ensure), mCallback4 carries 3 on mboundView4 (cancel), mCallback2
    // carries 2 on copyNumView (copy), and mCallback1 carries 1 into the Scaffold scan listener.
    this.mCallback2 = new ViewClickRelay(this, 2);
    this.mCallback4 = new ViewClickRelay(this, 3);
    this.mCallback1 = new StringRelay(this, 1);
    // invalidateAll replaces the all-ones start value with 0x10, so the first pass binds every
    // view and attaches the watcher and click handlers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than or-ing drops pending bits, but 0x10 alone passes every mask in
      // executeBindings (0x1f, 0x17 and 0x10), so nothing is skipped.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 177 is the id that setVariable routes to setViewModel; any other id returns false so the
    // caller knows the variable was not applied.
    if (177 == variableId) {
      setViewModel((OrderConsignDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable OrderConsignDialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 passes the 0x1f and 0x17 masks, so a new view model re-reads state and rebinds
      // both texts and the controller, but not the listeners under 0x10.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration; a true
    // result makes the base class schedule a rebind, false ignores the notification.
    switch (localFieldId) {
      case 0 :
        return onChangeState((OrderConsignDialogState) object, fieldId);
      case 1 :
        return onChangeStateData((MutableLiveData<OrderConsignDialogState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(OrderConsignDialogState object, int fieldId) {
    // Field id 0 sets 0x1, which refreshes everything state-driven. Property 29 sets 0x8, which
    // only the 0x1f mask includes, so it re-sets editView's text but leaves matchNum and the
    // controller alone. For example, flags 0x8 give 0x8 & 0x1f = 0x8 but 0x8 & 0x17 = 0.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 29) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateData(MutableLiveData<OrderConsignDialogState> object, int fieldId) {
    // A new LiveData value arrives as field 0; bit 0x2 makes the next pass fetch the new state and
    // move the slot 0 registration to it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together under the lock means changes arriving mid-pass set fresh
      // bits and cause another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int matchNumState = 0;
    EditTextController editControllerState = null;
    RouteFragment.RouteViewModel viewModel = this.viewModel;
    String currentNumState = null;
    OrderConsignDialogState state = null;
    LiveData stateData = null;
    String matchNumText = null;

    // 0x1f covers all five bits, so any change re-reads the state and re-registers slots 1 and 0;
    // a null view model or value registers null in those slots.
    if ((dirtyFlags & 0x1fL) != 0) {
        if (viewModel != null) {
            stateData = viewModel.getState();
        }
        updateLiveDataRegistration(1, stateData);

        if (stateData != null) {
            // read viewModel.getState().getValue()
            state = (OrderConsignDialogState) stateData.getValue();
        }
        updateRegistration(0, state);

        if (state != null) {
            // read viewModel.getState().getValue().currentNum
            currentNumState = state.getCurrentNum();
        }
        // 0x17 leaves out 0x8, so a property 29 change skips this block; matchNumText then stays
        // null, and the matching write below is skipped by the same mask.
        if ((dirtyFlags & 0x17L) != 0) {

                if (state != null) {
                    // read viewModel.getState().getValue().matchNum
                    matchNumState = state.getMatchNum();
                    // read viewModel.getState().getValue().editController
                    editControllerState = state.getEditController();
                }

                // With no state, matchNumState stays 0, and the label shows "0".
                matchNumText = String.valueOf(matchNumState);
        }
    }
    if ((dirtyFlags & 0x17L) != 0) {
        // editControllerState is null when there is no state, and it is passed to bindController
        // as is.
        EditTextController.bindController(this.editView, editControllerState);
        TextViewBindingAdapter.setText(this.mboundView1, matchNumText);
    }
    if ((dirtyFlags & 0x1fL) != 0) {
        // currentNum is rewritten on any dirty bit, including 0x8 from property 29.
        TextViewBindingAdapter.setText(this.editView, currentNumState);
    }
    // Only invalidateAll sets 0x10, so the text watcher, scan listener and click handlers are
    // attached on such passes and not on state changes.
    if ((dirtyFlags & 0x10L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.editView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, numInputListener);
        Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null, null, null, null, null, mCallback1);
        BindingAdapters.bindViewClick(this.mboundView4, mCallback4, null);
        BindingAdapters.bindViewClick(this.mboundView5, mCallback3, null);
        BindingAdapters.bindViewClick(this.copyNumView, mCallback2, null);
    }
  }

  @Override
  public final void onRouteChanged(int sourceId , String barcode) {
    // sourceId is not checked because this binding creates only one string relay.
    OrderConsignDialogViewModel viewModel = this.viewModel;
    if (viewModel != null) {
        viewModel.onScanBarcode(barcode);
    }
  }

  @Override
  public final void onViewClick(int sourceId , View callbackView) {
    // Copy (2) acts on the state object itself through the same null-checked chain as the inverse
    // listener; cancel (3) and ensure (4) go to the view model; other ids do nothing.
    if (sourceId == 2) {
        // copy the number held by the state
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData viewModelState = viewModel.getState();
            if (viewModelState != null) {
                OrderConsignDialogState viewModelStateStateGetValue = (OrderConsignDialogState) viewModelState.getValue();
                if (viewModelStateStateGetValue != null) {
                    viewModelStateStateGetValue.copyNum();
                }
            }
        }
    } else if (sourceId == 3) {
        OrderConsignDialogViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClickCancel();
        }
    } else if (sourceId == 4) {
        OrderConsignDialogViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClickEnsure();
        }
    }
  }

  // dirty flag bits: 0x1 state, 0x2 state LiveData, 0x4 viewModel, 0x8 state property 29, 0x10 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
