/*
 * Binds one row of the move-goods error list: a goods-info text that MoveGoodsErrorState computes
 * from the dto, and the dto's position number. The view model's state LiveData, its current value
 * and the dto are observed in slots 0, 1 and 2. Any change marks a bit in mDirtyFlags and requests
 * a rebind. executeBindings consumes those bits to decide which of the two texts to rewrite.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState;

public class ItemMoveGoodsErrorBindingImpl extends ItemMoveGoodsErrorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expression take bindings slots 3 and 4.
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_goods_info, 3);
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_available, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemMoveGoodsErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are 0 for the root layout, 1 and 2 for the bound texts, and 3 and 4 for the
        // entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMoveGoodsErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: bindings[1] becomes goodsInfoView and
        // bindings[2] becomes positionView, with slot 3 passed between them.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsInfoView.setTag(null);
        this.positionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit meanings: 0x1 LiveData value, 0x2 state property, 0x4 dto, 0x8 view model, 0x10
            // full rebind; both masks in executeBindings include 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 177 and 34 select the view model and the dto; any other id returns false.
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel) variable);
        } else if (34 == variableId) {
            setDto((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model itself is not observed; its LiveData is registered in executeBindings, so bit
     * 0x8 re-runs that registration.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setDto(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto Dto) {
        // Moves observation slot 2 from the previous dto to this one, so its whole-object changes
        // reach onChangeDto.
        updateRegistration(2, Dto);
        this.dto = Dto;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState>) object, fieldId);
            case 1:
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState) object, fieldId);
            case 2:
                return onChangeDto((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState> viewModelData, int fieldId) {
        // fieldId 0 from the LiveData means a new state value was set; executeBindings then moves
        // slot 1 to that value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDto(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto Dto, int fieldId) {
        // Only whole-object changes (fieldId 0) of the dto trigger a rebind; any other property id
        // returns false and leaves the views as they are.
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
        // Taking and clearing the bits under one lock lets a change that arrives mid-pass set new
        // bits and cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel viewModel = this.viewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto dto = this.dto;
        LiveData viewModelData = null;
        java.lang.String dtoPositionNo = null;
        MoveGoodsErrorState viewModelDataGetValue = null;
        java.lang.String stateGetGoodsInfoDto = null;

        // 0x1f is every bit, so the registrations and the goods info are refreshed on any change
        // at all.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelData = viewModel.getState();
            }
            updateLiveDataRegistration(0, viewModelData);

            if (viewModelData != null) {
                viewModelDataGetValue = (MoveGoodsErrorState) viewModelData.getValue();
            }
            // Slot 1 follows the current state value, so a change inside it also triggers a
            // rebind.
            updateRegistration(1, viewModelDataGetValue);

            if (viewModelDataGetValue != null) {
                // With no view model or no state value the text becomes null; a null dto is passed
                // on to getGoodsInfo as it is.
                stateGetGoodsInfoDto = viewModelDataGetValue.getGoodsInfo(dto);
            }

            // The position depends only on the dto (0x4) or a full rebind (0x10); state and view
            // model changes leave it untouched.
            if ((dirtyFlags & 0x14L) != 0) {
                if (dto != null) {
                    dtoPositionNo = dto.getPositionNo();
                }
            }
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.goodsInfoView, stateGetGoodsInfoDto);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.positionView, dtoPositionNo);
        }
    }
}
