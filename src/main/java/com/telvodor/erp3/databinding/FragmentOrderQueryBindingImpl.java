/*
 * Keeps the order-query screen's views in step with an OrderQueryViewModel and sends the screen's
 * user events back to it. Three sources are observed: the view model's state LiveData, that
 * LiveData's current value, and the object returned by getStateValue(). Each change is recorded as
 * a bit in mDirtyFlags. executeBindings then reads only the values behind the set bits and updates
 * only the views those values feed. Order rows are resource format strings filled with order
 * fields, and each row is shown only when the state's setting list names it. Click, menu, spinner
 * and scan events arrive through relay objects tagged with numeric source ids and are forwarded to
 * the view model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail;
import com.telvodor.erp3.api.dto.stockout.SonMotherOrderInfo;
import com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo;
import com.telvodor.erp3.listeners.ItemCheckRelay;
import com.telvodor.erp3.listeners.MenuItemCheckRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

/**
 * Besides the binding base class, it implements one handler interface per relay type, so every
 * listener built in the constructor calls back into this object and reads mViewModel at the moment
 * of the event.
 */
public class FragmentOrderQueryBindingImpl extends FragmentOrderQueryBinding implements ItemCheckRelay.ItemCheckHandler, MenuItemCheckRelay.MenuItemCheckHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Stays null because the layout has no included layouts; mapBindings receives it unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets mapBindings place the three views it can find only by id into slots 29, 30 and 31,
     * which the private constructor passes to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout at slot 0; its tag is cleared, and no expression is bound to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Configured at each rebind with bit 0x800a through Scaffold.scaffoldSetting, with a title,
     * the state's menu items and the click, check and scan callbacks.
     */
    @NonNull
    private final Scaffold mboundView1;
    /**
     * Lists stateValue's order detail rows, with the scroll and refresh controllers taken from the
     * LiveData value; rebound under mask 0x810f.
     */
    @NonNull
    private final RecyclerView mboundView18;
    /**
     * Its visibility follows stateValue.isOpenOderCheck(), so this block appears only while that
     * flag is true.
     */
    @NonNull
    private final LinearLayout mboundView19;
    /**
     * Shows the total goods number formatted into a string resource; recomputed when getValue
     * field 171 (bit 0x2000) changes.
     */
    @NonNull
    private final TextView mboundView20;
    /**
     * Shows the total check number; recomputed when getValue field 170 (bit 0x4000) changes.
     */
    @NonNull
    private final TextView mboundView21;
    /**
     * Clicking it runs viewModel.submitCheck() through callback 8.
     */
    @NonNull
    private final AutoLogButton mboundView22;
    /**
     * Shown or hidden by stateValue.isShowContent() (bit 0x400 via mask 0x840a).
     */
    @NonNull
    private final TextView mboundView23;
    /**
     * Son-mother source order number text; slots 24 to 27 are all rebound together under mask
     * 0x800d.
     */
    @NonNull
    private final TextView mboundView24;
    /**
     * Son-mother status text, from SonMotherOrderInfo.getShowStatus().
     */
    @NonNull
    private final TextView mboundView25;
    /**
     * Son-mother goods count text; it shows 0 when no son-mother info is loaded.
     */
    @NonNull
    private final TextView mboundView26;
    /**
     * Son-mother goods weight text, built from the weight's String.valueOf form.
     */
    @NonNull
    private final TextView mboundView27;
    /**
     * Lists the state's son-mother goods details; no scroll or refresh controller is passed for
     * it.
     */
    @NonNull
    private final RecyclerView mboundView28;
    // callbacks
    @Nullable
    private final OnViewClickListener mCallback6;
    /**
     * Relay 7 on tvCsRemark: a click shows the current order's customer-service remark.
     */
    @Nullable
    private final OnViewClickListener mCallback7;
    /**
     * Relay 4 on the barcode-type spinner; a selection calls viewModel.selectBarcodeType with the
     * item id.
     */
    @Nullable
    private final BindingAdapters.SelectionCallback mCallback4;
    /**
     * Relay 5 on tvSearch: a click runs viewModel.searchFromInput().
     */
    @Nullable
    private final OnViewClickListener mCallback5;
    /**
     * Relay 2, the scaffold's menu-check listener, routed to onMenuItemCheck.
     */
    @Nullable
    private final Scaffold.OnMenuItemCheckListener mCallback2;
    /**
     * Relay 3, the scaffold's menu-click listener, routed to onMenuItemClick and
     * viewModel.onSettingMenuSelected.
     */
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback3;
    /**
     * Relay 8 on the button in slot 22, routed to viewModel.submitCheck().
     */
    @Nullable
    private final OnViewClickListener mCallback8;
    /**
     * Relay 1, passed to the scaffold as its scan listener; each reported string goes to
     * viewModel.onRouteSelected.
     */
    @Nullable
    private final RouteUtils.ScanListener mCallback1;

    static {
        // Without included layouts, mapBindings has no include slots to fill.
        sIncludes = null;

        // views that carry an id but no binding expression
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view id with its slot. Bound views use slots 0 to 28, so these take
        // 29 to 31, staying below the 32 slots given to mapBindings.
        sViewsWithIds.put(2131297699, 29);
        sViewsWithIds.put(2131298645, 30);
        sViewsWithIds.put(2131297823, 31);
    }


    /**
     * mapBindings walks the view tree under root and returns an Object[32] where each view sits at
     * its slot number; the private constructor then casts the slots.
     */
    public FragmentOrderQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Casts the mapped slots to their view types. The 3 passed to the base class is the number of
     * observed local fields, matching ids 0, 1 and 2 in onFieldChange.
     */
    private FragmentOrderQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast slots must follow the base constructor's parameter order, because the base
        // class assigns its public view fields by position; a reordered argument would put the
        // wrong view behind a field such as tvStatus.
        super(bindingComponent, root, 3
                , (ClearEditView) bindings[3]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[29]
                , (LinearLayout) bindings[31]
                , (Spinner) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (View) bindings[30]
        );
        // Clears the tag that mapBindings used to locate each bound view, so the tag does not stay
        // on the view after binding.
        this.searchInput.setTag(null);
        this.headerLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView18 = (RecyclerView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (AutoLogButton) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (RecyclerView) bindings[28];
        this.mboundView28.setTag(null);
        this.spinnerBarcodeType.setTag(null);
        this.tvBuyerMessage.setTag(null);
        this.tvGoodsCountInfo.setTag(null);
        this.tvBlockReason.setTag(null);
        this.tvLogisticsNo.setTag(null);
        this.tvExaminerName.setTag(null);
        this.tvSrcOrderNo.setTag(null);
        this.tvPackagerName.setTag(null);
        this.tvPickerName.setTag(null);
        this.tvStatus.setTag(null);
        this.tvSearch.setTag(null);
        this.tvTradeRefundStatus.setTag(null);
        this.tvCsRemark.setTag(null);
        this.tvStockoutNo.setTag(null);
        // Ties this binding to the root view so the binding can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new ViewClickRelay(this, 6);
        // Every relay gets this object and a distinct source id from 1 to 8; onViewClick tells
        // apart the four view-click relays (5 to 8) by that id.
        mCallback7 = new ViewClickRelay(this, 7);
        mCallback4 = new ItemCheckRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback2 = new MenuItemCheckRelay(this, 2);
        mCallback3 = new MenuItemClickRelay(this, 3);
        mCallback8 = new ViewClickRelay(this, 8);
        mCallback1 = new StringRelay(this, 1);
        // Sets only bit 0x8000. Every mask in executeBindings contains it, so the first pass binds
        // every view, including the click listeners that are bound only on that bit.
        invalidateAll();
    }

    /**
     * Local field 0, the state LiveData. fieldId 0 means the LiveData's value changed and sets bit
     * 0x1; field 120 sets 0x10, the same bit as the value's field 120, which gates setting-list
     * visibility. Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelState(MutableLiveData<OrderQueryState> stateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, the LiveData's current value. Each known field id maps to a bit read by
     * executeBindings. Example: field 171 sets 0x2000, which lies only in mask 0xa00d, so only the
     * total goods text is recomputed.
     */
    private boolean onChangeViewModelStateGetValue(OrderQueryState stateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 171) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        if (fieldId == 170) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, the getStateValue() object, with its own bit per field. Example: field 73
     * sets 0x200, found only in 0x820a and the outer 0x87ef, so only mboundView19's visibility is
     * rebound.
     */
    private boolean onChangeViewModelStateValue(OrderQueryState stateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * True while any dirty bit is set, meaning a change has been recorded but executeBindings has
     * not run since.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces all dirty bits instead of OR-ing into them, because 0x8000 already triggers every
     * binding step.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32768 is 0x8000. For example, 0x8000 & 0xc00d is nonzero, so the total check text is
            // rebuilt.
            mDirtyFlags = 32768L;
        }
        requestRebind();
    }

    /**
     * Only variable id 177 is handled; it goes to setViewModel. Any other id returns false so the
     * caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (177 == variableId) {
            setViewModel((OrderQueryViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Bit 0x8 is in every executeBindings mask except the click-listener block, so a new view
     * model reloads every value and moves each observer registration to the new model's objects.
     */
    public void setViewModel(@Nullable OrderQueryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 177 changed before the rebind is queued.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Local ids 0, 1 and 2 are the slots used by updateLiveDataRegistration(0, ...),
     * updateRegistration(1, ...) and updateRegistration(2, ...) in executeBindings; the return
     * value says whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelStateValue((OrderQueryState) object, fieldId);
            case 2:
                return onChangeViewModelStateGetValue((OrderQueryState) object, fieldId);
        }
        return false;
    }

    /**
     * Computes each displayed value only when a dirty bit of its mask is set, then pushes it into
     * its views under the same mask, so one field change touches few views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change reported during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderQueryViewModel viewModel = mViewModel;
        TextInputHelper barcodeInput;
        boolean openOderCheck;
        int currentTypeIndex;
        boolean showContent;
        boolean showHeader;
        String buyerMessageText;
        boolean showGoodsCount;
        RecyclerSelectionHolder scrollController;
        boolean showCsRemark;
        boolean showBuyerMessage;
        boolean showSrcOrderNo;
        String sonMotherGoodsCountText;
        String tradeRefundStatusText;
        String stockoutNoText;
        String csRemarkText;
        String packagerNameText;
        String logisticsNoText;
        String blockReasonText;
        String srcOrderNoText;
        String examinerNameText;
        List<Scaffold.MenuItem> menuItems;
        boolean showStatus;
        List<SonMotherGoodsDetail> sonMotherList;
        RecyclerViewController refreshController;
        boolean showStockoutNo;
        boolean showTradeRefundStatus;
        boolean showPickerName;
        List<OrderQueryState.BarcodeInfo> barcodeInfos;
        boolean showPackagerName;
        boolean showExaminerName;
        boolean showLogisticsNo;
        boolean showBlockReason;
        List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList;
        String sonMotherGoodsWeightText;
        String statusText;
        String sonMotherSrcOrderNoText;
        String sonMotherStatusText;
        String goodsCountText;
        String totalGoodsNumText;
        String totalCheckNumText;
        String pickerNameText;
        // 0xffff covers all 16 defined bits; with none set, the final branch just fills defaults
        // and no view is touched.
        if ((0xffffL & dirtyFlags) != 0L) {
            // 0xf91f holds the bits that need the LiveData path; bits 0x20, 0x40, 0x80, 0x200 and
            // 0x400 are left out because they affect only values read from getStateValue().
            if ((0xf91fL & dirtyFlags) != 0L) {
                // read viewModel.state
                LiveData state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                // Moves the observer to the current LiveData; with a null view model it gets null,
                // and the earlier observation is dropped.
                updateLiveDataRegistration(0, state);
                OrderQueryState value;
                if (state != null) {
                    value = (OrderQueryState) state.getValue();
                } else {
                    value = null;
                }
                // Observes property changes on the LiveData's current value; those arrive in
                // onFieldChange as local field 0x2, meaning id 2.
                updateRegistration(2, value);
                if ((dirtyFlags & 0xc00dL) != 0L) {
                    // A missing value counts as 0, so the text still shows the format string
                    // filled with 0 instead of being cleared.
                    int totalCheckNum = value != null ? value.getTotalCheckNum() : 0;
                    totalCheckNumText = String.format(mboundView21.getResources().getString(2131821119), Integer.valueOf(totalCheckNum));
                } else {
                    totalCheckNumText = null;
                }
                if ((dirtyFlags & 0xa00dL) != 0L) {
                    int totalGoodsNum = value != null ? value.getTotalGoodsNum() : 0;
                    totalGoodsNumText = String.format(mboundView20.getResources().getString(2131821121), Integer.valueOf(totalGoodsNum));
                } else {
                    totalGoodsNumText = null;
                }
                // The two controllers come from the LiveData value, while the order detail list at
                // the same mask comes from getStateValue(), so both objects feed the recycler at
                // slot 18.
                if ((dirtyFlags & 0x810fL) != 0L && value != null) {
                    scrollController = value.scrollController;
                    refreshController = value.refreshController;
                } else {
                    scrollController = null;
                    refreshController = null;
                }
                // Mask 0x980d includes getValue fields 78 (0x800) and 33 (0x1000), so a change to
                // either recomputes header visibility.
                if ((dirtyFlags & 0x980dL) != 0L) {
                    StockOutOrderInfo.OrderDTO order;
                    int typeIndex;
                    if (value != null) {
                        order = value.getOrder();
                        typeIndex = value.getCurrentTypeIndex();
                    } else {
                        typeIndex = 0;
                        order = null;
                    }
                    // the header shows for a loaded order unless type index 4 is selected
                    showHeader = typeIndex != 4 & order != null;
                } else {
                    showHeader = false;
                }
                // Mask 0x800d has no field-specific bit, so the son-mother texts and list refresh
                // only on a new view model, a new state value or a full invalidate.
                if ((dirtyFlags & 0x800dL) != 0L) {
                    SonMotherOrderInfo sonMotherOrderInfo;
                    if (value != null) {
                        sonMotherOrderInfo = value.getSonMotherOrderInfo();
                        sonMotherList = value.getSonMotherList();
                    } else {
                        sonMotherOrderInfo = null;
                        sonMotherList = null;
                    }
                    int goodsCount;
                    String showStatusValue;
                    String srcOrderNo;
                    double goodsWeight;
                    if (sonMotherOrderInfo != null) {
                        showStatusValue = sonMotherOrderInfo.getShowStatus();
                        goodsWeight = sonMotherOrderInfo.getGoodsWeight();
                        srcOrderNo = sonMotherOrderInfo.getSrcOrderNo();
                        goodsCount = sonMotherOrderInfo.getGoodsCount();
                    } else {
                        goodsCount = 0;
                        goodsWeight = 0.0;
                        showStatusValue = null;
                        srcOrderNo = null;
                    }
                    // Missing son-mother info gives null strings, and these are passed to
                    // String.format unchanged.
                    sonMotherStatusText = String.format(mboundView25.getResources().getString(2131821342), showStatusValue);
                    // The weight is converted with String.valueOf before formatting, so 2.5
                    // becomes "2.5" and a missing record gives "0.0".
                    String goodsWeightString = String.valueOf(goodsWeight);
                    sonMotherSrcOrderNoText = String.format(mboundView24.getResources().getString(2131821337), srcOrderNo);
                    sonMotherGoodsCountText = String.format(mboundView26.getResources().getString(2131821320), Integer.valueOf(goodsCount));
                    sonMotherGoodsWeightText = String.format(mboundView27.getResources().getString(2131821336), goodsWeightString);
                } else {
                    sonMotherGoodsCountText = null;
                    sonMotherGoodsWeightText = null;
                    sonMotherList = null;
                    sonMotherStatusText = null;
                    sonMotherSrcOrderNoText = null;
                }
                if ((dirtyFlags & 0x801dL) != 0L) {
                    // a row is visible when its label is in the setting list
                    List<String> settingList;
                    if (value != null) {
                        settingList = value.getSettingList();
                    } else {
                        settingList = null;
                    }
                    int csRemarkIndex;
                    int statusIndex;
                    int packagerNameIndex;
                    int goodsCountIndex;
                    int buyerMessageIndex;
                    int stockoutNoIndex;
                    int logisticsNoIndex;
                    int blockReasonIndex;
                    int srcOrderNoIndex;
                    int tradeRefundStatusIndex;
                    int pickerNameIndex;
                    int examinerNameIndex;
                    if (settingList != null) {
                        // indexOf compares with equals, so a row shows only if the setting list
                        // holds a string exactly equal to that row's label resource.
                        csRemarkIndex = settingList.indexOf(tvCsRemark.getResources().getString(2131820819));
                        statusIndex = settingList.indexOf(tvStatus.getResources().getString(2131821334));
                        packagerNameIndex = settingList.indexOf(tvPackagerName.getResources().getString(2131821765));
                        goodsCountIndex = settingList.indexOf(tvGoodsCountInfo.getResources().getString(2131821319));
                        buyerMessageIndex = settingList.indexOf(tvBuyerMessage.getResources().getString(2131820758));
                        stockoutNoIndex = settingList.indexOf(tvStockoutNo.getResources().getString(2131821805));
                        logisticsNoIndex = settingList.indexOf(tvLogisticsNo.getResources().getString(2131820890));
                        blockReasonIndex = settingList.indexOf(tvBlockReason.getResources().getString(2131821321));
                        srcOrderNoIndex = settingList.indexOf(tvSrcOrderNo.getResources().getString(2131820896));
                        tradeRefundStatusIndex = settingList.indexOf(tvTradeRefundStatus.getResources().getString(2131821338));
                        pickerNameIndex = settingList.indexOf(tvPickerName.getResources().getString(2131821769));
                        examinerNameIndex = settingList.indexOf(tvExaminerName.getResources().getString(2131821749));
                    } else {
                        // With no setting list, every index is 0, which passes the >= 0 test
                        // below, so all twelve rows are shown rather than hidden.
                        examinerNameIndex = 0;
                        csRemarkIndex = 0;
                        statusIndex = 0;
                        packagerNameIndex = 0;
                        goodsCountIndex = 0;
                        buyerMessageIndex = 0;
                        stockoutNoIndex = 0;
                        logisticsNoIndex = 0;
                        blockReasonIndex = 0;
                        srcOrderNoIndex = 0;
                        tradeRefundStatusIndex = 0;
                        pickerNameIndex = 0;
                    }
                    // Example: a setting list with only the status label gives statusIndex 0 and
                    // -1 for the other rows, so only tvStatus is made visible.
                    showCsRemark = csRemarkIndex >= 0;
                    showStatus = statusIndex >= 0;
                    showPackagerName = packagerNameIndex >= 0;
                    showGoodsCount = goodsCountIndex >= 0;
                    showBuyerMessage = buyerMessageIndex >= 0;
                    showStockoutNo = stockoutNoIndex >= 0;
                    showLogisticsNo = logisticsNoIndex >= 0;
                    showBlockReason = blockReasonIndex >= 0;
                    showSrcOrderNo = srcOrderNoIndex >= 0;
                    showTradeRefundStatus = tradeRefundStatusIndex >= 0;
                    showPickerName = pickerNameIndex >= 0;
                    showExaminerName = examinerNameIndex >= 0;
                } else {
                    showExaminerName = false;
                    showStatus = false;
                    showPackagerName = false;
                    showGoodsCount = false;
                    showBuyerMessage = false;
                    showStockoutNo = false;
                    showLogisticsNo = false;
                    showBlockReason = false;
                    showSrcOrderNo = false;
                    showTradeRefundStatus = false;
                    showPickerName = false;
                    showCsRemark = false;
                }
            } else {
                // These defaults never reach a view: each view update using them has a mask whose
                // bits all lie inside 0xf91f, and none of those bits is set here.
                sonMotherGoodsCountText = null;
                sonMotherGoodsWeightText = null;
                showHeader = false;
                showExaminerName = false;
                showStatus = false;
                totalCheckNumText = null;
                showPackagerName = false;
                totalGoodsNumText = null;
                showGoodsCount = false;
                sonMotherList = null;
                scrollController = null;
                refreshController = null;
                showCsRemark = false;
                sonMotherStatusText = null;
                sonMotherSrcOrderNoText = null;
                showBuyerMessage = false;
                showStockoutNo = false;
                showLogisticsNo = false;
                showBlockReason = false;
                showSrcOrderNo = false;
                showTradeRefundStatus = false;
                showPickerName = false;
            }
            // barcodeInput is a view-model field and not part of the state, so only a new view
            // model or a full invalidate (0x8008) reloads it.
            if ((dirtyFlags & 0x8008L) != 0L && viewModel != null) {
                barcodeInput = viewModel.barcodeInput;
            } else {
                barcodeInput = null;
            }
            // 0x87ef holds the bits that need getStateValue(); the state LiveData bits 0x10,
            // 0x800, 0x1000, 0x2000 and 0x4000 are left out.
            if ((dirtyFlags & 0x87efL) != 0L) {
                // read viewModel.stateValue
                OrderQueryState stateValue;
                if (viewModel != null) {
                    stateValue = viewModel.getStateValue();
                } else {
                    stateValue = null;
                }
                // Observes getStateValue()'s object as local field 1, so its property changes
                // reach onChangeViewModelStateValue.
                updateRegistration(1, stateValue);
                if ((dirtyFlags & 0x800aL) != 0L && stateValue != null) {
                    menuItems = stateValue.menuItems;
                } else {
                    menuItems = null;
                }
                // False unless the mask matches and a state value exists, which hides mboundView19
                // without a state.
                openOderCheck = (dirtyFlags & 0x820aL) != 0L && stateValue != null ? stateValue.isOpenOderCheck() : false;
                // The spinner's items and selected index are read together because bindSpinner
                // takes both; field 6 (0x40) or field 33 (0x20) triggers both.
                if ((dirtyFlags & 0x806aL) != 0L && stateValue != null) {
                    currentTypeIndex = stateValue.getCurrentTypeIndex();
                    barcodeInfos = stateValue.getBarcodeInfos();
                } else {
                    currentTypeIndex = 0;
                    barcodeInfos = null;
                }
                // False when no state value exists, which hides mboundView23.
                showContent = (dirtyFlags & 0x840aL) != 0L && stateValue != null ? stateValue.isShowContent() : false;
                // Field 78 of getStateValue() (0x80) rebuilds all twelve order texts at once; a
                // missing order formats null strings and a goods count of 0.
                if ((dirtyFlags & 0x808aL) != 0L) {
                    StockOutOrderInfo.OrderDTO order;
                    if (stateValue != null) {
                        order = stateValue.getOrder();
                    } else {
                        order = null;
                    }
                    String status;
                    int goodsCount;
                    String tradeRefundStatus;
                    String stockoutNo;
                    String csRemark;
                    String buyerMessage;
                    String packagerName;
                    String logisticsNo;
                    String blockReason;
                    String srcOrderNo;
                    String examinerName;
                    String pickerName;
                    if (order != null) {
                        status = order.getStatus();
                        goodsCount = order.getGoodsCount();
                        tradeRefundStatus = order.getTradeRefundStatus();
                        stockoutNo = order.getStockoutNo();
                        csRemark = order.getCsRemark();
                        buyerMessage = order.getBuyerMessage();
                        packagerName = order.getPackagerName();
                        logisticsNo = order.getLogisticsNo();
                        blockReason = order.getBlockReason();
                        srcOrderNo = order.getSrcOrderNo();
                        examinerName = order.getExaminerName();
                        pickerName = order.getPickerName();
                    } else {
                        pickerName = null;
                        status = null;
                        goodsCount = 0;
                        tradeRefundStatus = null;
                        stockoutNo = null;
                        csRemark = null;
                        buyerMessage = null;
                        packagerName = null;
                        logisticsNo = null;
                        blockReason = null;
                        srcOrderNo = null;
                        examinerName = null;
                    }
                    // Each text fills the order value into its own resource format string; these
                    // differ from the label strings used for visibility above.
                    statusText = String.format(tvStatus.getResources().getString(2131821335), status);
                    goodsCountText = String.format(tvGoodsCountInfo.getResources().getString(2131821320), Integer.valueOf(goodsCount));
                    tradeRefundStatusText = String.format(tvTradeRefundStatus.getResources().getString(2131821339), tradeRefundStatus);
                    stockoutNoText = String.format(tvStockoutNo.getResources().getString(2131821343), stockoutNo);
                    csRemarkText = String.format(tvCsRemark.getResources().getString(2131821340), csRemark);
                    buyerMessageText = String.format(tvBuyerMessage.getResources().getString(2131821318), buyerMessage);
                    packagerNameText = String.format(tvPackagerName.getResources().getString(2131821329), packagerName);
                    logisticsNoText = String.format(tvLogisticsNo.getResources().getString(2131821323), logisticsNo);
                    blockReasonText = String.format(tvBlockReason.getResources().getString(2131821322), blockReason);
                    srcOrderNoText = String.format(tvSrcOrderNo.getResources().getString(2131821328), srcOrderNo);
                    examinerNameText = String.format(tvExaminerName.getResources().getString(2131821325), examinerName);
                    pickerNameText = String.format(tvPickerName.getResources().getString(2131821330), pickerName);
                } else {
                    buyerMessageText = null;
                    pickerNameText = null;
                    goodsCountText = null;
                    statusText = null;
                    tradeRefundStatusText = null;
                    stockoutNoText = null;
                    csRemarkText = null;
                    packagerNameText = null;
                    logisticsNoText = null;
                    blockReasonText = null;
                    srcOrderNoText = null;
                    examinerNameText = null;
                }
                // The view model is passed to the adapter together with this list and the
                // controllers read from the LiveData value.
                if ((dirtyFlags & 0x810fL) != 0L && stateValue != null) {
                    orderDetailList = stateValue.getOrderDetailList();
                } else {
                    orderDetailList = null;
                }
            } else {
                buyerMessageText = null;
                statusText = null;
                orderDetailList = null;
                goodsCountText = null;
                menuItems = null;
                openOderCheck = false;
                currentTypeIndex = 0;
                showContent = false;
                barcodeInfos = null;
                tradeRefundStatusText = null;
                stockoutNoText = null;
                csRemarkText = null;
                packagerNameText = null;
                logisticsNoText = null;
                blockReasonText = null;
                srcOrderNoText = null;
                examinerNameText = null;
                pickerNameText = null;
            }
        } else {
            // No dirty bit is set here, and every view update below needs one, so these defaults
            // are never applied.
            barcodeInput = null;
            sonMotherGoodsCountText = null;
            sonMotherGoodsWeightText = null;
            buyerMessageText = null;
            statusText = null;
            sonMotherSrcOrderNoText = null;
            orderDetailList = null;
            sonMotherStatusText = null;
            goodsCountText = null;
            totalGoodsNumText = null;
            totalCheckNumText = null;
            pickerNameText = null;
            scrollController = null;
            refreshController = null;
            showBuyerMessage = false;
            showGoodsCount = false;
            showBlockReason = false;
            showLogisticsNo = false;
            menuItems = null;
            openOderCheck = false;
            currentTypeIndex = 0;
            showExaminerName = false;
            showContent = false;
            showSrcOrderNo = false;
            showPackagerName = false;
            showPickerName = false;
            showStatus = false;
            showTradeRefundStatus = false;
            showCsRemark = false;
            showStockoutNo = false;
            barcodeInfos = null;
            sonMotherList = null;
            showHeader = false;
            tradeRefundStatusText = null;
            stockoutNoText = null;
            csRemarkText = null;
            packagerNameText = null;
            logisticsNoText = null;
            blockReasonText = null;
            srcOrderNoText = null;
            examinerNameText = null;
        }
        if ((dirtyFlags & 0x8008L) != 0L) {
            // Binds the search input's focus handling to the view model's TextInputHelper; a null
            // helper is passed through when there is no view model.
            BindingAdapters.bindFocusNode(this.searchInput, barcodeInput);
        }
        if ((dirtyFlags & 0x980dL) != 0L) {
            // Visibility of the header row block comes from showHeader.
            BindingAdapters.bindVisibility(this.headerLayout, showHeader);
        }
        if ((dirtyFlags & 0x800aL) != 0L) {
            Scaffold scaffold = this.mboundView1;
            // The title is a string resource. Menu clicks go to relay 3, checks to relay 2 and
            // scans to relay 1; the null arguments are options this screen leaves unset.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131821317), null, mCallback3, mCallback2, menuItems, null, null, null,
                    null, mCallback1);
        }
        if ((dirtyFlags & 0x810fL) != 0L) {
            // Builds the list from an item layout resource; the view model is passed to the
            // adapter and the 0, 0 arguments are passed as they stand.
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView18, 2131493449, orderDetailList, null, null, viewModel, scrollController,
                    null, refreshController, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x820aL) != 0L) {
            // Shows the check block only while the open-order-check flag is on.
            BindingAdapters.bindVisibility(this.mboundView19, openOderCheck);
        }
        if ((dirtyFlags & 0xa00dL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView20, totalGoodsNumText);
        }
        if ((dirtyFlags & 0xc00dL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView21, totalCheckNumText);
        }
        // The callback objects are final and never replaced, so the click listeners are bound only
        // on a full invalidate (0x8000).
        if ((0x8000L & dirtyFlags) != 0L) {
            BindingAdapters.bindViewClick(this.mboundView22, mCallback8, null);
            BindingAdapters.bindViewClick(this.tvBuyerMessage, mCallback6, null);
            BindingAdapters.bindViewClick(this.tvSearch, mCallback5, null);
            BindingAdapters.bindViewClick(this.tvCsRemark, mCallback7, null);
        }
        if ((dirtyFlags & 0x840aL) != 0L) {
            BindingAdapters.bindVisibility(this.mboundView23, showContent);
        }
        if ((dirtyFlags & 0x800dL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView24, sonMotherSrcOrderNoText);
            TextViewBindingAdapter.setText(this.mboundView25, sonMotherStatusText);
            TextViewBindingAdapter.setText(this.mboundView26, sonMotherGoodsCountText);
            TextViewBindingAdapter.setText(this.mboundView27, sonMotherGoodsWeightText);
            // Uses a second item layout resource with no scroll or refresh controller.
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView28, 2131493427, sonMotherList, null, null, viewModel, null, null, null,
                    null, 0, 0, null);
        }
        if ((dirtyFlags & 0x806aL) != 0L) {
            // Fills the spinner from barcodeInfos using the platform list item layout, selects
            // currentTypeIndex and reports selections to relay 4.
            BindingAdapters.bindSpinner(this.spinnerBarcodeType, barcodeInfos, android.R.layout.simple_list_item_1, null, currentTypeIndex, false, mCallback4);
        }
        if ((dirtyFlags & 0x801dL) != 0L) {
            // tvBuyerMessage and tvCsRemark also carry click listeners, so a hidden row also stops
            // their message popups from being reachable.
            BindingAdapters.bindVisibility(this.tvBuyerMessage, showBuyerMessage);
            BindingAdapters.bindVisibility(this.tvGoodsCountInfo, showGoodsCount);
            BindingAdapters.bindVisibility(this.tvBlockReason, showBlockReason);
            BindingAdapters.bindVisibility(this.tvLogisticsNo, showLogisticsNo);
            BindingAdapters.bindVisibility(this.tvExaminerName, showExaminerName);
            BindingAdapters.bindVisibility(this.tvSrcOrderNo, showSrcOrderNo);
            BindingAdapters.bindVisibility(this.tvPackagerName, showPackagerName);
            BindingAdapters.bindVisibility(this.tvPickerName, showPickerName);
            BindingAdapters.bindVisibility(this.tvStatus, showStatus);
            BindingAdapters.bindVisibility(this.tvTradeRefundStatus, showTradeRefundStatus);
            BindingAdapters.bindVisibility(this.tvCsRemark, showCsRemark);
            BindingAdapters.bindVisibility(this.tvStockoutNo, showStockoutNo);
        }
        if ((dirtyFlags & 0x808aL) != 0L) {
            // Texts are set under 0x808a while visibility is set under 0x801d, so a row can
            // receive new text while it stays hidden.
            TextViewBindingAdapter.setText(this.tvBuyerMessage, buyerMessageText);
            TextViewBindingAdapter.setText(this.tvGoodsCountInfo, goodsCountText);
            TextViewBindingAdapter.setText(this.tvBlockReason, blockReasonText);
            TextViewBindingAdapter.setText(this.tvLogisticsNo, logisticsNoText);
            TextViewBindingAdapter.setText(this.tvExaminerName, examinerNameText);
            TextViewBindingAdapter.setText(this.tvSrcOrderNo, srcOrderNoText);
            TextViewBindingAdapter.setText(this.tvPackagerName, packagerNameText);
            TextViewBindingAdapter.setText(this.tvPickerName, pickerNameText);
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
            TextViewBindingAdapter.setText(this.tvTradeRefundStatus, tradeRefundStatusText);
            TextViewBindingAdapter.setText(this.tvCsRemark, csRemarkText);
            TextViewBindingAdapter.setText(this.tvStockoutNo, stockoutNoText);
        }
    }

    // callback impls
    @Override
    public final void onViewClick(int sourceId, View view) {
        // Source ids 5 to 8 match the ViewClickRelay objects built in the constructor; any other
        // id is ignored.
        switch (sourceId) {
            case 5: {
                OrderQueryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The search runs only when a view model is attached, so a click before
                    // setViewModel does nothing.
                    viewModel.searchFromInput();
                }
                break;
            }
            case 6: {
                OrderQueryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    OrderQueryState stateValue = viewModel.getStateValue();
                    if (stateValue != null) {
                        StockOutOrderInfo.OrderDTO order = stateValue.getOrder();
                        if (order != null) {
                            // The message is read from getStateValue()'s order at click time, not
                            // from the text shown, so it is the full current value; it is passed
                            // on without a null check.
                            viewModel.showMessage(order.getBuyerMessage());
                        }
                    }
                }
                break;
            }
            case 7: {
                OrderQueryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    OrderQueryState stateValue = viewModel.getStateValue();
                    if (stateValue != null) {
                        StockOutOrderInfo.OrderDTO order = stateValue.getOrder();
                        if (order != null) {
                            // Same lookup as case 6, but the customer-service remark is shown
                            // instead of the buyer message.
                            viewModel.showMessage(order.getCsRemark());
                        }
                    }
                }
                break;
            }
            case 8: {
                OrderQueryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The button only starts submitCheck; any result reaches the screen through
                    // state changes and the next rebind.
                    viewModel.submitCheck();
                }
                break;
            }
        }
    }

    /**
     * The scaffold's menu items 1 and 2 (click relay 3) open the settings. Returns false without
     * a view model.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int position) {
        // The click position goes unchanged to onSettingMenuSelected, and that method's boolean
        // becomes the return value.
        OrderQueryViewModel viewModel = mViewModel;
        return viewModel != null ? viewModel.onSettingMenuSelected(position) : false;
    }

    /**
     * Receives strings from scaffold relay 1 and always passes false as the second argument of
     * onRouteSelected.
     */
    @Override
    public final void onRouteChanged(int sourceId, String route) {
        OrderQueryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onRouteSelected(route, false);
        }
    }

    /**
     * Only one item-check relay exists (id 4, the type spinner), so sourceId is not consulted.
     */
    @Override
    public final void onItemChecked(int sourceId, int itemId, boolean checked) {
        OrderQueryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The spinner's item id is passed as it is; the view model picks the barcode type from
            // it and any state change comes back as a rebind.
            viewModel.selectBarcodeType(itemId);
        }
    }

    /**
     * The scaffold's checkable item 3 (order goods check, check relay 2) switches the check: the menu item still holds its
     * old state. Returns false when there is no view model.
     */
    @Override
    public final boolean onMenuItemCheck(int sourceId, MenuItem item) {
        OrderQueryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onMenuItemChecked(item.getItemId(), !item.isChecked());
        }
        return viewModel != null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;
}
