/*
 * Declares the typed binding for the layout_list_content layout. It holds a
 * TuningTallyListViewModel and a MutableLiveData of TuningTallyListState for the layout to read,
 * with getters that return them as stored. The setters are abstract, and
 * LayoutListContentBindingImpl supplies them. Instances come from inflate, which builds the view
 * tree from the layout resource, or from bind, which wraps a view that is already inflated. Both
 * use the data binding default component.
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

public abstract class LayoutListContentBinding extends ViewDataBinding {
  /**
   * Starts null; getViewModel returns whatever the subclass setter last assigned, with no copy or
   * check.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListState> mState;

  protected LayoutListContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null state is accepted, so readers of getState must handle null.
   */
  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListState> getState() {
    return mState;
  }

  /**
   * attachToRoot keeps its LayoutInflater meaning: when true the new tree is added to root, and
   * when false root only supplies layout parameters.
   */
  public static LayoutListContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutListContentBinding>inflateInternal(inflater, R.layout.layout_list_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of a layout_list_content tree, because bind is asked for
   * that layout id.
   */
  public static LayoutListContentBinding bind(View view) {
    return (LayoutListContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_list_content);
  }
}
