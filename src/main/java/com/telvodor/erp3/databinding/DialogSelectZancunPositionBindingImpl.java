/*
 * Drives the zancun position dialog. setVariable stores either the view model or the state
 * LiveData, sets a dirty bit and schedules a rebind. A later executeBindings gives the state's
 * position list to the shared RecyclerView adapter, with the view model's selectPosition as the
 * row click callback. The state is a variable of its own here, and its LiveData is registered in
 * observer slot 0 as soon as it is set, so each emission runs the pass again through
 * onFieldChange.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position.SelectZancunPositionState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position.SelectZancunPositionViewMode;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import android.util.SparseIntArray;
import java.util.List;

/**
 * The temporary positions of the state (item_select_zancun_position rows); a tap on a row chooses it
 * (SelectZancunPositionViewMode.selectPosition with the row's index).
 */
public class DialogSelectZancunPositionBindingImpl extends DialogSelectZancunPositionBinding {
  /**
   * Left empty because the list at slot 1 is not found by id lookup.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  // dirty flags: 0x1 invalidate all, 0x2 viewModel, 0x4 state (its list is made when the page starts)
  private long mDirtyFlags = 0xffffffffffffffffL;
  private SelectZancunPositionViewMode mViewModel;
  private MutableLiveData<SelectZancunPositionState> mState;
  private final RecyclerView positionList;

  public DialogSelectZancunPositionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root and the position list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogSelectZancunPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observer slot, used by the state LiveData.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.positionList = (RecyclerView) bindings[1];
    this.positionList.setTag(null);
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
      // The view model itself is not observed; only setting it again triggers a rebind.
      this.mViewModel = (SelectZancunPositionViewMode) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
      return true;
    }
    if (BR.state == variableId) {
      this.mState = (MutableLiveData<SelectZancunPositionState>) variable;
      // Registering here replaces any earlier LiveData in slot 0, and a null value just drops the
      // observation.
      updateLiveDataRegistration(0, mState);
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR.state);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change in the registered state LiveData sets 0x4, so the list is bound again with the new
    // value.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectZancunPositionViewMode viewModel = mViewModel;
    SelectZancunPositionState state = mState != null ? mState.getValue() : null;
    List<PositionInfo> positions = state != null ? state.getPositionInfoList() : null;
    // Both a view model and a non-null list are required; if either is missing the adapter is not
    // called and the list keeps what it showed before. For example, with the state set but no view
    // model yet, the flags are 0x4 and positions is non-null, but nothing is bound until
    // setVariable for viewModel adds 0x2.
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null && positions != null) {
      UniversalBindingAdapter.recyclerViewAdapter(positionList, R.layout.item_select_zancun_position, positions,
              viewModel::selectPosition, null, viewModel, null, null, null, null, 0, 0, null);
    }
  }
}
