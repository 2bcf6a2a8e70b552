/*
 * Declares the data-binding base for one goods row of a stock-in goods area. It holds final
 * references to the name and image views; the batch, expand and remove buttons; the quantity and
 * remark inputs; the position, batch, expiry and production-date rows and their texts; and
 * bindable slots for a StockInGoodsInfo and an OtherStockInGoodsAreaViewModel. A concrete subclass
 * implements setGoodsInfo and setViewModel and copies the bound data into these views. Callers get
 * a row from inflate with the item_other_in_goods layout, or wrap an inflated view with bind, and
 * then pass in the goods info and the view model.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;

public abstract class ItemOtherInGoodsBinding extends ViewDataBinding {
    @Bindable
    protected Integer mPosition;
  public final android.widget.TextView goodsNameText;
  public final android.widget.ImageView batchButton;
  public final android.widget.ImageView expandButton;
  public final android.widget.ImageView goodsImage;
  public final android.widget.ImageView removeButton;
  public final android.widget.ImageView positionArrow;
  public final android.widget.LinearLayout remarkLayout;
  public final android.widget.LinearLayout expireTitle;
  public final android.widget.LinearLayout batchLayout;
  public final android.widget.LinearLayout expireLayout;
  public final android.widget.LinearLayout goodsImageLayout;
  public final android.widget.LinearLayout positionLayout;
  /**
   * The quantity input is a ClearEditView and the remark input a ContainsEmojiEditText, so code
   * that reads or clears the typed values reaches each widget through its own field and type.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView quantityInput;
  public final com.telvodor.erp3.ui.widget.ContainsEmojiEditText remarkInput;
  public final android.widget.RelativeLayout positionHintLayout;
  public final android.widget.RelativeLayout assistUnitLayout;
  public final android.widget.TextView batchTitle;
  public final android.widget.TextView positionText;
  public final android.widget.TextView batchText;
  public final android.widget.TextView expireDateText;
  public final android.widget.TextView produceDateText;
  public final android.widget.TextView positionTitle;
  public final android.widget.TextView quantityTitle;
  public final android.widget.TextView unitRatioText;
  public final android.widget.TextView produceDateTitle;
  /**
   * The two data slots are protected and start null; the concrete subclass reads them when it
   * refreshes the views, and nothing in this class checks them for null.
   */
  @Bindable protected StockInGoodsInfo mGoodsInfo;
  @Bindable protected OtherStockInGoodsAreaViewModel mViewModel;

  /**
   * Twenty-five views are stored in parameter order, so a subclass must pass them in exactly this
   * order; many share a type, so a swapped argument would still compile and bind to the wrong
   * widget.
   */
  protected ItemOtherInGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView goodsNameText, android.widget.ImageView batchButton, android.widget.ImageView expandButton, android.widget.ImageView goodsImage, android.widget.ImageView removeButton, android.widget.ImageView positionArrow, android.widget.LinearLayout remarkLayout, android.widget.LinearLayout expireTitle, android.widget.LinearLayout batchLayout, android.widget.LinearLayout expireLayout, android.widget.LinearLayout goodsImageLayout, android.widget.LinearLayout positionLayout, com.telvodor.erp3.ui.widget.ClearEditView quantityInput, com.telvodor.erp3.ui.widget.ContainsEmojiEditText remarkInput, android.widget.RelativeLayout positionHintLayout, android.widget.RelativeLayout assistUnitLayout, android.widget.TextView batchTitle, android.widget.TextView positionText, android.widget.TextView batchText, android.widget.TextView expireDateText, android.widget.TextView produceDateText, android.widget.TextView positionTitle, android.widget.TextView quantityTitle, android.widget.TextView unitRatioText, android.widget.TextView produceDateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsNameText = goodsNameText;
    this.batchButton = batchButton;
    this.expandButton = expandButton;
    this.goodsImage = goodsImage;
    this.removeButton = removeButton;
    this.positionArrow = positionArrow;
    this.remarkLayout = remarkLayout;
    this.expireTitle = expireTitle;
    this.batchLayout = batchLayout;
    this.expireLayout = expireLayout;
    this.goodsImageLayout = goodsImageLayout;
    this.positionLayout = positionLayout;
    this.quantityInput = quantityInput;
    this.remarkInput = remarkInput;
    this.positionHintLayout = positionHintLayout;
    this.assistUnitLayout = assistUnitLayout;
    this.batchTitle = batchTitle;
    this.positionText = positionText;
    this.batchText = batchText;
    this.expireDateText = expireDateText;
    this.produceDateText = produceDateText;
    this.positionTitle = positionTitle;
    this.quantityTitle = quantityTitle;
    this.unitRatioText = unitRatioText;
    this.produceDateTitle = produceDateTitle;
  }

  /**
   * Both accept null; the concrete class decides how and when the views refresh after a value is
   * set.
   */
  public abstract void setGoodsInfo(@Nullable StockInGoodsInfo goodsInfo);
  public abstract void setViewModel(@Nullable OtherStockInGoodsAreaViewModel ViewModel);

  /**
   * Builds the row from item_other_in_goods with the default binding component; when attachToRoot
   * is false, root still supplies the layout parameters for the row's declared width and height.
   */
  public static ItemOtherInGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOtherInGoodsBinding>inflateInternal(inflater, R.layout.item_other_in_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root the row gets no layout parameters until it is added to a container.
   */
  public static ItemOtherInGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Valid only for a view inflated from item_other_in_goods, because the layout id selects which
   * binding the library returns.
   */
  public static ItemOtherInGoodsBinding bind(View view) {
    return (ItemOtherInGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_other_in_goods);
  }
}
