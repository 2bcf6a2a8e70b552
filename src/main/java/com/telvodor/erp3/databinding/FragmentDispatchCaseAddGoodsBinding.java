/*
 * Declares the abstract binding for the dispatch-case add-goods layout: it holds view references
 * and bindable view-model fields for a subclass to use. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and then stores the views. Some public
 * fields share a view: erpApi and imageView49 hold the same ImageView, requestUuid and submitBtn
 * the same TextView, and goodsHint and BarcodeGoodsRefresh the same RecyclerView.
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

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel;

public abstract class FragmentDispatchCaseAddGoodsBinding extends ViewDataBinding {
    public final ImageView erpApi;
    public final TextView requestUuid;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel viewModel;

    @Bindable
    protected DispatchCaseAddGoodsViewModel mViewModel;

    @NonNull
    public final RecyclerView goodsHint;
    public final RecyclerView BarcodeGoodsRefresh;

    @NonNull
    public final ImageView imageView49;

    @NonNull
    public final TextView submitBtn;

    protected FragmentDispatchCaseAddGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addGoodsSearchExit, RecyclerView goodsHint, TextView goodsLocationName
        , TextView goodsName, ImageView imageView49, TextView skuCountText
        , TextView stockSkuName, LinearLayout stockSnLayout, TextView submitBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned from the imageView49 parameter, so erpApi and imageView49 always refer to the
        // same view.
        this.erpApi = imageView49;
        this.requestUuid = submitBtn;
        this.goodsHint = goodsHint;
        this.BarcodeGoodsRefresh = goodsHint;
        this.imageView49 = imageView49;
        this.submitBtn = submitBtn;
    }
}
