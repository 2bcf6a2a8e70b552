/*
 * Declares the binding for the collection-down goods list screen. It holds the bindable
 * CollectionDownGoodsListViewModel and exposes two images, a container and the goods RecyclerView
 * to callers. Subclasses must implement setViewModel, which is the typed way to supply the view
 * model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentCollectionDownGoodsListDbBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel mViewModel;

    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.ImageView secondImage;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView goodsList;

    /**
     * The title view is accepted from the subclass but not stored; the other four views become the
     * public fields above.
     */
    protected FragmentCollectionDownGoodsListDbBinding(Object _bindingComponent, View _root, int _localFieldCount
                                        , android.widget.ImageView firstImage
                                        , android.widget.ImageView secondImage
                                        , android.widget.LinearLayout container
                                        , androidx.recyclerview.widget.RecyclerView goodsList
                                        , android.widget.TextView title
            ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
        this.goodsList = goodsList;
    }

    /**
     * Declared abstract here, so the concrete binding supplies the body; the view model passed in
     * may be null.
     */
    public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel viewModel);
}
