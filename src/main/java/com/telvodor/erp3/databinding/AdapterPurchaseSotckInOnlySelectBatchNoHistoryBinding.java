/*
 * Abstract binding for one row of the batch number history list. It adds no fields and only
 * provides the inflate and bind factories for layout
 * adapter_purchase_sotck_in_only_select_batch_no_history, which return the concrete subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class AdapterPurchaseSotckInOnlySelectBatchNoHistoryBinding extends ViewDataBinding {

  protected AdapterPurchaseSotckInOnlySelectBatchNoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * inflate creates fresh views, while bind wraps an already inflated row; both go through the
   * default binding component.
   */
  public static AdapterPurchaseSotckInOnlySelectBatchNoHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterPurchaseSotckInOnlySelectBatchNoHistoryBinding>inflateInternal(inflater, R.layout.adapter_purchase_sotck_in_only_select_batch_no_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterPurchaseSotckInOnlySelectBatchNoHistoryBinding bind(View view) {
    return (AdapterPurchaseSotckInOnlySelectBatchNoHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.adapter_purchase_sotck_in_only_select_batch_no_history);
  }
}
