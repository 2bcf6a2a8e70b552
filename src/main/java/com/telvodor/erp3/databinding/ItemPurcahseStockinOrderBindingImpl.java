/*
 * Binds one purchase-order row of a batch stock-in list. The purchase order supplies the number,
 * provider, remark and a checked flag that picks the row background. The view model supplies a
 * status text and a state object whose remark flag shows or hides the remark. Setters OR bits into
 * mDirtyFlags and request a rebind, and executeBindings takes and clears them, updating only the
 * views whose inputs changed. The state object is the single observed local field, so its own
 * notifications also trigger a rebind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class ItemPurcahseStockinOrderBindingImpl extends ItemPurcahseStockinOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no included layouts and no views placed by id alone.
        sViewsWithIds = null;
    }

    /**
     * The status and remark views are private because the base class does not expose them; they
     * come from slots 3 and 4.
     */
    @NonNull
    private final TextView remarkText;
    @NonNull
    private final TextView statusText;
    // bit flags marking which bindings have to be evaluated again
    private long mDirtyFlags = -1L;

    public ItemPurcahseStockinOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, 0 to 4, one per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPurcahseStockinOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, the view model's state. The base receives
        // rootLayout, purchaseNoText and providerText from slots 0, 2 and 1, in that order.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[4];
        this.remarkText.setTag(null);
        this.purchaseNoText.setTag(null);
        this.providerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit meanings are 0x1 state object changed, 0x2 purchase order, 0x4 view model and
            // 0x8 full invalidation. 0x8 is in every mask, so this refreshes all views.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 34 and 177 select the purchase order and the view model. Any other id returns false
        // and changes nothing.
        if (34 == variableId) {
            setPurchaseOrder((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPurchaseOrder(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO PurchaseOrder) {
        // The purchase order is not registered as an observed field, so changes made inside it,
        // such as its checked flag, show only after a later rebind.
        this.mPurchaseOrder = PurchaseOrder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel ViewModel) {
        // Marking 0x4 re-reads both the view model's state and the status text on the next pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state object, is observed. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState State, int fieldId) {
        // A field-0 notification from the state marks 0x1; other property ids are dropped.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Dirty bits are taken and cleared under the lock, so changes arriving during the pass set
        // new bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO purchaseOrder = mPurchaseOrder;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel viewModel = mViewModel;
        int stateValueIsShowRemarkViewVisibleViewGone = 0;
        boolean purchaseOrderIsCheck = false;
        java.lang.String purchaseOrderPurchaseNo = null;
        java.lang.String purchaseOrderRemark = null;
        java.lang.String purchaseOrderProviderName = null;
        android.graphics.drawable.Drawable rootLayoutBackground = null;
        boolean purchaseOrderRemarkJavaLangObjectNull = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState stateValue = null;
        boolean stateValueIsShowRemark = false;
        java.lang.String viewModelStatusText = null;
        java.lang.String remarkTextText = null;

        if ((dirtyFlags & 0xeL) != 0) {
            // Mask 0xa (purchase order or full invalidation) re-reads the order. With a null order
            // the texts are null, the remark counts as null and the isCheck-false background is
            // used.
            if ((dirtyFlags & 0xaL) != 0) {
                if (purchaseOrder != null) {
                    // read purchaseOrder.isCheck()
                    purchaseOrderIsCheck = purchaseOrder.isCheck();
                    // read purchaseOrder.getPurchaseNo()
                    purchaseOrderPurchaseNo = purchaseOrder.getPurchaseNo();
                    // read purchaseOrder.getRemark()
                    purchaseOrderRemark = purchaseOrder.getRemark();
                    // read purchaseOrder.getProviderName()
                    purchaseOrderProviderName = purchaseOrder.getProviderName();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (purchaseOrderIsCheck) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // The background drawable is resolved against the row's context from one of two
                // resources chosen by isCheck.
                rootLayoutBackground = AppCompatResources.getDrawable(rootLayout.getContext(), (purchaseOrderIsCheck) ? (2131230978) : (2131230983));
                // read purchaseOrder.getRemark() == null
                purchaseOrderRemarkJavaLangObjectNull = (purchaseOrderRemark == null);
                if ((dirtyFlags & 0xaL) != 0) {
                    if (purchaseOrderRemarkJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // Mask 0xd (state, view model or full invalidation) reads the state straight from
                // the view model, with no LiveData in between. It then registers that state as
                // local field 0, so a different state object takes over the observer.
                if (viewModel != null) {
                    // read viewModel.getStateValue()
                    stateValue = viewModel.getStateValue();
                }
                updateRegistration(0, stateValue);

                if (stateValue != null) {
                    // read stateValue.isShowRemark()
                    stateValueIsShowRemark = stateValue.isShowRemark();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (stateValueIsShowRemark) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // A null view model or null state gives false, and so GONE, for the remark.
                stateValueIsShowRemarkViewVisibleViewGone = ((stateValueIsShowRemark) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // Mask 0xe covers both inputs of getStatusText, so a state change alone does not
                // re-read it. A null purchase order is still passed when the view model exists.
                if (viewModel != null) {
                    // read viewModel.getStatusText(purchaseOrder)
                    viewModelStatusText = viewModel.getStatusText(purchaseOrder);
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A fixed prefix is joined with the remark, or with an empty string when the remark is
            // null; for remark "abc" the text is the prefix followed by abc.
            remarkTextText = "\u5907\u6ce8\uff1a" + ((purchaseOrderRemarkJavaLangObjectNull) ? ("") : (purchaseOrderRemark));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, remarkTextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseNoText, purchaseOrderPurchaseNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerText, purchaseOrderProviderName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.remarkText.setVisibility(stateValueIsShowRemarkViewVisibleViewGone);
        }
    }
}
