/*
 * Gives typed access to the views of fragment_detail_allocation_goods and binds it to a
 * DetailAllocationGoodsViewModel. The model variable is named goodsViewModel, so the setter is
 * setGoodsViewModel rather than setViewModel, and code that attaches the model must call that
 * name. Views include a confirm button, goods and decrease images, a detail RecyclerView and
 * several labels, one of them an AutoFitTextView. inflate and bind resolve the layout with the
 * default component through ViewDataBinding.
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

public abstract class FragmentDetailAllocationGoodsBinding extends ViewDataBinding {
  /**
   * confirmButton is an AutoLogButton, not a plain Button, so listeners go through that type's
   * API.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton confirmButton;
  public final android.widget.ImageView goodsImage;
  public final android.widget.ImageView decreaseImage;
  public final android.widget.LinearLayout goodsInfoLayout;
  public final android.widget.RelativeLayout boundView21;
  public final android.widget.RelativeLayout boundView19;
  public final android.widget.RelativeLayout contentLayout;
  /**
   * detailRecyclerView gets no adapter or layout manager from this class.
   */
  public final androidx.recyclerview.widget.RecyclerView detailRecyclerView;
  public final android.widget.TextView boundView20;
  /**
   * snLayout is declared as a TextView despite its name.
   */
  public final android.widget.TextView snLayout;
  public final android.widget.TextView positionText;
  public final android.widget.TextView replenishStorageEmpty;
  public final android.widget.TextView storageTitleText;
  public final android.widget.TextView textView;
  /**
   * textView19 is an AutoFitTextView while textView is a plain TextView, so the two accept
   * different methods.
   */
  public final com.telvodor.erp3.ui.widget.AutoFitTextView textView19;
  public final android.widget.TextView goodsEmptyText;
  /**
   * Has no getter; it is reached only through setGoodsViewModel.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel mGoodsViewModel;

  /**
   * View arguments follow the field order, and each is copied into the field of the same name.
   */
  protected FragmentDetailAllocationGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton confirmButton, android.widget.ImageView goodsImage, android.widget.ImageView decreaseImage, android.widget.LinearLayout goodsInfoLayout, android.widget.RelativeLayout boundView21, android.widget.RelativeLayout boundView19, android.widget.RelativeLayout contentLayout, androidx.recyclerview.widget.RecyclerView detailRecyclerView, android.widget.TextView boundView20, android.widget.TextView snLayout, android.widget.TextView positionText, android.widget.TextView replenishStorageEmpty, android.widget.TextView storageTitleText, android.widget.TextView textView, com.telvodor.erp3.ui.widget.AutoFitTextView textView19, android.widget.TextView goodsEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.goodsImage = goodsImage;
    this.decreaseImage = decreaseImage;
    this.goodsInfoLayout = goodsInfoLayout;
    this.boundView21 = boundView21;
    this.boundView19 = boundView19;
    this.contentLayout = contentLayout;
    this.detailRecyclerView = detailRecyclerView;
    this.boundView20 = boundView20;
    this.snLayout = snLayout;
    this.positionText = positionText;
    this.replenishStorageEmpty = replenishStorageEmpty;
    this.storageTitleText = storageTitleText;
    this.textView = textView;
    this.textView19 = textView19;
    this.goodsEmptyText = goodsEmptyText;
  }

  /**
   * Null is accepted and clears the model.
   */
  public abstract void setGoodsViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel GoodsViewModel);

  /**
   * When attachToRoot is false, the caller adds the returned root view itself.
   */
  public static FragmentDetailAllocationGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailAllocationGoodsBinding>inflateInternal(inflater, R.layout.fragment_detail_allocation_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static FragmentDetailAllocationGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of fragment_detail_allocation_goods; the result is cast to this
   * class.
   */
  public static FragmentDetailAllocationGoodsBinding bind(View view) {
    return (FragmentDetailAllocationGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_allocation_goods);
  }
}
