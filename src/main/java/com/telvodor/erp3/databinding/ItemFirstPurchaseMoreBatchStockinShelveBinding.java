/*
 * Holds the view references and bindable variables for a purchase goods row: an image, a goods
 * text, an expected count, and separate lists for batches and positions.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;

public abstract class ItemFirstPurchaseMoreBatchStockinShelveBinding extends ViewDataBinding {

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final RecyclerView batchRecyclerView;

    @NonNull
    public final RecyclerView positionRecyclerView;

    @NonNull
    public final TextView goodsInfoText;

    @NonNull
    public final TextView expectNumText;

    /**
     * Purchase goods record that supplies the image URL, the expected number, the batch list and
     * the position list.
     */
    @Bindable
    protected PurchaseGoodDetail mGoodsDetail;
    /**
     * Nullable boxed index; the Impl unboxes it to 0 when null before asking the state for the
     * goods text.
     */
    @Bindable
    protected Integer mGoodsIndex;
    /**
     * Source of the state LiveData, and also passed to both list adapters.
     */
    @Bindable
    protected PurchaseStockinMoreBatchShelveViewModel mViewModel;

    protected ItemFirstPurchaseMoreBatchStockinShelveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier3, ImageView goodsImage, RecyclerView batchRecyclerView
        , RecyclerView positionRecyclerView, TextView goodsInfoText
        , TextView expectNumText, TextView textView18
    ) {
        // The local field count given here sets how many local field ids the Impl can register
        // objects under; the Impl passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.batchRecyclerView = batchRecyclerView;
        this.positionRecyclerView = positionRecyclerView;
        this.goodsInfoText = goodsInfoText;
        this.expectNumText = expectNumText;
    }
}
