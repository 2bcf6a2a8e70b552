/*
 * Binds a QuickStockInShelveShowListViewModel2 to a layout made of a scaffold and a RecyclerView.
 * The state LiveData feeds the scaffold's menu items, and the stateValue object feeds the
 * RecyclerView's goods list. Each change sets a bit in mDirtyFlags, and executeBindings rewrites
 * only the affected view. Back presses and menu clicks return through two relays and go to the
 * view model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;

import java.util.List;

public class FragmentQuickStockinShelveShowListBindingImpl extends FragmentQuickStockinShelveShowListBinding implements BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view in this layout has a binding expression, so no extra ids are
        // mapped.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 is the state object changed, 0x2 is the stateValue object changed, 0x4 is the
     * state LiveData changed, 0x8 is a new view model, 0x10 is stateValue property id 46 and 0x20
     * is a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback18;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback17;

    public FragmentQuickStockinShelveShowListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two views: slot 0 is the scaffold root and slot 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentQuickStockinShelveShowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots that onFieldChange routes.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new BackPressRelay(this, 1);
        // The relay ids 1 and 2 come back as flag arguments, which the handlers do not use.
        mCallback17 = new MenuItemClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 is enough, because 0x20 is in both binding masks, 0x3a and 0x2d.
                mDirtyFlags = 0x20L;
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
        // 177 is the viewModel variable id. Other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListViewModel2 ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both masks, so a new view model rebinds the scaffold and the list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateBinding((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState) object, fieldId);
            case 1 :
                return onChangeStateBindingValue((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState) object, fieldId);
            case 2 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateBinding(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState StateBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateBindingValue(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState StateBindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState> StateLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps changes made during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteFragment.RouteViewModel viewModel = mViewModel;
        List<ShelveGoodsDetail> viewModelStateValueGoodsDetailList = null;
        List viewModelStateMenuItems = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x3a covers full rebind, property 46, a new view model and the stateValue
            // object, which are the inputs of the goods list.
            if ((dirtyFlags & 0x3aL) != 0) {
                QuickStockInShelveShowListState viewModelStateValue;
                if (viewModel != null) {
                    // read viewModel.stateValue
                    viewModelStateValue = (QuickStockInShelveShowListState) viewModel.getStateValue();
                } else {
                    viewModelStateValue = null;
                }
                // Observes the current stateValue object in slot 1, so its own changes reach
                // onChangeStateBindingValue.
                updateRegistration(1, viewModelStateValue);
                if (viewModelStateValue != null) {
                    // read viewModel.stateValue.goodsDetailList
                    viewModelStateValueGoodsDetailList = viewModelStateValue.getGoodsDetailList();
                }
            }
            // Mask 0x2d covers full rebind, a new view model, the LiveData and its value, which
            // are the inputs of the menu items.
            if ((dirtyFlags & 0x2dL) != 0) {
                LiveData viewModelStateLiveData;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                } else {
                    viewModelStateLiveData = null;
                }
                // The LiveData is registered before its value, so slot 0 tracks whichever object
                // the LiveData holds now.
                updateLiveDataRegistration(2, viewModelStateLiveData);
                QuickStockInShelveShowListState viewModelState;
                if (viewModelStateLiveData != null) {
                    viewModelState = (QuickStockInShelveShowListState) viewModelStateLiveData.getValue();
                } else {
                    viewModelState = null;
                }
                updateRegistration(0, viewModelState);
                if (viewModelState != null) {
                    // read viewModel.state.menuItems
                    viewModelStateMenuItems = viewModelState.menuItems;
                }
            }
        }

        if ((dirtyFlags & 0x2dL) != 0) {
            // The title comes from a string resource. The back and menu relays are passed, and the
            // menu items are null when there is no state.
            Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131821979), mCallback18, mCallback17, null, viewModelStateMenuItems, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // A null list is passed through unchanged when there is no view model or stateValue.
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493511, viewModelStateValueGoodsDetailList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean handleBackPress(int flag) {

        boolean result = false;

        // localize variables for thread safety
        // viewModel::saveRemainingAndExit != null
        boolean viewModelSaveRemainingAndExitJavaLangObjectNull = false;
        // viewModel::saveRemainingAndExit
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListViewModel2 viewModelSaveRemainingAndExit = mViewModel;

        // mViewModel is read once so the check and the call use the same object. With none set,
        // the result is false.
        viewModelSaveRemainingAndExitJavaLangObjectNull = (viewModelSaveRemainingAndExit) != (null);
        if (viewModelSaveRemainingAndExitJavaLangObjectNull) {

            result = viewModelSaveRemainingAndExit.saveRemainingAndExit();
        }
        return result;
    }
    @Override
    public final boolean onMenuItemClick(int flag, int callbackArg_0) {

        boolean result = false;

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListViewModel2 viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The chosen item index goes to onDialogChoice. The result is false when no view model
            // is set.
            result = viewModel.onDialogChoice(callbackArg_0);
        }
        return result;
    }
}
