/*
 * Binds one row of a sales up-shelve list: fields of a SalesShelveGoodsVO fill the image and text
 * views, and the list state held in the view model's LiveData decides which optional views show
 * and which of two labels the status and product-key texts carry. Setters mark bits in mDirtyFlags
 * (0x2 goods, 0x4 view model, 0x8 full) and request a rebind; executeBindings takes and clears
 * them and redraws only the affected group. Only the state LiveData is observed, through slot 0,
 * so edits inside the goods object appear only after setItem is called again.
 */
package com.telvodor.erp3.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemSalesUpShelveListDbBindingImpl extends ItemSalesUpShelveListDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions take slots 10 through 16, after the bound
        // views in slots 0 through 9.
        sViewsWithIds.put(R.id.batch_no_text, 10);
        sViewsWithIds.put(R.id.from_position_text, 11);
        sViewsWithIds.put(R.id.label_text, 12);
        sViewsWithIds.put(R.id.status_layout, 13);
        sViewsWithIds.put(R.id.tag_list_layout, 14);
        sViewsWithIds.put(R.id.price_container, 15);
        sViewsWithIds.put(R.id.goods_selector, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mStatusText;

    public ItemSalesUpShelveListDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemSalesUpShelveListDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0, for the state LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        this.goodsImage.setTag(null);
        this.batchNoLayout.setTag(null);
        this.productKeyLayout.setTag(null);
        this.goodsTagLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mStatusText = (android.widget.TextView) bindings[7];
        this.mStatusText.setTag(null);
        this.batchNoText.setTag(null);
        this.productKeyText.setTag(null);
        this.upNumText2.setTag(null);
        this.toPositionText.setTag(null);
        // setRootTag links this binding to its root view; invalidateAll schedules a first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xa and 0xd, so a full invalidate redraws the goods views
                // and the state views alike.
                mDirtyFlags = 0x8L;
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
        // Id 36 routes to setItem and 177 to setViewModel; any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (36 == variableId) {
            setItem((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO Goods) {
        // Stored without updateRegistration, so changes inside the goods object are not observed;
        // onFieldChange has no slot 1 case.
        this.goods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel ViewModel) {
        // The state LiveData inside the view model is registered in executeBindings, not here.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel.ListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListViewModel.ListState> ViewModelState, int fieldId) {
        // Only whole-object notifications (BR._all) mark the state bit; a single property id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed under the lock so a concurrent setter marks bits for the next pass
            // instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesShelveGoodsVO goods = this.goods;
        BaseViewModel viewModel = this.viewModel;
        // Starts as null and stays null when there is no view model or no LiveData, which leads to
        // the defaults below.
        SalesUpShelveMorePositionListViewModel.ListState viewModelStateValue = null;
        String mStatusTextProductKeyText = null;
        String goodsImgUrl;
        String goodsBatchNo;
        String goodsUpNumString;
        String goodsToPositionNo;

        // Runs when the goods changed (0x2) or on a full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            int goodsUpNum;
            if (goods != null) {
                goodsToPositionNo = goods.getToPositionNo();
                goodsImgUrl = goods.getImgUrl();
                goodsBatchNo = goods.getBatchNo();
                goodsUpNum = goods.getUpNum();
            } else {
                // Without goods, the up count shows "0" and the other texts are null.
                goodsToPositionNo = null;
                goodsImgUrl = null;
                goodsBatchNo = null;
                goodsUpNum = 0;
            }
            goodsUpNumString = String.valueOf(goodsUpNum);
        } else {
            goodsUpNumString = null;
            goodsToPositionNo = null;
            goodsImgUrl = null;
            goodsBatchNo = null;
        }

        long stateDirtyFlags = dirtyFlags & 0xdL;
        boolean viewModelStateShowGoodsTag;
        int productKeyLayoutVisibility;
        int goodsImageVisibility;
        int batchNoLayoutVisibility;
        String productKeyTextString;
        if (stateDirtyFlags != 0) {
            // read viewModel.state
            LiveData viewModelState = viewModel != null ? viewModel.getState() : null;
            // Slot 0 links later value changes of this LiveData to onChangeViewModelState; a null
            // LiveData drops the previous link.
            updateLiveDataRegistration(0, viewModelState);
            if (viewModelState != null) {
                viewModelStateValue = (SalesUpShelveMorePositionListViewModel.ListState) viewModelState.getValue();
            }
            int viewModelStateValueFlagValue;
            boolean viewModelStateValueShowImage;
            boolean viewModelStateValueShowProductKey;
            if (viewModelStateValue != null) {
                viewModelStateShowGoodsTag = viewModelStateValue.isShowGoodsTag();
                viewModelStateValueFlagValue = viewModelStateValue.getFlagValue();
                viewModelStateValueShowImage = viewModelStateValue.isShowImage();
                viewModelStateValueShowProductKey = viewModelStateValue.isShowProductKey();
            } else {
                // No state value gives false switches and flag value 0: image and both optional
                // rows gone, and the second label of each resource pair.
                viewModelStateShowGoodsTag = false;
                viewModelStateValueShowProductKey = false;
                viewModelStateValueFlagValue = 0;
                viewModelStateValueShowImage = false;
            }
            if (stateDirtyFlags != 0) {
                dirtyFlags |= viewModelStateValueShowImage ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelStateValueShowProductKey) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            goodsImageVisibility = viewModelStateValueShowImage ? View.VISIBLE : View.GONE;
            Resources resources = this.mStatusText.getResources();
            // Status text and product-key text get the same choice between two resource strings,
            // each looked up through its own view's resources.
            mStatusTextProductKeyText = viewModelStateValueShowProductKey ? resources.getString(2131821074) : resources.getString(2131820996);
            productKeyTextString = viewModelStateValueShowProductKey
                    ? this.productKeyText.getResources().getString(2131821074)
                    : this.productKeyText.getResources().getString(2131820996);
            // bit 1 shows the batch row, bit 2 the product key row
            boolean productKeyLayoutShown = (viewModelStateValueFlagValue & 2) != 0;
            // Example: flag value 1 shows only the batch row, 2 only the product-key row, 3 both.
            boolean batchNoLayoutShown = (viewModelStateValueFlagValue & 1) != 0;
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= productKeyLayoutShown ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= batchNoLayoutShown ? 0x80L : 0x40L;
            }
            productKeyLayoutVisibility = productKeyLayoutShown ? View.VISIBLE : View.GONE;
            batchNoLayoutVisibility = batchNoLayoutShown ? View.VISIBLE : View.GONE;
        } else {
            // These defaults never reach the views, because the apply block below checks the same
            // 0xd mask.
            productKeyTextString = null;
            viewModelStateShowGoodsTag = false;
            productKeyLayoutVisibility = 0;
            batchNoLayoutVisibility = 0;
            goodsImageVisibility = 0;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.goodsImage.setVisibility(goodsImageVisibility);
            this.batchNoLayout.setVisibility(batchNoLayoutVisibility);
            this.productKeyLayout.setVisibility(productKeyLayoutVisibility);
            BindingAdapters.bindVisibility(this.goodsTagLayout, viewModelStateShowGoodsTag);
            TextViewBindingAdapter.setText(this.mStatusText, mStatusTextProductKeyText);
            TextViewBindingAdapter.setText(this.productKeyText, productKeyTextString);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The image URL is loaded whenever the goods change, whether or not the state group
            // has hidden the image.
            BindingAdapters.bindImageUrl(this.goodsImage, goodsImgUrl, false);
            TextViewBindingAdapter.setText(this.batchNoText, goodsBatchNo);
            TextViewBindingAdapter.setText(this.upNumText2, goodsUpNumString);
            TextViewBindingAdapter.setText(this.toPositionText, goodsToPositionNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
