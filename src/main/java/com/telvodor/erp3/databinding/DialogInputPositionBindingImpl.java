/*
 * Connects a position-input dialog's views to an InputPositionViewModel. executeBindings follows
 * the view model's state LiveData to the state object and its pdGoods record, and registers the
 * three as local observed fields 1, 0 and 2. It then refreshes the goods, stock and ratio texts,
 * the aux-unit checkbox and rows, and the controllers of three edit fields. Those fields' change
 * callbacks only set bits in mDirtyFlags, which the next pass snapshots and clears before binding
 * the groups the bits select. Clicks and scan results return through relay objects made once in
 * the constructor and go to the current view model.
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

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.ui.widget.position_goods_dialog.InputPositionState;
import com.telvodor.erp3.ui.widget.position_goods_dialog.InputPositionViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * onViewClick separates its three actions by the ids 2, 3 and 4 given to the click relays;
 * onRouteChanged serves the single scan relay.
 */
public class DialogInputPositionBindingImpl extends DialogInputPositionBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler {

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
     * Bound views sit at indices 0 to 11 of the bindings array, with the Scaffold root at 0.
     * mboundView7, 8 and 9 take edit-text controllers, 4 and 6 are the aux-unit rows, and 10 and
     * 11 are the cancel and ensure buttons.
     */
    @NonNull
    private final Scaffold mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView10;
    @NonNull
    private final Button mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final CheckBox mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final ClearEditView mboundView7;
    @NonNull
    private final ClearEditView mboundView8;
    @NonNull
    private final ClearEditView mboundView9;
    /**
     * Created once in the constructor and attached only on a full rebind; they are built around
     * this binding, so a new view model needs no re-attachment.
     */
    @Nullable
    private final OnViewClickListener mOldViewModelCancelAndroidxDatabindingAdaptersViewOnViewClickListener;
    @Nullable
    private final OnViewClickListener mOldViewModelOnClickEnsureAndroidxDatabindingAdaptersViewOnViewClickListener;
    @Nullable
    private final OnViewClickListener mOldViewModelOnClickToggleAndroidxDatabindingAdaptersCompoundButtonOnCheckedChangeListener;
    @Nullable
    private final RouteUtils.ScanListener mOldViewModelBackAutoPickIt42zsxjErp3UtilsRouteUtilsScanListener;

