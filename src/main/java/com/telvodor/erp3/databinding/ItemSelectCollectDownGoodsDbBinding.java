/*
 * Declares the bindable index and view model for the item_select_collect_down_goods_db row, with
 * factories that inflate or bind it and abstract setters that a concrete subclass implements. It
 * exposes no view handles; the subclass keeps its own.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemSelectCollectDownGoodsDbBinding extends ViewDataBinding {
  @Bindable protected int mIndex;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.SelectCollectDownGoodsComponentViewModel mViewModel;

  protected ItemSelectCollectDownGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * There is no single-argument inflate here; callers supply a parent, or null, together with
   * attachToRoot.
   */
  public static ItemSelectCollectDownGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSelectCollectDownGoodsDbBinding>inflateInternal(inflater, R.layout.item_select_collect_down_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectCollectDownGoodsDbBinding bind(View view) {
    return (ItemSelectCollectDownGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_collect_down_goods_db);
  }

  /**
   * setIndex takes a primitive int, so a row cannot be given a null index through it.
   */
  public abstract void setIndex(int index);

  public abstract void setViewModel(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.SelectCollectDownGoodsComponentViewModel viewModel);
}
