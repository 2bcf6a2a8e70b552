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
  public final com.telvodor.erp3.ui.widget.AutoLogButton confirmButton;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView targetNoCheckEditText;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView sourceNoEditText;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView scanNoEditText;
  public final android.widget.ImageView expandImageView;
  public final android.widget.ImageView collapseImageView;
  public final android.widget.ImageView boundView36;
  public final android.widget.ImageView boundView32;
  public final android.widget.ImageView pickerImageView;
  public final android.widget.ImageView sortDescImageView;
  public final android.widget.ImageView sortAscImageView;
  public final android.widget.LinearLayout emptyTradeLayout;
  public final android.widget.LinearLayout operatorLayout;
  public final android.widget.LinearLayout packerLayout;
  public final android.widget.LinearLayout loadPickerLayout;
  public final android.widget.LinearLayout packageLayout;
  public final android.widget.LinearLayout tableLayout;
  public final android.widget.LinearLayout tradeDetailLayout;
  public final android.widget.RelativeLayout stepLayout;
  public final android.widget.RelativeLayout boundView34;
  public final android.widget.RelativeLayout detailLayout;
  public final androidx.recyclerview.widget.RecyclerView boundView35;
  public final androidx.recyclerview.widget.RecyclerView displayItemRecyclerView;
  public final android.widget.Spinner boundView33;
  public final com.telvodor.erp3.ui.widget.CustomSpinner boundView31;
  public final com.telvodor.erp3.ui.widget.CustomSpinner pickerSpinner;
  public final android.widget.TextView buyerMessageTextView;
  public final android.widget.TextView submitOrderTextView;
  public final android.widget.TextView pickCountTextView;
  public final android.widget.TextView checkCountTextView;
  public final android.widget.TextView sortTextView;
  public final android.widget.TextView sellerRemarkTextView;
  public final android.widget.TextView boundView37;
  public final android.widget.TextView checkNoticeTextView;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel mViewModel;

  protected FragmentNormalCheckVmBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton confirmButton, com.telvodor.erp3.ui.widget.AutoHideXClearEditView targetNoCheckEditText, com.telvodor.erp3.ui.widget.AutoHideXClearEditView sourceNoEditText, com.telvodor.erp3.ui.widget.AutoHideXClearEditView scanNoEditText, android.widget.ImageView expandImageView, android.widget.ImageView collapseImageView, android.widget.ImageView boundView36, android.widget.ImageView boundView32, android.widget.ImageView pickerImageView, android.widget.ImageView sortDescImageView, android.widget.ImageView sortAscImageView, android.widget.LinearLayout emptyTradeLayout, android.widget.LinearLayout operatorLayout, android.widget.LinearLayout packerLayout, android.widget.LinearLayout loadPickerLayout, android.widget.LinearLayout packageLayout, android.widget.LinearLayout tableLayout, android.widget.LinearLayout tradeDetailLayout, android.widget.RelativeLayout stepLayout, android.widget.RelativeLayout boundView34, android.widget.RelativeLayout detailLayout, androidx.recyclerview.widget.RecyclerView boundView35, androidx.recyclerview.widget.RecyclerView displayItemRecyclerView, android.widget.Spinner boundView33, com.telvodor.erp3.ui.widget.CustomSpinner boundView31, com.telvodor.erp3.ui.widget.CustomSpinner pickerSpinner, android.widget.TextView buyerMessageTextView, android.widget.TextView submitOrderTextView, android.widget.TextView pickCountTextView, android.widget.TextView checkCountTextView, android.widget.TextView sortTextView, android.widget.TextView sellerRemarkTextView, android.widget.TextView boundView37, android.widget.TextView checkNoticeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.targetNoCheckEditText = targetNoCheckEditText;
    this.sourceNoEditText = sourceNoEditText;
    this.scanNoEditText = scanNoEditText;
    this.expandImageView = expandImageView;
    this.collapseImageView = collapseImageView;
    this.boundView36 = boundView36;
    this.boundView32 = boundView32;
    this.pickerImageView = pickerImageView;
    this.sortDescImageView = sortDescImageView;
    this.sortAscImageView = sortAscImageView;
    this.emptyTradeLayout = emptyTradeLayout;
    this.operatorLayout = operatorLayout;
    this.packerLayout = packerLayout;
    this.loadPickerLayout = loadPickerLayout;
    this.packageLayout = packageLayout;
    this.tableLayout = tableLayout;
    this.tradeDetailLayout = tradeDetailLayout;
    this.stepLayout = stepLayout;
    this.boundView34 = boundView34;
    this.detailLayout = detailLayout;
    this.boundView35 = boundView35;
    this.displayItemRecyclerView = displayItemRecyclerView;
    this.boundView33 = boundView33;
    this.boundView31 = boundView31;
    this.pickerSpinner = pickerSpinner;
    this.buyerMessageTextView = buyerMessageTextView;
    this.submitOrderTextView = submitOrderTextView;
    this.pickCountTextView = pickCountTextView;
    this.checkCountTextView = checkCountTextView;
    this.sortTextView = sortTextView;
    this.sellerRemarkTextView = sellerRemarkTextView;
    this.boundView37 = boundView37;
    this.checkNoticeTextView = checkNoticeTextView;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel ViewModel);

  public static FragmentNormalCheckVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNormalCheckVmBinding>inflateInternal(inflater, R.layout.fragment_normal_check_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNormalCheckVmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNormalCheckVmBinding bind(View view) {
    return (FragmentNormalCheckVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_normal_check_vm);
  }
}
