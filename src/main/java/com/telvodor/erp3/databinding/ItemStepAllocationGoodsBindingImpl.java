/*
 * Binds one allocation goods row to a TransferGoodsInfo, whose snType decides whether the divider
 * shows, whether the quantity field can take focus, what setHidex receives and which of two unit
 * strings fills tvQuickRadixUnit. setTransferInfo registers the object and sets bit 0x1, a
 * whole-object change sets the same bit, and invalidateAll sets 0x2; executeBindings recomputes
 * all four views whenever either bit is present.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationGoodsAdapter;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemStepAllocationGoodsBindingImpl extends ItemStepAllocationGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 4 to 20 and tagged views slots 0 to 3, giving the 21 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 4);
        sViewsWithIds.put(R.id.tv_s_c_id, 5);
        sViewsWithIds.put(R.id.content_wrapper, 6);
        sViewsWithIds.put(R.id.lay_batch_no, 7);
        sViewsWithIds.put(R.id.lay_expire_date, 8);
        sViewsWithIds.put(R.id.lay_location, 9);
        sViewsWithIds.put(R.id.lay_product_date, 10);
        sViewsWithIds.put(R.id.lay_status, 11);
        sViewsWithIds.put(R.id.lay_supply_level, 12);
        sViewsWithIds.put(R.id.lay_zone, 13);
        sViewsWithIds.put(R.id.tv_batch_no, 14);
        sViewsWithIds.put(R.id.tv_expire_date, 15);
        sViewsWithIds.put(R.id.tv_location, 16);
        sViewsWithIds.put(R.id.tv_product_date, 17);
        sViewsWithIds.put(R.id.tv_status, 18);
        sViewsWithIds.put(R.id.tv_supply_level, 19);
        sViewsWithIds.put(R.id.tv_zone, 20);
    }

    public ItemStepAllocationGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemStepAllocationGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for the transfer info.
        super(bindingComponent, root, 1
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (ClearEditView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            );
        // Clears the tags that located these four views during mapBindings.
        this.divider.setTag(null);
        this.tvCurStatus.setTag(null);
        this.etQty.setTag(null);
        this.tvQuickRadixUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and satisfies the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 4 belongs to this layout; anything else returns false.
        if (4 == variableId) {
            setTransferInfo((StepAllocationGoodsAdapter.TransferGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTransferInfo(@Nullable StepAllocationGoodsAdapter.TransferGoodsInfo TransferInfo) {
        // Observes the new transfer info as slot 0, replacing any previous one, so its changes
        // arrive through onFieldChange.
        updateRegistration(0, TransferInfo);
        this.mTransferInfo = TransferInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTransferInfoChanged((StepAllocationGoodsAdapter.TransferGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onTransferInfoChanged(StepAllocationGoodsAdapter.TransferGoodsInfo TransferInfo, int fieldId) {
        // Only a whole-object change (fieldId 0) triggers a rebind; changes reported for single
        // fields return false and leave the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes during binding schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsInfo transferInfo = mTransferInfo;
        String radixUnitText = null;
        boolean transferInfoNotSnType = false;
        boolean transferInfoHasSnType = false;

        if ((dirtyFlags & 0x3L) != 0) {
            int transferInfoSnType = 0;
            // A null transfer info counts as snType 0.
            if (transferInfo != null) {
                transferInfoSnType = transferInfo.getSnType();
            }
            // For snType 1 the divider is hidden, the quantity field cannot take focus, setHidex
            // gets true and the first unit string is used; for 0 the divider shows, the field is
            // focusable and setHidex gets false; for 2 the divider shows, the field is focusable
            // and setHidex gets true, both with the second string.
            transferInfoNotSnType = transferInfoSnType != 1;
            boolean transferInfoSnTypeOne = transferInfoSnType == 1;
            transferInfoHasSnType = transferInfoSnType != 0;
            if (transferInfoSnTypeOne) {
                // These marker bits exist only in the local copy and are never written back.
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            radixUnitText = tvQuickRadixUnit.getResources().getString(transferInfoSnTypeOne ? 2131822026 : 2131822027);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All four writes share the 0x3 mask, so any change to the transfer info refreshes
            // every derived view together.
            BindingAdapters.bindVisibility(this.divider, transferInfoNotSnType);
            this.etQty.setFocusable(transferInfoNotSnType);
            this.etQty.setHidex(transferInfoHasSnType);
            TextViewBindingAdapter.setText(this.tvQuickRadixUnit, radixUnitText);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
