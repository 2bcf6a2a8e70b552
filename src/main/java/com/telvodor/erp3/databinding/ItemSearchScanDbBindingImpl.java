/*
 * Binds one SearchScanItem row in a search-scan dialog list: the item name goes into a text view,
 * and a selection icon shows only when the current item of the dialog state is at this row's index
 * in its filtered list. Each of the three setters sets its own dirty bit. The view model's state
 * LiveData is observed in slot 0 and the state value it holds in slot 1, so a new state, or a
 * change reported on it, sets bit 0x1 or 0x2 without any setter. executeBindings reads and clears
 * the bits, refreshes the name only for item changes, and refreshes the icon for every other
 * change.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.api.vo.dialog.SearchScanItem;
import com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState;
import com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemSearchScanDbBindingImpl extends ItemSearchScanDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView itemNameView;
    @NonNull
    private final ImageView selectedIconView;

    public ItemSearchScanDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSearchScanDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local field slots: 0 for the view model's state LiveData and 1 for the
        // state object it currently holds.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemNameView = (TextView) bindings[1];
        this.itemNameView.setTag(null);
        this.selectedIconView = (ImageView) bindings[2];
        this.selectedIconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is the state LiveData, 0x2 the state value, 0x4 the index, 0x8 the
                // view model, 0x10 the item and 0x20 a full rebind.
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
        // 59, 177 and 34 are the ids for index, view model and item; an unknown id returns false.
        if (59 == variableId) {
            setIndex((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((SearchScanUtilsDialogViewModel) variable);
        }
        else if (34 == variableId) {
            setItem((SearchScanItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIndex(int index) {
        this.index = index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setItem(@Nullable SearchScanItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SearchScanUtilsDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelStateChanged((MutableLiveData<SearchScanUtilsDialogState>) object, fieldId);
            case 1 :
                return onDialogStateChanged((SearchScanUtilsDialogState) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelStateChanged(MutableLiveData<SearchScanUtilsDialogState> viewModelState, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; a change reported for a
        // single property id returns false, which tells the base class not to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDialogStateChanged(SearchScanUtilsDialogState dialogState, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = this.index;
        SearchScanUtilsDialogViewModel viewModel = this.viewModel;
        SearchScanItem item = this.item;
        boolean isCurrentItem = false;
        java.lang.String itemItemName = null;

        // 0x2f is every bit except the item's, because the selection icon depends on index, view
        // model and state but not on the item the row shows.
        if ((dirtyFlags & 0x2fL) != 0) {
            LiveData vmState = null;
            if (viewModel != null) {
                // read viewModel.state
                vmState = viewModel.getState();
            }
            // Slot 0 is registered before the value is read, so a later new value on the LiveData
            // sets 0x1 and reruns this block, which then registers slot 1 on the new state.
            updateLiveDataRegistration(0, vmState);

            SearchScanUtilsDialogState vmStateValue = null;
            if (vmState != null) {
                // read viewModel.state.value
                vmStateValue = (SearchScanUtilsDialogState) vmState.getValue();
            }
            updateRegistration(1, vmStateValue);

            SearchScanItem vmStateValueCurrentItem = null;
            List<SearchScanItem> vmStateValueFilterItemList = null;
            if (vmStateValue != null) {
                vmStateValueCurrentItem = vmStateValue.getCurrentItem();
                vmStateValueFilterItemList = vmStateValue.getFilterItemList();
            }

            // read filterItemList.indexOf(currentItem) == index
            if ((vmStateValueFilterItemList != null ? vmStateValueFilterItemList.indexOf(vmStateValueCurrentItem) : 0) == index) {
                isCurrentItem = true;
            }
        }
        // 0x30 is the item bit plus the full-rebind bit; when the item is null, the name view gets
        // null text.
        if ((dirtyFlags & 0x30L) != 0) {

                if (item != null) {
                    // read item.itemName
                    itemItemName = item.getItemName();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.itemNameView, itemItemName);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            // bindVisibility receives the boolean, and BindingAdapters decides how the icon is
            // hidden.
            BindingAdapters.bindVisibility(this.selectedIconView, isCurrentItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
