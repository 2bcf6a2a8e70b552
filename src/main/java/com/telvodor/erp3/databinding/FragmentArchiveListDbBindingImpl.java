/*
 * Binds the archive list screen. It observes the view model's state LiveData and the
 * ArchiveListState object that LiveData holds, and on each rebind feeds the state's menu items to
 * the Scaffold and its goods list to the RecyclerView. The dirty bits are 0x1 for a state object
 * notification, 0x2 for a new LiveData value, 0x4 for a replaced view model and 0x8 for a full
 * invalidate; all of them trigger the same single update. Menu clicks and a Scaffold page callback
 * come back through two relays into onMenuItemClick and onPageCall, which forward to the view
 * model or its state.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;

import java.util.List;

/**
 * The class receives relay callbacks itself; each handler serves the only relay of its type built
 * here, so sourceId is not consulted.
 */
public class FragmentArchiveListDbBindingImpl extends FragmentArchiveListDbBinding implements MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: every mapped view is a bound one, held in slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback81;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback80;

    public FragmentArchiveListDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three binding slots: 0 is the root LinearLayout, 1 the Scaffold and 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentArchiveListDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots: 0 holds the ArchiveListState object and 1 the LiveData
        // from getState(); onFieldChange dispatches on these ids.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback81 = new PageCallRelay(this, 2);
        mCallback80 = new MenuItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind and replaces the all-ones initial value of mDirtyFlags.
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
        // 177 is the variable id used for the view model; any other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel ViewModel) {
        // Stores the view model in the field declared by the base binding, then marks 0x4 and
        // schedules a rebind; both callbacks read this field when they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the ArchiveListState itself and slot 1 carries the LiveData that holds
        // it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsList((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState ViewModelState, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark the state dirty; single-property
        // notifications return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsList(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState> ViewModelGoodsList, int fieldId) {
        // A new value in the state LiveData arrives here with fieldId 0 and sets 0x2.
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
            // Takes a snapshot of the bits and clears them under the lock, so a change during the
            // pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArchiveListViewModel viewModel = mViewModel;
        List<SalesSupplyOrderDetail> viewModelStateGoodsList = null;
        List<Scaffold.MenuItem> viewModelStateGetMenuItemList = null;

        // All four bits share the 0xf mask, so any change re-reads the whole chain of view model,
        // LiveData and state, and rebinds both views.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData viewModelState1 = null;
            if (viewModel != null) {
                viewModelState1 = viewModel.getState();
            }
            // The LiveData is registered before its value is read, so slot 1 follows whichever
            // LiveData getState() returns now; a null LiveData drops the observer.
            updateLiveDataRegistration(1, viewModelState1);
            ArchiveListState viewModelState = null;
            if (viewModelState1 != null) {
                viewModelState = (ArchiveListState) viewModelState1.getValue();
            }
            // The current state object goes into slot 0, so its own notifications trigger a rebind
            // even when the LiveData keeps the same instance.
            updateRegistration(0, viewModelState);
            // With no view model, LiveData or value, both lists stay null and are passed on as
            // null.
            if (viewModelState != null) {
                viewModelStateGoodsList = viewModelState.getGoodsList();
                viewModelStateGetMenuItemList = viewModelState.getMenuItemList();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Sets up the Scaffold with a title from a string resource, the state's menu items,
            // mCallback80 for menu clicks and mCallback81 as its page lifecycle listener; the
            // other options stay null.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131821940), null, mCallback80, null, viewModelStateGetMenuItemList, null, mCallback81, null, null, null);
            // Hands the goods list and the view model to the RecyclerView adapter helper along
            // with a resource id; the remaining options are null or 0.
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493337, viewModelStateGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int sourceId , int index) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel viewModel = mViewModel;



        // Returns the view model's answer on whether the menu click was handled; without a view
        // model, the click reports false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.onMenuItemSelected(index);
        }
        return false;
    }
    @Override
    public final void onPageCall(int sourceId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel viewModel = mViewModel;
        // viewModel != null ? viewModel.getState() : null
        androidx.lifecycle.LiveData viewModelState = null;
        // viewModel.getState().getValue()
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState viewModelStateGetValue = null;



        // Walks the chain of view model, LiveData and current value, and asks the state to
        // refreshGoodsMask; if any link is null, the call is skipped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStateGetValue = (ArchiveListState) viewModelState.getValue();

                viewModelJavaLangObjectNull = (viewModelStateGetValue) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelStateGetValue.refreshGoodsMask();
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
