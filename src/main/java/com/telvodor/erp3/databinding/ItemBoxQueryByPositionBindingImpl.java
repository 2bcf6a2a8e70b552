/*
 * Binds a box query row to a box goods record and to the query state held by the view model.
 * Setters and whole-object change callbacks set bits in a shared dirty mask and request a rebind.
 * executeBindings takes the mask, computes only the values whose bits are set and writes them to
 * the views. The state LiveData and the state object are registered on each pass, so a change to
 * either rebinds the image visibility and the goods name. A goods change rebinds the image, pack
 * number and count.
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
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemBoxQueryByPositionBindingImpl extends ItemBoxQueryByPositionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The content layout has an id but no expression, so it takes slot 5 after the five tagged
        // views in a six-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 5);
    }
    // views
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemBoxQueryByPositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBoxQueryByPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root row layout, 1 the image, and 2 to 4 the pack number, count and name
        // texts. There are three observable slots.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            );
        this.goodsImage.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, the one bit present in every mask tested in executeBindings, so
                // the first pass rebinds all views.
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
        // Id 177 selects the view model and id 34 the goods record. Any other id returns false.
        if (177 == variableId) {
            setViewModel((BoxQueryViewModel) variable);
        }
        else if (34 == variableId) {
            setGoodsInfo((BoxGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable BoxGoodsInfo GoodsInfo) {
        // Slot 2 watches the record, so a whole-object change sets 0x4 again.
        updateRegistration(2, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BoxQueryViewModel ViewModel) {
        // The view model is not registered; the LiveData returned by getState is registered during
        // executeBindings instead.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((BoxQueryState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<BoxQueryState>) object, fieldId);
            case 2 :
                return onChangeGoodsInfo((BoxGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(BoxQueryState State, int fieldId) {
        // Only field id 0 counts here and in the two handlers below. Specific property ids return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<BoxQueryState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfo(BoxGoodsInfo GoodsInfo, int fieldId) {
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
            // Taking and clearing the mask under the lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoxQueryViewModel viewModel = mViewModel;
        java.lang.String goodsInfoImgUrl = null;
        LiveData<BoxQueryState> viewModelState = null;
        java.lang.String viewModelStateGetGoodsNameGoodsInfoJavaLangStringViewModelStateGetGoodsNameGoodsInfo = null;
        java.lang.String goodsInfoPackNo = null;
        BoxQueryState state = null;
        BoxGoodsInfo goodsInfo = mGoodsInfo;
        java.lang.String goodsInfoNumText = null;
        boolean stateGoodsShowImage = false;
        int stateGoodsShowImageViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Registered before its value is read, so posting a new state sets 0x2 and rebinds.
            updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.value
                    state = viewModelState.getValue();
                }
            updateRegistration(0, state);

            // 0x1b covers every bit except the goods bit 0x4, so a goods-only change keeps the
            // current visibility.
            if((dirtyFlags & 0x1bL) != 0) {

                if (state != null) {
                    // read viewModel.state.GoodsShowImage
                    stateGoodsShowImage = state.isGoodsShowImage();
                }
                // Example: true gives View.VISIBLE. False, or no state, gives View.GONE, which
                // also removes the image from the layout.
                if(stateGoodsShowImage) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read stateGoodsShowImage ? View.VISIBLE : View.GONE
                stateGoodsShowImageViewVISIBLEViewGONE = ((stateGoodsShowImage) ? (View.VISIBLE) : (View.GONE));
            }

                // The name depends on both the state and the goods record, so it is computed under
                // 0x1f. With no state it stays null and the text is set to null.
                if (state != null) {
                    // read viewModel.state.getGoodsName(goodsInfo)
                    viewModelStateGetGoodsNameGoodsInfoJavaLangStringViewModelStateGetGoodsNameGoodsInfo = state.getGoodsName(goodsInfo);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // With no goods record the count stays 0, and the pack number and URL stay null.
                int goodsInfoNum = 0;

                if (goodsInfo != null) {
                    // read goodsInfo.Num
                    goodsInfoNum = goodsInfo.getNum();
                    // read goodsInfo.PackNo
                    goodsInfoPackNo = goodsInfo.getPackNo();
                    // read goodsInfo.ImgUrl
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                }
                // Formats a string resource with the integer count.
                goodsInfoNumText = java.lang.String.format(mboundView3.getResources().getString(2131821058), goodsInfoNum);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.goodsImage.setVisibility(stateGoodsShowImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The image URL is loaded on every goods change, even while the image is hidden.
            BindingAdapters.bindImageUrl(this.goodsImage, goodsInfoImgUrl, true);
            TextViewBindingAdapter.setText(this.mboundView2, goodsInfoPackNo);
            TextViewBindingAdapter.setText(this.mboundView3, goodsInfoNumText);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelStateGetGoodsNameGoodsInfoJavaLangStringViewModelStateGetGoodsNameGoodsInfo);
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
        flag 5 (0x20L): viewModel.state.GoodsShowImage is false
        flag 6 (0x40L): viewModel.state.GoodsShowImage is true
    flag mapping end*/
}
