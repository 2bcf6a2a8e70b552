/*
 * Base binding for the stock-by-position result row. It exposes the row's image views, text views
 * and a position container, plus two bindable inputs: the position's stock detail and the page's
 * view model. Subclasses implement the two setters and the binding itself.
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

public abstract class ItemGoodsQueryByPositionBinding extends ViewDataBinding {
  public final android.widget.ImageView recIcon;
  public final android.widget.ImageView goodsImage;
  public final android.widget.ImageView quickMoveButton;
  /**
   * Typed as a LinearLayout, unlike the other fields whose names end in Text.
   */
  public final android.widget.LinearLayout positionText;
  public final android.widget.TextView batchText;
  public final android.widget.TextView goodsNameText;
  public final android.widget.TextView stockNumText;
  @Bindable protected com.telvodor.erp3.api.dto.stock.PositionStockDetail detail;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel viewModel;

  /**
   * Receives the views already found and only stores them, so the lookup is the subclass's job.
   */
  protected ItemGoodsQueryByPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView recIcon, android.widget.ImageView goodsImage, android.widget.ImageView quickMoveButton, android.widget.LinearLayout positionText, android.widget.TextView batchText, android.widget.TextView goodsNameText, android.widget.TextView stockNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recIcon = recIcon;
    this.goodsImage = goodsImage;
    this.quickMoveButton = quickMoveButton;
    this.positionText = positionText;
    this.batchText = batchText;
    this.goodsNameText = goodsNameText;
    this.stockNumText = stockNumText;
  }

  /**
   * Null is allowed for both inputs.
   */
  public abstract void setDetail(@Nullable com.telvodor.erp3.api.dto.stock.PositionStockDetail Detail);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel viewModel);

  public static ItemGoodsQueryByPositionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGoodsQueryByPositionBinding>inflateInternal(inflater, R.layout.item_goods_query_by_position, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and false, so the row is not attached and takes no layout params from a
   * parent; the caller must add it.
   */
  public static ItemGoodsQueryByPositionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an item_goods_query_by_position layout; the result of the generic
   * bind is cast to this type.
   */
  public static ItemGoodsQueryByPositionBinding bind(View view) {
    return (ItemGoodsQueryByPositionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_goods_query_by_position);
  }
}
