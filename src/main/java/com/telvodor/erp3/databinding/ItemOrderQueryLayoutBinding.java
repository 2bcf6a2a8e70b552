/*
 * Declares the data-binding base for one order-query row. It holds final references to the row's
 * barrier, icon and four text views, plus two bindable slots, an order detail and the query view
 * model, which a concrete subclass writes into those views. Callers get an instance from inflate,
 * which builds the views from item_order_query_layout, or from bind, which wraps views already
 * inflated from it, and then pass the data in through the two setters.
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

public abstract class ItemOrderQueryLayoutBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.Barrier barrier2;
  public final android.widget.ImageView icon;
  public final android.widget.TextView erp3GoodsInfoCheckNum;
  public final android.widget.TextView erp3GoodsInfoGoodsInfo;
  public final android.widget.TextView erp3GoodsInfoNum;
  public final android.widget.TextView erp3GoodsInfoPositionNo;
  @Bindable protected com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo.OrderDetailListDTO mOrderDetail;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same position, so a subclass must pass the
   * six views in exactly this order; super records the binding component, the root view and how
   * many observable local fields the subclass tracks.
   */
  protected ItemOrderQueryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier2, android.widget.ImageView icon, android.widget.TextView erp3GoodsInfoCheckNum, android.widget.TextView erp3GoodsInfoGoodsInfo, android.widget.TextView erp3GoodsInfoNum, android.widget.TextView erp3GoodsInfoPositionNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.icon = icon;
    this.erp3GoodsInfoCheckNum = erp3GoodsInfoCheckNum;
    this.erp3GoodsInfoGoodsInfo = erp3GoodsInfoGoodsInfo;
    this.erp3GoodsInfoNum = erp3GoodsInfoNum;
    this.erp3GoodsInfoPositionNo = erp3GoodsInfoPositionNo;
  }

  public abstract void setOrderDetail(@Nullable com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo.OrderDetailListDTO OrderDetail);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel ViewModel);

  /**
   * Uses the library's default binding component; with attachToRoot true the row is added to root
   * at once, while with false root only supplies layout parameters.
   */
  public static ItemOrderQueryLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOrderQueryLayoutBinding>inflateInternal(inflater, R.layout.item_order_query_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOrderQueryLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds only for a view inflated from item_order_query_layout, because that layout id
   * decides which binding class the library returns.
   */
  public static ItemOrderQueryLayoutBinding bind(View view) {
    return (ItemOrderQueryLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_order_query_layout);
  }
}
