/*
 * Binds one row of a group-list selection dialog. A SalesSupplyOrderDetail supplies the image,
 * source position number and stock count. The goods-info text comes from GoodsInfoUtils.getInfo,
 * using the goods mask of the view model's GroupListState together with the detail. Setters and
 * observer callbacks OR bits into mDirtyFlags; executeBindings takes and clears them and rewrites
 * only the affected views. The state LiveData and its current value are observed through
 * registrations made during binding, so a new state value refreshes the goods text.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemGroupListSelectDialogBindingImpl extends ItemGroupListSelectDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id-only entry, so the id table is null and mapBindings finds all five
        // views by their binding markers.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView goodsInfoText;
    @NonNull
    private final android.widget.TextView positionNoText;
    @NonNull
    private final android.widget.TextView stockNumText;

    public ItemGroupListSelectDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the five bound views into slots 0 to 4, which the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGroupListSelectDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: 0 state value, 1 state LiveData, 2 detail,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsInfoText = (android.widget.TextView) bindings[2];
        this.goodsInfoText.setTag(null);
        this.positionNoText = (android.widget.TextView) bindings[3];
        this.positionNoText.setTag(null);
        this.stockNumText = (android.widget.TextView) bindings[4];
        this.stockNumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit; it lies in both 0x37 and 0x24 and is the only bit
                // that applies the underlines.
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
        // Id 59 goes to setIndex, 177 to setViewModel and 34 to setDetail; any other id returns
        // false.
        boolean variableSet = true;
        if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel) variable);
        }
        else if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail) {
        // Registering the detail as local field 2 lets its property changes reach onDetailChanged;
        // bit 0x4 rebinds image, position, stock and goods text.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel viewModel) {
        // The view model is not observed itself. Bit 0x10 makes executeBindings fetch its state
        // LiveData again and recompute the goods text, but image and counts are not rewritten.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 sets a handler's bit; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState) object, fieldId);
            case 1 :
                return onViewModelStateChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState>) object, fieldId);
            case 2 :
                return onDetailChanged((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelStateChanged(MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState> viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail detail, int fieldId) {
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
            // Clearing inside the lock lets changes made during binding set fresh bits for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        GroupListViewModel viewModel = mViewModel;
        SalesSupplyOrderDetail detail = mDetail;
        java.lang.String detailImgUrl = null;
        java.lang.String goodsInfo = null;
        java.lang.String detailFromPositionNo = null;
        java.lang.String detailStockNumString = null;
        int detailStockNum = 0;

        // Any input bit re-reads the state and recomputes the goods info, because it depends on
        // both the state mask and the detail. For example, setViewModel gives 0x10, so only the
        // goods text is rewritten; setDetail gives 0x4, which also passes 0x24 and refreshes
        // image, position and stock.
        if ((dirtyFlags & 0x37L) != 0) {
            LiveData stateLiveData = null;
            if (viewModel != null) {
                // read viewModel.state
                stateLiveData = viewModel.getState();
            }
            // Re-registering on every pass moves observation to the current view model's LiveData;
            // a null view model drops it.
            updateLiveDataRegistration(1, stateLiveData);
            GroupListState state = null;
            if (stateLiveData != null) {
                state = (GroupListState) stateLiveData.getValue();
            }
            updateRegistration(0, state);
            // read GoodsInfoUtils.getInfo(state.goodsMask, detail)
            goodsInfo = GoodsInfoUtils.getInfo(state != null ? state.getGoodsMask() : 0, detail);
            if ((dirtyFlags & 0x24L) != 0) {
                if (detail != null) {
                    // read detail.imgUrl
                    detailImgUrl = detail.getImgUrl();
                    // read detail.stockNum
                    detailStockNum = detail.getStockNum();
                    // read detail.fromPositionNo
                    detailFromPositionNo = detail.getFromPositionNo();
                }
                // read String.valueOf(detail.stockNum)
                detailStockNumString = java.lang.String.valueOf(detailStockNum);
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindImageUrl(this.imageView, detailImgUrl, false);
            TextViewBindingAdapter.setText(this.positionNoText, detailFromPositionNo);
            TextViewBindingAdapter.setText(this.stockNumText, detailStockNumString);
        }
        // The underlines are constant, so they are set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindUnderline(this.goodsInfoText, true);
            BindingAdapters.bindUnderline(this.positionNoText, true);
            BindingAdapters.bindUnderline(this.stockNumText, true);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.goodsInfoText, goodsInfo);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): detail
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    public void setIndex(int index) {}
}
