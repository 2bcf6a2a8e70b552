/*
 * Declares the binding type for a sales-return shelve goods row: it holds the row's index, its
 * view model and one text view. It declares setters for both variables and can inflate or wrap the
 * row's layout.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel;

public abstract class ItemSelectSalesReturnShelveGoodsDbBinding extends ViewDataBinding {
    @Bindable
    protected int mIndex;
  public final android.widget.TextView textView;
  @Bindable protected SelectSalesReturnShelveGoodsComponentViewModel mViewModel;

  protected ItemSelectSalesReturnShelveGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Abstract, so setting the view model goes through the concrete binding that inflate or bind
   * returns.
   */
  public abstract void setViewModel(@Nullable SelectSalesReturnShelveGoodsComponentViewModel viewModel);

  public static ItemSelectSalesReturnShelveGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSelectSalesReturnShelveGoodsDbBinding>inflateInternal(inflater, R.layout.item_select_sales_return_shelve_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectSalesReturnShelveGoodsDbBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static ItemSelectSalesReturnShelveGoodsDbBinding bind(View view) {
    // Returns the binding for a view already inflated from
    // item_select_sales_return_shelve_goods_db.
    return (ItemSelectSalesReturnShelveGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_sales_return_shelve_goods_db);
  }
    public abstract void setIndex(int index);
}
