/*
 * Fills a batch row from a StockDetail: a quantity made of checkNum plus num, the position number,
 * the batch number, the expiry date and the produce date. Storing a StockDetail, directly or
 * through setVariable id 34, sets dirty bit 0x1 and schedules a pass, while invalidateAll sets bit
 * 0x8. Each pass copies and zeroes the flags under the binding's lock and recomputes all the
 * strings when 0x1 or 0x8 is present. The strings are then written to the five TextViews, and the
 * two date views get bindUnderline only when 0x8 is present.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemShowPurchaseBatchStockinSheleveBindingImpl extends ItemShowPurchaseBatchStockinSheleveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These keys let mapBindings fill slots 6 to 9 with views that have no expressions and are
        // only forwarded to the base constructor.
        sViewsWithIds.put(2131297063, 6);
        sViewsWithIds.put(2131297234, 7);
        sViewsWithIds.put(2131297196, 8);
        sViewsWithIds.put(2131297218, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView numView;
    @NonNull
    private final android.widget.TextView positionNoView;

    public ItemShowPurchaseBatchStockinSheleveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are mapped: the root in 0, bound TextViews in 1 to 5, and the keyed views in 6
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemShowPurchaseBatchStockinSheleveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here has to follow the base constructor's parameter list. The LinearLayouts
        // are given as slots 6, 8, 9, 7, then batch number 1, expiry date 3 and produce date 2.
        // Getting it wrong puts one field's text into another field's view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numView = (android.widget.TextView) bindings[4];
        this.numView.setTag(null);
        this.positionNoView = (android.widget.TextView) bindings[5];
        this.positionNoView.setTag(null);
        this.batchNoView.setTag(null);
        this.expireDateView.setTag(null);
        this.produceDateView.setTag(null);
        setRootTag(root);
        // This makes the first pass carry bit 0x8, which is what triggers the underline calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards a pending 0x1. Nothing is lost, because 0x8 also
                // matches mask 0x9 and the pass reads mStockDetail afresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter call or invalidateAll until executeBindings resets
            // the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Passing an object of the wrong class for a known id fails with ClassCastException,
            // and an id not listed here yields false.
            if (34 == variableId) {
                setStockDetail((com.telvodor.erp3.api.dto.StockDetail) variable);
            }
            else if (59 == variableId) {
                setIndex((java.lang.Integer) variable);
            }
            else if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStockDetail(@Nullable com.telvodor.erp3.api.dto.StockDetail StockDetail) {
        this.mStockDetail = StockDetail;
        synchronized(this) {
            // 0x1 passes the 0x9 mask but not the 0x8 test, so text fields refresh while the
            // underline calls are skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(@Nullable java.lang.Integer Index) {
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel ViewModel) {
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, edits made inside the current StockDetail appear only
        // after it is passed in again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock keeps bits that a concurrent setter
            // adds for the following pass.
            mDirtyFlags = 0;
        }
        int stockDetailNum = 0;
        java.lang.String stockDetailProduceDate = null;
        java.lang.String stockDetailBatchNo = null;
        java.lang.String stockDetailExpireDate = null;
        java.lang.String positionNoViewVisibilityAndroidStatePositionNo = null;
        java.lang.String stringValueOfStockDetailCheckNumFromCheckNumInt0000StockDetailNum = null;
        boolean expireDateViewVisibilityAndroidStateEmptyExpireDate = false;
        boolean batchNoViewVisibilityAndroidStateEmptyBatchNo = false;
        java.lang.String stockDetailBatchNoAndroidStateEmpty = null;
        int stockDetailCheckNum = 0;
        java.lang.String stockDetailExpireDateAndroidStateEmpty = null;
        com.telvodor.erp3.api.dto.StockDetail stockDetail = mStockDetail;

        // Either bit 0x1 or 0x8 causes every field to be reread. The quantity is an int sum; for
        // example, checkNum 0 and num 7 show "7".
        if ((dirtyFlags & 0x9L) != 0) {



                // If the StockDetail is null, the quantity shows "0", the batch number shows "",
                // the expiry shows "0000-00-00", and the position and produce dates get null text.
                if (stockDetail != null) {
                    // read stockDetail.num
                    stockDetailNum = stockDetail.getNum();
                    // read stockDetail.produceDate
                    stockDetailProduceDate = stockDetail.getProduceDate();
                    // read stockDetail.batchNo
                    stockDetailBatchNo = stockDetail.getBatchNo();
                    // read stockDetail.positionNo
                    positionNoViewVisibilityAndroidStatePositionNo = stockDetail.getPositionNo();
                    // read stockDetail.expireDate
                    stockDetailExpireDate = stockDetail.getExpireDate();
                    // read stockDetail.checkNum
                    stockDetailCheckNum = stockDetail.getCheckNum();
                }


                // read TextUtils.isEmpty(stockDetail.batchNo)
                batchNoViewVisibilityAndroidStateEmptyBatchNo = android.text.TextUtils.isEmpty(stockDetailBatchNo);
                // read TextUtils.isEmpty(stockDetail.expireDate)
                expireDateViewVisibilityAndroidStateEmptyExpireDate = android.text.TextUtils.isEmpty(stockDetailExpireDate);
                // read stockDetail.checkNum + stockDetail.num
                stringValueOfStockDetailCheckNumFromCheckNumInt0000StockDetailNum = java.lang.String.valueOf(stockDetailCheckNum + stockDetailNum);
            if((dirtyFlags & 0x9L) != 0) {
                if(batchNoViewVisibilityAndroidStateEmptyBatchNo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(expireDateViewVisibilityAndroidStateEmptyExpireDate) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Only null or empty values are replaced: the batch number falls back to "" and the expiry
        // date to "0000-00-00". Any other string is shown as given.
        if ((dirtyFlags & 0x9L) != 0) {
                // read TextUtils.isEmpty(stockDetail.batchNo) ? "" : stockDetail.batchNo
                stockDetailBatchNoAndroidStateEmpty = ((batchNoViewVisibilityAndroidStateEmptyBatchNo) ? ("") : (stockDetailBatchNo));
                // read TextUtils.isEmpty(stockDetail.expireDate) ? "0000-00-00" : stockDetail.expireDate
                stockDetailExpireDateAndroidStateEmpty = ((expireDateViewVisibilityAndroidStateEmptyExpireDate) ? ("0000-00-00") : (stockDetailExpireDate));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The produce date has no fallback, so a null value is handed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numView, stringValueOfStockDetailCheckNumFromCheckNumInt0000StockDetailNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionNoView, positionNoViewVisibilityAndroidStatePositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchNoView, stockDetailBatchNoAndroidStateEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDateView, stockDetailExpireDateAndroidStateEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.produceDateView, stockDetailProduceDate);
        }
        // only on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            // The constant true passed here does not vary with the StockDetail.
            com.telvodor.erp3.utils.BindingAdapters.bindUnderline(this.expireDateView, true);
            com.telvodor.erp3.utils.BindingAdapters.bindUnderline(this.produceDateView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stockDetail
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(stockDetail.batchNo) ? "" : stockDetail.batchNo
        flag 5 (0x20L): TextUtils.isEmpty(stockDetail.batchNo) ? "" : stockDetail.batchNo
        flag 6 (0x40L): TextUtils.isEmpty(stockDetail.expireDate) ? "0000-00-00" : stockDetail.expireDate
        flag 7 (0x80L): TextUtils.isEmpty(stockDetail.expireDate) ? "0000-00-00" : stockDetail.expireDate
    flag mapping end*/
}
