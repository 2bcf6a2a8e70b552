/*
 * Binding for the batch consign screen that only looks views up: every child view is found by id,
 * and no expression reads the view model. The public constructor maps seven slots and passes six
 * to the superclass, and the root is kept here. It then schedules one bind pass that only clears
 * the dirty flags.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBatchConsignVmBindingImpl extends FragmentBatchConsignVmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six child views are id-only, at slots 1 to 6; slot 0 is the root RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.telvodor.erp3.R.id.right_container, 1);
        sViewsWithIds.put(com.telvodor.erp3.R.id.edit_text, 2);
        sViewsWithIds.put(com.telvodor.erp3.R.id.left_container, 3);
        sViewsWithIds.put(com.telvodor.erp3.R.id.summary_text, 4);
        sViewsWithIds.put(com.telvodor.erp3.R.id.consign_recycler, 5);
        sViewsWithIds.put(com.telvodor.erp3.R.id.consign_button, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeRoot;

    public FragmentBatchConsignVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBatchConsignVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[6]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        setRootTag(root);
        // Schedules a pass that, with no expressions to evaluate, only resets the flags.
        invalidateAll();
    }

    /**
     * Setting 0x2 makes hasPendingBindings report true until the next executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 177 returns true and goes to setViewModel; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign.BatchConsignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * With an empty body, the view model passed in is not stored and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign.BatchConsignViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view takes a bound value, so the pass only resets mDirtyFlags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
