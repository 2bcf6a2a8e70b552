/*
 * Abstract base for a small item binding. It exposes its single TextView and declares two bindable
 * variables, a PurchaseOrderDTO and a BarcodeTagViewModel, which a generated subclass sets and
 * binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel;

public abstract class ItemBarcodeTagDbBinding extends ViewDataBinding {
  @NonNull
  public final TextView barcodeText;

  @Bindable
  protected PurchaseOrderDTO mPurchaseOrder;

  @Bindable
  protected BarcodeTagViewModel mViewModel;

  /**
   * The subclass passes the already resolved text view and its observation slot count.
   */
  protected ItemBarcodeTagDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barcodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeText = barcodeText;
  }
}
