/*
 * Binds the select-order stock-in screen to a StockInSelectOrderViewModel: a scaffold with title
 * and menu, zone and provider pickers, an order-number field, a type spinner, a barcode field and
 * an order list. State is read through two paths. One is the LiveData's current value, observed in
 * slot 0 with the LiveData itself in slot 1; the other is viewModel.getStateValue(), observed in
 * slot 2. Field changes become bits in mDirtyFlags, and executeBindings turns them into refreshes
 * of only the affected view groups. User input flows the other way: eight relays and one inverse
 * text listener call into the view model, or write the order number and type index into the state
 * value.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.BottomArrowView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentStockinSelectOrderDbBindingImpl extends FragmentStockinSelectOrderDbBinding implements ClickRelay.ClickHandler, ClearRelay.ClearHandler, StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler, ViewClickRelay.ViewClickHandler, ItemClickRelay.ItemClickHandler, ItemSelectRelay.ItemSelectHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views outside the bound expressions need id slots, so mapBindings receives no id
        // table.
        sViewsWithIds = null;
    }

    /**
     * Relays are built once in the constructor, and each carries the source id its handler
     * receives. onClick uses that id to tell the zone picker (3) from the provider picker (4).
     */
    @Nullable
    private final ClearEditView.OnClearListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final RouteUtils.ScanListener mCallback28;
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback29;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback26;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback22;
    @Nullable
    private final OnViewClickListener mCallback30;
    @NonNull
    private final Scaffold mboundView0;
    @NonNull
    private final BottomArrowView mboundView1;
    /**
     * Taken from binding index 4; its text is two-way bound to the state's order number.
     */
    @NonNull
    private final ClearEditView mboundView2;
    /**
     * Taken from binding index 6; it shows the state's type list and reports selections to
     * onItemSelected.
     */
    @NonNull
    private final Spinner mboundView4;
    /**
     * Taken from binding index 7; this barcode field's clear action triggers refreshOrderList.
     */
    @NonNull
    private final ClearEditView mboundView5;

    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of mboundView2 once executeBindings has attached it. Every step
        // of the view model, state and value chain is null-checked, so edits made before a state
        // value exists are not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.value.orderNo
            //         is viewModel.state.value.setOrderNo(text)
            String androidxDatabindingAdaptersTextViewBindingAdapterGetTextStringMboundView2 = TextViewBindingAdapter.getTextString(mboundView2);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.state
                LiveData viewModelState = viewModel.getState();

                boolean viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {
                    // viewModel.state.value
                    StockInChooseOrderState viewModelStateValue = (StockInChooseOrderState) viewModelState.getValue();

                    boolean viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {
                        // No dirty bit is set here; any refresh of the field depends on the state
                        // object's own notification reaching onChangeViewModel or
                        // onChangeViewModelStateValue.
                        viewModelStateValue.setOrderNo(androidxDatabindingAdaptersTextViewBindingAdapterGetTextStringMboundView2);
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the LiveData's value was replaced, 0x2 the LiveData changed, 0x4 the
     * getStateValue() object was replaced, 0x8 the view model was set, 0x10 and 0x20 that object's
     * fields 181 and 95 changed, and 0x40 a full rebind that also wires the listeners. The field
     * starts at -1 until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentStockinSelectOrderDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 10 views by binding index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentStockinSelectOrderDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is the state value from the LiveData, 1 the LiveData itself, and
        // 2 the value from getStateValue().
        super(bindingComponent, root, 3,
                (AutoLogButton) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[3],
                (BottomArrowView) bindings[2], (RecyclerView) bindings[8]
        );
        this.logButton.setTag(null);
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        this.mboundView0 = (Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (BottomArrowView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ClearEditView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView4 = (Spinner) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ClearEditView) bindings[7];
        this.mboundView5.setTag(null);
        this.arrowView.setTag(null);
        this.orderRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ClearRelay(this, 6);
        mCallback25 = new ClickRelay(this, 4);
        mCallback28 = new StringRelay(this, 1);
        mCallback29 = new ItemClickRelay(this, 7);
        mCallback26 = new ItemSelectRelay(this, 5);
        mCallback23 = new ClickRelay(this, 3);
        mCallback22 = new MenuItemClickRelay(this, 2);
        mCallback30 = new ViewClickRelay(this, 8);
        // Sets 0x40, so the first pass attaches the listeners and fills every view.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every group mask, and it is the only bit that attaches the click,
            // text-watcher and clear listeners. Those listeners are therefore attached on a full
            // rebind and not on ordinary changes.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the viewModel variable id; any other id returns false.
        if (177 == variableId) {
            setViewModel((StockInSelectOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StockInSelectOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 falls in the 0x4b, 0x7c, 0x5c and 0x6c masks, so a new view model refreshes
            // every group, while the listeners, tied to 0x40, stay attached as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 2 both hold StockInChooseOrderState objects but go to different handlers:
        // slot 0 reacts only to a whole-object change, and slot 2 also reacts to fields 181 and
        // 95.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((StockInChooseOrderState) object, fieldId);
            case 1:
                return onChangeViewModelState((MutableLiveData<StockInChooseOrderState>) object, fieldId);
            case 2:
                return onChangeViewModelStateValue((StockInChooseOrderState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(StockInChooseOrderState ViewModel, int fieldId) {
        // A whole-object change of the LiveData's value marks 0x1, which only the 0x4b group
        // tests, so the zone and provider names are not re-read for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<StockInChooseOrderState> ViewModelState, int fieldId) {
        // 0x2 likewise drives only the 0x4b group.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateValue(StockInChooseOrderState ViewModelStateValue, int fieldId) {
        // Field 181 marks 0x10 for the zone arrow (mask 0x5c), and field 95 marks 0x20 for the
        // provider arrow (mask 0x6c). Id 0 marks 0x4, which both of those masks contain.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 181) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 95) {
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
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so changes made during this
            // pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockInSelectOrderViewModel viewModel = mViewModel;
        EditTextController viewModelStateGetValueGetBarcodeController;
        int viewModelStateGetValueGetSelectTypeIndex;
        boolean booleanViewModelStatePurchase;
        EditTextController viewModelStateGetValueController;
        boolean viewModelStateNotPurchase;
        String viewModelStateGetValueGetProviderName;
        List<Scaffold.MenuItem> viewModelCreateMenuItems;
        List<String> viewModelStateGetValueGetTypeList;
        String viewModelStateGetValueGetTitle;
        String viewModelStateGetValueGetOrderNo;
        List<StockOrderListDetail> viewModelStateGetValueGetOrderList;
        CustomItemDecoration viewModelGetItemDecoration;
        boolean viewModelStateGetValueIsShowZoneSelect;
        String viewModelStateGetValueGetZoneName;

        if ((dirtyFlags & 0x7fL) != 0) {
            // The LiveData path is read only when 0x40, 0x8, 0x2 or 0x1 is pending. A field-only
            // change such as 0x10 skips it and leaves these values null, and those nulls are never
            // applied because the 0x4b block below is skipped too.
            if ((dirtyFlags & 0x4bL) != 0) {
                LiveData viewModelState;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                    // The decoration and menu items come from the view model itself but share the
                    // 0x4b group, so they are also refetched when the state LiveData changes.
                    viewModelGetItemDecoration = viewModel.getItemDecoration(4);
                    viewModelCreateMenuItems = viewModel.createMenuItems();
                } else {
                    viewModelState = null;
                    viewModelGetItemDecoration = null;
                    viewModelCreateMenuItems = null;
                }
                // Points the slot-1 observer at the current LiveData, and drops it when there is
                // no view model.
                updateLiveDataRegistration(1, viewModelState);

                StockInChooseOrderState viewModelStateValue;
                if (viewModelState != null) {
                    // read viewModel.state.value
                    viewModelStateValue = (StockInChooseOrderState) viewModelState.getValue();
                } else {
                    viewModelStateValue = null;
                }
                // Slot 0 observes the value, so a whole-object change sets 0x1.
                updateRegistration(0, viewModelStateValue);

                if (viewModelStateValue != null) {
                    viewModelStateGetValueGetBarcodeController = viewModelStateValue.getBarcodeController();
                    viewModelStateGetValueGetSelectTypeIndex = viewModelStateValue.getSelectTypeIndex();
                    viewModelStateGetValueGetTypeList = viewModelStateValue.getTypeList();
                    viewModelStateGetValueIsShowZoneSelect = viewModelStateValue.isShowZoneSelect();
                    viewModelStateGetValueGetTitle = viewModelStateValue.getTitle();
                    viewModelStateGetValueGetOrderNo = viewModelStateValue.getOrderNo();
                    viewModelStateGetValueGetOrderList = viewModelStateValue.getOrderList();
                    booleanViewModelStatePurchase = viewModelStateValue.isPurchase();
                    viewModelStateGetValueController = viewModelStateValue.controller;
                } else {
                    viewModelStateGetValueController = null;
                    viewModelStateGetValueGetBarcodeController = null;
                    viewModelStateGetValueGetTypeList = null;
                    viewModelStateGetValueGetTitle = null;
                    viewModelStateGetValueGetOrderNo = null;
                    viewModelStateGetValueGetOrderList = null;
                    viewModelStateGetValueGetSelectTypeIndex = 0;
                    viewModelStateGetValueIsShowZoneSelect = false;
                    booleanViewModelStatePurchase = false;
                }
                // With no state value, isPurchase reads as false, which makes this true and flags
                // the second container visible.
                viewModelStateNotPurchase = !booleanViewModelStatePurchase;
            } else {
                viewModelStateGetValueController = null;
                viewModelGetItemDecoration = null;
                viewModelCreateMenuItems = null;
                viewModelStateGetValueGetBarcodeController = null;
                viewModelStateGetValueGetTypeList = null;
                viewModelStateGetValueGetTitle = null;
                viewModelStateGetValueGetOrderNo = null;
                viewModelStateGetValueGetOrderList = null;
                viewModelStateGetValueGetSelectTypeIndex = 0;
                viewModelStateGetValueIsShowZoneSelect = false;
                booleanViewModelStatePurchase = false;
                viewModelStateNotPurchase = false;
            }
            // This is the second read path, through getStateValue(), for the zone and provider
            // names. Example: a change to field 181 alone gives 0x10, which passes 0x7c and 0x5c
            // but not 0x6c, so only the zone name is read and only the zone arrow is rebound.
            if ((dirtyFlags & 0x7cL) != 0) {
                StockInChooseOrderState viewModelStateValue;
                if (viewModel != null) {
                    viewModelStateValue = viewModel.getStateValue();
                } else {
                    viewModelStateValue = null;
                }
                // Registered in slot 2, so fields 181 and 95 of this object reach
                // onChangeViewModelStateValue.
                updateRegistration(2, viewModelStateValue);
                viewModelStateGetValueGetZoneName = (dirtyFlags & 0x5cL) != 0 && viewModelStateValue != null ? viewModelStateValue.getZoneName() : null;
                if ((dirtyFlags & 0x6cL) != 0 && viewModelStateValue != null) {
                    viewModelStateGetValueGetProviderName = viewModelStateValue.getProviderName();
                } else {
                    viewModelStateGetValueGetProviderName = null;
                }
            } else {
                viewModelStateGetValueGetProviderName = null;
                viewModelStateGetValueGetZoneName = null;
            }
        } else {
            viewModelStateGetValueGetProviderName = null;
            viewModelStateGetValueController = null;
            viewModelStateGetValueGetOrderList = null;
            viewModelStateGetValueGetOrderNo = null;
            viewModelStateGetValueGetTypeList = null;
            viewModelStateGetValueGetBarcodeController = null;
            viewModelStateGetValueGetZoneName = null;
            viewModelGetItemDecoration = null;
            viewModelStateGetValueGetTitle = null;
            viewModelCreateMenuItems = null;
            viewModelStateGetValueIsShowZoneSelect = false;
            viewModelStateGetValueGetSelectTypeIndex = 0;
            booleanViewModelStatePurchase = false;
            viewModelStateNotPurchase = false;
        }

        // Listeners are attached only on a full rebind. The handlers read mViewModel when they
        // fire, so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.bindViewClick(this.logButton, mCallback30, null);
            this.mboundView1.setOnClickListener(mCallback23);
            // Attaches the inverse listener that copies user edits back into the state's order
            // number.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            BindingAdapters.bindClearEditView(this.mboundView5, mCallback27);
            this.arrowView.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // firstContainer and arrowView follow isPurchase and secondContainer follows its
            // negation, so exactly one of the two containers is flagged each time this block runs.
            BindingAdapters.bindVisibility(this.firstContainer, booleanViewModelStatePurchase);
            BindingAdapters.bindVisibility(this.secondContainer, viewModelStateNotPurchase);
            // The title comes from the state. The back-press slot is null here, so only the menu
            // relay and the scan relay are wired to the scaffold.
            Scaffold.scaffoldSetting(this.mboundView0, viewModelStateGetValueGetTitle, null, mCallback22, null, viewModelCreateMenuItems, null, null, null, null, mCallback28);
            BindingAdapters.bindVisibility(this.mboundView1, viewModelStateGetValueIsShowZoneSelect);
            EditTextController.bindController(this.mboundView2, viewModelStateGetValueController);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelStateGetValueGetOrderNo);
            // The spinner gets the type list, the platform dropdown item layout and the state's
            // selected index; selections go to onItemSelected through relay id 5.
            BindingAdapters.bindSpinner(this.mboundView4, viewModelStateGetValueGetTypeList, android.R.layout.simple_spinner_dropdown_item, mCallback26, viewModelStateGetValueGetSelectTypeIndex, false, null);
            EditTextController.bindController(this.mboundView5, viewModelStateGetValueGetBarcodeController);
            BindingAdapters.bindVisibility(this.arrowView, booleanViewModelStatePurchase);
            // Item clicks on the order list go through relay id 7 to onOrderItemClick; no scroll
            // or refresh controller is passed.
            UniversalBindingAdapter.recyclerViewAdapter(this.orderRecycler, 2131493491, viewModelStateGetValueGetOrderList, mCallback29, null, viewModel, null, null, null, viewModelGetItemDecoration, 0, 0, null);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            // The zone arrow's label and current zone name are refreshed when 0x40, 0x10, 0x8 or
            // 0x4 is pending.
            BindingAdapters.bindBottomArrow(this.mboundView1, mboundView1.getResources().getString(2131822247), viewModelStateGetValueGetZoneName, false, null);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            // The provider arrow is refreshed when 0x40, 0x20, 0x8 or 0x4 is pending.
            BindingAdapters.bindBottomArrow(this.arrowView, arrowView.getResources().getString(2131821653), viewModelStateGetValueGetProviderName, false, null);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        StockInSelectOrderViewModel viewModel = mViewModel;

        // Id 3 is the relay set on mboundView1 and opens the zone dialog; id 4 is the one set on
        // arrowView and opens the provider dialog. Any other id is ignored.
        switch (sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showZoneDialog();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showProviderDialog();
                }
                break;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(int sourceId, int option) {
        StockInSelectOrderViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemClick(option)
        boolean viewModelOnMenuItemClickOption = false;

        // A missing view model leaves the menu click unhandled by returning false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnMenuItemClickOption = viewModel.onMenuItemClick(option);
        }
        return viewModelOnMenuItemClickOption;
    }

    @Override
    public final void onClear(int sourceId) {
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        StockInSelectOrderViewModel ViewModel = mViewModel;

        // Clearing the barcode field reloads the order list, and nothing happens without a view
        // model.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModel.refreshOrderList();
        }
    }

    @Override
    public final void onViewClick(int callbackId, View data) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        StockInSelectOrderViewModel viewModel = mViewModel;

        // Fired from logButton through relay id 8 to confirm the entered barcode.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBarcodeConfirm();
        }
    }

    @Override
    public final void onRouteChanged(int sourceId, String barcode) {
        // viewModel != null
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull = false;
        StockInSelectOrderViewModel viewModel = mViewModel;

        // Scans delivered by the scaffold are passed on as barcodes, and they are dropped when
        // there is no view model.
        androidxDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {
            viewModel.onScanBarcode(barcode);
        }
    }

    @Override
    public final void onItemClick(int sourceId, int ItemPosition) {
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        StockInSelectOrderViewModel ViewModel = mViewModel;

        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // ItemPosition is the position of the clicked row in the order list.
        if (ViewModelJavaLangObjectNull) {
            ViewModel.onOrderItemClick(ItemPosition);
        }
    }

    @Override
    public final void onItemSelected(int sourceId, int AdapterpositionInt0) {
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // viewModel.state
        LiveData viewModelState = null;
        // viewModel.state.value
        StockInChooseOrderState viewModelStateValue = null;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // This is the same null-checked walk as the text inverse listener. The chosen spinner
        // position is stored as the type index, and no dirty bit is set here.
        if (viewModelJavaLangObjectNull) {
            viewModelState = viewModel.getState();

            boolean viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {
                viewModelStateValue = (StockInChooseOrderState) viewModelState.getValue();

                boolean viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {
                    viewModelStateValue.setSelectTypeIndex(AdapterpositionInt0);
                }
            }
        }
    }
}
