/*
 * Holds the bindable goods detail and five view references for a print-order goods row, and leaves
 * setGoodsDetail to subclasses.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;

public abstract class ItemQuickPurchaseShowPrintOrderDbBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail mGoodsDetail;

    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivGoodsImage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvNum;
    @Bindable
    protected StockinGoodsDetail goodsDetail;

    /**
     * The views are stored in the order received. n is passed to ViewDataBinding as the count of
     * local observable fields.
     */
    protected ItemQuickPurchaseShowPrintOrderDbBinding(Object object, View view, int n, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2) {
        super(object, view, n);
        this.ivEdit = imageView;
        this.ivDelete = imageView2;
        this.ivGoodsImage = imageView3;
        this.tvTitle = textView;
        this.tvNum = textView2;
    }

    /**
     * Subclasses store the detail and request a rebind of the row.
     */
    public abstract void setGoodsDetail(@Nullable StockinGoodsDetail goodsDetail);
}
