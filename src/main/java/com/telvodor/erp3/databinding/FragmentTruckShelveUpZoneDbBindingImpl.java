/*
 * Pushes a view model's state into a scaffold page (order name, from-zone and to-zone text, a
 * goods list whose size decides visibility and the title, and menu items) and routes user actions
 * back to the view model. The state LiveData is observed in local slot 1 and the state object it
 * currently holds in slot 0. Their changes, a new view model or invalidateAll set bits in
 * mDirtyFlags, and executeBindings reads and clears those bits to decide what to refresh. Each
 * relay built in the constructor carries a source id that comes back through one of the handler
 * methods, which forward to the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentTruckShelveUpZoneDbBindingImpl extends FragmentTruckShelveUpZoneDbBinding implements ViewClickRelay.ViewClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler, BackPressRelay.BackPressHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 11 has an id but no binding expression. mapBindings still collects it into
        // bindings[11], which the constructor hands to the superclass.
        sViewsWithIds.put(R.id.include_footer, 11);
    }
    // pending dirty bits; -1 forces the first full binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Scaffold that receives the page title, the menu items and the back-press, menu, page-call
     * and scan relays in executeBindings.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback13;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback15;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback14;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback12;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback11;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback10;

    public FragmentTruckShelveUpZoneDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering indexes 0 to 11, the highest index the
        // layout maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTruckShelveUpZoneDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, that onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Each mapped view's tag is cleared once the view is held in its field.
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.taroButton.setTag(null);
        this.topLayout.setTag(null);
        this.topRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.scanCode.setTag(null);
        this.scanLayout.setTag(null);
        this.scanLayoutLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 6);
        mCallback10 = new com.telvodor.erp3.listeners.PageCallRelay(this, 4);
        mCallback12 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        mCallback15 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        mCallback14 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        mCallback11 = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        // Replaces the initial -1 with the full-rebind bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because both masks tested in executeBindings, 0xf and
                // 0x8, include 0x8, so every view is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter, a field change or invalidateAll has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneViewModel) variable);
        }
        else {
            // Unknown variable ids return false so the caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xf, so a new view model makes the next pass re-read its
            // state and move both observer registrations to it.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 177, the view model, changed.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object registered with updateRegistration and slot 1 the LiveData
        // registered with updateLiveDataRegistration. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneState ViewModelState, int fieldId) {
        // Only fieldId 0 marks the state dirty. Changes reported with any other property id return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 means the LiveData emitted a new value, so the next pass must fetch
                    // it and move the slot 0 registration onto it.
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
            // Snapshot and clear under the lock, so a change arriving mid-binding sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TruckShelveUpZoneViewModel viewModel = this.viewModel;
        List<SalesSupplyOrderDetail> viewModelStateGoodsList = null;
        String viewModelOrderName = null;
        String titleString = null;
        String toZoneText = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        String viewModelGetFromZoneNo = null;
        int goodsVisibility = 0;

        // Any of the four input bits (state, LiveData, view model, full rebind) runs the state
        // reads. With a null view model or a null state, every value stays null or 0.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<TruckShelveUpZoneState> viewModelState1 = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState1 = viewModel.getState();
            }
            // Registering a null LiveData drops the old registration, so a removed view model
            // stops feeding changes into slot 1.
            updateLiveDataRegistration(1, viewModelState1);

            TruckShelveUpZoneState viewModelStateValue = null;
            if (viewModelState1 != null) {
                viewModelStateValue = viewModelState1.getValue();
            }
            // The current value is observed too, so changes inside the same state object rebind
            // the page without a new LiveData emission.
            updateRegistration(0, viewModelStateValue);

            String viewModelStateToZoneNo = null;
            if (viewModelStateValue != null) {
                viewModelStateToZoneNo = viewModelStateValue.getToZoneNo();
                viewModelStateGoodsList = viewModelStateValue.getGoodsList();
                viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
                viewModelGetFromZoneNo = viewModelStateValue.getFromZoneNo();
                viewModelOrderName = viewModelStateValue.getOrderName();
            }
            // Prefixes the to-zone number with a string resource.
            toZoneText = this.scanLayout.getResources().getString(2131821063) + viewModelStateToZoneNo;

            int viewModelStateGoodsListSize = 0;
            if (viewModelStateGoodsList != null) {
                viewModelStateGoodsListSize = viewModelStateGoodsList.size();
            }
            // A null list counts as size 0. Example: 3 goods makes hasGoods true, so the top
            // layout and the scan layout become VISIBLE and the title takes the second resource;
            // an empty or null list gives GONE and the first resource.
            boolean hasGoods = viewModelStateGoodsListSize != 0;
            boolean noGoods = viewModelStateGoodsListSize == 0;
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= hasGoods ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= noGoods ? 0x80L : 0x40L;
            }
            goodsVisibility = hasGoods ? View.VISIBLE : View.GONE;
            titleString = this.titleText.getResources().getString(noGoods ? 2131821837 : 2131821889);
        }
        // All data-driven views are rewritten together whenever any input bit is set; there is no
        // per-view mask in this file.
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, viewModelOrderName);
            TextViewBindingAdapter.setText(this.titleText, titleString);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelGetFromZoneNo);
            this.topLayout.setVisibility(goodsVisibility);
            // The goods list goes to the adapter with one item layout resource and the view model;
            // the remaining adapter options are null or 0.
            UniversalBindingAdapter.recyclerViewAdapter(this.topRecyclerView, 2131493593, viewModelStateGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
            // Wires the scaffold title, the menu items and relays 1 (back press), 3 (menu item), 4
            // (page call) and 2 (scan); the scan relay delivers barcodes to onRouteChanged.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131821902), mCallback11, mCallback14, null, viewModelStateMenuItemList, null, mCallback10, null, null, mCallback12);
            TextViewBindingAdapter.setText(this.scanLayout, toZoneText);
            this.scanLayoutLayout.setVisibility(goodsVisibility);
        }
        // Only the full-rebind bit reaches this block, so the click listeners and the hidden
        // scanCode view are set once per invalidateAll, not on every state change.
        if ((dirtyFlags & 0x8L) != 0) {
            // confirmButton gets relay 5, which calls showSortPop, while taroButton gets relay 6,
            // which calls submitOrder.
            BindingAdapters.bindViewClick(this.confirmButton, mCallback15, null);
            BindingAdapters.bindViewClick(this.taroButton, mCallback13, null);
            this.scanCode.setVisibility(View.GONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId , int item) {
        // localize variables for thread safety
        TruckShelveUpZoneViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model, the menu click is reported as unhandled by returning false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onMenuItemClick(item);
        }
        return false;
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        TruckShelveUpZoneViewModel viewModel = this.viewModel;
        LiveData<TruckShelveUpZoneState> viewModelState = null;
        boolean viewModelStateJavaLangObjectNull = false;
        TruckShelveUpZoneState viewModelStateValue = null;
        boolean viewModelStateValueJavaLangObjectNull = false;

        // Walks the view model, its state LiveData and that LiveData's current value, stopping
        // silently at the first null, then calls refreshGoodsMask on the value.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {
                viewModelStateValue = viewModelState.getValue();

                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {
                    viewModelStateValue.refreshGoodsMask();
                }
            }
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String barCode) {
        // localize variables for thread safety
        TruckShelveUpZoneViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Barcodes from the scaffold's scan relay go to onScanBarcode and are dropped while no
        // view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(barCode);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View view1) {
        // sourceId picks the relay: 5 is confirmButton, 6 is taroButton, and other ids do nothing.
        switch(sourceId) {
            case (5): {
                // localize variables for thread safety
                TruckShelveUpZoneViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showSortPop(view1);
                }
                break;
            }
            case (6): {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                TruckShelveUpZoneViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitOrder();
                }
                break;
            }
        }
    }
    @Override
    public final boolean handleBackPress(int sourceId ) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        TruckShelveUpZoneViewModel viewModel = this.viewModel;

        // Returns the result of confirmExit as the handled flag, or false when no view model is
        // set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.confirmExit();
        }
        return false;
    }
}
