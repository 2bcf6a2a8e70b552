/*
 * Binds the up-shelve collection order screen. The view model's state LiveData supplies a barcode
 * for the order number edit view, an inverse listener copies edits back into the current
 * BarcodeState, and a click on the confirm button calls onConfirmBarcode. Only the LiveData is
 * observed, so changes made inside the held BarcodeState do not schedule a rebind on their own.
 * Changes set bits in mDirtyFlags under this object's lock, and executeBindings clears them before
 * applying views.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_select_up_order.SelectUpCollectionOrderViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class FragmentSelectUpCollectionOrderDbBindingImpl extends FragmentSelectUpCollectionOrderDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    @Nullable
    private final OnViewClickListener mCallback1;
    /**
     * Inverse binding: stores the edit view's text as the barcode on the BarcodeState currently
     * held by the LiveData, and drops the edit when the view model, the LiveData or its value is
     * null.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(orderNoEdit);
            BaseViewModel routeViewModel = mViewModel;
            if (routeViewModel != null) {
                final LiveData<SelectUpCollectionOrderViewModel.BarcodeState> stateLiveData = routeViewModel.getState();
                if (stateLiveData != null) {
                    final SelectUpCollectionOrderViewModel.BarcodeState selectUpCollectionOrderState = stateLiveData.getValue();
                    if (selectUpCollectionOrderState != null) {
                        selectUpCollectionOrderState.setBarcode(textString);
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
        // Maps bt_single_create to slot 3, so mapBindings finds that TextView, which carries no
        // binding tag, and passes it to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_single_create, 3);
    }

    public FragmentSelectUpCollectionOrderDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, the edit view, the confirm button and the mapped TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSelectUpCollectionOrderDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the button and slot 1 is the edit view, so the constructor arguments are not
        // in slot order.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (ClearEditView) bindings[1]
                , (TextView) bindings[3]
        );
        this.confirmButton.setTag(null);
        this.orderNoEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Relay id 1 comes back as the flag argument of onViewClick.
        mCallback1 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x7 mask and the 0x4 check, so the next pass attaches listeners
            // and sets the text.
            mDirtyFlags = 0x4L;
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
        // Only id 177 is accepted; any other id returns false, and a wrongly typed value fails the
        // cast.
        if (177 == variableId) {
            setViewModel((SelectUpCollectionOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectUpCollectionOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 re-reads the state chain and re-registers the LiveData observer, without
            // re-attaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LiveData registered in executeBindings; other slots return false.
                return onChangeStateStateLiveData((MutableLiveData<SelectUpCollectionOrderViewModel.BarcodeState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateStateLiveData(MutableLiveData<SelectUpCollectionOrderViewModel.BarcodeState> StateLiveData, int fieldId) {
        // Field id 0 signals a new LiveData value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the pass sets new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the barcode read from the state, despite its name.
        String stateStateOrderNo = null;
        LiveData<SelectUpCollectionOrderViewModel.BarcodeState> StateLiveData = null;
        SelectUpCollectionOrderViewModel.BarcodeState StateLiveDataValue = null;
        BaseViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.state
                StateLiveData = viewModel.getState();
            }
            // Registering again, even with null, moves the observer off a previous view model's
            // LiveData.
            updateLiveDataRegistration(0, StateLiveData);


            if (StateLiveData != null) {
                // read viewModel.state.getValue()
                StateLiveDataValue = StateLiveData.getValue();
            }


            // If any link is null, the variable stays null and the edit view is given null text.
            if (StateLiveDataValue != null) {
                // read viewModel.state.getValue().barcode
                stateStateOrderNo = StateLiveDataValue.getBarcode();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback1 routes confirm clicks to onViewClick.
            BindingAdapters.bindViewClick(this.confirmButton, mCallback1, null);
            // Here the watcher is attached before the text is set on the first pass, the reverse
            // of the collection order binding.
            TextViewBindingAdapter.setTextWatcher(this.orderNoEdit, null, null, null, textChangeListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.orderNoEdit, stateStateOrderNo);
        }
    }
    // Listener Stub Implementations
    // callback impls

    @Override
    public final void onViewClick(int flag, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SelectUpCollectionOrderViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click with no view model is ignored; otherwise onConfirmBarcode runs, and the flag and
        // view are not read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onConfirmBarcode();
        }
    }
}
