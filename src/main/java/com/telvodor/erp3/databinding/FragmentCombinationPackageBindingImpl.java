/*
 * Keeps a CombinationPackageViewModel's state object and its layout in sync in both directions.
 * The state is read through getStateValue and observed at slot 0. Its GoodsInfo, GoodsNumInfo and
 * Num values feed the info text, the goods RecyclerView and the number field, and field-specific
 * change ids narrow which of these are refreshed. Edits in the number field flow back through
 * numInverseListener into setNum. Both buttons route through ViewClickRelay into the view model's
 * onClick, passing the clicked view.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCombinationPackageBindingImpl extends FragmentCombinationPackageBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are located by id; every view is found by its binding tag.
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener numInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of numberEdit, copying the text into the state's Num. If the
        // view model or its state is null, the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.stateValue.Num
            //         is viewModel.getStateValue().setNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(numberEdit);
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel.stateValue != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stateValue
            com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageState viewModelState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.stateValue
                viewModelState = (com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageState) viewModel.getStateValue();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    // If the state then reports field 72, the resulting pass rebinds numberEdit;
                    // the text adapter leaves equal text alone, so the edit does not loop back.
                    viewModelState.setNum(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Bits are 0x1 for the whole state, 0x2 for a replaced view model, 0x4 for state field 48, 0x8
     * for state field 72 and 0x10 for a full rebind with listener setup.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerTwo;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerOne;

    public FragmentCombinationPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, info text, goods list, number field, cancel button and confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCombinationPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.numberEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsList.setTag(null);
        this.goodsInfoText.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        clickListenerOne = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sets up the listeners and, because it lies inside every value mask below,
                // refreshes all three state values too.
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
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in all three value masks, so a new view model refreshes every bound view
            // value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the state object registered by updateRegistration(0, ...), so only
                // that object's changes arrive here.
                return onStateChanged((com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageState) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageState ViewModelState, int fieldId) {
        // field id 0 means the whole state changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            // Field 48 maps to 0x4, which only the GoodsInfo mask 0x17 contains, so only
            // goodsInfoText is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // Field 72 maps to 0x8, found only in the Num mask 0x1b, so numberEdit alone is
            // rebound. For example, flags 0x8 give 0x8 & 0x17 = 0 and 0x8 & 0x13 = 0.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other field ids are ignored. GoodsNumInfo has no field-specific id here, so its list
        // refreshes only on 0x1, 0x2 or 0x10.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so changes that arrive during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelStateNum = null;
        java.util.List ViewModelStateGoodsNumInfo = null;
        java.lang.String ViewModelStateGoodsInfo = null;
        // Read once for the whole pass; the state is reached through getStateValue and cast to
        // CombinationPackageState.
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {



                // read viewModel.stateValue
                com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageState viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.stateValue
                    viewModelState = (com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageState) viewModel.getStateValue();
                }
                // Registering on every pass moves the observer to whichever state object the view
                // model now returns, or drops it when that is null.
                updateRegistration(0, viewModelState);

                // Each getter runs only when its own mask has a set bit and the state exists;
                // otherwise its local stays null and the view is given null.
                if ((dirtyFlags & 0x17L) != 0 && viewModelState != null) {
                    // read viewModel.stateValue.GoodsInfo
                    ViewModelStateGoodsInfo = viewModelState.getGoodsInfo();
                }
                if ((dirtyFlags & 0x13L) != 0 && viewModelState != null) {
                    // read viewModel.stateValue.GoodsNumInfo
                    ViewModelStateGoodsNumInfo = viewModelState.getGoodsNumInfo();
                }
                if ((dirtyFlags & 0x1bL) != 0 && viewModelState != null) {
                    // read viewModel.stateValue.Num
                    ViewModelStateNum = viewModelState.getNum();
                }
        }
        // Only a full rebind attaches the click relays and the text watcher. Passing
        // numInverseListener as the last argument carries edits back into the state.
        if ((dirtyFlags & 0x10L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, clickListenerOne, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, clickListenerTwo, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberEdit, null, null, null, numInverseListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberEdit, ViewModelStateNum);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Passes the layout resource, the GoodsNumInfo list and the view model to the
            // project's adapter; the remaining arguments are null or 0.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsList, 2131493373, ViewModelStateGoodsNumInfo, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsInfoText, ViewModelStateGoodsInfo);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageViewModel viewModel = mViewModel;



        // Both buttons call the same onClick with the clicked view, so only that view tells cancel
        // from confirm. With no view model the click is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
