/*
 * Binds a selection dialog to SelectDialogViewModel. A TextView shows the state's title, and a
 * RecyclerView lists the state's strings, forwarding item clicks as positions to onItemClick.
 * Changes to the view model, its state LiveData or the state object set bits in mDirtyFlags, and
 * executeBindings clears them and rebinds both views whenever any bit is set. The list adapter
 * receives null in its view-model position, only the strings and the click callback.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogSelectBindingImpl extends DialogSelectBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DialogSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: 0 the LinearLayout root, 1 the title TextView and 2
        // the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots. Here slot 0 is the state LiveData and slot 1 the state object, so
        // the cases in onFieldChange must keep that order.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        invalidateAll();
    }

    /**
     * Bits used here: 0x1 LiveData changed, 0x2 state object changed, 0x4 view model set, 0x8 full
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Only the viewModel id is handled; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.select_dialog.SelectDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4 and requests a rebind. With null, the title and list are bound to null on the
     * next pass.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.select_dialog.SelectDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Case numbers follow the slots given in executeBindings: 0 for updateLiveDataRegistration and
     * 1 for updateRegistration.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.select_dialog.SelectDialogState>) object, fieldId);
            case 1 :
                return onChangeState((com.telvodor.erp3.ui.widget.select_dialog.SelectDialogState) object, fieldId);
        }
        return false;
    }
    /**
     * A new LiveData value, reported with field id 0, marks bit 0x1; other ids are ignored.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.select_dialog.SelectDialogState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property changes on the state object mark bit 0x2 only for field id 0.
     */
    private boolean onChangeState(com.telvodor.erp3.ui.widget.select_dialog.SelectDialogState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock. Any bit within 0xf rebinds both views, since the
     * click callback is simply passed again on each pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.widget.select_dialog.SelectDialogState> ViewModelState = null;
        java.lang.String stateTitle = null;
        java.util.List<java.lang.String> stateList = null;
        com.telvodor.erp3.ui.widget.select_dialog.SelectDialogState ViewModelStateGetValue = null;
        com.telvodor.erp3.ui.widget.select_dialog.SelectDialogViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    ViewModelState = viewModel.getState();
                }
                // Re-registered on every pass, null included, so the binding watches only the
                // current model's LiveData.
                updateLiveDataRegistration(0, ViewModelState);


                if (ViewModelState != null) {
                    // read viewModel.state.value
                    ViewModelStateGetValue = ViewModelState.getValue();
                }
                updateRegistration(1, ViewModelStateGetValue);


                if (ViewModelStateGetValue != null) {
                    // read viewModel.state.value.list
                    stateList = ViewModelStateGetValue.getList();
                    // read viewModel.state.value.title
                    stateTitle = ViewModelStateGetValue.getTitle();
                }
        }
        // Worked case: a new state value sets only 0x1, passes this test, and refreshes the title
        // and list from the new object.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stateTitle);
            // 2131493380: item layout of the list
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView2, 2131493380, stateList, (com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback) mCallback1, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int __internalCallbackSourceId, int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.widget.select_dialog.SelectDialogViewModel viewModel = this.viewModel;



        // Forwards the clicked position to onItemClick; the click is dropped while no view model
        // is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0);
        }
    }
}
