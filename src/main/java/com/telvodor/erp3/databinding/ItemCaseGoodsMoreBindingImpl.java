/*
 * Renders one row of a goods list with an editable return quantity. Data, index and view model
 * arrive through setters, and three observed sources are tracked in local fields: the state
 * LiveData (1), the state object it holds (0) and the data record (2). Each source sets its own
 * dirty bit, and executeBindings tests the bits against masks so each view is refreshed only when
 * something it reads has changed. The background colour follows data.useNum. The input is bound to
 * the EditTextController at the row's index in the state's list, and the description comes from
 * the state's getGoodsInfo.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

import java.util.List;

public class ItemCaseGoodsMoreBindingImpl extends ItemCaseGoodsMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are looked up by view id and are never written by executeBindings. Slots 0
        // to 5 are found through their binding tags.
        sViewsWithIds.put(R.id.goods_detail_layout, 6);
        sViewsWithIds.put(R.id.split_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCaseGoodsMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCaseGoodsMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0 for the state, 1 for the state
        // LiveData and 2 for the data, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.numInput.setTag(null);
        this.goodsImage.setTag(null);
        this.numInputLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productGoodsInfo.setTag(null);
        this.returnNumTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate bit. It lies inside every mask tested in executeBindings
                // (0x7f, 0x5b, 0x57, 0x73, 0x44), so the first pass after construction writes
                // every view.
                mDirtyFlags = 0x40L;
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
        // Ids other than 34, 59 and 177 return false so the caller knows this layout lacks that
        // variable.
        if (34 == variableId) {
            setData((com.telvodor.erp3.api.dto.shelve.CaseGoodsData) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState>) object, fieldId);
            case 2 :
                return onDataChanged((com.telvodor.erp3.api.dto.shelve.CaseGoodsData) object, fieldId);
        }
        return false;
    }
    /**
     * Besides a whole-object change, field id 143 sets bit 0x20. Only the 0x73 mask contains that
     * bit, so this notification re-reads the state and refreshes just the number input's
     * visibility.
     */
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The LiveData is watched only as a whole. A new value sets 0x2, which the 0x5b, 0x57 and 0x73
     * masks all include, so every state-derived view is refreshed.
     */
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDataChanged(com.telvodor.erp3.api.dto.shelve.CaseGoodsData Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike index and view model, data is registered as an observable at slot 2 before it is
     * stored. A later whole-object notification from the record therefore sets 0x4 again through
     * onDataChanged.
     */
    public void setData(@Nullable com.telvodor.erp3.api.dto.shelve.CaseGoodsData Data) {
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * The index is read only by the controller lookup, so bit 0x8 appears only in the 0x5b mask.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so bits set by setters during
            // this pass lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreViewModel viewModel = mViewModel;
        java.lang.String goodsMoreInfoGoodsInfoText = null;
        int goodsInfoNum = 0;
        com.telvodor.erp3.utils.EditTextController returnNumUtilsControllerListInt1Nullable1 = null;
        int dataUninstockNum = 0;
        java.lang.String viewModelNumText = null;
        boolean isShowNumInputJavaLangBooleanFalse = false;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState viewModelState = null;

        List<com.telvodor.erp3.utils.EditTextController> returnNumUtilsControllerListInt1 = null;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState> viewModelState1 = null;

        java.lang.String dataImgUrl = null;
        boolean dataUninstockNum3 = false;
        int dataUseNumColor = 0;
        com.telvodor.erp3.api.dto.shelve.CaseGoodsData data = mData;
        int index = mIndex;

        if ((dirtyFlags & 0x7fL) != 0) {


                // Both the LiveData and the value it holds are registered, so a new state value
                // and a change inside the current state both bring control back here. Without a
                // view model both stay null, and every state-derived view is bound to null or
                // false.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState1 = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState1);


                if (viewModelState1 != null) {
                    // read viewModel.state.getValue()
                    viewModelState = (com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState) viewModelState1.getValue();
                }
                updateRegistration(0, viewModelState);


                // The 0x5b mask covers state, LiveData, index, view model and invalidate. The
                // index must lie within the controller list's bounds, otherwise get throws.
                // Example: index 2 with three controllers binds the third.
                if ((dirtyFlags & 0x5bL) != 0) {

                        if (viewModelState != null) {
                            // read viewModel.state.returnNumControllerList
                            returnNumUtilsControllerListInt1 = viewModelState.getReturnNumControllerList();
                        }


                        if (returnNumUtilsControllerListInt1 != null) {
                            // read viewModel.state.returnNumControllerList.get(local(index))
                            returnNumUtilsControllerListInt1Nullable1 = returnNumUtilsControllerListInt1.get((index));
                        }
                }
                // The description reads data as well as the state, so 0x4 is in this mask; the
                // index is not.
                if ((dirtyFlags & 0x57L) != 0) {

                        if (viewModelState != null) {
                            // read viewModel.state.getGoodsInfo(data)
                            goodsMoreInfoGoodsInfoText = viewModelState.getGoodsInfo(data);
                        }
                }
                // With no state, isShowNumInput stays false and the input layout is bound as
                // hidden.
                if ((dirtyFlags & 0x73L) != 0) {

                        if (viewModelState != null) {
                            // read viewModel.state.isShowNumInput
                            isShowNumInputJavaLangBooleanFalse = viewModelState.isShowNumInput();
                        }
                }
        }
        // This block runs only for a data change or an invalidate. With null data, num and useNum
        // stay 0 and imgUrl stays null, so the quantity text shows "0".
        if ((dirtyFlags & 0x44L) != 0) {



                if (data != null) {
                    // read data.num
                    goodsInfoNum = data.getNum();
                    // read data.useNum
                    dataUninstockNum = data.getUseNum();
                    // read data.imgUrl
                    dataImgUrl = data.getImgUrl();
                }


                // read String.valueOf(data.num)
                viewModelNumText = java.lang.String.valueOf(goodsInfoNum);
                // read (data.useNum) > (0)
                dataUninstockNum3 = (dataUninstockNum) > (0);
            // The useNum > 0 result chooses the background colour below. useNum 3 picks the first
            // colour resource, while 0, a negative count or null data picks the second. The branch
            // bit is recorded only in the local copy of the flags.
            if((dirtyFlags & 0x44L) != 0) {
                if(dataUninstockNum3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read the background color for (data.useNum) > (0)
                dataUseNumColor = getColorFromResource(mboundView0, dataUninstockNum3 ? 2131099823 : 2131099809);
        }
        if ((dirtyFlags & 0x5bL) != 0) {

            // The controller may be null when the view model, state or list is missing, and it is
            // passed to bindController as it is.
            com.telvodor.erp3.utils.EditTextController.bindController(this.numInput, returnNumUtilsControllerListInt1Nullable1);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.numInputLayout, isShowNumInputJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.goodsImage, dataImgUrl, false);
            // The resolved colour int is wrapped as a drawable and set as the root layout's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(dataUseNumColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnNumTv, viewModelNumText);
        }
        if ((dirtyFlags & 0x57L) != 0) {

            // If the state is null, the description is set to null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productGoodsInfo, goodsMoreInfoGoodsInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): data
        flag 3 (0x8L): index
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.state.isShowNumInput
        flag 6 (0x40L): null
        flag 7 (0x80L): data.useNum > 0 is false
        flag 8 (0x100L): data.useNum > 0 is true
    flag mapping end*/
}
