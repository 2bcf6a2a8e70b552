/*
 * Binds a layout made of a Scaffold root and one RecyclerView to a PurchaseStockinShelveViewModel.
 * It pushes the state's menu items, goods list and refresh controller into those views and sends
 * view events back to the view model. Setting the view model, or a change in its state LiveData or
 * in the state object, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the lock, registers its observers again and reapplies both binding
 * adapters. Five relays built in the constructor each carry a source id and call the handler
 * methods here, which forward to the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPurchaseStockInShelveBindingImpl extends FragmentPurchaseStockInShelveBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.ItemPositionRelay.ItemPositionHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    /**
     * Both static tables are null because the layout has neither included layouts nor extra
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
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    /**
     * Index 0 of the mapped bindings array is the Scaffold root and index 1 is the RecyclerView.
     * Neither is a public field, so only executeBindings touches them.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    // callbacks
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback mCallback8;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback4;

    public FragmentPurchaseStockInShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array that mapBindings fills with the root Scaffold and the
        // RecyclerView, matching the two casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseStockInShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the state object and id 1 for the
        // state LiveData. These are the ids that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        // The tags are cleared after the views are captured, and setRootTag then ties the root
        // view to this binding instance.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.telvodor.erp3.listeners.ItemPositionRelay(this, 5);
        mCallback5 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        mCallback7 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 4);
        mCallback3 = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        mCallback4 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        // The first full bind is scheduled only after every callback field is assigned, because
        // executeBindings passes those fields to the adapters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing it in still forces a full bind, because
                // executeBindings tests the whole mask 0xf. Any one of bits 0 to 3 rebinds
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted. For any other id nothing is stored, and false tells
        // the caller the variable was not set.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model itself as changed. The rebind then reads the state
            // again from the new model; with a null model every derived value becomes null and is
            // passed to the adapters as null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateRegistration in executeBindings: 0 for the
        // state object and 1 for the state LiveData. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState ViewModelState, int fieldId) {
        // fieldId 0 is the data binding catch-all id. Only a whole-object change notice on the
        // state sets bit 0x1; a change to a single named property returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState> ViewModelStateLiveData, int fieldId) {
        // A new LiveData value arrives with fieldId 0 and sets bit 0x2, so the next
        // executeBindings reads the new state object.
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
            // The flags are copied and cleared under the lock. A change that arrives while the
            // bind runs sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel viewModel = mViewModel;
        java.util.List<com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail> viewModelStateGoodsList = null;
        com.telvodor.erp3.utils.RecyclerViewController viewModelStateRefreshController = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItems = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState viewModelState = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState> viewModelStateLiveData = null;

        // Mask 0xf covers all four flags. Every flag leads to the same reads, so one check gates
        // the whole recompute.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.state
                viewModelStateLiveData = viewModel.getState();
            }
            // Registering under id 1 even when the LiveData is null replaces any earlier
            // registration. A swapped or cleared view model therefore stops receiving updates from
            // its old LiveData.
            updateLiveDataRegistration(1, viewModelStateLiveData);


            if (viewModelStateLiveData != null) {
                // read viewModel.state.getValue()
                viewModelState = viewModelStateLiveData.getValue();
            }
            // The state object is registered under id 0 so its own change notices reach
            // onChangeViewModelState. When the LiveData is absent or empty, null is registered.
            updateRegistration(0, viewModelState);


            // With no state, the goods list, refresh controller and menu items all stay null.
            if (viewModelState != null) {
                // read viewModel.state.goodsList
                viewModelStateGoodsList = viewModelState.getGoodsList();
                // read viewModel.state.refreshController
                viewModelStateRefreshController = viewModelState.refreshController;
                // read viewModel.state.menuItems
                viewModelStateMenuItems = viewModelState.getMenuItems();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Sets up the Scaffold with the fixed title literal, the back press, menu click and
            // scan relays, and the state's menu items. Every other slot gets null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, "按单入库", mCallback3, mCallback5, null, viewModelStateMenuItems, null, null, null, null, mCallback4);
            // Binds the RecyclerView with resource id 2131493581, the goods list, the item-click
            // and position relays, the view model and the refresh controller. The remaining slots
            // get null or 0.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView1, 2131493581, viewModelStateGoodsList, mCallback7, mCallback8, viewModel, null, null, viewModelStateRefreshController, null, 0, 0, null);
        }
    }
    /**
     * Returns false when no view model is set. Otherwise it returns whatever onMenuClick gives for
     * the clicked position, read from a single local copy of mViewModel.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel viewModel = mViewModel;
        boolean viewModelOnMenuClickPosition = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuClickPosition = viewModel.onMenuClick(position);
        }
        return viewModelOnMenuClickPosition;
    }
    /**
     * The back press result comes from onBackPress, or is false when no view model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel viewModel = mViewModel;
        boolean viewModelOnBackPress = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnBackPress = viewModel.onBackPress();
        }
        return viewModelOnBackPress;
    }
    /**
     * Forwards the clicked item position from the list adapter. With no view model the click is
     * dropped.
     */
    @Override
    public final void onItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick(position);
        }
    }
    /**
     * Position changes reported by the list adapter go to onPositionChanged. They are ignored when
     * no view model is set.
     */
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onPositionChanged(position);
        }
    }
    /**
     * The string from the Scaffold's scan listener goes to onScanBarcode. It is ignored when no
     * view model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String route) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel viewModel = mViewModel;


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
    flag mapping end*/
}
