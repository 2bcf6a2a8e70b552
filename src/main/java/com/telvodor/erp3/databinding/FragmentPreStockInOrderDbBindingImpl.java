/*
 * Binds the pre-stock-in order form to its view model. A state object held in a LiveData supplies
 * five edit-text controllers and two display names. Seven relay listeners send clicks and scanned
 * strings to view-model actions. Change notifications only set bits in mDirtyFlags.
 * executeBindings later takes them, re-registers observers on the current LiveData and state, and
 * pushes the values into the views. Click wiring and the scaffold title are applied only on a full
 * invalidation, while controllers and names are refreshed on any change.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

/**
 * Source ids let the single onViewClick tell the views apart: 2 warehouse text, 3 search icon, 4
 * logistics text, 5 clear icon, 6 scan icon, 7 submit button. Id 1 is the string relay given to
 * the scaffold.
 */
public class FragmentPreStockInOrderDbBindingImpl extends FragmentPreStockInOrderDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight untagged views are located by resource id and placed in slots 13 to 20. The base
     * constructor receives them as row layouts and a spinner.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131297334, 13);
        sViewsWithIds.put(2131297162, 14);
        sViewsWithIds.put(2131297165, 15);
        sViewsWithIds.put(2131297177, 16);
        sViewsWithIds.put(2131297095, 17);
        sViewsWithIds.put(2131297096, 18);
        sViewsWithIds.put(2131297830, 19);
        sViewsWithIds.put(2131297253, 20);
    }
    /**
     * Pending-work bits: 0x1 means the whole state changed, 0x2 the LiveData value changed, 0x4
     * the view model was replaced, and 0x8 a full invalidation. 0xf covers all of them. The
     * initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.ImageView searchIcon;
    @NonNull
    private final android.widget.ImageView clearIcon;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener warehouseClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener logisticsClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener rowClickListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener backClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener submitClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener iconClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clearClickListener;

    public FragmentPreStockInOrderDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the views whose tags are cleared in the constructor fill 0 to 12, and the
        // id-mapped views fill 13 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPreStockInOrderDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor. Slot 12 becomes submitButton, 9 nameEdit, 10
        // phoneEdit, 6 logisticsEdit, 7 customerEdit, 11 remarkEdit, 8 scanIcon, 4 logisticsText
        // and 2 warehouseText.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[12]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[9]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[10]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[6]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each mapped view's tag once mapBindings has used it to find the view.
        this.submitButton.setTag(null);
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.logisticsEdit.setTag(null);
        this.customerEdit.setTag(null);
        this.remarkEdit.setTag(null);
        this.scanIcon.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.searchIcon = (android.widget.ImageView) bindings[3];
        this.searchIcon.setTag(null);
        this.clearIcon = (android.widget.ImageView) bindings[5];
        this.clearIcon.setTag(null);
        this.logisticsText.setTag(null);
        this.warehouseText.setTag(null);
        setRootTag(root);
        // listeners
        warehouseClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        // Relays are built once and reused on every bind. Each carries its source id into
        // onViewClick, or for the string relay into onRouteChanged.
        logisticsClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        rowClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 6);
        backClickListener = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        submitClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 7);
        iconClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        clearClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that triggers the click wiring. It also lies within 0xf, so
                // the first pass reads state as well.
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
        // Only variable id 177 is recognised and is routed to setViewModel. Any other id returns
        // false and changes nothing.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel ViewModel) {
        // Stores the reference and sets 0x4, which lies within 0xf. Replacing the view model, or
        // clearing it to null, therefore rebinds every controller, with nulls when there is no
        // state.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 its LiveData, matching the registration calls in
        // executeBindings. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState) object, fieldId);
            case 1 :
                return onChangeData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState State, int fieldId) {
        // 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Notifications for a single state property end here and are ignored. The form updates
        // only when the state reports that all properties changed, or when the LiveData emits.
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState> Data, int fieldId) {
        // A LiveData emission with fieldId 0 sets 0x2, so the next pass reads the new value.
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
        // Copies and clears the bits under the lock, so a change arriving during binding schedules
        // a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreStockInOrderViewModel viewModel = mViewModel;
        String stateLogisticsName = null;
        EditTextController stateRemarkTextController = null;
        EditTextController stateCustomerTextController = null;
        EditTextController stateNameTextController = null;
        EditTextController stateLogisticsTextController = null;
        String stateWarehouseName = null;
        EditTextController statePhoneNumberTextController = null;

        // Any pending bit triggers the state read. With no view model, or no LiveData value, every
        // controller and name below stays null.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData viewModelState = null;
            PreStockInOrderState state = null;

            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Re-registering on each pass keeps slot 1 on whichever LiveData the view model
            // returns now.
            updateLiveDataRegistration(1, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = (PreStockInOrderState) viewModelState.getValue();
            }
            // Slot 0 observes the state object, so its whole-object notifications reach
            // onChangeState.
            updateRegistration(0, state);

            if (state != null) {
                stateLogisticsName = state.getLogisticsName();
                stateRemarkTextController = state.getRemarkTextController();
                stateCustomerTextController = state.getCustomerTextController();
                stateNameTextController = state.getNameTextController();
                stateLogisticsTextController = state.getLogisticsTextController();
                stateWarehouseName = state.getWarehouseName();
                statePhoneNumberTextController = state.getPhoneNumberTextController();
            }
        }
        // Click wiring is re-applied only on a full invalidation, because the relays never change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.submitButton, submitClickListener, null);
            BindingAdapters.bindViewClick(this.scanIcon, rowClickListener, null);
            // The scaffold gets only the title and the scan relay. Its back-press, menu and other
            // arguments are null.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821826), null, null, null, null, null, null, null, null, backClickListener);
            BindingAdapters.bindViewClick(this.searchIcon, iconClickListener, null);
            BindingAdapters.bindViewClick(this.clearIcon, clearClickListener, null);
            BindingAdapters.bindViewClick(this.logisticsText, logisticsClickListener, null);
            BindingAdapters.bindViewClick(this.warehouseText, warehouseClickListener, null);
        }
        // Runs on any change. Each edit view is rebound to its controller, and both labels take
        // the current names. A null state binds null controllers and sets null text.
        if ((dirtyFlags & 0xfL) != 0) {
            EditTextController.bindController(this.nameEdit, stateNameTextController);
            EditTextController.bindController(this.phoneEdit, statePhoneNumberTextController);
            EditTextController.bindController(this.logisticsEdit, stateLogisticsTextController);
            EditTextController.bindController(this.customerEdit, stateCustomerTextController);
            EditTextController.bindController(this.remarkEdit, stateRemarkTextController);
            TextViewBindingAdapter.setText(this.logisticsText, stateLogisticsName);
            TextViewBindingAdapter.setText(this.warehouseText, stateWarehouseName);
        }
    }
    // callback impls
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String routeCode) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // routeCode
        java.lang.String routeCode_1 = routeCode;



        // Only the scaffold's string relay, id 1, reaches this method. Each scanned string goes to
        // onScanBarcode when a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(routeCode_1);
        }
    }
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // Routes by relay id: 2 and 3 both call pickWarehouse, 4 and 5 both call pickLogistics, 6
        // calls pickCustomer and 7 calls submitOrder. Each branch re-reads mViewModel and does
        // nothing when it is null. An id with no case is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickWarehouse();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickWarehouse();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickLogistics();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickLogistics();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the scan icon, whose relay carries id 6.
                    viewModel.pickCustomer();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached only from submitButton, whose relay carries id 7.
                    viewModel.submitOrder();
                }
                break;
            }
        }
    }
}
