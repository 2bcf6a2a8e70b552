/*
 * Binds a box-information screen that shows a scanned box and the goods in it, and lets the user
 * edit barcodes, a count, zone, warehouse and pack box before submitting. Data flows from
 * viewModel.state, a LiveData holding a BoxInfoRefreshState that in turn holds a BoxGoodsInfo,
 * into texts, visibilities, edit controllers and the scaffold. It flows back through two inverse
 * listeners that copy typed barcode and count text into the state. Clicks, menu items, scans and
 * page calls reach the view model through relay objects that call the handler methods at the end
 * of the class. setViewModel and the three observed objects set bits in mDirtyFlags, which
 * executeBindings uses to choose which groups of views to refresh.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Implements the four handler interfaces so the relay listeners built in the constructor can call
 * back into this instance.
 */
public class FragmentBoxInfoRefreshDbBindingImpl extends FragmentBoxInfoRefreshDbBinding implements MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps layout view ids to binding slots 21 through 31. Those views are handed to the
        // superclass constructor but get no binding expressions in this class.
        sViewsWithIds.put(2131297143, 21);
        sViewsWithIds.put(2131297724, 22);
        sViewsWithIds.put(2131298628, 23);
        sViewsWithIds.put(2131296876, 24);
        sViewsWithIds.put(2131297685, 25);
        sViewsWithIds.put(2131298420, 26);
        sViewsWithIds.put(2131296878, 27);
        sViewsWithIds.put(2131297620, 28);
        sViewsWithIds.put(2131298044, 29);
        sViewsWithIds.put(2131296879, 30);
        sViewsWithIds.put(2131298624, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener stockClickListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener scanListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener zoneClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener pageLifecycleListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener packBoxClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener editNumClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener submitClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener goodsBarcodeListener = new androidx.databinding.InverseBindingListener() {
        // Runs when goodsBarcodeEdit text changes and writes that text into inputGoodsBarcode of
        // the current state object. A null view model, LiveData or value at any step drops the
        // edit without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.getValue().inputGoodsBarcode
            //         is viewModel.state.getValue().setInputGoodsBarcode((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(goodsBarcodeEdit);
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState viewModelStateValue = null;
            // mViewModel is read when the event fires, so typing always writes into whichever view
            // model is bound at that moment.
            com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel.state
            androidx.lifecycle.LiveData viewModelState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                boolean viewModelStateJavaLangObjectNull = false;
                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState) viewModelState.getValue();

                    boolean viewModelStateValueJavaLangObjectNull = false;
                    viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {




                        viewModelStateValue.setInputGoodsBarcode(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-checked path as goodsBarcodeListener, but for updateNumEdit and
     * inputUpdateNum.
     */
    private androidx.databinding.InverseBindingListener updateNumListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.getValue().inputUpdateNum
            //         is viewModel.state.getValue().setInputUpdateNum((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(updateNumEdit);
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState viewModelStateValue = null;
            com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel.state
            androidx.lifecycle.LiveData viewModelState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                boolean viewModelStateJavaLangObjectNull = false;
                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState) viewModelState.getValue();

                    boolean viewModelStateValueJavaLangObjectNull = false;
                    viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {




                        viewModelStateValue.setInputUpdateNum(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };

    public FragmentBoxInfoRefreshDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 32 slots: 0 is the root layout, 1 is the scaffold, 2 to 20 are bound
        // views, and 21 to 31 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentBoxInfoRefreshDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. Here slot 0 is the state object, slot 1 is
        // the state LiveData and slot 2 is the BoxGoodsInfo, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[20]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[17]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            );
        this.submitButton.setTag(null);
        this.goodsBarcodeEdit.setTag(null);
        this.boxBarcodeEdit.setTag(null);
        this.updateNumEdit.setTag(null);
        this.goodsImage.setTag(null);
        this.emptyBoxLayout.setTag(null);
        this.noGoodsLayout.setTag(null);
        this.specLayout.setTag(null);
        this.goodsSpecLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.scannedLayout.setTag(null);
        this.boxTextView.setTag(null);
        this.boxContainNumText.setTag(null);
        this.positionTextView.setTag(null);
        this.goodsNameText.setTag(null);
        this.emptyBoxTip.setTag(null);
        this.packBoxText.setTag(null);
        this.editNumText.setTag(null);
        this.zoneText.setTag(null);
        this.stockText.setTag(null);
        setRootTag(root);
        // listeners
        stockClickListener = new ViewClickRelay(this, 5);
        scanListener = new StringRelay(this, 1);
        zoneClickListener = new ViewClickRelay(this, 6);
        menuItemClickListener = new MenuItemClickRelay(this, 2);
        pageLifecycleListener = new PageCallRelay(this, 3);
        packBoxClickListener = new ViewClickRelay(this, 7);
        editNumClickListener = new ViewClickRelay(this, 4);
        submitClickListener = new ViewClickRelay(this, 8);
        // Sets 0x10 so the first executeBindings attaches every listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings are 0x1 for state object changed, 0x2 for state LiveData changed,
                // 0x4 for BoxGoodsInfo changed, 0x8 for view model replaced and 0x10 for full
                // rebind. Only 0x10 reattaches click and text listeners.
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
        // Only this variable id is accepted; any other id returns false and leaves the binding as
        // it was.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x8 without 0x10 refreshes every data-driven view but skips reattaching
            // listeners. The listeners still reach the new model because they read mViewModel when
            // they fire.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot used by updateRegistration or updateLiveDataRegistration in
        // executeBindings. A true result asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState) object, fieldId);
            case 1 :
                return onChangeViewModelStateData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState>) object, fieldId);
            case 2 :
                return onChangeViewModelStateBoxGoodsInfo((com.telvodor.erp3.api.dto.stock.BoxGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState ViewModelState, int fieldId) {
        // Only field id 0 marks the binding dirty; every other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState> ViewModelStateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateBoxGoodsInfo(com.telvodor.erp3.api.dto.stock.BoxGoodsInfo ViewModelStateBoxGoodsInfo, int fieldId) {
        // A BoxGoodsInfo change alone sets 0x4. That bit is inside the 0x1f mask but outside the
        // 0x1b mask, so only the image, spec and position views are refreshed.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes arriving mid-bind set new
            // bits and trigger another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Typed as the base RouteViewModel because only getState is called on it in this method.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        String viewModelStockInWareHouse = null;
        String viewModelBoxText = null;
        int viewModelImgShowMaskVisibility = 0;
        int viewModelScannedBoxBarCodeVisibility = 0;
        BoxGoodsInfo viewModelBoxGoodsInfo = null;
        String viewModelImgUrl = null;
        boolean viewModelNotEmptyBox = false;
        String viewModelPositionText = null;
        int viewModelNotEmptyBoxVisibility = 0;
        int viewModelEmptyBoxVisibility = 0;
        EditTextController viewModelBoxNumController = null;
        List<Scaffold.MenuItem> viewModelMenuItemList = null;
        String viewModelInputGoodsBarcode = null;
        String viewModelZoneNo = null;
        String viewModelGoodsName = null;
        String viewModelInputUpdateNum = null;
        EditTextController viewModelGoodsBarcodeController = null;
        String viewModelBoxContainNum = null;
        String viewModelPackBox = null;
        EditTextController viewModelBoxBarcodeController = null;

        // Any of the five bits reads the state chain again and renews all three registrations, so
        // the observers follow a replaced LiveData, state object or BoxGoodsInfo.
        if ((dirtyFlags & 0x1fL) != 0) {
                LiveData viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);

                BoxInfoRefreshState viewModelStateValue = null;
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = (BoxInfoRefreshState) viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateValue);


                // 0x1b covers every bit except 0x4. On a BoxGoodsInfo-only change these
                // state-field reads are skipped and the locals keep their defaults, but the
                // matching view updates below are skipped too, so the defaults never reach the
                // views.
                if ((dirtyFlags & 0x1bL) != 0) {
                        boolean viewModelImgShowMask = false;
                        boolean viewModelScannedBoxBarCode = false;
                        String viewModelInputBoxBarcode = null;

                        if (viewModelStateValue != null) {
                            viewModelStockInWareHouse = viewModelStateValue.getStockInWareHouse();
                            viewModelBoxNumController = viewModelStateValue.getBoxNumController();
                            viewModelInputBoxBarcode = viewModelStateValue.getInputBoxBarcode();
                            viewModelMenuItemList = viewModelStateValue.getMenuItemList();
                            viewModelImgShowMask = viewModelStateValue.isImgShowMask();
                            viewModelInputGoodsBarcode = viewModelStateValue.getInputGoodsBarcode();
                            viewModelZoneNo = viewModelStateValue.getZoneNo();
                            viewModelGoodsName = viewModelStateValue.getGoodsName();
                            viewModelInputUpdateNum = viewModelStateValue.getInputUpdateNum();
                            viewModelGoodsBarcodeController = viewModelStateValue.getGoodsBarcodeController();
                            viewModelScannedBoxBarCode = viewModelStateValue.isScannedBoxBarCode();
                            viewModelBoxContainNum = viewModelStateValue.getBoxContainNum();
                            viewModelPackBox = viewModelStateValue.getPackBox();
                            viewModelBoxBarcodeController = viewModelStateValue.getBoxBarcodeController();
                        }
                        if ((dirtyFlags & 0x1bL) != 0) {
                            // Bits 0x20 and above are set only in the local copy and never in
                            // mDirtyFlags. They record which side of a boolean was taken, and 0x40
                            // is the one checked later for the spec test.
                            dirtyFlags |= viewModelImgShowMask ? 0x100L : 0x80L;
                        }
                        if ((dirtyFlags & 0x1bL) != 0) {
                            dirtyFlags |= viewModelScannedBoxBarCode ? 0x10000L : 0x8000L;
                        }

                        // read ("\u7bb1\u7801\uff1a") + (viewModel.state.getValue().inputBoxBarcode)
                        viewModelBoxText = ("\u7bb1\u7801\uff1a") + (viewModelInputBoxBarcode);
                        // VISIBLE for true and GONE otherwise, so a hidden view takes no layout
                        // space.
                        viewModelImgShowMaskVisibility = viewModelImgShowMask ? View.VISIBLE : View.GONE;
                        viewModelScannedBoxBarCodeVisibility = viewModelScannedBoxBarCode ? View.VISIBLE : View.GONE;
                }

                boolean viewModelEmptyBox = false;
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().boxGoodsInfo
                    viewModelBoxGoodsInfo = viewModelStateValue.getBoxGoodsInfo();
                    // read viewModel.state.getValue().emptyBox
                    viewModelEmptyBox = viewModelStateValue.isEmptyBox();
                }
                // Slot 2 follows the current BoxGoodsInfo, so edits to that object set 0x4 through
                // onChangeViewModelStateBoxGoodsInfo.
                updateRegistration(2, viewModelBoxGoodsInfo);
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= viewModelEmptyBox ? 0x1000L : 0x800L;
                }

                String viewModelPositionNo = null;
                if (viewModelBoxGoodsInfo != null) {
                    // read viewModel.state.getValue().boxGoodsInfo.imgUrl
                    viewModelImgUrl = viewModelBoxGoodsInfo.getImgUrl();
                    // read viewModel.state.getValue().boxGoodsInfo.positionNo
                    viewModelPositionNo = viewModelBoxGoodsInfo.getPositionNo();
                }

                // read !viewModel.state.getValue().emptyBox
                viewModelNotEmptyBox = !viewModelEmptyBox;
                if ((dirtyFlags & 0x1fL) != 0) {
                    // Sets 0x40 in the local flags whenever the box is not empty; that bit gates
                    // the specId read below.
                    dirtyFlags |= viewModelNotEmptyBox ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= viewModelNotEmptyBox ? 0x4000L : 0x2000L;
                }

                // read ("\u8d27\u4f4d\uff1a") + (viewModel.state.getValue().boxGoodsInfo.positionNo)
                viewModelPositionText = ("\u8d27\u4f4d\uff1a") + (viewModelPositionNo);
                if ((dirtyFlags & 0x1bL) != 0) {
                    viewModelNotEmptyBoxVisibility = viewModelNotEmptyBox ? View.VISIBLE : View.GONE;
                    viewModelEmptyBoxVisibility = viewModelEmptyBox ? View.VISIBLE : View.GONE;
                }
        }

        // read viewModel.state.getValue().boxGoodsInfo.specId != 0
        boolean viewModelHasSpec = false;
        // specId is read only when 0x40 is set, meaning the box is not empty, and a null
        // BoxGoodsInfo counts as specId 0. For example, a non-empty box with specId 12 gives
        // hasSpec true and both spec layouts VISIBLE, while an empty box or specId 0 gives GONE.
        if ((dirtyFlags & 0x40L) != 0 && (viewModelBoxGoodsInfo != null ? viewModelBoxGoodsInfo.getSpecId() : 0) != 0) {
            viewModelHasSpec = true;
        }
        int viewModelSpecVisibility = 0;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Clears hasSpec again for an empty box, so the spec layouts stay hidden even when
            // stale flags carry 0x40.
            if (!viewModelNotEmptyBox) {
                viewModelHasSpec = false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= viewModelHasSpec ? 0x400L : 0x200L;
            }
            viewModelSpecVisibility = viewModelHasSpec ? View.VISIBLE : View.GONE;
        }

        // Runs only on a full invalidation, so click listeners and text watchers are attached once
        // per invalidateAll and not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.submitButton, this.submitClickListener, null);
            // Passing the inverse listener as the attribute-changed callback makes each text
            // change call goodsBarcodeListener, which writes the text back into the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.goodsBarcodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, goodsBarcodeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.updateNumEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, updateNumListener);
            BindingAdapters.bindViewClick(this.packBoxText, this.packBoxClickListener, null);
            BindingAdapters.bindViewClick(this.editNumText, this.editNumClickListener, null);
            BindingAdapters.bindViewClick(this.zoneText, this.zoneClickListener, null);
            BindingAdapters.bindViewClick(this.stockText, this.stockClickListener, null);
        }
        // Refreshes the views driven by state fields; skipped when the only bit is 0x4.
        if ((dirtyFlags & 0x1bL) != 0) {
            EditTextController.bindController(this.goodsBarcodeEdit, viewModelGoodsBarcodeController);
            // The library setter leaves the text untouched when it already matches. This keeps the
            // value written back by the inverse listener from being pushed again in a loop.
            TextViewBindingAdapter.setText(this.goodsBarcodeEdit, viewModelInputGoodsBarcode);
            EditTextController.bindController(this.boxBarcodeEdit, viewModelBoxBarcodeController);
            EditTextController.bindController(this.updateNumEdit, viewModelBoxNumController);
            TextViewBindingAdapter.setText(this.updateNumEdit, viewModelInputUpdateNum);
            this.goodsImage.setVisibility(viewModelImgShowMaskVisibility);
            // emptyBoxLayout, noGoodsLayout and emptyBoxTip share one visibility, so all three
            // show or hide together with the emptyBox flag.
            this.emptyBoxLayout.setVisibility(viewModelEmptyBoxVisibility);
            this.noGoodsLayout.setVisibility(viewModelEmptyBoxVisibility);
            // Re-applied on each pass with state fields because the menu item list comes from the
            // state. The title resource and the three listeners stay the same.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131820684), null, this.menuItemClickListener, null, viewModelMenuItemList, null, this.pageLifecycleListener, null, null, this.scanListener);
            this.scannedLayout.setVisibility(viewModelScannedBoxBarCodeVisibility);
            TextViewBindingAdapter.setText(this.boxTextView, viewModelBoxText);
            TextViewBindingAdapter.setText(this.boxContainNumText, viewModelBoxContainNum);
            this.positionTextView.setVisibility(viewModelNotEmptyBoxVisibility);
            TextViewBindingAdapter.setText(this.goodsNameText, viewModelGoodsName);
            this.emptyBoxTip.setVisibility(viewModelEmptyBoxVisibility);
            TextViewBindingAdapter.setText(this.packBoxText, viewModelPackBox);
            this.editNumText.setVisibility(viewModelNotEmptyBoxVisibility);
            TextViewBindingAdapter.setText(this.zoneText, viewModelZoneNo);
            TextViewBindingAdapter.setText(this.stockText, viewModelStockInWareHouse);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Driven by 0x1f, which includes 0x4. For example, mDirtyFlags of 0x4 alone fails the
            // 0x1b test but passes this one, so only the image, the two spec layouts and the
            // position text update.
            BindingAdapters.bindImageUrl(this.goodsImage, viewModelImgUrl, true);
            this.specLayout.setVisibility(viewModelSpecVisibility);
            this.goodsSpecLayout.setVisibility(viewModelSpecVisibility);
            TextViewBindingAdapter.setText(this.positionTextView, viewModelPositionText);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int menuIndex, int menuItemId) {
        // viewModel.onMenuItemSelected(menuItemId)
        boolean viewModelOnMenuItemSelectedMenuItemIdBoolean = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel viewModel = mViewModel;



        // Returns false when no view model is bound; otherwise returns onMenuItemSelected for the
        // item id. Only menuItemId is forwarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelOnMenuItemSelectedMenuItemIdBoolean = viewModel.onMenuItemSelected(menuItemId);
        }
        return viewModelOnMenuItemSelectedMenuItemIdBoolean;
    }
    @Override
    public final void onRouteChanged(int containerId, java.lang.String route) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Receives the scanned string as route and hands it to onScanBarcode; containerId is not
        // forwarded, and with no view model nothing happens.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(route);
        }
    }
    @Override
    public final void onPageCall(int containerId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState viewModelStateValue = null;
        // viewModel.state
        androidx.lifecycle.LiveData viewModelState = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;



        // Page calls ask the current state object to refresh its goods mask. A null view model,
        // LiveData or value makes the call do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            boolean viewModelStateJavaLangObjectNull = false;
            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {




                viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState) viewModelState.getValue();

                boolean viewModelStateValueJavaLangObjectNull = false;
                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {


                    viewModelStateValue.refreshGoodsMask();
                }
            }
        }
    }
    @Override
    public final void onViewClick(int type, android.view.View v) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel viewModel = mViewModel;
        // Each case matches a ViewClickRelay id from the constructor: 5 is stock, 8 is submit, 4
        // is edit count, 7 is pack box and 6 is zone. Any other type, or a null view model, does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(type) {
                case 5: {
                    viewModel.selectWarehouse();
                    break;
                }
                case 8: {
                    viewModel.submitUpdate();
                    break;
                }
                case 4: {
                    viewModel.showEditNumDialog();
                    break;
                }
                case 7: {
                    viewModel.selectBoxPack();
                    break;
                }
                case 6: {
                    viewModel.selectZone();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
