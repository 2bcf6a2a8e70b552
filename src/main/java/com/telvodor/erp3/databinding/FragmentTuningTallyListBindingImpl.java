/*
 * Binds a scaffold title and a list of strings from the view model's state to a RecyclerView, and
 * sends item clicks back to the view model by position. The state object is observed in local slot
 * 0. Whole-object changes to it, a new view model or invalidateAll set bits that executeBindings
 * reads to decide whether to re-read the list.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;

import java.util.List;

public class FragmentTuningTallyListBindingImpl extends FragmentTuningTallyListBinding implements ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings collects just the scaffold and the list.
        sViewsWithIds = null;
    }
    // pending dirty bits; -1 forces the first full binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView rvTuningList;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback21;

    public FragmentTuningTallyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the scaffold and bindings[1] the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTuningTallyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTuningList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.rvTuningList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and the only bit that sets the scaffold title.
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
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 falls inside mask 0x7, so a new view model re-reads the list but leaves the
            // scaffold untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListState ViewModelState, int fieldId) {
        // Only whole-object changes (fieldId 0) rebind; any other property id is ignored.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving later schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<String> viewModelStateList = null;
        TuningTallyListViewModel viewModel = this.viewModel;
        TuningTallyListState viewModelStateValue = null;
    
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateValue = viewModel.getStateValue();
                }
            // Also called with a null value, which removes the slot 0 observer once the view model
            // or its state is gone.
            updateRegistration(0, viewModelStateValue);

                        if (viewModelStateValue != null) {
                            // read viewModel.state.list
                            viewModelStateList = viewModelStateValue.getList();
                        }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title comes from a string resource, and every other argument is null, so no menu
            // items or relays are attached.
            Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131822353), null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the list and the item-click relay go to the adapter, with no view model. A null
            // list is passed through as it is.
            UniversalBindingAdapter.recyclerViewAdapter(this.rvTuningList, 2131493595, viewModelStateList, mCallback21, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , int position) {
        // localize variables for thread safety
        TuningTallyListViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click that arrives while no view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(position);
        }
    }
}
