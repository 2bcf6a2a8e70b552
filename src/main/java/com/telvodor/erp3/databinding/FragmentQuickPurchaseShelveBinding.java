/*
 * Exposes thirty-eight views of the fragment_quick_purchase_shelve layout as public final fields
 * and holds a QuickPurchaseShelveViewModel for data binding. A concrete subclass passes the views
 * to the protected constructor in declaration order and implements setViewModel. inflate builds
 * the view tree from that layout with the default binding component, and bind wraps a tree already
 * inflated from it, so callers reach every view through these fields rather than by lookup.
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

/**
 * Abstract: the static factories return a concrete subclass, which must implement setViewModel.
 */
public abstract class FragmentQuickPurchaseShelveBinding extends ViewDataBinding {
  public final android.widget.TextView tvBottomAction;
  public final android.widget.TextView tvGoodsCount;
  /**
   * etShelvePosition, etNum and etPackNum, plus etInputNum and etUnitCount further down, share the
   * custom ClearEditView type.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView etShelvePosition;
  public final com.telvodor.erp3.ui.widget.ClearEditView etNum;
  public final com.telvodor.erp3.ui.widget.ClearEditView etPackNum;
  /**
   * Handed over as is; this class configures nothing on the list.
   */
  public final androidx.recyclerview.widget.RecyclerView rvRecPosition;
  public final android.widget.ImageView ivAction;
  public final android.widget.TextView tvAction;
  public final android.widget.ImageView ivGoodsImage;
  /**
   * clearPurchase is a LinearLayout, so click handling, if any, is set on the layout itself.
   */
  public final android.widget.LinearLayout clearPurchase;
  public final android.widget.LinearLayout llBatchNo;
  /**
   * The only field of the custom Scaffold type.
   */
  public final com.telvodor.erp3.ui.widget.Scaffold scaffold;
  public final android.widget.LinearLayout noRecommend;
  public final android.widget.LinearLayout showGoodsProductName;
  public final android.widget.LinearLayout llGoodsTag;
  public final android.widget.LinearLayout llNum;
  public final android.widget.LinearLayout quickSubmit;
  public final android.widget.LinearLayout llPackNum;
  public final android.widget.LinearLayout llGoodsProduct;
  /**
   * Declared as a LinearLayout despite its name, so Button methods are not available through it.
   */
  public final android.widget.LinearLayout btnAdd;
  public final com.telvodor.erp3.ui.widget.ClearEditView etInputNum;
  /**
   * batchNoIcon and batchNo are RelativeLayouts; tvBatchNo below is the TextView with the related
   * name.
   */
  public final android.widget.RelativeLayout batchNoIcon;
  public final android.widget.RelativeLayout batchNo;
  public final android.widget.LinearLayout llUnitRatio;
  public final android.widget.TextView tvOrderNum;
  public final android.widget.TextView tvBatchNo;
  public final android.widget.TextView tvExpireTime;
  public final android.widget.TextView tvGoodsInfo;
  public final android.widget.TextView tvGoodsLabel;
  public final android.widget.TextView tvProductTime;
  public final android.widget.TextView tvProviderName;
  /**
   * btnMinus, btnPlus and purchaseBtn are plain TextViews, not Button subclasses.
   */
  public final android.widget.TextView btnMinus;
  public final android.widget.TextView btnPlus;
  public final android.widget.TextView purchaseBtn;
  public final android.widget.TextView tvTotalNum;
  public final android.widget.TextView tvUnitRatio;
  /**
   * Declared as a TextView despite its name.
   */
  public final android.widget.TextView numberLayout;
  public final com.telvodor.erp3.ui.widget.ClearEditView etUnitCount;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel mViewModel;

