/*
 * Declares the views and bindable values for a row in the allocation-shelve goods picker: a root
 * layout and a text view, plus a row index and the component view model. Both setters are left
 * abstract for a subclass to implement.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.SelectAllocationShelveGoodsComponentViewModel;

public abstract class ItemSelectAllocationShelveGoodsDbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * This field is primitive, so it reads 0 until setIndex is called.
   */
  @Bindable
  protected int index;

  @Bindable
  protected SelectAllocationShelveGoodsComponentViewModel viewModel;

  protected ItemSelectAllocationShelveGoodsDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  public abstract void setIndex(int index);

  public abstract void setViewModel(
      @Nullable SelectAllocationShelveGoodsComponentViewModel viewModel);
}
