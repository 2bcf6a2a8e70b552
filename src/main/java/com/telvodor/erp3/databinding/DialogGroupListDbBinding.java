/*
 * Abstract base for the group-list dialog binding: it declares no views of its own and holds the
 * GroupListViewModel in a bindable field that the implementation reads when binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel;

public abstract class DialogGroupListDbBinding extends ViewDataBinding {

  protected DialogGroupListDbBinding(Object _bindingComponent, View _root, int _localFieldCount
     ) {
    super(_bindingComponent, _root, _localFieldCount );
  }
  @Bindable
  protected GroupListViewModel mViewModel;
}
