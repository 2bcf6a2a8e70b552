/*
 * Binds the case goods error dialog to a CaseGoodsErrorViewModel whose state is LiveData holding a
 * CaseGoodsErrorState. The list of above-number details from that state feeds the recycler view.
 * Slot 1 observes the LiveData and slot 0 the current state value, and each change sets a dirty
 * bit and asks for a rebind. executeBindings takes the bits under the lock and re-reads the chain
 * of view model, LiveData, state and list. Taps on the image and on the action button both reach
 * onViewClick and close the dialog.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ViewClickRelay;

public class DialogCaseGoodsErrorBindingImpl extends DialogCaseGoodsErrorBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Five layout view ids go to slots 4 to 8; slots 0 to 3 come from tagged views, for nine
        // slots in all.
        sViewsWithIds.put(2131297103, 4);
        sViewsWithIds.put(2131298479, 5);
        sViewsWithIds.put(2131296867, 6);
        sViewsWithIds.put(2131298137, 7);
        sViewsWithIds.put(2131297102, 8);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener imageClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener actionClickListener;

    public DialogCaseGoodsErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogCaseGoodsErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observer slots: 0 for the state value, 1 for the LiveData; slot 0, the root, is
        // passed as the container.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clear the tags that mapBindings used to find these views.
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        imageClickListener = new ViewClickRelay(this, 1);
        // Source id 1 marks the image and 2 the action button, for the switch in onViewClick.
        actionClickListener = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks in executeBindings (0xf and 0x8), so both click
                // listeners and the list are bound on that pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 177 sets the view model and returns true; every other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reaches only the 0xf work, so a new view model rebinds the list but not the
            // click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observer slot: 0 is the state value, 1 the LiveData; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState> State, int fieldId) {
        // fieldId 0 on the LiveData means its value was replaced; bit 0x2 makes the next pass
        // fetch the new value and observe it in slot 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState State, int fieldId) {
        // Only a whole-object change (fieldId 0) of the state counts; any other property id
        // returns false and causes no rebind.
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
            // Snapshot then reset under the lock, so bits set during binding start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState state = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel viewModel = mViewModel;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState.AboveNumDetail> stateAboveDetails = null;

        // Example: only 0x2 is set after a LiveData update; 0x2 & 0xf = 0x2, so view model,
        // LiveData, value and list are all re-read here.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers the LiveData in slot 1 before reading its value; with no view model
                // this passes null and drops the old observer.
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    state = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState) viewModelState.getValue();
                }
                // Observing the current value in slot 0 is what lets a later change on it reach
                // onStateChanged.
                updateRegistration(0, state);

                if (state != null) {
                    // read viewModel.state.aboveDetails
                    stateAboveDetails = state.getAboveDetails();
                }
        }
        // Only invalidateAll sets 0x8, so the click listeners are attached once per full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, actionClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.imageView, imageClickListener, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on any dirty bit; a null list from a missing state is still passed through.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493359, stateAboveDetails, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        switch(sourceId) {
            // Both source ids call closeDialog, so the image and the action button act the same;
            // without a view model nothing happens.
            case 1: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.closeDialog();
                }
                break;
            }
            case 2: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.closeDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
