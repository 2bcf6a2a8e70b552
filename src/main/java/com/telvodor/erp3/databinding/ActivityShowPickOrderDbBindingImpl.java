/*
 * Concrete binding that keeps the two summary TextViews in step with the view model's LiveData.
 * Setting a view model or a change in its LiveData marks bits in mDirtyFlags, and executeBindings
 * later reads and clears those bits, re-registers the LiveData observer and writes the text. Every
 * write to mDirtyFlags happens under the instance lock, so bits marked by setters and LiveData
 * callbacks are kept apart from a rebind that is taking them.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info.ShowOrderInfoViewModel;

/**
 * Binds the pick's summary from viewModel.summaryLiveData: the order count and the logistics name.
 * The order list is filled by the activity.
 */
@SuppressWarnings("unchecked")
public class ActivityShowPickOrderDbBindingImpl extends ActivityShowPickOrderDbBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private final TextView mboundView2;
  private final TextView mboundView3;
  /**
   * Starts with all bits set so hasPendingBindings is true before the first rebind; the
   * constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityShowPickOrderDbBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the layout's four bound views into an array by index; there are no
    // views looked up only by id, so the table is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityShowPickOrderDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // slot 0: viewModel.summaryLiveData
    super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings reads the view model, even if
    // setViewModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing: 0x4 alone is enough, because each update test masks with 0x7.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((ShowOrderInfoViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ShowOrderInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules a rebind rather than running it, so the text changes only when executeBindings
    // runs.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 is the LiveData registered in executeBindings; a change there arrives here after
        // its value is already updated.
        return onChangeViewModelSummaryLiveData((MutableLiveData<ShowOrderInfoViewModel.OrderSummary>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSummaryLiveData(MutableLiveData<ShowOrderInfoViewModel.OrderSummary> ViewModelSummaryLiveData, int fieldId) {
    // Only whole-object change notices count. Returning true makes the base class schedule a
    // rebind; false leaves the views alone.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the bits in one locked step means a change marked after this point
      // sets new bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShowOrderInfoViewModel viewModel = mViewModel;
    MutableLiveData<ShowOrderInfoViewModel.OrderSummary> viewModelSummaryLiveData = null;
    ShowOrderInfoViewModel.OrderSummary viewModelSummaryLiveDataGetValue = null;
    String viewModelSummaryLiveDataOrderCountString = null;
    String viewModelSummaryLiveDataLogisticsName = null;

    // 0x7: summaryLiveData (0x1), viewModel (0x2), invalidateAll (0x4)
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.summaryLiveData
        viewModelSummaryLiveData = viewModel.getSummaryLiveData();
      }
      // Called even when the LiveData is null, so an observer left from an earlier view model is
      // dropped. With a non-null LiveData, slot 0 starts watching it.
      updateLiveDataRegistration(0, viewModelSummaryLiveData);
      if (viewModelSummaryLiveData != null) {
        // read viewModel.summaryLiveData.getValue()
        viewModelSummaryLiveDataGetValue = viewModelSummaryLiveData.getValue();
      }
      if (viewModelSummaryLiveDataGetValue != null) {
        // read String.valueOf(viewModel.summaryLiveData.getValue().orderCount)
        viewModelSummaryLiveDataOrderCountString = String.valueOf(viewModelSummaryLiveDataGetValue.getOrderCount());
        // read viewModel.summaryLiveData.getValue().logisticsName
        viewModelSummaryLiveDataLogisticsName = viewModelSummaryLiveDataGetValue.getLogisticsName();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // When the view model, its LiveData or its value is null, both strings stay null and the two
      // views are cleared.
      TextViewBindingAdapter.setText(this.mboundView2, viewModelSummaryLiveDataOrderCountString);
      TextViewBindingAdapter.setText(this.mboundView3, viewModelSummaryLiveDataLogisticsName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.summaryLiveData
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
