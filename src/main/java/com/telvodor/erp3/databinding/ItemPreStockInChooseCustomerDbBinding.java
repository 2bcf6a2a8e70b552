/*
 * Declares the data-binding base for one customer row of a picker. It keeps no views or bindable
 * slots itself; the concrete subclass holds the three text views and the CustomerDto. Callers get
 * a row from inflate with item_pre_stock_in_choose_customer_db, or wrap an inflated view with
 * bind.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemPreStockInChooseCustomerDbBinding extends ViewDataBinding {

  protected ItemPreStockInChooseCustomerDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemPreStockInChooseCustomerDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPreStockInChooseCustomerDbBinding>inflateInternal(inflater, R.layout.item_pre_stock_in_choose_customer_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPreStockInChooseCustomerDbBinding bind(View view) {
    return (ItemPreStockInChooseCustomerDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pre_stock_in_choose_customer_db);
  }
}
