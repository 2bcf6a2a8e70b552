/*
 * Maps the layout of a purchase-shelving list row into typed view fields and holds a
 * PurchaseGoodDetail model for it. The constructor fills seventeen slots, with the root at 0 and
 * every other view found by id, then calls invalidateAll. A rebind pass only clears the pending
 * bits, and the setter stores the model without marking anything, so nothing in this class copies
 * the model into the views. The public view fields expose each widget. The static inflate and bind
 * methods create instances and reject a view whose root tag belongs to another layout.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class ItemQuickPurchaseShelveListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_delete_button, 1);
        sViewsWithIds.put(R.id.iv_goods_img, 2);
        sViewsWithIds.put(R.id.rl_goods_info, 3);
        sViewsWithIds.put(R.id.ll_goods_name, 4);
        sViewsWithIds.put(R.id.tv_goods_name, 5);
        sViewsWithIds.put(R.id.ll_goods_position, 6);
        sViewsWithIds.put(R.id.tv_goods_position, 7);
        sViewsWithIds.put(R.id.ll_batch_no, 8);
        sViewsWithIds.put(R.id.tv_batch_no, 9);
        sViewsWithIds.put(R.id.ll_expire_date, 10);
        sViewsWithIds.put(R.id.tv_expire_date, 11);
        sViewsWithIds.put(R.id.ll_provider_no, 12);
        sViewsWithIds.put(R.id.tv_provider_no, 13);
        sViewsWithIds.put(R.id.ll_position_num, 14);
        sViewsWithIds.put(R.id.tv_shelve_num, 15);
        sViewsWithIds.put(R.id.v_line, 16);
    }

    @NonNull
    public final ImageView ivGoodsImg;
    @NonNull
    public final RelativeLayout layoutRow;
    @NonNull
    public final LinearLayout llBatchNo;
    @NonNull
    public final LinearLayout llExpireDate;
    @NonNull
    public final LinearLayout llGoodsName;
    @NonNull
    public final LinearLayout llGoodsPosition;
    @NonNull
    public final LinearLayout llPositionNum;
    @NonNull
    public final LinearLayout llProviderNo;
    // variables
    @Nullable
    private PurchaseGoodDetail mPurchaseShelveListModel;
    @NonNull
    public final LinearLayout rlGoodsInfo;
    @NonNull
    public final TextView tvBatchNo;
    @NonNull
    public final TextView tvDeleteButton;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsPosition;
    @NonNull
    public final TextView tvProviderNo;
    @NonNull
    public final TextView tvShelveNum;
    @NonNull
    public final View vLine;
    /**
     * Begins with every bit set until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemQuickPurchaseShelveListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots: 0 is the root and 1 to 16 follow sViewsWithIds; only the root's tag is
        // cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivGoodsImg = (ImageView) bindings[2];
        this.layoutRow = (RelativeLayout) bindings[0];
        this.layoutRow.setTag(null);
        this.llBatchNo = (LinearLayout) bindings[8];
        this.llExpireDate = (LinearLayout) bindings[10];
        this.llGoodsName = (LinearLayout) bindings[4];
        this.llGoodsPosition = (LinearLayout) bindings[6];
        this.llPositionNum = (LinearLayout) bindings[14];
        this.llProviderNo = (LinearLayout) bindings[12];
        this.rlGoodsInfo = (LinearLayout) bindings[3];
        this.tvBatchNo = (TextView) bindings[9];
        this.tvDeleteButton = (TextView) bindings[1];
        this.tvExpireDate = (TextView) bindings[11];
        this.tvGoodsName = (TextView) bindings[5];
        this.tvGoodsPosition = (TextView) bindings[7];
        this.tvProviderNo = (TextView) bindings[13];
        this.tvShelveNum = (TextView) bindings[15];
        this.vLine = (View) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit used here; it keeps hasPendingBindings true until the next
            // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the only variable this layout accepts. Any other id returns false, and a value
        // that is not a PurchaseGoodDetail throws ClassCastException.
        if (4 == variableId) {
            setPurchaseShelveListModel((PurchaseGoodDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPurchaseShelveListModel(@Nullable PurchaseGoodDetail PurchaseShelveListModel) {
        // Stores the reference only. No dirty bit, property notification or rebind request
        // follows, so setting it leaves hasPendingBindings unchanged.
        this.mPurchaseShelveListModel = PurchaseShelveListModel;
    }

    @Nullable
    public PurchaseGoodDetail getPurchaseShelveListModel() {
        return mPurchaseShelveListModel;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the pending bits under the lock. No view is written, so a pass only
            // resets hasPendingBindings to false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemQuickPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuickPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which honours root and attachToRoot; the shorter overloads
        // fill in the default DataBindingComponent.
        return (ItemQuickPurchaseShelveListBinding) DataBindingUtil.<ItemQuickPurchaseShelveListBinding>inflate(inflater, R.layout.item_quick_purchase_shelve_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuickPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuickPurchaseShelveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.item_quick_purchase_shelve_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuickPurchaseShelveListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuickPurchaseShelveListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag naming another layout throws RuntimeException rather than casting the wrong
        // views into these fields.
        if (!"layout/item_quick_purchase_shelve_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuickPurchaseShelveListBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observable fields, so there is nothing to react to and
        // the result is always false.
        return false;
    }
}
