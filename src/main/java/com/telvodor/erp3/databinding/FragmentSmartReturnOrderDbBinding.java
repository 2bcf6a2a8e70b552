/*
 * Declares the view-holding binding for the fragment_smart_return_order_db layout, with one public
 * final field per exposed view and a bindable view model slot whose setter subclasses supply.
 * Callers get an instance either by inflating the layout, optionally into a parent, or by binding
 * a view tree already inflated from it. Both paths go through ViewDataBinding with the default
 * binding component, and the looked-up views reach the protected constructor in its parameter
 * order. Code then works with the spinners, edit fields, lists and radio buttons directly through
 * the fields.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentSmartReturnOrderDbBinding extends ViewDataBinding {
  /**
   * Each view field below is final and is assigned exactly once by the constructor, so it points
   * at the same view for the life of this binding.
   */
  public final TextView boundView36;
  public final AutoLogButton btnConfirm;
  public final TextView tvCancel;
  public final ClearEditView etBoxCode;
  public final ClearEditView etLogisticsCode;
  public final EditText etRemark;
  public final ClearEditView boundView41;
  public final EditText etReturnRemark;
  public final ImageView ivMorePosition;
  public final ConstraintLayout boundView34;
  public final LinearLayout llRecommendPosition;
  public final LinearLayout llRoute;
  public final LinearLayout llFlagType;
  public final LinearLayout boundView40;
  public final LinearLayout llStockInRemark;
  public final Barrier boundView35;
  public final TextView tvSearchType;
  public final NestedScrollView boundView37;
  public final TextView tvSearch;
  /**
   * The six flag-type radio buttons are declared and passed in the order 4, 0, 3, 5, 1, 2, not in
   * numeric order. Any positional call to the constructor must follow that same order.
   */
  public final RadioButton rbFlagType4;
  public final RadioButton rbFlagType0;
  public final RadioButton rbFlagType3;
  public final RadioButton rbFlagType5;
  public final RadioButton rbFlagType1;
  public final RadioButton rbFlagType2;
  public final RadioGroup rgFlagType;
  public final RecyclerView rvPositionDetails;
  public final RecyclerView rvGoods;
  public final Spinner spSearchType;
  public final Spinner spWarehouse;
  public final Spinner spZone;
  public final TextView tvRoute;
  public final TextView boundView38;
  public final TextView tvRecommendPosition;
  public final TextView boundView39;
  /**
   * This class has no getter for this field and never writes it, and subclasses set it through
   * setViewModel.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields the
   * layout watches. The remaining arguments are the layout's views, stored into the fields of the
   * same names without any null check.
   */
  protected FragmentSmartReturnOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView boundView36, AutoLogButton btnConfirm, TextView tvCancel, ClearEditView etBoxCode, ClearEditView etLogisticsCode, EditText etRemark, ClearEditView boundView41, EditText etReturnRemark, ImageView ivMorePosition, ConstraintLayout boundView34, LinearLayout llRecommendPosition, LinearLayout llRoute, LinearLayout llFlagType, LinearLayout boundView40, LinearLayout llStockInRemark, Barrier boundView35, TextView tvSearchType, NestedScrollView boundView37, TextView tvSearch, RadioButton rbFlagType4, RadioButton rbFlagType0, RadioButton rbFlagType3, RadioButton rbFlagType5, RadioButton rbFlagType1, RadioButton rbFlagType2, RadioGroup rgFlagType, RecyclerView rvPositionDetails, RecyclerView rvGoods, Spinner spSearchType, Spinner spWarehouse, Spinner spZone, TextView tvRoute, TextView boundView38, TextView tvRecommendPosition, TextView boundView39) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boundView36 = boundView36;
    this.btnConfirm = btnConfirm;
    this.tvCancel = tvCancel;
    this.etBoxCode = etBoxCode;
    this.etLogisticsCode = etLogisticsCode;
    this.etRemark = etRemark;
    this.boundView41 = boundView41;
    this.etReturnRemark = etReturnRemark;
    this.ivMorePosition = ivMorePosition;
    this.boundView34 = boundView34;
    this.llRecommendPosition = llRecommendPosition;
    this.llRoute = llRoute;
    this.llFlagType = llFlagType;
    this.boundView40 = boundView40;
    this.llStockInRemark = llStockInRemark;
    this.boundView35 = boundView35;
    this.tvSearchType = tvSearchType;
    this.boundView37 = boundView37;
    this.tvSearch = tvSearch;
    this.rbFlagType4 = rbFlagType4;
    this.rbFlagType0 = rbFlagType0;
    this.rbFlagType3 = rbFlagType3;
    this.rbFlagType5 = rbFlagType5;
    this.rbFlagType1 = rbFlagType1;
    this.rbFlagType2 = rbFlagType2;
    this.rgFlagType = rgFlagType;
    this.rvPositionDetails = rvPositionDetails;
    this.rvGoods = rvGoods;
    this.spSearchType = spSearchType;
    this.spWarehouse = spWarehouse;
    this.spZone = spZone;
    this.tvRoute = tvRoute;
    this.boundView38 = boundView38;
    this.tvRecommendPosition = tvRecommendPosition;
    this.boundView39 = boundView39;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel ViewModel);

  public static FragmentSmartReturnOrderDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_smart_return_order_db through inflateInternal with the default component.
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSmartReturnOrderDbBinding>inflateInternal(inflater, R.layout.fragment_smart_return_order_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSmartReturnOrderDbBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is unattached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentSmartReturnOrderDbBinding bind(View view) {
    // Wraps a view tree already inflated from this layout, and the cast assumes the default
    // component maps that layout to this binding type.
    return (FragmentSmartReturnOrderDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_smart_return_order_db);
  }
}
