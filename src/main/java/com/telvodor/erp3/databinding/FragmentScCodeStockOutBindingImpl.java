/*
 * Binds a screen's views to a ScCodeStockOutViewModel and to the ScCodeStockOutState it publishes
 * through LiveData, and passes scaffold and button events back to it. State changes, a new view
 * model or invalidateAll only set bits in mDirtyFlags and request a rebind, and executeBindings
 * then clears the bits and refreshes the scaffold and goods list. Back press, page call, menu,
 * action button and scan events arrive through relays and are forwarded only while a view model is
 * bound.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentScCodeStockOutBindingImpl extends FragmentScCodeStockOutBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four view ids map to slots 4 to 7, so mapBindings finds those views by id. The
        // superclass constructor receives them, but this class binds none of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297012, 4);
        sViewsWithIds.put(2131296639, 5);
        sViewsWithIds.put(2131297495, 6);
        sViewsWithIds.put(2131297048, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    // OnBackPressListener Callback
    @Override
    public final boolean handleBackPress(int sourceId) {
        // Returns the result of viewModel.confirmExit(), or false when no view model is bound.
        // sourceId (relay id 1) is not read.
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel viewModel = this.viewModel;
        boolean viewModelConfirmExit = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.confirmExit()
        boolean viewModelConfirmExit1 = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelConfirmExit1 = viewModel.confirmExit();
            viewModelConfirmExit = viewModelConfirmExit1;
        }
        return viewModelConfirmExit;
    }
    // PageLifecycleListener Callback
    @Override
    public final void onPageCall(int sourceId) {



        // This is reached through pageLifecycleListener, which executeBindings passes to the
        // scaffold. It calls refreshGoodsMask on the current state object itself rather than on
        // the view model.
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState viewModelStateValue = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState> viewModelState = null;

        // If the view model, its LiveData or the current value is null, the call is skipped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.state
            viewModelState = viewModel.getState();
            viewModelJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.state.value
                viewModelStateValue = viewModelState.getValue();


                viewModelJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelJavaLangObjectNull) {


                        // viewModel.state.value.refreshGoodsMask()
                        viewModelStateValue.refreshGoodsMask();
                }
            }
        }
    }
    // OnMenuItemClickListener Callback
    @Override
    public final boolean onMenuItemClick(int sourceId , int itemId) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemSelected(itemId)
        boolean viewModelOnMenuItemSelected = false;


        // Returns the result of viewModel.onMenuItemSelected(itemId), or false when no view model
        // is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuItemSelected = viewModel.onMenuItemSelected(itemId);
        }
        return viewModelOnMenuItemSelected;
    }
    // OnViewClickListener Callback
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {



        // executeBindings wires this to actionButton. Unlike the scan path, it reads no state and
        // simply calls openStockoutList.
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel.openStockoutList()


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // read viewModel.openStockoutList()
            viewModel.openStockoutList();
        }
    }
    // ScanListener Callback
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String barcode) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onScanBarcode(barcode)


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The scanned barcode is forwarded unchanged to onScanBarcode.
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(barcode);
        }
    }
    /**
     * Bit 0x1 marks a changed state object, 0x2 a changed LiveData, 0x4 a new view model, and 0x8
     * a full invalidation that also rebinds the action button click. The field stays -1 until
     * invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsList;
    // Listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener viewClickListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener scanListener;
    /**
     * This relay is the only one this screen has beyond those of the sort-detail binding, and it
     * feeds onPageCall.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener pageLifecycleListener;

    public FragmentScCodeStockOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: slots 0 to 3 come from the layout's binding markers and slots
        // 4 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentScCodeStockOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches slot 0 (the state object) and slot 1 (its LiveData). Slots 3
        // to 7 go to the superclass constructor.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        // Each bound view's tag is cleared once the view is held in a field.
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.goodsList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.goodsList.setTag(null);
        setRootTag(root);
        // listeners
        backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        // The relay ids (1 back, 4 page call, 3 menu, 5 view click, 2 scan) come back as sourceId,
        // which the handlers above do not read.
        pageLifecycleListener = new com.telvodor.erp3.listeners.PageCallRelay(this, 4);
        menuItemClickListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        viewClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        scanListener = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 8 is enough for a full pass, because 8 & 0xf and 8 & 0x8 are
                // both non-zero.
                mDirtyFlags = 8L;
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
        // Only variable id 177 is accepted. Any other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xf mask, so the scaffold and the list are refreshed. It is
            // outside 0x8, so the action button click is not rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true from either branch makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState ViewModelStateValue, int fieldId) {
        // Only fieldId 0, the catch-all whole-object id, counts as a change. A notification naming
        // one property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState> ViewModelState, int fieldId) {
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
            // The flags are taken and cleared under the lock, so a change that arrives during
            // binding schedules a fresh pass.
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItemList = null;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState viewModelStateValue = null;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState> viewModelState = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo> viewModelStateStockoutList = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Moves the observer in slot 1 to the current LiveData, or drops it when the LiveData
            // is null.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelStateValue = viewModelState.getValue();
            }
            // Must follow the LiveData read, because the observed state object comes from
            // getValue().
            updateRegistration(0, viewModelStateValue);


            // With no state value, both the stockout list and the menu list stay null.
            if (viewModelStateValue != null) {
                // read viewModel.state.value.stockoutList
                viewModelStateStockoutList = viewModelStateValue.getStockoutList();
                // read viewModel.state.value.menuItemList
                viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only under bit 0x8, so the action button click is set up once per full
            // invalidation.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, viewClickListener, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The scaffold gets a fixed title string resource, the back, menu and scan relays, the
            // page lifecycle relay and the state's menu items.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131822051), backPressListener, menuItemClickListener, null, viewModelStateMenuItemList, null, pageLifecycleListener, null, null, scanListener);
            // goodsList shows the stockout list with a fixed item layout resource, and the view
            // model is passed to the adapter as well.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsList, (int) 2131493527, viewModelStateStockoutList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
}
