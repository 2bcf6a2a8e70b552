/*
 * Binds a PreviewAdapter.PreviewGroup to its row by writing the group's index as text into
 * countText. setPreviewItem stores the group, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings copies and clears the bits under the lock and rewrites
 * the text when either bit is set. contentLayout and actionLayout are located but never changed
 * here.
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

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.PreviewAdapter;

public class ItemOrderListPreviewBindingImpl extends ItemOrderListPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 2 (actionLayout) is listed in this table.
        sViewsWithIds.put(2131297124, 2);
    }

    private long mDirtyFlags = -1L;


    public ItemOrderListPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemOrderListPreviewBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // The root view is both bindings[0] and contentLayout; no local fields are observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[2]
        );
        this.countText.setTag(null);
        this.contentLayout.setTag(null);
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
        // Id 37 routes to setPreviewItem; any other id returns false.
        if (37 == variableId) {
            setPreviewItem((PreviewAdapter.PreviewGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPreviewItem(@Nullable PreviewAdapter.PreviewGroup PreviewItem) {
        this.mPreviewItem = PreviewItem;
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
            // Clearing the flags inside the lock means a setter running now sets fresh bits for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String previewItemIndexToString = null;
        PreviewAdapter.PreviewGroup previewItem = mPreviewItem;

        // A null group gives "0"; an index of 4 gives "4".
        if ((dirtyFlags & 0x3L) != 0) {
            // read String.valueOf(previewItem.index)
            previewItemIndexToString = String.valueOf((previewItem != null) ? previewItem.getIndex() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, previewItemIndexToString);
        }
    }
}
