/*
 * Connects a serial-code scanning dialog to SnCodeDialogViewModel. Three relays route events in:
 * scans from the Scaffold reach onRouteChanged, spinner choices reach onItemSelected and the
 * submit button reaches onViewClick. Changes to the view model, its state LiveData, the state
 * object or the state's GoodsInfo set separate dirtyFlags bits. executeBindings clears those bits,
 * walks viewModel → LiveData → state → GoodsInfo, re-registers observers on the last three and
 * updates only the views the set bits affect. A GoodsInfo change alone refreshes just the info
 * text.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;

public class DialogSnCodeBindingImpl extends DialogSnCodeBinding implements com.telvodor.erp3.listeners.ItemSelectRelay.ItemSelectHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // inputLayout and titleLayout are mapped to array slots 9 and 10. These two views are
        // located by id rather than by binding tag and are only handed on to the base constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inputLayout, 9);
        sViewsWithIds.put(R.id.titleLayout, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.TextView infoText;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView snCodeList;
    // variables
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener scanListener;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback typeSelectListener;

    // dirty flag
    private long dirtyFlags = -1L;
    /**
     * mapBindings fills an array of 11 views, slots 0 to 10, which the private constructor unpacks
     * by position.
     */
    public DialogSnCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSnCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are slot 0 for the state object, slot 1 for the state LiveData and
        // slot 2 for GoodsInfo, as in onFieldChange. The array indices are passed in the order of
        // the base constructor's parameters.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared on the base-class views here and again after the local views are
        // captured.
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.infoText = (android.widget.TextView) bindings[4];
        this.infoText.setTag(null);
        this.countText = (android.widget.TextView) bindings[5];
        this.countText.setTag(null);
        this.snCodeList = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.snCodeList.setTag(null);
        this.submitButton.setTag(null);
        this.typeSpinner.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        scanListener = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        typeSelectListener = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 2);
        // Sets only 0x10, which lies in every mask of executeBindings. The first pass therefore
        // binds all views and wires the button and the scan listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id accepted; any other id returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only marks bit 0x8. The old view model's observers stay registered until the next
            // executeBindings.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public final void onRouteChanged(int sourceViewId, @Nullable java.lang.String routeToProcess) {
        com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The scanned string is forwarded unchanged to onScanBarcode, and only when a view model
        // is set; otherwise it is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onScanBarcode(routeToProcess);
        }
    }
    @Override
    public final void onItemSelected(int sourceViewId, int position) {
        com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState> state = null;
        com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState stateGetValue = null;
        boolean viewModelJavaLangObjectNull = false;
        boolean stateJavaLangObjectNull = false;
        boolean stateGetValueJavaLangObjectNull = false;

        // The spinner position is written straight into the current state object through
        // setSearchType, not through the view model. If the view model, its LiveData or the
        // LiveData's value is null, the selection is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            state = viewModel.getState();

            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {

                stateGetValue = state.getValue();

                stateGetValueJavaLangObjectNull = (stateGetValue) != (null);
                if (stateGetValueJavaLangObjectNull) {

                    stateGetValue.setSearchType(position);
                }
            }
        }
    }
    @Override
    public final void onViewClick(int sourceViewId, @Nullable android.view.View viewClick) {
        com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The submit click goes to clickConfirm and is ignored while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clickConfirm();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations made in executeBindings; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onStateChange((com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState) object, fieldId);
            case 1 :
                return onStateLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState>) object, fieldId);
            case 2 :
                return onGoodsInfoChange((com.telvodor.erp3.api.dto.base.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onStateChange(com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState State, int fieldId) {
        // Only whole-object notifications (field id 0) mark a source dirty. Other ids return false
        // and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGoodsInfoChange(com.telvodor.erp3.api.dto.base.GoodsInfo GoodsInfo, int fieldId) {
        switch (fieldId) {
            // A GoodsInfo change sets 0x4, which lies outside the 0x1b mask, so only the info text
            // is recomputed.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes made during binding
            // set new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stateScanStatusTag = null;
        java.lang.String stateGoodsSnCodeListSize = null;
        int stateSearchType = 0;
        java.util.List<java.lang.String> stateGoodsSnCodeList = null;
        com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState> stateLiveData = null;
        com.telvodor.erp3.api.dto.base.GoodsInfo stateGoodsInfo = null;
        boolean stateShowSearchType = false;
        com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState state = null;
        int stateScanStatusColor = 0;
        boolean stateScanStatus = false;
        int stateGoodsSnCodeListSizeInt0 = 0;
        java.util.List<java.lang.String> stateTypeList = null;
        int stateGoodsShowMask = 0;
        java.lang.String stateGoodsInfoInfo = null;

        // 0x1f covers all five bits, so viewModel → LiveData → state is reread for any change,
        // including a GoodsInfo-only one.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {

                    // read viewModel.state
                    stateLiveData = viewModel.getState();
                }
                // Passing null unregisters the previous LiveData when the view model or its state
                // is gone.
                updateLiveDataRegistration(1, stateLiveData);

                if (stateLiveData != null) {

                    // read viewModel.state.getValue()
                    state = stateLiveData.getValue();
                }
                updateRegistration(0, state);

            // 0x1b is 0x10 | 0x8 | 0x2 | 0x1, that is every bit except GoodsInfo's 0x4. For
            // example, a GoodsInfo notification leaves 0x4: 0x4 & 0x1b is 0, so the list, spinner,
            // count and status are skipped, but 0x4 & 0x1f is non-zero, so the info text still
            // updates.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (state != null) {
                        // read viewModel.state.getValue().getTypeList()
                        stateTypeList = state.getTypeList();
                        // read viewModel.state.getValue().isScanStatus()
                        stateScanStatus = state.isScanStatus();
                        // read viewModel.state.getValue().showSearchType()
                        stateShowSearchType = state.showSearchType();
                        // read viewModel.state.getValue().getScanStatusTag()
                        stateScanStatusTag = state.getScanStatusTag();
                        // read viewModel.state.getValue().getSearchType()
                        stateSearchType = state.getSearchType();
                        // read viewModel.state.getValue().getGoodsSnCodeList()
                        stateGoodsSnCodeList = state.getGoodsSnCodeList();
                    }

                    // After this branch, isScanStatus selects one of two colour resources for the
                    // status background, resolved against statusText. With no state, isScanStatus
                    // stays false and the second resource is used.
                    if ((dirtyFlags & 0x1bL) != 0) {
                        if (stateScanStatus) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }

                    // the status background color depends on viewModel.state.getValue().isScanStatus()
                    stateScanStatusColor = getColorFromResource(statusText, (stateScanStatus) ? (2131099697) : (2131099949));

                    // read viewModel.state.getValue().getGoodsSnCodeList() != null ? viewModel.state.getValue().getGoodsSnCodeList().size() : 0
                    stateGoodsSnCodeListSizeInt0 = ((stateGoodsSnCodeList) != (null)) ? (stateGoodsSnCodeList.size()) : (0);
                    // read String.valueOf(viewModel.state.getValue().getGoodsSnCodeList() != null ? viewModel.state.getValue().getGoodsSnCodeList().size() : 0)
                    stateGoodsSnCodeListSize = java.lang.String.valueOf(stateGoodsSnCodeListSizeInt0);
            }

                // GoodsInfo and its show mask are read under the outer 0x1f mask, so they are
                // refreshed even when only 0x4 is set.
                if (state != null) {

                    // read viewModel.state.getValue().getGoodsInfo()
                    stateGoodsInfo = state.getGoodsInfo();
                    // read viewModel.state.getValue().getGoodsShowMask()
                    stateGoodsShowMask = state.getGoodsShowMask();
                }
                // GoodsInfo is observed in slot 2; when the state or its GoodsInfo becomes null,
                // the previous one is unregistered.
                updateRegistration(2, stateGoodsInfo);

                // With no state, getInfo is called with mask 0 and a null GoodsInfo.
                stateGoodsInfoInfo = com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo(stateGoodsShowMask, stateGoodsInfo);
        }
        // 0x10 comes only from invalidateAll, so the click and scan listeners are bound on full
        // invalidation only.
        if ((dirtyFlags & 0x10L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitButton, this.clickListener, null);
            // The scan relay is the only non-null argument given to the Scaffold, which is how
            // scanned strings reach onRouteChanged.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, null, null, null, null, null, null, null, null, null, scanListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // contentLayout's visibility follows showSearchType, which is false when there is no
            // state.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.contentLayout, stateShowSearchType);
            // The count is the list size as text: a null list gives "0" and five codes give "5".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, stateGoodsSnCodeListSize);
            // The view model is passed to the list adapter alongside the codes.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.snCodeList, 2131493552, stateGoodsSnCodeList, null, null, viewModel, null, null, null, null, 0, 0, null);
            // The spinner gets the type list, the selection relay and the current searchType as
            // its selection. A new choice flows back through onItemSelected into setSearchType.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.typeSpinner, stateTypeList, 2131493585, typeSelectListener, stateSearchType, false, null);
            // The chosen colour int is wrapped in a drawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusText, androidx.databinding.adapters.Converters.convertColorToDrawable(stateScanStatusColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stateScanStatusTag);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // The info text sits under 0x1f, so any change refreshes it, including one to
            // GoodsInfo alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, stateGoodsInfoInfo);
        }
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): goodsInfo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !viewModel.state.getValue().isScanStatus()
        flag 6 (0x40L): viewModel.state.getValue().isScanStatus()
    flag mapping end*/
}
