/*
 * Binds one row of the quick purchase stock-in list: a PurchaseGoodDetail, the row position and
 * the list view model fill about thirty views, and clicks and clear actions go back to the view
 * model along with the row position. Setters and change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits and refreshes only
 * the views whose inputs changed. The view model's state is observed two ways, through its
 * LiveData and through getStateValue, and the detail is observed too, so a property change on any
 * of them sets its own bit. Listeners are attached only on a full rebind, which the constructor
 * starts through invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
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

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Implements both relay handler interfaces, so each relay built in the constructor calls back into
 * onViewClick or onClear with its fixed source id.
 */
public class ItemQuickPurchaseOnlyStockInBindingImpl extends ItemQuickPurchaseOnlyStockInBinding implements ClearRelay.ClearHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to their slots in the bindings array.
     * Those slots run from 27 to 35, after the tagged views at 0 to 26.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgy, 27);
        sViewsWithIds.put(R.id.ll_stock_type, 28);
        sViewsWithIds.put(R.id.tv_flow, 29);
        sViewsWithIds.put(R.id.tv_goods_pos, 30);
        sViewsWithIds.put(R.id.tv_goods_struct, 31);
        sViewsWithIds.put(R.id.tv_goods_id, 32);
        sViewsWithIds.put(R.id.tv_pattern, 33);
        sViewsWithIds.put(R.id.ll_copy_del, 34);
        sViewsWithIds.put(R.id.tv_edit_unit, 35);
    }
    // views
    @NonNull
    private final LinearLayout assistUnitLayout;
    /**
     * detailLayout gets the position list from bindPositionList and is hidden whenever the view
     * model reports that list as hidden.
     */
    @NonNull
    private final LinearLayout detailLayout;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback6;
    @Nullable
    private final ClearEditView.OnClearListener mClearCallback9;
    @Nullable
    private final OnViewClickListener mCallback7;
    @Nullable
    private final OnViewClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback5;
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback3;
    @Nullable
    private final ClearEditView.OnClearListener mClearCallback8;
    /**
     * Every listener field is final and set once in the constructor, so executeBindings can hand
     * the same instances to the views on each full rebind.
     */
    @Nullable
    private final OnViewClickListener mCallback1;

    public ItemQuickPurchaseOnlyStockInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 36-slot array from the view tags and sViewsWithIds. The private
        // constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ItemQuickPurchaseOnlyStockInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable field ids, 0 to 3, that the updateRegistration
        // calls use and that onFieldChange switches on.
        super(bindingComponent, root, 4
            , (ImageView) bindings[20]
            , (ImageView) bindings[12]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[28]
            , (ClearEditView) bindings[25]
            , (ContainsEmojiEditText) bindings[35]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[24]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[32]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[19]
            , (TextView) bindings[33]
            , (ClearEditView) bindings[22]
            );
        // mapBindings has already found these views by their layout tags. The tags are cleared
        // afterwards so the views carry none.
        this.ivEdit.setTag(null);
        this.ivAction.setTag(null);
        this.ivGoodsImage.setTag(null);
        this.llRoot.setTag(null);
        this.llOperateType.setTag(null);
        this.llBatch.setTag(null);
        this.llQuickConsign.setTag(null);
        this.llDate.setTag(null);
        this.llDeliverNum.setTag(null);
        this.llGoodsTag.setTag(null);
        // Slots 21 and 26 are kept in private fields of this class instead of being passed to the
        // superclass constructor.
        this.assistUnitLayout = (LinearLayout) bindings[21];
        this.assistUnitLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[26];
        this.detailLayout.setTag(null);
        this.etNum.setTag(null);
        this.llUnitRatio.setTag(null);
        this.tvNum.setTag(null);
        this.tvStockoutCount.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvCopyDelivered.setTag(null);
        this.tvDeliveredNum.setTag(null);
        this.tvExpireDate.setTag(null);
        this.tvGoodsInfo.setTag(null);
        this.tvGoodsLabel.setTag(null);
        this.tvPrint.setTag(null);
        this.tvProduceDate.setTag(null);
        this.tvProvider.setTag(null);
        this.tvUnitRatio.setTag(null);
        this.etUnit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ViewClickRelay(this, 6);
        // Ids 1 to 7 are click relays and ids 8 and 9 are clear relays. onViewClick and onClear
        // branch on these same numbers, so an id changed here must also be changed there.
        mClearCallback9 = new ClearRelay(this, 9);
        mCallback7 = new ViewClickRelay(this, 7);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback3 = new ViewClickRelay(this, 3);
        mClearCallback8 = new ClearRelay(this, 8);
        mCallback1 = new ViewClickRelay(this, 1);
        // The callbacks are created before this call, so the first full rebind finds every
        // listener non-null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4000 is part of every mask tested in
                // executeBindings. That one bit therefore makes every view recompute, and the
                // listeners are bound as well.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including a single property bit from onFieldChange, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The three ids match the ones passed to notifyPropertyChanged in the setters. Any other
        // id returns false, so the caller knows this layout has no such variable.
        if (59 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setDetail((PurchaseGoodDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((QuickPurchaseOnlyStockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The position indexes the controller lists in executeBindings and goes with every relayed
     * click. Its bit is 0x10, and a null value is unboxed to 0 when binding.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setDetail(@Nullable PurchaseGoodDetail Detail) {
        // Registering under field id 3 before storing the value swaps the observer from the old
        // detail to the new one. Later property changes on it then arrive in onChangeDetail.
        updateRegistration(3, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Only bit 0x20 is set here. The view model's state LiveData and state object are registered
     * inside executeBindings, which lets them follow a view model that is swapped.
     */
    public void setViewModel(@Nullable QuickPurchaseOnlyStockInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Bit layout: 0x1 is the state LiveData, 0x2 the getStateValue object, 0x4 the LiveData's
     * state object, 0x8 the detail, 0x10 the position and 0x20 the view model. The bits from 0x40
     * to 0x1000 are single state properties, 0x2000 is the detail property behind the batch
     * number, and 0x4000 is a full rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateLiveData((MutableLiveData<QuickPurchaseOnlyStockInState>) object, fieldId);
            case 1 :
                return onChangeStateValue((QuickPurchaseOnlyStockInState) object, fieldId);
            case 2 :
                return onChangeState((QuickPurchaseOnlyStockInState) object, fieldId);
            case 3 :
                return onChangeDetail((PurchaseGoodDetail) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateLiveData(MutableLiveData<QuickPurchaseOnlyStockInState> StateLiveData, int fieldId) {
        // Field id 0 means the whole observed object changed rather than one property. It sets the
        // object's own bit, which every mask using that object includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * These five property ids each drive one flag read from stateValue: 138 is showImage, 124
     * showBatch, 130 showDate, 123 showAssistUnit and 74 openQuickConsign. An unknown id returns
     * false and nothing is rebound.
     */
    private boolean onChangeStateValue(QuickPurchaseOnlyStockInState StateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 135 maps to showGoodsTag and 131 to showDeliverNum. Both are read from the
     * LiveData's state rather than from stateValue.
     */
    private boolean onChangeState(QuickPurchaseOnlyStockInState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(PurchaseGoodDetail Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock. A change that arrives while binding is
        // running then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        PurchaseGoodDetail detail = mDetail;
        QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
        int positionValue = 0;
        int detailUnitCount = 0;
        String detailExpireDate = null;
        boolean detailUnitCountZero = false;
        boolean detailProduceDateIsEmpty = false;
        boolean detailExpireDateIsEmpty = false;
        String stockoutCountText = null;
        boolean detailBatchNoIsEmpty = false;
        String unitRatioText = null;
        String detailImgUrl = null;
        boolean detailIsHasFocus = false;
        String detailGoodsLabelNames = null;
        String detailProviderName = null;
        String numText = null;
        String deliveredNumText = null;
        String detailProduceDate = null;
        String detailBatchNo = null;

        // Mask 0x4035 is full rebind, view model, position, state and state LiveData, the inputs
        // that choose the edit controllers. For example, a new position alone (0x10) still passes
        // this test.
        if ((dirtyFlags & 0x4035L) != 0) {
            positionValue = ViewDataBinding.safeUnbox(position);
        }
        // Mask 0x602a is detail, view model, state value and the batch property. The inner tests
        // narrow it down to the inputs each value needs.
        if ((dirtyFlags & 0x602aL) != 0) {
            if ((dirtyFlags & 0x4008L) != 0) {
                double detailUnitRatio = 0.0;
                List<Integer> detailStockoutIdList = null;
                int detailNum = 0;
                int detailDeliveredNum = 0;
                // A null detail leaves the defaults: 0 counts, a 0.0 ratio and null strings. The
                // texts below then show "0", "0.0" and the empty-date placeholders.
                if (detail != null) {
                    detailUnitRatio = detail.getUnitRatio();
                    detailImgUrl = detail.getImgUrl();
                    detailIsHasFocus = detail.isHasFocus();
                    detailUnitCount = detail.getUnitCount();
                    detailStockoutIdList = detail.getStockoutIdList();
                    detailProduceDate = detail.getProduceDate();
                    detailGoodsLabelNames = detail.getGoodsLabelNames();
                    detailProviderName = detail.getProviderName();
                    detailNum = detail.getNum();
                    detailExpireDate = detail.getExpireDate();
                    detailDeliveredNum = detail.getDeliveredNum();
                }
                unitRatioText = String.valueOf(detailUnitRatio);
                detailUnitCountZero = detailUnitCount == 0;
                detailProduceDateIsEmpty = TextUtils.isEmpty(detailProduceDate);
                numText = String.valueOf(detailNum);
                detailExpireDateIsEmpty = TextUtils.isEmpty(detailExpireDate);
                deliveredNumText = String.valueOf(detailDeliveredNum);
                // These high bits exist only in the local dirtyFlags and are never stored in
                // mDirtyFlags. They record which branch was taken for the date and quick-consign
                // logic further down.
                if (detailUnitCountZero) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
                if (detailProduceDateIsEmpty) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
                if (detailExpireDateIsEmpty) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
                // A missing list shows 0, and a list holding two ids shows "2".
                stockoutCountText = String.valueOf(detailStockoutIdList != null ? detailStockoutIdList.size() : 0);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (detail != null) {
                    detailBatchNo = detail.getBatchNo();
                }
                // An empty or null batch number is replaced below by a resource string before it
                // reaches tvBatchNo.
                detailBatchNoIsEmpty = TextUtils.isEmpty(detailBatchNo);
                if (detailBatchNoIsEmpty) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        boolean showGoodsTag = false;
        EditTextController unitEditController = null;
        EditTextController numEditController = null;
        boolean showDeliverNum = false;
        boolean detailLayoutVisible = false;
        QuickPurchaseOnlyStockInState stateValue = null;
        boolean showDate = false;
        boolean printVisible = false;
        boolean operateTypeVisible = false;
        boolean quickConsignVisible = false;
        boolean openQuickConsign = false;
        boolean showAssistUnit = false;
        boolean showBatch = false;
        boolean showImage = false;
        String goodsInfoText = null;
        // Mask 0x5fff covers bits 0x1 to 0x1000 plus the full rebind. Only the detail-only bit
        // 0x2000 skips the state work.
        if ((dirtyFlags & 0x5fffL) != 0) {
            if ((dirtyFlags & 0x5835L) != 0) {
                LiveData stateLiveData = null;
                if (viewModel != null) {
                    stateLiveData = viewModel.getState();
                }
                // Observing the LiveData under id 0 means a new value posted to it sets 0x1. That
                // triggers this block again and re-registers the new state object.
                updateLiveDataRegistration(0, stateLiveData);
                QuickPurchaseOnlyStockInState state = null;
                if (stateLiveData != null) {
                    state = (QuickPurchaseOnlyStockInState) stateLiveData.getValue();
                }
                // Registering under id 2 moves the property observer to whatever value the
                // LiveData now holds, or removes it when that value is null.
                updateRegistration(2, state);
                if ((dirtyFlags & 0x4825L) != 0 && state != null) {
                    showGoodsTag = state.isShowGoodsTag();
                }
                if ((dirtyFlags & 0x4035L) != 0) {
                    List<EditTextController> unitEditControllers = null;
                    List<EditTextController> numEditControllers = null;
                    if (state != null) {
                        unitEditControllers = state.getUnitEditControllers();
                        numEditControllers = state.getNumEditControllers();
                    }
                    // positionValue must be a valid index in each non-null controller list,
                    // because List.get throws for an index outside the list.
                    if (unitEditControllers != null) {
                        unitEditController = unitEditControllers.get(positionValue);
                    }
                    if (numEditControllers != null) {
                        numEditController = numEditControllers.get(positionValue);
                    }
                }
                if ((dirtyFlags & 0x5025L) != 0 && state != null) {
                    showDeliverNum = state.isShowDeliverNum();
                }
            }
            if ((dirtyFlags & 0x4028L) != 0) {
                boolean positionListHidden = false;
                if (viewModel != null) {
                    // A null view model leaves positionListHidden false, so detailLayout stays
                    // visible.
                    positionListHidden = viewModel.isPositionListHidden(detail);
                }
                detailLayoutVisible = !positionListHidden;
            }
            if ((dirtyFlags & 0x47eaL) != 0) {
                if (viewModel != null) {
                    stateValue = viewModel.getStateValue();
                }
                // This is a separate observation from the LiveData's state. Its property ids are
                // handled in onChangeStateValue under bit 0x2.
                updateRegistration(1, stateValue);
                if ((dirtyFlags & 0x4122L) != 0 && stateValue != null) {
                    showDate = stateValue.isShowDate();
                }
                if ((dirtyFlags & 0x4022L) != 0) {
                    int printType = 0;
                    int operateType = 0;
                    if (stateValue != null) {
                        printType = stateValue.getPrintType();
                        operateType = stateValue.getOperateType();
                    }
                    // Any nonzero type shows the view. For example, printType 2 shows tvPrint,
                    // while a null stateValue keeps 0 and hides it.
                    printVisible = printType != 0;
                    operateTypeVisible = operateType != 0;
                }
                if ((dirtyFlags & 0x402aL) != 0) {
                    String goodsInfo = stateValue != null ? stateValue.getGoodsInfo(detail) : null;
                    // The format string comes from a resource and receives goodsInfo as its single
                    // argument. When stateValue is null, goodsInfo is passed as null.
                    String goodsInfoFormat = this.tvGoodsInfo.getResources().getString(2131821013);
                    goodsInfoText = String.format(goodsInfoFormat, goodsInfo);
                }
                if ((dirtyFlags & 0x4422L) != 0) {
                    if (stateValue != null) {
                        openQuickConsign = stateValue.isOpenQuickConsign();
                    }
                    // The chosen branch bit decides whether notDefect is computed. It is read
                    // under 0x400000 just below.
                    if (openQuickConsign) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x4062L) != 0 && stateValue != null) {
                    showImage = stateValue.isShowImage();
                }
                if ((dirtyFlags & 0x4222L) != 0 && stateValue != null) {
                    showAssistUnit = stateValue.isShowAssistUnit();
                }
                if ((dirtyFlags & 0x40a2L) != 0 && stateValue != null) {
                    showBatch = stateValue.isShowBatch();
                }
            }
        }

        // a produce date of "0000-00-00" counts as unset
        boolean produceDateUnset = false;
        // The bit is set only when the produce date was non-empty. An empty date skips this check
        // and is forced to unset under 0x4008 instead.
        if ((dirtyFlags & 0x20000L) != 0) {
            produceDateUnset = "0000-00-00".equals(detailProduceDate);
        }
        String expireDateText = null;
        String unitCountText = null;
        if ((dirtyFlags & 0x4008L) != 0) {
            // An empty expire date is replaced by a fixed placeholder string, and any other value
            // is shown unchanged.
            expireDateText = detailExpireDateIsEmpty ? "\u7ed3\u675f\u65e5\u671f" : detailExpireDate;
            // A unit count of 0 shows an empty field instead of "0". A count of 3 shows "3".
            unitCountText = String.valueOf(detailUnitCountZero ? "" : (Object) Integer.valueOf(detailUnitCount));
        }
        boolean notDefect = false;
        if ((dirtyFlags & 0x400000L) != 0) {
            // A null stateValue counts as not defective, so notDefect becomes true.
            notDefect = !(stateValue != null ? stateValue.isDefect() : false);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            if (detailBatchNoIsEmpty) {
                // The placeholder is read from tvBatchNo's resources only when the batch number is
                // empty.
                detailBatchNo = this.tvBatchNo.getResources().getString(2131822099);
            }
        }
        // When the detail is not dirty, the else branch resets produceDateUnset. produceDateText
        // below is then null anyway, because it is guarded by the same mask.
        if ((dirtyFlags & 0x4008L) != 0) {
            if (detailProduceDateIsEmpty) {
                produceDateUnset = true;
            }
            if (produceDateUnset) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
        }
        else {
            produceDateUnset = false;
        }
        // Quick consign is shown only when it is open and the state is not defective. Open with
        // isDefect false shows it, and closed always hides it.
        if ((dirtyFlags & 0x4422L) != 0 && openQuickConsign) {
            quickConsignVisible = notDefect;
        }
        // Example: an empty date or the all-zero date shows the placeholder, and any other date is
        // shown unchanged.
        String produceDateText = (dirtyFlags & 0x4008L) != 0 ? (produceDateUnset ? "\u5f00\u59cb\u65e5\u671f" : detailProduceDate) : null;

        // listeners are bound only on the full rebind
        if ((dirtyFlags & 0x4000L) != 0) {
            BindingAdapters.bindViewClick(this.ivEdit, mCallback7, null);
            BindingAdapters.bindViewClick(this.ivAction, mCallback3, null);
            BindingAdapters.bindClearEditView(this.etNum, mClearCallback9);
            BindingAdapters.bindUnderline(this.tvBatchNo, true);
            BindingAdapters.bindViewClick(this.tvBatchNo, mCallback4, null);
            BindingAdapters.bindViewClick(this.tvCopyDelivered, mCallback2, null);
            BindingAdapters.bindViewClick(this.tvExpireDate, mCallback6, null);
            BindingAdapters.bindViewClick(this.tvPrint, mCallback1, null);
            BindingAdapters.bindViewClick(this.tvProduceDate, mCallback5, null);
            BindingAdapters.bindClearEditView(this.etUnit, mClearCallback8);
        }
        // The image's visibility follows showImage separately from its URL, which is rebound only
        // when the detail changes.
        if ((dirtyFlags & 0x4062L) != 0) {
            BindingAdapters.bindVisibility(this.ivGoodsImage, showImage);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            BindingAdapters.bindImageUrl(this.ivGoodsImage, detailImgUrl, true);
            QuickPurchaseOnlyStockInViewModel.bindPositionList(this.detailLayout, detail);
            // This follows the detail's focus flag, so the number field selects all of its text on
            // focus only for a row marked as focused.
            this.etNum.setSelectAllOnFocus(detailIsHasFocus);
            TextViewBindingAdapter.setText(this.tvNum, numText);
            TextViewBindingAdapter.setText(this.tvStockoutCount, stockoutCountText);
            TextViewBindingAdapter.setText(this.tvDeliveredNum, deliveredNumText);
            TextViewBindingAdapter.setText(this.tvExpireDate, expireDateText);
            TextViewBindingAdapter.setText(this.tvGoodsLabel, detailGoodsLabelNames);
            TextViewBindingAdapter.setText(this.tvProduceDate, produceDateText);
            TextViewBindingAdapter.setText(this.tvProvider, detailProviderName);
            TextViewBindingAdapter.setText(this.tvUnitRatio, unitRatioText);
            TextViewBindingAdapter.setText(this.etUnit, unitCountText);
        }
        if ((dirtyFlags & 0x4022L) != 0) {
            BindingAdapters.bindVisibility(this.llOperateType, operateTypeVisible);
            BindingAdapters.bindVisibility(this.tvPrint, printVisible);
        }
        if ((dirtyFlags & 0x40a2L) != 0) {
            BindingAdapters.bindVisibility(this.llBatch, showBatch);
        }
        if ((dirtyFlags & 0x4422L) != 0) {
            BindingAdapters.bindVisibility(this.llQuickConsign, quickConsignVisible);
        }
        if ((dirtyFlags & 0x4122L) != 0) {
            BindingAdapters.bindVisibility(this.llDate, showDate);
        }
        if ((dirtyFlags & 0x5025L) != 0) {
            BindingAdapters.bindVisibility(this.llDeliverNum, showDeliverNum);
        }
        if ((dirtyFlags & 0x4825L) != 0) {
            BindingAdapters.bindVisibility(this.llGoodsTag, showGoodsTag);
        }
        if ((dirtyFlags & 0x4222L) != 0) {
            BindingAdapters.bindVisibility(this.assistUnitLayout, showAssistUnit);
            // One flag drives both the assist unit layout and the unit ratio row, so the two are
            // always shown or hidden together.
            BindingAdapters.bindVisibility(this.llUnitRatio, showAssistUnit);
        }
        if ((dirtyFlags & 0x4028L) != 0) {
            BindingAdapters.bindVisibility(this.detailLayout, detailLayoutVisible);
        }
        if ((dirtyFlags & 0x4035L) != 0) {
            // The controllers are rebound when the position, state or view model changes, so each
            // row attaches to its own list entry.
            EditTextController.bindController(this.etNum, numEditController);
            EditTextController.bindController(this.etUnit, unitEditController);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.tvBatchNo, detailBatchNo);
        }
        if ((dirtyFlags & 0x402aL) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsInfo, goodsInfoText);
        }
    }

    // callback impls
    @Override
    public final void onClear(int sourceId) {
        // Id 8 belongs to etUnit and id 9 to etNum. Each passes the row position, which may be
        // null, to the view model and does nothing when no view model is set.
        if (sourceId == 8) {
            Integer position = mPosition;
            QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onUnitClear(position);
            }
        }
        else if (sourceId == 9) {
            Integer position = mPosition;
            QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onNumClear(position);
            }
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // Id 1 is tvPrint, 2 tvCopyDelivered, 3 ivAction, and 4 to 7 are tvBatchNo, tvProduceDate,
        // tvExpireDate and ivEdit.
        switch (sourceId) {
            case 1: {
                Integer position = mPosition;
                QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onItemClick(position);
                }
                break;
            }
            case 2: {
                Integer position = mPosition;
                // Assigning mViewModel to this type compiles only because
                // QuickPurchaseOnlyStockInViewModel is a RouteFragment.RouteViewModel. The copy
                // action goes to the current state value instead of the view model.
                RouteFragment.RouteViewModel routeViewModel = mViewModel;
                if (routeViewModel != null) {
                    LiveData routeViewModelGetState = routeViewModel.getState();
                    if (routeViewModelGetState != null) {
                        QuickPurchaseOnlyStockInState routeViewModelGetStateGetValue = (QuickPurchaseOnlyStockInState) routeViewModelGetState.getValue();
                        if (routeViewModelGetStateGetValue != null) {
                            routeViewModelGetStateGetValue.onClickCopyDelive(position);
                        }
                    }
                }
                break;
            }
            case 3: {
                Integer position = mPosition;
                QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onActionClick(position);
                }
                break;
            }
            case 4:
            case 5:
            case 6:
            // These four views share one handler, which receives the clicked view so it can tell
            // them apart.
            case 7: {
                Integer position = mPosition;
                QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onEditClick(callbackArg_0, position);
                }
                break;
            }
            default:
                break;
        }
    }
}
