/*
 * Declares the binding for item_goods_points_basket_layout: a bindable CaseShelveInfo row and a
 * shared GoodsPointsBasketViewModel, along with static inflate and bind methods. A subclass fills
 * the row's texts from both variables.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket.GoodsPointsBasketViewModel;

public abstract class ItemGoodsPointsBasketLayoutBinding extends ViewDataBinding {

  /**
   * The case shown by this row.
   */
  @Bindable
  protected CaseShelveInfo mData;
  /**
   * Supplies the view-model text for the row, which needs mData as well as the view model.
   */
  @Bindable
  protected GoodsPointsBasketViewModel mViewModel;

  protected ItemGoodsPointsBasketLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates item_goods_points_basket_layout against root with the default component.
   */
  public static ItemGoodsPointsBasketLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGoodsPointsBasketLayoutBinding>inflateInternal(inflater, R.layout.item_goods_points_basket_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated item_goods_points_basket_layout view.
   */
  public static ItemGoodsPointsBasketLayoutBinding bind(View view) {
    return (ItemGoodsPointsBasketLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_goods_points_basket_layout);
  }
}
