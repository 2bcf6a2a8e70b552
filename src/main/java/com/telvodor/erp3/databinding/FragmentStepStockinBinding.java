/*
 * Declares the view references and the bindable view model for a stock-in step screen; a subclass
 * does the actual binding. The constructor hands the binding component, root and observed field
 * count to ViewDataBinding and stores eight of the views it receives as public final fields.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentStepStockinBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView orderNameView;

  @NonNull
  public final TextView sumView;

  @NonNull
  public final LinearLayout bottomSelectLayout;

  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final RadioButton rightRadio;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ClearEditView barcodeInput;

  @Bindable
  protected StepStockInViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots the subclass will register.
   */
  protected FragmentStepStockinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintView, TextView orderNameView, LinearLayout pageTitle, TextView sumView,
      LinearLayout bottomSelectLayout, RadioButton leftRadio, RadioButton rightRadio,
      RecyclerView goodsList, ClearEditView barcodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintView = hintView;
    this.orderNameView = orderNameView;
    this.sumView = sumView;
    this.bottomSelectLayout = bottomSelectLayout;
    this.leftRadio = leftRadio;
    this.rightRadio = rightRadio;
    this.goodsList = goodsList;
    this.barcodeInput = barcodeInput;
  }
}
