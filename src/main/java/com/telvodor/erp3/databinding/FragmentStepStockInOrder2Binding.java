/*
 * Declares the binding for the fragment_step_stock_in_order2 layout, which exposes no view fields.
 * It holds only two bindable variables, a StepStockInOrderViewModel and a MutableLiveData of
 * StepStockInOrderState. Subclasses implement the setters, and the getters read the stored
 * references back. Instances are made through the three-argument inflate or through bind, both
 * using ViewDataBinding's default component.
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

public abstract class FragmentStepStockInOrder2Binding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel mViewModel;
  /**
   * This holds the LiveData container itself, not its current value.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState> mState;

  protected FragmentStepStockInOrder2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel getViewModel() {
    // Returns null until a setter implementation has stored a view model.
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState> getState() {
    return mState;
  }

  public static FragmentStepStockInOrder2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // This class has only the three-argument inflate; pass null and false to get a detached tree.
    return ViewDataBinding.<FragmentStepStockInOrder2Binding>inflateInternal(inflater, R.layout.fragment_step_stock_in_order2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStepStockInOrder2Binding bind(View view) {
    // Casts the binding found for an existing view of this layout.
    return (FragmentStepStockInOrder2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_step_stock_in_order2);
  }
}
