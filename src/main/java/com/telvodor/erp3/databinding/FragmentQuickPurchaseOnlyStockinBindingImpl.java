/*
 * Binds a layout to a QuickPurchaseOnlyStockInViewModel. It drives a Scaffold bar with a title,
 * back press handling, menu items and a scan route callback. It also drives a goods RecyclerView,
 * with an empty-page view shown in its place when the list is empty, plus two formatted count
 * texts. The view model's state LiveData and the state object it holds are both watched. Their
 * change callbacks, setViewModel and invalidateAll only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes those bits, re-reads only the values whose mask matches and
 * pushes them into the views, while bar events come back through three relays and go to the
 * current view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;

/**
 * Serves as the handler behind its own three relay listeners, so string, menu-item and back-press
 * events from the Scaffold come back into the methods at the end of this class.
 */
public class FragmentQuickPurchaseOnlyStockinBindingImpl extends FragmentQuickPurchaseOnlyStockinBinding implements StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler, BackPressRelay.BackPressHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at slots 6, 7 and 8 are found by resource id instead of a binding tag, and none of
        // them gets a value from executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.button, 7);
        sViewsWithIds.put(R.id.tv_kind_count, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final com.telvodor.erp3.ui.widget.EmptyPageScanView emptyView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener routeCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentQuickPurchaseOnlyStockinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills a nine-slot view array, and slots 6 to 8 are the
        // ones listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentQuickPurchaseOnlyStockinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange;
        // the array entries are cast to the view types the base class takes.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Bound views drop their lookup tag now that they are held in fields.
        this.tvTitle.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.emptyView = (com.telvodor.erp3.ui.widget.EmptyPageScanView) bindings[5];
        this.emptyView.setTag(null);
        this.tvCount.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        routeCallback = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        menuItemClickListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x40 alone is enough because every
                // mask tested in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change being flagged and
            // executeBindings clearing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the id this binding uses for the viewModel variable and also passes to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 is in every mask, so a new view model, or null, re-reads all values. With null
        // the counts fall back to 0 and the list and menu items to null.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state object registered by updateRegistration, and field 1 is the
        // LiveData registered by updateLiveDataRegistration in executeBindings. Returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInState State, int fieldId) {
        // BR._all means the whole object counts as changed, so only 0x1 is set; every mask
        // includes 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 160) {
            // invalidates the goods list bindings
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            // invalidates the goods kind count text
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 165) {
            // invalidates the sum count text
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids of the state need no view update, so false is returned and no rebind
        // follows.
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInState> StateLiveData, int fieldId) {
        // A new LiveData value arrives as BR._all and sets 0x2, which every mask includes, so the
        // new state object is read and registered in its place.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags inside the lock means a change flagged while this
            // pass runs is kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsKindCountInt = null;
        boolean stockInGoodsListSizeLeOld = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInState> viewModelState = null;
        java.lang.String sumCountInt = null;
        java.util.List<com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail> stockInGoodsList = null;
        boolean stockInGoodsListSizeGtOld = false;
        int stockInGoodsListSizeGtOldViewVISIBLEViewINVISIBLE = 0;
        com.telvodor.erp3.utils.RecyclerViewController refreshController = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInState viewModelStateValue = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> stateMenuItems = null;
        com.telvodor.erp3.utils.RecyclerSelectionHolder scrollController = null;
        com.telvodor.erp3.utils.CustomItemDecoration viewModelItemDecoration = null;
        int viewModelSumCount = 0;
        int viewModelGoodsKindCount = 0;
        int stockInGoodsListSize = 0;

        // 0x7f covers every bit, so any pending change re-reads the state and refreshes both
        // registrations before the per-value masks below are checked.
        if ((dirtyFlags & 0x7fL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                // Watches the LiveData as local field 1; passing null when there is no view model
                // stops watching the previous one.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                // Watches the state object itself as local field 0, so property changes inside it
                // reach onStateChanged even when the LiveData value is not replaced.
                updateRegistration(0, viewModelStateValue);


                // 0x67 is full refresh, sum count, view model, LiveData and state. Example: field
                // 165 sets 0x20, and 0x20 & 0x67 is non-zero while 0x47, 0x4f and 0x57 miss it. So
                // only the sum count is formatted and written to tvCount; with a null state it
                // shows format2(0).
                if ((dirtyFlags & 0x67L) != 0) {
                        if (viewModelStateValue != null) {
                            // read viewModel.state.getValue().sumCount
                            viewModelSumCount = viewModelStateValue.getSumCount();
                        }

                        // read com.telvodor.erp3.utils.NumberUtils2.format2(viewModel.state.getValue().sumCount)
                        sumCountInt = com.telvodor.erp3.utils.NumberUtils2.format2(viewModelSumCount);
                }
            // Menu items are re-read only on full refresh, view model, LiveData or state bits.
            // 0x8, 0x10 or 0x20 alone leave the scaffold untouched.
            if ((dirtyFlags & 0x47L) != 0) {
                    if (viewModelStateValue != null) {
                        // read viewModel.state.getValue().menuItems
                        stateMenuItems = viewModelStateValue.menuItems;
                    }
            }
            // The list, refresh controller and scroll controller are read together because they go
            // to the same adapter call below.
            if ((dirtyFlags & 0x4fL) != 0) {
                    if (viewModelStateValue != null) {
                        // read viewModel.state.getValue().stockInGoodsList
                        stockInGoodsList = viewModelStateValue.getStockInGoodsList();
                        // read viewModel.state.getValue().refreshController
                        refreshController = viewModelStateValue.refreshController;
                        // read viewModel.state.getValue().scrollController
                        scrollController = viewModelStateValue.scrollController;
                    }


                    // A null list counts as size 0.
                    if (stockInGoodsList != null) {
                        // read viewModel.state.getValue().stockInGoodsList.size()
                        stockInGoodsListSize = stockInGoodsList.size();
                    }
                        // A size of 0 or a null list shows the empty view and makes the
                        // RecyclerView INVISIBLE. Any positive size does the reverse, so exactly
                        // one of the two is shown.
                        stockInGoodsListSizeLeOld = (stockInGoodsListSize <= (0)) ? true : false;
                        stockInGoodsListSizeGtOld = (stockInGoodsListSize > (0)) ? true : false;
                        if((dirtyFlags & 0x4fL) != 0) {
                            if(stockInGoodsListSizeGtOld) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                            stockInGoodsListSizeGtOldViewVISIBLEViewINVISIBLE = ((stockInGoodsListSizeGtOld) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Example: field 50 sets only 0x10. 0x10 & 0x57 is non-zero while 0x67, 0x47 and 0x4f
            // miss it, so only the kind count is re-read and written; a null state yields
            // format2(0).
            if ((dirtyFlags & 0x57L) != 0) {
                    if (viewModelStateValue != null) {
                        // read viewModel.state.getValue().goodsKindCount
                        viewModelGoodsKindCount = viewModelStateValue.getGoodsKindCount();
                    }


                    // read com.telvodor.erp3.utils.NumberUtils2.format2(viewModel.state.getValue().goodsKindCount)
                    goodsKindCountInt = com.telvodor.erp3.utils.NumberUtils2.format2(viewModelGoodsKindCount);
            }
            // The item decoration is fetched with the literal 13 on the same bits as the list, so
            // it is passed along on every list rebind.
            if ((dirtyFlags & 0x4fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getItemDecoration(13)
                    viewModelItemDecoration = viewModel.getItemDecoration(13);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x57L) != 0) {

            // The formatted goods kind count is written to tvTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, goodsKindCountInt);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // Passes the title string, both bar relays, the current menu items and the route
            // relay; the remaining slots of scaffoldSetting are null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(R.string.text_multi_stockin), backPressListener, menuItemClickListener, null, stateMenuItems, null, null, null, null, routeCallback);
        }
        if ((dirtyFlags & 0x4fL) != 0) {

            // bindVisibility receives true when the list is empty or null.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.emptyView, stockInGoodsListSizeLeOld);
            this.recyclerView.setVisibility(stockInGoodsListSizeGtOldViewVISIBLEViewINVISIBLE);
            // Each list change rebinds the RecyclerView with item_quick_purchase_only_stock_in
            // rows, handing over the view model, the controllers read from the state and the
            // decoration; with no state these are null.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_quick_purchase_only_stock_in, stockInGoodsList,  null, null, viewModel, scrollController, null, refreshController, viewModelItemDecoration, 0, 0, null);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            // tvCount shows the sum count as formatted by NumberUtils2.format2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, sumCountInt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int _sender, int menuId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.handleMenuAction(menuId)
        boolean viewModelHandleMenuActionMenuId = false;



        // mViewModel was copied to a local above, so the check and the call use the same object.
        // With no view model the click reports false; otherwise it reports the result of
        // handleMenuAction for this menu id.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {


                viewModelHandleMenuActionMenuId = viewModel.handleMenuAction(menuId);
            }
        }
        return viewModelHandleMenuActionMenuId;
    }
    @Override
    public final boolean handleBackPress(int _sender) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.confirmExit()
        boolean viewModelConfirmExit = false;



        // A back press is answered by confirmExit, and without a view model false is returned.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {


                viewModelConfirmExit = viewModel.confirmExit();
            }
        }
        return viewModelConfirmExit;
    }
    @Override
    public final void onRouteChanged(int _sender, java.lang.String route) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // The string from the Scaffold's route callback is handed to onDispatchBarcode; with no
        // view model it is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {


                viewModel.onDispatchBarcode(route);
            }
        }
    }
}
