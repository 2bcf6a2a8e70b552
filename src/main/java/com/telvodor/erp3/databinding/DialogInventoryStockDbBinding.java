/*
 * Abstract binding for an inventory stock dialog. It exposes the quantity ClearEditView as a
 * public final field for direct access and holds a bindable InventoryStockViewModel field.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogInventoryStockDbBinding extends ViewDataBinding {

  @NonNull
  public final ClearEditView quantityEdit;

  @Bindable
  protected InventoryStockViewModel mViewModel;

  /**
   * Callers pass the quantity view along with the local field count; it is stored once in a final
   * field and cannot be swapped later.
   */
  protected DialogInventoryStockDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditView quantityEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quantityEdit = quantityEdit;
  }
}
