/*
 * Binds one delayed-supply goods row. A SalesSupplyOrderDetail fills the image, position,
 * lack-number and effect-order texts, and the view model's state supplies a display mask that,
 * together with the detail, produces the info text. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views whose inputs changed. The detail is observed under local id 2, and each
 * pass re-registers the state LiveData under id 1 and its current value under id 0, so a replaced
 * view model moves observation to its own state.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemDelaySupplyGoodsBindingImpl extends ItemDelaySupplyGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the deposit group in slot 6 of the seven-slot array from mapBindings; the
        // constructor reads slots 0 to 5 as the other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_group, 6);
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView positionText;
    @NonNull
    private final TextView lackNumText;
    @NonNull
    private final TextView effectOrderText;

    public ItemDelaySupplyGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDelaySupplyGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids that onFieldChange dispatches on: 0 is the
        // state value, 1 the state LiveData and 2 the detail. Slots 1, 6 and 2 become the base
        // class's image, deposit group and info text.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[2]
            );
        // Each view's tag is cleared once the view has been found, which leaves the tag free for
        // other use.
        this.goodsImage.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.positionText = (TextView) bindings[3];
        this.positionText.setTag(null);
        this.lackNumText = (TextView) bindings[4];
        this.lackNumText.setTag(null);
        this.effectOrderText = (TextView) bindings[5];
        this.effectOrderText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // The first pass is a full refresh with flag 0x10, which replaces the all-ones starting
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone is enough: both masks tested in
                // executeBindings, 0x14 and 0x1f, include it.
                mDirtyFlags = 0x10L;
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
        // Variable id 34 goes to setDetail and 177 goes to setViewModel; any other id returns
        // false, telling the caller this layout has no such variable.
        if (34 == variableId) {
            setDetail((SalesSupplyOrderDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((DelaySupplyGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable SalesSupplyOrderDetail Detail) {
        // Registering under local id 2 makes later changes inside the detail arrive through
        // onFieldChange case 2, and it replaces any earlier registration for that id.
        updateRegistration(2, Detail);
        this.orderDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DelaySupplyGoodsViewModel ViewModel) {
        // The view model itself is not observed here; executeBindings registers its state LiveData
        // under id 1.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations. Only a change reported with field id 0 sets a dirty
        // bit and returns true to request a rebind; any other field id returns false, and the row
        // is left unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeState((DelaySupplyGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<DelaySupplyGoodsState>) object, fieldId);
            case 2 :
                return onChangeDetail((SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(DelaySupplyGoodsState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<DelaySupplyGoodsState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(SalesSupplyOrderDetail Detail, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SalesSupplyOrderDetail detail = this.orderDetail;
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // 0x1f covers all five flags. For example, a state-only change (0x1) skips the detail
        // texts but still recomputes the info text.
        long anyChange = 0x1fL & dirtyFlags;
        String positionLabel;
        String lackNumLabel;
        String goodsInfo;
        String effectOrderLabel;
        String detailImgUrl;
        if (anyChange != 0L) {
            // 0x14 means the detail changed or a full refresh is running; only in that case are
            // the four detail-driven views recomputed.
            if ((dirtyFlags & 0x14L) != 0L) {
                int detailLackNum;
                int detailEffectOrderCount;
                String detailPositionNo;
                if (detail != null) {
                    detailLackNum = detail.getLackNum();
                    detailEffectOrderCount = detail.getEffectOrderCount();
                    detailPositionNo = detail.getPositionNo();
                    detailImgUrl = detail.getImgUrl();
                } else {
                    // A null detail shows counts of 0 and passes a null image URL; the
                    // concatenation below turns a null position into the text "null".
                    detailLackNum = 0;
                    detailEffectOrderCount = 0;
                    detailPositionNo = null;
                    detailImgUrl = null;
                }
                // String.valueOf turns, for example, a lackNum of 12 into "12", which is then
                // appended after the label's resource text.
                String lackNumValue = String.valueOf(detailLackNum);
                String effectOrderValue = String.valueOf(detailEffectOrderCount);
                // each label is a string resource followed by the value
                positionLabel = positionText.getResources().getString(2131821560) + detailPositionNo;
                lackNumLabel = lackNumText.getResources().getString(2131821046) + lackNumValue;
                effectOrderLabel = effectOrderText.getResources().getString(2131821115) + effectOrderValue;
            } else {
                positionLabel = null;
                lackNumLabel = null;
                effectOrderLabel = null;
                detailImgUrl = null;
            }
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // The LiveData is re-registered every pass, so a new view model's state replaces the
            // old one under id 1, and a null state clears it.
            updateLiveDataRegistration(1, viewModelState);
            DelaySupplyGoodsState viewModelStateValue;
            if (viewModelState != null) {
                viewModelStateValue = (DelaySupplyGoodsState) viewModelState.getValue();
            } else {
                viewModelStateValue = null;
            }
            // The current state value is observed separately under id 0, so a change inside that
            // value also rebinds, not only a new value posted to the LiveData.
            updateRegistration(0, viewModelStateValue);
            // Without a state the mask is 0. The info text depends on both the mask and the
            // detail, which is why it is recomputed whenever any flag is set.
            goodsInfo = GoodsInfoUtils.getInfo(viewModelStateValue != null ? viewModelStateValue.getGoodsShowMask() : 0, detail);
        } else {
            effectOrderLabel = null;
            positionLabel = null;
            lackNumLabel = null;
            goodsInfo = null;
            detailImgUrl = null;
        }
        // The image and labels use the same detail-driven condition, so these views are touched
        // only when the detail changed or on a full refresh.
        if ((dirtyFlags & 0x14L) != 0L) {
            BindingAdapters.bindImageUrl(this.goodsImage, detailImgUrl, false);
            TextViewBindingAdapter.setText(this.positionText, positionLabel);
            TextViewBindingAdapter.setText(this.lackNumText, lackNumLabel);
            TextViewBindingAdapter.setText(this.effectOrderText, effectOrderLabel);
        }
        if (anyChange != 0L) {
            TextViewBindingAdapter.setText(this.infoText, goodsInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): detail
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
