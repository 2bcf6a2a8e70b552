/*
 * Declares the six view references and the view-model slot for a batch-number selection dialog,
 * which its subclass fills from the mapped views and rebinds. The views arrive already cast and
 * are assigned once, so they stay fixed for the binding's life.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogSelectBatchNoBinding extends ViewDataBinding {

    @NonNull
    public final AutoLogButton confirmButton;

    @NonNull
    public final ClearEditView batchNoEdit;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView batchNoList;

    @NonNull
    public final TextView hintText;

    /**
     * Protected, so the subclass can set it in setViewModel and read it while binding and handling
     * clicks.
     */
    @Bindable
    protected SelectBatchNoViewModel viewModel;

    /**
     * The local field count is passed straight to ViewDataBinding; the subclass passes 2, one slot
     * per observed field.
     */
    protected DialogSelectBatchNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AutoLogButton confirmButton, ClearEditView batchNoEdit, ImageView clearIcon,
        LinearLayout contentLayout, RecyclerView batchNoList, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.batchNoEdit = batchNoEdit;
        this.clearIcon = clearIcon;
        this.contentLayout = contentLayout;
        this.batchNoList = batchNoList;
        this.hintText = hintText;
    }
}
