/*
 * Renders a waiting-order row: a title built from the pick number and a nested RecyclerView
 * listing the order's goods details, with the view model handed to the nested list. Nothing is
 * observed, so the views refresh only after setViewModel, setPickInfo or invalidateAll. Bit 0x1
 * marks the view model, 0x2 the pick info and 0x4 a full refresh.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingPickInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellingWaitingPickGoodsDetail;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;

import java.util.List;

public class ItemSalesWaitingOrderBindingImpl extends ItemSalesWaitingOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RecyclerView mboundView2;

    public ItemSalesWaitingOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, the title text and the nested RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSalesWaitingOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observer is ever registered and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x6 and 0x7, so it alone refreshes the title and the
                // list.
                mDirtyFlags = 0x4L;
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
        // Id 177 sets the view model and 34 the pick info; other ids change nothing and return
        // false.
        if (177 == variableId) {
            setViewModel((SellWaitingListViewModel) variable);
        }
        else if (34 == variableId) {
            setPickInfo((SellWaitingPickInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in 0x7 but not 0x6, so a new view model rebinds the list but leaves the title as
     * it is.
     */
    public void setViewModel(@Nullable SellWaitingListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in both masks, since the title and the list both come from the pick info.
     */
    public void setPickInfo(@Nullable SellWaitingPickInfo PickInfo) {
        this.mPickInfo = PickInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps a change that arrives mid-rebind
            // for the next pass.
            mDirtyFlags = 0;
        }
        String pickNoBao = null;
        SellWaitingListViewModel viewModel = mViewModel;
        SellWaitingPickInfo pickInfo = mPickInfo;
        List<SellingWaitingPickGoodsDetail> pickInfoGetGoodsInfo = null;
        String pickNo = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The title is rebuilt only when the pick info changed or on a full refresh.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (pickInfo != null) {
                        // read pickInfo.pickNo
                        pickNo = pickInfo.getPickNo();
                    }

                    // pickNo is inserted into a format string resource; with a null pickInfo, null
                    // is passed as the argument.
                    pickNoBao = String.format(mboundView1.getResources().getString(2131821314), pickNo);
            }

                // A null pickInfo leaves the goods list null for the nested adapter.
                if (pickInfo != null) {
                    // read pickInfo.goodsInfo
                    pickInfoGetGoodsInfo = pickInfo.getGoodsInfo();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView1, pickNoBao);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Hands the nested list an item layout resource, the goods list and the view
                // model; every other argument is null or 0.
                UniversalBindingAdapter.recyclerViewAdapter(this.mboundView2, 2131493523, pickInfoGetGoodsInfo, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
