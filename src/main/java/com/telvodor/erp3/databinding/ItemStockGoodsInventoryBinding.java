/*
 * Declares the bindable goods, index and view model for a stock goods inventory row, and exposes
 * the row's two serial-number text views to code outside the layout.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryViewModel;

public abstract class ItemStockGoodsInventoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView textSnCount;

  @NonNull
  public final TextView textSnIcon;

  @Bindable
  protected PdOrderDetail.PdGoods mGoods;

  @Bindable
  protected int mIndex;

  @Bindable
  protected StockGoodsInventoryViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many objects the subclass registers for change
   * observation.
   */
  protected ItemStockGoodsInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textSnCount, TextView appBarLayout, TextView textSnIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSnCount = textSnCount;
    this.textSnIcon = textSnIcon;
  }
}
