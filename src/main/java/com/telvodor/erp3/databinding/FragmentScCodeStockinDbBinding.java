/*
 * Declares the abstract binding that exposes a screen's action button and holds two separate
 * bindable ScCodeStockInViewModel fields, mViewModel and viewModel. The constructor forwards the
 * component, root and local field count to ViewDataBinding and keeps only actionButton.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentScCodeStockinDbBinding extends ViewDataBinding {
    /**
     * This field and viewModel below are distinct, so assigning one leaves the other unchanged.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel mViewModel;

  @NonNull
  public final AutoLogButton actionButton;

  @Bindable
  protected ScCodeStockInViewModel viewModel;

  protected FragmentScCodeStockinDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLogButton actionButton, TextView actionHint,
      LinearLayout contentLayout, LinearLayout footerLayout, ImageView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

}