  /**
   * Arguments must follow the parameter order exactly. Many share a type, such as TextView,
   * LinearLayout or ClearEditView, so a swap still compiles but leaves fields pointing at the
   * wrong views. _localFieldCount goes to the base class as the number of observable fields to
   * watch.
   */
  protected FragmentQuickPurchaseShelveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBottomAction, android.widget.TextView tvGoodsCount, com.telvodor.erp3.ui.widget.ClearEditView etShelvePosition, com.telvodor.erp3.ui.widget.ClearEditView etNum, com.telvodor.erp3.ui.widget.ClearEditView etPackNum, androidx.recyclerview.widget.RecyclerView rvRecPosition, android.widget.ImageView ivAction, android.widget.TextView tvAction, android.widget.ImageView ivGoodsImage, android.widget.LinearLayout clearPurchase, android.widget.LinearLayout llBatchNo, com.telvodor.erp3.ui.widget.Scaffold scaffold, android.widget.LinearLayout noRecommend, android.widget.LinearLayout showGoodsProductName, android.widget.LinearLayout llGoodsTag, android.widget.LinearLayout llNum, android.widget.LinearLayout quickSubmit, android.widget.LinearLayout llPackNum, android.widget.LinearLayout llGoodsProduct, android.widget.LinearLayout btnAdd, com.telvodor.erp3.ui.widget.ClearEditView etInputNum, android.widget.RelativeLayout batchNoIcon, android.widget.RelativeLayout batchNo, android.widget.LinearLayout llUnitRatio, android.widget.TextView tvOrderNum, android.widget.TextView tvBatchNo, android.widget.TextView tvExpireTime, android.widget.TextView tvGoodsInfo, android.widget.TextView tvGoodsLabel, android.widget.TextView tvProductTime, android.widget.TextView tvProviderName, android.widget.TextView btnMinus, android.widget.TextView btnPlus, android.widget.TextView purchaseBtn, android.widget.TextView tvTotalNum, android.widget.TextView tvUnitRatio, android.widget.TextView numberLayout, com.telvodor.erp3.ui.widget.ClearEditView etUnitCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottomAction = tvBottomAction;
    this.tvGoodsCount = tvGoodsCount;
    this.etShelvePosition = etShelvePosition;
    this.etNum = etNum;
    this.etPackNum = etPackNum;
    this.rvRecPosition = rvRecPosition;
    this.ivAction = ivAction;
    this.tvAction = tvAction;
    this.ivGoodsImage = ivGoodsImage;
    this.clearPurchase = clearPurchase;
    this.llBatchNo = llBatchNo;
    this.scaffold = scaffold;
    this.noRecommend = noRecommend;
    this.showGoodsProductName = showGoodsProductName;
    this.llGoodsTag = llGoodsTag;
    this.llNum = llNum;
    this.quickSubmit = quickSubmit;
    this.llPackNum = llPackNum;
    this.llGoodsProduct = llGoodsProduct;
    this.btnAdd = btnAdd;
    this.etInputNum = etInputNum;
    this.batchNoIcon = batchNoIcon;
    this.batchNo = batchNo;
    this.llUnitRatio = llUnitRatio;
    this.tvOrderNum = tvOrderNum;
    this.tvBatchNo = tvBatchNo;
    this.tvExpireTime = tvExpireTime;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvGoodsLabel = tvGoodsLabel;
    this.tvProductTime = tvProductTime;
    this.tvProviderName = tvProviderName;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.purchaseBtn = purchaseBtn;
    this.tvTotalNum = tvTotalNum;
    this.tvUnitRatio = tvUnitRatio;
    this.numberLayout = numberLayout;
    this.etUnitCount = etUnitCount;
  }

  /**
   * Nullable, so passing null clears the stored model.
   */
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel ViewModel);

  public static FragmentQuickPurchaseShelveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentQuickPurchaseShelveBinding>inflateInternal(inflater, R.layout.fragment_quick_purchase_shelve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuickPurchaseShelveBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  public static FragmentQuickPurchaseShelveBinding bind(View view) {
    // The view must come from fragment_quick_purchase_shelve; the cast relies on that layout id
    // mapping to this type.
    return (FragmentQuickPurchaseShelveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quick_purchase_shelve);
  }
}
