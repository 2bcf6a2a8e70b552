/*
 * Binds one goods row of a pick-jump list: batch number, quantity, goods info, position,
 * distribution text and its visibility, and an expiry range. Its inputs are goodsData, which is
 * set and observed, and the view model, whose state LiveData and that LiveData's current value are
 * both observed. Each change sets a bit in mDirtyFlags. executeBindings takes and clears the bits,
 * recomputes only the strings whose inputs changed, and wraps several of them in string-resource
 * formats before setting the text. The state registrations are refreshed on every binding pass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.AutoFitTextView;

public class ItemJumpGoodsBindingImpl extends ItemJumpGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks the state value, 0x2 the state LiveData, 0x4 goodsData, 0x8 the view model and
     * 0x10 a full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemJumpGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemJumpGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: slot 0 is the state value, slot 1 the state LiveData and
        // slot 2 goodsData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (AutoFitTextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        // The tags used to locate each view during mapping are cleared now that the views are held
        // in fields.
        this.rootLayout.setTag(null);
        this.batchNoView.setTag(null);
        this.distributeView.setTag(null);
        this.expireView.setTag(null);
        this.goodsInfoView.setTag(null);
        this.numView.setTag(null);
        this.positionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask tested in executeBindings (0x1f, 0x14, 0x1b, 0x1c),
            // so assigning it alone refreshes all the views.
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
        boolean variableSet = true;
        if (34 == variableId) {
            setGoodsData((com.telvodor.erp3.api.dto.pick.SalesPickGoodsData) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoodsData(@Nullable com.telvodor.erp3.api.dto.pick.SalesPickGoodsData GoodsData) {
        // Registering in slot 2 routes later change notifications from this object to
        // onChangeGoodsData. Registering again moves the listener off the previous object.
        updateRegistration(2, GoodsData);
        this.mGoodsData = GoodsData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel ViewModel) {
        // The view model itself is not observed. Only its state LiveData and that LiveData's value
        // are registered, and that happens in executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each notification by the slot it was registered in. Returning true means a bit
        // was set and a rebind is wanted.
        switch (localFieldId) {
            case 0:
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState) object, fieldId);
            case 1:
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState>) object, fieldId);
            case 2:
                return onChangeGoodsData((com.telvodor.erp3.api.dto.pick.SalesPickGoodsData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState state, int fieldId) {
        // Only field id 0, the all-properties notification, sets the bit. Notifications for single
        // properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState> stateLiveData, int fieldId) {
        // A LiveData update arrives with field id 0 and marks the LiveData bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoodsData(com.telvodor.erp3.api.dto.pick.SalesPickGoodsData goodsData, int fieldId) {
        // Treats goodsData the same way as the state value: only an all-properties notification
        // marks it dirty.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.pick.SalesPickGoodsData goodsData = mGoodsData;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel viewModel = mViewModel;
        java.lang.String goodsDataGetBatchNoJavaLangStringHintVarMe = null;
        int goodsDataGetNum = 0;
        java.lang.String goodsDataGetBatchNo = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState> stateLiveData = null;
        java.lang.String goodsInfoAndroidViewViewFRootFGetResourcesGetString821026ViewModelGetGoodsDataJavaLangObjectNullVarage = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState stateValue = null;
        int salesPickOrderPickTypeViewModelGetStateValueSalesPickOrderPickTypeInt0 = 0;
        boolean goodsDataPickTypeInt0 = false;
        com.telvodor.erp3.api.dto.pick.SalesPickData salesPickOrder = null;
        java.lang.String batchNoGoodsDataGetBatchNoAndroidContentResResourcesGetString2131820968ViewModelGetStateValueNull = null;
        java.lang.String goodsInfo = null;
        java.lang.String positionInfo = null;
        java.lang.String goodsDataGetProductNoJavaLangStringHintVarHe = null;
        java.lang.String positionInfoAndroidViewViewHRootHGetResourcesGetString822154ViewModelGetPositionInfoGoodsDataJavaLangObjectNullVarh = null;
        java.lang.String viewModelFormatExpireRangeGoodsDataJavaLangStringHintVarMe = null;
        java.lang.String goodsDataGetProductNoJavaLangStringHintVarMe = null;

        // Mask 0x1f holds every bit, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x14 means goodsData or a full rebind. A null goodsData leaves the quantity at
            // 0, shown as "0", and passes a null batch number into the format.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (goodsData != null) {
                        // read goodsData.num
                        goodsDataGetNum = goodsData.getNum();
                        // read goodsData.batchNo
                        goodsDataGetBatchNo = goodsData.getBatchNo();
                    }

                    // read String.valueOf(goodsData.num)
                    goodsDataGetBatchNoJavaLangStringHintVarMe = java.lang.String.valueOf(goodsDataGetNum);
                    // Formats the batch number into a string resource that is looked up through
                    // the batch view's resources.
                    batchNoGoodsDataGetBatchNoAndroidContentResResourcesGetString2131820968ViewModelGetStateValueNull = java.lang.String.format(batchNoView.getResources().getString(2131820968), goodsDataGetBatchNo);
            }
            // This runs on every pass, even one caused only by goodsData, so the LiveData
            // registration always follows the current view model. A null view model leaves
            // stateLiveData null, and that null is what gets registered.
            if (viewModel != null) {
                // read viewModel.state
                stateLiveData = viewModel.getState();
            }
            updateLiveDataRegistration(1, stateLiveData);

            if (stateLiveData != null) {
                // read viewModel.state.getValue()
                stateValue = stateLiveData.getValue();
            }
            // Registers the current state value in slot 0, so its own change notifications set bit
            // 0x1.
            updateRegistration(0, stateValue);

            // Mask 0x1b means a state, LiveData, view-model or full-rebind change, but not
            // goodsData. A missing state or order leaves the pick type at 0, so the flag passed to
            // bindVisibility is true.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (stateValue != null) {
                        // read viewModel.state.getValue().getSalesPickOrder()
                        salesPickOrder = stateValue.getSalesPickOrder();
                    }

                    if (salesPickOrder != null) {
                        // read viewModel.state.getValue().getSalesPickOrder().getPickType()
                        salesPickOrderPickTypeViewModelGetStateValueSalesPickOrderPickTypeInt0 = salesPickOrder.getPickType();
                    }

                    // read viewModel.state.getValue().getSalesPickOrder().getPickType() == 0
                    goodsDataPickTypeInt0 = (salesPickOrderPickTypeViewModelGetStateValueSalesPickOrderPickTypeInt0) == (0);
            }
            // Both state and goodsData feed these values, so every bit applies. A null state
            // leaves all three strings null before formatting.
            if ((dirtyFlags & 0x1fL) != 0) {

                    if (stateValue != null) {
                        // read viewModel.state.getValue().getGoodsInfo(goodsData)
                        goodsInfo = stateValue.getGoodsInfo(goodsData);
                        // read viewModel.state.getValue().getPositionInfo(goodsData)
                        positionInfo = stateValue.getPositionInfo(goodsData);
                        // read viewModel.state.getValue().getDistribute(goodsData)
                        goodsDataGetProductNoJavaLangStringHintVarHe = stateValue.getDistribute(goodsData);
                    }

                    // Goods info and position are each wrapped in a string resource read through
                    // their own view. The distribute string is set as it is.
                    goodsInfoAndroidViewViewFRootFGetResourcesGetString821026ViewModelGetGoodsDataJavaLangObjectNullVarage = java.lang.String.format(goodsInfoView.getResources().getString(2131821026), goodsInfo);
                    positionInfoAndroidViewViewHRootHGetResourcesGetString822154ViewModelGetPositionInfoGoodsDataJavaLangObjectNullVarh = java.lang.String.format(positionView.getResources().getString(2131822154), positionInfo);
            }
            // Mask 0x1c means the view model, goodsData or a full rebind. A null view model leaves
            // the expiry range null before it is formatted into the resource.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formatExpireRange(goodsData)
                        goodsDataGetProductNoJavaLangStringHintVarMe = viewModel.formatExpireRange(goodsData);
                    }

                    viewModelFormatExpireRangeGoodsDataJavaLangStringHintVarMe = java.lang.String.format(expireView.getResources().getString(2131821001), goodsDataGetProductNoJavaLangStringHintVarMe);
            }
        }
        // These two views depend only on goodsData.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchNoView, batchNoGoodsDataGetBatchNoAndroidContentResResourcesGetString2131820968ViewModelGetStateValueNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numView, goodsDataGetBatchNoJavaLangStringHintVarMe);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distributeView, goodsDataGetProductNoJavaLangStringHintVarHe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsInfoView, goodsInfoAndroidViewViewFRootFGetResourcesGetString821026ViewModelGetGoodsDataJavaLangObjectNullVarage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionView, positionInfoAndroidViewViewHRootHGetResourcesGetString822154ViewModelGetPositionInfoGoodsDataJavaLangObjectNullVarh);
        }
        // Visibility follows only the pick type of the state's order, not goodsData.
        if ((dirtyFlags & 0x1bL) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.distributeView, goodsDataPickTypeInt0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireView, viewModelFormatExpireRangeGoodsDataJavaLangStringHintVarMe);
        }
    }
}
