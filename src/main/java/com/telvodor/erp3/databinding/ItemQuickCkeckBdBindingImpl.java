/*
 * Binds a quick check row whose views are located by id: the root layout, an icon, three layouts
 * and three text views. One observed source, a PickGoodsData in slot 0, sets a dirty bit on change
 * and asks for a rebind; the bind pass leaves the views as inflated and only clears the pending
 * bits.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemQuickCkeckBdBindingImpl extends ItemQuickCkeckBdBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table gives each untagged view its index in the bindings array so mapBindings can
        // find it; index 0 stays for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_con_purchase_counts, 1);
        sViewsWithIds.put(com.telvodor.erp3.R.id.iv_quality_icon, 2);
        sViewsWithIds.put(com.telvodor.erp3.R.id.ll_product_quantity, 3);
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_sale_quantity, 4);
        sViewsWithIds.put(com.telvodor.erp3.R.id.ll_product_quality_unsafe, 5);
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_refund_quantity, 6);
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_stock_quantity, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemQuickCkeckBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemQuickCkeckBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is declared, slot 0, the one onFieldChange handles; array entries
        // reach the superclass in its parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate and overwrites any bits already set.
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
        // Variable id 34 is the only one accepted; any other id returns false.
        if (34 == variableId) {
            setPickGoodsData((com.telvodor.erp3.api.dto.pick.PickGoodsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPickGoodsData(@Nullable com.telvodor.erp3.api.dto.pick.PickGoodsData PickGoodsData) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePickGoodsData((com.telvodor.erp3.api.dto.pick.PickGoodsData) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 sets bit 0x1 and returns true so a rebind follows; any other field
     * id returns false.
     */
    private boolean onChangePickGoodsData(com.telvodor.erp3.api.dto.pick.PickGoodsData PickGoodsData, int fieldId) {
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
        // Zeroing the flags under the lock ends the pending state reported by hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickGoodsData
        flag 1 (0x2L): null
    flag mapping end*/
}
