/*
 * Keeps a position capacity form in step with its view model. It looks up 31 views once. On each
 * rebind it reads the view model's state LiveData, the state object and its current scan info,
 * then writes text, visibility, colors, spinner items and the page frame. A long of dirty bits
 * records what changed: setViewModel, invalidateAll and the three observed sources set bits, and
 * executeBindings takes and clears them to choose which view groups to rewrite. User input flows
 * back the other way: text watchers copy edit text into the state, and numbered relays route
 * clicks, checks, spinner picks, scans, menu, back and page calls to the handler methods at the
 * end.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.GoodsPositionCapacity;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Implements every relay handler interface so the relays built in the constructor can call back
 * into this binding with their source id; onViewClick tells its three click sources apart by that
 * id.
 */
public class FragmentPositionCapacityBindingImpl extends FragmentPositionCapacityBinding implements BackPressRelay.BackPressHandler, CheckedChangeRelay.CheckedChangeHandler, ItemSelectRelay.ItemSelectHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Null because the layout includes no other layouts; passed to mapBindings together with
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that have no binding expression but still need a
     * slot; here only the position number label, in slot 30.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Relay id 6, attached to scanPositionText; its click switches the state to position scan
     * mode.
     */
    @Nullable
    private final OnViewClickListener viewClickListener;
    /**
     * Relay id 7, attached to scanGoodsText; its click switches the state back to goods scan mode.
     */
    @Nullable
    private final OnViewClickListener scanClickListener;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Relay id 5; each spinner pick reaches onItemSelected, which stores the position as the
     * selected zone.
     */
    @Nullable
    private final BindingAdapters.ItemSelectedCallback zoneSelectListener;
    /**
     * Relay id 9, attached to saveButton; its click reaches onSaveClicked on the view model.
     */
    @Nullable
    private final OnViewClickListener saveClickListener;
    /**
     * Relay id 2, handed to the scaffold; each scanned string reaches onRouteChanged.
     */
    @Nullable
    private final RouteUtils.ScanListener routeListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemListener;
    /**
     * Relay id 1, handed to the scaffold; a page call resets the state's settings through
     * onPageCall.
     */
    @Nullable
    private final Scaffold.PageLifecycleListener lifecycleListener;
    /**
     * Views not exposed by the base class, taken from fixed slots of the bindings array in the
     * constructor.
     */
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final Spinner zoneSpinner;
    @NonNull
    private final LinearLayout zoneTypeLayout;
    @NonNull
    private final LinearLayout zoneSecondLayout;
    @NonNull
    private final LinearLayout qdRightLayout;
    /**
     * Runs when maxCapacityEdit's text changes and copies that text into the current state; if the
     * view model, its state LiveData or the LiveData's value is null, the text is dropped, so
     * typing before a state exists changes nothing.
     */
    private InverseBindingListener maxCapacityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.maxCapacity
            String text = TextViewBindingAdapter.getTextString(maxCapacityEdit);
            RouteFragment.RouteViewModel viewModel = FragmentPositionCapacityBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                    if (data != null) {
                        data.setMaxCapacity(text);
                    }
                }
            }
        }
    };
    /**
     * Same null-checked path as maxCapacityListener, but reads minCapacityEdit and writes
     * setMinCapacity.
     */
    private InverseBindingListener minCapacityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.minCapacity
            String text = TextViewBindingAdapter.getTextString(minCapacityEdit);
            RouteFragment.RouteViewModel viewModel = FragmentPositionCapacityBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                    if (data != null) {
                        data.setMinCapacity(text);
                    }
                }
            }
        }
    };
    /**
     * Same null-checked path as maxCapacityListener, but reads stockNumEdit and writes
     * setStockNum.
     */
    private InverseBindingListener stockNumListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.stockNum
            String text = TextViewBindingAdapter.getTextString(stockNumEdit);
            RouteFragment.RouteViewModel viewModel = FragmentPositionCapacityBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                    if (data != null) {
                        data.setStockNum(text);
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 state LiveData, 0x2 current scan info, 0x4 state object, 0x8 view model, 0x10 full
     * rebind; 0x20 to 0x400 are set only on the local copy inside executeBindings. Starts with all
     * bits set until the constructor's invalidateAll assigns 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.position_number_label, 30);
    }

    public FragmentPositionCapacityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 31-slot array, one slot per bound or id-listed view, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentPositionCapacityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed sources, matching local ids 0 to 2 used in onFieldChange
        // and executeBindings.
        super(bindingComponent, root, 3
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[29]
                , (android.widget.CheckBox) bindings[26]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[22]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[24]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[28]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
        );
        // Each tag is cleared once its view has been found, because mapBindings located the views
        // through these tags.
        this.saveButton.setTag(null);
        this.positionQdCheck.setTag(null);
        this.maxCapacityEdit.setTag(null);
        this.minCapacityEdit.setTag(null);
        this.barcodeLayout.setTag(null);
        this.goodsNameLayout.setTag(null);
        this.goodsNoLayout.setTag(null);
        this.stockNumLayout.setTag(null);
        this.specCodeLayout.setTag(null);
        this.specNameLayout.setTag(null);
        this.specNoLayout.setTag(null);
        this.unitNameLayout.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.zoneSpinner = (android.widget.Spinner) bindings[2];
        this.zoneSpinner.setTag(null);
        this.zoneTypeLayout = (android.widget.LinearLayout) bindings[21];
        this.zoneTypeLayout.setTag(null);
        this.zoneSecondLayout = (android.widget.LinearLayout) bindings[23];
        this.zoneSecondLayout.setTag(null);
        this.qdRightLayout = (android.widget.LinearLayout) bindings[25];
        this.qdRightLayout.setTag(null);
        this.barcodeText.setTag(null);
        this.unitNameText.setTag(null);
        this.stockNumEdit.setTag(null);
        this.goodsNameText.setTag(null);
        this.goodsNoText.setTag(null);
        this.positionNoText.setTag(null);
        this.sizeNameText.setTag(null);
        this.scanGoodsText.setTag(null);
        this.scanPositionText.setTag(null);
        this.specCodeText.setTag(null);
        this.specNameText.setTag(null);
        this.specNoText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        viewClickListener = new ViewClickRelay(this, 6);
        scanClickListener = new ViewClickRelay(this, 7);
        backPressListener = new BackPressRelay(this, 4);
        checkedChangeListener = new CheckedChangeRelay(this, 8);
        zoneSelectListener = new ItemSelectRelay(this, 5);
        saveClickListener = new ViewClickRelay(this, 9);
        routeListener = new StringRelay(this, 2);
        menuItemListener = new MenuItemClickRelay(this, 3);
        lifecycleListener = new PageCallRelay(this, 1);
        // Schedules the first full bind; without it no listeners would be wired and no text shown
        // until something else became dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 falls inside every mask checked in executeBindings, so
            // other bits would add nothing.
            mDirtyFlags = 0x10L;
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
        // 177 is the view model variable's id, the same id notified in setViewModel; any other id
        // returns false so the caller knows the variable was not taken.
        if (177 == variableId) {
            setViewModel((PositionCapacityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PositionCapacityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in the 0x1f, 0x1d and 0x18 masks, so a new view model rereads the state
            // and the user right check, but the listener wiring guarded by 0x10 is not repeated.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations made in executeBindings: 0 the state LiveData, 1 the current
        // scan info, 2 the state object itself; returning true asks for a rebind, and an unknown
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityState>) object, fieldId);
            case 1 :
                return onScanInfoChanged((com.telvodor.erp3.api.dto.GoodsPositionCapacity) object, fieldId);
            case 2 :
                return onCapacityChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityState) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(MutableLiveData<PositionCapacityState> state, int fieldId) {
        // Only whole-object notices mark a source dirty; a notice for a single field id returns
        // false and causes no rebind, and the two methods below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onScanInfoChanged(GoodsPositionCapacity scanInfo, int fieldId) {
        // Bit 0x2 alone falls outside the 0x1d mask, so a scan info change rewrites only the scan
        // info texts and the check box's clickable flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCapacityChanged(PositionCapacityState capacity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every read below uses one view model reference.
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> menuItemList = null;
        List<NewZone> zoneList = null;
        int goodsShowMask = 0;
        int selectZoneIndex = 0;
        int scanGoodsColor = 0;
        int scanPositionColor = 0;
        boolean goodsNameShown = false;
        boolean showGoodsNo = false;
        boolean showSpecName = false;
        boolean showSpecCode = false;
        boolean showSpecNo = false;
        boolean showBarcode = false;
        boolean showBasicUnit = false;
        boolean positionQd = false;
        boolean capacityZone = false;
        boolean hasSpec = false;
        boolean checkUserRight = false;
        String goodsName = null;
        String stockNum = null;
        String minCapacity = null;
        String maxCapacity = null;
        String sizeName = null;
        String positionNo = null;
        String goodsNo = null;
        String specNo = null;
        String barcode = null;
        String specCode = null;
        String specName = null;
        String unitName = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.state
            LiveData viewModelState = viewModel != null ? viewModel.getState() : null;
            // Registration is redone on each pass so the observed source under id 0 always follows
            // the current view model's LiveData; the state object is handled the same way under id
            // 2.
            updateLiveDataRegistration(0, viewModelState);
            PositionCapacityState state = viewModelState != null ? (PositionCapacityState) viewModelState.getValue() : null;
            updateRegistration(2, state);

            // Skipped when only the scan info changed; the locals then keep their defaults, which
            // does no harm because the block that writes them uses the same mask.
            if ((dirtyFlags & 0x1dL) != 0) {
                boolean scanPosition = false;
                NewZone selectZone = null;
                if (state != null) {
                    menuItemList = state.getMenuItemList();
                    scanPosition = state.isScanPosition();
                    goodsName = state.getGoodsName();
                    goodsShowMask = state.getGoodsShowMask();
                    stockNum = state.getStockNum();
                    minCapacity = state.getMinCapacity();
                    maxCapacity = state.getMaxCapacity();
                    showBasicUnit = state.isShowBasicUnit();
                    positionQd = state.isPositionQd();
                    zoneList = state.getZoneList();
                    selectZone = state.getSelectZone();
                }
                if (scanPosition) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
                // the two scan mode labels swap their colors
                scanGoodsColor = scanPosition ? getColorFromResource(scanGoodsText, 2131099791) : getColorFromResource(scanGoodsText, 2131099995);
                scanPositionColor = scanPosition ? getColorFromResource(scanPositionText, 2131099995) : getColorFromResource(scanPositionText, 2131099791);
                // indexOf gives -1 when the selected zone is not in the list; with no list the
                // index is 0.
                selectZoneIndex = zoneList != null ? zoneList.indexOf(selectZone) : 0;
                int zoneType = selectZone != null ? selectZone.getType() : 0;
                // Bits of goodsShowMask choose which goods rows show: 1 name, 4 goods no, 8 spec
                // no, 0x10 spec name, 0x20 spec code, 0x40 barcode. For example, a mask of 0x25
                // shows the name, goods no and spec code rows.
                goodsNameShown = (goodsShowMask & 1) != 0;
                showGoodsNo = (goodsShowMask & 4) != 0;
                showSpecName = (goodsShowMask & 0x10) != 0;
                showSpecCode = (goodsShowMask & 0x20) != 0;
                showSpecNo = (goodsShowMask & 8) != 0;
                showBarcode = (goodsShowMask & 0x40) != 0;
                // Only a selected zone of type 2 shows the two zone layouts; no selection counts
                // as type 0.
                capacityZone = zoneType == 2;
                // Records which branch the name test took; showGoodsName reads bit 0x80 back
                // below.
                if (goodsNameShown) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            // read viewModel.state.currentScanInfo
            GoodsPositionCapacity currentScanInfo = state != null ? state.getCurrentScanInfo() : null;
            updateRegistration(1, currentScanInfo);
            int specId = 0;
            if (currentScanInfo != null) {
                sizeName = currentScanInfo.getSizeName();
                positionNo = currentScanInfo.getPositionNo();
                goodsNo = currentScanInfo.getGoodsNo();
                specId = currentScanInfo.getSpecId();
                specNo = currentScanInfo.getSpecNo();
                barcode = currentScanInfo.getBarcode();
                specCode = currentScanInfo.getSpecCode();
                specName = currentScanInfo.getSpecName();
                unitName = currentScanInfo.getUnitName();
            }
            // A spec id of 0 or less, or no scan info at all, leaves the position check box
            // unclickable.
            hasSpec = specId > 0;
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // Asked only when the view model changed or on a full bind, so a change in the
                // right takes effect only at one of those.
                checkUserRight = viewModel.checkUserRight("pda_sales_stock_capacity_qd");
            }
        }
        // goods name shows when mask bit 1 is set, otherwise when mask bit 2 is set
        boolean showGoodsName = (dirtyFlags & 0x1dL) != 0 ? goodsNameShown ? true : (dirtyFlags & 0x80L) != 0 && (goodsShowMask & 2) != 0 : false;
        // Listeners and text watchers are attached only on a full bind, so each is set once and
        // not on every state change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.saveButton, this.saveClickListener, null);
            BindingAdapters.bindCheckBoxChange(this.positionQdCheck, this.checkedChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.maxCapacityEdit, null, null, null, maxCapacityListener);
            TextViewBindingAdapter.setTextWatcher(this.minCapacityEdit, null, null, null, minCapacityListener);
            TextViewBindingAdapter.setTextWatcher(this.stockNumEdit, null, null, null, stockNumListener);
            BindingAdapters.bindViewClick(this.scanGoodsText, this.scanClickListener, null);
            BindingAdapters.bindViewClick(this.scanPositionText, this.viewClickListener, null);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Written on any dirty bit; the check box is clickable only while hasSpec holds.
            this.positionQdCheck.setClickable(hasSpec);
            TextViewBindingAdapter.setText(this.barcodeText, barcode);
            TextViewBindingAdapter.setText(this.unitNameText, unitName);
            TextViewBindingAdapter.setText(this.goodsNoText, goodsNo);
            TextViewBindingAdapter.setText(this.positionNoText, positionNo);
            TextViewBindingAdapter.setText(this.sizeNameText, sizeName);
            TextViewBindingAdapter.setText(this.specCodeText, specCode);
            TextViewBindingAdapter.setText(this.specNameText, specName);
            TextViewBindingAdapter.setText(this.specNoText, specNo);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.positionQdCheck, positionQd);
            TextViewBindingAdapter.setText(this.maxCapacityEdit, maxCapacity);
            TextViewBindingAdapter.setText(this.minCapacityEdit, minCapacity);
            BindingAdapters.bindVisibility(this.barcodeLayout, showBarcode);
            BindingAdapters.bindVisibility(this.goodsNameLayout, showGoodsName);
            BindingAdapters.bindVisibility(this.goodsNoLayout, showGoodsNo);
            // stockNumLayout follows positionQd, so the stock number edit appears only while the
            // position check is on.
            BindingAdapters.bindVisibility(this.stockNumLayout, positionQd);
            BindingAdapters.bindVisibility(this.specCodeLayout, showSpecCode);
            BindingAdapters.bindVisibility(this.specNameLayout, showSpecName);
            BindingAdapters.bindVisibility(this.specNoLayout, showSpecNo);
            BindingAdapters.bindVisibility(this.unitNameLayout, showBasicUnit);
            // The scaffold gets a title from a string resource, the back, menu, lifecycle and scan
            // relays, and the state's menu item list.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821503), this.backPressListener, this.menuItemListener, null, menuItemList, null, this.lifecycleListener, null, null, this.routeListener);
            // The spinner gets the zone list, a one-line item layout, the zone relay and the index
            // found above.
            BindingAdapters.bindSpinner(this.zoneSpinner, zoneList, android.R.layout.simple_list_item_1, this.zoneSelectListener, selectZoneIndex, false, null);
            BindingAdapters.bindVisibility(this.zoneTypeLayout, capacityZone);
            BindingAdapters.bindVisibility(this.zoneSecondLayout, capacityZone);
            TextViewBindingAdapter.setText(this.stockNumEdit, stockNum);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            // The two colors were picked from the same pair in opposite order, so the label of the
            // active scan mode always differs from the other.
            this.scanGoodsText.setTextColor(scanGoodsColor);
            this.scanPositionText.setTextColor(scanPositionColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // qdRightLayout shows only when the user holds the named right.
            BindingAdapters.bindVisibility(this.qdRightLayout, checkUserRight);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean handleBackPress(int sourceId){
        PositionCapacityViewModel viewModel = this.viewModel;
        // With no view model the back press is reported as not handled.
        return viewModel != null ? viewModel.handleExitRequest() : false;
    }
    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId){
        PositionCapacityViewModel viewModel = this.viewModel;
        // The item id is passed on, and the view model's answer is returned as handled or not.
        return viewModel != null ? viewModel.onMenuItemSelected(itemId) : false;
    }
    @Override
    public final void onRouteChanged(int sourceId, String barcode){
        PositionCapacityViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A barcode delivered through the scaffold's scan listener goes to the view model's
            // scan handling; with no view model it is dropped.
            viewModel.onScanBarcode(barcode);
        }
    }
    @Override
    public final void onItemSelected(int sourceId, int position){
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData viewModelState = viewModel.getState();
            if (viewModelState != null) {
                PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                if (data != null) {
                    // The spinner position, not a zone object, goes to setSelectZone; the next
                    // bind maps the selected zone back to an index with indexOf.
                    data.setSelectZone(position);
                }
            }
        }
    }
    @Override
    public final void onViewClick(int sourceId, View view){
        // Ids 6 and 7 set the scan mode, 9 saves, and any other id does nothing.
        switch(sourceId) {
            case 6 : {
                RouteFragment.RouteViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                        if (data != null) {
                            data.setScanPosition(true);
                        }
                    }
                }
                break;
            }
            case 7 : {
                RouteFragment.RouteViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                        if (data != null) {
                            data.setScanPosition(false);
                        }
                    }
                }
                break;
            }
            case 9 : {
                PositionCapacityViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSaveClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckChanged(int sourceId, CompoundButton button, boolean checked){
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData viewModelState = viewModel.getState();
            if (viewModelState != null) {
                PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                if (data != null) {
                    // Stores the new checked state; the next bind uses it to show or hide
                    // stockNumLayout.
                    data.setPositionQd(checked);
                }
            }
        }
    }
    @Override
    public final void onPageCall(int sourceId){
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData viewModelState = viewModel.getState();
            if (viewModelState != null) {
                PositionCapacityState data = (PositionCapacityState) viewModelState.getValue();
                if (data != null) {
                    // A page call from the scaffold resets the state's settings, as long as the
                    // view model, LiveData and state all exist.
                    data.resetSetting();
                }
            }
        }
    }
}
