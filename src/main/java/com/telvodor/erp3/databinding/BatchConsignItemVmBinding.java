/*
 * Abstract binding for one consign row of a batch pick list. It holds the PickStockoutInfo shown
 * in the row and provides the inflate and bind factories for layout batch_consign_item_vm.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.stockout.PickStockoutInfo;

public abstract class BatchConsignItemVmBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setStockoutInfo, so it is null until that call.
   */
  @Bindable
  protected PickStockoutInfo mStockoutInfo;

  protected BatchConsignItemVmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static BatchConsignItemVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BatchConsignItemVmBinding>inflateInternal(inflater, R.layout.batch_consign_item_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BatchConsignItemVmBinding bind(View view) {
    return (BatchConsignItemVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.batch_consign_item_vm);
  }
}
