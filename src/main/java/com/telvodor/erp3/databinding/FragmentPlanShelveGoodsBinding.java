/*
 * Abstract binding base for a layout with two SelectTextView selectors and a
 * PlanShelveGoodsViewModel as its bindable variable. The constructor stores the first selector in
 * both tvPlanSelector and leftSelector and the second in both tvZoneSelector and rightSelector, so
 * each pair of fields names one view.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel;
import com.telvodor.erp3.ui.widget.SelectTextView;

public abstract class FragmentPlanShelveGoodsBinding extends ViewDataBinding {
    public final SelectTextView tvPlanSelector;
    public final SelectTextView tvZoneSelector;
    /**
     * mViewModel and viewModel are two bindable fields of the same view model type, and the shown
     * constructor sets neither.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel mViewModel;
    @Bindable
    protected PlanShelveGoodsViewModel viewModel;
    @NonNull
    public final SelectTextView leftSelector;
    @NonNull
    public final SelectTextView rightSelector;

    protected FragmentPlanShelveGoodsBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, SelectTextView selectTextView, SelectTextView selectTextView2, View view2) {
        super(obj, view, i);
        this.tvPlanSelector = selectTextView;
        this.tvZoneSelector = selectTextView2;
        this.leftSelector = selectTextView;
        this.rightSelector = selectTextView2;
    }
}
