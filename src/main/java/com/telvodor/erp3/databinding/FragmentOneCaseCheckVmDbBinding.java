package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check.OneCaseCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;

public abstract class FragmentOneCaseCheckVmDbBinding extends ViewDataBinding {
  public final Button llCount;
  public final CheckBox checkAllBox;
  public final AutoHideXClearEditView quantityEdit;
  public final AutoHideXClearEditView barcodeEdit;
  public final AutoHideXClearEditView packageNoEdit;
  public final AutoHideXClearEditView weightEdit;
  public final AutoHideXClearEditView tableNoEdit;
  public final AutoHideXClearEditView noteEdit;
  public final ImageView resetButton;
  public final ImageView confirmButton;
  public final ImageView boundView37;
  public final ImageView closeButton;
  public final ImageView submitButton;
  public final ImageView cancelButton;
  public final LinearLayout weightLayout;
  public final LinearLayout llSingleParent;
  public final LinearLayout headerSecondLayout;
  public final LinearLayout scanButton;
  public final LinearLayout packageLayout;
  public final LinearLayout tableLayout;
  public final LinearLayout weightRegisterLayout;
  public final RelativeLayout boundView36;
  public final RelativeLayout rlAllReset;
  public final RelativeLayout llHeader;
  public final RelativeLayout mboundView3;
  public final RelativeLayout tvQuantity;
  public final RecyclerView rvGoods;
  public final CustomSpinner rootLayout;
  public final TextView mboundView5;
  public final TextView mboundView6;
  public final TextView unitTextView;
  public final TextView mboundView8;
  public final TextView sortButton;
  public final TextView storeText;
  public final TextView userParentView;
  public final TextView packageEdit;
  public final TextView tvBrandAlias;
  public final TextView scaleStatusText;
  @Bindable protected OneCaseCheckViewModel mViewModel;

  protected FragmentOneCaseCheckVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount, Button llCount, CheckBox checkAllBox, AutoHideXClearEditView quantityEdit, AutoHideXClearEditView barcodeEdit, AutoHideXClearEditView packageNoEdit, AutoHideXClearEditView weightEdit, AutoHideXClearEditView tableNoEdit, AutoHideXClearEditView noteEdit, ImageView resetButton, ImageView confirmButton, ImageView boundView37, ImageView closeButton, ImageView submitButton, ImageView cancelButton, LinearLayout weightLayout, LinearLayout llSingleParent, LinearLayout headerSecondLayout, LinearLayout scanButton, LinearLayout packageLayout, LinearLayout tableLayout, LinearLayout weightRegisterLayout, RelativeLayout boundView36, RelativeLayout rlAllReset, RelativeLayout llHeader, RelativeLayout mboundView3, RelativeLayout tvQuantity, RecyclerView rvGoods, CustomSpinner rootLayout, TextView mboundView5, TextView mboundView6, TextView unitTextView, TextView mboundView8, TextView sortButton, TextView storeText, TextView userParentView, TextView packageEdit, TextView tvBrandAlias, TextView scaleStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCount = llCount;
    this.checkAllBox = checkAllBox;
    this.quantityEdit = quantityEdit;
    this.barcodeEdit = barcodeEdit;
    this.packageNoEdit = packageNoEdit;
    this.weightEdit = weightEdit;
    this.tableNoEdit = tableNoEdit;
    this.noteEdit = noteEdit;
    this.resetButton = resetButton;
    this.confirmButton = confirmButton;
    this.boundView37 = boundView37;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.weightLayout = weightLayout;
    this.llSingleParent = llSingleParent;
    this.headerSecondLayout = headerSecondLayout;
    this.scanButton = scanButton;
    this.packageLayout = packageLayout;
    this.tableLayout = tableLayout;
    this.weightRegisterLayout = weightRegisterLayout;
    this.boundView36 = boundView36;
    this.rlAllReset = rlAllReset;
    this.llHeader = llHeader;
    this.mboundView3 = mboundView3;
    this.tvQuantity = tvQuantity;
    this.rvGoods = rvGoods;
    this.rootLayout = rootLayout;
    this.mboundView5 = mboundView5;
    this.mboundView6 = mboundView6;
    this.unitTextView = unitTextView;
    this.mboundView8 = mboundView8;
    this.sortButton = sortButton;
    this.storeText = storeText;
    this.userParentView = userParentView;
    this.packageEdit = packageEdit;
    this.tvBrandAlias = tvBrandAlias;
    this.scaleStatusText = scaleStatusText;
  }

  public abstract void setViewModel(@Nullable OneCaseCheckViewModel ViewModel);

  public static FragmentOneCaseCheckVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOneCaseCheckVmDbBinding>inflateInternal(inflater, R.layout.fragment_one_case_check_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOneCaseCheckVmDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOneCaseCheckVmDbBinding bind(View view) {
    return (FragmentOneCaseCheckVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_one_case_check_vm_db);
  }
}
