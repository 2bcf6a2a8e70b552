/*
 * Binds the quick-check layout to a QuickCheckViewModel: three AutoHideXClearEditView fields
 * mirror string LiveData both ways, and two LinearLayouts are shown or hidden from boolean
 * LiveData. A LiveData change arrives in onFieldChange, which sets one bit in mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock, re-reads and re-registers only
 * the LiveData whose bits are set, and pushes the values to the views. Text typed by the user goes
 * back through three InverseBindingListeners, each writing its field's text into the matching
 * LiveData. The constructor maps views by index and ends with invalidateAll, so the first pass
 * binds everything and installs the text watchers.
 */
package com.telvodor.erp3.databinding;

import androidx.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check.QuickCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

public class FragmentQuickCheckDbBinding extends ViewDataBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    // Maps view ids to slots in the array that mapBindings returns; slots 6 to 12 hold views that
    // have ids but no binding expressions, while slots 0 to 5 are the root and the five views that
    // executeBindings writes to.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rl_info, 6);
    viewsWithIds.put(R.id.tv_pick_schedule_num, 7);
    viewsWithIds.put(R.id.tv_pick_schedule_kind, 8);
    viewsWithIds.put(R.id.iv_position_order, 9);
    viewsWithIds.put(R.id.tv_position_order, 10);
    viewsWithIds.put(R.id.rv_check_list, 11);
    viewsWithIds.put(R.id.ll_input_order_no, 12);
  }
  // views
  @NonNull
  public final AutoHideXClearEditView edtInputOrderNo;
  @NonNull
  public final AutoHideXClearEditView edtInputPackBarcode;
  @NonNull
  public final AutoHideXClearEditView edtInputTable;
  @NonNull
  public final ImageView ivPositionOrder;
  @NonNull
  public final LinearLayout llInputOrderNo;
  @NonNull
  public final LinearLayout llRegisterPack;
  @NonNull
  public final LinearLayout llRegisterTable;
  @NonNull
  public final RecyclerView rvCheckList;
  @NonNull
  public final TextView tvPickScheduleKind;
  @NonNull
  public final TextView tvPickScheduleNum;
  @NonNull
  public final TextView tvPositionOrder;
  /**
   * Root of the layout, taken from slot 0 of the mapped bindings.
   */
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final RelativeLayout rlInfo;
  // variables
  @Nullable
  private QuickCheckViewModel mViewModel;
  // listeners
  private InverseBindingListener orderNoTextChanged = new InverseBindingListener() {
    // Runs when edtInputOrderNo's text changes and copies that text into
    // viewModel.inputOrderNoState; nothing happens when the view model or that LiveData is null.
    @Override
    public void onChange() {
      // Inverse of viewModel.inputOrderNoState.getValue()
      String inputOrderNoStateValue = TextViewBindingAdapter.getTextString(edtInputOrderNo);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      QuickCheckViewModel viewModel = mViewModel;
      // viewModel.inputOrderNoState != null
      boolean viewModelInputOrderNoStateJavaLangObjectNull = false;
      // viewModel.inputOrderNoState
      MutableLiveData<String> viewModelInputOrderNoState = null;



      // mViewModel is read once into a local, so the null check and the later call see the same
      // object even if setViewModel runs in between.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelInputOrderNoState = viewModel.getInputOrderNoState();

        viewModelInputOrderNoStateJavaLangObjectNull = (viewModelInputOrderNoState) != (null);
        if (viewModelInputOrderNoStateJavaLangObjectNull) {




          // setValue notifies this binding's own observer, which sets bit 0x10, so the next
          // executeBindings pass writes the same string back into edtInputOrderNo.
          viewModelInputOrderNoState.setValue(((String) (inputOrderNoStateValue)));
        }
      }
    }
  };
  private InverseBindingListener packBarcodeTextChanged = new InverseBindingListener() {
    // Same pattern as the order-number listener, but for edtInputPackBarcode and
    // viewModel.inputPackState, whose observer sets bit 0x4.
    @Override
    public void onChange() {
      // Inverse of viewModel.inputPackState.getValue()
      String inputPackStateValue = TextViewBindingAdapter.getTextString(edtInputPackBarcode);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.inputPackState != null
      boolean viewModelInputPackStateJavaLangObjectNull = false;
      // viewModel
      QuickCheckViewModel viewModel = mViewModel;
      // viewModel.inputPackState
      MutableLiveData<String> viewModelInputPackState = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelInputPackState = viewModel.getInputPackState();

        viewModelInputPackStateJavaLangObjectNull = (viewModelInputPackState) != (null);
        if (viewModelInputPackStateJavaLangObjectNull) {




          // No write when the view model or its inputPackState is null, so typed text is then kept
          // only in the view.
          viewModelInputPackState.setValue(((String) (inputPackStateValue)));
        }
      }
    }
  };
  private InverseBindingListener tableTextChanged = new InverseBindingListener() {
    // Same pattern for edtInputTable and viewModel.inputTableState, whose observer sets bit 0x1.
    @Override
    public void onChange() {
      // Inverse of viewModel.inputTableState.getValue()
      String inputTableStateValue = TextViewBindingAdapter.getTextString(edtInputTable);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      QuickCheckViewModel viewModel = mViewModel;
      // viewModel.inputTableState != null
      boolean viewModelInputTableStateJavaLangObjectNull = false;
      // viewModel.inputTableState
      MutableLiveData<String> viewModelInputTableState = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelInputTableState = viewModel.getInputTableState();

        viewModelInputTableStateJavaLangObjectNull = (viewModelInputTableState) != (null);
        if (viewModelInputTableStateJavaLangObjectNull) {




          // Each inverse listener reads mViewModel when the text changes, not when it is
          // installed, so it follows a view model swapped in later by setViewModel.
          viewModelInputTableState.setValue(((String) (inputTableStateValue)));
        }
      }
    }
  };
  // Dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The 5 passed to super is the number of observable slots, 0 to 4, which executeBindings fills
   * with updateLiveDataRegistration and onFieldChange switches on.
   */
  public FragmentQuickCheckDbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 5);
    // 13 is the array size, one slot for each index 0 to 12 used below; views with binding
    // expressions have their layout tags cleared with setTag(null) once they are captured.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
    this.edtInputOrderNo = (AutoHideXClearEditView) bindings[5];
    this.edtInputOrderNo.setTag(null);
    this.edtInputPackBarcode = (AutoHideXClearEditView) bindings[4];
    this.edtInputPackBarcode.setTag(null);
    this.edtInputTable = (AutoHideXClearEditView) bindings[2];
    this.edtInputTable.setTag(null);
    this.ivPositionOrder = (ImageView) bindings[9];
    this.llInputOrderNo = (LinearLayout) bindings[12];
    this.llRegisterPack = (LinearLayout) bindings[3];
    this.llRegisterPack.setTag(null);
    this.llRegisterTable = (LinearLayout) bindings[1];
    this.llRegisterTable.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rlInfo = (RelativeLayout) bindings[6];
    this.rvCheckList = (RecyclerView) bindings[11];
    this.tvPickScheduleKind = (TextView) bindings[8];
    this.tvPickScheduleNum = (TextView) bindings[7];
    this.tvPositionOrder = (TextView) bindings[10];
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x40, yet every expression mask in executeBindings (0x61, 0x62, 0x64,
        // 0x68, 0x70) contains 0x40, so one invalidation re-reads all five LiveData and also
        // installs the text watchers.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether from a LiveData change, a new view model or an invalidation, counts
      // as a pending binding until executeBindings clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than 32, telling the caller that this layout has no such
    // variable.
    boolean variableSet = true;
    // 32 is the id of the viewModel variable
    if (32 == variableId) {
      setViewModel((QuickCheckViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Bit 0x20 is part of every expression mask, so after a new view model all five LiveData are
   * read again from it and re-registered, and observers of the old view model's LiveData are
   * replaced. The watchers are not reinstalled, because that needs bit 0x40.
   */
  public void setViewModel(@Nullable QuickCheckViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Tells any observers of this binding that variable id 32 has changed.
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  @Nullable
  public QuickCheckViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, and each slot n sets dirty bit
    // 1 << n; for example, slot 3 (isRegisterTableState) sets 0x8. Returning true asks the base
    // class for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelInputTableState((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelIsShowRegisterPackState((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelInputPackState((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelIsRegisterTableState((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelInputOrderNoState((MutableLiveData<String>) object, fieldId);
    }
    // Slots outside 0 to 4 are not registered by this binding and cause no rebind.
    return false;
  }
  private boolean onChangeViewModelInputTableState(MutableLiveData<String> ViewModelInputTableState, int fieldId) {
    // Only fieldId 0 is treated as a value change; any other id leaves the flags as they are and
    // reports no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsShowRegisterPackState(MutableLiveData<Boolean> ViewModelIsShowRegisterPackState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInputPackState(MutableLiveData<String> ViewModelInputPackState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsRegisterTableState(MutableLiveData<Boolean> ViewModelIsRegisterTableState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInputOrderNoState(MutableLiveData<String> ViewModelInputOrderNoState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step, so a change that arrives during this
      // pass sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field currentViewModelInputTableStateJavaLangStringValue
    String currentViewModelInputTableStateJavaLangStringValue = null;
    // viewModel.inputTableState
    MutableLiveData<String> currentViewModelInputTableState = null;
    // field viewModelIsShowRegisterPackStateViewVISIBLEViewGONE
    int viewModelIsShowRegisterPackStateViewVISIBLEViewGONE = 0;
    // viewModel
    QuickCheckViewModel viewModel = mViewModel;
    // field currentViewModelInputPackStateJavaLangStringValue
    String currentViewModelInputPackStateJavaLangStringValue = null;
    // viewModel.inputPackState
    MutableLiveData<String> currentViewModelInputPackState = null;
    // field viewModelIsRegisterTableStateViewVISIBLEViewGONE
    int viewModelIsRegisterTableStateViewVISIBLEViewGONE = 0;
    // field currentViewModelInputOrderNoStateJavaLangStringValue
    String currentViewModelInputOrderNoStateJavaLangStringValue = null;
    // viewModel.inputOrderNoState
    MutableLiveData<String> currentViewModelInputOrderNoState = null;
    // viewModel.isShowRegisterPackState != null
    boolean viewModelIsShowRegisterPackStateJavaLangObjectNull = false;
    // viewModel.isShowRegisterPackState
    MutableLiveData<Boolean> currentViewModelIsShowRegisterPackState = null;
    // viewModel.isRegisterTableState.getValue()
    boolean currentViewModelIsRegisterTableStateSafeUnboxViewModelIsRegisterTableStateGetValue = false;
    // viewModel.inputTableState.getValue()
    String currentViewModelInputTableStateJavaLangStringValue1 = null;
    // viewModel.isShowRegisterPackState.getValue()
    Boolean currentViewModelIsShowRegisterPackStateGetValue = null;
    // viewModel.inputPackState.getValue()
    String currentViewModelInputPackStateJavaLangStringValue1 = null;
    // viewModel.isRegisterTableState != null
    boolean viewModelIsRegisterTableStateJavaLangObjectNull = false;
    // viewModel.isRegisterTableState
    MutableLiveData<Boolean> currentViewModelIsRegisterTableState = null;
    // viewModel.isShowRegisterPackState.getValue()
    boolean currentViewModelIsShowRegisterPackStateSafeUnboxViewModelIsShowRegisterPackStateGetValue = false;
    // viewModel.isRegisterTableState.getValue()
    Boolean currentViewModelIsRegisterTableStateGetValue = null;
    // viewModel.inputOrderNoState.getValue()
    String currentViewModelInputOrderNoStateJavaLangStringValue1 = null;

    // 0x7f covers bits 0 to 6: the five LiveData, the view model and the invalidation bit. Only
    // these bits call for reading values.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x61 is inputTableState (0x1) plus view model (0x20) plus invalidation (0x40); a lone
        // change to inputTableState gives dirtyFlags 0x1, so only this block and the setText on
        // edtInputTable run.
        if ((dirtyFlags & 0x61L) != 0) {

            if (viewModel != null) {
                // read viewModel.inputTableState
                currentViewModelInputTableState = viewModel.getInputTableState();
            }
            // Points slot 0 at the LiveData just read, or unregisters it when that is null, so
            // later changes come back as onFieldChange(0, ...).
            updateLiveDataRegistration(0, currentViewModelInputTableState);


            if (currentViewModelInputTableState != null) {
                // read viewModel.inputTableState.getValue()
                currentViewModelInputTableStateJavaLangStringValue1 = currentViewModelInputTableState.getValue();
            }
                // A null view model, a null LiveData or a null value all leave this as null, which
                // is what edtInputTable then receives.
                currentViewModelInputTableStateJavaLangStringValue = currentViewModelInputTableStateJavaLangStringValue1;
        }
        // 0x62 selects isShowRegisterPackState (0x2) together with the view model and invalidation
        // bits.
        if ((dirtyFlags & 0x62L) != 0) {

            if (viewModel != null) {
                // read viewModel.isShowRegisterPackState
                currentViewModelIsShowRegisterPackState = viewModel.getIsShowRegisterPackState();
            }
            updateLiveDataRegistration(1, currentViewModelIsShowRegisterPackState);
                // read viewModel.isShowRegisterPackState != null
                viewModelIsShowRegisterPackStateJavaLangObjectNull = (currentViewModelIsShowRegisterPackState) != (null);


            // safeUnbox turns a null Boolean into false, so a missing LiveData or a missing value
            // makes llRegisterPack GONE; only true gives VISIBLE.
            if (viewModelIsShowRegisterPackStateJavaLangObjectNull) {
                // read viewModel.isShowRegisterPackState.getValue()
                currentViewModelIsShowRegisterPackStateGetValue = currentViewModelIsShowRegisterPackState.getValue();


                // read viewModel.isShowRegisterPackState.getValue()
                currentViewModelIsShowRegisterPackStateSafeUnboxViewModelIsShowRegisterPackStateGetValue = ViewDataBinding.safeUnbox(currentViewModelIsShowRegisterPackStateGetValue);
            }
        if((dirtyFlags & 0x62L) != 0) {
            if(currentViewModelIsShowRegisterPackStateSafeUnboxViewModelIsShowRegisterPackStateGetValue) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
                // read viewModel.isShowRegisterPackState.getValue() ? View.VISIBLE : View.GONE
                viewModelIsShowRegisterPackStateViewVISIBLEViewGONE = ((currentViewModelIsShowRegisterPackStateSafeUnboxViewModelIsShowRegisterPackStateGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x64 selects inputPackState (0x4) together with the view model and invalidation bits.
        if ((dirtyFlags & 0x64L) != 0) {

            if (viewModel != null) {
                // read viewModel.inputPackState
                currentViewModelInputPackState = viewModel.getInputPackState();
            }
            updateLiveDataRegistration(2, currentViewModelInputPackState);


            if (currentViewModelInputPackState != null) {
                // read viewModel.inputPackState.getValue()
                currentViewModelInputPackStateJavaLangStringValue1 = currentViewModelInputPackState.getValue();
            }
                currentViewModelInputPackStateJavaLangStringValue = currentViewModelInputPackStateJavaLangStringValue1;
        }
        // 0x68 selects isRegisterTableState (0x8); as with the pack panel, null ends up as false
        // and hides llRegisterTable.
        if ((dirtyFlags & 0x68L) != 0) {

            if (viewModel != null) {
                // read viewModel.isRegisterTableState
                currentViewModelIsRegisterTableState = viewModel.getIsRegisterTableState();
            }
            updateLiveDataRegistration(3, currentViewModelIsRegisterTableState);
                // read viewModel.isRegisterTableState != null
                viewModelIsRegisterTableStateJavaLangObjectNull = (currentViewModelIsRegisterTableState) != (null);


            if (viewModelIsRegisterTableStateJavaLangObjectNull) {
                // read viewModel.isRegisterTableState.getValue()
                currentViewModelIsRegisterTableStateGetValue = currentViewModelIsRegisterTableState.getValue();


                // read viewModel.isRegisterTableState.getValue()
                currentViewModelIsRegisterTableStateSafeUnboxViewModelIsRegisterTableStateGetValue = ViewDataBinding.safeUnbox(currentViewModelIsRegisterTableStateGetValue);
            }
        if((dirtyFlags & 0x68L) != 0) {
            if(currentViewModelIsRegisterTableStateSafeUnboxViewModelIsRegisterTableStateGetValue) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
                // read viewModel.isRegisterTableState.getValue() ? View.VISIBLE : View.GONE
                viewModelIsRegisterTableStateViewVISIBLEViewGONE = ((currentViewModelIsRegisterTableStateSafeUnboxViewModelIsRegisterTableStateGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x70 selects inputOrderNoState (0x10) together with the view model and invalidation
        // bits.
        if ((dirtyFlags & 0x70L) != 0) {

            if (viewModel != null) {
                // read viewModel.inputOrderNoState
                currentViewModelInputOrderNoState = viewModel.getInputOrderNoState();
            }
            updateLiveDataRegistration(4, currentViewModelInputOrderNoState);


            if (currentViewModelInputOrderNoState != null) {
                // read viewModel.inputOrderNoState.getValue()
                currentViewModelInputOrderNoStateJavaLangStringValue1 = currentViewModelInputOrderNoState.getValue();
            }
                currentViewModelInputOrderNoStateJavaLangStringValue = currentViewModelInputOrderNoStateJavaLangStringValue1;
        }
    }
    if ((dirtyFlags & 0x70L) != 0) {

        TextViewBindingAdapter.setText(this.edtInputOrderNo, currentViewModelInputOrderNoStateJavaLangStringValue);
    }
    // Watchers are attached only when 0x40 is set, which happens through invalidateAll, including
    // the first pass started by the constructor; a plain LiveData change or a new view model does
    // not attach them again.
    if ((dirtyFlags & 0x40L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.edtInputOrderNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, orderNoTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtInputPackBarcode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, packBarcodeTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtInputTable, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tableTextChanged);
    }
    // Writes the pack text read from inputPackState earlier in this pass, which may be null.
    if ((dirtyFlags & 0x64L) != 0) {

        TextViewBindingAdapter.setText(this.edtInputPackBarcode, currentViewModelInputPackStateJavaLangStringValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        TextViewBindingAdapter.setText(this.edtInputTable, currentViewModelInputTableStateJavaLangStringValue);
    }
    // Visibility comes from the VISIBLE or GONE value worked out above for this pass; nothing is
    // written when neither bit 0x2 nor the view model and invalidation bits are set.
    if ((dirtyFlags & 0x62L) != 0) {

        this.llRegisterPack.setVisibility(viewModelIsShowRegisterPackStateViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        this.llRegisterTable.setVisibility(viewModelIsRegisterTableStateViewVISIBLEViewGONE);
    }
  }

  @NonNull
  public static FragmentQuickCheckDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuickCheckDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and returns the binding it creates for it, cast to this
    // class.
    return (FragmentQuickCheckDbBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_quick_check_db, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentQuickCheckDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuickCheckDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the root tag check below applies.
    return bind(inflater.inflate(R.layout.fragment_quick_check_db, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentQuickCheckDbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuickCheckDbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag; any other view, or one with no tag, causes a
    // RuntimeException instead of mapping views by the wrong indices.
    if (!"layout/fragment_quick_check_db_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentQuickCheckDbBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.inputTableState
      flag 1 (0x2L): viewModel.isShowRegisterPackState
      flag 2 (0x4L): viewModel.inputPackState
      flag 3 (0x8L): viewModel.isRegisterTableState
      flag 4 (0x10L): viewModel.inputOrderNoState
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): viewModel.isShowRegisterPackState.getValue() ? View.VISIBLE : View.GONE
      flag 8 (0x100L): viewModel.isShowRegisterPackState.getValue() ? View.VISIBLE : View.GONE
      flag 9 (0x200L): viewModel.isRegisterTableState.getValue() ? View.VISIBLE : View.GONE
      flag 10 (0x400L): viewModel.isRegisterTableState.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
