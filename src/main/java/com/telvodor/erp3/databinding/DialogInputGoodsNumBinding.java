/*
 * Abstract binding base whose bindable field holds the stock-inventory InputGoodsNumViewModel, not
 * the widget-package class of the same simple name; setViewModel assigns it and each pass reads
 * it.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumViewModel;

public abstract class DialogInputGoodsNumBinding extends ViewDataBinding {
  @Bindable
  protected InputGoodsNumViewModel mViewModel;

  protected DialogInputGoodsNumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
