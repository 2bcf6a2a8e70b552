/*
 * Abstract base for a screen binding that exposes a ViewPagerRoute view as a public field and
 * holds the bindable view model that a subclass sets.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseViewModel;
import com.telvodor.erp3.ui.widget.ViewPagerRoute;

public abstract class FragmentStockQueryBaseBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the view the subclass hands in, so callers can
   * use the pager directly.
   */
  @NonNull
  public final ViewPagerRoute viewPager;

  @Bindable
  protected StockQueryBaseViewModel mViewModel;

  protected FragmentStockQueryBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPagerRoute viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
