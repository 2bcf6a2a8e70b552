/*
 * Binds an exchange-case form to its view model. Three edit fields show the qualityCase,
 * operateUser and targetCase strings of the ExchangeCaseState held in the view model's state
 * LiveData, and write typed text back into it. A button submits the exchange, and scanned barcodes
 * are forwarded to the view model. Setters and observer callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * pushes only the affected values into the views, while the inverse listeners carry user edits the
 * other way.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * Implements both relay handler interfaces, so the click and scan relays built in the constructor
 * call back into this object, which then forwards to whatever view model is current at that
 * moment.
 */
public class FragmentExchangeCaseBindingImpl extends FragmentExchangeCaseBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler {

    /**
     * With no included layouts and no id-only views, every entry in the bindings array comes from
     * a tagged view in the layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    /**
     * Built once in the constructor with source id 2 and handed to the confirm button only on the
     * initial bind.
     */
    @Nullable
    private final OnViewClickListener confirmClickCallback;
    /**
     * Built once with source id 1 and passed to the scaffold, so scans arrive in onRouteChanged.
     */
    @Nullable
    private final RouteUtils.ScanListener scanCallback;
    // Inverse binding handlers: copy the edited text back into the state
    private androidx.databinding.InverseBindingListener qualityCaseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when editOne's text changes. It reads the text, follows the view model to its state
        // LiveData and that LiveData's current value, then calls setQualityCase. If the view
        // model, the LiveData or its value is null at that moment, the typed text is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of state.qualityCase
            //         is state.setQualityCase((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editOne);
            // localize variables for thread safety
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState()
            LiveData viewModelGetState = null;
            // viewModel.getState().getValue()
            ExchangeCaseState viewModelGetStateGetValue = null;
            // viewModel.getState()
            LiveData viewModelState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetState = viewModel.getState();

