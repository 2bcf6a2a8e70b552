/*
 * Binds one scanned-goods row of the stock-out screen from two sources. A ScCodeStockoutGoodsInfo
 * gives the code, code count, image, provider and price. A view model's state LiveData decides
 * image visibility and the shown goods name. Setters and observer callbacks set bits in
 * mDirtyFlags and request a rebind, and executeBindings clears them and re-reads only the flagged
 * inputs. Each pass re-registers observers on the current LiveData and on the state it holds, so a
 * later change in either triggers another pass.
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

import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemScCodeStockOutBindingImpl extends ItemScCodeStockOutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views with no binding expression are mapped to slots 7 to 10 so mapBindings can
        // place them.
        sViewsWithIds.put(2131296817, 7);
        sViewsWithIds.put(2131297007, 8);
        sViewsWithIds.put(2131297015, 9);
        sViewsWithIds.put(2131298106, 10);
    }
    /**
     * These are the root plus an image view and three text views that carry expressions but are
     * not exposed by the base class. Of these, only the root is never written in executeBindings.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemScCodeStockOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemScCodeStockOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Slot 0 observes the state object and slot 1 the state
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            );
        this.countText.setTag(null);
        this.scCodeText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all-inputs bit. Every mask in executeBindings (0x24, 0x33, 0x37)
                // includes it, so the first pass fills every view.
                mDirtyFlags = 0x20L;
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
        // Ids 34, 59 and 177 go to goods info, index and view model, and any other id returns
        // false. A null or non-Integer value for id 59 fails on the unboxing cast.
        if (34 == variableId) {
            setGoodsInfo((ScCodeStockoutGoodsInfo) variable);
        }
        else if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((ScCodeStockOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable ScCodeStockoutGoodsInfo GoodsInfo) {
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            // Bit 0x4: goods info changed. It feeds mask 0x24 (code, count, image, provider,
            // price) and mask 0x37 (goods name).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int index) {
    }
    public void setViewModel(@Nullable ScCodeStockOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10: view model changed. It is in masks 0x33 and 0x37 because the state
            // LiveData is read from the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 its LiveData, as registered in executeBindings.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ScCodeStockOutState) object, fieldId);
            case 1 :
                return onChangeLiveData((MutableLiveData<ScCodeStockOutState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ScCodeStockOutState State, int fieldId) {
        // Only field id 0 counts as a change. Any other property id returns false and schedules
        // nothing. Bit 0x1 falls inside masks 0x33 and 0x37.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData(MutableLiveData<ScCodeStockOutState> LiveData, int fieldId) {
        // A new value in the LiveData arrives here. Bit 0x2 makes the next pass read the new state
        // and register on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScCodeStockoutGoodsInfo goodsInfo = mGoodsInfo;
        ScCodeStockOutViewModel viewModel = mViewModel;
        String goodsInfoProviderInfoProviderNameJavaLangString = null;
        String androidxDatabindingViewDataBindingSafeUnboxGoodsInfoPrice = null;
        String goodsInfoScCodeListSize = null;
        boolean stateIsShowImg = false;
        int androidxDatabindingViewDataBindingSafeUnboxStateIsShowImgViewGONEStateIsShowImgViewVISIBLE = 0;
        ProviderInfo goodsInfoProviderInfo = null;
        double goodsInfoPrice = 0;
        LiveData<?> stateLiveData = null;
        List<String> goodsInfoScCodeList = null;
        String goodsInfoImgUrl = null;
        String goodsInfoScCode = null;
        String stateGoodsNameGoodsInfo = null;
        ScCodeStockOutState state = null;

        // 0x37 is the union of all five bits this binding sets (0x1, 0x2, 0x4, 0x10, 0x20).
        // Example: a state change alone (0x1) skips the goods-info reads below but still
        // recomputes the goods name and image visibility.
        if ((dirtyFlags & 0x37L) != 0) {
            // Goods-info fields are read only when goods info changed or on a full refresh. With a
            // null goodsInfo, the price stays 0 and the code list stays null.
            if ((dirtyFlags & 0x24L) != 0) {
                if (goodsInfo != null) {
                    // read goodsInfo.providerInfo
                    goodsInfoProviderInfo = goodsInfo.getProviderInfo();
                    // read goodsInfo.price
                    goodsInfoPrice = goodsInfo.getPrice();
                    // read goodsInfo.scCodeList
                    goodsInfoScCodeList = goodsInfo.getScCodeList();
                    // read goodsInfo.scCode
                    goodsInfoScCode = goodsInfo.getScCode();
                    // read goodsInfo.imgUrl
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                }

                // read goodsInfo.providerInfo != null ? goodsInfo.providerInfo.providerName : null
                goodsInfoProviderInfoProviderNameJavaLangString = ((goodsInfoProviderInfo) != (null)) ? (goodsInfoProviderInfo.getProviderName()) : (null);
                // read String.valueOf(goodsInfo.price)
                androidxDatabindingViewDataBindingSafeUnboxGoodsInfoPrice = String.valueOf(goodsInfoPrice);
                // read goodsInfo.scCodeList != null ? goodsInfo.scCodeList.size() : 0
                goodsInfoScCodeListSize = String.valueOf(((goodsInfoScCodeList) != (null)) ? (goodsInfoScCodeList.size()) : (0));
            }
            // The view model is read on every pass through this block, even when only goods info
            // changed, because the goods name needs the current state.
            if (viewModel != null) {
                // read viewModel.state
                stateLiveData = viewModel.getState();
            }
            // Registering on each pass moves the observer to whatever LiveData the current view
            // model returns. A null view model passes null here and leaves no state to read.
            updateLiveDataRegistration(1, stateLiveData);

            if (stateLiveData != null) {
                // read viewModel.state.getValue()
                state = (ScCodeStockOutState) stateLiveData.getValue();
            }
            // The state object is observed too, so a change it notifies with field id 0 marks bit
            // 0x1.
            updateRegistration(0, state);

            // With no state, the goods name text is null whatever goodsInfo holds.
            if (state != null) {
                stateGoodsNameGoodsInfo = state.getGoodsName(goodsInfo);
            }
            // Image visibility depends only on state, LiveData, view model or a full refresh (mask
            // 0x33), so a goods-info-only change leaves it alone. With no state, isShowImg stays
            // false and the image is GONE.
            if((dirtyFlags & 0x33L) != 0) {
                    if (state != null) {
                        // read viewModel.state.isShowImg
                        stateIsShowImg = state.isShowImg();
                    }
                if((dirtyFlags & 0x33L) != 0) {
                    if(stateIsShowImg) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.state.isShowImg ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxStateIsShowImgViewGONEStateIsShowImgViewVISIBLE = ((stateIsShowImg) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Example: price 12 with three codes shows "12.0" and "3", because String.valueOf on a
        // double keeps a decimal part. A null code list shows "0", and a null providerInfo leaves
        // the provider text null.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.countText, goodsInfoScCodeListSize);
            TextViewBindingAdapter.setText(this.scCodeText, goodsInfoScCode);
            BindingAdapters.bindImageUrl(this.mboundView1, goodsInfoImgUrl, true);
            TextViewBindingAdapter.setText(this.mboundView3, goodsInfoProviderInfoProviderNameJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxGoodsInfoPrice);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // The image URL (mask 0x24) and its visibility (mask 0x33) are set in separate steps,
            // so either can update without the other.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStateIsShowImgViewGONEStateIsShowImgViewVISIBLE);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // Written whenever anything changed, since the name combines the state with goodsInfo.
            TextViewBindingAdapter.setText(this.mboundView2, stateGoodsNameGoodsInfo);
        }
    }
    // bit flags of bindings waiting for a rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
