/*
 * Binds a PickStockoutOrderData to the index, count and pick-count texts of a row. setPickOrder
 * sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings reads the three
 * ints under mask 0x3 and writes their decimal strings. The order is never registered for
 * observation, so changes inside it appear only after another setPickOrder call or invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;

@SuppressWarnings("unchecked")
public class ItemDispatchAvailableDbBindingImpl extends ItemDispatchAvailableDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_label has an ID but no binding expression, so it is found by ID in slot 4 and its tag
        // is not cleared in the constructor.
        sViewsWithIds.put(R.id.tv_label, 4);
    }
    // pending change bits; all set until the first binding pass
    private long mDirtyFlags = -1L;

    public ItemDispatchAvailableDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, index 1, pick count 2, count 3 and label 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDispatchAvailableDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.telvodor.erp3.ui.widget.AutoFitTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.layoutRoot.setTag(null);
        this.tvIndex.setTag(null);
        this.tvNum.setTag(null);
        this.tvPickNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind bit. It lies inside the 0x3 mask, so all three texts are rewritten.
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
            // Only id 164 is handled. Every other id returns false.
            if (164 == variableId) {
                setPickOrder((com.telvodor.erp3.api.dto.pick.PickStockoutOrderData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPickOrder(@Nullable com.telvodor.erp3.api.dto.pick.PickStockoutOrderData PickOrder) {
        this.mPickOrder = PickOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.telvodor.erp3.api.dto.pick.PickStockoutOrderData pickOrder = null;
        int pickOrder_pickNum = 0;
        int pickOrder_index = 0;
        int pickOrder_num = 0;
        java.lang.String toString = null;
        java.lang.String toString1 = null;
        java.lang.String toString2 = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read pickOrder
        pickOrder = this.mPickOrder;
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null order all three ints keep their default of 0, so each text shows
                // "0".
                if (pickOrder != null) {
                    // read pickOrder.pickNum
                    pickOrder_pickNum = pickOrder.getPickNum();
                    // read pickOrder.index
                    pickOrder_index = pickOrder.getIndex();
                    // read pickOrder.num
                    pickOrder_num = pickOrder.getNum();
                }


                // read String.valueOf(pickOrder.num)
                toString1 = java.lang.String.valueOf(pickOrder_num);
                // read String.valueOf(pickOrder.pickNum)
                toString2 = java.lang.String.valueOf(pickOrder_pickNum);
                // read String.valueOf(pickOrder.index)
                toString = java.lang.String.valueOf(pickOrder_index);
            }
        // The three texts always change together, because they share one mask.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndex, toString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, toString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickNum, toString2);
        }
    }
}
