/*
 * Binds the create-order-query dialog's zone spinner and its two buttons to a view model. Zones
 * come from the state object held in the view model's state LiveData, and each rebind pushes that
 * zone list into the spinner. A spinner selection writes its position back into the same state
 * object. Cancel and ensure clicks reach the view model's onClickCancel and onClickEnsure through
 * relays. Dirty bits are 0x1 for the state object, 0x2 for the LiveData, 0x4 for the view model
 * and 0x8 for full invalidation, and executeBindings reads and clears them under a lock.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class DialogCreateOrderQueryBindingImpl extends DialogCreateOrderQueryBinding implements ItemSelectRelay.ItemSelectHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No id-only views exist: all four views in slots 0 to 3 are bound, which matches the
        // array size of 4 below.
        sViewsWithIds = null;
    }

    public DialogCreateOrderQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private DialogCreateOrderQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is the state object and 1 is its LiveData.
        super(bindingComponent, root, 2
                );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.zoneSpinner = (android.widget.Spinner) bindings[1];
        this.zoneSpinner.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[2];
        this.cancelButton.setTag(null);
        this.ensureButton = (android.widget.Button) bindings[3];
        this.ensureButton.setTag(null);
        setRootTag(root);
        // listeners
        mCancelClickListener = new ViewClickRelay(this, 2);
        mItemSelectedListener = new ItemSelectRelay(this, 1);
        mEnsureClickListener = new ViewClickRelay(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted, and a null view model is allowed. Any other id returns
        // false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The 0x4 bit is inside the 0xf mask, so the next pass re-registers both observers on
            // the new view model's state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryState State, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the state dirty and asks for a rebind. Other ids are ignored.
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryState> State, int fieldId) {
        switch (fieldId) {
            case 0:
                {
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
            // Snapshot and reset happen together under the lock, so bits set during this pass
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateOrderQueryViewModel viewModel = this.viewModel;
        List<NewZone> viewModelStateZoneList = null;
        CreateOrderQueryState viewModelStateGetValue = null;
        LiveData viewModelState = null;

        // If the view model, the LiveData or its value is null, the zone list stays null and that
        // null is what the spinner receives.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registering even when the LiveData is null drops observation of any earlier one.
                // It must precede the getValue read.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (CreateOrderQueryState) viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateGetValue);


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().zoneList
                    viewModelStateZoneList = viewModelStateGetValue.getZoneList();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click relays are final, so they are attached once, on full invalidation only.
            BindingAdapters.bindViewClick(this.cancelButton, mCancelClickListener, null);
            BindingAdapters.bindViewClick(this.ensureButton, mEnsureClickListener, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The spinner is rebound on any state or view-model change, so a replaced zone list
            // reaches it. How the remaining arguments are used is decided inside
            // BindingAdapters.bindSpinner.
            BindingAdapters.bindSpinner(this.zoneSpinner, viewModelStateZoneList, 17367049, mItemSelectedListener, (0), false, null);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int sourceId, int position) {
        // Stores the chosen position in the current state object rather than in the view model.
        // The selection is dropped if the view model, the LiveData or its value is null.
        CreateOrderQueryViewModel viewModel = this.viewModel;
        if ((viewModel != null)) {
            LiveData viewModelState = viewModel.getState();
            if (viewModelState != null) {
                CreateOrderQueryState viewModelStateValue = (CreateOrderQueryState) viewModelState.getValue();
                if ((viewModelStateValue != null)) {
                    viewModelStateValue.setSelectZone(position);
                }
            }
        }
    }
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        CreateOrderQueryViewModel viewModel = this.viewModel;

        // Unknown source ids fall through without action, as do clicks made while no view model is
        // set.
        switch(sourceId) {
            case 2: {
                if ((viewModel != null)) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                if ((viewModel != null)) {
                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.Spinner zoneSpinner;
    @NonNull
    private final android.widget.Button cancelButton;
    @NonNull
    private final android.widget.Button ensureButton;
    // listeners
    @Nullable
    private final OnViewClickListener mCancelClickListener;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mItemSelectedListener;
    @Nullable
    private final OnViewClickListener mEnsureClickListener;
}
