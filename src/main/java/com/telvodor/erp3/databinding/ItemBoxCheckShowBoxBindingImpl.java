/*
 * Binds one stockout box row: a one-based position, the order number and goods count of a box
 * detail, and a container background chosen by whether the box is selected. setIndex and setDetail
 * store their values and mark bits 0x1 and 0x2. Nothing is observed, so a change inside the detail
 * appears only after setDetail or invalidateAll runs again. executeBindings takes the bits and
 * recomputes the number text under mask 0x5 and the detail views under mask 0x6.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBoxCheckShowBoxBindingImpl extends ItemBoxCheckShowBoxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views; all four slots come from views with bound expressions.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemBoxCheckShowBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the container, and 1 to 3 are the position, order number and goods
        // count texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBoxCheckShowBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks 0x5 and 0x6, so a full rebind refreshes every view.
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
        // Id 59 sets the position and 34 the detail; the detail setter is setDetail even though
        // the field is stockoutBoxDetail. Any other id returns false.
        if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setDetail((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.StockoutBoxDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        // The index is stored in the position field, which executeBindings shows one-based.
        this.position = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setDetail(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.StockoutBoxDetail Detail) {
        this.stockoutBoxDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0 and nothing is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags in the same locked block as reading them keeps a concurrent
            // setter's bit for the next pass.
            mDirtyFlags = 0;
        }
        int indexJavaLangString1 = position;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.StockoutBoxDetail detail = stockoutBoxDetail;
        int detailGetGoodsCount = 0;
        boolean detailIsSelected = false;
        java.lang.String indexJavaLangString = null;
        java.lang.String detailGetGoodsCountJavaLangString = null;
        java.lang.String detailGetOrderNoJavaLangString = null;
        android.graphics.drawable.Drawable containerAndroidDrawableSelected = null;

        // 0x5 is 0x1|0x4. For example, a position of 0 shows "1" and a position of 4 shows "5".
        if ((dirtyFlags & 0x5L) != 0) {

                    // read String.valueOf(index + 1)
                    indexJavaLangString = java.lang.String.valueOf(indexJavaLangString1 + 1);
        }
        // 0x6 is 0x2|0x4. A null detail counts as unselected with a goods count of 0, so the row
        // shows the unselected background, "0" and a null order number.
        if ((dirtyFlags & 0x6L) != 0) {

                if (detail != null) {
                    // read detail.isSelected
                    detailIsSelected = detail.isSelected();
                    // read detail.goodsCount
                    detailGetGoodsCount = detail.getGoodsCount();
                    // read detail.getOrderNo
                    detailGetOrderNoJavaLangString = detail.getOrderNo();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(detailIsSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // background drawable depends on whether the box is selected
                    containerAndroidDrawableSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(container.getContext(), detailIsSelected ? 2131230991 : 2131230989);

            // read String.valueOf(detail.getGoodsCount)
            detailGetGoodsCountJavaLangString = java.lang.String.valueOf(detailGetGoodsCount);
        }
        // Position and detail views are written independently, so setIndex alone leaves the
        // background and the other two texts untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, indexJavaLangString);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailGetOrderNoJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailGetGoodsCountJavaLangString);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerAndroidDrawableSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): detail
        flag 2 (0x4L): null
        flag 3 (0x8L): detail.selected is false
        flag 4 (0x10L): detail.selected is true
    flag mapping end*/
}
