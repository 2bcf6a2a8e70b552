/*
 * Abstract base holding typed references to a goods stock dialog's views and a bindable
 * GoodsStockPdViewModel for subclasses. The constructor receives the mapped views and stores six
 * of them, each under two field names.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogGoodsStockPdBinding extends ViewDataBinding {
    /**
     * Each tv* field refers to the same view object as its annotated counterpart below; for
     * example, tvCancel and cancelText are one view.
     */
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final ClearEditView tvPdBarcode;
    public final TextView tvPdNum;
    public final TextView tvPdProductName;
    public final TextView tvPdStock;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final ClearEditView barcodeInput;
    @NonNull
    public final TextView pdNumText;
    @NonNull
    public final TextView pdNameText;
    @NonNull
    public final TextView pdStockText;
    /**
     * Set and read by subclasses; marked bindable so property-change notifications can refer to
     * it.
     */
    @Bindable
    protected GoodsStockPdViewModel mViewModel;

    protected DialogGoodsStockPdBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout
                                                   layout, LinearLayout layout1, TextView textView, TextView cancelText, TextView textView1, TextView confirmText, ClearEditView barcodeInput, TextView pdNumText, TextView pdNameText, TextView textView2, TextView pdStockText) {
        // localFieldCount passes straight to the base class to size its observer slots.
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = cancelText;
        this.tvConfirm = confirmText;
        this.tvPdBarcode = barcodeInput;
        this.tvPdNum = pdNumText;
        this.tvPdProductName = pdNameText;
        this.tvPdStock = pdStockText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.barcodeInput = barcodeInput;
        this.pdNumText = pdNumText;
        this.pdNameText = pdNameText;
        this.pdStockText = pdStockText;
    }

}
