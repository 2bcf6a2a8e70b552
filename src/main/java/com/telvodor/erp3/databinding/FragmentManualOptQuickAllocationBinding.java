/*
 * Declares the binding for the fragment_manual_opt_quick_allocation layout. The layout's
 * identified views, among them a constraint barrier and a product RecyclerView, become public
 * final fields set once in the protected constructor. The bindable view model is kept in a
 * protected field named viewModel, and this class provides no getter for it. The factories inflate
 * the layout, with or without a parent, or bind an existing view, all through the default binding
 * component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationViewModel;

public abstract class FragmentManualOptQuickAllocationBinding extends ViewDataBinding {
  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  public final Barrier goAllocCurrentPosition;
  public final RecyclerView productsRecycler;
  public final TextView txtCurrentPosition;
  public final TextView imageView57;
  public final TextView txtGoodsKindNum;
  public final TextView txtGoodsNum;
  public final TextView txtSubmitText;
  public final TextView submitText;
  /**
   * This field has no m prefix, unlike the other bindings here, so a subclass setter must assign
   * viewModel under this exact name.
   */
  @Bindable protected ManualOptQuickAllocationViewModel viewModel;

  /**
   * Views are matched to fields by position. Several TextView parameters sit side by side, so a
   * swapped pair in a subclass call would compile and bind the wrong views.
   */
  protected FragmentManualOptQuickAllocationBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier goAllocCurrentPosition, RecyclerView productsRecycler, TextView txtCurrentPosition, TextView imageView57, TextView txtGoodsKindNum, TextView txtGoodsNum, TextView txtSubmitText, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goAllocCurrentPosition = goAllocCurrentPosition;
    this.productsRecycler = productsRecycler;
    this.txtCurrentPosition = txtCurrentPosition;
    this.imageView57 = imageView57;
    this.txtGoodsKindNum = txtGoodsKindNum;
    this.txtGoodsNum = txtGoodsNum;
    this.txtSubmitText = txtSubmitText;
    this.submitText = submitText;
  }

  public abstract void setViewModel(@Nullable ManualOptQuickAllocationViewModel ViewModel);

  public static FragmentManualOptQuickAllocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentManualOptQuickAllocationBinding>inflateInternal(inflater, R.layout.fragment_manual_opt_quick_allocation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentManualOptQuickAllocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentManualOptQuickAllocationBinding bind(View view) {
    return (FragmentManualOptQuickAllocationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_manual_opt_quick_allocation);
  }
}
