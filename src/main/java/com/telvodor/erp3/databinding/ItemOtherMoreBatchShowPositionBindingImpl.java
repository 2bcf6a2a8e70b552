/*
 * Binds one stock position row: a text with the view model's position text for a StockDetail, a
 * status icon shown only when that detail's defaultRecId is above zero, and an action icon hidden
 * while the view model's state reports isMastScanPosition. Setters and observer callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and recomputes just the views whose inputs changed. Both the state LiveData and its current
 * value are observed. A click on the action icon goes through ViewClickRelay to onViewClick, which
 * hands the current StockDetail to the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Dirty bits are 0x1 for a state value change, 0x2 for a state LiveData change, 0x4 for viewModel
 * set, 0x8 for stockDetail set and 0x10 for a full invalidation. Each mask in executeBindings is
 * the OR of the inputs one view depends on. For example, 0x17 is state, LiveData, viewModel and
 * full.
 */
public class ItemOtherMoreBatchShowPositionBindingImpl extends ItemOtherMoreBatchShowPositionBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * One relay with callback id 1 is built once in the constructor and attached to actionIcon on
     * a full rebind; its clicks arrive at onViewClick.
     */
    @Nullable
    private final OnViewClickListener mboundView2androidViewViewOnClickListener;

    public ItemOtherMoreBatchShowPositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates 4 views, the root plus three children, in root's hierarchy; there
        // are no included layouts and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOtherMoreBatchShowPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observed slots: 0 for the state value and 1 for the
        // LiveData holding it. The views go up as array entries 3, 2 and 1.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // listeners
        mboundView2androidViewViewOnClickListener = new ViewClickRelay(this, 1);
        // This sets only the full-invalidation bit, replacing the all-ones start value, so the
        // first pass applies every view including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 is in every mask tested in executeBindings,
                // so older bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two known variable ids reach a setter; any other id returns false and changes
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        if (177 == variableId) {
            setViewModel((OtherStockinMoreBatchShelveViewModel) variable);
        }
        else if (34 == variableId) {
            setStockDetail((StockDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing is registered on the view model itself; only its state is observed, and that happens
     * in executeBindings. The 0x4 bit refreshes the action icon and the position text.
     */
    public void setViewModel(@Nullable OtherStockinMoreBatchShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * The 0x8 bit is in the 0x18 and 0x1c masks but not in 0x17. A new detail therefore updates
     * the status icon and position text while the action icon keeps its visibility.
     */
    public void setStockDetail(@Nullable StockDetail StockDetail) {
        this.stockDetail = StockDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state value and slot 1 is its LiveData, as registered in executeBindings;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((OtherStockinMoreBatchShelveState) object, fieldId);
            case 1 :
                return onLiveDataChanged((MutableLiveData<OtherStockinMoreBatchShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(OtherStockinMoreBatchShelveState State, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<OtherStockinMoreBatchShelveState> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits a setter adds during this pass are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtherStockinMoreBatchShelveViewModel viewModel = this.viewModel;
        StockDetail stockDetail = this.stockDetail;
        String viewModelPositionText = null;
        boolean stateIsMastScanPosition = false;
        LiveData<OtherStockinMoreBatchShelveState> viewModelState = null;
        int viewModelStateIsMastScanPositionGoneVISIBLE = 0;
        int stockDetailDefaultRecIdInt0Visible = 0;
        int stockDetailDefaultRecId = 0;
        boolean stockDetailDefaultRecIdInt0 = false;
        OtherStockinMoreBatchShelveState viewModelStateValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The state LiveData is re-read and both observers re-registered whenever the view
            // model, the LiveData or its value may have changed. Registering null drops the
            // previous observer in that slot.
            if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateValue);


                // A null view model, LiveData or value leaves the flag false, which shows the
                // action icon. A true flag gives GONE.
                if (viewModelStateValue != null) {
                    // read viewModel.state.isMastScanPosition
                    stateIsMastScanPosition = viewModelStateValue.isMastScanPosition();
                }
                if((dirtyFlags & 0x17L) != 0) {
                    if(stateIsMastScanPosition) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.state.isMastScanPosition ? View.GONE : View.VISIBLE
                viewModelStateIsMastScanPositionGoneVISIBLE = stateIsMastScanPosition ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {


                // A null stockDetail leaves defaultRecId at 0. For example, defaultRecId 12 gives
                // VISIBLE, while 0 or a negative id gives GONE.
                if (stockDetail != null) {
                    // read stockDetail.defaultRecId
                    stockDetailDefaultRecId = stockDetail.getDefaultRecId();
                }


                // read (stockDetail.defaultRecId) > (0)
                stockDetailDefaultRecIdInt0 = (stockDetailDefaultRecId) > (0);
                if((dirtyFlags & 0x18L) != 0) {
                    if(stockDetailDefaultRecIdInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read (stockDetail.defaultRecId) > (0) ? View.VISIBLE : View.GONE
                stockDetailDefaultRecIdInt0Visible = (stockDetailDefaultRecIdInt0) ? View.VISIBLE : View.GONE;
            }


            // The text depends on both variables but not on state, so a state change alone leaves
            // it as is. With a null view model the text is set to null.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getPositionText(stockDetail)
                    viewModelPositionText = viewModel.getPositionText(stockDetail);
                }
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {

            this.actionIcon.setVisibility(viewModelStateIsMastScanPositionGoneVISIBLE);
        }
        // The listener instance never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.bindViewClick(this.actionIcon, this.mboundView2androidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.statusIcon.setVisibility(stockDetailDefaultRecIdInt0Visible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.positionText, viewModelPositionText);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        OtherStockinMoreBatchShelveViewModel viewModel = this.viewModel;
        // stockDetail
        StockDetail stockDetail = this.stockDetail;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Both click arguments are ignored. The detail passed on is whatever stockDetail holds at
        // click time, null included, and a click before a view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onPositionClick(stockDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
