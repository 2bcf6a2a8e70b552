/*
 * Abstract binding for a waiting-order row, holding a bindable SellWaitingListViewModel and a
 * SellWaitingPickInfo that ItemSalesWaitingOrderBindingImpl turns into a title and a nested list.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingPickInfo;

public abstract class ItemSalesWaitingOrderBinding extends ViewDataBinding {
  @Bindable
  protected SellWaitingListViewModel mViewModel;

  @Bindable
  protected SellWaitingPickInfo mPickInfo;

  /**
   * _localFieldCount is the number of observer slots the subclass registers.
   */
  protected ItemSalesWaitingOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
