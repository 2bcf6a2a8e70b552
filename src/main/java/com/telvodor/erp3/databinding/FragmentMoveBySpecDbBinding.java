/*
 * Exposes the views of the fragment_move_by_spec_db layout, among them an AutoLogButton, a goods
 * image, several layout containers, a RecyclerView and five text views, together with a bindable
 * MoveBySpecViewModel. Instances are built by inflate from the layout or by bind over a view tree
 * already inflated from it, each through DataBindingUtil's default component. The view model
 * reaches the binding only through setViewModel, which a concrete subclass implements.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentMoveBySpecDbBinding extends ViewDataBinding {
  public final AutoLogButton btnNext;
  public final ImageView ivGoods;
  public final LinearLayout goodsUnitLayout;
  public final LinearLayout boundView12;
  public final LinearLayout tagLayout;
  public final LinearLayout boundView13;
  public final RelativeLayout rlGoods;
  public final RecyclerView rvGoods;
  public final TextView goodsUnitText;
  public final TextView goodsNameText;
  public final TextView goodsLabelText;
  public final TextView tvInformScanGoods;
  public final TextView totalStockText;
  /**
   * Subclasses read it as mViewModel; it is null until a subclass assigns it.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel mViewModel;

  protected FragmentMoveBySpecDbBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton btnNext, ImageView ivGoods, LinearLayout goodsUnitLayout, LinearLayout boundView12, LinearLayout tagLayout, LinearLayout boundView13, RelativeLayout rlGoods, RecyclerView rvGoods, TextView goodsUnitText, TextView goodsNameText, TextView goodsLabelText, TextView tvInformScanGoods, TextView totalStockText) {
    // _localFieldCount tells the base class how many observable local fields the concrete binding
    // will register and watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument goes into the final field of the same name, so these references cannot change
    // after construction.
    this.btnNext = btnNext;
    this.ivGoods = ivGoods;
    this.goodsUnitLayout = goodsUnitLayout;
    this.boundView12 = boundView12;
    this.tagLayout = tagLayout;
    this.boundView13 = boundView13;
    this.rlGoods = rlGoods;
    this.rvGoods = rvGoods;
    this.goodsUnitText = goodsUnitText;
    this.goodsNameText = goodsNameText;
    this.goodsLabelText = goodsLabelText;
    this.tvInformScanGoods = tvInformScanGoods;
    this.totalStockText = totalStockText;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel ViewModel);

  public static FragmentMoveBySpecDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns the binding rather than the View; the inflated tree is reached through getRoot().
    return ViewDataBinding.<FragmentMoveBySpecDbBinding>inflateInternal(inflater, R.layout.fragment_move_by_spec_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMoveBySpecDbBinding inflate(LayoutInflater inflater) {
    // Null root and no attachment, so the returned tree has no parent and its top-level layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static FragmentMoveBySpecDbBinding bind(View view) {
    // Casts the result of the base bind; the view must come from fragment_move_by_spec_db for the
    // cast to succeed.
    return (FragmentMoveBySpecDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_move_by_spec_db);
  }
}
