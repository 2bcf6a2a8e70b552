/*
 * Abstract binding for the fetch-case layout. It exposes the submit button and two clearable edit
 * views as public final fields, and holds the bindable FetchCaseViewModel that the generated
 * subclass reads and sets.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentFetchCaseBinding extends ViewDataBinding {
    @NonNull
    public final AutoLogButton submitButton;
    @NonNull
    public final AutoHideXClearEditView qualityCaseEdit;
    @NonNull
    public final AutoHideXClearEditView operateUserEdit;
    @Bindable
    protected FetchCaseViewModel mViewModel;

    /**
     * The local field count is handed straight to ViewDataBinding; the subclass passes 2, one for
     * the state object and one for its LiveData.
     */
    protected FragmentFetchCaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton submitButton
        , AutoHideXClearEditView qualityCaseEdit
        , AutoHideXClearEditView operateUserEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.qualityCaseEdit = qualityCaseEdit;
        this.operateUserEdit = operateUserEdit;
    }
}
