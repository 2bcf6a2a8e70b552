/*
 * Binds a bottom single-select list dialog to its view model. The dialog has a title, a search
 * input inside a filter bar, a RecyclerView of string items with a selected index, an empty-list
 * hint and a close icon. Changes reported by the observed state object, and calls to setViewModel,
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits and refreshes only the views whose masks match. Item taps and close-icon clicks come
 * back through the two relay objects into onItemClick and onClick, which forward them to whatever
 * view model is bound at that moment.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Acts as the handler for both relays built in the constructor, so item taps and clicks call back
 * into this object.
 */
public class DialogPurchaseOrderBindingImpl extends DialogPurchaseOrderBinding implements com.telvodor.erp3.listeners.ClickRelay.ClickHandler, com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Handed to the list adapter in executeBindings; row taps reach onItemClick through it.
     */
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mboundView4;
    /**
     * Put on imgClose during a full rebind; clicks reach onClick through it.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView40;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: 0x1 state, 0x2 viewModel, 0x4-0x20 state properties, 0x40 rebind all,
    // 0x80 / 0x100 input filter hidden / shown
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogPurchaseOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, one slot per bound view, and the private constructor
        // unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogPurchaseOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observed slot, slot 0, which executeBindings uses for the
        // state object.
        super(bindingComponent, root, 1
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        // The tags are cleared once mapBindings has used them to place each view in the array.
        this.estEdit.setTag(null);
        this.lytFilter.setTag(null);
        this.imgClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mboundView4 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 2);
        mboundView40 = new com.telvodor.erp3.listeners.ClickRelay(this, 1);
        // No view is bound here; invalidateAll marks everything dirty so that the first rebind
        // pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x40 alone is enough because every mask tested in
            // executeBindings includes it. It is also the only bit that sets the imgClose
            // listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; sIncludes is null, so there are no nested
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 177 is handled, and it is routed to setViewModel. Any other id returns false, so
        // the caller can tell the variable was not taken.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectViewModel ViewModel) {
        // The view model itself is not observed, only the state read from it. Bit 0x2 makes the
        // next pass re-read searchWatcher and the state from the new view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. executeBindings registers the current state object in
        // it.
        switch (localFieldId) {
            case 0: {
                return onChangeViewmodelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectState) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewmodelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectState ViewmodelState, int fieldId) {
        // Field id 0 means the whole state changed. It sets 0x1, which appears in every
        // state-driven mask. Going by those masks, 0x4 drives the title, 0x8 showInputFilter, 0x10
        // the data list and 0x20 the selected index. Unknown ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 169) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means that a change arriving while views
        // are updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = 0;
        java.lang.String viewmodelStateTitle = null;
        com.telvodor.erp3.utils.TextInputHelper viewmodelSearchWatcher = null;
        java.util.List<java.lang.String> viewmodelStateDataList = null;
        boolean viewmodelStateShowInputFilter = false;
        boolean viewModelStateDataListNotEmpty = false;
        boolean viewModelStateDataListEmpty = false;
        boolean showEmptyHint = false;
        int viewModelStateDataListSize = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectState viewmodelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {


            // searchWatcher lives on the view model, not the state, so only a new view model (0x2)
            // or a full rebind (0x40) re-reads it.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewmodel.searchWatcher
                        viewmodelSearchWatcher = viewModel.searchWatcher;
                    }
            }

                    // The state is fetched on every pass that has any bit set. updateRegistration
                    // then moves the slot-0 observer onto it, so changes to a swapped-in state
                    // object are the ones that reach onChangeViewmodelState.
                    if (viewModel != null) {
                        // read viewmodel.stateValue
                        viewmodelState = viewModel.getStateValue();
                    }
                    updateRegistration(0, viewmodelState);


                if ((dirtyFlags & 0x47L) != 0) {

                        if (viewmodelState != null) {
                            // read viewmodel.state.title
                            viewmodelStateTitle = viewmodelState.getTitle();
                        }
                }
                // 0x73 covers the list bit (0x10) and the index bit (0x20) plus the whole-state,
                // view-model and full-rebind bits. Both values are read together because the
                // adapter call takes both.
                if ((dirtyFlags & 0x73L) != 0) {

                        if (viewmodelState != null) {
                            // read viewmodel.state.index
                            index = viewmodelState.getIndex();
                            // read viewmodel.state.dataList
                            viewmodelStateDataList = viewmodelState.getDataList();
                        }


                        // The size is needed only when the list itself may have changed, so the
                        // index bit 0x20 is excluded. A null list leaves the size at 0, which
                        // hides the RecyclerView.
                        if ((dirtyFlags & 0x53L) != 0) {

                                if(viewmodelStateDataList != null) {
                                    // read viewmodel.state.dataList.size()
                                    viewModelStateDataListSize = viewmodelStateDataList.size();
                                }
                                // read (viewmodel.state.dataList.size()) != (0)
                                viewModelStateDataListNotEmpty = (viewModelStateDataListSize) != (0);
                        }
                }
                // 0x5b includes the list bit 0x10 as well as the filter bit 0x8, because the empty
                // hint depends on both.
                if ((dirtyFlags & 0x5bL) != 0) {

                        if (viewmodelState != null) {
                            // read viewmodel.state.showInputFilter
                            viewmodelStateShowInputFilter = viewmodelState.isShowInputFilter();
                        }
                        // 0x100 and 0x80 are set only on the local copy. They mark which branch of
                        // showEmptyHint needs computing and never reach mDirtyFlags.
                        if((dirtyFlags & 0x5bL) != 0) {
                            if(viewmodelStateShowInputFilter) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                }
        }

        // The list is read again because, when only bit 0x8 is set, the 0x73 block was skipped and
        // viewmodelStateDataList is still null. Example: the filter turns on while the state holds
        // an empty list, so the flags are 0x8. This re-read finds size 0,
        // viewModelStateDataListEmpty becomes true and tvEmpty is shown. A null list falls back to
        // the size of 0 and also counts as empty.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewmodelState != null) {
                    viewmodelStateDataList = viewmodelState.getDataList();
                }
                // read (viewmodel.state.getDataList().size()) == (0)
                viewModelStateDataListEmpty = ((viewmodelStateDataList != null) ? viewmodelStateDataList.size() : viewModelStateDataListSize) == (0);
        }
        // The hint shows only when the filter bar is shown and the list is empty. With the filter
        // hidden, the hint stays hidden whatever the list holds. The RecyclerView is hidden for an
        // empty list in both cases.
        if ((dirtyFlags & 0x5bL) != 0) {

                // read viewmodel.state.isShowInputFilter() ? viewmodel.state.getDataList().size() == 0 : false
                showEmptyHint = viewmodelStateShowInputFilter ? viewModelStateDataListEmpty : false;
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.estEdit, viewmodelSearchWatcher);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.lytFilter, viewmodelStateShowInputFilter);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // This is set only on full rebinds, because the relay listener never changes after
            // construction.
            this.imgClose.setOnClickListener(mboundView40);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.recyclerView, viewModelStateDataListNotEmpty);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // The adapter call is repeated whenever the list, the index, the state or the view
            // model may have changed. It passes the item callback, the view model and the selected
            // index along with the list.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493599, viewmodelStateDataList, mboundView4, null, viewModel, null, null, null, null, index, 0, null);
        }
        if ((dirtyFlags & 0x5bL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.tvEmpty, showEmptyHint);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewmodelStateTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sectionPos, int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sectionPos is ignored and only the item position is forwarded. A tap with no view model
        // bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(position);
        }
    }

    @Override
    public final void onClick(int sectionPos, android.view.View v) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectViewModel viewModel = mViewModel;



        // The clicked View is passed on to the view model; with no view model bound, the click is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick(v);
        }
    }
}
