/*
 * Binds the stock-in shelve settings dialog to a StockInShelveSettingViewModel. executeBindings
 * reads the view model's state LiveData and its current StockInShelveSettingState, then shows or
 * hides the add button from showAdd. The LiveData and the state object are both observed: their
 * change callbacks, setViewModel and invalidateAll set bits in dirtyFlags and request a rebind
 * that applies what those bits select. Three TextView buttons route through ViewClickRelay to
 * onViewClick, which passes option 0, 1 or 2 to the view model's selectOption.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Handles the clicks of its three relays, each created with its own source id.
 */
public class ComponentPurchaseStockinSettingDbBindingImpl extends ComponentPurchaseStockinSettingDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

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
    private final android.widget.RelativeLayout rootLayout;
    /**
     * showAddButton is the only view whose state depends on the view model; shelveButton and
     * cancelButton carry only click listeners.
     */
    @NonNull
    private final android.widget.TextView showAddButton;
    @NonNull
    private final android.widget.TextView shelveButton;
    @NonNull
    private final android.widget.TextView cancelButton;
    // variables
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener showAddClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener shelveClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickListener;
    // Long packed
    private long dirtyFlags = -1L;

    public ComponentPurchaseStockinSettingDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views at indices 0 to 3; both static tables are null, so no
        // included layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentPurchaseStockinSettingDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: slot 0 is the state LiveData and slot 1 is the
        // StockInShelveSettingState. onFieldChange and executeBindings must keep this same
        // numbering.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showAddButton = (android.widget.TextView) bindings[1];
        this.showAddButton.setTag(null);
        this.shelveButton = (android.widget.TextView) bindings[2];
        this.shelveButton.setTag(null);
        this.cancelButton = (android.widget.TextView) bindings[3];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        this.shelveClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        this.showAddClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces a full pass: it lies inside the 0xf mask for the visibility update
                // and is the bit that attaches the click listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 177 is accepted and goes to setViewModel; other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 refreshes only the showAdd visibility; the listeners are left as they are
            // because they read mViewModel on each click.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: slot 0 goes to the LiveData handler, which sets bit
        // 0x1, and slot 1 to the state handler, which sets bit 0x2. Unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingState>) object, fieldId);
            case 1 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingState> ViewModelStateLiveData, int fieldId) {
        // Only whole-object changes (fieldId 0) count; notifications for a single property return
        // false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during the pass raise new bits for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingState viewModelState = null;
        androidx.lifecycle.LiveData viewModelState1 = null;
        boolean viewModelStateShowAdd = false;

        // Any of the four low bits re-reads the state; a null view model, LiveData or value leaves
        // showAdd false.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.state
                viewModelState1 = viewModel.getState();
            }
            // Moves slot 0 onto the current LiveData, or clears it when null, so the LiveData of a
            // replaced view model stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelState1);

            if (viewModelState1 != null) {
                // read viewModel.state.getValue()
                viewModelState = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingState) viewModelState1.getValue();
            }
            // Slot 1 follows whichever state object the LiveData now holds.
            updateRegistration(1, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.showAdd
                viewModelStateShowAdd = viewModelState.isShowAdd();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Passes showAdd to BindingAdapters.bindVisibility, so with no state the button gets
            // the false default.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.showAddButton, viewModelStateShowAdd);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a 0x8 pass, so the listeners are set once and not on every state
            // change.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.showAddButton, showAddClickListener , null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.shelveButton, shelveClickListener , null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, cancelClickListener , null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, and a click without one is ignored. Options:
        // show-add is 0, shelve is 1, cancel is 2.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectOption(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectOption(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectOption(2);
                }
                break;
            }
        }
    }
}
