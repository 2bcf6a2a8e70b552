/*
 * Declares the binding type for the fragment_quick_purchase_stock_in_order layout, which exposes
 * no view fields and carries only a QuickPurchaseStockInOrderViewModel and a LiveData of
 * QuickPurchaseStockInOrderState. A concrete subclass implements both setters; the getters read
 * the protected fields back. inflate and bind create or wrap the view tree using the default
 * binding component.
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

public abstract class FragmentQuickPurchaseStockInOrderBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderState> mState;

  /**
   * There are no view parameters because this type holds no view fields.
   */
  protected FragmentQuickPurchaseStockInOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel getViewModel() {
    // Returns whatever the last setViewModel stored, or null before the first call.
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderState> getState() {
    // Returns the LiveData holder itself, not its current value; callers read the state through
    // it.
    return mState;
  }

  public static FragmentQuickPurchaseStockInOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Only this three-argument form is offered; pass null and false to inflate without a parent.
    return ViewDataBinding.<FragmentQuickPurchaseStockInOrderBinding>inflateInternal(inflater, R.layout.fragment_quick_purchase_stock_in_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuickPurchaseStockInOrderBinding bind(View view) {
    // The view must come from fragment_quick_purchase_stock_in_order for the cast to hold.
    return (FragmentQuickPurchaseStockInOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quick_purchase_stock_in_order);
  }
}
