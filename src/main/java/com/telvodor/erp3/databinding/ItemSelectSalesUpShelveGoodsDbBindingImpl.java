/*
 * Binds one row of the up-shelve goods list by reading the goods entry at its index from the view
 * model's state. The row shows the entry's image and batch number plus the state's expire text and
 * goods info, and the state's multi-select flag and selectedPosition bits drive the visibilities.
 * Only setIndex, setViewModel and invalidateAll mark the row dirty, through bits 0x1, 0x2 and 0x4
 * of mDirtyFlags. No object is observed, so changes inside the state or the goods list reach the
 * views only through one of these calls. executeBindings consumes the bits and rewrites the
 * affected views, and a tap on the row calls selectGoods with the row's index.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods.SelectSalesUpShelveGoodsComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements ViewClickHandler so mCallback1 can hand clicks to onViewClick.
 */
public class ItemSelectSalesUpShelveGoodsDbBindingImpl extends ItemSelectSalesUpShelveGoodsDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Image view that is visible only in multi-select mode and loads the current goods entry's
     * image URL.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Batch line holding a string resource followed by the goods entry's batch number.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Created once in the constructor with this handler and id 1, and attached to the root layout
     * only on a full refresh.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;

    public ItemSelectSalesUpShelveGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the layout's five views by index for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSelectSalesUpShelveGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, and onFieldChange always returns false, so nothing in
        // the state or the goods list triggers a rebind on its own. bindings[4] becomes
        // positionText and bindings[2] becomes batchText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.positionText.setTag(null);
        this.batchText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
        // Sets bit 0x4 so the first pass fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices because it falls inside every mask executeBindings tests
                // (0x7, 0x6 and 0x4).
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
    public void setViewModel(@Nullable SelectSalesUpShelveGoodsComponentViewModel viewModel) {
        // Bit 0x2 refreshes the visibilities as well as the texts and image; the view model itself
        // is not registered as an observable.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        // Bit 0x1 refreshes the texts and image but not the visibilities, which are recomputed
        // only under mask 0x6.
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 59 and 177 are taken, and any other id returns false; a null passed for the
        // index fails when it is unboxed to int.
        if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods.SelectSalesUpShelveGoodsComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so bits set by a setter during binding
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        BaseComponentViewModel viewModel = mViewModel;
        int positionVisibility;
        int imageVisibility;
        int batchVisibility;
        String viewModelStateGetGoodsInfoIndexData;
        String imgUrl;
        String langStringResourcesGetStringBatchnoLangIndexData;
        String viewModelStateGetExpireTextIndexData;

        // With no bit set, the else branch only assigns defaults, and none of the view setters
        // below runs.
        if ((dirtyFlags & 0x7L) != 0) {
                SelectSalesUpShelveGoodsComponentViewModel.SelectGoodsState viewModelState = null;
                // With a null view model, every text and the image URL end up null, and the image,
                // batch and position views are set GONE whenever bit 0x2 or 0x4 is set.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = (SelectSalesUpShelveGoodsComponentViewModel.SelectGoodsState) viewModel.getState();
                }

                // Visibilities are computed only on a view-model change or a full refresh; for an
                // index-only change they stay 0 and are not applied, since the setter block checks
                // the same 0x6 mask.
                if ((dirtyFlags & 0x6L) != 0) {
                        boolean viewModelStateMultiSelect = false;
                        int viewModelStateSelectedPosition = 0;
                        if (viewModelState != null) {
                            // read viewModel.state.isMultiSelect()
                            viewModelStateMultiSelect = viewModelState.isMultiSelect();
                            // read viewModel.state.selectedPosition
                            viewModelStateSelectedPosition = viewModelState.getSelectedPosition();
                        }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelStateMultiSelect) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read viewModel.state.isMultiSelect() ? View.VISIBLE : View.GONE
                    imageVisibility = viewModelStateMultiSelect ? View.VISIBLE : View.GONE;

                    // bit 1 shows the batch line, bit 2 the position line
                    boolean showBatch = (viewModelStateSelectedPosition & 1) != 0;
                    boolean showPosition = (viewModelStateSelectedPosition & 2) != 0;
                    if((dirtyFlags & 0x6L) != 0) {
                        if(showBatch) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(showPosition) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // For example, selectedPosition 1 shows the batch line and hides positionText,
                    // 3 shows both, and 0 hides both.
                    batchVisibility = showBatch ? View.VISIBLE : View.GONE;
                    positionVisibility = showPosition ? View.VISIBLE : View.GONE;
                }
                else {
                    positionVisibility = 0;
                    imageVisibility = 0;
                    batchVisibility = 0;
                }

                List<SalesShelveGoodsVO> viewModelStateGoods = null;
                // The expire text and goods info come from the state by index, not from the goods
                // entry.
                if (viewModelState != null) {
                    // read viewModel.state.goods
                    viewModelStateGoods = viewModelState.getGoods();
                    // read viewModel.state.getExpireText(index)
                    viewModelStateGetExpireTextIndexData = viewModelState.getExpireText(index);
                    // read viewModel.state.getGoodsInfo(index)
                    viewModelStateGetGoodsInfoIndexData = viewModelState.getGoodsInfo(index);
                }
                else {
                    viewModelStateGetExpireTextIndexData = null;
                    viewModelStateGetGoodsInfoIndexData = null;
                }

                SalesShelveGoodsDTO indexGoods = null;
                // index must lie within the goods list, because List.get throws for an index
                // outside it.
                if (viewModelStateGoods != null) {
                    // read viewModel.state.goods.get(index)
                    indexGoods = viewModelStateGoods.get(index);
                }

                String indexGoodsBatchNo = null;
                imgUrl = null;
                if (indexGoods != null) {
                    // read viewModel.state.goods.get(index).getImgUrl()
                    imgUrl = indexGoods.getImgUrl();
                    // read viewModel.state.goods.get(index).getBatchNo()
                    indexGoodsBatchNo = indexGoods.getBatchNo();
                }

                // The resource string is read through the batch view's own resources, and the
                // entry's batch number is appended to it.
                langStringResourcesGetStringBatchnoLangIndexData = this.mboundView3.getResources().getString(2131820967) + indexGoodsBatchNo;
        }
        else {
            langStringResourcesGetStringBatchnoLangIndexData = null;
            viewModelStateGetGoodsInfoIndexData = null;
            viewModelStateGetExpireTextIndexData = null;
            imgUrl = null;
            positionVisibility = 0;
            imageVisibility = 0;
            batchVisibility = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The callback object never changes, so it is attached only on a full refresh.
            BindingAdapters.bindViewClick(this.mboundView0, this.mCallback1, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(imageVisibility);
            this.mboundView3.setVisibility(batchVisibility);
            this.positionText.setVisibility(positionVisibility);
        }
        // Any dirty bit rewrites the image, the batch line, positionText with the expire text and
        // batchText with the goods info.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.bindImageUrl(this.mboundView1, imgUrl, false);
            TextViewBindingAdapter.setText(this.mboundView3, langStringResourcesGetStringBatchnoLangIndexData);
            TextViewBindingAdapter.setText(this.positionText, viewModelStateGetExpireTextIndexData);
            TextViewBindingAdapter.setText(this.batchText, viewModelStateGetGoodsInfoIndexData);
        }
    }

    /**
     * Ignores sourceId and the view, and snapshots the index and view model; if a view model is
     * set it calls selectGoods with that index, otherwise the click has no effect.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mIndex
        int index = mIndex;
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods.SelectSalesUpShelveGoodsComponentViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectGoods(index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
