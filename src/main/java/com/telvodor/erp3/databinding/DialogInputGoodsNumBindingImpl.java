/*
 * Binds a ten-view dialog layout to the stock-inventory InputGoodsNumViewModel, whose state
 * LiveData holds an InputGoodsNumState with goods data, a useAuxUnit flag and two edit-text
 * controllers. Observer callbacks and setViewModel set bits in a long dirty mask. executeBindings
 * takes and clears that mask under the lock, then reads view model, LiveData, state value and
 * goods object in turn, re-registering an observer on each so later changes trigger a new pass.
 * Clicks and barcode scans return through relays whose integer id selects the action in
 * onViewClick or onRouteChanged. Both read the current view model when they run and skip work
 * while it is null.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

/**
 * A single instance handles both relay types built in its constructor, so all clicks and scans
 * from the bound views arrive in the two callback methods at the end.
 */
public class DialogInputGoodsNumBindingImpl extends DialogInputGoodsNumBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Both tables are null: the layout has no included layouts and no id-only views, so every
     * bound view comes from the tagged views mapBindings finds.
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
     * Views 1 to 9 are the goods text, the checkbox, two rows shown or hidden by useAuxUnit, the
     * unit-ratio text, two edit fields taking controllers, and the cancel and ensure buttons.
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
     * Every listener is created once in the constructor and attached only in the full-invalidate
     * pass. Relay ids 2, 3 and 4 choose the checkbox, cancel and ensure branches of onViewClick;
     * the scan relay's id goes unused.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;

    public DialogInputGoodsNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields exactly ten views, indices 0 to 9, and the private constructor casts
        // them by index; a view of a different type at an index throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogInputGoodsNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the state object, 1 for its LiveData and 2 for the goods
        // object, matching executeBindings' registrations and onFieldChange's cases.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        // Tags are needed only so mapBindings can locate views, so each one is cleared after its
        // view is stored.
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
        // Tagging the root allows the binding to be retrieved from the root view later.
        setRootTag(root);
        // listeners
        mCallback6 = new ViewClickRelay(this, 3);
        mCallback4 = new StringRelay(this, 1);
        mCallback7 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 2);
        // Swaps the initial all-ones flags for just 0x10 and requests the first pass. Since 0x10
        // is inside 0x1f and 0x1b, every view is set then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards pending partial bits, which is harmless because 0x10
                // by itself opens every block of executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a pass is still pending; executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is recognised, the same id announced by setViewModel. Other ids
        // return false to tell the caller this layout has no such variable, and a mistyped value
        // throws ClassCastException.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumViewModel ViewModel) {
        // The field is stored before the dirty bit so that the pass requested afterwards sees the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 belongs to both 0x1f and 0x1b, so swapping the view model refreshes texts,
            // checkbox, visibility and controllers. Listeners are not re-attached; the callbacks
            // read mViewModel each time they fire.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration;
        // slots outside 0 to 2 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState>) object, fieldId);
            case 2 :
                return onChangePdGoods((com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState State, int fieldId) {
        // Only fieldId 0 sets the dirty bit; any other field id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 means the LiveData published a value that may be a new state object,
                    // so the entire chain is reread.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePdGoods(com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods PdGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is not part of mask 0x1b, so a goods change only refreshes the goods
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
            // Copying and zeroing under the lock means flags raised by observers during the view
            // updates survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputGoodsNumViewModel viewModel = mViewModel;
        // These defaults apply when the view model, its LiveData or the state is null: an
        // unchecked checkbox, both rows GONE and null controllers for both edit fields.
        boolean StateUseAuxUnit = false;
        int stateUseAuxUnitViewVISIBLEViewGONE = 0;
        EditTextController stateAuxUnitNumController = null;
        EditTextController stateNumTextController = null;
        String javaLangStringStateGoodsInfoDouble = null;
        String goodsInfoText = null;

        // 0x1f spans bits 0x1 through 0x10, so any observed change, a new view model or a full
        // invalidate enters. Example: a mask of 0x4 enters here, but 0x4 & 0x1b equals 0, so the
        // inner block is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData viewModelState = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Registering again on each pass shifts the observer to the LiveData the current view
            // model returns; a null argument just drops the old observation.
            updateLiveDataRegistration(1, viewModelState);

            InputGoodsNumState stateGetValue = null;
            if (viewModelState != null) {
                // read viewModel.state.getValue()
                stateGetValue = (InputGoodsNumState) viewModelState.getValue();
            }
            // The state object is observed too, so its own change notifications set bit 0x1 even
            // when the LiveData keeps the same value.
            updateRegistration(0, stateGetValue);

            int StateGoodsMask = 0;
            GoodsInfo pdGoods = null;
            if (stateGetValue != null) {
                // read viewModel.state.getValue().goodsMask
                StateGoodsMask = stateGetValue.getGoodsMask();
                // read viewModel.state.getValue().pdGoods
                pdGoods = stateGetValue.getPdGoods();
            }
            updateRegistration(2, pdGoods);

            // A null goods object gives ratio 0.0. For instance, a ratio of 0.5 is shown as "0.5"
            // via String.valueOf.
            double stateGoodsInfoUnitRatio = pdGoods != null ? pdGoods.getUnitRatio() : 0.0;
            // Mask and goods are handed over together; if the state is missing, getInfo receives
            // mask 0 and null goods.
            String info = GoodsInfoUtils.getInfo(StateGoodsMask, pdGoods);
            javaLangStringStateGoodsInfoDouble = java.lang.String.valueOf(stateGoodsInfoUnitRatio);
            // The visible label is a fixed prefix plus the info string.
            goodsInfoText = "货品：" + info;

            // 0x1b equals 0x1f minus 0x4. State, LiveData, view-model and full-invalidate changes
            // get here, but goods-only changes do not.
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
        // Entered only after invalidateAll, which the constructor also calls. The final listeners
        // are attached once here instead of on every state update.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the scan listener, the last argument, is passed; all other Scaffold settings
            // are null.
            Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null, null, null, null, null, mCallback4);
            // Clicking the checkbox routes through id 2, which toggles useAuxUnit in the state;
            // its checked mark is applied from state in the 0x1b block.
            BindingAdapters.bindViewClick(this.mboundView2, mCallback5, null);
            BindingAdapters.bindViewClick(this.mboundView8, mCallback6, null);
            BindingAdapters.bindViewClick(this.mboundView9, mCallback7, null);
        }
        // The texts are written under the same mask that computed them, so they show the null
        // defaults only if no pass has computed them.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, goodsInfoText);
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringStateGoodsInfoDouble);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Checkbox and both rows follow useAuxUnit together: when true, views 3 and 5 are
            // VISIBLE; when false, both are GONE and take no layout space.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, StateUseAuxUnit);
            this.mboundView3.setVisibility(stateUseAuxUnitViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(stateUseAuxUnitViewVISIBLEViewGONE);
            // Binding the controllers on every such pass hands a new state object's controllers to
            // the two edit fields.
            EditTextController.bindController(this.mboundView6, stateAuxUnitNumController);
            EditTextController.bindController(this.mboundView7, stateNumTextController);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumViewModel viewModel = mViewModel;
        boolean viewModelNull = false;
        // viewModel != null
        viewModelNull = (viewModel) != (null);


        // sourceId is the value given to each relay in the constructor: 2 toggles the checkbox
        // state, 3 cancels and 4 confirms. Unknown ids fall through with no effect.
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
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState stateGetValue = null;
                // The toggle needs the view model, its state LiveData and that LiveData's current
                // value to be non-null; if any is missing the click has no effect.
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
                    stateGetValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState) viewModelState.getValue();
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
            // The cancel and ensure cases only forward to the view model, and only when one is
            // set.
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
     * The relay id parameter is ignored; the scanned text is forwarded to onScanBarcode whenever a
     * view model is present.
     */
    @Override
    public final void onRouteChanged(int __unused__ , java.lang.String arg) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumViewModel viewModel = mViewModel;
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
