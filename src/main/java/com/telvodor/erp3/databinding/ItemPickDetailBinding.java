/*
 * Declares the views and bindable variables of the pick detail row and stores each of four passed
 * views under two field names. rootLayout and containerLayout hold the same LinearLayout, numText
 * and goodsNameText the same AutoFitTextView, infoText and pickCountText one TextView, and
 * positionText and statusText another.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailViewModel;
import com.telvodor.erp3.ui.widget.AutoFitTextView;

public abstract class ItemPickDetailBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView numText;
    public final TextView infoText;
    public final TextView positionText;
    /**
     * No bindable variable is set by the constructor, so all four start null; the data and the
     * view model each have two fields of the same type.
     */
    @Bindable
    protected com.telvodor.erp3.api.dto.pick.SalesPickGoodsData mData;
    @Bindable
    protected ShowListDetailViewModel mViewModel;
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AutoFitTextView goodsNameText;

  @NonNull
  public final TextView pickCountText;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected ShowListDetailViewModel showListDetailViewModel;

  @Bindable
  protected SalesPickGoodsData salesPickGoodsData;

  protected ItemPickDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, LinearLayout statusLayout,
      AutoFitTextView goodsNameText, TextView pickCountText, TextView statusText) {
    // The local field count is passed through unchanged so the base class can size its observer
    // slots.
    super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = containerLayout;
        this.numText = goodsNameText;
        this.infoText = pickCountText;
        this.positionText = statusText;
    this.containerLayout = containerLayout;
    this.goodsNameText = goodsNameText;
    this.pickCountText = pickCountText;
    this.statusText = statusText;
  }
}
