/*
 * Declares the views and the StockDetail variable that the implementing binding fills for a batch
 * row with batch number, expiry date and produce date. The constructor stores three of its
 * TextView arguments as public fields, and the subclass supplies them from its bindings array in
 * parameter order.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;

public abstract class ItemShowPurchaseBatchStockinSheleveBinding extends ViewDataBinding {
  @NonNull
  public final TextView batchNoView;

  @NonNull
  public final TextView expireDateView;

  @NonNull
  public final TextView produceDateView;

  @Bindable
  protected StockDetail mStockDetail;

  protected ItemShowPurchaseBatchStockinSheleveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout check_num_sign, LinearLayout expire_date_sign,
      LinearLayout produce_date_sign, LinearLayout quantity_sign, TextView batch_no,
      TextView expire_date, TextView produce_date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchNoView = batch_no;
    this.expireDateView = expire_date;
    this.produceDateView = produce_date;
  }
}
