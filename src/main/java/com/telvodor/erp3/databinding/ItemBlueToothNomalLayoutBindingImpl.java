/*
 * Binds one Bluetooth device row from a BoundLabel item: its code, its name, its bound state on
 * the icon and a choice between top and bottom dividers. setItem stores the item, sets bit 0x1 and
 * requests a rebind. executeBindings then reads the item and writes every view in one block, since
 * all of them depend on the same item.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBlueToothNomalLayoutBindingImpl extends ItemBlueToothNomalLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View topDivider;
    @NonNull
    private final android.view.View bottomDivider;

    public ItemBlueToothNomalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBlueToothNomalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to nameView and slot 2 to addressView, the reverse of their order in the
        // base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topDivider = (android.view.View) bindings[4];
        this.topDivider.setTag(null);
        this.bottomDivider = (android.view.View) bindings[5];
        this.bottomDivider.setTag(null);
        this.nameView.setTag(null);
        this.addressView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x2 so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (34 == variableId) {
            setItem((com.telvodor.erp3.function.BoundLabel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.telvodor.erp3.function.BoundLabel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.function.BoundLabel item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemCode = null;
        boolean isBoundItem = false;
        boolean itemBound = false;
        boolean isUnBoundItem = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.code
                    itemCode = item.code;
                    // read item.bound
                    itemBound = item.bound;
                }

                // read !item.bound
                isUnBoundItem = !itemBound;
                // read item.bound
                isBoundItem = itemBound;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.iconView, isBoundItem);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.topDivider, isBoundItem);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.bottomDivider, isUnBoundItem);
            // nameView receives item.code and addressView receives item.getName(), as assigned
            // here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, itemName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
