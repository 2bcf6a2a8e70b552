/*
 * Binds a row whose only dynamic content is the position number of a PositionInfo, shown in one
 * TextView. The PositionInfo arrives through setPositionInfo or through setVariable with id 34.
 * The setter marks a dirty bit and schedules a pass. executeBindings later reads the bits, clears
 * them and copies positionNo into the view. Every method that touches the dirty-flag field
 * synchronizes on the binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSelectZancunPositionBindingImpl extends ItemSelectZancunPositionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView positionNoView;

    public ItemSelectZancunPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into a two-slot array: slot 0 is the root
        // LinearLayout and slot 1 is the position TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSelectZancunPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots means the PositionInfo is not watched for its own change
        // callbacks. Edits made inside it show only after it is set again or invalidateAll runs.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionNoView = (android.widget.TextView) bindings[1];
        this.positionNoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and executeBindings tests mask 0x6, so this bit
                // alone is enough to refresh the text.
                mDirtyFlags = 0x4L;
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
            // Unknown ids leave variableSet false, which tells the caller this layout has no such
            // variable.
            if (59 == variableId) {
                setIndex((java.lang.Integer) variable);
            }
            else if (34 == variableId) {
                setPositionInfo((com.telvodor.erp3.api.dto.PositionInfo) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int index) {
    }
    public void setPositionInfo(@Nullable com.telvodor.erp3.api.dto.PositionInfo PositionInfo) {
        this.positionInfo = PositionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // The flags are snapshotted and cleared under the lock, so a setter running during the
            // pass sets bits for the next pass instead of having them wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String positionInfoPositionNo = null;
        com.telvodor.erp3.api.dto.PositionInfo positionInfo = this.positionInfo;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null PositionInfo the text stays null and is passed to setText as null.
                if (positionInfo != null) {
                    // read positionInfo.positionNo
                    positionInfoPositionNo = positionInfo.getPositionNo();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionNoView, positionInfoPositionNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): positionInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
