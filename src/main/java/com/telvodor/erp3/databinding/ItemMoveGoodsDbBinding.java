/*
 * Declares an abstract base binding for a goods-move row. It stores references to the row's
 * button, image, layouts, text views and ClearEditView inputs, and declares three bindable
 * variables. A subclass passes the views to the constructor in a fixed order and this class only
 * keeps them. A second set of short-named fields points to some of the same view objects, so two
 * names can reach one widget.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemMoveGoodsDbBinding extends ViewDataBinding {
    /**
     * These fields, down to tvSpec, are aliases filled from constructor arguments, not separate
     * views; a change made through either name affects the same widget.
     */
    public final LinearLayout btnCopyButton;
    public final ImageView ivGoods;
    public final TextView tvGoodsInfo;
    /**
     * tvMoveNum and tvQuantity both refer to the quantityInput view.
     */
    public final ClearEditView tvMoveNum;
    public final TextView tvAvailableNum;
    public final ClearEditView tvGoodsNo;
    public final TextView tvPositionNo;
    public final ClearEditView tvQuantity;
    public final TextView tvRemark;
    public final TextView tvSpec;
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout layoutPositionNo;

  @NonNull
  public final LinearLayout layoutStockNum;

  @NonNull
  public final LinearLayout layoutAvailable;

  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutBatchNo;

  @NonNull
  public final LinearLayout layoutProductName;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final TextView positionNoText;

  @NonNull
  public final TextView stockNumText;

  @NonNull
  public final TextView availableNumText;

  @NonNull
  public final ClearEditView goodsNoInput;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final ClearEditView quantityInput;

  @NonNull
  public final TextView batchNoText;

  @NonNull
  public final TextView productNameText;

  @Bindable
  protected int moveMode;

  @Bindable
  protected MoveGoodsViewModel viewModel;

  @Bindable
  protected MoveGoodsDto moveGoods;

  /**
   * Views arrive as typed arguments in a fixed order, so swapping two arguments of the same type
   * would bind the wrong view without any error.
   */
  protected ItemMoveGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView productImage, LinearLayout layoutPositionNo,
      LinearLayout layoutStockNum, LinearLayout layoutAvailable, LinearLayout layoutSpare1,
      LinearLayout layoutBackground, LinearLayout layoutSpare2, LinearLayout layoutSpare3,
      LinearLayout layoutBatchNo, LinearLayout layoutProductName, RelativeLayout layoutSpare4,
      LinearLayout layoutExtra, TextView positionNoText, TextView stockNumText,
      TextView availableNumText, ClearEditView goodsNoInput, TextView stateText,
      ClearEditView quantityInput, TextView batchNoText, TextView textSpare1,
      TextView productNameText, TextView textSpare2) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
        // btnCopyButton is filled from the layoutSpare1 argument, a LinearLayout, and tvSpec from
        // textSpare1.
        this.btnCopyButton = layoutSpare1;
        this.ivGoods = productImage;
        this.tvGoodsInfo = productNameText;
        this.tvMoveNum = quantityInput;
        this.tvAvailableNum = availableNumText;
        this.tvGoodsNo = goodsNoInput;
        // tvPositionNo receives the stateText view, not positionNoText, so these two
        // position-named fields refer to different views.
        this.tvPositionNo = stateText;
        this.tvQuantity = quantityInput;
        this.tvRemark = batchNoText;
        this.tvSpec = textSpare1;
    this.actionButton = actionButton;
    this.productImage = productImage;
    this.layoutPositionNo = layoutPositionNo;
    this.layoutStockNum = layoutStockNum;
    this.layoutAvailable = layoutAvailable;
    this.layoutBackground = layoutBackground;
    this.layoutBatchNo = layoutBatchNo;
    this.layoutProductName = layoutProductName;
    this.layoutExtra = layoutExtra;
    this.positionNoText = positionNoText;
    this.stockNumText = stockNumText;
    this.availableNumText = availableNumText;
    this.goodsNoInput = goodsNoInput;
    this.stateText = stateText;
    this.quantityInput = quantityInput;
    this.batchNoText = batchNoText;
    this.productNameText = productNameText;
  }
}
