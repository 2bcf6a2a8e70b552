/*
 * Connects the quick stock-out input form to its view model. It fills the warehouse, reason and
 * logistic-company spinners, the remark auto-complete field, the logistics-number field and the
 * defective checkbox, and sends user input back. The view model exposes its state two ways, as a
 * LiveData value and through getStateValue(). Three observer slots watch them: 0 the LiveData
 * value, 1 the LiveData and 2 the getStateValue() object. Each change becomes a bit in
 * mDirtyFlags, and executeBindings takes and clears those bits, then rebinds only the widgets
 * whose masks overlap them. Spinner picks, the submit click and checkbox toggles return through
 * relay callbacks.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;

public class FragmentQuickStockoutInputInfoBindingImpl extends FragmentQuickStockoutInputInfoBinding implements com.telvodor.erp3.listeners.ItemSelectRelay.ItemSelectHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps one view id to slot 9 of the bindings array; that view is only handed to the
        // superclass and is never bound in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297024, 9);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final android.widget.Spinner spLogisticCompany;
    @NonNull
    private final android.widget.EditText spQuickStockLogisticNums;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback66;
    /**
     * Relays built once in the constructor, each carrying the id its handler switches on:
     * mCallback64 is 1 (warehouse), mCallback65 is 2 (reason), mCallback66 is 3 (logistic) and
     * mCallback68 is 4 (submit click).
     */
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback64;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback68;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback65;
    // one bit per observed field; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root into a ten-slot array, indices 0 to 9, which the private constructor
     * splits between the superclass and the fields kept here.
     */
    public FragmentQuickStockoutInputInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentQuickStockoutInputInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots, matching the three cases of onFieldChange and the
        // three registration calls in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.Spinner) bindings[3]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[8]
            , (android.widget.Spinner) bindings[2]
            );
        this.cbQueryDefective.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.spLogisticCompany = (android.widget.Spinner) bindings[4];
        this.spLogisticCompany.setTag(null);
        this.spQuickStockLogisticNums = (android.widget.EditText) bindings[6];
        this.spQuickStockLogisticNums.setTag(null);
        this.spQuickStockRemark.setTag(null);
        this.spQuickStockReason.setTag(null);
        this.spQuickStockSubmit.setTag(null);
        this.spQuickStockWarehouse.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 3);
        // The second relay argument is the id that onItemSelected switches on; changing one here
        // means changing the matching case there.
        mCallback64 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 1);
        mCallback68 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        mCallback65 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 2);
        // Sets only the 0x800 bit, which every mask in executeBindings includes, so the first pass
        // binds every widget and attaches the one-time listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules a pass rather than binding at once, so several changes before
        // the next frame collapse into one executeBindings call.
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
        // 177 is the id setViewModel also notifies; any other id returns false so the caller
        // learns this layout has no such variable.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except the 0x800-only block, so a new view model rebinds
            // all widgets but does not re-attach the one-time listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true leads the base class to request a rebind, and false drops the
        // notification.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState) object, fieldId);
        }
        return false;
    }
    // the numeric field ids are the generated BR ids of the observed properties
    private boolean onChangeViewModelInputState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState ViewModelInputState, int fieldId) {
        // BR._all sets 0x1, so both text listeners and the remark list are read again. Field 106
        // sets 0x10, which only the 0x81b mask includes, so it rebinds the remark list and leaves
        // the text listeners alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState> ViewModelState, int fieldId) {
        // The LiveData reports only whole-value changes; a new value sets 0x2, which passes 0x81b
        // and re-points slot 0 at the new value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState ViewModelStateValue, int fieldId) {
        // Each property id maps to its own bit so only its widget rebinds. 116 and 179 reach the
        // warehouse spinner (mask 0x86c), 114 and 101 the reason spinner (0x98c), 67 the logistic
        // spinner (0xa0c), and 100 the checkbox (0xc0c).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState viewModelInputState = null;
        com.telvodor.erp3.utils.EditTextBinder viewModelInputStateLogisticOrderListener = null;
        com.telvodor.erp3.utils.EditTextBinder viewModelInputStateEditTextListener = null;
        java.util.List viewModelInputStateRemarkList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState viewModelStateValue = null;
        boolean viewModelStateValueQueryDefective = false;
        java.util.List<com.telvodor.erp3.local.NewWarehouse> viewModelStateValueWarehouseList = null;
        int viewModelStateValueSelectWarehouseIndex = 0;
        java.util.List<com.telvodor.erp3.local.StockinReason> viewModelStateValueReasonList = null;
        int viewModelStateValueSelectReasonIndex = 0;
        java.util.List<com.telvodor.erp3.local.Logistics> viewModelStateValueLogisticList = null;

        // 0xfff covers all twelve bits; the nested masks below decide which of the two state
        // objects are read.
        if (((dirtyFlags & 0xfffL) != 0)) {


            if (((dirtyFlags & 0x81bL) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Registering on every pass keeps slot 1 on the current LiveData after the
                    // view model is replaced; with no view model, null is registered.
                    updateLiveDataRegistration(1, viewModelState);
                    if (viewModelState != null) {
                        // read ViewModel.state.getValue()
                        viewModelInputState = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState) viewModelState.getValue();
                    }
                    updateRegistration(0, viewModelInputState);

                    // Example: with dirtyFlags 0x10 this test fails, both listeners stay null, and
                    // the 0x80b block further down is skipped too, so the listeners already bound
                    // stay in place.
                    if ((dirtyFlags & 0x80bL) != 0 && viewModelInputState != null) {
                        // read ViewModel.state.value.logisticOrderListener
                        viewModelInputStateLogisticOrderListener = viewModelInputState.logisticOrderListener;
                        // read ViewModel.state.value.editTextListener
                        viewModelInputStateEditTextListener = viewModelInputState.editTextListener;
                    }
                    if (viewModelInputState != null) {
                        // read ViewModel.state.value.remarkList
                        viewModelInputStateRemarkList = viewModelInputState.getRemarkList();
                    }
            }
            if ((dirtyFlags & 0xfecL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.stateValue
                        viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState) viewModel.getStateValue();
                    }
                    // Slot 2 is re-pointed at the current getStateValue() result, so notifications
                    // from a replaced state object no longer reach onFieldChange.
                    updateRegistration(2, viewModelStateValue);

                    // With a null state object the locals keep their defaults, null lists, index 0
                    // and unchecked, and those defaults are what gets bound below.
                    if (viewModelStateValue != null) {
                        if ((dirtyFlags & 0x86cL) != 0) {
                            // read ViewModel.stateValue.selectWarehouseIndex
                            viewModelStateValueSelectWarehouseIndex = viewModelStateValue.getSelectWarehouseIndex();
                            // read ViewModel.stateValue.warehouseList
                            viewModelStateValueWarehouseList = viewModelStateValue.getWarehouseList();
                        }
                        if ((dirtyFlags & 0xc0cL) != 0) {
                            // read ViewModel.stateValue.queryDefective
                            viewModelStateValueQueryDefective = viewModelStateValue.isQueryDefective();
                        }
                        if ((dirtyFlags & 0x98cL) != 0) {
                            // read ViewModel.stateValue.reasonList
                            viewModelStateValueReasonList = viewModelStateValue.getReasonList();
                            // read ViewModel.stateValue.selectReasonIndex
                            viewModelStateValueSelectReasonIndex = viewModelStateValue.getSelectReasonIndex();
                        }
                        if ((dirtyFlags & 0xa0cL) != 0) {
                            // read ViewModel.stateValue.logisticList
                            viewModelStateValueLogisticList = viewModelStateValue.getLogisticList();
                        }
                    }
            }
        }
        // CompoundButtonBindingAdapter.setChecked does nothing when the box already matches, so
        // the value the inverse listener wrote back does not start a loop.
        if ((dirtyFlags & 0xc0cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbQueryDefective, viewModelStateValueQueryDefective);
        }
        // 0x800 is set only by invalidateAll, so the checkbox listener, the scaffold title and the
        // submit click are attached on the first pass and after later invalidations.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbQueryDefective, null, cbQueryDefectiveandroidCheckedAttrChanged);
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822130), null, null, null, null, null, null, null, null, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.spQuickStockSubmit, mCallback68, null);
        }
        if ((dirtyFlags & 0xa0cL) != 0) {

            // The logistic spinner always gets selected position 0, while the reason and warehouse
            // spinners take their index from the state.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.spLogisticCompany, viewModelStateValueLogisticList, android.R.layout.simple_spinner_dropdown_item, mCallback66, 0, false, null);
        }
        if ((dirtyFlags & 0x80bL) != 0) {

            com.telvodor.erp3.utils.EditTextBinder.bindEditTextListener(this.spQuickStockLogisticNums, viewModelInputStateLogisticOrderListener);
            com.telvodor.erp3.utils.EditTextBinder.bindEditTextListener(this.spQuickStockRemark, viewModelInputStateEditTextListener);
        }
        if ((dirtyFlags & 0x81bL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindAutoCompleteTextView(this.spQuickStockRemark, viewModelInputStateRemarkList, null);
        }
        if ((dirtyFlags & 0x98cL) != 0) {

            // Example: field 114 sets 0x80, and 0x80 & 0x98c is nonzero, so the reason spinner
            // rebinds; 0x80 & 0x86c is zero, so the warehouse spinner is left alone.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.spQuickStockReason, viewModelStateValueReasonList, android.R.layout.simple_spinner_dropdown_item, mCallback65, viewModelStateValueSelectReasonIndex, false, null);
        }
        if ((dirtyFlags & 0x86cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.spQuickStockWarehouse, viewModelStateValueWarehouseList, android.R.layout.simple_spinner_dropdown_item, mCallback64, viewModelStateValueSelectWarehouseIndex, false, null);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int id,  int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelInputStateJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel viewModel = mViewModel;



        // The spinner position passes through unchanged. With no view model the selection is
        // dropped, and an unknown id does nothing.
        switch(id) {
            case 3: {
                // viewModel != null
                viewModelInputStateJavaLangObjectNull = (viewModel) != (null);
                if (viewModelInputStateJavaLangObjectNull) {




                    viewModel.selectLogistic(position);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelInputStateJavaLangObjectNull = (viewModel) != (null);
                if (viewModelInputStateJavaLangObjectNull) {




                    viewModel.selectWarehouse(position);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelInputStateJavaLangObjectNull = (viewModel) != (null);
                if (viewModelInputStateJavaLangObjectNull) {




                    viewModel.selectReason(position);
                }
                break;
            }
        }
    }
    /**
     * Only the submit button uses a ViewClickRelay here, so the id is not checked and the clicked
     * view is not passed on; a click before a view model is set is ignored.
     */
    @Override
    public final void onViewClick(int id,  android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }
    // inverse binding event handlers
    private androidx.databinding.InverseBindingListener cbQueryDefectiveandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Attached to the checkbox in the 0x800 block. It copies each toggle into the
        // getStateValue() object, and if that object then notifies field 100, the value returns
        // through bit 0x400 and the 0xc0c check.
        @Override
        public void onChange() {
            // Inverse of viewModel.stateValue.queryDefective
            //         is viewModel.stateValue.setQueryDefective((boolean) callbackArg_0)
            boolean callbackArg_0 = cbQueryDefective.isChecked();
            // viewModel.stateValue != null
            boolean viewModelStateValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stateValue
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState viewModelStateValue = null;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoState) viewModel.getStateValue();

                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                // When the view model or its state object is missing, the toggle changes only the
                // widget.
                if (viewModelStateValueJavaLangObjectNull) {




                    viewModelStateValue.setQueryDefective(((boolean) (callbackArg_0)));
                }
            }
        }
    };

}
