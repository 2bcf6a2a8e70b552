/*
 * Binds the scan-code stock-out goods list layout to ScCodeListStockOutViewModel. The Scaffold
 * header gets a title, the state's menu items, and back, menu and page-lifecycle callbacks.
 * goodsRecycler shows the state's goods list with an index callback for each row. A change in the
 * state LiveData (slot 1) or its value (slot 0) sets bits in mDirtyFlags; executeBindings clears
 * them under a lock, re-reads viewModel.state and rebinds both views. Four relays route view
 * events to the handler methods, each of which forwards to the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeListStockOutViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeStockOutListState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;

public class FragmentScCodeStockoutListBindingImpl extends FragmentScCodeStockoutListBinding implements com.telvodor.erp3.listeners.ItemPositionRelay.ItemPositionHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler, com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback3;
    @Nullable
    private final BindingAdapters.IndexCallback mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8. The
     * bits used are 0x1 for the state value, 0x2 for the state LiveData, 0x4 for the view model
     * and 0x8 for full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentScCodeStockoutListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots, which the private constructor reads as the root LinearLayout
        // (0), the Scaffold (1) and the goods RecyclerView (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentScCodeStockoutListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots watched through onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.goodsRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.telvodor.erp3.listeners.PageCallRelay(this, 2);
        mCallback2 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 1);
        mCallback3 = new com.telvodor.erp3.listeners.BackPressRelay(this, 3);
        mCallback1 = new com.telvodor.erp3.listeners.ItemPositionRelay(this, 4);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets a change made during this pass
            // set a fresh bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScCodeListStockOutViewModel viewModel = mViewModel;
        LiveData<ScCodeStockOutListState> viewModelState = null;
        ScCodeStockOutListState viewModelStateValue = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo> viewModelStateValueGoodsList = null;
        // Holds dirtyFlags masked with 0xf, so any of the four bits leads to re-reading the state;
        // the later check applies the same mask.
        long dirtyFlagsOr0xfL = dirtyFlags & 0xfL;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateValueMenuItemList = null;

        if (dirtyFlagsOr0xfL != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // A null view model leaves viewModelState null, and registering null in slot 1
                // detaches any earlier LiveData observer.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                // Slot 0 watches the state object itself, so a BR._all notification from it sets
                // 0x1 and rebinds without a new LiveData emission.
                updateRegistration(0, viewModelStateValue);

                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().getGoodsList()
                    viewModelStateValueGoodsList = viewModelStateValue.getGoodsList();
                    // read viewModel.state.getValue().getMenuItemList()
                    viewModelStateValueMenuItemList = viewModelStateValue.getMenuItemList();
                }
        }
        // For example, setViewModel sets 0x4; 0x4 & 0xf is non-zero, so the Scaffold and the
        // recycler are rebound with lists read from the new view model's state.
        if ((dirtyFlags & 0xfL) != 0) {

            // The last argument is null, so no scan listener is set; mCallback3, mCallback2 and
            // mCallback4 route back, menu and page-call events to the handlers in this class.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(R.string.ic_title_def), mCallback3, mCallback2, null, viewModelStateValueMenuItemList, null, mCallback4, null, null, null);
            // mCallback1 is given to the adapter as its index callback, so a row event carries the
            // row position to onPositionChanged, which passes it to confirmRemoveGoods.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, R.layout.item_sc_code_stockout_show_list, viewModelStateValueGoodsList, null, mCallback1, viewModel, null, null, null, null, 0, 0, null);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onPositionChanged(int callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeListStockOutViewModel viewModel = mViewModel;



        // callbackArg_1 is the position reported by the adapter; callbackArg_0 is the relay id 4
        // and is not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.confirmRemoveGoods(callbackArg_1)
            viewModel.confirmRemoveGoods(callbackArg_1);
        }
    }
    @Override
    public final boolean onMenuItemClick(int callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeListStockOutViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // viewModel.onMenuItemSelected(callbackArg_1)
            boolean viewModelOnMenuItemSelectedCallbackArg_1BooleanFalse = false;

            viewModelOnMenuItemSelectedCallbackArg_1BooleanFalse = viewModel.onMenuItemSelected(callbackArg_1);
            return viewModelOnMenuItemSelectedCallbackArg_1BooleanFalse;
        }
        return false;
    }
    @Override
    public final boolean handleBackPress(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeListStockOutViewModel viewModel = mViewModel;



        // Returns the view model's onBackPressed result to the Scaffold; with no view model set
        // the method returns false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // viewModel.onBackPressed()
            boolean viewModelOnBackPressedBooleanFalse = false;

            viewModelOnBackPressedBooleanFalse = viewModel.onBackPressed();
            return viewModelOnBackPressedBooleanFalse;
        }
        return false;
    }
    @Override
    public final void onPageCall(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeListStockOutViewModel viewModel = mViewModel;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;
        // viewModel.state
        LiveData<ScCodeStockOutListState> viewModelState = null;
        // viewModel.state.getValue()
        ScCodeStockOutListState viewModelStateValue = null;



        // Stops at the first null among view model, state LiveData and value; refreshGoodsMask
        // runs only on a loaded state.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                viewModelStateValue = viewModelState.getValue();

                viewModelStateGetValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {


                    // viewModel.state.getValue().refreshGoodsMask()
                    viewModelStateValue.refreshGoodsMask();
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x8, which still falls inside the 0xf mask, so the
            // next pass rebinds everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings: 0 for the state value, 1
        // for the LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((ScCodeStockOutListState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<ScCodeStockOutListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(ScCodeStockOutListState ViewModelStateValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<ScCodeStockOutListState> ViewModelState, int fieldId) {
        // Ignores field-specific notifications; only BR._all sets 0x2 and reports that a rebind is
        // needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the id of the viewModel variable; setVariable returns false for any other id
        // without touching the binding.
        if (177 == variableId) {
            setViewModel((ScCodeListStockOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScCodeListStockOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read the state from the new view model;
            // notifyPropertyChanged then informs observers of this binding before the rebind is
            // requested.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
}
