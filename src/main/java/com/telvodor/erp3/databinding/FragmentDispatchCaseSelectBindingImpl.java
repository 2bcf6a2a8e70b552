/*
 * Binds a case-selection screen to a DispatchCaseSelectCaseViewModel. Changes to the view model's
 * state LiveData and to properties of the state object set bits in mDirtyFlags. executeBindings
 * reads those bits, pulls the inspected case, case list, defect choice, operator and selected zone
 * from the state, and writes them to the edit fields, radio buttons, list views and zone
 * drop-down. Four relays made in the constructor carry zone clicks, confirm clicks, radio changes
 * and scanned strings back through handler methods here to the current view model. Listeners are
 * attached only on a full invalidation; data views refresh according to which bits are set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each handler interface is served by a single relay, so the sourceId passed to the handlers is
 * not read.
 */
public class FragmentDispatchCaseSelectBindingImpl extends FragmentDispatchCaseSelectBinding implements com.telvodor.erp3.listeners.ClickRelay.ClickHandler, com.telvodor.erp3.listeners.RadioCheckRelay.RadioCheckHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five ids map to slots 12 to 16. Those views go only to the superclass constructor, while
        // slots 0 to 11 are views located by their layout tags.
        sViewsWithIds.put(2131297021, 12);
        sViewsWithIds.put(2131297016, 13);
        sViewsWithIds.put(2131296470, 14);
        sViewsWithIds.put(2131296474, 15);
        sViewsWithIds.put(2131296813, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.TextView emptyTipView;
    @NonNull
    private final com.telvodor.erp3.ui.widget.DropDownMenuView zoneDropDown;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback4;
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback1;

    public FragmentDispatchCaseSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots, indexes 0 to 16, are unpacked by fixed index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchCaseSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives two observed slots: 0 for the state object and 1 for its LiveData. The casts
        // must follow the parameter order of FragmentDispatchCaseSelectBinding's constructor; for
        // example, bindings[11] lands in confirmButton and bindings[3] in operateUserEdit.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.caseNoEdit.setTag(null);
        this.caseRecyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.emptyTipView = (android.widget.TextView) bindings[10];
        this.emptyTipView.setTag(null);
        this.zoneDropDown = (com.telvodor.erp3.ui.widget.DropDownMenuView) bindings[2];
        this.zoneDropDown.setTag(null);
        this.defectRadioGroup.setTag(null);
        this.defectRadio.setTag(null);
        this.normalRadio.setTag(null);
        this.listLayout.setTag(null);
        this.operateUserEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telvodor.erp3.listeners.ClickRelay(this, 2);
        mCallback4 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        mCallback3 = new com.telvodor.erp3.listeners.RadioCheckRelay(this, 3);
        mCallback1 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        // invalidateAll sets 0x40, the only bit that attaches listeners and a bit every data mask
        // contains, so the first pass does all the work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 by itself already selects every block in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 177 is accepted; any other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel ViewModel) {
        // Bit 0x4 is in every data mask but not in the listener block. A new view model therefore
        // refreshes all data views and re-registers both observers without re-attaching listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 its LiveData; returning true makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseState ViewModelState, int fieldId) {
        // Field 0 sets 0x1 for a whole-state change. Field 117 sets 0x8, used only by the
        // selected-zone block (mask 0x4f). Field 77 sets 0x10, used only by the operator block
        // (0x57). Field 64 sets 0x20, used only by the inspected-case block (0x67). Any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData ViewModelStateLiveData, int fieldId) {
        // A new LiveData value (field 0) sets 0x2, which every data mask includes. Field 64 sets
        // 0x20 and refreshes only the inspected-case block, the same effect as a field-64 change
        // on the state object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so changes arriving mid-pass set new bits
            // and lead to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelStateLiveData = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseState viewModelState = null;
        com.telvodor.erp3.api.dto.InspectCaseInfo inspectCase = null;
        java.lang.String viewModelInspectCaseCaseNo = null;
        int viewModelInspectCaseDefect = 0;
        boolean viewModelInspectCaseDefectNotOne = false;
        java.util.List<com.telvodor.erp3.api.dto.shelve.CaseShelveInfo> viewModelShelveCaseList = null;
        boolean viewModelStateDefect = false;
        boolean normalRadioChecked = false;
        int viewModelShelveCaseListSize = 0;
        boolean viewModelShelveCaseListNotEmpty = false;
        boolean viewModelShelveCaseListIsEmpty = false;
        java.lang.String viewModelOperateUser = null;
        com.telvodor.erp3.local.NewZone selectZone = null;
        java.lang.String selectZoneText = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel viewModel = this.viewModel;

        // 0x7f covers the bits from 0x1 to 0x40. Bits 0x80 and 0x100 are not change bits: this
        // pass ORs them into its local copy to record which way the defect test went.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelStateLiveData = viewModel.getState();
            }
            // Registering before the null checks drops the previous observer when the view model,
            // LiveData or state is null.
            updateLiveDataRegistration(1, viewModelStateLiveData);
            if (viewModelStateLiveData != null) {
                // read viewModel.state.getValue()
                viewModelState = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseState) viewModelStateLiveData.getValue();
            }
            updateRegistration(0, viewModelState);

            // When inspectCase is null, caseNo stays null and defect stays 0.
            if ((dirtyFlags & 0x67L) != 0) {

                    if (viewModelState != null) {
                        // read viewModel.state.getValue().inspectCase
                        inspectCase = viewModelState.getInspectCase();
                    }

                    if (inspectCase != null) {
                        // read viewModel.state.getValue().inspectCase.caseNo
                        viewModelInspectCaseCaseNo = inspectCase.getCaseNo();
                        // read viewModel.state.getValue().inspectCase.defect
                        viewModelInspectCaseDefect = inspectCase.getDefect();
                    }

                    // read viewModel.state.getValue().inspectCase.defect != 1
                    viewModelInspectCaseDefectNotOne = viewModelInspectCaseDefect != 1;
                    // Records the branch in the local flags: 0x100 when defect is not 1, 0x80 when
                    // it is 1. The defect != 2 test after this block is true only under 0x100.
                    if (viewModelInspectCaseDefectNotOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
            // Mask 0x47 carries no single-property bit. The list and defect choice therefore
            // update only on a whole-state change, a new LiveData value, a new view model or a
            // full invalidation.
            if ((dirtyFlags & 0x47L) != 0) {

                    if (viewModelState != null) {
                        // read viewModel.state.getValue().shelveCaseList
                        viewModelShelveCaseList = viewModelState.getShelveCaseList();
                        // read viewModel.state.getValue().defect
                        viewModelStateDefect = viewModelState.isDefect();
                    }
                    // read !viewModel.state.getValue().defect
                    normalRadioChecked = !viewModelStateDefect;

                    // A null list counts as size 0, giving isEmpty true and notEmpty false.
                    if (viewModelShelveCaseList != null) {
                        // read viewModel.state.getValue().shelveCaseList.size()
                        viewModelShelveCaseListSize = viewModelShelveCaseList.size();
                    }

                    // read viewModel.state.getValue().shelveCaseList.size() > 0
                    viewModelShelveCaseListNotEmpty = viewModelShelveCaseListSize > 0;
                    // read viewModel.state.getValue().shelveCaseList.size() == 0
                    viewModelShelveCaseListIsEmpty = viewModelShelveCaseListSize == 0;
            }
            if ((dirtyFlags & 0x57L) != 0) {
                    if (viewModelState != null) {
                        // read viewModel.state.getValue().operateUser
                        viewModelOperateUser = viewModelState.getOperateUser();
                    }
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                    if (viewModelState != null) {
                        // read viewModel.state.getValue().selectZone
                        selectZone = viewModelState.getSelectZone();
                    }
                    // With no selected zone, the drop-down receives null text.
                    if (selectZone != null) {
                        // read viewModel.state.getValue().selectZone.toString()
                        selectZoneText = selectZone.toString();
                    }
            }
        }
        // read viewModel.state.getValue().inspectCase.defect != 2, only when the defect is not 1
        boolean viewModelInspectCaseDefectNotTwo = (dirtyFlags & 0x100L) != 0 && viewModelInspectCaseDefect != 2;
        boolean radioEnabled = false;
        if ((dirtyFlags & 0x67L) != 0) {
            // Both radios are enabled only when the inspected case's defect is neither 1 nor 2.
            radioEnabled = viewModelInspectCaseDefectNotOne ? viewModelInspectCaseDefectNotTwo : false;
        }
        // Listener block: the relays never change, so they are attached only on a full
        // invalidation (0x40), not on ordinary data changes.
        if ((dirtyFlags & 0x40L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, mCallback4, null);
            // The scaffold gets only a title and the scan relay; none of its arguments come from
            // state.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821712), null, null, null, null, null, null, null, null, mCallback1);
            this.zoneDropDown.setOnClickListener(mCallback2);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.defectRadioGroup, mCallback3);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so a
            // rebind with the same case number does not disturb the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseNoEdit, viewModelInspectCaseCaseNo);
            this.defectRadio.setEnabled(radioEnabled);
            this.normalRadio.setEnabled(radioEnabled);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // For a list of 3 items, the recycler and listLayout get true and emptyTipView gets
            // false; for an empty or null list it is the reverse.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.caseRecyclerView, viewModelShelveCaseListNotEmpty);
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.caseRecyclerView, 2131493386, viewModelShelveCaseList, null, null, viewModel, null, null, null, null, 0, 0, null);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.emptyTipView, viewModelShelveCaseListIsEmpty);
            // defectRadio takes the state's defect flag and normalRadio its negation, so exactly
            // one is checked. setChecked does nothing when the button already has that state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.defectRadio, viewModelStateDefect);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.normalRadio, normalRadioChecked);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.listLayout, viewModelShelveCaseListNotEmpty);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            // Shows selectZone.toString(). It is recomputed on a field-117 change as well as on
            // whole-state changes.
            com.telvodor.erp3.ui.widget.DropDownMenuView.setSelectContent(this.zoneDropDown, selectZoneText);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            // Refreshed on a field-77 change or a whole-state change; as with the case number,
            // identical text leaves the field untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operateUserEdit, viewModelOperateUser);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Zone drop-down clicks go to onSelectZoneClick; the click is dropped when no view model
        // is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelectZoneClick();
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Confirm button clicks go to onConfirmClick, or are dropped when no view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onConfirmClick();
        }
    }
    @Override
    public final void onRadioChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only the checked radio id is forwarded to onDefectRadioChanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDefectRadioChanged(callbackArg_1);
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Scanned strings from the scaffold's scan relay go to onScanBarcode, or are dropped when
        // no view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
