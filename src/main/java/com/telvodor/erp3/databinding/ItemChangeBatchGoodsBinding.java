/*
 * Binds the item_change_batch_goods layout to a SmartGoodsInfo and a ChangeBatchGoodsViewModel and
 * exposes its eight views as public final fields. A subclass passes the views in order to the
 * protected constructor and implements setGoodsInfo and setViewModel. Instances come from the
 * inflate overloads or from bind.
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

public abstract class ItemChangeBatchGoodsBinding extends ViewDataBinding {
    /**
     * Primitive int, so it holds 0 until a value is assigned.
     */
    @Bindable
    protected int mIndex;
  /**
   * Several view fields carry an m prefix, namely mboundView1, mBatchNo, mExpireDate,
   * mGoodsInfoView and mNumView, though they are public final views. The bindable variables are
   * mIndex, mGoodsInfo and mViewModel.
   */
  public final android.widget.ImageView mboundView1;
  public final android.widget.LinearLayout boundView6;
  public final android.widget.LinearLayout boundView7;
  public final android.widget.TextView mBatchNo;
  public final android.widget.TextView mExpireDate;
  /**
   * mGoodsInfoView is a TextView and is separate from the bindable mGoodsInfo, which holds a
   * SmartGoodsInfo object.
   */
  public final android.widget.TextView mGoodsInfoView;
  public final android.widget.TextView mNumView;
  public final android.widget.TextView boundView8;
  @Bindable protected com.telvodor.erp3.api.dto.stock.SmartGoodsInfo mGoodsInfo;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel mViewModel;

  /**
   * Views arrive in declaration order: mboundView1, two LinearLayouts, then five TextViews. A
   * swapped pair of TextViews compiles but wires the wrong field.
   */
  protected ItemChangeBatchGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mboundView1, android.widget.LinearLayout boundView6, android.widget.LinearLayout boundView7, android.widget.TextView mBatchNo, android.widget.TextView mExpireDate, android.widget.TextView mGoodsInfoView, android.widget.TextView mNumView, android.widget.TextView boundView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mboundView1 = mboundView1;
    this.boundView6 = boundView6;
    this.boundView7 = boundView7;
    this.mBatchNo = mBatchNo;
    this.mExpireDate = mExpireDate;
    this.mGoodsInfoView = mGoodsInfoView;
    this.mNumView = mNumView;
    this.boundView8 = boundView8;
  }

  public abstract void setGoodsInfo(@Nullable com.telvodor.erp3.api.dto.stock.SmartGoodsInfo GoodsInfo);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel ViewModel);

  /**
   * Inflates R.layout.item_change_batch_goods with DataBindingUtil's default component; root is
   * attached only when attachToRoot is true.
   */
  public static ItemChangeBatchGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemChangeBatchGoodsBinding>inflateInternal(inflater, R.layout.item_change_batch_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the returned view has no parent until the caller adds it.
   */
  public static ItemChangeBatchGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_change_batch_goods.
   */
  public static ItemChangeBatchGoodsBinding bind(View view) {
    return (ItemChangeBatchGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_change_batch_goods);
  }
}
