/*
 * Binds one stock-inventory bill row. The row background depends on whether its index equals the
 * view model state's current selection, and two text views show the bill number with its mode name
 * and the bill's status name. Setters and change callbacks only set bits in dirtyFlags and request
 * a rebind. executeBindings then reads those bits to recompute just the affected parts. The view
 * model's state LiveData and the state object inside it are re-registered on each selection pass,
 * so a new state value or a change inside the state re-colours the row.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.PdOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean.PdOrderEnhance;

public class ItemStockInventorySelectBillBindingImpl extends ItemStockInventorySelectBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Bits: 0x1 state object changed, 0x2 state LiveData changed, 0x4 index, 0x8 view model, 0x10
     * bill wrapper, 0x20 full rebind. During executeBindings, 0x40 and 0x80 record which selection
     * branch was taken.
     */
    private long dirtyFlags = -1L;

    public ItemStockInventorySelectBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ItemStockInventorySelectBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: slot 0 holds the state object and slot 1 holds the state LiveData.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside both the 0x2f and 0x30 masks, so a full rebind recomputes the
            // background and both texts.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            // The Integer is unboxed for the int setter, so a null value throws
            // NullPointerException.
            setIndex((java.lang.Integer) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel) variable);
        } else if (34 == variableId) {
            setPdOrderEnhance((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean.PdOrderEnhance) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIndex(int Index) {
        this.index = Index;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable StockInventorySelectBillViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setPdOrderEnhance(@Nullable PdOrderEnhance PdOrderEnhance) {
        this.pdOrderEnhance = PdOrderEnhance;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState) object, fieldId);
            case 1:
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(StockInventorySelectBillState ViewModelState, int fieldId) {
        // Only field id 0, which means the whole object changed, marks the row dirty. Changes to a
        // single named property return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateLiveData(MutableLiveData<StockInventorySelectBillState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshot and cleared under the lock, so a change that arrives while binding
        // runs sets new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int index = this.index;
        StockInventorySelectBillViewModel viewModel = this.viewModel;
        PdOrderEnhance pdOrderEnhance = this.pdOrderEnhance;
        LiveData<StockInventorySelectBillState> viewModelStateLiveData = null;
        StockInventorySelectBillState viewModelState = null;
        int viewModelStateCurrentSelect = 0;
        boolean selected = false;
        int backgroundColor = 0;
        PdOrder pdOrder = null;
        PdOrder.PdMode pdOrderEnhanceGetMode = null;
        java.lang.String pdOrderPdNo = null;
        java.lang.String modeName = null;
        java.lang.String pdNoWithMode = null;
        java.lang.String mPdOrderEnhancePdStatusName = null;

        // Mask 0x2f covers a state, LiveData, index, view model or full-rebind change. A change to
        // the bill wrapper alone (0x10) skips the selection work.
        if ((dirtyFlags & 0x2fL) != 0) {
            viewModelStateLiveData = ((viewModel) != (null)) ? viewModel.getState() : null;

            // Re-registering slot 1 moves observation to the current view model's LiveData. A null
            // view model passes null here, so no LiveData is observed.
            updateLiveDataRegistration(1, viewModelStateLiveData);
            viewModelState = viewModelStateLiveData != null ? viewModelStateLiveData.getValue() : null;

            // Observing the state object in slot 0 lets changes inside it set bit 0x1 and
            // re-colour the row.
            updateRegistration(0, viewModelState);
            // With no view model or no state value, the current selection falls back to 0. For
            // example, a null view model gives 0, so the row with index 0 is treated as selected.
            viewModelStateCurrentSelect = viewModelState != null ? viewModelState.getCurrentSelect() : 0;

            // the row whose index is the current selection gets the other background color
            selected = index == viewModelStateCurrentSelect;
            if ((dirtyFlags & 0x2fL) != 0) {
                if (selected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // One of two colour resources is chosen by the selected flag and resolved against the
            // root view's context.
            backgroundColor = getColorFromResource(mboundView0, selected ? 2131099686 : 2131099993);
        }
        // Mask 0x30 is true when the bill wrapper was replaced or a full rebind was requested.
        // Every getter is guarded, so a null wrapper yields null parts.
        if ((dirtyFlags & 0x30L) != 0) {
            pdOrder = pdOrderEnhance != null ? pdOrderEnhance.getPdOrder() : null;
            mPdOrderEnhancePdStatusName = pdOrderEnhance != null ? pdOrderEnhance.getPdStatusName() : null;
            pdOrderEnhanceGetMode = pdOrderEnhance != null ? pdOrderEnhance.getMode() : null;

            pdOrderPdNo = pdOrder != null ? pdOrder.getPdNo() : null;
            modeName = pdOrderEnhanceGetMode != null ? pdOrderEnhanceGetMode.modeName() : null;

            // pdNo（modeName）
            pdNoWithMode = ((pdOrderPdNo) + ("（")) + (modeName);
            pdNoWithMode = (pdNoWithMode) + ("）");
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            // The colour is turned into a drawable and set as the background only under the same
            // mask that computed it, so the default 0 is never applied on its own.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both texts are rewritten together whenever the wrapper changes, even if only one
            // value differs.
            TextViewBindingAdapter.setText(this.mboundView1, pdNoWithMode);
            TextViewBindingAdapter.setText(this.mboundView2, mPdOrderEnhancePdStatusName);
        }
    }
}
