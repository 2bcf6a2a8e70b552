/*
 * Binds a pick dialog layout to the state of its view model. It shows goods, position, batch,
 * expiry and pick-number texts, two-way binds the position and pick-number inputs, and routes
 * barcode scans and two button clicks to the view model. Three objects are observed: the state,
 * its LiveData and the state's current goods object, in local slots 0, 1 and 2. Their change
 * callbacks and setViewModel set dirty bits. executeBindings clears the bits under the lock and
 * refreshes only the text groups whose masks match. Input watchers, the scan listener and click
 * handlers are attached only on a full rebind.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.page_position_check_dialog.PickJumpGoodsDialogState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.page_position_check_dialog.PickJumpGoodsDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

public class DialogPickJumpGoodsBindingImpl extends DialogPickJumpGoodsBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Two views are found by id: tv_jump_num in slot 11 and vg_control in slot 12. Both go to the
    // base constructor and are not among the views tagged null below.
    sViewsWithIds.put(R.id.tv_jump_num, 11);
    sViewsWithIds.put(R.id.vg_control, 12);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final Scaffold mboundView1;
  // listeners
  @Nullable
  private final OnViewClickListener mCallback1;
  @Nullable
  private final RouteUtils.ScanListener mCallback3;
  @Nullable
  private final OnViewClickListener mCallback2;
  // Inverse Binding Event Handlers
  private InverseBindingListener positionInputListener = new InverseBindingListener() {
    // Runs on positionInput changes once attached under bit 0x20, storing the text with
    // setInputPosition; a null view model, LiveData or value drops the edit.
    @Override
    public void onChange() {
      // Inverse of state.inputPosition
      String inputText = TextViewBindingAdapter.getTextString(positionInput);
      RouteFragment.RouteViewModel viewModelRefForState = viewModel;
      if (viewModelRefForState != null) {
          LiveData viewModelState = viewModelRefForState.getState();
          if (viewModelState != null) {
              PickJumpGoodsDialogState viewModelStateStateGetValue = (PickJumpGoodsDialogState) viewModelState.getValue();
              if (viewModelStateStateGetValue != null) {
                  viewModelStateStateGetValue.setInputPosition(inputText);
              }
          }
      }
    }
  };
  private InverseBindingListener pickNumInputListener = new InverseBindingListener() {
    // Same null-checked chain for pickInput, storing the text with setPickNum.
    @Override
    public void onChange() {
      // Inverse of state.pickNum
      String inputText = TextViewBindingAdapter.getTextString(pickInput);
      RouteFragment.RouteViewModel viewModelRefForState = viewModel;
      if (viewModelRefForState != null) {
          LiveData viewModelState = viewModelRefForState.getState();
          if (viewModelState != null) {
              PickJumpGoodsDialogState viewModelStateStateGetValue = (PickJumpGoodsDialogState) viewModelState.getValue();
              if (viewModelStateStateGetValue != null) {
                  viewModelStateStateGetValue.setPickNum(inputText);
              }
          }
      }
    }
  };

  public DialogPickJumpGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 view slots, indices 0 to 12, as the private constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogPickJumpGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observed local fields: state (0), its LiveData (1) and the state's current goods (2),
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 3
      , (AutoLogButton) bindings[10]
      , (ImageView) bindings[2]
      , (RelativeLayout) bindings[11]
      , (TextView) bindings[4]
      , (TextView) bindings[5]
      , (TextView) bindings[3]
      , (AutoHideXClearEditView) bindings[8]
      , (ClearEditView) bindings[9]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[12]
      );
    this.cancelView.setTag(null);
    this.clearInputView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (Scaffold) bindings[1];
    this.mboundView1.setTag(null);
    this.pickGoodsBatchTv.setTag(null);
    this.pickGoodsExpireTv.setTag(null);
    this.pickGoodsInfo.setTag(null);
    this.positionInput.setTag(null);
    this.pickInput.setTag(null);
    this.pickJumpPosition.setTag(null);
    this.pickNumTv.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new ViewClickRelay(this, 2);
    this.mCallback3 = new StringRelay(this, 1);
    this.mCallback2 = new ViewClickRelay(this, 3);
    // invalidateAll replaces the all-ones start value with 0x20, which passes every mask in
    // executeBindings, so the first pass binds all texts and attaches listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment discards pending bits; nothing is missed because 0x20 is inside 0x3f,
      // 0x3b, 0x2b and 0x2f.
      mDirtyFlags = 0x20L;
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
    // 177 is routed to setViewModel; other ids return false.
    if (177 == variableId) {
      setViewModel((PickJumpGoodsDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable PickJumpGoodsDialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x8 is in every data mask (0x3b, 0x2b, 0x2f) but is not 0x20, so a new view model
      // refreshes all texts without reattaching listeners.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used when registering; returning true asks the base class for a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeState((PickJumpGoodsDialogState) object, fieldId);
      case 1 :
        return onChangeStateData((MutableLiveData<PickJumpGoodsDialogState>) object, fieldId);
      case 2 :
        return onChangeStateCurrentGoods((SalesPickGoodsData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(PickJumpGoodsDialogState object, int fieldId) {
    // Field 0 sets 0x1, which refreshes every state text. Property 63 sets 0x10, and only the 0x3b
    // mask includes it, so only inputPosition is re-read. For example, 0x10 & 0x3b = 0x10, while
    // 0x10 & 0x2b = 0 and 0x10 & 0x2f = 0.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 63) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateData(MutableLiveData<PickJumpGoodsDialogState> object, int fieldId) {
    // A new LiveData value sets 0x2, which is in all data masks, so the new state is fetched and
    // the slot 0 registration moved to it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateCurrentGoods(SalesPickGoodsData object, int fieldId) {
    // Bit 0x4 is only in 0x2f (and 0x3f), so a change on the goods object refreshes the batch,
    // expiry and number texts and nothing else.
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
    synchronized(this) {
      // Copy-and-clear under the lock lets changes that arrive mid-pass set new bits for a later
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RouteFragment.RouteViewModel viewModel = this.viewModel;
    LiveData stateData = null;
    PickJumpGoodsDialogState state = null;
    SalesPickGoodsData currentGoods = null;
    String stateDataInputPosition = null;
    String goodsInfo = null;
    String stateDataPickNum = null;
    String positionInfo = null;
    String goodsInfoText = null;
    String positionInfoText = null;
    String batchNo = null;
    String expireDate = null;
    int num = 0;
    String batchNoText = null;
    String expireDateText = null;
    String numText = null;

    // 0x3f covers every bit, so any change re-reads and re-registers the LiveData and state before
    // the narrower blocks run.
    if ((dirtyFlags & 0x3fL) != 0) {
        if (viewModel != null) {
            stateData = viewModel.getState();
        }
        updateLiveDataRegistration(1, stateData);

        if (stateData != null) {
            // read viewModel.getState().getValue()
            state = (PickJumpGoodsDialogState) stateData.getValue();
        }
        updateRegistration(0, state);

        // 0x3b excludes 0x4, so a goods change alone does not touch inputPosition.
        if ((dirtyFlags & 0x3bL) != 0) {

                if (state != null) {
                    // read viewModel.getState().getValue().inputPosition
                    stateDataInputPosition = state.getInputPosition();
                }
        }
        if ((dirtyFlags & 0x2bL) != 0) {

                if (state != null) {
                    // read viewModel.getState().getValue().goodsInfo
                    goodsInfo = state.getGoodsInfo();
                    // read viewModel.getState().getValue().pickNum
                    stateDataPickNum = state.getPickNum();
                    // read viewModel.getState().getValue().positionInfo
                    positionInfo = state.getPositionInfo();
                }

                // Format strings come from resources and are applied even when there is no state,
                // in which case the argument is null.
                goodsInfoText = String.format(pickGoodsInfo.getResources().getString(2131821013), goodsInfo);
                positionInfoText = String.format(pickJumpPosition.getResources().getString(2131821486), positionInfo);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

                if (state != null) {
                    // read viewModel.getState().getValue().currentGoods
                    currentGoods = state.getCurrentGoods();
                }
            // The goods registration is refreshed only inside this 0x2f block; when only 0x10 is
            // set, the previously registered goods object stays observed.
            updateRegistration(2, currentGoods);

                if (currentGoods != null) {
                    batchNo = currentGoods.getBatchNo();
                    expireDate = currentGoods.getExpireDate();
                    // num stays 0 when there is no current goods, and it is boxed with
                    // Integer.valueOf for String.format.
                    num = currentGoods.getNum();
                }

                batchNoText = String.format(pickGoodsBatchTv.getResources().getString(2131820968), batchNo);
                expireDateText = String.format(pickGoodsExpireTv.getResources().getString(2131821001), expireDate);
                numText = String.format(pickNumTv.getResources().getString(2131821485), Integer.valueOf(num));
        }
    }
    // Listeners and click handlers are attached only after invalidateAll, not on data changes.
    if ((dirtyFlags & 0x20L) != 0) {
        BindingAdapters.bindViewClick(this.cancelView, mCallback2, null);
        BindingAdapters.bindViewClick(this.clearInputView, mCallback1, null);
        Scaffold.scaffoldSetting(this.mboundView1, null, null, null, null, null, null, null, null, null, mCallback3);
        TextViewBindingAdapter.setTextWatcher(this.positionInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, positionInputListener);
        TextViewBindingAdapter.setTextWatcher(this.pickInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pickNumInputListener);
    }
    // These three texts follow the 0x2f mask used above, so they always match the goods values
    // just read.
    if ((dirtyFlags & 0x2fL) != 0) {
        TextViewBindingAdapter.setText(this.pickGoodsBatchTv, batchNoText);
        TextViewBindingAdapter.setText(this.pickGoodsExpireTv, expireDateText);
        TextViewBindingAdapter.setText(this.pickNumTv, numText);
    }
    if ((dirtyFlags & 0x2bL) != 0) {
        TextViewBindingAdapter.setText(this.pickGoodsInfo, goodsInfoText);
        TextViewBindingAdapter.setText(this.pickInput, stateDataPickNum);
        TextViewBindingAdapter.setText(this.pickJumpPosition, positionInfoText);
    }
    // positionInput alone reacts to property 63 through 0x3b.
    if ((dirtyFlags & 0x3bL) != 0) {
        TextViewBindingAdapter.setText(this.positionInput, stateDataInputPosition);
    }
  }

  @Override
  public final void onRouteChanged(int sourceId , String barcode) {
    // sourceId is not checked because this binding creates only one string relay.
    PickJumpGoodsDialogViewModel viewModel = this.viewModel;
    if (viewModel != null) {
        viewModel.onScanBarcode(barcode);
    }
  }

  @Override
  public final void onViewClick(int sourceId , View callbackView) {
    // The view model is read once before branching; ids other than 2 and 3 do nothing.
    PickJumpGoodsDialogViewModel viewModel = this.viewModel;
    if (sourceId == 2) {
        if (viewModel != null) {
            viewModel.confirmPick();
        }
    } else if (sourceId == 3) {
        if (viewModel != null) {
            viewModel.close();
        }
    }
  }

  // dirty flag bits: 0x1 state, 0x2 state LiveData, 0x4 currentGoods, 0x8 viewModel, 0x10 state property 63, 0x20 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
