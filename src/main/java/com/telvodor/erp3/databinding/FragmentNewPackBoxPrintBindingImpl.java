/*
 * Binds a screen with four selectable rows, a search field and a Scaffold toolbar to a
 * NewPackBoxPrintViewModel. executeBindings reads a state object from the view model's LiveData
 * and shows its pack box, print type, zone and warehouse as text, using a default string for empty
 * values. Clicks, menu picks, page-start calls and scanned strings are sent back to view model
 * methods. setViewModel, invalidateAll and the two registered observers each set a bit in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears those bits and redraws.
 * Each callback copies mViewModel into a local and does nothing when it is null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;

/**
 * Acts as the handler for four relay types, so every listener built in the constructor reports
 * back here with a small integer source id that the callback methods switch on or ignore.
 */
public class FragmentNewPackBoxPrintBindingImpl extends FragmentNewPackBoxPrintBinding implements ClickRelay.ClickHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to a fixed slot from 12 to 20 in the bindings array; the
        // constructor reads the views at those slots and passes them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298573, 12);
        sViewsWithIds.put(2131296876, 13);
        sViewsWithIds.put(2131298575, 14);
        sViewsWithIds.put(2131296878, 15);
        sViewsWithIds.put(2131298577, 16);
        sViewsWithIds.put(2131296880, 17);
        sViewsWithIds.put(2131298576, 18);
        sViewsWithIds.put(2131296879, 19);
        sViewsWithIds.put(2131297056, 20);
    }
    @Nullable
    private final android.view.View.OnClickListener mOnClick6;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mMenuItemClickObjectCallback;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mEditorActionStringCallback;
    @Nullable
    private final android.view.View.OnClickListener mOnClick7;
    @Nullable
    private final android.view.View.OnClickListener mOnClick4;
    @Nullable
    private final android.view.View.OnClickListener mOnClick8;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mPageStartedBoolean;
    /**
     * Bit meanings: 0x1 the state object changed, 0x2 the LiveData changed, 0x4 a new view model
     * was set, 0x8 full invalidation. Bits 0x10 to 0x800 are only set on the local copy in
     * executeBindings to record which branch each empty-or-not test took. The starting all-ones
     * value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mOnClick5;

    public FragmentNewPackBoxPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks the library to walk the root view into an array of 21 slots (0 to 20), using
        // sViewsWithIds for slots 12 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentNewPackBoxPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the slots 0 (state) and 1
        // (LiveData) that onFieldChange and executeBindings register and handle.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[11]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tag each bound view carried for mapping, so view tags are left free for other
        // uses once the binding is built.
        this.mActionButton.setTag(null);
        this.mSearchEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mLayoutOne.setTag(null);
        this.mLayoutTwo.setTag(null);
        this.mLayoutThree.setTag(null);
        this.mLayoutFour.setTag(null);
        this.mTextOne.setTag(null);
        this.mTextTwo.setTag(null);
        this.mTextThree.setTag(null);
        this.mTextFour.setTag(null);
        // Stores this binding on the root view, so the binding for a layout can be looked up from
        // its root later.
        setRootTag(root);
        // listeners
        mOnClick6 = new ClickRelay(this, 6);
        mMenuItemClickObjectCallback = new MenuItemClickRelay(this, 2);
        mEditorActionStringCallback = new StringRelay(this, 3);
        mOnClick7 = new ClickRelay(this, 7);
        mOnClick4 = new ClickRelay(this, 4);
        mOnClick8 = new ClickRelay(this, 8);
        mOnClick5 = new ClickRelay(this, 5);
        mPageStartedBoolean = new PageCallRelay(this, 1);
        // Must run after the listeners are assigned, because the first pass attaches them under
        // the 0x8 bit; without it nothing would be drawn until some other change arrived.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. That is harmless because 0x8
                // alone passes every 0xf test in executeBindings, so all text and listener
                // bindings run on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is set and executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: view model variable id
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is set under it. Bit 0x4
        // passes the 0xf test, so the next pass re-reads state and texts but does not reattach
        // click listeners, which only 0x8 triggers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 177 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 was used for the state object and 1 for its
        // LiveData in executeBindings. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState State, int fieldId) {
        // Only fieldId 0, the catch-all id meaning the whole object changed, marks the binding
        // dirty; a change reported for any single named property returns false and does not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState> StateLiveData, int fieldId) {
        // Reached when the LiveData emits a new value; setting 0x2 makes the next pass call
        // getValue again and re-register the new state object in slot 0.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change that arrives while this
            // pass runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateGetPrintByBluetoothBooleanTextOneTextTwoAndroidString2131820728AndroidStringText2String = null;
        java.lang.String stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNo = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> stateMenuItemList = null;
        boolean stateIsPrintByBluetooth = false;
        com.telvodor.erp3.local.NewZone stateZone = null;
        java.lang.CharSequence stateZoneToString = null;
        boolean stateZoneIsEmpty = false;
        boolean stateGetPackBoxIsEmpty = false;
        java.lang.String stateGetPackBoxGetName = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
        boolean stateGetWarehouseIsEmpty = false;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState> stateLiveData = null;
        java.lang.String stateGetWarehouseGetName = null;
        com.telvodor.erp3.utils.EditTextController stateEditTextController = null;
        com.telvodor.erp3.local.NewWarehouse stateGetWarehouse = null;
        com.telvodor.erp3.api.dto.pack.PackBox stateGetPackBox = null;
        java.lang.String stateGetPrintByBluetoothBooleanTextOneTextTwoAndroidString2131820728AndroidStringText2 = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState state = null;

        // 0xf covers all four change bits, so any kind of change re-reads the whole state; nothing
        // here updates a single field alone.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    stateLiveData = viewModel.getState();
                }
                // Called even when stateLiveData is null, so a view model without state, or a
                // missing view model, drops the old LiveData observer instead of leaving it
                // attached.
                updateLiveDataRegistration(1, stateLiveData);


                if (stateLiveData != null) {
                    // read viewModel.state.getValue()
                    state = stateLiveData.getValue();
                }
                // Re-registered on every pass, so slot 0 always watches the state object the
                // LiveData currently holds; with a null state every read below keeps its default
                // of null or false.
                updateRegistration(0, state);


                if (state != null) {
                    // read viewModel.state.editTextController
                    stateEditTextController = state.getEditTextController();
                    // read viewModel.state.menuItemList
                    stateMenuItemList = state.getMenuItemList();
                    // read viewModel.state.printByBluetooth
                    stateIsPrintByBluetooth = state.isPrintByBluetooth();
                    // read viewModel.state.zone
                    stateZone = state.getZone();
                    // read viewModel.state.packBox
                    stateGetPackBox = state.getPackBox();
                    // read viewModel.state.warehouse
                    stateGetWarehouse = state.getWarehouse();
                }
            if ((dirtyFlags & 0xfL) != 0) {
                // Records the print-type branch in bits 0x800 or 0x400 of the local copy only;
                // mDirtyFlags is not touched, so these bits never carry over to the next pass.
                if (stateIsPrintByBluetooth) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // label for the chosen print type (bluetooth or not)
                stateGetPrintByBluetoothBooleanTextOneTextTwoAndroidString2131820728AndroidStringText2 = ((stateIsPrintByBluetooth) ? (this.mTextTwo.getResources().getString(2131820728)) : (this.mTextTwo.getResources().getString(2131820729)));
                // read viewModel.state.zone.toString()
                stateZoneToString = (stateZone != null) ? (stateZone.toString()) : null;
                // read viewModel.state.packBox.getName()
                stateGetPackBoxGetName = (stateGetPackBox != null) ? (stateGetPackBox.getName()) : null;
                // read viewModel.state.warehouse.getName()
                stateGetWarehouseGetName = (stateGetWarehouse != null) ? (stateGetWarehouse.getName()) : null;


                // read TextUtils.isEmpty(viewModel.state.zone.toString())
                stateZoneIsEmpty = android.text.TextUtils.isEmpty(stateZoneToString);
                // read TextUtils.isEmpty(viewModel.state.packBox.getName())
                stateGetPackBoxIsEmpty = android.text.TextUtils.isEmpty(stateGetPackBoxGetName);
                // read TextUtils.isEmpty(viewModel.state.warehouse.getName())
                stateGetWarehouseIsEmpty = android.text.TextUtils.isEmpty(stateGetWarehouseGetName);
            if ((dirtyFlags & 0xfL) != 0) {
                // Sets 0x40 only for a non-empty zone text; that bit alone decides whether
                // getZoneNo is called further down.
                if (stateZoneIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // Bits 0x20 and 0x10 record whether the pack box name was empty; the text choice
                // further down reads the boolean directly.
                if (stateGetPackBoxIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // Bits 0x200 and 0x100 record the same choice for the warehouse name.
                if (stateGetWarehouseIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {
                // Copies the label chosen above into the variable passed to setText; if no change
                // bit was set it stays null, though setText is not reached in that case.
                stateGetPrintByBluetoothBooleanTextOneTextTwoAndroidString2131820728AndroidStringText2String = (stateGetPrintByBluetoothBooleanTextOneTextTwoAndroidString2131820728AndroidStringText2);
        }
        java.lang.String stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNoViewmodelZone = null;

        // Reads the zone number only when the zone text was not empty, so an empty zone never has
        // getZoneNo called and shows the default string instead.
        if ((dirtyFlags & 0x40L) != 0) {
                // read viewModel.state.zone.zoneNo
                stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNo = (stateZone != null) ? (stateZone.getZoneNo()) : null;
        }
        // Assigned outside the check, so it is null whenever bit 0x40 was not set, which is
        // exactly when the empty-zone branch below picks the default string.
        stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNoViewmodelZone = stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNo;
        java.lang.String stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNoDefaultValuezoneZoneNoZone = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // an empty zone shows the default text, otherwise the zone number
                stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNoDefaultValuezoneZoneNoZone = ((stateZoneIsEmpty) ? (this.mTextThree.getResources().getString(2131820871)) : (stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNoViewmodelZone));
        }
        java.lang.String stateGetPackBoxIsEmptyStateGetPackBoxGetNameTextOneAndroidStringTextOneTextTextOne = null;
        java.lang.String stateGetWarehouseIsEmptyStateGetWarehouseGetNameTextFourAndroidStringTextFourTextTextFour = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // empty pack box / warehouse names show the default text
                stateGetPackBoxIsEmptyStateGetPackBoxGetNameTextOneAndroidStringTextOneTextTextOne = ((stateGetPackBoxIsEmpty) ? (this.mTextOne.getResources().getString(2131820871)) : (stateGetPackBoxGetName));
                // For example, a warehouse whose getName returns null or an empty string shows the
                // shared default string; any other name is shown as is.
                stateGetWarehouseIsEmptyStateGetWarehouseGetNameTextFourAndroidStringTextFourTextTextFour = ((stateGetWarehouseIsEmpty) ? (this.mTextFour.getResources().getString(2131820871)) : (stateGetWarehouseGetName));
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // Hands the state's EditTextController to the search field on every change; with no
            // state the controller passed is null.
            com.telvodor.erp3.utils.EditTextController.bindController(this.mSearchEdit, stateEditTextController);
            // Passes the state's menu list together with the fixed menu, page-start and scan
            // relays to the scaffold. Menu picks come back through onMenuItemClick, page calls
            // through onPageCall and scanned strings through onRouteChanged.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, mboundView1.getResources().getString(2131820689), null, mMenuItemClickObjectCallback, null, stateMenuItemList, null, mPageStartedBoolean, null, null, mEditorActionStringCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextOne, stateGetPackBoxIsEmptyStateGetPackBoxGetNameTextOneAndroidStringTextOneTextTextOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextTwo, stateGetPrintByBluetoothBooleanTextOneTextTwoAndroidString2131820728AndroidStringText2String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextThree, stateZoneIsEmptyStateGetZoneToStringStateGetZoneZoneNoDefaultValuezoneZoneNoZone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextFour, stateGetWarehouseIsEmptyStateGetWarehouseGetNameTextFourAndroidStringTextFourTextTextFour);
        }
        // Only full invalidation sets 0x8, so listeners are attached once after construction and
        // not again when only the view model or state changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // Pairing of views to source ids: action button 8 (search), row one 6 (pack box), row
            // two 7 (print type), row three 5 (zone), row four 4 (warehouse), matching the texts
            // each row shows.
            this.mActionButton.setOnClickListener(mOnClick8);
            this.mLayoutOne.setOnClickListener(mOnClick6);
            this.mLayoutTwo.setOnClickListener(mOnClick7);
            this.mLayoutThree.setOnClickListener(mOnClick5);
            this.mLayoutFour.setOnClickListener(mOnClick4);
        }
    }


    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 4 to 8 falls through the switch and does nothing; the clicked view
        // argument is not used.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel.selectWarehouse()
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Any change the view model makes reaches the screen only through its state
                    // LiveData and the observers registered in executeBindings.
                    viewModel.selectWarehouse();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel.selectZone()
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectZone();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel.selectPackBox()
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectPackBox();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel.selectPrintType()
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectPrintType();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel.search()
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.search();
                }
                break;
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int index) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.onMenuItemClick(index)
            return viewModel.onMenuItemClick(index);
        }
        return false;
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState> viewModelState = null;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState viewModelStateValue = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // (viewModel.state) != (null)
        boolean viewModelStateJavaLangObjectNull = false;
        // (viewModel.state.getValue()) != (null)
        boolean viewModelStateGetValueJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                viewModelStateValue = viewModelState.getValue();

                viewModelStateGetValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {

                    // Acts on the state instance held right now; if the LiveData later holds a new
                    // object, this call does not reach it.
                    viewModelStateValue.resetShowSetting();
                }
            }
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // With no view model set the scanned string is dropped.
            viewModel.onScanBarcode(callbackArg_0);
        }
    }
}
