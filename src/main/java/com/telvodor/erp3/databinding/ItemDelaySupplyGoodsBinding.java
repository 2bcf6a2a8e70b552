/*
 * Declares the views and bound variables of a delayed supply goods row: a sales supply order
 * detail and a view model. They are shown through a goods image and an info text, kept as public
 * fields for a subclass to bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel;

public abstract class ItemDelaySupplyGoodsBinding extends ViewDataBinding {
    @Bindable
    protected SalesSupplyOrderDetail orderDetail;
    @Bindable
    protected DelaySupplyGoodsViewModel viewModel;
  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView infoText;

  @Bindable
  protected SalesSupplyOrderDetail mOrderDetail;

  @Bindable
  protected DelaySupplyGoodsViewModel mViewModel;

  /**
   * Stores the views a subclass has located and passes the local field count to ViewDataBinding
   * for its observable slots.
   */
  protected ItemDelaySupplyGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView goodsImage, RelativeLayout rootLayout, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImage = goodsImage;
    this.infoText = infoText;
  }
}
