/*
 * Declares the views and bindable values for a stock-in shelving row that shows a goods image,
 * goods info text, an expected count and a nested batch RecyclerView. The row is backed by a
 * StockinGoodsDetail, a row index and a batch-shelve view model.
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

import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;

public abstract class ItemSecondOtherStockinShelveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView batchListView;

  @NonNull
  public final TextView goodsInfoView;

  @NonNull
  public final TextView expectNumView;

  @Bindable
  protected StockinGoodsDetail goodsDetail;

  /**
   * The index is boxed, so it may be null; ItemSecondOtherStockinShelveBindingImpl unboxes null to
   * 0 before using it.
   */
  @Bindable
  protected Integer index;

  @Bindable
  protected OtherStockinMoreBatchShelveViewModel viewModel;

  /**
   * The views arrive already found by mapBindings in the subclass, and each one kept is stored as
   * a public final field.
   */
  protected ItemSecondOtherStockinShelveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier qualityBarrier, ImageView imageView, RecyclerView batchListView,
      TextView goodsInfoView, TextView expectNumView, TextView invalidGoodsTipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.batchListView = batchListView;
    this.goodsInfoView = goodsInfoView;
    this.expectNumView = expectNumView;
  }
}
