/*
 * Abstract binding for a stock position row: it holds the scan icon, position icon and position
 * text views plus the two bindable variables, a shelving view model and a StockDetail, that the
 * implementing class reads in its bind pass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel;

public abstract class ItemPurchaseShowPositionDbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final TextView positionText;

  @Bindable
  protected PurchaseStockinShelveViewModel mShelveViewModel;

  @Bindable
  protected StockDetail mStockDetail;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses; the three
   * view references are stored as given and stay fixed.
   */
  protected ItemPurchaseShowPositionDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView scanIcon, ImageView positionIcon, TextView positionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanIcon = scanIcon;
    this.positionIcon = positionIcon;
    this.positionText = positionText;
  }
}
