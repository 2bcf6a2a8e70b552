/*
 * Binds a page that lists orders for batch stock-in to its view model, keeping a Scaffold, a type
 * spinner, a clearable barcode field, a select-all box, two arrow pickers and an order
 * RecyclerView in step with state. Change notices from observed objects set bits in mDirtyFlags,
 * and executeBindings later reads only the values whose bits are set and pushes only the matching
 * views. State arrives by two routes, each watched in its own observation slot: the LiveData from
 * getState() together with its current value, and the object returned by getStateValue(). View
 * events pass through relay objects that carry a source id back into the handler methods at the
 * end, which forward them to the view model or to its state.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel;

/**
 * Implementing every relay handler interface lets this one instance receive each kind of view
 * event; where two relays share a kind, as the two ClickRelay instances do, the source id tells
 * the handler which view fired.
 */
public class FragmentBatchStockinChooseOrderBindingImpl extends FragmentBatchStockinChooseOrderBinding implements com.telvodor.erp3.listeners.CheckedChangeRelay.CheckedChangeHandler, com.telvodor.erp3.listeners.ClearRelay.ClearHandler, com.telvodor.erp3.listeners.ClickRelay.ClickHandler, com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.ItemSelectRelay.ItemSelectHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        // Registers the one view that mapBindings finds by resource id rather than by binding tag,
        // placing it at index 8 of the bindings array; the constructor passes that slot to the
        // superclass as the LinearLayout.
        sViewIds.put(2131297123, 8);
    }

    /**
     * Pending-work bits: 0x1 and 0x2 mark the LiveData's value and the LiveData itself, 0x4 the
     * getStateValue() object, 0x8 a new view model, 0x10 to 0x100 single properties of the state
     * objects, and 0x200 a full rebind. Starting at -1 keeps every bit set until the constructor's
     * invalidateAll narrows it to 0x200.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;

    @NonNull
    private final com.telvodor.erp3.ui.widget.BottomArrowView arrowView2;

    @NonNull
    private final android.widget.Spinner typeSpinner;

    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView4;

    @NonNull
    private final android.widget.CheckBox selectAllCheckBox;

    /**
     * The relay listeners below are built once in the constructor and never replaced; the number
     * each relay receives comes back as sourceId when it calls the matching handler here.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;

    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback11;

    @Nullable
    private final com.telvodor.erp3.ui.widget.ClearEditView.OnClearListener mCallback10;

    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback9;

    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback5;

    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback6;

    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback4;

    public FragmentBatchStockinChooseOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects nine views from the inflated tree into an array indexed by their
        // binding tags, with the id-mapped view at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewIds));
    }

    private FragmentBatchStockinChooseOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observation slots used by onFieldChange and the registration
        // calls (0, 1 and 2); the views at indices 7, 8, 2 and 5 go to the superclass, which keeps
        // them as its public view fields.
        super(bindingComponent, root, 3
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (com.telvodor.erp3.ui.widget.BottomArrowView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                );
        // Tags served only to locate views during mapBindings, so each is cleared once its view
        // has been captured.
        this.confirmButton.setTag(null);
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.arrowView2 = (com.telvodor.erp3.ui.widget.BottomArrowView) bindings[1];
        this.arrowView2.setTag(null);
        this.typeSpinner = (android.widget.Spinner) bindings[3];
        this.typeSpinner.setTag(null);
        this.mboundView4 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[4];
        this.mboundView4.setTag(null);
        this.selectAllCheckBox = (android.widget.CheckBox) bindings[6];
        this.selectAllCheckBox.setTag(null);
        this.providerView.setTag(null);
        this.recyclerView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback12 = new com.telvodor.erp3.listeners.CheckedChangeRelay(this, 8);
        mCallback11 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        mCallback10 = new com.telvodor.erp3.listeners.ClearRelay(this, 6);
        mCallback7 = new com.telvodor.erp3.listeners.ClickRelay(this, 4);
        mCallback9 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 9);
        mCallback8 = new com.telvodor.erp3.listeners.ClickRelay(this, 3);
        mCallback5 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 1);
        mCallback6 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 7);
        mCallback4 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 5);
        // Schedules the first pass with only the full-rebind bit set, and that pass also attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x200 rather than OR-ing it is enough, because every mask tested in
        // executeBindings contains 0x200, so each value is re-read and each view re-bound.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting for executeBindings; every write to mDirtyFlags
            // holds the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 177 is the only id this layout accepts and it routes to setViewModel;
        // returning false for any other id tells the caller the variable does not belong here.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in every data mask of executeBindings, so a new view model re-reads all
            // state. Only the listener attachment, gated on 0x200 alone, is skipped. The rebind is
            // scheduled, not run here.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. A true result means a bit was set and lets the base class schedule a
        // rebind; false for an unknown slot or property changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState>) object, fieldId);
            case 2 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState ViewModelState, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x1; property 110 sets only 0x10,
        // which is in just the 0x3ff and 0x21b masks. Example: with only 0x10 set, state is
        // re-read, the 0x20b test fails so the spinner and barcode field are skipped, and only the
        // checkbox gets setChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState> ViewModelStateLiveData, int fieldId) {
        // The LiveData firing sets 0x2, which passes 0x21b and 0x20b, so its new value is fetched,
        // slot 0 is re-registered on it, and the spinner, barcode field and checkbox are rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState ViewModelStateValue, int fieldId) {
        // Each property id of the getStateValue() object maps to its own bit that steers one view:
        // 161 to 0x20 for the zone arrow's visibility, 181 to 0x40 for the zone name, 95 to 0x80
        // for the provider name, and 97 to 0x100 for the order list. Example: 0x80 passes 0x3ec
        // and 0x28c, so only getProviderName() is read and only providerView is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateZoneName = null;
        com.telvodor.erp3.utils.RecyclerViewController viewModelListNotifier = null;
        com.telvodor.erp3.utils.EditTextController viewModelStateBarcodeController = null;
        boolean viewModelStateSelectAll = false;
        java.lang.String viewModelStateProviderName = null;
        int viewModelStateSelectTypeIndex = 0;
        java.util.List<java.lang.String> viewModelStateTypeList = null;
        com.telvodor.erp3.utils.RecyclerSelectionHolder viewModelScrollHelper = null;
        java.util.List viewModelStateOrderList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState viewModelStateValue = null;
        androidx.lifecycle.LiveData viewModelState = null;
        boolean viewModelStateSwitchZone = false;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItems = null;
        com.telvodor.erp3.utils.CustomItemDecoration viewModelItemDecoration = null;
        // Reading the view model once into a local means every read in this pass uses the same
        // instance.
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel viewModel = mViewModel;

        // 0x3ff covers every bit. Whenever a state object or the view model is missing, the locals
        // keep their defaults (null, false or 0), and those defaults are what get bound.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x21bL) != 0) {
                    // read viewModel.state
                    viewModelState = (viewModel != null) ? viewModel.getState() : null;
                    // Registering slot 1 on this LiveData, or on null, routes its updates to
                    // onFieldChange(1, ...); registering again with a different LiveData switches
                    // which one is observed.
                    updateLiveDataRegistration(1, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateValue = (BatchStockInChooseOrderState) viewModelState.getValue();
                    }
                    // Slot 0 follows whatever the LiveData currently holds, so after a new value
                    // is posted, property changes on the previous state object are no longer
                    // heard.
                    updateRegistration(0, viewModelStateValue);


                    // The barcode controller, type list and selected index are re-read only for a
                    // new view model, a new LiveData value or a full rebind; no single-property
                    // bit reaches them.
                    if ((dirtyFlags & 0x20bL) != 0) {

                            if (viewModelStateValue != null) {
                                // read viewModel.state.getValue().barcodeController
                                viewModelStateBarcodeController = viewModelStateValue.getBarcodeController();
                                // read viewModel.state.getValue().selectTypeIndex
                                viewModelStateSelectTypeIndex = viewModelStateValue.getSelectTypeIndex();
                                // read viewModel.state.getValue().typeList
                                viewModelStateTypeList = viewModelStateValue.getTypeList();
                            }
                    }

                    if ((dirtyFlags & 0x21bL) != 0) {

                            if (viewModelStateValue != null) {
                                // read viewModel.state.getValue().selectAll
                                viewModelStateSelectAll = viewModelStateValue.isSelectAll();
                            }
                    }
            }

            if ((dirtyFlags & 0x30cL) != 0) {


                    // The decoration, scroll helper and notifier come from the view model, not
                    // from state. They share the order list's mask so the recycler receives them
                    // together, and getItemDecoration is called with 4 on each such pass.
                    if (viewModel != null) {
                        // read viewModel.getItemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration(4);
                        // read viewModel.scrollHelper
                        viewModelScrollHelper = viewModel.scrollHelper;
                        // read viewModel.listNotifier
                        viewModelListNotifier = viewModel.listNotifier;
                    }
            }

            // This second state source overwrites the local used above. The values taken from the
            // LiveData's value were already copied out, so they are unaffected.
            if ((dirtyFlags & 0x3ecL) != 0) {
                    // read viewModel.getStateValue()
                    viewModelStateValue = (viewModel != null) ? viewModel.getStateValue() : null;
                    // Slot 2 watches this object for the property ids handled in
                    // onChangeViewModelStateValue.
                    updateRegistration(2, viewModelStateValue);

                    if ((dirtyFlags & 0x24cL) != 0) {

                            if (viewModelStateValue != null) {
                                // read viewModel.getStateValue().zoneName
                                viewModelStateZoneName = viewModelStateValue.getZoneName();
                            }
                    }

                    if ((dirtyFlags & 0x20cL) != 0) {

                            if (viewModelStateValue != null) {
                                // read viewModel.getStateValue().menuItems
                                viewModelStateMenuItems = viewModelStateValue.menuItems;
                            }
                    }

                    if ((dirtyFlags & 0x28cL) != 0) {

                            if (viewModelStateValue != null) {
                                // read viewModel.getStateValue().providerName
                                viewModelStateProviderName = viewModelStateValue.getProviderName();
                            }
                    }

                    if ((dirtyFlags & 0x30cL) != 0) {

                            if (viewModelStateValue != null) {
                                // read viewModel.getStateValue().purchaseOrderList
                                viewModelStateOrderList = viewModelStateValue.getPurchaseOrderList();
                            }
                    }

                    // Any stockInMode other than 0 yields true for bindVisibility on arrowView2;
                    // mode 0 or a missing state yields false.
                    if ((dirtyFlags & 0x22cL) != 0) {

                            if (viewModelStateValue != null) {
                                // read viewModel.getStateValue().stockInMode != 0
                                viewModelStateSwitchZone = viewModelStateValue.getStockInMode() != 0;
                            }
                    }
            }
        }
        // Listeners are attached only on a full rebind because the relay objects are final. A new
        // view model needs no reattachment, since each handler reads mViewModel when its event
        // arrives.
        if ((dirtyFlags & 0x200L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, mCallback9, null);
            this.arrowView2.setOnClickListener(mCallback8);
            com.telvodor.erp3.utils.BindingAdapters.bindClearEditView(this.mboundView4, mCallback10);
            com.telvodor.erp3.utils.BindingAdapters.bindCheckBoxChange(this.selectAllCheckBox, mCallback12);
            this.providerView.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            // The Scaffold receives a fixed title, the menu relay, the current menu items and the
            // scan relay, whose strings reach onRouteChanged.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, "批量采购入库", null, mCallback5, null, viewModelStateMenuItems, null, null, null, null, mCallback11);
        }
        if ((dirtyFlags & 0x22cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.arrowView2, viewModelStateSwitchZone);
        }
        if ((dirtyFlags & 0x24cL) != 0) {

            // The zone picker shows a label from a string resource with the zone name as its
            // value; when no state exists, a null name is passed.
            com.telvodor.erp3.utils.BindingAdapters.bindBottomArrow(this.arrowView2, this.arrowView2.getResources().getString(2131822247), viewModelStateZoneName, false, null);
        }
        if ((dirtyFlags & 0x20bL) != 0) {

            // The spinner is rebound with the type list, the platform dropdown row layout, the
            // selection relay and the stored index. Picking an item writes the index back through
            // onItemSelected.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.typeSpinner, viewModelStateTypeList, android.R.layout.simple_spinner_dropdown_item, mCallback4, viewModelStateSelectTypeIndex, false, null);
            com.telvodor.erp3.utils.EditTextController.bindController(this.mboundView4, viewModelStateBarcodeController);
        }
        if ((dirtyFlags & 0x21bL) != 0) {

            // The checkbox follows selectAll from the LiveData's current state, or false when
            // there is none.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, viewModelStateSelectAll);
        }
        if ((dirtyFlags & 0x28cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindBottomArrow(this.providerView, this.providerView.getResources().getString(2131821653), viewModelStateProviderName, false, null);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            // The recycler gets an item layout resource, the order list, the item-click relay, the
            // view model and the three helpers read above. All of them share mask 0x30c, so they
            // are always pushed together.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493490, viewModelStateOrderList, mCallback6, null, viewModel, viewModelScrollHelper, null, viewModelListNotifier, viewModelItemDecoration, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onCheckChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state
        androidx.lifecycle.LiveData viewModelState = null;
        // Writes the new checked state straight into the LiveData's current value through
        // selectAll. If the view model, its LiveData or the value is null, the event is dropped.
        BatchStockInChooseOrderViewModel viewModel = mViewModel;
        // viewModel.state.getValue()
        BatchStockInChooseOrderState viewModelStateValue = null;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {

                viewModelStateValue = (BatchStockInChooseOrderState) viewModelState.getValue();
                if (viewModelStateValue != null) {
                    viewModelStateValue.selectAll(callbackArg_1);
                }
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuOptionSelected(menu)
        boolean viewModelOnMenuOptionSelectedCallbackArg_0 = false;
        BatchStockInChooseOrderViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // With no view model set, the menu click returns false.
            viewModelOnMenuOptionSelectedCallbackArg_0 = viewModel.onMenuOptionSelected(callbackArg_0);
        }
        return viewModelOnMenuOptionSelectedCallbackArg_0;
    }
    @Override
    public final void onClear(int sourceId ) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        BatchStockInChooseOrderViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Clearing the barcode field calls refreshOrders on the view model, if one is set.
            viewModel.refreshOrders();
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        BatchStockInChooseOrderViewModel viewModel = mViewModel;

        // sourceId tells the two ClickRelay instances apart: 3 is wired to arrowView2, which opens
        // the zone dialog, and 4 to providerView, which opens the provider dialog.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showZoneDialog();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showProviderDialog();
                }
                break;
            }
        }
    }
    @Override
    public final void onItemClick(int sourceId , int callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        BatchStockInChooseOrderViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Passes the tapped row's position to toggleOrderCheck; the click is dropped while no
            // view model is set.
            viewModel.toggleOrderCheck(callbackArg_0);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        BatchStockInChooseOrderViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The confirm button's click calls checkOrderByBarcode with no arguments, and the
            // clicked view is ignored.
            viewModel.checkOrderByBarcode();
        }
    }
    @Override
    public final void onItemSelected(int sourceId , int callbackArg_0) {
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        androidx.lifecycle.LiveData viewModelState = null;
        BatchStockInChooseOrderViewModel viewModel = mViewModel;
        // viewModel.state.getValue() != null
        boolean viewModelStateValueJavaLangObjectNull = false;
        BatchStockInChooseOrderState viewModelStateValue = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {

                viewModelStateValue = (BatchStockInChooseOrderState) viewModelState.getValue();
                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {

                    // Stores the spinner's chosen position in the state as selectTypeIndex, the
                    // same value executeBindings reads back to position the spinner.
                    viewModelStateValue.setSelectTypeIndex(callbackArg_0);
                }
            }
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        BatchStockInChooseOrderViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Each string delivered by the Scaffold's scan relay is passed to onDispatchBarcode.
            viewModel.onDispatchBarcode(callbackArg_0);
        }
    }
}
