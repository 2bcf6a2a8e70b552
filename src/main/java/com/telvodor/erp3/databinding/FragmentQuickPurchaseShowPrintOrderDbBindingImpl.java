/*
 * Binds a print-order layout to a QuickPurchaseShowPrintOrderViewModel: the title text follows the
 * title held in the view model's state LiveData, and clicks on the title and the action button are
 * routed to the view model. setViewModel, LiveData changes and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the state and updates the views.
 * The State object itself is not watched, so only a new LiveData value or a new view model
 * refreshes the title.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;

public class FragmentQuickPurchaseShowPrintOrderDbBindingImpl extends FragmentQuickPurchaseShowPrintOrderDbBinding implements ViewClickRelay.ViewClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views at slots 3 to 6 are found by resource id instead of a binding tag.
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.menu_title, 4);
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.list_title_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener confirmListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentQuickPurchaseShowPrintOrderDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot view array, whose entries the constructor below casts to
        // the types the base class takes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentQuickPurchaseShowPrintOrderDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the state LiveData, which is case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Bound views drop their lookup tag once held in fields.
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        confirmListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        cancelListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both the click wiring and the title, since it is inside both
                // masks used in executeBindings.
                mDirtyFlags = 0x4L;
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
        // 177 selects the viewModel variable; other ids return false and change nothing.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 0x2 is in the title mask but not the click mask, so a new view model refreshes the title
        // while the wired listeners stay; they look up mViewModel at click time.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel.State> StateLiveData, int fieldId) {
        // Only BR._all is handled, which is how a new LiveData value is reported here.
        if (fieldId == BR._all) {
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
            // Snapshotting and zeroing under the lock keeps changes flagged during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateTitleText = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel.State> viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel.State viewModelStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                // Watches the LiveData as local field 0; null stops watching the old one when
                // there is no view model.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }


                // With no view model, no LiveData value or a null state, the title stays null and
                // null is passed to setText.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().titleText
                    viewModelStateTitleText = viewModelStateValue.getTitleText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listener wiring runs only on a full refresh, because the listeners are final fields
            // and later passes have nothing new to attach.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, confirmListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.titleText, cancelListener, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any pending bit, so the title is rewritten even when only a full refresh
            // was requested.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStateTitleText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int _sender, android.view.View viewId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;



        // The sender number picks the action. A sender other than 1 or 2 does nothing, as does a
        // click with no view model, and the clicked View argument is not used.
        switch(_sender) {
            case 1: {

                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModelJavaLangObjectNull3 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull3) {


                        viewModel.onTitleClick();
                    }
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNull1 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull1) {


                        viewModel.onActionClick();
                    }
                }
                break;
            }
        }
    }
}
