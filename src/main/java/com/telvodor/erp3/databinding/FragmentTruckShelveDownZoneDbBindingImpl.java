/*
 * Binds a truck shelve-down-by-zone screen to a TruckShelveDownZoneViewModel and routes the
 * screen's events back to it. The view model is set through setViewModel. executeBindings then
 * reads its LiveData state and turns the fields into texts, visibilities, a recycler list and a
 * scaffold setup. It watches both the LiveData (local field 1) and the state object inside it
 * (local field 0), and either change marks dirty bits that trigger a rebind. Each listener is a
 * relay holding this object and a source id, so user events come back into the handler methods at
 * the bottom, which call the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.BR;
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentTruckShelveDownZoneDbBindingImpl extends FragmentTruckShelveDownZoneDbBinding implements PageCallRelay.PageCallHandler, ViewClickRelay.ViewClickHandler, ItemClickRelay.ItemClickHandler, BackPressRelay.BackPressHandler, ItemPositionRelay.ItemPositionHandler, StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler {

    /**
     * No included layouts are mapped, so mapBindings gets null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only layout_content is found by view id, into slot 12, which goes to the base
        // constructor as its last view; mapBindings finds the other slots another way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 12);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    /**
     * Each listener field below is a relay built once in the constructor with its own source id.
     * The relay calls back into one of this class's handler methods, and the id decides which
     * view-model method runs.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener pageLifecycleListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener refreshClickListener;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback itemListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback selectionListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener submitClickListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener routeListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener shelveClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener moveClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener skipClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;

    /**
     * Bits 0x1 (state object changed), 0x2 (LiveData changed), 0x4 (view model set) and 0x8 (full
     * invalidate) are the ones kept here. Higher bits are only ORed into the local copy inside
     * executeBindings. Starting at -1L marks everything pending until invalidateAll replaces it
     * with 0x8.
     */
    private long dirtyFlags = -1L;

    public FragmentTruckShelveDownZoneDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12: 0 is the root RelativeLayout, 1 the scaffold, 12 the
        // content layout found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentTruckShelveDownZoneDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the state object and 1 for its
        // LiveData, matching the cases in onFieldChange. The view arguments must keep the order
        // the base constructor expects.
        super(bindingComponent, root, 2
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[10]
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[11]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[12]
        );
        // Each bound view's tag is reset to null once mapBindings has used it to place the view in
        // its slot.
        this.backButton.setTag(null);
        this.zoneNameText.setTag(null);
        this.zoneCodeText.setTag(null);
        this.shelveDownButton.setTag(null);
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.zoneRecycler.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.emptyImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        pageLifecycleListener = new PageCallRelay(this, 4);
        refreshClickListener = new ViewClickRelay(this, 12);
        itemListener = new ItemClickRelay(this, 8);
        cancelClickListener = new ViewClickRelay(this, 5);
        backPressListener = new BackPressRelay(this, 1);
        selectionListener = new ItemPositionRelay(this, 9);
        submitClickListener = new ViewClickRelay(this, 6);
        routeListener = new StringRelay(this, 2);
        shelveClickListener = new ViewClickRelay(this, 10);
        moveClickListener = new ViewClickRelay(this, 7);
        skipClickListener = new ViewClickRelay(this, 11);
        menuItemClickListener = new MenuItemClickRelay(this, 3);
        // Runs last so the first binding pass already sees every listener set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x8 falls inside the 0xf mask, executeBindings
            // recomputes every view, and 0x8 alone also attaches the click listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the id that setViewModel also notifies. Any other id returns false, so the caller
        // knows this binding did not take the variable.
        if (177 == variableId) {
            setViewModel((TruckShelveDownZoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x4, notifies observers of id 177 and schedules a rebind. Click listeners are not
     * attached again: the relays read mViewModel when an event fires, so they already reach the
     * new view model.
     */
    public void setViewModel(@Nullable TruckShelveDownZoneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state object and 1 is the LiveData, matching the ids used in
        // updateRegistration and updateLiveDataRegistration. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onStateChange((TruckShelveDownZoneState) object, fieldId);
            case 1:
                return onStateLiveDataChange((androidx.lifecycle.MutableLiveData<TruckShelveDownZoneState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChange(TruckShelveDownZoneState State, int fieldId) {
        // Only a whole-object change (BR._all) sets the dirty bit and returns true. A change to a
        // single property id returns false and causes no rebind here.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateLiveDataChange(androidx.lifecycle.MutableLiveData<TruckShelveDownZoneState> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being set marks new bits and gets its own later pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelStateOrderName = null;
        String viewModelStateFromZoneNo = null;
        String viewModelStateToZoneNo = null;
        String viewModelStatePositionNo = null;
        String toZoneText = null;
        String positionText = null;
        SupplyOrder viewModelStateSupplyOrder = null;
        List<SalesSupplyOrderDetail> viewModelStateGoodsList = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        int viewModelStateCartId = 0;
        int viewModelStatePositionId = 0;
        int viewModelStateRecId = 0;
        boolean viewModelStateShowTips = false;
        boolean hasCartId = false;
        boolean noCartId = false;
        boolean hasPositionId = false;
        boolean noPositionId = false;
        boolean hasRecId = false;
        int tipsVisibility = 0;
        int cartVisibility = 0;
        int positionVisibility = 0;
        int recIdVisibility = 0;
        TruckShelveDownZoneState viewModelState = null;
        // The view model is read once, so the whole pass uses one object even if setViewModel runs
        // at the same time.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        LiveData viewModelStateLiveData = null;

        // 0xf matches any of the four stored bits, so any change recomputes every derived value.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelStateLiveData = viewModel.getState();
            }
            // Registers the LiveData as local field 1, so a new value calls onStateLiveDataChange.
            // When there is no view model, null is what gets registered.
            updateLiveDataRegistration(1, viewModelStateLiveData);

            if (viewModelStateLiveData != null) {
                // read viewModel.state.getValue()
                viewModelState = (TruckShelveDownZoneState) viewModelStateLiveData.getValue();
            }
            // Registers the current state value as local field 0, so whole-object changes to it
            // call onStateChange.
            updateRegistration(0, viewModelState);

            if (viewModelState != null) {
                viewModelStateGoodsList = viewModelState.getGoodsList();
                viewModelStateMenuItemList = viewModelState.getMenuItemList();
                viewModelStateCartId = viewModelState.getCartId();
                viewModelStateOrderName = viewModelState.getOrderName();
                viewModelStateToZoneNo = viewModelState.getToZoneNo();
                viewModelStateShowTips = viewModelState.isShowTips();
                viewModelStatePositionId = viewModelState.getPositionId();
                viewModelStateFromZoneNo = viewModelState.getFromZoneNo();
                viewModelStateSupplyOrder = viewModelState.getSupplyOrder();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // This bit and the later branch bits exist only in the local copy. They record
                // which side of each condition was taken so later blocks can check it, for example
                // showTips true sets 0x20, else 0x10.
                dirtyFlags |= viewModelStateShowTips ? 0x20L : 0x10L;
            }

            hasCartId = viewModelStateCartId != 0;
            noCartId = viewModelStateCartId == 0;
            // Shown in countText: a fixed string resource followed by the target zone number.
            toZoneText = countText.getResources().getString(2131821063) + viewModelStateToZoneNo;
            tipsVisibility = viewModelStateShowTips ? View.VISIBLE : View.GONE;
            hasPositionId = viewModelStatePositionId != 0;

            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= hasCartId ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // 0x400 is set only when the cart id is nonzero. It gates the position-number
                // lookup and the position prompt below.
                dirtyFlags |= noCartId ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= hasPositionId ? 0x80L : 0x40L;
            }

            if (viewModelStateSupplyOrder != null) {
                // read viewModel.state.getValue().supplyOrder.recId
                viewModelStateRecId = viewModelStateSupplyOrder.getRecId();
            }
            cartVisibility = hasCartId ? View.VISIBLE : View.GONE;
            positionVisibility = hasPositionId ? View.VISIBLE : View.GONE;
            hasRecId = viewModelStateRecId != 0;

            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= hasRecId ? 0x200L : 0x100L;
            }
            recIdVisibility = hasRecId ? View.VISIBLE : View.GONE;
        }

        // Runs only when a cart is chosen. 0x4000 then means a position is also chosen (positionId
        // nonzero), and 0x8000 means none is.
        if ((dirtyFlags & 0x400L) != 0) {
            noPositionId = viewModelStatePositionId == 0;
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= noPositionId ? 0x8000L : 0x4000L;
            }
        }

        if ((dirtyFlags & 0x4000L) != 0) {
            // Runs only when both the cart id and the position id are nonzero. The state is read
            // again because this block has its own flag check.
            if (viewModel != null) {
                // read viewModel.state
                viewModelStateLiveData = viewModel.getState();
            }
            updateLiveDataRegistration(1, viewModelStateLiveData);

            if (viewModelStateLiveData != null) {
                // read viewModel.state.getValue()
                viewModelState = (TruckShelveDownZoneState) viewModelStateLiveData.getValue();
            }
            updateRegistration(0, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.getValue().positionNo
                viewModelStatePositionNo = viewModelState.getPositionNo();
            }
            // For example, cartId 5, positionId 3 and positionNo "A1" give the prefix string
            // followed by "A1". The two blocks below leave that text unchanged.
            positionText = zoneNameText.getResources().getString(2131820984) + viewModelStatePositionNo;
        }

        // no position chosen yet
        if ((dirtyFlags & 0x400L) != 0) {
            // For example, cartId 5 and positionId 0 set 0x400 but not 0x4000, so the text becomes
            // this prompt instead.
            if (noPositionId) {
                positionText = zoneNameText.getResources().getString(2131821883);
            }
        } else {
            // Reached when the cart id is 0. The text is cleared here, and the next block sets the
            // cart prompt.
            positionText = null;
        }

        // no cart chosen yet
        if ((dirtyFlags & 0xfL) != 0) {
            if (noCartId) {
                // A zero cart id puts the cart prompt in zoneNameText whatever the position id.
                // For example, cartId 0 skips both blocks above and ends here.
                positionText = zoneNameText.getResources().getString(2131821837);
            }
        } else {
            positionText = null;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // Texts and visibilities go on in one batch, only after a change to one of the four
            // stored bits. Visibility follows nonzero ids: recId for confirmButton, cartId for
            // bottomLayout, positionId for emptyImage, and showTips for contentLayout.
            TextViewBindingAdapter.setText(this.backButton, viewModelStateOrderName);
            TextViewBindingAdapter.setText(this.zoneNameText, positionText);
            TextViewBindingAdapter.setText(this.zoneCodeText, viewModelStateFromZoneNo);
            this.confirmButton.setVisibility(recIdVisibility);
            this.contentLayout.setVisibility(tipsVisibility);
            this.bottomLayout.setVisibility(cartVisibility);
            // The recycler gets the goods list, a row layout resource, the item-click relay (calls
            // toggleFlag), the position relay (calls showInventoryStock) and the view model
            // itself.
            UniversalBindingAdapter.recyclerViewAdapter(this.zoneRecycler, 2131493592, viewModelStateGoodsList, itemListener, selectionListener, viewModel, null, null, null, null, 0, 0, null);
            // The scaffold gets a title string, the back-press and menu relays, the state's menu
            // items, the page-lifecycle relay (refreshGoodsMask) and the scan relay
            // (onScanBarcode).
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821901), backPressListener, menuItemClickListener, null, viewModelStateMenuItemList, null, pageLifecycleListener, null, null, routeListener);
            this.emptyImage.setVisibility(positionVisibility);
            TextViewBindingAdapter.setText(this.countText, toZoneText);
        }
        // Click listeners are attached only on a full invalidate. They never change, and they
        // reach the view model through mViewModel when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.backButton, shelveClickListener, null);
            // zoneCodeText calls selectZone(false) and countText calls selectZone(true).
            // backButton, shelveDownButton, confirmButton and emptyImage go to sources 10, 11, 12
            // and 7.
            BindingAdapters.bindViewClick(this.zoneCodeText, cancelClickListener, null);
            BindingAdapters.bindViewClick(this.shelveDownButton, skipClickListener, null);
            BindingAdapters.bindViewClick(this.confirmButton, refreshClickListener, null);
            BindingAdapters.bindViewClick(this.emptyImage, moveClickListener, null);
            BindingAdapters.bindViewClick(this.countText, submitClickListener, null);
        }
    }


    @Override
    public final void onPageCall(int sourceId) {
        // Walks from the view model to the LiveData to its current value, and calls
        // refreshGoodsMask on the state only when none of these is null.
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            // read viewModel.state
            LiveData viewModelState = viewModel.getState();
            // read viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = viewModelState != null;
            if (viewModelStateJavaLangObjectNull) {
                // read viewModel.state.getValue()
                TruckShelveDownZoneState viewModelStateState = (TruckShelveDownZoneState) viewModelState.getValue();
                // read viewModel.state.getValue() != null
                boolean viewModelStateStateJavaLangObjectNull = viewModelStateState != null;
                if (viewModelStateStateJavaLangObjectNull) {
                    // viewModel.state.getValue().refreshGoodsMask()
                    viewModelStateState.refreshGoodsMask();
                }
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId, int item) {
        // Returns false when no view model is set, so the menu click counts as not handled.
        boolean viewModelOnMenuItemClick = false;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            // viewModel.onMenuItemClick(item)
            viewModelOnMenuItemClick = viewModel.onMenuItemClick(item);
        }
        return viewModelOnMenuItemClick;
    }
    @Override
    public final boolean handleBackPress(int sourceId) {
        // With no view model, returns false and the back press is not consumed here.
        boolean viewModelHandleBack = false;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            // viewModel.handleBack()
            viewModelHandleBack = viewModel.handleBack();
        }
        return viewModelHandleBack;
    }
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String param1) {
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            // viewModel.onScanBarcode(param1)
            viewModel.onScanBarcode(param1);
        }
    }
    @Override
    public final void onItemClick(int sourceId, int item) {
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            // viewModel.toggleFlag(item)
            viewModel.toggleFlag(item);
        }
    }
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            // viewModel.showInventoryStock(position)
            viewModel.showInventoryStock(position);
        }
    }
    @Override
    public final void onViewClick(int sourceId, android.view.View optionLine) {
        // Only ids 5, 6, 7, 10, 11 and 12 do anything. Any other source id falls through the
        // switch with no effect.
        switch(sourceId) {
            case 5: {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.selectZone(false);
                }
                break;
            }
            case 6: {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.selectZone(true);
                }
                break;
            }
            case 7: {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.clearPosition();
                }
                break;
            }
            case 10: {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    // viewModel.showSortPopup(optionLine)
                    viewModel.showSortPopup(optionLine);
                }
                break;
            }
            case 11: {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.sortByLevel();
                }
                break;
            }
            case 12: {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.confirmExit();
                }
                break;
            }
        }
    }
}
