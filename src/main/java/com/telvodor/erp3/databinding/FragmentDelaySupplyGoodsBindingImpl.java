/*
 * Binds the delayed-supply goods layout to a DelaySupplyGoodsViewModel and forwards its events
 * back to it. Setting the view model, or a change in its state LiveData or state object, sets a
 * dirty bit. executeBindings then snapshots the bits, re-reads the state and refreshes the
 * scaffold, the goods list and the info text together. Scanner strings, menu clicks, page
 * lifecycle calls, list rows and info-text clicks each arrive through a relay and reach the view
 * model only when one is bound.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;

/**
 * Each handler interface has exactly one relay here, so the handlers ignore the source id.
 */
public class FragmentDelaySupplyGoodsBindingImpl extends FragmentDelaySupplyGoodsBinding implements ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_next is reached only by id and lands at slot 4 of the five-slot array returned by
        // mapBindings.
        sViewsWithIds.put(R.id.tv_next, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;

    public FragmentDelaySupplyGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDelaySupplyGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable fields: local id 0 is the state value and 1 is the state
        // LiveData. Slot 2 is the info text and slot 4 the next view.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.infoText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root so this binding can be found from it later.
        setRootTag(root);
        // listeners
        mCallback4 = new MenuItemClickRelay(this, 2);
        // Source ids here are 2 for the menu, 3 for the page call, 1 for the scanner, 5 for the
        // list and 4 for the info click; no handler reads them, so the field a relay is stored in
        // decides where it is bound.
        mCallback2 = new PageCallRelay(this, 3);
        mCallback1 = new StringRelay(this, 1);
        mCallback5 = new ItemPositionRelay(this, 5);
        mCallback3 = new ViewClickRelay(this, 4);
        // Runs after the relays exist, because the first pass binds the info-text click listener;
        // it also overwrites the all-ones initial dirty value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers a full pass: it lies inside 0xf and is the only bit that
                // attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only accepted id; any other id returns false and changes nothing.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel ViewModel) {
        // Null is allowed; the next pass then drops observation and shows empty values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 marks the view model; requestRebind only schedules the pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids mirror updateRegistration(0) and updateLiveDataRegistration(1) in
        // executeBindings; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState State, int fieldId) {
        switch (fieldId) {
            // Only field id 0 raises the bit; any other id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState> StateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Copies and clears the flags under the lock, so changes arriving mid-pass set new
            // bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.utils.RecyclerSelectionHolder stateScrollController = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel viewModel = mViewModel;
        java.util.List<com.telvodor.erp3.api.dto.SalesSupplyOrderDetail> stateSupplyGoodsList = null;
        java.lang.String stateShowInfo = null;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState> viewModelState = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> stateMenuItems = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState modelState = null;

        // 0xf spans every flag, so any dirty source re-reads all four state properties.
        if ((dirtyFlags & 0xfL) != 0) {
            // read mViewModel.state
            viewModelState = (viewModel != null) ? viewModel.getState() : null;

            // Registering a null LiveData unregisters the previous one, so an old view model stops
            // causing rebinds.
            updateLiveDataRegistration(1, viewModelState);


            // read mViewModel.state.value
            modelState = (viewModelState != null) ? viewModelState.getValue() : null;

            // Also observes the state value, so its own change notifications cause a rebind
            // without a new LiveData value.
            updateRegistration(0, modelState);

            // read mViewModel.state.value.scrollController
            stateScrollController = (modelState != null) ? modelState.getScrollController() : null;
            // read mViewModel.state.value.supplyGoodsList
            stateSupplyGoodsList = (modelState != null) ? modelState.getSupplyGoodsList() : null;
            // read mViewModel.state.value.showInfo
            stateShowInfo = (modelState != null) ? modelState.getShowInfo() : null;
            // read mViewModel.state.value.menuItems
            stateMenuItems = (modelState != null) ? modelState.getMenuItems() : null;
        }
        // Uses the same mask as above, so the scaffold, list and info text always refresh
        // together; with no state they get null lists, null text and no scroll controller.
        if ((dirtyFlags & 0xfL) != 0) {
            // The title comes from a fixed resource; mCallback1 in the last slot delivers scanned
            // strings to onRouteChanged and from there to scanBarcode.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822323), null, this.mCallback4, null, stateMenuItems, null, this.mCallback2, null, null, this.mCallback1);
            // The list reports a tapped position through mCallback5 to showPositionCheckDetail,
            // and the scroll controller from the state is passed to the adapter.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView3, 2131493377, stateSupplyGoodsList, null, this.mCallback5, viewModel, stateScrollController, null, null, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, stateShowInfo);
        }
        // Only a pass after invalidateAll has 0x8 set, so the click listener is attached once.
        if ((dirtyFlags & 0x8L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.infoText, this.mCallback3, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId , int item) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel viewModel = mViewModel;



        // With no view model bound, the menu click returns false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.onMenuItemSelected(item);
        }
        return false;
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel viewModel = mViewModel;



        // The scanned string goes to scanBarcode unchanged; it is dropped when no view model is
        // bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.scanBarcode(callbackArg_0);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel viewModel = mViewModel;



        // Tapping the info text opens zone selection.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openZoneSelect();
        }
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel viewModel = mViewModel;



        // The page lifecycle relay maps to the view model's onResume.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onResume();
        }
    }
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel viewModel = mViewModel;



        // The row position from the list goes to showPositionCheckDetail.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showPositionCheckDetail(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
