/*
 * Connects a barcode-tag screen layout to its view model. It keeps references to twenty mapped
 * views, watches three observable sources, and pushes their values into text, visibility, checked
 * state, two spinners and a recycler list. Observable changes and setViewModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads only
 * the values whose bits are set, and applies only the matching view updates. User input flows the
 * other way through relay objects built in the constructor; each relay carries a numeric id that
 * the handler methods switch on to call the current view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Implements the four relay handler interfaces so each relay built in the constructor calls back
 * into this instance with its id. Every handler reads mViewModel at call time and does nothing
 * while it is null.
 */
public class FragmentBarcodeTagDbBindingImpl extends FragmentBarcodeTagDbBinding implements ItemSelectRelay.ItemSelectHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression, keyed to their slot in the bindings
        // array. This is why slots 13 to 19 are cast in the constructor but never have their tags
        // cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telvodor.erp3.R.id.mLayoutTitle, 13);
        sViewsWithIds.put(com.telvodor.erp3.R.id.btnCheckMenu, 14);
        sViewsWithIds.put(com.telvodor.erp3.R.id.buttonOption, 15);
        sViewsWithIds.put(com.telvodor.erp3.R.id.mLayoutTitleLeft, 16);
        sViewsWithIds.put(com.telvodor.erp3.R.id.mLayoutTitleCenter, 17);
        sViewsWithIds.put(com.telvodor.erp3.R.id.textViewInfo, 18);
        sViewsWithIds.put(com.telvodor.erp3.R.id.mLayoutTitleRight, 19);
    }

    /**
     * Bitmask of pending updates, starting with all bits set. 0x1, 0x2 and 0x4 mark whole-object
     * changes of the three registered sources, 0x8 a new view model, 0x10 to 0x40 single-property
     * changes, and 0x80 a full invalidation that also re-attaches listeners.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final RecyclerView mboundView11;
    @NonNull
    private final RadioButton mboundView2;
    @NonNull
    private final RadioButton mboundView3;
    @NonNull
    private final Spinner mboundView7;
    @NonNull
    private final RelativeLayout mboundView8;
    /**
     * Relays whose numeric id selects the branch in the handler methods: 3, 4, 5 and 8 for clicks,
     * 1 for scanned text, 2 for the page call, and 6 and 7 for spinner selections.
     */
    @Nullable
    private final OnViewClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback5;
    @Nullable
    private final RouteUtils.ScanListener mCallback1;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback6;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback7;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback8;
    @Nullable
    private final OnViewClickListener mCallback3;

    public FragmentBarcodeTagDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover the numbered views 0 to 12 and the id-only views 13 to 19 listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentBarcodeTagDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots that onFieldChange dispatches on. The
        // views passed here are exposed by the base class as the fields used below, such as
        // buttonAdd and spinnerBox.
        super(bindingComponent, root, 3
                , (AutoLogButton) bindings[12]
                , (ClearEditView) bindings[10]
                , (MyAutoCompleteTextView) bindings[9]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[17]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[16]
                , (Spinner) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                );
        // Clears the layout tags that were used to locate bound views, once mapping is done.
        this.buttonAdd.setTag(null);
        this.mViewModelInput.setTag(null);
        this.mButtonHint.setTag(null);
        this.mLayoutContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (RecyclerView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (Spinner) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.spinnerBox.setTag(null);
        this.textViewTile.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback1 = new StringRelay(this, 1);
        mCallback6 = new ItemSelectRelay(this, 6);
        mCallback7 = new ItemSelectRelay(this, 7);
        mCallback2 = new PageCallRelay(this, 2);
        mCallback8 = new ViewClickRelay(this, 8);
        mCallback3 = new ViewClickRelay(this, 3);
        // Runs last so the first pass finds every listener already built. The 0x80 bit it sets is
        // in every mask tested by executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x80 alone already selects every binding
                // block.
                mDirtyFlags = 0x80L;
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
        // 177 is the same id passed to notifyPropertyChanged in setViewModel. Any other id returns
        // false and leaves the binding unchanged.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x9b, 0x8b and 0xec masks, so a new view model refreshes every
            // data-driven view but not the listener block guarded by 0x80. The relays need no
            // rebinding because the handlers read mViewModel when they are called.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 for the LiveData's current value, 1 for the LiveData itself, 2 for
        // getStateValue(). Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState>) object, fieldId);
            case 2 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState) object, fieldId);
        }
        return false;
    }
    /**
     * Field 7 sets 0x10, which is inside 0x9b but not 0x8b (0x10 & 0x8b is 0). Such a change
     * re-reads the state but updates only the two radio buttons, leaving text, spinners and the
     * list as they are.
     */
    private boolean onChangeViewModelState(BarcodeTagState ViewModelState, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fields 180 and 118 set 0x20 and 0x40, which appear only in the 0xec mask. A change to either
     * refreshes just the zone spinner.
     */
    private boolean onChangeViewModelStateValue(BarcodeTagState ViewModelStateValue, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole LiveData change sets 0x2, which lies inside both 0x9b and 0x8b. Everything derived
     * from the LiveData value is therefore re-read and rebound.
     */
    private boolean onChangeViewModelStateLiveData(MutableLiveData<BarcodeTagState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarcodeTagViewModel viewModel = mViewModel;
        List<NewZone> viewModelStateValueZoneList = null;
        EditTextController viewModelStateOrderController = null;
        String viewModelStateStockInWareHouse = null;
        int viewModelStatePrintModeVisibility = 0;
        List<PurchaseOrderDTO> viewModelStatePurchaseOrders = null;
        CustomItemDecoration viewModelItemDecoration = null;
        BarcodeTagState viewModelStateValue = null;
        int viewModelStateValueSelectZoneListIndex = 0;
        List<String> viewModelStateSpinnerStrings = null;
        int viewModelStatePrintModeSpinner = 0;
        String viewModelStateCurrentPrintMode = null;
        boolean viewModelStateIsNotBarcodeMode = false;
        boolean viewModelStateIsBarcodeMode = false;
        LiveData<BarcodeTagState> viewModelStateLiveData = null;
        BarcodeTagState viewModelStateLiveDataValue = null;

        // 0x9b gates reading the LiveData and its value; 0x8b gates the text, list, print-mode
        // spinner and visibility; 0xec gates the zone spinner via getStateValue(); 0x80 gates the
        // one-time listener setup.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x9bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelStateLiveData = viewModel.getState();
                    }
                    // Called even when the LiveData is null, so a registration left from a
                    // previous view model is dropped. Otherwise slot 1 observes the LiveData and
                    // reports through onChangeViewModelStateLiveData.
                    updateLiveDataRegistration(1, viewModelStateLiveData);

                    if (viewModelStateLiveData != null) {
                        // read viewModel.state.getValue()
                        viewModelStateLiveDataValue = viewModelStateLiveData.getValue();
                    }
                    // Slot 0 observes the current value object, so property changes inside it also
                    // reach onChangeViewModelState, not only replacements of the LiveData value.
                    updateRegistration(0, viewModelStateLiveDataValue);

                    if ((dirtyFlags & 0x8bL) != 0) {

                            if (viewModelStateLiveDataValue != null) {
                                // read viewModel.state.getValue().stockInWareHouse
                                viewModelStateStockInWareHouse = viewModelStateLiveDataValue.getStockInWareHouse();
                                // read viewModel.state.getValue().orderController
                                viewModelStateOrderController = viewModelStateLiveDataValue.getOrderController();
                                // read viewModel.state.getValue().purchaseOrders
                                viewModelStatePurchaseOrders = viewModelStateLiveDataValue.getPurchaseOrders();
                                // read viewModel.state.getValue().currentPrintMode
                                viewModelStateCurrentPrintMode = viewModelStateLiveDataValue.getCurrentPrintMode();
                                // read viewModel.state.getValue().spinnerStrings
                                viewModelStateSpinnerStrings = viewModelStateLiveDataValue.getSpinnerStrings();
                            }
                            // If the list is null the index stays 0, and if the list lacks
                            // currentPrintMode, indexOf gives -1. In both cases the test below is
                            // false and both print views become GONE. With the current mode as the
                            // third entry, index 2 > 1 makes them VISIBLE, and the same index
                            // preselects that entry in the spinner.
                            if (viewModelStateSpinnerStrings != null) {
                                // read viewModel.state.getValue().spinnerStrings.indexOf(viewModel.state.getValue().currentPrintMode)
                                viewModelStatePrintModeSpinner = viewModelStateSpinnerStrings.indexOf(viewModelStateCurrentPrintMode);
                            }

                            // the print options are shown only for print modes after the first two
                            boolean viewModelStateShowPrintOptions = viewModelStatePrintModeSpinner > 1;
                        if((dirtyFlags & 0x8bL) != 0) {
                            if(viewModelStateShowPrintOptions) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                            viewModelStatePrintModeVisibility = viewModelStateShowPrintOptions ? View.VISIBLE : View.GONE;
                    }
                    // Read outside the 0x8b block so that a 0x10 change alone still refreshes the
                    // checked state. With no value, the first button gets false and the second
                    // true.
                    if (viewModelStateLiveDataValue != null) {
                        // read viewModel.state.getValue().isBarcodeMode()
                        viewModelStateIsBarcodeMode = viewModelStateLiveDataValue.isBarcodeMode();
                    }
                    viewModelStateIsNotBarcodeMode = !viewModelStateIsBarcodeMode;
            }
            // The item decoration comes from the view model, not the state, so it is read even
            // when the LiveData value is null.
            if ((dirtyFlags & 0x8bL) != 0 && viewModel != null) {
                // read viewModel.getItemDecoration(4)
                viewModelItemDecoration = viewModel.getItemDecoration(4);
            }
            if ((dirtyFlags & 0xecL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStateValue()
                        viewModelStateValue = viewModel.getStateValue();
                    }
                    // Slot 2 observes the object returned by getStateValue(), separately from slot
                    // 0, and drives only the zone spinner.
                    updateRegistration(2, viewModelStateValue);

                    if (viewModelStateValue != null) {
                        // read viewModel.getStateValue().selectZoneListIndex
                        viewModelStateValueSelectZoneListIndex = viewModelStateValue.getSelectZoneListIndex();
                        // read viewModel.getStateValue().zoneList
                        viewModelStateValueZoneList = viewModelStateValue.getZoneList();
                    }
            }
        }
        // Only a full invalidation wires the click listeners and the scaffold's page and scan
        // listeners. The listener objects are final, so data changes never rebind them.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.bindViewClick(this.buttonAdd, mCallback8, null);
            BindingAdapters.bindViewClick(this.mLayoutContainer, mCallback5, null);
            Scaffold.scaffoldSetting(this.mboundView1, mboundView1.getResources().getString(2131820675), null, null, null, null, null, mCallback2, null, null, mCallback1);
            BindingAdapters.bindViewClick(this.mboundView2, mCallback3, null);
            BindingAdapters.bindViewClick(this.mboundView3, mCallback4, null);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            EditTextController.bindController(this.mViewModelInput, viewModelStateOrderController);
            this.mButtonHint.setVisibility(viewModelStatePrintModeVisibility);
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView11, 2131493340, viewModelStatePurchaseOrders, null, null, viewModel, null, null, null, viewModelItemDecoration, 0, 0, null);
            // mCallback7 reports selections to onItemSelected case 7, which calls selectPrintMode.
            // The preselected position is the index computed above.
            BindingAdapters.bindSpinner(this.mboundView7, viewModelStateSpinnerStrings, 2131493587, mCallback7, viewModelStatePrintModeSpinner, false, null);
            this.mboundView8.setVisibility(viewModelStatePrintModeVisibility);
            TextViewBindingAdapter.setText(this.textViewTile, viewModelStateStockInWareHouse);
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            // The two radio buttons are given opposite values in the same pass, so one is checked
            // and the other unchecked after each rebind.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelStateIsBarcodeMode);
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelStateIsNotBarcodeMode);
        }
        if ((dirtyFlags & 0xecL) != 0) {
            // mCallback6 reports selections to onItemSelected case 6, which writes the zone into
            // the state value directly.
            BindingAdapters.bindSpinner(this.spinnerBox, viewModelStateValueZoneList, 2131493585, mCallback6, viewModelStateValueSelectZoneListIndex, false, null);
        }
    }

    @Override
    public final void onRouteChanged(int bizCode, String barcode) {
        BarcodeTagViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(barcode);
        }
    }

    @Override
    public final void onItemSelected(int sourceId, int position) {
        switch (sourceId) {
            case 6: {
                // This branch goes through the RouteViewModel type, so the state value must be
                // cast to BarcodeTagState before the zone can be set. A null view model or state
                // value makes it ignore the selection.
                RouteFragment.RouteViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // read viewModel.getStateValue()
                    BarcodeTagState viewModelStateValue = (BarcodeTagState) viewModel.getStateValue();
                    if (viewModelStateValue != null) {
                        viewModelStateValue.setSelectZone(position);
                    }
                }
                break;
            }
            // Unlike case 6, the print mode is changed through the view model rather than by
            // writing the state directly.
            case 7: {
                BarcodeTagViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPrintMode(position);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageCall(int id) {
        BarcodeTagViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPageEvent();
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        BarcodeTagViewModel viewModel = mViewModel;
        // Ids 3 and 4 come from the two radio buttons and switch to the mode matching the one
        // clicked; 5 is the container layout and 8 the add button. Any other id does nothing.
        switch (sourceId) {
            case 3: {
                if (viewModel != null) {
                    viewModel.switchBarcodeMode(true);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.switchBarcodeMode(false);
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.onContainerClick();
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.onAddClick();
                }
                break;
            }
        }
    }
}
