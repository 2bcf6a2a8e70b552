/*
 * Binds one row of a sales-return shelving list: fields of a SalesSupplyOrderDetail fill the row's
 * image and text views, and the page state held in the view model's LiveData decides which
 * optional rows show and which product-key label appears. Setters and change callbacks only mark
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and redraws only the groups they touch. Detail bits (0x2, plus 0x8 from
 * invalidateAll) drive text and image; state and view model bits (0x1, 0x4, plus 0x8) drive
 * visibility. Both the detail and the state LiveData are observed, so their changes come back
 * through onFieldChange.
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
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemSalesReturnShelveGoodsDbBindingImpl extends ItemSalesReturnShelveGoodsDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 11 and 12 in the array that
        // mapBindings fills, after the bound views in slots 0 through 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.batch_no_text, 11);
        sViewsWithIds.put(R.id.from_position_text, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mTextViewFirst;
    @NonNull
    private final android.widget.TextView mTextViewSecond;

    public ItemSalesReturnShelveGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the size of the view array, covering slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemSalesReturnShelveGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots: 0 for the state LiveData and 1 for the
        // detail, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find that view.
        this.goodsImage.setTag(null);
        this.batchNoLayout.setTag(null);
        this.productKeyLayout.setTag(null);
        this.goodsTagLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTextViewFirst = (android.widget.TextView) bindings[10];
        this.mTextViewFirst.setTag(null);
        this.mTextViewSecond = (android.widget.TextView) bindings[9];
        this.mTextViewSecond.setTag(null);
        this.batchNoText.setTag(null);
        this.productKeyText.setTag(null);
        this.fromPositionText.setTag(null);
        this.goodsLabelText.setTag(null);
        // setRootTag links this binding to its root view; invalidateAll then schedules a first
        // full bind, so views are filled even before any variable is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces pending bits with 0x8, which lies in both
                // masks tested in executeBindings (0xa and 0xd), so one pass redraws everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including one a setter marked after the last pass, is still
            // waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 36 and 177 route to setDetail and setViewModel; any other id returns false so the
        // caller knows this layout has no such variable, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (36 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail) {
        // Registering slot 1 before storing the field moves the change listener to the new detail,
        // so later changes to that object reach onChangeDetail.
        updateRegistration(1, Detail);
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel ViewModel) {
        // No registration here; the state LiveData inside the view model is registered in
        // executeBindings instead.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel.PageState>) object, fieldId);
            case 1 :
                return onChangeDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel.PageState> ViewModelState, int fieldId) {
        // Only whole-object notifications (BR._all) mark the state bit; a change reported for a
        // single property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail, int fieldId) {
        // Same rule as the state callback, but it marks the detail bit 0x2.
        if (fieldId == BR._all) {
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
        // Bits are read and zeroed under the lock, so a setter running during this pass marks
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesSupplyOrderDetail detail = this.detail;
        BaseViewModel viewModel = this.viewModel;
        String detailGoodsLabelNames;
        String detailImgUrl;
        String fromPositionString;
        String detailCartSeatString;
        String detailRemainingNumString;
        String detailBatchNo;

        // Runs when the detail changed (0x2) or on a full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            String detailFromPositionNo;
            int detailDownNum;
            int detailUpNum;
            int detailCartSeat;
            if (detail != null) {
                detailFromPositionNo = detail.getFromPositionNo();
                detailGoodsLabelNames = detail.getGoodsLabelNames();
                detailDownNum = detail.getDownNum();
                detailImgUrl = detail.getImgUrl();
                detailUpNum = detail.getUpNum();
                detailBatchNo = detail.getBatchNo();
                detailCartSeat = detail.getCartSeat();
            } else {
                // With no detail, both counts are 0 and the strings null, so seat and remaining
                // count both show "0".
                detailCartSeat = 0;
                detailFromPositionNo = null;
                detailGoodsLabelNames = null;
                detailDownNum = 0;
                detailImgUrl = null;
                detailUpNum = 0;
                detailBatchNo = null;
            }
            // String concatenation turns a null position number into the text "null" after the
            // resource prefix.
            fromPositionString = this.fromPositionText.getResources().getString(2131821582) + detailFromPositionNo;
            detailCartSeatString = String.valueOf(detailCartSeat);
            // Remaining is down minus up: down 10 and up 4 gives "6"; up above down, e.g. 3 and 5,
            // gives "-2".
            detailRemainingNumString = String.valueOf(detailDownNum - detailUpNum);
        } else {
            detailCartSeatString = null;
            fromPositionString = null;
            detailRemainingNumString = null;
            detailBatchNo = null;
            detailGoodsLabelNames = null;
            detailImgUrl = null;
        }

        // 0xd: recompute when the state LiveData fired (0x1), the view model was replaced (0x4) or
        // on a full invalidate (0x8).
        long stateDirtyFlags = dirtyFlags & 0xdL;
        boolean viewModelStateShowGoodsTag;
        String viewModelProductKeyProductText;
        int batchNoLayoutVisibility;
        int productKeyLayoutVisibility;
        if (stateDirtyFlags != 0) {
            // read viewModel.state
            LiveData viewModelState = viewModel != null ? viewModel.getState() : null;
            // Slot 0 links later value changes of this LiveData to onChangeViewModelState; a null
            // LiveData drops the previous link.
            updateLiveDataRegistration(0, viewModelState);
            SalesReturnShelveMorePositionViewModel.PageState viewModelStateValue = viewModelState != null
                    ? (SalesReturnShelveMorePositionViewModel.PageState) viewModelState.getValue()
                    : null;
            int viewModelStateShopId;
            boolean viewModelProductKeyBoolean;
            if (viewModelStateValue != null) {
                viewModelStateShowGoodsTag = viewModelStateValue.isShowGoodsTag();
                viewModelStateShopId = viewModelStateValue.getShopId();
                viewModelProductKeyBoolean = viewModelStateValue.isProductKey();
            } else {
                // No view model, no LiveData value or no state all give false switches and shop id
                // 0, which hides both optional rows and passes false for the goods tag.
                viewModelStateShowGoodsTag = false;
                viewModelProductKeyBoolean = false;
                viewModelStateShopId = 0;
            }
            if (stateDirtyFlags != 0) {
                dirtyFlags |= viewModelProductKeyBoolean ? 0x80L : 0x40L;
            }
            Resources resources = this.productKeyText.getResources();
            // The label is chosen from two resource strings by isProductKey on every state pass,
            // even when the product-key row ends up hidden.
            viewModelProductKeyProductText = resources.getString(viewModelProductKeyBoolean ? 2131821074 : 2131820996);
            // bit 1 shows the batch row, bit 2 the product key row
            boolean batchNoLayoutShown = (viewModelStateShopId & 1) != 0;
            boolean productKeyLayoutShown = (viewModelStateShopId & 2) != 0;
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= batchNoLayoutShown ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= productKeyLayoutShown ? 0x200L : 0x100L;
            }
            // Example: shop id 3 shows both rows, 2 only the product-key row, 0 neither.
            batchNoLayoutVisibility = batchNoLayoutShown ? View.VISIBLE : View.GONE;
            productKeyLayoutVisibility = productKeyLayoutShown ? View.VISIBLE : View.GONE;
        } else {
            viewModelStateShowGoodsTag = false;
            viewModelProductKeyProductText = null;
            // These defaults never reach the views, because the apply block below checks the same
            // 0xd mask.
            batchNoLayoutVisibility = 0;
            productKeyLayoutVisibility = 0;
        }

        // Guarded by the same 0xa mask that read the detail, so the null defaults from the else
        // branch are never written.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, detailImgUrl, false);
            TextViewBindingAdapter.setText(this.mTextViewFirst, detailCartSeatString);
            TextViewBindingAdapter.setText(this.mTextViewSecond, detailRemainingNumString);
            TextViewBindingAdapter.setText(this.batchNoText, detailBatchNo);
            TextViewBindingAdapter.setText(this.fromPositionText, fromPositionString);
            TextViewBindingAdapter.setText(this.goodsLabelText, detailGoodsLabelNames);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.batchNoLayout.setVisibility(batchNoLayoutVisibility);
            this.productKeyLayout.setVisibility(productKeyLayoutVisibility);
            BindingAdapters.bindVisibility(this.goodsTagLayout, viewModelStateShowGoodsTag);
            TextViewBindingAdapter.setText(this.productKeyText, viewModelProductKeyProductText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
