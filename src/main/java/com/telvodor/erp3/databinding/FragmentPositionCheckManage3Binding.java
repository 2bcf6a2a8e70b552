/*
 * Declares the bindable variables of the fragment_position_check_manage3 layout: a
 * NewPositionCheckManageViewModel and a MutableLiveData of NewPositionCheckManageState. It exposes
 * no view fields. The concrete subclass implements the two setters, and the getters return the
 * last stored values. A binding is made by inflate, which offers only the parent-and-attach form,
 * or by bind on an already inflated view.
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

public abstract class FragmentPositionCheckManage3Binding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel mViewModel;
  /**
   * Holds the LiveData container rather than its value, so an observing binding could follow each
   * state the LiveData emits.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState> mState;

  protected FragmentPositionCheckManage3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel viewModel);

  /**
   * Returns the field as is, so it returns null before any view model has been set.
   */
  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState> getState() {
    return mState;
  }

  /**
   * Forwards the parent and attach flag to LayoutInflater. With attachToRoot false, root only
   * contributes layout parameters.
   */
  public static FragmentPositionCheckManage3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPositionCheckManage3Binding>inflateInternal(inflater, R.layout.fragment_position_check_manage3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from fragment_position_check_manage3. The cast holds only if
   * that view was bound for this layout.
   */
  public static FragmentPositionCheckManage3Binding bind(View view) {
    return (FragmentPositionCheckManage3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_position_check_manage3);
  }
}
