/*
 * Describes one row of the item_sales_up_shelve_more_position_db layout: typed handles for its
 * views, among them a nested RecyclerView and an ImageView stored under boundView names, bindable
 * goods and view model variables, and factories to inflate or bind the row. The constructor
 * assigns four more handles as second names for existing boundView fields. Goods come in through
 * setUiState and the view model through setViewModel, both abstract and implemented by a concrete
 * subclass.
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
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel;

public abstract class ItemSalesUpShelveMorePositionDbBinding extends ViewDataBinding {
    /**
     * positionList, expireText, nameText and levelIcon are assigned boundView14, boundView11,
     * boundView10 and boundView15, so each pair is one widget reachable under two names.
     */
    public final RecyclerView positionList;
    public final TextView expireText;
    public final TextView nameText;
    public final ImageView levelIcon;
  public final ImageView ivGoodsImg;
  public final LinearLayout llBatchNo;
  public final LinearLayout boundView9;
  public final LinearLayout llCodeLabel;
  public final LinearLayout llGoodsLabel;
  public final LinearLayout boundView12;
  public final RecyclerView boundView14;
  public final TextView tvBatchNo;
  public final TextView tvCodeLabel;
  public final TextView boundView11;
  public final TextView boundView10;
  public final TextView tvGoodsLabel;
  public final TextView tvRemainNum;
  public final ImageView boundView15;
  public final TextView boundView13;
  /**
   * Held for the subclass's binding pass; the goods variable is set through setUiState, not
   * through a setter named after the field.
   */
  @Bindable protected SalesShelveGoodsVO mGoods;
  @Bindable protected SalesUpShelveMorePositionViewModel mViewModel;

  /**
   * Views arrive in a fixed order and are stored by position. The four alias assignments read the
   * parameters, so they come out the same whether they run before or after the field assignments.
   */
  protected ItemSalesUpShelveMorePositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGoodsImg, LinearLayout llBatchNo, LinearLayout boundView9, LinearLayout llCodeLabel, LinearLayout llGoodsLabel, LinearLayout boundView12, RecyclerView boundView14, TextView tvBatchNo, TextView tvCodeLabel, TextView boundView11, TextView boundView10, TextView tvGoodsLabel, TextView tvRemainNum, ImageView boundView15, TextView boundView13) {
    super(_bindingComponent, _root, _localFieldCount);
        this.positionList = boundView14;
        this.expireText = boundView11;
        this.nameText = boundView10;
        this.levelIcon = boundView15;
    this.ivGoodsImg = ivGoodsImg;
    this.llBatchNo = llBatchNo;
    this.boundView9 = boundView9;
    this.llCodeLabel = llCodeLabel;
    this.llGoodsLabel = llGoodsLabel;
    this.boundView12 = boundView12;
    this.boundView14 = boundView14;
    this.tvBatchNo = tvBatchNo;
    this.tvCodeLabel = tvCodeLabel;
    this.boundView11 = boundView11;
    this.boundView10 = boundView10;
    this.tvGoodsLabel = tvGoodsLabel;
    this.tvRemainNum = tvRemainNum;
    this.boundView15 = boundView15;
    this.boundView13 = boundView13;
  }

  /**
   * Both setters accept null; how a null goods or view model changes the row is up to the
   * implementing subclass.
   */
  public abstract void setUiState(@Nullable SalesShelveGoodsVO Goods);
  public abstract void setViewModel(@Nullable SalesUpShelveMorePositionViewModel ViewModel);

  public static ItemSalesUpShelveMorePositionDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSalesUpShelveMorePositionDbBinding>inflateInternal(inflater, R.layout.item_sales_up_shelve_more_position_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSalesUpShelveMorePositionDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSalesUpShelveMorePositionDbBinding bind(View view) {
    return (ItemSalesUpShelveMorePositionDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sales_up_shelve_more_position_db);
  }
}
