/*
 * Abstract base for the other stock-in form binding. It exposes the remark input, the reason,
 * warehouse and zone spinners and the submit button as public final views for fragment code. It
 * also holds the bindable OtherStockInViewModel that the subclass reads on each rebind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentOtherStockInWayBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView remarkInput;

  @NonNull
  public final Spinner reasonSpinner;

  @NonNull
  public final AutoLogButton submitButton;

  @NonNull
  public final Spinner warehouseSpinner;

  @NonNull
  public final Spinner zoneSpinner;

  @Bindable
  protected OtherStockInViewModel mViewModel;

  protected FragmentOtherStockInWayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionGroup, AutoCompleteTextView remarkInput,
      Spinner reasonSpinner, AutoLogButton submitButton, Spinner warehouseSpinner,
      Spinner zoneSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the views the subclass takes out of its bindings array; these references
    // cannot change after construction.
    this.remarkInput = remarkInput;
    this.reasonSpinner = reasonSpinner;
    this.submitButton = submitButton;
    this.warehouseSpinner = warehouseSpinner;
    this.zoneSpinner = zoneSpinner;
  }
}
