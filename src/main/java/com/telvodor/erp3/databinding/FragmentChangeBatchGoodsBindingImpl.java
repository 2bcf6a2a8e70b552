/*
 * Binds the change-batch goods screen to a ChangeBatchGoodsViewModel whose state is a
 * MutableLiveData holding a ChangeBatchGoodsState. executeBindings observes both the LiveData and
 * the state object inside it. It then sets the Scaffold title, menu and callbacks, the goods list
 * with its empty label, and the current-position text. Three relays route user actions back:
 * barcode scans go to onScanBarcode, menu clicks to the view model's onMenuItemClick, and row
 * clicks to the state's setCurrent. mDirtyFlags records what changed, so each pass redoes only the
 * affected blocks.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;

public class FragmentChangeBatchGoodsBindingImpl extends FragmentChangeBatchGoodsBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id alone; all four slots of the bindings array come from tagged
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 means the state object changed as a whole, 0x2 the LiveData value changed, 0x4 the
     * view model was replaced, 0x8 state property 30 changed, and 0x10 a full invalidation. It
     * starts as all ones until invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mCallback1, mCallback3 and mCallback2 carry relay codes 1, 3 and 2; each relay calls the
     * handler method of this class that matches its interface.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback2;

    public FragmentChangeBatchGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChangeBatchGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 1 watches the LiveData and slot 0 watches the state value it
        // holds.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.goodsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telvodor.erp3.listeners.StringRelay( this, 1);
        mCallback3 = new com.telvodor.erp3.listeners.ItemClickRelay( this, 3);
        mCallback2 = new com.telvodor.erp3.listeners.MenuItemClickRelay( this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 falls inside both masks, 0x1f and 0x17, so a full invalidation runs every
                // block, including the title.
                mDirtyFlags = 0x10L;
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
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps any bits already queued by LiveData or state notifications.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState) object, fieldId);
            case 1 :
                // Local field 1 is the LiveData registered through updateLiveDataRegistration;
                // changes to its value arrive here.
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState state, int fieldId) {
        // A whole-state change sets 0x1 and property 30 sets 0x8; 0x8 lies outside mask 0x17, so
        // on its own it refreshes only the position text.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 30: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState> liveData, int fieldId) {
        // A new LiveData value sets 0x2, which lies inside 0x17, so the menu, list and text are
        // all rebuilt from the new state.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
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
        synchronized (this) {
            // Copying and clearing under the lock means flags set by another thread during this
            // pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState> viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState viewModelStateGetValue = null;
        String viewModelStateGetValueGetCurrentPosition = null;
        java.util.ArrayList<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuList = null;
        java.util.List<com.telvodor.erp3.api.dto.stock.SmartGoodsInfo> viewModelStateChangeGoodsList = null;
        boolean viewModelStateChangeGoodsListIsEmpty = false;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel viewModel = mViewModel;
        int viewModelStateChangeGoodsListSize = 0;
        int viewModelStateChangeGoodsListSizeInt0IntegerZero = 0;

        // Any bit re-reads the chain view model, then LiveData, then value. The LiveData is
        // registered first because the value is read from it, and each registration moves
        // observation to the current object, or drops it on null.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateGetValue);

            // The menu and goods list are re-read only for bits inside 0x17, so a pass triggered
            // solely by property 30 skips them.
            if ((dirtyFlags & 0x17L) != 0) {

                    // With no state value both lists stay null; the size falls back to 0, so the
                    // empty check is true.
                    if (viewModelStateGetValue != null) {
                        // read viewModel.state.getValue().menuList
                        viewModelStateMenuList = viewModelStateGetValue.getMenuList();
                        // read viewModel.state.getValue().changeGoodsList
                        viewModelStateChangeGoodsList = viewModelStateGetValue.getChangeGoodsList();
                    }


                    // read viewModel.state.getValue().changeGoodsList.size()
                    viewModelStateChangeGoodsListSize = ((viewModelStateChangeGoodsList) != null) ? viewModelStateChangeGoodsList.size() : 0;


                    // read viewModel.state.getValue().changeGoodsList.size() == 0
                    viewModelStateChangeGoodsListIsEmpty = (viewModelStateChangeGoodsListSize) == (viewModelStateChangeGoodsListSizeInt0IntegerZero);
            }
                // The current position is read on every pass, because a property-30 change needs
                // only this value.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().currentPosition
                    viewModelStateGetValueGetCurrentPosition = viewModelStateGetValue.getCurrentPosition();
                }
        }
        // For example, dirtyFlags 0x8 gives 0x8 & 0x17 = 0, so the Scaffold and list are left
        // alone; dirtyFlags 0x2 gives 0x2, so both are bound again.
        if ((dirtyFlags & 0x17L) != 0) {
            // The Scaffold gets a fixed title resource, the state's menu items, the menu relay and
            // the scan relay; with a null state the menu list passed is null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, mboundView0.getResources().getString(2131820980), null, mCallback2, null, viewModelStateMenuList, null, null, null, null, mCallback1);

                // mboundView3 follows the empty check, and goodsList receives the rows together
                // with the view model and the row-click relay.
                com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.mboundView3, viewModelStateChangeGoodsListIsEmpty);
                com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsList, 2131493363, viewModelStateChangeGoodsList, mCallback3, null, viewModel, null, null, null, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Runs for every bit, including 0x8, so the text follows property 30; a null state
            // passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStateGetValueGetCurrentPosition);
        }
    }

    /**
     * Returns the view model's answer, or false when no view model is set, back to the relay's
     * caller.
     */
    @Override
    public final boolean onMenuItemClick(int code, int index) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemClick(index)
        boolean viewModelOnMenuItemClickIndexInt = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuItemClickIndexInt = viewModel.onMenuItemClick(index);
            return viewModelOnMenuItemClickIndexInt;
        }
        return false;
    }
    /**
     * The row index goes into the current state value through setCurrent, not to the view model.
     * The click is dropped if the view model, its LiveData or the value is null.
     */
    @Override
    public final void onItemClick(int code, int index) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState> viewModelState = null;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState viewModelStateGetValue = null;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            // The same boolean first tests the LiveData and is then reassigned to test its value.
            viewModelStateGetValueJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateGetValueJavaLangObjectNull) {


                viewModelStateGetValue = viewModelState.getValue();

                viewModelStateGetValueJavaLangObjectNull = (viewModelStateGetValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {




                    viewModelStateGetValue.setCurrent(index);
                }
            }
        }
    }
    /**
     * Scans arriving through relay code 1 go to onScanBarcode unchanged; nothing happens without a
     * view model.
     */
    @Override
    public final void onRouteChanged(int code, java.lang.String barCode) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(barCode);
        }
    }
}
