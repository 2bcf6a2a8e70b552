/*
 * Binds a stock-in shelving row: the goods detail supplies an image URL, an expected count and a
 * batch list, and the view model's state supplies the goods info string for this row's index and a
 * flag for showing the image. Three observed slots feed onFieldChange: slot 0 holds the state
 * value, slot 1 the view model's state LiveData and slot 2 the goods detail. Each of the three
 * setters sets its own bit. executeBindings takes and clears the mask, recomputes only the values
 * whose input bits are set, and writes each view under its own mask, so a new index alone redraws
 * just the goods info text.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemSecondOtherStockinShelveBindingImpl extends ItemSecondOtherStockinShelveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.batch_list_view, 5);
        sViewsWithIds.put(R.id.quality_barrier, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSecondOtherStockinShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots, and the private constructor below casts each slot by its
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSecondOtherStockinShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.batchListView.setTag(null);
        this.goodsInfoView.setTag(null);
        this.expectNumView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is the state value, 0x2 the state LiveData, 0x4 the goods detail, 0x8
                // the index, 0x10 the view model and 0x20 a full rebind; 0x40 and 0x80 are set
                // only on the local copy during a bind.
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
        if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsDetail(@Nullable StockinGoodsDetail GoodsDetail) {
        // Registering the detail in slot 2 means a later whole-object change on it sets 0x4 again
        // without this setter being called.
        updateRegistration(2, GoodsDetail);
        this.goodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(@Nullable Integer Index) {
        // The index is kept boxed; executeBindings unboxes null to 0.
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShelveStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState) object, fieldId);
            case 1 :
                return onViewModelStateChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState>) object, fieldId);
            case 2 :
                return onGoodsDetailChanged((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onShelveStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState ShelveState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelStateChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodsDetailChanged(com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsDetailImgUrl = null;
        OtherStockinMoreBatchShelveState shelveState = null;
        int goodsDetailExpectNum = 0;
        List goodsDetailBatchList = null;
        LiveData viewModelState = null;
        StockinGoodsDetail goodsDetail = this.goodsDetail;
        java.lang.Integer index = this.index;
        OtherStockinMoreBatchShelveViewModel viewModel = this.viewModel;
        java.lang.String expectNumViewJavaLangStringValueOfGoodsDetailExpectNum = null;
        int indexValue = 0;
        int imageVisibility = View.VISIBLE;
        java.lang.String goodsInfo = null;

        // 0x34 covers the goods detail, the view model and a full rebind, because the batch
        // adapter below receives both the list and the view model.
        if ((dirtyFlags & 0x34L) != 0) {

                    if (goodsDetail != null) {
                        // read goodsDetail.batchList
                        goodsDetailBatchList = goodsDetail.getBatchList();
                    }
            // The image URL and the expected count depend only on the detail, so a change to the
            // view model alone skips these reads.
            if ((dirtyFlags & 0x24L) != 0) {

                    if (goodsDetail != null) {
                        // read goodsDetail.imgUrl
                        goodsDetailImgUrl = goodsDetail.getImgUrl();
                        // read goodsDetail.expectNum
                        goodsDetailExpectNum = goodsDetail.getExpectNum();
                    }


                    // read String.valueOf(goodsDetail.expectNum)
                    expectNumViewJavaLangStringValueOfGoodsDetailExpectNum = java.lang.String.valueOf(goodsDetailExpectNum);
            }
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // read index, null counts as 0
            indexValue = ViewDataBinding.safeUnbox(index);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x3b is every input except the goods detail: the goods info text depends on index
            // and state, and the state depends on the view model.
            if ((dirtyFlags & 0x3bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // The LiveData is registered in slot 1 first, so its next value sets 0x2; the
                    // state it holds now is then registered in slot 0, so a change reported on
                    // that object sets 0x1.
                    updateLiveDataRegistration(1, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.value
                        shelveState = (OtherStockinMoreBatchShelveState) viewModelState.getValue();
                    }
                    updateRegistration(0, shelveState);

                    if (shelveState != null) {
                        // read shelveState.goodsInfo(index)
                        goodsInfo = shelveState.goodsInfo(indexValue);
                    }

                    // Image visibility does not depend on the index, so 0x33 leaves out the index
                    // bit, and a new index alone does not touch it.
                    if ((dirtyFlags & 0x33L) != 0) {
                        boolean goodsShowImage = false;
                        if (shelveState != null) {
                            // read shelveState.goodsShowImage
                            goodsShowImage = shelveState.isGoodsShowImage();
                        }
                        if ((dirtyFlags & 0x33L) != 0) {
                            if (goodsShowImage) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        // A missing state reads as false, so the image stays hidden until a state
                        // sets the flag.
                        if (!goodsShowImage) {
                            imageVisibility = View.GONE;
                        }
                    }
            }
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindImageUrl(this.imageView, goodsDetailImgUrl, true);
            TextViewBindingAdapter.setText(this.expectNumView, expectNumViewJavaLangStringValueOfGoodsDetailExpectNum);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The batch list and the view model go to a shared RecyclerView adapter helper
            // together with an item layout id; the other arguments are null or 0.
            UniversalBindingAdapter.recyclerViewAdapter(this.batchListView, 2131493542, goodsDetailBatchList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // This text is written only when the index, the state or the view model changed; a
            // change to the detail alone leaves it as it is.
            TextViewBindingAdapter.setText(this.goodsInfoView, goodsInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
