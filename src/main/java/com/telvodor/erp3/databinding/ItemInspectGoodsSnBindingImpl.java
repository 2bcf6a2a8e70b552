/*
 * Binds one serial-number row. It shows the row number as index plus one followed by a separator,
 * shows the serial code, and makes a click on the icon ask the view model to delete that code.
 * Each setter records its change as a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. Clicks go
 * through a ViewClickRelay back into onViewClick.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemInspectGoodsSnBindingImpl extends ItemInspectGoodsSnBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final OnViewClickListener mCallback39;
    /**
     * Bit 0x1 marks the index, 0x2 the view model, 0x4 the serial code and 0x8 a full rebind. It
     * starts with all bits set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemInspectGoodsSnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the root, with no included layouts and no views located only
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInspectGoodsSnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, so onFieldChange has nothing to track. bindings[3]
        // is the icon and bindings[1] is the index text.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // The tags used to locate each view during mapping are cleared once the view is held in a
        // field.
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.indexView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback39 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The full-rebind bit 0x8 is part of every mask tested
            // in executeBindings, so this one bit refreshes every view.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel) variable);
        } else if (34 == variableId) {
            setSnCode((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // No mask in executeBindings tests 0x2, so a new view model updates no view. onViewClick
        // reads mViewModel at click time instead.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setSnCode(@Nullable String SnCode) {
        this.mSnCode = SnCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during binding
        // therefore marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer index = mIndex;
        String snCode = mSnCode;
        java.lang.String indexMBoundView2 = null;

        // Mask 0x9 means the index or a full rebind. For example, index 0 yields "1" plus the
        // separator. A null index is unboxed by safeUnbox as 0, which also yields "1".
        if ((dirtyFlags & 0x9L) != 0) {
                // read index + 1
                indexMBoundView2 = (java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(index) + 1)) + ("、");
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Bound only on a full rebind, because the callback object is fixed in the constructor
            // and never changes.
            BindingAdapters.bindViewClick(this.iconView, mCallback39, null);
        }
        // Mask 0xc means the serial code or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, snCode);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexView, indexMBoundView2);
        }
    }

    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel viewModel = mViewModel;
        java.lang.String snCode = mSnCode;

        // With no view model the click does nothing. Otherwise the serial code as it stands at
        // click time is passed, even if it is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.deleteSnCode(snCode);
        }
    }
}
