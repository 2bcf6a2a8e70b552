/*
 * Connects one screen's four views to a view model whose state lives in a LiveData: a scaffold, an
 * editable text field, a list and a button. Changes to the view model, to the LiveData or to the
 * state object each set a bit in mDirtyFlags. executeBindings takes those bits, reads the current
 * state and pushes its text controller and list into the views. Three relay objects made in the
 * constructor send the scaffold's string callback, list item clicks and the button click back to
 * the handler methods here, which call the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentStockInventorySelectBillBindingImpl extends FragmentStockInventorySelectBillBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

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
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback6;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback4;

    public FragmentStockInventorySelectBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated root's four bound views into an array indexed 0 to 3,
        // which the private constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStockInventorySelectBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the state object and slot 1 its
        // LiveData, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        mCallback6 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        mCallback4 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 2);
        // Starts with only the full-rebind bit, so the first executeBindings also sets the fixed
        // title and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x8 alone passes every test in executeBindings
                // (each masks with 0xf or 0x8), so no part of the binding is skipped.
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
        // Only this one variable id is accepted; for any other id the method returns false and the
        // binding is left unchanged.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners with the same id setVariable checks, then schedules a rebind
        // instead of binding at once.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called through the observers registered in executeBindings; returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState ViewModelState, int fieldId) {
        // fieldId 0 is data binding's id for all properties, so only a whole-object change marks
        // the state dirty; a single-property notification returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.utils.EditTextController viewModelStatePdNoController = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState> viewModelStateLiveData = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState viewModelState = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean.PdOrderEnhance> viewModelStatePdOrderList = null;

        // Any of the four base bits re-reads the whole chain of view model, LiveData and state; a
        // null at any link leaves the later values null, and those nulls are still bound into the
        // views.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Registering again on every pass moves the observer to the view model's current
                // LiveData, so replacing the view model also stops updates from the old one.
                updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateLiveData.getValue();
                }
                // Observes the state object itself, so a change notified on it raises 0x1 even
                // while the LiveData keeps the same value.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.pdNoController
                    viewModelStatePdNoController = viewModelState.getPdNoController();
                    // read viewModel.state.pdOrderList
                    viewModelStatePdOrderList = viewModelState.getPdOrderList();
                }
        }
        // Runs only on a full rebind because the title and the callbacks are fixed after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, "库存盘点", null, null, null, null, null, null, null, null, mCallback6);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView3, mCallback5, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.telvodor.erp3.utils.EditTextController.bindController(this.mboundView1, viewModelStatePdNoController);
            // The item-click relay is handed to the list adapter, so a click on row n reaches
            // onItemClick with position n.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView2, 2131493573, viewModelStatePdOrderList, mCallback4, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel viewModel = mViewModel;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState> viewModelState = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState viewModelStateGetValue = null;



        // The clicked position is written into the state's current selection; if the view model,
        // its LiveData or the current value is null, the click is dropped with no effect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                viewModelStateGetValue = viewModelState.getValue();
                if (viewModelStateGetValue != null) {
                    viewModelStateGetValue.setCurrentSelect(position);
                }
            }
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one button uses this relay, so sourceId is not read; with no view model set the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onStartInventory();
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel viewModel = mViewModel;



        // The string from the scaffold's scan listener goes unchanged to the view model, and is
        // dropped when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(callbackArg_0);
        }
    }
    // dirty flags: 0x1 state value, 0x2 state LiveData, 0x4 viewModel, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
