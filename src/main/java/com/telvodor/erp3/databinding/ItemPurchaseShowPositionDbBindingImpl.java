/*
 * Binds one stock position row: a shelving view model and a StockDetail set the scan icon's
 * visibility, the position icon's visibility and the position text, and a tap on the scan icon
 * calls back into the view model. Setters and observed changes only OR bits into mDirtyFlags and
 * request a rebind; executeBindings takes and clears them and writes each view only when its mask
 * matches. The view model's state LiveData and the state object are re-registered on each state
 * pass, so a later change to either comes back through onFieldChange and rebinds the scan icon.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implementing the click handler lets the relay built in the constructor forward scan-icon taps to
 * onViewClick on this binding.
 */
public class ItemPurchaseShowPositionDbBindingImpl extends ItemPurchaseShowPositionDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback6;

    public ItemPurchaseShowPositionDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds 4 tagged views: the root at index 0 and the three views handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseShowPositionDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 are the two observed sources, the state value and the state LiveData;
        // index 3 becomes scanIcon, 2 positionIcon and 1 positionText.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.scanIcon.setTag(null);
        this.positionIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        // The click relay is created before the first rebind is requested, so the first full pass
        // attaches a listener that is never null; its id 1 is what onViewClick receives as _flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sits inside every mask used in executeBindings, including the 0x10-only
                // check that attaches the click listener, so a full invalidate rewrites every
                // view.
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
        // Id 177 sets the shelving view model and 34 the stock detail; any other id returns false.
        if (177 == variableId) {
            setShelveViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel) variable);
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
     * Bit 0x4 falls in the state mask 0x17 and the text mask 0x1c, so a new view model re-reads
     * its state and the position text but leaves the position icon alone.
     */
    public void setShelveViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel ShelveViewModel) {
        this.mShelveViewModel = ShelveViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in masks 0x18 and 0x1c, so a new detail updates the position icon and text
     * without touching the state registrations.
     */
    public void setStockDetail(@Nullable com.telvodor.erp3.api.dto.StockDetail StockDetail) {
        this.mStockDetail = StockDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * The local field ids match the slots passed to updateRegistration (0) and
     * updateLiveDataRegistration (1); only field id 0 marks a bit, 0x1 for the state object and
     * 0x2 for the LiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShelveViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState) object, fieldId);
            case 1 :
                return onChangeShelveViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShelveViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState ShelveViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShelveViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState> ShelveViewModelState, int fieldId) {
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
        // Taking and zeroing the flags in one locked step makes a change during this pass schedule
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel shelveViewModel = mShelveViewModel;
        com.telvodor.erp3.api.dto.StockDetail stockDetail = mStockDetail;
        // 8 is View.GONE and 0 is View.VISIBLE, the values handed to setVisibility below.
        int hiddenVisibility = 8;
        boolean hasDefaultPosition = true;
        int positionIconVisibility = 0;
        int scanIconVisibility;

        // 0x1f is every input bit; the inner mask 0x17 drops the stock detail bit 0x8, so a
        // detail-only change skips the state read and leaves scanIconVisibility at 0, a value the
        // 0x17-gated write below never applies.
        if ((dirtyFlags & 0x1fL) != 0) {
                long stateDirty = dirtyFlags & 0x17L;
                if (stateDirty != 0) {
                    LiveData shelveViewModelState = null;
                    if (shelveViewModel != null) {
                        // read ShelveViewModel.state
                        shelveViewModelState = shelveViewModel.getState();
                    }
                    updateLiveDataRegistration(1, shelveViewModelState);

                    PurchaseStockinShelveState shelveViewModelStateValue = null;
                    if (shelveViewModelState != null) {
                        // read ShelveViewModel.state.value
                        shelveViewModelStateValue = (PurchaseStockinShelveState) shelveViewModelState.getValue();
                    }
                    updateRegistration(0, shelveViewModelStateValue);

                    // A missing view model, LiveData or state value reads as false here; true
                    // hides the scan icon (8), false shows it (0).
                    boolean shelveViewModelStateMastScanPosition = false;
                    if (shelveViewModelStateValue != null) {
                        // read ShelveViewModel.state.value.mastScanPosition
                        shelveViewModelStateMastScanPosition = shelveViewModelStateValue.isMastScanPosition();
                    }
                    if (stateDirty != 0) {
                        if (shelveViewModelStateMastScanPosition) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read ShelveViewModel.state.value.mastScanPosition ? 8 : 0
                    scanIconVisibility = shelveViewModelStateMastScanPosition ? 8 : 0;
                }
                else {
                    scanIconVisibility = 0;
                }
        }
        else {
                scanIconVisibility = 0;
        }
        java.lang.String positionLabel;
        if ((dirtyFlags & 0x1cL) != 0) {
                long stockDetailDirty = dirtyFlags & 0x18L;
                if (stockDetailDirty != 0) {
                    // read StockDetail.defaultRecId > 0
                    if ((stockDetail != null ? stockDetail.getDefaultRecId() : 0) <= 0) {
                        hasDefaultPosition = false;
                    }
                    if (stockDetailDirty != 0) {
                        if (hasDefaultPosition) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read StockDetail.defaultRecId > 0 ? 0 : 8
                    positionIconVisibility = hasDefaultPosition ? 0 : hiddenVisibility;
                }
                // The label is asked of the view model with the current detail, which may be null;
                // with no view model the text is null.
                if (shelveViewModel != null) {
                    positionLabel = shelveViewModel.getPositionText(stockDetail);
                }
                else {
                    positionLabel = null;
                }
        }
        else {
                positionLabel = null;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            this.scanIcon.setVisibility(scanIconVisibility);
        }
        // The relay never changes, so the listener is attached only on a full invalidate, not on
        // every variable change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.scanIcon, mCallback6, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.positionIcon.setVisibility(positionIconVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, positionLabel);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int _flag, android.view.View callbackArg_0) {
        // shelveViewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel shelveViewModel = mShelveViewModel;
        // stockDetail
        com.telvodor.erp3.api.dto.StockDetail stockDetail = mStockDetail;
        // shelveViewModel != null
        boolean shelveViewModelJavaLangObjectNull = false;



        // Fields are read at tap time, not from the last bind, so a view model set after binding
        // still receives the tap; with no view model the tap does nothing, and a null detail is
        // passed on as is.
        shelveViewModelJavaLangObjectNull = (shelveViewModel) != (null);
        if (shelveViewModelJavaLangObjectNull) {

            shelveViewModel.onScanClick(stockDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shelveViewModel.state.value
        flag 1 (0x2L): shelveViewModel.state
        flag 2 (0x4L): shelveViewModel
        flag 3 (0x8L): stockDetail
        flag 4 (0x10L): null
        flag 5 (0x20L): stockDetail.defaultRecId > 0 ? 0 : 8
        flag 6 (0x40L): stockDetail.defaultRecId > 0 ? 0 : 8
        flag 7 (0x80L): shelveViewModel.state.value.mastScanPosition ? 8 : 0
        flag 8 (0x100L): shelveViewModel.state.value.mastScanPosition ? 8 : 0
    flag mapping end*/
}
