/*
 * Binds the sales-return shelve screen to SalesReturnShelveMorePositionViewModel: the confirm
 * button's label follows the state's isShowGoodsTag, a confirm click calls startPutbackAll and a
 * cancel click calls clearState. setViewModel, the LiveData observer and invalidateAll record
 * changes as bits in mDirtyFlags. executeBindings then takes and clears those bits under the lock
 * and writes only the affected views. The click relays are attached on passes carrying the
 * invalidateAll bit.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class FragmentSalesReturnShelveDbBindingImpl extends FragmentSalesReturnShelveDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These three views have no bound expressions, so they are found by view id into slots 3,
        // 4 and 5 of the bindings array.
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.layout_SN, 4);
        sViewsWithIds.put(R.id.textView6, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener confirmClickCallback;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickCallback;

    public FragmentSalesReturnShelveDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 the confirm button, 2 the cancel button, and 3 to 5
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSalesReturnShelveDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the state LiveData, registered in executeBindings and
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[1]
            );
        this.cancelButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        confirmClickCallback = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        cancelClickCallback = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both masks tested in executeBindings, 0x7 and 0x4,
                // include it.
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
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside 0x7, so a new view model re-reads the state and resets the confirm
            // label on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the LiveData is observed, not the PageState object, so the label refreshes
                // when the LiveData emits a new value, not when a field inside the same PageState
                // changes.
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel.PageState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel.PageState> ViewModelState, int fieldId) {
        // fieldId 0 means the LiveData emitted a new value.
        if (fieldId == 0) {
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
        // Copying and clearing under the lock keeps changes marked during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String confirmButtonText = null;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel.PageState> viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel.PageState viewModelStateValue = null;
        boolean viewModelStateIsShowGoodsTag = false;
        // If the view model, LiveData or its value is null, isShowGoodsTag stays false and the
        // plain confirm label is used.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registering again on each pass keeps the observer on the LiveData of the current
                // view model.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }


                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().isShowGoodsTag
                    viewModelStateIsShowGoodsTag = viewModelStateValue.isShowGoodsTag();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateIsShowGoodsTag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.state.getValue().isShowGoodsTag ? @string/confirm_button_put : @string/confirm_button
                confirmButtonText = ((viewModelStateIsShowGoodsTag) ? (confirmButton.getResources().getString(R.string.confirm_button_put)) : (confirmButton.getResources().getString(R.string.confirm_button)));
        }
        // Example: a state value with isShowGoodsTag true gives the text of
        // R.string.confirm_button_put, while false or any null along the chain gives
        // R.string.confirm_button.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, confirmButtonText);
        }
        // The click bindings depend on no variable, so they are set only on passes carrying the
        // invalidateAll bit; the handler reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, this.cancelClickCallback, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, this.confirmClickCallback, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId, android.view.View view){
        // Each case reads mViewModel once and does nothing while it is null; any other source id
        // is ignored.
        switch(sourceId) {
            case 1:
            {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.startPutbackAll();
                }
                break;
            }
            case 2:
            {
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.clearState();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): viewModel.state.isShowGoodsTag is false
        flag 4 (0x10L): viewModel.state.isShowGoodsTag is true
    flag mapping end*/
}
