/*
 * Abstract base for the stall-wall setting dialog binding. It holds two public radio buttons
 * supplied by the subclass, plus bindable view model fields for the subclass to fill.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel;

public abstract class DialogStallWallSettingBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel mViewModel;
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @Bindable
  protected StallWallSettingViewModel viewModel;

  /**
   * Stores only the two radio buttons; _localFieldCount goes to ViewDataBinding as the number of
   * observed sources.
   */
  protected DialogStallWallSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton firstRadio, RadioButton secondRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }
}
