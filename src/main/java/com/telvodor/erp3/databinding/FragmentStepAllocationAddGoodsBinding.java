/*
 * Holds the views of the fragment_step_allocation_add_goods layout as public final fields and
 * carries a bindable StepAllocationAddGoodsViewModel whose setter subclasses provide. Both inflate
 * overloads and bind go through ViewDataBinding with the default binding component. That call
 * creates the concrete binding, and the views reach the protected constructor in declaration
 * order.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationAddGoodsViewModel;

public abstract class FragmentStepAllocationAddGoodsBinding extends ViewDataBinding {
  public final LinearLayout buttonCancel;
  public final LinearLayout llStockSpec;
  public final RecyclerView rvGoods;
  public final TextView tvComplete;
  public final TextView flagValueText;
  public final TextView goodsCountText;
  public final TextView skuCountText;
  public final TextView ivFlagGoods;
  public final TextView skuTotalText;
  /**
   * Subclasses set this field through setViewModel, and this class neither reads nor writes it.
   */
  @Bindable protected StepAllocationAddGoodsViewModel mViewModel;

  /**
   * Each view argument is stored once into the field of the same name, and only the first three
   * arguments go to ViewDataBinding.
   */
  protected FragmentStepAllocationAddGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonCancel, LinearLayout llStockSpec, RecyclerView rvGoods, TextView tvComplete, TextView flagValueText, TextView goodsCountText, TextView skuCountText, TextView ivFlagGoods, TextView skuTotalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.llStockSpec = llStockSpec;
    this.rvGoods = rvGoods;
    this.tvComplete = tvComplete;
    this.flagValueText = flagValueText;
    this.goodsCountText = goodsCountText;
    this.skuCountText = skuCountText;
    this.ivFlagGoods = ivFlagGoods;
    this.skuTotalText = skuTotalText;
  }

  public abstract void setViewModel(@Nullable StepAllocationAddGoodsViewModel ViewModel);

  public static FragmentStepAllocationAddGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentStepAllocationAddGoodsBinding>inflateInternal(inflater, R.layout.fragment_step_allocation_add_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStepAllocationAddGoodsBinding inflate(LayoutInflater inflater) {
    // This shortcut passes no parent and attachToRoot false, so the caller must add the returned
    // root view.
    return inflate(inflater, null, false);
  }

  public static FragmentStepAllocationAddGoodsBinding bind(View view) {
    // Binds a view that already came from this layout, and the cast relies on the default
    // component returning this binding type for it.
    return (FragmentStepAllocationAddGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_step_allocation_add_goods);
  }
}
