/*
 * Binds a shelve-down screen's views to a StepShelveDownZoneViewModel and sends the screen's
 * events back to it. executeBindings reads the view model's LiveData state, derives title, count
 * and visibility values, and pushes them into the text views, the goods RecyclerView and the
 * Scaffold. A bit mask of dirty flags, guarded by synchronizing on this binding, decides which
 * sections run. The constructor builds relay listeners that carry this binding and a source id,
 * and the handler methods turn each event into a view-model call, doing nothing while the view
 * model is null.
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
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * One object handles every relay built in the constructor. Source ids 1, 2, 3, 4, 8 and 9 each
 * reach their own handler method. Ids 5, 6, 7, 10, 11 and 12 all reach onViewClick, which switches
 * on the id, so the view-click ids must stay distinct from one another.
 */
public class FragmentStepShelveDownBindingImpl extends FragmentStepShelveDownBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler, MenuItemClickRelay.MenuItemClickHandler, ItemClickRelay.ItemClickHandler, PageCallRelay.PageCallHandler, BackPressRelay.BackPressHandler, ItemPositionRelay.ItemPositionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to binding-array slots 10 to 12 for the views that mapBindings locates
     * by id; the map is filled in the static block at the end.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 marks a change inside the state object, bit 2 a new LiveData value, bit 4 a new view
     * model and bit 8 a full invalidation. executeBindings treats any of these four (mask 0xf) as
     * a reason to recompute. The -1 start value is overwritten with 8 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    /**
     * Passed to the Scaffold; the strings it delivers arrive in onRouteChanged with source id 2.
     */
    @Nullable
    private final RouteUtils.ScanListener routeCallback;
    @Nullable
    private final OnViewClickListener confirmClickListener;
    @Nullable
    private final OnViewClickListener refreshClickListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuClickListener;
    @Nullable
    private final OnViewClickListener clearClickListener;
    @Nullable
    private final OnViewClickListener nextClickListener;
    @Nullable
    private final OnViewClickListener backClickListener;
    /**
     * Handed to the goods adapter; row clicks reach onItemClick, which calls toggleFlag on the
     * view model.
     */
    @Nullable
    private final BindingAdapters.ItemClickCallback selectionListener;
    @Nullable
    private final Scaffold.PageLifecycleListener lifecycleListener;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    /**
     * Handed to the goods adapter; position events reach onPositionChanged, which calls
     * showInventoryDialog with that position.
     */
    @Nullable
    private final BindingAdapters.IndexCallback itemListener;
    @Nullable
    private final OnViewClickListener scanClickListener;

    /**
     * mapBindings walks the inflated tree and fills a 13-slot array (indices 0 to 12) from binding
     * tags and viewIdMap; the private constructor then casts each slot to its view type.
     */
    public FragmentStepShelveDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    /**
     * Reached through onFieldChange for slot 1, the state LiveData. Only fieldId 0, a change to
     * the whole observed object, sets bit 2 and returns true to request a rebind. Any other field
     * id is ignored and returns false.
     */
    private boolean markDataDirty(MutableLiveData<StepShelveDownZoneState> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 counterpart for the state object itself. fieldId 0 sets bit 1, so a whole-object
     * change notification re-runs the state-derived bindings, while notifications for a single
     * property return false and change nothing.
     */
    private boolean markStateDirty(StepShelveDownZoneState stepShelveDownZoneState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the view model's answer for the selected item id, or false when no view model is
     * set, which reports the click as unhandled.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId) {
        boolean ret = false;
        StepShelveDownZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ret = viewModel.onMenuItemSelected(itemId);
        }
        return ret;
    }

    /**
     * Takes a snapshot of the dirty bits, reads the state once, derives display values and writes
     * them to views, with each write gated by the bits that affect it. Example: after setViewModel
     * only bit 4 is set, so the 0xf sections rerun but the 0x8 click-binding section is skipped.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the same lock the markers use means a change that
        // arrives while this method runs sets fresh bits for the next pass instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<SalesSupplyOrderDetail> viewModelStateGoodsList = null;
        StepShelveDownZoneViewModel viewModel = this.viewModel;
        String countTextStringToZoneNo = null;
        String viewModelStateOrderName = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        String viewModelStateFromZoneNo = null;
        String viewModelStatePositionNo = null;
        boolean viewModelStatePositionNoNull = false;
        int viewModelStateSupplyOrderRecIdVisibility = 0;
        String titleTextStringPositionNo = null;
        String titleTextValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<StepShelveDownZoneState> viewModelState = null;
            StepShelveDownZoneState viewModelStateValue = null;
            String viewModelStateToZoneNo = null;
            SupplyOrder viewModelStateSupplyOrder = null;
            int viewModelStateSupplyOrderRecId = 0;

            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Re-registering on every pass moves the observer to whichever LiveData the current
            // view model returns; a null clears slot 1. Later emissions come back through
            // onFieldChange with slot 1 as bit 2.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelStateValue = viewModelState.getValue();
            }
            // Observes the current state object in slot 0, so its change notifications come back
            // as bit 1; a new LiveData value swaps this registration on the next pass.
            updateRegistration(0, viewModelStateValue);


            // With no view model, no LiveData or no value, every local stays null or zero.
            // primaryButton and subtitleText then get null text, the list gets null, the title
            // shows the placeholder string and tertiaryButton is hidden.
            if (viewModelStateValue != null) {
                // read viewModel.state.toZoneNo
                viewModelStateToZoneNo = viewModelStateValue.getToZoneNo();
                // read viewModel.state.goodsList
                viewModelStateGoodsList = viewModelStateValue.getGoodsList();
                // read viewModel.state.menuItemList
                viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
                // read viewModel.state.orderName
                viewModelStateOrderName = viewModelStateValue.getOrderName();
                // read viewModel.state.positionNo
                viewModelStatePositionNo = viewModelStateValue.getPositionNo();
                // read viewModel.state.fromZoneNo
                viewModelStateFromZoneNo = viewModelStateValue.getFromZoneNo();
                // read viewModel.state.supplyOrder
                viewModelStateSupplyOrder = viewModelStateValue.getSupplyOrder();
            }

            // prefix string + viewModel.state.toZoneNo
            countTextStringToZoneNo = countText.getResources().getString(2131821063) + viewModelStateToZoneNo;

            // read viewModel.state.positionNo == null
            viewModelStatePositionNoNull = viewModelStatePositionNo == null;
            // The 0x80 and 0x40 bits exist only in this local copy and record which title branch
            // applies: 0x40 for a non-null positionNo, whose prefixed text is built further down,
            // and 0x80 for null.
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelStatePositionNoNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // A null supplyOrder leaves recId at 0, which the visibility rule below treats the
            // same as an order whose recId is 0.
            if (viewModelStateSupplyOrder != null) {
                // read viewModel.state.supplyOrder.recId
                viewModelStateSupplyOrderRecId = viewModelStateSupplyOrder.getRecId();
            }

            // read viewModel.state.supplyOrder.recId != 0
            boolean viewModelStateSupplyOrderRecIdNot0 = viewModelStateSupplyOrderRecId != 0;
            // Example: recId 57 sets 0x20 and makes tertiaryButton VISIBLE; recId 0 sets 0x10 and
            // makes it GONE, which also removes its space from the layout.
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelStateSupplyOrderRecIdNot0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.state.supplyOrder.recId != 0 ? View.VISIBLE : View.GONE
            viewModelStateSupplyOrderRecIdVisibility = viewModelStateSupplyOrderRecIdNot0 ? View.VISIBLE : View.GONE;
        }


        // Builds the prefixed title only when the 0x40 branch was chosen. Example: positionNo
        // "B-12" sets 0x40, so the title becomes the resource prefix followed by B-12. A null
        // positionNo skips this step, and the placeholder is used instead.
        if ((dirtyFlags & 0x40L) != 0) {
            titleTextStringPositionNo
                    = titleText.getResources().getString(2131820984) + viewModelStatePositionNo;
        }

        // Picks between the placeholder resource string and the prefixed position text using the
        // same null check that set the 0x40 or 0x80 marker, so the two stay consistent.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.state.positionNo == null ? placeholder : prefixed positionNo
            titleTextValue = viewModelStatePositionNoNull ? titleText.getResources().getString(2131821883) : titleTextStringPositionNo;
        }

        // Writes every state-derived value. Because the constructor leaves the flags at 8, the
        // first pass fills all of these views.
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, viewModelStateOrderName);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelStateFromZoneNo);
            this.tertiaryButton.setVisibility(viewModelStateSupplyOrderRecIdVisibility);
            // Feeds the goods list to the RecyclerView together with an item layout resource, the
            // view model and the two item relays. Row clicks then reach onItemClick, and position
            // events reach onPositionChanged.
            UniversalBindingAdapter.recyclerViewAdapter(this.zoneRecyclerView, 2131493563, viewModelStateGoodsList, selectionListener, itemListener, viewModel, null, null, null, null, 0, 0, null);
            // Configures the Scaffold with a title string resource, the back-press, menu and
            // page-lifecycle relays, the menu items from the state, and the scan route callback.
            // The call is repeated on each state change, so the menu list tracks the state.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131822315), backPressListener, menuClickListener, null, viewModelStateMenuItemList, null, lifecycleListener, null, null, routeCallback);
            TextViewBindingAdapter.setText(this.countText, countTextStringToZoneNo);
        }
        // Click listeners are final and never replaced, so they are bound only on full
        // invalidation (bit 8). A view-model swap needs no rebinding, because the handler methods
        // read this.viewModel when the event arrives. Traced through onViewClick: primaryButton
        // runs showSortPopup, subtitleText openZoneSelect(false), secondaryButton sortGoods,
        // tertiaryButton cancelOrder, iconImage clearPosition and countText openZoneSelect(true).
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.primaryButton, confirmClickListener, null);
            BindingAdapters.bindViewClick(this.subtitleText, scanClickListener, null);
            BindingAdapters.bindViewClick(this.secondaryButton, clearClickListener, null);
            BindingAdapters.bindViewClick(this.tertiaryButton, backClickListener, null);
            BindingAdapters.bindViewClick(this.iconImage, nextClickListener, null);
            BindingAdapters.bindViewClick(this.countText, refreshClickListener, null);
        }
    }

    /**
     * The item id goes to toggleFlag. The source id is not checked, since the ItemClickRelay with
     * id 8 is the only one built.
     */
    @Override
    public final void onItemClick(int sourceId, int itemId) {
        StepShelveDownZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.toggleFlag(itemId);
        }
    }

    /**
     * Returns confirmExit's result, or false when no view model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        boolean ret = false;
        StepShelveDownZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ret = viewModel.confirmExit();
        }
        return ret;
    }


    /**
     * True while any bit, including the full-invalidation bit, is still waiting for
     * executeBindings.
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
     * Assigns rather than ORs, since bit 8 alone already forces every section. requestRebind then
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Strings from the route callback (id 2) go to onScanBarcode and are dropped while no view
     * model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId, String barcode) {
        StepShelveDownZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(barcode);
        }
    }


    /**
     * Page-lifecycle event (id 4). It follows the view model, its state LiveData and the current
     * value, stopping at the first null, and then calls refreshGoodsMask on the state. The
     * labelled block only provides that early exit; nothing is returned.
     */
    @Override
    public final void onPageCall(int sourceId) {
        boolean ret = false;
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        ret = viewModel != null;
        getReturn:
        {
            if (ret) {
                StepShelveDownZoneViewModel viewModelCastStepShelveDownZoneViewModel = ((StepShelveDownZoneViewModel) (viewModel));
                LiveData<StepShelveDownZoneState> viewModelState = viewModelCastStepShelveDownZoneViewModel.getState();

                StepShelveDownZoneState viewModelStateValue = null;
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
     * Dispatches observer callbacks by slot: 0 is the state object and 1 the state LiveData,
     * matching what executeBindings registered. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markStateDirty((StepShelveDownZoneState) object, fieldId);
            case 1:
                return markDataDirty((MutableLiveData<StepShelveDownZoneState>) object, fieldId);
        }
        return false;
    }

    /**
     * Position events from the goods adapter (id 9) go to showInventoryDialog; nothing happens
     * without a view model.
     */
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        StepShelveDownZoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.showInventoryDialog(position);
        }
    }

    /**
     * Only the six view-click relays reach here, and the source id set in the constructor picks
     * the view-model call. The clicked view itself is passed on only for id 10.
     */
    @Override
    public final void onViewClick(int sourceId, View view) {
        switch (sourceId) {
            // Id 10, confirmClickListener on primaryButton: hands the clicked view to
            // showSortPopup.
            case 10: {
                boolean ret = false;
                StepShelveDownZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.showSortPopup(view);
                        break getReturn;
                    }
                }
            }
            break;
            // Id 11, clearClickListener on secondaryButton: calls sortGoods.
            case 11: {
                boolean ret = false;
                StepShelveDownZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.sortGoods();
                        break getReturn;
                    }
                }
            }
            break;
            // Id 12, backClickListener on tertiaryButton: calls cancelOrder.
            case 12: {
                boolean ret = false;
                StepShelveDownZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.cancelOrder();
                        break getReturn;
                    }
                }
            }
            break;
            // Id 5, scanClickListener on subtitleText: calls openZoneSelect with false.
            case 5: {
                boolean ret = false;
                StepShelveDownZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.openZoneSelect(false);
                        break getReturn;
                    }
                }
            }
            break;
            // Id 6, refreshClickListener on countText: calls openZoneSelect with true.
            case 6: {
                boolean ret = false;
                StepShelveDownZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.openZoneSelect(true);
                        break getReturn;
                    }
                }
            }
            break;
            // Id 7, nextClickListener on iconImage: calls clearPosition.
            case 7: {
                boolean ret = false;
                StepShelveDownZoneViewModel viewModel = this.viewModel;
                ret = viewModel != null;
                getReturn:
                {
                    if (ret) {
                        viewModel.clearPosition();
                        break getReturn;
                    }
                }
            }
            break;
            // Any other id is ignored.
            default:
                break;
        }
    }

    /**
     * Variable id 177 is the only one this binding accepts, and it goes to setViewModel. Any other
     * id returns false so the caller knows the variable was not set. A non-null variable of
     * another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean boolValue = true;
        if (177 == variableId) {
            setViewModel((StepShelveDownZoneViewModel) variable);
        } else {
            boolValue = false;
        }
        return boolValue;
    }

    /**
     * Stores the view model, sets bit 4, notifies listeners of property 177 and requests a rebind.
     * executeBindings then re-reads the new model's state and moves both observer registrations.
     * Passing null gives the empty-state values described in executeBindings.
     */
    public void setViewModel(@Nullable StepShelveDownZoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }


    /**
     * localFieldCount is 2 for the two slots that executeBindings observes. The bindings indices
     * passed to the base constructor must line up with the order of its view parameters. Slots 0
     * and 1 are kept here as the root layout and the Scaffold.
     */
    private FragmentStepShelveDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (AutoLogButton) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (AutoLogButton) bindings[8]
                , (AutoLogButton) bindings[9]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[6]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[10]
        );
        // Clears each view's tag after mapBindings has used it to find the view.
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.zoneRecyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.iconImage.setTag(null);
        this.countText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The id given to each relay is the source id the handler methods receive. onViewClick's
        // cases must match the ids of the six ViewClickRelays below.
        routeCallback = new StringRelay(this, 2);
        // listeners
        confirmClickListener = new ViewClickRelay(this, 10);
        refreshClickListener = new ViewClickRelay(this, 6);
        menuClickListener = new MenuItemClickRelay(this, 3);
        clearClickListener = new ViewClickRelay(this, 11);
        nextClickListener = new ViewClickRelay(this, 7);
        backClickListener = new ViewClickRelay(this, 12);
        selectionListener = new ItemClickRelay(this, 8);
        lifecycleListener = new PageCallRelay(this, 4);
        backPressListener = new BackPressRelay(this, 1);
        itemListener = new ItemPositionRelay(this, 9);
        scanClickListener = new ViewClickRelay(this, 5);
        // Runs last, so every listener field is already assigned when the first pass binds them
        // under bit 8.
        invalidateAll();
    }

    static {
        // Slots 10 to 12 are found by view id rather than by tag; they feed the bindings[10], [11]
        // and [12] arguments of the constructor.
        viewIdMap.put(R.id.text_common_title, 10);
        viewIdMap.put(R.id.layout_sort, 11);
        viewIdMap.put(R.id.mode_container, 12);
    }
}
