/*
 * Shows one goods line of a stock-in record in a list row. The row shows the image, the stock-in
 * count and the stock-out count. A StockinGoodsDetail comes in through setGoodsDetail or
 * setVariable, is stored, and its dirty bit is set. That schedules executeBindings, which later
 * reads the detail and writes the three views. All changes to mDirtyFlags happen under the
 * instance lock. The setter and the change callbacks only mark work to do, and executeBindings
 * does it in a single pass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class ItemQuickPurchaseShowPrintOrderDbBindingImpl extends ItemQuickPurchaseShowPrintOrderDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots 4 to 6 in the bindings
     * array, after the root (slot 0) and the bound views (slots 1 to 3).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_stockin_num, 4);
        sViewsWithIds.put(R.id.iv_stockin_num, 5);
        sViewsWithIds.put(R.id.num_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView stockinNumText;

    public ItemQuickPurchaseShowPrintOrderDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 7-slot array. The size must cover the
        // highest slot index used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemQuickPurchaseShowPrintOrderDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: slot 0 holds goodsDetail. The superclass
        // receives the views by slot and exposes them as fields such as ivDelete and tvNum.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that let mapBindings find the bound views are cleared once each view has been
        // captured.
        this.ivDelete.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockinNumText = (android.widget.TextView) bindings[2];
        this.stockinNumText.setTag(null);
        this.tvNum.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view, even before a goods
        // detail is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag, which any non-variable invalidation uses. It falls
                // inside the 0x3 mask in executeBindings, so every view is rewritten.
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
        // 34 is the goodsDetail variable id. Any other id returns false so the caller knows this
        // layout has no such variable. A wrong object type fails at the cast.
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
        // Moves observation in slot 0 from the old detail to the new one, so later property
        // changes on it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, GoodsDetail);
        this.mGoodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        // Only schedules a rebind. The views change on the next executeBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGoodsDetailChanged((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onGoodsDetailChanged(com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail, int fieldId) {
        // Only fieldId 0 (all properties) marks the row dirty. A notification for any single
        // property returns false and leaves the views as they are.
        switch (fieldId) {
            // 0 means all properties changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change made during this pass sets
        // a fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsDetailImgUrl = null;
        com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail goodsDetail = mGoodsDetail;
        int goodsDetailStockinNum = 0;
        java.lang.String tvStockinNumAndroidTextJavaLangStringGoodsDetailStockinNum = null;
        int goodsDetailStockoutNum = 0;
        java.lang.String tvNumAndroidTextJavaLangStringGoodsDetailStockoutNum = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the detail is null, both counts stay 0, so both texts show "0" and the
                // image URL passed on is null.
                if (goodsDetail != null) {
                    // read goodsDetail.imgUrl
                    goodsDetailImgUrl = goodsDetail.getImgUrl();
                    // read goodsDetail.stockoutNum
                    goodsDetailStockoutNum = goodsDetail.getStockoutNum();
                    // read goodsDetail.stockinNum
                    goodsDetailStockinNum = goodsDetail.getStockinNum();
                }


                // read String.valueOf(goodsDetail.stockoutNum)
                tvNumAndroidTextJavaLangStringGoodsDetailStockoutNum = java.lang.String.valueOf(goodsDetailStockoutNum);
                // read String.valueOf(goodsDetail.stockinNum)
                tvStockinNumAndroidTextJavaLangStringGoodsDetailStockinNum = java.lang.String.valueOf(goodsDetailStockinNum);
        }
        // 0x3 covers both the goodsDetail bit and the null bit, so a variable change and
        // invalidateAll both reach these writes.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.ivDelete, goodsDetailImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockinNumText, tvStockinNumAndroidTextJavaLangStringGoodsDetailStockinNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, tvNumAndroidTextJavaLangStringGoodsDetailStockoutNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