    public DialogInputPositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 12-slot array, one slot for each view index 0 to 11 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogInputPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observed fields, matching ids 0 to 2 in onFieldChange and in the registrations
        // of executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ClearEditView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ClearEditView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ClearEditView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mOldViewModelCancelAndroidxDatabindingAdaptersViewOnViewClickListener = new ViewClickRelay(this, 3);
        mOldViewModelBackAutoPickIt42zsxjErp3UtilsRouteUtilsScanListener = new StringRelay(this, 1);
        mOldViewModelOnClickEnsureAndroidxDatabindingAdaptersViewOnViewClickListener = new ViewClickRelay(this, 4);
        mOldViewModelOnClickToggleAndroidxDatabindingAdaptersCompoundButtonOnCheckedChangeListener = new ViewClickRelay(this, 2);
        // The first pass runs with the full-rebind bit, binding listeners and values together.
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
        boolean variableSet = true;
        // Only variable id 177, also the id setViewModel notifies, is accepted; other ids return
        // false with nothing changed.
        if (177 == variableId) {
            setViewModel((InputPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls in 0x1b and 0x1f but not in 0x10. The next pass therefore re-reads texts,
     * checkbox and controllers from the new view model and leaves the listeners alone, since the
     * relays read mViewModel when an event fires. With a null view model every registration gets
     * null: the ratio reads 0.0, the stock 0, the box is unchecked, both aux-unit rows are hidden,
     * and the three edit fields receive null controllers.
     */
    public void setViewModel(@Nullable InputPositionViewModel ViewModel) {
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
                return onChangeViewModelState((InputPositionState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((MutableLiveData<InputPositionState>) object, fieldId);
            case 2 :
                return onChangeViewModelStatePdGoods((SmartGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(InputPositionState ViewModelState, int fieldId) {
        // Only fieldId 0 marks the bit; any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(MutableLiveData<InputPositionState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatePdGoods(SmartGoodsInfo ViewModelStatePdGoods, int fieldId) {
        // 0x4 is in 0x1f but not 0x1b, so a pdGoods change refreshes only the goods, stock and
        // ratio texts. The checkbox, rows and controllers keep their last binding.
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
        // Snapshot and clear happen under the lock the setters take, so a change during the pass
        // leaves fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteFragment.RouteViewModel viewModel = mViewModel;
        int viewModelStateStockNum = 0;
        String viewModelFormatStockViewModel1 = null;
        String viewModelFormatStockViewModelState = null;
        String viewModelFormatGoodsViewModelState1 = null;
        EditTextController viewModelShowInfoViewModelNumTextController = null;
        EditTextController viewModelShowInfoViewModelAuxUnitNumController = null;
        EditTextController viewModelShowInfoViewModelPositionTextController = null;
        boolean viewModelStateUseAuxUnit = false;
        int viewModelStateUseAuxUnitVisibility = 0;

        // Any source bit or the full-rebind bit re-walks the state chain; dirty 0x4 alone enters
        // here but skips the inner 0x1b test.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData viewModelStateLiveData = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelStateLiveData = viewModel.getState();
            }
            // Registrations are renewed every pass so the observers follow the current LiveData,
            // state and pdGoods; objects that were replaced stop triggering this binding.
            updateLiveDataRegistration(1, viewModelStateLiveData);
            InputPositionState viewModelState = null;
            if (viewModelStateLiveData != null) {
                // getValue gives null until the LiveData holds a state, leaving all values at
                // their defaults.
                viewModelState = (InputPositionState) viewModelStateLiveData.getValue();
            }
            updateRegistration(0, viewModelState);
            int viewModelStateGoodsMask = 0;
            SmartGoodsInfo viewModelStatePdGoods = null;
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
            // The ratio's double is turned into Java's decimal text: 2.5 stays 2.5, 3 becomes 3.0,
            // and no pdGoods gives 0.0.
            viewModelFormatStockViewModel1 = "" + viewModelStateUnitRatio;
            // Stock and goods info are each appended to a fixed prefix; a stock of 8 ends the line
            // with 8.
            viewModelFormatStockViewModelState = "\u5e93\u5b58\uff1a" + viewModelStateStockNum;
            viewModelFormatGoodsViewModelState1 = "\u8d27\u54c1\uff1a" + goodsInfo;

            // 0x1b omits the pdGoods bit, so checkbox, rows and controllers are recomputed only
            // for state, LiveData, view model or full-rebind changes.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelState != null) {
                    // read viewModel.state.useAuxUnit
                    viewModelStateUseAuxUnit = viewModelState.isUseAuxUnit();
                    // read viewModel.state.auxUnitNumController
                    viewModelShowInfoViewModelAuxUnitNumController = viewModelState.getAuxUnitNumController();
                    // read viewModel.state.positionTextController
                    viewModelShowInfoViewModelPositionTextController = viewModelState.getPositionTextController();
                    // read viewModel.state.numTextController
                    viewModelShowInfoViewModelNumTextController = viewModelState.getNumTextController();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= viewModelStateUseAuxUnit ? 64L : 32L;
                }
                // GONE takes the aux-unit rows out of the layout rather than leaving blank space.
                viewModelStateUseAuxUnitVisibility = viewModelStateUseAuxUnit ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind attaches the scaffold scan listener and the click relays; later
            // passes leave them in place.
            Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null,
                    null, null, null, null, null, mOldViewModelBackAutoPickIt42zsxjErp3UtilsRouteUtilsScanListener);
            BindingAdapters.bindViewClick(this.mboundView10, mOldViewModelCancelAndroidxDatabindingAdaptersViewOnViewClickListener, null);
            BindingAdapters.bindViewClick(this.mboundView11, mOldViewModelOnClickEnsureAndroidxDatabindingAdaptersViewOnViewClickListener, null);
            // The checkbox gets a click relay rather than a checked-change listener; its checked
            // value is set from the state in the 0x1b block below.
            BindingAdapters.bindViewClick(this.mboundView3, mOldViewModelOnClickToggleAndroidxDatabindingAdaptersCompoundButtonOnCheckedChangeListener, null);
        }
        // Done in the 0x1f block, so a pdGoods-only change still updates these three lines.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFormatGoodsViewModelState1);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFormatStockViewModelState);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelFormatStockViewModel1);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The box mirrors useAuxUnit; onViewClick flag 2 flips the state's value, and the box
            // follows on a later pass that includes a 0x1b bit.
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelStateUseAuxUnit);
            // Both rows use one value, so they show and hide together.
            this.mboundView4.setVisibility(viewModelStateUseAuxUnitVisibility);
            this.mboundView6.setVisibility(viewModelStateUseAuxUnitVisibility);
            // Each field is bound to the current state's controller, or is passed null when no
            // state is present.
            EditTextController.bindController(this.mboundView7, viewModelShowInfoViewModelAuxUnitNumController);
            EditTextController.bindController(this.mboundView8, viewModelShowInfoViewModelNumTextController);
            EditTextController.bindController(this.mboundView9, viewModelShowInfoViewModelPositionTextController);
        }
    }

    @Override
    public final void onViewClick(int flag, View sourceView){
        switch(flag) {
            case 2: {
                // localize variables for thread safety
                RouteFragment.RouteViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // read viewModel.state
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        InputPositionState viewModelStateValue = (InputPositionState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            // No dirty bit is set here; the views change only once the state
                            // reports the new value through its registration at local field 0.
                            viewModelStateValue.setUseAuxUnit(!viewModelStateValue.isUseAuxUnit());
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                InputPositionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                InputPositionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
    @Override
    public final void onRouteChanged(int flag, String result){
        // localize variables for thread safety
        InputPositionViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(result);
        }
    }
    // dirty flag bits: 0x1 state, 0x2 state LiveData, 0x4 pdGoods, 0x8 viewModel, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
