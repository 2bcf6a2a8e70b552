/*
 * Binds the quick stock-in shelving screen's views to a QuickStockinShelveViewModel and its
 * QuickStockinShelveState, and sends view events back to the view model. Changes reach
 * onFieldChange from four observed objects: the view model's state LiveData, that LiveData's
 * current value, the object returned by getStateValue, and the current goods record. Each change
 * sets bits in mDirtyFlags. executeBindings takes and clears those bits, reads only the state
 * values whose masks matched, and writes them into text, visibility, spinner and list views.
 * Clicks, menu picks, back presses, page calls, zone picks and scanned barcodes arrive through
 * relay objects tagged with a callback id and are dispatched to the view model, while four text
 * watchers copy edited text back into the state.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

public class FragmentQuickStockinShelveBindingImpl extends FragmentQuickStockinShelveBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, ItemSelectRelay.ItemSelectHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six view ids to binding slots 28 to 33. mapBindings finds these views by id and they
     * are handed to the base class, but no expression in this class writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297339, 28);
        sViewsWithIds.put(2131298632, 29);
        sViewsWithIds.put(2131297646, 30);
        sViewsWithIds.put(2131298620, 31);
        sViewsWithIds.put(2131297130, 32);
        sViewsWithIds.put(2131297077, 33);
    }
    // views
    @NonNull
    private final Scaffold mboundView0;
    // variables
    @Nullable
    private final OnViewClickListener mCallback8;
    /**
     * Event relays built once in the constructor. Each one is created with this binding and its
     * own callback id from 1 to 14. The handler method for its kind switches on that id to choose
     * the view-model call.
     */
    @Nullable
    private final OnViewClickListener mCallback9;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback6;
    @Nullable
    private final RouteUtils.ScanListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback7;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback3;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback10;
    @Nullable
    private final OnViewClickListener mCallback14;
    @Nullable
    private final OnViewClickListener mCallback11;

    // Inverse Binding Event Handlers
    private InverseBindingListener unitNumWatcher = new InverseBindingListener() {
        // Runs after each text change in unitNumInput; executeBindings installs it only on a full
        // rebind. The edit is dropped when there is no view model or its state value is null. It
        // writes into the getStateValue object, which is the one observed as slot 1.
        @Override
        public void onChange() {
            // copies the edited text back into state.unitNum
            String text = TextViewBindingAdapter.getTextString(unitNumInput);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                QuickStockinShelveState state = (QuickStockinShelveState) viewModel.getStateValue();
                if (state != null) {
                    state.setUnitNum(text);
                }
            }
        }
    };
    /**
     * Same write-back for shelvePositionInput, into setShelvePositionNo. A missing view model or
     * state silently discards the typed text.
     */
    private InverseBindingListener shelvePositionWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into state.shelvePositionNo
            String text = TextViewBindingAdapter.getTextString(shelvePositionInput);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                QuickStockinShelveState state = (QuickStockinShelveState) viewModel.getStateValue();
                if (state != null) {
                    state.setShelvePositionNo(text);
                }
            }
        }
    };
    /**
     * Same write-back for showPackNumInput, into setShowPackNum. This input also has an
     * EditTextController and an editor-action listener bound in executeBindings.
     */
    private InverseBindingListener showPackNumWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into state.showPackNum
            String text = TextViewBindingAdapter.getTextString(showPackNumInput);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                QuickStockinShelveState state = (QuickStockinShelveState) viewModel.getStateValue();
                if (state != null) {
                    state.setShowPackNum(text);
                }
            }
        }
    };
    /**
     * Same write-back for showTotalNumInput, into setShowTotalNum, with the same null checks on
     * the view model and its state value.
     */
    private InverseBindingListener showTotalNumWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into state.showTotalNum
            String text = TextViewBindingAdapter.getTextString(showTotalNumInput);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                QuickStockinShelveState state = (QuickStockinShelveState) viewModel.getStateValue();
                if (state != null) {
                    state.setShowTotalNum(text);
                }
            }
        }
    };
    // End Listeners

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root to find 34 views, using sViewsWithIds for the id-only ones. The
     * resulting array is indexed by slot in the private constructor.
     */
    public FragmentQuickStockinShelveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 33 views to the base class by slot index, together with 4, the number of observed
     * objects; these are slots 0 to 3 in onFieldChange. Slot 0, the root Scaffold, is kept here as
     * mboundView0.
     */
    private FragmentQuickStockinShelveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (AutoLogButton) bindings[26]
            , (ClearEditView) bindings[17]
            , (ClearEditView) bindings[24]
            , (ClearEditView) bindings[23]
            , (ImageView) bindings[18]
            , (ImageView) bindings[21]
            , (ImageView) bindings[5]
            , (ImageView) bindings[27]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[25]
            , (RelativeLayout) bindings[15]
            , (Spinner) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[31]
            , (TextView) bindings[29]
            );
        // Clears each bound view's tag after mapping. setRootTag then links the root view to this
        // binding.
        this.closeButton.setTag(null);
        this.unitNumInput.setTag(null);
        this.shelvePositionInput.setTag(null);
        this.showPackNumInput.setTag(null);
        this.submitButton.setTag(null);
        this.backButton.setTag(null);
        this.productImage.setTag(null);
        this.addButton.setTag(null);
        this.batchNoLayout.setTag(null);
        this.scanOnceIcon.setTag(null);
        this.needStockoutLayout.setTag(null);
        this.scanOnceHint.setTag(null);
        this.batchExpireLayout.setTag(null);
        // The root Scaffold is the only view held in a field of this class. The other views are
        // fields the base class received through the super call.
        this.mboundView0 = (Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.goodsInfoLayout.setTag(null);
        this.positionRecyclerView.setTag(null);
        this.assistUnitLayout.setTag(null);
        this.zoneSpinner.setTag(null);
        this.batchNoText.setTag(null);
        this.emptyGoodsHint.setTag(null);
        this.expireTimeText.setTag(null);
        this.goodsInfoText.setTag(null);
        this.imagePlaceholder.setTag(null);
        this.tradeReserveNumText.setTag(null);
        this.productTimeText.setTag(null);
        this.containerLayout.setTag(null);
        this.showTotalNumInput.setTag(null);
        this.unitRatioText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ViewClickRelay(this, 8);
        mCallback9 = new ViewClickRelay(this, 9);
        mCallback6 = new ItemSelectRelay(this, 6);
        mCallback2 = new StringRelay(this, 2);
        mCallback7 = new ViewClickRelay(this, 7);
        mCallback3 = new MenuItemClickRelay(this, 3);
        mCallback4 = new PageCallRelay(this, 4);
        mCallback12 = new ClickRelay(this, 12);
        mCallback5 = new PageCallRelay(this, 5);
        mCallback13 = new ClickRelay(this, 13);
        mCallback1 = new BackPressRelay(this, 1);
        mCallback10 = new ViewClickRelay(this, 10);
        mCallback14 = new ViewClickRelay(this, 14);
        mCallback11 = new ViewClickRelay(this, 11);
        // Queues the first full bind. That bind installs the listeners and text watchers in
        // executeBindings.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2000000. Every mask in executeBindings includes that bit,
     * so the next pass rebinds every view and reinstalls the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including bits that onFieldChange or setViewModel set after
     * the last executeBindings.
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
     * Only variable id 177 is accepted, as the view model. Any other id returns false and leaves
     * the binding unchanged. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((QuickStockinShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x10, which is in every view-model-dependent mask. The next pass therefore re-reads
     * the state LiveData and moves the observers to the new view model's objects. Null is allowed
     * and resets the bound values to null, false or 0.
     */
    public void setViewModel(@Nullable QuickStockinShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Dispatches by observation slot: 0 is the state LiveData, 1 the getStateValue object, 2 the
     * LiveData's value and 3 the current goods record. Returning true tells the base class to
     * schedule a rebind; unknown slots or fields return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((MutableLiveData<QuickStockinShelveState>) object, fieldId);
            case 1 :
                return onStateFieldChanged((QuickStockinShelveState) object, fieldId);
            case 2 :
                return onStateChanged((QuickStockinShelveState) object, fieldId);
            case 3 :
                return onGoodsChanged((ShelveGoodsDetail) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole LiveData changed and sets 0x1. Field 76 sets 0x20, the same bit
     * onStateChanged uses for 76, and among the view masks only the scan-once mask 0x2000035
     * contains it.
     */
    private boolean onViewModelChanged(MutableLiveData<QuickStockinShelveState> ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 76: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each property id of the getStateValue object maps to its own bit, from 0x2 up to 0x100000.
     * executeBindings reads a property only when its bit, 0x2, 0x10 or 0x2000000 is set. For
     * example, field 48 sets 0x200, which matches the goods-info mask 0x2000212. Field 26 shares
     * 0x8 with onGoodsChanged, so either event refreshes the goods panel.
     */
    private boolean onStateFieldChanged(QuickStockinShelveState State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 111: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 58: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 138: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 93: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 137: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 76: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 175: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 174: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 157: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 145: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 121: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same scheme for the LiveData's value in slot 2: 0 sets 0x4. Fields 180, 8, 142 and 103 set
     * the bits that gate the zone spinner, batch row, stock-out row and position list. Field 76
     * sets the scan-once bit.
     */
    private boolean onStateChanged(QuickStockinShelveState State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 180: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            case 76: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
            case 142: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
            case 103: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Any change on the goods record, reported only as field 0, sets 0x8 so the goods panel and
     * the reserve count are read again.
     */
    private boolean onGoodsChanged(ShelveGoodsDetail Goods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock. A change arriving during the pass sets fresh
     * bits and schedules another pass instead of being lost. Values are computed first, and then
     * each view is written only when its own mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuickStockinShelveViewModel viewModel = mViewModel;
        int positionAdapterMode;
        boolean hasCurrentGoods;
        TextInputHelper assistFocusNode;
        QuickStockinShelveState stateValue;
        boolean noCurrentGoods;
        TextView.OnEditorActionListener editorActionListener;
        List<Scaffold.MenuItem> menuItems;
        String goodsInfo;
        int imageVisibility;
        String showTotalNum;
        String productTime;
        String unitRatio;
        String expireTime;
        List<StockDetail> recommendPositionList;
        String showPackNum;
        String tradeReserveNum;
        TextInputHelper positionFocusNode;
        int placeholderVisibility;
        int selectPosition;
        boolean showGoodsUseAssistUnit;
        List zoneList;
        String unitNum;
        boolean showNeedStockoutOrderNum;
        EditTextController numInputController;
        String imageUrl;
        int batchExpireVisibility;
        String shelvePositionNo;
        Drawable scanOnceBackground;
        boolean scanOnceClosed;
        int batchVisibility;
        String batchNo;
        // 0x3ffffff covers every bit that can be pending, 0x1 to 0x2000000. The else branch resets
        // every local to null, false or 0.
        if ((0x3ffffffL & dirtyFlags) != 0L) {
            // LiveData path. Registering slot 0 and slot 2 again on each pass moves the observers
            // to the current LiveData and its current value. Swapping the view model or posting a
            // new value therefore keeps change tracking on the objects actually shown.
            if ((0x3e00077L & dirtyFlags) != 0L) {
                LiveData state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                updateLiveDataRegistration(0, state);
                QuickStockinShelveState value;
                if (state != null) {
                    value = (QuickStockinShelveState) state.getValue();
                } else {
                    value = null;
                }
                updateRegistration(2, value);
                // Scan-once mode chooses one of two drawable resources for the container
                // background. scanOnceClosed is true only when scan-once is off, and that flag
                // drives the icon and hint; a null value counts as off.
                long scanOnceMask = dirtyFlags & 0x2000035L;
                if (scanOnceMask != 0L) {
                    boolean openScanOnce;
                    if (value != null) {
                        openScanOnce = value.isOpenScanOnce();
                    } else {
                        openScanOnce = false;
                    }
                    if (scanOnceMask != 0L) {
                        dirtyFlags |= openScanOnce ? 34359738368L : 17179869184L;
                    }
                    scanOnceBackground = AppCompatResources.getDrawable(this.containerLayout.getContext(),
                            openScanOnce ? 2131230960 : 2131230815);
                    scanOnceClosed = !openScanOnce;
                } else {
                    scanOnceBackground = null;
                    scanOnceClosed = false;
                }
                // Bit 0 of getBatchExpireFlag shows the batch row. A flag of 1 or 3 gives 0
                // (VISIBLE), and a flag of 0 or 2 gives 8 (GONE). A null value counts as flag 0.
                long batchMask = dirtyFlags & 0x2400015L;
                if (batchMask != 0L) {
                    boolean batchFlagSet = ((value != null ? value.getBatchExpireFlag() : 0) & 1) != 0;
                    if (batchMask != 0L) {
                        dirtyFlags |= batchFlagSet ? 536870912L : 268435456L;
                    }
                    if (!batchFlagSet) {
                        batchVisibility = 8;
                    } else {
                        batchVisibility = 0;
                    }
                } else {
                    batchVisibility = 0;
                }
                // The recommended positions come from the LiveData value. positionChooseAble
                // selects adapter mode 2, otherwise mode 3, and the mode is passed to
                // recyclerViewAdapter.
                long positionMask = dirtyFlags & 0x3000015L;
                if (positionMask != 0L) {
                    boolean positionChooseAble;
                    if (value != null) {
                        recommendPositionList = value.getRecommendPositionList();
                        positionChooseAble = value.isPositionChooseAble();
                    } else {
                        recommendPositionList = null;
                        positionChooseAble = false;
                    }
                    if (positionMask != 0L) {
                        dirtyFlags |= positionChooseAble ? 2199023255552L : 1099511627776L;
                    }
                    positionAdapterMode = positionChooseAble ? 2 : 3;
                } else {
                    positionAdapterMode = 0;
                    recommendPositionList = null;
                }
                // numInputController and menuItems are read together under one mask. Both are null
                // when the LiveData has no value.
                if ((dirtyFlags & 0x2000015L) != 0L && value != null) {
                    numInputController = value.getNumInputController();
                    menuItems = value.menuItems;
                } else {
                    menuItems = null;
                    numInputController = null;
                }
                // The need-stock-out row follows isShowNeedStockoutOrderNum of the LiveData value,
                // and is false when the value is missing.
                showNeedStockoutOrderNum = (dirtyFlags & 0x2800015L) != 0L && value != null ? value.isShowNeedStockoutOrderNum() : false;
                // The zone mask also contains 0x2 and 0x40 from the getStateValue object. The
                // spinner list is therefore re-read when the selected position changes, not only
                // when the list does.
                zoneList = (dirtyFlags & 0x2200057L) != 0L && value != null ? value.getZoneList() : null;
            } else {
                scanOnceBackground = null;
                zoneList = null;
                scanOnceClosed = false;
                batchVisibility = 0;
                menuItems = null;
                showNeedStockoutOrderNum = false;
                positionAdapterMode = 0;
                numInputController = null;
                recommendPositionList = null;
            }
            // getStateValue path, registered as slot 1 so its property changes arrive in
            // onStateFieldChanged. It is tracked under a different slot from the LiveData value
            // read above.
            if ((dirtyFlags & 0x23fffdfL) != 0L) {
                if (viewModel != null) {
                    stateValue = viewModel.getStateValue();
                } else {
                    stateValue = null;
                }
                updateRegistration(1, stateValue);
                // Bit 1 of the same flag drives the expire row, but read from this object. A flag
                // of 2 or 3 shows the row, and 0 or 1 hides it.
                long batchExpireMask = dirtyFlags & 0x2000812L;
                if (batchExpireMask != 0L) {
                    boolean expireFlagSet = ((stateValue != null ? stateValue.getBatchExpireFlag() : 0) & 2) != 0;
                    if (batchExpireMask != 0L) {
                        dirtyFlags |= expireFlagSet ? 137438953472L : 68719476736L;
                    }
                    if (!expireFlagSet) {
                        batchExpireVisibility = 8;
                    } else {
                        batchExpireVisibility = 0;
                    }
                } else {
                    batchExpireVisibility = 0;
                }
                // Each text value here is read only when its own property bit, 0x2, 0x10 or
                // 0x2000000 is set. Otherwise it stays null and its setText below is skipped.
                goodsInfo = (dirtyFlags & 0x2000212L) != 0L && stateValue != null ? stateValue.getGoodsInfo() : null;
                showPackNum = (dirtyFlags & 0x2080012L) != 0L && stateValue != null ? stateValue.getShowPackNum() : null;
                imageUrl = (dirtyFlags & 0x2000092L) != 0L && stateValue != null ? stateValue.getImageUrl() : null;
                // selectPosition uses the same mask as zoneList, so bindSpinner always receives
                // the list and the position from the same pass; it is 0 when the state is missing.
                selectPosition = (dirtyFlags & 0x2200057L) != 0L && stateValue != null ? stateValue.getSelectPosition() : 0;
                unitNum = (dirtyFlags & 0x2020012L) != 0L && stateValue != null ? stateValue.getUnitNum() : null;
                // showGoodsUseAssistUnit is also stored as bit 0x8000000 when true or 0x4000000
                // when false in the local dirtyFlags. The assist-unit step after this block tests
                // 0x8000000 to decide whether to read isOpenScanOnce.
                long assistUnitFlagMask = dirtyFlags & 0x200c012L;
                if (assistUnitFlagMask != 0L) {
                    if (stateValue != null) {
                        showGoodsUseAssistUnit = stateValue.isShowGoodsUseAssistUnit();
                    } else {
                        showGoodsUseAssistUnit = false;
                    }
                    if (assistUnitFlagMask != 0L) {
                        if (showGoodsUseAssistUnit) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                    showGoodsUseAssistUnit = false;
                }
                // Both focus helpers are fields of the state. They are read only on a full rebind,
                // a new view model or a whole-object change, which is mask 0x2000012.
                if ((dirtyFlags & 0x2000012L) != 0L && stateValue != null) {
                    assistFocusNode = stateValue.assistFocusNode;
                    positionFocusNode = stateValue.positionFocusNode;
                } else {
                    positionFocusNode = null;
                    assistFocusNode = null;
                }
                batchNo = (dirtyFlags & 0x2000412L) != 0L && stateValue != null ? stateValue.getBatchNo() : null;
                shelvePositionNo = (dirtyFlags & 0x2100012L) != 0L && stateValue != null ? stateValue.getShelvePositionNo() : null;
                // Registering slot 3 on the current goods record moves the goods observer when the
                // record is replaced. With no record, goodsInfoLayout gets false, emptyGoodsHint
                // gets true and the reserve text is "0" from String.valueOf(0); with a record the
                // two flags swap.
                if ((dirtyFlags & 0x200001aL) != 0L) {
                    ShelveGoodsDetail currentGoodsInfo;
                    if (stateValue != null) {
                        currentGoodsInfo = stateValue.getCurrentGoodsInfo();
                    } else {
                        currentGoodsInfo = null;
                    }
                    updateRegistration(3, currentGoodsInfo);
                    int reserveNum = currentGoodsInfo != null ? currentGoodsInfo.getTradeReserveNum() : 0;
                    hasCurrentGoods = currentGoodsInfo != null;
                    if (currentGoodsInfo == null) {
                        noCurrentGoods = true;
                    } else {
                        noCurrentGoods = false;
                    }
                    tradeReserveNum = String.valueOf(reserveNum);
                } else {
                    noCurrentGoods = false;
                    tradeReserveNum = null;
                    hasCurrentGoods = false;
                }
                // showImage true gives the image 0 (VISIBLE) and the placeholder 8 (GONE), and
                // false swaps them. A null state counts as false, so the placeholder is shown.
                long showImageMask = dirtyFlags & 0x2000112L;
                if (showImageMask != 0L) {
                    boolean showImage;
                    if (stateValue != null) {
                        showImage = stateValue.isShowImage();
                    } else {
                        showImage = false;
                    }
                    if (showImageMask != 0L) {
                        long imageFlags;
                        long placeholderFlags;
                        if (showImage) {
                            imageFlags = dirtyFlags | 0x200000000L;
                            placeholderFlags = 549755813888L;
                        } else {
                            imageFlags = dirtyFlags | 0x100000000L;
                            placeholderFlags = 274877906944L;
                        }
                        dirtyFlags = imageFlags | placeholderFlags;
                    }
                    if (showImage) {
                        imageVisibility = 0;
                    } else {
                        imageVisibility = 8;
                    }
                    if (showImage) {
                        placeholderVisibility = 8;
                    } else {
                        placeholderVisibility = 0;
                    }
                } else {
                    imageVisibility = 0;
                    placeholderVisibility = 0;
                }
                if ((dirtyFlags & 0x2040012L) != 0L && stateValue != null) {
                    showTotalNum = stateValue.getShowTotalNum();
                } else {
                    showTotalNum = null;
                }
                if ((dirtyFlags & 0x2001012L) != 0L && stateValue != null) {
                    productTime = stateValue.getProductTime();
                } else {
                    productTime = null;
                }
                if ((dirtyFlags & 0x2010012L) != 0L && stateValue != null) {
                    unitRatio = stateValue.getUnitRatio();
                } else {
                    unitRatio = null;
                }
                if ((dirtyFlags & 0x2002012L) != 0L && stateValue != null) {
                    expireTime = stateValue.getExpireTime();
                } else {
                    expireTime = null;
                }
            } else {
                noCurrentGoods = false;
                positionFocusNode = null;
                tradeReserveNum = null;
                batchNo = null;
                stateValue = null;
                batchExpireVisibility = 0;
                assistFocusNode = null;
                goodsInfo = null;
                showPackNum = null;
                imageUrl = null;
                selectPosition = 0;
                unitNum = null;
                shelvePositionNo = null;
                showGoodsUseAssistUnit = false;
                hasCurrentGoods = false;
                imageVisibility = 0;
                placeholderVisibility = 0;
                showTotalNum = null;
                productTime = null;
                unitRatio = null;
                expireTime = null;
            }
            // The editor action listener is a field of the view model. It is read again only on a
            // full rebind or when the view model is replaced.
            if ((dirtyFlags & 0x2000010L) != 0L && viewModel != null) {
                editorActionListener = viewModel.editorActionListener;
            } else {
                editorActionListener = null;
            }
        } else {
            editorActionListener = null;
            placeholderVisibility = 0;
            positionFocusNode = null;
            unitNum = null;
            scanOnceClosed = false;
            imageUrl = null;
            stateValue = null;
            shelvePositionNo = null;
            showPackNum = null;
            batchVisibility = 0;
            assistFocusNode = null;
            imageVisibility = 0;
            numInputController = null;
            positionAdapterMode = 0;
            batchNo = null;
            recommendPositionList = null;
            tradeReserveNum = null;
            batchExpireVisibility = 0;
            showGoodsUseAssistUnit = false;
            showNeedStockoutOrderNum = false;
            scanOnceBackground = null;
            zoneList = null;
            hasCurrentGoods = false;
            selectPosition = 0;
            noCurrentGoods = false;
            menuItems = null;
            goodsInfo = null;
            showTotalNum = null;
            productTime = null;
            unitRatio = null;
            expireTime = null;
        }
        // the assist unit row is shown only when assist units are used and scan-once is off
        boolean showAssistUnit;
        // Trace: with assist units on and scan-once off, 0x8000000 is set and the result is true,
        // so the row gets 0 (VISIBLE). With scan-once on the result is false and the row gets 8
        // (GONE). With assist units off, 0x8000000 is never set, and the check below forces false
        // as well.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            showAssistUnit = !(stateValue != null ? stateValue.isOpenScanOnce() : false);
        } else {
            showAssistUnit = false;
        }
        long assistUnitMask = dirtyFlags & 0x200c012L;
        int assistUnitVisibility;
        if (assistUnitMask != 0L) {
            if (!showGoodsUseAssistUnit) {
                showAssistUnit = false;
            }
            if (assistUnitMask != 0L) {
                dirtyFlags |= showAssistUnit ? 2147483648L : 1073741824L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. When no assist-unit bit is pending, the
            // computed 0 is not applied to the view.
            assistUnitVisibility = showAssistUnit ? 0 : 8;
        } else {
            assistUnitVisibility = 0;
        }
        // Click bindings, the clickable flag and the text watchers are installed only on a full
        // rebind (bit 0x2000000), which the constructor requests through invalidateAll. Later
        // partial passes leave them in place.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            closeButton.setOnClickListener(mCallback13);
            TextViewBindingAdapter.setTextWatcher(unitNumInput, null, null, null, unitNumWatcher);
            TextViewBindingAdapter.setTextWatcher(shelvePositionInput, null, null, null, shelvePositionWatcher);
            TextViewBindingAdapter.setTextWatcher(showPackNumInput, null, null, null, showPackNumWatcher);
            BindingAdapters.bindViewClick(submitButton, mCallback11, null);
            backButton.setOnClickListener(mCallback12);
            BindingAdapters.bindViewClick(addButton, mCallback14, null);
            BindingAdapters.setClickable(batchNoText, true);
            BindingAdapters.bindViewClick(batchNoText, mCallback8, null);
            BindingAdapters.bindViewClick(expireTimeText, mCallback10, null);
            BindingAdapters.bindViewClick(productTimeText, mCallback9, null);
            BindingAdapters.bindViewClick(containerLayout, mCallback7, null);
            TextViewBindingAdapter.setTextWatcher(showTotalNumInput, null, null, null, showTotalNumWatcher);
        }
        // Focus nodes tie unitNumInput to assistFocusNode and shelvePositionInput to
        // positionFocusNode.
        if ((dirtyFlags & 0x2000012L) != 0L) {
            BindingAdapters.bindFocusNode(unitNumInput, assistFocusNode);
            BindingAdapters.bindFocusNode(shelvePositionInput, positionFocusNode);
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged. The value
        // sent back after unitNumWatcher updates the state therefore does not reset the cursor.
        if ((dirtyFlags & 0x2020012L) != 0L) {
            TextViewBindingAdapter.setText(unitNumInput, unitNum);
        }
        if ((dirtyFlags & 0x2100012L) != 0L) {
            TextViewBindingAdapter.setText(shelvePositionInput, shelvePositionNo);
        }
        // The Scaffold is configured under the LiveData-path mask because menuItems come from the
        // LiveData value. It receives a title string resource, the back-press and menu relays, the
        // two page relays (mCallback5 before mCallback4) and the scan relay mCallback2.
        if ((0x2000015L & dirtyFlags) != 0L) {
            EditTextController.bindController(showPackNumInput, numInputController);
            Scaffold scaffold = mboundView0;
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131821979), mCallback1, mCallback3,
                    null, menuItems, null, mCallback5, mCallback4, null, mCallback2);
        }
        if ((dirtyFlags & 0x2080012L) != 0L) {
            TextViewBindingAdapter.setText(showPackNumInput, showPackNum);
        }
        // Editor actions on the pack-number input go to the view model's listener. Null is passed
        // when there is no view model.
        if ((dirtyFlags & 0x2000010L) != 0L) {
            BindingAdapters.bindEditorAction(showPackNumInput, editorActionListener);
        }
        if ((0x2000112L & dirtyFlags) != 0L) {
            productImage.setVisibility(imageVisibility);
            imagePlaceholder.setVisibility(placeholderVisibility);
        }
        // The image URL and the image/placeholder visibility use separate masks, 0x80 and 0x100. A
        // URL change therefore leaves visibility untouched, and a visibility change leaves the URL
        // untouched.
        if ((0x2000092L & dirtyFlags) != 0L) {
            BindingAdapters.bindImageUrl(productImage, imageUrl, false);
        }
        if ((dirtyFlags & 0x2400015L) != 0L) {
            batchNoLayout.setVisibility(batchVisibility);
        }
        // The icon and hint receive the same flag, so they change together, and the container
        // background is set in the same step.
        if ((dirtyFlags & 0x2000035L) != 0L) {
            BindingAdapters.bindVisibility(scanOnceIcon, scanOnceClosed);
            BindingAdapters.bindVisibility(scanOnceHint, scanOnceClosed);
            ViewBindingAdapter.setBackground(containerLayout, scanOnceBackground);
        }
        if ((0x2800015L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisibility(needStockoutLayout, showNeedStockoutOrderNum);
        }
        // The batch and expire rows are driven from different objects: the batch row from the
        // LiveData value and the expire row from the getStateValue object.
        if ((dirtyFlags & 0x2000812L) != 0L) {
            batchExpireLayout.setVisibility(batchExpireVisibility);
        }
        // goodsInfoLayout and emptyGoodsHint receive opposite flags, both computed from whether a
        // current goods record exists.
        if ((0x200001aL & dirtyFlags) != 0L) {
            BindingAdapters.bindVisibility(goodsInfoLayout, hasCurrentGoods);
            BindingAdapters.bindVisibility(emptyGoodsHint, noCurrentGoods);
            TextViewBindingAdapter.setText(tradeReserveNumText, tradeReserveNum);
        }
        // The recommended positions are bound with the view model passed along and with the chosen
        // adapter mode. A null list reaches the adapter when the LiveData has no value.
        if ((dirtyFlags & 0x3000015L) != 0L) {
            UniversalBindingAdapter.recyclerViewAdapter(positionRecyclerView, 2131493510, recommendPositionList, null,
                    null, viewModel, null, null, null, null, 0, positionAdapterMode, null);
        }
        if ((dirtyFlags & 0x200c012L) != 0L) {
            assistUnitLayout.setVisibility(assistUnitVisibility);
        }
        // The spinner uses the platform simple_list_item_1 row layout and mCallback6 for
        // selection, which leads to onZoneSelected. selectPosition is the position to show.
        if ((dirtyFlags & 0x2200057L) != 0L) {
            BindingAdapters.bindSpinner(zoneSpinner, zoneList, android.R.layout.simple_list_item_1, mCallback6,
                    selectPosition, false, null);
        }
        if ((0x2000412L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(batchNoText, batchNo);
        }
        if ((0x2002012L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(expireTimeText, expireTime);
        }
        if ((dirtyFlags & 0x2000212L) != 0L) {
            TextViewBindingAdapter.setText(goodsInfoText, goodsInfo);
        }
        if ((0x2001012L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(productTimeText, productTime);
        }
        // showTotalNumInput shows showTotalNum from the state, and through showTotalNumWatcher it
        // writes edits back into the same property.
        if ((0x2040012L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(showTotalNumInput, showTotalNum);
        }
        if ((dirtyFlags & 0x2010012L) != 0L) {
            TextViewBindingAdapter.setText(unitRatioText, unitRatio);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, View view) {
        // Id 12 (backButton) and id 13 (closeButton) both go to viewModel.onClick with the clicked
        // view, so the view model tells them apart by the view. Other ids, and any click with no
        // view model, do nothing.
        switch(callbackId) {
            case 12: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 13: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
        }
    }
    /**
     * Only mCallback3 reaches here, so the id is not checked. The view model's result is returned
     * as is, or false with no view model.
     */
    @Override
    public final boolean onMenuItemClick(int callbackId, int item) {
        QuickStockinShelveViewModel viewModel = mViewModel;
        return viewModel != null ? viewModel.onMenuItemSelected(item) : false;
    }
    /**
     * Only mCallback1 reaches here. The result of onBackPressedCheck goes straight back to the
     * Scaffold relay, or false when there is no view model.
     */
    @Override
    public final boolean handleBackPress(int callbackId) {
        QuickStockinShelveViewModel viewModel = mViewModel;
        return viewModel != null ? viewModel.onBackPressedCheck() : false;
    }
    /**
     * Reached through mCallback2, the scan listener given to the Scaffold. Each barcode string is
     * passed to onDispatchBarcode unchanged.
     */
    @Override
    public final void onRouteChanged(int callbackId, String barcode) {
        QuickStockinShelveViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onDispatchBarcode(barcode);
        }
    }
    /**
     * Reached from the zone spinner through mCallback6, with the picked position in zoneList.
     */
    @Override
    public final void onItemSelected(int callbackId, int zoneListPosition) {
        QuickStockinShelveViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onZoneSelected(zoneListPosition);
        }
    }
    /**
     * Id 4 (mCallback4) calls onPageLifecycle, and id 5 (mCallback5) calls onResume. Both relays
     * are handed to scaffoldSetting.
     */
    @Override
    public final void onPageCall(int callbackId) {
        switch(callbackId) {
            case 4: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPageLifecycle();
                }
                break;
            }
            case 5: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onResume();
                }
                break;
            }
        }
    }
    @Override
    public final void onViewClick(int callbackId, View view) {
        // Id 7 comes from containerLayout and toggles scan-once mode. Ids 8, 9, 10, 11 and 14 come
        // from batchNoText, productTimeText, expireTimeText, submitButton and addButton, and each
        // goes to onClick with its view.
        switch(callbackId) {
            case 7: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleScanOnce();
                }
                break;
            }
            case 8: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 9: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 10: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 11: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 14: {
                QuickStockinShelveViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
        }
    }
}
