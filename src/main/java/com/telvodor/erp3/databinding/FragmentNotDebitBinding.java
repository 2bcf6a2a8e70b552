/*
 * Declares a binding for the fragment_not_debit layout that exposes no view fields and carries two
 * bindable values: a NewPackBoxReprintViewModel and a MutableLiveData of NewPackBoxReprintState.
 * The setters are abstract, FragmentNotDebitBindingImpl supplies them, and the getters return
 * whatever reference was last stored.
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

public abstract class FragmentNotDebitBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintViewModel mViewModel;
  /**
   * Holds the LiveData container itself, not a state snapshot, so readers get the current state
   * through its value.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintState> mState;

  /**
   * There are no view arguments, because this binding keeps no view references beyond the root.
   */
  protected FragmentNotDebitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintState> state);

  /**
   * Returns null until setState, directly or through setVariable, has stored a LiveData.
   */
  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintState> getState() {
    return mState;
  }

  /**
   * Only this three-argument inflate is offered; pass null and false to get an unattached tree.
   */
  public static FragmentNotDebitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNotDebitBinding>inflateInternal(inflater, R.layout.fragment_not_debit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNotDebitBinding bind(View view) {
    return (FragmentNotDebitBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_not_debit);
  }
}
