/*
 * Declares the bindable variables of the fragment_process_kind_menu layout: a KindSelectViewModel
 * and a MutableLiveData of KindSelectState. It exposes no view fields. The concrete subclass
 * implements the two setters, and the getters return the values last stored. A binding is created
 * by inflate, which offers only the parent-and-attach form, or by bind on an existing view.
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

public abstract class FragmentProcessKindMenuBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel mViewModel;
  /**
   * Holds the LiveData itself, so a binding that observes it can follow the title and menu list of
   * each new state.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectState> mState;

  protected FragmentProcessKindMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel viewModel);

  /**
   * Returns the field directly, so it returns null before any view model is set.
   */
  @Nullable
  public com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectState> getState() {
    return mState;
  }

  /**
   * Passes parent and attach flag to LayoutInflater. With attachToRoot false, root only supplies
   * layout parameters.
   */
  public static FragmentProcessKindMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentProcessKindMenuBinding>inflateInternal(inflater, R.layout.fragment_process_kind_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was bound for fragment_process_kind_menu.
   */
  public static FragmentProcessKindMenuBinding bind(View view) {
    return (FragmentProcessKindMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_process_kind_menu);
  }
}
