/*
 * Binds a barcode-maintenance screen to its view model's state: three edit fields, a goods image,
 * a scaffold bar with menu and scan hooks, a radio group and two clickable views. The constructor
 * maps the inflated views, wraps this binding in relay listeners with fixed source ids and calls
 * invalidateAll, which queues a full bind. Changes in the view model, its state LiveData, the
 * state object or its current goods set bits in mDirtyFlags. executeBindings takes and clears
 * those bits under the lock and pushes only the affected values into the views. Typed text flows
 * back through three inverse listeners into the state object's setters, while clicks, radio
 * changes, menu picks and scans come back through the relay handlers into view-model methods.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.xuexiang.xupdate.R;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

/**
 * Implementing every relay handler interface lets the relay objects built in the constructor call
 * back into this binding with their source id, and the handler methods then forward to the view
 * model.
 */
public class FragmentBarcodeMaintenancesDbBindingImpl extends FragmentBarcodeMaintenancesDbBinding implements ViewClickRelay.ViewClickHandler, RadioCheckRelay.RadioCheckHandler, StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 12 to 16 for views found by id rather than by a binding tag;
     * those slots go to the superclass constructor along with the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 12);
        sViewsWithIds.put(2131297567, 13);
        sViewsWithIds.put(2131297536, 14);
        sViewsWithIds.put(2131297537, 15);
        sViewsWithIds.put(2131297551, 16);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Scaffold at slot 1 that receives the title, the menus, the menu-click relay and the scan
     * relay in executeBindings.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    /**
     * Clickable text bound to the relay with source 3, which runs the view model's search.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the goods-info string read from the state.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback21;
    /**
     * Radio relay with source 4; forwards the checked id to onSearchWaySelected.
     */
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback22;
    /**
     * String relay with source 1, passed to the scaffold as its scan listener; it delivers the
     * scanned value to onScanBarcode.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback20;
    /**
     * Click relay with source 5, bound to submitView; it runs submitBarcode.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback23;
    /**
     * Menu relay with source 2, handed to the scaffold; its result is the view model's
     * onMenuItemClick return, or false when there is no view model.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback19;
    // Inverse Binding Event Handlers
    private InverseBindingListener containNumTextAttrChanged = new InverseBindingListener() {
        // Reads barcodeEditView's current text and stores it as containNum. Each link of view
        // model, state and state value is null-checked, so if any is missing the typed text is
        // dropped. The setter writes into the state object itself rather than posting a new
        // LiveData value.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(barcodeEditView);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData state = viewModel.getState();
                if (state != null) {
                    // The cast assumes the LiveData holds a BarcodeMaintenanceState; any other
                    // type throws ClassCastException here.
                    BarcodeMaintenanceState value = (BarcodeMaintenanceState) state.getValue();
                    if (value != null) {
                        value.setContainNum(textString);
                    }
                }
            }
        }
    };
    private InverseBindingListener searchTextTextAttrChanged = new InverseBindingListener() {
        // Same null-checked chain as above, copying quantityEditView's text into searchText.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(quantityEditView);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData state = viewModel.getState();
                if (state != null) {
                    BarcodeMaintenanceState value = (BarcodeMaintenanceState) state.getValue();
                    if (value != null) {
                        value.setSearchText(textString);
                    }
                }
            }
        }
    };
    private InverseBindingListener newBarcodeTextTextAttrChanged = new InverseBindingListener() {
        // Same null-checked chain, copying remarkEditView's text into newBarcodeText.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(remarkEditView);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData state = viewModel.getState();
                if (state != null) {
                    BarcodeMaintenanceState value = (BarcodeMaintenanceState) state.getValue();
                    if (value != null) {
                        value.setNewBarcodeText(textString);
                    }
                }
            }
        }
    };

    /**
     * mapBindings scans the root for 20 view slots, using binding tags plus the sViewsWithIds
     * table, and the private constructor receives the filled array.
     */
    public FragmentBarcodeMaintenancesDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeMaintenancesDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three observable slots 0 to 2 that
        // onFieldChange dispatches on; the other arguments are slot entries in the order the
        // superclass constructor takes them.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[10]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            );
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.barcodeEditView.setTag(null);
        this.quantityEditView.setTag(null);
        this.remarkEditView.setTag(null);
        this.scanImage.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.typeRadioGroup.setTag(null);
        this.submitView.setTag(null);
        // Associates the root view with this binding so it can be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback21 = new ViewClickRelay(this, 3);
        mCallback22 = new RadioCheckRelay(this, 4);
        mCallback20 = new StringRelay(this, 1);
        mCallback23 = new ViewClickRelay(this, 5);
        mCallback19 = new MenuItemClickRelay(this, 2);
        // Queues the first full bind and replaces the all-ones starting value of mDirtyFlags with
        // just 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x10 is enough for a full bind: 0x10 falls inside both the 0x1f and 0x1b
        // masks and matches the listener test, so every value is pushed and the watchers and click
        // handlers are attached.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including bits set by field changes that
        // executeBindings has not yet consumed.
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
        // Only variable id 177 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows it was not applied.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x8, notifies observers of the bindable property and
     * schedules a rebind; when called through setVariable, an object of the wrong type fails at
     * the cast there.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the registration slot used in executeBindings: 0 is the state object, 1
        // the state LiveData, 2 the current goods. Returning true tells the framework a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceState) object, fieldId);
            case 1 :
                return onChangeStateCurrentGoodsInfo((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceState>) object, fieldId);
            case 2 :
                return onChangeStateCurrentGoodsInfoValue((com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceState State, int fieldId) {
        // Only fieldId 0 marks the state dirty; any other property id returns false, and no rebind
        // is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateCurrentGoodsInfo(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceState> State, int fieldId) {
        // Slot 1 holds the state LiveData registered in executeBindings; an emission with fieldId
        // 0 sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateCurrentGoodsInfoValue(com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo CurrentGoodsInfoValue, int fieldId) {
        // Slot 2 holds the current goods object; its change sets 0x4, which drives only the top
        // and bottom layout visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the same lock the setters use, so bits set while this
        // bind runs stay in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteFragment.RouteViewModel viewModel = mViewModel;
        java.lang.String goodInfo = null;
        java.lang.String stateContainNum = null;
        java.lang.String stateSearchText = null;
        java.lang.String stateNewBarcodeText = null;
        java.lang.String stateImageUrl = null;
        List<Scaffold.MenuItem> viewModelStateMenus = null;
        TextInputHelper containNumFocusNode = null;
        TextInputHelper searchFocusNode = null;
        TextInputHelper newBarcodeFocusNode = null;
        int scanImageVisibility = 0;
        int topLayoutVisibility = 0;
        int bottomLayoutVisibility = 0;

        // 0x1f covers every input bit, so any change re-reads the chain and refreshes the observer
        // registrations.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.state
            LiveData state = null;
            if (viewModel != null) {
                state = viewModel.getState();
            }
            // Registering on every pass moves observation to the current LiveData, or drops it
            // when state is null.
            updateLiveDataRegistration(1, state);

            // read viewModel.state.value
            BarcodeMaintenanceState stateValue = null;
            if (state != null) {
                stateValue = (BarcodeMaintenanceState) state.getValue();
            }
            updateRegistration(0, stateValue);

            // 0x1b leaves out 0x4, so a change limited to the current goods skips re-reading the
            // texts, focus nodes and menus; for example, with only 0x4 set, 0x4 & 0x1b is 0 and
            // only the layout visibility below is recomputed.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean stateShowGoodsImage = false;
                // With no state value, every text, focus node and the menu list stay null and the
                // image flag stays false, so the fields get null text and the image is hidden.
                if (stateValue != null) {
                    newBarcodeFocusNode = stateValue.mNewBarcodeFocusNode;
                    stateShowGoodsImage = stateValue.isShowGoodsImage();
                    stateImageUrl = stateValue.getImageUrl();
                    searchFocusNode = stateValue.mSearchFocusNode;
                    viewModelStateMenus = stateValue.menus;
                    stateSearchText = stateValue.getSearchText();
                    goodInfo = stateValue.getGoodsInfoStr();
                    stateContainNum = stateValue.getContainNum();
                    stateNewBarcodeText = stateValue.getNewBarcodeText();
                    containNumFocusNode = stateValue.mContainNumFocusNode;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (stateShowGoodsImage) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the image leaves the layout when
                // showGoodsImage is false.
                scanImageVisibility = stateShowGoodsImage ? 0 : 8;
            }

            // read viewModel.state.value.currentGoods
            BarcodeMaintenanceGoodsInfo currentGoods = null;
            if (stateValue != null) {
                currentGoods = stateValue.getCurrentGoods();
            }
            updateRegistration(2, currentGoods);

            if (currentGoods == null) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if (currentGoods != null) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Both layouts use the same test: visible when current goods exist, gone when null; a
            // null currentGoods gives 8 for both.
            topLayoutVisibility = currentGoods != null ? 0 : 8;
            bottomLayoutVisibility = currentGoods == null ? 8 : 0;
        }
        // Same 0x1b mask as above, so these writes use the values read there and are skipped when
        // only the current goods changed.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Fields pair with state properties by position: barcodeEditView shows containNum,
            // quantityEditView searchText and remarkEditView newBarcodeText, the same pairing the
            // three inverse listeners use.
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.barcodeEditView, containNumFocusNode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeEditView, stateContainNum);
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.quantityEditView, searchFocusNode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityEditView, stateSearchText);
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.remarkEditView, newBarcodeFocusNode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEditView, stateNewBarcodeText);
            this.scanImage.setVisibility(scanImageVisibility);
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.scanImage, stateImageUrl, true);
            // The title is read from resources on each bind; the scaffold receives the menu relay
            // and, as its last argument, the scan relay that leads to onScanBarcode.
            java.lang.String mboundView1Title = ((this.mboundView1).getResources().getString(2131820645));
              com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, mboundView1Title, null, this.mCallback19, null, viewModelStateMenus, null, null, null, null, this.mCallback20);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, goodInfo);
        }
        // Listeners are attached only when the initial-bind bit 0x10 is present, so later state
        // changes do not attach the text watchers or click handlers again.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.barcodeEditView, null, null, null, containNumTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quantityEditView, null, null, null, searchTextTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEditView, null, null, null, newBarcodeTextTextAttrChanged);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView3, this.mCallback21, null);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.typeRadioGroup, this.mCallback22);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitView, this.mCallback23, null);
        }
        // Visibility uses the wider 0x1f mask, so it also updates when only 0x4 (the current
        // goods) changed.
        if ((dirtyFlags & 0x1fL) != 0) {
            this.topLayout.setVisibility(topLayoutVisibility);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId , int id) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemClick(id)
        boolean viewModelOnMenuItemClickId = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel viewModel = mViewModel;

        // Without a view model the menu click reports false, meaning not handled.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnMenuItemClickId = viewModel.onMenuItemClick(id);
        }
        return viewModelOnMenuItemClickId;
    }


    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId 3 comes from the relay bound to mboundView3 and 5 from the one bound to
        // submitView; any other id does nothing.
        switch(sourceId) {
                case 3: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel viewModel = mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.search();
                    }
                    break;
                }
                case 5: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel viewModel = mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.submitBarcode();
                    }
                    break;
                }
        }


    }


    @Override
    public final void onRouteChanged(int sourceId , java.lang.String key) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel viewModel = mViewModel;

        // The scanned text from the scaffold reaches the view model only when one is set;
        // otherwise it is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(key);
        }

    }


    @Override
    public final void onRadioChanged(int sourceId , android.widget.RadioGroup _rb, int code) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel viewModel = mViewModel;

        // code is the id handed over by the radio-group relay and is passed through unchanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSearchWaySelected(code);
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.state value
        0x2L: viewModel.state
        0x4L: viewModel.state value's current goods
        0x8L: viewModel
        0x10L: initial binding
        0x20L / 0x40L: showGoodsImage false / true
        0x80L / 0x100L: current goods == null false / true
        0x200L / 0x400L: current goods != null false / true
    */
}
