/*
 * Binds the fragment_vm_single_goods_shelve layout to a SingleGoodsShelveViewModel and exposes its
 * 24 views as public final fields. The protected constructor receives every view in a fixed order
 * and stores each in the field of the same name. The abstract setViewModel is left to a subclass.
 * Instances come from two inflate overloads, the shorter one delegating with no parent, or from
 * bind over an existing view.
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

public abstract class FragmentVmSingleGoodsShelveBinding extends ViewDataBinding {
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnShelve;
  /**
   * cbSavePosition is the only CheckBox here, and ivGoodsImage the only ImageView.
   */
  public final android.widget.CheckBox cbSavePosition;
  public final android.widget.ImageView ivGoodsImage;
  public final android.widget.LinearLayout llBatch;
  public final android.widget.LinearLayout llExpire;
  public final android.widget.LinearLayout llExtraInfo;
  public final android.widget.LinearLayout llExtraOptions;
  public final android.widget.LinearLayout llGoodsInfo;
  /**
   * btnCommit is typed as a LinearLayout rather than a button, so only View-level methods such as
   * setOnClickListener are available on it.
   */
  public final android.widget.LinearLayout btnCommit;
  /**
   * nsvShelves comes from androidx.core and rvStockDetails from androidx.recyclerview, so both
   * libraries must be on the classpath for this class to load.
   */
  public final androidx.core.widget.NestedScrollView nsvShelves;
  public final androidx.recyclerview.widget.RecyclerView rvStockDetails;
  /**
   * spSource and spZone are platform Spinner views.
   */
  public final android.widget.Spinner spSource;
  public final android.widget.Spinner spZone;
  public final android.widget.TextView tvBatchNo;
  public final android.widget.TextView tvExpireDate;
  public final android.widget.TextView tvGoodsInfo;
  public final android.widget.TextView tvScanHint;
  public final android.widget.TextView tvStockNum;
  /**
   * ivSecondImg is typed TextView despite its iv prefix, so ImageView methods are not available on
   * it.
   */
  public final android.widget.TextView ivSecondImg;
  /**
   * The five et fields share the app's ClearEditView type.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView etContainNum;
  public final com.telvodor.erp3.ui.widget.ClearEditView etMaxCapacity;
  public final com.telvodor.erp3.ui.widget.ClearEditView etMinCapacity;
  public final com.telvodor.erp3.ui.widget.ClearEditView etPositionNo;
  public final com.telvodor.erp3.ui.widget.ClearEditView etShelveNum;
  /**
   * Null until setViewModel stores a view model.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel mViewModel;

  /**
   * Parameters follow field declaration order from btnShelve to etShelveNum. A subclass that
   * passes two same-typed views in swapped positions, such as etMaxCapacity and etMinCapacity,
   * still compiles but wires the wrong field.
   */
  protected FragmentVmSingleGoodsShelveBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnShelve, android.widget.CheckBox cbSavePosition, android.widget.ImageView ivGoodsImage, android.widget.LinearLayout llBatch, android.widget.LinearLayout llExpire, android.widget.LinearLayout llExtraInfo, android.widget.LinearLayout llExtraOptions, android.widget.LinearLayout llGoodsInfo, android.widget.LinearLayout btnCommit, androidx.core.widget.NestedScrollView nsvShelves, androidx.recyclerview.widget.RecyclerView rvStockDetails, android.widget.Spinner spSource, android.widget.Spinner spZone, android.widget.TextView tvBatchNo, android.widget.TextView tvExpireDate, android.widget.TextView tvGoodsInfo, android.widget.TextView tvScanHint, android.widget.TextView tvStockNum, android.widget.TextView ivSecondImg, com.telvodor.erp3.ui.widget.ClearEditView etContainNum, com.telvodor.erp3.ui.widget.ClearEditView etMaxCapacity, com.telvodor.erp3.ui.widget.ClearEditView etMinCapacity, com.telvodor.erp3.ui.widget.ClearEditView etPositionNo, com.telvodor.erp3.ui.widget.ClearEditView etShelveNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShelve = btnShelve;
    this.cbSavePosition = cbSavePosition;
    this.ivGoodsImage = ivGoodsImage;
    this.llBatch = llBatch;
    this.llExpire = llExpire;
    this.llExtraInfo = llExtraInfo;
    this.llExtraOptions = llExtraOptions;
    this.llGoodsInfo = llGoodsInfo;
    this.btnCommit = btnCommit;
    this.nsvShelves = nsvShelves;
    this.rvStockDetails = rvStockDetails;
    this.spSource = spSource;
    this.spZone = spZone;
    this.tvBatchNo = tvBatchNo;
    this.tvExpireDate = tvExpireDate;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvScanHint = tvScanHint;
    this.tvStockNum = tvStockNum;
    this.ivSecondImg = ivSecondImg;
    this.etContainNum = etContainNum;
    this.etMaxCapacity = etMaxCapacity;
    this.etMinCapacity = etMinCapacity;
    this.etPositionNo = etPositionNo;
    this.etShelveNum = etShelveNum;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel ViewModel);

  /**
   * Inflates R.layout.fragment_vm_single_goods_shelve with DataBindingUtil's default component;
   * root is attached only when attachToRoot is true.
   */
  public static FragmentVmSingleGoodsShelveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVmSingleGoodsShelveBinding>inflateInternal(inflater, R.layout.fragment_vm_single_goods_shelve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and false, leaving the caller to add the returned view to a container.
   */
  public static FragmentVmSingleGoodsShelveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from fragment_vm_single_goods_shelve, and the cast assumes it
   * came from that layout.
   */
  public static FragmentVmSingleGoodsShelveBinding bind(View view) {
    return (FragmentVmSingleGoodsShelveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vm_single_goods_shelve);
  }
}
