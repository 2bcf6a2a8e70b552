/*
 * Binds one row of the batch purchase shelve list by collecting the row's views into public
 * fields: a goods image, texts for name, position, provider, batch, production and expiry, and an
 * AutoHideXClearEditView for the stock-in quantity. The static inflate and bind methods lead to
 * the constructor, which fills an 18-slot array from the view tree and queues a first rebind. A
 * PurchaseGoodDetail can be attached through setVariable or its setter, but executeBindings only
 * resets the dirty word, so this class never writes the row's texts or image.
 */
package com.telvodor.erp3.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

public class ItemBatchPurchaseShelveListBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of the 17 views to capture, each paired with its slot. Slot 0 is the root row, which
     * gives 18 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AutoHideXClearEditView ceStockinNum;
    @NonNull
    public final ImageView ivGoodsImg;
    @NonNull
    public final RelativeLayout layoutRow;
    @NonNull
    public final LinearLayout llBatchNo;
    @NonNull
    public final LinearLayout llGoodsInfo;
    @NonNull
    public final LinearLayout llGoodsNum;
    @NonNull
    public final LinearLayout llPositionNo;
    @NonNull
    public final LinearLayout llProductTime;
    @NonNull
    public final LinearLayout llProviderNo;
    @NonNull
    public final RelativeLayout rlShowInfo;
    @NonNull
    public final TextView tvBatchNo;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvPositionNo;
    @NonNull
    public final TextView tvProductTime;
    @NonNull
    public final TextView tvProviderNo;
    @NonNull
    public final TextView tvTitle4;
    @NonNull
    public final TextView tvTitle5;
    /**
     * Pending-work bits: invalidateAll sets the word to 2, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    /**
     * Holds whatever setVariable or the setter last stored; it is null until then.
     */
    @Nullable
    private PurchaseGoodDetail mPurchaseShelveListModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_show_info, 1);
        sViewsWithIds.put(R.id.iv_goods_img, 2);
        sViewsWithIds.put(R.id.ll_goods_info, 3);
        sViewsWithIds.put(R.id.tv_goods_name, 4);
        sViewsWithIds.put(R.id.ll_position_no, 5);
        sViewsWithIds.put(R.id.tv_title5, 6);
        sViewsWithIds.put(R.id.tv_position_no, 7);
        sViewsWithIds.put(R.id.ll_provider_no, 8);
        sViewsWithIds.put(R.id.tv_provider_no, 9);
        sViewsWithIds.put(R.id.ll_batch_no, 10);
        sViewsWithIds.put(R.id.tv_batch_no, 11);
        sViewsWithIds.put(R.id.ll_product_time, 12);
        sViewsWithIds.put(R.id.tv_product_time, 13);
        sViewsWithIds.put(R.id.tv_expire_time, 14);
        sViewsWithIds.put(R.id.ll_goods_num, 15);
        sViewsWithIds.put(R.id.tv_title4, 16);
        sViewsWithIds.put(R.id.ce_stockin_num, 17);
    }

    public ItemBatchPurchaseShelveListBinding(@NonNull DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // Passes zero observed fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot numbers must match sViewsWithIds. A slot holding a view of another type makes its
        // cast throw ClassCastException during construction.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes,
                sViewsWithIds);
        this.ceStockinNum = (AutoHideXClearEditView) bindings[17];
        this.ivGoodsImg = (ImageView) bindings[2];
        this.layoutRow = (RelativeLayout) bindings[0];
        // Removes the root's layout tag once bind has checked it.
        this.layoutRow.setTag((Object) null);
        this.llBatchNo = (LinearLayout) bindings[10];
        this.llGoodsInfo = (LinearLayout) bindings[3];
        this.llGoodsNum = (LinearLayout) bindings[15];
        this.llPositionNo = (LinearLayout) bindings[5];
        this.llProductTime = (LinearLayout) bindings[12];
        this.llProviderNo = (LinearLayout) bindings[8];
        this.rlShowInfo = (RelativeLayout) bindings[1];
        this.tvBatchNo = (TextView) bindings[11];
        this.tvExpireTime = (TextView) bindings[14];
        this.tvGoodsName = (TextView) bindings[4];
        this.tvPositionNo = (TextView) bindings[7];
        this.tvProductTime = (TextView) bindings[13];
        this.tvProviderNo = (TextView) bindings[9];
        this.tvTitle4 = (TextView) bindings[16];
        this.tvTitle5 = (TextView) bindings[6];
        // Links the binding to root, the view it was built from.
        setRootTag(root);
        // Sets the dirty word and requests a rebind, so hasPendingBindings returns true right
        // after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the word rather than ORing into it, so any other bits are dropped.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    /**
     * Returns true from construction or the last invalidateAll until executeBindings next runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 4 is handled, and the value is cast to PurchaseGoodDetail. A null passes through,
     * while a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setPurchaseShelveListModel((PurchaseGoodDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without touching the dirty bits or scheduling a rebind.
     */
    public void setPurchaseShelveListModel(@Nullable PurchaseGoodDetail PurchaseShelveListModel) {
        this.mPurchaseShelveListModel = PurchaseShelveListModel;
    }

    @Nullable
    public PurchaseGoodDetail getPurchaseShelveListModel() {
        return this.mPurchaseShelveListModel;
    }

    /**
     * Taking and zeroing the bits under the lock marks the binding clean. Nothing here reads the
     * model.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBatchPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatchPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which builds the binding for this layout id. With
        // attachToRoot true, the row is added to root.
        return (ItemBatchPurchaseShelveListBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_batch_purchase_shelve_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBatchPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatchPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row's root layout parameters from XML are not applied.
        // bind then verifies the tag.
        return bind(inflater.inflate(R.layout.item_batch_purchase_shelve_list, (ViewGroup) null
                , false), bindingComponent);
    }

    @NonNull
    public static ItemBatchPurchaseShelveListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatchPurchaseShelveListBinding bind(@NonNull View view,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view not inflated from item_batch_purchase_shelve_list,
        // including one with a null tag.
        if (!"layout/item_batch_purchase_shelve_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemBatchPurchaseShelveListBinding(bindingComponent, view);
        }
    }

    /**
     * No observable fields are tracked, so there is never a change to report.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
