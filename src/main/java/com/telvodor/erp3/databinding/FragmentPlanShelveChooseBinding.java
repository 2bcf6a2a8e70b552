/*
 * Declares the two bindable variables of the fragment_plan_shelve_choose layout, a
 * PlanShelveChooseViewModel and a MutableLiveData of PlanShelveChooseState, and exposes no view
 * fields. The concrete subclass implements both setters. The getters return whatever value was
 * last stored. Instances come from inflate, which offers only the parent-and-attach form, or from
 * bind on an existing view.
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

public abstract class FragmentPlanShelveChooseBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel mViewModel;
  /**
   * Holds the LiveData container itself, not its current value, so a binding that observes it can
   * react to each new state the LiveData posts.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState> mState;

  protected FragmentPlanShelveChooseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel viewModel);

  /**
   * Returns the field directly, so it returns null before any view model has been set.
   */
  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState> getState() {
    return mState;
  }

  /**
   * Passes the parent and attach flag on to LayoutInflater. With attachToRoot false, root only
   * supplies layout parameters.
   */
  public static FragmentPlanShelveChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPlanShelveChooseBinding>inflateInternal(inflater, R.layout.fragment_plan_shelve_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_plan_shelve_choose. The cast holds only if that
   * view was bound for this layout.
   */
  public static FragmentPlanShelveChooseBinding bind(View view) {
    return (FragmentPlanShelveChooseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_plan_shelve_choose);
  }
}
