/*
 * Binds the box goods refresh form to its view model. It shows the goods name, suggested quantity,
 * box name, per-box quantity, capacity figures and an optional goods image, and sets up a page
 * scaffold with menu, scan and page-call callbacks. Three slots are observed: the state LiveData
 * (slot 1), its current value (slot 0) and that value's goodsPackInfo (slot 2). Each change sets a
 * bit in mDirtyFlags, and executeBindings reads and clears them, then rebinds only the gated
 * widgets. User actions return through five relays, and edits to the per-box quantity field are
 * copied into the state by an inverse text listener.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.BR;

/**
 * Implements four relay handler interfaces so the menu, page-call, string and click relays built
 * in the constructor can call back into this binding with their ids.
 */
public class FragmentRefreshBoxGoodsDbBindingImpl extends com.telvodor.erp3.databinding.FragmentRefreshBoxGoodsDbBinding implements com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps seven view ids to slots 11 to 17 of the bindings array; those views are only handed
        // to the superclass and are never bound in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297035, 11);
        sViewsWithIds.put(2131297193, 12);
        sViewsWithIds.put(2131298575, 13);
        sViewsWithIds.put(2131296878, 14);
        sViewsWithIds.put(2131296816, 15);
        sViewsWithIds.put(2131297018, 16);
        sViewsWithIds.put(2131297912, 17);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    /**
     * Relays built once in the constructor, with ids: mCallback6 1 (page call), mCallback7 2 (scan
     * string), mCallback10 3 (menu item), mCallback8 4 (click on tvPlaceText), mCallback9 5 (click
     * on mbtnEnsureBtn).
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback8;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback6;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback9;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback10;
    // one bit per observed field; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an 18-slot array, indices 0 to 17, which the private constructor splits
     * between the superclass and the two root views kept here.
     */
    public FragmentRefreshBoxGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRefreshBoxGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the observer-slot count, matching the three cases of onFieldChange and the three
        // registration calls in executeBindings.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TableLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        // Each view found by its binding tag has that tag cleared once its reference is stored in
        // a field.
        this.mbtnEnsureBtn.setTag(null);
        this.mivGoodsImgUrl.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mtvGoodsAdvice.setTag(null);
        this.mtvMaxCapacity.setTag(null);
        this.mtvGoodsName.setTag(null);
        this.mtvMax.setTag(null);
        this.mtvMin.setTag(null);
        this.tvBarcodeText.setTag(null);
        this.tvPlaceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.telvodor.erp3.listeners.PageCallRelay(this, 1);
        mCallback8 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        mCallback7 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        mCallback9 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        mCallback10 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        // Sets just 0x10, which passes every mask in executeBindings, so the first pass binds
        // everything and attaches the one-time listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit; 0x1, 0x2, 0x4 and 0x8 belong to the state value, the
                // LiveData, goodsPackInfo and the view model.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a property change not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the id setViewModel also notifies; any other id returns false so the caller
        // learns this layout has no such variable.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x1f and 0x1b but not in the 0x10 check, so a new view model
            // rebinds every value without re-attaching listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 1 both call onChangeViewModelState; the cast picks the overload,
        // RefreshBoxGoodsState for slot 0 and MutableLiveData for slot 1. A true return leads the
        // base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelStateGoodsPackInfo((com.telvodor.erp3.api.dto.pack.GoodsPackInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState ViewModelState, int fieldId) {
        // Only whole-object changes count here: a notification for a single state property returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState> ViewModelState, int fieldId) {
        // A new LiveData value sets 0x2, which passes 0x1b, so the texts and scaffold refresh and
        // slots 0 and 2 are re-pointed at the new objects.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateGoodsPackInfo(com.telvodor.erp3.api.dto.pack.GoodsPackInfo ViewModelStateGoodsPackInfo, int fieldId) {
        // A goodsPackInfo change sets 0x4, which lies outside 0x1b; it rebinds only the image and
        // the three capacity texts gated by 0x1f.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState viewModelState = null;
        java.lang.String viewModelStateGoodsPackInfoBoxCapacityJavaLangString = null;
        java.lang.String viewModelStateAdviceNumJavaLangString = null;
        com.telvodor.erp3.api.dto.pack.GoodsPackInfo viewModelStateGoodsPackInfo = null;
        java.lang.String viewModelStateGoodsPackInfoImgUrl = null;
        java.lang.String viewModelStateNumPerBox = null;
        java.lang.String viewModelStateGoodsPackInfoMinCapacityJavaLangString = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItemList = null;
        java.lang.Integer viewModelStateGoodsPackInfoBoxCapacity = null;
        java.lang.Integer viewModelStateGoodsPackInfoMaxCapacity = null;
        com.telvodor.erp3.utils.EditTextController viewModelStateGoodsNumTextController = null;
        java.lang.String viewModelStateGoodsName = null;
        int viewModelStateGoodsPackInfoMaxCapacityInt0 = 0;
        java.lang.Integer viewModelStateGoodsPackInfoMinCapacity = null;
        int viewModelStateGoodsPackInfoBoxCapacityInt0 = 0;
        java.lang.String viewModelStateBoxName = null;
        java.lang.String viewModelStateGoodsPackInfoMaxCapacityJavaLangString = null;
        androidx.lifecycle.LiveData viewModelState1 = null;
        int viewModelStateGoodsPackInfoMinCapacityInt0 = 0;
        int viewModelStateShowImageViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelStateShowImage = null;

        // Every possible bit falls in 0x1f, so the state is read on any pass; the view model is
        // read once here and used for the whole pass.
        if (((dirtyFlags & 0x1fL) != 0)) {

            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel viewModel = mViewModel;



            if (viewModel != null) {
                // read ViewModel.state
                viewModelState1 = viewModel.getState();
            }


            // Registering on every pass keeps slot 1 on the current LiveData after the view model
            // is replaced; with no view model, null is registered.
            updateLiveDataRegistration(1, viewModelState1);


            if (viewModelState1 != null) {
                // read ViewModel.state.getValue()
                viewModelState = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState) viewModelState1.getValue();
            }


            // Slot 0 follows whatever object the LiveData holds now, so property notifications
            // from a newly posted value are observed from then on.
            updateRegistration(0, viewModelState);

            // When only 0x4 is set this block is skipped, but so are the 0x1b-gated setters below,
            // so those widgets keep their previous values.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModelState != null) {
                        // read ViewModel.state.value.numPerBox
                        viewModelStateNumPerBox = viewModelState.getNumPerBox();
                        // read ViewModel.state.value.menuItemList
                        viewModelStateMenuItemList = viewModelState.getMenuItemList();
                        // read ViewModel.state.value.goodsName
                        viewModelStateGoodsName = viewModelState.getGoodsName();
                        // read ViewModel.state.value.adviceNum
                        viewModelStateAdviceNumJavaLangString = viewModelState.getAdviceNum();
                        // read ViewModel.state.value.boxName
                        viewModelStateBoxName = viewModelState.getBoxName();
                        // read ViewModel.state.value.showImage
                        viewModelStateShowImage = viewModelState.getShowImage();
                        // read ViewModel.state.value.goodsNumTextController
                        viewModelStateGoodsNumTextController = viewModelState.getGoodsNumTextController();
                    }


                    // read String.valueOf(ViewModel.state.value.adviceNum)
                    viewModelStateAdviceNumJavaLangString = java.lang.String.valueOf(viewModelStateAdviceNumJavaLangString);
                    // safeUnbox turns a null showImage into false, so a state without the flag
                    // hides the image with View.GONE rather than VISIBLE.
                    boolean viewModelStateShowImageSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateShowImage);
                    if ((dirtyFlags & 0x1bL) != 0) {
                        if (viewModelStateShowImageSafeUnbox) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                    // View.VISIBLE when the image is shown, else View.GONE
                    viewModelStateShowImageViewVISIBLEViewGONE = viewModelStateShowImageSafeUnbox
                            ?android.view.View.VISIBLE:android.view.View.GONE;
            }

                    // goodsPackInfo is read outside the 0x1b check because the image and capacity
                    // setters under 0x1f need it even when only pack info changed.
                    if (viewModelState != null) {
                        // read ViewModel.state.value.goodsPackInfo
                        viewModelStateGoodsPackInfo = viewModelState.getGoodsPackInfo();
                    }


                    // On each pass slot 2 is re-pointed at the pack info currently on the state,
                    // so notifications from a replaced pack info object stop.
                    updateRegistration(2, viewModelStateGoodsPackInfo);


                        // Example: with no pack info, all three capacities stay null and safeUnbox
                        // shows each as 0; with maxCapacity 40 and minCapacity null, the texts
                        // read 40 and 0.
                        if (viewModelStateGoodsPackInfo != null) {
                            // read ViewModel.state.value.goodsPackInfo.minCapacity
                            viewModelStateGoodsPackInfoMinCapacity = viewModelStateGoodsPackInfo.getMinCapacity();
                            // read ViewModel.state.value.goodsPackInfo.imgUrl
                            viewModelStateGoodsPackInfoImgUrl = viewModelStateGoodsPackInfo.getImgUrl();
                            // read ViewModel.state.value.goodsPackInfo.maxCapacity
                            viewModelStateGoodsPackInfoMaxCapacity = viewModelStateGoodsPackInfo.getMaxCapacity();
                            // read ViewModel.state.value.goodsPackInfo.boxCapacity
                            viewModelStateGoodsPackInfoBoxCapacity = viewModelStateGoodsPackInfo.getBoxCapacity();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.state.value.goodsPackInfo.minCapacity)
                        viewModelStateGoodsPackInfoMinCapacityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateGoodsPackInfoMinCapacity);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.state.value.goodsPackInfo.maxCapacity)
                        viewModelStateGoodsPackInfoMaxCapacityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateGoodsPackInfoMaxCapacity);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.state.value.goodsPackInfo.boxCapacity)
                        viewModelStateGoodsPackInfoBoxCapacityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateGoodsPackInfoBoxCapacity);



                        // read String.valueOf(minCapacity)
                        viewModelStateGoodsPackInfoMinCapacityJavaLangString = java.lang.String.valueOf(viewModelStateGoodsPackInfoMinCapacityInt0);
                        // read String.valueOf(maxCapacity)
                        viewModelStateGoodsPackInfoMaxCapacityJavaLangString = java.lang.String.valueOf(viewModelStateGoodsPackInfoMaxCapacityInt0);
                        // read String.valueOf(boxCapacity)
                        viewModelStateGoodsPackInfoBoxCapacityJavaLangString = java.lang.String.valueOf(viewModelStateGoodsPackInfoBoxCapacityInt0);
        }
        // 0x10 is set only by invalidateAll, so the two click handlers and the text watcher are
        // attached up front and after later invalidations, not on ordinary changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mbtnEnsureBtn, mCallback9, null);
            // Only the attribute-changed listener is supplied, so each text change of
            // tvBarcodeText runs the inverse listener that copies the text into numPerBox.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvBarcodeText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mtvMaxandroidTextAttrChanged);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.tvPlaceText, mCallback8, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.mivGoodsImgUrl.setVisibility(viewModelStateShowImageViewVISIBLEViewGONE);
            // The scaffold gets a title from a string resource, the menu relay, the state's menu
            // items, the page-call relay and the scan relay; it is redone on 0x1b so a new menu
            // list reaches it.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131820684), null, mCallback10, null, viewModelStateMenuItemList, null, mCallback6, null, null, mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtvGoodsAdvice, viewModelStateAdviceNumJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtvGoodsName, viewModelStateGoodsName);
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // so writing back the numPerBox the inverse listener just stored does not set off
            // another text change.
            com.telvodor.erp3.utils.EditTextController.bindController(this.tvBarcodeText, viewModelStateGoodsNumTextController);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBarcodeText, viewModelStateNumPerBox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlaceText, viewModelStateBoxName);
        }
        // Runs on any dirty bit, including 0x4 alone; a null image URL is passed unchanged to
        // bindImageUrl.
        if ((dirtyFlags & 0x1fL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.mivGoodsImgUrl, viewModelStateGoodsPackInfoImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtvMaxCapacity, viewModelStateGoodsPackInfoBoxCapacityJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtvMax, viewModelStateGoodsPackInfoMaxCapacityJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtvMin, viewModelStateGoodsPackInfoMinCapacityJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int id,  android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model, or with an id other than 4 or 5, the click does nothing.
        switch(id) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectBox();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submitRefresh();
                }
                break;
            }
        }
    }
    /**
     * Only the scan relay, id 2, feeds this method, so id is ignored; the scanned string reaches
     * onScanBarcode unchanged and is dropped when there is no view model.
     */
    @Override
    public final void onRouteChanged(int id,  java.lang.String result) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(result);
        }
    }
    /**
     * Reaches the state through getState().getValue() at call time rather than the registered
     * slot. refreshGoodsMask runs only when the view model, the LiveData and its value all exist.
     */
    @Override
    public final void onPageCall(int id) {
        // localize variables for thread safety
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel viewModel = mViewModel;
        // viewModel.state
        androidx.lifecycle.LiveData viewModelState = null;
        // viewModel.state.value
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState viewModelStateValue = null;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {
                viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState) viewModelState.getValue();
                if (viewModelStateValue != null) {
                    viewModelStateValue.refreshGoodsMask();
                }
            }
        }
    }
    /**
     * Returns the view model's answer for the menu item; with no view model it returns false,
     * reporting the click as unhandled.
     */
    @Override
    public final boolean onMenuItemClick(int id, int menuItemId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemSelected(menuItemId)
        boolean viewModelOnMenuItemSelectedMenuItemId = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnMenuItemSelectedMenuItemId = viewModel.onMenuItemSelected(menuItemId);
        }
        return viewModelOnMenuItemSelectedMenuItemId;
    }
    // inverse binding event handlers
    private androidx.databinding.InverseBindingListener mtvMaxandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the current text of tvBarcodeText into numPerBox on the LiveData's current value.
        // If the view model, its LiveData or the value is missing, the edit stays only in the
        // widget.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.value.numPerBox
            //         is viewModel.state.value.setNumPerBox((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvBarcodeText);
            // viewModel.state
            androidx.lifecycle.LiveData viewModelState = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel viewModel = mViewModel;
            // viewModel.state.value
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState viewModelStateValue = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {


                    viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState) viewModelState.getValue();


                    // The value is fetched again on every keystroke, so edits land on whatever
                    // state object the LiveData holds at that moment.
                    if (viewModelStateValue != null) {
                        // read viewModel.state.value.setNumPerBox((java.lang.String) callbackArg_0)
                        viewModelStateValue.setNumPerBox(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

}
