/*
 * Fills a purchase stock-in goods row from a PurchaseGoodDetail, an item index, and a view model
 * whose state LiveData gives the goods text and the image visibility. Inputs arrive through
 * setters or setVariable, and changes inside observed objects arrive through onFieldChange; both
 * paths only set dirty bits and request a rebind. executeBindings then reads the bits once,
 * derives the values whose masks match, and writes them to the views. Local field 0 holds the
 * state value, 1 the state LiveData and 2 the goods detail.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemFirstPurchaseMoreBatchStockinShelveBindingImpl extends ItemFirstPurchaseMoreBatchStockinShelveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * textView18 and barrier3 carry no binding expression, so they are located by id into slots 6
     * and 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView18, 6);
        sViewsWithIds.put(R.id.barrier3, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFirstPurchaseMoreBatchStockinShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFirstPurchaseMoreBatchStockinShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 local field ids to the base class. bindings[1] is the image, [2] and [3] are
        // the goods text and count text, and [4] and [5] are the batch and position lists.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.goodsImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.batchRecyclerView.setTag(null);
        this.positionRecyclerView.setTag(null);
        this.goodsInfoText.setTag(null);
        this.expectNumText.setTag(null);
        setRootTag(root);
        // Invalidating first replaces the all-ones start value with 0x20. Because every mask
        // includes 0x20, the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Each accepted id matches the id its setter later passes to notifyPropertyChanged.
        // Unknown ids return false.
        if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail) variable);
        }
        else if (59 == variableId) {
            setGoodsIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsDetail(@Nullable PurchaseGoodDetail goodsDetail) {
        // The detail is registered under local field 2, so a later field change inside the detail
        // sets bit 0x4 through onChangeGoodsDetail.
        updateRegistration(2, goodsDetail);
        this.mGoodsDetail = goodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Only mask 0x3b contains bit 0x8, so the index affects nothing but the goods text.
     */
    public void setGoodsIndex(@Nullable Integer goodsIndex) {
        this.mGoodsIndex = goodsIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * The new view model takes part in masks 0x34, 0x3b and 0x33: both lists, the goods text and
     * the image visibility are redone. Its state LiveData is observed only once executeBindings
     * registers it.
     */
    public void setViewModel(@Nullable PurchaseStockinMoreBatchShelveViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0, 1 or 2 is declined with false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState>) object, fieldId);
            case 2 :
                return onChangeGoodsDetail((com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState ViewModelState, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids of the state leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsDetail(com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail GoodsDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a bit that arrives
            // during the view updates waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.api.dto.StockDetail> goodsDetailPosition = null;
        PurchaseGoodDetail goodsDetail = mGoodsDetail;
        java.util.List<com.telvodor.erp3.api.dto.PurchaseBatchDetail> goodsDetailBatchList = null;
        java.lang.String stringValueOfGoodsDetailExpectNum = null;
        java.lang.Integer goodsIndex = mGoodsIndex;
        PurchaseStockinMoreBatchShelveViewModel viewModel = mViewModel;
        java.lang.String goodsDetailImgUrl = null;
        java.lang.String goodsInfoText = null;
        PurchaseStockinMoreBatchShelveState viewModelState = null;
        int goodsDetailExpectNum = 0;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState> viewModelStateLiveData = null;
        int goodsIndexBox = 0;
        int viewModelStateGoodsShowImageViewVISIBLEViewGONE = 0;
        boolean viewModelStateShowImage = false;

        // Mask 0x34 means goodsDetail, the view model, or invalidate. The view model counts here
        // because it is handed to both list adapters.
        if ((dirtyFlags & 0x34L) != 0) {


                if (goodsDetail != null) {
                    // read goodsDetail.position
                    goodsDetailPosition = goodsDetail.getPosition();
                    // read goodsDetail.batchList
                    goodsDetailBatchList = goodsDetail.getBatchList();
                }
            // Mask 0x24 drops the view model bit, since the image URL and the expected number come
            // from the detail alone.
            if ((dirtyFlags & 0x24L) != 0) {

                    // When the detail is null, goodsDetailExpectNum stays 0, so the text becomes
                    // "0" and a null URL reaches bindImageUrl.
                    if (goodsDetail != null) {
                        // read goodsDetail.imgUrl
                        goodsDetailImgUrl = goodsDetail.getImgUrl();
                        // read goodsDetail.expectNum
                        goodsDetailExpectNum = goodsDetail.getExpectNum();
                    }


                    // read String.valueOf(goodsDetail.expectNum)
                    stringValueOfGoodsDetailExpectNum = String.valueOf(goodsDetailExpectNum);
            }
        }
        // safeUnbox maps a null index to 0, so goodsInfo is called with index 0 in that case.
        if ((dirtyFlags & 0x3bL) != 0) {



                // read ViewDataBinding.safeUnbox(goodsIndex)
                goodsIndexBox = ViewDataBinding.safeUnbox(goodsIndex);
        }
        if ((dirtyFlags & 0x3bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Registration under local field 1 is refreshed each pass, so the observer follows
                // the LiveData of the current view model and is removed when that is null.
                updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateLiveData.getValue();
                }
                // The state value itself is observed under local field 0, so a change inside it
                // sets bit 0x1 without a new LiveData value.
                updateRegistration(0, viewModelState);

            if((dirtyFlags & 0x3bL) != 0) {
                // A null state keeps goodsInfoText null and clears the text.
                if(viewModelState != null) {
                    // read viewModel.state.goodsInfo(goodsIndexBox)
                    goodsInfoText = viewModelState.goodsInfo(goodsIndexBox);
                }
            }
            // The goodsDetail and goodsIndex bits are not in mask 0x33, because visibility comes
            // only from the view model's state.
            if((dirtyFlags & 0x33L) != 0) {

                    // With a null state the flag stays false, which hides the image with GONE.
                    if (viewModelState != null) {
                        // read viewModel.state.goodsShowImage
                        viewModelStateShowImage = viewModelState.isGoodsShowImage();
                    }
                if((dirtyFlags & 0x33L) != 0) {
                    if(viewModelStateShowImage) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.state.goodsShowImage ? View.VISIBLE : View.GONE
                    viewModelStateGoodsShowImageViewVISIBLEViewGONE = ((viewModelStateShowImage) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.goodsImage.setVisibility(viewModelStateGoodsShowImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Runs whenever the detail changes, independently of the visibility written just
            // above.
            BindingAdapters.bindImageUrl(this.goodsImage, goodsDetailImgUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expectNumText, stringValueOfGoodsDetailExpectNum);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both adapters get the same view model, and a null detail hands them null lists.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.batchRecyclerView, 2131493493, goodsDetailBatchList, null, null, viewModel, null, null, null, null, 0, 0, null);
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.positionRecyclerView, 2131493494, goodsDetailPosition, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsInfoText, goodsInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): goodsDetail
        flag 3 (0x8L): goodsIndex
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.state.goodsShowImage is false
        flag 7 (0x80L): viewModel.state.goodsShowImage is true
    flag mapping end*/
}
