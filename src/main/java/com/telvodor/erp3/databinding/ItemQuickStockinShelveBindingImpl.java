/*
 * Binds one row of a quick stock-in shelving list. It shows a stock position's number, its stock
 * count with the capacity left, and a default tag. It shows a select icon only when the shelving
 * state allows choosing a position without scanning. Setters and state callbacks set bits in
 * dirtyFlags and request a rebind; executeBindings takes those bits and refreshes only the
 * affected views. Tapping the icon passes this row's stock detail to the view model.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.math.BigDecimal;

public class ItemQuickStockinShelveBindingImpl extends ItemQuickStockinShelveBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views without binding expressions need mapping, so there is no id table.
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final OnViewClickListener clickListener;

    /**
     * Pending bits: 0x1 state object, 0x2 state LiveData, 0x4 stock detail, 0x8 view model, 0x10
     * full rebind. 0x20 and 0x40 are only added to the local copy in executeBindings. The value -1
     * keeps hasPendingBindings true until invalidateAll sets 0x10.
     */
    private long dirtyFlags = -1L;

    public ItemQuickStockinShelveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemQuickStockinShelveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 slots: 0 for the state object and 1 for its LiveData. The stock detail is
        // never registered, so only setStockDetail refreshes its views.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.defaultTag.setTag(null);
        this.stockInfoText.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so it refreshes all views and
                // attaches the click listener.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 34 sets the stock detail and 177 the view model; any other id returns false.
        boolean variableSet = true;
        if (34 == variableId) {
            setStockDetail((StockDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((QuickStockinShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShelveStateChanged((QuickStockinShelveState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((MutableLiveData<QuickStockinShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onShelveStateChanged(QuickStockinShelveState ShelveState, int fieldId) {
        // Only fieldId 0 marks the state dirty; other property ids cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(MutableLiveData<QuickStockinShelveState> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setStockDetail(@Nullable StockDetail StockDetail) {
        this.stockDetail = StockDetail;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable QuickStockinShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so changes made during binding wait
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StockDetail stockDetail = this.stockDetail;
        QuickStockinShelveViewModel viewModel = this.viewModel;
        boolean imageViewVisible = false;
        String stockDetailGetPositionNo = null;
        boolean stockDetailGetDefaultRecIdGtInt0 = false;
        String stockInfoContent = null;

        // Stock detail views refresh on a new stock detail or a full rebind (0x14). With no detail
        // both counts are 0, the default tag flag is false and the position is null.
        if ((dirtyFlags & 0x14L) != 0) {
            int stockDetailGetDefaultRecId = 0;
            int stockDetailStockNum = 0;
            BigDecimal stockDetailMaxCapacity = null;
            int stockDetailStockNumShown = 0;
            if (stockDetail != null) {
                stockDetailGetDefaultRecId = stockDetail.getDefaultRecId();
                stockDetailGetPositionNo = stockDetail.getPositionNo();
                stockDetailStockNum = stockDetail.getStockNum();
                stockDetailMaxCapacity = stockDetail.getMaxCapacity();
                stockDetailStockNumShown = stockDetail.getStockNum();
            }
            stockDetailGetDefaultRecIdGtInt0 = stockDetailGetDefaultRecId > 0;
            // remaining capacity, never below zero
            int stockDetailRemainingCapacity = Math.max(((stockDetailMaxCapacity != null) ? stockDetailMaxCapacity.intValue() : 0) - stockDetailStockNum, 0);
            // The format receives the stock count and then the remaining capacity.
            stockInfoContent = String.format(this.stockInfoText.getResources().getString(2131822225), Integer.valueOf(stockDetailStockNumShown), Integer.valueOf(stockDetailRemainingCapacity));
        }

        // 0x1b covers the state object, the state LiveData, the view model and a full rebind, so a
        // new stock detail alone does not recompute the icon's visibility.
        long stateDirtyFlags = dirtyFlags & 0x1bL;
        QuickStockinShelveState shelveState = null;
        boolean shelveStateIsPositionChooseAble = false;
        if (stateDirtyFlags != 0) {
            LiveData viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // The LiveData is registered before its value is read, so later values arrive through
            // slot 1. The state object, registered in slot 0, then reports its own property
            // changes.
            updateLiveDataRegistration(1, viewModelState);
            if (viewModelState != null) {
                shelveState = (QuickStockinShelveState) viewModelState.getValue();
            }
            updateRegistration(0, shelveState);
            shelveStateIsPositionChooseAble = (shelveState != null) ? shelveState.isPositionChooseAble() : false;
            // The branch is recorded as 0x40 (positions choosable) or 0x20 in the local flags, and
            // the must-scan check below runs only under 0x40.
            if (shelveStateIsPositionChooseAble) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // The icon's flag is true only when positions are choosable and scanning is not required.
        // Choosable with no must-scan gives true; must-scan, not choosable, or no state gives
        // false.
        boolean shelveStateNotPositionMustScan = (dirtyFlags & 0x40L) != 0 ? !((shelveState != null) ? shelveState.isPositionMustScan() : false) : false;
        long visibilityDirtyFlags = 0x1bL & dirtyFlags;
        if (visibilityDirtyFlags != 0 && shelveStateIsPositionChooseAble) {
            imageViewVisible = shelveStateNotPositionMustScan;
        }

        if (visibilityDirtyFlags != 0) {
            BindingAdapters.bindVisibility(this.imageView, imageViewVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.imageView, this.clickListener, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The default tag is shown only when defaultRecId is above 0.
            BindingAdapters.bindVisibility(this.defaultTag, stockDetailGetDefaultRecIdGtInt0);
            TextViewBindingAdapter.setText(this.stockInfoText, stockInfoContent);
            TextViewBindingAdapter.setText(this.positionText, stockDetailGetPositionNo);
        }
    }

    @Override
    public final void onViewClick(int sourceId , View callbackView) {
        // localize variables for thread safety
        // viewModel
        QuickStockinShelveViewModel viewModel = this.viewModel;
        // stockDetail
        StockDetail stockDetail = this.stockDetail;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onStockPositionSelected(stockDetail);
        }
    }
}
