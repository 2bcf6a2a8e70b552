/*
 * Gives typed access to the views of one stock position inventory row: the unit ratio, add-unit
 * icon, splitter and the produce and expire dates. It carries three bindable fields: index, goods
 * and view model. The goods and view model have abstract setters that a subclass implements along
 * with the binding. inflate and bind create instances with the default component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel;

public abstract class ItemStockPositionInventoryBinding extends ViewDataBinding {
    @Bindable
    protected int mIndex;
  public final ImageView ivAddUnit;
  public final RelativeLayout layoutUnitRatio;
  public final LinearLayout layoutDate;
  public final TextView tvUnitRatio;
  public final TextView tvSplitter;
  public final TextView tvExpireDate;
  public final TextView tvProduceDate;
  /**
   * Set through setGoods and setViewModel respectively and read by the subclass when it binds;
   * both may be null.
   */
  @Bindable protected PdOrderDetail.PdGoods mGoods;
  @Bindable protected StockPositionInventoryViewModel mVm;

  /**
   * Only a subclass calls this, passing the seven views it found; each is stored once in its
   * public final field.
   */
  protected ItemStockPositionInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAddUnit, RelativeLayout layoutUnitRatio, LinearLayout layoutDate, TextView tvUnitRatio, TextView tvSplitter, TextView tvExpireDate, TextView tvProduceDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddUnit = ivAddUnit;
    this.layoutUnitRatio = layoutUnitRatio;
    this.layoutDate = layoutDate;
    this.tvUnitRatio = tvUnitRatio;
    this.tvSplitter = tvSplitter;
    this.tvExpireDate = tvExpireDate;
    this.tvProduceDate = tvProduceDate;
  }

  public abstract void setGoods(@Nullable PdOrderDetail.PdGoods goods);
  public abstract void setViewModel(@Nullable StockPositionInventoryViewModel vm);

  /**
   * Inflates R.layout.item_stock_position_inventory; with attachToRoot false the root only lends
   * layout parameters.
   */
  public static ItemStockPositionInventoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStockPositionInventoryBinding>inflateInternal(inflater, R.layout.item_stock_position_inventory, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller adds the returned root view itself.
   */
  public static ItemStockPositionInventoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from this layout; the cast relies on the layout id selecting
   * this binding type.
   */
  public static ItemStockPositionInventoryBinding bind(View view) {
    return (ItemStockPositionInventoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_stock_position_inventory);
  }
}
