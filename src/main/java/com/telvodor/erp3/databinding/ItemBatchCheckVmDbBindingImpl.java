/*
 * Binds one batch-check row and toggles two parts of it: the check box shows only when checked is
 * true, and the image area shows only when showImage is true. Each setter stores its Boolean, sets
 * its own dirty bit and requests a rebind. executeBindings then turns each value into VISIBLE or
 * GONE and applies only the results whose bits are set. The other views are exposed through the
 * base class and are not bound here.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBatchCheckVmDbBindingImpl extends ItemBatchCheckVmDbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296916, 3);
        sViewsWithIds.put(2131298174, 4);
        sViewsWithIds.put(2131297058, 5);
        sViewsWithIds.put(2131298015, 6);
        sViewsWithIds.put(2131297212, 7);
        sViewsWithIds.put(2131298346, 8);
        sViewsWithIds.put(2131298069, 9);
        sViewsWithIds.put(2131298322, 10);
        sViewsWithIds.put(2131298317, 11);
    }

    public ItemBatchCheckVmDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the array; slots 0 to 2 come from layout tags and slots 3 to 11 from
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemBatchCheckVmDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Only the three tag-mapped views have their tags cleared; the id-mapped views keep
        // theirs.
        this.checkBox.setTag(null);
        this.imageLayout.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // Sets only 0x4, so the first pass applies both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (22 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (138 == variableId) {
            setShowImage((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null value is allowed and later reads as false, which hides the check box.
     */
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setShowImage(@Nullable java.lang.Boolean ShowImage) {
        this.mShowImage = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        int checkedViewVISIBLEViewGONE = 0;
        int showImageViewVISIBLEViewGONE = 0;
        java.lang.Boolean showImage = mShowImage;

        if ((dirtyFlags & 0x5L) != 0) {
                // read checked ? View.VISIBLE : View.GONE
                checkedViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(checked)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read showImage ? View.VISIBLE : View.GONE
                showImageViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(showImage)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both visibilities are computed before any view is touched; a flag that does not match
        // leaves its view unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            this.checkBox.setVisibility(checkedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageLayout.setVisibility(showImageViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): showImage
        flag 2 (0x4L): null
    flag mapping end*/
}
