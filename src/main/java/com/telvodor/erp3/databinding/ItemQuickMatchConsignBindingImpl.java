/*
 * Pushes one stock record's position number, stock count, available count and defect label into a
 * row of views, sets the visibility of a status icon from the record's default-record id, and
 * shows or hides the available-count block from a flag in the view model's state. Input arrives
 * through setStockDetail and setViewModel, and through observers on the view model's state
 * LiveData and the state object it holds. Each of these sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits and refreshes only the view groups
 * whose input bits are set. The StockDetail object is not observed, so its contents reach the
 * views only when it is set again or everything is invalidated.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

public class ItemQuickMatchConsignBindingImpl extends ItemQuickMatchConsignBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression take slots 7 and 8 of the nine-entry array
     * built by mapBindings; slots 0 to 6 hold the views written by executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.position_label, 7);
        sViewsWithIds.put(R.id.stock_num_label, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final TextView positionText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView stockNumText;
    @NonNull
    private final LinearLayout availableLayout;
    @NonNull
    private final TextView availableNumText;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mDirtyFlags starts with every bit set, so any check before the first pass reports pending
     * work; the delegated constructor then narrows it through invalidateAll.
     */
    public ItemQuickMatchConsignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemQuickMatchConsignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for the state object
        // and slot 1 for its LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Each bound view's tag is reset to null once the view is held in a field.
        this.statusIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionText = (TextView) bindings[1];
        this.positionText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.stockNumText = (TextView) bindings[3];
        this.stockNumText.setTag(null);
        this.availableLayout = (LinearLayout) bindings[4];
        this.availableLayout.setTag(null);
        this.availableNumText = (TextView) bindings[5];
        this.availableNumText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, because the pass it
        // schedules writes into all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of OR-ing it replaces the all-ones start value; 0x10 is
                // in both masks tested in executeBindings (0x1b and 0x14), so the next pass
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from invalidateAll, means executeBindings still has
            // views to refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this layout has no such variable; a
        // value of the wrong type fails its cast with ClassCastException.
        if (34 == variableId) {
            setStockDetail((com.telvodor.erp3.api.dto.StockDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 marks the StockDetail group only; the object is not registered with an observer, so
     * later edits to its fields stay hidden until it is set again or everything is invalidated.
     */
    public void setStockDetail(@Nullable com.telvodor.erp3.api.dto.StockDetail StockDetail) {
        this.mStockDetail = StockDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is inside mask 0x1b, so a new view model makes the next pass read its state LiveData
     * again and move both observer registrations to the new objects.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot an observer was registered under in executeBindings; returning
        // true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState State, int fieldId) {
        // Only a whole-object change (BR._all) counts; a notification about a single property
        // returns false and leaves the row unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState> StateLiveData, int fieldId) {
        // When the LiveData emits, bit 0x2 makes the next pass read the new value and move slot 0
        // onto it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock before any view is touched, so a change that
        // lands during this pass sets fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusIconVisibility = 0;
        java.lang.String stockDetailAvaliableNumString = null;
        int stockDetailAvaliableNum = 0;
        int stockDetailStockNum = 0;
        java.lang.String stockDetailStatusString = null;
        com.telvodor.erp3.api.dto.StockDetail stockDetail = mStockDetail;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState viewModelState = null;
        java.lang.String stockDetailStockNumString = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState> viewModelStateLiveData = null;
        boolean stockDetailDefect = false;
        java.lang.String stockDetailPositionNo = null;
        int stockDetailDefaultRecId = 0;
        boolean viewModelStateShowPositionAvailableNum = false;
        int viewModelStateShowPositionAvailableNumViewGONEViewVISIBLE = 0;

        // Mask 0x1b covers the state (0x1), the LiveData (0x2), the view model (0x8) and full
        // invalidation (0x10); a StockDetail-only change (0x4) skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Registration runs even when the LiveData is null, so an observer left on a
                // previous view model's LiveData is dropped.
                updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateLiveData.getValue();
                }
                // Slot 0 follows the value the LiveData holds right now; if it holds none, the
                // state observer is dropped, the flag below stays false and the block becomes
                // GONE.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.isShowPositionAvailableNum
                    viewModelStateShowPositionAvailableNum = viewModelState.isShowPositionAvailableNum();
                }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelStateShowPositionAvailableNum) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.state.isShowPositionAvailableNum ? View.VISIBLE : View.GONE
                viewModelStateShowPositionAvailableNumViewGONEViewVISIBLE = ((viewModelStateShowPositionAvailableNum) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0x14 covers setStockDetail (0x4) and full invalidation (0x10); a change to the view
        // model or state alone leaves these texts untouched.
        if ((dirtyFlags & 0x14L) != 0) {

                // With a null StockDetail the defaults stand: both counts show "0", the position
                // text is set to null, defect stays false and the icon is GONE.
                if (stockDetail != null) {
                    // read stockDetail.defaultRecId
                    stockDetailDefaultRecId = stockDetail.getDefaultRecId();
                    // read stockDetail.avaliableNum
                    stockDetailAvaliableNum = stockDetail.getAvaliableNum();
                    // read stockDetail.positionNo
                    stockDetailPositionNo = stockDetail.getPositionNo();
                    // read stockDetail.defect
                    stockDetailDefect = stockDetail.getDefect();
                    // read stockDetail.stockNum
                    stockDetailStockNum = stockDetail.getStockNum();
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(stockDetailDefect) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read the status label for stockDetail.defect
                stockDetailStatusString = ((stockDetailDefect) ? (statusText.getResources().getString(2131821039)) : (statusText.getResources().getString(2131821084)));
                // read String.valueOf(stockDetail.avaliableNum)
                stockDetailAvaliableNumString = java.lang.String.valueOf(stockDetailAvaliableNum);
                // read String.valueOf(stockDetail.stockNum)
                stockDetailStockNumString = java.lang.String.valueOf(stockDetailStockNum);
                if((dirtyFlags & 0x14L) != 0) {
                    if(stockDetailDefaultRecId > 0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read stockDetail.defaultRecId > 0 ? View.VISIBLE : View.GONE
                statusIconVisibility = ((stockDetailDefaultRecId > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // availableLayout is written only under the same 0x1b condition that computed its value;
        // on other passes the local keeps 0, which equals View.VISIBLE and would wrongly show the
        // block.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.availableLayout.setVisibility(viewModelStateShowPositionAvailableNumViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A defaultRecId of 5 gives VISIBLE, while 0 or any negative id gives GONE.
            this.statusIcon.setVisibility(statusIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableNumText, stockDetailAvaliableNumString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, stockDetailPositionNo);
            // The label is one of two string resources, chosen by the defect flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stockDetailStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockNumText, stockDetailStockNumString);
        }
    }
}
