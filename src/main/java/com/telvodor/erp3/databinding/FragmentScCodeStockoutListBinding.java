/*
 * Declares the abstract binding base for the stock-out goods list layout, holding its recycler
 * view and the bindable view model that a subclass reads when binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeListStockOutViewModel;

public abstract class FragmentScCodeStockoutListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView goodsRecycler;

  @Bindable
  protected ScCodeListStockOutViewModel mViewModel;

  /**
   * _localFieldCount tells the base how many observable slots the subclass tracks; the
   * implementation passes 2.
   */
  protected FragmentScCodeStockoutListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView goodsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsRecycler = goodsRecycler;
  }
}
