/*
 * Binds one goods row of the quick purchase "only stock-in" list to layout
 * item_quick_purchase_only_stock_in. The row's views are imported by simple name and kept as final
 * public fields. A caller inflates or binds the row, then passes a PurchaseGoodDetail and a
 * QuickPurchaseOnlyStockInViewModel through the abstract setters. mPosition is a third bindable
 * input that the layout's expressions read. Quantity and unit entry go through two ClearEditView
 * fields and one ContainsEmojiEditText.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;

public abstract class ItemQuickPurchaseOnlyStockInBinding extends ViewDataBinding {
    /**
     * Boxed Integer, so the position is null rather than 0 until assigned. Unboxing it before then
     * would fail.
     */
    @Bindable
    protected Integer mPosition;
  public final ImageView ivEdit;
  public final ImageView ivAction;
  public final ImageView ivGoodsImage;
  public final LinearLayout llRoot;
  public final LinearLayout llCopyDel;
  public final LinearLayout llOperateType;
  public final LinearLayout llBatch;
  public final LinearLayout llQuickConsign;
  public final LinearLayout llDate;
  public final LinearLayout llDeliverNum;
  /**
   * imgy is declared as a LinearLayout.
   */
  public final LinearLayout imgy;
  public final LinearLayout llGoodsTag;
  public final LinearLayout llStockType;
  /**
   * etNum and etUnit (last field) are the ClearEditView inputs. tvEditUnit, despite its prefix, is
   * a ContainsEmojiEditText.
   */
  public final ClearEditView etNum;
  public final ContainsEmojiEditText tvEditUnit;
  /**
   * llUnitRatio is the container for unit-ratio content, and tvUnitRatio is the separate TextView
   * inside this binding.
   */
  public final LinearLayout llUnitRatio;
  public final TextView tvNum;
  public final TextView tvStockoutCount;
  public final TextView tvBatchNo;
  public final TextView tvCopyDelivered;
  public final TextView tvDeliveredNum;
  public final TextView tvGoodsId;
  public final TextView tvExpireDate;
  public final TextView tvGoodsInfo;
  public final TextView tvGoodsLabel;
  public final TextView tvPrint;
  public final TextView tvProduceDate;
  public final TextView tvProvider;
  public final TextView tvFlow;
  public final TextView tvGoodsPos;
  public final TextView tvGoodsStruct;
  public final TextView tvUnitRatio;
  public final TextView tvPattern;
  public final ClearEditView etUnit;
  @Bindable protected PurchaseGoodDetail mDetail;
  @Bindable protected QuickPurchaseOnlyStockInViewModel mViewModel;

  /**
   * Assigns 34 views in parameter order. Runs of LinearLayouts and TextViews sit side by side, so
   * a reorder inside a run would compile and bind the wrong widget.
   */
  protected ItemQuickPurchaseOnlyStockInBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivEdit, ImageView ivAction, ImageView ivGoodsImage, LinearLayout llRoot, LinearLayout llCopyDel, LinearLayout llOperateType, LinearLayout llBatch, LinearLayout llQuickConsign, LinearLayout llDate, LinearLayout llDeliverNum, LinearLayout imgy, LinearLayout llGoodsTag, LinearLayout llStockType, ClearEditView etNum, ContainsEmojiEditText tvEditUnit, LinearLayout llUnitRatio, TextView tvNum, TextView tvStockoutCount, TextView tvBatchNo, TextView tvCopyDelivered, TextView tvDeliveredNum, TextView tvGoodsId, TextView tvExpireDate, TextView tvGoodsInfo, TextView tvGoodsLabel, TextView tvPrint, TextView tvProduceDate, TextView tvProvider, TextView tvFlow, TextView tvGoodsPos, TextView tvGoodsStruct, TextView tvUnitRatio, TextView tvPattern, ClearEditView etUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivAction = ivAction;
    this.ivGoodsImage = ivGoodsImage;
    this.llRoot = llRoot;
    this.llCopyDel = llCopyDel;
    this.llOperateType = llOperateType;
    this.llBatch = llBatch;
    this.llQuickConsign = llQuickConsign;
    this.llDate = llDate;
    this.llDeliverNum = llDeliverNum;
    this.imgy = imgy;
    this.llGoodsTag = llGoodsTag;
    this.llStockType = llStockType;
    this.etNum = etNum;
    this.tvEditUnit = tvEditUnit;
    this.llUnitRatio = llUnitRatio;
    this.tvNum = tvNum;
    this.tvStockoutCount = tvStockoutCount;
    this.tvBatchNo = tvBatchNo;
    this.tvCopyDelivered = tvCopyDelivered;
    this.tvDeliveredNum = tvDeliveredNum;
    this.tvGoodsId = tvGoodsId;
    this.tvExpireDate = tvExpireDate;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvGoodsLabel = tvGoodsLabel;
    this.tvPrint = tvPrint;
    this.tvProduceDate = tvProduceDate;
    this.tvProvider = tvProvider;
    this.tvFlow = tvFlow;
    this.tvGoodsPos = tvGoodsPos;
    this.tvGoodsStruct = tvGoodsStruct;
    this.tvUnitRatio = tvUnitRatio;
    this.tvPattern = tvPattern;
    this.etUnit = etUnit;
  }

  /**
   * Abstract setters, implemented by the concrete binding. Null is allowed for both.
   */
  public abstract void setDetail(@Nullable PurchaseGoodDetail Detail);
  public abstract void setViewModel(@Nullable QuickPurchaseOnlyStockInViewModel ViewModel);

  /**
   * attachToRoot true adds the row to root at once. False uses root only for layout parameters.
   */
  public static ItemQuickPurchaseOnlyStockInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemQuickPurchaseOnlyStockInBinding>inflateInternal(inflater, R.layout.item_quick_purchase_only_stock_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, LayoutInflater discards the top view's layout_ attributes.
   */
  public static ItemQuickPurchaseOnlyStockInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast assumes the view was built from item_quick_purchase_only_stock_in.
   */
  public static ItemQuickPurchaseOnlyStockInBinding bind(View view) {
    return (ItemQuickPurchaseOnlyStockInBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_quick_purchase_only_stock_in);
  }
}
