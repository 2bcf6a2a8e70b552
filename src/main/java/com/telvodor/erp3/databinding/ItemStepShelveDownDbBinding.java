/*
 * Declares the binding type for a row on the step shelve-down by zone page: seven views, a
 * SalesSupplyOrderDetail and the page's view model. It has abstract setters for both variables and
 * inflate and bind factories for the row's layout.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneViewModel;

public abstract class ItemStepShelveDownDbBinding extends ViewDataBinding {
  public final TextView batchNoText;
  public final TextView dateText;
  /**
   * Containers typed as LinearLayout; they are separate views from the texts batchNoText and
   * dateText.
   */
  public final LinearLayout batchLayout;
  public final LinearLayout dateLayout;
  public final LinearLayout goodsTagLayout;
  public final TextView dateLabelText;
  /**
   * The only image view in the row.
   */
  public final ImageView supplyLevelImage;
  @Bindable protected SalesSupplyOrderDetail mDetail;
  @Bindable protected StepShelveDownZoneViewModel mViewModel;

  /**
   * Each of the seven views is stored as given, without a null check.
   */
  protected ItemStepShelveDownDbBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView batchNoText, TextView dateText, LinearLayout batchLayout, LinearLayout dateLayout, LinearLayout goodsTagLayout, TextView dateLabelText, ImageView supplyLevelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchNoText = batchNoText;
    this.dateText = dateText;
    this.batchLayout = batchLayout;
    this.dateLayout = dateLayout;
    this.goodsTagLayout = goodsTagLayout;
    this.dateLabelText = dateLabelText;
    this.supplyLevelImage = supplyLevelImage;
  }

  public abstract void setDetail(@Nullable SalesSupplyOrderDetail Detail);
  public abstract void setViewModel(@Nullable StepShelveDownZoneViewModel ViewModel);

  public static ItemStepShelveDownDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the view to root.
    return ViewDataBinding.<ItemStepShelveDownDbBinding>inflateInternal(inflater, R.layout.item_step_shelve_down_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStepShelveDownDbBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach; the caller places the returned view.
    return inflate(inflater, null, false);
  }

  public static ItemStepShelveDownDbBinding bind(View view) {
    // Returns the binding for a view already inflated from item_step_shelve_down_db.
    return (ItemStepShelveDownDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_step_shelve_down_db);
  }
}
