/*
 * Binds one row of the detail allocation list to a DetailAllocationVO item, the list's view model
 * and the row index. Each setter and each observed change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock, then recomputes and writes
 * only the views whose inputs changed. VO fields drive the image, the position, batch, expiry and
 * count texts, and the selected background. The view model's state LiveData drives the shelve
 * row's visibility and, together with the VO, the goods info text. A tap on the delete text goes
 * through a ViewClickRelay to onViewClick, which asks the view model to remove the goods at the
 * stored index.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

@SuppressWarnings("unchecked")
public class ItemDetailAllocationListBindingImpl extends ItemDetailAllocationListBinding implements ViewClickRelay.ViewClickHandler {

    /**
     * No included layouts, so mapBindings only needs the ID map below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an ID but no binding expression are found by ID and placed in binding slots
     * 10 to 14, which the constructor passes to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_detail_add_delete, 10);
        sViewsWithIds.put(R.id.layout_detail_add, 11);
        sViewsWithIds.put(R.id.layout_detail_delete, 12);
        sViewsWithIds.put(R.id.layout_detail_from_position, 13);
        sViewsWithIds.put(R.id.layout_detail_alloc_position, 14);
    }
    // pending change bits; all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Relay with source id 1 for the delete text. It is attached only on a full rebind, because
     * the object never changes after construction.
     */
    @Nullable
    private final OnViewClickListener mCallback33;

    public ItemDetailAllocationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 15-slot array: tagged views fill slots 0 to 9 and
        // ID-mapped views fill slots 10 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemDetailAllocationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields (the state object, the state LiveData and the VO) match
        // the cases in onFieldChange and the slot numbers given to updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags that mapBindings used to find the views leaves the tags free for other
        // code.
        this.imgGoods.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvDelete.setTag(null);
        this.tvExpireDate.setTag(null);
        this.tvGoodsInfo.setTag(null);
        this.tvPositionNo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but it lies inside every mask that executeBindings tests
                // (0x37, 0x24, 0x33 and 0x20), so every view is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for a binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The numeric ids pick the variable. An unknown id returns false so the caller knows
        // nothing was set. For id 59 the value must be a non-null Integer, because the cast
        // unboxes it.
        boolean variableSet = true;
            if (34 == variableId) {
                setVO((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO) variable);
            }
            else if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel) variable);
            }
            else if (59 == variableId) {
                setIndex((int) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVO(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO VO) {
        // Moves observation in slot 2 to the new VO. Its whole-object change notifications then
        // come back through onChangeVO as bit 0x4.
        updateRegistration(2, VO);
        this.mVO = VO;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel viewModel) {
        // The view model itself is not observed. Its state LiveData is registered afresh during
        // executeBindings.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        // The index is read only by onViewClick. Bit 0x8 lies outside every mask in
        // executeBindings, so a new index alone rewrites no view.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration.
        // Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState) object, fieldId);
            case 1 :
                return onChangeListData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState>) object, fieldId);
            case 2 :
                return onChangeVO((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState State, int fieldId) {
        // Only fieldId 0 marks the state dirty. Any other fieldId returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState> ListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVO(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO VO, int fieldId) {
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
        boolean viewModelGetListDataValueIsContainShelve = false;
        java.lang.String goodsInfoText = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState viewModelGetListDataValue = null;
        int vONum = 0;
        boolean vOIsSelect = false;
        java.lang.String vOPositionNo = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO vO = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel viewModel = null;
        java.lang.String vOBatchNo = null;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState> viewModelGetListData = null;
        java.lang.String stringValueOfVOToPositionNo = null;
        java.lang.String vOToPositionNo = null;
        java.lang.String vOExpireDate = null;
        int parameterViewModelIsSelectValue2BgDefaultColor = 0;
        java.lang.String vOImgUrl = null;
        java.lang.String stringValueOfVONum = null;

        // The flags are taken and cleared atomically. A change that arrives during the pass sets
        // fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read VO
        vO = this.mVO;
        viewModel = this.mViewModel;
        // 0x37 covers the state, the LiveData, the VO, the view model and a full rebind. It
        // excludes the index bit 0x8.
        if ((dirtyFlags & 0x37L) != 0) {
            // This runs when the VO changed or on a full rebind. With a null VO the defaults stay:
            // num 0 shows "0", toPositionNo goes through String.valueOf(Object) and shows "null",
            // and the background is white.
            if ((dirtyFlags & 0x24L) != 0) {
                if (vO != null) {
                    // read VO.num
                    vONum = vO.getNum();
                    // read VO.batch_no
                    vOBatchNo = vO.getBatchNo();
                    // read VO.position_no
                    vOPositionNo = vO.getPositionNo();
                    // read VO.toPositionNo
                    vOToPositionNo = vO.getToPositionNo();
                    // read VO.expire_date
                    vOExpireDate = vO.getExpireDate();
                    // read VO.imgUrl
                    vOImgUrl = vO.getImgUrl();
                    // read VO.isSelect()
                    vOIsSelect = vO.isSelect();
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(vOIsSelect) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read String.valueOf(VO.num)
                stringValueOfVONum = java.lang.String.valueOf(vONum);
                // read String.valueOf(VO.toPositionNo)
                stringValueOfVOToPositionNo = java.lang.String.valueOf(vOToPositionNo);
                // A selected row gets the mainGrey1 background and any other row gets white. The
                // colour is resolved through the root view's resources.
                if(vOIsSelect) {
                        parameterViewModelIsSelectValue2BgDefaultColor = ViewDataBinding.getColorFromResource(mboundView0, R.color.mainGrey1);
                }
                else {
                        parameterViewModelIsSelectValue2BgDefaultColor = ViewDataBinding.getColorFromResource(mboundView0, R.color.white);
                }
            }

            // The view model and its state are re-read on every pass under 0x37, even when only
            // the VO changed. This keeps the LiveData and value registrations pointing at the
            // current objects.
            if (viewModel != null) {
                // read viewModel.state
                viewModelGetListData = viewModel.getState();
            }
            updateLiveDataRegistration(1, viewModelGetListData);

            if (viewModelGetListData != null) {
                // read viewModel.state.value
                viewModelGetListDataValue = viewModelGetListData.getValue();
            }
            // Observing the state value in slot 0 lets its whole-object changes set bit 0x1.
            updateRegistration(0, viewModelGetListDataValue);

            // 0x33 covers the state, the LiveData, the view model and a full rebind. containShelve
            // stays false when the LiveData has no value.
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModelGetListDataValue != null) {
                    // read State.containShelve
                    viewModelGetListDataValueIsContainShelve = viewModelGetListDataValue.isContainShelve();
                }
            }

            // goods description built from the state's show mask
            goodsInfoText = GoodsInfoUtils.getInfo(viewModelGetListDataValue != null ? viewModelGetListDataValue.getGoodsShowMask() : 0, vO);
        }

        // VO-derived views are written only when the VO changed or on a full rebind.
        if ((dirtyFlags & 0x24L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.imgGoods, vOImgUrl, false);
            // The chosen colour int is wrapped in a drawable before it is set as the row
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(parameterViewModelIsSelectValue2BgDefaultColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfVONum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, stringValueOfVOToPositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatchNo, vOBatchNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpireDate, vOExpireDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositionNo, vOPositionNo);
        }
        // The shelve layout's visibility follows containShelve, which is false when there is no
        // state.
        if ((dirtyFlags & 0x33L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.mboundView8, viewModelGetListDataValueIsContainShelve);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.tvDelete, this.mCallback33, null);
        }
        // The goods info text depends on both the VO and the state's show mask (0 when there is no
        // state value), so any bit under 0x37 rewrites it.
        if ((dirtyFlags & 0x37L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsInfo, goodsInfoText);
        }
    }

    /**
     * sourceId is not checked, because this binding creates only one relay. The index and view
     * model are copied into locals, and a tap does nothing when no view model is set.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        int index = this.mIndex;
        boolean viewModelNotNull = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel viewModel = this.mViewModel;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.removeGoods(index);
        }
    }
}
