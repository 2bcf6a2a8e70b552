/*
 * Binds a shelving dialog's views to a StockinShelveDialogViewModel. The binding observes two
 * things: the view model's state MutableLiveData and the StockinShelveDialogState held in it. Each
 * rebind copies their values into the dialog's labels, edits, checkbox and layout visibilities.
 * Pending work is kept as bits in mDirtyFlags; setViewModel, invalidateAll and the two
 * field-change callbacks set them, and executeBindings reads and clears them. User input flows
 * back through two paths. Two inverse text listeners write the shelve-code and location edits into
 * the state's capacity fields. Relay objects route clicks, the checkbox and scanned strings by
 * source id to four handler methods, and each handler does nothing when the view model, the
 * LiveData or its value is null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.InputNumDialogDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.Map;

/**
 * Each relay built in the constructor calls back into this object with its own source id, which is
 * how it can serve as every relay's handler at once; onViewClick switches on that id to tell the
 * titleText relay (3) from the confirmButton relay (5).
 */
public class DialogStockinShelveBindingImpl extends DialogStockinShelveBinding implements CheckedChangeRelay.CheckedChangeHandler, ClickRelay.ClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * No included layouts are used; sViewsWithIds maps view ids to binding slots 19 through 28, so
     * those ten views are found by id, while slots 0 to 18 are found by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298590, 19);
        sViewsWithIds.put(2131297782, 20);
        sViewsWithIds.put(2131297089, 21);
        sViewsWithIds.put(2131297247, 22);
        sViewsWithIds.put(2131298418, 23);
        sViewsWithIds.put(2131297331, 24);
        sViewsWithIds.put(2131298620, 25);
        sViewsWithIds.put(2131297244, 26);
        sViewsWithIds.put(2131297146, 27);
        sViewsWithIds.put(2131297276, 28);
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener bindClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener bindCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener scanClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener copyClickListener;
    /**
     * The relay fields are created once in the constructor and never replaced, so executeBindings
     * attaches them to views only on a full invalidation (bit 0x8).
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener scaffoldListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener maxCapacityListener = new androidx.databinding.InverseBindingListener() {
        // Runs when shelveCodeEdit's text changes, through the watcher attached in
        // executeBindings, and copies that text into the state's maxCapacity; the field shown in
        // shelveCodeEdit is the same maxCapacity, so typed text round-trips into the value it is
        // displayed from.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.value.maxCapacity
            //         is viewModel.state.value.setMaxCapacity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(shelveCodeEdit);
            // localize variables for thread safety
            // viewModel.state.value
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState viewModelStateValue = null;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state.value != null
            boolean viewModelStateValueJavaLangObjectNull = false;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel.state
            androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState> viewModelState = null;



            // The view model, its state LiveData and the LiveData's current value are checked one
            // after another; if any is null the typed text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelStateValue = viewModelState.getValue();

                    viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {




                        // This setter is given the raw edit text, with no parsing or trimming, so
                        // an empty edit passes an empty string.
                        viewModelStateValue.setMaxCapacity(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener minCapacityListener = new androidx.databinding.InverseBindingListener() {
        // Mirrors maxCapacityListener for locationEdit, whose text is written into the state's
        // minCapacity, the same field that executeBindings displays in locationEdit.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.value.minCapacity
            //         is viewModel.state.value.setMinCapacity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationEdit);
            // localize variables for thread safety
            // viewModel.state.value
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState viewModelStateValue = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogViewModel viewModel = mViewModel;
            // viewModel.state
            androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState> viewModelState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state.value != null
            boolean viewModelStateValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelStateValue = viewModelState.getValue();

                    viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {




                        // Reached only when the view model, the state LiveData and its value are
                        // all non-null; otherwise the edit is dropped.
                        viewModelStateValue.setMinCapacity(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    // Field
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the root view and fills a 29-slot array, placing tagged views by their tag
     * index and the other views by sViewsWithIds; the private constructor then casts each slot to
     * its view type.
     */
    public DialogStockinShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DialogStockinShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed slots: slot 0 watches the state object and slot 1 watches
        // its LiveData, matching the ids used by updateRegistration and
        // updateLiveDataRegistration. The view arguments must follow the order of the base
        // constructor's parameters.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[18]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (com.telvodor.erp3.ui.widget.AutoAdaptTextView) bindings[3]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[15]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[17]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[10]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[9]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, so the view's
        // tag no longer carries binding data.
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.checkBox.setTag(null);
        this.iconImage.setTag(null);
        this.bindPositionLayout.setTag(null);
        this.shelveLayout.setTag(null);
        this.locationLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[2];
        this.scaffold.setTag(null);
        this.contentLayout.setTag(null);
        this.contentText.setTag(null);
        this.shelveCodeEdit.setTag(null);
        this.locationEdit.setTag(null);
        this.quantityEdit.setTag(null);
        this.unitRatioEdit.setTag(null);
        this.remarkEdit.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        // listeners
        bindClickListener = new ViewClickRelay(this, 3);
        // Relay ids and where they arrive: 1 (scan icon click) goes to onClick, 2 (scaffold
        // string) goes to onRouteChanged, 3 and 5 (view clicks) go to onViewClick, and 4
        // (checkbox) goes to onCheckChanged.
        bindCheckedListener = new CheckedChangeRelay(this, 4);
        copyClickListener = new ViewClickRelay(this, 5);
        scanClickListener = new ClickRelay(this, 1);
        scaffoldListener = new StringRelay(this, 2);
        // This must come after the relays are built, because the first executeBindings pass
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x8 falls inside both the
                // 0xf and 0xc masks, so the next pass rereads every value, rebinds the editor
                // action listener and reattaches all listeners.
                mDirtyFlags = 0x8L;
        }
        // This only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new view model, a state change or an invalidation, counts as a
            // pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 177 is the variable id this binding routes to setViewModel; any other id leaves the
            // binding unchanged and returns false, so callers can tell the variable is not
            // declared here.
            case 177 :
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model, which makes the next pass reread the state chain and
            // also the unobserved editorActionListener field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 is the state LiveData, as registered in
        // executeBindings; notifications for unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState State, int fieldId) {
        // Only field id 0, the whole-object notification, marks the state dirty (bit 0x1); a
        // change reported for one specific property returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState> StateLiveData, int fieldId) {
        // Bit 0x2 is set when the LiveData delivers a new value, which makes the next pass read
        // that value and re-register slot 0 on it.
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
        // The flags are copied and cleared under the lock. A change arriving while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockinShelveDialogViewModel viewModel = mViewModel;
        // These defaults (false, null) are what the views receive when the view model, the
        // LiveData or its value is null.
        boolean stateScanPackNot = false;
        boolean stateValueShowBindView = false;
        String stateValueCurrentGoodsPositionNo = null;
        String stateValueCurrentGoodsStockNumString = null;
        String minCapacity = null;
        EditTextController stateValueNumController = null;
        String stateValueGoodsName = null;
        boolean stateValueBindPosition = false;
        String stateValueCurrentGoodsUnitRatioString = null;
        boolean stateMapSpecPackNoSetMapEmpty = false;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        EditTextController stateValueRatioController = null;
        String maxCapacity = null;
        EditTextController stateValuePositionController = null;

        // Any of the four bits causes a full reread of the state chain; there is no finer split by
        // field.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.state
                MutableLiveData<StockinShelveDialogState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                // Registering slot 1 observes this LiveData; passing a different LiveData, or
                // null, replaces the earlier observation, so after a view model swap the old one
                // no longer triggers rebinds.
                updateLiveDataRegistration(1, viewModelState);

                StockinShelveDialogState stateValue = null;
                if (viewModelState != null) {
                    // read viewModel.state.value
                    stateValue = viewModelState.getValue();
                }
                // Re-registering slot 0 on each pass moves observation to whatever state object
                // the LiveData holds now.
                updateRegistration(0, stateValue);

                boolean stateValueScanPack = false;
                InputNumDialogDetail stateValueCurrentGoods = null;
                if (stateValue != null) {
                    minCapacity = stateValue.getMinCapacity();
                    stateValueNumController = stateValue.getNumController();
                    stateValueGoodsName = stateValue.getGoodsName();
                    stateValueShowBindView = stateValue.isShowBindView();
                    stateValueRatioController = stateValue.getRatioController();
                    maxCapacity = stateValue.getMaxCapacity();
                    stateValueBindPosition = stateValue.isBindPosition();
                    stateValuePositionController = stateValue.getPositionController();
                    stateValueScanPack = stateValue.isScanPack();
                    stateValueCurrentGoods = stateValue.getCurrentGoods();
                }

                // read !viewModel.state.value.scanPack
                stateScanPackNot = !stateValueScanPack;

                Map<String, Integer> stateMapSpecPackNoSetMap = null;
                double stateValueCurrentGoodsUnitRatio = 0;
                int stateValueCurrentGoodsStockNum = 0;
                if (stateValueCurrentGoods != null) {
                    stateMapSpecPackNoSetMap = stateValueCurrentGoods.getSpecPackNoSetMap();
                    stateValueCurrentGoodsPositionNo = stateValueCurrentGoods.getPositionNo();
                    stateValueCurrentGoodsUnitRatio = stateValueCurrentGoods.getUnitRatio();
                    stateValueCurrentGoodsStockNum = stateValueCurrentGoods.getStockNum();
                }

                // A null map counts as size 0. Example: with no spec pack entries the size is 0,
                // so both edits stay focusable; with two entries the size is 2, so neither is.
                int stateMapSpecPackNoSetMapSize = stateMapSpecPackNoSetMap != null ? stateMapSpecPackNoSetMap.size() : 0;
                // With no current goods, unit ratio 0 becomes "0.0" and stock 0 becomes "0"; a
                // ratio of 2.5 shows "2.5", since a double is always printed with a decimal part.
                stateValueCurrentGoodsUnitRatioString = String.valueOf(stateValueCurrentGoodsUnitRatio);
                stateValueCurrentGoodsStockNumString = String.valueOf(stateValueCurrentGoodsStockNum);
                // quantity and ratio stay editable only while no spec pack number is set
                stateMapSpecPackNoSetMapEmpty = !(stateMapSpecPackNoSetMapSize > 0);

                // editorActionListener is a plain field that is not observed, so it is read only
                // when the view model is set (0x4) or everything is invalidated (0x8). On
                // state-only changes it stays null, and the matching 0xc guard below skips
                // rebinding it.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.editorActionListener
                    viewModelEditorActionListener = viewModel.editorActionListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // The title text and content layout share one flag, so both are shown or hidden
            // together by scanPack.
            BindingAdapters.bindVisibility(this.titleText, stateScanPackNot);
            BindingAdapters.setChecked(this.checkBox, stateValueBindPosition);
            BindingAdapters.bindVisibility(this.bindPositionLayout, stateValueShowBindView);
            // bindPosition drives the checkbox and both of these layouts, so checking the box
            // shows the shelve and location rows.
            BindingAdapters.bindVisibility(this.shelveLayout, stateValueBindPosition);
            BindingAdapters.bindVisibility(this.locationLayout, stateValueBindPosition);
            BindingAdapters.bindVisibility(this.contentLayout, stateScanPackNot);
            this.contentText.textContent(stateValueGoodsName);
            // Display pairs match the inverse listeners: shelveCodeEdit shows maxCapacity and
            // locationEdit shows minCapacity.
            TextViewBindingAdapter.setText(this.shelveCodeEdit, maxCapacity);
            TextViewBindingAdapter.setText(this.locationEdit, minCapacity);
            EditTextController.bindController(this.quantityEdit, stateValueNumController);
            // Both edits take their focusability from the same spec-pack check.
            this.quantityEdit.setFocusable(stateMapSpecPackNoSetMapEmpty);
            EditTextController.bindController(this.unitRatioEdit, stateValueRatioController);
            this.unitRatioEdit.setFocusable(stateMapSpecPackNoSetMapEmpty);
            // remarkEdit is bound to the state's position controller, and it also receives the
            // view model's editor action listener.
            EditTextController.bindController(this.remarkEdit, stateValuePositionController);
            TextViewBindingAdapter.setText(this.labelOne, stateValueCurrentGoodsPositionNo);
            TextViewBindingAdapter.setText(this.labelTwo, stateValueCurrentGoodsStockNumString);
            TextViewBindingAdapter.setText(this.labelThree, stateValueCurrentGoodsUnitRatioString);
        }
        // Listeners are bound only on a full invalidation, which the constructor triggers once;
        // the relay objects are final, so later passes have nothing new to attach.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.titleText, bindClickListener, null);
            BindingAdapters.bindViewClick(this.confirmButton, copyClickListener, null);
            BindingAdapters.bindCheckedChangeListener(this.checkBox, bindCheckedListener);
            this.iconImage.setOnClickListener(scanClickListener);
            // Only the last argument is supplied, so the scaffold receives just the scan relay,
            // whose strings reach onRouteChanged.
            Scaffold.scaffoldSetting(this.scaffold, null, null, null, null, null, null, null, null, null, scaffoldListener);
            // The before, on and after callbacks are null; only the inverse listener is hooked,
            // which writes edits back into the state.
            TextViewBindingAdapter.setTextWatcher(this.shelveCodeEdit, null, null, null, maxCapacityListener);
            TextViewBindingAdapter.setTextWatcher(this.locationEdit, null, null, null, minCapacityListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindEditorAction(this.remarkEdit, viewModelEditorActionListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        StockinShelveDialogViewModel viewModel = mViewModel;
        // Only the scan icon's ClickRelay calls this method, so sourceId is not checked; the click
        // is forwarded to validateInput.
        if (viewModel != null) {
            viewModel.validateInput();
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , String message) {
        // localize variables for thread safety
        StockinShelveDialogViewModel viewModel = mViewModel;
        // Strings from the scaffold's scan relay are passed unchanged to onScanBarcode.
        if (viewModel != null) {
            viewModel.onScanBarcode(message);
        }
    }
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        StockinShelveDialogViewModel viewModel = mViewModel;

        // Id 3 is the relay on titleText and calls copyNum on the current state; id 5 is the relay
        // on confirmButton and calls dismissDialog. Any other id does nothing.
        switch(sourceId) {
            case 3: {
                if (viewModel != null) {
                    MutableLiveData<StockinShelveDialogState> viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        StockinShelveDialogState viewModelStateValue = viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.copyNum();
                        }
                    }
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.dismissDialog();
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckChanged(int sourceId , CompoundButton callbackArg_0, boolean isChecked) {
        // localize variables for thread safety
        StockinShelveDialogViewModel viewModel = mViewModel;
        // The toggle is written into the state's bindPosition. If the state then notifies with
        // field id 0, the next pass re-applies the checkbox and the shelve and location layout
        // visibility from that value.
        if (viewModel != null) {
            MutableLiveData<StockinShelveDialogState> viewModelState = viewModel.getState();
            if (viewModelState != null) {
                StockinShelveDialogState viewModelStateValue = viewModelState.getValue();
                if (viewModelStateValue != null) {
                    viewModelStateValue.setBindPosition(isChecked);
                }
            }
        }
    }
}
