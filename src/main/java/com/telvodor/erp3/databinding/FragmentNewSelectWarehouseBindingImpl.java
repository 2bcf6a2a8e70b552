/*
 * Binds a Scaffold, an AutoHideXClearEditView filter field and a RecyclerView to a
 * NewSelectWarehouseViewModel. The state LiveData and the state object it holds are observed, and
 * each change sets a dirty bit and requests a rebind. executeBindings snapshots and clears the
 * flags, then reads the state's menu items, filter EditTextController and warehouse list. It
 * pushes them into the scaffold, the filter field and the list, which uses the
 * item_new_select_warehouse row layout. Scaffold menu clicks come back through onMenuItemClick to
 * the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

/**
 * As a MenuItemClickHandler, this binding receives the menu clicks that the MenuItemClickRelay
 * built in the constructor forwards.
 */
public class FragmentNewSelectWarehouseBindingImpl extends FragmentNewSelectWarehouseBinding implements com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler {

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
    private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * The relay is created with id 1 and passed to scaffoldSetting on each pass.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback5;

    public FragmentNewSelectWarehouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of bound views; slots 0, 1 and 2 become the scaffold, the filter
        // field and the list.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewSelectWarehouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the state LiveData and id 1 is the state value, which
        // must agree with the registration calls and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x8, rather than OR-ing it in, still forces a full
                // pass, because 0x8 & 0xf is non-zero in executeBindings.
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
        // Only id 177, the id that setViewModel notifies, is handled; other ids return false
        // untouched.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 map to the LiveData and the state object registered in executeBindings; an
        // unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState>) object, fieldId);
            case 1 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState> ViewModelState, int fieldId) {
        // A field id other than 0 is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState ViewModelState, int fieldId) {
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
            // Copying and zeroing inside one lock means bits set by a change during this pass
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.utils.EditTextController viewModelStateFilterEditTextController = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItemList = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState> viewModelState = null;
        java.util.List<com.telvodor.erp3.local.NewWarehouse> viewModelStateWarehouseList = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState viewModelStateValue = null;

        // All four bits sit under 0xf, so any trigger rereads everything. For example, a new view
        // model sets 0x4, and 0x4 & 0xf = 0x4 makes the whole chain run.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Calling this with a null LiveData still updates slot 0, so an old view model's
                // LiveData is no longer the one observed.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                updateRegistration(1, viewModelStateValue);


                // With no state value, the controller and both lists remain null and are passed on
                // as null.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().filterEditTextController
                    viewModelStateFilterEditTextController = viewModelStateValue.getFilterEditTextController();
                    // read viewModel.state.getValue().menuItemList
                    viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
                    // read viewModel.state.getValue().warehouseList
                    viewModelStateWarehouseList = viewModelStateValue.getWarehouseList();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131821897), null, this.mCallback5, null, viewModelStateMenuItemList, null, null, null, null, null);
            // The filter field is tied to the state's EditTextController on every pass; with no
            // state value, the controller passed is null.
            com.telvodor.erp3.utils.EditTextController.bindController(this.mboundView1, viewModelStateFilterEditTextController);
            // The cast to RouteViewModel requires the view model's class to extend that type; a
            // null reference passes the cast unchanged.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView2, R.layout.item_new_select_warehouse, viewModelStateWarehouseList, null, null, (com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel) viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int position, int uberonMenuItemClick) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only uberonMenuItemClick is forwarded and position is dropped; with no view model the
        // click is reported as unhandled.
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
