/*
 * Abstract binding base for the new pack-box selection screen. It only declares the bindable view
 * model field and forwards the local field count to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel;

public abstract class FragmentNewSelectPackBoxBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected NewSelectPackBoxViewModel mViewModel;

  protected FragmentNewSelectPackBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
