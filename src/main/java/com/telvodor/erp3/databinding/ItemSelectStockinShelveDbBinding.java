/*
 * Declares the four views and three bindable variables of a stock-in shelve selection row, which
 * ItemSelectStockinShelveDbBindingImpl fills.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemSelectStockinShelveDbBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Loads the image at the detail's image URL.
   */
  @NonNull
  public final android.widget.ImageView imageView;
  /**
   * Shows the state's goods message for mIndex.
   */
  @NonNull
  public final android.widget.TextView messageText;
  /**
   * Shows a string resource followed by the detail's stock-in count.
   */
  @NonNull
  public final android.widget.TextView countText;
  /**
   * Shows a string resource followed by the detail's position number.
   */
  @NonNull
  public final android.widget.TextView positionText;
  @Bindable
  protected int mIndex;
  @Bindable
  protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel mViewModel;
  /**
   * The implementation's setDetail registers this detail in observable slot 2, so its changes
   * trigger rebinds.
   */
  @Bindable
  protected com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail mDetail;

  protected ItemSelectStockinShelveDbBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView imageView
    , android.widget.TextView messageText
    , android.widget.TextView countText
    , android.widget.TextView positionText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.messageText = messageText;
    this.countText = countText;
    this.positionText = positionText;
  }
}
