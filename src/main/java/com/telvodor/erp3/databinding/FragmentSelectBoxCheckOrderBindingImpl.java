/*
 * Binds the box-check order selection screen to its view model. The state LiveData and the state
 * object inside it are both observed, so the order number flows into the ClearEditView, and an
 * inverse listener writes edits in that view back into the state. A scan callback from the
 * Scaffold passes the barcode to queryOrder, and a click on the confirm button calls searchOrder.
 * Each change sets a bit in mDirtyFlags under this object's lock. executeBindings snapshots and
 * clears those bits, then applies them in one pass, attaching listeners when the full-rebind bit
 * is set and pushing text on any bit.
 */
package com.telvodor.erp3.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.RouteUtils;

public class FragmentSelectBoxCheckOrderBindingImpl extends FragmentSelectBoxCheckOrderBinding implements ClickRelay.ClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;

    @Nullable
    private final RouteUtils.ScanListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView3;

    /**
     * Inverse binding for the edit view: takes its current text and stores it as the order number
     * on the state object currently held by the LiveData. Each link is null-checked, so if there
     * is no view model, no LiveData or no value yet, the edit is dropped. The new text is set on
     * the existing object; no new value is posted to the LiveData here.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView3);
            RouteFragment.RouteViewModel routeViewModel = viewModel;
            if (routeViewModel != null) {
                final LiveData<SelectBoxCheckOrderState> stateLiveData = routeViewModel.getState();
                if (stateLiveData != null) {
                    final SelectBoxCheckOrderState selectBoxCheckOrderState = stateLiveData.getValue();
                    if (selectBoxCheckOrderState != null) {
                        selectBoxCheckOrderState.setOrderNo(textString);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor runs
     * invalidateAll. Bits: 0x1 state object, 0x2 state LiveData, 0x4 view model, 0x8 state
     * property 81, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps the rfid_container id to slot 4, so mapBindings places that LinearLayout, which has
        // no binding expression, at bindings[4] for the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rfid_container, 4);
    }

    public FragmentSelectBoxCheckOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree under root and fills a 5-slot array: slots 0 to 3 come
        // from tagged views, and slot 4 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSelectBoxCheckOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 holds the state object and slot 1 holds
        // the state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
        );
        // Clears the tags the layout used to locate each bound view once mapping is done.
        this.confirm.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        // The edit view comes from slot 2 while the confirm button comes from slot 3; changing the
        // layout's view order must keep these indexes in step.
        this.mboundView3 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Relay ids 1 and 2 are passed back as the flag argument of onRouteChanged and onClick
        // respectively.
        mCallback2 = new StringRelay(this, 1);
        mCallback3 = new ClickRelay(this, 2);
        // Schedules the first pass; because 0x10 is set, that pass attaches the listeners as well
        // as setting the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x10 falls inside the 0x1f mask and also matches 0x10, so
            // every block in executeBindings runs: 0x10 & 0x1f = 0x10, which is non-zero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted. Any other id returns false so the caller can tell it
        // was ignored, and a value of the wrong type fails the cast with ClassCastException.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass re-read the state chain and re-register observers on the new
            // view model's LiveData. It does not re-attach listeners, which needs 0x10.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations made in executeBindings. A true result marks the
        // binding dirty so a rebind follows; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderState) object, fieldId);
            case 1 :
                return onChangeStateStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderState> StateLiveData, int fieldId) {
        // For the LiveData, field id 0 means a new value was set, so the whole chain is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderState State, int fieldId) {
        // Field id 0 means the whole state object changed and 81 means one property changed. Any
        // other id returns false and schedules nothing.
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        else if (fieldId == 81) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateOrderNo = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderState State = null;
        LiveData<SelectBoxCheckOrderState> StateLiveData = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderViewModel viewModel = this.viewModel;

        // 0x1f covers every bit, so any change re-reads viewModel, then the LiveData, then its
        // value, then orderNo.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.State
                    StateLiveData = viewModel.getState();
                }
                // Registering slot 1 again, even with null, moves the observer off a previous view
                // model's LiveData.
                updateLiveDataRegistration(1, StateLiveData);


                if (StateLiveData != null) {
                    // read viewModel.State.getValue()
                    State = StateLiveData.getValue();
                }
                // Observing the state object in slot 0 lets property changes inside it (field 81)
                // trigger a pass without a new LiveData value.
                updateRegistration(0, State);


                // If any link is null, stateOrderNo stays null and the edit view is given null
                // text.
                if (State != null) {
                    // read viewModel.State.orderNo
                    stateOrderNo = State.getOrderNo();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.confirm.setOnClickListener(mCallback3);
            // Sets the Scaffold title from a string resource and passes mCallback2 as the scan
            // callback, with every other option null.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131820670), null, null, null, null, null, null, null, null, mCallback2);
            // Only the after-change hook is attached, so each edit reaches textChangeListener and
            // from there the state.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, textChangeListener);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // TextViewBindingAdapter.setText first compares with the view's current text, so
            // writing back a value that just came from an edit does not loop.
            TextViewBindingAdapter.setText(this.mboundView3, stateOrderNo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onRouteChanged(int flag, java.lang.String barcode) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A scan with no view model is dropped; otherwise the barcode goes to queryOrder
        // unchanged, and the flag is not read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.queryOrder(barcode);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click with no view model is ignored; otherwise searchOrder runs, and the flag and view
        // are not read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.searchOrder();
        }
    }
}
