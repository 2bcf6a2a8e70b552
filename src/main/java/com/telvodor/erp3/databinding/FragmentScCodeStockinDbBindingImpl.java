/*
 * Binds the scan-code stock-in screen's layout to its view model. The Scaffold header gets a
 * title, the state's menu items, and back, menu, page-lifecycle and scan callbacks. The
 * RecyclerView shows the state's goods list with its scroll controller, and the action button
 * opens the archive. The state LiveData (slot 1) and its current value (slot 0) each set a bit in
 * mDirtyFlags when they change. executeBindings copies and clears those bits under a lock,
 * re-reads the state and pushes it to the views. The relays route each view event back to one
 * handler method here, and each handler forwards it to the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.RouteUtils;

public class FragmentScCodeStockinDbBindingImpl extends FragmentScCodeStockinDbBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids that carry no binding expressions to their slots in the bindings array, so
        // the constructor can fetch these four views from slots 4 to 7 by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sc_send_layout, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.reduce_layout, 6);
        sViewsWithIds.put(R.id.container_layout, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback3;
    @Nullable
    private final RouteUtils.ScanListener mCallback1;
    /**
     * Bit 0x1 marks a change in the state value, 0x2 a change in the state LiveData, 0x4 a new
     * view model and 0x8 a full invalidation; the constructor's invalidateAll replaces this
     * initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentScCodeStockinDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 8 views into an array indexed by binding slot, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentScCodeStockinDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the base is the number of observable slots: slot 0 watches the state
        // value and slot 1 the state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[7], (android.widget.ImageView) bindings[6]);
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        mCallback4 = new com.telvodor.erp3.listeners.PageCallRelay(this, 4);
        mCallback3 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        // StringRelay serves as the Scaffold's ScanListener, so a scanned string arrives at
        // onRouteChanged and is passed to the view model's onScanBarcode.
        mCallback1 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        // Sets the full-invalidation bit and schedules the first executeBindings pass, so the
        // click listener and the Scaffold are bound even before a view model is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a change that arrives while the
        // views are being updated sets a fresh bit and gets its own later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState> routeViewModelState = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel routeViewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState routeViewModelStateValue = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo> routeViewModelStateGoodsScCodeListInfo = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> routeViewModelStateMenuItemList = null;
        com.telvodor.erp3.utils.RecyclerSelectionHolder routeViewModelStateScrollController = null;

        // Any of the four bits means the state chain must be re-read. For example, a state value
        // change sets 0x1: 0x1 & 0xf is non-zero, so the lists are read again, while 0x1 & 0x8 is
        // zero, so the click binding below is skipped.
        if ((dirtyFlags & 0xfL) != 0) {



                if (routeViewModel != null) {
                    // read routeViewModel.state
                    routeViewModelState = routeViewModel.getState();
                }
                // Registering on every pass keeps slot 1 pointed at whatever LiveData the current
                // view model returns, so swapping the view model moves the observer.
                updateLiveDataRegistration(1, routeViewModelState);


                if (routeViewModelState != null) {
                    // read routeViewModel.state.getValue()
                    routeViewModelStateValue = routeViewModelState.getValue();
                }
                // Slot 0 follows the state object itself, so a BR._all change it reports sets bit
                // 0x1 and triggers a rebind without a new LiveData value.
                updateRegistration(0, routeViewModelStateValue);

                // With no view model, no state or a null value, the three locals stay null and are
                // still passed to the adapters below.
                if (routeViewModelStateValue != null) {
                    // read routeViewModel.state.getValue().getGoodsScCodeListInfo()
                    routeViewModelStateGoodsScCodeListInfo = routeViewModelStateValue.getGoodsScCodeListInfo();
                    // read routeViewModel.state.getValue().getMenuItemList()
                    routeViewModelStateMenuItemList = routeViewModelStateValue.getMenuItemList();
                    // read routeViewModel.state.getValue().getScrollController()
                    routeViewModelStateScrollController = routeViewModelStateValue.getScrollController();
                }
        }
        // The click callback never changes after construction, so it is attached only on full
        // invalidation (bit 0x8).
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, mCallback5, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The title is read from a string resource on each pass; mCallback2, mCallback3,
            // mCallback4 and mCallback1 feed back, menu, page-call and scan events into the
            // handler methods below.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(R.string.ic_title_receive_send), mCallback2, mCallback3, null, routeViewModelStateMenuItemList, null, mCallback4, null, null, mCallback1);
            // Rows use item_quick_stock_in_sc_code, and routeViewModel is passed to the adapter
            // alongside the goods list and the state's scroll controller.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView2, R.layout.item_quick_stock_in_sc_code, routeViewModelStateGoodsScCodeListInfo, null, null, routeViewModel, routeViewModelStateScrollController, null, null, null, 0, 0, null);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending bits; that is enough because 0x8
            // passes both the 0xf and the 0x8 checks, so every binding runs on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState> ViewModelState, int fieldId) {
        // Only a whole-object change (BR._all) dirties the LiveData slot; returning true tells the
        // base that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState ViewModelStateValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the variable id that setViewModel also reports through notifyPropertyChanged; any
        // other id leaves the binding unchanged and returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new view model can return a different state, so bit 0x4 forces the state chain to
            // be re-read on the rebind requested below.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean handleBackPress(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // viewModel.confirmExit()
            boolean viewModelConfirmExitBooleanFalse = false;

            // The result of confirmExit is handed back to the Scaffold as the back-press result;
            // with no view model the method returns false.
            viewModelConfirmExitBooleanFalse = viewModel.confirmExit();
            return viewModelConfirmExitBooleanFalse;
        }
        return false;
    }
    @Override
    public final void onPageCall(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState> viewModelState = null;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState viewModelStateValue = null;



        // Each link of view model, state and state value is null-checked in turn, so a page call
        // before the state is loaded does nothing; otherwise refreshGoodsMask runs on the current
        // value.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                viewModelStateValue = viewModelState.getValue();

                viewModelStateGetValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {


                    // viewModel.state.getValue().refreshGoodsMask()
                    viewModelStateValue.refreshGoodsMask();
                }
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(int callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // viewModel.onMenuItemSelected(callbackArg_1)
            boolean viewModelOnMenuItemSelectedCallbackArg_1BooleanFalse = false;

            viewModelOnMenuItemSelectedCallbackArg_1BooleanFalse = viewModel.onMenuItemSelected(callbackArg_1);
            return viewModelOnMenuItemSelectedCallbackArg_1BooleanFalse;
        }
        return false;
    }
    @Override
    public final void onRouteChanged(int callbackArg_0, java.lang.String callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onScanBarcode(callbackArg_1)
            viewModel.onScanBarcode(callbackArg_1);
        }
    }
    @Override
    public final void onViewClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel viewModel = mViewModel;



        // Reached from the action button through mCallback5; the clicked view is not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.openArchive()
            viewModel.openArchive();
        }
    }
}
