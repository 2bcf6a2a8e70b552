/*
 * Typed view holder for the item_truck_shelve_up_zone_db row. Its seven views with ids are exposed
 * as final fields, alongside a nullable SalesSupplyOrderDetail and a nullable
 * TruckShelveUpZoneViewModel whose setters a subclass provides. Rows are created with inflate or
 * attached to an existing view with bind, both using the default binding component.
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
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneViewModel;

public abstract class ItemTruckShelveUpZoneDbBinding extends ViewDataBinding {
  public final TextView batchNoView;
  public final TextView expireDateView;
  public final LinearLayout showBatchLayout;
  public final LinearLayout showExpireLayout;
  public final LinearLayout labelLine2;
  public final TextView line2;
  public final ImageView supplyLevelLayout;
  /**
   * Protected so the implementing subclass can read both variables while it binds.
   */
  @Bindable protected SalesSupplyOrderDetail mDetail;
  @Bindable protected TruckShelveUpZoneViewModel mViewModel;

  /**
   * Stores the seven views as given; the leading three arguments go to ViewDataBinding.
   */
  protected ItemTruckShelveUpZoneDbBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView batchNoView, TextView expireDateView, LinearLayout showBatchLayout, LinearLayout showExpireLayout, LinearLayout labelLine2, TextView line2, ImageView supplyLevelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchNoView = batchNoView;
    this.expireDateView = expireDateView;
    this.showBatchLayout = showBatchLayout;
    this.showExpireLayout = showExpireLayout;
    this.labelLine2 = labelLine2;
    this.line2 = line2;
    this.supplyLevelLayout = supplyLevelLayout;
  }

  /**
   * Abstract setters accepting null; the subclass decides what a null detail or view model shows.
   */
  public abstract void setDetail(@Nullable SalesSupplyOrderDetail Detail);
  public abstract void setViewModel(@Nullable TruckShelveUpZoneViewModel ViewModel);

  /**
   * Inflates item_truck_shelve_up_zone_db. attachToRoot controls whether the row is added to root.
   */
  public static ItemTruckShelveUpZoneDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTruckShelveUpZoneDbBinding>inflateInternal(inflater, R.layout.item_truck_shelve_up_zone_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means the root element's layout_* attributes are not applied.
   */
  public static ItemTruckShelveUpZoneDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view already inflated from this layout.
   */
  public static ItemTruckShelveUpZoneDbBinding bind(View view) {
    return (ItemTruckShelveUpZoneDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_truck_shelve_up_zone_db);
  }
}
