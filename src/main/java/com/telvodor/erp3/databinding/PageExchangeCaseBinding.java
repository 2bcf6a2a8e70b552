/*
 * Declares the typed binding for the page_exchange_case layout. It keeps an ExchangeCaseViewModel
 * and a MutableLiveData of ExchangeCaseState for the layout, with getters that return them as
 * stored. The setters are abstract, and PageExchangeCaseBindingImpl supplies them. Instances come
 * from inflate, which builds the view tree from the layout resource, or from bind, which wraps a
 * view that is already inflated. Both use the default binding component.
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

public abstract class PageExchangeCaseBinding extends ViewDataBinding {
  /**
   * Starts null and is read back unchanged by getViewModel.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState> mState;

  protected PageExchangeCaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The state may be null; getState hands back exactly what was last set.
   */
  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState> getState() {
    return mState;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the tree is not added to
   * it.
   */
  public static PageExchangeCaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PageExchangeCaseBinding>inflateInternal(inflater, R.layout.page_exchange_case, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a page_exchange_case tree.
   */
  public static PageExchangeCaseBinding bind(View view) {
    return (PageExchangeCaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_exchange_case);
  }
}
