/*
 * Binds one position-stock row of the quick-move-by-spec screen to layout
 * item_quick_move_by_spec_db. The row shows batch number, expiry date, position number and stock
 * count. A caller inflates or binds it, then passes a QuickMoveGoodsPositionStockVo and a
 * MoveBySpecViewModel through the abstract setters for the layout's expressions. Unlike the other
 * row bindings here, it declares no index or position property.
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

public abstract class ItemQuickMoveBySpecDbBinding extends ViewDataBinding {
  /**
   * batchKeyLayout is declared as an ImageView, not a layout, so layout-specific calls do not
   * apply to it.
   */
  public final android.widget.ImageView batchKeyLayout;
  /**
   * defaultRecIcon is declared as a LinearLayout, not an image, so it acts as a container.
   */
  public final android.widget.LinearLayout defaultRecIcon;
  public final android.widget.LinearLayout productLayout;
  public final android.widget.LinearLayout positionTextLayout;
  public final android.widget.LinearLayout stateLayout;
  public final android.widget.TextView batchNoText;
  public final android.widget.TextView expireDateText;
  public final android.widget.TextView positionNoText;
  public final android.widget.TextView stockNumText;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo mStockVo;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel mViewModel;

  /**
   * Stores nine views in parameter order. The four TextViews at the end are adjacent, so swapping
   * two would compile and show values in the wrong place.
   */
  protected ItemQuickMoveBySpecDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView batchKeyLayout, android.widget.LinearLayout defaultRecIcon, android.widget.LinearLayout productLayout, android.widget.LinearLayout positionTextLayout, android.widget.LinearLayout stateLayout, android.widget.TextView batchNoText, android.widget.TextView expireDateText, android.widget.TextView positionNoText, android.widget.TextView stockNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchKeyLayout = batchKeyLayout;
    this.defaultRecIcon = defaultRecIcon;
    this.productLayout = productLayout;
    this.positionTextLayout = positionTextLayout;
    this.stateLayout = stateLayout;
    this.batchNoText = batchNoText;
    this.expireDateText = expireDateText;
    this.positionNoText = positionNoText;
    this.stockNumText = stockNumText;
  }

  /**
   * Both setters are abstract and accept null.
   */
  public abstract void setStockVo(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo StockVo);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel ViewModel);

  /**
   * attachToRoot true adds the row to root. False uses root only for layout parameters.
   */
  public static ItemQuickMoveBySpecDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemQuickMoveBySpecDbBinding>inflateInternal(inflater, R.layout.item_quick_move_by_spec_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent drops the row's top-level layout_ attributes.
   */
  public static ItemQuickMoveBySpecDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an existing view. The cast assumes it was inflated from item_quick_move_by_spec_db.
   */
  public static ItemQuickMoveBySpecDbBinding bind(View view) {
    return (ItemQuickMoveBySpecDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_quick_move_by_spec_db);
  }
}
