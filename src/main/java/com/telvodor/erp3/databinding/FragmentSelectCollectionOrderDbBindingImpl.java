/*
 * Binds the collection order selection screen. The view model's state LiveData feeds the order
 * number into a ClearEditView, an inverse listener writes edits back into the current
 * OrderNoState, and a click on the confirm button calls submitOrderNo. Only the LiveData is
 * observed, not the state object inside it, so changes made inside that value do not by themselves
 * schedule a rebind. Changes set bits in mDirtyFlags under this object's lock, and executeBindings
 * snapshots and clears them before updating views.
 */
package com.telvodor.erp3.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_select_collection_order.SelectCollectionOrderViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class FragmentSelectCollectionOrderDbBindingImpl extends FragmentSelectCollectionOrderDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @Nullable
    private final OnViewClickListener mCallback1;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView1;
    @NonNull
    private final android.widget.Button orderNoConfirm;

    /**
     * Inverse binding: copies the edit view's text into the OrderNoState currently held by the
     * view model's LiveData. If the view model, the LiveData or its value is null, the edit is
     * dropped. mViewModel is read through its BaseViewModel type here.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView1);
            BaseViewModel routeViewModel = mViewModel;
            if (routeViewModel != null) {
                final LiveData<SelectCollectionOrderViewModel.OrderNoState> stateLiveData = routeViewModel.getState();
                if (stateLiveData != null) {
                    final SelectCollectionOrderViewModel.OrderNoState selectUpCollectionOrderState = stateLiveData.getValue();
                    if (selectUpCollectionOrderState != null) {
                        selectUpCollectionOrderState.setOrderNo(textString);
                    }
                }
            }
        }
    };
    /**
     * Every bit starts set. Bits: 0x1 state LiveData, 0x2 view model, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No id map is needed: all three bound views are tagged, so mapBindings fills slots 0 to 2
        // from tags alone.
        sViewsWithIds = null;
    }

    public FragmentSelectCollectionOrderDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSelectCollectionOrderDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed local field: slot 0, the state LiveData.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.orderNoConfirm = (android.widget.Button) bindings[2];
        this.orderNoConfirm.setTag(null);
        setRootTag(root);
        // Relay id 1 comes back as the flag argument of onViewClick.
        mCallback1 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone passes both the 0x7 mask and the 0x4 check, so the next pass sets the text
            // and attaches both listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 177 is accepted; any other id returns false, and a wrongly typed value fails the
        // cast.
        if (177 == variableId) {
            setViewModel((SelectCollectionOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectCollectionOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 re-reads state and re-registers the observer, but it does not re-attach
            // listeners, which happens only under 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; other slots return false
                // and schedule nothing.
                return onChangeStateStateLiveData((androidx.lifecycle.MutableLiveData<SelectCollectionOrderViewModel.OrderNoState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateStateLiveData(androidx.lifecycle.MutableLiveData<SelectCollectionOrderViewModel.OrderNoState> StateLiveData, int fieldId) {
        // Field id 0 signals a new LiveData value.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits
            // instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String stateStateOrderNo = null;
        LiveData<SelectCollectionOrderViewModel.OrderNoState> StateLiveData = null;
        SelectCollectionOrderViewModel.OrderNoState StateLiveDataValue = null;
        BaseViewModel viewModel = this.mViewModel;

        // 0x7 covers all three bits, so any change re-reads viewModel, then the state, then the
        // value, then orderNo.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    StateLiveData = viewModel.getState();
                }
                // Registering again, even with null, moves the observer off a previous view
                // model's LiveData.
                updateLiveDataRegistration(0, StateLiveData);


                if (StateLiveData != null) {
                    // read viewModel.state.getValue()
                    StateLiveDataValue = StateLiveData.getValue();
                }


                // If any link is null, stateStateOrderNo stays null and the view is given null
                // text.
                if (StateLiveDataValue != null) {
                    // read viewModel.state.getValue().orderNo
                    stateStateOrderNo = StateLiveDataValue.getOrderNo();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // On the first pass the text is set before the watcher is attached, so that initial
            // value is not written back through textChangeListener.
            TextViewBindingAdapter.setText(this.mboundView1, stateStateOrderNo);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, textChangeListener);
            // mCallback1 routes confirm clicks to onViewClick.
            BindingAdapters.bindViewClick(this.orderNoConfirm, mCallback1, null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SelectCollectionOrderViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click with no view model is ignored; otherwise submitOrderNo runs, and the flag and
        // view are not read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.submitOrderNo();
        }
    }
}
