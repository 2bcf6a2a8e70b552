/*
 * Abstract binding base that holds the bindable PlanShelveChooseViewModel;
 * FragmentPlanShelveChooseNewBindingImpl extends it, and its setViewModel writes this protected
 * field before requesting a rebind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel;

public abstract class FragmentPlanShelveChooseNewBinding extends ViewDataBinding {
    @Bindable
    protected PlanShelveChooseViewModel viewModel;

    protected FragmentPlanShelveChooseNewBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
    }
}
