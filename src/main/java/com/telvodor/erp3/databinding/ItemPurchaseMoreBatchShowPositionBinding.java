/*
 * Declares the views and variables of a row that shows one stock position: a subclass inflates the
 * layout, fills the three view fields and binds the view model and StockDetail into them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;

/**
 * 显示库位的item
 */
public abstract class ItemPurchaseMoreBatchShowPositionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScanIcon;

  @NonNull
  public final ImageView ivDefaultIcon;

  @NonNull
  public final TextView tvPosition;

  /**
   * Bindable inputs read by the subclass during binding; they should be set through the subclass
   * setters so that a rebind is scheduled.
   */
  @Bindable
  protected PurchaseStockinMoreBatchShelveViewModel mViewModel;

  @Bindable
  protected StockDetail mStockDetail;

  protected ItemPurchaseMoreBatchShowPositionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivScanIcon, ImageView ivDefaultIcon, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScanIcon = ivScanIcon;
    this.ivDefaultIcon = ivDefaultIcon;
    this.tvPosition = tvPosition;
  }
}
