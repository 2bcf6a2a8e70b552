/*
 * Shows a StockDetail's position number and shows or hides an icon depending on defaultRecId.
 * setStockDetail, reached directly or via setVariable id 3, stores the object, sets dirty bit 0x1
 * and schedules a pass, while invalidateAll sets 0x2. On either bit, executeBindings reads the two
 * fields, turns defaultRecId into a visibility constant and applies both results.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSingleShelvePositionBdBindingImpl extends ItemSingleShelvePositionBdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemSingleShelvePositionBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root RelativeLayout, 1 is the position TextView and
        // 2 is the icon. With sViewsWithIds null, only tagged views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSingleShelvePositionBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.defaultIconView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionNoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than ORing is enough, because 0x2 and 0x1 both lie in the 0x3
                // mask and the pass reads the current StockDetail.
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
            // This layout's StockDetail variable uses id 3, and setStockDetail notifies listeners
            // with the same id.
            if (3 == variableId) {
                setStockDetail((com.telvodor.erp3.api.dto.StockDetail) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStockDetail(@Nullable com.telvodor.erp3.api.dto.StockDetail StockDetail) {
        this.mStockDetail = StockDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable slots, so changes inside the StockDetail show only
        // after it is set again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and reset in one locked step, so bits set during the pass
            // remain for the next one.
            mDirtyFlags = 0;
        }
        int defaultIconViewVisibility = 0;
        java.lang.String positionNoViewVisibilityAndroidStatePositionNo = null;
        com.telvodor.erp3.api.dto.StockDetail stockDetail = mStockDetail;
        int stockDetailDefaultRecId = 0;
        boolean stockDetailDefaultRecIdInt0 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null StockDetail leaves defaultRecId at 0 and the position text null, which
                // hides the icon.
                if (stockDetail != null) {
                    // read stockDetail.positionNo
                    positionNoViewVisibilityAndroidStatePositionNo = stockDetail.getPositionNo();
                    // read stockDetail.defaultRecId
                    stockDetailDefaultRecId = stockDetail.getDefaultRecId();
                }


                // read stockDetail.defaultRecId > 0
                stockDetailDefaultRecIdInt0 = (stockDetailDefaultRecId) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(stockDetailDefaultRecIdInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read stockDetail.defaultRecId > 0 ? View.VISIBLE : View.GONE
                defaultIconViewVisibility = ((stockDetailDefaultRecIdInt0) ? (0) : (8));
        }
        // For example, defaultRecId 7 gives visibility 0 and shows the icon, while 0 or any
        // negative value gives 8 and removes the icon from the layout.
        if ((dirtyFlags & 0x3L) != 0) {
            this.defaultIconView.setVisibility(defaultIconViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionNoView, positionNoViewVisibilityAndroidStatePositionNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stockDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): stockDetail.defaultRecId > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): stockDetail.defaultRecId > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
