/*
 * Binds a customer-selection layout to a PreSelectCustomerViewModel: a search field, a customer
 * list, a Scaffold header and two clickable text views. Every change is recorded as a bit in
 * mDirtyFlags and followed by a rebind request. Setting the view model, a new value from the state
 * LiveData and a whole-object notice from the state all set a bit. executeBindings later takes and
 * clears the bits, reads viewModel → state → value → fields, and pushes the results into the
 * views. Clicks come back through relay objects that carry a source id, and are routed to the view
 * model only while it is non-null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

public class FragmentPreSelectCustomerDbBindingImpl extends FragmentPreSelectCustomerDbBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // empty_text has no bound expression but is registered at index 6, so mapBindings puts it
        // in bindings[6], which the private constructor passes to the base class as a TextView.
        sViewsWithIds.put(R.id.empty_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mContainerLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback3;

    public FragmentPreSelectCustomerDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots (indices 0–6) from the view tree, and the private
        // constructor casts each slot to the view type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPreSelectCustomerDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the state object and slot 1 the
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the bound views are cleared once mapBindings has used them to locate the views.
        this.searchEdit.setTag(null);
        this.mContainerLayout = (android.widget.LinearLayout) bindings[0];
        this.mContainerLayout.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.sendButton.setTag(null);
        this.tvReset.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        mCallback1 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        mCallback3 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 3);
        // Sets bit 0x8, so the first pass runs both the state block and the block that sets the
        // title and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x8 alone still falls inside the 0xf mask, so
                // the full state chain is re-read too.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own dirty bits are checked, since the layout has no included
            // child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id other than 177 returns false, telling the caller this layout has no such
            // variable.
            if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel ViewModel) {
        // A null view model is accepted; the next pass then hands null controller and list values
        // to the adapters.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration in executeBindings: 0 from
        // updateRegistration and 1 from updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onStateFieldChange((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerState) object, fieldId);
            case 1 :
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateFieldChange(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerState State, int fieldId) {
        // Only a BR._all notice marks the binding dirty; a notice for a single property returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerState> LiveData, int fieldId) {
        if (fieldId == BR._all) {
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
        // Flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerState> viewModelStateLiveData = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerState viewModelStateGetValue = null;
        com.telvodor.erp3.utils.EditTextController viewModelStateGetValueKeyWordTextController = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto> viewModelStateGetValueCustomerList = null;

        // Example: the LiveData emits, so onLiveDataChange sets 0x2; here 0x2 & 0xf is non-zero
        // and the chain is re-read, while the 0x8 block below is skipped.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Re-registering moves the observer to the current LiveData and drops the old one
                // when the view model changes; passing null just unregisters.
                updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelStateLiveData.getValue();
                }
                // Observes the current state value, so its notices reach onStateFieldChange
                // through slot 0.
                updateRegistration(0, viewModelStateGetValue);


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().keyWordTextController
                    viewModelStateGetValueKeyWordTextController = viewModelStateGetValue.getKeyWordTextController();
                    // read viewModel.state.getValue().customerList
                    viewModelStateGetValueCustomerList = viewModelStateGetValue.getCustomerList();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // If any link in the chain was null, both adapters here receive null for the
            // controller and the list.
            com.telvodor.erp3.utils.EditTextController.bindController(this.searchEdit, viewModelStateGetValueKeyWordTextController);
            // Passes the item layout, the customer list, the item callback mCallback3 and the view
            // model to the shared list adapter; the remaining options are null or 0.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_pre_stock_in_choose_customer_db, viewModelStateGetValueCustomerList, this.mCallback3, null, viewModel, null, null, null, null, 0, 0, null);
        }
        // Only invalidateAll sets 0x8, so the title and click listeners are bound once, not again
        // on each state change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, mboundView1.getResources().getString(R.string.select_customer), null, null, null, null, null, null, null, null, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.sendButton, this.mCallback1, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.tvReset, this.mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is sendButton (mCallback1) and source 2 is tvReset (mCallback2); each calls
        // searchCustomers with its own id.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A local copy of mViewModel is checked, so the null test and the call use the
                // same reference even if the field changes meanwhile.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.searchCustomers(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.searchCustomers(2);
                }
                break;
            }
        }
    }
    @Override
    public final void onItemClick(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the clicked position straight to the view model; with no view model set, the
            // click is dropped.
            viewModel.selectCustomer(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
