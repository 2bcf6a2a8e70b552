/*
 * Binds a layout made of a Scaffold and a RecyclerView to a NewSelectPackBoxViewModel. The
 * scaffold gets a fixed title, the state's menu-item list and a menu-click relay. The list shows
 * the state's box list using the item_new_select_pack_box row layout. The state LiveData and the
 * state object inside it are both observed: a change in either, or a new view model, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags, walks
 * viewModel, state, value and the lists, re-registers both observers and pushes the results into
 * the two views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

/**
 * Implementing MenuItemClickHandler lets the MenuItemClickRelay built in the constructor route
 * scaffold menu clicks back into onMenuItemClick.
 */
public class FragmentNewSelectPackBoxBindingImpl extends FragmentNewSelectPackBoxBinding implements com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler {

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
     * A single relay, made with id 1, is handed to scaffoldSetting as the menu-click listener on
     * every binding pass.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback1;

    public FragmentNewSelectPackBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of bound views; slots 0 and 1 of the array that mapBindings returns
        // are cast to the two view fields.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNewSelectPackBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of observed local fields: id 0 for the state LiveData and id 1
        // for the state value, as used by the registration calls and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced by 0x8. That bit
                // still lies inside the 0xf mask in executeBindings, so the next pass redoes every
                // read and view update.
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
        // Only variable id 177, the same id that setViewModel notifies, is accepted; any other id
        // returns false and changes nothing.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state LiveData and field 1 is the state object, matching the
        // registrations in executeBindings. An unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState>) object, fieldId);
            case 1 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState> ViewModelState, int fieldId) {
        // Only field id 0 counts; any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState ViewModelState, int fieldId) {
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
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during the pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItemList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState> viewModelState = null;
        java.util.List<com.telvodor.erp3.api.dto.pack.PackBox> viewModelStateBoxList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState viewModelStateValue = null;

        // Every flag lies inside 0xf, so any cause reruns the whole read chain. For example, a new
        // state value alone gives 0x2 & 0xf = 0x2, and the view model, LiveData and value are all
        // read again.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registration runs even when viewModelState is null, so a LiveData from an
                // earlier view model stops being the one observed.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                updateRegistration(1, viewModelStateValue);


                // If the view model, LiveData or value is null, both lists stay null and are still
                // passed on to the views below.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().menuItemList
                    viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
                    // read viewModel.state.getValue().boxList
                    viewModelStateBoxList = viewModelStateValue.getBoxList();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131820694), null, this.mCallback1, null, viewModelStateMenuItemList, null, null, null, null, null);
            // The view model is handed to the adapter as a RouteViewModel, so its class must
            // extend that type; a null view model passes through the cast.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView1, R.layout.item_new_select_pack_box, viewModelStateBoxList, null, null, (com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel) viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int position, int uberonMenuItemClick) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The position argument is not used. Only uberonMenuItemClick reaches the view model, and
        // false is returned when no view model is set.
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
