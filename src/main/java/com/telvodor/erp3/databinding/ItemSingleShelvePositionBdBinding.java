/*
 * Declares the icon and position-number views and the StockDetail variable for a shelf-position
 * row. The implementing binding passes bindings slot 2 as the icon and slot 1 as the text view.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;

public abstract class ItemSingleShelvePositionBdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView defaultIconView;

  @NonNull
  public final TextView positionNoView;

  @Bindable
  protected StockDetail mStockDetail;

  protected ItemSingleShelvePositionBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView default_icon_view, TextView position_no_view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultIconView = default_icon_view;
    this.positionNoView = position_no_view;
  }
}
