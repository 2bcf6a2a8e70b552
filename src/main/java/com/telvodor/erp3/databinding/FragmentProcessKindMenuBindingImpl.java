package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectState;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Binds the process kind menu as the kind-select page is bound: the scaffold's title and back
 * handling, and the state's menu entries as a list whose tapped entry goes to the view model.
 */
@SuppressWarnings("unchecked")
public class FragmentProcessKindMenuBindingImpl extends FragmentProcessKindMenuBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
  private final androidx.recyclerview.widget.RecyclerView recyclerView;
  // listeners
  private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
  private final BindingAdapters.ItemClickCallback menuItemClickListener;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentProcessKindMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentProcessKindMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // slot 0: the state LiveData, slot 1: the state value
    super(bindingComponent, root, 2);
    this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
    this.scaffold.setTag(null);
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    this.backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
    this.menuItemClickListener = new com.telvodor.erp3.listeners.ItemClickRelay(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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
      setViewModel((KindSelectViewModel) variable);
      return true;
    }
    if (BR.state == variableId) {
      setState((MutableLiveData<KindSelectState>) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable KindSelectViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setState(@Nullable MutableLiveData<KindSelectState> State) {
    this.mState = State;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A whole-object change of the state LiveData (slot 0) or of the state value (slot 1).
    if (fieldId != BR._all) {
      return false;
    }
    switch (localFieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      case 1:
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<KindSelectState> state = mState;
    KindSelectViewModel viewModel = mViewModel;
    KindSelectState stateGetValue = null;
    java.util.List<SecondMenuInfoVO> stateMenuInfoList = null;
    String stateTitle = null;

    // 0x1f: the state LiveData (0x1), the state value (0x2), the view model (0x4), the state
    // variable (0x8) or invalidateAll (0x10) reads every value again
    if ((dirtyFlags & 0x1fL) != 0) {
      updateLiveDataRegistration(0, state);
      if (state != null) {
        // read state.getValue()
        stateGetValue = state.getValue();
      }
      updateRegistration(1, stateGetValue);
      if (stateGetValue != null) {
        // read state.getValue().getMenuInfoList()
        stateMenuInfoList = stateGetValue.getMenuInfoList();
        // read state.getValue().getTitle()
        stateTitle = stateGetValue.getTitle();
      }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, stateTitle, backPressListener, null, null, null, null, null, null, null, null);
      com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_kind_select_menu, stateMenuInfoList, menuItemClickListener, null, viewModel, null, null, null, null, 0, 0, null);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int viewId, int position) {
    KindSelectViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.onItemClick(position);
    }
  }

  @Override
  public final boolean handleBackPress(int viewId) {
    KindSelectViewModel viewModel = mViewModel;
    boolean viewModelHandleBack = false;
    if (viewModel != null) {
      // read viewModel.handleBack()
      viewModelHandleBack = viewModel.handleBack();
    }
    return viewModelHandleBack;
  }
  /* flag mapping
      flag 0 (0x1L): state
      flag 1 (0x2L): state.getValue()
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): state (variable)
      flag 4 (0x10L): null
  flag mapping end*/
}
