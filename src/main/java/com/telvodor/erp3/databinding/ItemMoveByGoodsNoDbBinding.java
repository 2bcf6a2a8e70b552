/*
 * Base binding for a row of the move-by-goods-no step of quick move. It exposes image, batch,
 * expiry, position and stock views and several containers, with a MoveByGoodsNoVo and its view
 * model as bindable inputs. Three extra fields, tvGoodsInfo, ivGoods and llRoot, are second names
 * for views that other fields already hold, so either name reaches the same view.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoVo;

public abstract class ItemMoveByGoodsNoDbBinding extends ViewDataBinding {
    /**
     * Same TextView as tvBatchNo, so text set through either field appears in one place.
     */
    public final TextView tvGoodsInfo;
    /**
     * Same ImageView as productImage.
     */
    public final ImageView ivGoods;
    /**
     * Same layout as llSinglePos.
     */
    public final LinearLayout llRoot;
  public final ImageView ivDefault;
  public final ImageView productImage;
  public final LinearLayout llBatchNo;
  public final LinearLayout llProductInfo;
  public final LinearLayout batchInfoLayout;
  public final LinearLayout llImage;
  public final LinearLayout llSinglePos;
  public final LinearLayout llItem;
  public final LinearLayout layoutLine;
  public final TextView tvBatchNo;
  public final TextView tvItemText;
  public final TextView tvExpire;
  public final TextView tvPositionNo;
  public final TextView tvStockNum;
  @Bindable protected MoveByGoodsNoVo mVo;
  @Bindable protected MoveByGoodsNoViewModel mViewModel;

  /**
   * The three alias fields have no parameters of their own; they are filled from tvBatchNo,
   * productImage and llSinglePos.
   */
  protected ItemMoveByGoodsNoDbBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDefault, ImageView productImage, LinearLayout llBatchNo, LinearLayout llProductInfo, LinearLayout batchInfoLayout, LinearLayout llImage, LinearLayout llSinglePos, LinearLayout llItem, LinearLayout layoutLine, TextView tvBatchNo, TextView tvItemText, TextView tvExpire, TextView tvPositionNo, TextView tvStockNum) {
    super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsInfo = tvBatchNo;
        this.ivGoods = productImage;
        this.llRoot = llSinglePos;
    this.ivDefault = ivDefault;
    this.productImage = productImage;
    this.llBatchNo = llBatchNo;
    this.llProductInfo = llProductInfo;
    this.batchInfoLayout = batchInfoLayout;
    this.llImage = llImage;
    this.llSinglePos = llSinglePos;
    this.llItem = llItem;
    this.layoutLine = layoutLine;
    this.tvBatchNo = tvBatchNo;
    this.tvItemText = tvItemText;
    this.tvExpire = tvExpire;
    this.tvPositionNo = tvPositionNo;
    this.tvStockNum = tvStockNum;
  }

  /**
   * Both setters accept null.
   */
  public abstract void setVo(@Nullable MoveByGoodsNoVo Vo);
  public abstract void setViewModel(@Nullable MoveByGoodsNoViewModel viewModel);

  public static ItemMoveByGoodsNoDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMoveByGoodsNoDbBinding>inflateInternal(inflater, R.layout.item_move_by_goods_no_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach: the caller adds the row.
   */
  public static ItemMoveByGoodsNoDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view from item_move_by_goods_no_db; the result is cast to this type.
   */
  public static ItemMoveByGoodsNoDbBinding bind(View view) {
    return (ItemMoveByGoodsNoDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_move_by_goods_no_db);
  }
}
