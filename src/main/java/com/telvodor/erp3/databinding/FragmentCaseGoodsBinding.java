/*
 * Abstract binding base for the case goods layout, holding the view model variable that subclasses
 * bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsViewModel;

public abstract class FragmentCaseGoodsBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CaseGoodsViewModel viewModel;



    /**
     * Only passes the local field count through; this base stores no views.
     */
    protected FragmentCaseGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
