/*
 * Declares the base binding for the add-case goods layout. It holds eight view references, which a
 * subclass's constructor supplies once, and a bindable viewModel field that the subclass assigns
 * and reads during binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentAddCaseGoodsNewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView goodsRecycler;
    @NonNull
    public final AutoLogButton submitButton;
    @NonNull
    public final LinearLayout caseStatusLayout;
    @NonNull
    public final LinearLayout operateLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView goodsCountText;
    @NonNull
    public final AutoHideXClearEditView caseNoEdit;
    @NonNull
    public final AutoHideXClearEditView operateUserEdit;
    @Bindable
    protected AddCaseViewModel viewModel;

    /**
     * The views must be passed in the order of the parameters. _localFieldCount tells the base
     * ViewDataBinding how many observed objects the subclass will register.
     */
    protected FragmentAddCaseGoodsNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView goodsRecycler
        , AutoLogButton submitButton
        , LinearLayout caseStatusLayout
        , LinearLayout operateLayout
        , LinearLayout footerLayout
        , TextView goodsCountText
        , AutoHideXClearEditView caseNoEdit
        , AutoHideXClearEditView operateUserEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsRecycler = goodsRecycler;
        this.submitButton = submitButton;
        this.caseStatusLayout = caseStatusLayout;
        this.operateLayout = operateLayout;
        this.footerLayout = footerLayout;
        this.goodsCountText = goodsCountText;
        this.caseNoEdit = caseNoEdit;
        this.operateUserEdit = operateUserEdit;
    }

}
