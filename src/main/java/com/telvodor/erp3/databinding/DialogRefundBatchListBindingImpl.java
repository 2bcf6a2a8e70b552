/*
 * Binds a refund batch list dialog to its view model: a RecyclerView of batch details and a close
 * icon. The view model keeps its state in a LiveData, so two things are observed: the LiveData in
 * slot 1 and the state object it currently holds in slot 0. A change to either, or a new view
 * model, sets a dirty bit and requests a rebind. executeBindings then walks from view model to
 * LiveData to state to batch list and resubmits the list. Row taps and icon clicks return through
 * the relays to onItemClick and onViewClick, which call the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;

/**
 * Acts as the handler for both relays created in its constructor.
 */
public class DialogRefundBatchListBindingImpl extends DialogRefundBatchListBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mboundView3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView30;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    // dirty flags: 0x1 state value, 0x2 state LiveData, 0x4 viewModel, 0x8 rebind all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These three views are located by id. Each id is mapped to the slot of the bindings array
        // where mapBindings puts it, slots 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.tl_header, 4);
        sViewsWithIds.put(R.id.tableLayout, 5);
    }

    public DialogRefundBatchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: 0 to 2 hold the tagged views and 3 to 5 hold the id-located views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogRefundBatchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots: slot 0 for the state object and slot 1 for the LiveData
        // that holds it. Slot order does not follow parameter order. For example, slot 5
        // (tableLayout id) is passed as tableHeadRow and slot 3 (imageView id) as relativeLayout.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TableRow) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.container.setTag(null);
        this.icon.setTag(null);
        // The RecyclerView sits in slot 2. Only this class keeps a reference to it, under the name
        // mboundView5.
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mboundView3 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 2);
        mboundView30 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used by executeBindings. The next pass therefore re-reads the
            // whole chain and also binds the icon click, which no other pass does.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 177 is handled, and it is passed to setViewModel; any other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass fetch the LiveData from the new view model and move both
            // observers onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 reports changes on the state object and slot 1 reports changes on the LiveData,
        // as registered in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeViewmodelState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState) object, fieldId);
            }
            case 1: {
                return onChangeViewmodelStateValue((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewmodelState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState ViewmodelState, int fieldId) {
        // Only field id 0, a whole-object change, dirties the state. Notifications for a single
        // property return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelStateValue(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState> ViewmodelState, int fieldId) {
        // A LiveData value change arrives with field id 0. Example: the view model posts a new
        // state. This sets 0x2, and the next pass reads the new value, moves the slot-0 observer
        // onto it and resubmits its batch list.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that changes made during binding set fresh bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState.RefundBatchDetail> viewmodelStateBatchList = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListViewModel viewModel = this.viewModel;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState viewmodelState = null;
        androidx.lifecycle.LiveData viewmodelStateValue = null;

        // 0xf covers all four bits, so any change walks the whole chain again. Each step tolerates
        // null and then leaves the list null.
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        // read viewmodel.state
                        viewmodelStateValue = viewModel.getState();
                    }
                    // updateLiveDataRegistration observes the LiveData through the binding's
                    // lifecycle owner, when one is set. A null LiveData drops the earlier
                    // registration.
                    updateLiveDataRegistration(1, viewmodelStateValue);


                    if (viewmodelStateValue != null) {
                        // read viewmodel.state.value
                        viewmodelState = (com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState) viewmodelStateValue.getValue();
                    }
                    // The state held now is observed in slot 0, replacing any earlier state
                    // object, so updates to a replaced state are no longer heard.
                    updateRegistration(0, viewmodelState);


                        if (viewmodelState != null) {
                            // read viewmodel.state.value.batchList
                            viewmodelStateBatchList = viewmodelState.getBatchList();
                        }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // This is set only on full rebinds, because the relay never changes after
            // construction.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.icon, mboundView30, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The list is resubmitted on every pass, and it is null when the view model, the
            // LiveData or its value is null. No view model is passed, and the selected index is
            // always 0.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView5, 2131493513, viewmodelStateBatchList, mboundView3, null, null, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sectionPos, int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListViewModel viewModel = this.viewModel;



        // A row tap calls editBatch with the item position. sectionPos is ignored, and nothing
        // happens when no view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.editBatch(position);
        }
    }

    @Override
    public final void onViewClick(int sectionPos, android.view.View v) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // An icon click closes the dialog through the view model; the clicked View is not passed
        // on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.closeDialog();
        }
    }
}
