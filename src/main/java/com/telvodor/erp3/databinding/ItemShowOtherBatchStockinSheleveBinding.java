/*
 * Declares the views and the StockDetail variable that the implementing binding fills for a
 * stock-detail row with batch number, expiry date and produce date. The constructor keeps three of
 * the TextViews it receives as public fields, and subclasses pass views from their bindings array
 * in the declared order.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;

public abstract class ItemShowOtherBatchStockinSheleveBinding extends ViewDataBinding {
  @NonNull
  public final TextView batchNoView;

  @NonNull
  public final TextView expireDateView;

  @NonNull
  public final TextView produceDateView;

  @Bindable
  protected StockDetail mStockDetail;

  protected ItemShowOtherBatchStockinSheleveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkNumSign, LinearLayout expireDateSign,
      LinearLayout produceDateSign, LinearLayout quantitySign, TextView batchNo,
      TextView expireDate, TextView produceDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchNoView = batchNo;
    this.expireDateView = expireDate;
    this.produceDateView = produceDate;
  }
}
