/*
 * Binds the inventory stock dialog. It shows the goods name from the view model's state, drives
 * the quantity edit field through the state's EditTextController, and forwards confirm clicks and
 * scanned barcodes to the view model. setViewModel and change callbacks from three observed
 * objects (the state LiveData, its current value and that value's goods info) set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, walks from
 * viewModel.getState() down to the goods info, re-registers an observer on each link, and rebinds
 * only the views whose mask matches. The click and scan callbacks read mViewModel when they fire.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

public class DialogInventoryStockDbBindingImpl extends DialogInventoryStockDbBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Both stay null because this layout has no included layouts and no views looked up by id;
     * every view is taken from the bindings array by index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffoldView;
    @NonNull
    private final android.widget.TextView goodsNameView;
    @NonNull
    private final android.widget.Button ensureButton;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener ensureClickListener;
    /**
     * A StringRelay with this binding as its handler; executeBindings hands it to the Scaffold,
     * and scanned barcodes arrive in onRouteChanged.
     */
    @Nullable
    private final RouteUtils.ScanListener scanListener;

    public DialogInventoryStockDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 4 views into an array indexed 0 to 3, which the
        // private constructor casts back to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogInventoryStockDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange;
        // bindings[2] is the quantity edit view kept by the superclass.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
            );
        // Clearing each view's tag removes the marker the layout used to locate it.
        this.quantityEdit.setTag(null);
        this.scaffoldView = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffoldView.setTag(null);
        this.goodsNameView = (android.widget.TextView) bindings[1];
        this.goodsNameView.setTag(null);
        this.ensureButton = (android.widget.Button) bindings[3];
        this.ensureButton.setTag(null);
        setRootTag(root);
        // listeners
        ensureClickListener = new ViewClickRelay(this, 2);
        scanListener = new StringRelay(this, 1);
        // Only bit 0x10 is set here, and it passes every mask in executeBindings, so the first
        // pass binds all views, including the one-time scaffold and click setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in. 0x10 alone already passes every mask
                // in executeBindings, so any bits it overwrites would add nothing.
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
        // 177 is the variable id this layout uses for its view model; any other id returns false
        // to report that the variable was not set.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 passes both 0x1f and 0x1e, so a new view model rebinds the goods name and
            // the quantity controller but not the scaffold or click setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 is the goods info, 1 the state LiveData, 2 the state value.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsInfo((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockState>) object, fieldId);
            case 2 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail object, int fieldId) {
        // Only field id 0 marks the goods info dirty; any other field id returns false and
        // schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockState> stateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while binding runs sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateGetGoodsNameInfo = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockState stateLiveDataValue = null;
        com.telvodor.erp3.api.dto.SalesSupplyOrderDetail stateGetGoodsInfo = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockState> stateLiveData = null;
        EditTextController stateEditTextController = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockViewModel viewModel = mViewModel;

        // Example: if only the goods info changed, dirtyFlags is 0x1. That passes 0x1f, so the
        // chain is re-read and the name is rebound, but it fails 0x1e, so the edit controller is
        // left alone.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    stateLiveData = viewModel.getState();
                }
                // Registration is refreshed on each link every pass, so observation always follows
                // the LiveData, value and goods info that are current now.
                updateLiveDataRegistration(1, stateLiveData);


                if (stateLiveData != null) {
                    // read viewModel.state.getValue()
                    stateLiveDataValue = stateLiveData.getValue();
                }
                updateRegistration(2, stateLiveDataValue);


                if (stateLiveDataValue != null) {
                    // read viewModel.state.getValue().getGoodsInfo()
                    stateGetGoodsInfo = stateLiveDataValue.getGoodsInfo();
                }
                updateRegistration(0, stateGetGoodsInfo);


                // With no view model or no state value, the name stays null and goodsNameView is
                // bound with null.
                if (stateLiveDataValue != null) {
                    // read viewModel.state.getValue().getGoodsName(viewModel.state.getValue().getGoodsInfo())
                    stateGetGoodsNameInfo = stateLiveDataValue.getGoodsName(stateGetGoodsInfo);
                }
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (stateLiveDataValue != null) {
                        // read viewModel.state.getValue().getEditTextController()
                        stateEditTextController = stateLiveDataValue.getEditTextController();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1eL) != 0) {

            // This runs for every bit except goods info alone; when there is no state value, a
            // null controller is passed.
            EditTextController.bindController(this.quantityEdit, stateEditTextController);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only on invalidateAll's 0x10 bit. The scaffold's last argument is the scan
            // listener, and the other settings are null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffoldView, null, null, null, null, null, null, null, null, null, this.scanListener);
            // The confirm button's click goes to ensureClickListener, which comes back to
            // onViewClick.
            BindingAdapters.bindViewClick(this.ensureButton, this.ensureClickListener, null);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameView, stateGetGoodsNameInfo);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before setViewModel, or after it is set to null, does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickEnsure();
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String barcode) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The barcode is forwarded unchanged; a scan with no view model is dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(barcode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsInfo
        flag 1 (0x2L): stateLiveData
        flag 2 (0x4L): state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
