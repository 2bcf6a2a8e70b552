/*
 * Binds a screen's views to a ScCodeSortDetailViewModel and to the ScCodeSortDetailState that the
 * view model holds in LiveData, and passes the screen's events back to that view model. The
 * constructor collects the views once. After that, setViewModel, invalidateAll and the change
 * callbacks from the observed LiveData and state object only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and copies state fields into the
 * views. Back press, menu, title click and scan events arrive through relay objects and reach the
 * view model only while one is bound, and text typed into scanInput flows back into the state's
 * scanInfo.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragmentScCodeSortDetailDbBindingImpl extends FragmentScCodeSortDetailDbBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra map from view ids
     * to slots for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    // listeners
    private InverseBindingListener scanInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getState().getValue().getScanInfo()
            //         is viewModel.getState().getValue().setScanInfo(scanInputText)
            java.lang.String scanInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(scanInput);
            // viewModel.getState().getValue().setScanInfo(scanInputText)
            java.lang.String viewModelStateScanInfo = null;
            // viewModel.getState()
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState> viewModelState = null;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel viewModel = mViewModel;
            // viewModel.getState().getValue()
            com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState viewModelGetStateValue = null;


            // Each link in the chain (view model, state LiveData, current value) is checked in
            // turn, and if any link is null the typed text is not stored anywhere.
            if ((viewModel) != (null)) {
                // read viewModel.getState()
                viewModelState = viewModel.getState();


                if ((viewModelState) != (null)) {
                    // read viewModel.getState().getValue()
                    viewModelGetStateValue = viewModelState.getValue();

                    if ((viewModelGetStateValue) != (null)) {
                        // The text is written into the existing state object, and this code posts
                        // no new value to the LiveData.
                        viewModelStateScanInfo = scanInputText;
                        // viewModel.getState().getValue().setScanInfo(scanInputText)
                        viewModelGetStateValue.setScanInfo(viewModelStateScanInfo);
                    }
                }
            }
        }
    };
    // OnBackPressListener Callback
    @Override
    public final boolean handleBackPress(int sourceId) {
        // Returns the result of viewModel.confirmLeaveOrder(), or false when no view model is
        // bound. sourceId is the relay id 1 given in the constructor and is not read here.
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel viewModel = mViewModel;
        boolean viewModelConfirmLeaveOrder = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.confirmLeaveOrder()
        boolean viewModelConfirmLeaveOrder1 = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelConfirmLeaveOrder1 = viewModel.confirmLeaveOrder();
            viewModelConfirmLeaveOrder = viewModelConfirmLeaveOrder1;
        }
        return viewModelConfirmLeaveOrder;
    }
    // OnMenuItemClickListener Callback
    @Override
    public final boolean onMenuItemClick(int sourceId , int itemId) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuClick(itemId)
        boolean viewModelOnMenuClick = false;


        // Forwards itemId to viewModel.onMenuClick and returns its result, or returns false when
        // no view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuClick = viewModel.onMenuClick(itemId);
        }
        return viewModelOnMenuClick;
    }
    // OnViewClickListener Callback
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {



        // executeBindings wires this to titleView. A click sends the text currently held in the
        // state's scanInfo, which the inverse listener keeps in step with scanInput, to
        // onScanBarcode, the same method that scanned barcodes reach, so typed and scanned codes
        // take one path.
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState viewModelGetStateValue = null;
        // viewModel.getState()
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState> viewModelState = null;
        // viewModel.getState().getValue().getScanInfo()
        java.lang.String viewModelGetStateValueGetScanInfo = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If the view model, its state LiveData or the current state value is null, the click does
        // nothing.
        if (viewModelJavaLangObjectNull) {
            // read viewModel.getState()
            viewModelState = viewModel.getState();


            viewModelJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelJavaLangObjectNull) {



                // read viewModel.getState().getValue()
                viewModelGetStateValue = viewModelState.getValue();


                viewModelJavaLangObjectNull = (viewModelGetStateValue) != (null);
                if (viewModelJavaLangObjectNull) {



                    // read viewModel.getState().getValue().getScanInfo()
                    viewModelGetStateValueGetScanInfo = viewModelGetStateValue.getScanInfo();
                    // viewModel.onScanBarcode(viewModel.getState().getValue().getScanInfo())
                    viewModel.onScanBarcode(viewModelGetStateValueGetScanInfo);
                }
            }
        }
    }
    // ScanListener Callback
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String barcode) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onScanBarcode(barcode)


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // This is reached through scanListener, which executeBindings hands to the scaffold. The
        // barcode goes straight to onScanBarcode without being written into the state's scanInfo.
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(barcode);
        }
    }
    /**
     * Pending-rebind bits: 0x1 means the state object changed, 0x2 the state LiveData, 0x4 a new
     * view model, and 0x8 a full invalidation that also reinstalls the click and text listeners.
     * The field starts at -1 (all bits set) until the constructor's invalidateAll sets it to 8,
     * and every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView scanInput;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsList;
    @NonNull
    private final android.widget.TextView pickWallText;
    @NonNull
    private final android.widget.TextView shouldNumText;
    @NonNull
    private final android.widget.TextView orderNoText;
    @NonNull
    private final android.widget.TextView basketLabel;
    @NonNull
    private final android.widget.TextView receiveNumText;
    @NonNull
    private final android.widget.TextView pickNoText;
    // Listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    /**
     * The four listener fields are relays built once in the constructor, and each one calls back
     * into the matching handler method of this binding.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener viewClickListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener scanListener;

    /**
     * mapBindings collects the 14 views of the inflated layout into an array indexed by slot, and
     * the private constructor unpacks that array.
     */
    public FragmentScCodeSortDetailDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentScCodeSortDetailDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers slot 0, the state object, and slot 1, its LiveData,
        // which are the ids used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's tag is cleared once the view is held in a field.
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.receiveNumText = (android.widget.TextView) bindings[10];
        this.receiveNumText.setTag(null);
        this.scanInput = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[11];
        this.scanInput.setTag(null);
        this.basketLabel = (android.widget.TextView) bindings[13];
        this.basketLabel.setTag(null);
        this.pickWallText = (android.widget.TextView) bindings[3];
        this.pickWallText.setTag(null);
        this.pickNoText = (android.widget.TextView) bindings[4];
        this.pickNoText.setTag(null);
        this.orderNoText = (android.widget.TextView) bindings[5];
        this.orderNoText.setTag(null);
        this.goodsList = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.goodsList.setTag(null);
        this.shouldNumText = (android.widget.TextView) bindings[9];
        this.shouldNumText.setTag(null);
        this.statusView.setTag(null);
        // setRootTag stores this binding on the root view so that it can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        // Each relay keeps this binding plus an id (1 back, 3 menu, 4 view click, 2 scan) that it
        // passes back as sourceId.
        menuItemClickListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        viewClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        scanListener = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        // This is called last, so the first binding pass, with flags equal to 8, finds every relay
        // field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the field with 8 drops any other pending bits without losing work.
                // Both 8 & 0xf and 8 & 0x8 are non-zero, so the next executeBindings rereads every
                // state field and reinstalls the listeners.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted and routed to setViewModel. Any other id returns false
        // and changes nothing.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel ViewModel) {
        // Sets bit 0x4, which lies inside the 0xf mask, so the next pass rereads all state. It
        // does not set 0x8, so the title click binding and the scanInput text watcher are not
        // reinstalled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state object and local field 1 is its LiveData, as registered in
        // executeBindings. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState> ViewModelState, int fieldId) {
        // Only fieldId 0, the catch-all id for a change to the whole object, marks the LiveData
        // dirty. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState ViewModelStateValue, int fieldId) {
        // The state object follows the same rule: a whole-object notification sets 0x1, but a
        // notification that names a single property is ignored here and does not update the views
        // by itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItemList = null;
        java.lang.String viewModelStateScanInfo = null;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState viewModelStateValue = null;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelStatePickNo = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailState> viewModelState = null;
        int viewModelStateReceiveNum = 0;
        int viewModelStateShouldNum = 0;
        java.lang.String viewModelStatePickWall = null;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo viewModelStateCurrentOrder = null;
        java.lang.String viewModelStateOrderNo = null;
        int viewModelStateCurrentOrderBasketSeq = 0;
        int contentLayoutViewVISIBLEContentLayoutViewGONE = 0;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail> viewModelStateOrderGoodsList = null;
        java.lang.String valueTotal = null;
        int basketLabelViewVISIBLEBasketLabelViewGONE = 0;
        java.lang.String valueTotalReceive = null;
        boolean viewModelStateCurrentOrderBasketSeqEq0 = false;

        // Any of bits 0x1 to 0x8 leads here, so every kind of change rereads every field below.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Moves the LiveData observer in slot 1 onto the current LiveData, or drops it when
            // the LiveData is null, so that replacing the view model stops updates from the old
            // state.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelStateValue = viewModelState.getValue();
            }
            // Slot 0 tracks the current state object in the same way. This step must come after
            // the LiveData read, because the object is obtained from getValue().
            updateRegistration(0, viewModelStateValue);


            // With no state value, text fields get null, lists stay null and both counts are 0.
            // Each count is shown as a string resource label with the number appended: receiveNum
            // 3 gives the label followed by "3", and a missing state gives the label followed by
            // "0".
            if (viewModelStateValue != null) {
                // read viewModel.state.value.orderNo
                viewModelStateOrderNo = viewModelStateValue.getOrderNo();
                // read viewModel.state.value.menuItemList
                viewModelStateMenuItemList = viewModelStateValue.getMenuItemList();
                // read viewModel.state.value.orderGoodsList
                viewModelStateOrderGoodsList = viewModelStateValue.getOrderGoodsList();
                // read viewModel.state.value.scanInfo
                viewModelStateScanInfo = viewModelStateValue.getScanInfo();
                // read viewModel.state.value.pickWall
                viewModelStatePickWall = viewModelStateValue.getPickWall();
                // read viewModel.state.value.receiveNum
                viewModelStateReceiveNum = viewModelStateValue.getReceiveNum();
                // read viewModel.state.value.currentOrder
                viewModelStateCurrentOrder = viewModelStateValue.getCurrentOrder();
                // read viewModel.state.value.pickNo
                viewModelStatePickNo = viewModelStateValue.getPickNo();
                // read viewModel.state.value.shouldNum
                viewModelStateShouldNum = viewModelStateValue.getShouldNum();
            }

            // received label + viewModel.state.value.receiveNum
            valueTotalReceive = this.receiveNumText.getResources().getString(2131822045) + viewModelStateReceiveNum;
            // expected label + viewModel.state.value.shouldNum
            valueTotal = shouldNumText.getResources().getString(2131822057) + viewModelStateShouldNum;

            // read viewModel.state.value.currentOrder.basketSeq
            viewModelStateCurrentOrderBasketSeq = null != viewModelStateCurrentOrder ? viewModelStateCurrentOrder.getBasketSeq() : 0;
            // read viewModel.state.value.currentOrder.basketSeq==0
            viewModelStateCurrentOrderBasketSeqEq0 = viewModelStateCurrentOrderBasketSeq == 0;

            // A null current order counts as basketSeq 0. With 0, basketLabel is VISIBLE and the
            // content views are GONE, and with basketSeq 5 it is the reverse.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateCurrentOrderBasketSeqEq0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            if((dirtyFlags & 0xfL) != 0) {
                if(!viewModelStateCurrentOrderBasketSeqEq0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    // read viewModel.state.value.currentOrder.basketSeq==0 ? View.VISIBLE : View.GONE
                    basketLabelViewVISIBLEBasketLabelViewGONE = ((viewModelStateCurrentOrderBasketSeqEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.state.value.currentOrder.basketSeq==0 ? View.GONE : View.VISIBLE
                    contentLayoutViewVISIBLEContentLayoutViewGONE = ((viewModelStateCurrentOrderBasketSeqEq0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // This block runs only on a full invalidation (bit 0x8). It binds the title click to
        // viewClickListener and attaches the text watcher whose change callback is
        // scanInputandroidTextAttrChanged, so neither is redone on ordinary state changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.titleView, viewClickListener, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.scanInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, scanInputandroidTextAttrChanged);
        }
        // Every view below is rewritten on any change in the 0xf mask, whether or not its own
        // value changed.
        if ((dirtyFlags & 0xfL) != 0) {

            // contentLayout, footerLayout, goodsList and statusView share one visibility value, so
            // they always show or hide together, opposite to basketLabel.
            this.contentLayout.setVisibility(contentLayoutViewVISIBLEContentLayoutViewGONE);
            this.footerLayout.setVisibility(contentLayoutViewVISIBLEContentLayoutViewGONE);
            // The scaffold gets a fixed title from a string resource, the back, menu and scan
            // relays, and the state's menu item list. null is passed for each of the other
            // options.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131822053), backPressListener, menuItemClickListener, null, viewModelStateMenuItemList, null, null, null, null, scanListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveNumText, valueTotalReceive);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps this step from looping with the inverse listener that copies scanInput back
            // into scanInfo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanInput, viewModelStateScanInfo);
            this.basketLabel.setVisibility(basketLabelViewVISIBLEBasketLabelViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickWallText, viewModelStatePickWall);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickNoText, viewModelStatePickNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNoText, viewModelStateOrderNo);
            this.goodsList.setVisibility(contentLayoutViewVISIBLEContentLayoutViewGONE);
            // goodsList is filled from orderGoodsList using a fixed item layout resource, with the
            // view model also handed to the adapter. When no state exists, a null list is passed
            // as it is.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsList, (int) 2131493557, viewModelStateOrderGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shouldNumText, valueTotal);
            this.statusView.setVisibility(contentLayoutViewVISIBLEContentLayoutViewGONE);
        }
    }
}
