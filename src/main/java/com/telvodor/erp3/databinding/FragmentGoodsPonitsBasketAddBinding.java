/*
 * Abstract binding for the goods points basket-add layout. It holds two RecyclerView fields, a
 * points TextView and the bindable GoodsPointsBasketAddViewModel, all used by the generated
 * subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add.GoodsPointsBasketAddViewModel;

public abstract class FragmentGoodsPonitsBasketAddBinding extends ViewDataBinding {
    public final RecyclerView caseGrid;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView pointsText;
    @Bindable
    protected GoodsPointsBasketAddViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding, and the view fields are filled from
     * the arguments in the constructor.
     */
    protected FragmentGoodsPonitsBasketAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonLayout
        , RecyclerView recyclerView
        , TextView pointsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caseGrid = recyclerView;
        this.recyclerView = recyclerView;
        this.pointsText = pointsText;
    }
}
