/*
 * Declares the typed binding for the page_stock_query_base layout. It carries a
 * StockQueryBaseViewModel and a MutableLiveData of StockQueryBaseState, with getters that return
 * them unchanged. The setters are abstract, and PageStockQueryBaseBindingImpl supplies them.
 * Instances come from inflate, which creates the tree from the layout resource, or from bind,
 * which wraps an existing root view. Both use the default binding component.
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

public abstract class PageStockQueryBaseBinding extends ViewDataBinding {
  /**
   * Null until the subclass setter assigns a view model; getViewModel does not check it.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseState> mState;

  protected PageStockQueryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Accepts null, in which case getState returns null.
   */
  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseState> getState() {
    return mState;
  }

  /**
   * inflateInternal creates the view tree for page_stock_query_base and returns its binding;
   * attachToRoot decides whether that tree joins root.
   */
  public static PageStockQueryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PageStockQueryBaseBinding>inflateInternal(inflater, R.layout.page_stock_query_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only a root view inflated from page_stock_query_base makes this cast succeed.
   */
  public static PageStockQueryBaseBinding bind(View view) {
    return (PageStockQueryBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_stock_query_base);
  }
}
