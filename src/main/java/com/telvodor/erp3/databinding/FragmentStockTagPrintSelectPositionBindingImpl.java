/*
 * Binds a position-selection screen to its view model. It shows the state's printerName in
 * titleText, positionNo in searchEdit and wareHouse in warehouseText, and writes text typed into
 * searchEdit back to positionNo. Clicks, back presses and scans are forwarded to the view model
 * through relay objects that call the handler methods here. Setters and observer callbacks set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears
 * those bits, re-reads viewModel.state and its value, re-attaches observers, and updates only the
 * views the bits cover.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

/**
 * Implements four relay handler interfaces, so each relay built with this object in the
 * constructor lands in one of the handler methods below, which forward to mViewModel only when it
 * is non-null.
 */
public class FragmentStockTagPrintSelectPositionBindingImpl extends FragmentStockTagPrintSelectPositionBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.ClickRelay.ClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to slots 7 to 12 of the array that
        // mapBindings fills, so the superclass constructor can receive them by slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 7);
        sViewsWithIds.put(R.id.search_edit, 8);
        sViewsWithIds.put(R.id.clear_edit, 9);
        sViewsWithIds.put(R.id.position_edit, 10);
        sViewsWithIds.put(R.id.clear_position_no, 11);
        sViewsWithIds.put(R.id.status_text, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 1 of the view array; on the first pass it receives the title string and the back-press
     * and scan relays.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    /**
     * Relay id 2, given to the scaffold as its back-press listener, which leads to
     * handleBackPress.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback2;
    /**
     * Relay id 3, attached to titleText; onViewClick case 3 calls connectPrinter.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;
    /**
     * Relay id 4, set as hintText's plain click listener; onClick ignores the id and calls
     * selectWarehouse.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Relay id 1, passed as the scaffold's last argument as its scan listener, which leads to
     * onRouteChanged.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener positionNoListener = new androidx.databinding.InverseBindingListener() {
        // Runs as the after-change hook that setTextWatcher installs on searchEdit in the first
        // pass. It copies the edit's current text into state.positionNo.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.state.positionNo
            java.lang.String positionNo = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = FragmentStockTagPrintSelectPositionBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState> viewModelState = null;
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState viewModelStateValue = null;

            // Each link in viewModel to state to value may be null, and a null anywhere drops the
            // edit without error.
            if (viewModelJavaLangObjectNull) {
                viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                    if (viewModelStateValue != null) {
                        viewModelStateValue.setPositionNo(((java.lang.String) positionNo));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root view into a 13-slot array, covering slots 0 to 12, which the
     * private constructor then casts into typed fields.
     */
    public FragmentStockTagPrintSelectPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentStockTagPrintSelectPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: the state LiveData and the state value, the two
        // slots onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[6]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags used to locate bound views, once each view is held in a field.
        this.actionButton.setTag(null);
        this.searchEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.warehouseText.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        mCallback2 = new com.telvodor.erp3.listeners.BackPressRelay(this, 2);
        mCallback3 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        mCallback4 = new com.telvodor.erp3.listeners.ClickRelay(this, 4);
        mCallback1 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        // Runs last because the first pass hands mCallback1 to mCallback5 to the views, so all of
        // them must already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the initial-binding bit 0x10. Both masks
                // in executeBindings contain 0x10 (0x10 & 0x1f and 0x10 & 0x17 are non-zero), so
                // this still refreshes every view.
                mDirtyFlags = 0x10L;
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
        // Only variable id 177 is accepted, and it routes to setViewModel; any other id returns
        // false so the caller knows the variable was not taken.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel ViewModel) {
        // The field is stored before the flag is set, so the pass requested below reads the new
        // model. With null, that pass registers null observers and writes null text to all three
        // bound views.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state value, registered by updateRegistration(0, ...), and slot 1 is the
        // LiveData, registered by updateLiveDataRegistration(1, ...). A true result means a flag
        // was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState ViewModelState, int fieldId) {
        // fieldId 0 is the data binding library's id for a change to all properties, and it marks
        // flag 0x1. Property ids other than 0 and 92 return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState> ViewModelState, int fieldId) {
        // Called when the LiveData emits a new state object, which marks flag 0x2.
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
        // Copies and zeroes the flags under the same lock the setters use, so a change that
        // arrives during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatePositionNo = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState> viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState viewModelStateValue = null;
        // viewModel.state.wareHouse
        java.lang.String viewModelStateWareHouse = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
        // viewModel.state.printerName
        java.lang.String viewModelStatePrinterName = null;

        // Any of the five bits, covered by mask 0x1f, makes the pass re-read the whole chain from
        // viewModel to state to value.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registration is redone on every pass so the observer follows whatever LiveData
                // the current model returns; passing null detaches slot 1.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                // Observes the current state value in slot 0, so its property changes reach
                // onChangeViewModelStateValue.
                updateRegistration(0, viewModelStateValue);


                if (viewModelStateValue != null) {
                    // read viewModel.state.printerName
                    viewModelStatePrinterName = viewModelStateValue.getPrinterName();
                }

                // Mask 0x17 is bits 0x1, 0x2, 0x4 and 0x10 without 0x8, so a positionNo-only
                // change skips re-reading wareHouse and positionNo.
                if ((dirtyFlags & 0x17L) != 0) {

                        if (viewModelStateValue != null) {
                            // read viewModel.state.wareHouse
                            viewModelStateWareHouse = viewModelStateValue.getWareHouse();
                            // read viewModel.state.positionNo
                            viewModelStatePositionNo = viewModelStateValue.getPositionNo();
                        }
                }
        }
        // Runs only on the initial-binding bit, so the click listeners, the scaffold setup and the
        // text watcher are installed once and not again on later state changes.
        if ((dirtyFlags & 0x10L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, mCallback5, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionNoListener);
            // Sets the scaffold title from a string resource, mCallback2 for back presses and
            // mCallback1 as the scan listener; every other slot is null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131822166), mCallback2, null, null, null, null
                , null, null, null, mCallback1);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.titleText, mCallback3, null);
            this.hintText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // When the state or the model is missing, both locals stay null and the views receive
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelStatePositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warehouseText, viewModelStateWareHouse);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStatePrinterName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean handleBackPress(int id){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Returns handleBack's result, or false when no view model is set.
        if (viewModelJavaLangObjectNull) {
            return viewModel.handleBack();
        }
        return false;
    }
    @Override
    public final void onViewClick(int id, android.view.View callbackArg_0) {
        switch (id) {
            // Click on titleText via mCallback3.
            case 3:
            {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.connectPrinter();
                }
                break;
            }
            // Click on actionButton via mCallback5. It sends the state's positionNo, which
            // positionNoListener keeps in step with searchEdit, rather than reading the edit
            // directly.
            case 5:
            {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel viewModel = mViewModel;
                // viewModel.state
                androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState> viewModelState = null;
                // viewModel.state.getValue()
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState viewModelStateGetValue = null;

                // If the model, the LiveData or its value is null, the click does nothing.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                        if (viewModelStateGetValue != null) {
                            viewModel.onScanBarcode(viewModelStateGetValue.getPositionNo());
                        }
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void onRouteChanged(int id, java.lang.String positionNo){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A scanned string from the scaffold goes to the same onScanBarcode that the action button
        // uses, so a scan and a typed position follow the same path.
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(positionNo);
        }
    }
    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Only hintText uses the ClickRelay, so the id is not checked.
        if (viewModelJavaLangObjectNull) {
            viewModel.selectWarehouse();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.state.positionNo
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
