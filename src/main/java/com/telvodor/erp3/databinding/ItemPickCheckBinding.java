/*
 * Declares the data-binding base for one goods row of a pick-check list. It holds final references
 * to a CheckBox, a goods image, six layouts and nine text views for batch, goods info, counts,
 * status and time, plus bindable slots for a PickGoodsData and a PickCheckViewModel. A concrete
 * subclass implements setGoods and setViewModel and writes the values into the views. Callers
 * create a row with inflate from item_pick_check, or wrap an inflated view with bind.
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

public abstract class ItemPickCheckBinding extends ViewDataBinding {
  /**
   * A CheckBox keeps its checked state on the view itself, so a reused row shows the old state
   * until the binding writes it again.
   */
  public final android.widget.CheckBox cbPickGoods;
  public final android.widget.ImageView ivGoodsImg;
  public final android.widget.LinearLayout llGoods;
  public final android.widget.RelativeLayout rlGoodsImg;
  public final android.widget.LinearLayout llAdd;
  public final android.widget.LinearLayout llItemCheck;
  public final android.widget.LinearLayout llOnShelfNum;
  public final android.widget.LinearLayout llRight;
  public final android.widget.TextView tvBatch;
  public final android.widget.TextView tvGoodsInfo;
  public final android.widget.TextView tvNum;
  public final android.widget.TextView tvOnShelfNum;
  public final android.widget.TextView tvOnShelfTitle;
  public final android.widget.TextView tvOperateNum;
  public final android.widget.TextView tvPickStatus;
  public final android.widget.TextView llTotalCount;
  public final android.widget.TextView tvTime;
  /**
   * Protected and null until set; the concrete subclass reads them during each refresh.
   */
  @Bindable protected com.telvodor.erp3.api.dto.pick.PickGoodsData mGoods;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel mViewModel;

  /**
   * Seventeen views are assigned in parameter order, so a subclass must pass them in this exact
   * order; views of the same type would still compile if swapped.
   */
  protected ItemPickCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbPickGoods, android.widget.ImageView ivGoodsImg, android.widget.LinearLayout llGoods, android.widget.RelativeLayout rlGoodsImg, android.widget.LinearLayout llAdd, android.widget.LinearLayout llItemCheck, android.widget.LinearLayout llOnShelfNum, android.widget.LinearLayout llRight, android.widget.TextView tvBatch, android.widget.TextView tvGoodsInfo, android.widget.TextView tvNum, android.widget.TextView tvOnShelfNum, android.widget.TextView tvOnShelfTitle, android.widget.TextView tvOperateNum, android.widget.TextView tvPickStatus, android.widget.TextView llTotalCount, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPickGoods = cbPickGoods;
    this.ivGoodsImg = ivGoodsImg;
    this.llGoods = llGoods;
    this.rlGoodsImg = rlGoodsImg;
    this.llAdd = llAdd;
    this.llItemCheck = llItemCheck;
    this.llOnShelfNum = llOnShelfNum;
    this.llRight = llRight;
    this.tvBatch = tvBatch;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvNum = tvNum;
    this.tvOnShelfNum = tvOnShelfNum;
    this.tvOnShelfTitle = tvOnShelfTitle;
    this.tvOperateNum = tvOperateNum;
    this.tvPickStatus = tvPickStatus;
    this.llTotalCount = llTotalCount;
    this.tvTime = tvTime;
  }

  public abstract void setGoods(@Nullable com.telvodor.erp3.api.dto.pick.PickGoodsData Goods);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel ViewModel);

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller attaches the row.
   */
  public static ItemPickCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPickCheckBinding>inflateInternal(inflater, R.layout.item_pick_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root gives a detached row without parent layout parameters.
   */
  public static ItemPickCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Valid only for a view inflated from item_pick_check, as the layout id selects the binding
   * class returned.
   */
  public static ItemPickCheckBinding bind(View view) {
    return (ItemPickCheckBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pick_check);
  }
}
