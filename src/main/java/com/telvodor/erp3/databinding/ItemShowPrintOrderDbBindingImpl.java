/*
 * Binds a goods row from a StockinGoodsDetail: the image URL goes to bindImageUrl on
 * goodsImageView, and the stock-in and stock-out counts are shown as text. This binding watches
 * the detail object itself: setGoodsDetail registers it in observable slot 0, so a whole-object
 * change notification reaches onFieldChange and sets dirty bit 0x1. executeBindings takes and
 * clears the bits under the lock and writes all three views when bit 0x1 or 0x2 is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemShowPrintOrderDbBindingImpl extends ItemShowPrintOrderDbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // mapBindings puts the views matching these keys into slots 4 to 6. They are passed to the
        // base constructor as titleView, arrowView and thumbnailView and receive no expressions.
        sViewsWithIds.put(2131298174, 4);
        sViewsWithIds.put(2131296991, 5);
        sViewsWithIds.put(2131296905, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView stockinNumView;

    public ItemShowPrintOrderDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemShowPrintOrderDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot. setGoodsDetail registers into slot 0, which must fit
        // within this count.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.goodsImageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockinNumView = (android.widget.TextView) bindings[2];
        this.stockinNumView.setTag(null);
        this.stockoutNumView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Both it and 0x1 fall inside the 0x3 mask, so either
                // one refreshes all three views.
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
                setGoodsDetail((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail) {
        // Registering before the field is stored moves the listener from the previous detail to
        // this one, and passing null drops it.
        updateRegistration(0, GoodsDetail);
        this.mStockinGoodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id falls through to false.
                return onGoodsDetailChanged((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onGoodsDetailChanged(com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail, int fieldId) {
        // Only fieldId 0 marks the binding dirty. A notification naming a specific property
        // returns false and leaves the views unchanged until a whole-object notification, a set
        // call or invalidateAll.
        switch (fieldId) {
            // any property of the goods detail changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that the binding needs a new pass.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps any bits set by a concurrent notification for the
            // next pass.
            mDirtyFlags = 0;
        }
        int goodsDetailStockoutNum = 0;
        java.lang.String goodsDetailImgUrl = null;
        java.lang.String stringValueOfGoodsDetailStockinNum = null;
        com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail goodsDetail = mStockinGoodsDetail;
        int goodsDetailStockinNum = 0;
        java.lang.String stringValueOfGoodsDetailStockoutNum = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null detail leaves the URL null and both counts 0, so both counts show "0" and
                // bindImageUrl receives null.
                if (goodsDetail != null) {
                    // read goodsDetail.imgUrl
                    goodsDetailImgUrl = goodsDetail.getImgUrl();
                    // read goodsDetail.stockoutNum
                    goodsDetailStockoutNum = goodsDetail.getStockoutNum();
                    // read goodsDetail.stockinNum
                    goodsDetailStockinNum = goodsDetail.getStockinNum();
                }


                // read String.valueOf(goodsDetail.stockoutNum)
                stringValueOfGoodsDetailStockoutNum = java.lang.String.valueOf(goodsDetailStockoutNum);
                // read String.valueOf(goodsDetail.stockinNum)
                stringValueOfGoodsDetailStockinNum = java.lang.String.valueOf(goodsDetailStockinNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.goodsImageView, goodsDetailImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockinNumView, stringValueOfGoodsDetailStockinNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockoutNumView, stringValueOfGoodsDetailStockoutNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
