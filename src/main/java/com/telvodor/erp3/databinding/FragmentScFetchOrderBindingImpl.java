/*
 * Keeps the fetch-order screen in step with the ScCodeFetchOrderState inside the view model's
 * LiveData, and sends user actions back to it. Any change sets a bit in mDirtyFlags, and
 * executeBindings later re-reads the state. Only two properties are read: the zone label, and the
 * pickSort flag, which hides the sort checkbox when true. Three relays built in the constructor
 * call this class's handlers. A zone-text click asks the view model to select a zone, a checkbox
 * toggle calls setSortDesc on the state, and scanned text goes to onScanBarcode.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order.ScCodeFetchOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order.ScCodeFetchOrderViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * One object handles all three relay interfaces; each relay is constructed with this binding and
 * its own source id.
 */
public class FragmentScFetchOrderBindingImpl extends FragmentScFetchOrderBinding implements CheckedChangeRelay.CheckedChangeHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the view with that id is located by id, at slot 4; the constructor passes it to the
     * base class as its last view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_number_text, 4);
    }

    @NonNull
    private final Scaffold mboundView1;
    /**
     * These callbacks are created once in the constructor and attached only on the full-refresh
     * pass.
     */
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final RouteUtils.ScanListener mCallback1;
    /**
     * Bits: 0x1 state object changed, 0x2 LiveData emitted, 0x4 view model replaced, 0x8 full
     * refresh. Every later access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentScFetchOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are filled as follows: bottomLayout at 0, the scaffold at 1, the zone
        // text at 2, the checkbox at 3 and the id-located view at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentScFetchOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked: 0 for the state object and 1 for the LiveData that
        // holds it.
        super(bindingComponent, root, 2
                , (CheckBox) bindings[3], (LinearLayout) bindings[0]
                , (TextView) bindings[2], (TextView) bindings[4]
        );
        this.sortCheckBox.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.zoneNoText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickRelay(this, 2);
        // Source ids 1 to 3 distinguish the scan, zone-click and checkbox relays.
        mCallback3 = new CheckedChangeRelay(this, 3);
        mCallback1 = new StringRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh alone, so the next pass attaches listeners and fills every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is this binding's view model variable id; any other id returns false.
        if (177 == variableId) {
            setViewModel((ScCodeFetchOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ScCodeFetchOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Makes the next pass re-read viewModel.state and re-register against the new objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state object and 1 is its LiveData, matching the registrations in
        // executeBindings; returning true requests a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((ScCodeFetchOrderState) object, fieldId);
            case 1:
                return onChangeViewModelLiveData((MutableLiveData<ScCodeFetchOrderState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ScCodeFetchOrderState ViewModelState, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the state dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLiveData(MutableLiveData<ScCodeFetchOrderState> ViewModelLiveData, int fieldId) {
        // LiveData emissions arrive as fieldId 0; the new value is read on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so changes made during the pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStateShowZoneNo = null;
        ScCodeFetchOrderViewModel viewModel = mViewModel;
        boolean viewModelStatePickSort = false;
        LiveData viewModelState = null;
        int viewModelStatePickSortViewGONEViewVISIBLE = 0;
        ScCodeFetchOrderState viewModelState1 = null;

        // Any of the four change bits re-reads the whole state.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Registering a null LiveData drops the observer on the previous one, so an old view
            // model's state stops triggering rebinds.
            updateLiveDataRegistration(1, viewModelState);
            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelState1 = (ScCodeFetchOrderState) viewModelState.getValue();
            }
            updateRegistration(0, viewModelState1);

            // With no state, the zone text gets null and pickSort stays false.
            if (viewModelState1 != null) {
                // read viewModel.state.value.showZoneNo
                viewModelStateShowZoneNo = viewModelState1.getShowZoneNo();
                // read viewModel.state.value.pickSort
                viewModelStatePickSort = viewModelState1.isPickSort();
            }

            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelStatePickSort) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.state.value.pickSort ? View.GONE : View.VISIBLE
            viewModelStatePickSortViewGONEViewVISIBLE = ((viewModelStatePickSort) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are attached only on a full refresh, since the callback objects never change.
        if ((dirtyFlags & 0x8L) != 0) {
            // Toggling the checkbox goes through mCallback3 to onCheckChanged.
            BindingAdapters.bindCheckBoxChange(this.sortCheckBox, mCallback3);
            // The scaffold gets only a title from a string resource and the scan callback; its
            // back-press and menu slots are null.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822052), null, null, null, null, null, null, null, null, mCallback1);
            // Tapping the zone text goes through mCallback2 to onViewClick.
            BindingAdapters.bindViewClick(this.zoneNoText, mCallback2, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // pickSort true hides the checkbox (GONE); pickSort false, or no state loaded, shows
            // it.
            this.sortCheckBox.setVisibility(viewModelStatePickSortViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.zoneNoText, viewModelStateShowZoneNo);
        }
    }

    // callback impls
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeFetchOrderViewModel viewModel = mViewModel;

        // The click is ignored when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectZone();
        }
    }

    /**
     * Writes the new checked value to setSortDesc on the current state object, and drops the
     * toggle if any link in the chain is null. The checkbox's visibility comes from pickSort, a
     * separate property.
     */
    @Override
    public final void onCheckChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel
        ScCodeFetchOrderViewModel viewModel = mViewModel;
        // viewModel.state
        LiveData viewModelState = null;
        // viewModel.state.value
        ScCodeFetchOrderState viewModelStateValue = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.state
            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {
                viewModelStateValue = (ScCodeFetchOrderState) viewModelState.getValue();
                if (viewModelStateValue != null) {
                    viewModelStateValue.setSortDesc(callbackArg_1);
                }
            }
        }
    }

    /**
     * Scanned text is forwarded to the view model only when one is set; otherwise it is dropped.
     */
    @Override
    public final void onRouteChanged(int sourceId , String routeInfo) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeFetchOrderViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(routeInfo);
        }
    }

}
