/*
 * Declares the views and the StockinGoodsDetail variable for a goods row with images, a title and
 * a stock-out count, and leaves setGoodsDetail to the implementing binding. The constructor stores
 * its sign_view argument as titleView.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;

public abstract class ItemShowPrintOrderDbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView goodsImageView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView stockoutNumView;

  @Bindable
  protected StockinGoodsDetail mStockinGoodsDetail;

  protected ItemShowPrintOrderDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbnail_view, ImageView goods_image_view, ImageView arrow_view,
      TextView sign_view, TextView stockout_num) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnail_view;
    this.goodsImageView = goods_image_view;
    this.arrowView = arrow_view;
    this.titleView = sign_view;
    this.stockoutNumView = stockout_num;
  }

  /**
   * ItemShowPrintOrderDbBindingImpl implements this method and also registers the detail for
   * change callbacks, so whole-object changes inside it trigger a new pass.
   */
  public abstract void setGoodsDetail(@Nullable StockinGoodsDetail goodsDetail);
}
