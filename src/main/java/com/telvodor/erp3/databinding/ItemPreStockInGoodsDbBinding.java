/*
 * Binds one pre-stock-in goods row to the layout item_pre_stock_in_goods_db and exposes each of
 * its named views as a final public field. Callers get an instance from inflate or bind, then pass
 * a PreStockInGoods item and a PreStockInGoodsViewModel through the abstract setters so the
 * layout's expressions can read them. All three factories use the default binding component, so
 * rows built by hand should come from these factories and not from the constructor.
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

public abstract class ItemPreStockInGoodsDbBinding extends ViewDataBinding {
    /**
     * Row index for the layout's expressions. As a primitive int it reads 0 until a value is
     * written, so an unset index looks the same as the first row.
     */
    @Bindable
    protected int mIndex;
  public final com.telvodor.erp3.ui.widget.ClearEditView defectNumEdit;
  public final com.telvodor.erp3.ui.widget.ClearEditView numEdit;
  public final android.widget.ImageView multipleDataImage;
  public final android.widget.ImageView goodsImage;
  public final android.widget.ImageView detailImage;
  public final android.widget.ImageView extraDetailImage;
  public final android.widget.LinearLayout batchLayout;
  public final android.widget.LinearLayout boundView16;
  public final android.widget.LinearLayout boundView15;
  public final android.widget.LinearLayout expireDateLayout;
  public final android.widget.LinearLayout rootLayout;
  public final android.widget.TextView batchNoText;
  public final android.widget.TextView expireDateText;
  public final android.widget.TextView goodsNameText;
  public final android.widget.TextView produceDateText;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods mGoods;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel mViewModel;

  /**
   * Stores each view once, in parameter order. Several neighbouring parameters share a type, so
   * swapping two of them would still compile and would bind the wrong widget; the order must match
   * what the concrete binding passes.
   */
  protected ItemPreStockInGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.ClearEditView defectNumEdit, com.telvodor.erp3.ui.widget.ClearEditView numEdit, android.widget.ImageView multipleDataImage, android.widget.ImageView goodsImage, android.widget.ImageView detailImage, android.widget.ImageView extraDetailImage, android.widget.LinearLayout batchLayout, android.widget.LinearLayout boundView16, android.widget.LinearLayout boundView15, android.widget.LinearLayout expireDateLayout, android.widget.LinearLayout rootLayout, android.widget.TextView batchNoText, android.widget.TextView expireDateText, android.widget.TextView goodsNameText, android.widget.TextView produceDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defectNumEdit = defectNumEdit;
    this.numEdit = numEdit;
    this.multipleDataImage = multipleDataImage;
    this.goodsImage = goodsImage;
    this.detailImage = detailImage;
    this.extraDetailImage = extraDetailImage;
    this.batchLayout = batchLayout;
    this.boundView16 = boundView16;
    this.boundView15 = boundView15;
    this.expireDateLayout = expireDateLayout;
    this.rootLayout = rootLayout;
    this.batchNoText = batchNoText;
    this.expireDateText = expireDateText;
    this.goodsNameText = goodsNameText;
    this.produceDateText = produceDateText;
  }

  public abstract void setGoods(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods Goods);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel ViewModel);

  /**
   * When root is non-null and attachToRoot is false, root only supplies layout parameters for the
   * row's top view. When attachToRoot is true, the row is also added to root.
   */
  public static ItemPreStockInGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPreStockInGoodsDbBinding>inflateInternal(inflater, R.layout.item_pre_stock_in_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so LayoutInflater has nothing to resolve the row's top-level layout_
   * attributes against and drops them.
   */
  public static ItemPreStockInGoodsDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view that already holds this layout's hierarchy. The cast assumes the view was
   * inflated from item_pre_stock_in_goods_db.
   */
  public static ItemPreStockInGoodsDbBinding bind(View view) {
    return (ItemPreStockInGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pre_stock_in_goods_db);
  }
}
