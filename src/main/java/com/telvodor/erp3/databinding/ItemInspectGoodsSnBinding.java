/*
 * Abstract binding base for one serial-number list row. It exposes the icon view and the index
 * text view, and holds three bindable inputs: the view model, the serial code and the row index. A
 * concrete subclass reads these inputs when it rebinds the row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel;

public abstract class ItemInspectGoodsSnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView indexView;

  @Bindable
  protected ScanSnOrInputViewModel mViewModel;

  @Bindable
  protected String mSnCode;

  @Bindable
  protected Integer mIndex;

  /**
   * The local field count goes straight to the base, so its observable-tracking slots match what
   * the subclass registers.
   */
  protected ItemInspectGoodsSnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView indexView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.indexView = indexView;
  }
}
