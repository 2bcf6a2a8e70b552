/*
 * Binds a batch row inside a bottom selection dialog. A view model supplies a state whose
 * showProduct flag picks the title string, and it also computes a product-time text. A supply-info
 * object supplies the batch number, target position, down count and source stock. The supply info
 * and the state are observed under registration ids 1 and 0, so their change notifications set
 * dirty bits through onFieldChange. executeBindings reads the bits once, computes only the values
 * whose inputs changed, then writes each group of views under the same mask.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBottomSelectBatchLayoutBindingImpl extends ItemBottomSelectBatchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvodor.erp3.R.id.group_info, 7);
        sViewsWithIds.put(com.telvodor.erp3.R.id.group_product_time, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBottomSelectBatchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 6 are the expression-bound text views, and
        // 7 and 8 are the groups from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBottomSelectBatchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves registration ids 0 (the state) and 1 (the supply
        // info), which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvProductTime.setTag(null);
        this.tvWidget.setTag(null);
        this.tvWidget2.setTag(null);
        this.tvWidget3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which every mask in executeBindings (0xf, 0xd, 0xe, 0xa)
                // contains, so all view groups are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set, including the full-rebind bit left by
        // invalidateAll.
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
        // Id 177 maps to the view model and 34 to the supply info; any other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel) variable);
        }
        else if (34 == variableId) {
            setSupplyInfo((com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4 but does not register the view model itself; its state object is registered
     * inside executeBindings, so a new view model takes effect on the next pass.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setSupplyInfo(@Nullable com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo SupplyInfo) {
        // Observing the new supply info under id 1 lets its own change notifications mark bit 0x2
        // through onChangeSupplyInfo, just as this setter does.
        updateRegistration(1, SupplyInfo);
        this.mSupplyInfo = SupplyInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification by registration id: 0 is the state read from the view model and 1
        // is the supply info. An unknown id changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeStateState((com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchState) object, fieldId);
            case 1 :
                return onChangeSupplyInfo((com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateState(com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchState StateState, int fieldId) {
        // Only a field id of 0 marks bit 0x1; a notification for any other field returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupplyInfo(com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo SupplyInfo, int fieldId) {
        // Same rule as for the state, but it marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel viewModel = mViewModel;
        java.lang.String viewModelGetProductTimeSupplyInfoJavaLangStringViewModelGetProductTimeSupplyInfo = null;
        com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchState stateState = null;
        java.lang.String supplyInfoToPositionNo = null;
        java.lang.String supplyInfoBatchNo = null;
        java.lang.String supplyInfoSourceStockNumStr = null;
        java.lang.String titleTextAndroidStringShowProduct = null;
        java.lang.String supplyInfoDownNumStr = null;
        int supplyInfoSourceStockNum = 0;
        int supplyInfoDownNum = 0;
        com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo supplyInfo = mSupplyInfo;
        boolean stateShowProduct = false;

        // 0xf is the union of all four tracked bits, so the computation block is skipped only when
        // nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: the state changed, the view model changed, or a full rebind was
            // requested. For example, after setSupplyInfo alone (0x2) this block is skipped and
            // the title keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.stateValue
                        stateState = viewModel.getStateValue();
                    }
                // Re-registers id 0 on the state just read, so the state the view model currently
                // returns is the one whose notifications mark bit 0x1. A null view model passes
                // null here.
                updateRegistration(0, stateState);


                // With a null view model or state, showProduct stays false and the second of the
                // two strings below is chosen.
                if (stateState != null) {
                    // read viewModel.stateValue.showProduct
                    stateShowProduct = stateState.isShowProduct();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(stateShowProduct) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // title string depends on whether the product is shown
                    titleTextAndroidStringShowProduct = this.titleText.getResources().getString((stateShowProduct) ? 2131821074 : 2131820996);
            }

            // 0xe is 0x2|0x4|0x8, since the product time depends on both the view model and the
            // supply info. With a null view model the text stays null.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getProductTime(supplyInfo)
                        viewModelGetProductTimeSupplyInfoJavaLangStringViewModelGetProductTimeSupplyInfo = viewModel.getProductTime(supplyInfo);
                    }
            }
            // 0xa is 0x2|0x8, because only the supply info feeds these four texts. A null supply
            // info leaves both counts at 0, so the count views show "0" while the batch and
            // position views get null.
            if ((dirtyFlags & 0xaL) != 0) {


                if (supplyInfo != null) {
                    // read supplyInfo.sourceStockNum
                    supplyInfoSourceStockNum = supplyInfo.getSourceStockNum();
                    // read supplyInfo.toPositionNo
                    supplyInfoToPositionNo = supplyInfo.getToPositionNo();
                    // read supplyInfo.downNum
                    supplyInfoDownNum = supplyInfo.getDownNum();
                    // read supplyInfo.batchNo
                    supplyInfoBatchNo = supplyInfo.getBatchNo();
                }


                    // read String.valueOf(supplyInfo.sourceStockNum)
                    supplyInfoSourceStockNumStr = java.lang.String.valueOf(supplyInfoSourceStockNum);
                    // read String.valueOf(supplyInfo.downNum)
                    supplyInfoDownNumStr = java.lang.String.valueOf(supplyInfoDownNum);
            }
        }
        // Each write uses the same mask as the value it shows, so a view is touched only when its
        // inputs were marked.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringShowProduct);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatchNo, supplyInfoBatchNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWidget, supplyInfoToPositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWidget2, supplyInfoDownNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWidget3, supplyInfoSourceStockNumStr);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductTime, viewModelGetProductTimeSupplyInfoJavaLangStringViewModelGetProductTimeSupplyInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateValue
        flag 1 (0x2L): supplyInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.stateValue.showProduct is false
        flag 5 (0x20L): viewModel.stateValue.showProduct is true
    flag mapping end*/
}
