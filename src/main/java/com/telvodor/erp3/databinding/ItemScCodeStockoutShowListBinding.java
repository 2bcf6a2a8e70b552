/*
 * Declares the binding for a stock-out goods row that lists its scan codes. It exposes the product
 * image, the nested code list, and the goods-name and provider text views. It also holds the goods
 * info and list view model that the concrete binding reads on each refresh.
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

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeListStockOutViewModel;

public abstract class ItemScCodeStockoutShowListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * Shows the goods' scan codes. The concrete binding supplies its data, the view model and the
     * item callback.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView providerText;
    @Bindable
    protected ScCodeStockoutGoodsInfo mGoodsInfo;
    @Bindable
    protected ScCodeListStockOutViewModel mViewModel;

    protected ItemScCodeStockoutShowListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageView, RecyclerView recyclerView,
        LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
        TextView goodsNameText, TextView providerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.goodsNameText = goodsNameText;
        this.providerText = providerText;
    }
}
