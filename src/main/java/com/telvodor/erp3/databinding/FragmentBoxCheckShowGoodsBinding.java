/*
 * Abstract binding for a goods list screen. It holds the recycler view and bindable view model
 * fields for a concrete subclass to fill.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsViewModel;

public abstract class FragmentBoxCheckShowGoodsBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsViewModel mViewModel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView goodsRecycler;

  @Bindable
  protected BoxCheckShowGoodsViewModel viewModel;

  /**
   * Only the recycler is passed in. _localFieldCount goes straight to ViewDataBinding as the
   * number of observable slots.
   */
  protected FragmentBoxCheckShowGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView goodsRecycler
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsRecycler = goodsRecycler;
  }
}
