/*
 * Binds a dialog showing a title and a recycler list of position strings to
 * CommonListShowViewModel. Changes to the view model, its state LiveData or the state object set
 * bits in dirtyFlags. executeBindings clears those bits, walks viewModel → LiveData → state,
 * re-registers observers and pushes the title and list into the views. Taps on list items come
 * back through an ItemClickRelay into onItemClick, which forwards the position to the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogSpecialPositionBindingImpl extends DialogSpecialPositionBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

    /**
     * There are no included layouts and no id-only views; all three views come from tagged
     * positions 0 to 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView positionListView;
    // variables
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback itemClickListener;

    // dirty flag
    private long dirtyFlags = -1L;
    /**
     * mapBindings collects the layout's 3 views into an array that the private constructor unpacks
     * by index.
     */
    public DialogSpecialPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogSpecialPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are slot 0 for the state LiveData and slot 1 for the state object,
        // matching onFieldChange.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.positionListView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.positionListView.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        // Sets only 0x8, which lies within the 0xf mask, so the first pass reads the state chain
        // and binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the invalidation bit instead of adding to them.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only accepted variable id; other ids return false and a value of the wrong
        // type fails the cast.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only marks the view model bit. Observers on the old LiveData are swapped at the next
            // executeBindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

        @Override
        public final void onItemClick(int sourceViewId, int position) {
            com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowViewModel viewModel = this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            // The position is forwarded unchanged; a tap while no view model is set is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.onItemClick(position);
            }
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations in executeBindings; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowState>) object, fieldId);
            case 1 :
                return onStateChange((com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowState) object, fieldId);
        }
        return false;
    }
    private boolean onStateLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowState> State, int fieldId) {
        switch (fieldId) {
            // Only the whole-object id 0 marks a source dirty and triggers a rebind; other field
            // ids return false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChange(com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowState State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so updates during binding schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<java.lang.String> statePositionList = null;
        java.lang.String stateTitle = null;
        com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowState> stateLiveData = null;
        com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowState state = null;

        // 0xf covers all four bits, so any change rereads the whole viewModel → LiveData → state
        // chain.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {

                    // read viewModel.state
                    stateLiveData = viewModel.getState();
                }
                // Called even with null, which unregisters a previous LiveData once the view model
                // or its state is gone.
                updateLiveDataRegistration(0, stateLiveData);

                if (stateLiveData != null) {

                    // read viewModel.state.getValue()
                    state = stateLiveData.getValue();
                }
                // Observes the current state value in slot 1; null drops the previous
                // registration.
                updateRegistration(1, state);

                if (state != null) {

                    // read state.positionList
                    statePositionList = state.getPositionList();
                    // read state.title
                    stateTitle = state.getTitle();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // If any link of the chain is null, the title and list are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stateTitle);
            // itemClickListener is handed to the list adapter, and that is how item taps reach
            // onItemClick.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.positionListView, 2131493587, statePositionList, itemClickListener, null, null, null, null, null, null, 0, 0, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
