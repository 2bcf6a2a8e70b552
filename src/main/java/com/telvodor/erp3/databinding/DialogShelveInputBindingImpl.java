/*
 * Binds a shelving-input dialog's views to a ShelveInputViewModel and its ShelveInputState.
 * Changes to the observed objects set bits in mDirtyFlags and request a rebind. executeBindings
 * then reads the state once and pushes texts, visibility, checkbox states and edit controllers
 * into the views. User input flows back through relays built in the constructor: each one calls
 * onViewClick, onCheckChanged or onRouteChanged with its source id, which writes into the current
 * state value or calls the view model. Two inverse listeners copy the capacity fields back into
 * the state. Until setViewModel supplies a model, every handler path except the route pop does
 * nothing.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * Acts as the single handler for all three relay kinds, so each relay only needs this object and a
 * source id to route an event back to the matching branch in the handler methods.
 */
public class DialogShelveInputBindingImpl extends DialogShelveInputBinding implements ViewClickRelay.ViewClickHandler, CheckedChangeRelay.CheckedChangeHandler, StringRelay.StringHandler {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No included sub-layouts are bound, so mapBindings gets a null include table.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The view with this id carries no binding tag, so this entry is what makes mapBindings place
    // it in slot 22, the one handed to the superclass constructor.
    sViewsWithIds.put(R.id.goods_info_layout_02, 22);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
  @NonNull
  private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView numInput;
  @NonNull
  private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView positionInput;
  @NonNull
  private final android.view.View bindPositionDivider;
  @NonNull
  private final android.widget.RelativeLayout bindPositionLayout;
  @NonNull
  private final android.widget.CheckBox bindPositionCheck;
  @NonNull
  private final android.widget.LinearLayout positionSection;
  @NonNull
  private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView maxCapacityInput;
  @NonNull
  private final android.widget.LinearLayout minCapacityLayout;
  @NonNull
  private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView minCapacityInput;
  @NonNull
  private final android.widget.Button submitButton;
  @NonNull
  private final android.widget.ImageView helpIcon;
  @NonNull
  private final android.widget.CheckBox useUnitRatioCheck;
  @NonNull
  private final android.widget.LinearLayout unitRatioLayout;
  @NonNull
  private final android.widget.TextView unitRatioText;
  @NonNull
  private final android.widget.LinearLayout unitRatioPanel;
  @NonNull
  private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView unitInput;
  // variables
  @Nullable
  private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView6;
  @Nullable
  private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView4;
  @Nullable
  private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView2;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mboundView5;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mboundView3;
  @Nullable
  private final com.telvodor.erp3.utils.RouteUtils.ScanListener mboundView1androidxDatabindingAdapter1;

  /**
   * Two-way path for the max-capacity field: on each text change it reads the field's current text
   * and stores it in the state value, so typed input reaches the state without a rebind.
   */
  private androidx.databinding.InverseBindingListener maxCapacityinputAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.state.value.maxCapacity
      //         is viewModel.state.value.setMaxCapacity((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(maxCapacityInput);
      // localize variables for thread safety
      // viewModel.state.value != null
      boolean viewModelStateValueJavaLangObjectNull = false;
      // viewModel.state
      LiveData<ShelveInputState> viewModelState = null;
      // viewModel.state.value
      ShelveInputState viewModelStateValue = null;
      // viewModel
      ShelveInputViewModel viewModel = mViewModel;


