/*
 * Binds one down-shelf row from a TuningTallyGoodsPositionInfo and a view model whose state object
 * is observed directly. The state reports changes per property, and each property maps to its own
 * dirty bit, so executeBindings touches only the views that depend on what changed. The info feeds
 * the position texts and image, the view model plus info give the row background, and state
 * properties drive the visibility and goods text. Setters and callbacks only mark bits and request
 * a rebind; the real work happens in executeBindings.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemTuningTallyDownShelvesBindingImpl extends ItemTuningTallyDownShelvesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 10 hold views that have ids but no bound expression; the base class still
        // receives them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_label, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.to_position_text, 10);
    }
    /**
     * Dirty bits: 0x1 is the whole state, 0x2 the position info and 0x4 the view model. 0x8, 0x10,
     * 0x20 and 0x40 are state properties 138, 56, 140 and 158, and 0x80 is a full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Group mboundView5;
    @NonNull
    private final Group mboundView7;

    public ItemTuningTallyDownShelvesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTuningTallyDownShelvesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One locally observed field: the state object, in slot 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            );
        this.goodsImageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (Group) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (Group) bindings[7];
        this.mboundView7.setTag(null);
        this.fromPositionNoView.setTag(null);
        this.goodsInfoView.setTag(null);
        this.fromStockNumView.setTag(null);
        this.toPositionNoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask tested below, so the next pass rewrites every view.
                mDirtyFlags = 0x80L;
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
        // Id 34 feeds the position info and 177 the view model; other ids return false.
        if (34 == variableId) {
            setGoodsPositionInfo((TuningTallyGoodsPositionInfo) variable);
        }
        else if (177 == variableId) {
            setViewModel((TuningTallyDownShelvesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsPositionInfo(@Nullable TuningTallyGoodsPositionInfo GoodsPositionInfo) {
        // The info is not registered as observable, so the row refreshes only when this setter or
        // the view model's state triggers a rebind.
        this.mGoodsPositionInfo = GoodsPositionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable TuningTallyDownShelvesViewModel ViewModel) {
        // Setting the view model dirties everything that reads it, including the state
        // registration redone in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; its callback splits further by property id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((TuningTallyDownShelvesState) object, fieldId);
        }
        return false;
    }
    // Each observed property of the state marks its own dirty bit
    private boolean onChangeViewModelStateValue(TuningTallyDownShelvesState ViewModelStateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means notifications that arrive mid-bind set bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TuningTallyGoodsPositionInfo goodsPositionInfo = mGoodsPositionInfo;
        TuningTallyDownShelvesViewModel viewModel = mViewModel;
        int goodsShowMask = 0;
        String goodsPositionInfoGetFromPositionNo;
        String goodsPositionInfoGetToPositionNo;
        String fromStockNumText;
        String goodsPositionInfoGetImgUrl;

        // 0x82 is contained in 0x97, so this reduces to the info or full-invalidate bits; a change
        // to the state alone skips re-reading the info.
        if ((dirtyFlags & 0x97L) != 0 && (dirtyFlags & 0x82L) != 0) {
            int fromStockNum;
            if (goodsPositionInfo != null) {
                fromStockNum = goodsPositionInfo.getFromStockNum();
                goodsPositionInfoGetFromPositionNo = goodsPositionInfo.getFromPositionNo();
                goodsPositionInfoGetToPositionNo = goodsPositionInfo.getToPositionNo();
                goodsPositionInfoGetImgUrl = goodsPositionInfo.getImgUrl();
            } else {
                fromStockNum = 0;
                goodsPositionInfoGetFromPositionNo = null;
                goodsPositionInfoGetToPositionNo = null;
                goodsPositionInfoGetImgUrl = null;
            }
            // For example, fromStockNum 12 becomes "12", and a null info shows "0".
            fromStockNumText = String.valueOf(fromStockNum);
        } else {
            goodsPositionInfoGetImgUrl = null;
            fromStockNumText = null;
            goodsPositionInfoGetFromPositionNo = null;
            goodsPositionInfoGetToPositionNo = null;
        }
        boolean showInventory;
        boolean showTuningTallyPosition;
        boolean showImage;
        String goodsInfo;
        Drawable viewModelgetStatusDrawableGoodsPositionInfo;
        // 0xff is every input bit; when it is clear, all derived values keep their defaults and no
        // view is written.
        if ((dirtyFlags & 0xffL) != 0) {
            // The background drawable depends only on the info and the view model (mask 0x86); it
            // is computed only with a view model present.
            if ((dirtyFlags & 0x86L) != 0 && viewModel != null) {
                viewModelgetStatusDrawableGoodsPositionInfo = viewModel.getStatusDrawable(goodsPositionInfo);
            } else {
                viewModelgetStatusDrawableGoodsPositionInfo = null;
            }
            TuningTallyDownShelvesState viewModelStateValue;
            if (viewModel != null) {
                viewModelStateValue = viewModel.getStateValue();
            } else {
                viewModelStateValue = null;
            }
            // Registers the current state object as local field 0 on each pass, so replacing the
            // view model's state moves the observation.
            updateRegistration(0, viewModelStateValue);
            // Each flag is read only when one of its bits is dirty: showInventory under 0xa5
            // (property 140), showTuningTallyPosition under 0xc5 (property 158) and showImage
            // under 0x8d (property 138). Otherwise it stays false and its view is not written
            // below.
            showInventory = (dirtyFlags & 0xa5L) != 0 && viewModelStateValue != null ? viewModelStateValue.isShowInventory() : false;
            showTuningTallyPosition = (dirtyFlags & 0xc5L) != 0 && viewModelStateValue != null ? viewModelStateValue.isShowTuningTallyPosition() : false;
            showImage = (dirtyFlags & 0x8dL) != 0 && viewModelStateValue != null ? viewModelStateValue.isShowImage() : false;
            // The goods text depends on the info, the view model, the whole state and property 56
            // (mask 0x97). For example, property 138 alone leaves 0x8, which fails 0x97, so only
            // the image visibility updates.
            if ((dirtyFlags & 0x97L) != 0) {
                if (viewModelStateValue != null) {
                    goodsShowMask = viewModelStateValue.getGoodsShowMask();
                }
                if (viewModelStateValue != null) {
                    // The mask read from the state is passed back into it together with the info
                    // to build the text; a null state gives null text.
                    goodsInfo = viewModelStateValue.getGoodsInfo(goodsShowMask, goodsPositionInfo);
                } else {
                    goodsInfo = null;
                }
            } else {
                goodsInfo = null;
            }
        } else {
            viewModelgetStatusDrawableGoodsPositionInfo = null;
            goodsInfo = null;
            showInventory = false;
            showTuningTallyPosition = false;
            showImage = false;
        }
        if ((dirtyFlags & 0x8dL) != 0) {
            BindingAdapters.bindVisibility(this.goodsImageView, showImage);
        }
        // The image URL and the three position texts depend only on the info and a full
        // invalidate.
        if ((dirtyFlags & 0x82L) != 0) {
            BindingAdapters.bindImageUrl(this.goodsImageView, goodsPositionInfoGetImgUrl, false);
            TextViewBindingAdapter.setText(this.fromPositionNoView, goodsPositionInfoGetFromPositionNo);
            TextViewBindingAdapter.setText(this.fromStockNumView, fromStockNumText);
            TextViewBindingAdapter.setText(this.toPositionNoView, goodsPositionInfoGetToPositionNo);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelgetStatusDrawableGoodsPositionInfo);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            BindingAdapters.bindVisibility(this.mboundView5, showInventory);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            BindingAdapters.bindVisibility(this.mboundView7, showTuningTallyPosition);
        }
        if ((dirtyFlags & 0x97L) != 0) {
            TextViewBindingAdapter.setText(this.goodsInfoView, goodsInfo);
        }
    }
}
