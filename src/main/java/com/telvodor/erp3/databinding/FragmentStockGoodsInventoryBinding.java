/*
 * Holds the bindable StockGoodsInventoryViewModel field, which the goods inventory binding sets in
 * setViewModel and reads when it binds views and forwards events; the constructor passes the
 * observed local field count to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryViewModel;

public abstract class FragmentStockGoodsInventoryBinding extends ViewDataBinding {

    @Bindable
    protected StockGoodsInventoryViewModel mViewModel;

    protected FragmentStockGoodsInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
