/*
 * Binds a fetch-case form to FetchCaseViewModel. Two edit views show and write back the
 * qualityCase and operateUser strings of the FetchCaseState inside the view model's state
 * LiveData. The submit button calls submitFetch, and scanned barcodes go to onScanBarcode. As in
 * the exchange form, setters and change callbacks only mark bits in mDirtyFlags, and
 * executeBindings consumes them to refresh just the affected views. Typed text flows back through
 * two inverse listeners that need a non-null view model, LiveData and value to keep it.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * Acts as handler for both the scan relay and the click relay created in the constructor, so
 * callbacks reach the current view model through this object.
 */
public class FragmentFetchCaseBindingImpl extends FragmentFetchCaseBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    /**
     * Scan relay with source id 1, given to the scaffold on the first bind.
     */
    @Nullable
    private final RouteUtils.ScanListener scanCallback;
    /**
     * Click relay with source id 2, given to the submit button on the first bind.
     */
    @Nullable
    private final OnViewClickListener submitClickCallback;
    // Inverse binding handlers: copy the edited text back into the state
    private androidx.databinding.InverseBindingListener qualityCaseEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in qualityCaseEdit. It resolves view model, then state
        // LiveData, then its value, and calls setQualityCase only if that value is non-null, so
        // text typed before the state exists is lost.
        @Override
        public void onChange() {
            // Inverse of state.qualityCase
            //         is state.setQualityCase((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(qualityCaseEdit);
            // localize variables for thread safety
            // viewModel.getState().getValue()
            FetchCaseState viewModelStateValue = null;
            // viewModel.getState().getValue() != null
            boolean viewModelStateValueJavaLangObjectNull = false;
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState()
            LiveData viewModelGetState = null;
            // viewModel.getState()
            LiveData viewModelState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetState = viewModel.getState();

                viewModelState = viewModelGetState;
                if (viewModelState != null) {
                    viewModelStateValue = (FetchCaseState) viewModelState.getValue();
                }
            }


            viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
            if (viewModelStateValueJavaLangObjectNull) {




                viewModelStateValue.setQualityCase(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener operateUserEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the qualityCase handler for operateUserEdit, calling setOperateUser under the
        // same null checks.
        @Override
        public void onChange() {
            // Inverse of state.operateUser
            //         is state.setOperateUser((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(operateUserEdit);
            // localize variables for thread safety
            // viewModel.getState().getValue()
            FetchCaseState viewModelStateValue = null;
            // viewModel.getState().getValue() != null
            boolean viewModelStateValueJavaLangObjectNull = false;
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState()
            LiveData viewModelGetState = null;
            // viewModel.getState()
            LiveData viewModelState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetState = viewModel.getState();

                viewModelState = viewModelGetState;
                if (viewModelState != null) {
                    viewModelStateValue = (FetchCaseState) viewModelState.getValue();
                }
            }


            viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
            if (viewModelStateValueJavaLangObjectNull) {




                viewModelStateValue.setOperateUser(text);
            }
        }
    };

    /**
     * mapBindings gathers 5 tagged views in a fixed order that the private constructor indexes
     * into.
     */
    public FragmentFetchCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root LinearLayout, 1 the Scaffold, 2 the operateUser edit, 3 the qualityCase
     * edit and 4 the submit button. The 2 given to super is the number of observed local fields.
     */
    private FragmentFetchCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[4]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[3]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[2]
            );
        this.submitButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.qualityCaseEdit.setTag(null);
        this.operateUserEdit.setTag(null);
        setRootTag(root);
        // listeners
        scanCallback = new StringRelay(this, 1);
        // Both relays are created before invalidateAll, because the first bind passes them to the
        // scaffold and the button.
        submitClickCallback = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the initial-bind bit 0x20. Every mask below contains it, so the first pass
        // reads everything and installs all hooks.
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has consumed every pending bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 177, treated as the view model; other ids return false. The cast throws if
     * the object is not a FetchCaseViewModel.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4 and rebinds. With a null view model, both edit texts are set to null on the
     * next pass, because their masks include 0x4 and every read falls back to null.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Case 0 is the watched state object and case 1 its LiveData, matching the registrations in
     * executeBindings; true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateFieldChange((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseState) object, fieldId);
            case 1 :
                return onStateLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseState>) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 (all properties) sets 0x1, which both text masks include. Id 77 sets 0x8 and id 99 sets
     * 0x10, each refreshing one field. Any other property id returns false and causes no rebind.
     */
    private boolean onStateFieldChange(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseState State, int fieldId) {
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
        return false;
    }
    /**
     * Only a new LiveData value (id 0) matters; it sets 0x2 so the state object is fetched and
     * watched again.
     */
    private boolean onStateLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are swapped out under the lock so concurrent changes are kept for the next pass. For
     * example, an operateUser change leaves 0x8: 0x8 & 0x2f is non-zero, so operateUserEdit is
     * refreshed, while 0x8 & 0x37 is zero, so qualityCaseEdit is untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateOperateUser = null;
        java.lang.String stateQualityCase = null;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        LiveData viewModelState = null;
        FetchCaseState viewModelStateValue = null;
        FetchCaseState stateValue = null;

        // 0x3f covers all six bits, so any change walks the view model, LiveData and value again.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registering each pass makes a swapped LiveData the observed one; null drops
                // the registration.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = (FetchCaseState) viewModelState.getValue();
                }
                // The current state object becomes local field 0, so its property notifications
                // arrive in onStateFieldChange.
                updateRegistration(0, viewModelStateValue);


                if (viewModelStateValue != null) {
                    stateValue = viewModelStateValue;
                }
            // 0x2f selects bits 0 to 3 and 5, tying this read to operateUser and the shared state
            // bits.
            if ((dirtyFlags & 0x2fL) != 0) {

                    // read state.operateUser
                    stateOperateUser = (stateValue != null) ? stateValue.getOperateUser() : null;
            }
            // 0x37 selects bits 0, 1, 2, 4 and 5, tying this read to qualityCase.
            if ((dirtyFlags & 0x37L) != 0) {

                    // read state.qualityCase
                    stateQualityCase = (stateValue != null) ? stateValue.getQualityCase() : null;
            }
        }
        // Only invalidateAll sets 0x20, so the click relay, the scaffold title with scan callback,
        // and the text watchers are installed once, on the first pass.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.submitButton, submitClickCallback, null);
            Scaffold scaffoldView = this.scaffold;

            // The title is a fixed string resource; apart from it, the scan callback in the last
            // position is the only option supplied.
            Scaffold.scaffoldSetting(scaffoldView, scaffoldView.getResources().getString(2131821676), null, null, null, null, null, null, null, null, scanCallback);
            // Each watcher carries only the inverse listener, so user edits are written back into
            // the state through the handlers above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.qualityCaseEdit, null, null, null, qualityCaseEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.operateUserEdit, null, null, null, operateUserEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qualityCaseEdit, stateQualityCase);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operateUserEdit, stateOperateUser);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String barcode) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is ignored because only one StringRelay exists here; without a view model the
        // scan is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            viewModel.onScanBarcode(barcode);
        }
    }
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reached through the submit relay; submitFetch is only called when a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submitFetch();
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
        flag 5 (0x20L): initial bind
    flag mapping end*/
}
