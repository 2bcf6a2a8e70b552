/*
 * Binds a search-and-scan list dialog to SearchScanUtilsDialogViewModel. The Scaffold root gets a
 * scan listener that sends scanned strings to onScanBarcode. The ImageView gets a click handler
 * that calls RouteUtils.pop. The edit view is bound to the state's filter text controller, and the
 * RecyclerView shows the state's filter item list, sending item clicks to onItemClickItem.
 * setViewModel and the two observed fields each set a bit in mDirtyFlags; executeBindings then
 * takes and clears those bits before re-reading viewModel.state.value.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acts as the handler behind all three relay listeners it creates, so every view callback ends in
 * one of the three stub methods at the bottom.
 */
public class DialogSearchScanListDbBindingImpl extends DialogSearchScanListDbBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    /**
     * Both tables are null, so mapBindings gets nothing beyond the root and the count of four
     * bound views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;
    /**
     * Given to the Scaffold as its scan listener; it relays each string to onRouteChanged below.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback1;
    /**
     * Given to the list adapter; it relays the clicked position to onItemClick below.
     */
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback4;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the four bound views into an array indexed 0 to 3, and the private
     * constructor casts them into the fields, with the Scaffold root at index 0.
     */
    public DialogSearchScanListDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSearchScanListDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the count of observed slots: slot 0 watches the state object and slot 1 the
        // LiveData holding it, matching the ids used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        // Each view's tag is cleared once it has been picked out of bindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        mCallback1 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        mCallback4 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 3);
        // Runs last, so the first executeBindings sees bit 0x8 and installs the one-time listeners
        // as well as the data.
        invalidateAll();
    }

    /**
     * Bits used here: 0x1 state object changed, 0x2 state LiveData changed, 0x4 view model set,
     * 0x8 full rebind. Overwriting pending bits with 0x8 loses nothing, because 0x8 makes both
     * binding blocks run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work, including the -1 starting value that is in place before
     * the constructor calls invalidateAll.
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
     * Only the viewModel id is accepted. Any other id returns false and leaves the binding
     * untouched, and an object of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x4 and requests a rebind that re-reads state from it. With
     * null, the editor controller and the list are bound to null on the next pass.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot id given at registration: 0 is the state object and 1 is the LiveData
     * holding it. Returning true marks the change as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1; a change reported for any other property id returns false and
     * is ignored.
     */
    private boolean onChangeState(com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new LiveData value, reported with field id 0, marks bit 0x2 so that executeBindings
     * fetches it and moves slot 0 onto it.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so changes arriving during the rebind set
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState> viewModelState = null;
        com.telvodor.erp3.utils.EditTextController stateFilterTextController = null;
        com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState viewModelStateGetValue = null;
        java.util.List<com.telvodor.erp3.api.vo.dialog.SearchScanItem> stateFilterItemList = null;

        // Any of the four bits re-reads the chain viewModel, state, value; a null at any step
        // leaves the later locals null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Called even with null, so slot 1 always follows the current model's LiveData, or
                // none.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.value
                    viewModelStateGetValue = viewModelState.getValue();
                }
                // Slot 0 follows the newest state value, so property changes in a replaced state
                // object no longer mark this binding dirty.
                updateRegistration(0, viewModelStateGetValue);


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.value.filterTextController
                    stateFilterTextController = viewModelStateGetValue.getFilterTextController();
                    // read viewModel.state.value.filterItemList
                    stateFilterItemList = viewModelStateGetValue.getFilterItemList();
                }
        }
        // The scan listener and the click handler are final objects, so they are installed only on
        // a full rebind and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null, null, null, null, null, (com.telvodor.erp3.utils.RouteUtils.ScanListener)mCallback1);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView2, mCallback3, null);
        }
        // Worked case: a new state value sets only 0x2, which passes this 0xf test, so the editor
        // and list are rebound while the block above is skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.utils.EditTextController.bindController(this.mboundView1, stateFilterTextController);
            // 2131493530: item layout of the list
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView3, 2131493530, stateFilterItemList, (com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback) mCallback4, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int __internalCallbackSourceId, android.view.View callbackArg_0) {
        // Uses no view model, so this click works even before setViewModel has been called.
        com.telvodor.erp3.utils.RouteUtils.pop();
    }
    /**
     * Receives each string from the Scaffold's scan listener and forwards it to onScanBarcode; the
     * string is dropped while no view model is set.
     */
    @Override
    public final void onRouteChanged(int __internalCallbackSourceId, java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(callbackArg_0);
        }
    }
    /**
     * Forwards the clicked list position to onItemClickItem; the click is ignored while no view
     * model is set.
     */
    @Override
    public final void onItemClick(int __internalCallbackSourceId, int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClickItem(callbackArg_0);
        }
    }
}
