/*
 * Binds the fragment_batch_select_warehouse layout to a BatchSelectWarehouseViewModel and to a
 * MutableLiveData holding a BatchSelectWarehouseState. It exposes no view fields. Both variables
 * are set through abstract setters and read back through getters that return whatever was last
 * stored, which may be null. Instances come from inflate or bind, which pass the layout id and the
 * default component to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.R;

public abstract class FragmentBatchSelectWarehouseBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> mState;

  /**
   * No view arguments are taken because the class declares no view fields; only the component,
   * root and count of observed fields reach ViewDataBinding.
   */
  protected FragmentBatchSelectWarehouseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel getViewModel() {
    // Returns the stored reference itself; it is null until setViewModel has stored one.
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> getState() {
    // Returns the LiveData holder, not its current value; callers read the state through it.
    return mState;
  }

  /**
   * There is no single-argument inflate overload here, so callers always pass root and
   * attachToRoot.
   */
  public static FragmentBatchSelectWarehouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBatchSelectWarehouseBinding>inflateInternal(inflater, R.layout.fragment_batch_select_warehouse, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBatchSelectWarehouseBinding bind(View view) {
    return (FragmentBatchSelectWarehouseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_batch_select_warehouse);
  }
}
