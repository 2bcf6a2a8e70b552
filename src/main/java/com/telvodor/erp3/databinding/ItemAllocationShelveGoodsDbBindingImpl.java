/*
 * Fills one allocation-shelve goods row from an AllocationSubmitGoodsVO: its image URL, its
 * quantity and its target position number. The view model plays no part in what is shown. It is
 * read only when one of the two text views is tapped: the left one asks it to fetch the spec for
 * the goods, and the right one removes the goods. Setters set bits and request a rebind, and
 * executeBindings consumes those bits.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_list.AllocationShelveGoodsListViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemAllocationShelveGoodsDbBindingImpl extends ItemAllocationShelveGoodsDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views mapped by id without binding expressions, at slots 6 through 12 of the bindings
        // array.
        sViewsWithIds.put(R.id.info_layout, 6);
        sViewsWithIds.put(R.id.left_view_layout, 7);
        sViewsWithIds.put(R.id.view25, 8);
        sViewsWithIds.put(R.id.view24, 9);
        sViewsWithIds.put(R.id.iv_scan, 10);
        sViewsWithIds.put(R.id.tv_edit, 11);
        sViewsWithIds.put(R.id.right_view_layout, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView leftView;
    @NonNull
    private final TextView rightView;
    /**
     * Pending bits, guarded by this: 1 submitGoods, 2 viewModel, 4 full rebind.
     */
    private long dirtyFlags;
    @Nullable
    private final OnViewClickListener firstClickListener;
    @Nullable
    private final OnViewClickListener secondClickListener;

    public ItemAllocationShelveGoodsDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemAllocationShelveGoodsDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so only the setters and invalidateAll
        // schedule rebinds.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[11]);




        this.dirtyFlags = -1L;
        this.goodsImage.setTag((Object)null);
        // The root, left and right views are held only in this class, not in the base type.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.leftView = (TextView) bindings[4];
        this.leftView.setTag((Object)null);
        this.rightView = (TextView) bindings[5];
        this.rightView.setTag((Object)null);
        this.quantityText.setTag((Object)null);
        this.positionText.setTag((Object)null);
        this.setRootTag(root);
        // Two relays whose ids 1 and 2 match the cases in onViewClick.
        this.firstClickListener = new ViewClickRelay(this, 1);
        this.secondClickListener = new ViewClickRelay(this, 2);
        // Leaves only bit 4 pending, and both masks in executeBindings include it.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 36 and 177 go to the setters. Any other id returns false and changes nothing.
        if (36 == variableId) {
            this.setSubmitGoods((AllocationSubmitGoodsVO) variable);
        } else if (177 == variableId) {
            this.setViewModel((AllocationShelveGoodsListViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSubmitGoods(@Nullable AllocationSubmitGoodsVO submitGoods) {
        this.submitGoods = submitGoods;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AllocationShelveGoodsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AllocationSubmitGoodsVO goods = this.submitGoods;
        String imgUrl = null;
        String positionNo = null;
        String num = null;
        int val = 0;

        // Mask 5 is submitGoods or full rebind, so a view model change alone (bit 2) updates no
        // view. With no goods, val stays 0: the quantity shows "0" while the image URL and
        // position are null.
        if ((dirtyFlags & 5L) != 0L) {
            if (goods != null) {
                imgUrl = goods.getImgUrl();
                val = goods.getNum();
                positionNo = goods.getToPositionNo();
            }
            num = String.valueOf(val);
        }
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.bindImageUrl(this.goodsImage, imgUrl, false);
            TextViewBindingAdapter.setText(this.quantityText, num);
            TextViewBindingAdapter.setText(this.positionText, positionNo);
        }
        // The listeners are attached only on the full rebind from invalidateAll.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.bindViewClick(this.leftView, this.firstClickListener, null);
            BindingAdapters.bindViewClick(this.rightView, this.secondClickListener, null);
        }
    }

    @Override
    public final void onViewClick(int clazz, View view) {
        AllocationShelveGoodsListViewModel viewModel;
        AllocationSubmitGoodsVO data;
        switch (clazz) {
            case 1:
                data = this.submitGoods;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.fetchSpecByBarcode(data);
                }
                break;
            case 2:
                data = this.submitGoods;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.removeGoods(data);
                }
                break;
        }
    }

}
