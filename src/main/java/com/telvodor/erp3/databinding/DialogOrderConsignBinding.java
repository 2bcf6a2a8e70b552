/*
 * Base binding for the order-consign dialog. It stores the edit and message views handed over by a
 * subclass as public fields and declares bindable view model fields. The constructor passes the
 * observer-slot count straight to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog.OrderConsignDialogViewModel;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class DialogOrderConsignBinding extends  androidx.databinding.ViewDataBinding {
    @Bindable
    protected OrderConsignDialogViewModel viewModel;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView editView;
    @NonNull
    public final android.widget.TextView messageView;
    public final android.widget.TextView copyNumView;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog.OrderConsignDialogViewModel mViewModel;
    protected DialogOrderConsignBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.telvodor.erp3.ui.widget.ClearEditView editView
        , android.widget.TextView messageView
        , android.widget.TextView tvLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editView = editView;
        this.messageView = messageView;
        this.copyNumView = messageView;
    }
}
