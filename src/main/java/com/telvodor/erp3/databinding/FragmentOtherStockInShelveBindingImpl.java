/*
 * Binds a Scaffold root and a RecyclerView to an OtherStockinShelveViewModel and relays their user
 * events back to that view model. A change to the view model, its state LiveData, the LiveData's
 * current value or its stateValue sets a bit in mDirtyFlags. requestRebind then leads to
 * executeBindings, which snapshots and clears the bits and re-pushes only the outputs those bits
 * reach. Five relay objects built in the constructor forward back press, menu clicks, scans, list
 * item clicks and position events to the handler methods at the bottom. Each handler does nothing
 * when no view model is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;

public class FragmentOtherStockInShelveBindingImpl extends FragmentOtherStockInShelveBinding implements BackPressRelay.BackPressHandler, ItemClickRelay.ItemClickHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler {

    /**
     * Both are null here: the layout has no included layouts and no id-only views, so mapBindings
     * gets nothing beyond the two bound views.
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
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    // callbacks
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback6;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback mCallback8;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback9;

    public FragmentOtherStockInShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 2-slot array; the private constructor casts index 0 to the
        // Scaffold root and index 1 to the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOtherStockInShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots used with updateRegistration and
        // updateLiveDataRegistration: 0 for the LiveData's current value, 1 for stateValue and 2
        // for the state LiveData. onFieldChange switches on the same ids.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 4);
        mCallback8 = new com.telvodor.erp3.listeners.ItemPositionRelay(this, 5);
        mCallback9 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        mCallback7 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        mCallback6 = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        // Schedules the first full bind, so the views are set up even before any view model is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and lies inside both the 0x1f and 0x1d masks in
                // executeBindings. Assigning instead of OR-ing is enough, because 0x10 alone
                // already passes every mask.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending while any bit is set, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was applied.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel ViewModel) {
        // Sets the view-model bit 0x8, notifies listeners of the bindable property under the same
        // id, then schedules a rebind. Because 0x8 is in both masks, the title, menu and list are
        // all recomputed. With a null model the list and menu get null and the title takes its
        // false branch.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observed change by slot id to that slot's handler. Returning true marks the
        // binding for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLiveValueChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState) object, fieldId);
            case 1 :
                return onStateValueChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState) object, fieldId);
            case 2 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveValueChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState LiveValue, int fieldId) {
        // Only field id 0 is acted on; any other property id reported by the state object returns
        // false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1: the object held by the state LiveData changed.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateValueChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState StateValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2: stateValue changed. This bit is left out of the 0x1d mask, so it
                    // refreshes the scaffold but not the list.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState> StateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x4: the state LiveData emitted a new value.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by changes arriving during this pass
            // stay in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPresentTitle = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel viewModel = mViewModel;
        boolean viewModelLiveValueIsOtherStockin = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState viewModelStateValue = null;
        java.util.List<com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail> viewModelLiveValueGoodsList = null;
        java.util.List viewModelStateMenuItems = null;
        com.telvodor.erp3.utils.RecyclerViewController viewModelStateRefreshController = null;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState> viewModelState1 = null;

        // Every bit from 0x1 to 0x10 requires the view model's state to be read again.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.stateValue
                    viewModelStateValue = viewModel.getStateValue();
                    // read viewModel.state
                    viewModelState1 = viewModel.getState();
                }
                // Registering again on each pass points the observers at whichever stateValue and
                // LiveData are current, so a replaced object stops reporting into its slot.
                updateRegistration(1, viewModelStateValue);
                updateLiveDataRegistration(2, viewModelState1);


                // isOtherStockin comes from stateValue, not from the LiveData's value, and stays
                // false when there is no view model or no stateValue.
                if (viewModelStateValue != null) {
                    // read viewModel.stateValue.isOtherStockin()
                    viewModelLiveValueIsOtherStockin = viewModelStateValue.isOtherStockin();
                }
                // Records the branch in the local copy only: 0x40 when isOtherStockin is true,
                // otherwise 0x20. mDirtyFlags is not touched.
                if((dirtyFlags & 0x1fL) != 0) {
                    if(viewModelLiveValueIsOtherStockin) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                if (viewModelState1 != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelState1.getValue();
                }
                // Slot 0 observes the state object the LiveData currently holds, apart from the
                // LiveData itself in slot 2. A new emission and a change inside the held state
                // therefore both trigger a rebind.
                updateRegistration(0, viewModelState);


                // The title is one of two fixed strings chosen by isOtherStockin. With no
                // stateValue the flag stays false and the second string is used.
                viewModelPresentTitle = ((viewModelLiveValueIsOtherStockin) ? ("其它入库上架") : ("调拨入库上架"));
                if (viewModelState != null) {
                    // read viewModel.state.getValue().getMenuItems()
                    viewModelStateMenuItems = viewModelState.getMenuItems();
                }
                // Mask 0x1d is every bit except 0x2. Example: only stateValue changed, so
                // dirtyFlags is 0x2 and 0x2 & 0x1d is 0. The goods list and refresh controller
                // stay null here, and the list adapter below is not rebound.
                if ((dirtyFlags & 0x1dL) != 0 && viewModelState != null) {
                    // read viewModel.state.getValue().refreshController
                    viewModelStateRefreshController = viewModelState.refreshController;
                    // read viewModel.state.getValue().getGoodsList()
                    viewModelLiveValueGoodsList = viewModelState.getGoodsList();
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Hands the scaffold its title, the back-press and menu relays, the menu items read
            // from the LiveData's value, and the scan relay as the last argument.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, viewModelPresentTitle, this.mCallback6, this.mCallback7, null, viewModelStateMenuItems, null, null, null, null, this.mCallback9);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Binds the goods list to the RecyclerView together with the item-click and position
            // relays, the view model and the refresh controller. Both relays lead to onItemClick
            // and onPositionChanged below.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView1, 2131493456, viewModelLiveValueGoodsList, this.mCallback5, this.mCallback8, viewModel, null, null, viewModelStateRefreshController, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int sourceId, int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.onMenuItemSelected(position)
        boolean viewModelOnMenuItemSelectedPositionInt = false;



        // Returns false when no view model is set; otherwise the result of
        // onMenuItemSelected(position) goes back to the Scaffold's menu listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull;
        if (viewModelJavaLangObjectNull1) {




            viewModelOnMenuItemSelectedPositionInt = viewModel.onMenuItemSelected(position);
        }
        return viewModelOnMenuItemSelectedPositionInt;
    }
    // callback impls
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.confirmExit()
        boolean viewModelConfirmExit = false;



        // With no view model the result is false; otherwise confirmExit decides what the
        // Scaffold's back-press listener receives.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull;
        if (viewModelJavaLangObjectNull1) {




            viewModelConfirmExit = viewModel.confirmExit();
        }
        return viewModelConfirmExit;
    }
    // callback impls
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reached through the position relay given to recyclerViewAdapter; the position is
        // forwarded to onMenuAction.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onMenuAction(position);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reached through the item-click relay on the list; the clicked position goes to
        // onDetailPrintOrRemove.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onDetailPrintOrRemove(position);
        }
    }
    // callback impls
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String route) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reached through the scan relay given to scaffoldSetting; the scanned string is passed
        // unchanged to onScanBarcode.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(route);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
