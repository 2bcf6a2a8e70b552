/*
 * Binds the batch-number selection dialog to SelectBatchNoViewModel. The state's selectFromHistory
 * flag switches between two modes. Manual entry shows confirmButton and hintText, and history mode
 * shows clearIcon, contentLayout and batchNoList; the editor's hint changes with the mode. Clicks,
 * list picks and scanned strings from the Scaffold arrive at three handler methods, which route by
 * relay id to view-model calls. Data changes set bits in mDirtyFlags, and executeBindings takes
 * and clears them before re-reading viewModel.state.value.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Handler for all five relays; the view-click handler tells its three sources apart by relay id.
 */
public class DialogSelectBatchNoBindingImpl extends DialogSelectBatchNoBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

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
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback8;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback6;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DialogSelectBatchNoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven views, indexed 0 Scaffold root, 1 batchNoEdit, 2 clearIcon, 3
        // confirmButton, 4 hintText, 5 contentLayout and 6 batchNoList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogSelectBatchNoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast views go to the base constructor, which assigns the public fields; 2 is the
        // number of observed slots.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only after super has assigned the fields, because these lines read
        // them.
        this.confirmButton.setTag(null);
        this.batchNoEdit.setTag(null);
        this.clearIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.batchNoList.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        mCallback7 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        mCallback8 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 5);
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        mCallback6 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        // Runs after every relay exists, so the first rebind, with bit 0x8, can attach them.
        invalidateAll();
    }

    /**
     * Bits used here: 0x1 state object changed, 0x2 state LiveData changed, 0x4 view model set,
     * 0x8 full rebind. Assignment instead of OR is harmless because 0x8 makes both binding blocks
     * run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set.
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
     * Accepts only the viewModel id. Other ids return false, and an object of the wrong type fails
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x4 and requests a rebind from it. A null model returns the
     * dialog to manual-entry mode, because selectFromHistory then stays false.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Slot 0 is the state object and slot 1 is the LiveData, matching the registration calls in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1; other property ids return false and cause no rebind.
     */
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change with field id 0 marks bit 0x2, so the next pass reads the new state value and
     * re-registers slot 0 on it.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so changes made while binding queue another pass
     * rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when any link of the chain is null. selectFromHistory false shows
        // the manual input and hides the history views, and the list and controller are null.
        boolean stateSelectFromHistory = false;
        int manualInputVisibility = 0;
        int historyVisibility = 0;
        java.util.List<java.lang.String> stateBatchNoShowList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoState ViewModelStateGetValue = null;
        com.telvodor.erp3.utils.EditTextController stateBatchNoTextController = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoState> ViewModelState = null;
        java.lang.String batchNoHint = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    ViewModelState = viewModel.getState();
                }
                // Re-registered on every pass, also with null, so slot 1 tracks only the current
                // model's LiveData.
                updateLiveDataRegistration(1, ViewModelState);


                if (ViewModelState != null) {
                    // read viewModel.state.value
                    ViewModelStateGetValue = ViewModelState.getValue();
                }
                // Slot 0 moves to the newest state value, so only that object's property changes
                // mark bit 0x1.
                updateRegistration(0, ViewModelStateGetValue);


                if (ViewModelStateGetValue != null) {
                    // read viewModel.state.value.selectFromHistory
                    stateSelectFromHistory = ViewModelStateGetValue.isSelectFromHistory();
                    // read viewModel.state.value.batchNoShowList
                    stateBatchNoShowList = ViewModelStateGetValue.getBatchNoShowList();
                    // read viewModel.state.value.batchNoTextController
                    stateBatchNoTextController = ViewModelStateGetValue.getBatchNoTextController();
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(stateSelectFromHistory) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.state.value.selectFromHistory ? View.GONE : View.VISIBLE
                manualInputVisibility = ((stateSelectFromHistory) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.state.value.selectFromHistory ? View.VISIBLE : View.GONE
                historyVisibility = ((stateSelectFromHistory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // hint string resource, depending on selectFromHistory
                batchNoHint = this.batchNoEdit.getResources().getString((stateSelectFromHistory) ? (2131822251) : (2131822205));
        }
        // Worked case: with selectFromHistory true, manualInputVisibility is GONE and
        // historyVisibility is VISIBLE. confirmButton and hintText hide, and clearIcon,
        // contentLayout and batchNoList show; false gives the reverse.
        if ((dirtyFlags & 0xfL) != 0) {

                this.confirmButton.setVisibility(manualInputVisibility);
                com.telvodor.erp3.utils.EditTextController.bindController(this.batchNoEdit, stateBatchNoTextController);
                // The hint is read from resources on each pass, so it follows the mode flag.
                this.batchNoEdit.setHint(batchNoHint);
                this.clearIcon.setVisibility(historyVisibility);
                this.contentLayout.setVisibility(historyVisibility);
                this.batchNoList.setVisibility(historyVisibility);
                // 2131492950: item layout of the list
                com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.batchNoList, 2131492950, stateBatchNoShowList, (com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback) mCallback8, null, viewModel, null, null, null, null, 0, 0, null);
                this.hintText.setVisibility(manualInputVisibility);
        }
        // The click relays and the scan listener are final, and the underline on hintText never
        // changes, so all are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, mCallback7, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.clearIcon, mCallback5, null);
                com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null, null, null, null, null, (com.telvodor.erp3.utils.RouteUtils.ScanListener)mCallback3);
                com.telvodor.erp3.utils.BindingAdapters.bindUnderline(this.hintText, true);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.hintText, mCallback6, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int __internalCallbackSourceId, int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoViewModel viewModel = this.viewModel;



        // Passes the clicked position in the batch list to onBatchItemClick; ignored while no view
        // model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBatchItemClick(callbackArg_0);
        }
    }
    @Override
    public final void onViewClick(int __internalCallbackSourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoViewModel viewModel = this.viewModel;



        // One handler serves three views: the relay id chosen in the constructor selects the call,
        // and any other id falls through the switch doing nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(__internalCallbackSourceId) {
            // Relay id 2 is attached to clearIcon.
            case 2: {
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClearIconClick();
                }
                break;
            }
            // Relay id 3 is attached to confirmButton.
            case 3: {
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBatchConfirm();
                }
                break;
            }
            // Relay id 4 is attached to the underlined hintText.
            case 4: {
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadHistoryBatches();
                }
                break;
            }
        }
    }
    @Override
    public final void onRouteChanged(int __internalCallbackSourceId, java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoViewModel viewModel = this.viewModel;



        // Scanned strings from the Scaffold's listener go to onScanBarcode; they are dropped while
        // no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(callbackArg_0);
        }
    }
}
