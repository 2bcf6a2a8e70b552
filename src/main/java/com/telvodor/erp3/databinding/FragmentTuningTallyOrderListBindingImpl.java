/*
 * Connects the tally order list screen to its view model: the title, order-number field, action
 * button, scan input and order list are filled from the view model and its state, and user actions
 * go back to it. setViewModel, invalidateAll and state callbacks through onFieldChange set bits in
 * mDirtyFlags. Each executeBindings pass copies and clears those bits and refreshes only the views
 * whose masks match. Text typed in the order field is written back to state.orderNo when a view
 * model and state exist, and four relays route clicks, page calls, item clicks and barcodes to
 * handler methods that call the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * The four relay handler interfaces let this binding be passed as the handler of each relay built
 * in the constructor.
 */
public class FragmentTuningTallyOrderListBindingImpl extends FragmentTuningTallyOrderListBinding implements ItemClickRelay.ItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts _olayouts = null;
        android.util.SparseIntArray _oviews = new android.util.SparseIntArray();
        sIncludes = _olayouts;
        sViewsWithIds = _oviews;
        // Only sv_hide is listed, so mapBindings finds it by id and puts it in slot 4; slots 0 to
        // 3 are found by tag.
        _oviews.put(R.id.sv_hide, 4);
    }

    // views
    @NonNull
    private final Scaffold scaffold;
    /**
     * The one view whose value flows both ways: the inverse text listener reads it and setText
     * writes it.
     */
    @NonNull
    private final ClearEditView orderNoEdit;
    // variables
    @Nullable
    private final Scaffold.PageLifecycleListener mOldScaffoldPageListener;
    /**
     * These callbacks and the page listener above are built once in the constructor and reused on
     * every rebind, so the views keep the same listener objects.
     */
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback1;
    @Nullable
    private final RouteUtils.ScanListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener orderNoEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on text changes once the watcher is attached in the first pass. It does nothing if
        // the view model or its state is null, so text typed before a view model is set is not
        // stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.orderNo
            //         is viewModel.state.setOrderNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(orderNoEdit);
            // localize variables for thread safety
            // viewModel
            TuningTallyOrderListViewModel viewModel = FragmentTuningTallyOrderListBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state
            TuningTallyOrderListState viewModelScanner = null;
            // viewModel.state != null
            boolean viewModelScannerJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // The state is fetched on every change rather than cached, so the text goes to
                // whatever state object the view model holds now.
                viewModelScanner = viewModel.getStateValue();

                viewModelScannerJavaLangObjectNull = (viewModelScanner) != (null);
                if (viewModelScannerJavaLangObjectNull) {




                    // If the state reports orderNo (field 81), this sets bit 0x4 and rebinds the
                    // field; TextViewBindingAdapter.setText returns early when the text is
                    // unchanged, which stops an endless write-back loop.
                    viewModelScanner.setOrderNo(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a five-slot array before the private constructor
     * casts and assigns each slot.
     */
    public FragmentTuningTallyOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTuningTallyOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the view model's state. The
        // button, hidden layout and list go to the parent class, which holds them as the
        // actionButton and orderRecyclerView fields used below.
        super(bindingComponent, root, 1
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clearing the tag removes the marker mapBindings used to place this view in the array.
        this.actionButton.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.orderNoEdit = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[1];
        this.orderNoEdit.setTag(null);
        this.orderRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mOldScaffoldPageListener = new PageCallRelay(this, 2);
        mCallback2 = new ViewClickRelay(this, 4);
        mCallback1 = new ItemClickRelay(this, 3);
        mCallback3 = new StringRelay(this, 1);
        // Sets only bit 0x10, which every mask in executeBindings contains, so the first pass
        // binds all views and attaches the click and text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the all-ones start value and any pending bits;
                // nothing is lost because 0x10 alone refreshes everything.
                mDirtyFlags = 0x10L;
        }
        // Schedules a binding pass rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from invalidateAll, counts as pending until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: viewModel
        if (177 == variableId) {
            setViewModel((TuningTallyOrderListViewModel) variable);
        }
        else {
            // Any id but the view model's is refused with false, telling the caller this layout
            // has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TuningTallyOrderListViewModel ViewModel) {
        // The field is stored before bit 0x2 is set, so the scheduled pass sees the new model. 0x2
        // is in every mask except the 0x10-only block, so dependent views refresh but listeners
        // are not attached again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, with the state, so any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListState) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a state property id into a dirty bit: the whole object sets 0x1, orderNo 0x4 and
     * orderList 0x8. No id maps to upShelves, so the title changes only after a whole-state
     * report, a new view model or invalidation.
     */
    private boolean onChangeViewModelState(TuningTallyOrderListState ViewModelState, int fieldId) {
        // 0: _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 81: orderNo
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 80: orderList
        else if (fieldId == 80) {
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
            // The copy and the clear happen under one lock, so changes that arrive while views
            // update set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        TuningTallyOrderListViewModel viewModel = this.viewModel;
        // viewModel == null ? null : viewModel.scanner
        com.telvodor.erp3.utils.TextInputHelper viewModelScanner = null;
        // viewModel.state
        TuningTallyOrderListState viewModelState = null;
        java.lang.String viewModelStateOrderNo = null;
        // viewModel.state.upShelves ? @string/tuning_tally_up_shelves : @string/tuning_tally
        java.lang.String viewModelStateUpShelves0ScaffoldGetResourcesGetStringTuningTallyUpShelvesViewModelStateUpShelves1ScaffoldGetResourcesGetStringTuningTallyOvh = null;
        // viewModel.state.upShelves
        boolean viewModelStateUpShelves = false;
        // viewModel == null ? null : viewModel.state != null ? viewModel.state.orderList : null
        java.util.List viewModelStateOrderList = null;

        // 0x1f covers bits 0 to 4, so values are read only when some tracked change is pending.
        if ((dirtyFlags & 0x1fL) != 0) {
            // scanner is a plain field, not an observed property, so it is read again only for a
            // new view model (0x2) or full invalidation (0x10).
            if ((dirtyFlags & 0x12L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scanner
                    viewModelScanner = viewModel.scanner;
                }
            }
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateValue();
                }
            // Runs whenever the state is read, so the listener moves to whatever state object the
            // view model now returns, and a null state drops the old one.
            updateRegistration(0, viewModelState);


            // 0x13 means whole state, view model or invalidation. Example: only orderNo changed,
            // dirty is 0x4, and 0x4 & 0x13 is 0, so the title stays as it is.
            if ((dirtyFlags & 0x13L) != 0) {

                        // With a null state, upShelves stays false and the title falls back to
                        // tuning_tally.
                        if (viewModelState != null) {
                            // read viewModel.state.upShelves
                            viewModelStateUpShelves = viewModelState.isUpShelves();
                        }
                if((dirtyFlags & 0x13L) != 0) {
                    // These bits only record in the local copy which title branch was taken, as in
                    // the flag mapping at the end of the class.
                    if(viewModelStateUpShelves) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read viewModel.state.upShelves ? @string/tuning_tally_up_shelves : @string/tuning_tally
                        viewModelStateUpShelves0ScaffoldGetResourcesGetStringTuningTallyUpShelvesViewModelStateUpShelves1ScaffoldGetResourcesGetStringTuningTallyOvh = ((viewModelStateUpShelves) ? (scaffold.getResources().getString(R.string.tuning_tally_up_shelves)) : (scaffold.getResources().getString(R.string.tuning_tally)));
            }
            // 0x1b means whole state, view model, orderList or invalidation, so an orderList
            // change alone (0x8) reaches this block but not the title or text blocks.
            if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewModelState != null) {
                            // read viewModel.state.orderList
                            viewModelStateOrderList = viewModelState.getOrderList();
                        }
            }
            // 0x17 means whole state, view model, orderNo or invalidation; with a null state, null
            // is passed to setText.
            if ((dirtyFlags & 0x17L) != 0) {

                        if (viewModelState != null) {
                            // read viewModel.state.orderNo
                            viewModelStateOrderNo = viewModelState.getOrderNo();
                        }
            }
        }
        // Only full invalidation reaches here, so the click binding and text watcher are attached
        // once, in the first pass, and kept afterward.
        if ((dirtyFlags & 0x10L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, mCallback2, null);
            // Only the inverse listener is passed; through it, edits flow back to state.orderNo.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.orderNoEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, orderNoEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Sets the title and wires the page listener, which reaches onResume, and the scan
            // listener, which reaches onDispatchBarcode; the other scaffold options are left null.
            Scaffold.scaffoldSetting(this.scaffold, viewModelStateUpShelves0ScaffoldGetResourcesGetStringTuningTallyUpShelvesViewModelStateUpShelves1ScaffoldGetResourcesGetStringTuningTallyOvh, null, null, null, null, null, mOldScaffoldPageListener, null, null, mCallback3);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Binds the order field's focus handling to the view model's scanner; with no view
            // model, null is passed.
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.orderNoEdit, viewModelScanner);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNoEdit, viewModelStateOrderNo);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Gives the list its item layout, the current orders, the item-click relay that leads
            // to onItemClick, and the view model; the list is null when the state or model is
            // null.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.orderRecyclerView, R.layout.item_tuning_tally_order_list_layout, viewModelStateOrderList, this.mCallback1, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int localMethodId, View view) {
		// localize variables for thread safety
        // viewModel
        TuningTallyOrderListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Action button clicks end here; with no view model the click is dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanButtonClick();
        }
    }

    /**
     * Reached through the scaffold's page listener; forwards to onResume, or does nothing without
     * a view model.
     */
    @Override
    public final void onPageCall(int localMethodId) {
		// localize variables for thread safety
        // viewModel
        TuningTallyOrderListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onResume();
        }
    }

    /**
     * List item clicks arrive with the adapter position, which is passed unchanged to the view
     * model.
     */
    @Override
    public final void onItemClick(int localMethodId, int position) {
		// localize variables for thread safety
        // viewModel
        TuningTallyOrderListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(position);
        }
    }

    /**
     * Barcodes from the scaffold's scan listener go to onDispatchBarcode; without a view model
     * they are discarded.
     */
    @Override
    public final void onRouteChanged(int localMethodId, java.lang.String barcode) {
		// localize variables for thread safety
        // viewModel
        TuningTallyOrderListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onDispatchBarcode(barcode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state._all
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): state.orderNo
        flag 3 (0x8L): state.orderList
        flag 4 (0x10L): null
        flag 5 (0x20L): state.upShelves ? @string/tuning_tally_up_shelves : @string/tuning_tally
        flag 6 (0x40L): state.upShelves ? @string/tuning_tally_up_shelves : @string/tuning_tally
    flag mapping end*/
}
