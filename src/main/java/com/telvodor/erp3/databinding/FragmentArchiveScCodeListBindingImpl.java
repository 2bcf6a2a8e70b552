/*
 * Binds a screen made of a root LinearLayout, a Scaffold and a RecyclerView to an
 * ArchiveScCodeListViewModel. The view model's state LiveData yields the current
 * ArchiveScCodeListState, whose goods list fills the RecyclerView and whose menu items configure
 * the Scaffold. Changes to the LiveData or to the state object set bits in mDirtyFlags and request
 * a rebind, which executeBindings consumes to rebind both views. Back press, menu clicks, page
 * calls and item positions come in through relay objects and are forwarded to the current view
 * model. Tapping a list position asks the view model to confirm removing that goods entry.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentArchiveScCodeListBindingImpl extends FragmentArchiveScCodeListBinding implements BackPressRelay.BackPressHandler, PageCallRelay.PageCallHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    /**
     * Relays are created once in the constructor. Each calls back into this class with its own
     * source id, which the handlers ignore because each interface has exactly one relay here.
     */
    @Nullable
    private final BindingAdapters.IndexCallback mCallback7;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback6;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback5;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback4;

    /**
     * Pending-binding bits as listed in the flag map at the end. They start all set, and
     * invalidateAll in the constructor narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentArchiveScCodeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the three views of the layout: root at index 0, Scaffold at 1 and RecyclerView at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentArchiveScCodeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: slot 0 for the state object and slot 1 for its LiveData.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[2]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the layout tags used to locate the views so they are not mapped again.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new BackPressRelay(this, 3);
        mCallback4 = new PageCallRelay(this, 2);
        mCallback7 = new ItemPositionRelay(this, 4);
        mCallback5 = new MenuItemClickRelay(this, 1);
        // Queues the first pass, which binds the Scaffold and an empty list even when no view
        // model is set yet.
        invalidateAll();
    }

    /**
     * Bit 0x8 is never tested on its own here; it only satisfies the 0xf check, so a full pass
     * rebinds the Scaffold and the list.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted; any other id returns false.
        if (177 == variableId) {
            setViewModel((ArchiveScCodeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ArchiveScCodeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x4 so the next pass re-reads the state from the new view model;
            // notifyPropertyChanged lets observers of this binding see the change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the registrations in executeBindings: 0 for the state object, 1 for its
        // LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ArchiveScCodeListState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((MutableLiveData<ArchiveScCodeListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ArchiveScCodeListState State, int fieldId) {
        // Only field id 0 sets bit 0x1; other ids return false, and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeStateLiveData(MutableLiveData<ArchiveScCodeListState> StateLiveData, int fieldId) {
        // Only field id 0 sets bit 0x2, which reports a new LiveData value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so changes made during binding set new bits
        // and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArchiveScCodeListViewModel viewModel = mViewModel;
        List<GoodsScCodeListInfo> stateListGoodsScCodeListInfo = null;
        List<Scaffold.MenuItem> stateMenuItemList = null;
        LiveData StateLiveData = null;
        ArchiveScCodeListState State = null;

        // Resolves the view model, then its state LiveData, then the current state; a null at any
        // step leaves both lists null.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                StateLiveData = viewModel.getState();
            }
            // Re-targets the slot-1 observer to the current LiveData, so a new value calls
            // onFieldChange(1, ...) and sets 0x2.
            updateLiveDataRegistration(1, StateLiveData);
            if (StateLiveData != null) {
                State = (ArchiveScCodeListState) StateLiveData.getValue();
            }
            // Observes the current state object in slot 0; its notifications set 0x1.
            updateRegistration(0, State);
            if (State != null) {
                stateListGoodsScCodeListInfo = State.getGoodsList();
                stateMenuItemList = State.getMenuItemList();
            }
        }
        // Every dirty bit falls within 0xf, so any pass rebinds both the Scaffold and the list,
        // for example flags 0x2 after a LiveData update.
        if ((dirtyFlags & 0xfL) != 0) {
            // The title comes from a string resource. Back press, menu click and page lifecycle go
            // through the three relays, and the menu items come from the state.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822196), this.mCallback6, this.mCallback5, null, stateMenuItemList, null, this.mCallback4, null, null, null);
            // Binds the goods entries to the list with the given item layout and sends item
            // positions to mCallback7.
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493338, stateListGoodsScCodeListInfo, null, this.mCallback7, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        ArchiveScCodeListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // Returns false when no view model is set, otherwise the result of goBack.
        return viewModelJavaLangObjectNull ? viewModel.goBack() : false;
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int menuItemId) {
        // localize variables for thread safety
        ArchiveScCodeListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // Forwards the menu item id; returns false with no view model.
        return viewModelJavaLangObjectNull ? viewModel.onMenuItemClick(menuItemId) : false;
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        ArchiveScCodeListViewModel viewModel = mViewModel;
        // Refreshes the goods mask of the current state only when the view model, its LiveData and
        // the LiveData's value are all non-null.
        if (viewModel != null) {
            LiveData stateLiveData = viewModel.getState();
            if (stateLiveData != null) {
                ArchiveScCodeListState stateLiveDataValue = (ArchiveScCodeListState) stateLiveData.getValue();
                if (stateLiveDataValue != null) {
                    stateLiveDataValue.refreshGoodsMask();
                }
            }
        }
    }
    /**
     * An item position leads to confirmRemoveGoods for that position rather than a plain
     * selection; nothing happens without a view model.
     */
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        ArchiveScCodeListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.confirmRemoveGoods(position);
        }
    }

    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): state live data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
