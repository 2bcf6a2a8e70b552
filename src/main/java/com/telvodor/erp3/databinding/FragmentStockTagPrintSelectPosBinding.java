/*
 * Declares the binding for the stock tag print position-selection layout. It exposes no view
 * fields, only a bindable StockTagPrintSelectPositionViewModel and a bindable MutableLiveData of
 * StockTagPrintSelectPositionState. Subclasses supply both setters, and the getters return
 * whatever was last stored. inflate and bind create the concrete instance through ViewDataBinding
 * with the default component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.R;

public abstract class FragmentStockTagPrintSelectPosBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel mViewModel;
  /**
   * This holds the LiveData object itself, so a getState caller gets the same container, not a
   * snapshot of its value.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState> mState;

  protected FragmentStockTagPrintSelectPosBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel getViewModel() {
    // Returns null until a subclass setter stores a view model.
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState> getState() {
    return mState;
  }

  public static FragmentStockTagPrintSelectPosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // This is the only inflate overload, so the caller chooses the parent and whether to attach.
    return ViewDataBinding.<FragmentStockTagPrintSelectPosBinding>inflateInternal(inflater, R.layout.fragment_stock_tag_print_select_pos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStockTagPrintSelectPosBinding bind(View view) {
    // Throws ClassCastException if the binding found for the view is of another type.
    return (FragmentStockTagPrintSelectPosBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stock_tag_print_select_pos);
  }
}
