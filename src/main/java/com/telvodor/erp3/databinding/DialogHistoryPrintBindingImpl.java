/*
 * Binds the history-print dialog to HistoryPrintViewModel. It takes the state object straight from
 * the view model, observes it as local field 0, and pushes its selectAll flag into a checkbox and
 * its dataList into a RecyclerView adapter. Property notifications set separate dirty bits: one
 * sent under field id 110 refreshes only the checkbox, and one under 35 only the list. Taps on the
 * close icon, print button and rows, and checkbox changes, reach the view model through relays
 * with fixed source ids. Listeners are attached only on full-refresh passes.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintState;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

public class DialogHistoryPrintBindingImpl extends DialogHistoryPrintBinding implements CheckedChangeRelay.CheckedChangeHandler, ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions get slots 5 and 6 of the mapBindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.dialog_title, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.CheckBox selectAllCheckBox;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final BindingAdapters.ItemClickCallback itemClickListener;
    @Nullable
    private final android.view.View.OnClickListener imageClickListener;
    @Nullable
    private final android.view.View.OnClickListener textClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener checkChangeListener;

    public DialogHistoryPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: 0 is the root, 1 the close icon, 2 the list, 3 the checkbox, 4 the
        // print button, and 5 and 6 the two title views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogHistoryPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The state object is the only observed local field; it is read through getStateValue, not
        // through LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.closeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectAllCheckBox = (android.widget.CheckBox) bindings[3];
        this.selectAllCheckBox.setTag(null);
        this.historyRecycler.setTag(null);
        this.printButton.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new ItemClickRelay(this, 2);
        imageClickListener = new ClickRelay(this, 1);
        textClickListener = new ClickRelay(this, 4);
        checkChangeListener = new CheckedChangeRelay(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It lies in both the 0x1b and 0x17 masks, so it
                // also refreshes the checkbox and the list.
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
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model and is in both masks, so both the checkbox and the list
            // refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintState State, int fieldId) {
        // fieldId 0 (all properties) sets 0x1, 35 sets 0x4 and 110 sets 0x8. Any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 110) {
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
            mDirtyFlags = 0;
        }
        // field/method values
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintViewModel viewModel = mViewModel;
        boolean viewModelStateSelectAll = false;
        java.util.List<com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem> viewModelStateDataList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintState viewModelState = null;

        // 0x1f is the union of all five bits. When any is set, the state is fetched and
        // re-registered, so observation follows the current state object.
        if ((dirtyFlags & 0x1fL) != 0) {
                // With no view model the state stays null, so the checkbox is unchecked and the
                // list gets null.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = (HistoryPrintState) viewModel.getStateValue();
                }

                updateRegistration(0, viewModelState);

                // 0x1b is 0x1, 0x2, 0x8 and 0x10, leaving out 0x4. Example: flags of 0x4 alone
                // give 0x4 & 0x1b = 0, so selectAll is not read and only the list branch runs.
                if((dirtyFlags & 0x1bL) != 0) {
                        if (viewModelState != null) {
                            // read viewModel.state.selectAll
                            viewModelStateSelectAll = viewModelState.isSelectAll();
                        }
                }
                // 0x17 is 0x1, 0x2, 0x4 and 0x10, leaving out 0x8, so a field-110 change alone
                // does not rebuild the list.
                if((dirtyFlags & 0x17L) != 0) {
                        if (viewModelState != null) {
                            // read viewModel.state.dataList
                            viewModelStateDataList = viewModelState.getDataList();
                        }
                }
        }
        // Click and check listeners are attached only on full-refresh passes, not on ordinary
        // state changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeImage.setOnClickListener(imageClickListener);
            BindingAdapters.bindCheckBoxChange(this.selectAllCheckBox, checkChangeListener);
            this.printButton.setOnClickListener(textClickListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, viewModelStateSelectAll);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The list is given the row layout resource and the item click relay; no view model is
            // passed to the adapter here.
            UniversalBindingAdapter.recyclerViewAdapter(this.historyRecycler, 2131493410, viewModelStateDataList, itemClickListener, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintViewModel viewModel = mViewModel;

        // The close icon (1) and print button (4) both call the same onClick with the tapped view,
        // which leaves the view model to tell them apart by that view. Other ids are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintViewModel viewModel = mViewModel;

        // Forwards the new checked state to onSelectAllChanged; with no view model the change is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSelectAllChanged(callbackArg_1);
        }
    }
    @Override
    public final void onItemClick(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintViewModel viewModel = mViewModel;

        // Forwards the int from the item click callback to onItemClick; it is dropped when no view
        // model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(callbackArg_0);
        }
    }
}
