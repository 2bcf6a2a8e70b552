/*
 * Binds a position-associate dialog layout: it shows the state's scanned position as text, fills a
 * RecyclerView with the state's position list, and forwards barcode scans and item clicks to the
 * view model. The view model's state LiveData and the state value are observed in local slots 0
 * and 1. Any dirty bit makes executeBindings re-read both and rebind the text and the list
 * together. The scan listener is set only on a full rebind.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class DialogPositionAssociateDbBindingImpl extends DialogPositionAssociateDbBinding implements StringRelay.StringHandler, ItemClickRelay.ItemClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view is looked up by id; all three slots come from the layout's binding tags.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final Scaffold mboundView0;
  @NonNull
  private final TextView scanPositionText;
  @NonNull
  private final RecyclerView stockDetail;
  // listeners
  @Nullable
  private final RouteUtils.ScanListener mCallback1;
  @Nullable
  private final BindingAdapters.ItemClickCallback mCallback2;

  public DialogPositionAssociateDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 view slots: the Scaffold root, the scan position text and the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogPositionAssociateDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed local fields: the LiveData in slot 0 and the state in slot 1, the order
    // onFieldChange expects.
    super(bindingComponent, root, 2
      );
    this.mboundView0 = (Scaffold) bindings[0];
    this.mboundView0.setTag(null);
    this.scanPositionText = (TextView) bindings[1];
    this.scanPositionText.setTag(null);
    this.stockDetail = (RecyclerView) bindings[2];
    this.stockDetail.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new StringRelay(this, 1);
    // Relay ids 1 and 2 come back as sourceId, but both handlers ignore them, since there is one
    // relay of each kind.
    this.mCallback2 = new ItemClickRelay(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 passes both the 0xf and 0x8 masks, so the first pass binds text, list and scan
      // listener.
      mDirtyFlags = 0x8L;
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
    if (177 == variableId) {
      setViewModel((PositionAssociateDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable PositionAssociateDialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 is in 0xf, so a new view model rebinds text and list and moves both registrations
      // to its state.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot; a true result asks the base class to schedule a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeStateData((MutableLiveData<PositionAssociateDialogState>) object, fieldId);
      case 1 :
        return onChangeState((PositionAssociateDialogState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStateData(MutableLiveData<PositionAssociateDialogState> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState(PositionAssociateDialogState object, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData stateData = null;
    RouteFragment.RouteViewModel viewModel = this.viewModel;
    String scanPosition = null;
    List<String> stateGetValuePositionList = null;
    PositionAssociateDialogState state = null;

    // 0xf covers all four bits, so any change, even one on the state alone, re-reads everything
    // and hands the list to the adapter again.
    if ((dirtyFlags & 0xfL) != 0) {

        if (viewModel != null) {
            stateData = viewModel.getState();
        }
        updateLiveDataRegistration(0, stateData);

        if (stateData != null) {
            state = (PositionAssociateDialogState) stateData.getValue();
        }
        updateRegistration(1, state);

        if (state != null) {
            // read viewModel.getState().getValue().positionList
            stateGetValuePositionList = state.getPositionList();
            // read viewModel.getState().getValue().scanPosition
            scanPosition = state.getScanPosition();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
        Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null, null, null, null, null, mCallback1);
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // When there is no state, scanPosition and the list stay null and are passed on as null.
        TextViewBindingAdapter.setText(this.scanPositionText, scanPosition);
        // 2131493475: layout of one position item
        UniversalBindingAdapter.recyclerViewAdapter(this.stockDetail, 2131493475, stateGetValuePositionList, mCallback2, null, viewModel, null, null, null, null, 0, 0, null);
    }
  }

  @Override
  public final void onRouteChanged(int sourceId , String barcode) {
    PositionAssociateDialogViewModel viewModel = this.viewModel;
    if (viewModel != null) {
        viewModel.onScanBarcode(barcode);
    }
  }

  @Override
  public final void onItemClick(int sourceId , int position) {
    // position is the index reported through the item click relay, and it is passed on unchanged.
    PositionAssociateDialogViewModel viewModel = this.viewModel;
    if (viewModel != null) {
        viewModel.onItemClickPosition(position);
    }
  }

  // dirty flag bits: 0x1 state LiveData, 0x2 state, 0x4 viewModel, 0x8 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
