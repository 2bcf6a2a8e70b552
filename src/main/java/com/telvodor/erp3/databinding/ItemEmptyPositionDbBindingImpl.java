/*
 * Binds an EmptyPositionInfo to a row of two text views under a LinearLayout root: the position
 * number goes to the first text view and the size name to the second. Setting the info sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes both bits under the lock, clears
 * them, and rewrites both texts when either bit was set. Nothing is registered for observation, so
 * the texts change only when the info object is set again or everything is invalidated.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemEmptyPositionDbBindingImpl extends ItemEmptyPositionDbBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemEmptyPositionDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views under root: slot 0 is the root and slots 1 and 2 are the text views.
        // There are no includes and no id-based lookups, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEmptyPositionDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings fills both
        // texts even if no info is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That loses
                // nothing, because 0x2 alone passes the 0x3 mask in executeBindings.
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
        // Only variable id 34 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (34 == variableId) {
            setPositionInfo((com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPositionInfo(@Nullable com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo positionInfo) {
        this.mPositionInfo = positionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is registered under a local field id, so every reported change is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset share the lock, so a bit set by setPositionInfo during
            // binding survives for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxPositionInfoSizeName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxPositionInfoPositionNo = null;
        com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo positionInfo = mPositionInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves both strings null, so both text views are set to null text
                // instead of keeping old values.
                if (positionInfo != null) {
                    // read positionInfo.sizeName
                    androidxDatabindingViewDataBindingSafeUnboxPositionInfoSizeName = positionInfo.getSizeName();
                    // read positionInfo.positionNo
                    androidxDatabindingViewDataBindingSafeUnboxPositionInfoPositionNo = positionInfo.getPositionNo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxPositionInfoPositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxPositionInfoSizeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): positionInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
