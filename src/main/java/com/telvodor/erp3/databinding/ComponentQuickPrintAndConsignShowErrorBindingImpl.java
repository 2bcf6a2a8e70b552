/*
 * Binds the quick print-and-consign error layout to a QuickPrintAndConsignErrorViewModel; the only
 * binding it applies is a click listener on the cancel button that calls onClickCancel. The tip
 * text and error list are found by id through sViewsWithIds but receive no bound values. Nothing
 * is observed, so onFieldChange always returns false. The listener is attached on the
 * invalidateAll pass and reads mViewModel when clicked, so a later setViewModel takes effect
 * without rebinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvodor.erp3.R;

public class ComponentQuickPrintAndConsignShowErrorBindingImpl extends ComponentQuickPrintAndConsignShowErrorBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions: mapBindings stores tip_text at index 2
        // and error_list at index 3, and the constructor passes both to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tip_text, 2);
        sViewsWithIds.put(R.id.error_list, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickListener;
    // Long packed
    private long dirtyFlags = -1L;

    public ComponentQuickPrintAndConsignShowErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentQuickPrintAndConsignShowErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the root layout is at index 0 and the cancel button at index 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cancelButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so the 0x1 set by setViewModel
                // schedules a pass that changes no view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error.QuickPrintAndConsignErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error.QuickPrintAndConsignErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Attaches the click relay once, on the pass requested by invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, cancelClickListener , null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error.QuickPrintAndConsignErrorViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked because there is only one relay; a click before a view model is
        // set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickCancel();
        }
    }
}
