/*
 * Declares the views and bindable variables for one row of the already-inventoried stock detail
 * list: a single TextView, plus a goods entry, its position and the list's view model.
 */
package com.telvodor.erp3.databinding;

import com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel;

public abstract class ItemStockDetailAlreadyInventoryBinding extends ViewDataBinding {
    public final TextView tvGoodsLabel;
    @Bindable
    protected PdGoods mGoods;
    @Bindable
    protected int mPosition;
    @Bindable
    protected StockDetailAlreadyInventoryViewModel mViewModel;
  @NonNull
  public final TextView textView;

  @Bindable
  protected PdOrderDetail.PdGoods pdGoods;

  @Bindable
  protected int position;

  @Bindable
  protected StockDetailAlreadyInventoryViewModel viewModel;

  protected ItemStockDetailAlreadyInventoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
        // tvGoodsLabel and textView refer to the same TextView passed in, so both names reach one
        // view.
        this.tvGoodsLabel = textView;
    this.textView = textView;
  }
}
