/*
 * Exposes views of the fragment_quantity_check_goods_db layout as public final fields and holds a
 * QuantityCheckViewModel for data binding. A concrete subclass passes the found views to the
 * protected constructor in declaration order and implements setViewModel. Callers get an instance
 * from inflate, which builds the view tree from that layout with the default binding component, or
 * from bind, which wraps a view tree already inflated from it.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check.QuantityCheckViewModel;

/**
 * Abstract, so a concrete subclass must supply setViewModel; the static factories return such a
 * subclass typed as this class.
 */
public abstract class FragmentQuantityCheckGoodsDbBinding extends ViewDataBinding {
  /**
   * Both are the custom AutoLogButton widget. Like every view field here they are assigned once in
   * the constructor and can't be replaced, so new views need a new binding.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnBack;
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnExit;
  /**
   * etGoodsScan, etPackage, etScanCode and etTable further down all share the
   * AutoHideXClearEditView type, so code that handles them together can use that type directly.
   */
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etGoodsScan;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etScanCode;
  /**
   * Six ImageView fields follow, grouped here by type only; their order must match the
   * constructor's parameter order.
   */
  public final android.widget.ImageView ivExpand;
  public final android.widget.ImageView ivCollapse;
  public final android.widget.ImageView ivClear;
  public final android.widget.ImageView ivInfo;
  public final android.widget.ImageView ivModeOn;
  public final android.widget.ImageView ivModeOff;
  public final android.widget.LinearLayout layoutListHeader;
  public final android.widget.LinearLayout layoutBottom;
  public final android.widget.LinearLayout layoutTable;
  public final android.widget.LinearLayout layoutPackage;
  public final android.widget.LinearLayout layoutScanCode;
  public final android.widget.RelativeLayout layoutGoodsScan;
  public final android.widget.RelativeLayout rlContent;
  public final android.widget.RelativeLayout layoutEmployee;
  public final android.widget.RelativeLayout rlDetail;
  /**
   * Handed over as is; this class sets no adapter on it.
   */
  public final androidx.recyclerview.widget.RecyclerView rvGoods;
  /**
   * The only CustomSpinner in the binding.
   */
  public final com.telvodor.erp3.ui.widget.CustomSpinner spinnerEmployee;
  public final android.widget.TextView tvBuyerMessage;
  public final android.widget.TextView tvTotalSku;
  public final android.widget.TextView tvSummary;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable;
  public final android.widget.TextView tvTip;
  public final android.widget.TextView tvMode;
  public final android.widget.TextView tvCsRemark;
  /**
   * Declared as a plain TextView despite its name, so only TextView methods are reachable through
   * this field.
   */
  public final android.widget.TextView btnRegister;
  public final android.widget.TextView tvGoodsWeight;
  public final android.widget.TextView tvSkuVolume;
  @Bindable protected QuantityCheckViewModel mViewModel;

  /**
   * Arguments must come in the same order as the parameters. Swapping two of the same type, such
   * as two ImageViews or two TextViews, still compiles but attaches the wrong views.
   * _localFieldCount tells the base class how many observable fields to watch.
   */
  protected FragmentQuantityCheckGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnBack, com.telvodor.erp3.ui.widget.AutoLogButton btnExit, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etGoodsScan, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etScanCode, android.widget.ImageView ivExpand, android.widget.ImageView ivCollapse, android.widget.ImageView ivClear, android.widget.ImageView ivInfo, android.widget.ImageView ivModeOn, android.widget.ImageView ivModeOff, android.widget.LinearLayout layoutListHeader, android.widget.LinearLayout layoutBottom, android.widget.LinearLayout layoutTable, android.widget.LinearLayout layoutPackage, android.widget.LinearLayout layoutScanCode, android.widget.RelativeLayout layoutGoodsScan, android.widget.RelativeLayout rlContent, android.widget.RelativeLayout layoutEmployee, android.widget.RelativeLayout rlDetail, androidx.recyclerview.widget.RecyclerView rvGoods, com.telvodor.erp3.ui.widget.CustomSpinner spinnerEmployee, android.widget.TextView tvBuyerMessage, android.widget.TextView tvTotalSku, android.widget.TextView tvSummary, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable, android.widget.TextView tvTip, android.widget.TextView tvMode, android.widget.TextView tvCsRemark, android.widget.TextView btnRegister, android.widget.TextView tvGoodsWeight, android.widget.TextView tvSkuVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnExit = btnExit;
    this.etGoodsScan = etGoodsScan;
    this.etPackage = etPackage;
    this.etScanCode = etScanCode;
    this.ivExpand = ivExpand;
    this.ivCollapse = ivCollapse;
    this.ivClear = ivClear;
    this.ivInfo = ivInfo;
    this.ivModeOn = ivModeOn;
    this.ivModeOff = ivModeOff;
    this.layoutListHeader = layoutListHeader;
    this.layoutBottom = layoutBottom;
    this.layoutTable = layoutTable;
    this.layoutPackage = layoutPackage;
    this.layoutScanCode = layoutScanCode;
    this.layoutGoodsScan = layoutGoodsScan;
    this.rlContent = rlContent;
    this.layoutEmployee = layoutEmployee;
    this.rlDetail = rlDetail;
    this.rvGoods = rvGoods;
    this.spinnerEmployee = spinnerEmployee;
    this.tvBuyerMessage = tvBuyerMessage;
    this.tvTotalSku = tvTotalSku;
    this.tvSummary = tvSummary;
    this.etTable = etTable;
    this.tvTip = tvTip;
    this.tvMode = tvMode;
    this.tvCsRemark = tvCsRemark;
    this.btnRegister = btnRegister;
    this.tvGoodsWeight = tvGoodsWeight;
    this.tvSkuVolume = tvSkuVolume;
  }

  public abstract void setViewModel(@Nullable QuantityCheckViewModel viewModel);

  /**
   * Inflates fragment_quantity_check_goods_db. With attachToRoot true the new tree is added to
   * root; with false, root only supplies layout params and attaching is left to the caller, as a
   * fragment's onCreateView expects.
   */
  public static FragmentQuantityCheckGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentQuantityCheckGoodsDbBinding>inflateInternal(inflater, R.layout.fragment_quantity_check_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuantityCheckGoodsDbBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root view has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentQuantityCheckGoodsDbBinding bind(View view) {
    // The view must have been inflated from fragment_quantity_check_goods_db; the cast relies on
    // that layout id mapping to a subclass of this type.
    return (FragmentQuantityCheckGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quantity_check_goods_db);
  }
}
