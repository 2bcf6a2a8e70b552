/*
 * Holds the bindable view model and exposes the layout's action button and order list view as
 * public fields. A subclass supplies the views through this constructor.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentTuningTallyOrderListBinding extends ViewDataBinding {

  @Bindable
  protected TuningTallyOrderListViewModel viewModel;

  /**
   * Non-null after construction, so callers can reach it directly from the binding.
   */
  @NonNull
  public final AutoLogButton actionButton;

  @NonNull
  public final RecyclerView orderRecyclerView;

  protected FragmentTuningTallyOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLogButton actionButton, LinearLayout buttonContainer,
      RecyclerView orderRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.orderRecyclerView = orderRecyclerView;
  }
}
