/*
 * Connects a settings dialog's radio group, switch and clickable text to a
 * StallWallSettingViewModel in both directions. Several events set bits in mDirtyFlags and request
 * a rebind: setting the view model, a new value in its state LiveData, or a property change on the
 * state object. executeBindings then clears those bits, re-reads state.getValue() and pushes
 * showType and showCompleteOrder into the radios and the switch. User input flows back through
 * three relay listeners, whose callbacks arrive in onRadioChanged, onCheckChanged and onViewClick.
 * Each of those callbacks does nothing while mViewModel is null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * This class implements the three relay handler interfaces itself, so each relay built in the
 * constructor calls back into this binding, which then forwards the event to mViewModel.
 */
public class DialogStallWallSettingBindingImpl extends DialogStallWallSettingBinding implements ViewClickRelay.ViewClickHandler, CheckedChangeRelay.CheckedChangeHandler, RadioCheckRelay.RadioCheckHandler {

    /**
     * Both values are null, so mapBindings finds every view through its binding slot and none by
     * plain id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Views in slots 0, 1, 4 and 5 of the mapped array are kept here. Slots 2 and 3 go to the base
     * constructor and are reached as firstRadio and secondRadio.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RadioGroup mboundView1;
    /**
     * Despite their view-style names, these three fields are listeners. mboundView10 handles
     * clicks on mboundView5, mboundView11 handles switch toggles, and mboundView12 handles
     * radio-group changes. All three are built once, in the constructor.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView10;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mboundView11;
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mboundView12;
    @NonNull
    private final android.widget.Switch mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Bit set of pending work, guarded by synchronized(this): 0x1 state object changed, 0x2 state
     * LiveData changed, 0x4 view model replaced, 0x8 full invalidation, which also wires
     * listeners. The -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public DialogStallWallSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-entry array, one entry per bound view, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogStallWallSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the state object and slot 1 for its
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags served only to locate views during mapBindings; each one is cleared once its
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mboundView10 = new ViewClickRelay(this, 3);
        mboundView11 = new CheckedChangeRelay(this, 2);
        mboundView12 = new RadioCheckRelay(this, 1);
        // The first rebind runs with 0x8 set, and that is the pass that attaches these relays to
        // their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, since any bit in 0xf makes executeBindings recompute
            // every bound value, and 0x8 also re-attaches listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change that arrived after the
            // last executeBindings snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id this layout accepts. Any other id returns false, telling the
        // caller the value was not applied.
        if (177 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is enough to make executeBindings re-read the state from the new view model.
            // With a null view model, views fall back to their defaults.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners first, then schedules executeBindings instead of running it
        // immediately.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration (0) and
        // updateLiveDataRegistration (1) in executeBindings. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState) object, fieldId);
            case 1 :
                return onChangeViewModelState1((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState ViewModelState, int fieldId) {
        // Only fieldId 0 marks the state dirty. A notification with any other field id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState1(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState> ViewModelState, int fieldId) {
        // Slot 1 follows the same rule, but sets 0x2 so a new value in the LiveData is re-read.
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
            // The flags are snapshotted and cleared under the lock, so a change that lands while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply whenever the view model, its LiveData or the LiveData's value is
        // null: showType 0 and showCompleteOrder false. The result is firstRadio checked and the
        // switch unchecked and INVISIBLE.
        boolean viewModelShowCompleteOrder = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowType = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOneInt1 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOne = false;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState> viewModelState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntZero = false;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState viewModelState2 = null;

        // Any of the four bits causes every value to be recomputed; this method does no per-bit
        // narrowing.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registered on every pass so the binding follows whichever LiveData the
                // current view model returns; a null argument drops the previous observer.
                // LiveData observation only takes effect once the binding has a lifecycle owner.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelState2 = viewModelState.getValue();
                }
                // Also registers the state object itself, so property notifications from it reach
                // onFieldChange through slot 0 even when the LiveData keeps the same value.
                updateRegistration(0, viewModelState2);


                if (viewModelState2 != null) {
                    // read viewModel.state.getValue().showCompleteOrder
                    viewModelShowCompleteOrder = viewModelState2.isShowCompleteOrder();
                    // read viewModel.state.getValue().showType
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowType = viewModelState2.getShowType();
                }


                // read ViewModel.state.getValue().showType == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOne = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowType) == (1);
                // read ViewModel.state.getValue().showType == 0
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntZero = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowType) == (0);
            if((dirtyFlags & 0xfL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read ViewModel.state.getValue().showType == 1 ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOneInt1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOne) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Listeners are attached only on full invalidation, so swapping the view model does not
        // re-attach them. Their callbacks read mViewModel at event time instead.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.bindRadioGroupChange(this.mboundView1, mboundView12);
            com.telvodor.erp3.utils.BindingAdapters.bindSwitchChangeListener(this.mboundView4, mboundView11);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView5, mboundView10, null);
        }
        // The library setChecked adapter skips buttons already in the requested state, so
        // rebinding an unchanged value does not fire the checked listeners.
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindSwitchChecked(this.mboundView4, viewModelShowCompleteOrder);
            // Example: showType 1 makes the switch VISIBLE and checks secondRadio. showType 0
            // checks firstRadio and hides the switch with INVISIBLE, which keeps its space. Any
            // other showType passes false to both radios.
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOneInt1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntZero);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelStateShowTypeIntOne);
        }
    }
    // callback impls
    @Override
    public final void onCheckChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState> viewModelState = null;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel viewModel = mViewModel;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState viewModelStateValue = null;



        // Reads mViewModel into a local once, then walks viewModel.state.getValue(). If any link
        // is null the toggle is dropped. The new value is written straight into the state object;
        // nothing is posted to the LiveData.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelState = viewModel.getState();

            if (viewModelState != null) {
                viewModelStateValue = viewModelState.getValue();

                if (viewModelStateValue != null) {
                    // call
                    viewModelStateValue.setShowCompleteOrder(callbackArg_1);
                }
            }
        }
    }
    /**
     * Any click on mboundView5 calls saveSettings. Clicks while no view model is set are ignored.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // call
            viewModel.saveSettings();
        }
    }
    /**
     * Forwards the int argument received from the radio-group relay, unchanged, to
     * onShowStyleChanged. Turning it into a showType is left to the view model.
     */
    @Override
    public final void onRadioChanged(int sourceId, android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // call
            viewModel.onShowStyleChanged(callbackArg_1);
        }
    }

}
