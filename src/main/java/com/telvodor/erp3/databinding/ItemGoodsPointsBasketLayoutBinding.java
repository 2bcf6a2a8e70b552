package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemGoodsPointsBasketLayoutBinding extends ViewDataBinding {

  protected ItemGoodsPointsBasketLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemGoodsPointsBasketLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGoodsPointsBasketLayoutBinding>inflateInternal(inflater, R.layout.item_goods_points_basket_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoodsPointsBasketLayoutBinding bind(View view) {
    return (ItemGoodsPointsBasketLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_goods_points_basket_layout);
  }
}
