/*
 * Declares the views and bindable variables of an up-shelve goods-selection row;
 * ItemSelectSalesUpShelveGoodsDbBindingImpl implements setIndex and setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemSelectSalesUpShelveGoodsDbBinding extends androidx.databinding.ViewDataBinding {

  /**
   * In the implementation this view shows the expire text and is hidden unless bit 2 of
   * selectedPosition is set.
   */
  @NonNull
  public final android.widget.TextView positionText;
  /**
   * In the implementation this view shows the state's goods-info text.
   */
  @NonNull
  public final android.widget.TextView batchText;
  @Bindable
  protected int mIndex;
  @Bindable
  protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods.SelectSalesUpShelveGoodsComponentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the implementation
   * passes 0.
   */
  protected ItemSelectSalesUpShelveGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView positionText
    , android.widget.TextView batchText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionText = positionText;
    this.batchText = batchText;
  }
  public abstract void setIndex(int index);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods.SelectSalesUpShelveGoodsComponentViewModel viewModel);
}
