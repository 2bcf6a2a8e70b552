/*
 * Keeps a scroll-view form in step with a view model that exposes state in two ways: as live data,
 * and as a state value read directly. The form has four spinners, a remark field with suggestions
 * and a submit button. Changes from the view model, the live data or either state object set bits
 * in mDirtyFlags under a lock. executeBindings later copies and clears those bits, reads only the
 * values whose masks are hit, and writes them into the views. Spinner selections and the submit
 * click come back through relay objects to onItemSelected and onViewClick, which forward them to
 * the view model if one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;

/**
 * Implements both relay handler interfaces so the five listener fields can route UI events back
 * into this object.
 */
public class FragmentStepStockinOrderBindingImpl extends FragmentStepStockinOrderBinding implements ItemSelectRelay.ItemSelectHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // preview_title is the only view looked up by id. It lands at slot 9 of the ten-slot array
        // that mapBindings fills, which is why the constructor reads previewTitle from
        // bindings[9].
        sViewsWithIds.put(R.id.preview_title, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The root scroll view (slot 0) and this Scaffold (slot 1) have no public handle. The Scaffold
     * is configured only when the initial-binding bit 0x4000 is set.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    /**
     * mCallback1 feeds the task spinner, mCallback2 the warehouse spinner, mCallback3 the zone
     * spinner and mCallback4 the reason spinner. mCallback5 is the submit button's click listener.
     */
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback3;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback1;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback4;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback2;

    /**
     * mapBindings collects the ten views (slots 0 to 9) from the inflated root before the private
     * constructor casts them into fields.
     */
    public FragmentStepStockinOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStepStockinOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives three observable slots. Slot 0 holds the state object
        // read from the live data, slot 1 the live data itself, and slot 2 the state value read
        // directly. The bindings indices map to views, for example bindings[2] is the task spinner
        // and bindings[8] the submit button.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.Spinner) bindings[5]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[8]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Spinner) bindings[2]
            );
        // Tags on the bound views are reset to null once each view is held in a field. setRootTag
        // then links the root view back to this binding.
        this.remarkLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.remarkEdit.setTag(null);
        this.reasonSpinner.setTag(null);
        this.submitButton.setTag(null);
        this.warehouseSpinner.setTag(null);
        this.zoneSpinner.setTag(null);
        this.taskSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        // The relays are created before invalidateAll so the first binding pass can hand them to
        // the spinners and the button.
        mCallback3 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 3);
        mCallback1 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 1);
        mCallback4 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 4);
        mCallback2 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 2);
        // Replaces the all-ones initial flag value with just 0x4000. Every mask tested in
        // executeBindings contains 0x4000, so the first pass reads and binds every view.
        invalidateAll();
    }

    /**
     * Drops any pending bits, keeps only the initial-binding bit, and requests a rebind. Because
     * every mask includes 0x4000, this still rebinds everything, including the Scaffold title and
     * submit click listener that no other bit touches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means executeBindings still has work to do. There are no included layouts
     * with bindings of their own to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 177 is accepted, and its value is cast to the view model type. Any other id
     * returns false and changes nothing, while a value of the wrong type for id 177 throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing a view model, even null or the same instance, sets bit 0x8, which every data mask
     * below includes. All state is then re-read and the observer registrations move to the new
     * objects.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Runs when an observed object in one of the three slots reports a change. The slot picks the
     * handler, and a true result means a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState>) object, fieldId);
            case 2 :
                return onStateValueChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and sets 0x1. Id 106 sets 0x10, which only mask
     * 0x401b contains, so only the remark suggestions are rebound. Other ids are ignored.
     */
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState State, int fieldId) {
        if (fieldId == 0) {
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
    /**
     * A new value in the live data arrives as field id 0 and sets 0x2. That reruns the live-data
     * branch and moves the slot 0 registration to the new state object.
     */
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognised property id maps to its own bit, so only the view that reads it is rebound.
     * For example, id 115 sets 0x20, which only mask 0x406c contains, so only the task spinner is
     * bound again. Unrecognised ids return false and cause no rebind.
     */
    private boolean onStateValueChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState StateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so changes that arrive during the pass set fresh
     * bits for a later pass. It then reads values only for the masks that are set and writes them
     * to the views in a second phase.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at null, 0 or false. That is what the views receive when the view model
        // or a state object is missing.
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel viewModel = mViewModel;
        java.util.List<java.lang.String> stateValueTaskList = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState> stateLiveDataValue = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderState stateStateValue = null;
        java.util.List<com.telvodor.erp3.local.NewZone> stateValueZoneList = null;
        int stateValueSelectReasonIndex = 0;
        java.util.List<java.lang.String> stateValueRemarkList = null;
        java.util.List<com.telvodor.erp3.local.StockinReason> stateValueReasonList = null;
        java.util.List<com.telvodor.erp3.local.NewWarehouse> stateValueWarehouseList = null;
        boolean stateValueShowRemark = false;
        int stateValueSelectTaskListIndex = 0;
        com.telvodor.erp3.utils.EditTextBinder stateValueEditTextListener = null;
        int stateValueSelectZoneListIndex = 0;
        int stateValueSelectWarehouseIndex = 0;

        // 0x7fff covers every bit, so reads are skipped only when no flag is set.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Mask 0x401b is hit by the initial pass, the view model, the live data, its state
            // object, or property 106. Reading through getState() keeps both the live data (slot
            // 1) and its current value (slot 0) observed.
            if ((dirtyFlags & 0x401bL) != 0) {
                    // read viewModel != null
                    // read viewModel.getState()
                    stateLiveDataValue = (viewModel != null) ? viewModel.getState() : null;

                    // Moves the live-data observer to the current object, or drops it when the
                    // value is null.
                    updateLiveDataRegistration(1, stateLiveDataValue);


                    // read viewModel.getState().getValue()
                    stateStateValue = (stateLiveDataValue != null) ? stateLiveDataValue.getValue() : null;

                    updateRegistration(0, stateStateValue);


                    if (stateStateValue != null) {
                        // read viewModel.getState().getValue().getRemarkList()
                        stateValueRemarkList = stateStateValue.getRemarkList();
                    }
                // Mask 0x400b leaves out 0x10, so a property 106 change rebinds the suggestions
                // but not the edit text listener.
                if ((dirtyFlags & 0x400bL) != 0) {
                    if (stateStateValue != null) {
                        // read viewModel.getState().getValue().editTextListener
                        stateValueEditTextListener = stateStateValue.editTextListener;
                    }
                }
            }
            // stateStateValue is reused and overwritten with getStateValue(), a second state
            // source observed in slot 2. Every value read from here on comes from this object.
            // Bits 0x1 and 0x2 are not in 0x7fec, so a new live data value does not re-read these
            // fields.
            if ((dirtyFlags & 0x7fecL) != 0) {


                    // read viewModel != null
                    // read viewModel.getStateValue()
                    stateStateValue = (viewModel != null) ? viewModel.getStateValue() : null;

                    updateRegistration(2, stateStateValue);


                // Each sub-mask combines 0x400c (initial pass, view model, state value) with one
                // view's property bits. A single property change therefore reads only that view's
                // fields.
                if ((dirtyFlags & 0x418cL) != 0) {
                    if (stateStateValue != null) {
                        // read viewModel.getStateValue().getSelectWarehouseIndex()
                        stateValueSelectWarehouseIndex = stateStateValue.getSelectWarehouseIndex();
                        // read viewModel.getStateValue().getWarehouseList()
                        stateValueWarehouseList = stateStateValue.getWarehouseList();
                    }
                }
                if ((dirtyFlags & 0x406cL) != 0) {
                    if (stateStateValue != null) {
                        // read viewModel.getStateValue().getTaskList()
                        stateValueTaskList = stateStateValue.getTaskList();
                        // read viewModel.getStateValue().getSelectTaskListIndex()
                        stateValueSelectTaskListIndex = stateStateValue.getSelectTaskListIndex();
                    }
                }
                if ((dirtyFlags & 0x460cL) != 0) {
                    if (stateStateValue != null) {
                        // read viewModel.getStateValue().getSelectZoneListIndex()
                        stateValueSelectZoneListIndex = stateStateValue.getSelectZoneListIndex();
                        // read viewModel.getStateValue().getZoneList()
                        stateValueZoneList = stateStateValue.getZoneList();
                    }
                }
                if ((dirtyFlags & 0x580cL) != 0) {
                    if (stateStateValue != null) {
                        // read viewModel.getStateValue().getReasonList()
                        stateValueReasonList = stateStateValue.getReasonList();
                        // read viewModel.getStateValue().getSelectReasonIndex()
                        stateValueSelectReasonIndex = stateStateValue.getSelectReasonIndex();
                    }
                }
                // Mask 0x600c limits this read to the initial pass, a view model change, a state
                // value change, or property 151.
                if ((dirtyFlags & 0x600cL) != 0) {
                    if (stateStateValue != null) {
                        // read viewModel.getStateValue().isShowRemark()
                        stateValueShowRemark = stateStateValue.isShowRemark();
                    }
                }
            }
        }
        // Write phase. Each view is bound under the same mask used to read its value, and each of
        // these masks lies inside the read-phase masks, so any value written here was read in this
        // pass.
        if ((dirtyFlags & 0x600cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.remarkLayout, stateValueShowRemark);
        }
        // Runs only on the initial bit. The Scaffold title comes from a string resource and the
        // submit button gets its click relay; neither depends on state.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822241), null
                , null, null, null, null
                , null, null, null, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitButton, mCallback5, null);
        }
        // The remark field's listener comes from the live-data state object and is rebound under
        // 0x400b.
        if ((dirtyFlags & 0x400bL) != 0) {

            com.telvodor.erp3.utils.EditTextBinder.bindEditTextListener(this.remarkEdit, stateValueEditTextListener);
        }
        // Suggestions for the remark field come from the live-data state object's remark list.
        // With no state, the list is null.
        if ((dirtyFlags & 0x401bL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindAutoCompleteTextView(this.remarkEdit, stateValueRemarkList, null);
        }
        // Each spinner gets its list, the platform dropdown layout, its relay and its selected
        // index. With no state value the list is null and the index is 0.
        if ((dirtyFlags & 0x580cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.reasonSpinner, stateValueReasonList, android.R.layout.simple_spinner_dropdown_item, mCallback4, stateValueSelectReasonIndex, false, null);
        }
        if ((dirtyFlags & 0x418cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.warehouseSpinner, stateValueWarehouseList, android.R.layout.simple_spinner_dropdown_item, mCallback2, stateValueSelectWarehouseIndex, false, null);
        }
        if ((dirtyFlags & 0x460cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.zoneSpinner, stateValueZoneList, android.R.layout.simple_spinner_dropdown_item, mCallback3, stateValueSelectZoneListIndex, false, null);
        }
        if ((dirtyFlags & 0x406cL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.taskSpinner, stateValueTaskList, android.R.layout.simple_spinner_dropdown_item, mCallback1, stateValueSelectTaskListIndex, false, null);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int code, int position) {
        // The code identifies the spinner: 1 task, 2 warehouse, 3 zone, 4 reason, matching the
        // numbers given to the relays in the constructor. Unknown codes are ignored. Each case
        // copies mViewModel to a local, so a concurrent setViewModel cannot null it between the
        // check and the call.
        switch(code) {
                case 1: {
                    // localize variables for thread safety
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.selectTask(position);
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.selectWarehouse(position);
                    }
                    break;
                }
                case 3: {
                    // localize variables for thread safety
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.selectZone(position);
                    }
                    break;
                }
                case 4: {
                    // localize variables for thread safety
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.selectReason(position);
                    }
                    break;
                }
        }
    }
    /**
     * The only ViewClickRelay created here carries code 5, so the code is not examined. The click
     * is dropped when no view model is set.
     */
    @Override
    public final void onViewClick(int code, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrderViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: state (value of the state live data)
        0x2L: state live data
        0x4L: stateValue
        0x8L: viewModel
        0x10L - 0x2000L: observed state properties
        0x4000L: initial binding
    flag mapping end*/
}
