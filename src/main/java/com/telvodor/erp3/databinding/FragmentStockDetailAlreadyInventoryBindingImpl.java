/*
 * Binds a Scaffold-framed list to a view model whose state arrives through live data. The state
 * supplies the menu items and the goods list shown in a RecyclerView. Changes to the view model,
 * the live data or the state object set dirty bits under a lock, and executeBindings re-reads the
 * state and rebinds both views whenever any bit is set. Menu clicks and row position events come
 * back through two relays to onMenuItemClick and onPositionChanged, which forward them to the view
 * model when one is present.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;

/**
 * Implements the two relay handler interfaces so that mCallback0 and mCallback1 route events back
 * to this object.
 */
public class FragmentStockDetailAlreadyInventoryBindingImpl extends FragmentStockDetailAlreadyInventoryBinding implements ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id. Both views come from the two slots that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback0;
    /**
     * mCallback0 (code 1) handles Scaffold menu clicks. mCallback1 (code 2) is handed to the
     * RecyclerView adapter for position events.
     */
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback mCallback1;

    public FragmentStockDetailAlreadyInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentStockDetailAlreadyInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for the live data and slot 1 for the state object it holds.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 1);
        mCallback1 = new com.telvodor.erp3.listeners.ItemPositionRelay(this, 2);
        // Overwrites the all-ones initial flag value with 0x8, so the first pass binds both views.
        invalidateAll();
    }

    /**
     * 0x8 lies inside the 0xf mask used for both reading and writing, so this forces a full
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 177 is accepted and cast to the view model type. Other ids return false and
     * change nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 makes the next pass re-read the state from the new view model and move the
     * observers. The new view model is also handed to the list adapter.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Slot 0 carries the live data and slot 1 the state object. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState>) object, fieldId);
            case 1 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (field id 0) counts, and it sets 0x1.
     */
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) triggers a rebind. Changes to single properties of
     * the state return false and are ignored.
     */
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any of the four bits causes everything to be read, so this pass does not choose views one by
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState stateStateValue = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState> stateLiveDataValue = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> stateMenuItems = null;
        java.util.List<com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods> stateGoodsList = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // read viewModel != null
                    // read viewModel.getState()
                    stateLiveDataValue = (viewModel != null) ? viewModel.getState() : null;

                    // Keeps the observer on the current live data, so a new value sets bit 0x1.
                    updateLiveDataRegistration(0, stateLiveDataValue);


                    // read viewModel.getState().getValue()
                    stateStateValue = (stateLiveDataValue != null) ? stateLiveDataValue.getValue() : null;

                    // Registers the held state object in slot 1. With no view model or no value,
                    // both lists stay null.
                    updateRegistration(1, stateStateValue);


                    if (stateStateValue != null) {
                        // read viewModel.getState().getValue().getMenuItems()
                        stateMenuItems = stateStateValue.getMenuItems();
                        // read viewModel.getState().getValue().getGoodsList()
                        stateGoodsList = stateStateValue.getGoodsList();
                    }
        }
        // Uses the same 0xf mask as the read phase. The Scaffold gets a fixed title, the menu
        // relay and the menu items. The RecyclerView gets a row layout resource, the goods list,
        // the position relay and the view model.
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, "盘点已录列表", null
                , mCallback0, null, stateMenuItems, null
                , null, null, null, null);
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView1, 2131493568, stateGoodsList, null, mCallback1, viewModel, null
                , null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int id, int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel viewModel = mViewModel;



        // Returns the view model's submitInventory result for the clicked position, or false when
        // no view model is set. The id argument is not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            return viewModel.submitInventory(position);
        }
        return false;
    }
    @Override
    public final void onPositionChanged(int id, int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel viewModel = mViewModel;



        // Position events from list rows go to inputGoodsNum. The id argument is not used, and
        // events are dropped when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.inputGoodsNum(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: state live data
        0x2L: state (value of the state live data)
        0x4L: viewModel
        0x8L: initial binding
    flag mapping end*/
}
