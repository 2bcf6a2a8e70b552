/*
 * Abstract data-binding class for the layout activity_show_pick_order_db. It exposes the list view
 * as a field and holds the ShowOrderInfoViewModel that its concrete subclass turns into text.
 * Callers get an instance through inflate or bind, then pass a view model to setViewModel, which
 * the subclass implements.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ActivityShowPickOrderDbBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Read by getViewModel and written only by the subclass's setViewModel, so it stays null until
   * that call.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info.ShowOrderInfoViewModel mViewModel;

  /**
   * The subclass passes the RecyclerView it found in the layout; the field is final and set once
   * here.
   */
  protected ActivityShowPickOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info.ShowOrderInfoViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info.ShowOrderInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * inflate creates new views from the layout, while bind wraps views already inflated from it;
   * both use the default binding component.
   */
  public static ActivityShowPickOrderDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityShowPickOrderDbBinding>inflateInternal(inflater, R.layout.activity_show_pick_order_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShowPickOrderDbBinding bind(View view) {
    return (ActivityShowPickOrderDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_show_pick_order_db);
  }
}
