/*
 * Connects the fragment_normal_check_vm layout to a NormalCheckViewModel and keeps final
 * references to its thirty-four listed views. These are a finish button, three
 * AutoHideXClearEditView inputs, seven image views, ten layout containers, two RecyclerViews,
 * three spinners and eight text views. A caller inflates the layout with inflate or wraps an
 * existing tree with bind, both using DataBindingUtil's default component. It then passes the view
 * model to setViewModel, which a concrete subclass implements.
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

public abstract class FragmentNormalCheckVmBinding extends ViewDataBinding {
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnFinish;
  /**
   * The three inputs are typed as AutoHideXClearEditView, so callers use that widget's methods
   * without a cast.
   */
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etBarcode;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable;
  public final android.widget.ImageView expandImageView;
  public final android.widget.ImageView collapseImageView;
  /**
   * boundView36 and boundView32 keep those names as they stand; a rename must touch the field, the
   * constructor parameter and the assignment together.
   */
  public final android.widget.ImageView boundView36;
  public final android.widget.ImageView boundView32;
  public final android.widget.ImageView pickerImageView;
  public final android.widget.ImageView sortDescImageView;
  public final android.widget.ImageView sortAscImageView;
  public final android.widget.LinearLayout llBarcode;
  public final android.widget.LinearLayout operatorLayout;
  public final android.widget.LinearLayout llPacker;
  public final android.widget.LinearLayout llPicker;
  public final android.widget.LinearLayout llPackage;
  public final android.widget.LinearLayout llTable;
  public final android.widget.LinearLayout llTip;
  public final android.widget.RelativeLayout stepLayout;
  public final android.widget.RelativeLayout boundView34;
  public final android.widget.RelativeLayout detailLayout;
  /**
   * rvGoods and displayItemRecyclerView are separate RecyclerView references; an adapter or layout
   * manager set on one does not affect the other.
   */
  public final androidx.recyclerview.widget.RecyclerView rvGoods;
  public final androidx.recyclerview.widget.RecyclerView displayItemRecyclerView;
  /**
   * Typed as the plain Spinner, while spPacker and spPicker are CustomSpinner, so only the base
   * Spinner API is available through this reference.
   */
  public final android.widget.Spinner spOperatorName;
  public final com.telvodor.erp3.ui.widget.CustomSpinner spPacker;
  public final com.telvodor.erp3.ui.widget.CustomSpinner spPicker;
  public final android.widget.TextView buyerMessageTextView;
  public final android.widget.TextView tvFinish;
  public final android.widget.TextView pickCountTextView;
  public final android.widget.TextView checkCountTextView;
  public final android.widget.TextView sortTextView;
  public final android.widget.TextView sellerRemarkTextView;
  public final android.widget.TextView tvReset;
  public final android.widget.TextView tvTip;
  /**
   * Protected and null until the concrete subclass's setViewModel stores a view model.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel mViewModel;

  /**
   * Thirty-four view arguments in field order; same-typed neighbours such as the seven ImageViews
   * would compile even if swapped, crossing the references.
   */
  protected FragmentNormalCheckVmBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnFinish, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etBarcode, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable, android.widget.ImageView expandImageView, android.widget.ImageView collapseImageView, android.widget.ImageView boundView36, android.widget.ImageView boundView32, android.widget.ImageView pickerImageView, android.widget.ImageView sortDescImageView, android.widget.ImageView sortAscImageView, android.widget.LinearLayout llBarcode, android.widget.LinearLayout operatorLayout, android.widget.LinearLayout llPacker, android.widget.LinearLayout llPicker, android.widget.LinearLayout llPackage, android.widget.LinearLayout llTable, android.widget.LinearLayout llTip, android.widget.RelativeLayout stepLayout, android.widget.RelativeLayout boundView34, android.widget.RelativeLayout detailLayout, androidx.recyclerview.widget.RecyclerView rvGoods, androidx.recyclerview.widget.RecyclerView displayItemRecyclerView, android.widget.Spinner spOperatorName, com.telvodor.erp3.ui.widget.CustomSpinner spPacker, com.telvodor.erp3.ui.widget.CustomSpinner spPicker, android.widget.TextView buyerMessageTextView, android.widget.TextView tvFinish, android.widget.TextView pickCountTextView, android.widget.TextView checkCountTextView, android.widget.TextView sortTextView, android.widget.TextView sellerRemarkTextView, android.widget.TextView tvReset, android.widget.TextView tvTip) {
    // The base class keeps the component and root, and _localFieldCount sets how many observable
    // fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.etBarcode = etBarcode;
    this.etPackage = etPackage;
    this.etTable = etTable;
    this.expandImageView = expandImageView;
    this.collapseImageView = collapseImageView;
    this.boundView36 = boundView36;
    this.boundView32 = boundView32;
    this.pickerImageView = pickerImageView;
    this.sortDescImageView = sortDescImageView;
    this.sortAscImageView = sortAscImageView;
    this.llBarcode = llBarcode;
    this.operatorLayout = operatorLayout;
    this.llPacker = llPacker;
    this.llPicker = llPicker;
    this.llPackage = llPackage;
    this.llTable = llTable;
    this.llTip = llTip;
    this.stepLayout = stepLayout;
    this.boundView34 = boundView34;
    this.detailLayout = detailLayout;
    this.rvGoods = rvGoods;
    this.displayItemRecyclerView = displayItemRecyclerView;
    this.spOperatorName = spOperatorName;
    this.spPacker = spPacker;
    this.spPicker = spPicker;
    this.buyerMessageTextView = buyerMessageTextView;
    this.tvFinish = tvFinish;
    this.pickCountTextView = pickCountTextView;
    this.checkCountTextView = checkCountTextView;
    this.sortTextView = sortTextView;
    this.sellerRemarkTextView = sellerRemarkTextView;
    this.tvReset = tvReset;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel ViewModel);

  public static FragmentNormalCheckVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters for the
    // top view.
    return ViewDataBinding.<FragmentNormalCheckVmBinding>inflateInternal(inflater, R.layout.fragment_normal_check_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNormalCheckVmBinding inflate(LayoutInflater inflater) {
    // Returns an unattached tree whose top-level layout_ attributes are not applied, for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  public static FragmentNormalCheckVmBinding bind(View view) {
    // The view must come from a fragment_normal_check_vm inflation, or the cast to this type
    // fails.
    return (FragmentNormalCheckVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_normal_check_vm);
  }
}
