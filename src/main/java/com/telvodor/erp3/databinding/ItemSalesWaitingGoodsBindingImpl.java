/*
 * Renders a waiting-goods row with three text views. The first shows the text that the view model
 * state's getPickGoodsInfo returns for this row's detail; the other two show a string-resource
 * prefix followed by the detail's picked and needed counts. It observes two levels: slot 1 holds
 * the state LiveData and slot 0 the SellWaitingListState value itself, so both a new value and a
 * change notification from that value trigger a rebind. Bits: 0x1 state value, 0x2 LiveData, 0x4
 * view model, 0x8 detail, 0x10 full refresh.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellingWaitingPickGoodsDetail;

public class ItemSalesWaitingGoodsBindingImpl extends ItemSalesWaitingGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four views are found through binding tags, none by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemSalesWaitingGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSalesWaitingGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the state object and slot 1 for the LiveData holding it.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, since it is inside both masks executeBindings tests, 0x1f
                // and 0x18.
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
        // Id 177 sets the view model and 34 the goods detail; other ids change nothing and return
        // false.
        if (177 == variableId) {
            setViewModel((SellWaitingListViewModel) variable);
        }
        else if (34 == variableId) {
            setPickGoodsDetail((SellingWaitingPickGoodsDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in 0x1f but not 0x18, so a new view model refreshes only the first text, not the
     * counts.
     */
    public void setViewModel(@Nullable SellWaitingListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in both masks, because both the info text and the two count texts depend on the
     * detail.
     */
    public void setPickGoodsDetail(@Nullable SellingWaitingPickGoodsDetail PickGoodsDetail) {
        this.mPickGoodsDetail = PickGoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 the LiveData, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((SellWaitingListState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<SellWaitingListState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the all-properties id, marks bit 0x1; a change reported under any other
     * field id returns false and schedules no rebind.
     */
    private boolean onChangeViewModelStateValue(SellWaitingListState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new value posted to the LiveData marks bit 0x2 and schedules a rebind.
     */
    private boolean onChangeViewModelState(MutableLiveData<SellWaitingListState> ViewModelState, int fieldId) {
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
            // Taking and clearing the bits under the lock keeps a change that arrives mid-rebind
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SellWaitingListViewModel viewModel = mViewModel;
        SellingWaitingPickGoodsDetail pickGoodsDetail = mPickGoodsDetail;
        LiveData viewModelState = null;
        int pickedNum = 0;
        int needPickNum = 0;
        String pickedNumText = null;
        String needPickNumText = null;
        String viewModelStateGetValueGetPickGoodsInfoPickGoodsDetail = null;
        SellWaitingListState viewModelStateGetValue = null;

        // 0x1f covers every bit, so any change re-reads the state and re-registers both observers.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (SellWaitingListState) viewModelState.getValue();
                }
            // Moves the slot 0 listener onto the current state object, so after the LiveData value
            // is replaced, changes from the old object no longer trigger a rebind here.
            updateRegistration(0, viewModelStateGetValue);

                // A null state leaves the first text null.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().getPickGoodsInfo(pickGoodsDetail)
                    viewModelStateGetValueGetPickGoodsInfoPickGoodsDetail = viewModelStateGetValue.getPickGoodsInfo(pickGoodsDetail);
                }

            // Counts are rebuilt only when the detail changed or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                    // A null detail leaves both counts 0.
                    if (pickGoodsDetail != null) {
                        // read pickGoodsDetail.num
                        pickedNum = pickGoodsDetail.getNum();
                        // read pickGoodsDetail.needPickNum
                        needPickNum = pickGoodsDetail.getNeedPickNum();
                    }

                    // Each text is a resource string with the count appended; a picked count of 5
                    // yields that prefix followed by "5".
                    pickedNumText = mboundView2.getResources().getString(2131822112) + String.valueOf(pickedNum);
                    needPickNumText = mboundView3.getResources().getString(2131822121) + String.valueOf(needPickNum);
            }
        }

        if ((dirtyFlags & 0x1fL) != 0) {

                // Rewritten on any change because the info text depends on the view model, the
                // state and the detail.
                TextViewBindingAdapter.setText(this.mboundView1, viewModelStateGetValueGetPickGoodsInfoPickGoodsDetail);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView2, pickedNumText);
                // Both count texts are written only under the 0x18 mask, together with the count
                // they display.
                TextViewBindingAdapter.setText(this.mboundView3, needPickNumText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
