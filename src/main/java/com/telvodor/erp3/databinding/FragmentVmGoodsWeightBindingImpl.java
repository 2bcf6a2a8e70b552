/*
 * Binds the goods weighing page. It mirrors the view model's state LiveData into the page's text
 * fields, check box, section visibilities and Scaffold header, and sends edits and user events
 * back to that view model. Observers registered in executeBindings call onFieldChange, which sets
 * bits in mDirtyFlags and so schedules another executeBindings pass; that pass reads the state
 * once and writes every affected view. Three inverse listeners copy typed text back into the state
 * object. Nine relay objects, each built with this instance and a numeric source id, route clicks,
 * check changes, page callbacks, menu and back presses and scan results to the handler methods at
 * the end, which forward to the view model only when one is set. mDirtyFlags is shared by those
 * callbacks and the binding pass and is changed under the instance lock.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

/**
 * Implementing every relay's handler interface lets one object receive all view callbacks; the
 * source id each relay was built with tells a handler which view fired.
 */
public class FragmentVmGoodsWeightBindingImpl extends FragmentVmGoodsWeightBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.CheckedChangeRelay.CheckedChangeHandler, com.telvodor.erp3.listeners.ClickRelay.ClickHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null: no plain-id views are mapped, so every slot in the bindings array comes from the
     * layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    /**
     * Relay with source id 6; bindCheckBoxChange installs it on ckReadSacale, and onCheckChanged
     * forwards the new checked state to toggleReadScale.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener readScaleListener;
    /**
     * Page relay with source id 2, handed to scaffoldSetting; onPageCall case 2 calls the view
     * model's onResume.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener resumeListener;
    /**
     * Click relay with source id 7, set on tvWeightEquipment; onClick case 7 calls
     * enableBluetooth.
     */
    @Nullable
    private final android.view.View.OnClickListener clearClickListener;
    /**
     * Page relay with source id 3, handed to scaffoldSetting; onPageCall case 3 calls
     * unregisterBus.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener pauseListener;
    /**
     * Click relay with source id 8, set on btnSearch; onClick case 8 calls onConfirmClick.
     */
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;
    /**
     * String relay with source id 4, handed to scaffoldSetting; the string it delivers reaches
     * onRouteChanged and then onScanBarcode.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener scanListener;
    /**
     * Click relay with source id 9, set on btnNextGoods; onClick case 9 calls submitWeigh.
     */
    @Nullable
    private final android.view.View.OnClickListener saveClickListener;
    /**
     * Menu relay with source id 5; onMenuItemClick passes the item value to the view model's
     * onMenuClick.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;
    /**
     * Back-press relay with source id 1; handleBackPress returns the view model's showExitConfirm
     * result.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener goodsBarcodeWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in tvGoodsBarcode and copies the text into the current
        // GoodsWeighState. If the view model, its state LiveData or the LiveData's current value
        // is null, the edit is dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.getState().getGoodsBarcode()
            //         is viewModel.getState().setGoodsBarcode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvGoodsBarcode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState() != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
            // viewModel.getState()
            androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState> viewModelState = null;
            // viewModel.getState().getValue()
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState viewModelGetStateValue = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelGetStateValue = viewModelState.getValue();

                    // The flag is reused here to mean that the LiveData holds a non-null state.
                    if(viewModelGetStateValue == null){
                        viewModelStateJavaLangObjectNull = false;
                    }else{
                        viewModelStateJavaLangObjectNull = true;
                    }
                    if(viewModelStateJavaLangObjectNull){

                        // Mutates the state object already held by the LiveData instead of posting
                        // a new value to it.
                        viewModelGetStateValue.setGoodsBarcode(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern as goodsBarcodeWatcher, but copies tvGoodsWeight's text into the state through
     * setWeigh.
     */
    private androidx.databinding.InverseBindingListener weighWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getState().getWeigh()
            //         is viewModel.getState().setWeigh((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvGoodsWeight);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState() != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
            // viewModel.getState()
            androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState> viewModelState = null;
            // viewModel.getState().getValue()
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState viewModelGetStateValue = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelGetStateValue = viewModelState.getValue();

                    if(viewModelGetStateValue == null){
                        viewModelStateJavaLangObjectNull = false;
                    }else{
                        viewModelStateJavaLangObjectNull = true;
                    }
                    if(viewModelStateJavaLangObjectNull){

                        viewModelGetStateValue.setWeigh(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern again, copying tvWeightEquipment's text into the state through
     * setTvWeightEquipment.
     */
    private androidx.databinding.InverseBindingListener tvWeightEquipmentWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getState().getTvWeightEquipment()
            //         is viewModel.getState().setTvWeightEquipment((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvWeightEquipment);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState() != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
            // viewModel.getState().getValue()
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState viewModelGetStateValue = null;
            // viewModel.getState()
            androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState> viewModelState = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelGetStateValue = viewModelState.getValue();

                    if(viewModelGetStateValue == null){
                        viewModelStateJavaLangObjectNull = false;
                    }else{
                        viewModelStateJavaLangObjectNull = true;
                    }
                    if(viewModelStateJavaLangObjectNull){

                        viewModelGetStateValue.setTvWeightEquipment(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    // all bindings are dirty until the first rebind
    private long mDirtyFlags = -1L;


    public FragmentVmGoodsWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills an array of 22 slots; the private
        // constructor below reads indices 0 to 21 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentVmGoodsWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration slots: slot 0 holds the state object and
        // slot 1 the state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[21]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.btnNextGoods.setTag(null);
        this.btnSearch.setTag(null);
        this.ckReadSacale.setTag(null);
        this.llBarcode.setTag(null);
        this.llConnectInfo.setTag(null);
        this.llGoodsInfo.setTag(null);
        this.llGoodsName.setTag(null);
        this.llGoodsNo.setTag(null);
        this.llSpecCode.setTag(null);
        this.llSpecName.setTag(null);
        this.llSpecNo.setTag(null);
        // The Scaffold at slot 1 is kept in this class rather than passed to the superclass.
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.scrollView.setTag(null);
        this.tvBarcode.setTag(null);
        this.tvGoodsBarcode.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsNo.setTag(null);
        this.tvGoodsWeight.setTag(null);
        this.tvSpecCode.setTag(null);
        this.tvSpecName.setTag(null);
        this.tvSpecNo.setTag(null);
        this.tvWeightEquipment.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        readScaleListener = new com.telvodor.erp3.listeners.CheckedChangeRelay(this, 6);
        resumeListener = new com.telvodor.erp3.listeners.PageCallRelay(this, 2);
        clearClickListener = new com.telvodor.erp3.listeners.ClickRelay(this, 7);
        pauseListener = new com.telvodor.erp3.listeners.PageCallRelay(this, 3);
        confirmClickListener = new com.telvodor.erp3.listeners.ClickRelay(this, 8);
        scanListener = new com.telvodor.erp3.listeners.StringRelay(this, 4);
        saveClickListener = new com.telvodor.erp3.listeners.ClickRelay(this, 9);
        menuItemClickListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 5);
        backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        // Replaces the initial -1 with bit 0x10, so the first pass writes every view and attaches
        // all listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10. That bit falls inside the masks 0x1f, 0x17 and 0x10, so the next pass
     * re-reads the state, rewrites every view and re-attaches the listeners. The plain assignment
     * drops other pending bits, but 0x10 already selects all of their work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for a pass; bits are cleared only at the start of
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 177 is recognised; any other id returns false so the caller knows this layout has no
     * such variable. A null value with id 177 is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: id of the view model binding variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is inside 0x17 and 0x1f, so the next pass reads the state from the new model and
     * moves both observers to it. With a null model every text is set to null, the check box is
     * unchecked and every optional section is GONE.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setGoodsWeight(@Nullable com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightViewModel GoodsWeight) {
        this.mGoodsWeight = GoodsWeight;
    }

    /**
     * localFieldId is the registration slot used in executeBindings: 0 for the state object and 1
     * for its LiveData. Returning true lets the base class schedule a rebind; false ignores the
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and sets 0x1, which selects both masks. Property id
     * 44 sets 0x8, which is inside 0x1f but not 0x17, so the pass rewrites only tvGoodsBarcode.
     * Any other id returns false and changes nothing.
     */
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState State, int fieldId) {
        // 0: the whole state object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 44: a single bindable property of the state changed
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The LiveData emitted a new value; 0x2 makes the next pass read it and re-point slot 0 at the
     * new state object.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so bits set by observers while views are
        // being written survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.getState()
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState> viewModelState = null;
        // viewModel.getState().getSpecName()
        java.lang.String viewModelStateSpecName = null;
        // viewModel.getState().isShowGoodsName()
        boolean viewModelStateShowGoodsName = false;
        // viewModel.getState().getGoodsBarcode()
        java.lang.String viewModelStateGoodsBarcode = null;
        int viewModelStateShowGoodsInfoViewGONEViewVISIBLE = 0;
        // viewModel.getState().getGoodsNo()
        java.lang.String viewModelStateGoodsNo = null;
        // viewModel.getState().getSpecCode()
        java.lang.String viewModelStateSpecCode = null;
        // viewModel.getState().getValue()
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState viewModelGetStateValue = null;
        // viewModel.getState().isReadScale()
        boolean viewModelStateReadScale = false;
        // viewModel.getState().getMenuList()
        java.util.ArrayList<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuList = null;
        int viewModelStateShowBarcodeBooleanTrueViewViewGONE = 0;
        // viewModel.getState().isShowMerchantNo()
        boolean viewModelStateShowMerchantNo = false;
        // viewModel.getState().getMerchantNo()
        java.lang.String viewModelStateMerchantNo = null;
        // viewModel.getState().getBarcode()
        java.lang.String viewModelStateBarcode = null;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
        // viewModel.getState().isWeighFocus()
        boolean viewModelStateWeighFocus = false;
        // viewModel.getState().getGoodsName()
        java.lang.String viewModelStateGoodsName = null;
        int viewModelStateShowSpecNameBooleanTrueViewViewGONETViewVISIBLE = 0;
        int viewModelStateShowConnectInfoViewGONEViewVISIBLE = 0;
        int viewModelStateShowGoodsNoViewGONEViewVISIBLE = 0;
        int viewModelStateShowSpecCodeBooleanTrueViewViewGONETViewVISIBLE = 0;
        // viewModel.getState().getTvWeightEquipment()
        java.lang.String viewModelStateTvWeightEquipment = null;
        // viewModel.getState().isShowGoodsInfo()
        boolean viewModelStateShowGoodsInfo = false;
        // viewModel.getState().isShowSpecCode()
        boolean viewModelStateShowSpecCode = false;
        // viewModel.getState().getWeigh()
        java.lang.String viewModelStateWeigh = null;
        // viewModel.getState().isShowBarcode()
        boolean viewModelStateShowBarcode = false;
        // viewModel.getState().isShowSpecName()
        boolean viewModelStateShowSpecName = false;
        int viewModelStateShowGoodsNameViewGONEViewVISIBLE = 0;
        // viewModel.getState().isShowConnectInfo()
        boolean viewModelStateShowConnectInfo = false;
        // viewModel.getState().isShowGoodsNo()
        boolean viewModelStateShowGoodsNo = false;
        // viewModel.getState().weighController
        com.telvodor.erp3.utils.EditTextController viewModelStateWeighController = null;

        // 0x1f is the union of all five bits: 0x1 state object, 0x2 LiveData, 0x4 view model, 0x8
        // property 44, 0x10 full invalidation.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (viewModel != null) {
                // read viewModel.getState()
                viewModelState = viewModel.getState();
            }

            // Points slot 1 at the current LiveData, or clears it when that is null, so
            // onFieldChange case 1 fires only for the LiveData now held.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.getState().getValue()
                viewModelGetStateValue = viewModelState.getValue();
            }
            // Must run on every pass because the LiveData may now hold a different state object;
            // the observer in slot 0 follows it.
            updateRegistration(0, viewModelGetStateValue);


            // 0x17 leaves out 0x8, so a change to property 44 alone skips every read below.
            if ((dirtyFlags & 0x17L) != 0) {

                    // With a null state every local keeps its default: null text, false flags,
                    // null menu list and null controller.
                    if (viewModelGetStateValue != null) {
                        // read viewModel.getState().getSpecName()
                        viewModelStateSpecName = viewModelGetStateValue.getSpecName();
                        // read viewModel.getState().isShowGoodsName()
                        viewModelStateShowGoodsName = viewModelGetStateValue.isShowGoodsName();
                        // read viewModel.getState().getGoodsNo()
                        viewModelStateGoodsNo = viewModelGetStateValue.getGoodsNo();
                        // read viewModel.getState().isShowGoodsNo()
                        viewModelStateShowGoodsNo = viewModelGetStateValue.isShowGoodsNo();
                        // read viewModel.getState().getSpecCode()
                        viewModelStateSpecCode = viewModelGetStateValue.getSpecCode();
                        // read viewModel.getState().weighController
                        viewModelStateWeighController = viewModelGetStateValue.weighController;
                        viewModelStateReadScale = viewModelGetStateValue.isReadScale();
                        viewModelStateMenuList = viewModelGetStateValue.getMenuList();
                        viewModelStateShowMerchantNo = viewModelGetStateValue.isShowMerchantNo();
                        // read viewModel.getState().getMerchantNo()
                        viewModelStateMerchantNo = viewModelGetStateValue.getMerchantNo();
                        viewModelStateBarcode = viewModelGetStateValue.getBarcode();
                        viewModelStateWeighFocus = viewModelGetStateValue.isWeighFocus();
                        // read viewModel.getState().getGoodsName()
                        viewModelStateGoodsName = viewModelGetStateValue.getGoodsName();
                        viewModelStateShowSpecCode = viewModelGetStateValue.isShowSpecCode();
                        viewModelStateShowSpecName = viewModelGetStateValue.isShowSpecName();
                        // read viewModel.getState().getTvWeightEquipment()
                        viewModelStateTvWeightEquipment = viewModelGetStateValue.getTvWeightEquipment();
                        viewModelStateShowGoodsInfo = viewModelGetStateValue.isShowGoodsInfo();
                        // read viewModel.getState().getWeigh()
                        viewModelStateWeigh = viewModelGetStateValue.getWeigh();
                        viewModelStateShowBarcode = viewModelGetStateValue.isShowBarcode();
                        viewModelStateShowConnectInfo = viewModelGetStateValue.isShowConnectInfo();
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowGoodsName) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowBarcode) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowSpecCode) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowSpecName) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowMerchantNo) {
                            dirtyFlags |= 0x100000L;
                        }
                        else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowConnectInfo) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowGoodsNo) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(viewModelStateShowGoodsInfo) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                        }
                    }

                // Each flag maps to a visibility: true gives View.VISIBLE (0) and false gives
                // View.GONE (8); for example isShowGoodsInfo() false hides llGoodsInfo without
                // keeping its space.
                viewModelStateShowGoodsInfoViewGONEViewVISIBLE = ((viewModelStateShowGoodsInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStateShowSpecCodeBooleanTrueViewViewGONETViewVISIBLE = ((viewModelStateShowSpecCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStateShowSpecNameBooleanTrueViewViewGONETViewVISIBLE = ((viewModelStateShowSpecName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStateShowGoodsNameViewGONEViewVISIBLE = ((viewModelStateShowGoodsName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStateShowBarcodeBooleanTrueViewViewGONE = ((viewModelStateShowBarcode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStateShowConnectInfoViewGONEViewVISIBLE = ((viewModelStateShowConnectInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStateShowGoodsNoViewGONEViewVISIBLE = ((viewModelStateShowGoodsNo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // This read sits outside the 0x17 check, so it also runs when only 0x8 is set.
                if (viewModelGetStateValue != null) {
                    // read viewModel.getState().getGoodsBarcode()
                    viewModelStateGoodsBarcode = viewModelGetStateValue.getGoodsBarcode();
                }
        }
        // Listeners are attached only on full invalidation. setViewModel does not re-attach them,
        // because every handler reads mViewModel at call time and so follows the new model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnNextGoods.setOnClickListener(saveClickListener);
            this.btnSearch.setOnClickListener(confirmClickListener);
            com.telvodor.erp3.utils.BindingAdapters.bindCheckBoxChange(this.ckReadSacale, readScaleListener);
            // Only the after-change callback is supplied, so each edit runs
            // goodsBarcodeWatcher.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGoodsBarcode, null, null, null, goodsBarcodeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGoodsWeight, null, null, null, weighWatcher);
            // tvWeightEquipment gets both a click relay and a text watcher.
            this.tvWeightEquipment.setOnClickListener(clearClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvWeightEquipment, null, null, null, tvWeightEquipmentWatcher);
        }
        // Writes everything read in the 0x17 block; a change to property 44 alone never reaches
        // here.
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ckReadSacale, viewModelStateReadScale);
            this.llBarcode.setVisibility(viewModelStateShowBarcodeBooleanTrueViewViewGONE);
            this.llConnectInfo.setVisibility(viewModelStateShowConnectInfoViewGONEViewVISIBLE);
            this.llGoodsInfo.setVisibility(viewModelStateShowGoodsInfoViewGONEViewVISIBLE);
            this.llGoodsName.setVisibility(viewModelStateShowGoodsNameViewGONEViewVISIBLE);
            this.llGoodsNo.setVisibility(viewModelStateShowGoodsNoViewGONEViewVISIBLE);
            this.llSpecCode.setVisibility(viewModelStateShowSpecCodeBooleanTrueViewViewGONETViewVISIBLE);
            this.llSpecName.setVisibility(viewModelStateShowSpecNameBooleanTrueViewViewGONETViewVISIBLE);
            // llSpecNo's visibility comes from isShowMerchantNo, and tvSpecNo's text below comes
            // from getMerchantNo.
            this.llSpecNo.setVisibility(viewModelStateShowMerchantNo? android.view.View.VISIBLE: android.view.View.GONE);
            // Re-applied on each state pass with the same listener objects, the title string
            // resource and the current menu list.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold,
            scaffold.getResources().getString(R.string.label_weigh_goods),
            backPressListener,
            menuItemClickListener,
            null,
            viewModelStateMenuList,
            null,
            resumeListener, pauseListener, null,
            scanListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBarcode, viewModelStateBarcode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, viewModelStateGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsNo, viewModelStateGoodsNo);
            // The controller is bound before focusability and text are set on tvGoodsWeight.
            com.telvodor.erp3.utils.EditTextController.bindController(this.tvGoodsWeight, viewModelStateWeighController);
            // One flag controls both touch and non-touch focusability.
            this.tvGoodsWeight.setFocusable(viewModelStateWeighFocus);
            this.tvGoodsWeight.setFocusableInTouchMode(viewModelStateWeighFocus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsWeight, viewModelStateWeigh);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecCode, viewModelStateSpecCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecName, viewModelStateSpecName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecNo, viewModelStateMerchantNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeightEquipment, viewModelStateTvWeightEquipment);
        }
        // Example: if only property 44 changed, dirtyFlags is 0x8; 0x8 & 0x1f is non-zero, so the
        // state is re-read and this text is written, while 0x8 & 0x17 is zero, so the other views
        // are left as they are.
        if ((dirtyFlags & 0x1fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsBarcode, viewModelStateGoodsBarcode);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCheckChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one check-change relay exists, so sourceId is not tested; the new checked state is
        // forwarded only when a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.toggleReadScale(callbackArg_1);
        }
    }
    /**
     * Id 2 comes from resumeListener and id 3 from pauseListener; any other id does nothing.
     */
    @Override
    public final void onPageCall(int sourceId) {
        switch(sourceId) {
            case 2: {
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onResume();
                }
                break;
            }
            case 3: {
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.unregisterBus();
                }
                break;
            }
        }
    }
    /**
     * Ids 8, 7 and 9 come from the relays on btnSearch, tvWeightEquipment and btnNextGoods; any
     * other id, or a null view model, does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 8: {
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onConfirmClick();
                }
                break;
            }
            case 7: {
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.enableBluetooth();
                }
                break;
            }
            case 9: {
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.submitWeigh();
                }
                break;
            }
        }
    }
    /**
     * Returns false when no view model is set; otherwise returns whatever showExitConfirm reports.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
        boolean viewModelShowExitConfirm = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelShowExitConfirm = viewModel.showExitConfirm();
        }
        return viewModelShowExitConfirm;
    }
    /**
     * The int from the menu relay is passed through unchanged; the result is false when no view
     * model is set.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int callbackArg_0) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
        boolean viewModelOnMenuClickCallbackArg0 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnMenuClickCallbackArg0 = viewModel.onMenuClick(callbackArg_0);
        }
        return viewModelOnMenuClickCallbackArg0;
    }
    /**
     * Receives the string delivered by the scan relay with id 4 and passes it to onScanBarcode
     * when a view model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String id) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(id);
        }
    }
}
