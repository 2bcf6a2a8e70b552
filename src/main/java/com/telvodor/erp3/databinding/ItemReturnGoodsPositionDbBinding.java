/*
 * Declares the binding for a return-goods position row, holding its one position text view and the
 * bindable stock detail that the implementation formats into it.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;

public abstract class ItemReturnGoodsPositionDbBinding extends ViewDataBinding {
  @NonNull
  public final TextView positionText;

  @Bindable
  protected StockDetail detail;

  protected ItemReturnGoodsPositionDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView positionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionText = positionText;
  }
}
