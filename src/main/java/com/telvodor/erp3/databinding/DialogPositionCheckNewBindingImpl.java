/*
 * Binds the position-check entry dialog to a PositionCheckDialogViewModel. Three observed sources
 * feed it: the view model's state LiveData, the state object it holds, and that state's current
 * goods. Each change sets a bit in mDirtyFlags and requests a rebind. executeBindings snapshots
 * the bits, walks viewModel.state.value with a null check at each step, re-registers each level,
 * and updates only the view groups whose mask is hit. One mask covers section visibility, the edit
 * controllers and the box list; another covers the stock and ratio texts. Five clickable views
 * share one onViewClick through ViewClickRelay.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockQcEditDetailVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Implements ViewClickRelay.ViewClickHandler so all five click relays funnel into onViewClick by
 * source id.
 */
public class DialogPositionCheckNewBindingImpl extends DialogPositionCheckNewBinding implements ViewClickRelay.ViewClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with no bound expression are found by resource id. mapBindings places them at indices 14
   * to 18, after the tagged views at 0 to 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clear_num_text, 14);
    sViewsWithIds.put(R.id.ratio_title_text, 15);
    sViewsWithIds.put(R.id.unit_text, 16);
    sViewsWithIds.put(R.id.clear_size_text, 17);
    sViewsWithIds.put(R.id.tips_text, 18);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * saveButton, cancelButton, boxRecyclerView and boxLayout are bound here but have no field in
   * the base class, so they are kept as private fields.
   */
  @NonNull
  private final AutoLogButton saveButton;

  @NonNull
  private final AutoLogButton cancelButton;

  @NonNull
  private final RecyclerView boxRecyclerView;

  /**
   * A relay's source id differs from its field number. What matters is which view executeBindings
   * gives each relay and which case its id reaches in onViewClick.
   */
  @Nullable
  private final OnViewClickListener mCallback1;

  @Nullable
  private final OnViewClickListener mCallback4;

  @Nullable
  private final OnViewClickListener mCallback3;

  @Nullable
  private final OnViewClickListener mCallback5;

  @Nullable
  private final OnViewClickListener mCallback2;

  @NonNull
  private final RelativeLayout boxLayout;

  // dirty bits: 0x1 state value, 0x2 state, 0x4 currentGoods, 0x8 viewModel, 0x10 initial binding,
  // 0x20 / 0x40 showState false / true
  private long mDirtyFlags = -1L;

  public DialogPositionCheckNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nineteen views in total: 0 to 13 located by tag, 14 to 18 by id through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DialogPositionCheckNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 3 reserves observation slots: state object (0), state LiveData (1) and current
    // goods (2), matching onFieldChange. The base constructor takes its views by index, including
    // id-only views such as bindings[14] and bindings[17].
    super(bindingComponent, root, 3
        , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[8]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        );
    // Clears the view tags now that mapBindings has used them to locate the views.
    this.confirmButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.saveButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[11];
    this.saveButton.setTag(null);
    this.cancelButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[12];
    this.cancelButton.setTag(null);
    this.boxRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[13];
    this.boxRecyclerView.setTag(null);
    this.boxLayout = (android.widget.RelativeLayout) bindings[7];
    this.boxLayout.setTag(null);
    this.stockPermissionLayout.setTag(null);
    this.ratioInfoLayout.setTag(null);
    this.numEdit.setTag(null);
    this.fullSysNumText.setTag(null);
    this.clearStateText.setTag(null);
    this.ratioEdit.setTag(null);
    this.stockNumText.setTag(null);
    this.ratioText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ViewClickRelay(this, 5);
    mCallback4 = new ViewClickRelay(this, 2);
    mCallback3 = new ViewClickRelay(this, 1);
    mCallback5 = new ViewClickRelay(this, 3);
    mCallback2 = new ViewClickRelay(this, 4);
    // Sets the initial-binding bit, so the first pass attaches click handlers and fills every
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone lies inside both the 0x1f and 0x1b masks, so every branch of executeBindings
        // runs.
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
    // 177 is the variable id this binding answers to, the same id setViewModel announces. Other
    // ids return false.
    if (177 == variableId) {
      setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is inside both masks, so a new view model, or null, refreshes every view on the
      // next pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot index matches the registration calls in executeBindings. An unknown index returns
    // false and nothing is rebound.
    switch (localFieldId) {
      case 0 :
        return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogState) object, fieldId);
      case 1 :
        return onChangeStateData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogState>) object, fieldId);
      case 2 :
        return onChangeCurrentGoods((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockQcEditDetailVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogState State, int fieldId) {
    // Only fieldId 0, the whole-object change, marks the view dirty. A notice for a single
    // property id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogState> State, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCurrentGoods(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockQcEditDetailVo CurrentGoods, int fieldId) {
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
    long dirtyFlags = 0;
    // Snapshots the flags and zeroes them under the lock, so a change marked mid-pass triggers
    // another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelStateShowVisibility = 0;
    EditTextController viewModelStateNumController = null;
    boolean viewModelStateShowStockPermission = false;
    java.lang.String viewModelStateCurrentGoodsStockNumString = null;
    int viewModelStateCurrentGoodsStockNum = 0;
    java.lang.String viewModelStateCurrentGoodsUnitRatioString = null;
    LiveData<PositionCheckDialogState> viewModelState = null;
    StockQcEditDetailVo viewModelStateCurrentGoods = null;
    boolean viewModelStateShowRatioInfo = false;
    List<BoxGoodsInfo> viewModelStateBoxList = null;
    PositionCheckDialogState viewModelStateValue = null;
    EditTextController viewModelStateRatioController = null;
    double viewModelStateCurrentGoodsUnitRatio = 0;
    PositionCheckDialogViewModel viewModel = mViewModel;
    boolean viewModelStateShowState = false;

    // Any bit recomputes the state path. The inner 0x1b mask skips the flags, controllers and box
    // list when only the current goods changed.
    if ((dirtyFlags & 0x1fL) != 0) {

        if (viewModel != null) {
          // read viewModel.state
          viewModelState = viewModel.getState();
        }
        // Registering, even with null, drops the previous LiveData observation, so a replaced view
        // model's state stops driving these views.
        updateLiveDataRegistration(1, viewModelState);

        if (viewModelState != null) {
          // read viewModel.state.value
          viewModelStateValue = viewModelState.getValue();
        }
        updateRegistration(0, viewModelStateValue);

        // 0x1b is 0x1, 0x2, 0x8 and 0x10: every source except the current goods.
        if ((dirtyFlags & 0x1bL) != 0) {

            // With no state, all three flags stay false and both controllers and the box list stay
            // null.
            if (viewModelStateValue != null) {
              // read viewModel.state.value.showRatioInfo
              viewModelStateShowRatioInfo = viewModelStateValue.isShowRatioInfo();
              // read viewModel.state.value.showStockPermission
              viewModelStateShowStockPermission = viewModelStateValue.isShowStockPermission();
              // read viewModel.state.value.showState
              viewModelStateShowState = viewModelStateValue.isShowState();
              // read viewModel.state.value.numController
              viewModelStateNumController = viewModelStateValue.getNumController();
              // read viewModel.state.value.ratioController
              viewModelStateRatioController = viewModelStateValue.getRatioController();
              // read viewModel.state.value.boxList
              viewModelStateBoxList = viewModelStateValue.getBoxList();
            }
          // Records the showState branch in the local copy of the flags: 0x40 when true, 0x20 when
          // false. Exactly one of the two is set per pass through here.
          if((dirtyFlags & 0x1bL) != 0) {
            if(viewModelStateShowState) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
          }

            // read viewModel.state.value.showState ? View.VISIBLE : View.GONE
            viewModelStateShowVisibility = ((viewModelStateShowState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The current goods are read on any bit, since a new state or view model can bring a
        // different goods object.
        if (viewModelStateValue != null) {
          // read viewModel.state.value.currentGoods
          viewModelStateCurrentGoods = viewModelStateValue.getCurrentGoods();
        }
        // Re-registering here starts observing a replaced current-goods object and drops the old
        // one.
        updateRegistration(2, viewModelStateCurrentGoods);

        // Without goods, unitRatio is 0.0 and stockNum is 0, so the texts read "0.0" and "0". A
        // unitRatio of 2.5 and a stockNum of 30 give "2.5" and "30".
        if (viewModelStateCurrentGoods != null) {
          // read viewModel.state.value.currentGoods.unitRatio
          viewModelStateCurrentGoodsUnitRatio = viewModelStateCurrentGoods.getUnitRatio();
          // read viewModel.state.value.currentGoods.stockNum
          viewModelStateCurrentGoodsStockNum = viewModelStateCurrentGoods.getStockNum();
        }

        // read String.valueOf(viewModel.state.value.currentGoods.unitRatio)
        viewModelStateCurrentGoodsUnitRatioString = java.lang.String.valueOf(viewModelStateCurrentGoodsUnitRatio);
        // read String.valueOf(viewModel.state.value.currentGoods.stockNum)
        viewModelStateCurrentGoodsStockNumString = java.lang.String.valueOf(viewModelStateCurrentGoodsStockNum);
    }
    // Click handlers are attached only on the initial pass. The relays look up the view model
    // themselves, so they never need re-attaching.
    if ((dirtyFlags & 0x10L) != 0) {

      BindingAdapters.bindViewClick(this.confirmButton, mCallback5, null);
      BindingAdapters.bindViewClick(this.saveButton, mCallback2, null);
      BindingAdapters.bindViewClick(this.cancelButton, mCallback1, null);
      BindingAdapters.bindViewClick(this.fullSysNumText, mCallback3, null);
      BindingAdapters.bindViewClick(this.clearStateText, mCallback4, null);
    }
    // boxRecyclerView is VISIBLE only when showState is true, and GONE otherwise, including when
    // the state is null. boxLayout and ratioInfoLayout both follow showRatioInfo.
    if ((dirtyFlags & 0x1bL) != 0) {

      this.boxRecyclerView.setVisibility(viewModelStateShowVisibility);
      // The box list is passed straight through, and is null when there is no state. The remaining
      // arguments are constants.
      UniversalBindingAdapter.recyclerViewAdapter(this.boxRecyclerView, 2131493477, viewModelStateBoxList, null, null, null, null, null, null, null, 0, 0, null);
      BindingAdapters.bindVisibility(this.boxLayout, viewModelStateShowRatioInfo);
      BindingAdapters.bindVisibility(this.stockPermissionLayout, viewModelStateShowStockPermission);
      BindingAdapters.bindVisibility(this.ratioInfoLayout, viewModelStateShowRatioInfo);
      EditTextController.bindController(this.numEdit, viewModelStateNumController);
      EditTextController.bindController(this.ratioEdit, viewModelStateRatioController);
    }
    // The stock and ratio texts are rewritten on every pass, so a change to the current goods
    // alone still reaches them.
    if ((dirtyFlags & 0x1fL) != 0) {

      TextViewBindingAdapter.setText(this.stockNumText, viewModelStateCurrentGoodsStockNumString);
      TextViewBindingAdapter.setText(this.ratioText, viewModelStateCurrentGoodsUnitRatioString);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
    // Each case first copies mViewModel. A click while it, or any state looked up from it, is null
    // does nothing.
    switch (sourceId) {
        // Reached from fullSysNumText; asks the view model to showResetConfirm.
        case 1: {
          // localize variables for thread safety
          PositionCheckDialogViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.showResetConfirm();
          }
          break;
        }
        // Reached from clearStateText; calls fullSysNum on the state object read through the
        // LiveData at click time.
        case 2: {
          // localize variables for thread safety
          PositionCheckDialogViewModel viewModel = mViewModel;

          if (viewModel != null) {
            // read viewModel.state
            LiveData<PositionCheckDialogState> viewModelState = viewModel.getState();

            if (viewModelState != null) {
              // read viewModel.state.value
              PositionCheckDialogState viewModelStateValue = viewModelState.getValue();

              if (viewModelStateValue != null) {
                viewModelStateValue.fullSysNum();
              }
            }
          }
          break;
        }
        // Reached from confirmButton; calls setShowState on the state object current at click
        // time.
        case 3: {
          // localize variables for thread safety
          PositionCheckDialogViewModel viewModel = mViewModel;

          if (viewModel != null) {
            // read viewModel.state
            LiveData<PositionCheckDialogState> viewModelState = viewModel.getState();

            if (viewModelState != null) {
              // read viewModel.state.value
              PositionCheckDialogState viewModelStateValue = viewModelState.getValue();

              if (viewModelStateValue != null) {
                viewModelStateValue.setShowState();
              }
            }
          }
          break;
        }
        // Reached from saveButton; calls closeDialog on the view model.
        case 4: {
          // localize variables for thread safety
          PositionCheckDialogViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.closeDialog();
          }
          break;
        }
        // Reached from cancelButton; calls onConfirm on the view model.
        case 5: {
          // localize variables for thread safety
          PositionCheckDialogViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.onConfirm();
          }
          break;
        }
    }
  }
}
