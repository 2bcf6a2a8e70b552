/*
 * Binds one row of a batch-change goods list. Goods info fills the image, expiry date, quantity
 * and batch number views, while the view model's state LiveData decides image visibility, the text
 * in mGoodsInfoView and whether the root background marks the row as current. Setters store their
 * value and set a bit in mDirtyFlags, and executeBindings later recomputes only the values whose
 * masks those bits hit. The state value, the state LiveData and the goods info are watched through
 * local slots 0, 1 and 2, so a change inside any of them also sets bits without a setter call.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState;

public class ItemChangeBatchGoodsBindingImpl extends ItemChangeBatchGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions go to slots 6, 7 and 8 of the bindings array.
        // Slots 0 to 5 hold the root and the five views written by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297062, 6);
        sViewsWithIds.put(2131297113, 7);
        sViewsWithIds.put(2131298573, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemChangeBatchGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemChangeBatchGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching cases 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView1.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mBatchNo.setTag(null);
        this.mExpireDate.setTag(null);
        this.mGoodsInfoView.setTag(null);
        this.mNumView.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so this replaces the all-ones start value with
        // 0x80 and the first pass computes every view value once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask tested by executeBindings, so assigning it still refreshes
                // every view even though it drops any other pending bits.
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
        // Each known variable id goes to its setter and returns true; any other id returns false
        // and changes nothing.
        if (34 == variableId) {
            setGoodsInfo((com.telvodor.erp3.api.dto.stock.SmartGoodsInfo) variable);
        }
        else if (59 == variableId) {
            // The cast unboxes an Integer, so a null value throws NullPointerException here.
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable com.telvodor.erp3.api.dto.stock.SmartGoodsInfo GoodsInfo) {
        // Registering slot 2 makes later property changes inside this object reach
        // onChangeGoodsInfo, not only a replacement through this setter.
        updateRegistration(2, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        // Bit 0x8 is only in masks 0xbf and 0xbb, so a new index recolors the row background and
        // changes no other view.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsViewModel ViewModel) {
        // The view model itself is not registered. Its state LiveData is looked up and observed
        // again in executeBindings on every pass that hits 0xbf.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState) object, fieldId);
            case 1 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState>) object, fieldId);
            case 2 :
                return onChangeGoodsInfo((com.telvodor.erp3.api.dto.stock.SmartGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState State, int fieldId) {
        // Field id 0 means the whole state object changed, which reruns every value derived from
        // state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState> LiveData, int fieldId) {
        // A new value in the LiveData sets 0x2, so executeBindings rereads the value and moves
        // slot 0 onto it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.telvodor.erp3.api.dto.stock.SmartGoodsInfo GoodsInfo, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so bits set while this pass runs stay
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.stock.SmartGoodsInfo goodsInfo = mGoodsInfo;
        int index = mIndex;
        java.lang.String javaLangStringNum = null;
        java.lang.String stringValue = null;
        LiveData liveData = null;
        int goodsInfoGetNum = 0;
        ChangeBatchGoodsState state = null;
        int stateGetCurrent = 0;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        java.lang.String goodsInfoImgUrl = null;
        java.lang.String goodsInfoExpireDate = null;
        java.lang.String goodsInfoBatchNo = null;
        int colorStateDone1 = 0;
        boolean isShowImage = false;
        boolean equalsStateCurrentIndex = false;

        if ((dirtyFlags & 0xd7L) != 0) {
                // With goodsInfo null the number stays 0, so the quantity view shows "0" and the
                // expiry date and image URL stay null.
                if ((dirtyFlags & 0x84L) != 0) {
                        if (goodsInfo != null) {
                            // read goodsInfo.num
                            goodsInfoGetNum = goodsInfo.getNum();
                            // read goodsInfo.expireDate
                            goodsInfoExpireDate = goodsInfo.getExpireDate();
                            // read goodsInfo.imgUrl
                            goodsInfoImgUrl = goodsInfo.getImgUrl();
                        }


                        // read String.valueOf(goodsInfo.num)
                        javaLangStringNum = java.lang.String.valueOf(goodsInfoGetNum);
                }
                // Under 0xc4 a field 9 change refreshes the batch number without rereading the
                // number, expiry date or image.
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (goodsInfo != null) {
                            // read goodsInfo.batchNo
                            goodsInfoBatchNo = goodsInfo.getBatchNo();
                        }
                }
        }
        // 0xbf is every bit below 0x100 except 0x40, so only a goods info field 9 change skips the
        // state lookup.
        if ((dirtyFlags & 0xbfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    liveData = viewModel.getState();
                }
                // Re-registering slot 1 on each pass keeps the observer on whatever LiveData the
                // current view model returns, including after setViewModel swaps the view model.
                updateLiveDataRegistration(1, liveData);


                if (liveData != null) {
                    // read viewModel.state.value
                    state = (ChangeBatchGoodsState) liveData.getValue();
                }
                // Slot 0 follows the current state value, so changes inside it arrive as 0x1 or
                // 0x20.
                updateRegistration(0, state);
                // A null state, for example from a null view model, passes false to
                // bindVisibility.
                if ((dirtyFlags & 0x93L) != 0) {
                        // read viewModel.state.value.isShowImage()
                        isShowImage = (state != null) ? state.isShowImage() : false;
                }
                // For example, index 3 with current 3 gives true and the first color resource, and
                // index 2 gives the second. With state null the current defaults to 0, so the row
                // at index 0 counts as current.
                if ((dirtyFlags & 0xbbL) != 0) {
                        // read viewModel.state.value.current
                        stateGetCurrent = (state != null) ? state.getCurrent() : 0;

                        // read (index == viewModel.state.value.current)
                        equalsStateCurrentIndex = (index == stateGetCurrent);
                        if(equalsStateCurrentIndex) {
                                    dirtyFlags |= 0x200L;
                        }
                        else {
                                    dirtyFlags |= 0x100L;
                        }

                        // the current row gets its own background color
                        colorStateDone1 = ((equalsStateCurrentIndex) ? (getColorFromResource(mboundView0, 2131099699)) : (getColorFromResource(mboundView0, 2131099993)));
                }
                // The text needs goodsInfo as well as state, hence 0x4 in this mask. With state
                // null the text is null.
                if ((dirtyFlags & 0x97L) != 0) {
                        // read viewModel.state.value.getGoodsInfo(goodsInfo)
                        stringValue = (state != null) ? state.getGoodsInfo(goodsInfo) : null;
                }
        }

        // Each view write reuses the mask of the read that feeds it, so a view is written only
        // when one of its inputs may have changed.
        if ((dirtyFlags & 0x93L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.mboundView1, isShowImage);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.mboundView1, goodsInfoImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mExpireDate, goodsInfoExpireDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNumView, javaLangStringNum);
        }
        if ((dirtyFlags & 0xbbL) != 0) {
            // The chosen color int is wrapped into a drawable and set as the root row's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorStateDone1));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBatchNo, goodsInfoBatchNo);
        }
        if ((dirtyFlags & 0x97L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mGoodsInfoView, stringValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.state.value
        0x2L: viewModel.state
        0x4L: goodsInfo
        0x8L: index
        0x10L: viewModel
        0x20L: viewModel.state.value field 23
        0x40L: goodsInfo field 9
        0x80L: invalidate all
        0x100L / 0x200L: row is not / is the current one
    */
}
