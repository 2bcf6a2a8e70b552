/*
 * Binds the batch warehouse-selection screen to a BatchSelectWarehouseViewModel: two spinners over
 * one shared warehouse list, a remark edit box, a checkbox and a submit button inside a Scaffold.
 * Changes to the view model, its state LiveData or the state object set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads the current state once and pushes the title,
 * remark, checkbox and both spinner selections to the views. User input flows back through
 * numbered relays whose ids route spinner picks, checkbox toggles, the page lifecycle call and
 * submit clicks to the handler methods, which write into the current state object or call the view
 * model. Each path back into the state does nothing when the view model, its LiveData or the state
 * value is null.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements the four relay handler interfaces so each relay created in the constructor can call
 * back into this binding with its own source id.
 */
public class FragmentAllocationSelectWarehouseBindingImpl extends FragmentAllocationSelectWarehouseBinding implements CheckedChangeRelay.CheckedChangeHandler, ItemSelectRelay.ItemSelectHandler, PageCallRelay.PageCallHandler, ViewClickRelay.ViewClickHandler {
    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each relay below is built in the constructor with a source id: 1 for the page lifecycle, 2
     * for the from spinner, 3 for the to spinner, 4 for the checkbox and 5 for submit. That id
     * returns as the first argument of the matching handler, so the case labels in onItemSelected
     * must match these numbers.
     */
    @Nullable
    private final BindingAdapters.ItemSelectedCallback fromWarehouseSelectCallback;
    @Nullable
    private final OnViewClickListener submitClickCallback;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener containShelveChangeCallback;
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleCallback;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback toWarehouseSelectCallback;
    // views
    @NonNull
    private final Scaffold scaffold;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvOrderRemarkTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of tvOrderRemark through the watcher installed in
        // executeBindings. It sets the remark directly on the current state object; if any link in
        // viewModel, LiveData or state value is null, the edit is not written to any state.
        @Override
        public void onChange() {
            // writes the edited remark back into the state
            java.lang.String orderRemark = TextViewBindingAdapter.getTextString(tvOrderRemark);
            BatchSelectWarehouseViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData<BatchSelectWarehouseState> liveDataState = viewModel.getState();
                if (liveDataState != null) {
                    BatchSelectWarehouseState liveDataStateValue = liveDataState.getValue();
                    if (liveDataStateValue != null) {
                        liveDataStateValue.setOrderRemark(orderRemark);
                    }
                }
            }
        }
    };

    /**
     * mapBindings collects the 7 views of the layout into an array whose positions the private
     * constructor reads.
     */
    public FragmentAllocationSelectWarehouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAllocationSelectWarehouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 watches the state object and slot 1 the LiveData,
        // matching onFieldChange. Array positions 2 to 6 are the from spinner, remark edit, submit
        // button, checkbox and to spinner, in that order.
        super(bindingComponent, root, 2
            , (android.widget.Spinner) bindings[2]
            , (com.telvodor.erp3.ui.widget.ContainsEmojiEditText) bindings[4]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.Spinner) bindings[3]
            );
        // Each captured view's tag is cleared; setRootTag then ties the root view to this binding.
        this.spWarehouseFrom.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.tvOrderRemark.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvToDefault.setTag(null);
        this.spWarehouseTo.setTag(null);
        setRootTag(root);
        // listeners
        fromWarehouseSelectCallback = new ItemSelectRelay(this, 2);
        containShelveChangeCallback = new CheckedChangeRelay(this, 4);
        pageLifecycleCallback = new PageCallRelay(this, 1);
        submitClickCallback = new ViewClickRelay(this, 5);
        toWarehouseSelectCallback = new ItemSelectRelay(this, 3);
        // Ends with invalidateAll so the first pass is a full bind, including the one-time
        // listener setup guarded by flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than OR-ing replaces any pending bits, but 0x8 alone still
                // passes both the 0xf test and the 0x8 test in executeBindings, so everything is
                // rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has work pending; the initial value of -1
            // counts as pending too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id this binding accepts, for the view model; any other id
        // returns false to tell the caller nothing was applied.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel ViewModel) {
        // The field is set before the flag so the next executeBindings reads the new view model.
        // notifyPropertyChanged(177) informs observers of this binding, and requestRebind
        // schedules the pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the state object registered with
        // updateRegistration, 1 for the LiveData registered with updateLiveDataRegistration.
        // Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState) object, fieldId);
            case 1 :
                return onChangeLiveDataState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState State, int fieldId) {
        // Only fieldId 0, which data binding uses to signal that all properties changed, dirties
        // the binding. Notifications for a single property return false, so the views refresh only
        // when the state reports a whole-object change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLiveDataState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> LiveDataState, int fieldId) {
        // The same rule applies to the LiveData: a new value arrives as fieldId 0 and sets bit
        // 0x2.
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
            // Flags are copied and reset under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateTitle = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState state = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> liveDataState = null;
        java.lang.String stateOrderRemark = null;
        boolean stateContainShelve = false;
        java.util.List<com.telvodor.erp3.local.NewWarehouse> stateWarehouseList = null;
        int stateFromWarehouseSelection = 0;
        int stateToWarehouseSelection = 0;

        // Mask 0xf covers all four bits, so any change, including the setup bit 0x8, re-reads the
        // whole chain. With a null view model every value keeps its default of null, false or 0.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.liveDataState
                    liveDataState = viewModel.getState();
                }
                // Registering slot 1 on every pass moves observation to the current LiveData, or
                // drops it when null, so onFieldChange keeps tracking the live source.
                updateLiveDataRegistration(1, liveDataState);


                if (liveDataState != null) {
                    // read ViewModel.liveDataState.getValue()
                    state = liveDataState.getValue();
                }
                // Slot 0 likewise follows whichever state object the LiveData now holds, so
                // replacing the value moves change tracking to the new object.
                updateRegistration(0, state);


                if (state != null) {
                    // read state.title
                    stateTitle = state.getTitle();
                    // read state.orderRemark
                    stateOrderRemark = state.getOrderRemark();
                    // read state.containShelve
                    stateContainShelve = state.isContainShelve();
                    // read state.warehouseList
                    stateWarehouseList = state.getWarehouseList();
                    // read state.fromWarehouseSelection
                    stateFromWarehouseSelection = state.getFromWarehouseSelection();
                    // read state.toWarehouseSelection
                    stateToWarehouseSelection = state.getToWarehouseSelection();
                }
        }
        // Both spinners get the same list and the same layout resource; only the callback and the
        // selected index differ, so a list change refreshes both. When state is null, the views
        // receive null text, an unchecked box and position 0.
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(
                this.spWarehouseFrom, stateWarehouseList, 
                2131493587, 
                fromWarehouseSelectCallback, stateFromWarehouseSelection, 
                false, null);
            // Only the title and pageLifecycleCallback are passed to the Scaffold; every other
            // argument is null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, stateTitle, null, null, 
                null, null, null,
                pageLifecycleCallback, null, null, null);
            // setText writes the state to the view here, while the watcher attached under flag 0x8
            // carries edits back, which closes the two-way loop for the remark.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderRemark, stateOrderRemark);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tvToDefault, stateContainShelve);
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(
                this.spWarehouseTo, stateWarehouseList, 
                2131493587, 
                toWarehouseSelectCallback, stateToWarehouseSelection, 
                false, null);
        }
        // Listeners are attached only when 0x8 is set, which only invalidateAll does. Later
        // changes to the state or the view model reuse them, because each handler reads mViewModel
        // at the moment of the event.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOrderRemark, null, null, null, tvOrderRemarkTextAttrChanged);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.tvSubmit, submitClickCallback, null);
            com.telvodor.erp3.utils.BindingAdapters.bindCheckBoxChange(this.tvToDefault, containShelveChangeCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemSelected(int sourceId , int position)
    {
        // Source 2 is the from spinner and source 3 the to spinner, as assigned in the
        // constructor; any other id falls through and is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // liveDataState
                    androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> liveDataState = viewModel.getState();
                    // liveDataState != null
                    boolean liveDataStateJavaLangObjectNull = false;



                    liveDataStateJavaLangObjectNull = (liveDataState) != (null);
                    if (liveDataStateJavaLangObjectNull) {




                        // liveDataStateValue
                        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState liveDataStateValue = liveDataState.getValue();
                        // liveDataStateValue != null
                        boolean liveDataStateValueJavaLangObjectNull = false;



                        liveDataStateValueJavaLangObjectNull = (liveDataStateValue) != (null);
                        if (liveDataStateValueJavaLangObjectNull) {








                            // Writes the new position straight into the state object; the views
                            // show it again only after the state raises a fieldId 0 change.
                            liveDataStateValue.setFromWarehouseSelection(position);
                        }
                    }
                }
                break;
            }
            case 3: {
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // liveDataState
                    androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> liveDataState = viewModel.getState();
                    // liveDataState != null
                    boolean liveDataStateJavaLangObjectNull = false;



                    liveDataStateJavaLangObjectNull = (liveDataState) != (null);
                    if (liveDataStateJavaLangObjectNull) {




                        // liveDataStateValue
                        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState liveDataStateValue = liveDataState.getValue();
                        // liveDataStateValue != null
                        boolean liveDataStateValueJavaLangObjectNull = false;



                        liveDataStateValueJavaLangObjectNull = (liveDataStateValue) != (null);
                        if (liveDataStateValueJavaLangObjectNull) {








                            // Same null checks as the from case; the position goes into the
                            // to-warehouse selection.
                            liveDataStateValue.setToWarehouseSelection(position);
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * The index from PageCallRelay is not inspected, so every call from the Scaffold's lifecycle
     * listener reaches viewModel.onResume() when a view model is set.
     */
    @Override
    public final void onPageCall(int index) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onResume();
        }
    }
    /**
     * sourceId and the view are ignored. Only the submit relay, with id 5, routes here, and it
     * calls viewModel.h() when a view model is set.
     */
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.h();
        }
    }
    /**
     * A checkbox toggle stores the checked flag as containShelve on the current state, and
     * setChecked in executeBindings writes it back to the box on the next pass.
     */
    @Override
    public final void onCheckChanged(int sourceId , android.widget.CompoundButton view, boolean checked) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // liveDataState
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState> liveDataState = viewModel.getState();
            // liveDataState != null
            boolean liveDataStateJavaLangObjectNull = false;



            liveDataStateJavaLangObjectNull = (liveDataState) != (null);
            if (liveDataStateJavaLangObjectNull) {




                // liveDataStateValue
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState liveDataStateValue = liveDataState.getValue();
                // liveDataStateValue != null
                boolean liveDataStateValueJavaLangObjectNull = false;



                liveDataStateValueJavaLangObjectNull = (liveDataStateValue) != (null);
                if (liveDataStateValueJavaLangObjectNull) {








                    liveDataStateValue.setContainShelve(checked);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): liveDataState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
