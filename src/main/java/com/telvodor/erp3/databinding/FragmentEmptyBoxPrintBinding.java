/*
 * Declares the binding contract for the fragment_empty_box_print layout: a view model and a
 * LiveData of page state are kept in protected fields. A concrete subclass fills these fields
 * through the abstract setters, and the getters return them unchanged. Both static factories,
 * inflate and bind, go through the default binding component, so a binding made either way carries
 * the same component.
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

public abstract class FragmentEmptyBoxPrintBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel mViewModel;
  /**
   * Holds the LiveData container rather than a state value, so a binding can follow later
   * emissions instead of a single snapshot.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState> mState;

  protected FragmentEmptyBoxPrintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState> getState() {
    return mState;
  }

  /**
   * With attachToRoot false the new view comes back unattached, and root, which may be null, only
   * supplies layout parameters when it is given.
   */
  public static FragmentEmptyBoxPrintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEmptyBoxPrintBinding>inflateInternal(inflater, R.layout.fragment_empty_box_print, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEmptyBoxPrintBinding bind(View view) {
    return (FragmentEmptyBoxPrintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_empty_box_print);
  }
}
