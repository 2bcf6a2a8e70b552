/*
 * Declares the binding for item_goods_points_basket_add_layout: a bindable CaseShelveInfo, mData,
 * and static inflate and bind methods. A subclass writes the case's fields into the layout.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;

public abstract class ItemGoodsPointsBasketAddLayoutBinding extends ViewDataBinding {

  /**
   * Uses the same CaseShelveInfo type as the points-basket list rows.
   */
  @Bindable
  protected CaseShelveInfo mData;

  protected ItemGoodsPointsBasketAddLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout against root with the default component.
   */
  public static ItemGoodsPointsBasketAddLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGoodsPointsBasketAddLayoutBinding>inflateInternal(inflater, R.layout.item_goods_points_basket_add_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout.
   */
  public static ItemGoodsPointsBasketAddLayoutBinding bind(View view) {
    return (ItemGoodsPointsBasketAddLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_goods_points_basket_add_layout);
  }
}
