/*
 * Binds the item_bottom_select_batch_layout to a BottomSelectBatchViewModel and a
 * SupplyStockInGoodsInfo object, exposing its eight views as public final fields. The protected
 * constructor stores each view passed to it, and a subclass implements both abstract setters.
 * Instances are made with the inflate overloads or with bind.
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

public abstract class ItemBottomSelectBatchLayoutBinding extends ViewDataBinding {
  /**
   * boundView7 and boundView8 are LinearLayout groups; the other six view fields are TextViews.
   */
  public final android.widget.LinearLayout boundView7;
  public final android.widget.LinearLayout boundView8;
  public final android.widget.TextView titleText;
  public final android.widget.TextView tvBatchNo;
  public final android.widget.TextView tvProductTime;
  public final android.widget.TextView tvWidget;
  public final android.widget.TextView tvWidget2;
  public final android.widget.TextView tvWidget3;
  /**
   * mViewModel comes from the bottom_select_batch_dialog package and mSupplyInfo from the api dto
   * stockin package. Both stay null until their setters run.
   */
  @Bindable protected com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel mViewModel;
  @Bindable protected com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo mSupplyInfo;

  /**
   * Views are taken in field declaration order, two LinearLayouts first and then six TextViews.
   * Swapping two TextView arguments compiles but binds the wrong field.
   */
  protected ItemBottomSelectBatchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout boundView7, android.widget.LinearLayout boundView8, android.widget.TextView titleText, android.widget.TextView tvBatchNo, android.widget.TextView tvProductTime, android.widget.TextView tvWidget, android.widget.TextView tvWidget2, android.widget.TextView tvWidget3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boundView7 = boundView7;
    this.boundView8 = boundView8;
    this.titleText = titleText;
    this.tvBatchNo = tvBatchNo;
    this.tvProductTime = tvProductTime;
    this.tvWidget = tvWidget;
    this.tvWidget2 = tvWidget2;
    this.tvWidget3 = tvWidget3;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel ViewModel);
  public abstract void setSupplyInfo(@Nullable com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo SupplyInfo);

  /**
   * Inflates R.layout.item_bottom_select_batch_layout with DataBindingUtil's default component;
   * root is attached only when attachToRoot is true.
   */
  public static ItemBottomSelectBatchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemBottomSelectBatchLayoutBinding>inflateInternal(inflater, R.layout.item_bottom_select_batch_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the returned view has no parent yet.
   */
  public static ItemBottomSelectBatchLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_bottom_select_batch_layout.
   */
  public static ItemBottomSelectBatchLayoutBinding bind(View view) {
    return (ItemBottomSelectBatchLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bottom_select_batch_layout);
  }
}
