/*
 * Binds the detail dialog's views to a PositionCheckDetailDialogViewModel and keeps them current.
 * Three observed sources feed it: the view model's state LiveData, the state object inside it, and
 * that state's goods detail. Each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock, walks
 * viewModel.state.value.goodsInfo with a null check at each step, re-registers each level, and
 * writes only the views the set bits touch. Button clicks go through ClickRelay to onClick, which
 * reads the current view model at click time.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.EditTextController;

/**
 * Implements ClickRelay.ClickHandler so both buttons share one onClick that switches on the
 * relay's source id.
 */
public class DialogPositionCheckDetailBindingImpl extends DialogPositionCheckDetailBinding implements ClickRelay.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The ClearEditView at index 3 receives both the stock number text and the state's
   * EditTextController.
   */
  @NonNull
  private final ClearEditView mboundView3;

  /**
   * Relay with source id 1, attached to cancelButton. mCallback2 carries id 2 and goes to
   * confirmButton.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  // dirty bits: 0x1 goodsInfo, 0x2 state value, 0x4 state, 0x8 viewModel, 0x10 initial binding
  private long mDirtyFlags = -1L;

  public DialogPositionCheckDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Expects the layout to yield six tagged views at indices 0 through 5. No views are looked up
    // by id, since sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogPositionCheckDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 3 reserves one observation slot per watched object: goods detail (0), state object
    // (1) and state LiveData (2), matching the cases in onFieldChange. Index 5 becomes
    // confirmButton, 4 cancelButton, 1 infoText and 2 positionNoText.
    super(bindingComponent, root, 3
        , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[5]
        , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the view tags now that mapBindings has used them to locate the views.
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3];
    this.mboundView3.setTag(null);
    this.infoText.setTag(null);
    this.positionNoText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickRelay(this, 1);
    mCallback2 = new ClickRelay(this, 2);
    // Sets the initial-binding bit, so the first executeBindings both attaches the listeners and
    // fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them. 0x10 alone falls inside both the 0x1f
        // and 0x1e masks, so it forces every branch of executeBindings.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings clears the flags, and again after
        // any change sets a bit.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 177 is the variable id this binding answers to, the same id setViewModel announces. Any
    // other id returns false, telling the caller the variable does not belong here.
    if (177 == variableId) {
      setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Any call, even with null or the same instance, sets bit 0x8. That bit lies inside both
      // masks, so the next pass recomputes everything.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot index is the one given to updateRegistration or updateLiveDataRegistration in
    // executeBindings. An unknown index returns false and nothing is rebound.
    switch (localFieldId) {
      case 0 :
        return onChangeGoods((com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail) object, fieldId);
      case 1 :
        return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogState) object, fieldId);
      case 2 :
        return onChangeStateData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGoods(com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail Goods, int fieldId) {
    // Only fieldId 0, the whole-object change, marks the view dirty. A notice for any single
    // property id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogState State, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogState> State, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots the flags and zeroes them under the lock. A change marked while the views are
    // being written then starts a fresh pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelStateInfoGetValueGoodsInfoNumString = null;
    java.lang.String viewModelStateInfoGetValueGoodsInfoText = null;
    PositionCheckGoodsDetail viewModelStateInfoGetValueGoodsInfo = null;
    int viewModelStateInfoGetValueGoodsInfoNum = 0;
    LiveData<PositionCheckDetailDialogState> viewModelState = null;
    int viewModelStateInfoGetValueGoodsMask = 0;
    java.lang.String viewModelStateInfoGetValueGoodsInfoPositionNo = null;
    PositionCheckDetailDialogState viewModelStateInfoValue = null;
    PositionCheckDetailDialogViewModel viewModel = mViewModel;
    EditTextController viewModelStateInfoGetValueController = null;

    // Any bit, including the initial 0x10, recomputes every value from the view model down.
    if ((dirtyFlags & 0x1fL) != 0) {

        if (viewModel != null) {
          // read viewModel.state
          viewModelState = viewModel.getState();
        }
        // Registering, even with a null LiveData, drops the previous observation. Swapping the
        // view model therefore stops updates from the old state.
        updateLiveDataRegistration(2, viewModelState);

        if (viewModelState != null) {
          // read viewModel.state.value
          viewModelStateInfoValue = viewModelState.getValue();
        }
        // Each level is re-registered right after it is read, so the binding follows whichever
        // state object and goods detail are current.
        updateRegistration(1, viewModelStateInfoValue);

        if (viewModelStateInfoValue != null) {
          // read viewModel.state.value.goodsInfo
          viewModelStateInfoGetValueGoodsInfo = viewModelStateInfoValue.getGoodsInfo();
          // read viewModel.state.value.goodsMask
          viewModelStateInfoGetValueGoodsMask = viewModelStateInfoValue.getGoodsMask();
        }
        updateRegistration(0, viewModelStateInfoGetValueGoodsInfo);

        // Without a goods detail, stockNum stays 0 and positionNo stays null, so the edit box
        // shows "0"; a stockNum of 12 shows as "12". GoodsInfoUtils.getInfo is still called, with
        // mask 0 when the state is missing and with a null goods detail.
        if (viewModelStateInfoGetValueGoodsInfo != null) {
          // read viewModel.state.value.goodsInfo.stockNum
          viewModelStateInfoGetValueGoodsInfoNum = viewModelStateInfoGetValueGoodsInfo.getStockNum();
          // read viewModel.state.value.goodsInfo.positionNo
          viewModelStateInfoGetValueGoodsInfoPositionNo = viewModelStateInfoGetValueGoodsInfo.getPositionNo();
        }

        // read GoodsInfoUtils.getInfo(viewModel.state.value.goodsMask,viewModel.state.value.goodsInfo)
        viewModelStateInfoGetValueGoodsInfoText = GoodsInfoUtils.getInfo(viewModelStateInfoGetValueGoodsMask, viewModelStateInfoGetValueGoodsInfo);
        // read String.valueOf(viewModel.state.value.goodsInfo.stockNum)
        viewModelStateInfoGetValueGoodsInfoNumString = java.lang.String.valueOf(viewModelStateInfoGetValueGoodsInfoNum);

        // 0x1e is every bit except 0x1. The controller lives on the state object, so a change to
        // the goods detail alone does not re-read it.
        if ((dirtyFlags & 0x1eL) != 0) {

          if (viewModelStateInfoValue != null) {
            // read viewModel.state.value.controller
            viewModelStateInfoGetValueController = viewModelStateInfoValue.getController();
          }
        }
    }
    // Listeners are attached only on the initial pass; later passes leave them in place.
    if ((dirtyFlags & 0x10L) != 0) {

      this.confirmButton.setOnClickListener(mCallback2);
      this.cancelButton.setOnClickListener(mCallback1);
    }
    // With no state the controller passed is null.
    if ((dirtyFlags & 0x1eL) != 0) {

      EditTextController.bindController(this.mboundView3, viewModelStateInfoGetValueController);
    }
    // Written on every pass: the stock number into the edit box, the info text, then the position
    // number.
    if ((dirtyFlags & 0x1fL) != 0) {

      TextViewBindingAdapter.setText(this.mboundView3, viewModelStateInfoGetValueGoodsInfoNumString);
      TextViewBindingAdapter.setText(this.infoText, viewModelStateInfoGetValueGoodsInfoText);
      TextViewBindingAdapter.setText(this.positionNoText, viewModelStateInfoGetValueGoodsInfoPositionNo);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Source ids come from the relays built in the constructor: 2 is confirmButton and calls
    // submitNewNum, 1 is cancelButton and calls onCancelClick. A click while no view model is set
    // does nothing.
    switch (sourceId) {
        case 2: {
          // localize variables for thread safety
          PositionCheckDetailDialogViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.submitNewNum();
          }
          break;
        }
        case 1: {
          // localize variables for thread safety
          PositionCheckDetailDialogViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.onCancelClick();
          }
          break;
        }
    }
  }
}
