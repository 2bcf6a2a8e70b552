/*
 * Wires two clickable rows of a route-choice layout to a PreShelveRouteViewModel. No data flows
 * into the views: executeBindings only attaches click listeners, and only when bit 0x2 is set by
 * invalidateAll. setViewModel sets bit 0x1, which executeBindings never tests, so the model is
 * read at click time instead. Each click arrives in onViewClick with its relay id and opens one of
 * two screens.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPreShelveRouteBindingImpl extends FragmentPreShelveRouteBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback6;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;

    public FragmentPreShelveRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: bindings[0], [1] and [2] are LinearLayouts, stored in mboundView1,
        // mboundView2 and mboundView3 respectively.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPreShelveRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[2];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings acts on, so only this call rebinds the
                // click listeners.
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
            // Only id 177 is accepted; any other id returns false.
            if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route.PreShelveRouteViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route.PreShelveRouteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1, which the pass below does not test; a new model needs no rebind because
            // the click handlers read mViewModel when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so nothing can be reported here.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and zeroed under the lock, as in the other bindings, so concurrent changes queue
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // mboundView2 (bindings[1]) gets id 1 and mboundView3 (bindings[2]) gets id 2.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView2, this.mCallback6, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView3, this.mCallback5, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1, from the mboundView2 row, calls openPreSupplyShelve.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route.PreShelveRouteViewModel viewModel = mViewModel;

                // The local copy keeps the null test and the call on the same reference; when no
                // model is set, the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openPreSupplyShelve();
                }
                break;
            }
            // Id 2, from the mboundView3 row, calls openForecastSupplyShelve, with the same null
            // guard.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route.PreShelveRouteViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openForecastSupplyShelve();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
