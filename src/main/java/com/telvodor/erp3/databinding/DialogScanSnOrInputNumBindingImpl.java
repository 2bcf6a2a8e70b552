/*
 * Binds a scan-or-enter-quantity dialog to a ScanSnOrInputViewModel whose state LiveData holds an
 * observable ScanSnOrInputNumState. Three observation slots follow the chain: state LiveData, then
 * the state value, then its pdGoods. A change at any level sets a dirty bit, and executeBindings
 * uses that bit to refresh the title, input text, SN list and which of two containers is shown.
 * Edits in inputEdit flow back into the state through inputNumWatcher. The scan listener and the
 * two buttons are relayed to onRouteChanged and onViewClick, which call the view model read at
 * event time.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.BR;

/**
 * Bit layout of mDirtyFlags: 0x1 is the state value, 0x2 the state LiveData, 0x4 pdGoods, 0x8 the
 * view model and 0x10 a full invalidation.
 */
public class DialogScanSnOrInputNumBindingImpl extends DialogScanSnOrInputNumBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; all eight slots are filled from binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.LinearLayout inputContainer;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView inputEdit;
    @NonNull
    private final android.widget.LinearLayout snContainer;
    @NonNull
    private final com.telvodor.erp3.ui.widget.MaxLimitRecyclerView recyclerView;
    @NonNull
    private final android.widget.Button cancelButton;
    @NonNull
    private final android.widget.Button ensureButton;
    /**
     * The three relays are built once in the constructor and attached only on a full invalidation.
     * Their handlers read mViewModel when fired, so a replaced model needs no reattachment.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback7;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback6;
    /**
     * Inverse binding for inputEdit: on each text change it copies the text into the current
     * state's inputNum. If the model, the state LiveData or its value is null, the edit is dropped
     * silently.
     */
    private androidx.databinding.InverseBindingListener inputNumWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.inputNum
            //         is viewModel.state.setInputNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel viewModel = mViewModel;
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState> viewModelState = null;
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState viewModelStateValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel.state.getValue() != null
            boolean viewModelStateValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {

                    viewModelStateValue = viewModelState.getValue();

                    viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {

                        // Writes into the object held by the LiveData rather than calling
                        // setValue, so LiveData observers are not notified by this write.
                        viewModelStateValue.setInputNum(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };

    public DialogScanSnOrInputNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, all found by binding tag because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogScanSnOrInputNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, matching the cases in onFieldChange: state value, state LiveData
        // and pdGoods.
        super(bindingComponent, root, 3
        );
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.inputContainer = (android.widget.LinearLayout) bindings[1];
        this.inputContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.inputEdit = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3];
        this.inputEdit.setTag(null);
        this.snContainer = (android.widget.LinearLayout) bindings[4];
        this.snContainer.setTag(null);
        this.recyclerView = (com.telvodor.erp3.ui.widget.MaxLimitRecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[6];
        this.cancelButton.setTag(null);
        this.ensureButton = (android.widget.Button) bindings[7];
        this.ensureButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        // The ids 1 to 3 come back as sourceId. onViewClick dispatches 3 to ensure and 2 to
        // cancel, and onRouteChanged ignores its id.
        mCallback5 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        mCallback6 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        // Sets 0x10, so the first pass both reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 alone matches every mask below.
            mDirtyFlags = 0x10L;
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
        // 177 is the only accepted id, the same id announced by setViewModel; any other id returns
        // false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel ViewModel) {
        // 0x8 matches 0x1f, 0x1b and 0x18, so a new model refreshes every value, but listeners are
        // not reattached because that needs 0x10.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings; an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState) object, fieldId);
            case 1:
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState>) object, fieldId);
            case 2:
                return onPdGoodsChanged((com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods) object, fieldId);
        }
        return false;
    }

    /**
     * The state value is registered as an Observable, so a BR._all notification from it marks bit
     * 0x1 even when the LiveData itself does not change.
     */
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is absent from 0x1b and 0x18, so a pdGoods change alone updates only the title and
     * the container visibility.
     */
    private boolean onPdGoodsChanged(com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods ViewModelStateValuePdGoods, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        java.util.List<java.lang.String> viewModelStateValueSnList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel viewModel = mViewModel;
        int viewModelDialogWidth = 0;
        boolean viewModelStateSnTypeInt1ViewVISIBLEViewGONE = false;
        java.lang.String viewModelStateValueInputNum = null;
        boolean viewModelStateSnTypeInt1FalseTrue = false;
        java.lang.String viewModelStateValueInputNumViewModelStateGoodsInfoViewModelStateGoodsMaskViewModelStatePdGoods = null;

        // 0x1f spans every bit, so this block runs on any rebind and the whole state chain is
        // re-read and re-registered each time.
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState> viewModelState = null;
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState viewModelStateValue1 = null;
            int viewModelStateGoodsMask = 0;
            com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods viewModelStateValuePdGoods = null;
            int viewModelStatePdSnType = 0;

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registered in chain order: the LiveData, then its value, then pdGoods. Each slot
                // is replaced when the object differs and dropped when it is null.
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue1 = viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateValue1);

                // A null state leaves goodsMask at 0 and pdGoods null, and those defaults flow
                // into the title and snType below.
                if (viewModelStateValue1 != null) {
                    // read viewModel.state.goodsMask
                    viewModelStateGoodsMask = viewModelStateValue1.getGoodsMask();
                    // read viewModel.state.pdGoods
                    viewModelStateValuePdGoods = viewModelStateValue1.getPdGoods();
                }
                updateRegistration(2, viewModelStateValuePdGoods);

                // Without pdGoods, snType stays 0 and the dialog shows the quantity input.
                if (viewModelStateValuePdGoods != null) {
                    // read viewModel.state.pdGoods.snType
                    viewModelStatePdSnType = viewModelStateValuePdGoods.getSnType();
                }

                // read viewModel.state.goodsInfo(viewModel.state.goodsMask, viewModel.state.pdGoods)
                viewModelStateValueInputNumViewModelStateGoodsInfoViewModelStateGoodsMaskViewModelStatePdGoods = com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo(viewModelStateGoodsMask, viewModelStateValuePdGoods);

                // read viewModel.state.pdGoods.snType == 1
                viewModelStateSnTypeInt1ViewVISIBLEViewGONE = (viewModelStatePdSnType == 1);
                // read viewModel.state.pdGoods.snType == 1 ? false : true
                viewModelStateSnTypeInt1FalseTrue = (viewModelStateSnTypeInt1ViewVISIBLEViewGONE) ? (false) : (true);

                // The title is a fixed label followed by whatever getInfo returned for the current
                // mask and goods.
                viewModelStateValueInputNumViewModelStateGoodsInfoViewModelStateGoodsMaskViewModelStatePdGoods = ("货品：" + viewModelStateValueInputNumViewModelStateGoodsInfoViewModelStateGoodsMaskViewModelStatePdGoods);

            // Needs a state value. 0x1b leaves out pdGoods, so a change only in pdGoods keeps the
            // current input text and list.
            if ((dirtyFlags & 0x1bL) != 0 && viewModelStateValue1 != null) {
                // read viewModel.state.inputNum
                viewModelStateValueInputNum = viewModelStateValue1.getInputNum();
                // read viewModel.state.snList
                viewModelStateValueSnList = viewModelStateValue1.getSnList();
            }
            // dialogWidth is read only on a new model or a full invalidation; it is not observed,
            // so later changes to it are not picked up.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.dialogWidth
                viewModelDialogWidth = viewModel.getDialogWidth();
            }
        }
        // Attaches the scan listener to the scaffold, the inverse watcher to inputEdit and the
        // click relays to the buttons. This happens only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, null, null, null, null, null, null, null, null, null, mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNumWatcher);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, mCallback6, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.ensureButton, mCallback7, null);
        }
        // Example: snType 1 shows snContainer and hides inputContainer; any other value, including
        // 0 from missing goods, does the opposite.
        if ((dirtyFlags & 0x1fL) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.inputContainer, viewModelStateSnTypeInt1FalseTrue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStateValueInputNumViewModelStateGoodsInfoViewModelStateGoodsMaskViewModelStatePdGoods);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.snContainer, viewModelStateSnTypeInt1ViewVISIBLEViewGONE);
        }
        // setText leaves unchanged text alone, so when an edit written back by inputNumWatcher
        // returns here the cursor is not reset.
        if ((dirtyFlags & 0x1bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelStateValueInputNum);
            // Rebuilds the SN list from snList with item_inspect_goods_sn rows, passing the viewModel
            // along. A null list is passed through as is.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, com.telvodor.erp3.R.layout.item_inspect_goods_sn, viewModelStateValueSnList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
        // The dialog width is used as the list's maximum height.
        if ((dirtyFlags & 0x18L) != 0) {
            // Stays 0 if the model was null when the width was read.
            this.recyclerView.setLimitMaxHeight(viewModelDialogWidth);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // An unknown source id or a null model does nothing.
        boolean viewModelJavaLangObjectNull = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel viewModel = null;
        switch(sourceId) {
        case 3: {
            // localize variables for thread safety
            // viewModel
            viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onClickEnsure();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewModel
            viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onClickCancel();
            }
            break;
        }
        }
    }
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Forwards the scanned string to onScanBarcode whatever the sourceId; with no model the
        // scan is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
