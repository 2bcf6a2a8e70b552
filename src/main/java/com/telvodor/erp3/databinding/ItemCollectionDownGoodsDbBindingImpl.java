/*
 * Binds a goods detail to one row: the image, the recommendDownNum and downNum counts, a formatted
 * label line and the source position. setGoodsDetail stores the detail, sets bit 0x1 and requests
 * a rebind. The object is never observed, so values inside it are read only when the setter or
 * invalidateAll runs again. executeBindings reads every field together and writes all five views
 * under one mask, 0x3.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCollectionDownGoodsDbBindingImpl extends ItemCollectionDownGoodsDbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views that have ids but no expressions go to slots 6 to 9. Slots 0 to 5 hold the
        // root and the five views written in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297017, 6);
        sViewsWithIds.put(2131298174, 7);
        sViewsWithIds.put(2131297131, 8);
        sViewsWithIds.put(2131297160, 9);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCollectionDownGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCollectionDownGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, so onFieldChange has nothing to route and returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView.setTag(null);
        // The two count views sit at slots 4 and 5, whatever their field names suggest.
        // mboundView1 gets recommendDownNum and mboundView2 gets downNum.
        this.mboundView1 = (android.widget.TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[5];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.positionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the only mask, 0x3, so one rebind after this refreshes all five
                // views.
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
        // Only id 36 is accepted; other ids return false.
        if (36 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO GoodsDetail) {
        // Without an updateRegistration call here, property changes inside the detail do not
        // trigger a rebind.
        this.mGoodsDetail = GoodsDetail;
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
            // The copy and reset happen under the lock, so a setGoodsDetail made mid-pass sets its
            // bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.shelve.CollectGoodsDetailDTO goodsDetail = mGoodsDetail;
        int goodsDetailGetDownNum = 0;
        java.lang.String androidStringRecommendDownNumGoodsDetailGetGoodsLabelNames = null;
        int goodsDetailGetRecommendDownNum = 0;
        java.lang.String goodsDetailGetGoodsLabelNames = null;
        java.lang.String androidStringRecommendDownNum = null;
        java.lang.String goodsDetailGetImgUrl = null;
        java.lang.String goodsDetailGetFromPositionNo = null;
        java.lang.String androidStringDownNum = null;
        java.lang.String javaLangStringRecommendDownNum = null;

        // Everything in this block runs on each rebind, including the resource lookup for the
        // label format string. String.format gets the label names as its one argument, which is
        // null when the detail is null.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail both counts stay 0 and show "0", while the position, image
                // URL and label names stay null.
                if (goodsDetail != null) {
                    // read goodsDetail.fromPositionNo
                    goodsDetailGetFromPositionNo = goodsDetail.getFromPositionNo();
                    // read goodsDetail.imgUrl
                    goodsDetailGetImgUrl = goodsDetail.getImgUrl();
                    // read goodsDetail.goodsLabelNames
                    goodsDetailGetGoodsLabelNames = goodsDetail.getGoodsLabelNames();
                    // read goodsDetail.recommendDownNum
                    goodsDetailGetRecommendDownNum = goodsDetail.getRecommendDownNum();
                    // read goodsDetail.downNum
                    goodsDetailGetDownNum = goodsDetail.getDownNum();
                }


            // format string for the goods label names
            androidStringRecommendDownNum = labelView.getResources().getString(2131821136);
            // read String.format(format, goodsDetail.goodsLabelNames)
            androidStringRecommendDownNumGoodsDetailGetGoodsLabelNames = java.lang.String.format(androidStringRecommendDownNum, goodsDetailGetGoodsLabelNames);
            // read String.valueOf(goodsDetail.recommendDownNum)
            javaLangStringRecommendDownNum = java.lang.String.valueOf(goodsDetailGetRecommendDownNum);
            // read String.valueOf(goodsDetail.downNum)
            androidStringDownNum = java.lang.String.valueOf(goodsDetailGetDownNum);
        }
        // The writes use the same mask as the reads. The detail has a single bit, so all five
        // views are written together.
        if ((dirtyFlags & 0x3L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.imageView, goodsDetailGetImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringRecommendDownNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidStringDownNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, androidStringRecommendDownNumGoodsDetailGetGoodsLabelNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionView, goodsDetailGetFromPositionNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: goodsDetail
        0x2L: invalidate all
    */
}
