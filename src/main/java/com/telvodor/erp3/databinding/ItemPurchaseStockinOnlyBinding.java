/*
 * Binds one goods row of the purchase "stock-in only" list, using layout
 * item_purchase_stockin_only. The row has header and content sections, batch and expiry areas,
 * delivered-number and quick-consign areas, two ClearEditView inputs for box count and stock-in
 * quantity, and a set of text-based buttons. A caller inflates or binds the row, then passes a
 * PurchaseStockinGoods.AdditionalData and a PurchaseStockinOnlyViewModel through the abstract
 * setters. mIndex is a third bindable input for the layout's expressions. The layout's expressions
 * can read all three, and the view fields stay fixed for the life of the binding.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.PurchaseStockinGoods;

public abstract class ItemPurchaseStockinOnlyBinding extends ViewDataBinding {
    /**
     * Primitive int index, so it holds 0 until set. An unassigned row cannot be told apart from
     * the first row by this value alone.
     */
    @Bindable
    protected int mIndex;
  /**
   * boxCountEdit and stockinNumEdit (further down) are the row's only editable ClearEditView
   * fields. boxEditIcon and numEditIcon are plain ImageViews next to them.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView boxCountEdit;
  public final android.widget.TextView expectNumText;
  public final android.widget.ImageView goodsImage;
  public final android.widget.TextView goodsInfoText;
  public final android.widget.LinearLayout flTag;
  public final android.widget.ImageView multipleDataView;
  public final android.widget.ImageView boxEditIcon;
  public final android.widget.ImageView numEditIcon;
  /**
   * itemLayout, batchLayout, contentLayout and headerLayout are RelativeLayouts. The other
   * containers in this row are LinearLayouts, which matters when adding layout rules in code.
   */
  public final android.widget.RelativeLayout itemLayout;
  public final android.widget.RelativeLayout batchLayout;
  public final android.widget.LinearLayout deliverNumLayout;
  public final android.widget.RelativeLayout contentLayout;
  public final android.widget.RelativeLayout headerLayout;
  public final android.widget.LinearLayout expireLayout;
  public final android.widget.LinearLayout quickConsignLayout;
  public final com.telvodor.erp3.ui.widget.ClearEditView stockinNumEdit;
  public final android.widget.TextView batchNoText;
  /**
   * btnQuickOut, btnQuickIn, copyDeliverButton, copyItemButton, editBatchButton and snButton are
   * all declared as TextView, not Button. Click handling is set on TextViews.
   */
  public final android.widget.TextView btnQuickOut;
  public final android.widget.TextView copyDeliverButton;
  public final android.widget.TextView copyItemButton;
  public final android.widget.TextView editBatchButton;
  public final android.widget.TextView deliveredNumText;
  public final android.widget.TextView btnQuickIn;
  public final android.widget.TextView expireDateText;
  public final android.widget.TextView calcExpireDateText;
  public final android.widget.TextView snButton;
  public final android.widget.TextView stockoutCountText;
  public final android.widget.TextView tvEditQty;
  /**
   * viewBottom and viewTop are declared as TextView, so they can carry text as well as act as
   * spacers.
   */
  public final android.widget.TextView viewBottom;
  public final android.widget.TextView viewTop;
  /**
   * The property is named GoodsItem (setter setGoodsItem) and its type is the nested
   * AdditionalData class, not PurchaseStockinGoods itself.
   */
  @Bindable protected PurchaseStockinGoods.AdditionalData mGoodsItem;
  @Bindable protected PurchaseStockinOnlyViewModel mViewModel;

  /**
   * Stores 30 views in parameter order. Most neighbours are TextViews, so a reorder would compile
   * and quietly attach the wrong label or button.
   */
  protected ItemPurchaseStockinOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.ClearEditView boxCountEdit, android.widget.TextView expectNumText, android.widget.ImageView goodsImage, android.widget.TextView goodsInfoText, android.widget.LinearLayout flTag, android.widget.ImageView multipleDataView, android.widget.ImageView boxEditIcon, android.widget.ImageView numEditIcon, android.widget.RelativeLayout itemLayout, android.widget.RelativeLayout batchLayout, android.widget.LinearLayout deliverNumLayout, android.widget.RelativeLayout contentLayout, android.widget.RelativeLayout headerLayout, android.widget.LinearLayout expireLayout, android.widget.LinearLayout quickConsignLayout, com.telvodor.erp3.ui.widget.ClearEditView stockinNumEdit, android.widget.TextView batchNoText, android.widget.TextView btnQuickOut, android.widget.TextView copyDeliverButton, android.widget.TextView copyItemButton, android.widget.TextView editBatchButton, android.widget.TextView deliveredNumText, android.widget.TextView btnQuickIn, android.widget.TextView expireDateText, android.widget.TextView calcExpireDateText, android.widget.TextView snButton, android.widget.TextView stockoutCountText, android.widget.TextView tvEditQty, android.widget.TextView viewBottom, android.widget.TextView viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxCountEdit = boxCountEdit;
    this.expectNumText = expectNumText;
    this.goodsImage = goodsImage;
    this.goodsInfoText = goodsInfoText;
    this.flTag = flTag;
    this.multipleDataView = multipleDataView;
    this.boxEditIcon = boxEditIcon;
    this.numEditIcon = numEditIcon;
    this.itemLayout = itemLayout;
    this.batchLayout = batchLayout;
    this.deliverNumLayout = deliverNumLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.expireLayout = expireLayout;
    this.quickConsignLayout = quickConsignLayout;
    this.stockinNumEdit = stockinNumEdit;
    this.batchNoText = batchNoText;
    this.btnQuickOut = btnQuickOut;
    this.copyDeliverButton = copyDeliverButton;
    this.copyItemButton = copyItemButton;
    this.editBatchButton = editBatchButton;
    this.deliveredNumText = deliveredNumText;
    this.btnQuickIn = btnQuickIn;
    this.expireDateText = expireDateText;
    this.calcExpireDateText = calcExpireDateText;
    this.snButton = snButton;
    this.stockoutCountText = stockoutCountText;
    this.tvEditQty = tvEditQty;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  /**
   * The parameter is named Goods, but it sets the GoodsItem property. Both setters are abstract
   * and accept null.
   */
  public abstract void setGoodsItem(@Nullable PurchaseStockinGoods.AdditionalData Goods);
  public abstract void setViewModel(@Nullable PurchaseStockinOnlyViewModel ViewModel);

  /**
   * attachToRoot true inserts the row into root at once. False uses root only to build layout
   * parameters.
   */
  public static ItemPurchaseStockinOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPurchaseStockinOnlyBinding>inflateInternal(inflater, R.layout.item_purchase_stockin_only, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means LayoutInflater discards the top view's layout_ attributes.
   */
  public static ItemPurchaseStockinOnlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view tree. The cast assumes it was inflated from item_purchase_stockin_only.
   */
  public static ItemPurchaseStockinOnlyBinding bind(View view) {
    return (ItemPurchaseStockinOnlyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_purchase_stockin_only);
  }
}
