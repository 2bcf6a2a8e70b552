/*
 * Abstract binding base that exposes the three labels and the goods list as public final fields,
 * plus the bindable mViewModel that its subclass reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaViewModel;

public abstract class FragmentOtherStockInGoodsAreaBinding extends ViewDataBinding {
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final TextView goodsKindLabel;
    @NonNull
    public final TextView sumCountLabel;
    @NonNull
    public final RecyclerView goodsRecyclerView;
    @Bindable
    protected OtherStockInGoodsAreaViewModel mViewModel;

    /**
     * The title layout is accepted as a parameter but not kept in a field; the other four views
     * are stored for direct access by callers and by the subclass.
     */
    protected FragmentOtherStockInGoodsAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView totalLabel, TextView goodsKindLabel, LinearLayout title, TextView sumCountLabel, RecyclerView goodsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.totalLabel = totalLabel;
        this.goodsKindLabel = goodsKindLabel;
        this.sumCountLabel = sumCountLabel;
        this.goodsRecyclerView = goodsRecyclerView;
    }
}
