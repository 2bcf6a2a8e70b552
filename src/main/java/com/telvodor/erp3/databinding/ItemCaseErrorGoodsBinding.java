/*
 * Declares the base for this row binding: the two public views a caller can reach (the root layout
 * and the case index text), plus the view model and above-num detail that the implementing class
 * sets and binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel;

public abstract class ItemCaseErrorGoodsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected CaseGoodsErrorViewModel mViewModel;
    @Bindable
    protected CaseGoodsErrorState.AboveNumDetail mAboveNumDetail;
    // views
    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final TextView mCaseIndexText;

    /**
     * localFieldCount tells the base how many observable slots the subclass will register; the two
     * views are kept exactly as passed in.
     */
    protected ItemCaseErrorGoodsBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout mRootLayout, TextView mCaseIndexText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayout = mRootLayout;
        this.mCaseIndexText = mCaseIndexText;
    }
}
