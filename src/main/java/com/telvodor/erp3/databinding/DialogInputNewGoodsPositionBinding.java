/*
 * Abstract binding base that holds the bindable InputNewGoodsPositionViewModel field and passes
 * the binding component, root view and observable slot count straight to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input.InputNewGoodsPositionViewModel;

public abstract class DialogInputNewGoodsPositionBinding extends ViewDataBinding {
  @Bindable
  protected InputNewGoodsPositionViewModel mViewModel;

  protected DialogInputNewGoodsPositionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
