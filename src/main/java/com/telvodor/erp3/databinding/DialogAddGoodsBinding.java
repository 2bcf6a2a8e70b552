/*
 * Abstract base for the add-goods dialog binding: it holds the bindable AddGoodsViewModel that its
 * implementation reads, and passes the component, root view and observed-slot count to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsViewModel;

public abstract class DialogAddGoodsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected AddGoodsViewModel mViewModel;

    protected DialogAddGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
