/*
 * Declares the abstract binding base that holds the bindable InputGoodsNumViewModel field; the
 * concrete binding assigns it in setViewModel and reads it on every binding pass and callback.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumViewModel;

public abstract class DialogInputGoodsNumAuxBinding extends ViewDataBinding {
  @Bindable
  protected InputGoodsNumViewModel mViewModel;

  protected DialogInputGoodsNumAuxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
