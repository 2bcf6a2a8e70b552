/*
 * Binds one purchase-order row, showing the order's purchase number and provider name and
 * forwarding taps on the row to the view model. Setters store the purchase order or view model and
 * set a bit in mDirtyFlags, then request a rebind. executeBindings later reads and clears those
 * bits and rewrites only the views whose bits are set. The click listener is built once in the
 * constructor and bound on the first full pass. onViewClick reads the current fields at click
 * time, so a later view model change takes effect without a rebind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBarcodeTagDbBindingImpl extends ItemBarcodeTagDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    /**
     * Both are null, so mapBindings places views only by their layout tags, not by view ids or
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout clickLayout;
    @NonNull
    private final android.widget.TextView purchaseNoView;
    /**
     * Made once per binding and reused; the 0x4 block of executeBindings attaches it to
     * clickLayout.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener;

    public ItemBarcodeTagDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array mapBindings fills; the private constructor reads slots 0 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBarcodeTagDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each mapped view's tag happens after mapping has used the tags to find the
        // views.
        this.barcodeText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout = (android.widget.LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.purchaseNoView = (android.widget.TextView) bindings[3];
        this.purchaseNoView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x4, the bit every block in executeBindings tests, so the next pass rewrites the
     * click binding and both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel) variable);
        }
        else if (34 == variableId) {
            setPurchaseOrder((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no mask that executeBindings tests, so a new view model repaints nothing;
     * onViewClick picks it up on the next tap.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setPurchaseOrder(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO PurchaseOrder) {
        this.mPurchaseOrder = PurchaseOrder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String purchaseOrderPurchaseNo = null;
        java.lang.String purchaseOrderProviderName = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO purchaseOrder = mPurchaseOrder;

        if ((dirtyFlags & 0x6L) != 0) {
                // With no purchase order both strings stay null, and that null is what the two
                // text views receive.
                if (purchaseOrder != null) {
                    // read purchaseOrder.purchaseNo
                    purchaseOrderPurchaseNo = purchaseOrder.getPurchaseNo();
                    // read purchaseOrder.providerName
                    purchaseOrderProviderName = purchaseOrder.getProviderName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.clickLayout, clickListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.purchaseNoView, purchaseOrderPurchaseNo);
            // barcodeText receives the provider name, not a barcode value.
            TextViewBindingAdapter.setText(this.barcodeText, purchaseOrderProviderName);
        }
    }

    @Override
    public final void onViewClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO purchaseOrder = mPurchaseOrder;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the tap does nothing; a null purchase order is still passed through
        // when a view model is present.
        if (viewModelJavaLangObjectNull) {
            viewModel.onPurchaseOrderClick(purchaseOrder);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): purchaseOrder
        flag 2 (0x4L): null
    flag mapping end*/
}
