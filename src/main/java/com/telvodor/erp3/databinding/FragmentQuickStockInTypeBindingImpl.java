/*
 * Binds a layout of a Scaffold and a RecyclerView to a QuickStockInTypeViewModel: the list shows
 * the put-in-way strings from the view model's state, and a tapped row's position is passed to
 * selectStockInWay. Both the state LiveData and the state object it holds are watched. Their
 * callbacks, setViewModel and invalidateAll only set bits in mDirtyFlags, and executeBindings then
 * re-reads the state and rebinds the list. The Scaffold gets a fixed title with no listeners, set
 * only on a full refresh.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemClickRelay;

public class FragmentQuickStockInTypeBindingImpl extends FragmentQuickStockInTypeBinding implements ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds is null, so both views come from the two binding slots filled by
        // mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback itemClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentQuickStockInTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentQuickStockInTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, numbered here as LiveData 0 and state object 1, matching the
        // registration calls in executeBindings.
        super(bindingComponent, root, 2
        );
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone covers the scaffold title and, through the 0x1f mask, the list.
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
        // 177 selects the viewModel variable; other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 0x4 falls inside the list mask only, so a new view model rebinds the list but leaves the
        // scaffold title as it is.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match updateLiveDataRegistration(0, …) and updateRegistration(1, …) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeState>) object, fieldId);
            case 1 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeState) object, fieldId);
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeState> StateLiveData, int fieldId) {
        // A new LiveData value is reported as BR._all and marks 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeState State, int fieldId) {
        // BR._all and field 98 are the only ids acted on; others return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 98) {
            // invalidates the put-in ways list
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes flagged during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeState> viewModelState = null;
        java.util.List<java.lang.String> statePutInWays = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeState viewModelStateValue = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeViewModel viewModel = mViewModel;

        // Example: field 98 sets 0x8. 0x8 & 0x1f is non-zero, so the state is re-read and the list
        // rebound, while 0x8 & 0x10 is zero and the scaffold is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1fL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                // Watching the state object lets a putInWays change reach onStateChanged without a
                // new LiveData value.
                updateRegistration(1, viewModelStateValue);


                if ((dirtyFlags & 0x1fL) != 0) {
                        // A missing view model, LiveData value or state leaves the list null for
                        // the adapter call.
                        if (viewModelStateValue != null) {
                            // read viewModel.state.getValue().putInWays
                            statePutInWays = viewModelStateValue.getPutInWays();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The title comes from text_reput_type, and every listener and menu slot is null, so
            // this binding gives the bar no back, menu or route handling.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(R.string.text_reput_type), null, null, null, null, null, null, null, null, null);
        }
        // Any bit rebinds the list with statePutInWays and itemClickListener, passing no view
        // model, controllers or decoration.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Clicks on an item_stock_in_select_menu row come back through itemClickListener as
            // onItemClick2 with the row position.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_stock_in_select_menu, statePutInWays,  itemClickListener, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int _sender, int itemPosition) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // mViewModel was copied to a local first, so the check and the call see the same object;
        // with no view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {


                viewModel.selectStockInWay(itemPosition);
            }
        }
    }
}
