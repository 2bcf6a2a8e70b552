/*
 * Binds a warehouse row: it puts the warehouse name in nameView and turns a tap on that view into
 * the view model's item-click call with the row index. Each setter stores its value, sets a dirty
 * bit (0x1 index, 0x2 view model, 0x4 warehouse, 0x8 full) and requests a rebind. executeBindings
 * writes only the parts those bits touch. Nothing is observed, so edits made inside a NewWarehouse
 * appear only after setWarehouse or invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ClickRelay;

public class ItemNewSelectWarehouseBindingImpl extends ItemNewSelectWarehouseBinding implements ClickRelay.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ItemNewSelectWarehouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds two views: the root layout at index 0 and the name text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNewSelectWarehouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed slots are declared, in line with onFieldChange returning false for every
        // call.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickRelay(this, 1);
        // The callback must exist before invalidateAll, because the 0x8 pass is the one that
        // attaches it to nameView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit attaches the click listener, so data changes alone never set the
                // listener again.
                mDirtyFlags = 0x8L;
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
        // The ids mirror the setters: 34 is the warehouse, 177 the view model and 59 the index.
        // Any other id makes this return false.
        if (34 == variableId) {
            setWarehouse((com.telvodor.erp3.local.NewWarehouse) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel) variable);
        }
        else if (59 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        // The index is used only at click time; its bit matches no view write.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setWarehouse(@Nullable com.telvodor.erp3.local.NewWarehouse Warehouse) {
        this.mWarehouse = Warehouse;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        com.telvodor.erp3.local.NewWarehouse warehouse = mWarehouse;
        java.lang.String warehouseGetName = null;

        // 0xc means the warehouse changed or a full bind is due. Without a warehouse the name
        // stays null and the text is cleared.
        if ((dirtyFlags & 0xcL) != 0) {
                if (warehouse != null) {
                    // read warehouse.name
                    warehouseGetName = warehouse.getName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.nameView.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, warehouseGetName);
        }
    }

    /**
     * This is the ClickRelay.ClickHandler method. It reads the current index and view model when
     * the click happens, not when the row was bound.
     */
    @Override
    public final void onClick(int sourceId, View callbackView) {
        // localize variables for thread safety
        // index
        int index = mIndex;
        // viewModel
        com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseViewModel viewModel = mViewModel;

        // If no view model is set the tap does nothing. For example, a row whose latest setIndex
        // value was 5 calls onItemClick(5).
        if (viewModel != null) {
            viewModel.onItemClick(index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
