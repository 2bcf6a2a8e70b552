/*
 * Gives typed access to the item_truck_shelve_down_zone_db row layout. Its nine views with ids are
 * public final fields, and two nullable variables, a SalesSupplyOrderDetail and a
 * TruckShelveDownZoneViewModel, are set through abstract setters that a subclass implements. The
 * static inflate and bind methods produce instances using the default binding component.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel;

public abstract class ItemTruckShelveDownZoneDbBinding extends ViewDataBinding {
  public final TextView tvBatchNo;
  public final TextView tvExpireDate;
  public final LinearLayout llBatch;
  public final LinearLayout llExpireDate;
  public final LinearLayout batchBg;
  public final TextView titleView;
  public final TextView tvOrderNum;
  public final TextView pdImgHolder;
  public final ImageView supplyLevelView;
  /**
   * The detail type is written fully qualified rather than imported. It is the same type the
   * setDetail setter below accepts.
   */
  @Bindable protected com.telvodor.erp3.api.dto.SalesSupplyOrderDetail mDetail;
  @Bindable protected TruckShelveDownZoneViewModel mViewModel;

  /**
   * Hands the first three arguments to ViewDataBinding and stores the rest, one to a field, in the
   * order given.
   */
  protected ItemTruckShelveDownZoneDbBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBatchNo, TextView tvExpireDate, LinearLayout llBatch, LinearLayout llExpireDate, LinearLayout batchBg, TextView titleView, TextView tvOrderNum, TextView pdImgHolder, ImageView supplyLevelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBatchNo = tvBatchNo;
    this.tvExpireDate = tvExpireDate;
    this.llBatch = llBatch;
    this.llExpireDate = llExpireDate;
    this.batchBg = batchBg;
    this.titleView = titleView;
    this.tvOrderNum = tvOrderNum;
    this.pdImgHolder = pdImgHolder;
    this.supplyLevelView = supplyLevelView;
  }

  public abstract void setDetail(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail);
  public abstract void setViewModel(@Nullable TruckShelveDownZoneViewModel ViewModel);

  /**
   * With attachToRoot false, root only supplies layout parameters and the row is not added to it.
   */
  public static ItemTruckShelveDownZoneDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTruckShelveDownZoneDbBinding>inflateInternal(inflater, R.layout.item_truck_shelve_down_zone_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the layout's root layout_* attributes are dropped.
   */
  public static ItemTruckShelveDownZoneDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches to a view already inflated from item_truck_shelve_down_zone_db rather than inflating
   * a new one.
   */
  public static ItemTruckShelveDownZoneDbBinding bind(View view) {
    return (ItemTruckShelveDownZoneDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_truck_shelve_down_zone_db);
  }
}
