/*
 * Declares the abstract binding that exposes a screen's action button and holds the bindable
 * ScCodeStockOutViewModel, which FragmentScCodeStockOutBindingImpl assigns and reads. The
 * constructor forwards the component, root and local field count to ViewDataBinding and keeps only
 * actionButton.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentScCodeStockOutBinding extends ViewDataBinding {

  @NonNull
  public final AutoLogButton actionButton;

  @Bindable
  protected ScCodeStockOutViewModel viewModel;

  protected FragmentScCodeStockOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLogButton actionButton, TextView noGoodsText, LinearLayout contentLayout,
      LinearLayout footerLayout, ImageView statusView) {
    // The text, layout and image views passed in are not stored as fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

}
