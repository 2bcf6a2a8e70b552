/*
 * Declares the base binding for a stock-in goods layout: it exposes an action button, a root
 * layout and the name, count and price texts, and holds the bindable view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentPreStockInGoodsDbBinding extends ViewDataBinding {
  @NonNull
  public final AutoLogButton actionButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView goodsCountText;

  @NonNull
  public final TextView goodsPriceText;

  @Bindable
  protected PreStockInGoodsViewModel mViewModel;

  /**
   * The constructor takes nine views in its argument order, but only five are kept as fields.
   */
  protected FragmentPreStockInGoodsDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLogButton actionButton, LinearLayout container,
      RelativeLayout rootLayout, TextView goodsNameText, TextView goodsCountText,
      ImageView clearButton, TextView goodsCount, TextView autoSupplyText, TextView goodsPriceText) {
    // _localFieldCount sets how many observer slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    // container, clearButton, goodsCount and autoSupplyText are not stored, so they cannot be
    // reached through this class.
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.goodsNameText = goodsNameText;
    this.goodsCountText = goodsCountText;
    this.goodsPriceText = goodsPriceText;
  }
}
