/*
 * Binds a form inside a Scaffold to an OtherStockInViewModel: warehouse, zone, reason and logistic
 * spinners, a logistic order field, a remark autocomplete input and a submit button. Two read
 * paths feed it. The state LiveData and its current value supply the two text listeners and the
 * remark suggestions, while stateValue supplies each spinner's list and selected index. Observed
 * changes set per-property bits in mDirtyFlags, and executeBindings rebinds only the widgets whose
 * mask shares a set bit. Spinner selections and the submit click come back through relays to
 * onItemSelected and onViewClick, which call the matching view-model method when a model is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;

public class FragmentOtherStockInWayBindingImpl extends FragmentOtherStockInWayBinding implements ItemSelectRelay.ItemSelectHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes. actionGroup is located by id and stored at index 9 of the bindings array,
        // after the bound views at indexes 0 to 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionGroup, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final android.widget.Spinner mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    // callbacks
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback2;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback3;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback4;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback1;

    public FragmentOtherStockInWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: indexes 0 to 8 hold the bound views and index 9 holds actionGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOtherStockInWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the six views the base class takes by array index. The 3 is the number of
        // observed slots: 0 for the LiveData's current value, 1 for the state LiveData and 2 for
        // stateValue.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.Spinner) bindings[4]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[8]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.Spinner) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.remarkInput.setTag(null);
        this.reasonSpinner.setTag(null);
        this.submitButton.setTag(null);
        this.warehouseSpinner.setTag(null);
        this.zoneSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        // Relay ids must match the sourceId branches in onItemSelected. mCallback3 (id 1) goes on
        // the warehouse spinner and reaches selectWarehouse, mCallback1 (id 2) goes on the zone
        // spinner and reaches selectZone. mCallback2 (id 3) goes on the reason spinner and reaches
        // selectReason, and mCallback4 (id 4) goes on the logistic spinner and reaches
        // selectLogistic. Swapping an id sends that spinner's selection to another view-model
        // method.
        mCallback2 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 3);
        mCallback3 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 1);
        mCallback4 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 4);
        mCallback1 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the full-rebind bit and lies in every mask. It is also the only bit
                // that sets the scaffold title and submit click, so those are bound once per
                // invalidation.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted; any other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is the view-model bit and is in every mask except the bare 0x1000 check.
            // Swapping the model rebinds all state-driven widgets but not the title or the submit
            // click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveValueChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState>) object, fieldId);
            case 2 :
                return onStateValueChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState) object, fieldId);
        }
        return false;
    }
    private boolean onLiveValueChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState LiveValue, int fieldId) {
        // Field id 0 sets 0x1 and field 106 sets 0x10. Because 0x10 is in mask 0x101b but not
        // 0x100b, a change to field 106 rebinds the remark suggestions but not the two text
        // listeners.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 106: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateValueChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState StateValue, int fieldId) {
        // Each property id of stateValue maps to its own bit, and each bit belongs to one
        // spinner's mask. Ids 116 and 179 go to the warehouse spinner (0x106c), 118 and 180 to the
        // zone spinner (0x118c), 114 and 101 to the reason spinner (0x160c), and 67 to the
        // logistic spinner (0x180c). Field id 0 sets 0x4, which is in all four masks.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 116: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 179: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 118: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 180: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 114: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 101: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 67: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState> StateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2: the state LiveData emitted; it falls only in masks 0x100b and
                    // 0x101b.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int viewModelStateValueSelectWarehouseIndex = 0;
        com.telvodor.erp3.utils.EditTextBinder viewModelLiveValueEditTextListener = null;
        java.util.List<com.telvodor.erp3.local.NewWarehouse> viewModelStateValueWarehouseList = null;
        int viewModelStateValueSelectZoneListIndex = 0;
        java.util.List<com.telvodor.erp3.local.NewZone> viewModelStateValueZoneList = null;
        java.util.List<com.telvodor.erp3.local.StockinReason> viewModelStateValueReasonList = null;
        int viewModelStateValueSelectReasonIndex = 0;
        java.util.List viewModelStateValueLogisticList = null;
        java.util.List viewModelStateValueRemarkList = null;
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState viewModelStateValue3 = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState viewModelStateValue1 = null;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInState> viewModelState = null;
        com.telvodor.erp3.utils.EditTextBinder viewModelStateValueLogisticOrderListener = null;

        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x101b covers the LiveData side: its emission (0x2), its held value (0x1, 0x10), the
            // view model (0x8) and full rebind (0x1000).
            if ((dirtyFlags & 0x101bL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Slot 1 follows the LiveData object, and slot 0 just below follows the state it
                // currently holds. A new emission and a change inside that state both lead back
                // here.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue1 = viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateValue1);


                // 0x100b is 0x101b without 0x10. Example: only field 106 changed, so dirtyFlags is
                // 0x10 and 0x10 & 0x100b is 0. Both listeners stay null here and the listener
                // binding below is skipped.
                if ((dirtyFlags & 0x100bL) != 0 && viewModelStateValue1 != null) {
                    // read viewModel.state.getValue().logisticOrderListener
                    viewModelStateValueLogisticOrderListener = viewModelStateValue1.logisticOrderListener;
                    // read viewModel.state.getValue().editTextListener
                    viewModelLiveValueEditTextListener = viewModelStateValue1.editTextListener;
                }
                // The remark suggestions are read whenever this block runs, whichever of its bits
                // started it.
                if (viewModelStateValue1 != null) {
                    // read viewModel.state.getValue().remarkList
                    viewModelStateValueRemarkList = viewModelStateValue1.getRemarkList();
                }
            }
            // 0x1fec is every bit except those owned only by the LiveData side (0x1, 0x2, 0x10).
            // That leaves the stateValue bits, the view-model bit and full rebind.
            if ((dirtyFlags & 0x1fecL) != 0) {



                if (viewModel != null) {
                    // read viewModel.stateValue
                    viewModelStateValue3 = viewModel.getStateValue();
                }
                // Slot 2 observes stateValue apart from the LiveData's value, so the spinners
                // refresh from stateValue's own property notifications.
                updateRegistration(2, viewModelStateValue3);


                // Each spinner reads its list and index only when its own mask matches; values not
                // read stay null or 0. Example: field 179 changed, so dirtyFlags is 0x40. 0x40 &
                // 0x106c is nonzero while 0x40 & 0x118c, 0x160c and 0x180c are all 0, so only the
                // warehouse spinner is rebound.
                if ((dirtyFlags & 0x106cL) != 0 && viewModelStateValue3 != null) {
                    viewModelStateValueSelectWarehouseIndex = viewModelStateValue3.getSelectWarehouseIndex();
                    viewModelStateValueWarehouseList = viewModelStateValue3.getWarehouseList();
                }
                if ((dirtyFlags & 0x118cL) != 0 && viewModelStateValue3 != null) {
                    viewModelStateValueSelectZoneListIndex = viewModelStateValue3.getSelectZoneListIndex();
                    viewModelStateValueZoneList = viewModelStateValue3.getZoneList();
                }
                if ((dirtyFlags & 0x160cL) != 0 && viewModelStateValue3 != null) {
                    viewModelStateValueReasonList = viewModelStateValue3.getReasonList();
                    viewModelStateValueSelectReasonIndex = viewModelStateValue3.getSelectReasonIndex();
                }
                // The logistic spinner reads only its list; its selected index is not taken from
                // state.
                if ((dirtyFlags & 0x180cL) != 0 && viewModelStateValue3 != null) {
                    viewModelStateValueLogisticList = viewModelStateValue3.getLogisticList();
                }
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // Runs only on full rebind: sets the title from a string resource looked up by id,
                // passes null for the other scaffold options, and attaches the submit relay.
                com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822235), null, null, null, null, null, null, null, null, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitButton, this.mCallback5, null);
        }
        if ((dirtyFlags & 0x180cL) != 0) {
            // The logistic spinner is bound with a fixed index of 0, so every rebind from its bits
            // passes 0 as the selection.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.mboundView5, viewModelStateValueLogisticList, android.R.layout.simple_spinner_dropdown_item, this.mCallback4, (int) 0, (boolean) false, null);
        }
        if ((dirtyFlags & 0x100bL) != 0) {
            // Both text fields get their listener objects from the LiveData's current value; when
            // no value is held, null is passed.
            com.telvodor.erp3.utils.EditTextBinder.bindEditTextListener(this.mboundView6, viewModelStateValueLogisticOrderListener);
            com.telvodor.erp3.utils.EditTextBinder.bindEditTextListener(this.remarkInput, viewModelLiveValueEditTextListener);
        }
        if ((dirtyFlags & 0x101bL) != 0) {
            // When both masks match, remarkInput is bound twice in one pass: once above with its
            // listener and once here with the suggestion list.
            com.telvodor.erp3.utils.BindingAdapters.bindAutoCompleteTextView(this.remarkInput, viewModelStateValueRemarkList, null);
        }
        if ((dirtyFlags & 0x160cL) != 0) {
            // The list, relay and selected index are rebound together, so a change to the index
            // alone still resends the list.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.reasonSpinner, viewModelStateValueReasonList, android.R.layout.simple_spinner_dropdown_item, this.mCallback2, viewModelStateValueSelectReasonIndex, (boolean) false, null);
        }
        if ((dirtyFlags & 0x106cL) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.warehouseSpinner, viewModelStateValueWarehouseList, android.R.layout.simple_spinner_dropdown_item, this.mCallback3, viewModelStateValueSelectWarehouseIndex, (boolean) false, null);
        }
        if ((dirtyFlags & 0x118cL) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.zoneSpinner, viewModelStateValueZoneList, android.R.layout.simple_spinner_dropdown_item, this.mCallback1, viewModelStateValueSelectZoneListIndex, (boolean) false, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Calls submit only when a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submit();
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int sourceId, int position) {
        // Dispatches by relay id: 2 for zone, 1 for warehouse, 3 for reason and 4 for logistic.
        // Any other id does nothing, and each branch is skipped when no view model is set.
        if(sourceId == 2) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull1 = false;
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel viewModel1 = mViewModel;


            viewModelJavaLangObjectNull1 = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull1) {



                viewModel1.selectZone(position);
            }
        }
        else
        if(sourceId == 1) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull2 = false;
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel viewModel2 = mViewModel;


            viewModelJavaLangObjectNull2 = (viewModel2) != (null);
            if (viewModelJavaLangObjectNull2) {



                viewModel2.selectWarehouse(position);
            }
        }
        else
        if(sourceId == 3) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull3 = false;
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel viewModel3 = mViewModel;


            viewModelJavaLangObjectNull3 = (viewModel3) != (null);
            if (viewModelJavaLangObjectNull3) {



                viewModel3.selectReason(position);
            }
        }
        else
        if(sourceId == 4) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull4 = false;
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInViewModel viewModel4 = mViewModel;


            viewModelJavaLangObjectNull4 = (viewModel4) != (null);
            if (viewModelJavaLangObjectNull4) {



                viewModel4.selectLogistic(position);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
