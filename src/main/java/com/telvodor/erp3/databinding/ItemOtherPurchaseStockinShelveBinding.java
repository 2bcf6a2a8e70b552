/*
 * Declares the views and bindable inputs of a purchase stock-in goods row: an image, a goods info
 * text, an expected-count text and a recycler of batches. They are fed by a PurchaseGoodDetail, an
 * Integer position and a PurchaseStockinMoreBatchShelveViewModel. The constructor hands the local
 * observer count to ViewDataBinding and stores the view references; the concrete subclass assigns
 * the three inputs and pushes them into the views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;

public abstract class ItemOtherPurchaseStockinShelveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView batchRecycler;

  @NonNull
  public final TextView expectNumText;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsInfoText;

  @Bindable
  protected PurchaseGoodDetail goodDetail;

  /**
   * The position is boxed and can be null; the subclass reads null as 0 through safeUnbox.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected PurchaseStockinMoreBatchShelveViewModel viewModel;

  protected ItemOtherPurchaseStockinShelveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ImageView goodsImage, RecyclerView batchRecycler,
      TextView goodsInfoText, TextView expectNumText, TextView stockinNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImage = goodsImage;
    this.batchRecycler = batchRecycler;
    this.goodsInfoText = goodsInfoText;
    this.expectNumText = expectNumText;
  }
}
