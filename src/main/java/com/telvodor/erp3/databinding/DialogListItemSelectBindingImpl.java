/*
 * Binds the list-select dialog. It shows the state's title and feeds the state's string list, with
 * an item click callback, to the RecyclerView through a shared binding adapter. Only the
 * ListItemSelectState returned by viewModel.getStateValue() is observed, as local field 0.
 * setViewModel, that state's change callback and invalidateAll each set one bit in mDirtyFlags.
 * executeBindings rebinds the title and the list together whenever any bit is set. Item clicks
 * come back through onItemClick with the row index and go to the view model's onItemClick.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.utils.BindingAdapters;

public class DialogListItemSelectBindingImpl extends DialogListItemSelectBinding implements ItemClickRelay.ItemClickHandler {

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
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView itemList;
    // listeners
    @Nullable
    private final BindingAdapters.ItemClickCallback itemClickCallback;

    public DialogListItemSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 3 views at indices 0 to 2 (root layout, title and list); none is looked
        // up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogListItemSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the state value handled in onFieldChange case 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.itemList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.itemList.setTag(null);
        setRootTag(root);
        // listeners
        itemClickCallback = new ItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7 mask in executeBindings, so a full invalidation rebinds both
                // the title and the list.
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
            setViewModel((com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass call getStateValue() on the new view model and move the
            // field 0 registration to the state it returns.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectState object, int fieldId) {
        // Only field id 0 counts; a notification for any other field id returns false and leaves
        // the dialog as it is.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateTitle = null;
        com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectState stateGetValue = null;
        java.util.List<java.lang.String> stateList = null;

        // All three flag bits share one mask, so any change re-reads the state and rebinds both
        // views.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getStateValue()
                    stateGetValue = viewModel.getStateValue();
                }
                // The registration is refreshed every pass, so observation follows whatever state
                // object getStateValue() returns now.
                updateRegistration(0, stateGetValue);


                if (stateGetValue != null) {
                    // read viewModel.getStateValue().getTitle()
                    stateTitle = stateGetValue.getTitle();
                    // read viewModel.getStateValue().getList()
                    stateList = stateGetValue.getList();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stateTitle);
            // Passes a fixed resource id, the string list and itemClickCallback, with the
            // remaining options null or 0; with no state, the list argument is null.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.itemList, 2131493588, stateList, this.itemClickCallback, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , int idx) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before a view model is set does nothing; idx is passed through unchanged.
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(idx);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
