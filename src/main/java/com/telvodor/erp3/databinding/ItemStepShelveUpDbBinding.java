/*
 * Gives typed access to the views of one shelve-up row layout and to two bound variables: a supply
 * order detail and the zone shelve-up view model. A subclass implements the setters and the
 * binding. The static inflate and bind methods both go through the data binding runtime with the
 * default component, either from a fresh inflation or from a view that already holds this layout.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneViewModel;

public abstract class ItemStepShelveUpDbBinding extends ViewDataBinding {
  public final android.widget.TextView batchNoText;
  public final android.widget.TextView expireDateText;
  public final android.widget.LinearLayout batchLayout;
  public final android.widget.LinearLayout expireLayout;
  public final android.widget.LinearLayout boundView17;
  public final android.widget.TextView dateLabelText;
  public final android.widget.ImageView supplyLevelLayout;
  /**
   * Set through setHeader and read by the subclass when it binds; null is allowed.
   */
  @Bindable protected com.telvodor.erp3.api.dto.SalesSupplyOrderDetail header;
  @Bindable protected StepShelveUpZoneViewModel viewModel;

  /**
   * Only a subclass calls this, passing the views it found in the inflated layout; each is stored
   * in its public final field for the life of the binding.
   */
  protected ItemStepShelveUpDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView batchNoText, android.widget.TextView expireDateText, android.widget.LinearLayout batchLayout, android.widget.LinearLayout expireLayout, android.widget.LinearLayout boundView17, android.widget.TextView dateLabelText, android.widget.ImageView supplyLevelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchNoText = batchNoText;
    this.expireDateText = expireDateText;
    this.batchLayout = batchLayout;
    this.expireLayout = expireLayout;
    this.boundView17 = boundView17;
    this.dateLabelText = dateLabelText;
    this.supplyLevelLayout = supplyLevelLayout;
  }

  public abstract void setHeader(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Header);
  public abstract void setViewModel(@Nullable StepShelveUpZoneViewModel ViewModel);

  /**
   * Inflates R.layout.item_step_shelve_up_db and wraps it in the matching binding; with
   * attachToRoot false, root only supplies layout parameters.
   */
  public static ItemStepShelveUpDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStepShelveUpDbBinding>inflateInternal(inflater, R.layout.item_step_shelve_up_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static ItemStepShelveUpDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from this layout; the cast holds because the layout id selects
   * this binding type.
   */
  public static ItemStepShelveUpDbBinding bind(View view) {
    return (ItemStepShelveUpDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_step_shelve_up_db);
  }
}
