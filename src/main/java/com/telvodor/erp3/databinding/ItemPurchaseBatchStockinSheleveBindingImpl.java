/*
 * Binds one batch row of a purchase stock-in shelving list. A PurchaseBatchDetail supplies the
 * row's texts, edit-text controllers and area visibility. The view model supplies the scan icon's
 * visibility and the shelve-count text, and an Integer index identifies the row. Each setter
 * records a bit in mDirtyFlags and schedules a rebind; executeBindings then takes and clears those
 * bits and refreshes only the views whose inputs changed. Taps and clears go through relay objects
 * that call onClick, onClear or onViewClick with a fixed id, and these forward the current index
 * to the matching view-model method.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseBatchDetail;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

/**
 * Implements all three relay handler interfaces so this one instance receives every view callback
 * created in the constructor, with the relay id telling which view fired.
 */
public class ItemPurchaseBatchStockinSheleveBindingImpl extends ItemPurchaseBatchStockinSheleveBinding implements ClearRelay.ClearHandler, ClickRelay.ClickHandler, ViewClickRelay.ViewClickHandler {

    /**
     * No included layouts, so mapBindings resolves only views that belong directly to this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 16 to 19 of the bindings array to views found by id rather than by binding
     * tag; these views get no expressions and are not tag-cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_scan_position, 16);
        sViewsWithIds.put(R.id.ll_batch_shelve, 17);
        sViewsWithIds.put(R.id.tv_shelve_line, 18);
        sViewsWithIds.put(R.id.ll_shelve_count, 19);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Relay listeners, one per view callback, each built with the id its handler later receives:
     * ids 1 to 6 and 8 are view-click relays, 7 is a plain click relay and 9 is a clear relay.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.ClearEditView.OnClearListener mCallback9;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback8;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback4;

    /**
     * Pending-change bits: 0x1 batch detail, 0x2 index, 0x4 view model, 0x8 full refresh. It
     * starts at -1, but the constructor's invalidateAll replaces it with 0x8 before any binding
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point used when inflating: mapBindings walks root and returns a 20-slot array of views
     * indexed by binding slot, which the private constructor unpacks.
     */
    public ItemPurchaseBatchStockinSheleveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseBatchStockinSheleveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this layout observes nothing; the views must be given in
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[13]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[11]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings read to locate each view; once the array is
        // built they are not needed for lookup.
        this.etPositionCount.setTag(null);
        this.etBoxCount.setTag(null);
        this.etPosition.setTag(null);
        this.ivCheck.setTag(null);
        this.ivScan.setTag(null);
        this.ivStockin.setTag(null);
        this.ivUpdate.setTag(null);
        this.llChangeArea.setTag(null);
        this.rlNormalArea.setTag(null);
        this.llChangeExtra.setTag(null);
        // The root LinearLayout is not one of the superclass fields, so it is kept here from slot
        // 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvExpireDate.setTag(null);
        this.tvProduceDate.setTag(null);
        this.tvSerialNo.setTag(null);
        this.tvShelveCount.setTag(null);
        // Links root back to this binding so the binding can be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback9 = new ClearRelay(this, 9);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback6 = new ViewClickRelay(this, 6);
        mCallback7 = new ClickRelay(this, 7);
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback8 = new ViewClickRelay(this, 8);
        mCallback4 = new ViewClickRelay(this, 4);
        // Sets the full-refresh bit and schedules the first pass, which fills every view and
        // installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (34 == variableId) {
            setBatchDetail((com.telvodor.erp3.api.dto.PurchaseBatchDetail) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((PurchaseStockinMoreBatchShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x1 under the lock, notifies property 34 and schedules a rebind;
     * the views change when the scheduled executeBindings runs, not inside this call.
     */
    public void setBatchDetail(@Nullable com.telvodor.erp3.api.dto.PurchaseBatchDetail BatchDetail) {
        this.mBatchDetail = BatchDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in no mask that executeBindings tests, so a new index changes no view. The index
     * is read from mIndex only when a click or clear handler fires, and a null index is passed on
     * as is.
     */
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in masks 0xd and 0xc, so a new view model refreshes the shelve-count text and the
     * scan icon's visibility.
     */
    public void setViewModel(@Nullable PurchaseStockinMoreBatchShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step; a setter that runs during this
        // pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsMastScanPositionViewVISIBLEViewGONE = 0;
        int batchDetailSnType = 0;
        int batchDetailNum = 0;
        int batchDetailCheckNum = 0;
        java.lang.String batchDetailBatchNo = null;
        java.lang.String batchDetailPositionNo = null;
        EditTextController batchDetailBoxNumController = null;
        boolean batchDetailIsSnGoods = false;
        boolean batchDetailIsChange = false;
        boolean batchDetailIsNotChange = false;
        boolean batchDetailBatchNoIsEmpty = false;
        boolean batchDetailExpireDateIsEmpty = false;

        java.lang.String javaLangStringValueOfBatchDetailCheckNum = null;
        java.lang.String javaLangStringValueOfBatchDetailNum = null;
        java.lang.String viewModelGetBatchDetailTotalNum = null;
        PurchaseBatchDetail batchDetail = mBatchDetail;
        java.lang.String batchDetailProduceDate = null;
        boolean viewModelIsMastScanPosition = false;
        EditTextController batchDetailStockinNumController = null;
        java.lang.String batchDetailExpireDate = null;
        EditTextController batchDetailPositionController = null;
        PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
        int batchDetailIsChangeViewVISIBLEViewGONE = 0;
        int batchDetailIsNotChangeViewVISIBLEViewGONE = 0;
        java.lang.String batchDetailBatchNoText = null;
        java.lang.String batchDetailExpireDateText = null;

        // 0xd covers batch detail, view model and full refresh. When only the index changed,
        // dirtyFlags is 0x2 and 0x2 & 0xd = 0, so this whole block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null batch detail every read is skipped and the defaults above apply:
                // snType 0, num 0, checkNum 0, isChange false, and null strings and controllers.
                if (batchDetail != null) {
                    // read batchDetail.produceDate
                    batchDetailProduceDate = batchDetail.getProduceDate();
                    // read batchDetail.snType
                    batchDetailSnType = batchDetail.getSnType();
                    // read batchDetail.num
                    batchDetailNum = batchDetail.getNum();
                    // read batchDetail.batchNo
                    batchDetailBatchNo = batchDetail.getBatchNo();
                    // read batchDetail.positionNo
                    batchDetailPositionNo = batchDetail.getPositionNo();
                    // read batchDetail.boxNumController
                    batchDetailBoxNumController = batchDetail.getBoxNumController();
                    // read batchDetail.positionController
                    batchDetailPositionController = batchDetail.getPositionController();
                    // read batchDetail.expireDate
                    batchDetailExpireDate = batchDetail.getExpireDate();
                    // read batchDetail.stockinNumController
                    batchDetailStockinNumController = batchDetail.getStockinNumController();
                    // read batchDetail.isChange
                    batchDetailIsChange = batchDetail.isChange();
                    // read batchDetail.checkNum
                    batchDetailCheckNum = batchDetail.getCheckNum();
                }
                // The branch bits set here and below exist only in this local copy, because
                // mDirtyFlags was already cleared; they last for this pass only.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (batchDetailIsChange) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                 // read batchDetail.snType == 1
                batchDetailIsSnGoods = (batchDetailSnType) == (1);
                 // read String.valueOf(batchDetail.num)
                javaLangStringValueOfBatchDetailNum = java.lang.String.valueOf(batchDetailNum);
                 // read TextUtils.isEmpty(batchDetail.batchNo)
                batchDetailBatchNoIsEmpty = TextUtils.isEmpty(batchDetailBatchNo);
                 // read TextUtils.isEmpty(batchDetail.expireDate)
                batchDetailExpireDateIsEmpty = TextUtils.isEmpty(batchDetailExpireDate);
                 // read batchDetail.isChange() ? View.VISIBLE : View.GONE
                batchDetailIsChangeViewVISIBLEViewGONE = batchDetailIsChange ? View.VISIBLE : View.GONE;
                 // read !batchDetail.isChange()
                batchDetailIsNotChange = !batchDetailIsChange;
                 // read String.valueOf(batchDetail.checkNum)
                javaLangStringValueOfBatchDetailCheckNum = java.lang.String.valueOf(batchDetailCheckNum);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (batchDetailBatchNoIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (batchDetailExpireDateIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (batchDetailIsNotChange) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                 // read !batchDetail.isChange() ? View.VISIBLE : View.GONE
                batchDetailIsNotChangeViewVISIBLEViewGONE = batchDetailIsNotChange ? View.VISIBLE : View.GONE;
            }
                // Runs when either the batch detail or the view model changes, because the total
                // depends on both; batchDetail may be null here and is passed unchanged.
                if (viewModel != null) {
                    // read viewModel.getBatchDetailTotalNum(batchDetail)
                    viewModelGetBatchDetailTotalNum = viewModel.getBatchDetailTotalNum(batchDetail);
                }
            // 0xc covers view model and full refresh; without a view model the flag stays false
            // and the scan icon ends up GONE.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isMastScanPosition()
                    viewModelIsMastScanPosition = viewModel.isMastScanPosition();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelIsMastScanPosition) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.isMastScanPosition() ? View.VISIBLE : View.GONE
                viewModelIsMastScanPositionViewVISIBLEViewGONE = viewModelIsMastScanPosition ? View.VISIBLE : View.GONE;
            }
        }
        // Substitutes placeholders for a null or empty batch number or expire date. For example,
        // an expire date of "" makes TextUtils.isEmpty true, so tvExpireDate shows 0000-00-00,
        // while a non-empty date is shown unchanged; an empty batch number shows the fixed prompt
        // string.
        if ((dirtyFlags & 0x9L) != 0) {
            // read TextUtils.isEmpty(batchDetail.batchNo) ? ("请点击选择") : (batchDetail.batchNo)
            batchDetailBatchNoText = (batchDetailBatchNoIsEmpty) ? ("请点击选择") : (batchDetailBatchNo);
            // read TextUtils.isEmpty(batchDetail.expireDate) ? ("0000-00-00") : (batchDetail.expireDate)
            batchDetailExpireDateText = (batchDetailExpireDateIsEmpty) ? ("0000-00-00") : (batchDetailExpireDate);
        }

        // Writes every batch-detail view. etPositionCount shows checkNum while its controller is
        // stockinNumController, and etBoxCount shows num. With isChange true the change and extra
        // areas are VISIBLE and the normal area GONE, and the reverse holds when false. snType 1
        // makes isSnGoods true, which goes to setHidex on etPositionCount and to bindVisibility on
        // tvSerialNo.
        if ((dirtyFlags & 0x9L) != 0) {
            EditTextController.bindController(this.etPositionCount, batchDetailStockinNumController);
            TextViewBindingAdapter.setText(this.etPositionCount, javaLangStringValueOfBatchDetailCheckNum);
            this.etPositionCount.setHidex(batchDetailIsSnGoods);
            EditTextController.bindController(this.etBoxCount, batchDetailBoxNumController);
            TextViewBindingAdapter.setText(this.etBoxCount, javaLangStringValueOfBatchDetailNum);
            EditTextController.bindController(this.etPosition, batchDetailPositionController);
            TextViewBindingAdapter.setText(this.etPosition, batchDetailPositionNo);
            this.llChangeArea.setVisibility(batchDetailIsChangeViewVISIBLEViewGONE);
            this.rlNormalArea.setVisibility(batchDetailIsNotChangeViewVISIBLEViewGONE);
            this.llChangeExtra.setVisibility(batchDetailIsChangeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvBatchNo, batchDetailBatchNoText);
            TextViewBindingAdapter.setText(this.tvExpireDate, batchDetailExpireDateText);
            TextViewBindingAdapter.setText(this.tvProduceDate, batchDetailProduceDate);
            BindingAdapters.bindVisibility(this.tvSerialNo, batchDetailIsSnGoods);
        }
        // Runs only on a full refresh. The relays read the index and view model when fired, so the
        // listeners and underline styling are installed once rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindClearEditView(this.etPosition, mCallback9);
            this.ivCheck.setOnClickListener(mCallback7);
            BindingAdapters.bindViewClick(this.ivScan, mCallback3, null);
            BindingAdapters.bindViewClick(this.ivStockin, mCallback1, null);
            BindingAdapters.bindViewClick(this.ivUpdate, mCallback4, null);
            BindingAdapters.bindUnderline(this.tvBatchNo, true);
            BindingAdapters.bindViewClick(this.tvBatchNo, mCallback2, null);
            BindingAdapters.bindUnderline(this.tvExpireDate, true);
            BindingAdapters.bindViewClick(this.tvExpireDate, mCallback6, null);
            BindingAdapters.bindUnderline(this.tvProduceDate, true);
            BindingAdapters.bindViewClick(this.tvProduceDate, mCallback5, null);
            BindingAdapters.bindViewClick(this.tvSerialNo, mCallback8, null);
        }
        // ivScan is VISIBLE only when the view model reports isMastScanPosition true; a null view
        // model leaves it GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivScan.setVisibility(viewModelIsMastScanPositionViewVISIBLEViewGONE);
        }
        // Shares mask 0xd with the total computed above, so the text is rewritten on any
        // batch-detail, view-model or full refresh; a null view model writes null text.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvShelveCount, viewModelGetBatchDetailTotalNum);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // index
        java.lang.Integer index = mIndex;
        // viewModel
        PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCheckClick(index);
        }
    }

    @Override
    public final void onClear(int sourceId ) {
        // localize variables for thread safety
        // index
        java.lang.Integer index = mIndex;
        // viewModel
        PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPositionClear(index);
        }
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                java.lang.Integer index = mIndex;
                PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStockinClick(index);
                }
                break;
            }
            case 2: {
                java.lang.Integer index = mIndex;
                PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBatchNoClick(index);
                }
                break;
            }
            case 3: {
                java.lang.Integer index = mIndex;
                PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onScanClick(index);
                }
                break;
            }
            case 4: {
                java.lang.Integer index = mIndex;
                PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStockinClick(index);
                }
                break;
            }
            case 5: {
                java.lang.Integer index = mIndex;
                PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onProduceDateClick(index);
                }
                break;
            }
            case 6: {
                java.lang.Integer index = mIndex;
                PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onExpireDateClick(index);
                }
                break;
            }
            case 8: {
                java.lang.Integer index = mIndex;
                PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSerialNoClick(index);
                }
                break;
            }
            // Any id without a case is ignored.
            default:
                break;
        }
    }
}
