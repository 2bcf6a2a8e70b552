/*
 * Binds the batch-number entry screen to a BatchEntryViewModel by observing the view model's
 * LiveData of BatchEntryState and the state object itself. On each rebind it pushes the search
 * text, the hint, the list contents and the visibility of two groups of views that swap between
 * typed entry and picking from history. Changes are recorded as bits in mDirtyFlags under a lock
 * and applied on the next executeBindings pass. Clicks, list picks and scanned barcodes arrive
 * through relay objects tagged with numeric source ids and are routed into view model methods,
 * while typed text flows back into the state through an inverse listener. Every callback does
 * nothing while no view model is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

public class FragmentBatchEntryBindingImpl extends FragmentBatchEntryBinding implements ItemClickRelay.ItemClickHandler, ViewClickRelay.ViewClickHandler, StringRelay.StringHandler {

    /**
     * Both null: the layout has no included layouts and no views looked up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits: 1 state object changed, 2 state LiveData changed, 4 view model
     * replaced, 8 full invalidation. Higher bits are only ever set on the local copy inside
     * executeBindings. The field starts at -1, but the constructor's invalidateAll overwrites it
     * with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final Scaffold mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback2;
    @Nullable
    private final OnViewClickListener mCallback10;
    @Nullable
    private final OnViewClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback8;
    @Nullable
    private final OnViewClickListener mCallback9;
    @Nullable
    private OnViewClickListener mCallback5;
    @Nullable
    private final RouteUtils.ScanListener mCallback1;

    public FragmentBatchEntryBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Ten binding slots, indexes 0 to 9, matching the casts in the private constructor.
        this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    private FragmentBatchEntryBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Two observed local fields: id 0 for the BatchEntryState object and id 1 for its
        // LiveData, matching the cases in onFieldChange.
        super(component, view, 2
                , (ClearEditView) bindings[2]
                , (RecyclerView) bindings[8]);
        this.searchEdit.setTag(null);
        this.mboundView0 = (Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.batchRecycler.setTag(null);
        setRootTag(view);
        // listeners
        mCallback2 = new ItemClickRelay(this, 6);
        // The second relay argument is the source id handed back to this class: 2 to 5 pick the
        // branch in onViewClick, 6 is the list item relay and 1 the scan relay.
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback8 = new ViewClickRelay(this, 2);
        mCallback9 = new ViewClickRelay(this, 5);
        mCallback10 = new ViewClickRelay(this, 3);
        mCallback1 = new StringRelay(this, 1);
        // Queues a first full bind so every view and each one-time listener gets set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone is enough for a complete pass, because every
            // mask tested in executeBindings includes it.
            mDirtyFlags = 8L;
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
        // 177 is the only variable id accepted; any other id returns false so the caller can tell
        // the value was not applied.
        if (177 == variableId) {
            setViewModel((BatchEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BatchEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 alone triggers the full state read in executeBindings, so the new view model's
            // LiveData is registered on the next pass.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and leads to a rebind; false ignores the change.
        switch (localFieldId) {
            case 0:
                return onStateChanged((BatchEntryState) object, fieldId);
            case 1:
                return onStateListChanged((MutableLiveData<BatchEntryState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(BatchEntryState State, int fieldId) {
        // Only field id 0, a change reported for the whole object, counts; property-specific ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateListChanged(MutableLiveData<BatchEntryState> State, int fieldId) {
        // As with the state object, only field id 0 sets the dirty bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stateModelBatchNoEditText = null;
        int stateIsSelectFromHistoryViewGone = 0;
        String stateIsSelectFromHistoryHint = null;
        BatchEntryViewModel viewModel = mViewModel;
        boolean stateModelBatchNoShowListEmpty = false;
        int stateModelBatchNoShowListEmptyViewVisible = 0;
        int stateIsSelectFromHistoryViewVisible = 0;
        List<String> stateModelBatchNoShowList = null;
        boolean stateModelIsSelectFromHistory = false;
        TextInputHelper viewModelBarcodeHelper = null;
        BatchEntryState stateModel = null;
        MutableLiveData<BatchEntryState> state = null;

        // Any of the four real bits re-reads the chain viewModel.state.getValue(). A null at any
        // step leaves the defaults: null text and list, and history mode off.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.state
                state = viewModel.getState();
            }
            // Registration is refreshed on each pass so that observation follows whichever
            // LiveData and state object are current.
            updateLiveDataRegistration(1, state);

            if (state != null) {
                // read viewModel.state.getValue()
                stateModel = state.getValue();
            }
            updateRegistration(0, stateModel);

            if (stateModel != null) {
                // read viewModel.state.getValue().getBatchNoShowList()
                stateModelBatchNoShowList = stateModel.getBatchNoShowList();
                // read viewModel.state.getValue().getBatchNoEditText()
                stateModelBatchNoEditText = stateModel.getBatchNoEditText();
                // read viewModel.state.getValue().isSelectFromHistory()
                stateModelIsSelectFromHistory = stateModel.isSelectFromHistory();
            }
            // The branch bits below exist only in the local copy; of these, only 0x20, set in
            // history mode, is tested later.
            if ((dirtyFlags & 0xfL) != 0) {
                if (stateModelIsSelectFromHistory) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }

            // History mode hides mboundView3, 4 and 5 and shows mboundView1 and the list; outside
            // history mode it is the reverse.
            stateIsSelectFromHistoryViewGone = stateModelIsSelectFromHistory ? View.GONE : View.VISIBLE;

            stateIsSelectFromHistoryViewVisible = stateModelIsSelectFromHistory ? View.VISIBLE : View.GONE;

            // One of two literal hints is chosen per mode and applied to searchEdit below.
            stateIsSelectFromHistoryHint = stateModelIsSelectFromHistory ? "搜索历史批次" : "请输入或者扫描批次号";

            // barcodeHelper is read only for a new view model or a full invalidation, so state
            // updates alone do not rebind the focus node.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.barcodeHelper
                viewModelBarcodeHelper = viewModel.barcodeHelper;
            }
        }
        // The list is counted only in history mode; a null list counts as empty.
        if ((dirtyFlags & 0x20L) != 0) {
            // read viewModel.state.getValue().getBatchNoShowList().size()
            stateModelBatchNoShowListEmpty = (stateModelBatchNoShowList != null ? stateModelBatchNoShowList.size() : 0) == 0;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // the empty hint only shows while selecting from history
            stateModelBatchNoShowListEmpty = stateModelIsSelectFromHistory && stateModelBatchNoShowListEmpty;
            dirtyFlags |= stateModelBatchNoShowListEmpty ? 0x200L : 0x100L;
            // Example: history mode with an empty or null list shows mboundView9. History mode
            // with 3 entries, or any list outside history mode, leaves it gone.
            stateModelBatchNoShowListEmptyViewVisible = stateModelBatchNoShowListEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Uses the same 0xc mask as the read above, so the helper passed here is the one just
            // read, or null only when the view model is null.
            BindingAdapters.bindFocusNode(this.searchEdit, viewModelBarcodeHelper);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.searchEdit.setHint(stateIsSelectFromHistoryHint);
            // The androidx setText adapter leaves the field alone when the text already matches,
            // so a value written back by the inverse listener does not reset the cursor.
            TextViewBindingAdapter.setText(this.searchEdit, stateModelBatchNoEditText);
            this.mboundView1.setVisibility(stateIsSelectFromHistoryViewVisible);
            this.mboundView3.setVisibility(stateIsSelectFromHistoryViewGone);
            this.mboundView4.setVisibility(stateIsSelectFromHistoryViewGone);
            this.mboundView5.setVisibility(stateIsSelectFromHistoryViewGone);
            this.mboundView9.setVisibility(stateModelBatchNoShowListEmptyViewVisible);
            // The recycler shares mboundView1's visibility. Its adapter gets mCallback2 for item
            // clicks and the view model as an extra argument.
            this.batchRecycler.setVisibility(stateIsSelectFromHistoryViewVisible);
            // 2131493343: item layout resource for the batch number list
            UniversalBindingAdapter.recyclerViewAdapter(this.batchRecycler, 2131493343, stateModelBatchNoShowList
                    , this.mCallback2, null, viewModel
                    , null, null, null
                    , null, 0, 0, null);
        }
        // Bit 8 only: listeners and fixed styling are attached once per full invalidation, not on
        // every state change.
        if ((dirtyFlags & 8L) != 0) {
            // Hooks the inverse listener so each edit in searchEdit is written back into the
            // state.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView0editTextandroidTextAttrChanged);
            // mCallback1 is the scan listener; each scanned string reaches onRouteChanged.
            Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null
                    , null, null, null, null, mCallback1);
            // mCallback8 is source 2, mCallback10 source 3, mCallback4 source 4 and mCallback9
            // source 5; see onViewClick for what each does.
            BindingAdapters.bindViewClick(this.mboundView1, mCallback8, null);
            BindingAdapters.bindUnderline(this.mboundView3, true);
            BindingAdapters.bindViewClick(this.mboundView3, mCallback10, null);
            BindingAdapters.bindViewClick(this.mboundView6, mCallback4, null);
            BindingAdapters.bindViewClick(this.mboundView7, mCallback9, null);
        }
    }

    /**
     * The two-way half of the search text. It reads the current text and stores it with
     * setBatchNoEditText on the current state value. Nothing is written if the view model, its
     * LiveData or the LiveData's value is null.
     */
    private InverseBindingListener mboundView0editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.getValue().setBatchNoEditText(viewModel.state.getValue().getBatchNoEditText())
            //         is viewModel.state.getValue().setBatchNoEditText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // localize variables for thread safety
            // viewModel.state
            androidx.lifecycle.MutableLiveData<BatchEntryState> viewModelState = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state.getValue() != null
            boolean viewModelStateGetValueJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryViewModel viewModel = mViewModel;
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryState viewModelStateGetValue = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelStateGetValue = viewModelState.getValue();

                    viewModelStateGetValueJavaLangObjectNull = (viewModelStateGetValue) != (null);
                    if (viewModelStateGetValueJavaLangObjectNull) {


                        viewModelStateGetValue.setBatchNoEditText(callbackArg0);
                    }
                }
            }
        }
    };

    /**
     * Receives picks from the list relay, source 6. Only the second argument is forwarded to
     * onBatchItemSelected; position is ignored.
     */
    @Override
    public final void onItemClick(int position, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBatchItemSelected(callbackArg_1);
        }
    }

    /**
     * Sources 2 and 4 both call onCancelClick, 3 calls loadBatchList and 5 calls onConfirmBatchNo.
     * Any other id does nothing.
     */
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch (sourceId) {
            case 2: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelClick();
                }
                break;
            }
            case 3: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadBatchList();
                }
                break;
            }
            case 4: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelClick();
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmBatchNo();
                }
                break;
            }
        }
    }

    /**
     * Only the scan relay, source 1, is wired here, so sourceId is not checked; the scanned string
     * goes to onScanBarcode.
     */
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(callbackArg_0);
        }
    }

}
