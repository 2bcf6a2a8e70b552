/*
 * Binds a shelve-up screen's views to a StepShelveUpZoneViewModel and sends the screen's events
 * back to it. executeBindings reads the view model's LiveData state and writes the from-zone and
 * to-zone texts, the archive count and its visibility, the mode container's visibility, the goods
 * list and the Scaffold setup. A synchronized dirty-flag mask chooses which sections run. Relay
 * listeners built in the constructor carry this binding and a source id, and the handler methods
 * forward each event to the view model, ignoring it while the view model is null.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneViewModel;
import com.telvodor.erp3.ui.widget.AutoFitTextView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * One object handles every relay. Ids 1 to 4 reach the back-press, scan, menu and page-lifecycle
 * methods, while 5 to 7 share onViewClick, which switches on them.
 */
public class FragmentStepShelveUpBindingImpl extends FragmentStepShelveUpBinding implements ViewClickRelay.ViewClickHandler, BackPressRelay.BackPressHandler, StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 means the state object changed, bit 2 that the LiveData emitted, bit 4 a new view
     * model and bit 8 a full invalidation. Bit 8 alone also binds clicks and the fixed title. The
     * constructor's invalidateAll replaces the -1 start value with 8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @Nullable
    private final OnViewClickListener confirmClickListener;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final RouteUtils.ScanListener routeCallback;
    @Nullable
    private final OnViewClickListener cancelClickListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuClickListener;
    @Nullable
    private final OnViewClickListener nextClickListener;
    @Nullable
    private final Scaffold.PageLifecycleListener lifecycleListener;

    /**
     * mapBindings fills a 14-slot array (indices 0 to 13) that the private constructor casts to
     * views.
     */
    public FragmentStepShelveUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    /**
     * Slot 1 (the state LiveData): only fieldId 0 sets bit 2 and asks for a rebind; other field
     * ids return false.
     */
    private boolean markDataDirty(MutableLiveData<StepShelveUpZoneState> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (the state object): fieldId 0 sets bit 1, while single-property notifications return
     * false and change nothing.
     */
    private boolean markStateDirty(StepShelveUpZoneState stepShelveUpZoneState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the view model's answer for the menu item, or false when no view model is set.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId) {
        boolean ret = false;
        StepShelveUpZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ret = viewModel.onMenuItemSelected(itemId);
        }
        return ret;
    }

    /**
     * Snapshots and clears the flags, then recomputes state-derived values when any of bits 1 to 8
     * is set. Clicks and the title are bound only on bit 8. Example: setViewModel sets 4, so the
     * 0xf section reruns while the clicks stay as already bound.
     */
    @Override
    protected void executeBindings() {
        // Clearing under the same lock the markers use keeps a change that lands mid-pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String countTextArchiveListSize = null;
        int viewModelStateShelveUpModeVisibility = 0;
        List<SalesSupplyOrderDetail> viewModelStateGoodsList = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        String toZoneTextStringToZoneNo = null;
        String viewModelStateFromZoneNo = null;
        int countTextArchiveListVisibility = 0;
        StepShelveUpZoneViewModel viewModel = this.viewModel;

        // A missing view model, LiveData or value leaves every local null, false or zero. The
        // result is no from-zone text, a VISIBLE mode container and a hidden count.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<StepShelveUpZoneState> viewModelState = null;
            StepShelveUpZoneState viewModelStateValue = null;
            List<SalesSupplyOrderDetail> viewModelStateArchiveList = null;
            boolean viewModelStateShelveUpMode = false;
            String viewModelStateToZoneNo = null;

            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Moves the slot-1 observer to the current view model's LiveData; a null clears it.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelStateValue = viewModelState.getValue();
            }
            // Observes the current state object in slot 0, so its notifications come back as bit
            // 1.
            updateRegistration(0, viewModelStateValue);


            if (viewModelStateValue != null) {
                // read viewModel.state.goodsList
                viewModelStateGoodsList = viewModelStateValue.getGoodsList();
                // read viewModel.state.menuItemList
                viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
                // read viewModel.state.archiveList
                viewModelStateArchiveList = viewModelStateValue.getArchiveList();
                // read viewModel.state.shelveUpMode
                viewModelStateShelveUpMode = viewModelStateValue.isShelveUpMode();
                // read viewModel.state.toZoneNo
                viewModelStateToZoneNo = viewModelStateValue.getToZoneNo();
                // read viewModel.state.fromZoneNo
                viewModelStateFromZoneNo = viewModelStateValue.getFromZoneNo();
            }
            // 0x20 and 0x10 exist only in this local copy and mark whether shelveUpMode is on. For
            // example, mode on gives 0x20 and hides modeContainer, and mode off gives 0x10 and
            // shows it.
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelStateShelveUpMode) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.state.shelveUpMode ? View.GONE : View.VISIBLE
            viewModelStateShelveUpModeVisibility = viewModelStateShelveUpMode ? View.GONE : View.VISIBLE;
            // The to-zone text is a string-resource prefix followed by toZoneNo.
            toZoneTextStringToZoneNo
                    = toZoneText.getResources().getString(2131822330) + viewModelStateToZoneNo;

            // A null archive list counts as 0, so size() is never called on null.
            int viewModelStateArchiveListSize = viewModelStateArchiveList != null ? viewModelStateArchiveList.size() : 0;
            countTextArchiveListSize = String.valueOf(viewModelStateArchiveListSize);

            // Example: 3 archived items give the text "3" and VISIBLE (0x40). An empty or null
            // list gives "0" but GONE (0x80), so the count appears only when it is nonzero.
            boolean viewModelStateArchiveListSize0 = viewModelStateArchiveListSize == 0;
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelStateArchiveListSize0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read viewModel.state.archiveList.size() == 0 ? View.GONE : View.VISIBLE
            countTextArchiveListVisibility = viewModelStateArchiveListSize0 ? View.GONE : View.VISIBLE;
        }

        // Runs only on full invalidation, because the listeners are final and the title is a fixed
        // string resource. A new view model or state never needs them redone. Traced through
        // onViewClick: confirmButton calls openArchiveList (id 6), cancelButton calls
        // finishShelveUp (id 7) and toZoneText calls selectZone (id 5).
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.confirmButton, cancelClickListener, null);
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(2131821889));
            BindingAdapters.bindViewClick(this.cancelButton, nextClickListener, null);
            BindingAdapters.bindViewClick(this.toZoneText, confirmClickListener, null);
        }
        // Writes all state-derived values. The constructor leaves the flags at 8, so the first
        // pass fills every one of these views.
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.fromZoneText, viewModelStateFromZoneNo);
            this.modeContainer.setVisibility(viewModelStateShelveUpModeVisibility);
            // This goods adapter gets no item-click or position listeners, only the list, an item
            // layout resource and the view model.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493565, viewModelStateGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
            // The Scaffold gets a title resource, the back-press, menu and lifecycle relays, the
            // state's menu items and the scan route callback. These are re-applied on every state
            // change.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821505), backPressListener, menuClickListener, null, viewModelStateMenuItemList, null, lifecycleListener, null, null, routeCallback);
            TextViewBindingAdapter.setText(this.toZoneText, toZoneTextStringToZoneNo);
            TextViewBindingAdapter.setText(this.countText, countTextArchiveListSize);
            this.countText.setVisibility(countTextArchiveListVisibility);
        }
    }

    /**
     * Returns confirmExit's result, or false when no view model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        boolean ret = false;
        StepShelveUpZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ret = viewModel.confirmExit();
        }
        return ret;
    }


    /**
     * True while any dirty bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Assigns 8 instead of OR-ing, because bit 8 already forces every section, then schedules a
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Scanned strings (id 2) go to onScanBarcode and are dropped while no view model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId, String barcode) {
        StepShelveUpZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(barcode);
        }
    }


    /**
     * Lifecycle event (id 4). It follows the view model, its LiveData and the current value,
     * stopping at the first null, then calls refreshGoodsMask on the state. The label serves only
     * as an early exit.
     */
    @Override
    public final void onPageCall(int sourceId) {
        boolean ret = false;
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        ret = viewModel != null;
        getReturn:
        {
            if (ret) {
                StepShelveUpZoneViewModel viewModelCastStepShelveUpZoneViewModel = ((StepShelveUpZoneViewModel) (viewModel));
                LiveData<StepShelveUpZoneState> viewModelState = viewModelCastStepShelveUpZoneViewModel.getState();

                StepShelveUpZoneState viewModelStateValue = null;
                ret = viewModelState != null;
                if (ret) {
                    viewModelStateValue = viewModelState.getValue();
                }

                ret = viewModelStateValue != null;
                if (ret) {
                    viewModelStateValue.refreshGoodsMask();
                    break getReturn;
                }
            }
        }
    }

    /**
     * Slot 0 is the state object and slot 1 its LiveData, matching the registrations in
     * executeBindings; other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markStateDirty((StepShelveUpZoneState) object, fieldId);
            case 1:
                return markDataDirty((MutableLiveData<StepShelveUpZoneState>) object, fieldId);
        }
        return false;
    }

    /**
     * Only the three view-click relays reach here, and the id set in the constructor picks the
     * view-model call.
     */
    @Override
    public final void onViewClick(int sourceId, View view) {
        switch (sourceId) {
            // Id 5, confirmClickListener on toZoneText: calls selectZone.
            case 5: {
                boolean ret = false;
                StepShelveUpZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.selectZone();
                        break getReturn;
                    }
                }
            }
            break;
            // Id 6, cancelClickListener on confirmButton: calls openArchiveList.
            case 6: {
                boolean ret = false;
                StepShelveUpZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.openArchiveList();
                        break getReturn;
                    }
                }
            }
            break;
            // Id 7, nextClickListener on cancelButton: calls finishShelveUp.
            case 7: {
                boolean ret = false;
                StepShelveUpZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.finishShelveUp();
                        break getReturn;
                    }
                }
            }
            break;
            // Other ids are ignored.
            default:
                break;
        }
    }

    /**
     * Only variable id 177 is accepted, and it is routed to setViewModel; other ids return false.
     * A non-null value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean boolValue = true;
        if (177 == variableId) {
            setViewModel((StepShelveUpZoneViewModel) variable);
        } else {
            boolValue = false;
        }
        return boolValue;
    }

    /**
     * Stores the model, sets bit 4, announces property 177 and requests a rebind, so both observer
     * slots move to the new model's state.
     */
    public void setViewModel(@Nullable StepShelveUpZoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }


    /**
     * localFieldCount 2 matches the two observed slots. The base-constructor arguments are taken
     * from bindings by index and must follow its parameter order. Slots 0 and 1 are the root
     * layout and the Scaffold kept here.
     */
    private FragmentStepShelveUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (AutoLogButton) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (AutoLogButton) bindings[9]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[5]
                , (ImageView) bindings[12]
                , (TextView) bindings[3]
                , (AutoFitTextView) bindings[8]
                , (LinearLayout) bindings[10]
        );
        // Clears the tags that mapBindings used to find these views.
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.fromZoneText.setTag(null);
        this.cancelButton.setTag(null);
        this.modeContainer.setTag(null);
        this.goodsRecycler.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.toZoneText.setTag(null);
        this.countText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        confirmClickListener = new ViewClickRelay(this, 5);
        // Ids 1 to 4 go to the single-purpose handlers and 5 to 7 go to onViewClick, so changing
        // an id here means changing the matching case.
        backPressListener = new BackPressRelay(this, 1);
        routeCallback = new StringRelay(this, 2);
        cancelClickListener = new ViewClickRelay(this, 6);
        menuClickListener = new MenuItemClickRelay(this, 3);
        nextClickListener = new ViewClickRelay(this, 7);
        lifecycleListener = new PageCallRelay(this, 4);
        // Called last, so the listeners exist before the first pass binds them under bit 8.
        invalidateAll();
    }

    static {
        // Slots 10 to 13 are located by view id and feed the bindings[10] to bindings[13]
        // arguments of the constructor.
        viewIdMap.put(R.id.text_common_title, 10);
        viewIdMap.put(R.id.layout_sort, 11);
        viewIdMap.put(R.id.order_modes, 12);
        viewIdMap.put(R.id.mode_container, 13);
    }
}
