/*
 * Binds a logistics-selection layout to a PreSelectLogisticsViewModel: a Scaffold header and a
 * RecyclerView of logistics entries. Setting the view model, a new LiveData value or a
 * whole-object notice from the state each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads viewModel → state → value → logisticsList and hands the list to the
 * shared adapter. A tap on a row reaches onItemClick with its position, which is passed to
 * selectLogistics while a view model is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

public class FragmentPreSelectLogisticsDbBindingImpl extends FragmentPreSelectLogisticsDbBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings records only the views that carry bindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mContainerLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback4;

    public FragmentPreSelectLogisticsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: bindings[0] is the root LinearLayout, [1] the Scaffold and [2] the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPreSelectLogisticsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slots are swapped compared with the customer screen: slot 0 is the LiveData and
        // slot 1 the state object, as onFieldChange and executeBindings both assume.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mContainerLayout = (android.widget.LinearLayout) bindings[0];
        this.mContainerLayout.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        // Sets 0x8, so the first pass sets the title and also, since 0x8 is inside 0xf, loads the
        // list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Any id other than 177 returns false, so a caller can tell the variable belongs to
            // another layout.
            if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsViewModel ViewModel) {
        // Bit 0x4 makes the next pass call getState on the new model; a null model leaves the list
        // as null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot given to updateLiveDataRegistration(0, …) or
        // updateRegistration(1, …) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsState>) object, fieldId);
            case 1 :
                return onStateFieldChange((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsState) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsState> LiveData, int fieldId) {
        // Only a BR._all notice sets a bit; other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateFieldChange(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsState State, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copying and zeroing under the lock lets changes that arrive during the pass queue a new
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsState> viewModelStateLiveData = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsState viewModelStateGetValue = null;
        java.util.List<com.telvodor.erp3.local.Logistics> viewModelStateGetValueLogisticsList = null;

        // Any of the four bits re-reads the whole chain; for example, a state notice sets 0x2, and
        // 0x2 & 0xf is non-zero.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Keeps the observer attached to the current LiveData and releases the old one
                // when the model changes.
                updateLiveDataRegistration(0, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelStateLiveData.getValue();
                }
                // Observes the current state value so its whole-object notices reach
                // onStateFieldChange.
                updateRegistration(1, viewModelStateGetValue);


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().logisticsList
                    viewModelStateGetValueLogisticsList = viewModelStateGetValue.getLogisticsList();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The title string is only set on a full invalidation (0x8), not when the state
            // changes.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, mboundView1.getResources().getString(R.string.select_logistics), null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The list and the item callback are passed, but the view-model argument is null here,
            // unlike the customer list.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_pre_logistics_list_db, viewModelStateGetValueLogisticsList, this.mCallback4, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The null test and the call both use the local copy, so a concurrent setViewModel cannot
        // split them.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The row position is passed unchanged; when no model is set, the tap is ignored.
            viewModel.selectLogistics(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.state.getValue()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
