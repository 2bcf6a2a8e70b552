/*
 * Binds one recommended shelf position to a row: an icon that is visible only for the default
 * position, and one text line built from the position's number, stock and capacity. setPosition
 * and invalidateAll only mark bits in mDirtyFlags (0x1 and 0x2) and request a rebind;
 * executeBindings takes and clears those bits and computes the text. A maximum capacity of zero
 * selects a format with number and stock only; any other capacity selects a format that also shows
 * free capacity. The position object is not observed, so only a new setPosition call refreshes the
 * row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;

public class ItemSalesShelveUpRecommendPositionDbBindingImpl extends ItemSalesShelveUpRecommendPositionDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views, so every slot in the array is a bound view.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemSalesShelveUpRecommendPositionDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, text at 1, icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSalesShelveUpRecommendPositionDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange has no cases and
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.positionIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask that gates every step of executeBindings, so it forces
                // a full redraw.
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
        // Id 36 is the only variable this layout accepts; any other id returns false.
        if (36 == variableId) {
            setPosition((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed under the lock so a concurrent setPosition marks bits for the next
            // pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShelvePositionDTO position = mPosition;
        long positionDirtyFlags = dirtyFlags & 0x3L;
        int positionMaxCapacity;
        int positionIconVisibility;
        boolean viewMaxCapacity0;

        if (positionDirtyFlags != 0) {
            boolean positionIsDefault;
            if (position != null) {
                positionIsDefault = position.getIsDefault();
                positionMaxCapacity = position.getMaxCapacity();
            } else {
                // A null position counts as not default with capacity 0, which hides the icon and
                // leads to the stock-only text.
                positionIsDefault = false;
                positionMaxCapacity = 0;
            }
            if (positionDirtyFlags != 0) {
                if (positionIsDefault) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            positionIconVisibility = positionIsDefault ? View.VISIBLE : View.GONE;
            // Marks 0x20 or 0x10, and the next two blocks test those bits to build only the text
            // that will be shown.
            viewMaxCapacity0 = positionMaxCapacity == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewMaxCapacity0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            positionIconVisibility = 0;
            viewMaxCapacity0 = false;
            positionMaxCapacity = 0;
        }

        // This local String shadows the positionText TextView field, so the view is reached
        // through this.positionText below.
        String positionText = null;
        String positionPositionNo;
        int positionStockNum;
        String stockOnlyText;
        if ((dirtyFlags & 0x30L) != 0) {
            if (position != null) {
                positionPositionNo = position.getPositionNo();
                positionStockNum = position.getStockNum();
            } else {
                positionPositionNo = null;
                positionStockNum = 0;
            }
            // Stock-only format, filled with the position number and stock count.
            stockOnlyText = (dirtyFlags & 0x20L) != 0
                    ? String.format(this.positionText.getResources().getString(2131822231), positionPositionNo, Integer.valueOf(positionStockNum))
                    : null;
        } else {
            stockOnlyText = null;
            positionPositionNo = null;
            positionStockNum = 0;
        }

        String capacityText;
        if ((dirtyFlags & 0x10L) != 0) {
            // free capacity, never below zero
            int freeCapacity = Math.max(positionMaxCapacity - (position != null ? position.getStockNum() : 0), 0);
            capacityText = String.format(this.positionText.getResources().getString(2131822224), positionPositionNo,
                    Integer.valueOf(positionStockNum), Integer.valueOf(freeCapacity));
        } else {
            capacityText = null;
        }

        long bindDirtyFlags = dirtyFlags & 0x3L;
        if (bindDirtyFlags != 0) {
            // Exactly one of the two texts was built in this pass, picked by whether capacity is
            // zero.
            positionText = viewMaxCapacity0 ? stockOnlyText : capacityText;
        }
        if (bindDirtyFlags != 0) {
            this.positionIcon.setVisibility(positionIconVisibility);
            TextViewBindingAdapter.setText(this.positionText, positionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
