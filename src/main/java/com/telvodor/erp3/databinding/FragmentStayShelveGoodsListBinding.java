/*
 * Declares the base binding for a layout with a header TextView, an ImageView and a LinearLayout.
 * A subclass passes these in through the constructor, and they are exposed as public final fields.
 * The class also holds protected @Bindable fields of the view model type for the subclass to set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListViewModel;

public abstract class FragmentStayShelveGoodsListBinding extends ViewDataBinding {
    @Bindable
    protected StayShelveGoodsListViewModel mViewModel;
  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout listLayout;

  @Bindable
  protected StayShelveGoodsListViewModel viewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; it is the number of observable fields
   * the subclass will register.
   */
  protected FragmentStayShelveGoodsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, ImageView iconImage, LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.listLayout = listLayout;
  }
}
