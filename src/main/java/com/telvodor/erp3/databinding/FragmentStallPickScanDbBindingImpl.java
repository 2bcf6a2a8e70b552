/*
 * Binds a scan screen's view model to its views. The text field shows state.scanInfo from the view
 * model's LiveData, and edits flow back into that state through scanInputListener. Both the button
 * click and the Scaffold's scan callback end in viewModel.onScanBarcode. Changes set bits in
 * mDirtyFlags, and executeBindings copies and clears those bits under the instance lock. It then
 * re-registers observers on the LiveData (local field 1) and on the state object it holds (local
 * field 0), so a new view model or a new state value is followed. The constructor must end with
 * invalidateAll so that the first pass wires the Scaffold, the text watcher and the click handler.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * Implements both relay handler interfaces so the relays built in the constructor can call back
 * into onViewClick and onRouteChanged with their source ids.
 */
public class FragmentStallPickScanDbBindingImpl extends FragmentStallPickScanDbBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler {

    /**
     * Both static tables stay null: there are no included layouts and no views known only by id,
     * so mapBindings finds every bound view by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1 of the bindings array; in the static pass it receives a string resource and
     * mCallback26 as its scan listener.
     */
    @NonNull
    private final Scaffold mboundView1;
    /**
     * Slot 2; the two-way text field for state.scanInfo.
     */
    @NonNull
    private final ClearEditView mboundView2;
    /**
     * Slot 3; its click goes through mCallback25 to onViewClick.
     */
    @NonNull
    private final AutoLogButton mboundView3;
    @Nullable
    private final OnViewClickListener mCallback25;
    @Nullable
    private final RouteUtils.ScanListener mCallback26;
    /**
     * Inverse binding for the text field. It is installed as the text watcher's change listener in
     * the static pass, so each edit writes the field's current text back into the state.
     */
    private InverseBindingListener scanInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.scanInfo: writes the edited text back into the state
            String scanInfo = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            ScSortCarScanViewModel viewModel = FragmentStallPickScanDbBindingImpl.this.viewModel;
            // Each null check stops silently: with no view model, no LiveData or no value yet, the
            // typed text is not stored anywhere.
            if (viewModel != null) {
                LiveData vModelState = viewModel.getState();
                if (vModelState != null) {
                    ScSortCarScanState vModelStateValue = (ScSortCarScanState) vModelState.getValue();
                    if (vModelStateValue != null) {
                        // Changes the current state object in place; the LiveData itself is not
                        // given a new value here.
                        vModelStateValue.setScanInfo(scanInfo);
                    }
                }
            }
        }
    };
    // 0x1: state, 0x2: state live data, 0x4: view model, 0x8: static bindings
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentStallPickScanDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views; mapBindings returns one slot per view, indexed 0 to 3 as
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentStallPickScanDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: id 0 for the state object and id 1 for its
        // LiveData, matching onFieldChange.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag after mapping removes the binding markers from the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ClearEditView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AutoLogButton) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback25 = new ViewClickRelay(this, 2);
        // Source id 1; the Scaffold's scan listener reaches onRouteChanged through this relay.
        mCallback26 = new StringRelay(this, 1);
        // Must run after both relays exist, because the first binding pass hands mCallback25 and
        // mCallback26 to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Sets only the static bit 0x8. It still falls inside the 0xf mask in
                    // executeBindings, so one pass both wires the listeners and rereads the state.
                    mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits from setViewModel or from field
            // changes not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows the variable was not set.
        if (177 != variableId) {
            variableSet = false;
        } else {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanViewModel) variable);
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 alone makes the next pass reread the state through the new view model; the
            // static wiring is not redone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the registration slot used in executeBindings: 0 is the state object and 1
        // the LiveData; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ScSortCarScanState) object, fieldId);
            case 1 :
                return onLiveDataChanged((MutableLiveData<ScSortCarScanState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ScSortCarScanState State, int fieldId) {
        // Only fieldId 0, a change reported for the whole object, marks the state dirty; a
        // single-property change returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<ScSortCarScanState> LiveData, int fieldId) {
        // A new LiveData value arrives with fieldId 0 and sets bit 0x2.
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
        // Copying and clearing the flags together under the lock means changes made while the
        // views update set new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateScanInfo = null;
        ScSortCarScanState vModelStateValue = null;
        LiveData vModelState = null;
        ScSortCarScanViewModel vModel = viewModel;

        // Every bit in 0xf leads here. Example: setViewModel sets 0x4, so the state is reread and
        // the text is reset, while the static block below is skipped because 0x8 is clear.
        if ((dirtyFlags & 0xfL) != 0) {


                if (vModel != null) {
                    // read viewModel.state
                    vModelState = vModel.getState();
                }
            // Observes the current LiveData and drops the observer on any previous LiveData; with
            // null it only drops the old observer.
            updateLiveDataRegistration(1, vModelState);


            if (vModelState != null) {
                // read viewModel.state.getValue()
                vModelStateValue = (ScSortCarScanState) vModelState.getValue();
            }
            // Also observes the state object itself, so its change notifications reach
            // onStateChanged; this step must follow reading the LiveData value because that value
            // decides what is observed.
            updateRegistration(0, vModelStateValue);


                if (vModelStateValue != null) {
                    // read viewModel.state.scanInfo()
                    stateScanInfo = vModelStateValue.getScanInfo();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Static wiring, done only after invalidateAll: the Scaffold gets a string resource
            // and mCallback26, the text field gets scanInputListener, and the button gets
            // mCallback25.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822053), null, null, null, null, null, null, null, null, mCallback26);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, scanInputListener);
            BindingAdapters.bindViewClick(this.mboundView3, this.mCallback25, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Null is passed through when any link in the chain is missing. The adapter skips the
            // call when the text is unchanged, which keeps a write from scanInputListener from
            // bouncing back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stateScanInfo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View viewId) {
        // localize variables for thread safety
        ScSortCarScanViewModel vModel = viewModel;
        // Sends the text held in the state, not the field's text, to onScanBarcode; nothing
        // happens if the view model, LiveData or value is missing.
        if (vModel != null) {
            LiveData vModelState = vModel.getState();
            if (vModelState != null) {
                ScSortCarScanState vModelStateValue = (ScSortCarScanState) vModelState.getValue();
                if (vModelStateValue != null) {
                    vModel.onScanBarcode(vModelStateValue.getScanInfo());
                }
            }
        }
    }
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String containedValue) {
        // localize variables for thread safety
        ScSortCarScanViewModel vModel = viewModel;
        if (vModel != null) {
            // The value from the Scaffold's scan listener goes straight to onScanBarcode without
            // touching the state or the text field.
            vModel.onScanBarcode(containedValue);
        }
    }
}
