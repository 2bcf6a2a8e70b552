/*
 * Base binding for a row of the move-by-position step of quick move. It exposes image, batch,
 * expiry and stock views and several containers, with a MoveByPositionVo and its view model as
 * bindable inputs. Three extra fields, tvGoodsInfo, ivGoods and llRoot, are second names for views
 * that other fields already hold.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionVo;

public abstract class ItemMoveByPositionDbBinding extends ViewDataBinding {
    /**
     * Same TextView as tvBatchNo, so text set through either field lands in one view.
     */
    public final TextView tvGoodsInfo;
    /**
     * Same ImageView as productImage.
     */
    public final ImageView ivGoods;
    /**
     * Same layout as layoutLine, unlike the goods-no row, where llRoot is llSinglePos.
     */
    public final LinearLayout llRoot;
  public final ImageView ivDefault;
  public final ImageView productImage;
  public final LinearLayout llBatchNo;
  public final LinearLayout llProductInfo;
  public final LinearLayout batchInfoLayout;
  public final LinearLayout llImage;
  public final LinearLayout llAvailable;
  public final LinearLayout llItem;
  public final LinearLayout layoutLine;
  public final TextView tvBatchNo;
  public final TextView tvItemText;
  public final TextView tvExpire;
  public final TextView tvStockNum;
  @Bindable protected MoveByPositionVo mVo;
  @Bindable protected MoveByPositionViewModel mViewModel;

  /**
   * The three alias fields take no parameters and are filled from tvBatchNo, productImage and
   * layoutLine.
   */
  protected ItemMoveByPositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDefault, ImageView productImage, LinearLayout llBatchNo, LinearLayout llProductInfo, LinearLayout batchInfoLayout, LinearLayout llImage, LinearLayout llAvailable, LinearLayout llItem, LinearLayout layoutLine, TextView tvBatchNo, TextView tvItemText, TextView tvExpire, TextView tvStockNum) {
    super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsInfo = tvBatchNo;
        this.ivGoods = productImage;
        this.llRoot = layoutLine;
    this.ivDefault = ivDefault;
    this.productImage = productImage;
    this.llBatchNo = llBatchNo;
    this.llProductInfo = llProductInfo;
    this.batchInfoLayout = batchInfoLayout;
    this.llImage = llImage;
    this.llAvailable = llAvailable;
    this.llItem = llItem;
    this.layoutLine = layoutLine;
    this.tvBatchNo = tvBatchNo;
    this.tvItemText = tvItemText;
    this.tvExpire = tvExpire;
    this.tvStockNum = tvStockNum;
  }

  /**
   * Both setters accept null.
   */
  public abstract void setVo(@Nullable MoveByPositionVo Vo);
  public abstract void setViewModel(@Nullable MoveByPositionViewModel viewModel);

  public static ItemMoveByPositionDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMoveByPositionDbBinding>inflateInternal(inflater, R.layout.item_move_by_position_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach: the caller adds the row and gives it layout params.
   */
  public static ItemMoveByPositionDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view from item_move_by_position_db; the result is cast to this type.
   */
  public static ItemMoveByPositionDbBinding bind(View view) {
    return (ItemMoveByPositionDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_move_by_position_db);
  }
}
