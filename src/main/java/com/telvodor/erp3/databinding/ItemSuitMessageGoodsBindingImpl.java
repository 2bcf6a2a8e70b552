/*
 * Binds one goods row of a suit-message list. One TextView shows a message that the view model's
 * current state builds for the row index; the other shows the goods quantity prefixed with "x".
 * Setters set dirty bits and request a rebind, and observer callbacks only set dirty bits.
 * executeBindings clears the bits and recomputes each text whose mask matches. Three registration
 * slots are observed: the view model's LiveData, the state value it holds, and the goods record,
 * so a change in any of them rebinds the row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageState;

public class ItemSuitMessageGoodsBindingImpl extends ItemSuitMessageGoodsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvGoodsMessage;
    @NonNull
    private final TextView tvNum;

    public ItemSuitMessageGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are found under root: the row layout and two text views, in slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSuitMessageGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the number of observable registration slots used by onFieldChange,
        // not the view count.
        super(bindingComponent, root, 3
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGoodsMessage = (TextView) bindings[1];
        this.tvGoodsMessage.setTag(null);
        this.tvNum = (TextView) bindings[2];
        this.tvNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids match the notifyPropertyChanged ids in the setters; any other id returns false and
        // changes nothing.
        if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel) variable);
        }
        else if (34 == variableId) {
            setGoodsNumInfo((com.telvodor.erp3.api.dto.base.GoodsNumInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setGoodsNumInfo(@Nullable com.telvodor.erp3.api.dto.base.GoodsNumInfo GoodsNumInfo) {
        // Registering slot 2 first means later property changes of the goods record arrive through
        // onFieldChange and mark bit 0x4, the same bit this setter sets. Passing null drops the
        // observer.
        updateRegistration(2, GoodsNumInfo);
        this.mGoodsNumInfo = GoodsNumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches its registration: 0 for the LiveData, 1 for its state value, 2
        // for the goods record. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<SuitMessageState>) object, fieldId);
            case 1 :
                return onChangeViewModelDataState((SuitMessageState) object, fieldId);
            case 2 :
                return onChangeGoodsNumInfo((com.telvodor.erp3.api.dto.base.GoodsNumInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<SuitMessageState> ViewModelData, int fieldId) {
        // Only field id 0, a change of the whole object, marks the bit; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataState(SuitMessageState ViewModelDataState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsNumInfo(com.telvodor.erp3.api.dto.base.GoodsNumInfo GoodsNumInfo, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        java.lang.String message = null;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        com.telvodor.erp3.api.dto.base.GoodsNumInfo goodsNumInfo = mGoodsNumInfo;
        java.lang.String interpolation = null;

        // Mask 0x3b is every bit except goodsNumInfo, because the message depends on the view
        // model, its LiveData, the state value and the index. The LiveData and then its value are
        // re-registered on each pass, so the observers follow the current objects. If the view
        // model, its LiveData or the value is null, the message stays null.
        if ((dirtyFlags & 0x3bL) != 0) {
            LiveData viewModelData = null;
            SuitMessageState viewModelDataState = null;
            if (viewModel != null) {
                viewModelData = viewModel.getState();
            }
            updateLiveDataRegistration(0, viewModelData);

            if (viewModelData != null) {
                viewModelDataState = (SuitMessageState) viewModelData.getValue();
            }
            updateRegistration(1, viewModelDataState);

            if (viewModelDataState != null) {
                message = viewModelDataState.getGoodsMessage(index);
            }
        }
        // Mask 0x24 is goodsNumInfo plus invalidate-all. Example: a quantity of 5 gives "x5"; a
        // null record gives "x0".
        if ((dirtyFlags & 0x24L) != 0) {
                interpolation = "x" + (goodsNumInfo != null ? goodsNumInfo.getNum() : 0);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsMessage, message);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, interpolation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.state
        0x2L: viewModel.state value
        0x4L: goodsNumInfo
        0x8L: index
        0x10L: viewModel
        0x20L: invalidate all
    */
}
