/*
 * Binds the waiting pick list dialog to its view model. Setting the view model or a state LiveData
 * change sets a dirty bit and schedules a rebind. executeBindings then follows viewModel.state to
 * its order list and hands it, with a shared click callback and the view model, to the
 * RecyclerView adapter. The state LiveData is registered again in observer slot 0 on each pass, so
 * replacing the view model moves the observation to the new state.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingPickInfo;
import com.telvodor.erp3.utils.BindingAdapters;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

/**
 * Binds the waiting pick list dialog: the state's pick orders fill the list (a row each, with its
 * goods), and a row click passes its index to openPickDetail. Dirty bits: 0x1 state, 0x2
 * viewModel, 0x4 full rebind.
 */
public class DialogSellWaitingListBindingImpl extends DialogSellWaitingListBinding implements ItemClickRelay.ItemClickHandler {
  /**
   * Null because neither bound view is found by id; both come from their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * All ones until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  private final LinearLayout mboundView0;
  private final RecyclerView mboundView1;
  // variables
  private SellWaitingListViewModel mViewModel;
  // listeners
  private final BindingAdapters.ItemClickCallback mCallback1;

  public DialogSellWaitingListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root LinearLayout and the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogSellWaitingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // slot 0 observes the view model's state LiveData
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // One callback kept for the binding's lifetime, so the adapter gets the same object on each
    // rebind; onItemClick ignores the source id 1.
    mCallback1 = new ItemClickRelay(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
      setViewModel((SellWaitingListViewModel) variable);
    } else {
      // False means this layout declares no variable with that id.
      return false;
    }
    return true;
  }

  public void setViewModel(SellWaitingListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    // The list is refreshed only when the scheduled executeBindings runs, not in this call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 with BR._all counts. Setting 0x1 and returning true leads to a rebind that calls
    // getOrderList() again.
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
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock means a change during the pass schedules a
      // new one rather than being lost.
      mDirtyFlags = 0;
    }
    SellWaitingListViewModel viewModel = mViewModel;
    LiveData<SellWaitingListState> state = null;
    SellWaitingListState stateGetValue = null;
    java.util.List<SellWaitingPickInfo> orderList = null;
    // Every bit leads to the same full read. For example, after setViewModel the flags are 0x2,
    // and 0x2 & 0x7 is non-zero, so state and orderList are both read again.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.state
        state = viewModel.getState();
      }
      // Runs even with a null state, which drops the old registration. Changes are delivered only
      // once a lifecycle owner is set on the binding.
      updateLiveDataRegistration(0, state);
      if (state != null) {
        stateGetValue = state.getValue();
      }
      if (stateGetValue != null) {
        // read viewModel.state.getValue().orderList
        orderList = stateGetValue.getOrderList();
      }
      // orderList is null whenever the view model, state or state value is missing. The view model
      // also goes to the adapter as its sixth argument, next to the callback.
      com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView1, R.layout.item_sales_waiting_order, orderList, this.mCallback1, null, viewModel, null, null, null, null, 0, 0, null);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, int idx) {
    // a click with no view model is dropped
    SellWaitingListViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.openPickDetail(idx);
    }
  }
}
