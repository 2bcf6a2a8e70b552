/*
 * Abstract binding base for the delayed-supply goods screen, holding the info text view for
 * callers and the bindable view model that the concrete subclass reads whenever it rebinds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel;

public abstract class FragmentDelaySupplyGoodsBinding extends ViewDataBinding {

  @NonNull
  public final TextView infoText;

  @Bindable
  protected DelaySupplyGoodsViewModel mViewModel;

  protected FragmentDelaySupplyGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoText, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
  }
}
