/*
 * Connects the smart return order screen's views to its view model and observable state, and turns
 * view events back into view model calls. A bitmask of dirty flags records which observed sources
 * changed. setViewModel, invalidateAll and the onFieldChange handlers set bits, and each pass of
 * executeBindings takes and clears the mask, recomputes only the values whose bit groups are
 * marked, and pushes them into the views. Four observer slots are tracked: the state LiveData,
 * that LiveData's current value, the view model's state value, and the spec info for the current
 * goods spec. Listener relays built once in the constructor carry a fixed integer id back into the
 * handler methods, which switch on that id and forward to the view model, or do nothing when no
 * view model is set.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;
import java.util.Map;

/**
 * Implements every relay handler interface so one object receives all view callbacks. Each relay
 * passes its own id as lastCallView, which tells the handler which view fired.
 */
public class FragmentSmartReturnOrderDbBindingImpl extends FragmentSmartReturnOrderDbBinding implements BackPressRelay.BackPressHandler, ItemPositionRelay.ItemPositionHandler, ItemSelectRelay.ItemSelectHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, RadioCheckRelay.RadioCheckHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * No other layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block below and handed to mapBindings by the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views that carry an id but no binding expression, mapped to their binding index
    static {
        // Keys are view resource ids and values are slots 34 to 41 of the bindings array; the
        // private constructor passes those slots to the base class as plain view fields that never
        // get data.
        sViewsWithIds.put(2131297161, 34);
        sViewsWithIds.put(2131297343, 35);
        sViewsWithIds.put(2131296367, 36);
        sViewsWithIds.put(2131297454, 37);
        sViewsWithIds.put(2131298203, 38);
        sViewsWithIds.put(2131298552, 39);
        sViewsWithIds.put(2131297259, 40);
        sViewsWithIds.put(2131296728, 41);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Page frame set up through Scaffold.scaffoldSetting with the title, menu list, and the back,
     * menu, page and scan callbacks.
     */
    @NonNull
    private final Scaffold mboundView1;
    /**
     * Shown only while the goods list is present and has items.
     */
    @NonNull
    private final RelativeLayout mboundView13;
    /**
     * Shows the formatted order remark, and its visibility follows showOrderRemark; a click calls
     * onRemarkClick with argument 0.
     */
    @NonNull
    private final TextView mboundView27;
    /**
     * Shows the formatted return remark, and its visibility follows showReturnRemark; a click
     * calls onRemarkClick with argument 1.
     */
    @NonNull
    private final TextView mboundView28;
    /**
     * Shows the formatted return sum, and its visibility follows showGoodsTotalNum.
     */
    @NonNull
    private final TextView mboundView29;
    /**
     * Group shown or hidden as a whole by showBoxEdit from the main state.
     */
    @NonNull
    private final Group mboundView9;
    // listeners
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback51;
    /**
     * Scan relay with id 2 given to the scaffold; scanned text ends in onRouteChanged and then
     * onScanBarcode.
     */
    @Nullable
    private final RouteUtils.ScanListener mCallback52;
    /**
     * Click relay with id 8 on tvSearch, routed to onSearchClick.
     */
    @Nullable
    private final OnViewClickListener mCallback53;
    /**
     * Menu relay with id 3 given to the scaffold, routed to onMenuItemSelected.
     */
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback54;
    /**
     * Item relay with id 5 on the warehouse spinner, routed to onWarehouseSelected.
     */
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback55;
    /**
     * Click relay with id 17 on the confirm button, routed to onConfirmClick.
     */
    @Nullable
    private final OnViewClickListener mCallback56;
    /**
     * Radio relay with id 13 on rgFlagType, routed to onFlagTypeChecked.
     */
    @Nullable
    private final RadioGroup.OnCheckedChangeListener mCallback57;
    /**
     * Item relay with id 6 on the zone spinner, routed to onZoneSelected.
     */
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback58;
    /**
     * Back relay with id 1 given to the scaffold; its result decides whether the press counts as
     * handled.
     */
    @Nullable
    private final Scaffold.OnBackPressListener mCallback59;
    /**
     * Click relay with id 14 on the order remark text.
     */
    @Nullable
    private final OnViewClickListener mCallback60;
    /**
     * Click relay with id 15 on the return remark text.
     */
    @Nullable
    private final OnViewClickListener mCallback61;
    /**
     * Position relay with id 11 given to the goods list adapter, routed to onGoodsItemClick.
     */
    @Nullable
    private final BindingAdapters.IndexCallback mCallback62;
    /**
     * Click relay with id 16 on the cancel text, routed to onCancelClick.
     */
    @Nullable
    private final OnViewClickListener mCallback63;
    /**
     * Click relay with id 12 on ivMorePosition, routed to onMorePositionClick.
     */
    @Nullable
    private final OnViewClickListener mCallback64;
    /**
     * Click relay with id 9 on the box code field, routed to onBoxCodeClick.
     */
    @Nullable
    private final OnViewClickListener mCallback65;
    /**
     * Page relay with id 4 given to the scaffold; it asks the current state to refresh its goods
     * mask.
     */
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback66;
    /**
     * Click relay with id 10 on tvRoute, routed to onRouteClick.
     */
    @Nullable
    private final OnViewClickListener mCallback67;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 42-slot array, indexes 0 to 41, which
     * the private constructor then reads by index.
     */
    public FragmentSmartReturnOrderDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private FragmentSmartReturnOrderDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observer slots, ids 0 to 3, used by updateRegistration and
        // onFieldChange. The casts hand each bindings slot to the matching public view field of
        // the base class, so a slot index and its cast type must stay in step with the layout.
        super(bindingComponent, root, 4
                , (TextView) bindings[36]
                , (AutoLogButton) bindings[33]
                , (TextView) bindings[32]
                , (ClearEditView) bindings[8]
                , (ClearEditView) bindings[6]
                , (EditText) bindings[11]
                , (ClearEditView) bindings[41]
                , (EditText) bindings[31]
                , (ImageView) bindings[17]
                , (ConstraintLayout) bindings[34]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[40]
                , (LinearLayout) bindings[30]
                , (Barrier) bindings[35]
                , (TextView) bindings[5]
                , (NestedScrollView) bindings[37]
                , (TextView) bindings[7]
                , (RadioButton) bindings[25]
                , (RadioButton) bindings[21]
                , (RadioButton) bindings[24]
                , (RadioButton) bindings[26]
                , (RadioButton) bindings[22]
                , (RadioButton) bindings[23]
                , (RadioGroup) bindings[20]
                , (RecyclerView) bindings[18]
                , (RecyclerView) bindings[14]
                , (Spinner) bindings[4]
                , (Spinner) bindings[2]
                , (Spinner) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[38]
                , (TextView) bindings[16]
                , (TextView) bindings[39]
                );
        // Layout tags were only needed so mapBindings could find these views; clearing them leaves
        // each view's tag free.
        this.btnConfirm.setTag(null);
        this.tvCancel.setTag(null);
        this.etBoxCode.setTag(null);
        this.etLogisticsCode.setTag(null);
        this.etRemark.setTag(null);
        this.etReturnRemark.setTag(null);
        this.ivMorePosition.setTag(null);
        this.llRecommendPosition.setTag(null);
        this.llRoute.setTag(null);
        this.llFlagType.setTag(null);
        this.llStockInRemark.setTag(null);
        this.tvSearchType.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView9 = (Group) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSearch.setTag(null);
        this.rbFlagType4.setTag(null);
        this.rbFlagType0.setTag(null);
        this.rbFlagType3.setTag(null);
        this.rbFlagType5.setTag(null);
        this.rbFlagType1.setTag(null);
        this.rbFlagType2.setTag(null);
        this.rgFlagType.setTag(null);
        this.rvPositionDetails.setTag(null);
        this.rvGoods.setTag(null);
        this.spSearchType.setTag(null);
        this.spWarehouse.setTag(null);
        this.spZone.setTag(null);
        this.tvRoute.setTag(null);
        this.tvRecommendPosition.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback51 = new ItemSelectRelay(this, 7);
        // Each relay keeps this object and a fixed id. The ids are the case labels the handler
        // methods switch on, so changing one here means changing the matching case below.
        mCallback52 = new StringRelay(this, 2);
        mCallback53 = new ViewClickRelay(this, 8);
        mCallback54 = new MenuItemClickRelay(this, 3);
        mCallback55 = new ItemSelectRelay(this, 5);
        mCallback56 = new ViewClickRelay(this, 17);
        mCallback57 = new RadioCheckRelay(this, 13);
        mCallback58 = new ItemSelectRelay(this, 6);
        mCallback59 = new BackPressRelay(this, 1);
        mCallback60 = new ViewClickRelay(this, 14);
        mCallback61 = new ViewClickRelay(this, 15);
        mCallback62 = new ItemPositionRelay(this, 11);
        mCallback63 = new ViewClickRelay(this, 16);
        mCallback64 = new ViewClickRelay(this, 12);
        mCallback65 = new ViewClickRelay(this, 9);
        mCallback66 = new PageCallRelay(this, 4);
        mCallback67 = new ViewClickRelay(this, 10);
        // Marks everything dirty and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8000. Every bit group tested in executeBindings includes that bit, so the
     * next pass recomputes and rebinds everything. It is also the only bit that binds the click
     * and radio listeners.
     */
    @Override
    public void invalidateAll() {
        // Flag writes and the copy-and-clear in executeBindings share this lock, so no bit is lost
        // between the read and the clear.
        synchronized (this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, observable or not, counts as a pending rebind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 177, the view model, is accepted; any other id returns false and leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in every group that reads from the view model, so a new view model re-reads the
     * state, stateValue and editor action listener. The click listeners are not rebound, because
     * each handler reads mViewModel when its event fires.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * localFieldId is the observer slot: 0 is the state LiveData, 1 the view model's stateValue, 2
     * the current spec info, 3 the LiveData's current value. A false return means the change does
     * not affect this layout and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState>) object, fieldId);
            case 1 :
                return onStateValueChanged((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState) object, fieldId);
            case 2 :
                return onSpecInfoChanged((com.telvodor.erp3.api.dto.StockSpecInfo) object, fieldId);
            case 3 :
                return onMainStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change of the LiveData's value and sets bit 0x1. Property 153 sets bit
     * 0x20, the same bit the main state's property 153 sets, which gates the route row and button.
     */
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps stateValue changes to bits: a whole-object change to 0x2, properties 144, 152 and 136
     * to the three remark and total toggles, and 155 to 0x200, which joins the goods group for the
     * stock-in remark.
     */
    private boolean onStateValueChanged(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState StateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the spec info matters. Its bit 0x4 reruns the position details
     * lookup and rebinds rvPositionDetails.
     */
    private boolean onSpecInfoChanged(com.telvodor.erp3.api.dto.StockSpecInfo SpecInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each listed property gets its own bit so only the views that depend on it rebind. For
     * example, property 180 sets 0x800 and touches only the zone spinner, and property 69 sets
     * 0x400 and touches only the scaffold menu.
     */
    private boolean onMainStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState MainState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock first, so a change that arrives during the pass
     * sets fresh bits and causes another pass instead of being lost. Bits 0x1 to 0x8000 come from
     * observed sources. Higher bits are set during the pass to record branch results that later
     * steps read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every step of the pass uses the same view model.
        SmartReturnOrderViewModel viewModel = mViewModel;
        boolean showRecommendPosition;
        boolean showBoxEdit;
        List<String> searchTypeList;
        int warehouseSelection;
        boolean showExistMorePosition;
        RecyclerViewController refreshController;
        SmartReturnOrderState value;
        boolean flagType1Checked;
        boolean flagType2Checked;
        List<Scaffold.MenuItem> menuItemList;
        boolean flagType3Checked;
        String textRecommendPosition;
        List<StockDetail> details;
        boolean showReturnRemark;
        String returnSumText;
        String returnRemarkText;
        boolean flagType0Checked;
        List<NewWarehouse> warehouseList;
        boolean boxFocus;
        List<NewZone> zoneList;
        boolean empty;
        String orderRemarkText;
        boolean clickControl;
        boolean showGoodsTotalNum;
        TextView.OnEditorActionListener editorActionListener;
        EditTextController returnRemarkTextController;
        EditTextController remarkTextController;
        int zoneSelection;
        boolean hasGoods;
        boolean showRouteBtn;
        int searchTypePosition;
        boolean flagType4Checked;
        EditTextController boxController;
        EditTextController logisticsTextController;
        boolean flagType5Checked;
        RecyclerSelectionHolder goodsScrollController;
        boolean showOrderRemark;
        boolean hasReturnFlag;
        String searchTypeText;
        Drawable morePositionDrawable;
        List<ReturnGoods> goodsTogetherList;
        SmartReturnOrderState stateValue;
        // 0xffff covers every observable bit. If none is set, all locals are defaulted and no view
        // is touched.
        if ((0xffffL & dirtyFlags) != 0L) {
            // 0xfe3f is every observable bit except 0x40, 0x80 and 0x100. Those three only affect
            // the stateValue toggles read in the next block.
            if ((0xfe3fL & dirtyFlags) != 0L) {
                LiveData state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                // Slot 0 now follows the view model's state LiveData. Passing null drops any
                // earlier observation, so a view model without state leaves this slot unobserved.
                updateLiveDataRegistration(0, state);
                if (state != null) {
                    value = (SmartReturnOrderState) state.getValue();
                } else {
                    value = null;
                }
                // Slot 3 follows the LiveData's current value, so property changes on that object
                // arrive in onMainStateChanged.
                updateRegistration(3, value);
                // 0x8019 means invalidateAll, a new view model, a new LiveData value, or a
                // whole-object change of that value. These cover most of the main state reads
                // below.
                long stateFlags = dirtyFlags & 0x8019L;
                if (stateFlags != 0L) {
                    String remark;
                    int returnSum;
                    String orderRemark;
                    int returnFlag;
                    int flagTypeIndex;
                    // With no value every field falls back to null, false or zero, so lists clear,
                    // spinners get position 0 and visibility flags come out false.
                    if (value != null) {
                        returnRemarkTextController = value.getReturnRemarkTextController();
                        remarkTextController = value.getRemarkTextController();
                        warehouseList = value.getWarehouseList();
                        clickControl = value.isClickControl();
                        boxController = value.getBoxController();
                        refreshController = value.getRefreshController();
                        logisticsTextController = value.getLogisticsTextController();
                        remark = value.getRemark();
                        returnSum = value.getReturnSum();
                        searchTypePosition = value.getSearchTypePosition();
                        orderRemark = value.getOrderRemark();
                        returnFlag = value.getReturnFlag();
                        showExistMorePosition = value.isShowExistMorePosition();
                        flagTypeIndex = value.getFlagTypeIndex();
                        goodsScrollController = value.getGoodsScrollController();
                        warehouseSelection = value.getWarehouseSelection();
                        searchTypeList = value.getSearchTypeList();
                        showBoxEdit = value.isShowBoxEdit();
                        boxFocus = value.isBoxFocus();
                    } else {
                        returnRemarkTextController = null;
                        flagTypeIndex = 0;
                        goodsScrollController = null;
                        remarkTextController = null;
                        warehouseList = null;
                        clickControl = false;
                        boxController = null;
                        refreshController = null;
                        logisticsTextController = null;
                        remark = null;
                        returnSum = 0;
                        searchTypePosition = 0;
                        orderRemark = null;
                        returnFlag = 0;
                        showExistMorePosition = false;
                        warehouseSelection = 0;
                        searchTypeList = null;
                        showBoxEdit = false;
                        boxFocus = false;
                    }
                    if (stateFlags != 0L) {
                        dirtyFlags |= showExistMorePosition ? 8388608L : 4194304L;
                    }
                    // Each of the three texts fills a resource format string with one argument;
                    // the int sum is boxed for the format call.
                    returnRemarkText = String.format(mboundView28.getResources().getString(2131821177), remark);
                    returnSumText = String.format(mboundView29.getResources().getString(2131821121), Integer.valueOf(returnSum));
                    // Position 0 picks one label and any other position picks the second, so only
                    // position 0 is special.
                    boolean firstSearchType = searchTypePosition == 0;
                    orderRemarkText = String.format(mboundView27.getResources().getString(2131821178), orderRemark);
                    // A negative return flag keeps the flag type layout hidden. For example, -1
                    // gives false, while 0 gives true.
                    hasReturnFlag = returnFlag >= 0;
                    // The icon follows the same showExistMorePosition flag that shows
                    // rvPositionDetails, so icon and list always agree.
                    morePositionDrawable = showExistMorePosition ? AppCompatResources.getDrawable(ivMorePosition.getContext(), 2131231012)
                            : AppCompatResources.getDrawable(ivMorePosition.getContext(), 2131230867);
                    // Exactly one radio button is checked for an index from 0 to 5. For example,
                    // index 3 checks only rbFlagType3, and an index outside 0 to 5 leaves all six
                    // unchecked.
                    flagType5Checked = flagTypeIndex == 5;
                    flagType2Checked = flagTypeIndex == 2;
                    flagType4Checked = flagTypeIndex == 4;
                    flagType1Checked = flagTypeIndex == 1;
                    flagType3Checked = flagTypeIndex == 3;
                    flagType0Checked = flagTypeIndex == 0;
                    if ((dirtyFlags & 0x8019L) != 0L) {
                        dirtyFlags |= firstSearchType ? 33554432L : 16777216L;
                    }
                    // Bit 0x20000 records that the return flag is non-negative. It is read after
                    // this block to decide whether the flag type layout may show.
                    if ((dirtyFlags & 0x8019L) != 0L) {
                        if (hasReturnFlag) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    if (firstSearchType) {
                        searchTypeText = tvSearchType.getResources().getString(2131821194);
                    } else {
                        searchTypeText = tvSearchType.getResources().getString(2131820749);
                    }
                } else {
                    morePositionDrawable = null;
                    searchTypeText = null;
                    returnSumText = null;
                    orderRemarkText = null;
                    returnRemarkText = null;
                    hasReturnFlag = false;
                    flagType5Checked = false;
                    flagType4Checked = false;
                    returnRemarkTextController = null;
                    flagType0Checked = false;
                    goodsScrollController = null;
                    remarkTextController = null;
                    warehouseList = null;
                    clickControl = false;
                    boxController = null;
                    refreshController = null;
                    logisticsTextController = null;
                    flagType1Checked = false;
                    searchTypePosition = 0;
                    flagType2Checked = false;
                    showExistMorePosition = false;
                    warehouseSelection = 0;
                    searchTypeList = null;
                    showBoxEdit = false;
                    boxFocus = false;
                    flagType3Checked = false;
                }
                // 0x8419 adds property 69, so a menu change rebuilds the scaffold alone.
                if ((dirtyFlags & 0x8419L) != 0L && value != null) {
                    menuItemList = value.getMenuItemList();
                } else {
                    menuItemList = null;
                }
                // 0x9019 adds property 150, which toggles the recommended position row.
                long recommendFlags = dirtyFlags & 0x9019L;
                if (recommendFlags != 0L) {
                    if (value != null) {
                        showRecommendPosition = value.isShowRecommendPosition();
                    } else {
                        showRecommendPosition = false;
                    }
                    if (recommendFlags != 0L) {
                        // Bit 0x200000 marks showRecommendPosition as true and lets the refund
                        // position flag be read further down.
                        if (showRecommendPosition) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                } else {
                    showRecommendPosition = false;
                }
                // 0xa019 adds property 168 for the recommended position text.
                if ((dirtyFlags & 0xa019L) != 0L && value != null) {
                    textRecommendPosition = value.getTextRecommendPosition();
                } else {
                    textRecommendPosition = null;
                }
                // 0x821b is the state group plus bit 0x2 and property 155 of stateValue, because
                // the stock-in remark layout depends on both the goods list and stateValue.
                long goodsFlags = dirtyFlags & 0x821bL;
                if (goodsFlags != 0L) {
                    if (value != null) {
                        goodsTogetherList = value.getGoodsTogetherList();
                    } else {
                        goodsTogetherList = null;
                    }
                    // empty is true only for a non-null list with no items, and hasGoods is its
                    // negation.
                    if (goodsTogetherList != null) {
                        empty = goodsTogetherList.isEmpty();
                    } else {
                        empty = false;
                    }
                    hasGoods = !empty;
                    if (goodsFlags != 0L) {
                        // Bit 0x80000 records that hasGoods is true and later triggers the
                        // stock-in remark read.
                        if (hasGoods) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                } else {
                    goodsTogetherList = null;
                    empty = false;
                    hasGoods = false;
                }
                // 0xc01d adds property 27 of the main state and bit 0x4 from the spec info itself,
                // so the details list follows both a new current spec id and edits to that spec.
                if ((dirtyFlags & 0xc01dL) != 0L) {
                    int currentGoodsSpecId;
                    Map<Integer, StockSpecInfo> specIdToPositionMap;
                    if (value != null) {
                        specIdToPositionMap = value.getSpecIdToPositionMap();
                        currentGoodsSpecId = value.getCurrentGoodsSpecId();
                    } else {
                        specIdToPositionMap = null;
                        currentGoodsSpecId = 0;
                    }
                    StockSpecInfo info;
                    if (specIdToPositionMap != null) {
                        // The int id is boxed for the map lookup. A spec id with no entry gives
                        // null info and null details.
                        info = specIdToPositionMap.get(currentGoodsSpecId);
                    } else {
                        info = null;
                    }
                    // Slot 2 moves to the spec info just found, so once the current spec id
                    // changes, the old info is no longer observed.
                    updateRegistration(2, info);
                    if (info != null) {
                        details = info.getDetails();
                    } else {
                        details = null;
                    }
                } else {
                    details = null;
                }
                // 0x8039 adds bit 0x20, which property 153 of either the LiveData or the main
                // state sets.
                if ((dirtyFlags & 0x8039L) != 0L && value != null) {
                    showRouteBtn = value.isShowRouteBtn();
                } else {
                    showRouteBtn = false;
                }
                // 0x8819 adds property 180. Zone list and selection are read together under it, so
                // a change rebinds both.
                if ((dirtyFlags & 0x8819L) != 0L && value != null) {
                    zoneSelection = value.getZoneSelection();
                    zoneList = value.getZoneList();
                } else {
                    zoneList = null;
                    zoneSelection = 0;
                }
            } else {
                // Reached when only 0x40, 0x80 or 0x100 changed. The main state values are
                // defaulted, but the views bound from them stay as they are because none of their
                // groups is marked.
                morePositionDrawable = null;
                details = null;
                showRouteBtn = false;
                returnSumText = null;
                value = null;
                orderRemarkText = null;
                returnRemarkText = null;
                hasReturnFlag = false;
                flagType5Checked = false;
                flagType4Checked = false;
                returnRemarkTextController = null;
                flagType0Checked = false;
                goodsScrollController = null;
                remarkTextController = null;
                warehouseList = null;
                clickControl = false;
                boxController = null;
                refreshController = null;
                logisticsTextController = null;
                flagType1Checked = false;
                searchTypePosition = 0;
                flagType2Checked = false;
                showExistMorePosition = false;
                warehouseSelection = 0;
                searchTypeList = null;
                showBoxEdit = false;
                boxFocus = false;
                zoneSelection = 0;
                menuItemList = null;
                flagType3Checked = false;
                textRecommendPosition = null;
                goodsTogetherList = null;
                showRecommendPosition = false;
                zoneList = null;
                empty = false;
                hasGoods = false;
                searchTypeText = null;
            }
            // 0x81d2 means invalidateAll, a new view model, or a whole change of stateValue or of
            // its properties 144, 152 and 136.
            if ((dirtyFlags & 0x81d2L) != 0L) {
                if (viewModel != null) {
                    stateValue = viewModel.getStateValue();
                } else {
                    stateValue = null;
                }
                // Slot 1 follows the view model's state value, so its property changes reach
                // onStateValueChanged.
                updateRegistration(1, stateValue);
                // Each toggle has its own mask with one property bit, so a change of property 144
                // re-reads only showOrderRemark.
                if ((dirtyFlags & 0x8052L) != 0L && stateValue != null) {
                    showOrderRemark = stateValue.isShowOrderRemark();
                } else {
                    showOrderRemark = false;
                }
                if ((dirtyFlags & 0x8092L) != 0L && stateValue != null) {
                    showReturnRemark = stateValue.isShowReturnRemark();
                } else {
                    showReturnRemark = false;
                }
                if ((dirtyFlags & 0x8112L) != 0L && stateValue != null) {
                    showGoodsTotalNum = stateValue.isShowGoodsTotalNum();
                } else {
                    showGoodsTotalNum = false;
                }
            } else {
                stateValue = null;
                showOrderRemark = false;
                showReturnRemark = false;
                showGoodsTotalNum = false;
            }
            // The listener is read from a view model field only on invalidateAll or a new view
            // model. Replacing that field later is not picked up until one of those happens.
            if ((dirtyFlags & 0x8010L) != 0L && viewModel != null) {
                editorActionListener = viewModel.editorActionListener;
            } else {
                editorActionListener = null;
            }
        } else {
            // No observable bit is set, so every local is defaulted. Each binding step below tests
            // a bit that only the branches above can set, so nothing is rebound.
            returnRemarkTextController = null;
            morePositionDrawable = null;
            logisticsTextController = null;
            empty = false;
            value = null;
            goodsTogetherList = null;
            orderRemarkText = null;
            searchTypeText = null;
            hasReturnFlag = false;
            boxController = null;
            remarkTextController = null;
            boxFocus = false;
            showOrderRemark = false;
            showRouteBtn = false;
            stateValue = null;
            editorActionListener = null;
            goodsScrollController = null;
            refreshController = null;
            flagType5Checked = false;
            flagType0Checked = false;
            flagType4Checked = false;
            returnSumText = null;
            showExistMorePosition = false;
            warehouseSelection = 0;
            searchTypeList = null;
            showBoxEdit = false;
            clickControl = false;
            hasGoods = false;
            details = null;
            returnRemarkText = null;
            warehouseList = null;
            showRecommendPosition = false;
            searchTypePosition = 0;
            showReturnRemark = false;
            zoneList = null;
            zoneSelection = 0;
            showGoodsTotalNum = false;
            flagType1Checked = false;
            flagType2Checked = false;
            menuItemList = null;
            flagType3Checked = false;
            textRecommendPosition = null;
        }
        // The flag type layout needs bit 0x20000 and at least one goods item. For example, return
        // flag 0 with 3 goods gives true, and an empty or null list gives false.
        boolean showFlagTypeLayout = (dirtyFlags & 0x20000L) != 0L && (goodsTogetherList != null ? goodsTogetherList.size() : 0) > 0;
        boolean showStockInRemark;
        // stateValue is fetched again here because the earlier stateValue block runs only for
        // 0x81d2. A change of property 155 alone, bit 0x200, skips that block but still needs the
        // stock-in remark flag.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (viewModel != null) {
                stateValue = viewModel.getStateValue();
            }
            // Keeps slot 1 on the object just read, so property 155 keeps reaching
            // onStateValueChanged.
            updateRegistration(1, stateValue);
            if (stateValue != null) {
                showStockInRemark = stateValue.isShowStockInRemark();
            } else {
                showStockInRemark = false;
            }
        } else {
            showStockInRemark = false;
        }
        // Set only when showRecommendPosition was true. It is then the inverse of
        // isShowRefundPosition, with a null value counting as not shown.
        boolean hideRefundPosition = (dirtyFlags & 0x200000L) != 0L ? !(value != null ? value.isShowRefundPosition() : false) : false;
        // Besides the size check, the flag type layout needs the state group marked and a
        // non-negative return flag; llFlagType is only rebound inside that group anyway.
        long stateFlags = dirtyFlags & 0x8019L;
        if (stateFlags != 0L) {
            if (!hasReturnFlag) {
                showFlagTypeLayout = false;
            }
        } else {
            showFlagTypeLayout = false;
        }
        long goodsFlags = dirtyFlags & 0x821bL;
        // The stock-in remark layout shows only with goods present and the stateValue flag set.
        // For example, 2 goods with isShowStockInRemark true shows it, and an empty list hides it
        // whatever the flag says.
        boolean showStockInRemarkLayout = goodsFlags != 0L ? !hasGoods ? false : showStockInRemark : false;
        long recommendFlags = dirtyFlags & 0x9019L;
        // The recommended row shows when showRecommendPosition is true and the refund position is
        // not shown. For example, true and false shows the row, and true and true hides it.
        boolean showRecommendLayout = recommendFlags != 0L && showRecommendPosition ? hideRefundPosition : false;
        // Everything bound here reads from the main state group, so these views refresh together
        // whenever that group is marked.
        if (stateFlags != 0L) {
            // Confirm and cancel appear only while goods are present.
            BindingAdapters.bindVisibility(btnConfirm, hasGoods);
            BindingAdapters.bindVisibility(tvCancel, hasGoods);
            EditTextController.bindController(etBoxCode, boxController);
            // The box code field takes focus, from keys and from touch, only when the state's
            // boxFocus allows it.
            etBoxCode.setFocusable(boxFocus);
            etBoxCode.setFocusableInTouchMode(boxFocus);
            EditTextController.bindController(etLogisticsCode, logisticsTextController);
            // The logistics field is focusable only while the goods list is present and empty. The
            // same condition shows the search button and the search type spinner.
            etLogisticsCode.setFocusable(empty);
            etLogisticsCode.setFocusableInTouchMode(empty);
            EditTextController.bindController(etRemark, remarkTextController);
            EditTextController.bindController(etReturnRemark, returnRemarkTextController);
            ImageViewBindingAdapter.setImageDrawable(ivMorePosition, morePositionDrawable);
            // Uses the combined flag from above, not hasReturnFlag alone, so a valid flag with no
            // goods still hides the layout.
            BindingAdapters.bindVisibility(llFlagType, showFlagTypeLayout);
            BindingAdapters.bindVisibility(tvSearchType, hasGoods);
            TextViewBindingAdapter.setText(tvSearchType, searchTypeText);
            BindingAdapters.bindVisibility(mboundView13, hasGoods);
            TextViewBindingAdapter.setText(mboundView27, orderRemarkText);
            TextViewBindingAdapter.setText(mboundView28, returnRemarkText);
            TextViewBindingAdapter.setText(mboundView29, returnSumText);
            BindingAdapters.bindVisibility(mboundView9, showBoxEdit);
            BindingAdapters.bindVisibility(tvSearch, empty);
            CompoundButtonBindingAdapter.setChecked(rbFlagType4, flagType4Checked);
            CompoundButtonBindingAdapter.setChecked(rbFlagType0, flagType0Checked);
            CompoundButtonBindingAdapter.setChecked(rbFlagType3, flagType3Checked);
            CompoundButtonBindingAdapter.setChecked(rbFlagType5, flagType5Checked);
            CompoundButtonBindingAdapter.setChecked(rbFlagType1, flagType1Checked);
            CompoundButtonBindingAdapter.setChecked(rbFlagType2, flagType2Checked);
            // The position details list and its icon both follow showExistMorePosition.
            BindingAdapters.bindVisibility(rvPositionDetails, showExistMorePosition);
            BindingAdapters.bindVisibility(rvGoods, hasGoods);
            // Binds the goods rows with a row layout resource. Row clicks go through relay 11 to
            // onGoodsItemClick, and the view model, scroll holder and refresh controller are
            // passed along.
            UniversalBindingAdapter.recyclerViewAdapter(rvGoods, 2131493550, goodsTogetherList, null, mCallback62, viewModel,
                    goodsScrollController, null, refreshController, null, 0, 0, null);
            BindingAdapters.bindVisibility(spSearchType, empty);
            // The search type spinner gets false where the warehouse spinner gets clickControl
            // from the state. Picks report through relays 7 and 5.
            BindingAdapters.bindSpinner(spSearchType, searchTypeList, 2131493585, mCallback51, searchTypePosition, false, null);
            BindingAdapters.bindSpinner(spWarehouse, warehouseList, 2131493585, mCallback55, warehouseSelection, clickControl, null);
        }
        // Listeners are bound only on invalidateAll. They need no rebinding when the view model
        // changes, because each handler reads mViewModel when its event fires.
        if ((0x8000L & dirtyFlags) != 0L) {
            BindingAdapters.bindViewClick(btnConfirm, mCallback56, null);
            BindingAdapters.bindViewClick(tvCancel, mCallback63, null);
            BindingAdapters.bindViewClick(etBoxCode, mCallback65, null);
            BindingAdapters.bindViewClick(ivMorePosition, mCallback64, null);
            BindingAdapters.bindViewClick(mboundView27, mCallback60, null);
            BindingAdapters.bindViewClick(mboundView28, mCallback61, null);
            BindingAdapters.bindViewClick(tvSearch, mCallback53, null);
            BindingAdapters.bindRadioGroupChange(rgFlagType, mCallback57);
            BindingAdapters.bindViewClick(tvRoute, mCallback67, null);
        }
        // The box code field's editor action follows the view model's listener field.
        if ((dirtyFlags & 0x8010L) != 0L) {
            BindingAdapters.bindEditorAction(etBoxCode, editorActionListener);
        }
        // Uses the combined flag, so the row can hide even while showRecommendPosition is true.
        if (recommendFlags != 0L) {
            BindingAdapters.bindVisibility(llRecommendPosition, showRecommendLayout);
        }
        // The route row and its button share one flag and are always shown or hidden together.
        if ((dirtyFlags & 0x8039L) != 0L) {
            BindingAdapters.bindVisibility(llRoute, showRouteBtn);
            BindingAdapters.bindVisibility(tvRoute, showRouteBtn);
        }
        // Rebinds with the goods group, which includes stateValue property 155.
        if (goodsFlags != 0L) {
            BindingAdapters.bindVisibility(llStockInRemark, showStockInRemarkLayout);
        }
        if ((dirtyFlags & 0x8419L) != 0L) {
            Scaffold scaffold = mboundView1;
            // The title comes from a resource string. The callbacks cover back press, menu clicks,
            // page lifecycle and scans, and menuItemList comes from the main state, or null
            // without one.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131821169), mCallback59, mCallback54, null, menuItemList,
                    null, mCallback66, null, null, mCallback52);
        }
        // Each of these three text views is shown by its own stateValue flag, independent of the
        // goods list.
        if ((dirtyFlags & 0x8052L) != 0L) {
            BindingAdapters.bindVisibility(mboundView27, showOrderRemark);
        }
        if ((dirtyFlags & 0x8092L) != 0L) {
            BindingAdapters.bindVisibility(mboundView28, showReturnRemark);
        }
        if ((dirtyFlags & 0x8112L) != 0L) {
            BindingAdapters.bindVisibility(mboundView29, showGoodsTotalNum);
        }
        // Rebinds the position details for the current spec, with no item callback or controllers.
        if ((dirtyFlags & 0xc01dL) != 0L) {
            UniversalBindingAdapter.recyclerViewAdapter(rvPositionDetails, 2131493515, details, null, null, null, null, null, null,
                    null, 0, 0, null);
        }
        // The zone spinner reports picks through relay 6 and always gets false where the warehouse
        // spinner gets clickControl.
        if ((dirtyFlags & 0x8819L) != 0L) {
            BindingAdapters.bindSpinner(spZone, zoneList, 2131493585, mCallback58, zoneSelection, false, null);
        }
        // Set only from property 168 or a broad change, separate from the row's visibility.
        if ((dirtyFlags & 0xa019L) != 0L) {
            TextViewBindingAdapter.setText(tvRecommendPosition, textRecommendPosition);
        }
    }

    /**
     * Without a view model the press is reported as not handled.
     */
    @Override
    public final boolean handleBackPress(int lastCallView) {
        SmartReturnOrderViewModel viewModel = mViewModel;
        // localize variables for thread safety
        return viewModel != null ? viewModel.onBackPressed() : false;
    }
    /**
     * Without a view model the menu click is reported as not handled.
     */
    @Override
    public final boolean onMenuItemClick(int lastCallView, int menuId) {
        SmartReturnOrderViewModel viewModel = mViewModel;
        // localize variables for thread safety
        return viewModel != null ? viewModel.onMenuItemSelected(menuId) : false;
    }
    /**
     * lastCallView is the relay id set in the constructor: 17 confirm, 16 cancel, 12 more
     * position, 14 and 15 the two remark texts, 10 route, 8 search, 9 box code. Any other id is
     * ignored.
     */
    @Override
    public final void onViewClick(int lastCallView, View view0) {
        switch(lastCallView) {
            case 17: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onConfirmClick();
                }
                break;
            }
            case 12: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onMorePositionClick();
                }
                break;
            }
            case 14: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    // Argument 0 comes from the order remark text; the return remark text passes
                    // 1.
                    viewModel.onRemarkClick(0);
                }
                break;
            }
            case 16: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
            case 10: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onRouteClick();
                }
                break;
            }
            case 8: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                break;
            }
            case 15: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onRemarkClick(1);
                }
                break;
            }
            case 9: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onBoxCodeClick();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    /**
     * Ids 5 and 6 are the warehouse and zone spinners, 7 the search type spinner; any other id is
     * ignored.
     */
    @Override
    public final void onItemSelected(int lastCallView, int position) {
        switch(lastCallView) {
            case 6: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onZoneSelected(position);
                }
                break;
            }
            case 5: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    viewModel.onWarehouseSelected(position);
                }
                break;
            }
            case 7: {
                // The search type is written straight onto the current state value, not through a
                // view model method. Nothing happens when the LiveData or its value is null.
                RouteFragment.RouteViewModel viewModel = mViewModel;
                // localize variables for thread safety
                if (viewModel != null) {
                    LiveData state = viewModel.getState();
                    if (state != null) {
                        SmartReturnOrderState value = (SmartReturnOrderState) state.getValue();
                        if (value != null) {
                            value.setSearchType(position);
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Fired by the scaffold's page relay. It refreshes the goods mask on the current state value
     * and does nothing when the view model, LiveData or value is missing.
     */
    @Override
    public final void onPageCall(int lastCallView) {
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // localize variables for thread safety
        if (viewModel != null) {
            LiveData state = viewModel.getState();
            if (state != null) {
                SmartReturnOrderState value = (SmartReturnOrderState) state.getValue();
                if (value != null) {
                    value.refreshGoodsMask();
                }
            }
        }
    }
    /**
     * Only the goods list's position relay, id 11, calls this, so the position is a goods row
     * index.
     */
    @Override
    public final void onPositionChanged(int lastCallView, int position) {
        SmartReturnOrderViewModel viewModel = mViewModel;
        // localize variables for thread safety
        if (viewModel != null) {
            viewModel.onGoodsItemClick(position);
        }
    }
    /**
     * Passes the checked button's view id unchanged, not a 0 to 5 flag type index.
     */
    @Override
    public final void onRadioChanged(int lastCallView, RadioGroup group, int checkId) {
        SmartReturnOrderViewModel viewModel = mViewModel;
        // localize variables for thread safety
        if (viewModel != null) {
            viewModel.onFlagTypeChecked(checkId);
        }
    }
    /**
     * Scanned text from the scaffold's scan relay, id 2, goes to onScanBarcode unchanged.
     */
    @Override
    public final void onRouteChanged(int lastCallView, String content) {
        SmartReturnOrderViewModel viewModel = mViewModel;
        // localize variables for thread safety
        if (viewModel != null) {
            viewModel.onScanBarcode(content);
        }
    }

}
