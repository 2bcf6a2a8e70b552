/*
 * Binds one shelve-position row of a stock detail to five text views inside a ConstraintLayout
 * item. The stock detail and view model setters store their value, set a dirty bit and request a
 * rebind. executeBindings then reads and clears those bits under the lock and recomputes only the
 * views they affect. The view model's state object is observed in slot 0 only when the detail has
 * a position, and a whole-object change to it sets the state bit so the hint is reevaluated.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.NumberParser;

import java.math.BigDecimal;

public class ItemSmartPurchaseShelvePositionBindingImpl extends ItemSmartPurchaseShelvePositionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSmartPurchaseShelvePositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and returns six views by binding slot. No includes
        // or id-only views are declared, so slot 0 is the root and slots 1 to 5 are the text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSmartPurchaseShelvePositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and slot 0 later holds the view model state.
        // Slots 4, 2, 3, 1 and 5 are passed in the superclass constructor's field order, not in
        // slot order.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remainCapacityTextView.setTag(null);
        this.defaultRecTextView.setTag(null);
        this.stockNumTextView.setTag(null);
        this.positionNoTextView.setTag(null);
        this.hintTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with bit 4 alone. Masks
                // 0x1b and 0x12 both include 0x10, so every view refreshes.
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
        if (34 == variableId) {
            setStockDetail((StockDetail) variable);
        }
        else if (59 == variableId) {
            setIndex((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((QuickPurchaseShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStockDetail(@Nullable StockDetail StockDetail) {
        this.mStockDetail = StockDetail;
        synchronized(this) {
            // Bit 1 feeds mask 0x12 (all the texts) and 0x1b (the hint), so a new detail refreshes
            // every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(@Nullable Integer Index) {
    }
    public void setViewModel(@Nullable QuickPurchaseShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 reaches only mask 0x1b, so a new view model refreshes just the hint, through
            // the state read in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((QuickPurchaseShelveState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(QuickPurchaseShelveState State, int fieldId) {
        // Only whole-object notifications mark the state dirty. A single-property change returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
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
            // The bits are copied and cleared under the lock, so a setter running during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockDetail stockDetail = mStockDetail;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // 0x1b covers state, stock detail, view model and rebind-all, which are all the inputs of
        // the hint. The texts depend only on 0x12.
        long stockDetailOrStateDirty = dirtyFlags & 0x1bL;
        boolean hintVisible = false;
        boolean isShowDefaultPos;
        String stockNumText;
        boolean remainVisible;
        String remainCalStr;
        boolean stockDetailHasPosition;
        String positionNo;

        if (stockDetailOrStateDirty != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                int defaultRecId;
                int stockNum;
                BigDecimal maxCapacity;
                if (stockDetail != null) {
                    defaultRecId = stockDetail.getDefaultRecId();
                    positionNo = stockDetail.getPositionNo();
                    stockNum = stockDetail.getStockNum();
                    maxCapacity = stockDetail.getMaxCapacity();
                } else {
                    defaultRecId = 0;
                    stockNum = 0;
                    maxCapacity = null;
                    positionNo = null;
                }
                // A default recommendation id of 0 or below, or a null detail, hides the default
                // marker.
                isShowDefaultPos = defaultRecId > 0;
                String stockNumStr = NumberParser.format2(stockNum);
                int maxCapacityInt;
                if (maxCapacity != null) {
                    // intValue truncates: a capacity of 10.7 becomes 10, and 0.5 becomes 0, which
                    // hides the remaining-capacity view.
                    maxCapacityInt = maxCapacity.intValue();
                } else {
                    maxCapacityInt = 0;
                }
                stockNumText = String.format(stockNumTextView.getResources().getString(R.string.stockin_num_content), stockNumStr);
                remainVisible = maxCapacityInt != 0;
                // remaining capacity never goes below zero
                String remainStr = NumberParser.format2(Math.max(maxCapacityInt - stockNum, 0));
                // Example: capacity 10 with stock 12 gives max(-2, 0) = 0, and capacity 10 with
                // stock 4 gives 6. Each result passes through format2 into the string resource.
                remainCalStr = String.format(remainCapacityTextView.getResources().getString(2131822227), remainStr);
            } else {
                stockNumText = null;
                remainCalStr = null;
                isShowDefaultPos = false;
                remainVisible = false;
                positionNo = null;
            }
            // A position id above 0 picks bit 0x40, and anything else picks 0x20. Only 0x40 leads
            // to reading the state and to a visible hint.
            stockDetailHasPosition = (stockDetail != null ? stockDetail.getPositionId() : 0) > 0;
            if (stockDetailOrStateDirty != 0) {
                if (stockDetailHasPosition) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            stockDetailHasPosition = false;
            stockNumText = null;
            remainCalStr = null;
            isShowDefaultPos = false;
            remainVisible = false;
            positionNo = null;
        }
        boolean viewModelStateUseRecommendPositionN;
        if ((dirtyFlags & 0x40L) != 0) {
            QuickPurchaseShelveState viewModelState;
            if (viewModel != null) {
                // The state is read only when the detail has a position. Otherwise slot 0 keeps
                // whatever object it observed before.
                viewModelState = (QuickPurchaseShelveState) viewModel.getStateValue();
            } else {
                viewModelState = null;
            }
            // Re-registering slot 0 swaps the observed state, and a later change to it arrives as
            // local field 0 in onFieldChange.
            updateRegistration(0, viewModelState);
            // The hint shows when recommended positions are off. A null view model or null state
            // counts as off, so the hint then shows too.
            viewModelStateUseRecommendPositionN = !(viewModelState != null ? viewModelState.isUseRecommendPosition() : false);
        } else {
            viewModelStateUseRecommendPositionN = false;
        }
        if (stockDetailOrStateDirty != 0 && stockDetailHasPosition) {
            hintVisible = viewModelStateUseRecommendPositionN;
        }
        // Texts and the remain/default visibilities are written only when the detail or a full
        // rebind is pending, so a state-only change touches just the hint.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.bindVisibility(this.remainCapacityTextView, remainVisible);
            TextViewBindingAdapter.setText(this.remainCapacityTextView, remainCalStr);
            BindingAdapters.bindVisibility(this.defaultRecTextView, isShowDefaultPos);
            TextViewBindingAdapter.setText(this.stockNumTextView, stockNumText);
            TextViewBindingAdapter.setText(this.positionNoTextView, positionNo);
        }
        if (stockDetailOrStateDirty != 0) {
            BindingAdapters.bindVisibility(this.hintTextView, hintVisible);
        }
    }
    // bit 0: state, bit 1: stockDetail, bit 3: viewModel, bit 4: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
