/*
 * Fills a dispatch-order row: executeBindings writes the order's seqId as decimal text into
 * seqIdText and leaves the other three views untouched. setDispatchOrder stores the order, sets
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. Either bit makes the next pass
 * rewrite the text.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;

public class ItemOrderListDbBindingImpl extends ItemOrderListDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 (infoLayout and statusText) are listed in this table; slots 0 and 1 are
        // not.
        sViewsWithIds.put(2131297124, 2);
        sViewsWithIds.put(2131298264, 3);
    }

    private long mDirtyFlags = -1L;


    public ItemOrderListDbBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemOrderListDbBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.seqIdText.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 37 is the id setDispatchOrder reports; any other id returns false.
        if (37 == variableId) {
            setDispatchOrder((DispatchOrderVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDispatchOrder(@Nullable DispatchOrderVO DispatchOrder) {
        this.mDispatchOrder = DispatchOrder;
        synchronized (this) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so a setter call made during binding triggers another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String dispatchOrderSeqIdToString = null;
        DispatchOrderVO dispatchOrder = mDispatchOrder;

        // A null order falls back to 0, so the text reads "0"; a seqId of 12 gives "12".
        if ((dirtyFlags & 0x3L) != 0) {
            // read String.valueOf(dispatchOrder.seqId)
            dispatchOrderSeqIdToString = String.valueOf((dispatchOrder != null) ? dispatchOrder.getSeqId() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.seqIdText, dispatchOrderSeqIdToString);
        }
    }
}
