/*
 * Declares the binding for item_goods_query_by_barcode, which has no variables or view fields,
 * only static inflate and bind methods over that layout.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemGoodsQueryByBarcodeBinding extends ViewDataBinding {

  protected ItemGoodsQueryByBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout against root with the default binding component.
   */
  public static ItemGoodsQueryByBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGoodsQueryByBarcodeBinding>inflateInternal(inflater, R.layout.item_goods_query_by_barcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_goods_query_by_barcode.
   */
  public static ItemGoodsQueryByBarcodeBinding bind(View view) {
    return (ItemGoodsQueryByBarcodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_goods_query_by_barcode);
  }
}
