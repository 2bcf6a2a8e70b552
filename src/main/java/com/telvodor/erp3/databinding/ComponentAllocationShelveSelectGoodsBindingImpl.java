/*
 * Binds the goods-selection panel with a single behaviour: tapping the close icon pops the current
 * route through RouteUtils. No view model data reaches the views, so after the first bind there is
 * nothing to refresh, and the only dirty bit in use, 0x2, marks the one-time listener setup.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class ComponentAllocationShelveSelectGoodsBindingImpl extends ComponentAllocationShelveSelectGoodsBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final OnViewClickListener closeClickListener;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views located by id rather than by a binding expression; the numbers are their slots in
        // the four-element bindings array from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.goods_list, 3);
    }



    public ComponentAllocationShelveSelectGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentAllocationShelveSelectGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.closeImage.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.closeClickListener = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag executeBindings tests, so each invalidateAll re-attaches
                // the close listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.SelectAllocationShelveGoodsComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps nothing and sets no flag, so setVariable(177, …) returns true while the views stay as
     * they are.
     */
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.SelectAllocationShelveGoodsComponentViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (local field count 0), so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2L: bindings set only once
        if ((dirtyFlags & 0x2L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.closeImage, this.closeClickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
            // Pops the route whatever the source id or view; no view model is involved.
            com.telvodor.erp3.utils.RouteUtils.pop();
    }
}
