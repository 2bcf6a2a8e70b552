/*
 * Binds a shelve-up zone selection screen to a StepShelveUpZoneSelectViewModel. executeBindings
 * reads the view model's state LiveData and its current StepShelveUpZoneSelectState, then writes
 * zone numbers, order name, count text, visibilities, menu items and a list into the views.
 * Changes arrive through setViewModel and two observed slots (slot 0 the state object, slot 1 the
 * LiveData), and each one sets a bit in mDirtyFlags and requests a rebind. Clicks, scans, menu
 * taps, back presses, item taps and page calls come back through relay objects built once in the
 * constructor, and every handler forwards to the view model only when one is set. Pick mode
 * decides which list the RecyclerView gets and which of the count text and the go-up icon is
 * visible.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Implements six relay handler interfaces so the relays built in the constructor call back into
 * this object, which reads mViewModel when the event happens rather than when the views were
 * bound.
 */
public class FragmentStepShelveUpSelectDbBindingImpl extends FragmentStepShelveUpSelectDbBinding implements BackPressRelay.BackPressHandler, ItemClickRelay.ItemClickHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id alone; here they fill
     * slots 9, 10 and 11, which go to the base class but get no tag cleared and no value bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298670, 9);
        sViewsWithIds.put(2131297012, 10);
        sViewsWithIds.put(2131297495, 11);
    }

    /**
     * These bound views are kept only in this class, not the base, and come from bindings slots 0,
     * 1 and 5.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final Scaffold mScaffoldPage;
    @NonNull
    private final RecyclerView mShelveUpList;
    /**
     * The listener objects are created once in the constructor, so the same instances are handed
     * to the widgets on every bind pass.
     */
    @Nullable
    private final RouteUtils.ScanListener mScanListener;
    @Nullable
    private final OnViewClickListener mBackClickListener;
    @Nullable
    private final BindingAdapters.ItemClickCallback mItemClickCallback;
    @Nullable
    private final Scaffold.PageLifecycleListener mPageLifecycleListener;
    @Nullable
    private final Scaffold.OnBackPressListener mBackPressListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mMenuItemClickListener;
    @Nullable
    private final OnViewClickListener mViewClickListener;
    @Nullable
    private final OnViewClickListener mNextClickListener;
    @Nullable
    private final OnViewClickListener mSelectClickListener;

    /**
     * Bit set of pending work: 0x1 the state object changed, 0x2 the LiveData changed, 0x4 a new
     * view model was set, 0x8 a full invalidation that also attaches the click listeners. It
     * starts with all bits set, and the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 12-slot array with views found by tag or through the id
     * table; the private constructor then casts each slot into place.
     */
    public FragmentStepShelveUpSelectDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentStepShelveUpSelectDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the number of observed local fields, which matches the slots 0 and 1 used by
        // updateRegistration and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (AutoLogButton) bindings[7]
                , (AutoLogButton) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[11]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[9]
        );
        // Clears the tags that mapBindings used to locate each bound view.
        this.mButtonConfirm.setTag(null);
        this.mButtonIgnore.setTag(null);
        this.mCountView.setTag(null);
        this.mFromZoneText.setTag(null);
        this.mGoUp.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mScaffoldPage = (Scaffold) bindings[1];
        this.mScaffoldPage.setTag(null);
        this.mShelveUpList = (RecyclerView) bindings[5];
        this.mShelveUpList.setTag(null);
        this.mToZoneText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Each relay gets this object and an id. The ViewClickRelay ids 5, 7, 8 and 9 are the
        // cases onViewClick switches on, so changing one side means changing the other.
        mScanListener = new StringRelay(this, 2);
        mSelectClickListener = new ViewClickRelay(this, 8);
        mItemClickCallback = new ItemClickRelay(this, 6);
        mPageLifecycleListener = new PageCallRelay(this, 4);
        mBackPressListener = new BackPressRelay(this, 1);
        mMenuItemClickListener = new MenuItemClickRelay(this, 3);
        mViewClickListener = new ViewClickRelay(this, 7);
        mNextClickListener = new ViewClickRelay(this, 9);
        mBackClickListener = new ViewClickRelay(this, 5);
        // Schedules the first full bind; it must run after the listeners are assigned, because
        // executeBindings hands them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR, because 0x8 alone already passes every 0xf test and
            // the 0x8 test in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set; the lock pairs with the writers in the
        // change callbacks.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the variable id for the view model; any other id is rejected by returning false.
        if (177 == variableId) {
            setViewModel((StepShelveUpZoneSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model before setting bit 0x4, so the rebind reads the new instance. Null is
     * accepted: the next pass then reads no state, leaving texts and list null, pick mode false,
     * the count view visible and go-up gone.
     */
    public void setViewModel(@Nullable StepShelveUpZoneSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 its LiveData, as registered in executeBindings; an
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeState((StepShelveUpZoneSelectState) object, fieldId);
            case 1:
                return onChangeStateLiveData((MutableLiveData<StepShelveUpZoneSelectState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(StepShelveUpZoneSelectState state, int fieldId) {
        // Only field id 0 marks the binding dirty here. Any other field id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the same rule to the LiveData slot, setting bit 0x2 instead.
     */
    private boolean onChangeStateLiveData(MutableLiveData<StepShelveUpZoneSelectState> stateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String countText = null;
        boolean stateIsPickMode = false;
        List<Scaffold.MenuItem> stateMenuItemList = null;
        int goUpVisibility = 0;
        StepShelveUpZoneSelectViewModel vm = mViewModel;
        String toZoneText = null;
        int countVisibility = 0;
        List statePickList = null;
        List shelveListItems = null;
        String stateOrderName = null;
        String stateFromZoneNo = null;
        StepShelveUpZoneSelectState stateValue = null;
        LiveData<StepShelveUpZoneSelectState> stateLiveData = null;
        String stateToZoneNo = null;

        // 0xf covers every input bit, so any change re-reads the whole chain from the view model
        // down to the state fields.
        if ((dirtyFlags & 0xfL) != 0) {

            if (vm != null) {
                // read vm.getState()
                stateLiveData = vm.getState();
            }
            // Re-registers slot 1 on every pass so the binding observes whichever LiveData the
            // view model currently returns; with no view model, null is registered.
            updateLiveDataRegistration(1, stateLiveData);


            if (stateLiveData != null) {
                // read vm.getState().getValue()
                stateValue = stateLiveData.getValue();
            }
            // Registers the state value itself in slot 0, so a change the object reports triggers
            // a rebind even when the LiveData keeps the same instance.
            updateRegistration(0, stateValue);


            if (stateValue != null) {
                // read vm.getState().getValue().getToZoneNo()
                stateToZoneNo = stateValue.getToZoneNo();
                // read vm.getState().getValue().getMenuItemList()
                stateMenuItemList = stateValue.getMenuItemList();
                // read vm.getState().getValue().getFromZoneNo()
                stateFromZoneNo = stateValue.getFromZoneNo();
                // read vm.getState().getValue().isPickMode()
                stateIsPickMode = stateValue.isPickMode();
                // read vm.getState().getValue().getOrderName()
                stateOrderName = stateValue.getOrderName();
            }
            // These bits go only into the local copy, never back to mDirtyFlags, and only 0x40 and
            // 0x80 are tested below. For example, pick mode sets 0x80, so the goods list is read
            // and the up-shelve list is skipped.
            if ((dirtyFlags & 0xfL) != 0) {
                // pick mode reads the goods list, otherwise the shelve-up list
                if (stateIsPickMode) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // Joins the string resource and the to-zone number by plain concatenation.
            toZoneText = mToZoneText.getResources().getString(2131822330) + stateToZoneNo;
            // read vm.getState().getValue().isPickMode() ? View.GONE : View.VISIBLE
            countVisibility = ((stateIsPickMode) ? (View.GONE) : (View.VISIBLE));
            // read vm.getState().getValue().isPickMode() ? View.VISIBLE : View.GONE
            goUpVisibility = ((stateIsPickMode) ? (View.VISIBLE) : (View.GONE));
            // In pick mode the count view gets an empty string; otherwise it gets a fixed string
            // resource.
            countText = ((stateIsPickMode) ? ("") : (mCountView.getResources().getString(2131821863)));
        }

        // Each list is fetched only when its mode bit is set, so at most one of the two getters
        // runs per pass.
        if (((dirtyFlags & 0x40L) != 0) && (stateValue != null)) {
            // read vm.getState().getValue().getUpShelveList()
            shelveListItems = stateValue.getUpShelveList();
        }
        if (((dirtyFlags & 0x80L) != 0) && (stateValue != null)) {
            // read vm.getState().getValue().getGoodsList()
            statePickList = stateValue.getGoodsList();
        }
        // Chooses the adapter's list: statePickList in pick mode, otherwise the up-shelve list
        // fetched above.
        if ((dirtyFlags & 0xfL) != 0) {
            // read vm.getState().getValue().isPickMode() ? vm.getState().getValue().getGoodsList() : vm.getState().getValue().getUpShelveList()
            shelveListItems = ((stateIsPickMode) ? (statePickList) : (shelveListItems));
        }
        // Only invalidateAll sets bit 0x8, so the four click listeners are attached on the first
        // bind and after a full invalidation, not on ordinary state changes.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.mButtonConfirm, mSelectClickListener, null);
            BindingAdapters.bindViewClick(this.mButtonIgnore, mViewClickListener, null);
            BindingAdapters.bindViewClick(this.mGoUp, mNextClickListener, null);
            BindingAdapters.bindViewClick(this.mToZoneText, mBackClickListener, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.mButtonIgnore, stateOrderName);
            TextViewBindingAdapter.setText(this.mCountView, countText);
            this.mCountView.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.mFromZoneText, stateFromZoneNo);
            this.mGoUp.setVisibility(goUpVisibility);
            // Gives the scaffold its title resource, back and menu listeners, the state's menu
            // items, the page lifecycle listener and the scan listener on every pass, so the menu
            // follows the current state.
            Scaffold.scaffoldSetting(this.mScaffoldPage, this.mScaffoldPage.getResources().getString(2131822344), mBackPressListener, mMenuItemClickListener, null, stateMenuItemList, null, mPageLifecycleListener, null, null, mScanListener);

            // Rebinds the list with the item layout resource, the chosen list, the item click
            // callback and the view model.
            UniversalBindingAdapter.recyclerViewAdapter(this.mShelveUpList, 2131493566, shelveListItems, mItemClickCallback, null, vm, null, null, null, null, 0, 0, null);
            TextViewBindingAdapter.setText(this.mToZoneText, toZoneText);
        }
    }

    /**
     * Dispatches by relay id: 5 goes to onBackClick, 7 to onViewClick with the clicked view, 8 to
     * onSelectClick and 9 to onNextClick. Other ids, or a missing view model, do nothing.
     */
    @Override
    public final void onViewClick(int viewId, View view) {
        switch (viewId) {
            case  5 : {
                StepShelveUpZoneSelectViewModel vm = mViewModel;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {


                    vm.onBackClick();
                }
                break;
            }
            case  7 : {
                StepShelveUpZoneSelectViewModel vm = mViewModel;
                boolean vmJavaLangObjectNull = false;
                View theView = view;

                vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {


                    vm.onViewClick(theView);
                }
                break;
            }
            case  8 : {
                StepShelveUpZoneSelectViewModel vm = mViewModel;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {


                    vm.onSelectClick();
                }
                break;
            }
            case  9 : {
                StepShelveUpZoneSelectViewModel vm = mViewModel;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {


                    vm.onNextClick();
                }
                break;
            }
        }
    }

    /**
     * Scan results from the scaffold are passed to onScanBarcode on the view model, if one is set.
     */
    @Override
    public final void onRouteChanged(int connIndex, String newValue) {
        StepShelveUpZoneSelectViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        String theValue = newValue;

        vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {


            vm.onScanBarcode(theValue);
        }
    }

    /**
     * Returns the view model's answer for the menu item id, or false when no view model is set.
     */
    @Override
    public final boolean onMenuItemClick(int viewId, int id) {
        StepShelveUpZoneSelectViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        int theId = id;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            return vm.onMenuItemClick(theId);
        }
        return false;
    }

    /**
     * Returns the view model's handleBackPress result, or false when no view model is set.
     */
    @Override
    public final boolean handleBackPress(int viewId) {
        StepShelveUpZoneSelectViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            return vm.handleBackPress();
        }
        return false;
    }

    /**
     * Item taps arrive with their position and are forwarded unchanged to the view model.
     */
    @Override
    public final void onItemClick(int viewId, int position) {
        StepShelveUpZoneSelectViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        int thePosition = position;

        vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {


            vm.onItemClick(thePosition);
        }
    }

    /**
     * Makes the current state value refresh its goods mask. The view model, its LiveData and the
     * current value must all be non-null; if any of them is null, the call does nothing.
     */
    @Override
    public final void onPageCall(int viewId) {
        StepShelveUpZoneSelectViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        boolean stateJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {

            LiveData<StepShelveUpZoneSelectState> state = vm.getState();

            boolean stateJavaLangObjectNull2 = false;
            stateJavaLangObjectNull2 = (state) != (null);

            if (stateJavaLangObjectNull2) {
                // read state.getValue()
                StepShelveUpZoneSelectState stateValue = state.getValue();

                stateJavaLangObjectNull = (stateValue) != (null);

                if (stateJavaLangObjectNull) {


                    stateValue.refreshGoodsMask();
                }
            }
        }
    }

}
