/*
 * Binds a stock-position row. The text comes from the view model's getPositionString for the row's
 * StockDetail, and a default icon shows when that detail's defaultRecId is positive. A scan icon
 * is hidden while the view model's state reports isMastScanPosition. Unlike the plain variables,
 * the state is observed: executeBindings registers both the state LiveData and its current value,
 * and a notification from either sets a bit that schedules another pass. Tapping the scan icon
 * passes the row's StockDetail to onScanIconClick.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Handles a single relay, the view-click relay on ivScanIcon.
 */
public class ItemPurchaseMoreBatchShowPositionBindingImpl extends ItemPurchaseMoreBatchShowPositionBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because each view in this 4-slot layout is found through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;
    /**
     * Bits: 0x1 state value notified, 0x2 state LiveData notified, 0x4 view model, 0x8 stock
     * detail, 0x10 full refresh. The constructor's invalidateAll replaces the initial -1 with
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemPurchaseMoreBatchShowPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseMoreBatchShowPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches the state value and slot 1 the state LiveData, matching
        // the ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivScanIcon.setTag(null);
        this.ivDefaultIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPosition.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of masks 0x17, 0x18, 0x1c and 0x10, so this single bit refreshes
                // every view and attaches the click relay.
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
        // Id 34 selects the StockDetail here, while ItemPurchaseBatchStockinSheleveBindingImpl
        // uses the same id for its batch detail. Unknown ids return false and change nothing.
        if (177 == variableId) {
            setViewModel((PurchaseStockinMoreBatchShelveViewModel) variable);
        }
        else if (34 == variableId) {
            setStockDetail((com.telvodor.erp3.api.dto.StockDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 makes the next pass re-read getState, re-register both observers and recompute the
     * position text.
     */
    public void setViewModel(@Nullable PurchaseStockinMoreBatchShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * Bit 0x8 refreshes the default icon and the position text, but not the scan icon.
     */
    public void setStockDetail(@Nullable com.telvodor.erp3.api.dto.StockDetail StockDetail) {
        this.mStockDetail = StockDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed local field reports a change; slot 0 is the state object and
        // slot 1 the LiveData, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((PurchaseStockinMoreBatchShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<PurchaseStockinMoreBatchShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<PurchaseStockinMoreBatchShelveState> ViewModelState, int fieldId) {
        // A LiveData emission arrives with field id 0 and sets 0x2, which lies in mask 0x17 and so
        // recomputes the scan icon's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(PurchaseStockinMoreBatchShelveState ViewModelStateValue, int fieldId) {
        // Only field id 0, the all-properties notification, marks the binding dirty; a change
        // reported for one named property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStateIsMastScanPosition = 0;
        int stockDetailIsDefaultViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGetPositionString = null;
        boolean stockDetailIsDefault = false;
        boolean viewModelStateIsMastScanPosition1 = false;
        StockDetail stockDetail = mStockDetail;
        PurchaseStockinMoreBatchShelveState viewModelState = null;
        PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
        LiveData<PurchaseStockinMoreBatchShelveState> viewModelState1 = null;

        // 0x17 covers both state bits, the view model and full refresh, so any of them re-reads
        // the whole state chain.
        if ((dirtyFlags & 0x17L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState1 = viewModel.getState();
                }
                // Moves the slot-1 observer to the current LiveData, and passing null removes the
                // earlier one. LiveData changes reach this binding only after a lifecycle owner
                // has been set on it.
                updateLiveDataRegistration(1, viewModelState1);


                if (viewModelState1 != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelState1.getValue();
                }
                // Slot 0 follows the current state value, so notifications from that object also
                // trigger a pass; a null value leaves nothing registered in this slot.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.isMastScanPosition
                    viewModelStateIsMastScanPosition1 = viewModelState.isMastScanPosition();
                }
            // The branch bits 0x80 and 0x100 exist only in this local copy, since mDirtyFlags was
            // cleared above.
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelStateIsMastScanPosition1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read viewModel.state.isMastScanPosition ? View.GONE : View.VISIBLE
            viewModelStateIsMastScanPosition = ((viewModelStateIsMastScanPosition1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null stock detail counts as defaultRecId 0, so the default icon is GONE;
            // defaultRecId 12 gives 12 > 0 and VISIBLE.
            if ((dirtyFlags & 0x18L) != 0) {
                // read stockDetail.defaultRecId > 0
                stockDetailIsDefault = (stockDetail != null ? stockDetail.getDefaultRecId() : 0) > 0;

                if((dirtyFlags & 0x18L) != 0) {
                    if(stockDetailIsDefault) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read stockDetail.defaultRecId > 0 ? View.VISIBLE : View.GONE
                stockDetailIsDefaultViewVISIBLEViewGONE = ((stockDetailIsDefault) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Runs on a view-model, stock-detail or full refresh (0x1c); stockDetail may be
                // null here and is passed as is.
                if (viewModel != null) {
                    // read viewModel.getPositionString(stockDetail)
                    viewModelGetPositionString = viewModel.getPositionString(stockDetail);
                }
        }

    // Inverse of the batch row's scan icon: isMastScanPosition true gives GONE, while false,
    // including a null view model or state, gives VISIBLE.
    if ((dirtyFlags & 0x17L) != 0) {
        this.ivScanIcon.setVisibility(viewModelStateIsMastScanPosition);
    }
        // Attached only on a full refresh because the relay reads mStockDetail and mViewModel at
        // tap time.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.ivScanIcon, mCallback1, null);
        }
    if ((dirtyFlags & 0x18L) != 0) {
        this.ivDefaultIcon.setVisibility(stockDetailIsDefaultViewVISIBLEViewGONE);
    }
    // A null view model leaves the string null, so tvPosition receives null text.
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.tvPosition, viewModelGetPositionString);
    }
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // stockDetail
        StockDetail stockDetail = mStockDetail;
        // viewModel
        PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onScanIconClick(stockDetail);
        }
    }
}
