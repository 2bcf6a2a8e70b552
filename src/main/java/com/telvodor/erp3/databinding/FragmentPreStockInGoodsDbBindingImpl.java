/*
 * Binds the pre-stock-in goods screen to its view model. A LiveData holding a state object
 * supplies the goods list, a layout visibility flag, two count texts and the scaffold's menu list.
 * Five relay listeners send item positions, back presses, clicks, menu picks and scanned strings
 * back to the view model. onFieldChange and setViewModel only set bits in mDirtyFlags.
 * executeBindings later takes those bits, re-reads the state and re-points its two observers at
 * the current LiveData and state object. Until setViewModel supplies a view model, every read of
 * state yields nulls.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements each handler interface whose relay is built in the constructor, so each relay calls
 * back into this object with its own source id. There is one relay per interface here, so the
 * callbacks below never look at sourceId.
 */
public class FragmentPreStockInGoodsDbBindingImpl extends FragmentPreStockInGoodsDbBinding implements com.telvodor.erp3.listeners.ItemPositionRelay.ItemPositionHandler, com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are located by resource id and placed in slots 8 to 11 of the
     * bindings array. The views whose tags are cleared in the constructor fill slots 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131297093, 8);
        sViewsWithIds.put(2131298340, 9);
        sViewsWithIds.put(2131298586, 10);
        sViewsWithIds.put(2131298580, 11);
    }
    /**
     * Pending-work bits: 0x1 means the whole state changed, 0x2 the LiveData value changed, 0x4
     * the view model was replaced, 0x8 state property 69 changed, and 0x10 a full invalidation.
     * The field starts at -1, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout2;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsRecycler;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback itemCallback;
    /**
     * Handed to the scaffold on each bind together with the menu and scan relays.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener routeClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemListener;

    public FragmentPreStockInGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-slot array, using sViewsWithIds for the
        // untagged views. There is no included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPreStockInGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two observer slots used in executeBindings:
        // 0 for the state object and 1 for the LiveData that holds it. Arguments are matched to
        // the base constructor by position.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag on each mapped view once mapBindings has used it to find the view.
        this.actionButton.setTag(null);
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.goodsRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.goodsRecycler.setTag(null);
        this.rootLayout.setTag(null);
        this.goodsNameText.setTag(null);
        this.goodsCountText.setTag(null);
        this.goodsPriceText.setTag(null);
        setRootTag(root);
        // listeners
        itemCallback = new com.telvodor.erp3.listeners.ItemPositionRelay(this, 4);
        // Relays are built once and reused on every bind. Each keeps this binding and a distinct
        // source id from 1 to 5.
        backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 2);
        clickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        routeClickListener = new com.telvodor.erp3.listeners.StringRelay(this, 3);
        menuItemListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 1);
        // Requests the first full bind, so the one-time click and label setup runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed in. 0x10 lies inside both the 0x1f and 0x17
                // masks, so on its own it makes executeBindings redo every block. That includes
                // the click wiring and label, which no other bit triggers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is recognised and is routed to setViewModel. Any other id leaves
        // the binding untouched and returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting 0x4, then notifies listeners of variable 177 and
     * requests a rebind. A null view model is accepted. executeBindings then sees no state, and
     * every callback below does nothing.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings. An unknown slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState) object, fieldId);
            case 1 :
                return onChangeData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState State, int fieldId) {
        // 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            // Property 69 gets its own bit, 0x8, which lies outside the 0x17 mask. It therefore
            // refreshes only the scaffold and its menu list, not the recycler or the counters. Any
            // other property id falls through to false and is ignored.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState> Data, int fieldId) {
        // Only fieldId 0 from the LiveData is acted on. It sets 0x2, so the next pass reads the
        // new value.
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
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives during binding then
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreStockInGoodsViewModel viewModel = mViewModel;
        boolean goodsListNotEmpty = false;
        List<PreStockInGoods> stateGoodsList = null;
        List stateMenuItemList = null;
        RecyclerViewController stateListRefreshController = null;
        RecyclerSelectionHolder stateScrollController = null;
        String goodsListSumStr = null;
        String onlySpecIdCountStr = null;

        // 0x1f covers every bit, so any pending change re-reads the state and refreshes the
        // observer registrations.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData viewModelState = null;
            PreStockInGoodsState state = null;

            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Re-registering on each pass keeps slot 1 on whichever LiveData the view model
            // returns now.
            updateLiveDataRegistration(1, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = (PreStockInGoodsState) viewModelState.getValue();
            }
            // Slot 0 observes the state object itself, so its property notifications reach
            // onChangeState.
            updateRegistration(0, state);

            // Example: 3 goods, goodsListSum 7 and two spec ids give goodsCountText "7",
            // goodsPriceText "2" and bindVisibility(true) on rootLayout. A null state gives "0",
            // "0", a null list and bindVisibility(false).
            if ((dirtyFlags & 0x17L) != 0) {
                int stateGoodsListSum = 0;
                ArrayList<Integer> stateOnlySpecIdList = null;
                if (state != null) {
                    stateGoodsListSum = state.getGoodsListSum();
                    stateGoodsList = state.getGoodsList();
                    stateListRefreshController = state.getListRefreshController();
                    stateOnlySpecIdList = state.getOnlySpecIdList();
                    stateScrollController = state.getScrollController();
                }
                goodsListSumStr = String.valueOf(stateGoodsListSum);
                // A null list counts as size 0, so an absent list never throws here.
                int goodsListSize = stateGoodsList != null ? stateGoodsList.size() : 0;
                int onlySpecIdListSize = stateOnlySpecIdList != null ? stateOnlySpecIdList.size() : 0;
                if (goodsListSize > 0) {
                    goodsListNotEmpty = true;
                }
                onlySpecIdCountStr = String.valueOf(onlySpecIdListSize);
            }

            // The menu list is read outside the 0x17 block, so a property-69 change still picks up
            // the new list.
            if (state != null) {
                // read viewModel.state.getValue().menuItemList
                stateMenuItemList = state.getMenuItemList();
            }
        }
        // Bit 0x10 is set only by invalidateAll. The submit click and the fixed label are
        // therefore applied once per full invalidation, not on each state change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.actionButton, clickListener, null);
            TextViewBindingAdapter.setText(this.goodsNameText, this.goodsNameText.getResources().getString(2131821864));
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Re-applied on any change because the menu list comes from state. The same back, menu
            // and scan relays are passed each time.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821826), backPressListener, menuItemListener, null, stateMenuItemList, null, null, null, null, routeClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Passes the item layout, the list, the position relay, the view model and the state's
            // scroll and refresh controllers to the shared adapter helper. When state is null,
            // each of these state values is null.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493484, stateGoodsList, null, itemCallback, viewModel, stateScrollController, null, stateListRefreshController, null, 0, 0, null);
            BindingAdapters.bindVisibility(this.rootLayout, goodsListNotEmpty);
            TextViewBindingAdapter.setText(this.goodsCountText, goodsListSumStr);
            TextViewBindingAdapter.setText(this.goodsPriceText, onlySpecIdCountStr);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.handleMenuItem(itemId)
        boolean viewModelHandleMenuItemItemId = false;



        // With no view model, the menu item is reported as false. Otherwise the result of
        // handleMenuItem is returned.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelHandleMenuItemItemId = viewModel.handleMenuItem(itemId);
        }
        return viewModelHandleMenuItemItemId;
    }
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        // localize variables for thread safety
        // position
        int position_1 = position;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;



        // Reached through the position relay given to the recycler adapter. The position goes to
        // showDeleteConfirm unchanged, and nothing happens while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showDeleteConfirm(position_1);
        }
    }
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
        // viewModel.confirmLeaveWithGoods()
        boolean viewModelConfirmLeaveWithGoods = false;



        // Returns whatever confirmLeaveWithGoods returns, or false when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelConfirmLeaveWithGoods = viewModel.confirmLeaveWithGoods();
        }
        return viewModelConfirmLeaveWithGoods;
    }
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String routeCode) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
        // routeCode
        java.lang.String routeCode_1 = routeCode;



        // Strings from the scaffold's scan relay go straight to onScanBarcode as received.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(routeCode_1);
        }
    }
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;



        // Only actionButton is wired to this relay, so each click calls showSubmitConfirm when a
        // view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showSubmitConfirm();
        }
    }
}
