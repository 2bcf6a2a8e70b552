/*
 * Declares the binding surface for a goods row in stock inventory: four views fixed at
 * construction and three bindable variables (goods, row index, view model) left for a subclass to
 * bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryViewModel;

public abstract class ItemStockDetailInventroyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView quantityText;
    @Bindable
    protected PdGoods goods;
    @Bindable
    protected int index;
    @Bindable
    protected StockDetailInventoryViewModel viewModel;

    /**
     * obj, view and i go straight to ViewDataBinding; the four views are stored as final fields so
     * callers reach them without lookups.
     */
    protected ItemStockDetailInventroyBinding(Object obj, View view, int i, LinearLayout rootLayout, TextView nameText, TextView numberText, TextView quantityText) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.numberText = numberText;
        this.quantityText = quantityText;
    }
}
