/*
 * Binds a goods-list screen made of a root RelativeLayout, a Scaffold and a RecyclerView to a view
 * model whose state LiveData holds the list. Setting the view model, or any change to the state
 * LiveData or its current value, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then clears the flags, reads viewModel.state again, registers observers on both the LiveData and
 * its value, and passes the goods list to the recycler adapter. The scaffold title is applied only
 * on a full invalidation.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBoxCheckShowGoodsBindingImpl extends FragmentBoxCheckShowGoodsBinding  {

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
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;

    public FragmentBoxCheckShowGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: 0 is the root layout, 1 is the scaffold and 2 is the recycler
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBoxCheckShowGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. It matches the registration slots 0 (state
        // LiveData) and 1 (its value) used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.goodsRecycler.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the title and an initial (null) list are applied before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings are 0x1 for state LiveData changed, 0x2 for state value changed,
                // 0x4 for view model replaced and 0x8 for full rebind. The assignment replaces the
                // all-ones starting value.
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
        // Only this variable id is accepted. Any other id changes nothing and returns false, so
        // the caller knows the binding did not handle it.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The rebind that follows reads state from the new model and moves both observers to
            // its LiveData and value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsState>) object, fieldId);
            case 1 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsState> ViewModelState, int fieldId) {
        // Only field id 0 sets the dirty bit; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsState ViewModelState, int fieldId) {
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
            // Flags are copied and cleared under the lock, so a change arriving during the bind
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsViewModel viewModel = mViewModel;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo> viewModelStateGoodsList = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsState viewModelStateValue = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsState) viewModelState.getValue();
                }
                updateRegistration(1, viewModelStateValue);


                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().goodsList
                    viewModelStateGoodsList = viewModelStateValue.getGoodsList();
                }
        }
        // Only the full-rebind bit sets the title, so replacing the view model or its state never
        // touches the scaffold.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131822272), null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Any of the four bits re-applies the adapter. If there is no view model, state or
            // value, the list passed is null. For example, a new value posted to the LiveData sets
            // 0x1: the 0xf test passes, the list is read and rebound, and the 0x8 title step is
            // skipped.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493352, viewModelStateGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
