/*
 * Declares the binding for a position selection screen in stock tag printing: it keeps some
 * inflated views as public fields and holds bindable view model fields for a subclass to fill. The
 * constructor passes the root and the count of observed slots to ViewDataBinding and stores the
 * views it keeps.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentStockTagPrintSelectPositionBinding
        extends ViewDataBinding {
    /**
     * Holds the view passed in as filterText.
     */
    public final TextView warehouseText;
    /**
     * Both this field and viewModel below are of the same view model type and bindable; this class
     * assigns neither.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel mViewModel;

    @NonNull
    public final AutoLogButton actionButton;
    @NonNull
    public final ClearEditView searchEdit;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @Bindable
    protected StockTagPrintSelectPositionViewModel viewModel;

    /**
     * Views are matched by position, so callers must pass them in this parameter order;
     * _localFieldCount goes to ViewDataBinding as the number of observed slots.
     */
    protected FragmentStockTagPrintSelectPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                         AutoLogButton actionButton,
                                                         ClearEditView searchEdit,
                                                         ImageView searchImg,
                                                         ImageView shadowUp,
                                                         LinearLayout positionContent,
                                                         RelativeLayout shadowBottom,
                                                         RelativeLayout contentLayout,
                                                         TextView titleText,
                                                         TextView hintText,
                                                         TextView filterText,
                                                         TextView positionInfoText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Callers that want the warehouse text view get the filterText argument under this name.
        this.warehouseText = filterText;
        this.actionButton = actionButton;
        this.searchEdit = searchEdit;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.hintText = hintText;
    }

}
