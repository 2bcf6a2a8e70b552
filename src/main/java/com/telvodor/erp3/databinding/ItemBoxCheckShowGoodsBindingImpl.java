/*
 * Binds one box-check goods row to its goods record and to the current state held by the view
 * model. Setters and change callbacks OR bits into a shared dirty mask under the object lock, then
 * request a rebind. executeBindings takes and clears that mask in one step and tests masks such as
 * 0x14 and 0x1b so it updates only the views whose inputs changed. The view model's state LiveData
 * and the state object it holds are registered again on every pass, so a later change to either
 * sets its own bit and starts another pass.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemBoxCheckShowGoodsBindingImpl extends ItemBoxCheckShowGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get the slots after the tagged ones: 5
        // and 6 in the seven-slot array passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_operation_text, 5);
        sViewsWithIds.put(R.id.layout_single, 6);
    }
    // views
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemBoxCheckShowGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBoxCheckShowGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root row layout, 1 the image, 2 the info text, and 3 and 4 the two count
        // texts. The 3 is the number of observable slots that onFieldChange handles.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find each bound view.
        this.goodsImage.setTag(null);
        this.itemLayout.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.infoText.setTag(null);
        // Stores this binding on the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 0x10 is in every mask that executeBindings tests
                // (0x1f, 0x1b and 0x14), so this one bit refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails the cast.
        if (34 == variableId) {
            setGoodsInfo((BoxCheckGoodsInfo) variable);
        }
        else if (177 == variableId) {
            setViewModel((BoxCheckShowGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable BoxCheckGoodsInfo GoodsInfo) {
        // Watches the goods record in slot 2, so a later whole-object change notification also
        // sets 0x4 through onChangeGoodsInfo.
        updateRegistration(2, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BoxCheckShowGoodsViewModel ViewModel) {
        // The view model itself is not registered. Only its state LiveData and the state value are
        // registered, during executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls: 0 is the state value, 1 the state LiveData
        // and 2 the goods record. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((BoxCheckShowGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<BoxCheckShowGoodsState>) object, fieldId);
            case 2 :
                return onChangeGoodsInfo((BoxCheckGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(BoxCheckShowGoodsState State, int fieldId) {
        // Only field id 0 marks the object dirty. A notification for a single property id returns
        // false and causes no rebind; the other two handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<BoxCheckShowGoodsState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfo(BoxCheckGoodsInfo GoodsInfo, int fieldId) {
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
        synchronized(this) {
            // Reading and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateGoodsShowMaskGoodsInfoJavaLangStringGoodsInfoNullGoodsInfoGetInfoViewModelStateGoodsShowMaskGoodsInfo = null;
        LiveData<BoxCheckShowGoodsState> viewModelState = null;
        BoxCheckShowGoodsState state = null;
        boolean state1ShowImage = false;
        BoxCheckShowGoodsViewModel viewModel = mViewModel;
        int goodsInfoNum1 = 0;
        java.lang.String goodsInfoImgUrl = null;
        int goodsInfoNum = 0;
        android.graphics.drawable.Drawable itemLayoutBackground = null;
        BoxCheckGoodsInfo goodsInfo = mGoodsInfo;
        java.lang.String mboundView4PackNumText = null;
        boolean booleanGoodsInfoNumGoodsInfoPackNum = false;
        java.lang.String mboundView3NumText = null;

        // 0x1f covers every input bit. The info text depends on both the state and the goods
        // record, which is why the goods bit 0x4 is included.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Registering again on each pass keeps slot 1 on the LiveData of the current view
            // model, so posting a new state sets 0x2.
            updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.value
                    state = viewModelState.getValue();
                }
            // Slot 0 then watches the state object itself, and its property changes set 0x1.
            updateRegistration(0, state);

                // 0x1b covers every bit except the goods bit 0x4. A goods-only change therefore
                // skips reading showImage and leaves visibility alone. With no state the flag
                // stays false.
                if ((dirtyFlags & 0x1bL) != 0 && state != null) {
                    // read viewModel.state.showImage
                    state1ShowImage = state.isShowImage();
                }
                // With no state the mask is 0, and getInfo still runs with whatever goods record
                // is set, possibly null.
                int state1GoodsShowMask = 0;
                if (state != null) {
                    // read viewModel.state.goodsShowMask
                    state1GoodsShowMask = state.getGoodsShowMask();
                }
                viewModelStateGoodsShowMaskGoodsInfoJavaLangStringGoodsInfoNullGoodsInfoGetInfoViewModelStateGoodsShowMaskGoodsInfo = GoodsInfoUtils.getInfo(state1GoodsShowMask, goodsInfo);
        }
        // 0x14 means a goods change or a full invalidate. The counts, image URL and background
        // depend only on the goods record.
        if ((dirtyFlags & 0x14L) != 0) {

                if (goodsInfo != null) {
                    // read goodsInfo.PackNum
                    goodsInfoNum1 = goodsInfo.getPackNum();
                    // read goodsInfo.Num
                    goodsInfoNum = goodsInfo.getNum();
                    // read goodsInfo.ImgUrl
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                }

                // Both texts format a string resource with an integer count. With no goods record
                // both counts are 0.
                mboundView4PackNumText = java.lang.String.format(mboundView4.getResources().getString(2131820669), goodsInfoNum1);
                mboundView3NumText = java.lang.String.format(mboundView3.getResources().getString(2131820671), goodsInfoNum);
                // the box is complete when the scanned count equals the pack count
                booleanGoodsInfoNumGoodsInfoPackNum = goodsInfoNum == goodsInfoNum1;
                if (booleanGoodsInfoNumGoodsInfoPackNum) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // Example: Num 5 and PackNum 5 pick the first color, while Num 3 and PackNum 5
                // pick the second. A null record gives 0 and 0, so it also gets the first color.
                itemLayoutBackground = Converters.convertColorToDrawable(booleanGoodsInfoNumGoodsInfoPackNum ? getColorFromResource(itemLayout, 2131099823) : getColorFromResource(itemLayout, 2131099993));
        }
        // Views are written only after every value is computed, each under the same mask that
        // computed it.
        if ((dirtyFlags & 0x1bL) != 0) {

            BindingAdapters.bindVisibility(this.goodsImage, state1ShowImage);
        }
        // The image URL, background and both count texts are refreshed together, because they all
        // come from the goods record.
        if ((dirtyFlags & 0x14L) != 0) {

            BindingAdapters.bindImageUrl(this.goodsImage, goodsInfoImgUrl, false);
            ViewBindingAdapter.setBackground(this.itemLayout, itemLayoutBackground);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3NumText);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4PackNumText);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            TextViewBindingAdapter.setText(this.infoText, viewModelStateGoodsShowMaskGoodsInfoJavaLangStringGoodsInfoNullGoodsInfoGetInfoViewModelStateGoodsShowMaskGoodsInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): goodsInfo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): goodsInfo.Num != goodsInfo.PackNum
        flag 6 (0x40L): goodsInfo.Num == goodsInfo.PackNum
    flag mapping end*/
}
