/*
 * Declares the binding for a stall goods-detail row. It exposes the container layout and label
 * text view and holds two bindable StallGoodsDetail variables for a concrete binding to read.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;

public abstract class ItemScGoodsDetailBinding extends ViewDataBinding {
    /**
     * mStallGoodsDetail and mGoodsDetail are separate variables of the same type, so setting one
     * leaves the other unchanged.
     */
    @Bindable
    protected StallGoodsDetail mStallGoodsDetail;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView labelText;
    @Bindable
    protected StallGoodsDetail mGoodsDetail;

    protected ItemScGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout containerLayout,
        TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }
}
