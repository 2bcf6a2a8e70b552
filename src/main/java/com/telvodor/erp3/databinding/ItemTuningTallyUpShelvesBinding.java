/*
 * Abstract binding for the item_tuning_tally_up_shelves layout. It declares no view fields or
 * variables; its static methods inflate the layout or bind an existing view with the default
 * binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemTuningTallyUpShelvesBinding extends ViewDataBinding {

  protected ItemTuningTallyUpShelvesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the row is added to root or root only supplies layout parameters.
   */
  public static ItemTuningTallyUpShelvesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTuningTallyUpShelvesBinding>inflateInternal(inflater, R.layout.item_tuning_tally_up_shelves, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTuningTallyUpShelvesBinding bind(View view) {
    return (ItemTuningTallyUpShelvesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tuning_tally_up_shelves);
  }
}
