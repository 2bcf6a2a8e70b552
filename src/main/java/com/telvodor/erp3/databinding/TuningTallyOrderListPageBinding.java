/*
 * Declares the typed binding for the tuning_tally_order_list_page layout. It carries a
 * TuningTallyOrderListViewModel and a MutableLiveData of TuningTallyOrderListState, with getters
 * that return them unchanged. The setters are abstract, and TuningTallyOrderListPageBindingImpl
 * supplies them. Instances come from inflate, which creates the tree from the layout resource, or
 * from bind, which wraps an existing root view. Both go through the default binding component.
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

public abstract class TuningTallyOrderListPageBinding extends ViewDataBinding {
  /**
   * Null until the subclass setter assigns it; getViewModel adds no null check.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListState> mState;

  protected TuningTallyOrderListPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Null is allowed, and getState then returns null to its callers.
   */
  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListState> getState() {
    return mState;
  }

  /**
   * attachToRoot decides whether the new tree joins root; with false, root only lends layout
   * parameters.
   */
  public static TuningTallyOrderListPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TuningTallyOrderListPageBinding>inflateInternal(inflater, R.layout.tuning_tally_order_list_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Succeeds only for a root view inflated from tuning_tally_order_list_page, the layout id passed
   * to bind.
   */
  public static TuningTallyOrderListPageBinding bind(View view) {
    return (TuningTallyOrderListPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tuning_tally_order_list_page);
  }
}
