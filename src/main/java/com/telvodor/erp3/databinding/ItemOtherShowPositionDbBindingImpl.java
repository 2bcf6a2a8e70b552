/*
 * Binds one stock position row to an OtherStockinShelveViewModel and a StockDetail. The text comes
 * from the view model's getPositionText, the status icon shows only for a positive defaultRecId,
 * and the action icon hides while the state reports isMastScanPosition. Setters and observer
 * callbacks record changes as bits in mDirtyFlags and request a rebind. executeBindings consumes
 * the bits and updates only the affected views. A click on the action icon reaches onViewClick
 * through ViewClickRelay and forwards the current detail to the view model.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Dirty bits are 0x1 for a state value change, 0x2 for a state LiveData change, 0x4 for viewModel
 * set, 0x8 for stockDetail set and 0x10 for a full invalidation. Masks join the inputs a view
 * reads; for example, 0x1c is viewModel, stockDetail and full, the inputs of the position text.
 */
public class ItemOtherShowPositionDbBindingImpl extends ItemOtherShowPositionDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * This is a single relay with callback id 1, created in the constructor and attached to
     * actionIcon only on a full rebind.
     */
    @Nullable
    private final OnViewClickListener mboundView2androidViewViewOnClickListener;

    public ItemOtherShowPositionDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 4 views, the root plus three children; there are no included layouts
        // and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOtherShowPositionDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches slot 0 for the state value and slot 1 for its LiveData. The
        // views go up as array entries 3, 2 and 1.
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
        // This replaces the all-ones start value with the full bit, so the first pass sets every
        // view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask checked by executeBindings, so assigning it alone is
                // enough.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value before the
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
        // Only the two known variable ids are accepted; any other id returns false. A wrong value
        // type throws ClassCastException at the cast.
        if (177 == variableId) {
            setViewModel((OtherStockinShelveViewModel) variable);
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
     * Only the view model's state is observed, registered later in executeBindings, not the view
     * model itself. The 0x4 bit refreshes the action icon and the position text.
     */
    public void setViewModel(@Nullable OtherStockinShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * For example, setting a detail with defaultRecId 3 sets 0x8. This matches 0x18 and 0x1c, so
     * the status icon turns VISIBLE and the text is recomputed, while the action icon is not
     * touched.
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
        // Slot 0 is the state value and slot 1 its LiveData, matching executeBindings; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((OtherStockinShelveState) object, fieldId);
            case 1 :
                return onLiveDataChanged((MutableLiveData<OtherStockinShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(OtherStockinShelveState State, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<OtherStockinShelveState> LiveData, int fieldId) {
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
        // Flags are read and cleared under the lock, so bits set by a setter during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPositionText = null;
        boolean viewModelStateIsMastScanPosition = false;
        OtherStockinShelveViewModel viewModel = this.viewModel;
        StockDetail stockDetail = this.stockDetail;
        boolean stockDetailDefaultRecIdInt0 = false;
        LiveData<OtherStockinShelveState> viewModelState = null;
        int viewModelStateIsMastScanPositionGoneVISIBLE = 0;
        int stockDetailDefaultRecId = 0;
        OtherStockinShelveState viewModelStateValue = null;
        int stockDetailDefaultRecIdInt0Visible = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The LiveData and its value are re-read and both observers re-registered on each
            // relevant change. Passing null drops the previous observer in that slot.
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


                // Without a view model, LiveData or value the flag stays false and the action icon
                // is shown; true hides it with GONE.
                if (viewModelStateValue != null) {
                    // read viewModel.state.isMastScanPosition
                    viewModelStateIsMastScanPosition = viewModelStateValue.isMastScanPosition();
                }
                if((dirtyFlags & 0x17L) != 0) {
                    if(viewModelStateIsMastScanPosition) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.state.isMastScanPosition ? View.GONE : View.VISIBLE
                viewModelStateIsMastScanPositionGoneVISIBLE = viewModelStateIsMastScanPosition ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {


                // A null detail leaves defaultRecId at 0, so the status icon is GONE; only values
                // above 0 make it VISIBLE.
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


            // The text ignores state changes, and with a null view model it is set to null.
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
        // The listener object is fixed, so it is bound only on a full rebind.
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
        OtherStockinShelveViewModel viewModel = this.viewModel;
        // stockDetail
        StockDetail stockDetail = this.stockDetail;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Click arguments are ignored. The current stockDetail is passed even when null, and
        // without a view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onPositionClick(stockDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
