/*
 * Connects a return-order register screen to its ReturnOrderRegisterViewModel, pushing state
 * values into the views and relaying user events back to view-model methods. setViewModel, the
 * observed-field callbacks and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads viewModel.state and its
 * current value, and writes only the views whose bits are set. Five relay objects built in the
 * constructor route scan, checkbox, spinner and click events into the handler methods at the end,
 * and each handler does nothing while no view model is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

/**
 * Implementing the four relay handler interfaces lets this binding be passed as the handler to
 * every relay created in the constructor.
 */
public class FragmentReturnOrderRegisterDbBindingImpl extends FragmentReturnOrderRegisterDbBinding implements com.telvodor.erp3.listeners.CheckedChangeRelay.CheckedChangeHandler, com.telvodor.erp3.listeners.ItemSelectRelay.ItemSelectHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The submit layout has no bound expressions, so it is found by its view id into slot 9 of
        // the array filled by mapBindings and handed to the parent constructor as the
        // LinearLayout.
        sViewsWithIds.put(R.id.layout_submit, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.TextView registerNumView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback flagSelectCallback;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener scanCallback;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener autoSubmitCallback;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback logisticsSelectCallback;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener submitClickCallback;

    public FragmentReturnOrderRegisterDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, indexes 0 to 9, all of which are read by the private
        // constructor; slot 9 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentReturnOrderRegisterDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is the state value and id 1 the
        // LiveData holding it, matching onFieldChange and the registrations in executeBindings.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[4]
            );
        // Each bound view's tag is cleared once mapBindings has located it through that tag.
        this.autoLogButton.setTag(null);
        this.checkBox.setTag(null);
        this.clearEditView.setTag(null);
        this.editText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.registerNumView = (android.widget.TextView) bindings[6];
        this.registerNumView.setTag(null);
        this.typeSpinner.setTag(null);
        this.storageSpinner.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        flagSelectCallback = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 3);
        scanCallback = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        autoSubmitCallback = new com.telvodor.erp3.listeners.CheckedChangeRelay(this, 4);
        logisticsSelectCallback = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 2);
        submitClickCallback = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        // Marking everything dirty makes the first executeBindings also install the click,
        // checkbox and scan listeners, which are bound only under the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because every mask tested in
                // executeBindings (0x1f, 0x17 and 0x10) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any change is marked until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the id that setViewModel notifies; any other variable id leaves the binding
        // unchanged and reports false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0x1f and 0x17, so a new view model refreshes the register text,
            // both spinners and both edit controllers on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the view-model variable changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration and updateLiveDataRegistration: 0
        // for the state object, 1 for its LiveData; returning true asks for a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState ViewModelState, int fieldId) {
        // fieldId 0 means the whole state object reported a change, so bit 0x1 refreshes every
        // state-driven view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 104) {
            // Property 104 only sets 0x8, which is inside 0x1f but not 0x17, so it refreshes the
            // register-number text without rebinding the spinners or edit controllers; any other
            // field id is ignored.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState> ViewModelState, int fieldId) {
        // The LiveData only reports fieldId 0, meaning it emitted a new value; bit 0x2 then
        // re-reads getValue() and rebinds every state view.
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
            // Flags are copied and cleared under the lock, so a change marked during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel viewModel = mViewModel;
        // These defaults apply when the view model, LiveData or state is null: the register text
        // is formatted with 0, lists and controllers are bound as null, and both spinner indexes
        // stay 0.
        int viewModelRegisterNum = 0;
        java.lang.String registerNumText = null;
        com.telvodor.erp3.local.Flag viewModelCurrentFlag = null;
        java.util.List<com.telvodor.erp3.local.Logistics> viewModelLogistics = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState viewModelState = null;
        java.util.List<com.telvodor.erp3.local.Flag> viewModelStockinFlag = null;
        int viewModelStockinFlagIndexOfViewModelCurrentFlag = 0;
        int viewModelLogisticsIndexOfViewModelCurrentLogistics = 0;
        com.telvodor.erp3.utils.EditTextController viewModelLogisticsNoTextController = null;
        com.telvodor.erp3.utils.EditTextController remarkTextController = null;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState> viewModelStateData = null;
        com.telvodor.erp3.local.Logistics viewModelCurrentLogistics = null;

        // 0x1f covers all five bits, so any marked change reaches this read block.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateData = viewModel.getState();
                }
                // Registering again on each pass keeps the observer in slot 1 on whichever
                // LiveData the current view model returns.
                updateLiveDataRegistration(1, viewModelStateData);


                if (viewModelStateData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateData.getValue();
                }
                // Slot 0 watches the state object itself, so its property changes come back
                // through onFieldChange with fieldId 0 or 104.
                updateRegistration(0, viewModelState);


                // The register number is formatted into R.string.text_register_num even when the
                // state is null, so the text shows 0 in that case.
                if (viewModelState != null) {
                    // read viewModel.state.getValue().registerNum
                    viewModelRegisterNum = viewModelState.getRegisterNum();
                }

                // read android.widget.TextView.getResources()
                registerNumText = ((registerNumView.getResources()).getString(R.string.text_register_num, viewModelRegisterNum));
            // 0x17 leaves out only 0x8; for example dirty flags of 0x8 give 0x8 & 0x17 = 0, so a
            // lone property-104 change skips reading the lists, controllers and selections.
            if ((dirtyFlags & 0x17L) != 0) {

                    if (viewModelState != null) {
                        // read viewModel.state.currentFlag
                        viewModelCurrentFlag = viewModelState.getCurrentFlag();
                        // read viewModel.state.remarkTextController
                        remarkTextController = viewModelState.getRemarkTextController();
                        // read viewModel.state.currentLogistics
                        viewModelCurrentLogistics = viewModelState.getCurrentLogistics();
                        // read viewModel.state.logistics
                        viewModelLogistics = viewModelState.getLogistics();
                        // read viewModel.state.logisticsNoTextController
                        viewModelLogisticsNoTextController = viewModelState.getLogisticsNoTextController();
                        // read viewModel.state.stockinFlag
                        viewModelStockinFlag = viewModelState.getStockinFlag();
                    }


                    // indexOf gives -1 when the current logistics entry is not in the list, and
                    // that -1 is passed on to bindSpinner unchanged; a null list leaves the index
                    // at 0.
                    if (viewModelLogistics != null) {
                        // read viewModel.state.logistics.indexOf(viewModel.state.currentLogistics)
                        viewModelLogisticsIndexOfViewModelCurrentLogistics = viewModelLogistics.indexOf(viewModelCurrentLogistics);
                    }
                    // The same rule applies to the stock-in flags: -1 when currentFlag is absent,
                    // 0 when the list is null.
                    if (viewModelStockinFlag != null) {
                        // read viewModel.state.stockinFlag.indexOf(viewModel.state.currentFlag)
                        viewModelStockinFlagIndexOfViewModelCurrentFlag = viewModelStockinFlag.indexOf(viewModelCurrentFlag);
                    }
            }
        }
        // Views are written only after all values have been read, using the same masks as the read
        // phase.
        if ((dirtyFlags & 0x1fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerNumView, registerNumText);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            com.telvodor.erp3.utils.EditTextController.bindController(this.clearEditView, viewModelLogisticsNoTextController);
            com.telvodor.erp3.utils.EditTextController.bindController(this.editText, remarkTextController);
            // The logistics list goes to typeSpinner with the source-id-2 callback and the
            // stock-in flags go to storageSpinner with the source-id-3 callback, each preselected
            // by the index computed above.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.typeSpinner, viewModelLogistics, android.R.layout.simple_list_item_1, this.logisticsSelectCallback, viewModelLogisticsIndexOfViewModelCurrentLogistics, false, null);
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.storageSpinner, viewModelStockinFlag, android.R.layout.simple_spinner_dropdown_item, this.flagSelectCallback, viewModelStockinFlagIndexOfViewModelCurrentFlag, false, null);
        }
        // These bindings read no view-model value, so they are set only on passes carrying the
        // invalidateAll bit; the handlers fetch mViewModel at event time.
        if ((dirtyFlags & 0x10L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.autoLogButton, this.submitClickCallback, null);
            com.telvodor.erp3.utils.BindingAdapters.bindCheckBoxChange(this.checkBox, this.autoSubmitCallback);
            // scanCallback, the relay with source id 1, is handed to the scaffold as its last
            // argument; onRouteChanged does not check the source id.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, (scaffold.getResources()).getString(R.string.title_return_order_register), null, null, null, null, null, null, null, null, this.scanCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String s){
        // Reading the field once into a local makes the null check and the call use the same
        // object.
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel viewModel = mViewModel;
        if ((viewModel) != (null)) {
            viewModel.onScanBarcode(s);
        }
    }
    @Override
    public final void onCheckChanged(int sourceId, android.widget.CompoundButton compoundButton, boolean isChecked){
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState viewModelState = null;
        // Walks from the view model to the state LiveData and its current value, stopping silently
        // at the first null, then stores the checkbox state as autoSubmit on that state object.
        if ((viewModel) != (null)) {
            // viewModel.state
            androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState> viewModelStateData = viewModel.getState();
            if ((viewModelStateData) != (null)) {
                // viewModel.state.getValue()
                viewModelState = viewModelStateData.getValue();

                if ((viewModelState) != (null)) {
                    viewModelState.setAutoSubmit(isChecked);
                }
            }
        }
    }
    @Override
    public final void onViewClick(int sourceId, android.view.View view){
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel viewModel = mViewModel;
        if ((viewModel) != (null)) {
            // sourceId is not checked because the submit relay, id 5, is the only click relay.
            viewModel.checkAndSubmit();
        }
    }
    @Override
    public final void onItemSelected(int sourceId, int flag){
        // Cases match the source ids given in the constructor; any other id does nothing, and flag
        // is passed on as received.
        switch(sourceId) {
            case 2:
            {
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.selectLogistics(flag);
                }
                break;
            }
            case 3:
            {
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.selectFlag(flag);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): property 104 of the viewModel.state value
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
