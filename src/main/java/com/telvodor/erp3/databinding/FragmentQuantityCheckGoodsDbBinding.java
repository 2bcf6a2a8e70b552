package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check.QuantityCheckViewModel;

public abstract class FragmentQuantityCheckGoodsDbBinding extends ViewDataBinding {
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnConfirm;
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnMixScan;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etFourthInput;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etSecondInput;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etFirstInput;
  public final android.widget.ImageView ivExpand;
  public final android.widget.ImageView ivCollapse;
  public final android.widget.ImageView ivClear;
  public final android.widget.ImageView ivInfo;
  public final android.widget.ImageView ivModeOn;
  public final android.widget.ImageView ivModeOff;
  public final android.widget.LinearLayout llInfo;
  public final android.widget.LinearLayout llMixSku;
  public final android.widget.LinearLayout llOption;
  public final android.widget.LinearLayout llSecondPanel;
  public final android.widget.LinearLayout llFirstPanel;
  public final android.widget.RelativeLayout rlScan;
  public final android.widget.RelativeLayout rlContent;
  public final android.widget.RelativeLayout rlProInfo;
  public final android.widget.RelativeLayout rlDetail;
  public final androidx.recyclerview.widget.RecyclerView rvMixSku;
  public final com.telvodor.erp3.ui.widget.CustomSpinner rvFrontIds;
  public final android.widget.TextView tvBuyerMessage;
  public final android.widget.TextView tvTotalSku;
  public final android.widget.TextView tvSummary;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etThirdInput;
  public final android.widget.TextView tvTip;
  public final android.widget.TextView tvMode;
  public final android.widget.TextView tvCsRemark;
  public final android.widget.TextView tvCurrentSku;
  public final android.widget.TextView tvGoodsWeight;
  public final android.widget.TextView tvSkuVolume;
  @Bindable protected QuantityCheckViewModel mViewModel;

  protected FragmentQuantityCheckGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnConfirm, com.telvodor.erp3.ui.widget.AutoLogButton btnMixScan, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etFourthInput, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etSecondInput, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etFirstInput, android.widget.ImageView ivExpand, android.widget.ImageView ivCollapse, android.widget.ImageView ivClear, android.widget.ImageView ivInfo, android.widget.ImageView ivModeOn, android.widget.ImageView ivModeOff, android.widget.LinearLayout llInfo, android.widget.LinearLayout llMixSku, android.widget.LinearLayout llOption, android.widget.LinearLayout llSecondPanel, android.widget.LinearLayout llFirstPanel, android.widget.RelativeLayout rlScan, android.widget.RelativeLayout rlContent, android.widget.RelativeLayout rlProInfo, android.widget.RelativeLayout rlDetail, androidx.recyclerview.widget.RecyclerView rvMixSku, com.telvodor.erp3.ui.widget.CustomSpinner rvFrontIds, android.widget.TextView tvBuyerMessage, android.widget.TextView tvTotalSku, android.widget.TextView tvSummary, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etThirdInput, android.widget.TextView tvTip, android.widget.TextView tvMode, android.widget.TextView tvCsRemark, android.widget.TextView tvCurrentSku, android.widget.TextView tvGoodsWeight, android.widget.TextView tvSkuVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnMixScan = btnMixScan;
    this.etFourthInput = etFourthInput;
    this.etSecondInput = etSecondInput;
    this.etFirstInput = etFirstInput;
    this.ivExpand = ivExpand;
    this.ivCollapse = ivCollapse;
    this.ivClear = ivClear;
    this.ivInfo = ivInfo;
    this.ivModeOn = ivModeOn;
    this.ivModeOff = ivModeOff;
    this.llInfo = llInfo;
    this.llMixSku = llMixSku;
    this.llOption = llOption;
    this.llSecondPanel = llSecondPanel;
    this.llFirstPanel = llFirstPanel;
    this.rlScan = rlScan;
    this.rlContent = rlContent;
    this.rlProInfo = rlProInfo;
    this.rlDetail = rlDetail;
    this.rvMixSku = rvMixSku;
    this.rvFrontIds = rvFrontIds;
    this.tvBuyerMessage = tvBuyerMessage;
    this.tvTotalSku = tvTotalSku;
    this.tvSummary = tvSummary;
    this.etThirdInput = etThirdInput;
    this.tvTip = tvTip;
    this.tvMode = tvMode;
    this.tvCsRemark = tvCsRemark;
    this.tvCurrentSku = tvCurrentSku;
    this.tvGoodsWeight = tvGoodsWeight;
    this.tvSkuVolume = tvSkuVolume;
  }

  public abstract void setViewModel(@Nullable QuantityCheckViewModel viewModel);

  public static FragmentQuantityCheckGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentQuantityCheckGoodsDbBinding>inflateInternal(inflater, R.layout.fragment_quantity_check_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuantityCheckGoodsDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentQuantityCheckGoodsDbBinding bind(View view) {
    return (FragmentQuantityCheckGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quantity_check_goods_db);
  }
}
