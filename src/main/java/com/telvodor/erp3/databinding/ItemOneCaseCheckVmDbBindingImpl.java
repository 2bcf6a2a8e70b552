/*
 * Controls one view of a case-check row: imageView is shown when showImage unboxes to true and set
 * to GONE otherwise. mapBindings fills eight slots, with slots 2 to 7 listed in the sViewsWithIds
 * table, and the superclass receives all eight views. setShowImage marks bit 0x1 and requests a
 * rebind, and executeBindings applies the visibility when that bit or the invalidation bit 0x2 is
 * set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemOneCaseCheckVmDbBindingImpl extends ItemOneCaseCheckVmDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a key to the bindings slot that mapBindings fills for it; slots 0 and 1
        // are not listed here.
        sViewsWithIds.put(2131296916, 2);
        sViewsWithIds.put(2131298174, 3);
        sViewsWithIds.put(2131297212, 4);
        sViewsWithIds.put(2131298346, 5);
        sViewsWithIds.put(2131298069, 6);
        sViewsWithIds.put(2131298322, 7);
    }

    private long mDirtyFlags = -1L;


    public ItemOneCaseCheckVmDbBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // 8 is the slot count, one per view handed to the superclass constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemOneCaseCheckVmDbBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        this.imageView.setTag(null);
        this.containerLayout.setTag(null);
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
        // 138 is the id setShowImage reports; any other id returns false.
        if (138 == variableId) {
            setShowImage((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null Boolean is accepted here and later unboxes to false.
     */
    public void setShowImage(@Nullable Boolean ShowImage) {
        this.mShowImage = ShowImage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count passed up is 0), so there is never a change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setter call during this pass is kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean showImage = mShowImage;
        int showImageViewVISIBLEViewGONE = 0;
        boolean showImageViewDataBindingSafeUnboxShowImage = false;

        // safeUnbox turns null into false, so the image stays hidden until showImage is true.
        if ((dirtyFlags & 0x3L) != 0) {
            // read ViewDataBinding.safeUnbox(showImage)
            showImageViewDataBindingSafeUnboxShowImage = ViewDataBinding.safeUnbox(showImage);
            // The 0x8 and 0x4 bits only note the branch taken in the local copy; nothing later
            // tests them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (showImageViewDataBindingSafeUnboxShowImage) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read ViewDataBinding.safeUnbox(showImage) ? View.VISIBLE : View.GONE
            showImageViewVISIBLEViewGONE = ((showImageViewDataBindingSafeUnboxShowImage) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: true gives VISIBLE; false or null gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(showImageViewVISIBLEViewGONE);

        }
    }
}
