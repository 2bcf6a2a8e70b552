/*
 * Abstract binding base for the goods-status conversion screen: it keeps the search input view for
 * callers and the bindable model field that the concrete subclass sets and reads on each rebind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentConvertGoodsStatusBinding extends ViewDataBinding {

  @NonNull
  public final ClearEditView searchInput;

  /**
   * Null until a model is set; the subclass then shows zero counts, an empty list and unchecked
   * defaults.
   */
  @Bindable
  protected ConvertGoodsStatusModel mModel;

  protected FragmentConvertGoodsStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditView searchInput, LinearLayout radioDefect, LinearLayout radioSingle,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
  }
}
