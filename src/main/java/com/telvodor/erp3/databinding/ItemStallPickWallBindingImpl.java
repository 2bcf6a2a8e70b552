/*
 * Binds one pick wall basket cell from a StallPickBasketDetail. setStallPickBasketDetail or
 * setVariable stores the detail, sets a dirty bit and requests a rebind. executeBindings then
 * writes the basket number and a completed-over-total progress text, and picks the progress text
 * color. The three views are captured once from a three-slot array that mapBindings fills from
 * layout tags, since there is no id map. mDirtyFlags, locked on the binding, is the state shared
 * by the setters and executeBindings; bit 0 or bit 1 causes a full rebind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemStallPickWallBindingImpl extends ItemStallPickWallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView basketNoView;
    @NonNull
    private final me.grantland.widget.AutofitTextView progressView;

    public ItemStallPickWallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0, 1 and 2 hold the root LinearLayout, the basket number view and the progress
        // view. None of them go to the superclass, which receives only the local field count 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ItemStallPickWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.basketNoView = (android.widget.TextView) bindings[1];
        this.basketNoView.setTag(null);
        this.progressView = (me.grantland.widget.AutofitTextView) bindings[2];
        // The tags that mapBindings used to find each view are cleared once the view is captured.
        // setRootTag then ties the binding to the root view before the first bind is queued.
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone replaces the mask, including the all-ones start value, and still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 34 maps to setStallPickBasketDetail; other ids return false, and a value of the
        // wrong type fails the cast.
        if (34 == variableId) {
            setStallPickBasketDetail((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickBasketDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStallPickBasketDetail(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickBasketDetail StallPickBasketDetail) {
        this.mStallPickBasketDetail = StallPickBasketDetail;
        synchronized(this) {
            // Setting bit 0 under the lock shared with executeBindings keeps a change made
            // mid-bind for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means later setters request another
            // rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stallPickBasketDetailBasketNo = null;
        java.lang.String stallPickBasketDetailOrderCountS = null;
        int stallPickBasketDetailOrderCount = 0;
        int stallPickBasketDetailOrderCountTvProgressDoneColorStallPickBasketDetailCompleteOrderNum = 0;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickBasketDetail stallPickBasketDetail = mStallPickBasketDetail;
        int stallPickBasketDetailCompleteOrderNum = 0;
        java.lang.String stallPickBasketDetailCompleteOrderNumS = null;
        java.lang.String stallPickBasketDetailOrderCountSStallPickBasketDetailCompleteOrderNumS = null;
        boolean stallPickBasketDetailCompleteOrderNumEqualsStallPickBasketDetailOrderCount = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null detail leaves both counts at 0, so the progress text is "0/0", the counts
                // compare equal and the first color resource is chosen, while the basket number
                // text is set to null.
                if (stallPickBasketDetail != null) {
                    // read stallPickBasketDetail.basketNo
                    stallPickBasketDetailBasketNo = stallPickBasketDetail.getBasketNo();
                    // read stallPickBasketDetail.completeOrderNum
                    stallPickBasketDetailCompleteOrderNum = stallPickBasketDetail.getCompleteOrderNum();
                    // read stallPickBasketDetail.orderCount
                    stallPickBasketDetailOrderCount = stallPickBasketDetail.getOrderCount();
                }


                // read String.valueOf(stallPickBasketDetail.orderCount)
                stallPickBasketDetailOrderCountS = java.lang.String.valueOf(stallPickBasketDetailOrderCount);
                // read String.valueOf(stallPickBasketDetail.completeOrderNum)
                stallPickBasketDetailCompleteOrderNumS = java.lang.String.valueOf(stallPickBasketDetailCompleteOrderNum);
                // read stallPickBasketDetail.completeOrderNum == stallPickBasketDetail.orderCount
                stallPickBasketDetailCompleteOrderNumEqualsStallPickBasketDetailOrderCount = stallPickBasketDetailCompleteOrderNum == stallPickBasketDetailOrderCount;
                // read (String.valueOf(stallPickBasketDetail.completeOrderNum)) + ("/")
                stallPickBasketDetailCompleteOrderNumS = stallPickBasketDetailCompleteOrderNumS + "/";
                // read ((String.valueOf(stallPickBasketDetail.completeOrderNum)) + ("/")) + (String.valueOf(stallPickBasketDetail.orderCount))
                stallPickBasketDetailOrderCountSStallPickBasketDetailCompleteOrderNumS = stallPickBasketDetailCompleteOrderNumS + stallPickBasketDetailOrderCountS;
                if((dirtyFlags & 0x3L) != 0) {
                    if(stallPickBasketDetailCompleteOrderNumEqualsStallPickBasketDetailOrderCount) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // finished baskets get the "done" text color
                stallPickBasketDetailOrderCountTvProgressDoneColorStallPickBasketDetailCompleteOrderNum = getColorFromResource(progressView, stallPickBasketDetailCompleteOrderNumEqualsStallPickBasketDetailOrderCount ? 2131099816 : 2131099799);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basketNoView, stallPickBasketDetailBasketNo);
            // With completeOrderNum 4 and orderCount 6 the text is "4/6"; 4 differs from 6, so the
            // second color resource is used, and at 6 of 6 the first one is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressView, stallPickBasketDetailOrderCountSStallPickBasketDetailCompleteOrderNumS);
            // The color was resolved through progressView, so it follows that view's context and
            // resources.
            this.progressView.setTextColor(stallPickBasketDetailOrderCountTvProgressDoneColorStallPickBasketDetailCompleteOrderNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stallPickBasketDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): stallPickBasketDetail.completeOrderNum != stallPickBasketDetail.orderCount
        flag 3 (0x8L): stallPickBasketDetail.completeOrderNum == stallPickBasketDetail.orderCount
    flag mapping end*/
}
