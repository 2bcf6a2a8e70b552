/*
 * Holds typed references to the views of the fragment_batch_check_vm_db layout, plus a bindable
 * BatchCheckViewModel, so a screen can reach its buttons, edit fields, list and labels directly.
 * Instances come only through the static inflate or bind factories. These pass the layout id and
 * the default binding component to ViewDataBinding, which builds a concrete subclass and hands the
 * located views to the protected constructor. The view model is attached afterwards through the
 * abstract setViewModel, and the concrete implementation decides how it drives the views. Every
 * view field is final, so a reference never changes for the life of the binding.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check.BatchCheckViewModel;
import com.telvodor.erp3.ui.widget.CustomSpinner;

public abstract class FragmentBatchCheckVmDbBinding extends ViewDataBinding {
  /**
   * The view fields are public so callers can attach listeners or adapters directly; each is
   * assigned once in the constructor and is usable as soon as inflate or bind returns.
   */
  public final android.widget.Button btnBack;
  public final android.widget.Button btnExit;
  public final android.widget.Button btnSubmit;
  public final android.widget.CheckBox checkBox;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etGoodsBarcode;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPickId;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etStockoutWeight;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTagId;
  public final android.widget.ImageView ivEnableRegister;
  public final android.widget.ImageView ivDisableRegister;
  public final android.widget.ImageView boundView38;
  public final android.widget.ImageView boundView25;
  public final android.widget.ImageView ivSorted;
  public final android.widget.ImageView ivUnsorted;
  public final android.widget.LinearLayout layoutBottom;
  public final android.widget.LinearLayout layoutGoodsBarcode;
  public final android.widget.LinearLayout layoutGoodsList;
  public final android.widget.LinearLayout layoutPackage;
  public final android.widget.LinearLayout layoutPacker;
  public final android.widget.LinearLayout layoutTable;
  public final android.widget.LinearLayout layoutTagScan;
  public final android.widget.LinearLayout registerWeightRow;
  public final android.widget.RelativeLayout boundView37;
  public final android.widget.RelativeLayout boundView28;
  public final android.widget.RelativeLayout boundView26;
  public final android.widget.RelativeLayout packageRegisterRow;
  public final android.widget.RelativeLayout boundView32;
  /**
   * Nothing in this class sets an adapter or layout manager on rvGoodsList.
   */
  public final androidx.recyclerview.widget.RecyclerView rvGoodsList;
  public final CustomSpinner spPackager;
  public final android.widget.TextView messageText;
  public final android.widget.TextView boundView35;
  public final android.widget.TextView summaryText;
  public final android.widget.TextView nameText;
  public final android.widget.TextView titleText;
  public final android.widget.TextView tvCount;
  public final android.widget.TextView tvStockoutRemark;
  public final android.widget.TextView boundView39;
  public final android.widget.TextView boundView33;
  public final android.widget.TextView tvStockoutState;
  /**
   * Written only through setViewModel in the concrete subclass; this class has no getter, so
   * outside code cannot read the model back from the binding.
   */
  @Bindable protected BatchCheckViewModel viewModel;

  /**
   * Arguments after _localFieldCount follow the field order one for one; swapping two views of the
   * same type would still compile but would wire the wrong widget to a field.
   */
  protected FragmentBatchCheckVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBack, android.widget.Button btnExit, android.widget.Button btnSubmit, android.widget.CheckBox checkBox, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etGoodsBarcode, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPickId, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etStockoutWeight, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTagId, android.widget.ImageView ivEnableRegister, android.widget.ImageView ivDisableRegister, android.widget.ImageView boundView38, android.widget.ImageView boundView25, android.widget.ImageView ivSorted, android.widget.ImageView ivUnsorted, android.widget.LinearLayout layoutBottom, android.widget.LinearLayout layoutGoodsBarcode, android.widget.LinearLayout layoutGoodsList, android.widget.LinearLayout layoutPackage, android.widget.LinearLayout layoutPacker, android.widget.LinearLayout layoutTable, android.widget.LinearLayout layoutTagScan, android.widget.LinearLayout registerWeightRow, android.widget.RelativeLayout boundView37, android.widget.RelativeLayout boundView28, android.widget.RelativeLayout boundView26, android.widget.RelativeLayout packageRegisterRow, android.widget.RelativeLayout boundView32, androidx.recyclerview.widget.RecyclerView rvGoodsList, CustomSpinner spPackager, android.widget.TextView messageText, android.widget.TextView boundView35, android.widget.TextView summaryText, android.widget.TextView nameText, android.widget.TextView titleText, android.widget.TextView tvCount, android.widget.TextView tvStockoutRemark, android.widget.TextView boundView39, android.widget.TextView boundView33, android.widget.TextView tvStockoutState) {
    // The component, root and count of observed fields go to ViewDataBinding before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnExit = btnExit;
    this.btnSubmit = btnSubmit;
    this.checkBox = checkBox;
    this.etGoodsBarcode = etGoodsBarcode;
    this.etPackage = etPackage;
    this.etPickId = etPickId;
    this.etStockoutWeight = etStockoutWeight;
    this.etTable = etTable;
    this.etTagId = etTagId;
    this.ivEnableRegister = ivEnableRegister;
    this.ivDisableRegister = ivDisableRegister;
    this.boundView38 = boundView38;
    this.boundView25 = boundView25;
    this.ivSorted = ivSorted;
    this.ivUnsorted = ivUnsorted;
    this.layoutBottom = layoutBottom;
    this.layoutGoodsBarcode = layoutGoodsBarcode;
    this.layoutGoodsList = layoutGoodsList;
    this.layoutPackage = layoutPackage;
    this.layoutPacker = layoutPacker;
    this.layoutTable = layoutTable;
    this.layoutTagScan = layoutTagScan;
    this.registerWeightRow = registerWeightRow;
    this.boundView37 = boundView37;
    this.boundView28 = boundView28;
    this.boundView26 = boundView26;
    this.packageRegisterRow = packageRegisterRow;
    this.boundView32 = boundView32;
    this.rvGoodsList = rvGoodsList;
    this.spPackager = spPackager;
    this.messageText = messageText;
    this.boundView35 = boundView35;
    this.summaryText = summaryText;
    this.nameText = nameText;
    this.titleText = titleText;
    this.tvCount = tvCount;
    this.tvStockoutRemark = tvStockoutRemark;
    this.boundView39 = boundView39;
    this.boundView33 = boundView33;
    this.tvStockoutState = tvStockoutState;
  }

  /**
   * Null is accepted, so a caller can detach the model by passing null.
   */
  public abstract void setViewModel(@Nullable BatchCheckViewModel viewModel);

  /**
   * Inflates fragment_batch_check_vm_db with the default component from DataBindingUtil; root
   * supplies layout parameters, and it becomes the parent only when attachToRoot is true,
   * otherwise the caller adds the returned root view itself.
   */
  public static FragmentBatchCheckVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBatchCheckVmDbBinding>inflateInternal(inflater, R.layout.fragment_batch_check_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the root view gets no parent layout parameters until the caller
   * places it in a container.
   */
  public static FragmentBatchCheckVmDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of fragment_batch_check_vm_db; the result of the lookup is cast to
   * this class.
   */
  public static FragmentBatchCheckVmDbBinding bind(View view) {
    return (FragmentBatchCheckVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_batch_check_vm_db);
  }
}
