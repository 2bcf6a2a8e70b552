/*
 * Binds a layout made of a RelativeLayout root, a Scaffold and a RecyclerView to a
 * PurchaseStockinOnlyViewModel. A change to the view model, its state LiveData or the state object
 * sets a bit in mDirtyFlags. executeBindings clears those bits, registers both observers again and
 * reads the state's lists, controllers and menu items. It picks the Scaffold title by whether the
 * purchase list is null, then reapplies the RecyclerView and Scaffold adapters. Four relays built
 * once in the constructor route back press, scan, menu click and page call events to handler
 * methods, which forward to the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPurchaseStockinOnly2BindingImpl extends FragmentPurchaseStockinOnly2Binding implements com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler, com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler  {

    /**
     * Both static tables are null because this layout has neither included layouts nor extra
     * id-mapped views to pass to mapBindings.
     */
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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Index 0 of the mapped array is the RelativeLayout root and index 1 is the Scaffold. Index 2,
     * the RecyclerView, goes to the base class as a public field.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    // callbacks
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback11;
    /**
     * The relays are built once and passed unchanged to the Scaffold on every rebind.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback8;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback9;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback10;

    public FragmentPurchaseStockinOnly2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array that mapBindings fills with the root, the Scaffold and the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseStockinOnly2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the state object and id 1 for its
        // LiveData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        // The RecyclerView is reached through the base-class field set by the super call, so its
        // tag can only be cleared after super returns.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.telvodor.erp3.listeners.PageCallRelay(this, 4);
        mCallback8 = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        mCallback9 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        mCallback10 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        // The first full bind is scheduled only after all four relay fields are assigned, because
        // executeBindings passes them to the Scaffold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 still forces a full bind, because executeBindings tests the whole
                // mask 0xf.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is stored. Any other id returns false and nothing is set.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model. The rebind then reads the state and title again from
            // it; a null model yields null lists and the second title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids used with updateRegistration: 0 for the state object and 1
        // for its LiveData. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState ViewModelState, int fieldId) {
        // Only the catch-all fieldId 0 sets bit 0x1. Notices about a single property return false
        // and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState> ViewModelStateLiveData, int fieldId) {
        // A new LiveData value arrives as fieldId 0 and sets bit 0x2, so the next bind reads the
        // replacement state.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a change during the bind sets
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel viewModel = mViewModel;
        java.lang.String viewModelStatePurchaseListJavaLangObjectNullTitle = null;
        com.telvodor.erp3.utils.RecyclerViewController viewModelStateRefreshController = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItems = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState viewModelState = null;
        java.util.List<java.lang.String> viewModelStatePurchaseList = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.PurchaseStockinGoods.AdditionalData> viewModelStateShowList = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState> viewModelStateLiveData = null;
        com.telvodor.erp3.utils.RecyclerSelectionHolder viewModelStateScrollController = null;
        boolean viewModelStatePurchaseListJavaLangObjectNull = false;

        // All four flags lead to the same reads and title choice, so one 0xf check gates the
        // recompute.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.state
                viewModelStateLiveData = viewModel.getState();
            }
            // Registering null here removes any earlier LiveData observer, so a cleared or swapped
            // view model stops driving rebinds.
            updateLiveDataRegistration(1, viewModelStateLiveData);


            if (viewModelStateLiveData != null) {
                // read viewModel.state.getValue()
                viewModelState = viewModelStateLiveData.getValue();
            }
            // The state object is registered under id 0 so its own change notices reach
            // onChangeViewModelState.
            updateRegistration(0, viewModelState);

            // With no state, every list and controller below stays null, so the purchase list null
            // check that follows picks the second title.
            if (viewModelState != null) {
                // read viewModel.state.purchaseList
                viewModelStatePurchaseList = viewModelState.getPurchaseList();
                // read viewModel.state.showList
                viewModelStateShowList = viewModelState.getShowList();
                // read viewModel.state.refreshController
                viewModelStateRefreshController = viewModelState.refreshController;
                // read viewModel.state.menuItems
                viewModelStateMenuItems = viewModelState.getMenuItems();
                // read viewModel.state.scrollController
                viewModelStateScrollController = viewModelState.scrollController;
            }


            // read viewModel.state.purchaseList != null
            viewModelStatePurchaseListJavaLangObjectNull = (viewModelStatePurchaseList != null);
            // A null purchase list, including when there is no state or view model, selects the
            // second title literal. A non-null list, even an empty one, selects the first.
            if (viewModelStatePurchaseListJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

            // a purchase list means a batch stock-in, otherwise stock-in by order
            viewModelStatePurchaseListJavaLangObjectNullTitle = (viewModelStatePurchaseListJavaLangObjectNull) ?
                    "批量采购入库"
                    :
                    "按单入库";
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Binds the RecyclerView with resource id 2131493497, the show list, the view model,
            // the scroll controller and the refresh controller. No item-click or position relay is
            // passed.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493497, viewModelStateShowList, null, null, viewModel, viewModelStateScrollController, null, viewModelStateRefreshController, null, 0, 0, null);
            // The Scaffold receives the computed title, the back press, menu click, page call and
            // scan relays, and the menu items. Every other slot gets null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, viewModelStatePurchaseListJavaLangObjectNullTitle, mCallback8, mCallback10, null, viewModelStateMenuItems, null, mCallback11, null, null, mCallback9);
        }
    }
    /**
     * Returns false when no view model is set. Otherwise it returns onMenuClick's result for the
     * clicked position, taken from a single local copy of mViewModel.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel viewModel = mViewModel;
        boolean viewModelOnMenuClickPosition = false;



        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuClickPosition = viewModel.onMenuClick(position);
        }
        return viewModelOnMenuClickPosition;
    }
    /**
     * The back press result comes from confirmExitIfStocked, or is false when no view model is
     * set.
     */
    @Override
    public final boolean handleBackPress(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel viewModel = mViewModel;
        boolean viewModelConfirmExitIfStocked = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {




            viewModelConfirmExitIfStocked = viewModel.confirmExitIfStocked();
        }
        return viewModelConfirmExitIfStocked;
    }
    /**
     * A page lifecycle call from the Scaffold triggers loadDisplaySettings. It is ignored when no
     * view model is set.
     */
    @Override
    public final void onPageCall(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {


            viewModel.loadDisplaySettings();
        }
    }
    /**
     * The string from the Scaffold's scan listener goes to onScanBarcode. It is dropped when no
     * view model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String route) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(route);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.state.purchaseList != null ? "批量采购入库" : "按单入库" == false
        flag 5 (0x20L): viewModel.state.purchaseList != null ? "批量采购入库" : "按单入库" == true
    flag mapping end*/
}
