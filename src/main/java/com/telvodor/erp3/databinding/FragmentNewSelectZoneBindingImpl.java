/*
 * Binds a Scaffold and a RecyclerView to a NewSelectZoneViewModel. The scaffold shows a fixed
 * title and the state's menu items, and the list shows the state's zone list using the
 * item_new_select_zone row layout. Changes to the state LiveData, to the state object inside it,
 * or to the view model itself set dirty bits and request a rebind. executeBindings then clears the
 * bits, rereads the chain, re-registers both observers and updates both views. Menu clicks go
 * through a relay to onMenuItemClick and on to the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

/**
 * Implementing MenuItemClickHandler gives the MenuItemClickRelay made in the constructor a target
 * for scaffold menu clicks.
 */
public class FragmentNewSelectZoneBindingImpl extends FragmentNewSelectZoneBinding implements com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler {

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
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    /**
     * The only listener here: made with id 1 and handed to scaffoldSetting on every pass.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback6;

    public FragmentNewSelectZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNewSelectZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, with id 0 for the state LiveData and id 1 for the state
        // value, matching onFieldChange and the registrations below.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten with 0x8, which lies inside the 0xf mask, so the next
                // executeBindings redoes every read and every view update.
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
        // Variable id 177, the id setViewModel notifies, is the only one accepted; others return
        // false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the LiveData and id 1 is the state object; any other local field id returns
        // false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState>) object, fieldId);
            case 1 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState ViewModelState, int fieldId) {
        // Only field id 0 marks the state value dirty, with bit 0x2; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so a concurrent change leaves its
            // bit set for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItemList = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState> viewModelState = null;
        java.util.List<com.telvodor.erp3.local.NewZone> viewModelStateZoneList = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState viewModelStateValue = null;

        // Because every bit falls under 0xf, a single trigger rebuilds everything. For example, a
        // LiveData change sets 0x1, and 0x1 & 0xf = 0x1 rereads the view model, the state and both
        // lists.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // This always runs, even with a null LiveData, so the observed slot 0 follows the
                // current view model.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                updateRegistration(1, viewModelStateValue);


                // With a null state value, both lists stay null and the views receive null.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().menuItemList
                    viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
                    // read viewModel.state.getValue().zoneList
                    viewModelStateZoneList = viewModelStateValue.getZoneList();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131822428), null, this.mCallback6, null, viewModelStateMenuItemList, null, null, null, null, null);
            // The view model is passed as a RouteViewModel, so its class must extend that type;
            // null passes the cast.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView1, R.layout.item_new_select_zone, viewModelStateZoneList, null, null, (com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel) viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int position, int uberonMenuItemClick) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // position is unused; with no view model the click returns false, otherwise the view
        // model's result for uberonMenuItemClick is returned.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            return viewModel.onMenuItemClick(uberonMenuItemClick);
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.state.getValue()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
