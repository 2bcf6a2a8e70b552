/*
 * Binds a purchase stock-in goods row: the product image and its visibility, a goods info line for
 * the row's position, the expected count, and a nested recycler of the detail's batches. Three
 * inputs (goodDetail, position, viewModel) and three observed sources (the state LiveData, its
 * current value and the goodDetail object) each set one bit in mDirtyFlags and request a rebind.
 * executeBindings takes the bits and refreshes only the views whose inputs are among them. It
 * re-registers the state observers each time it reads the state.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Dirty bits are 0x1 for a state value change, 0x2 for a state LiveData change, 0x4 for goodDetail
 * set or changed, 0x8 for position set, 0x10 for viewModel set and 0x20 for a full invalidation.
 * For example, 0x3b joins state, LiveData, position, viewModel and full, the inputs of goodsInfo.
 */
public class ItemOtherPurchaseStockinShelveBindingImpl extends ItemOtherPurchaseStockinShelveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tag_barrier, 5);
        sViewsWithIds.put(R.id.add_range_icon, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemOtherPurchaseStockinShelveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOtherPurchaseStockinShelveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers slot 0 for the state value, slot 1 for the state LiveData and
        // slot 2 for goodDetail.
        super(bindingComponent, root, 3
            , (Barrier) bindings[6]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.goodsImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.batchRecycler.setTag(null);
        this.goodsInfoText.setTag(null);
        this.expectNumText.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with the full bit, so the first pass sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings, so assigning it alone refreshes
                // everything.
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
        // Unknown ids return false without changes. Each known id is cast to its setter's type, so
        // a wrong type throws ClassCastException.
        if (34 == variableId) {
            setGoodDetail((PurchaseGoodDetail) variable);
        }
        else if (59 == variableId) {
            setPosition((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((PurchaseStockinMoreBatchShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodDetail(@Nullable PurchaseGoodDetail GoodDetail) {
        // The binding registers on the new detail before storing it and drops any observer on the
        // previous one. Later change notifications from the detail then reach onGoodDetailChanged
        // through slot 2.
        updateRegistration(2, GoodDetail);
        this.goodDetail = GoodDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * For example, setPosition(3) sets 0x8, which only the 0x3b and 0x3f masks contain. The next
     * pass then recomputes goodsInfo(3) and leaves the image, count and batch list alone.
     */
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * The 0x10 bit refreshes the state-driven views and also the batch recycler, which receives
     * the view model too.
     */
    public void setViewModel(@Nullable PurchaseStockinMoreBatchShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the registrations: 0 and 1 in executeBindings for the state value and
        // its LiveData, and 2 in setGoodDetail. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((PurchaseStockinMoreBatchShelveState) object, fieldId);
            case 1 :
                return onLiveDataChanged((MutableLiveData<PurchaseStockinMoreBatchShelveState>) object, fieldId);
            case 2 :
                return onGoodDetailChanged((PurchaseGoodDetail) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(PurchaseStockinMoreBatchShelveState State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<PurchaseStockinMoreBatchShelveState> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodDetailChanged(PurchaseGoodDetail GoodDetail, int fieldId) {
        // A change on the detail uses the same 0x4 bit as setGoodDetail, so both refresh the
        // image, the expected count and the batch list.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock; bits set while this pass runs wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String expectNumExpectNumGoodDetailGoodDetailNull = null;
        List goodDetailBatchList = null;
        PurchaseStockinMoreBatchShelveViewModel viewModel = this.viewModel;
        String goodDetailImgUrl = null;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        PurchaseGoodDetail goodDetail = this.goodDetail;
        LiveData<PurchaseStockinMoreBatchShelveState> viewModelState = null;
        String goodsInfo = null;
        PurchaseStockinMoreBatchShelveState viewModelStateValue = null;
        boolean stateIsGoodsShowImage = false;
        int goodDetailExpectNum = 0;
        Integer position = this.position;
        int viewModelStateIsGoodsShowImageViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x34L) != 0) {


            // A null detail gives expectNum 0 and a null image url, so the count text reads "0".
            // An expectNum of 7 gives "7".
            if ((dirtyFlags & 0x24L) != 0) {


                if (goodDetail != null) {
                    // read goodDetail.expectNum
                    goodDetailExpectNum = goodDetail.getExpectNum();
                    // read goodDetail.imgUrl
                    goodDetailImgUrl = goodDetail.getImgUrl();
                }


                // read String.valueOf(goodDetail.expectNum)
                expectNumExpectNumGoodDetailGoodDetailNull = String.valueOf(goodDetailExpectNum);
            }


            // The batch list is read for any 0x34 bit, including a viewModel-only change, because
            // the recycler call below needs both values.
            if (goodDetail != null) {
                // read goodDetail.batchList
                goodDetailBatchList = goodDetail.getBatchList();
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {



            // safeUnbox turns a null position into 0, so goodsInfo is then asked for position 0.
            if ((dirtyFlags & 0x3bL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                    androidxDatabindingViewDataBindingSafeUnboxPosition = ViewDataBinding.safeUnbox(position);
            }
            // A null view model, LiveData or value leaves goodsInfo null. Registering null drops
            // the previous observer in that slot.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateValue);


                if (viewModelStateValue != null) {
                    // read viewModelState.goodsInfo(androidxDatabindingViewDataBindingSafeUnboxPosition)
                    goodsInfo = viewModelStateValue.goodsInfo(androidxDatabindingViewDataBindingSafeUnboxPosition);
                }
            }
            // The 0x33 mask is a subset of 0x3b, so the state value has always been read by this
            // point. Visibility ignores position and goodDetail: true gives VISIBLE, and false or
            // a missing state gives GONE.
            if ((dirtyFlags & 0x33L) != 0) {


                if (viewModelStateValue != null) {
                    // read viewModel.state.isGoodsShowImage()
                    stateIsGoodsShowImage = viewModelStateValue.isGoodsShowImage();
                }
                if((dirtyFlags & 0x33L) != 0) {
                    if(stateIsGoodsShowImage) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModelState.isGoodsShowImage() ? View.VISIBLE : View.GONE
                viewModelStateIsGoodsShowImageViewVISIBLEViewGONE = (stateIsGoodsShowImage) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.goodsImage.setVisibility(viewModelStateIsGoodsShowImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The image url and the count change only with the detail or a full rebind.
            BindingAdapters.bindImageUrl(this.goodsImage, goodDetailImgUrl, true);
            TextViewBindingAdapter.setText(this.expectNumText, expectNumExpectNumGoodDetailGoodDetailNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // This passes the row layout, the batch list and the view model; the remaining
            // arguments are null or zero. A null detail passes a null list.
            UniversalBindingAdapter.recyclerViewAdapter(this.batchRecycler, R.layout.item_show_purchase_batch_stockin_sheleve, goodDetailBatchList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
        // goodsInfo follows state, position and view model, so it is reapplied when any of them
        // changes but not when only the detail changes.
        if ((dirtyFlags & 0x3bL) != 0) {

            TextViewBindingAdapter.setText(this.goodsInfoText, goodsInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
