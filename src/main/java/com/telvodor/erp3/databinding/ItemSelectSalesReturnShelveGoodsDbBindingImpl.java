/*
 * Binds one row of a goods-selection list to the detail at its index in the view model's state.
 * The row shows the detail's image and batch number, and fills its expire and goods-info lines
 * from the state. setIndex, setViewModel, invalidateAll and change callbacks on the current detail
 * each OR a bit into mDirtyFlags and request a rebind. The bits are 0x1 for a detail change, 0x2
 * for the index, 0x4 for the view model and 0x8 for a full refresh. executeBindings later takes
 * and clears those bits and updates only the views whose inputs changed, and a tap on the root
 * layout reaches the view model through onViewClick with the row's index.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements ViewClickHandler so the relay held in mCallback2 can hand clicks back to onViewClick.
 */
public class ItemSelectSalesReturnShelveGoodsDbBindingImpl extends ItemSelectSalesReturnShelveGoodsDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Image view that is visible only in batch mode and loads the current detail's image URL.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Batch line holding a string resource followed by the detail's batch number.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Expire line filled from the state's getExpireText(index).
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Created once in the constructor with this handler and id 1, and attached to the root layout
     * only on a full refresh.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;

    public ItemSelectSalesReturnShelveGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates the layout's five views, and the private constructor takes them from
        // the returned array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSelectSalesReturnShelveGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, is reserved for the row's detail; bindings[2]
        // becomes the inherited textView, which later shows the goods info.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickRelay(this, 1);
        // Marks a full refresh so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because 0x8 alone falls inside every mask
                // executeBindings tests (0xf, 0xc, 0xe and 0x8), so every view is rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a detail change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectSalesReturnShelveGoodsComponentViewModel viewModel) {
        // The view model is not registered for change notifications, so the row re-reads it only
        // when this setter, setIndex, invalidateAll or a detail change runs.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        // Bit 0x2 re-reads the detail, expire text and goods info, but not the visibilities, which
        // are recomputed only under mask 0xc.
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, the detail registered in executeBindings; any other slot
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail, int fieldId) {
        // Only field id 0 sets bit 0x1, and other field ids return false. A detail change
        // therefore refreshes the image and batch text (mask 0xf) but not the expire or goods text
        // (mask 0xe).
        switch (fieldId) {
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
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        BaseComponentViewModel viewModel = mViewModel;
        int expireVisibility;
        int imageVisibility;
        int batchVisibility;
        String imgUrl;
        String batchText;
        String expireText;
        String goodsInfo;

        // When nothing is dirty, the else branch only gives the locals values, and none of the
        // view setters below runs.
        if ((dirtyFlags & 0xfL) != 0) {
                SelectSalesReturnShelveGoodsComponentViewModel.SelectGoodsState viewModelState = null;
                // With a null view model the state stays null, so the texts and image URL become
                // null and both state values read false or 0, which hides the image, batch and
                // expire views.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = (SelectSalesReturnShelveGoodsComponentViewModel.SelectGoodsState) viewModel.getState();
                }

                // Visibilities are computed only on a view-model change or a full refresh; for
                // index-only or detail-only changes they stay 0 and are never applied, because the
                // setter block checks the same 0xc mask.
                if ((dirtyFlags & 0xcL) != 0) {
                        boolean batchMode = false;
                        int selectedIndex = 0;
                        if (viewModelState != null) {
                            // read viewModel.state.isBatchMode()
                            batchMode = viewModelState.isBatchMode();
                            // read viewModel.state.selectedIndex
                            selectedIndex = viewModelState.getSelectedIndex();
                        }
                    if((dirtyFlags & 0xcL) != 0) {
                        if(batchMode) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read viewModel.state.isBatchMode() ? View.VISIBLE : View.GONE
                    imageVisibility = batchMode ? View.VISIBLE : View.GONE;

                    // bit 1 shows the batch line, bit 2 the expire line
                    boolean showBatch = (selectedIndex & 1) != 0;
                    boolean showExpire = (selectedIndex & 2) != 0;
                    if((dirtyFlags & 0xcL) != 0) {
                        if(showBatch) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if((dirtyFlags & 0xcL) != 0) {
                        if(showExpire) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // For example, selectedIndex 3 makes both lines VISIBLE, 2 shows only the
                    // expire line, and 0 hides both.
                    batchVisibility = showBatch ? View.VISIBLE : View.GONE;
                    expireVisibility = showExpire ? View.VISIBLE : View.GONE;
                }
                else {
                    expireVisibility = 0;
                    imageVisibility = 0;
                    batchVisibility = 0;
                }

                List<SalesSupplyOrderDetail> viewModelStateDetails = null;
                if (viewModelState != null) {
                    // read viewModel.state.details
                    viewModelStateDetails = viewModelState.getDetails();
                }
                SalesSupplyOrderDetail indexDetail = null;
                // index must lie within the details list, since List.get throws for any index
                // outside it.
                if (viewModelStateDetails != null) {
                    // read viewModel.state.details.get(index)
                    indexDetail = viewModelStateDetails.get(index);
                }
                // Moves the observer to the detail now at this index; passing null drops the
                // previous registration, so a detail that is no longer shown stops triggering
                // rebinds.
                updateRegistration(0, indexDetail);

                String indexDetailGetBatchNo = null;
                imgUrl = null;
                if (indexDetail != null) {
                    // read viewModel.state.details.get(index).getImgUrl()
                    imgUrl = indexDetail.getImgUrl();
                    // read viewModel.state.details.get(index).getBatchNo()
                    indexDetailGetBatchNo = indexDetail.getBatchNo();
                }

                // The resource string is read through the batch view's own resources.
                batchText = mboundView3.getResources().getString(2131820967) + indexDetailGetBatchNo;
            // Expire and goods texts are read only for an index, view-model or full-refresh
            // change; otherwise they stay null and are not written, since the setter block uses
            // the same 0xe mask. A null state clears both views.
            if((dirtyFlags & 0xeL) != 0 && viewModelState != null) {
                    // read viewModel.state.getExpireText(index)
                    expireText = viewModelState.getExpireText(index);
                    // read viewModel.state.getGoodsInfo(index)
                    goodsInfo = viewModelState.getGoodsInfo(index);
            }
            else {
                expireText = null;
                goodsInfo = null;
            }
        }
        else {
            goodsInfo = null;
            batchText = null;
            expireText = null;
            expireVisibility = 0;
            imageVisibility = 0;
            batchVisibility = 0;
            imgUrl = null;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // The callback object never changes, so it is attached only on a full refresh.
            BindingAdapters.bindViewClick(this.mboundView0, this.mCallback2, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setVisibility(imageVisibility);
            this.mboundView3.setVisibility(batchVisibility);
            this.mboundView4.setVisibility(expireVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The image and batch text are rewritten for any dirty bit, including a change on the
            // detail itself.
            BindingAdapters.bindImageUrl(this.mboundView1, imgUrl, false);
            TextViewBindingAdapter.setText(this.mboundView3, batchText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, expireText);
            TextViewBindingAdapter.setText(this.textView, goodsInfo);
        }
    }

    /**
     * Ignores sourceId and the clicked view, and reads the current index and view model once; when
     * a view model is set it calls onItemClicked with that index, otherwise the click does
     * nothing.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mIndex
        int index = mIndex;
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClicked(index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
