/*
 * Declares the view references and bindable variables for a goods row that shows an image, a goods
 * text, an expected count and two lists, one of batches and one of positions.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemFirstOtherMoreBatchStockinShelveBinding extends ViewDataBinding {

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
     * Goods record whose image URL, expected number, batch list and position list fill the row.
     */
    @Bindable
    protected com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail mGoodsDetail;
    /**
     * Boxed index, possibly null, that is handed to the state to build the goods text.
     */
    @Bindable
    protected java.lang.Integer mGoodsIndex;
    /**
     * Passed on to both list adapters and read for its state LiveData.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel mViewModel;

    protected ItemFirstOtherMoreBatchStockinShelveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier3, android.widget.ImageView goodsImage, androidx.recyclerview.widget.RecyclerView batchRecyclerView
        , androidx.recyclerview.widget.RecyclerView positionRecyclerView, android.widget.TextView goodsInfoText
        , android.widget.TextView expectNumText, android.widget.TextView textView18
    ) {
        // _localFieldCount is how many local field ids the subclass can register objects under;
        // the Impl passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.batchRecyclerView = batchRecyclerView;
        this.positionRecyclerView = positionRecyclerView;
        this.goodsInfoText = goodsInfoText;
        this.expectNumText = expectNumText;
    }
}
