/*
 * Base binding for a pack-box list row. It declares the bindable row index, pack box and view
 * model that the implementation assigns and reads; its constructor only forwards the component,
 * the root and the observed-slot count.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel;

public abstract class ItemNewSelectPackBoxBinding extends ViewDataBinding {
  // variables
    @Bindable
    protected int mIndex;
    @Bindable
    protected PackBox mPackBox;
    @Bindable
    protected NewSelectPackBoxViewModel mViewModel;

  protected ItemNewSelectPackBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
