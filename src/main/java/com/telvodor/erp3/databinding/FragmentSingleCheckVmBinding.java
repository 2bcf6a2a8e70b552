/*
 * Wraps the views of the fragment_single_check_vm layout in final fields and carries the
 * SingleCheckViewModel that the layout reads, held in a field named viewModel. The factory methods
 * produce it: inflate builds the views from the layout, bind wraps views already created, and both
 * use DataBindingUtil's default component. The constructor stores each view once, among them a
 * CustomSpinner, an AutoHideXClearEditView and a ClearEditView stored as tvRefresh. The model is
 * supplied later through setViewModel, which a concrete subclass implements.
 */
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

/**
 * Abstract; callers get the concrete subclass from inflate or bind.
 */
public abstract class FragmentSingleCheckVmBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once in the constructor, so references read from
   * them stay the same for the binding's lifetime.
   */
  public final AutoLogButton btnStart;
  public final AutoHideXClearEditView focusView;
  public final ImageView ivChooseEmployee;
  public final ImageView ivConfirmEmployee;
  public final ImageView ivGoodsImage;
  public final ImageView boundView13;
  public final ImageView boundView14;
  public final LinearLayout llGoodsDetail;
  public final LinearLayout boundView19;
  public final LinearLayout llPackage;
  public final LinearLayout llStart;
  public final LinearLayout boundView11;
  public final LinearLayout hintLayout;
  public final LinearLayout qtyLayout;
  public final LinearLayout statusView;
  public final CustomSpinner spEmployee;
  public final TextView tvBarcode;
  public final TextView tvGoodsName;
  public final TextView tvGoodsNo;
  public final TextView tvPackageGoods;
  public final TextView tvPrintContinue;
  /**
   * Typed as ClearEditView, not TextView, so ClearEditView methods are available on it without a
   * cast.
   */
  public final ClearEditView tvRefresh;
  public final TextView tvScanHint;
  public final TextView tvSpecCode;
  public final TextView tvSpecName;
  public final TextView tvSpecNo;
  /**
   * Null until setViewModel is called; protected so the subclass can read it when evaluating
   * expressions.
   */
  @Bindable protected SingleCheckViewModel viewModel;

  /**
   * Arguments follow field order. _localFieldCount goes to the base class, which sizes its
   * observed-field storage from it.
   */
  protected FragmentSingleCheckVmBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton btnStart, AutoHideXClearEditView focusView, ImageView ivChooseEmployee, ImageView ivConfirmEmployee, ImageView ivGoodsImage, ImageView boundView13, ImageView boundView14, LinearLayout llGoodsDetail, LinearLayout boundView19, LinearLayout llPackage, LinearLayout llStart, LinearLayout boundView11, LinearLayout hintLayout, LinearLayout qtyLayout, LinearLayout statusView, CustomSpinner spEmployee, TextView tvBarcode, TextView tvGoodsName, TextView tvGoodsNo, TextView tvPackageGoods, TextView tvPrintContinue, ClearEditView tvRefresh, TextView tvScanHint, TextView tvSpecCode, TextView tvSpecName, TextView tvSpecNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.focusView = focusView;
    this.ivChooseEmployee = ivChooseEmployee;
    this.ivConfirmEmployee = ivConfirmEmployee;
    this.ivGoodsImage = ivGoodsImage;
    this.boundView13 = boundView13;
    this.boundView14 = boundView14;
    this.llGoodsDetail = llGoodsDetail;
    this.boundView19 = boundView19;
    this.llPackage = llPackage;
    this.llStart = llStart;
    this.boundView11 = boundView11;
    this.hintLayout = hintLayout;
    this.qtyLayout = qtyLayout;
    this.statusView = statusView;
    this.spEmployee = spEmployee;
    this.tvBarcode = tvBarcode;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNo = tvGoodsNo;
    this.tvPackageGoods = tvPackageGoods;
    this.tvPrintContinue = tvPrintContinue;
    this.tvRefresh = tvRefresh;
    this.tvScanHint = tvScanHint;
    this.tvSpecCode = tvSpecCode;
    this.tvSpecName = tvSpecName;
    this.tvSpecNo = tvSpecNo;
  }

  public abstract void setViewModel(@Nullable SingleCheckViewModel viewModel);

  /**
   * Inflates R.layout.fragment_single_check_vm; with attachToRoot false, root only lends layout
   * parameters.
   */
  public static FragmentSingleCheckVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSingleCheckVmBinding>inflateInternal(inflater, R.layout.fragment_single_check_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leaves the tree unattached with no parent layout parameters, so the caller adds getRoot()
   * where it is needed.
   */
  public static FragmentSingleCheckVmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout id directs DataBindingUtil to this layout's binding class, so the cast holds.
   */
  public static FragmentSingleCheckVmBinding bind(View view) {
    return (FragmentSingleCheckVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_single_check_vm);
  }
}
