/*
 * Fills a stock-in goods row from three inputs: a StockinGoodsDetail, an item index, and a view
 * model whose state LiveData supplies the goods text and whether the image is shown. Setters and
 * listener callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots those bits, recomputes only the values whose masks intersect them, and pushes those
 * values into the views. Three objects are observed under local field ids: 0 is the current state
 * value, 1 is the state LiveData and 2 is the goods detail, so a change inside any of them reaches
 * onFieldChange and marks its bit.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemFirstOtherMoreBatchStockinShelveBindingImpl extends ItemFirstOtherMoreBatchStockinShelveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by id: textView18 goes into slot 6 and barrier3
     * into slot 7 of the eight-slot bindings array.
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

    public ItemFirstOtherMoreBatchStockinShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFirstOtherMoreBatchStockinShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local field ids that onFieldChange handles. Slots 1 to 5 hold the
        // image, the goods text, the expected count text and the batch and position lists.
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
        // Sets only bit 0x20, which every mask in executeBindings includes, so the first pass
        // computes and applies every value.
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
        // Ids 34, 59 and 177 route to the three setters, and each setter notifies with the same id
        // it is routed by.
        if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) variable);
        }
        else if (59 == variableId) {
            setGoodsIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail goodsDetail) {
        // Registers the new detail under local field 2 before storing it. A later change inside
        // that detail then reaches onChangeGoodsDetail and sets bit 0x4 again.
        updateRegistration(2, goodsDetail);
        this.mGoodsDetail = goodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears only in mask 0x3b, so a new index refreshes just the goods text.
     */
    public void setGoodsIndex(@Nullable java.lang.Integer goodsIndex) {
        this.mGoodsIndex = goodsIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in masks 0x34, 0x3b and 0x33, so a new view model rebuilds both lists, the goods
     * text and the image visibility. Its LiveData is registered later, inside executeBindings.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. An id with no case returns false, so the change is
        // reported as not affecting this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState>) object, fieldId);
            case 2 :
                return onChangeGoodsDetail((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState ViewModelState, int fieldId) {
        // Only fieldId 0 marks bit 0x1. A change reported under any other field id of the state
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsDetail(com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail, int fieldId) {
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
            // The snapshot and the reset share the lock, so a bit set by a setter or listener
            // while the views are being updated stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.api.dto.StockDetail> goodsDetailPosition = null;
        com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail goodsDetail = mGoodsDetail;
        java.util.List<com.telvodor.erp3.api.dto.PurchaseBatchDetail> goodsDetailBatchList = null;
        java.lang.String stringValueOfGoodsDetailExpectNum = null;
        java.lang.Integer goodsIndex = mGoodsIndex;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        java.lang.String goodsDetailImgUrl = null;
        java.lang.String goodsInfoText = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState viewModelState = null;
        int goodsDetailExpectNum = 0;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState> viewModelStateLiveData = null;
        int goodsIndexBox = 0;
        int viewModelStateGoodsShowImageViewVISIBLEViewGONE = 0;
        boolean viewModelStateShowImage = false;

        // Mask 0x34 covers goodsDetail, viewModel and invalidate. The lists depend on the view
        // model as well because it is passed to their adapters.
        if ((dirtyFlags & 0x34L) != 0) {


                if (goodsDetail != null) {
                    // read goodsDetail.position
                    goodsDetailPosition = goodsDetail.getPosition();
                    // read goodsDetail.batchList
                    goodsDetailBatchList = goodsDetail.getBatchList();
                }
            // The narrower mask 0x24 is used because the image and the expected number depend only
            // on goodsDetail and invalidate. A new view model on its own skips this block.
            if ((dirtyFlags & 0x24L) != 0) {

                    // With a null detail the count stays 0, so expectNumText shows "0" and the
                    // image URL passed on is null.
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
        // safeUnbox turns a null index into 0, so a missing index asks the state for goodsInfo(0).
        if ((dirtyFlags & 0x3bL) != 0) {



                // read ViewDataBinding.safeUnbox(goodsIndex)
                goodsIndexBox = ViewDataBinding.safeUnbox(goodsIndex);
        }
        if ((dirtyFlags & 0x3bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Registering again under local field 1 on every pass moves the observer to
                // whichever LiveData the current view model returns. It drops the observer when
                // the view model is null.
                updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateLiveData.getValue();
                }
                // Observing the state value under local field 0 lets a change inside the same
                // state object set bit 0x1 even when the LiveData keeps the same value.
                updateRegistration(0, viewModelState);

            if((dirtyFlags & 0x3bL) != 0) {
                // A null state leaves goodsInfoText null, which clears the text view.
                if(viewModelState != null) {
                    // read viewModel.state.goodsInfo(goodsIndexBox)
                    goodsInfoText = viewModelState.goodsInfo(goodsIndexBox);
                }
            }
            // Mask 0x33 leaves out the goodsDetail and goodsIndex bits, since visibility depends
            // only on the view model and its state.
            if((dirtyFlags & 0x33L) != 0) {

                    // A null state leaves the flag false, so the image becomes GONE.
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

            // The image is reloaded whenever goodsDetail changes, separately from the visibility
            // applied just above.
            BindingAdapters.bindImageUrl(this.goodsImage, goodsDetailImgUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expectNumText, stringValueOfGoodsDetailExpectNum);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both lists receive the same view model, and a null detail passes null lists.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.batchRecyclerView, 2131493451, goodsDetailBatchList, null, null, viewModel, null, null, null, null, 0, 0, null);
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.positionRecyclerView, 2131493453, goodsDetailPosition, null, null, viewModel, null, null, null, null, 0, 0, null);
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
