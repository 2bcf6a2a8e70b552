/*
 * Binds one row of the pick check list: PickGoodsData supplies the checked state, image, counts,
 * batch, position and expiry texts, and the PickCheckViewModel state LiveData decides which
 * sections and whether the checkbox show. The row background color comes from the view model's
 * getStatusColor for the goods. Setters and change callbacks OR bits into mDirtyFlags (0x1 state
 * object, 0x2 state LiveData, 0x4 goods, 0x8 view model, 0x10 full invalidation), and
 * executeBindings applies only the groups whose mask matches. Checkbox toggles flow the other way,
 * from a CheckedChangeRelay into onCheckChanged and on to the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements CheckedChangeHandler so the relay built in the constructor can call onCheckChanged
 * with source id 1.
 */
public class ItemPickCheckBindingImpl extends ItemPickCheckBinding implements CheckedChangeRelay.CheckedChangeHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four layout ids get fixed slots 14 to 17 in the bindings array, and these views go to
        // the superclass only. Slots 0 to 13 hold the root and the views executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_right, 14);
        sViewsWithIds.put(R.id.ll_goods, 15);
        sViewsWithIds.put(R.id.rl_goods_img, 16);
        sViewsWithIds.put(R.id.ll_total_count, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    public ItemPickCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array, indices 0 to 17, so the largest id-mapped slot, 17,
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPickCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches observer slots 0 to 2. Each index is cast to a fixed widget type, so the
        // array layout and these casts must agree.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        this.cbPickGoods.setTag(null);
        this.ivGoodsImg.setTag(null);
        this.llAdd.setTag(null);
        this.llItemCheck.setTag(null);
        this.llOnShelfNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBatch.setTag(null);
        this.tvGoodsInfo.setTag(null);
        this.tvNum.setTag(null);
        this.tvOnShelfNum.setTag(null);
        this.tvOnShelfTitle.setTag(null);
        this.tvOperateNum.setTag(null);
        this.tvPickStatus.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CheckedChangeRelay(this, 1);
        // The relay exists before this call, so the first pass can attach it to the checkbox under
        // bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough: it lies in every mask executeBindings tests (0x14,
                // 0x1b, 0x1c, 0x1f), and it is the only bit that attaches the checkbox listener.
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
        // Id 34 maps to the goods and 177 to the view model; other ids return false.
        if (34 == variableId) {
            setGoods((com.telvodor.erp3.api.dto.pick.PickGoodsData) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable com.telvodor.erp3.api.dto.pick.PickGoodsData Goods) {
        // Goods is observed in slot 2, so its own change notifications set bit 0x4 just as this
        // setter does.
        updateRegistration(2, Goods);
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel ViewModel) {
        // The view model is only stored here; its state LiveData is registered during
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object, 1 the state LiveData and 2 the goods. Each handler treats
        // only field id 0 as a change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckState) object, fieldId);
            case 1 :
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckState>) object, fieldId);
            case 2 :
                return onChangeGoods((com.telvodor.erp3.api.dto.pick.PickGoodsData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckState> ViewModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods(com.telvodor.erp3.api.dto.pick.PickGoodsData Goods, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change arriving mid-pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.pick.PickGoodsData Goods = mGoods;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel viewModel = mViewModel;
        LiveData stateLiveData = null;
        PickCheckState viewModelState = null;
        String goodsInfo = null;
        boolean goodsIsChecked = false;
        String baseUnitName = null;
        boolean hasSnType = false;
        int checkNumColor = 0;
        boolean showBatch = false;
        boolean showBaseUnit = false;
        boolean goodsShowImg = false;
        boolean showExpire = false;
        int checkBoxVisibility = 0;
        int statusColor = 0;
        String operateTitle = null;
        String imgUrl = null;
        String numText = null;
        String batchNo = null;
        String positionNo = null;
        String expireDate = null;
        String checkNumText = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // With null goods every number is 0 and every text null, so numText and checkNumText
            // both become "0".
            if ((dirtyFlags & 0x14L) != 0) {
                int checkNum = 0;
                int num = 0;
                int checkNumForText = 0;
                int snType = 0;
                if (Goods != null) {
                    goodsIsChecked = Goods.isChecked();
                    checkNum = Goods.getCheckNum();
                    imgUrl = Goods.getImgUrl();
                    snType = Goods.getSnType();
                    baseUnitName = Goods.getBaseUnitName();
                    num = Goods.getNum();
                    batchNo = Goods.getBatchNo();
                    positionNo = Goods.getPositionNo();
                    expireDate = Goods.getExpireDate();
                    checkNumForText = Goods.getCheckNum();
                }
                // A checkNum above 0 picks the first text color and 0 or less picks the second; 2
                // gives the first and 0 the second.
                boolean hasCheckNum = checkNum > 0;
                // Only snType exactly 1 picks the first title string, and any other value, such as
                // 2, picks the second. hasSnType needs a positive value, so snType 0 passes false
                // to bindVisibility for tvTime.
                boolean isSnTypeOne = snType == 1;
                hasSnType = snType > 0;
                numText = String.valueOf(num);
                checkNumText = String.valueOf(checkNumForText);
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= hasCheckNum ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= isSnTypeOne ? 0x400L : 0x200L;
                }
                checkNumColor = ViewDataBinding.getColorFromResource(this.tvOperateNum, hasCheckNum ? 2131099815 : 2131099798);
                operateTitle = this.tvTime.getResources().getString(isSnTypeOne ? 2131822026 : 2131822027);
            }
            // The state LiveData is re-read on every pass with a change bit, so slot 1 follows
            // whatever LiveData the current view model returns. Null is registered when there is
            // no view model or no value.
            if (viewModel != null) {
                stateLiveData = viewModel.getState();
            }
            updateLiveDataRegistration(1, stateLiveData);
            if (stateLiveData != null) {
                viewModelState = (PickCheckState) stateLiveData.getValue();
            }
            updateRegistration(0, viewModelState);

            // Mask 0x1b leaves out the goods bit, so a goods-only pass (0x4) keeps the previous
            // visibility values.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean clickCheckAble = false;
                if (viewModelState != null) {
                    showBatch = viewModelState.isShowBatch();
                    showBaseUnit = viewModelState.isShowBaseUnit();
                    goodsShowImg = viewModelState.isGoodsShowImg();
                    clickCheckAble = viewModelState.isClickCheckAble();
                    showExpire = viewModelState.isShowExpire();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= clickCheckAble ? 0x100L : 0x80L;
                }
                // The checkbox is GONE unless the state allows checking by click, and also when
                // there is no state.
                checkBoxVisibility = clickCheckAble ? View.VISIBLE : View.GONE;
            }
            if (viewModelState != null) {
                // Goods info needs both state and goods, so it is recomputed on any change; with
                // no state it stays null.
                goodsInfo = viewModelState.getGoodsInfo(Goods);
            }
            // Mask 0x1c covers goods, view model and full invalidation but not the two state bits,
            // so a state change alone does not recompute the color. Without a view model the color
            // stays 0.
            if ((dirtyFlags & 0x1cL) != 0 && viewModel != null) {
                statusColor = viewModel.getStatusColor(Goods);
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full invalidation attaches the listener, so it is set once per invalidateAll
            // and not on every pass.
            BindingAdapters.bindCheckedChangeListener(this.cbPickGoods, mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.bindCheckBoxChecked(this.cbPickGoods, goodsIsChecked);
            BindingAdapters.bindImageUrl(this.ivGoodsImg, imgUrl, false);
            TextViewBindingAdapter.setText(this.tvBatch, baseUnitName);
            TextViewBindingAdapter.setText(this.tvGoodsInfo, batchNo);
            TextViewBindingAdapter.setText(this.tvNum, numText);
            TextViewBindingAdapter.setText(this.tvOnShelfNum, expireDate);
            TextViewBindingAdapter.setText(this.tvOperateNum, checkNumText);
            // The color is applied in the same pass as the count text it belongs to.
            this.tvOperateNum.setTextColor(checkNumColor);
            TextViewBindingAdapter.setText(this.tvPickStatus, positionNo);
            TextViewBindingAdapter.setText(this.tvTime, operateTitle);
            BindingAdapters.bindVisibility(this.tvTime, hasSnType);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.cbPickGoods.setVisibility(checkBoxVisibility);
            BindingAdapters.bindVisibility(this.ivGoodsImg, goodsShowImg);
            BindingAdapters.bindVisibility(this.llAdd, showBaseUnit);
            BindingAdapters.bindVisibility(this.llItemCheck, showBatch);
            BindingAdapters.bindVisibility(this.llOnShelfNum, showExpire);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // convertColorToDrawable wraps the int in a ColorDrawable, so a color of 0 gives a
            // fully transparent background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(statusColor));
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Written on any change bit, since goodsInfo depends on both state and goods.
            TextViewBindingAdapter.setText(this.tvOnShelfTitle, goodsInfo);
        }
    }
    // callback impls
    @Override
    public final void onCheckChanged(int sourceId , android.widget.CompoundButton button, boolean checked) {
        // Reads the view model and goods current at the moment of the toggle, not those of the
        // last bind. With no view model the toggle is ignored, while a null goods is still passed
        // on.
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel viewModel = mViewModel;
        com.telvodor.erp3.api.dto.pick.PickGoodsData goods = mGoods;
        if (viewModel != null) {
            viewModel.setItemChecked(goods, checked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