                viewModelState = viewModelGetState;
                if (viewModelState != null) {
                    viewModelGetStateGetValue = (ExchangeCaseState) viewModelState.getValue();
                }
            }
            // viewModel.getState().getValue() != null
            boolean viewModelGetStateGetValueJavaLangObjectNull = false;



            viewModelGetStateGetValueJavaLangObjectNull = (viewModelGetStateGetValue) != (null);
            if (viewModelGetStateGetValueJavaLangObjectNull) {




                viewModelGetStateGetValue.setQualityCase(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener operateUserListener = new androidx.databinding.InverseBindingListener() {
        // Same lookup chain as the qualityCase handler, but it reads editTwo and stores the text
        // through setOperateUser; it is equally dropped when any link in the chain is null.
        @Override
        public void onChange() {
            // Inverse of state.operateUser
            //         is state.setOperateUser((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTwo);
            // localize variables for thread safety
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState()
            LiveData viewModelGetState = null;
            // viewModel.getState().getValue()
            ExchangeCaseState viewModelGetStateGetValue = null;
            // viewModel.getState()
            LiveData viewModelState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetState = viewModel.getState();

                viewModelState = viewModelGetState;
                if (viewModelState != null) {
                    viewModelGetStateGetValue = (ExchangeCaseState) viewModelState.getValue();
                }
            }
            // viewModel.getState().getValue() != null
            boolean viewModelGetStateGetValueJavaLangObjectNull = false;



            viewModelGetStateGetValueJavaLangObjectNull = (viewModelGetStateGetValue) != (null);
            if (viewModelGetStateGetValueJavaLangObjectNull) {




                viewModelGetStateGetValue.setOperateUser(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener targetCaseListener = new androidx.databinding.InverseBindingListener() {
        // Same lookup chain again, reading editThree and storing through setTargetCase, with the
        // same silent drop on a null view model, LiveData or value.
        @Override
        public void onChange() {
            // Inverse of state.targetCase
            //         is state.setTargetCase((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editThree);
            // localize variables for thread safety
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState()
            LiveData viewModelGetState = null;
            // viewModel.getState().getValue()
            ExchangeCaseState viewModelGetStateGetValue = null;
            // viewModel.getState()
            LiveData viewModelState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetState = viewModel.getState();

                viewModelState = viewModelGetState;
                if (viewModelState != null) {
                    viewModelGetStateGetValue = (ExchangeCaseState) viewModelState.getValue();
                }
            }
            // viewModel.getState().getValue() != null
            boolean viewModelGetStateGetValueJavaLangObjectNull = false;



            viewModelGetStateGetValueJavaLangObjectNull = (viewModelGetStateGetValue) != (null);
            if (viewModelGetStateGetValueJavaLangObjectNull) {




                viewModelGetStateGetValue.setTargetCase(text);
            }
        }
    };

    /**
     * mapBindings collects the 6 tagged views into an array whose fixed indexes the private
     * constructor depends on.
     */
    public FragmentExchangeCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root LinearLayout, 1 the Scaffold, 2 to 4 the three edit views and 5 the
     * confirm button. The 2 passed to super is the number of observed local fields, matching ids 0
     * and 1 in onFieldChange.
     */
    private FragmentExchangeCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[5]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[3]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[2]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[4]
            );
        // Tags are cleared once each view has been captured from the array.
        this.confirmButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.editOne.setTag(null);
        this.editTwo.setTag(null);
        this.editThree.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        confirmClickCallback = new ViewClickRelay(this, 2);
        // Both relays exist before invalidateAll asks for the first bind, which is the pass that
        // hands them to the button and the scaffold.
        scanCallback = new StringRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all flags with just the initial-bind bit 0x40 rather than OR-ing. Because every
        // mask in executeBindings includes 0x40, the next pass re-reads everything, sets all texts
        // and installs the click, scan and text-watcher hooks.
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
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
     * Only variable id 177, which the code treats as the view model, is accepted; any other id
     * returns false and changes nothing. A wrongly typed object throws ClassCastException from the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x4 and requests a rebind. Null is allowed: every state
     * read then falls back to null, so the next pass clears all three edit texts.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Local field 0 is the state object and 1 is the LiveData, as registered in executeBindings.
     * Returning true signals that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateFieldChange((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState) object, fieldId);
            case 1 :
                return onStateLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState>) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a state property id to a dirty bit. Id 0 (all properties) sets 0x1, which every text
     * mask contains. Ids 77, 99 and 166 set only the bit of their own field, and any other id
     * returns false, so no rebind follows.
     */
    private boolean onStateFieldChange(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState State, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // operateUser
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // qualityCase
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // targetCase
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new LiveData value sets 0x2, so the next pass re-reads the state object and re-registers
     * on the new one.
     */
    private boolean onStateLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so bits set by another thread during this pass
     * survive for the next one. For example, a qualityCase change alone leaves 0x10: 0x10 & 0x57
     * is non-zero, so editOne is updated, while 0x10 & 0x4f and 0x10 & 0x67 are both zero, so
     * editTwo and editThree are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateTargetCase = null;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        LiveData viewModelState = null;
        ExchangeCaseState viewModelStateValue = null;
        ExchangeCaseState stateValue = null;
        java.lang.String stateQualityCase = null;
        java.lang.String stateOperateUser = null;

        // 0x7f covers all seven bits, so any pending change walks the view model, its LiveData and
        // the current value again.
        if ((dirtyFlags & 0x7fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registering on every pass makes a replaced LiveData the one observed; a null
                // argument simply drops the registration for local field 1.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = (ExchangeCaseState) viewModelState.getValue();
                }
                // Watching the current state object as local field 0 routes its property
                // notifications to onStateFieldChange.
                updateRegistration(0, viewModelStateValue);


                if (viewModelStateValue != null) {
                    stateValue = viewModelStateValue;
                }
            // 0x67 selects bits 0, 1, 2, 5 and 6: state, LiveData, view model, targetCase and
            // initial bind.
            if ((dirtyFlags & 0x67L) != 0) {

                    // read state.targetCase
                    stateTargetCase = (stateValue != null) ? stateValue.getTargetCase() : null;
            }
            // 0x4f selects bits 0 to 3 and 6, so only operateUser among the three fields triggers
            // this read.
            if ((dirtyFlags & 0x4fL) != 0) {

                    // read state.operateUser
                    stateOperateUser = (stateValue != null) ? stateValue.getOperateUser() : null;
            }
            // 0x57 selects bits 0, 1, 2, 4 and 6, tying this read to qualityCase.
            if ((dirtyFlags & 0x57L) != 0) {

                    // read state.qualityCase
                    stateQualityCase = (stateValue != null) ? stateValue.getQualityCase() : null;
            }
        }
        // Only invalidateAll sets 0x40, so the click relay, the scaffold setup and the three text
        // watchers are installed on the first pass and not again on ordinary state changes.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.bindViewClick(this.confirmButton, confirmClickCallback, null);
            Scaffold scaffoldView = this.scaffold;

            // The title comes from a fixed string resource; the only other non-null scaffold
            // option is the scan callback in the last position.
            Scaffold.scaffoldSetting(scaffoldView, scaffoldView.getResources().getString(2131821674), null, null, null, null, null, null, null, null, scanCallback);
            // Each watcher carries only the inverse listener, so every text change in the view
            // runs the matching handler above and writes into the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editOne, null, null, null, qualityCaseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTwo, null, null, null, operateUserListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editThree, null, null, null, targetCaseListener);
        }
        if ((dirtyFlags & 0x57L) != 0) {

            // A null value clears the field, which happens whenever the view model, the LiveData
            // or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editOne, stateQualityCase);
        }
        if ((dirtyFlags & 0x4fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTwo, stateOperateUser);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editThree, stateTargetCase);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String barcode) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not consulted because the scan relay is the only StringRelay here. A scan
        // arriving while no view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            viewModel.onScanBarcode(barcode);
        }
    }
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Invoked through the confirm relay; submitExchange runs only when a view model is
        // present, otherwise the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submitExchange();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): state.operateUser
        flag 4 (0x10L): state.qualityCase
        flag 5 (0x20L): state.targetCase
        flag 6 (0x40L): initial bind
    flag mapping end*/
}
