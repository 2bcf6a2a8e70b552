/*
 * Base binding for a warehouse list row. It declares the bindable row index, view model and
 * warehouse that its implementation assigns and reads; its constructor only forwards the
 * component, the root and the observed-slot count.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel;

public abstract class ItemNewSelectWarehouseBinding extends ViewDataBinding {
  // variables
    @Bindable
    protected int mIndex;
    @Bindable
    protected NewSelectWarehouseViewModel mViewModel;
    @Bindable
    protected NewWarehouse mWarehouse;

  protected ItemNewSelectWarehouseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
