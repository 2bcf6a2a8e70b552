/*
 * Describes one row of the item_sales_up_shelve_list_db layout: typed handles for its views,
 * including a nested RecyclerView, bindable goods and view model variables, and factories that
 * inflate or bind the row. The constructor takes every view once and gives two of them a second
 * field name. The goods variable is set through setItem and the view model through setViewModel,
 * both abstract and left to a concrete subclass.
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

public abstract class ItemSalesUpShelveListDbBinding extends ViewDataBinding {
    /**
     * tvExpireDate is assigned fromPositionText and tvGoodsInfo is assigned labelText, so each is
     * a second name for that TextView and a change through either name shows on one widget.
     */
    public final android.widget.TextView tvExpireDate;
    public final android.widget.TextView tvGoodsInfo;
  public final android.widget.ImageView goodsImage;
  public final android.widget.LinearLayout batchNoLayout;
  public final android.widget.LinearLayout productKeyLayout;
  public final android.widget.LinearLayout goodsTagLayout;
  public final android.widget.LinearLayout priceContainer;
  public final android.widget.LinearLayout statusLayout;
  public final androidx.recyclerview.widget.RecyclerView goodsSelector;
  public final android.widget.TextView productKeyText;
  public final android.widget.TextView upNumText2;
  public final android.widget.TextView fromPositionText;
  public final android.widget.TextView batchNoText;
  public final android.widget.TextView labelText;
  public final android.widget.TextView toPositionText;
  public final android.widget.TextView boundView9;
  /**
   * tagListLayout is typed as a TextView, not a layout container, so only TextView methods apply
   * to it without a cast.
   */
  public final android.widget.TextView tagListLayout;
  /**
   * The setter for goods is setItem, not a method named after the field, so code that sets this
   * variable must call setItem.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO goods;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel viewModel;

  /**
   * Each view parameter is stored in the field at its position; the two alias fields are filled
   * from the same arguments before the other assignments.
   */
  protected ItemSalesUpShelveListDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView goodsImage, android.widget.LinearLayout batchNoLayout, android.widget.LinearLayout productKeyLayout, android.widget.LinearLayout goodsTagLayout, android.widget.LinearLayout priceContainer, android.widget.LinearLayout statusLayout, androidx.recyclerview.widget.RecyclerView goodsSelector, android.widget.TextView productKeyText, android.widget.TextView upNumText2, android.widget.TextView fromPositionText, android.widget.TextView batchNoText, android.widget.TextView labelText, android.widget.TextView toPositionText, android.widget.TextView boundView9, android.widget.TextView tagListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
        this.tvExpireDate = fromPositionText;
        this.tvGoodsInfo = labelText;
    this.goodsImage = goodsImage;
    this.batchNoLayout = batchNoLayout;
    this.productKeyLayout = productKeyLayout;
    this.goodsTagLayout = goodsTagLayout;
    this.priceContainer = priceContainer;
    this.statusLayout = statusLayout;
    this.goodsSelector = goodsSelector;
    this.productKeyText = productKeyText;
    this.upNumText2 = upNumText2;
    this.fromPositionText = fromPositionText;
    this.batchNoText = batchNoText;
    this.labelText = labelText;
    this.toPositionText = toPositionText;
    this.boundView9 = boundView9;
    this.tagListLayout = tagListLayout;
  }

  /**
   * Both setters accept null; applying the values to the views is left to the implementing
   * subclass.
   */
  public abstract void setItem(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO Goods);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel ViewModel);

  public static ItemSalesUpShelveListDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSalesUpShelveListDbBinding>inflateInternal(inflater, R.layout.item_sales_up_shelve_list_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSalesUpShelveListDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an item_sales_up_shelve_list_db row; bind resolves the binding
   * class by that layout id, which is why the cast to this type holds.
   */
  public static ItemSalesUpShelveListDbBinding bind(View view) {
    return (ItemSalesUpShelveListDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sales_up_shelve_list_db);
  }
}
