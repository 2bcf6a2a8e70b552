/*
 * Fills the three text views of the order row from a JITOrderInfo. setOrderInfo stores the object
 * and marks bit 0x1 before requesting a rebind. executeBindings then formats each field into a
 * string resource read from its own view's resources. Nothing inside the order info is observed,
 * so a changed field shows only after setOrderInfo is called again.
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

import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JITOrderInfo;

public class ItemStockoutJitOrderBindingImpl extends ItemStockoutJitOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks the order info and 0x2 a full rebind. The initial -1 is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemStockoutJitOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the layout's 4 views; slot 0 is the root LinearLayout and slots 1 to 3
        // are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemStockoutJitOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // The root layout is kept only so its tag can be cleared like the others.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.poNoText.setTag(null);
        this.orderNoText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted, and it must be a JITOrderInfo; other ids return false.
        if (34 == variableId) {
            setOrderInfo((JITOrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderInfo(@Nullable JITOrderInfo OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * No fields are observed, which the 0 local field count passed in the constructor also
     * reflects, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setOrderInfo during this pass sets
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JITOrderInfo orderInfo = mOrderInfo;
        // 0x3 means order info or full rebind. Both of these recompute and write all three texts.
        long orderInfoDirty = dirtyFlags & 0x3L;
        String orderInfoPoNoList = null;
        String poNoTextValue = null;
        String statusTextValue;
        String orderNoTextValue;

        if (orderInfoDirty != 0L) {
            String orderInfoStockoutStatus;
            String orderInfoOrderNo;
            if (orderInfo != null) {
                orderInfoPoNoList = orderInfo.getPoNoList();
                orderInfoStockoutStatus = orderInfo.getStockoutStatus();
                orderInfoOrderNo = orderInfo.getOrderNo();
            } else {
                orderInfoOrderNo = null;
                orderInfoStockoutStatus = null;
            }
            // With a null orderInfo all three format arguments are null, and each string resource
            // is still formatted and written.
            poNoTextValue = String.format(poNoText.getResources().getString(2131822276), orderInfoPoNoList);
            statusTextValue = String.format(statusText.getResources().getString(2131822268), orderInfoStockoutStatus);
            orderNoTextValue = String.format(orderNoText.getResources().getString(2131822267), orderInfoOrderNo);
        } else {
            orderNoTextValue = null;
            statusTextValue = null;
        }
        if (orderInfoDirty != 0L) {
            TextViewBindingAdapter.setText(this.poNoText, poNoTextValue);
            TextViewBindingAdapter.setText(this.orderNoText, orderNoTextValue);
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
    }
}
