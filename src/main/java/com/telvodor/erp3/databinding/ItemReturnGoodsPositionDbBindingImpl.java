/*
 * Shows a stock detail in one text view as its position number followed by the stock count in
 * brackets. setDetail and invalidateAll set dirty bits and request a rebind; executeBindings
 * builds the text and sets it. The detail is not observed, so edits to the same object appear only
 * after setDetail or invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemReturnGoodsPositionDbBindingImpl extends ItemReturnGoodsPositionDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * 0x1 marks a new detail and 0x2 a full refresh; -1 marks every bit for the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;

    public ItemReturnGoodsPositionDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root container at 0 and the position text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String positionNoText = null;
        java.lang.String positionNoWithNum = null;
        int detailStockNum = 0;
        java.lang.String detailPositionNo = null;
        com.telvodor.erp3.api.dto.StockDetail detail = this.detail;

        if ((dirtyFlags & 0x3L) != 0) {

            // Example: position "A-03" with stock 12 gives "A-03(12)"; a null detail gives
            // "null(0)", because Java concatenation writes a null string as "null".
            if (detail != null) {
                // read detail.stockNum
                detailStockNum = detail.getStockNum();
                // read detail.positionNo
                detailPositionNo = detail.getPositionNo();
            }

            // read (detail.positionNo+"(")+(detail.stockNum)
            positionNoWithNum = (detailPositionNo+"(")+(detailStockNum);
            // read ((detail.positionNo+"(")+(detail.stockNum))+")"
            positionNoText = ((positionNoWithNum)+(")"));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, positionNoText);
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
            // Both checks in executeBindings use 0x3, so this bit alone refreshes the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing reaches here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable 34 is handled; other ids return false.
        if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.StockDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.api.dto.StockDetail Detail) {
        this.detail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    private ItemReturnGoodsPositionDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-refresh bit.
        invalidateAll();
    }

}
