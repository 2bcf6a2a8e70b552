/*
 * Declares the view handles of a form with task, warehouse, zone and reason spinners, a remark
 * area with a text field, a preview title and a submit button, plus a bindable view model slot. A
 * subclass finds the views, passes them to the constructor and binds them to data.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentStepStockinOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final AutoCompleteTextView remarkEdit;

  @NonNull
  public final Spinner reasonSpinner;

  @NonNull
  public final AutoLogButton submitButton;

  @NonNull
  public final Spinner warehouseSpinner;

  @NonNull
  public final Spinner zoneSpinner;

  @NonNull
  public final LinearLayout previewTitle;

  /**
   * Written by the subclass's setViewModel, which also sets a dirty bit so the next binding pass
   * re-reads every value from the new view model.
   */
  @Bindable
  protected StepStockInOrderViewModel mViewModel;

  @NonNull
  public final Spinner taskSpinner;

  /**
   * Each view is stored once in a final field. The observable slot count is handed straight to
   * ViewDataBinding.
   */
  protected FragmentStepStockinOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout remarkLayout, AutoCompleteTextView remarkEdit, Spinner reasonSpinner,
      AutoLogButton submitButton, Spinner warehouseSpinner, Spinner zoneSpinner,
      LinearLayout previewTitle, Spinner taskSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkLayout = remarkLayout;
    this.remarkEdit = remarkEdit;
    this.reasonSpinner = reasonSpinner;
    this.submitButton = submitButton;
    this.warehouseSpinner = warehouseSpinner;
    this.zoneSpinner = zoneSpinner;
    this.previewTitle = previewTitle;
    this.taskSpinner = taskSpinner;
  }
}
