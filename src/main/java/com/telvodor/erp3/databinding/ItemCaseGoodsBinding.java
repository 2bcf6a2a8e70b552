/*
 * Declares the base type for a goods row binding. It holds final references to an image view, an
 * adaptive text view and a quantity text view. It also holds two bindable variables, a view model
 * and a goods info record, which a subclass fills in and renders.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsViewModel;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;

public abstract class ItemCaseGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final AutoAdaptTextView contentText;

  @NonNull
  public final TextView quantityText;

  @Bindable
  protected CaseGoodsViewModel mViewModel;

  @Bindable
  protected CaseGoodsInfo mGoodsInfo;

  /**
   * The subclass passes in views it has already looked up. The binding component, root and
   * observed-field count go unchanged to ViewDataBinding, and the three kept views are assigned
   * once here.
   */
  protected ItemCaseGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView goodsImage, AutoAdaptTextView contentText, TextView quantityText,
      TextView vertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImage = goodsImage;
    this.contentText = contentText;
    this.quantityText = quantityText;
  }
}
