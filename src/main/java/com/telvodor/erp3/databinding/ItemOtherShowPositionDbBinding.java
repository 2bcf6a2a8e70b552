/*
 * Declares the views and bindable inputs of a stock position row: an action icon, a status icon
 * and a position text, fed by a StockDetail and an OtherStockinShelveViewModel. The constructor
 * passes the local observer count to ViewDataBinding and stores the three views. The concrete
 * subclass supplies the values and the click handling.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel;

public abstract class ItemOtherShowPositionDbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView statusIcon;

  @Bindable
  protected StockDetail stockDetail;

  @Bindable
  protected OtherStockinShelveViewModel viewModel;

  protected ItemOtherShowPositionDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionIcon, ImageView statusIcon, TextView positionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.statusIcon = statusIcon;
    this.positionText = positionText;
  }
}
