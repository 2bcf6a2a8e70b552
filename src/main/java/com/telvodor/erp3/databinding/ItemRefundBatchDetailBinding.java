/*
 * Declares the binding for one refund batch row, holding the table row view and the bindable batch
 * detail whose values the implementation writes into the row's texts.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState;

public abstract class ItemRefundBatchDetailBinding extends ViewDataBinding {
  @NonNull
  public final TableRow batchRow;

  @Bindable
  protected RefundGoodsBatchListState.RefundBatchDetail detail;

  protected ItemRefundBatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableRow batchRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchRow = batchRow;
  }
}
