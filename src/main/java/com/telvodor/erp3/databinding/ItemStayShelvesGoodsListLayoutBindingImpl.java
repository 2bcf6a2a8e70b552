/*
 * Binds one goods row of the stay-shelve list to a ShelveGoodsDetail and a
 * StayShelveGoodsListViewModel, filling count, batch, label, image, expiry and goods-info text and
 * switching several groups and icons between visible and gone. Setters and observed-object
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later snapshots
 * those bits and recomputes just the views whose masks intersect them. The detail is observed as
 * slot 2, the state LiveData and its current value as slots 1 and 0 (goods-tag group only), and
 * getStateValue() as slot 3 (everything else state-driven); bit 0x400 is a full rebind and sits in
 * every mask.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListViewModel;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemStayShelvesGoodsListLayoutBindingImpl extends ItemStayShelvesGoodsListLayoutBinding  {

    /**
     * No included layouts, so mapBindings only walks the tagged views and the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 14 to 19 of the bindings array; tagged views fill slots 0
        // to 13, which is why mapBindings is asked for 20 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_create_info, 14);
        sViewsWithIds.put(R.id.barrier_inbound_info, 15);
        sViewsWithIds.put(R.id.labelTv, 16);
        sViewsWithIds.put(R.id.options_container, 17);
        sViewsWithIds.put(R.id.tv_add_goods, 18);
        sViewsWithIds.put(R.id.tv_find_stock, 19);
    }
    /**
     * Kept here rather than passed to the base constructor; the three groups below get their
     * visibility set in executeBindings.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Group goodsTagGroup;
    @NonNull
    private final Group firstFlagGroup;
    @NonNull
    private final Group productGroup;

    public ItemStayShelvesGoodsListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemStayShelvesGoodsListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching localFieldId cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (Barrier) bindings[14]
            , (Barrier) bindings[15]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[19]
            , (AutoAdaptTextView) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (ImageView) bindings[13]
            );
        // Clears the tags mapBindings used to locate these views so they are not read as binding
        // tags again.
        this.batchNoView.setTag(null);
        this.checkBox.setTag(null);
        this.stockNumView.setTag(null);
        this.expireDateView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsTagGroup = (Group) bindings[10];
        this.goodsTagGroup.setTag(null);
        this.firstFlagGroup = (Group) bindings[5];
        this.firstFlagGroup.setTag(null);
        this.productGroup = (Group) bindings[8];
        this.productGroup.setTag(null);
        this.tvScId.setTag(null);
        this.orderCountView.setTag(null);
        this.tvGoodInfo.setTag(null);
        this.labelView.setTag(null);
        this.zoneIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, which is harmless because
                // 0x400 alone passes every mask in executeBindings and rebinds every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 34, 59 and 177 are the same ids the setters pass to notifyPropertyChanged; any other
        // id returns false so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (34 == variableId) {
            setDetail((ShelveGoodsDetail) variable);
        }
        else if (59 == variableId) {
            setPosition((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((StayShelveGoodsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable ShelveGoodsDetail Detail) {
        // Registers the new detail as observable slot 2, replacing the previous one, so its
        // property changes arrive through onFieldChange case 2.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * The value is neither stored nor flagged, so position has no effect on the bound views.
     */
    public void setPosition(@Nullable Integer Position) {
    }
    public void setViewModel(@Nullable StayShelveGoodsListViewModel ViewModel) {
        // The view model itself is not registered; only the state objects read from it in
        // executeBindings are observed, and bit 0x20 makes the next pass re-read them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((StayShelveGoodsListState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((MutableLiveData<StayShelveGoodsListState>) object, fieldId);
            case 2 :
                return onDetailChanged((ShelveGoodsDetail) object, fieldId);
            case 3 :
                return onStateValueChanged((StayShelveGoodsListState) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(StayShelveGoodsListState State, int fieldId) {
        // A fieldId of 0 marks a change of the whole object; other fields of this state value are
        // not watched here.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(MutableLiveData<StayShelveGoodsListState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 9 sets only 0x40, which appears solely in the batch mask 0x444, so that change
     * refreshes batchNoView alone; a whole-object change (0x4) reaches every detail-driven view.
     */
    private boolean onDetailChanged(ShelveGoodsDetail Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each watched field has its own bit: 138 gives 0x80 (image visibility, mask 0x4a8), 41 gives
     * 0x100 (flag groups, masks 0x528 and 0x728), 149 gives 0x200 (product text and group, masks
     * 0x628 and 0x728).
     */
    private boolean onStateValueChanged(StayShelveGoodsListState StateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once so every view in this pass sees the same objects.
        ShelveGoodsDetail detail = mDetail;
        StayShelveGoodsListViewModel viewModel = mViewModel;
        String detailEffectOrderCountToString = null;
        String detailStockNumToString = null;
        String detailImgUrl = null;
        String detailGoodsLabelNames = null;
        boolean detailIsCheck = false;
        String detailBatchNo = null;
        StayShelveGoodsListState stateValue = null;
        Drawable viewModelGetSupplyLevelIconDetail = null;
        boolean stateLiveDataShowGoodsTag = false;
        String stateValueGetExpireDateDetail = null;
        String stateValueGetGoodsInfoDetail = null;
        boolean stateValueFlagTwo = false;
        int stateValueFlagOneVisibility = 0;
        int stateValueShowImageVisibility = 0;
        boolean stateValueShowProduct = false;
        String stateValueShowProductText = null;
        int stateValueZoneTypeVisibility = 0;
        int productGroupVisibility = 0;

        if ((dirtyFlags & 0x46cL) != 0) {
            if ((dirtyFlags & 0x404L) != 0) {
                // With a null detail both counts stay 0 and the texts become "0", while image url,
                // label names and checked state stay null or false.
                int detailEffectOrderCount = 0;
                int detailStockNum = 0;
                if (detail != null) {
                    detailEffectOrderCount = detail.getEffectOrderCount();
                    detailImgUrl = detail.getImgUrl();
                    detailStockNum = detail.getStockNum();
                    detailGoodsLabelNames = detail.getGoodsLabelNames();
                    detailIsCheck = detail.isCheck();
                }
                // For example an effective order count of 12 becomes the text "12".
                detailEffectOrderCountToString = String.valueOf(detailEffectOrderCount);
                detailStockNumToString = String.valueOf(detailStockNum);
            }
            if ((dirtyFlags & 0x444L) != 0 && detail != null) {
                detailBatchNo = detail.getBatchNo();
            }
        }
        if ((dirtyFlags & 0x7afL) != 0) {
            if ((dirtyFlags & 0x424L) != 0 && viewModel != null) {
                // Without a view model the icon stays null, so the zone icon's background is
                // cleared.
                viewModelGetSupplyLevelIconDetail = viewModel.getSupplyLevelIcon(detail);
            }
            if ((dirtyFlags & 0x423L) != 0) {
                LiveData<StayShelveGoodsListState> stateLiveData = null;
                if (viewModel != null) {
                    stateLiveData = viewModel.getState();
                }
                // Watches the LiveData as slot 1 so a newly posted value sets 0x2; a null LiveData
                // removes the registration.
                updateLiveDataRegistration(1, stateLiveData);
                StayShelveGoodsListState stateLiveDataValue = null;
                if (stateLiveData != null) {
                    stateLiveDataValue = stateLiveData.getValue();
                }
                // The current value is observed as slot 0, so its own whole-object change sets
                // 0x1.
                updateRegistration(0, stateLiveDataValue);
                if (stateLiveDataValue != null) {
                    stateLiveDataShowGoodsTag = stateLiveDataValue.isShowGoodsTag();
                }
            }
            if ((dirtyFlags & 0x7acL) != 0) {
                if (viewModel != null) {
                    stateValue = viewModel.getStateValue();
                }
                // Re-registered on every pass, so a view model returning a different state object
                // moves the observation to it.
                updateRegistration(3, stateValue);

                if ((dirtyFlags & 0x42cL) != 0 && stateValue != null) {
                    stateValueGetExpireDateDetail = stateValue.getExpireDate(detail);
                    stateValueGetGoodsInfoDetail = stateValue.getGoodsInfo(detail);
                }
                if ((dirtyFlags & 0x728L) != 0) {
                    // A null state counts as flag 0. For flag 3 both bits are set, so the
                    // first-flag group and product group show; for flag 1 the first-flag group
                    // shows and the product group follows isShowProduct; for flag 0 the first-flag
                    // group is gone.
                    int stateValueFlag = stateValue != null ? stateValue.getFlag() : 0;
                    stateValueFlagTwo = (stateValueFlag & 2) != 0;
                    if (stateValueFlagTwo) {
                        // Bits from 0x800 upward are markers in this local copy only and are never
                        // written back to mDirtyFlags.
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                    if ((dirtyFlags & 0x528L) != 0) {
                        boolean stateValueFlagOne = (stateValueFlag & 1) != 0;
                        dirtyFlags |= stateValueFlagOne ? 0x4000L : 0x2000L;
                        stateValueFlagOneVisibility = stateValueFlagOne ? View.VISIBLE : View.GONE;
                    }
                }
                if ((dirtyFlags & 0x4a8L) != 0) {
                    // A null state gives false, so the image is gone.
                    boolean stateValueIsShowImage = stateValue != null ? stateValue.isShowImage() : false;
                    dirtyFlags |= stateValueIsShowImage ? 0x100000L : 0x80000L;
                    stateValueShowImageVisibility = stateValueIsShowImage ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x628L) != 0) {
                    stateValueShowProduct = stateValue != null ? stateValue.isShowProduct() : false;
                    if (stateValueShowProduct) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                    // Picks one of two string resources by showProduct.
                    stateValueShowProductText = tvScId.getResources().getString(stateValueShowProduct ? 2131821074 : 2131820996);
                }
                if ((dirtyFlags & 0x428L) != 0) {
                    // Zone type 3 hides the zone icon; any other value, including 0 from a null
                    // state, shows it.
                    boolean stateValueZoneTypeThree = (stateValue != null ? stateValue.getZoneType() : 0) == 3;
                    dirtyFlags |= stateValueZoneTypeThree ? 0x40000L : 0x20000L;
                    stateValueZoneTypeVisibility = stateValueZoneTypeThree ? View.GONE : View.VISIBLE;
                }
            }
        }

        // Marker 0x800 means flag bit 2 was clear, so the product group then depends on
        // isShowProduct, taken here from stateValue.
        if ((dirtyFlags & 0x800L) != 0) {
            if (stateValue != null) {
                stateValueShowProduct = stateValue.isShowProduct();
            }
            if ((dirtyFlags & 0x628L) != 0) {
                if (stateValueShowProduct) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x728L) != 0) {
            // the product group shows when flag bit 2 is set or products are shown
            boolean showProductGroup = stateValueFlagTwo ? true : stateValueShowProduct;
            dirtyFlags |= showProductGroup ? 0x10000L : 0x8000L;
            productGroupVisibility = showProductGroup ? View.VISIBLE : View.GONE;
        }

        // View writes come after all values are computed, each under the same mask as its value,
        // so a view is only touched when one of its inputs changed.
        if ((dirtyFlags & 0x444L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoView, detailBatchNo);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            BindingAdapters.bindSelected(this.checkBox, detailIsCheck);
            TextViewBindingAdapter.setText(this.stockNumView, detailStockNumToString);
            BindingAdapters.bindImageUrl(this.imageView, detailImgUrl, false);
            TextViewBindingAdapter.setText(this.orderCountView, detailEffectOrderCountToString);
            TextViewBindingAdapter.setText(this.labelView, detailGoodsLabelNames);
        }
        if ((dirtyFlags & 0x42cL) != 0) {
            TextViewBindingAdapter.setText(this.expireDateView, stateValueGetExpireDateDetail);
            this.tvGoodInfo.setText(stateValueGetGoodsInfoDetail);
        }
        if ((dirtyFlags & 0x4a8L) != 0) {
            this.imageView.setVisibility(stateValueShowImageVisibility);
        }
        if ((dirtyFlags & 0x423L) != 0) {
            // The goods-tag group is the only view driven by the LiveData's value rather than by
            // getStateValue().
            BindingAdapters.bindVisibility(this.goodsTagGroup, stateLiveDataShowGoodsTag);
        }
        if ((dirtyFlags & 0x528L) != 0) {
            this.firstFlagGroup.setVisibility(stateValueFlagOneVisibility);
        }
        if ((dirtyFlags & 0x728L) != 0) {
            this.productGroup.setVisibility(productGroupVisibility);
        }
        if ((dirtyFlags & 0x628L) != 0) {
            TextViewBindingAdapter.setText(this.tvScId, stateValueShowProductText);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            // The zone icon gets both its background here and its visibility below, from different
            // inputs.
            ViewBindingAdapter.setBackground(this.zoneIcon, viewModelGetSupplyLevelIconDetail);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            this.zoneIcon.setVisibility(stateValueZoneTypeVisibility);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x400.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
