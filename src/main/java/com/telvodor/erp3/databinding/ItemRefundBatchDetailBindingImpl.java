/*
 * Fills one refund batch row with a detail's batch number, expiry date and quantity. setDetail and
 * invalidateAll only set dirty bits (0x1 and 0x2) and request a rebind; executeBindings then
 * copies and clears the bits and writes all three texts. Nothing is observed, so a change inside
 * the same detail object shows only after setDetail or invalidateAll is called again.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRefundBatchDetailBindingImpl extends ItemRefundBatchDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new detail and 0x2 a full refresh; starting at -1 marks every bit so the
     * first pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView batchNoText;
    @NonNull
    private final TextView expireDateText;
    @NonNull
    private final TextView numText;

    public ItemRefundBatchDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the row and its three text views into four slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock so that a setDetail call during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int detailNum = 0;
        java.lang.String detailBatchNo = null;
        java.lang.String detailExpireDate = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState.RefundBatchDetail detail = this.detail;
        java.lang.String stringDetailNum = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no detail the texts stay null and the quantity shows "0", since detailNum keeps
            // its default.
            if (detail != null) {
                // read detail.batchNo
                detailBatchNo = detail.getBatchNo();
                // read detail.expireDate
                detailExpireDate = detail.getExpireDate();
                // read detail.num
                detailNum = detail.getNum();
            }

            // read String.valueOf(detail.num)
            stringDetailNum = java.lang.String.valueOf(detailNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchNoText, detailBatchNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDateText, detailExpireDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numText, stringDetailNum);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough because both checks in executeBindings test the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object ever reports here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable 34 is known; other ids return false.
        if (34 == variableId) {
            setDetail((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState.RefundBatchDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState.RefundBatchDetail Detail) {
        this.detail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    private ItemRefundBatchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the table row; slots 1 to 3 are the batch, expiry and quantity texts assigned
        // below.
        super(bindingComponent, root, 0
            , (android.widget.TableRow) bindings[0]
            );
        this.batchRow.setTag(null);
        this.batchNoText = (android.widget.TextView) bindings[1];
        this.batchNoText.setTag(null);
        this.expireDateText = (android.widget.TextView) bindings[2];
        this.expireDateText.setTag(null);
        this.numText = (android.widget.TextView) bindings[3];
        this.numText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-refresh bit.
        invalidateAll();
    }

}
