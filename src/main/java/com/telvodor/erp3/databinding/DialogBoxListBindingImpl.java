/*
 * Binds the box list dialog to a BoxListViewModel whose state is held in LiveData. executeBindings
 * reads the LiveData, then its BoxListState value, then the box info list inside that state, and
 * hands the list to the recycler view. Two observer slots are kept: slot 1 watches the LiveData
 * and slot 0 the state value, so a new value or a change on the current value each mark the
 * binding dirty through onFieldChange. Setters and callbacks only set bits and request a rebind,
 * while confirm and cancel taps come back through onViewClick and close the dialog with true or
 * false.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ViewClickRelay;

public class DialogBoxListBindingImpl extends DialogBoxListBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only one view id is mapped, to slot 4, which is passed to the base constructor as the
        // bottom layout; slots 0 to 3 come from tagged views.
        sViewsWithIds.put(2131297077, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton confirmButton;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton cancelButton;

    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener confirmClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickListener;

    public DialogBoxListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBoxListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observer slots: 0 for the state value, 1 for the LiveData.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.confirmButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[2];
        this.confirmButton.setTag(null);
        this.cancelButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        confirmClickListener = new ViewClickRelay(this, 1);
        // Source ids 1 and 2 tell the shared onViewClick which button was pressed: 1 is confirm, 2
        // is cancel.
        cancelClickListener = new ViewClickRelay(this, 2);
        // Schedules the first binding pass with the invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks in executeBindings (0xf and 0x8), so the list and
                // both button listeners are bound.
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
        // Only id 177 is accepted; it stores the view model and returns true, and any other id
        // returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies outside the 0x8 mask, so a new view model re-reads state and list but does
            // not rebind the button clicks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: 0 is the state value, 1 the LiveData; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState> State, int fieldId) {
        // For the LiveData, fieldId 0 signals a new value; bit 0x2 makes executeBindings call
        // getValue again and move slot 0 to the new state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState State, int fieldId) {
        // Only a whole-object change (fieldId 0) sets a bit; any other property id returns false
        // and causes no rebind.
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
            // Take the bits and reset them under the lock; changes during the pass set new bits
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO stateBoxGoodsInfo = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState state = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel viewModel = mViewModel;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO.Box> stateBoxGoodsInfoBoxInfoList = null;

        // All four bits lead into this block. Example: a new LiveData value sets 0x2, and 0x2 &
        // 0xf is nonzero, so the whole chain from view model to box list is re-read.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Runs before getValue so slot 1 observes the LiveData actually read; a null view
                // model passes null and drops the old observer.
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    state = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState) viewModelState.getValue();
                }
                // Re-registering slot 0 on each pass moves the observer from the previous state
                // value to the current one.
                updateRegistration(0, state);

                if (state != null) {
                    // read viewModel.state.boxGoodsInfo
                    stateBoxGoodsInfo = state.getBoxGoodsInfo();
                }

                // A missing state or missing box info leaves the list null, and that null is still
                // passed to the adapter below.
                if (stateBoxGoodsInfo != null) {
                    // read viewModel.state.boxGoodsInfo.boxInfoList
                    stateBoxGoodsInfoBoxInfoList = stateBoxGoodsInfo.getBoxInfoList();
                }
        }
        // Same mask as the read block, so the list is rebound whenever any bit was set.
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493353, stateBoxGoodsInfoBoxInfoList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
        // Button listeners are attached only on a full invalidate, since no other path sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, confirmClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, cancelClickListener, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel viewModel = mViewModel;
                // Confirm closes with true and cancel, in case 2, with false; with no view model
                // the tap does nothing.
                if (viewModel != null) {
                    viewModel.closeWithResult(true);
                }
                break;
            }
            case 2: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.closeWithResult(false);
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
