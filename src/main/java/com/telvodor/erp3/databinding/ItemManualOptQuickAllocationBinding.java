/*
 * Base binding for a row of the manual quick allocation. It holds a Barrier, a ClearEditView, the
 * goods image and several text views, with the stock spec info and the allocation view model as
 * bindable inputs. The subclass implements the two setters and the binding.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemManualOptQuickAllocationBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier, kept as a field although it draws nothing itself.
   */
  public final Barrier barrier;
  /**
   * Typed as the app's own ClearEditView widget.
   */
  public final ClearEditView etPickNum;
  public final ImageView ivGoodsImg;
  public final TextView tvNumAction;
  public final TextView tvNum;
  public final TextView boundView10;
  public final TextView tvSpecInfo;
  public final TextView boundView11;
  public final TextView tvStockLabel;
  public final TextView tvItemAction;
  /**
   * Both inputs may be null, as the setters allow.
   */
  @Bindable protected StockSpecInfo mStockSpecInfo;
  @Bindable protected ManualOptQuickAllocationViewModel mViewModel;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * order.
   */
  protected ItemManualOptQuickAllocationBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ClearEditView etPickNum, ImageView ivGoodsImg, TextView tvNumAction, TextView tvNum, TextView boundView10, TextView tvSpecInfo, TextView boundView11, TextView tvStockLabel, TextView tvItemAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.etPickNum = etPickNum;
    this.ivGoodsImg = ivGoodsImg;
    this.tvNumAction = tvNumAction;
    this.tvNum = tvNum;
    this.boundView10 = boundView10;
    this.tvSpecInfo = tvSpecInfo;
    this.boundView11 = boundView11;
    this.tvStockLabel = tvStockLabel;
    this.tvItemAction = tvItemAction;
  }

  public abstract void setStockSpecInfo(@Nullable StockSpecInfo StockSpecInfo);
  public abstract void setViewModel(@Nullable ManualOptQuickAllocationViewModel ViewModel);

  public static ItemManualOptQuickAllocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemManualOptQuickAllocationBinding>inflateInternal(inflater, R.layout.item_manual_opt_quick_allocation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the row and supplies its
   * layout params.
   */
  public static ItemManualOptQuickAllocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must come from item_manual_opt_quick_allocation; the generic bind result is cast to
   * this type.
   */
  public static ItemManualOptQuickAllocationBinding bind(View view) {
    return (ItemManualOptQuickAllocationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_manual_opt_quick_allocation);
  }
}
