/*
 * Binds one row of a goods-choosing list to a SalesSupplyOrderDetail and a
 * MultipleGoodsChooseViewModel. It fills an image and three text views and toggles whether the
 * image is shown. Setters and the callbacks for observed objects only raise bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes a snapshot of those bits, recomputes values
 * and writes only to the views whose inputs changed. Three observation slots are used: slot 0
 * watches the current state object, slot 1 the view model's state LiveData, and slot 2 the detail.
 * executeBindings re-registers slots 0 and 1 whenever it reads them, so observation follows
 * whichever objects are current.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;

public class ItemMultipleGoodsChooseDialogBindingImpl extends ItemMultipleGoodsChooseDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id get fixed slots 5 to 8 in the bindings array, while slots 0 to 4 are
        // located through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_num, 5);
        sViewsWithIds.put(R.id.ll_goods, 6);
        sViewsWithIds.put(R.id.ll_position_no, 7);
        sViewsWithIds.put(R.id.tv_num, 8);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public ItemMultipleGoodsChooseDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 9 views of the row into one array before the private constructor casts
        // them, so the size must cover the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMultipleGoodsChooseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observation slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the view tags that mapBindings used to locate these tagged views.
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGoodsInfo.setTag(null);
        this.tvPositionNo.setTag(null);
        this.tvStockNum.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts the first pass with bit 0x20, which every mask in executeBindings contains, so
        // every view gets filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is the state object, 0x2 the state LiveData, 0x4 the detail, 0x10 the
                // view model and 0x20 a full rebind. The assignment overwrites rather than ORs
                // because 0x20 alone already selects every block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 34, 59 and 177 go to the detail, index and view-model setters. Any other id returns
        // false, so the caller can tell the variable was not taken.
        boolean variableSet = true;
        if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) variable);
        }
        else if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail) {
        // Moves slot 2 to the new detail, so its later property notifications arrive through
        // onDetailChanged.
        updateRegistration(2, Detail);
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel ViewModel) {
        // The view model itself is not observed, only its state LiveData, which executeBindings
        // registers under slot 1. Bit 0x10 reaches the 0x33 and 0x34 masks.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setIndex(int Index) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observation slot; any slot outside 0 to 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState>) object, fieldId);
            case 2 :
                return onDetailChanged((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState State, int fieldId) {
        // Only fieldId 0 marks the state dirty; any other property id returns false and triggers
        // no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDetailChanged(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change arriving while views are
        // being written sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.SalesSupplyOrderDetail detail = this.detail;
        com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel viewModel = this.viewModel;
        com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState state = null;
        boolean stateIsShowImage = false;
        int stateImageViewVisibility = 0;
        java.lang.String detailGetStockNumC = null;
        java.lang.String viewModelGetGoodsInfoDetail = null;
        java.lang.String detailGetPositionNoD = null;
        java.lang.String detailGetImgUrl = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState> liveData = null;
        int detailGetStockNum = 0;

        // Runs when the detail or everything is dirty. With a null detail the stock number stays
        // 0, so tvStockNum shows "0", while the position and image URL stay null.
        if ((dirtyFlags & 0x24L) != 0) {
                if (detail != null) {
                    // read detail.stockNum
                    detailGetStockNum = detail.getStockNum();
                    // read detail.positionNo
                    detailGetPositionNoD = detail.getPositionNo();
                    // read detail.imgUrl
                    detailGetImgUrl = detail.getImgUrl();
                }

                // read String.valueOf(detail.stockNum)
                detailGetStockNumC = java.lang.String.valueOf(detailGetStockNum);
        }
        // Runs when the view model, its LiveData, the state object or everything changed.
        if ((dirtyFlags & 0x33L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    liveData = viewModel.getState();
                }

                // Re-registering on each pass moves slot 1 to the current LiveData, or drops it
                // when liveData is null, so a replaced view model stops feeding this row.
                updateLiveDataRegistration(1, liveData);

                if (liveData != null) {
                    // read viewModel.state.getValue()
                    state = liveData.getValue();
                }

                // Observing the state object itself lets property changes inside an unchanged
                // LiveData value reach onStateChanged and set bit 0x1.
                updateRegistration(0, state);

                if (state != null) {
                    // read viewModel.state.getValue().isShowImage()
                    stateIsShowImage = state.isShowImage();
                }
                dirtyFlags |= stateIsShowImage ? 0x80L : 0x40L;
                // A missing view model, LiveData value or state leaves stateIsShowImage false,
                // which makes the image GONE; only a state answering true makes it VISIBLE.
                stateImageViewVisibility = stateIsShowImage
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE;
        }
        // The goods text depends on both the view model and the detail; with no view model it
        // stays null.
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getGoodsInfo(detail)
                    viewModelGetGoodsInfoDetail = viewModel.getGoodsInfo(detail);
                }
        }
        // Views are written only after every value is computed, each under the same mask that
        // computed its value, so views whose inputs did not change keep their contents.
        if ((dirtyFlags & 0x33L) != 0) {
            this.imageView.setVisibility(stateImageViewVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A change to the detail alone reloads the image without touching its visibility,
            // which is driven by the state masks.
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.imageView, detailGetImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositionNo, detailGetPositionNoD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStockNum, detailGetStockNumC);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsInfo, viewModelGetGoodsInfoDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
