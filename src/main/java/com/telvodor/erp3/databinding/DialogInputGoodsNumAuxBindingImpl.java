/*
 * Binds a dialog layout of ten views to an InputGoodsNumViewModel whose state LiveData holds an
 * InputGoodsNumState with goods data, a useAuxUnit flag and two edit-text controllers. A long
 * bitmask records what changed: observer callbacks and setViewModel set bits, and executeBindings
 * takes and clears them under the lock. It then reads view model, LiveData, state value and goods
 * object in that order, re-registering an observer on each so that later changes mark the binding
 * dirty again. Clicks and scans come back through relays carrying an integer id into onViewClick
 * and onRouteChanged. These read the current view model when they run and do nothing while it is
 * null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState;
import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

/**
 * One object handles both relay types built in the constructor, so every click and scan from the
 * bound views lands in the two callback methods at the bottom.
 */
public class DialogInputGoodsNumAuxBindingImpl extends DialogInputGoodsNumAuxBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views looked
     * up only by id, so every bound view comes from the tagged views that mapBindings collects.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // all bits set: everything is dirty until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    /**
     * Views 1 to 9 are the goods text, the checkbox, two rows whose visibility follows useAuxUnit,
     * the unit-ratio text, two edit fields that take controllers, and the cancel and ensure
     * buttons.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView6;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback6;
    /**
     * Each listener is built once in the constructor and attached only in the full-invalidate
     * pass. The relay id picks the branch in onViewClick: 2 for the checkbox, 3 and 4 for the
     * buttons. The scan relay's id is ignored.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;

    public DialogInputGoodsNumAuxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns exactly ten views, indices 0 to 9, which the private constructor
        // casts in index order; a view of another type at any index throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogInputGoodsNumAuxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the state object, 1 for the state LiveData and 2 for the
        // goods object, matching the registrations in executeBindings and the cases of
        // onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        // The tags only serve to locate views during mapBindings, so each is cleared once its view
        // is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        // Tagging the root lets this binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback6 = new ViewClickRelay(this, 3);
        mCallback4 = new StringRelay(this, 1);
        mCallback7 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 2);
        // Replaces the initial all-ones flags with the full-pass bit and schedules the first pass;
        // 0x10 lies inside both masks 0x1f and 0x1b, so that pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending partial bits are dropped; that
                // loses nothing because 0x10 alone already enters every block in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed; executeBindings resets the field to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted, the same id setViewModel announces. Any other id
        // returns false so the caller knows this layout lacks that variable, and a value of the
        // wrong type throws ClassCastException.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass requested below reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x1f and 0x1b, so a new view model refreshes texts, checkbox,
            // visibility and controllers. The 0x10 listener block is skipped, which works because
            // the callbacks read mViewModel at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration or
        // updateLiveDataRegistration; any slot other than 0, 1 or 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState>) object, fieldId);
            case 2 :
                return onChangeSmartGoods((com.telvodor.erp3.api.dto.stock.SmartGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState State, int fieldId) {
        // Only fieldId 0 marks the state dirty; a change reported for any other field id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 means the LiveData emitted a value, possibly a different state
                    // object, so the whole chain is read again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmartGoods(com.telvodor.erp3.api.dto.stock.SmartGoodsInfo SmartGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls outside mask 0x1b, so a goods change refreshes only the goods
                    // text and the unit-ratio text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and resetting under the lock keeps flags that observers set while
            // views are updating; they stay in the field for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputGoodsNumViewModel viewModel = mViewModel;
        // These defaults stand when the view model, its LiveData or the state value is null. The
        // checkbox is then unchecked, both rows end up GONE and both edit fields get null
        // controllers.
        boolean StateUseAuxUnit = false;
        int stateUseAuxUnitViewVISIBLEViewGONE = 0;
        EditTextController stateAuxUnitNumController = null;
        EditTextController stateNumTextController = null;
        String javaLangStringStateGoodsInfoDouble = null;
        String goodsInfoText = null;

        // Mask 0x1f covers bits 0x1 to 0x10, so any observed change, a new view model or a full
        // invalidate enters here. Example: flags 0x4 pass this test, but 0x4 & 0x1b is 0, so the
        // inner block is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData viewModelState = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Re-registering on every pass moves the observer to whatever LiveData the current
            // view model returns, and a null argument drops the previous observation.
            updateLiveDataRegistration(1, viewModelState);

            InputGoodsNumState stateGetValue = null;
            if (viewModelState != null) {
                // read viewModel.state.getValue()
                stateGetValue = (InputGoodsNumState) viewModelState.getValue();
            }
            // Observing the state object itself lets its own change notifications set bit 0x1
            // without a new LiveData value.
            updateRegistration(0, stateGetValue);

            int StateGoodsMask = 0;
            GoodsInfo smartGoodsInfo = null;
            if (stateGetValue != null) {
                // read viewModel.state.getValue().goodsMask
                StateGoodsMask = stateGetValue.getGoodsMask();
                // read viewModel.state.getValue().pdGoods
                smartGoodsInfo = stateGetValue.getPdGoods();
            }
            updateRegistration(2, smartGoodsInfo);

            // Without a goods object the ratio shows as 0.0. For example, a ratio of 2.5 becomes
            // the text "2.5" through String.valueOf.
            double stateGoodsInfoUnitRatio = smartGoodsInfo != null ? smartGoodsInfo.getUnitRatio() : 0.0;
            // The goods mask and goods object are passed together; with no state the mask is 0 and
            // the goods null.
            String info = GoodsInfoUtils.getInfo(StateGoodsMask, smartGoodsInfo);
            javaLangStringStateGoodsInfoDouble = java.lang.String.valueOf(stateGoodsInfoUnitRatio);
            // The label is a fixed prefix followed by the info string.
            goodsInfoText = "货品：" + info;

            // Mask 0x1b is 0x1f without 0x4. State, LiveData, view-model and full-invalidate
            // changes reach here, but a goods-only change does not.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (stateGetValue != null) {
                    // read viewModel.state.getValue().useAuxUnit
                    StateUseAuxUnit = stateGetValue.isUseAuxUnit();
                    // read viewModel.state.getValue().auxUnitNumController
                    stateAuxUnitNumController = stateGetValue.getAuxUnitNumController();
                    // read viewModel.state.getValue().numTextController
                    stateNumTextController = stateGetValue.getNumTextController();
                }
                if(StateUseAuxUnit) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read (viewModel.state.getValue().useAuxUnit) ? (View.VISIBLE) : (View.GONE)
                stateUseAuxUnitViewVISIBLEViewGONE = StateUseAuxUnit ? View.VISIBLE : View.GONE;
            }
        }
        // This block runs only after invalidateAll, including the call in the constructor. The
        // listeners are final, so they are attached once and not on each state change.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the last argument, the scan listener, is given; every other Scaffold setting is
            // passed as null.
            Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null, null, null, null, null, mCallback4);
            // A checkbox click goes through id 2, which flips useAuxUnit in the state; the checked
            // mark itself is set from state in the 0x1b block below.
            BindingAdapters.bindViewClick(this.mboundView2, mCallback5, null);
            BindingAdapters.bindViewClick(this.mboundView8, mCallback6, null);
            BindingAdapters.bindViewClick(this.mboundView9, mCallback7, null);
        }
        // Texts are written under the same mask that computed them, so they get the null defaults
        // only when no pass has run the computation.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, goodsInfoText);
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringStateGoodsInfoDouble);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Checkbox and both rows follow useAuxUnit together: true shows views 3 and 5 as
            // VISIBLE, and false hides both with GONE so they take no space.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, StateUseAuxUnit);
            this.mboundView3.setVisibility(stateUseAuxUnitViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(stateUseAuxUnitViewVISIBLEViewGONE);
            // Controllers are bound again on each such pass, so a new state object hands its own
            // controllers to the two edit fields.
            EditTextController.bindController(this.mboundView6, stateAuxUnitNumController);
            EditTextController.bindController(this.mboundView7, stateNumTextController);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumViewModel viewModel = mViewModel;
        boolean viewModelNull = false;
        // viewModel != null
        viewModelNull = (viewModel) != (null);


        // sourceId is the id given to the relay in the constructor: 2 for the checkbox, 3 for
        // cancel and 4 for ensure. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // (viewModel != null)
                boolean viewModelBoolean = false;
                // viewModel != null
                viewModelBoolean = viewModelNull;
                // viewModel.state
                LiveData viewModelState = null;
                // !(viewModel.state.getValue().useAuxUnit)
                boolean stateUseAuxUnit = false;
                // viewModel.state.getValue().useAuxUnit
                boolean stateGetValueUseAuxUnit = false;
                // viewModel.state.getValue()
                com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState stateGetValue = null;
                // useAuxUnit is flipped only when the view model, its state LiveData and that
                // LiveData's current value are all non-null; otherwise the click is dropped.
                if (viewModelBoolean) {
                    // viewModel.state
                    viewModelState = viewModel.getState();
                }
                // (viewModel.state) != (null)
                boolean viewModelStateNull = false;
                viewModelStateNull = (viewModelState) != (null);

                // (viewModel != null) && ((viewModel.state) != (null))
                boolean viewModelStateBoolean = false;
                viewModelStateBoolean = ((viewModelBoolean) && (viewModelStateNull));
                // (viewModel != null) && ((viewModel.state) != (null))
                if (viewModelStateBoolean) {
                    // viewModel.state.getValue()
                    stateGetValue = (com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState) viewModelState.getValue();
                    // (viewModel.state.getValue()) != (null)
                    boolean stateGetValueNull = false;
                    stateGetValueNull = (stateGetValue) != (null);

                    // ((viewModel != null) && ((viewModel.state) != (null))) && ((viewModel.state.getValue()) != (null))
                    boolean stateGetValueJavaLangObject = false;
                    stateGetValueJavaLangObject = ((viewModelStateBoolean) && (stateGetValueNull));
                    // ((viewModel != null) && ((viewModel.state) != (null))) && ((viewModel.state.getValue()) != (null))
                    if (stateGetValueJavaLangObject) {



                        // read viewModel.state.getValue().useAuxUnit
                        stateGetValueUseAuxUnit = stateGetValue.isUseAuxUnit();
                        // read !(viewModel.state.getValue().useAuxUnit)
                        stateUseAuxUnit = !(stateGetValueUseAuxUnit);
                        // read viewModel.state.getValue().setUseAuxUnit(!(viewModel.state.getValue().useAuxUnit))
                        stateGetValue.setUseAuxUnit(stateUseAuxUnit);
                    }
                }
                break;
            }
            // Cancel and ensure only forward to the view model when one is set.
            case 3: {
                // (viewModel != null)
                if (viewModelNull) {
                    // viewModel.onClickCancel()
                    viewModel.onClickCancel();
                }
                break;
            }
            case 4: {
                // (viewModel != null)
                if (viewModelNull) {
                    // viewModel.onClickEnsure()
                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
    /**
     * The relay id argument is ignored; the scanned string goes to onScanBarcode only when a view
     * model is set.
     */
    @Override
    public final void onRouteChanged(int __unused__ , java.lang.String arg) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNull = false;
        viewModelNull = (viewModel) != (null);


        // (viewModel != null)
        if (viewModelNull) {
            // viewModel.onScanBarcode(barcode)
            viewModel.onScanBarcode(arg);
        }
    }
}
