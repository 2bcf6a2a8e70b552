/*
 * Declares the binding for the item_goods_info_title layout: one bindable String, mData, and the
 * static inflate and bind methods. A subclass supplies the setter and writes the text into the
 * view.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemGoodsInfoTitleBinding extends ViewDataBinding {

  @Bindable
  protected String mData;

  protected ItemGoodsInfoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates item_goods_info_title against root with the default binding component.
   */
  public static ItemGoodsInfoTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGoodsInfoTitleBinding>inflateInternal(inflater, R.layout.item_goods_info_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_goods_info_title.
   */
  public static ItemGoodsInfoTitleBinding bind(View view) {
    return (ItemGoodsInfoTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_goods_info_title);
  }
}
