/*
 * Binds a choice screen to StockInChooseKindViewModel. It reads the state's put-in-ways list into
 * a recycler whose item clicks pass the clicked int to onKindSelected. The scaffold receives only
 * a title, once, on the initial pass. The state LiveData and the state value are observed in slots
 * 0 and 1, the reverse of the list screen. Their changes and a new model set bits in mDirtyFlags,
 * which executeBindings takes and clears before rebinding the recycler.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One ItemClickRelay leads to onItemClick, which forwards to the model when set.
 */
public class FragmentStockinOrderKindDbBindingImpl extends FragmentStockinOrderKindDbBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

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
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback1;

    public FragmentStockinOrderKindDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the scaffold as root in slot 0 and the recycler in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentStockinOrderKindDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        // Called after mCallback1 is built, because the first pass gives it to the recycler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit 0x8 is covered both by the scaffold mask 0x8 and by the recycler
                // mask 0xf.
                mDirtyFlags = 0x8L;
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
        // Only variable id 177 is accepted and routed to setViewModel; other ids report false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindViewModel ViewModel) {
        // Assigned before flag 0x4 so the requested pass reads the new model. A null model makes
        // the recycler receive a null list.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData and slot 1 the state value, matching
        // updateLiveDataRegistration(0, ...) and updateRegistration(1, ...) below; swapping them
        // would route changes to the wrong flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindState>) object, fieldId);
            case 1 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindState ViewModelState, int fieldId) {
        // Only the all-properties id 0 counts; a single named property change returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together under the lock so changes that arrive mid-pass land in
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindState viewModelStateValue = null;
        java.util.List<java.lang.String> viewModelStateGetPutInWays = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindState> viewModelState = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registered each pass so the observer follows the model's current LiveData.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                updateRegistration(1, viewModelStateValue);


                // The list stays null when the state value is null.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getPutInWays()
                    viewModelStateGetPutInWays = viewModelStateValue.getPutInWays();
                }
        }
        // Only the initial bit reaches this, so later state changes never touch the scaffold; it
        // gets a title resource and no listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131822173), null, null, null, null, null
                , null, null, null, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Binds the list with an item layout resource and mCallback1 as the item click
            // callback, so a tap reaches onItemClick with an int argument.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493572, viewModelStateGetPutInWays, mCallback1, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, int callbackArg_0){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, item clicks are dropped.
        if (viewModelJavaLangObjectNull) {
            viewModel.onKindSelected(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.state value
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
