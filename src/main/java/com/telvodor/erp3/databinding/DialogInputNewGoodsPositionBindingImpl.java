/*
 * Binds a dialog's views to an InputNewGoodsPositionViewModel. executeBindings follows the view
 * model's state LiveData to the state object inside it and on to that state's pdGoods record. It
 * then pushes texts, a checkbox value, row visibilities and edit-text controllers into the views.
 * The LiveData, the state and pdGoods are registered as local observed fields 1, 0 and 2, and
 * their change callbacks only set bits in mDirtyFlags; the next pass snapshots and clears those
 * bits and refreshes only the view groups whose masks they hit. User actions come back through
 * relay objects built once in the constructor and are forwarded to whatever view model is current.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input.InputNewGoodsPositionState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input.InputNewGoodsPositionViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * onViewClick tells its three actions apart by the ids 3, 4 and 5 given to the click relays in the
 * constructor; onRouteChanged and onClear each serve a single relay.
 */
public class DialogInputNewGoodsPositionBindingImpl extends DialogInputNewGoodsPositionBinding implements ClearRelay.ClearHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no included layouts and no views reached by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The bound views sit at fixed indices 0 to 13 of the bindings array, with the Scaffold root
     * at 0. mboundView1, 3, 10 and 11 take edit-text controllers, 2, 7 and 9 are rows whose
     * visibility is switched, and 12 and 13 are the cancel and ensure buttons.
     */
    @NonNull
    private final Scaffold mboundView0;
    @NonNull
    private final ClearEditView mboundView1;
    @NonNull
    private final ClearEditView mboundView10;
    @NonNull
    private final ClearEditView mboundView11;
    @NonNull
    private final Button mboundView12;
    @NonNull
    private final Button mboundView13;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final ClearEditView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final CheckBox mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * These listeners are created once in the constructor and attached to views only on a full
     * rebind. They are built around this binding rather than the view model, so replacing the view
     * model does not require attaching them again.
     */
    @Nullable
    private final OnViewClickListener mOldViewModelCancelAndroidxDatabindingAdaptersViewOnViewClickListener;
    @Nullable
    private final RouteUtils.ScanListener mOldViewModelBackAutoPickIt42zsxjErp3UtilsRouteUtilsScanListener;
    @Nullable
    private final OnViewClickListener mOldViewModelOnClickEnsureAndroidxDatabindingAdaptersViewOnViewClickListener;
    @Nullable
    private final OnViewClickListener mOldViewModelOnClickToggleAndroidxDatabindingAdaptersCompoundButtonOnCheckedChangeListener;
    @Nullable
    private final ClearEditView.OnClearListener mOldViewModelResetPdGoodsComZsxjErp3UiWidgetClearEditViewOnClearListener;

    public DialogInputNewGoodsPositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 14-slot array, one slot for each view
        // index 0 to 13 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogInputNewGoodsPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observed fields, matching ids 0, 1 and 2 used by
        // onFieldChange and by the registrations in executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ClearEditView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ClearEditView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ClearEditView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ClearEditView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mOldViewModelBackAutoPickIt42zsxjErp3UtilsRouteUtilsScanListener = new StringRelay(this, 1);
        // The scan relay gets id 1, the clear relay 2, and the click relays 3, 4 and 5. Ids 3, 4
        // and 5 are the cases onViewClick switches on, while onRouteChanged and onClear do not
        // read the value they receive.
        mOldViewModelOnClickToggleAndroidxDatabindingAdaptersCompoundButtonOnCheckedChangeListener = new ViewClickRelay(this, 3);
        mOldViewModelOnClickEnsureAndroidxDatabindingAdaptersViewOnViewClickListener = new ViewClickRelay(this, 5);
        mOldViewModelResetPdGoodsComZsxjErp3UiWidgetClearEditViewOnClearListener = new ClearRelay(this, 2);
        mOldViewModelCancelAndroidxDatabindingAdaptersViewOnViewClickListener = new ViewClickRelay(this, 4);
        // Ends construction by requesting a first pass with the full-rebind bit, which binds the
        // listeners and every value together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only variable id 177, the id setViewModel also notifies, is accepted; any other id
        // returns false and leaves the binding untouched.
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((InputNewGoodsPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which lies in 0x1b and 0x1f but not in the listener block's 0x10. The next
     * pass therefore re-reads state, controllers and texts from the new view model, while the
     * listeners stay because the relays reach mViewModel only when an event fires. A null view
     * model is accepted: every registration gets null, and the pass binds ratio 0.0, stock 0, null
     * controllers, an unchecked box and hidden new-goods and aux-unit rows. The goods info lines
     * stay visible, because a null goods text does not count as empty.
     */
    public void setViewModel(@Nullable InputNewGoodsPositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((InputNewGoodsPositionState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((MutableLiveData<InputNewGoodsPositionState>) object, fieldId);
            case 2 :
                return onChangeViewModelStatePdGoods((SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(InputNewGoodsPositionState ViewModelState, int fieldId) {
        // Only fieldId 0 sets the bit; a change reported for any other field id returns false and
        // leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(MutableLiveData<InputNewGoodsPositionState> ViewModelStateLiveData, int fieldId) {
        // A new value in the LiveData sets 0x2, so the next pass re-reads the state and registers
        // the new state object at id 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatePdGoods(SalesSupplyOrderDetail ViewModelStatePdGoods, int fieldId) {
        // Bit 0x4 is in 0x1f but not in 0x1b, so a pdGoods change refreshes only the goods info,
        // stock and ratio texts. Controllers, checkbox and visibilities keep their last binding.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A change that arrives
        // mid-pass therefore sets fresh bits for another pass instead of being wiped when this one
        // ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        int viewModelStateStockNum = 0;
        String viewModelFormatStockViewModel1 = null;
        String viewModelFormatStockViewModelState = null;
        String viewModelFormatGoodsViewModelState1 = null;
        EditTextController viewModelShowInfoViewModelAuxUnitNumController = null;
        EditTextController viewModelShowInfoViewModelNumTextController = null;
        EditTextController viewModelShowInfoViewModelPositionTextController = null;
        EditTextController viewModelShowInfoViewModelGoodsController = null;
        boolean viewModelStateUseAuxUnit = false;
        int goodsInfoVisibility = 0;
        int viewModelStateNewGoodsVisibility = 0;
        int viewModelStateUseAuxUnitVisibility = 0;

        // 0x1f holds every source bit and the full-rebind bit, so any pending change re-walks the
        // state chain. For example, dirty 0x4 from pdGoods enters here but fails the inner 0x1b
        // test.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData viewModelStateLiveData = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelStateLiveData = viewModel.getState();
            }
            // The registrations are renewed on every pass so the observers follow the LiveData,
            // state and pdGoods currently in place; an object that has been replaced no longer
            // triggers this binding.
            updateLiveDataRegistration(1, viewModelStateLiveData);
            InputNewGoodsPositionState viewModelState = null;
            if (viewModelStateLiveData != null) {
                // Before the LiveData holds a state, getValue gives null and everything below
                // stays at its defaults.
                viewModelState = (InputNewGoodsPositionState) viewModelStateLiveData.getValue();
            }
            updateRegistration(0, viewModelState);
            int viewModelStateGoodsMask = 0;
            SalesSupplyOrderDetail viewModelStatePdGoods = null;
            if (viewModelState != null) {
                // read viewModel.state.goodsMask
                viewModelStateGoodsMask = viewModelState.getGoodsMask();
                // read viewModel.state.pdGoods
                viewModelStatePdGoods = viewModelState.getPdGoods();
            }
            updateRegistration(2, viewModelStatePdGoods);
            double viewModelStateUnitRatio = 0.0;
            if (viewModelStatePdGoods != null) {
                viewModelStateUnitRatio = viewModelStatePdGoods.getUnitRatio();
                viewModelStateStockNum = viewModelStatePdGoods.getStockNum();
            }

            // read GoodsInfoUtils.getInfo(viewModel.state.goodsMask, viewModel.state.pdGoods)
            String goodsInfo = GoodsInfoUtils.getInfo(viewModelStateGoodsMask, viewModelStatePdGoods);
            // Concatenating the double gives Java's decimal form, so a ratio of 12 is shown as
            // 12.0, and a missing pdGoods as 0.0.
            viewModelFormatStockViewModel1 = "" + viewModelStateUnitRatio;
            // The stock count and the goods info are each appended to a fixed prefix; a stock of
            // 35 ends the line with 35.
            viewModelFormatStockViewModelState = "\u8d27\u54c1\u5e93\u5b58\uff1a" + viewModelStateStockNum;
            viewModelFormatGoodsViewModelState1 = "\u8d27\u54c1\u4fe1\u606f\uff1a" + goodsInfo;

            // 0x1b leaves out the pdGoods bit 0x4, so controllers, checkbox and visibilities are
            // recomputed only when the state, its LiveData, the view model or a full rebind is
            // behind the pass.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean viewModelStateShowNewGoodsInput = false;
                if (viewModelState != null) {
                    // read viewModel.state.useAuxUnit
                    viewModelStateUseAuxUnit = viewModelState.isUseAuxUnit();
                    // read viewModel.state.auxUnitNumController
                    viewModelShowInfoViewModelAuxUnitNumController = viewModelState.getAuxUnitNumController();
                    // read viewModel.state.positionTextController
                    viewModelShowInfoViewModelPositionTextController = viewModelState.getPositionTextController();
                    // read viewModel.state.showNewGoodsInput
                    viewModelStateShowNewGoodsInput = viewModelState.isShowNewGoodsInput();
                    // read viewModel.state.goodsController
                    viewModelShowInfoViewModelGoodsController = viewModelState.getGoodsController();
                    // read viewModel.state.numTextController
                    viewModelShowInfoViewModelNumTextController = viewModelState.getNumTextController();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= viewModelStateUseAuxUnit ? 256L : 128L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= viewModelStateShowNewGoodsInput ? 1024L : 512L;
                }
                viewModelStateUseAuxUnitVisibility = viewModelStateUseAuxUnit ? View.VISIBLE : View.GONE;
                viewModelStateNewGoodsVisibility = viewModelStateShowNewGoodsInput ? View.VISIBLE : View.GONE;

                String goodsText = null;
                if (viewModelShowInfoViewModelGoodsController != null) {
                    goodsText = viewModelShowInfoViewModelGoodsController.getText();
                }
                // A missing controller or text leaves this false, so the info lines stay visible;
                // only an actual empty string hides them.
                boolean goodsTextIsEmpty = false;
                if (goodsText != null) {
                    goodsTextIsEmpty = goodsText.isEmpty();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= goodsTextIsEmpty ? 64L : 32L;
                }
                // goods info and stock lines are hidden while no goods text is entered
                goodsInfoVisibility = goodsTextIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, which construction and invalidateAll request; later
            // passes leave the scaffold scan listener and the other listeners in place.
            Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null,
                    null, null, null, null, null, mOldViewModelBackAutoPickIt42zsxjErp3UtilsRouteUtilsScanListener);
            // A clear on the position field reaches onClear below, which resets pdGoods on the
            // current view model.
            BindingAdapters.bindClearEditView(this.mboundView1, mOldViewModelResetPdGoodsComZsxjErp3UiWidgetClearEditViewOnClearListener);
            BindingAdapters.bindViewClick(this.mboundView12, mOldViewModelCancelAndroidxDatabindingAdaptersViewOnViewClickListener, null);
            BindingAdapters.bindViewClick(this.mboundView13, mOldViewModelOnClickEnsureAndroidxDatabindingAdaptersViewOnViewClickListener, null);
            // The checkbox gets the click relay, not a checked-change listener; its checked value
            // is set separately from the state in the 0x1b block.
            BindingAdapters.bindViewClick(this.mboundView6, mOldViewModelOnClickToggleAndroidxDatabindingAdaptersCompoundButtonOnCheckedChangeListener, null);
        }
        // Each of the four edit fields is bound to the controller the current state holds, or is
        // passed null when there is no state.
        if ((dirtyFlags & 0x1bL) != 0) {
            EditTextController.bindController(this.mboundView1, viewModelShowInfoViewModelPositionTextController);
            EditTextController.bindController(this.mboundView10, viewModelShowInfoViewModelAuxUnitNumController);
            EditTextController.bindController(this.mboundView11, viewModelShowInfoViewModelNumTextController);
            this.mboundView2.setVisibility(viewModelStateNewGoodsVisibility);
            EditTextController.bindController(this.mboundView3, viewModelShowInfoViewModelGoodsController);
            this.mboundView4.setVisibility(goodsInfoVisibility);
            this.mboundView5.setVisibility(goodsInfoVisibility);
            // The box mirrors useAuxUnit; flag 3 in onViewClick flips that value in the state, and
            // the box follows on the next pass that includes a 0x1b bit.
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelStateUseAuxUnit);
            // Both aux-unit rows share one visibility value, so they appear and disappear together
            // with the checkbox state.
            this.mboundView7.setVisibility(viewModelStateUseAuxUnitVisibility);
            this.mboundView9.setVisibility(viewModelStateUseAuxUnitVisibility);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Set in the wider 0x1f block, so a pdGoods-only change still refreshes these three
            // lines.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelFormatGoodsViewModelState1);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelFormatStockViewModelState);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelFormatStockViewModel1);
        }
    }

    @Override
    public final void onRouteChanged(int flag, String result){
        // localize variables for thread safety
        InputNewGoodsPositionViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(result);
        }
    }
    @Override
    public final void onClear(int callbackArg_0){
        // localize variables for thread safety
        InputNewGoodsPositionViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.resetPdGoods();
        }
    }
    @Override
    public final void onViewClick(int flag, View sourceView){
        switch(flag) {
            case 3: {
                // localize variables for thread safety
                RouteFragment.RouteViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // read viewModel.state
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        InputNewGoodsPositionState viewModelStateValue = (InputNewGoodsPositionState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            // The flag is changed directly on the state object and no dirty bit is
                            // set here. The views update only once the state reports the change
                            // through its registration at local field 0.
                            viewModelStateValue.setUseAuxUnit(!viewModelStateValue.isUseAuxUnit());
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                InputNewGoodsPositionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                InputNewGoodsPositionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 state, 0x2 state LiveData, 0x4 pdGoods, 0x8 viewModel, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
