/*
 * Base binding for the batch consign screen that holds typed references to its consign button,
 * search input, left and right containers, recycler and summary text, and declares setViewModel
 * for the layout implementation to fill in.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign.BatchConsignViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentBatchConsignVmBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the mapped view array and never
     * reassigned.
     */
    @NonNull
    public final AutoLogButton consignButton;
    @NonNull
    public final ClearEditView editText;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final RecyclerView consignRecycler;
    @NonNull
    public final TextView summaryText;


    /**
     * _localFieldCount is the number of observable objects the implementation watches; the six
     * views arrive already cast from the bindings array.
     */
    protected FragmentBatchConsignVmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton consignButton
        , ClearEditView editText
        , LinearLayout leftContainer
        , LinearLayout rightContainer
        , RecyclerView consignRecycler
        , TextView summaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consignButton = consignButton;
        this.editText = editText;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.consignRecycler = consignRecycler;
        this.summaryText = summaryText;
    }


    /**
     * Implemented per layout; callers set the view model either here or through setVariable with
     * the view model id.
     */
    public abstract void setViewModel(@Nullable BatchConsignViewModel ViewModel);
}
