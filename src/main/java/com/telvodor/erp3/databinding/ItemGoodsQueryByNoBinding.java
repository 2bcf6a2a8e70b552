/*
 * Base binding for the goods-by-no. row layout; it declares no views or variables, and
 * ItemGoodsQueryByNoBindingImpl extends it with them.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemGoodsQueryByNoBinding extends ViewDataBinding {

  protected ItemGoodsQueryByNoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates item_goods_query_by_no with the default binding component; with attachToRoot true,
   * the row is added to root at once.
   */
  public static ItemGoodsQueryByNoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGoodsQueryByNoBinding>inflateInternal(inflater, R.layout.item_goods_query_by_no, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoodsQueryByNoBinding bind(View view) {
    return (ItemGoodsQueryByNoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_goods_query_by_no);
  }
}
