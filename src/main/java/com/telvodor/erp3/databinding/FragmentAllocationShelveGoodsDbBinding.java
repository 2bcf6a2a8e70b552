/*
 * Declares the abstract base of the shelve-goods screen binding. It holds the views passed in by a
 * concrete subclass and a bindable AllocationShelveGoodsViewModel, and leaves setViewModel to that
 * subclass. Several views are exposed under two field names, and both names in each pair refer to
 * the same object.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel;
import com.telvodor.erp3.ui.widget.AutoFitTextView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentAllocationShelveGoodsDbBinding extends ViewDataBinding {
    public final ClearEditView goodsSearchEdittext;
    public final ClearEditView shelveEdit;
    public final ImageView scanButton;
    public final AutoLogButton selectNextButton;
    public final TextView specNumTitle;
    public final TextView specVolumeTitle;
    public final TextView specWeightTitle;
    public final TextView tipButton;
    public final TextView tvEmptyList;
  @NonNull
  public final AutoLogButton confirmButton;

  @NonNull
  public final ClearEditView goodsSearchEdit;

  @NonNull
  public final ClearEditView shelveCodeEdit;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final AutoLogButton nextButton;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final Spinner shelveSpinner;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final AutoFitTextView summaryText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected AllocationShelveGoodsViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable registration slots the
   * subclass may use.
   */
  protected FragmentAllocationShelveGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLogButton confirmButton, ClearEditView goodsSearchEdit, ClearEditView shelveCodeEdit,
      ImageView scanImage, AutoLogButton nextButton, LinearLayout rootLayout,
      LinearLayout shelveGoodsRootLayout, RecyclerView goodsList, Spinner shelveSpinner,
      TextView hintText, TextView countText, TextView unitText, AutoFitTextView summaryText,
      TextView summaryHeadText, TextView tipText, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.goodsSearchEdittext = goodsSearchEdit;
        this.shelveEdit = shelveCodeEdit;
        this.scanButton = scanImage;
        this.selectNextButton = nextButton;
        this.specNumTitle = hintText;
        this.specVolumeTitle = countText;
        this.specWeightTitle = unitText;
        this.tipButton = tipText;
        this.tvEmptyList = emptyText;
    this.confirmButton = confirmButton;
    this.goodsSearchEdit = goodsSearchEdit;
    this.shelveCodeEdit = shelveCodeEdit;
    this.scanImage = scanImage;
    this.nextButton = nextButton;
    this.goodsList = goodsList;
    this.shelveSpinner = shelveSpinner;
    this.hintText = hintText;
    this.countText = countText;
    this.unitText = unitText;
    this.summaryText = summaryText;
    this.tipText = tipText;
    this.emptyText = emptyText;
  }

  /**
   * The concrete subclass must store the view model and trigger a rebind; null is an accepted
   * argument.
   */
  public abstract void setViewModel(@Nullable AllocationShelveGoodsViewModel viewModel);
}
