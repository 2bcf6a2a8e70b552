/*
 * Binds one stall order list row from a StallOrderDetail. setStallOrderDetail or setVariable
 * stores the detail, sets a dirty bit and requests a rebind. executeBindings then writes the
 * basket number with its sequence, the background color and the goods list into three views. Views
 * come from a three-slot array that mapBindings fills from layout tags alone, since there is no id
 * map. mDirtyFlags, locked on the binding, is shared between the setters and executeBindings, and
 * either of its two low bits causes every view to be rewritten.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemStallOrderListBindingImpl extends ItemStallOrderListBinding {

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
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsInfoView;

    public ItemStallOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots cover indices 0 to 2: the root RelativeLayout, the basket number
        // TextView handed to the superclass, and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ItemStallOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsInfoView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.goodsInfoView.setTag(null);
        this.basketNoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with bit 1 only; executeBindings treats this like a new
                // detail and rebinds all three views.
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
        // Id 34 is the only accepted variable; other ids return false.
        if (34 == variableId) {
            setStallOrderDetail((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStallOrderDetail(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail StallOrderDetail) {
        this.mStallOrderDetail = StallOrderDetail;
        synchronized(this) {
            // The bit is set under the lock executeBindings uses, so a change made during a bind
            // survives to the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means later setters schedule a further
            // rebind rather than being dropped.
            mDirtyFlags = 0;
        }
        int stallOrderDetailGetBackgroundColor = 0;
        java.util.List<java.lang.String> stallOrderDetailGetGoodsInfoList = null;
        java.lang.String stallOrderDetailBasketNoS = null;
        java.lang.String stallOrderDetailBasketNo = null;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail stallOrderDetail = mStallOrderDetail;
        int stallOrderDetailSequence = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null detail the color stays 0, the list null and the sequence 0, while the
                // null basket number still goes through string concatenation, giving the text
                // "null-0".
                if (stallOrderDetail != null) {
                    // read stallOrderDetail.basketNo
                    stallOrderDetailBasketNo = stallOrderDetail.getBasketNo();
                    // read stallOrderDetail.backgroundColor
                    stallOrderDetailGetBackgroundColor = stallOrderDetail.getBackgroundColor();
                    // read stallOrderDetail.sequence
                    stallOrderDetailSequence = stallOrderDetail.getSequence();
                    // read stallOrderDetail.goodsInfoList
                    stallOrderDetailGetGoodsInfoList = stallOrderDetail.getGoodsInfoList();
                }


                // read stallOrderDetail.basketNo + "-"
                stallOrderDetailBasketNoS = stallOrderDetailBasketNo + "-";
                // read (stallOrderDetail.basketNo + "-") + (stallOrderDetail.sequence)
                stallOrderDetailBasketNoS = stallOrderDetailBasketNoS + stallOrderDetailSequence;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int color is wrapped in a drawable for the background; with a null detail that
            // color is 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(stallOrderDetailGetBackgroundColor));
            // The goods strings and a layout resource number are handed to
            // UniversalBindingAdapter, with every other argument null or 0; a null list is passed
            // through as is.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsInfoView, 2131493587, stallOrderDetailGetGoodsInfoList, null, null, null, null, null, null, null, 0, 0, null);
            // Basket number "A12" with sequence 3 gives "A12-3", with the sequence appended as a
            // decimal int.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basketNoView, stallOrderDetailBasketNoS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stallOrderDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
