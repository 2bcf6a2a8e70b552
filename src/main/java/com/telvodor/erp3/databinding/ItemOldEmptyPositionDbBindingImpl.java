/*
 * Shows one EmptyPositionInfo as two texts: its position number in positionNoText and its size
 * name in sizeNameText. setEmptyPosition stores the object, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later copies and clears the bits under the lock and, when 0x1 or the
 * full-invalidation bit 0x2 is set, writes both texts. Nothing is observed, so the texts change
 * only through the setter or invalidateAll.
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

import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;

public class ItemOldEmptyPositionDbBindingImpl extends ItemOldEmptyPositionDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;


    public ItemOldEmptyPositionDbBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemOldEmptyPositionDbBindingImpl(DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle and always returns
        // false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positionNoText.setTag(null);
        this.sizeNameText.setTag(null);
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
        // 39 is the id this setter reports through notifyPropertyChanged; any other id is refused
        // with false.
        if (39 == variableId) {
            setEmptyPosition((EmptyPositionInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmptyPosition(@Nullable EmptyPositionInfo EmptyPosition) {
        this.mEmptyPosition = EmptyPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            // Copying and clearing under the lock keeps a setter call made during binding for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String emptyPositionSizeName = null;
        String emptyPositionPositionNo = null;
        EmptyPositionInfo emptyPosition = this.mEmptyPosition;

        // Either the setter bit or the invalidation bit triggers a rewrite; a null emptyPosition
        // sets both texts to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read emptyPosition.sizeName
            emptyPositionSizeName = (emptyPosition != null) ? emptyPosition.getSizeName() : null;
            // read emptyPosition.positionNo
            emptyPositionPositionNo = (emptyPosition != null) ? emptyPosition.getPositionNo() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.positionNoText, emptyPositionPositionNo);
            TextViewBindingAdapter.setText(this.sizeNameText, emptyPositionSizeName);
        }
    }
}
