package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class FragmentVmGoodsWeightBinding extends ViewDataBinding {
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnSave;
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnConfirm;
  public final android.widget.CheckBox cbReadScale;
  public final android.widget.LinearLayout llBarcode;
  public final android.widget.LinearLayout llConnectInfo;
  public final android.widget.LinearLayout llGoodsInfo;
  public final android.widget.LinearLayout llGoodsName;
  public final android.widget.LinearLayout llGoodsNo;
  public final android.widget.LinearLayout llSpecCode;
  public final android.widget.LinearLayout llSpecName;
  public final android.widget.LinearLayout llMerchantNo;
  public final android.widget.ScrollView scrollView;
  public final android.widget.TextView tvBarcode;
  public final com.telvodor.erp3.ui.widget.ClearEditView etGoodsBarcode;
  public final android.widget.TextView tvGoodsName;
  public final android.widget.TextView tvGoodsNo;
  public final com.telvodor.erp3.ui.widget.ClearEditView etWeigh;
  public final android.widget.TextView tvSpecCode;
  public final android.widget.TextView tvSpecName;
  public final android.widget.TextView tvMerchantNo;
  public final android.widget.TextView tvWeightEquipment;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel mViewModel;

  protected FragmentVmGoodsWeightBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnSave, com.telvodor.erp3.ui.widget.AutoLogButton btnConfirm, android.widget.CheckBox cbReadScale, android.widget.LinearLayout llBarcode, android.widget.LinearLayout llConnectInfo, android.widget.LinearLayout llGoodsInfo, android.widget.LinearLayout llGoodsName, android.widget.LinearLayout llGoodsNo, android.widget.LinearLayout llSpecCode, android.widget.LinearLayout llSpecName, android.widget.LinearLayout llMerchantNo, android.widget.ScrollView scrollView, android.widget.TextView tvBarcode, com.telvodor.erp3.ui.widget.ClearEditView etGoodsBarcode, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsNo, com.telvodor.erp3.ui.widget.ClearEditView etWeigh, android.widget.TextView tvSpecCode, android.widget.TextView tvSpecName, android.widget.TextView tvMerchantNo, android.widget.TextView tvWeightEquipment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnConfirm = btnConfirm;
    this.cbReadScale = cbReadScale;
    this.llBarcode = llBarcode;
    this.llConnectInfo = llConnectInfo;
    this.llGoodsInfo = llGoodsInfo;
    this.llGoodsName = llGoodsName;
    this.llGoodsNo = llGoodsNo;
    this.llSpecCode = llSpecCode;
    this.llSpecName = llSpecName;
    this.llMerchantNo = llMerchantNo;
    this.scrollView = scrollView;
    this.tvBarcode = tvBarcode;
    this.etGoodsBarcode = etGoodsBarcode;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNo = tvGoodsNo;
    this.etWeigh = etWeigh;
    this.tvSpecCode = tvSpecCode;
    this.tvSpecName = tvSpecName;
    this.tvMerchantNo = tvMerchantNo;
    this.tvWeightEquipment = tvWeightEquipment;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel ViewModel);

  public static FragmentVmGoodsWeightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVmGoodsWeightBinding>inflateInternal(inflater, R.layout.fragment_vm_goods_weight, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVmGoodsWeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVmGoodsWeightBinding bind(View view) {
    return (FragmentVmGoodsWeightBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vm_goods_weight);
  }
}
