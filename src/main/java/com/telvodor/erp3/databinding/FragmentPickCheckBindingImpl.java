/*
 * Binds the pick-check fragment layout to a PickCheckViewModel. Three kinds of change each set a
 * bit in mDirtyFlags and request a rebind: calling setViewModel, a new value from the view model's
 * state LiveData, and a property change on the PickCheckState it holds. executeBindings then
 * snapshots and clears those bits, reads the state once, derives visibility flags and text
 * lengths, and updates only the view groups whose mask matches. User actions go the other way:
 * eight relay callbacks built in the constructor call the handler methods at the bottom, which
 * forward to the view model after checking that it is not null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentPickCheckBindingImpl extends FragmentPickCheckBinding implements ClickRelay.ClickHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression, and each is mapped to a fixed slot in
        // the bindings array. The private constructor reads slots 18 and 19 as the barcode input
        // and the check icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barcode_input, 18);
        sViewsWithIds.put(R.id.check_icon, 19);
    }
    /**
     * Bits of pending updates, guarded by synchronized(this): 0x1 the state reported fieldId 0,
     * 0x2 the state LiveData emitted, 0x4 a new view model was set, 0x8 and 0x10 two specific
     * state properties changed, 0x20 full invalidation; executeBindings adds 0x40 or 0x80 only to
     * its local copy. Starts at -1 until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Receives the title string, the menu items and the menu, page-call and scan relays through
     * Scaffold.scaffoldSetting.
     */
    @NonNull
    private final Scaffold mboundView1;
    /**
     * Shown together with noGoodsOrderInfoText only when an order is loaded but its detail list is
     * empty.
     */
    @NonNull
    private final TextView mboundView13;
    /**
     * Counter text filled by bindSpannableText from examinedNumStr.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Counter text filled by bindSpannableText from notExamineNumStr.
     */
    @NonNull
    private final TextView mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final OnViewClickListener mCallback4;
    /**
     * Handed to the goods RecyclerView adapter; its position events arrive in onPositionChanged
     * and become confirmPickAt(position).
     */
    @Nullable
    private final BindingAdapters.IndexCallback mCallback5;
    /**
     * Passed as the scan listener to scaffoldSetting; scanned barcodes arrive in onRouteChanged
     * and go to onScanBarcode.
     */
    @Nullable
    private final RouteUtils.ScanListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback6;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback7;
    /**
     * Page-call callback for the scaffold; onPageCall uses it to run initSetting on the current
     * state.
     */
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback3;

    public FragmentPickCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views and the id-only views of the root into one array
        // of 20 slots (0 to 19), and the private constructor then casts them into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPickCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding tracks: slot 0 for the
        // PickCheckState and slot 1 for the view model's state LiveData, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (AutoLogButton) bindings[17]
            , (AutoHideXClearEditView) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it.
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.printerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlGoods.setTag(null);
        this.rlTaobao.setTag(null);
        this.rvGoods.setTag(null);
        this.submitCheckedText.setTag(null);
        this.noGoodsOrderInfoText.setTag(null);
        this.scheduleInfoText.setTag(null);
        this.currentPrinterText.setTag(null);
        this.moreMenuText.setTag(null);
        this.orderInfoText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickRelay(this, 8);
        // Each relay gets this binding as its handler plus a numeric id; onViewClick tells the
        // three ViewClickRelays apart by ids 4, 6 and 7.
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback5 = new ItemPositionRelay(this, 5);
        mCallback1 = new StringRelay(this, 1);
        mCallback6 = new ViewClickRelay(this, 6);
        mCallback2 = new MenuItemClickRelay(this, 2);
        mCallback7 = new ViewClickRelay(this, 7);
        mCallback3 = new PageCallRelay(this, 3);
        // Must come after the relays are created, because the first bind (bit 0x20) attaches them
        // to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. Bit 0x20 falls inside every mask tested
                // in executeBindings (0x3f, 0x27, 0x2f, 0x37), so this bit alone is enough to
                // rebind every view group.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is waiting for executeBindings, which clears them all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id accepted and is routed to setViewModel; any other id leaves
        // the binding unchanged and returns false.
        if (177 == variableId) {
            setViewModel((PickCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PickCheckViewModel ViewModel) {
        // The field is stored before the bit is set, so the rebind it requests reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside masks 0x3f and 0x27, so the state LiveData is fetched and registered
            // again from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed object changes; localFieldId is the slot given to
        // updateRegistration (0) or updateLiveDataRegistration (1) in executeBindings, and
        // returning true makes the change schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((PickCheckState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<PickCheckState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(PickCheckState State, int fieldId) {
        // fieldId 0 sets 0x1, which refreshes every state-driven view. fieldIds 32 and 173 set
        // narrower bits: 0x8 reaches only the printer text (mask 0x2f) and 0x10 only the rlTaobao
        // visibility (mask 0x37). Any other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<PickCheckState> ViewModelState, int fieldId) {
        // Any emission reported with fieldId 0 sets 0x2, so the next pass reads the new state
        // object and registers it in slot 0.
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
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local is typed as RouteFragment.RouteViewModel, and the LiveData returned by its
        // getState is cast to PickCheckState below.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        List<PickGoodsData> details;
        RecyclerViewController refreshController;
        int detailsSize;
        boolean noPickOrderInfo;
        boolean hasPickOrderInfo;
        String notExamineNumStr;
        String examinedNumStr;
        List<Scaffold.MenuItem> menuItems;
        int notExamineNumLength;
        int examinedNumLength;
        boolean hasTradeInfo;
        boolean hasDetails;
        String scheduleInfo;
        RecyclerSelectionHolder scrollController;
        String currentPrinter;
        String tvOrderInfo;
        // 0x3f covers every bit set from outside, so any pending change reads the state again
        // before the narrower masks decide which views to touch.
        if ((dirtyFlags & 0x3fL) != 0) {
            LiveData viewModelState;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Registering slot 1 again moves observation to the current LiveData, or drops it when
            // null, so later emissions reach onChangeViewModelState.
            updateLiveDataRegistration(1, viewModelState);
            PickCheckState state;
            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = (PickCheckState) viewModelState.getValue();
            } else {
                state = null;
            }
            // Slot 0 now observes the current state object, so its property changes reach
            // onChangeState; with a null state nothing is observed.
            updateRegistration(0, state);
            // 0x27 combines full invalidation, a new view model, a new LiveData value and a
            // whole-state change; these are the cases in which every state-derived view is
            // refreshed.
            long stateDirtyFlags = dirtyFlags & 0x27L;
            if (stateDirtyFlags != 0) {
                PickCheckOrderInfo pickOrderInfo;
                if (state != null) {
                    scheduleInfo = state.getScheduleInfo();
                    details = state.getDetails();
                    notExamineNumStr = state.getNotExamineNumStr();
                    scrollController = state.getScrollController();
                    examinedNumStr = state.getExaminedNumStr();
                    pickOrderInfo = state.getPickOrderInfo();
                    menuItems = state.getMenuItems();
                    tvOrderInfo = state.getTvOrderInfo();
                    refreshController = state.getRefreshController();
                } else {
                    scheduleInfo = null;
                    details = null;
                    notExamineNumStr = null;
                    scrollController = null;
                    examinedNumStr = null;
                    pickOrderInfo = null;
                    menuItems = null;
                    tvOrderInfo = null;
                    refreshController = null;
                }
                // A null list or string counts as size or length 0.
                if (details != null) {
                    detailsSize = details.size();
                } else {
                    detailsSize = 0;
                }
                if (notExamineNumStr != null) {
                    notExamineNumLength = notExamineNumStr.length();
                } else {
                    notExamineNumLength = 0;
                }
                if (examinedNumStr != null) {
                    examinedNumLength = examinedNumStr.length();
                } else {
                    examinedNumLength = 0;
                }
                // The two flags are always opposites here and drive contentLayout and emptyLayout
                // respectively.
                noPickOrderInfo = pickOrderInfo == null;
                if (pickOrderInfo != null) {
                    hasPickOrderInfo = true;
                } else {
                    hasPickOrderInfo = false;
                }
                if (stateDirtyFlags != 0) {
                    // Records the order-info case as a local flag bit: 0x80 when an order is
                    // present, otherwise 0x40. Only 0x80 is read, by noDetails below.
                    if (hasPickOrderInfo) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (detailsSize > 0) {
                    hasDetails = true;
                } else {
                    hasDetails = false;
                }
                // The decremented lengths are passed after the fixed 2 in bindSpannableText. For
                // example, an examinedNumStr of length 5 passes 4, while a null string passes -1.
                notExamineNumLength--;
                examinedNumLength--;
            } else {
                // Only 0x8 or 0x10 is pending here; these defaults are never applied, because
                // every use of them below sits behind the same 0x27 test.
                scheduleInfo = null;
                details = null;
                notExamineNumStr = null;
                scrollController = null;
                examinedNumStr = null;
                menuItems = null;
                tvOrderInfo = null;
                refreshController = null;
                hasDetails = false;
                hasPickOrderInfo = false;
                detailsSize = 0;
                notExamineNumLength = 0;
                examinedNumLength = 0;
                noPickOrderInfo = false;
            }
            // The printer text is read whenever any state-wide bit or 0x8 is set; a null state
            // leaves it null, which clears the text.
            if ((dirtyFlags & 0x2fL) != 0 && state != null) {
                // read viewModel.state.getValue().currentPrinter
                currentPrinter = state.getCurrentPrinter();
            } else {
                currentPrinter = null;
            }
            if ((dirtyFlags & 0x37L) != 0) {
                // Only whether tradeInfo is null matters; it is refreshed on the state-wide bits
                // or 0x10.
                hasTradeInfo = (state != null ? state.getTradeInfo() : null) != null;
            } else {
                hasTradeInfo = false;
            }
        } else {
            // Reached only when none of the six outside bits is set, in which case no view below
            // is updated.
            notExamineNumStr = null;
            currentPrinter = null;
            examinedNumStr = null;
            scheduleInfo = null;
            scrollController = null;
            details = null;
            refreshController = null;
            menuItems = null;
            tvOrderInfo = null;
            hasDetails = false;
            hasTradeInfo = false;
            hasPickOrderInfo = false;
            detailsSize = 0;
            noPickOrderInfo = false;
            notExamineNumLength = 0;
            examinedNumLength = 0;
        }
        // 0x80 is set only when this pass found an order, so noDetails means an order whose detail
        // list is empty or null.
        boolean noDetails = (dirtyFlags & 0x80L) != 0 && detailsSize == 0;
        long stateDirtyFlags = dirtyFlags & 0x27L;
        // an order is loaded but has no goods
        boolean showNoGoodsInfo;
        if (stateDirtyFlags != 0) {
            // Example: an order with 0 details gives true, which shows mboundView13 and
            // noGoodsOrderInfoText and hides rlGoods. With no order the result is false, whatever
            // the list holds.
            showNoGoodsInfo = !hasPickOrderInfo ? false : noDetails;
        } else {
            showNoGoodsInfo = false;
        }
        // Listeners are attached only on full invalidation, since the relay fields are final and
        // set once in the constructor.
        if ((dirtyFlags & 0x20L) != 0) {
            this.confirmButton.setOnClickListener(mCallback8);
            BindingAdapters.bindViewClick(this.printerLayout, mCallback4, null);
            BindingAdapters.bindViewClick(this.submitCheckedText, mCallback7, null);
            BindingAdapters.bindViewClick(this.moreMenuText, mCallback6, null);
        }
        if (stateDirtyFlags != 0) {
            BindingAdapters.bindVisibility(this.contentLayout, hasPickOrderInfo);
            BindingAdapters.bindVisibility(this.emptyLayout, noPickOrderInfo);
            Scaffold scaffold = this.mboundView1;
            // The title comes from a string resource; the menu, page-call and scan relays are
            // passed again on every state-wide pass, together with the current menuItems.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131820824), null, mCallback2, null, menuItems, null, mCallback3, null, null, mCallback1);
            BindingAdapters.bindVisibility(this.mboundView13, showNoGoodsInfo);
            BindingAdapters.bindSpannableText(this.mboundView6, examinedNumStr, 2, examinedNumLength, 2131099814);
            BindingAdapters.bindSpannableText(this.mboundView7, notExamineNumStr, 2, notExamineNumLength, 2131099945);
            BindingAdapters.bindVisibility(this.rlGoods, hasDetails);
            BindingAdapters.bindVisibility(this.rvGoods, hasPickOrderInfo);
            // The adapter receives the item layout, the detail list, the position relay, the view
            // model and the state's scroll and refresh controllers; all but the layout and relay
            // may be null when the state is null.
            UniversalBindingAdapter.recyclerViewAdapter(this.rvGoods, R.layout.item_pick_check, details, null, mCallback5, viewModel, scrollController, null, refreshController, null, 0, 0, null);
            TextViewBindingAdapter.setText(this.noGoodsOrderInfoText, tvOrderInfo);
            BindingAdapters.bindVisibility(this.noGoodsOrderInfoText, showNoGoodsInfo);
            TextViewBindingAdapter.setText(this.scheduleInfoText, scheduleInfo);
            // tvOrderInfo fills both orderInfoText and noGoodsOrderInfoText.
            TextViewBindingAdapter.setText(this.orderInfoText, tvOrderInfo);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            BindingAdapters.bindVisibility(this.rlTaobao, hasTradeInfo);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            TextViewBindingAdapter.setText(this.currentPrinterText, currentPrinter);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int sourceId , int item) {
        // localize variables for thread safety
        // viewModel
        PickCheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemSelected(item)
        boolean viewModelOnMenuItemSelectedItem = false;

        // Menu selections from mCallback2 are passed to onMenuItemSelected; with no view model the
        // click returns false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelOnMenuItemSelectedItem = viewModel.onMenuItemSelected(item);
        }
        return viewModelOnMenuItemSelectedItem;
    }
    /**
     * Called through mCallback3 from the scaffold. initSetting runs only when the view model, its
     * state LiveData and that LiveData's current value are all non-null; otherwise the call does
     * nothing.
     */
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        // viewModel
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state
        LiveData viewModelState = null;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue()
        PickCheckState viewModelStateGetValue = null;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {

                viewModelStateGetValue = (PickCheckState) viewModelState.getValue();

                viewModelStateGetValueJavaLangObjectNull = (viewModelStateGetValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {

                    viewModelStateGetValue.initSetting();
                }
            }
        }
    }
    /**
     * Confirm button relay (id 8): calls submitIfComplete, or does nothing when no view model is
     * set.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PickCheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.submitIfComplete();
        }
    }
    /**
     * Shared by the three ViewClickRelays: id 4 (printerLayout) loads printers, 6 (moreMenuText)
     * shows the more menu, 7 (submitCheckedText) submits checked quantities. Other ids are
     * ignored.
     */
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel
                PickCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadPrinters();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                PickCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showMoreMenu();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                PickCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitCheckedQuantities();
                }
                break;
            }
        }
    }
    /**
     * Row position events from mCallback5 confirm the pick at that position.
     */
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        PickCheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.confirmPickAt(position);
        }
    }
    /**
     * Barcodes from the scan listener mCallback1 go to onScanBarcode and are dropped when no view
     * model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId , String barcode) {
        // localize variables for thread safety
        // viewModel
        PickCheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onScanBarcode(barcode);
        }
    }
}
