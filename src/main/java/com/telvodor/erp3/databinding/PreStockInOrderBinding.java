/*
 * Declares the typed binding for the pre_stock_in_order layout. It holds a
 * PreStockInOrderViewModel and a MutableLiveData of PreStockInOrderState for the layout, with
 * getters that return them as stored. The setters are abstract, and PreStockInOrderBindingImpl
 * supplies them. Instances come from inflate, which builds the view tree from the layout resource,
 * or from bind, which wraps an already inflated root. Both use the data binding default component.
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

public abstract class PreStockInOrderBinding extends ViewDataBinding {
  /**
   * Starts null; getViewModel returns the last value the subclass setter assigned, without
   * checking it.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState> mState;

  protected PreStockInOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The state may be null, and getState passes that null back to callers.
   */
  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState> getState() {
    return mState;
  }

  /**
   * inflateInternal builds the pre_stock_in_order tree and its binding; attachToRoot true adds the
   * tree to root, while false uses root only for layout parameters.
   */
  public static PreStockInOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PreStockInOrderBinding>inflateInternal(inflater, R.layout.pre_stock_in_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of a pre_stock_in_order tree.
   */
  public static PreStockInOrderBinding bind(View view) {
    return (PreStockInOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pre_stock_in_order);
  }
}
