package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.SingleCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;

public abstract class FragmentSingleCheckVmBinding extends ViewDataBinding {
  public final AutoLogButton boundView28;
  public final AutoHideXClearEditView boundView16;
  public final ImageView btnMinus;
  public final ImageView btnPlus;
  public final ImageView boundView18;
  public final ImageView boundView13;
  public final ImageView boundView14;
  public final LinearLayout boundView17;
  public final LinearLayout boundView19;
  public final LinearLayout boundView15;
  public final LinearLayout boundView26;
  public final LinearLayout boundView11;
  public final LinearLayout hintLayout;
  public final LinearLayout qtyLayout;
  public final LinearLayout statusView;
  public final CustomSpinner boundView12;
  public final TextView boundView25;
  public final TextView boundView20;
  public final TextView boundView21;
  public final TextView boundView27;
  public final TextView rlHint;
  public final ClearEditView tvInputText;
  public final TextView tvPageTitle;
  public final TextView boundView24;
  public final TextView boundView23;
  public final TextView boundView22;
  @Bindable protected SingleCheckViewModel viewModel;

  protected FragmentSingleCheckVmBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton boundView28, AutoHideXClearEditView boundView16, ImageView btnMinus, ImageView btnPlus, ImageView boundView18, ImageView boundView13, ImageView boundView14, LinearLayout boundView17, LinearLayout boundView19, LinearLayout boundView15, LinearLayout boundView26, LinearLayout boundView11, LinearLayout hintLayout, LinearLayout qtyLayout, LinearLayout statusView, CustomSpinner boundView12, TextView boundView25, TextView boundView20, TextView boundView21, TextView boundView27, TextView rlHint, ClearEditView tvInputText, TextView tvPageTitle, TextView boundView24, TextView boundView23, TextView boundView22) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boundView28 = boundView28;
    this.boundView16 = boundView16;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.boundView18 = boundView18;
    this.boundView13 = boundView13;
    this.boundView14 = boundView14;
    this.boundView17 = boundView17;
    this.boundView19 = boundView19;
    this.boundView15 = boundView15;
    this.boundView26 = boundView26;
    this.boundView11 = boundView11;
    this.hintLayout = hintLayout;
    this.qtyLayout = qtyLayout;
    this.statusView = statusView;
    this.boundView12 = boundView12;
    this.boundView25 = boundView25;
    this.boundView20 = boundView20;
    this.boundView21 = boundView21;
    this.boundView27 = boundView27;
    this.rlHint = rlHint;
    this.tvInputText = tvInputText;
    this.tvPageTitle = tvPageTitle;
    this.boundView24 = boundView24;
    this.boundView23 = boundView23;
    this.boundView22 = boundView22;
  }

  public abstract void setViewModel(@Nullable SingleCheckViewModel viewModel);

  public static FragmentSingleCheckVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSingleCheckVmBinding>inflateInternal(inflater, R.layout.fragment_single_check_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSingleCheckVmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSingleCheckVmBinding bind(View view) {
    return (FragmentSingleCheckVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_single_check_vm);
  }
}
