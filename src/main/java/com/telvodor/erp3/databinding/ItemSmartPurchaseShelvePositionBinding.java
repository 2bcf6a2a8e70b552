/*
 * Holds the views and variables of a shelve-position row in the purchase shelve recommendation
 * flow: five text views and two bindable variables, a StockDetail and the page's view model. It
 * also offers inflate and bind factories for the row's layout.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel;

public abstract class ItemSmartPurchaseShelvePositionBinding extends ViewDataBinding {
  /**
   * The views arrive through the constructor and are final, so a binding keeps the same five text
   * views for its whole life.
   */
  public final TextView remainCapacityTextView;
  public final TextView defaultRecTextView;
  public final TextView stockNumTextView;
  public final TextView positionNoTextView;
  public final TextView hintTextView;
  @Bindable protected StockDetail mStockDetail;
  @Bindable protected QuickPurchaseShelveViewModel mViewModel;

  protected ItemSmartPurchaseShelvePositionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView remainCapacityTextView, TextView defaultRecTextView, TextView stockNumTextView, TextView positionNoTextView, TextView hintTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remainCapacityTextView = remainCapacityTextView;
    this.defaultRecTextView = defaultRecTextView;
    this.stockNumTextView = stockNumTextView;
    this.positionNoTextView = positionNoTextView;
    this.hintTextView = hintTextView;
  }

  public abstract void setStockDetail(@Nullable StockDetail StockDetail);
  public abstract void setViewModel(@Nullable QuickPurchaseShelveViewModel ViewModel);

  public static ItemSmartPurchaseShelvePositionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSmartPurchaseShelvePositionBinding>inflateInternal(inflater, R.layout.item_smart_purchase_shelve_position, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSmartPurchaseShelvePositionBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, layout params from a container are not applied, and the
    // caller must add the view.
    return inflate(inflater, null, false);
  }

  public static ItemSmartPurchaseShelvePositionBinding bind(View view) {
    // Wraps a view already inflated from item_smart_purchase_shelve_position and returns its
    // binding.
    return (ItemSmartPurchaseShelvePositionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_smart_purchase_shelve_position);
  }
}
