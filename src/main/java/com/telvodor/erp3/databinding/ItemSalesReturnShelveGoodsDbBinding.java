/*
 * Describes one row of the item_sales_return_shelve_goods_db layout: typed view handles, a
 * SalesSupplyOrderDetail and a SalesReturnShelveMorePositionViewModel as bindable variables, and
 * factories that inflate or bind the row. The constructor stores each view once and gives two of
 * them a second field name. The detail and the view model reach the row only through abstract
 * setters left to a concrete subclass.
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

public abstract class ItemSalesReturnShelveGoodsDbBinding extends ViewDataBinding {
    /**
     * expireDate and goodsInfo are not separate views: the constructor assigns them boundView8 and
     * boundView7, so they name the same TextViews as those fields.
     */
    public final android.widget.TextView expireDate;
    public final android.widget.TextView goodsInfo;
  public final android.widget.ImageView goodsImage;
  public final android.widget.LinearLayout batchNoLayout;
  public final android.widget.LinearLayout productKeyLayout;
  public final android.widget.LinearLayout goodsTagLayout;
  public final android.widget.TextView productKeyText;
  public final android.widget.TextView goodsLabelText;
  public final android.widget.TextView fromPositionText;
  public final android.widget.TextView boundView8;
  public final android.widget.TextView batchNoText;
  public final android.widget.TextView boundView7;
  /**
   * Held for the subclass's binding pass. The classes are written out in full, so the setters
   * below accept only these exact types.
   */
  @Bindable protected com.telvodor.erp3.api.dto.SalesSupplyOrderDetail detail;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel viewModel;

  /**
   * Views are taken in a fixed order and stored by position; a subclass passing two TextViews
   * swapped would put each under the wrong name with no error.
   */
  protected ItemSalesReturnShelveGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView goodsImage, android.widget.LinearLayout batchNoLayout, android.widget.LinearLayout productKeyLayout, android.widget.LinearLayout goodsTagLayout, android.widget.TextView productKeyText, android.widget.TextView goodsLabelText, android.widget.TextView fromPositionText, android.widget.TextView boundView8, android.widget.TextView batchNoText, android.widget.TextView boundView7) {
    super(_bindingComponent, _root, _localFieldCount);
        this.expireDate = boundView8;
        this.goodsInfo = boundView7;
    this.goodsImage = goodsImage;
    this.batchNoLayout = batchNoLayout;
    this.productKeyLayout = productKeyLayout;
    this.goodsTagLayout = goodsTagLayout;
    this.productKeyText = productKeyText;
    this.goodsLabelText = goodsLabelText;
    this.fromPositionText = fromPositionText;
    this.boundView8 = boundView8;
    this.batchNoText = batchNoText;
    this.boundView7 = boundView7;
  }

  public abstract void setDetail(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel ViewModel);

  public static ItemSalesReturnShelveGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSalesReturnShelveGoodsDbBinding>inflateInternal(inflater, R.layout.item_sales_return_shelve_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and attachToRoot false, so the returned root is detached and has no layout
   * parameters from a container yet.
   */
  public static ItemSalesReturnShelveGoodsDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSalesReturnShelveGoodsDbBinding bind(View view) {
    return (ItemSalesReturnShelveGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sales_return_shelve_goods_db);
  }
}
