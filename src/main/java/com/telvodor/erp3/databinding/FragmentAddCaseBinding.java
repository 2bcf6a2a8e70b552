/*
 * Abstract binding type for the fragment_add_case layout. It holds two bindable variables, an
 * AddCaseViewModel and a MutableLiveData of AddCaseState. Subclasses implement the setters, and
 * the getters return whatever was last set. Static factories inflate or bind the layout with the
 * default binding component.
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

public abstract class FragmentAddCaseBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseViewModel mViewModel;
  /**
   * Holds the LiveData container itself rather than a state value, so getState hands back the
   * object that values are posted to.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseState> mState;

  protected FragmentAddCaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseViewModel getViewModel() {
    // Returns null until a view model has been set through setViewModel or setVariable.
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseState> getState() {
    // Null until setState or setVariable with BR.state has stored a LiveData.
    return mState;
  }

  public static FragmentAddCaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The root is attached to the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentAddCaseBinding>inflateInternal(inflater, R.layout.fragment_add_case, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddCaseBinding bind(View view) {
    return (FragmentAddCaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_case);
  }
}
