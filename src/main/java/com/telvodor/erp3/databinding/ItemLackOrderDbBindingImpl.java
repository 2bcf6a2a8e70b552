/*
 * Binds one lack-order list item by writing the dispatch order's index into indexText.
 * setDispatchOrder sets bit 0x1 and requests a rebind. executeBindings then snapshots and clears
 * the bits and, when the order or invalidate-all bit is set, formats the index as text. Nothing is
 * observed, so changes inside the same DispatchOrderVO appear only after another setter call or
 * invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;

public class ItemLackOrderDbBindingImpl extends ItemLackOrderDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // A view found by its id rather than by a binding tag lands at index 2 of the bindings
        // array and becomes layoutContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297124, 2);
    }

    // dirty bits: 0x1 dispatch order, 0x2 invalidate all
    private long mDirtyFlags;

    public ItemLackOrderDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views, at indices 0 to 2, from binding tags and from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLackOrderDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.indexText.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the 0x3 mask in executeBindings, so the index text is always
                // rewritten.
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
        // Only variable id 37 is accepted; any other id returns false.
        if (37 == variableId) {
            setDispatchOrder((DispatchOrderVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDispatchOrder(@Nullable DispatchOrderVO DispatchOrder) {
        this.mDispatchOrder = DispatchOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and cleared under the lock, so a setter running afterwards triggers another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DispatchOrderVO dispatchOrder = mDispatchOrder;
        String indexValue = null;
        int defaultIndex = 0;
        // Mask 0x3 means the dispatch order or invalidate all. A null order shows "0", and an
        // order whose getIndex is 7 shows "7".
        long orderDirtyFlags = dirtyFlags & 0x3L;
        if (orderDirtyFlags != 0L) {
            indexValue = String.valueOf(dispatchOrder != null ? dispatchOrder.getIndex() : defaultIndex);
        }
        if (orderDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.indexText, indexValue);
        }
    }
}
