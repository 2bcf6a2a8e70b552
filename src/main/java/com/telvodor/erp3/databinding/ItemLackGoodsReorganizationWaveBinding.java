/*
 * Abstract binding base for one list item on the lack-goods wave reorganization screen. It holds
 * two bindable inputs, the view model and a trade message, and no typed view fields. A concrete
 * subclass supplies the rebinding logic.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.TradeMessage;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.LackGoodsReorganizationWaveViewModel;

public abstract class ItemLackGoodsReorganizationWaveBinding extends ViewDataBinding {
  @Bindable
  protected LackGoodsReorganizationWaveViewModel mViewModel;

  @Bindable
  protected TradeMessage mTradeMessage;

  /**
   * The local field count goes straight to the base, which sizes its observable-tracking slots
   * from it.
   */
  protected ItemLackGoodsReorganizationWaveBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
