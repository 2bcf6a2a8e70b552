/*
 * Declares the bindable state of the goods row in the suit-message list: the goods quantity
 * record, the row index and the view model, which the implementing subclass reads when it rebinds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel;

public abstract class ItemSuitMessageGoodsBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected GoodsNumInfo mGoodsNumInfo;

  @Bindable
  protected int mIndex;

  @Bindable
  protected SuitMessageViewModel mViewModel;

  protected ItemSuitMessageGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
