/*
 * Holds the views of one purchase batch-shelve row inflated from item_purchase_batch_shelve, with
 * quantity inputs, unit and batch labels, and shelving controls. A caller inflates or binds the
 * row, then supplies a PurchaseGoodDetail and a PurchaseBatchShelveViewModel2 through the abstract
 * setters. mPosition is kept alongside them as a bindable property for the layout's expressions.
 * The view fields are final, so the same view objects stay reachable for the life of the binding.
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

public abstract class ItemPurchaseBatchShelveBinding extends ViewDataBinding {
    /**
     * Boxed Integer, so unlike a primitive index it starts as null, not 0. Code that unboxes it
     * must make sure a position has been written first.
     */
    @Bindable
    protected java.lang.Integer mPosition;
  public final android.widget.ImageView actionImage;
  public final android.widget.ImageView goodsImage;
  public final android.widget.LinearLayout expireLayout;
  public final android.widget.LinearLayout assistUnitLayout;
  /**
   * stockinNumEdit and unitNumEdit (below) are the only ClearEditView inputs in this row; every
   * other view is display-only or a layout.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView stockinNumEdit;
  public final android.widget.LinearLayout unitLayout;
  /**
   * etShelve and imgScan are declared as TextView. Treat them as text views whatever their
   * prefixes suggest, for example when casting or setting listeners.
   */
  public final android.widget.TextView etShelve;
  public final android.widget.TextView virtualBatchNoText;
  public final android.widget.TextView imgScan;
  public final android.widget.TextView expireDateText;
  public final android.widget.TextView goodsInfoText;
  public final android.widget.TextView goodsTagText;
  public final android.widget.TextView numText;
  public final android.widget.TextView positionNoText;
  public final android.widget.TextView produceDateText;
  public final android.widget.TextView providerNameText;
  public final android.widget.TextView constBatch;
  public final android.widget.TextView goodsTagLabel;
  public final android.widget.TextView goodsShelve;
  public final android.widget.TextView unitRatioText;
  public final android.widget.TextView linearShelve;
  public final com.telvodor.erp3.ui.widget.ClearEditView unitNumEdit;
  @Bindable protected com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail mGoodDetail;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2 mViewModel;

  /**
   * Assigns 22 views in parameter order. Most adjacent parameters are TextViews, so reordering
   * them would compile and quietly swap which label shows which value.
   */
  protected ItemPurchaseBatchShelveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView actionImage, android.widget.ImageView goodsImage, android.widget.LinearLayout expireLayout, android.widget.LinearLayout assistUnitLayout, com.telvodor.erp3.ui.widget.ClearEditView stockinNumEdit, android.widget.LinearLayout unitLayout, android.widget.TextView etShelve, android.widget.TextView virtualBatchNoText, android.widget.TextView imgScan, android.widget.TextView expireDateText, android.widget.TextView goodsInfoText, android.widget.TextView goodsTagText, android.widget.TextView numText, android.widget.TextView positionNoText, android.widget.TextView produceDateText, android.widget.TextView providerNameText, android.widget.TextView constBatch, android.widget.TextView goodsTagLabel, android.widget.TextView goodsShelve, android.widget.TextView unitRatioText, android.widget.TextView linearShelve, com.telvodor.erp3.ui.widget.ClearEditView unitNumEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImage = actionImage;
    this.goodsImage = goodsImage;
    this.expireLayout = expireLayout;
    this.assistUnitLayout = assistUnitLayout;
    this.stockinNumEdit = stockinNumEdit;
    this.unitLayout = unitLayout;
    this.etShelve = etShelve;
    this.virtualBatchNoText = virtualBatchNoText;
    this.imgScan = imgScan;
    this.expireDateText = expireDateText;
    this.goodsInfoText = goodsInfoText;
    this.goodsTagText = goodsTagText;
    this.numText = numText;
    this.positionNoText = positionNoText;
    this.produceDateText = produceDateText;
    this.providerNameText = providerNameText;
    this.constBatch = constBatch;
    this.goodsTagLabel = goodsTagLabel;
    this.goodsShelve = goodsShelve;
    this.unitRatioText = unitRatioText;
    this.linearShelve = linearShelve;
    this.unitNumEdit = unitNumEdit;
  }

  /**
   * Abstract setters that the concrete binding implements. Either argument may be null, as marked.
   */
  public abstract void setGoodDetail(@Nullable com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail GoodDetail);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2 ViewModel);

  /**
   * With attachToRoot true the row is added to root at once. With false, root only supplies layout
   * parameters, and the caller adds the view later.
   */
  public static ItemPurchaseBatchShelveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPurchaseBatchShelveBinding>inflateInternal(inflater, R.layout.item_purchase_batch_shelve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent, so the row's top-level layout_ attributes are not applied by
   * LayoutInflater.
   */
  public static ItemPurchaseBatchShelveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view tree. The cast assumes the view came from item_purchase_batch_shelve.
   */
  public static ItemPurchaseBatchShelveBinding bind(View view) {
    return (ItemPurchaseBatchShelveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_purchase_batch_shelve);
  }
}
