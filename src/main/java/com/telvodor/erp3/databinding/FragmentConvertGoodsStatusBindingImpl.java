/*
 * Binds the goods-status conversion layout to a ConvertGoodsStatusModel and routes the screen's
 * user events back to it. Setting the model, or a change in its state LiveData or state objects,
 * sets a dirty bit. executeBindings then snapshots those bits, re-reads the state and pushes
 * texts, checked states, the detail list and the scaffold title and menu to the views. Each relay
 * built in the constructor carries a source id and calls one of the handlers here, which forward
 * to the model only when one is bound. Click and clear listeners are attached once, on the first
 * bind after invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements every relay handler interface itself, so one instance is the target of all nine
 * relays; the source id given to each relay tells a handler which view fired.
 */
public class FragmentConvertGoodsStatusBindingImpl extends FragmentConvertGoodsStatusBinding implements BackPressRelay.BackPressHandler, ClearRelay.ClearHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are reached only by id, not by any binding expression; mapBindings stores
        // them at indices 10 to 12 of the 13-slot array, after the bound views at 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_single, 10);
        sViewsWithIds.put(R.id.radio_defect, 11);
        sViewsWithIds.put(R.id.status_text, 12);
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final android.widget.RadioButton mboundView1;
    @NonNull
    private final android.widget.RadioButton mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback9;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback8;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.ClearEditView.OnClearListener mCallback6;

    public FragmentConvertGoodsStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns the views by slot, which the
        // private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentConvertGoodsStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can register, matching local ids 0 to
        // 2 used in onFieldChange and executeBindings. Slot 3 is the search input, 11 the defect
        // row and 10 the single row, as placed by sViewsWithIds.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the marker tag that mapBindings used to find this view in the layout.
        this.searchInput.setTag(null);
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so it can be looked up again from the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new MenuItemClickRelay(this, 1);
        // Source ids are 1 for the menu, 2 for page lifecycle, 3 for back press, 4 and 5 for the
        // two radio buttons, 6 for the search-box clear, 7 for list items, and 8 and 9 for the two
        // buttons; onViewClick switches on 4, 5, 8 and 9.
        mCallback3 = new BackPressRelay(this, 3);
        mCallback7 = new ItemPositionRelay(this, 7);
        mCallback9 = new ViewClickRelay(this, 9);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback2 = new PageCallRelay(this, 2);
        mCallback8 = new ViewClickRelay(this, 8);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback6 = new ClearRelay(this, 6);
        // Must run after the relays exist, because the first pass binds them to views; it also
        // overwrites the all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough to refresh everything: it lies inside both 0x1f and 0x1b,
                // and it is the only bit that attaches the click and clear listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a field change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id this layout accepts; any other id leaves the binding
        // untouched and returns false, so the caller knows it was not applied.
        if (177 == variableId) {
            setModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel Model) {
        // A null model is accepted; the next pass then drops the state registrations and shows
        // defaults.
        this.mModel = Model;
        synchronized(this) {
            // Flag 3 marks the model itself; the requestRebind below only schedules
            // executeBindings and does not run it here.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations in executeBindings: 0 for state.value, 1 for the state
        // LiveData and 2 for stateValue. Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onStateValueChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState>) object, fieldId);
            case 2 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState) object, fieldId);
        }
        return false;
    }
    private boolean onStateValueChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState State, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the bit; any other field id returns false and schedules
            // nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState> StateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The LiveData emitted a new value, and bit 0x2 makes executeBindings
                        // fetch it and move observation onto it.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 lies outside the 0x1b mask, so a change here refreshes only the
                        // scaffold title and menu, not the texts, radios or list.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change raised while binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<ConvertGoodsStatusState> modelState = null;
        ConvertGoodsStatusState modelStateValue = null;
        ConvertGoodsStatusState modelStateGetValue = null;
        ConvertGoodsStatusModel model = mModel;
        boolean modelConvertToDefectMode = false;
        boolean stateConvertToDefectMode = false;
        boolean modelScanPositionMode = false;
        boolean notScanPositionMode = false;
        int numSumGetValue = 0;
        int infoDetailsListSize = 0;
        String numSumText = null;
        String infoDetailsListSizeText = null;
        String goodsStatusText = null;
        String scaffoldTitle = null;
        String positionNo = null;
        List<StockPositionInfoDetail> infoDetailsList = null;
        List menuItemList = null;

        // 0x1f covers flags 0 to 4, so any dirty source re-reads the model.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (model != null) {
                // read mModel.state
                modelState = model.getState();
                // read mModel.stateValue
                modelStateValue = (ConvertGoodsStatusState) model.getStateValue();
            }
            // Registering a null value drops the earlier observer, so a replaced or removed model
            // stops triggering rebinds.
            updateLiveDataRegistration(1, modelState);
            updateRegistration(2, modelStateValue);

            // read mModel.state.value
            modelStateGetValue = (modelState != null) ? modelState.getValue() : null;
            // Also observes the current state object, so its own notifications cause a rebind, not
            // only new LiveData values.
            updateRegistration(0, modelStateGetValue);

            // read mModel.stateValue.convertToDefectMode
            modelConvertToDefectMode = (modelStateValue != null) ? modelStateValue.isConvertToDefectMode() : false;
            // The title's defect mode is read from stateValue; the status label below reads it
            // from state.value instead.
            if (modelConvertToDefectMode) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

            // 0x1b is every flag except 0x4. For example, a pass with only 0x4 set gives 0x4 &
            // 0x1b = 0, so this block and the view updates under the same mask are skipped, while
            // the title still refreshes.
            if ((dirtyFlags & 0x1bL) != 0) {
                // With no state value the defaults stand: count 0, list null, defect mode false,
                // scan position mode false and position number null.
                if (modelStateGetValue != null) {
                    // read mModel.state.value.numSum
                    numSumGetValue = modelStateGetValue.getNumSum();
                    // read mModel.state.value.infoDetailsList
                    infoDetailsList = modelStateGetValue.getInfoDetailsList();
                    // read mModel.state.value.convertToDefectMode
                    stateConvertToDefectMode = modelStateGetValue.isConvertToDefectMode();
                    // read mModel.state.value.scanPositionMode
                    modelScanPositionMode = modelStateGetValue.isScanPositionMode();
                    // read mModel.state.value.positionNo
                    positionNo = modelStateGetValue.getPositionNo();
                }
                if (stateConvertToDefectMode) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                numSumText = String.valueOf(numSumGetValue);
                // Picks one of two fixed labels by the state value's defect mode.
                goodsStatusText = stateConvertToDefectMode ? "\u6b8b" : "\u6b63";
                // The second radio shows the inverse, so exactly one of the pair is checked; with
                // no state value the second one is checked.
                notScanPositionMode = !modelScanPositionMode;
                // A null list counts as 0 rather than failing, so the count text reads 0.
                if (infoDetailsList != null) {
                    infoDetailsListSize = infoDetailsList.size();
                }
                infoDetailsListSizeText = String.valueOf(infoDetailsListSize);
            }
            // read mModel.state.value.menuItemList
            menuItemList = (modelStateGetValue != null) ? modelStateGetValue.getMenuItemList() : null;
            // The two resource ids are chosen by stateValue's defect mode; with no model the false
            // branch is used.
            scaffoldTitle = modelConvertToDefectMode ? mboundView0.getResources().getString(2131820943) : mboundView0.getResources().getString(2131820942);
        }

        // Runs only on a pass after invalidateAll, since no other path sets 0x10; the listeners
        // are attached once and kept across later passes.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindClearEditView(this.searchInput, this.mCallback6);
            BindingAdapters.bindViewClick(this.mboundView1, this.mCallback4, null);
            BindingAdapters.bindViewClick(this.mboundView2, this.mCallback5, null);
            BindingAdapters.bindViewClick(this.mboundView8, this.mCallback8, null);
            BindingAdapters.bindViewClick(this.mboundView9, this.mCallback9, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Writes positionNo into the search box, so a rebind can replace text the user typed
            // if it differs.
            TextViewBindingAdapter.setText(this.searchInput, positionNo);
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, modelScanPositionMode);
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, notScanPositionMode);
            // Passes the item layout resource and the model to the adapter; mCallback7 reports a
            // row position that onPositionChanged hands to confirmDeleteDetail.
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView4, 2131493375, infoDetailsList, null, this.mCallback7, model, null, null, null, null, 0, 0, null);
            TextViewBindingAdapter.setText(this.mboundView5, goodsStatusText);
            TextViewBindingAdapter.setText(this.mboundView6, numSumText);
            TextViewBindingAdapter.setText(this.mboundView7, infoDetailsListSizeText);
        }
        // The scaffold gets the title, the back-press relay, the menu relay and item list, and the
        // page lifecycle relay. It uses the wider 0x1f mask, so a stateValue-only change still
        // updates the title.
        if ((dirtyFlags & 0x1fL) != 0) {
            Scaffold.scaffoldSetting(this.mboundView0, scaffoldTitle, this.mCallback3, this.mCallback1, null, menuItemList, null, this.mCallback2, null, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId , int item) {
        // localize variables for thread safety
        // model
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Without a model the menu click reports false; otherwise the model's onMenuItemSelected
        // decides the result.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            return model.onMenuItemSelected(item);
        }
        return false;
    }
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        // model
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The back-press result comes from confirmExit; with no model bound it is false.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            return model.confirmExit();
        }
        return false;
    }
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        // model
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The row position from the list relay goes to confirmDeleteDetail; nothing happens when
        // no model is bound.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.confirmDeleteDetail(position);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the relay's source id. Ids 4 and 5, the two radio buttons, both reset the
        // scan state; ids 8 and 9, the two buttons, submit with 1 and 2; any other id does
        // nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // model
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.resetScanState();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.resetScanState();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // model
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.submitOrder(2);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // model
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.submitOrder(1);
                }
                break;
            }
        }
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        // model
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.state.value
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState modelStateValue = null;
        // model.state
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState> modelState = null;
        // model.state != null
        boolean modelStateJavaLangObjectNull = false;



        // Walks the model, then its state LiveData, then the current value, stopping silently at
        // the first null; only a present state value gets refreshGoodsMask.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            modelState = model.getState();

            modelStateJavaLangObjectNull = (modelState) != (null);
            if (modelStateJavaLangObjectNull) {


                modelStateValue = modelState.getValue();

                modelStateJavaLangObjectNull = (modelStateValue) != (null);
                if (modelStateJavaLangObjectNull) {


                    modelStateValue.refreshGoodsMask();
                }
            }
        }
    }
    @Override
    public final void onClear(int sourceId) {
        // localize variables for thread safety
        // model
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Clearing the search box resets the scan state, the same as selecting either radio
        // button.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.resetScanState();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.state.value
        flag 1 (0x2L): model.state
        flag 2 (0x4L): model.stateValue
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): !model.state.value.convertToDefectMode
        flag 6 (0x40L): model.state.value.convertToDefectMode
        flag 7 (0x80L): !model.stateValue.convertToDefectMode
        flag 8 (0x100L): model.stateValue.convertToDefectMode
    flag mapping end*/
}
