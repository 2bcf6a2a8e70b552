/*
 * Abstract binding for the dispatch setting dialog layout. It exposes each view with an id as a
 * public final field and holds two bindable variables, a settings object and the view model, which
 * a concrete subclass turns into view updates. Callers get an instance from inflate, which builds
 * the view tree from the layout, or from bind, which wraps an already inflated view. They then
 * pass the variables through the abstract setters. Fields are filled once in the constructor, so
 * the views stay fixed for the binding's life.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_setting.DispatchGoodsSettingViewModel;

public abstract class ActivityDispatchSettingDialogDbBinding extends ViewDataBinding {
  public final android.widget.Button btnBack;
  public final android.widget.Button btnCancel;
  public final com.telvodor.erp3.ui.widget.ClearEditView etColumn;
  public final com.telvodor.erp3.ui.widget.ClearEditView etRow;
  public final android.widget.ImageView ivSpinner;
  public final android.widget.ImageView confirmButton;
  public final android.widget.Button btnConfirm;
  public final android.widget.LinearLayout layoutStatus1;
  public final android.widget.RelativeLayout layoutStatus0;
  public final androidx.core.widget.NestedScrollView slSpinner;
  public final android.widget.Spinner spPrinter;
  public final android.widget.TextView stateText0;
  public final android.widget.TextView stateText1Text;
  public final android.widget.TextView scanType1Text;
  public final android.widget.TextView scanType2Text;
  public final android.widget.TextView scanType0Text;
  public final android.widget.TextView tvTitle2;
  public final android.widget.TextView showTypeText0;
  public final android.widget.TextView showTypeText1;
  /**
   * Settings is a bindable variable separate from viewModel, with its own setter, so either one
   * can be set without the other.
   */
  @Bindable protected DispatchGoodsSettingViewModel.DispatchSettings settings;
  @Bindable protected DispatchGoodsSettingViewModel viewModel;

  /**
   * Parameter order differs from field order because btnConfirm comes last, so callers must pass
   * views in this signature's order rather than the field list's.
   */
  protected ActivityDispatchSettingDialogDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBack, android.widget.Button btnCancel, com.telvodor.erp3.ui.widget.ClearEditView etColumn, com.telvodor.erp3.ui.widget.ClearEditView etRow, android.widget.ImageView ivSpinner, android.widget.ImageView confirmButton, android.widget.LinearLayout layoutStatus1, android.widget.RelativeLayout layoutStatus0, androidx.core.widget.NestedScrollView slSpinner, android.widget.Spinner spPrinter, android.widget.TextView stateText0, android.widget.TextView stateText1Text, android.widget.TextView scanType1Text, android.widget.TextView scanType2Text, android.widget.TextView scanType0Text, android.widget.TextView tvTitle2, android.widget.TextView showTypeText0, android.widget.TextView showTypeText1, android.widget.Button btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.etColumn = etColumn;
    this.etRow = etRow;
    this.ivSpinner = ivSpinner;
    this.confirmButton = confirmButton;
    this.btnConfirm = btnConfirm;
    this.layoutStatus1 = layoutStatus1;
    this.layoutStatus0 = layoutStatus0;
    this.slSpinner = slSpinner;
    this.spPrinter = spPrinter;
    this.stateText0 = stateText0;
    this.stateText1Text = stateText1Text;
    this.scanType1Text = scanType1Text;
    this.scanType2Text = scanType2Text;
    this.scanType0Text = scanType0Text;
    this.tvTitle2 = tvTitle2;
    this.showTypeText0 = showTypeText0;
    this.showTypeText1 = showTypeText1;
  }

  public abstract void setSettings(@Nullable DispatchGoodsSettingViewModel.DispatchSettings Settings);
  public abstract void setViewModel(@Nullable DispatchGoodsSettingViewModel ViewModel);

  public static ActivityDispatchSettingDialogDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The layout id tells the shared inflate helper which XML to build and which binding to
    // return; the default DataBindingComponent from DataBindingUtil supplies any binding adapters.
    return ViewDataBinding.<ActivityDispatchSettingDialogDbBinding>inflateInternal(inflater, R.layout.activity_dispatch_setting_dialog_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDispatchSettingDialogDbBinding inflate(LayoutInflater inflater) {
    // Null parent and false attach inflate the tree detached, so no parent layout params apply and
    // the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityDispatchSettingDialogDbBinding bind(View view) {
    // Wraps a view already inflated from this layout; the layout id picks which binding the shared
    // helper builds before the cast.
    return (ActivityDispatchSettingDialogDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dispatch_setting_dialog_db);
  }
}
