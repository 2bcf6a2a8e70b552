/*
 * Binds a list screen to StockInListViewModel. Each pass reads the state value's menu item list,
 * show list, scroll controller and refresh controller. It passes them to the scaffold and to a
 * shared recycler adapter helper along with four relays for menu, scan, back-press and page calls.
 * State LiveData and state value changes, a new model, or the initial bind each set a bit in
 * mDirtyFlags. Every bound call uses the same mask 0xf, so any bit re-runs both the scaffold setup
 * and the recycler binding. Handler methods forward to the model or its state and do nothing when
 * either is null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each relay built in the constructor calls one of the four handler methods below.
 */
public class FragmentStockinListBindingImpl extends FragmentStockinListBinding implements com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all three views are found through their tags in mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback1;
    /**
     * Back-press relay id 4, which leads to checkUnsavedExit.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback4;
    /**
     * Page lifecycle relay id 3; onPageCall calls refresh on the state value, not on the view
     * model.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback3;

    public FragmentStockinListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout 0, scaffold 1, recycler 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentStockinListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the state value in slot 0 and the state LiveData in slot 1.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 2);
        mCallback1 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        mCallback4 = new com.telvodor.erp3.listeners.BackPressRelay(this, 4);
        mCallback3 = new com.telvodor.erp3.listeners.PageCallRelay(this, 3);
        // Called after the relays exist, because the first pass hands them to the scaffold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x8, which falls within mask 0xf, so the first pass
                // binds everything.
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
        // Accepts only variable id 177; other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel ViewModel) {
        // Stored before flag 0x4 is set so the requested pass sees the new model. A null model
        // leads to null lists and controllers being passed to both helpers.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration(0, ...) for the value and
        // updateLiveDataRegistration(1, ...) for the LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState ViewModelState, int fieldId) {
        // Only fieldId 0, the library's all-properties id, triggers a rebind; a change to one
        // named property returns false and leaves the screen as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState> ViewModelState, int fieldId) {
        // Fires when the LiveData holds a new state object.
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
        // Snapshot and reset under the lock, so changes during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.utils.RecyclerViewController viewModelStateRefreshController = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState> viewModelState = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.StockinGoods.AdditionalData> viewModelStateGetShowList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState viewModelStateValue = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateGetMenuItemList = null;
        com.telvodor.erp3.utils.RecyclerSelectionHolder viewModelStateScrollController = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registered each pass so the observer tracks the current LiveData, or detaches
                // it when the model is null.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateValue);


                // The two controllers are read as public fields and the two lists through getters;
                // all four stay null if the state value is null.
                if (viewModelStateValue != null) {
                    // read viewModel.state.refreshController
                    viewModelStateRefreshController = viewModelStateValue.refreshController;
                    // read viewModel.state.getShowList()
                    viewModelStateGetShowList = viewModelStateValue.getShowList();
                    // read viewModel.state.getMenuItemList()
                    viewModelStateGetMenuItemList = viewModelStateValue.getMenuItemList();
                    // read viewModel.state.scrollController
                    viewModelStateScrollController = viewModelStateValue.scrollController;
                }
        }
        // Uses the same mask as the read block, so a menu-list change also re-runs the whole
        // scaffold setup with the current title, relays and items.
        if ((dirtyFlags & 0xfL) != 0) {
            // Title from a string resource, back press via mCallback4, menu clicks via mCallback2,
            // items from state, page calls via mCallback3 and scans via mCallback1 as the last
            // argument.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131822173), mCallback4, mCallback2, null, viewModelStateGetMenuItemList, null
                , mCallback3, null, null, mCallback1);
            // Feeds the show list into the recycler with an item layout resource and hands over
            // the view model, scroll controller and refresh controller by position.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493571, viewModelStateGetShowList, null, null, viewModel, viewModelStateScrollController, null, viewModelStateRefreshController, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPageCall(int id){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel viewModel = mViewModel;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState> viewModelState = null;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState viewModelStateValue = null;

        // Each of the model, the LiveData and its value is checked, and a null at any point skips
        // the refresh.
        if (viewModel != null) {
            viewModelState = viewModel.getState();
            if (viewModelState != null) {
                viewModelStateValue = viewModelState.getValue();
                if (viewModelStateValue != null) {
                    viewModelStateValue.refresh();
                }
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(int id, int callbackArg_0){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Returns false when no model is set.
        if (viewModelJavaLangObjectNull) {
            return viewModel.onMenuItemClick(callbackArg_0);
        }
        return false;
    }
    @Override
    public final boolean handleBackPress(int id){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The back press result is whatever checkUnsavedExit returns.
            return viewModel.checkUnsavedExit();
        }
        return false;
    }
    @Override
    public final void onRouteChanged(int id, java.lang.String barCode){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Scanned text goes to the model unchanged.
            viewModel.onScanBarcode(barCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
