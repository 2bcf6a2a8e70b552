/*
 * Binds a stock-out goods row whose nested RecyclerView lists the goods' scan codes and reports
 * item events back to the view model. Goods info supplies the image, provider, price and code
 * list. The view model's state LiveData controls image visibility and the goods name. Setters and
 * observer callbacks mark bits in mDirtyFlags, and executeBindings refreshes only the affected
 * views. mCallback1 routes events from the nested list into onPositionChanged, which calls
 * confirmRemoveScCode on the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeListStockOutViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeStockOutListState;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Acts as its own item-position handler, so a nested-list event can reach the current goods info
 * and view model.
 */
public class ItemScCodeStockoutShowListBindingImpl extends ItemScCodeStockoutShowListBinding implements ItemPositionRelay.ItemPositionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views with no binding expression are mapped to slots 6 to 8.
        sViewsWithIds.put(2131297126, 6);
        sViewsWithIds.put(2131297239, 7);
        sViewsWithIds.put(2131297240, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    /**
     * A relay with id 1 that points back at this binding. It is built once per binding and handed
     * to the nested list adapter on every rebind of the list.
     */
    @Nullable
    private final BindingAdapters.IndexCallback mCallback1;

    public ItemScCodeStockoutShowListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemScCodeStockoutShowListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes the state object and slot 1 its LiveData.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.goodsNameText.setTag(null);
        this.providerText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the callback exists before any bind pass passes it to
        // the list adapter.
        mCallback1 = new ItemPositionRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all bit. It is the only bit that sets the fixed root background
                // (mask 0x20).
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
        // Ids 34, 59 and 177 go to goods info, index and view model, and other ids return false. A
        // null or non-Integer value for id 59 fails on the unboxing cast.
        if (34 == variableId) {
            setGoodsInfo((ScCodeStockoutGoodsInfo) variable);
        }
        else if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((ScCodeListStockOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable ScCodeStockoutGoodsInfo GoodsInfo) {
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            // Bit 0x4: goods info changed. It feeds the image, price and provider (0x24), the code
            // list (0x34) and the goods name (0x37).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int index) {
    }
    public void setViewModel(@Nullable ScCodeListStockOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10: view model changed. Besides the state-driven views, it rebinds the code
            // list (0x34), because the adapter also receives the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the registrations in executeBindings: 0 is the state object and 1 is the
        // LiveData. True schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ScCodeStockOutListState) object, fieldId);
            case 1 :
                return onChangeLiveData((MutableLiveData<ScCodeStockOutListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ScCodeStockOutListState State, int fieldId) {
        // Only field id 0 marks bit 0x1. Other property ids cause no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData(MutableLiveData<ScCodeStockOutListState> LiveData, int fieldId) {
        // A new LiveData value sets bit 0x2, so the next pass reads and registers the new state.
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
        ScCodeListStockOutViewModel viewModel = mViewModel;
        String goodsInfoProviderInfoProviderNameJavaLangString = null;
        List<String> goodsInfoScCodeList = null;
        boolean stateIsShowImg = false;
        String androidxDatabindingViewDataBindingSafeUnboxGoodsInfoPrice = null;
        ProviderInfo goodsInfoProviderInfo = null;
        String stateGoodsNameGoodsInfo = null;
        ScCodeStockOutListState state = null;
        int androidxDatabindingViewDataBindingSafeUnboxStateIsShowImgViewGONEStateIsShowImgViewVISIBLE = 0;
        LiveData<?> stateLiveData = null;
        double goodsInfoPrice = 0;
        String goodsInfoImgUrl = null;

        // 0x37 holds every bit that the setters and observers set.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (goodsInfo != null) {
                    // read goodsInfo.providerInfo
                    goodsInfoProviderInfo = goodsInfo.getProviderInfo();
                    // read goodsInfo.price
                    goodsInfoPrice = goodsInfo.getPrice();
                    // read goodsInfo.imgUrl
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                }

                // read goodsInfo.providerInfo != null ? goodsInfo.providerInfo.providerName : null
                goodsInfoProviderInfoProviderNameJavaLangString = ((goodsInfoProviderInfo) != (null)) ? (goodsInfoProviderInfo.getProviderName()) : (null);
                // read String.valueOf(goodsInfo.price)
                androidxDatabindingViewDataBindingSafeUnboxGoodsInfoPrice = String.valueOf(goodsInfoPrice);
            }
            // The code list is re-read when goods info or the view model changed, the same mask
            // that later rebinds the nested adapter.
            if ((dirtyFlags & 0x34L) != 0) {
                if (goodsInfo != null) {
                    // read goodsInfo.scCodeList
                    goodsInfoScCodeList = goodsInfo.getScCodeList();
                }
            }
            if (viewModel != null) {
                // read viewModel.state
                stateLiveData = viewModel.getState();
            }
            // Re-registered on each pass so observation follows the current view model's LiveData
            // and the state it holds. A null view model leaves the state null.
            updateLiveDataRegistration(1, stateLiveData);

            if (stateLiveData != null) {
                // read viewModel.state.getValue()
                state = (ScCodeStockOutListState) stateLiveData.getValue();
            }
            updateRegistration(0, state);

            // With no state, the goods name text is null.
            if (state != null) {
                stateGoodsNameGoodsInfo = state.getGoodsName(goodsInfo);
            }
            // With no state, isShowImg stays false and the image is GONE. A goods-info-only change
            // skips this block.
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
        // Visibility and the image URL both target imageView but under different masks, so each
        // updates on its own.
        if ((dirtyFlags & 0x33L) != 0) {
            this.imageView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStateIsShowImgViewGONEStateIsShowImgViewVISIBLE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindImageUrl(this.imageView, goodsInfoImgUrl, true);
            TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxGoodsInfoPrice);
            TextViewBindingAdapter.setText(this.providerText, goodsInfoProviderInfoProviderNameJavaLangString);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Rebinds the nested list with the code list, mCallback1 and viewModel, and every
            // other argument is fixed. A null goodsInfo passes a null list.
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493525, goodsInfoScCodeList, null, mCallback1, viewModel, null, null, null, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The root background is a fixed drawable. No input affects it, so it is set only on a
            // full refresh.
            ViewBindingAdapter.setBackground(this.mboundView0, AppCompatResources.getDrawable(this.mboundView0.getContext(), 2131230983));
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // Refreshed on any change, since the name depends on both the state and goodsInfo.
            TextViewBindingAdapter.setText(this.goodsNameText, stateGoodsNameGoodsInfo);
        }
    }
    @Override
    public final void onPositionChanged(int position, int index) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        ScCodeListStockOutViewModel viewModel = mViewModel;
        ScCodeStockoutGoodsInfo goodsInfo = mGoodsInfo;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.confirmRemoveScCode(goodsInfo, index);
        }
    }
    // bit flags of bindings waiting for a rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
