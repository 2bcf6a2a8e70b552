/*
 * Binds a screen made of a root RelativeLayout, a Scaffold, a RecyclerView and an AutoLogButton to
 * a PickArchiveListViewModel. Data flows from the view model's state LiveData to the current
 * PickArchiveListState. The state's goods list fills the RecyclerView, and its menu items
 * configure the Scaffold. Changes to the LiveData or to the state object set bits in mDirtyFlags
 * and request a rebind, and executeBindings later reads and clears those bits to decide what to
 * rebind. User events reach the relay callbacks, come back into the handler methods with a source
 * id, and go to whichever view model is set at that moment; until setViewModel is called they do
 * nothing.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentArchiveListPickArchiveDbBindingImpl extends FragmentArchiveListPickArchiveDbBinding implements ItemPositionRelay.ItemPositionHandler, ViewClickRelay.ViewClickHandler, BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    /**
     * Relay objects are created once in the constructor and passed to the adapters. Each routes
     * its event back into this class with its own source id (1 to 5); the handlers do not need it
     * because each handler interface has a single relay.
     */
    @Nullable
    private final BindingAdapters.IndexCallback mCallback30;
    @Nullable
    private final OnViewClickListener mCallback31;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback28;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback29;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback27;

    /**
     * Bit set of bindings still to run; the flag map at the end of the class names each bit. It
     * starts with every bit set, and the constructor narrows it to the invalidate-all bit before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentArchiveListPickArchiveDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up the four views of the layout (root at index 0, Scaffold at 1, list at 2, button
        // at 3) in one pass before delegating to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentArchiveListPickArchiveDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the state object and slot 1 for its
        // LiveData.
        super(bindingComponent, root, 2
                , (AutoLogButton) bindings[3]
                , (RecyclerView) bindings[2]
                );
        // Clearing the tags used to locate these views stops them being read as binding markers
        // again; setRootTag then tags the root with this binding.
        this.actionButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.archiveList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new ItemPositionRelay(this, 4);
        mCallback31 = new ViewClickRelay(this, 5);
        mCallback28 = new BackPressRelay(this, 1);
        mCallback29 = new MenuItemClickRelay(this, 2);
        mCallback27 = new PageCallRelay(this, 3);
        // Schedules the first full pass, so the button listener and an empty Scaffold and list are
        // bound even before a view model arrives.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x8. This is the only bit that makes executeBindings attach
     * the action-button click listener, while the 0xf check still rebinds everything else.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including right after construction.
     */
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
     * Accepts only variable id 177, the view model. Any other id returns false, so callers can
     * tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((PickArchiveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PickArchiveListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit. The next pass re-reads the state and rebinds the
            // Scaffold and list, but 0x4 & 0x8 is 0, so the button listener is left as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Slot 0 is the observed state object and slot 1 its LiveData, matching the ids used with
     * updateRegistration and updateLiveDataRegistration in executeBindings; unknown slots report
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((PickArchiveListState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((MutableLiveData<PickArchiveListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(PickArchiveListState State, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and causes no rebind.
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
    private boolean onChangeStateLiveData(MutableLiveData<PickArchiveListState> StateLiveData, int fieldId) {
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

    /**
     * Copies the dirty bits and clears them under the lock. A change that arrives during binding
     * then sets fresh bits and requests another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickArchiveListViewModel viewModel = mViewModel;
        List<Scaffold.MenuItem> stateMenuItemList = null;
        List<SalesSupplyOrderDetail> statePageBeanGoodsList = null;
        LiveData StateLiveData = null;
        PickArchiveListState State = null;

        // Any of the four bits re-resolves the chain viewModel, then state LiveData, then state. A
        // null anywhere leaves the goods and menu lists null, and the adapters below receive those
        // nulls.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                StateLiveData = viewModel.getState();
            }
            // Moves the slot-1 observer to the current LiveData, dropping the one on a previous
            // view model's LiveData. A new value then arrives as onFieldChange(1, ...) and sets
            // bit 0x2.
            updateLiveDataRegistration(1, StateLiveData);
            if (StateLiveData != null) {
                State = (PickArchiveListState) StateLiveData.getValue();
            }
            // Observes the current state object in slot 0, so a notification from it sets bit 0x1
            // and triggers a rebind.
            updateRegistration(0, State);
            if (State != null) {
                statePageBeanGoodsList = State.getGoodsList();
                stateMenuItemList = State.getMenuItemList();
            }
        }
        // Only an invalidate-all pass attaches the click relay; a pass with dirty bits 0x4 skips
        // this block because 0x4 & 0x8 is 0.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.actionButton, this.mCallback31, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Passes a string resource as the title, the back-press, menu-click and page-lifecycle
            // relays and the current menu items; the null arguments are options this screen does
            // not set.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822011), this.mCallback28, this.mCallback29, null, stateMenuItemList, null, this.mCallback27, null, null, null);
            // Fills the list from the state's goods list with the given item layout, routes item
            // positions to mCallback30 and also hands the view model to the adapter.
            UniversalBindingAdapter.recyclerViewAdapter(this.archiveList, 2131493462, statePageBeanGoodsList, null, this.mCallback30, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        PickArchiveListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // Returns false when no view model is set, otherwise whatever goBack reports.
        return viewModelJavaLangObjectNull ? viewModel.goBack() : false;
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int menuItemId) {
        // localize variables for thread safety
        PickArchiveListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // Passes the menu item id through; returns false without a view model.
        return viewModelJavaLangObjectNull ? viewModel.onMenuItemClick(menuItemId) : false;
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        PickArchiveListViewModel viewModel = mViewModel;
        // Checks the view model, its state LiveData and that LiveData's current value for null in
        // turn; the goods mask is refreshed only when all three exist.
        if (viewModel != null) {
            LiveData stateLiveData = viewModel.getState();
            if (stateLiveData != null) {
                PickArchiveListState stateLiveDataValue = (PickArchiveListState) stateLiveData.getValue();
                if (stateLiveDataValue != null) {
                    stateLiveDataValue.refreshGoodsMask();
                }
            }
        }
    }
    /**
     * Forwards the clicked list position to onItemClick; it is ignored without a view model.
     */
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        PickArchiveListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(position);
        }
    }
    /**
     * The action button click goes to onActionClick; the clicked view itself is not used.
     */
    @Override
    public final void onViewClick(int sourceId , View action) {
        // localize variables for thread safety
        PickArchiveListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onActionClick();
        }
    }

    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): state live data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