      // The chain of null checks means an edit made before a view model, its state LiveData or
      // that LiveData's value exists is silently dropped rather than throwing.
      viewModelStateValueJavaLangObjectNull = (viewModel) != (null);
      if (viewModelStateValueJavaLangObjectNull) {


        viewModelState = viewModel.getState();

        viewModelStateValueJavaLangObjectNull = (viewModelState) != (null);
        if (viewModelStateValueJavaLangObjectNull) {


          viewModelStateValue = viewModelState.getValue();

          viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
          if (viewModelStateValueJavaLangObjectNull) {




            viewModelStateValue.setMaxCapacity(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    }
  };
  /**
   * Same as the max-capacity listener, but writes minCapacityInput's text through setMinCapacity.
   */
  private androidx.databinding.InverseBindingListener minCapacityinputAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.state.value.minCapacity
      //         is viewModel.state.value.setMinCapacity((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(minCapacityInput);
      // localize variables for thread safety
      // viewModel.state
      LiveData<ShelveInputState> viewModelState = null;
      // viewModel.state.value
      ShelveInputState viewModelStateValue = null;
      // viewModel
      ShelveInputViewModel viewModel = mViewModel;
      // viewModel.state.value != null
      boolean viewModelStateValueJavaLangObjectNull = false;

      viewModelStateValueJavaLangObjectNull = (viewModel) != (null);
      if (viewModelStateValueJavaLangObjectNull) {


        viewModelState = viewModel.getState();

        viewModelStateValueJavaLangObjectNull = (viewModelState) != (null);
        if (viewModelStateValueJavaLangObjectNull) {


          viewModelStateValue = viewModelState.getValue();

          viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
          if (viewModelStateValueJavaLangObjectNull) {




            viewModelStateValue.setMinCapacity(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    }
  };
  // dirty flags: 0x1 state.value, 0x2 state, 0x4 state.value.detail, 0x8 stateValue, 0x10 viewModel, 0x20 all
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root and fills a 23-slot array, one slot per bound view, indexed as the
   * constructor below expects.
   */
  public DialogShelveInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private DialogShelveInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observed local fields, ids 0 to 3, which match the cases in
    // onFieldChange and the updateRegistration calls in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        );
    // Each setTag(null) clears the tag that marked the view for mapBindings, so the view's tag is
    // free again after binding.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
    this.mboundView1.setTag(null);
    this.numInput = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[12];
    this.numInput.setTag(null);
    this.positionInput = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[13];
    this.positionInput.setTag(null);
    this.bindPositionDivider = (android.view.View) bindings[14];
    this.bindPositionDivider.setTag(null);
    this.bindPositionLayout = (android.widget.RelativeLayout) bindings[15];
    this.bindPositionLayout.setTag(null);
    this.bindPositionCheck = (android.widget.CheckBox) bindings[16];
    this.bindPositionCheck.setTag(null);
    this.positionSection = (android.widget.LinearLayout) bindings[17];
    this.positionSection.setTag(null);
    this.maxCapacityInput = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[18];
    this.maxCapacityInput.setTag(null);
    this.minCapacityLayout = (android.widget.LinearLayout) bindings[19];
    this.minCapacityLayout.setTag(null);
    this.minCapacityInput = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[20];
    this.minCapacityInput.setTag(null);
    this.submitButton = (android.widget.Button) bindings[21];
    this.submitButton.setTag(null);
    this.helpIcon = (android.widget.ImageView) bindings[3];
    this.helpIcon.setTag(null);
    this.useUnitRatioCheck = (android.widget.CheckBox) bindings[5];
    this.useUnitRatioCheck.setTag(null);
    this.unitRatioLayout = (android.widget.LinearLayout) bindings[6];
    this.unitRatioLayout.setTag(null);
    this.unitRatioText = (android.widget.TextView) bindings[7];
    this.unitRatioText.setTag(null);
    this.unitRatioPanel = (android.widget.LinearLayout) bindings[8];
    this.unitRatioPanel.setTag(null);
    this.unitInput = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[9];
    this.unitInput.setTag(null);
    // Only these four superclass TextViews are tag-cleared; the fifth, slot 22, was found by id
    // and has no tag to clear.
    this.mThirdText.setTag(null);
    this.mFirstText.setTag(null);
    this.mFourthText.setTag(null);
    this.mSecondText.setTag(null);
    setRootTag(root);
    // listeners
    this.mboundView6 = new ViewClickRelay(this, 6);
    // Source ids used by the handlers: 6 submit, 4 the third text, 2 the help icon, 5 the
    // bind-position check, 3 the unit-ratio check, and 1 the scaffold's scan callback.
    this.mboundView4 = new ViewClickRelay(this, 4);
    this.mboundView2 = new ViewClickRelay(this, 2);
    this.mboundView5 = new CheckedChangeRelay(this, 5);
    this.mboundView3 = new CheckedChangeRelay(this, 3);
    this.mboundView1androidxDatabindingAdapter1 = new StringRelay(this, 1);
    // Forces a full first pass, so listeners get attached and every view is filled once even if no
    // view model is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The plain assignment discards any other pending bits, because 0x20 alone already
        // satisfies every mask tested in executeBindings.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // mDirtyFlags starts at -1, so a fresh binding reports pending work before its first
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 177 is the only variable id this binding accepts; any other id returns false so the caller
    // knows it was not applied.
    if (177 == variableId) {
      setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputViewModel ViewModel) {
    // The field is written before the flag is set, so a rebind triggered by the flag always sees
    // the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Uses the same id as setVariable, so observers of this binding learn that its view model
    // changed.
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ids follow the registration slots used in executeBindings: 0 state value, 1
    // state LiveData, 2 detail, 3 the model's separate stateValue. A true result tells the caller
    // a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeValue((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState) object, fieldId);
      case 1 :
        return onChangeState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState>) object, fieldId);
      case 2 :
        return onChangeDetail((com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail) object, fieldId);
      case 3 :
        return onChangeStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  private boolean onChangeValue(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState ViewModelState, int fieldId) {
    // Property-specific notifications return false and leave the flags untouched, so only
    // whole-object changes trigger a rebind from this source.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState> ViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetail(com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail ViewModelDetail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState ViewModelStateValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives while views are
    // being updated sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelStateValueShowBindPosition = false;
    java.lang.String viewModelStateValueGetTitle = null;
    ShelveInputState viewModelStateValue = null;
    int viewModelStateValueGoodsShowMask = 0;
    ShelveGoodsDetail viewModelStateValueDetail = null;
    LiveData<ShelveInputState> viewModelState = null;
    ShelveInputState viewModelStateValueJavaLangObjectNull1 = null;
    double viewModelStateValueDetailUnitRatio = 0.0;
    java.lang.String viewModelStateValueMaxCapacity = null;
    java.lang.String viewModelStateValueMinCapacity = null;
    boolean viewModelStateValueUseUnitRatio = false;
    EditTextController viewModelStateUnitController = null;
    ShelveInputViewModel viewModel = mViewModel;
    int viewModelStateValueDetailNum = 0;
    boolean viewModelStateValueBindPosition = false;
    EditTextController viewModelStateNumController = null;
    java.lang.String viewModelStateValueGoodsInfo = null;
    java.lang.String viewModelStateValueDetailNumJavaLangStringValueOf = null;
    java.lang.String viewModelStateValueDetailUnitRatioJavaLangStringValueOf = null;
    java.lang.String viewModelStateValueGoodsInfoText = null;
    EditTextController viewModelStatePositionController = null;
    TextView.OnEditorActionListener viewModelEditorActionListener = null;
    boolean viewModelStateValueShowBindPositionAndBindPosition = false;

    // 0x37 covers state value, state, detail, view model and full refresh, but not the separate
    // stateValue (0x8); for example, a detail change (0x4) enters here only.
    if ((dirtyFlags & 0x37L) != 0) {


        if (viewModel != null) {
          // read viewModel.state
          viewModelState = viewModel.getState();
        }
        // Re-registering on every pass moves the observer to the new LiveData when the model or
        // its state is replaced, and drops it when viewModelState is null.
        updateLiveDataRegistration(1, viewModelState);


        if (viewModelState != null) {
          // read viewModel.state.value
          viewModelStateValueJavaLangObjectNull1 = viewModelState.getValue();
        }
        // Observes the current state object itself, so its change notifications reach
        // onChangeValue.
        updateRegistration(0, viewModelStateValueJavaLangObjectNull1);


        // 0x33 leaves out the detail bit, so a detail-only change skips re-reading these state
        // fields; they keep their defaults, and the 0x33 view updates below are skipped as well.
        if ((dirtyFlags & 0x33L) != 0) {

            if (viewModelStateValueJavaLangObjectNull1 != null) {
              // read viewModel.state.value.minCapacity
              viewModelStateValueMinCapacity = viewModelStateValueJavaLangObjectNull1.getMinCapacity();
              // read viewModel.state.value.useUnitRatio
              viewModelStateValueUseUnitRatio = viewModelStateValueJavaLangObjectNull1.isUseUnitRatio();
              // read viewModel.state.value.showBindPosition
              viewModelStateValueShowBindPosition = viewModelStateValueJavaLangObjectNull1.isShowBindPosition();
              // read viewModel.state.value.bindPosition
              viewModelStateValueBindPosition = viewModelStateValueJavaLangObjectNull1.isBindPosition();
              // read viewModel.state.value.unitController
              viewModelStateUnitController = viewModelStateValueJavaLangObjectNull1.getUnitController();
              // read viewModel.state.value.numController
              viewModelStateNumController = viewModelStateValueJavaLangObjectNull1.getNumController();
              // read viewModel.state.value.positionController
              viewModelStatePositionController = viewModelStateValueJavaLangObjectNull1.getPositionController();
              // read viewModel.state.value.maxCapacity
              viewModelStateValueMaxCapacity = viewModelStateValueJavaLangObjectNull1.getMaxCapacity();
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModelStateValueShowBindPosition) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }


        // detail and goodsShowMask are read even on a detail-only pass, because the goods-info and
        // ratio texts depend on them.
        if (viewModelStateValueJavaLangObjectNull1 != null) {
          // read viewModel.state.value.detail
          viewModelStateValueDetail = viewModelStateValueJavaLangObjectNull1.getDetail();
          // read viewModel.state.value.goodsShowMask
          viewModelStateValueGoodsShowMask = viewModelStateValueJavaLangObjectNull1.getGoodsShowMask();
        }
        // Registering detail under id 2 lets changes to the detail object mark 0x4 without a full
        // state refresh.
        updateRegistration(2, viewModelStateValueDetail);


        // With a null detail, unitRatio stays 0.0 and num stays 0, so the texts below read "0.0"
        // and "0"; a ratio of 12 gives "12.0".
        if (viewModelStateValueDetail != null) {
          // read viewModel.state.value.detail.unitRatio
          viewModelStateValueDetailUnitRatio = viewModelStateValueDetail.getUnitRatio();
          // read viewModel.state.value.detail.num
          viewModelStateValueDetailNum = viewModelStateValueDetail.getNum();
        }

        // read GoodsInfoUtils.getInfo(viewModelStateValueGoodsShowMask, viewModelStateValueDetail)
        viewModelStateValueGoodsInfo = GoodsInfoUtils.getInfo(viewModelStateValueGoodsShowMask, viewModelStateValueDetail);

        // read viewModel.state.value.detail.unitRatio.toString()
        viewModelStateValueDetailUnitRatioJavaLangStringValueOf = java.lang.String.valueOf(viewModelStateValueDetailUnitRatio);
        // read viewModel.state.value.detail.num.toString()
        viewModelStateValueDetailNumJavaLangStringValueOf = java.lang.String.valueOf(viewModelStateValueDetailNum);

        // The resource string is used as a format pattern, with the goods info as its argument;
        // this text goes to mFirstText.
        viewModelStateValueGoodsInfoText = java.lang.String.format(mFirstText.getResources().getString(2131821013), viewModelStateValueGoodsInfo);
    }
    // The title comes from the model's own stateValue, observed separately under id 3, so it
    // updates independently of the state LiveData.
    if ((dirtyFlags & 0x38L) != 0) {



        if (viewModel != null) {
          // read viewModel.stateValue
          viewModelStateValue = viewModel.getStateValue();
        }
        updateRegistration(3, viewModelStateValue);


        if (viewModelStateValue != null) {
          // read viewModel.stateValue.title
          viewModelStateValueGetTitle = viewModelStateValue.getTitle();
        }
    }
    // The editor action listener is a plain field of the model, so it is re-read only when the
    // model is replaced or on a full refresh.
    if ((dirtyFlags & 0x30L) != 0) {

        if (viewModel != null) {
          // read viewModel.editorActionListener
          viewModelEditorActionListener = viewModel.editorActionListener;
        }
    }

    // the position inputs show only when binding a position is offered and chosen
    if ((dirtyFlags & 0x33L) != 0 && viewModelStateValueShowBindPosition) {
        viewModelStateValueShowBindPositionAndBindPosition = viewModelStateValueBindPosition;
    }
    else {
        viewModelStateValueShowBindPositionAndBindPosition = false;
    }
    // Runs only on a full refresh (0x20), so listeners and relays are attached once per
    // invalidateAll, not on every state change.
    if ((dirtyFlags & 0x20L) != 0) {

      // Only the last argument is set: the scan relay, which forwards scanned strings to
      // onRouteChanged.
      Scaffold.scaffoldSetting(this.mboundView1, null, null, null, null, null, null, null, null, null, this.mboundView1androidxDatabindingAdapter1);
      BindingAdapters.bindCheckBoxChange(this.bindPositionCheck, this.mboundView5);
      // The watcher runs the inverse listener after each text change, closing the two-way loop for
      // both capacity fields.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.maxCapacityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, maxCapacityinputAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.minCapacityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, minCapacityinputAttrChanged);
      BindingAdapters.bindViewClick(this.submitButton, this.mboundView6, null);
      BindingAdapters.bindViewClick(this.helpIcon, this.mboundView2, null);
      BindingAdapters.bindCheckBoxChange(this.useUnitRatioCheck, this.mboundView3);
      // Clicks on the third text go to relay 4, which asks the state to copy the quantity.
      BindingAdapters.bindViewClick(this.mThirdText, this.mboundView4, null);
    }
    // These views depend only on state-level fields, so a detail-only change leaves them alone.
    if ((dirtyFlags & 0x33L) != 0) {

      // Passing a null controller happens when the state value is null, because the controller
      // locals keep their null defaults.
      EditTextController.bindController(this.numInput, viewModelStateNumController);
      EditTextController.bindController(this.positionInput, viewModelStatePositionController);
      BindingAdapters.bindVisibility(this.bindPositionDivider, viewModelStateValueShowBindPosition);
      BindingAdapters.bindVisibility(this.bindPositionLayout, viewModelStateValueShowBindPosition);
      BindingAdapters.bindCheckBoxChecked(this.bindPositionCheck, viewModelStateValueBindPosition);
      BindingAdapters.bindVisibility(this.positionSection, viewModelStateValueShowBindPositionAndBindPosition);
        // TextViewBindingAdapter.setText skips text equal to what the field already shows, so
        // echoing a value that came from the inverse listener does not rewrite the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxCapacityInput, viewModelStateValueMaxCapacity);
      BindingAdapters.bindVisibility(this.minCapacityLayout, viewModelStateValueShowBindPositionAndBindPosition);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minCapacityInput, viewModelStateValueMinCapacity);
      BindingAdapters.bindCheckBoxChecked(this.useUnitRatioCheck, viewModelStateValueUseUnitRatio);
      BindingAdapters.bindVisibility(this.unitRatioLayout, viewModelStateValueUseUnitRatio);
      BindingAdapters.bindVisibility(this.unitRatioPanel, viewModelStateValueUseUnitRatio);
      EditTextController.bindController(this.unitInput, viewModelStateUnitController);
    }
    // Reapplied whenever the model changes, so the position field always uses the current model's
    // listener.
    if ((dirtyFlags & 0x30L) != 0) {

      BindingAdapters.bindEditorAction(this.positionInput, viewModelEditorActionListener);
    }
    // The ratio, goods info and quantity texts are all derived from detail, so this block shares
    // the 0x37 mask with the reads above.
    if ((dirtyFlags & 0x37L) != 0) {

        TextViewBindingAdapter.setText(this.unitRatioText, viewModelStateValueDetailUnitRatioJavaLangStringValueOf);
        TextViewBindingAdapter.setText(this.mFirstText, viewModelStateValueGoodsInfoText);
        TextViewBindingAdapter.setText(this.mSecondText, viewModelStateValueDetailNumJavaLangStringValueOf);
    }
    // Guarded by the same mask as the title read, so the title text is only written after that
    // read.
    if ((dirtyFlags & 0x38L) != 0) {

      TextViewBindingAdapter.setText(this.mFourthText, viewModelStateValueGetTitle);
    }
  }
  // callback impls
  @Override
  public final void onCheckChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    // viewModel.state.value != null
    boolean viewModelStateValueJavaLangObjectNull = false;
    // viewModel.state.value
    ShelveInputState viewModelStateValue = null;
    // viewModel
    ShelveInputViewModel viewModel = mViewModel;
    // viewModel.state
    LiveData<ShelveInputState> viewModelState = null;


    // Id 3 comes from the unit-ratio check and id 5 from the bind-position check; any other id is
    // ignored.
    switch(sourceId) {
      case 3: {
        // viewModel != null
        viewModelStateValueJavaLangObjectNull = (viewModel) != (null);
        if (viewModelStateValueJavaLangObjectNull) {


          viewModelState = viewModel.getState();

            // viewModel.state != null
            viewModelStateValueJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateValueJavaLangObjectNull) {


                viewModelStateValue = viewModelState.getValue();

                // viewModel.state.value != null
                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {


                    // Stores the new checked state; visibility of the unit-ratio layout and panel
                    // follows only when the state reports a change and a rebind runs.
                    viewModelStateValue.setUseUnitRatio(((boolean) (callbackArg_1)));
                }
            }
        }
        break;
      }
      case 5: {
        // viewModel != null
        viewModelStateValueJavaLangObjectNull = (viewModel) != (null);
        if (viewModelStateValueJavaLangObjectNull) {


          viewModelState = viewModel.getState();

            // viewModel.state != null
            viewModelStateValueJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateValueJavaLangObjectNull) {


                viewModelStateValue = viewModelState.getValue();

                // viewModel.state.value != null
                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {


                    // Changing bindPosition feeds the combined flag that shows the position
                    // section and min-capacity layout on the next pass.
                    viewModelStateValue.setBindPosition(((boolean) (callbackArg_1)));
                }
            }
        }
        break;
      }
    }
  }
  @Override
  public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel.state.value != null
    boolean viewModelStateValueJavaLangObjectNull = false;
    // viewModel.state.value
    ShelveInputState viewModelStateValue = null;
    // viewModel
    ShelveInputViewModel viewModel = mViewModel;
    // viewModel.state
    LiveData<ShelveInputState> viewModelState = null;


    // Ids 4, 2 and 6 come from the third text, the help icon and the submit button.
    switch(sourceId) {
      case 4: {
        // viewModel != null
        viewModelStateValueJavaLangObjectNull = (viewModel) != (null);
        if (viewModelStateValueJavaLangObjectNull) {


          viewModelState = viewModel.getState();

            // viewModel.state != null
            viewModelStateValueJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateValueJavaLangObjectNull) {


                viewModelStateValue = viewModelState.getValue();

                // viewModel.state.value != null
                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {


                    // Acts on the current state value; nothing happens while the model, its state
                    // or that value is missing.
                    viewModelStateValue.copyNum();
                }
            }
        }
        break;
      }
      case 2: {
        // Pops the current route without consulting the view model, so it works even before
        // setViewModel.
        RouteUtils.pop();
        break;
      }
      case 6: {
        // viewModel != null
        viewModelStateValueJavaLangObjectNull = (viewModel) != (null);
        if (viewModelStateValueJavaLangObjectNull) {

            // Submission is left to the view model, which reads the state itself.
            viewModel.onShelveClick();
        }
        break;
      }
    }
  }
  @Override
  public final void onRouteChanged(int sourceId, java.lang.String callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ShelveInputViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // The source id is not checked, because the scan relay is the only string source.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      // Each scanned string is passed on as is.
      viewModel.onScanBarcode(((java.lang.String) (callbackArg_0)));
    }
  }
}
