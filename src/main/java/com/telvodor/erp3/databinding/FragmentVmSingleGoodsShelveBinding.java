package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class FragmentVmSingleGoodsShelveBinding extends ViewDataBinding {
  public final com.telvodor.erp3.ui.widget.AutoLogButton etSku;
  public final android.widget.CheckBox tvOneSku;
  public final android.widget.ImageView tvTopOne;
  public final android.widget.LinearLayout tvTwoArea;
  public final android.widget.LinearLayout tvCurrency;
  public final android.widget.LinearLayout ivFirstImg;
  public final android.widget.LinearLayout llUpDown;
  public final android.widget.LinearLayout tvTwoSku;
  public final android.widget.LinearLayout btnCommit;
  public final androidx.core.widget.NestedScrollView nsvShelves;
  public final androidx.recyclerview.widget.RecyclerView tvThreeSku;
  public final android.widget.Spinner spPageNumber;
  public final android.widget.Spinner spPreOrNext;
  public final android.widget.TextView tvThreeOut;
  public final android.widget.TextView ivupdown;
  public final android.widget.TextView tvOneNum;
  public final android.widget.TextView tvUnit;
  public final android.widget.TextView tvOneType;
  public final android.widget.TextView ivSecondImg;
  public final com.telvodor.erp3.ui.widget.ClearEditView tvTwoNum;
  public final com.telvodor.erp3.ui.widget.ClearEditView tvThreeNum;
  public final com.telvodor.erp3.ui.widget.ClearEditView tvTwoType;
  public final com.telvodor.erp3.ui.widget.ClearEditView etInput;
  public final com.telvodor.erp3.ui.widget.ClearEditView llTypeGoods;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel mViewModel;

  protected FragmentVmSingleGoodsShelveBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton etSku, android.widget.CheckBox tvOneSku, android.widget.ImageView tvTopOne, android.widget.LinearLayout tvTwoArea, android.widget.LinearLayout tvCurrency, android.widget.LinearLayout ivFirstImg, android.widget.LinearLayout llUpDown, android.widget.LinearLayout tvTwoSku, android.widget.LinearLayout btnCommit, androidx.core.widget.NestedScrollView nsvShelves, androidx.recyclerview.widget.RecyclerView tvThreeSku, android.widget.Spinner spPageNumber, android.widget.Spinner spPreOrNext, android.widget.TextView tvThreeOut, android.widget.TextView ivupdown, android.widget.TextView tvOneNum, android.widget.TextView tvUnit, android.widget.TextView tvOneType, android.widget.TextView ivSecondImg, com.telvodor.erp3.ui.widget.ClearEditView tvTwoNum, com.telvodor.erp3.ui.widget.ClearEditView tvThreeNum, com.telvodor.erp3.ui.widget.ClearEditView tvTwoType, com.telvodor.erp3.ui.widget.ClearEditView etInput, com.telvodor.erp3.ui.widget.ClearEditView llTypeGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSku = etSku;
    this.tvOneSku = tvOneSku;
    this.tvTopOne = tvTopOne;
    this.tvTwoArea = tvTwoArea;
    this.tvCurrency = tvCurrency;
    this.ivFirstImg = ivFirstImg;
    this.llUpDown = llUpDown;
    this.tvTwoSku = tvTwoSku;
    this.btnCommit = btnCommit;
    this.nsvShelves = nsvShelves;
    this.tvThreeSku = tvThreeSku;
    this.spPageNumber = spPageNumber;
    this.spPreOrNext = spPreOrNext;
    this.tvThreeOut = tvThreeOut;
    this.ivupdown = ivupdown;
    this.tvOneNum = tvOneNum;
    this.tvUnit = tvUnit;
    this.tvOneType = tvOneType;
    this.ivSecondImg = ivSecondImg;
    this.tvTwoNum = tvTwoNum;
    this.tvThreeNum = tvThreeNum;
    this.tvTwoType = tvTwoType;
    this.etInput = etInput;
    this.llTypeGoods = llTypeGoods;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel ViewModel);

  public static FragmentVmSingleGoodsShelveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVmSingleGoodsShelveBinding>inflateInternal(inflater, R.layout.fragment_vm_single_goods_shelve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVmSingleGoodsShelveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVmSingleGoodsShelveBinding bind(View view) {
    return (FragmentVmSingleGoodsShelveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vm_single_goods_shelve);
  }
}
