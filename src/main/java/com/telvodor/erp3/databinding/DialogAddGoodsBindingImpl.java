/*
 * Binds the add-goods dialog's AddGoodsViewModel to a Scaffold layout of twenty views: edit fields
 * for position number, goods, quantity and auxiliary quantity, date and batch labels, an auxiliary
 * unit checkbox and two buttons. Setting the view model, replacing the state LiveData value, or a
 * change reported by the state or its GoodsInfo sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits, rereads viewModel.state.getValue() and pushes text,
 * visibility, checked state and edit controllers into the views, using masks to skip work that a
 * given change does not touch. Clicks and scanned strings come back through numbered relays to
 * onViewClick and onRouteChanged, which forward to view model methods.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

public class DialogAddGoodsBindingImpl extends DialogAddGoodsBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sViewsWithIds is null because every view used here is reached by its binding index rather
     * than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.CheckBox mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView17;
    @NonNull
    private final android.widget.Button mboundView18;
    @NonNull
    private final android.widget.Button mboundView19;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView2;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback5;
    /**
     * The scan listener is a StringRelay with id 1; its strings arrive in onRouteChanged, not in
     * onViewClick.
     */
    @Nullable
    private final RouteUtils.ScanListener mCallback8;
    @Nullable
    private final OnViewClickListener mCallback6;
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback7;
    @Nullable
    private final OnViewClickListener mCallback3;
    @Nullable
    private final OnViewClickListener mCallback4;
    /**
     * Bits 0x1, 0x2 and 0x4 record changes in the state object, the state LiveData and the
     * GoodsInfo, 0x8 a new view model and 0x10 a full refresh; executeBindings adds higher bits of
     * its own during a pass. It starts with all bits set until invalidateAll in the constructor
     * replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public DialogAddGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the number of views mapBindings gathers, indexed to match the mboundView fields
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DialogAddGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots: 0 for the state object, 1 for the state LiveData and
        // 2 for the GoodsInfo, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.Button) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ViewClickRelay(this, 5);
        // View relay ids must match the cases in onViewClick: 2 production date label, 3 expiry
        // date label, 4 batch label, 5 auxiliary unit checkbox, 6 cancel button, 7 confirm button;
        // the string relay has its own id 1.
        mCallback8 = new StringRelay(this, 1);
        mCallback6 = new ViewClickRelay(this, 6);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback7 = new ViewClickRelay(this, 7);
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback4 = new ViewClickRelay(this, 4);
        // invalidateAll runs after the relays exist because the first pass hands them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 falls inside both the 0x1f and 0x1b masks, so a full refresh recomputes
                // every value, and it is the only bit that attaches the click listeners,
                // underlines and scan listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177, the view model, is accepted; any other id returns false and leaves
        // the binding unchanged.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 is inside 0x1b, so a new view model recomputes every state-driven value on the
            // next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsState>) object, fieldId);
            // Slot 2 watches the GoodsInfo inside the state, so a change there refreshes only the
            // goods text and ratio.
            case 2 :
                return onChangeViewModelStateGoodsInfo((com.telvodor.erp3.api.dto.base.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsState State, int fieldId) {
        // Only field id 0 marks the state dirty and asks for a rebind; any other property id
        // returns false, and the two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateGoodsInfo(com.telvodor.erp3.api.dto.base.GoodsInfo ViewModelStateGoodsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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
            // Copy and clear happen under one lock, so changes arriving mid-pass set new bits and
            // trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelState = null;
        AddGoodsState viewModelState1 = null;
        GoodsInfo viewModelStateGoodsInfo = null;
        boolean viewModelStateIsPosition = false;
        boolean notViewModelStateIsPosition = false;
        java.lang.String viewModelStateProductDate = null;
        java.lang.String viewModelStateBatchNo = null;
        java.lang.String viewModelStateExpireDate = null;
        boolean viewModelStateShowDetail = false;
        boolean viewModelStateIsUseAuxUnit = false;
        EditTextController viewModelStatePositionNoController = null;
        EditTextController viewModelStateNumController = null;
        EditTextController viewModelStateGoodsController = null;
        EditTextController viewModelStateAuxUnitNumController = null;
        boolean viewModelStateGetProductDateJavaLangObjectNull = false;
        boolean viewModelStateGetBatchNoJavaLangObjectNull = false;
        boolean viewModelStateGetExpireDateJavaLangObjectNull = false;
        boolean viewModelStateGoodsInfoJavaLangObjectNull = false;
        int viewModelStateIsUseAuxUnitViewVISIBLEViewGONE = 0;
        java.lang.String goodsInfoText = null;
        java.lang.String auxUnitRatioText = null;
        java.lang.String productDateText = null;
        java.lang.String batchNoText = null;
        java.lang.String expireDateText = null;
        AddGoodsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Slot 1 is pointed at the current LiveData before its value is read; if the view
            // model is null, null is registered and every state value below keeps its default.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelState1 = (AddGoodsState) viewModelState.getValue();
            }
            // The state object is registered again on every pass because the LiveData may now hold
            // a different instance.
            updateRegistration(0, viewModelState1);

            // 0x1b is every input bit except 0x4, so a change reported only by the GoodsInfo skips
            // rereading these fields and the view updates that use them. Example: flags 0x4 give
            // 0x4 & 0x1f = 0x4, so the goods text and ratio are redone, but 0x4 & 0x1b = 0.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelState1 != null) {
                    // read viewModel.state.getValue().isPosition
                    viewModelStateIsPosition = viewModelState1.isPosition();
                    // read viewModel.state.getValue().productDate
                    viewModelStateProductDate = viewModelState1.getProductDate();
                    // read viewModel.state.getValue().positionNoController
                    viewModelStatePositionNoController = viewModelState1.getPositionNoController();
                    // read viewModel.state.getValue().numController
                    viewModelStateNumController = viewModelState1.getNumController();
                    // read viewModel.state.getValue().goodsController
                    viewModelStateGoodsController = viewModelState1.getGoodsController();
                    // read viewModel.state.getValue().batchNo
                    viewModelStateBatchNo = viewModelState1.getBatchNo();
                    // read viewModel.state.getValue().expireDate
                    viewModelStateExpireDate = viewModelState1.getExpireDate();
                    // read viewModel.state.getValue().isShowDetail
                    viewModelStateShowDetail = viewModelState1.isShowDetail();
                    // read viewModel.state.getValue().isUseAuxUnit
                    viewModelStateIsUseAuxUnit = viewModelState1.isUseAuxUnit();
                    // read viewModel.state.getValue().auxUnitNumController
                    viewModelStateAuxUnitNumController = viewModelState1.getAuxUnitNumController();
                }
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelStateIsUseAuxUnit) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read !viewModel.state.getValue().isPosition
                notViewModelStateIsPosition = !viewModelStateIsPosition;
                // read viewModel.state.getValue().productDate == null
                viewModelStateGetProductDateJavaLangObjectNull = (viewModelStateProductDate) == (null);
                // read viewModel.state.getValue().batchNo == null
                viewModelStateGetBatchNoJavaLangObjectNull = (viewModelStateBatchNo) == (null);
                // read viewModel.state.getValue().expireDate == null
                viewModelStateGetExpireDateJavaLangObjectNull = (viewModelStateExpireDate) == (null);
                // read viewModel.state.getValue().isUseAuxUnit ? View.VISIBLE : View.GONE
                viewModelStateIsUseAuxUnitViewVISIBLEViewGONE = ((viewModelStateIsUseAuxUnit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelStateGetProductDateJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelStateGetBatchNoJavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelStateGetExpireDateJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }

            // GoodsInfo is read outside the 0x1b block because a GoodsInfo-only change still needs
            // it.
            if (viewModelState1 != null) {
                // read viewModel.state.getValue().goodsInfo
                viewModelStateGoodsInfo = viewModelState1.getGoodsInfo();
            }
            // Slot 2 follows the GoodsInfo of the current state; a null state or null GoodsInfo
            // registers null.
            updateRegistration(2, viewModelStateGoodsInfo);

            // read viewModel.state.getValue().goodsInfo == null
            viewModelStateGoodsInfoJavaLangObjectNull = (viewModelStateGoodsInfo) == (null);
            // Example: a non-null GoodsInfo sets 0x20 and 0x800, so the ratio and info text are
            // built below; a null one leaves both unset, and the fallback further down supplies
            // the texts.
            if((dirtyFlags & 0x1fL) != 0) {
                if(viewModelStateGoodsInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // getInfo receives goods mask 0 when the state is null; this step runs only for a non-null
        // GoodsInfo, because 0x800 is set only then.
        if ((dirtyFlags & 0x800L) != 0) {

                // read GoodsInfoUtils.getInfo(viewModel.state.getValue().goodsMask, viewModel.state.getValue().goodsInfo)
                goodsInfoText = GoodsInfoUtils.getInfo(viewModelState1 != null ? viewModelState1.getGoodsMask() : 0, viewModelStateGoodsInfo);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModel.state.getValue().productDate == null ? "0000-00-00" : viewModel.state.getValue().productDate
                productDateText = ((viewModelStateGetProductDateJavaLangObjectNull) ? ("0000-00-00") : (viewModelStateProductDate));
                // A null batch number displays a fixed prompt string in its place.
                batchNoText = ((viewModelStateGetBatchNoJavaLangObjectNull) ? ("\u8bf7\u70b9\u51fb\u9009\u62e9\u6279\u6b21") : (viewModelStateBatchNo));
                // read viewModel.state.getValue().expireDate == null ? "0000-00-00" : viewModel.state.getValue().expireDate
                expireDateText = ((viewModelStateGetExpireDateJavaLangObjectNull) ? ("0000-00-00") : (viewModelStateExpireDate));
        }
        // String concatenation formats the double ratio, so a unitRatio of 2.5 shows as "2.5" and
        // 2 shows as "2.0".
        if ((dirtyFlags & 0x20L) != 0) {

                // read "" + viewModel.state.getValue().goodsInfo.unitRatio
                auxUnitRatioText = "" + (viewModelStateGoodsInfo != null ? viewModelStateGoodsInfo.getUnitRatio() : 0.0);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // without goods info the ratio shows "1.0" and the info text stays empty
            if (viewModelStateGoodsInfoJavaLangObjectNull) {
                auxUnitRatioText = "1.0";
                goodsInfoText = "";
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The scan listener is the last argument to the Scaffold setup, so scanned strings
            // reach onRouteChanged.
            Scaffold.scaffoldSetting(this.mboundView0, null, null, null, null, null, null, null, null, null, mCallback8);
            // Listeners and underlines are attached only on a full refresh because the relays are
            // final and never change; the three underlined labels are the clickable date and batch
            // fields.
            BindingAdapters.bindViewClick(this.mboundView11, mCallback5, null);
            BindingAdapters.bindViewClick(this.mboundView18, mCallback6, null);
            BindingAdapters.bindViewClick(this.mboundView19, mCallback7, null);
            BindingAdapters.bindUnderline(this.mboundView6, true);
            BindingAdapters.bindViewClick(this.mboundView6, mCallback2, null);
            BindingAdapters.bindUnderline(this.mboundView7, true);
            BindingAdapters.bindViewClick(this.mboundView7, mCallback3, null);
            BindingAdapters.bindUnderline(this.mboundView9, true);
            BindingAdapters.bindViewClick(this.mboundView9, mCallback4, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Rows 1, 10 and 16 get !isPosition through bindVisibility, while rows 12 and 14 are
            // set VISIBLE or GONE from isUseAuxUnit, so with isUseAuxUnit false the auxiliary
            // ratio and quantity rows take no space.
            BindingAdapters.bindVisibility(this.mboundView1, notViewModelStateIsPosition);
            BindingAdapters.bindVisibility(this.mboundView10, notViewModelStateIsPosition);
            // The click handler does not write the checked state: onViewClick case 5 flips
            // isUseAuxUnit in the state, and this line shows the value once a rebind runs.
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, viewModelStateIsUseAuxUnit);
            this.mboundView12.setVisibility(viewModelStateIsUseAuxUnitViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(viewModelStateIsUseAuxUnitViewVISIBLEViewGONE);
            // Each edit view gets its controller from the state; with no state, null controllers
            // are passed.
            EditTextController.bindController(this.mboundView15, viewModelStateAuxUnitNumController);
            BindingAdapters.bindVisibility(this.mboundView16, notViewModelStateIsPosition);
            EditTextController.bindController(this.mboundView17, viewModelStateNumController);
            EditTextController.bindController(this.mboundView2, viewModelStatePositionNoController);
            EditTextController.bindController(this.mboundView3, viewModelStateGoodsController);
            BindingAdapters.bindVisibility(this.mboundView5, viewModelStateShowDetail);
            TextViewBindingAdapter.setText(this.mboundView6, productDateText);
            TextViewBindingAdapter.setText(this.mboundView7, expireDateText);
            BindingAdapters.bindVisibility(this.mboundView8, viewModelStateShowDetail);
            TextViewBindingAdapter.setText(this.mboundView9, batchNoText);
        }
        // These two texts follow 0x1f, so unlike the block above they also refresh on a
        // GoodsInfo-only change.
        if ((dirtyFlags & 0x1fL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, auxUnitRatioText);
            TextViewBindingAdapter.setText(this.mboundView4, goodsInfoText);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state.getValue().useAuxUnit
        boolean viewModelStateUseAuxUnit = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsState viewModelStateGetValue = null;
        // viewModel.state
        LiveData viewModelState = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;

        switch(sourceId) {
            // Relay 5, the auxiliary unit checkbox, reads the state's isUseAuxUnit and writes back
            // its negation, so true becomes false; a null view model, LiveData or value ends the
            // click with no change.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull;
                if (viewModelJavaLangObjectNull1) {



                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }


                    // read viewModel.state != null
                    viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                    if (viewModelStateJavaLangObjectNull) {



                        if (viewModelState != null) {
                            // read viewModel.state.getValue()
                            viewModelStateGetValue = (AddGoodsState) viewModelState.getValue();
                        }


                        // read viewModel.state.getValue() != null
                        viewModelJavaLangObjectNull = (viewModelStateGetValue) != (null);
                        if (viewModelJavaLangObjectNull) {



                            // read viewModel.state.getValue().useAuxUnit
                            viewModelStateUseAuxUnit = viewModelStateGetValue.isUseAuxUnit();
                            // read !viewModel.state.getValue().useAuxUnit
                            viewModelStateUseAuxUnit = !viewModelStateUseAuxUnit;
                            if (viewModelStateGetValue != null) {
                                // read viewModel.state.getValue().setUseAuxUnit(!viewModel.state.getValue().useAuxUnit)
                                viewModelStateGetValue.setUseAuxUnit(viewModelStateUseAuxUnit);
                            }
                        }
                    }
                }
                break;
            }
            // Relay 6 is the cancel button.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel.onClickCancel();
                }
                break;
            }
            // Relays 2 and 3 are the production and expiry date labels; the boolean tells
            // openDatePicker which one was tapped.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {


                    viewModel.openDatePicker(true);
                }
                break;
            }
            // Relay 7 is the confirm button, paired with cancel on relay 6.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {


                    viewModel.onClickEnsure();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel.openDatePicker(false);
                }
                break;
            }
            // Relay 4 is the batch label, which asks the view model to choose a batch.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {


                    viewModel.selectBatchNo();
                }
                break;
            }
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The scanned string from the Scaffold's scan listener goes to onScanBarcode
            // unchanged; with no view model it is dropped.
            viewModel.onScanBarcode(callbackArg_0);
        }
    }
}
