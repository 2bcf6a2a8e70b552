/*
 * Abstract binding base for a print-detail layout that holds view references and a bindable
 * BarcodeTagPrintViewModel for a subclass to fill. The constructor stores each view under two
 * field names, so, for example, layoutRoot and mLayoutContainer point at the same LinearLayout.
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

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel;

public abstract class FragmentBarcodeTagPrintDbBinding extends ViewDataBinding {
    public final ImageView layoutContainer;
    public final LinearLayout layoutRoot;
    public final TextView textViewFirst;
    public final TextView textViewSecond;

    @Bindable
    protected BarcodeTagPrintViewModel mViewModel;

    protected FragmentBarcodeTagPrintDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView buttonAdd,
        LinearLayout mLayoutContainer,
        RelativeLayout mLayoutRoot,
        TextView mListTitleInGoodsFlowParse,
        TextView mListTitleTo,
        TextView mViewModelInfoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Go by the assignments rather than the parameter names: the ImageView passed as buttonAdd
        // becomes layoutContainer, and mLayoutContainer fills both layoutRoot and
        // mLayoutContainer.
        this.layoutContainer = buttonAdd;
        this.layoutRoot = mLayoutContainer;
        this.textViewFirst = mListTitleInGoodsFlowParse;
        this.textViewSecond = mListTitleTo;
        this.mLayoutContainer = mLayoutContainer;
        this.mLayoutRoot = mLayoutRoot;
        this.mListTitleInGoodsFlowParse = mListTitleInGoodsFlowParse;
        this.mListTitleTo = mListTitleTo;
    }

    /**
     * Declared after the constructor but still final and set exactly once there. Each shares its
     * view with one of the fields above, except mLayoutRoot.
     */
    @NonNull
    public final LinearLayout mLayoutContainer;
    @NonNull
    public final RelativeLayout mLayoutRoot;
    @NonNull
    public final TextView mListTitleInGoodsFlowParse;
    @NonNull
    public final TextView mListTitleTo;
}
