/*
 * Declares the binding for the fragment_goods_query_by_position layout. Its identified views, from
 * a check box to the list and empty-state layouts, are public final fields filled once by the
 * protected constructor. A single bindable view model is stored for the concrete subclass to use.
 * A binding can be created with either inflate overload, or attached to an already inflated view
 * with bind, in each case through the default binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class FragmentGoodsQueryByPositionBinding extends ViewDataBinding {
  public final android.widget.CheckBox checkBox;
  public final android.widget.TextView goodsKindCountView;
  public final android.widget.LinearLayout goodsListLayout;
  public final android.widget.LinearLayout emptyLayout;
  public final android.widget.TextView sumCountView;
  public final android.widget.RelativeLayout boundView8;
  public final android.widget.TextView positionNoView;
  public final android.widget.TextView boundView4;
  public final android.widget.TextView scanView;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel mViewModel;

  /**
   * Parameters are matched to fields by position, so a subclass must pass the views in exactly
   * this order. Same-typed TextView or LinearLayout neighbours would still compile if swapped.
   */
  protected FragmentGoodsQueryByPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBox, android.widget.TextView goodsKindCountView, android.widget.LinearLayout goodsListLayout, android.widget.LinearLayout emptyLayout, android.widget.TextView sumCountView, android.widget.RelativeLayout boundView8, android.widget.TextView positionNoView, android.widget.TextView boundView4, android.widget.TextView scanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.goodsKindCountView = goodsKindCountView;
    this.goodsListLayout = goodsListLayout;
    this.emptyLayout = emptyLayout;
    this.sumCountView = sumCountView;
    this.boundView8 = boundView8;
    this.positionNoView = positionNoView;
    this.boundView4 = boundView4;
    this.scanView = scanView;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel ViewModel);

  public static FragmentGoodsQueryByPositionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGoodsQueryByPositionBinding>inflateInternal(inflater, R.layout.fragment_goods_query_by_position, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, which is the same as calling the three-argument
   * form with null and false.
   */
  public static FragmentGoodsQueryByPositionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The result is cast to this type, so the view passed in must be the root of this layout.
   */
  public static FragmentGoodsQueryByPositionBinding bind(View view) {
    return (FragmentGoodsQueryByPositionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_goods_query_by_position);
  }
}
