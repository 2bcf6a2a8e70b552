/*
 * Binds one goods row of a stock goods inventory list, showing the goods image, stock count, a
 * status-and-info line and a serial-number count with an icon. Setters and observed changes set
 * bits in mDirtyFlags and request a rebind. executeBindings clears the bits and rewrites only the
 * views those bits reach. The view model's state LiveData and its current value are both observed,
 * so a new goods mask rebuilds the info line. A tap on the serial-number icon comes back through
 * ViewClickRelay to onViewClick, which hands the index and goods to the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.Map;

public class ItemStockGoodsInventoryBindingImpl extends ItemStockGoodsInventoryBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id include_image is found by its id rather than by a tag, and it is placed
        // in slot 6 of the bindings array.
        sViewsWithIds.put(R.id.include_image, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.widget.ImageView mImage;
    @NonNull
    private final android.widget.TextView mInfoText;
    @NonNull
    private final android.widget.TextView mStockNumText;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mSnClickListener;

    public ItemStockGoodsInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are 0 to 5 filled from binding tags, plus slot 6 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemStockGoodsInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 locally observed objects are: 0, the state value; 1, the state LiveData; and 2,
        // goods.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mImage = (android.widget.ImageView) bindings[1];
        this.mImage.setTag(null);
        this.mInfoText = (android.widget.TextView) bindings[2];
        this.mInfoText.setTag(null);
        this.mStockNumText = (android.widget.TextView) bindings[3];
        this.mStockNumText.setTag(null);
        this.textSnCount.setTag(null);
        this.textSnIcon.setTag(null);
        setRootTag(root);
        // listeners
        mSnClickListener = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every mask in executeBindings includes it.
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

    // variable ids: 34 goods, 59 index, 177 viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setGoods((com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods) variable);
        }
        else if (59 == variableId) {
            // The Integer is unboxed into setIndex, so a null index throws NullPointerException.
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods Goods) {
        updateRegistration(2, Goods);
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        // Bit 0x8 is tested by no mask below. The index is read only in onViewClick.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable StockGoodsInventoryViewModel ViewModel) {
        // Only the view model's state is registered, inside executeBindings, and the view model
        // itself is not observed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result from any case makes the base class schedule a rebind. Each handler reacts
        // only to fieldId 0, which means a whole-object change.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryState>) object, fieldId);
            case 2 :
                return onChangeGoods((com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods(com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods Goods, int fieldId) {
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
        // The bits are taken and cleared under the lock, so changes arriving during binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdOrderDetail.PdGoods goods = mGoods;
        StockGoodsInventoryViewModel viewModel = mViewModel;
        String goodsStockNumString;
        boolean goodsSnTypeEq1;
        String goodsSnCount;
        String infoText;
        String goodsImgUrl;
        // 0x37 covers goods, the view model and the state. 0x24 narrows this to goods or a full
        // rebind for the values that come only from goods.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                int goodsNewNum;
                Map<String, Integer> goodsSnInfo;
                int goodsStockNum;
                int goodsSnType;
                if (goods != null) {
                    goodsNewNum = goods.getNewNum();
                    goodsSnInfo = goods.getSnInfo();
                    goodsImgUrl = goods.getImgUrl();
                    goodsStockNum = goods.getStockNum();
                    goodsSnType = goods.getSnType();
                } else {
                    goodsStockNum = 0;
                    goodsSnType = 0;
                    goodsNewNum = 0;
                    goodsSnInfo = null;
                    goodsImgUrl = null;
                }
                // For example, newNum 2 with a three-entry snInfo map gives "5", and a null map
                // counts as 0.
                int goodsSnInfoSize = goodsSnInfo != null ? goodsSnInfo.size() : 0;
                goodsStockNumString = "" + goodsStockNum;
                // Only snType 1 shows the icon. Any other value hides it, including the 0 used
                // when goods is null.
                goodsSnTypeEq1 = goodsSnType == 1;
                // new count plus scanned serial numbers
                goodsSnCount = String.valueOf(goodsNewNum + goodsSnInfoSize);
            } else {
                goodsStockNumString = null;
                goodsSnTypeEq1 = false;
                goodsSnCount = null;
                goodsImgUrl = null;
            }
            // Defect status is read on every pass under 0x37, because it prefixes the info text
            // rebuilt below.
            boolean goodsIsDefect;
            if (goods != null) {
                goodsIsDefect = goods.isDefect();
            } else {
                goodsIsDefect = false;
            }
            dirtyFlags |= goodsIsDefect ? 0x80L : 0x40L;
            // The LiveData is registered as local field 1 and its value as field 0, so either a
            // new state or a change inside the current one rebuilds the info line. Without a
            // state, the mask passed to getInfo is 0.
            LiveData<StockGoodsInventoryState> viewModelStateLiveData = viewModel != null ? viewModel.getState() : null;
            updateLiveDataRegistration(1, viewModelStateLiveData);
            String goodsStatusText = mInfoText.getResources().getString(goodsIsDefect ? 2131821038 : 2131821082);
            StockGoodsInventoryState viewModelStateValue = viewModelStateLiveData != null ? viewModelStateLiveData.getValue() : null;
            updateRegistration(0, viewModelStateValue);
            infoText = goodsStatusText + GoodsInfoUtils.getInfo(viewModelStateValue != null ? viewModelStateValue.getGoodsMask() : 0, goods);
        } else {
            infoText = null;
            goodsImgUrl = null;
            goodsStockNumString = null;
            goodsSnTypeEq1 = false;
            goodsSnCount = null;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindImageUrl(this.mImage, goodsImgUrl, false);
            TextViewBindingAdapter.setText(this.mStockNumText, goodsStockNumString);
            // The count is written whether or not the icon is shown, since only the icon's
            // visibility is bound.
            TextViewBindingAdapter.setText(this.textSnCount, goodsSnCount);
            BindingAdapters.bindVisibility(this.textSnIcon, goodsSnTypeEq1);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.mInfoText, infoText);
        }
        // The click listener does not depend on data, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.textSnIcon, this.mSnClickListener, null);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        int index = mIndex;
        StockGoodsInventoryViewModel viewModel = mViewModel;
        PdOrderDetail.PdGoods goods = mGoods;
        if (viewModel != null) {
            viewModel.scanSnOrInput(index, goods);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
