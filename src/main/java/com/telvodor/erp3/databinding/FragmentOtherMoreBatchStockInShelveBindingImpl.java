/*
 * Binds a screen made of a Scaffold and a goods RecyclerView to a view model whose state is a
 * LiveData. Both the LiveData and its current value are observed. A change in either, or a new
 * view model, marks mDirtyFlags and requests a rebind. executeBindings then reads the menu items,
 * goods list, scroll controller and refresh controller from the state and passes them to the
 * Scaffold and to the list adapter. Six relay listeners carry back-press, page-call, scan, menu,
 * item-click and index events back into this class, and each handler calls the view model only
 * when one is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockInMoreBatchShelveAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentOtherMoreBatchStockInShelveBindingImpl extends FragmentOtherMoreBatchStockInShelveBinding implements BackPressRelay.BackPressHandler, ItemClickRelay.ItemClickHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 the current state object notified, 0x2 the LiveData emitted, 0x4 the view model
     * was replaced, 0x8 full invalidation. The value is -1 until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final RecyclerView goodsRecyclerView;
    // listeners
    @Nullable
    private final Scaffold.OnBackPressListener backPressCallback;
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleCallback;
    @Nullable
    private final RouteUtils.ScanListener scanCallback;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickCallback;
    @Nullable
    private final BindingAdapters.ItemClickCallback itemClickCallback;
    @Nullable
    private final BindingAdapters.IndexCallback indexCallback;

    public FragmentOtherMoreBatchStockInShelveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by binding index: root layout 0, scaffold 1, recycler 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOtherMoreBatchStockInShelveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the LiveData's current value and 1 for the LiveData itself.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.goodsRecyclerView = (RecyclerView) bindings[2];
        this.goodsRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        backPressCallback = new BackPressRelay(this, 1);
        pageLifecycleCallback = new PageCallRelay(this, 2);
        scanCallback = new StringRelay(this, 3);
        menuItemClickCallback = new MenuItemClickRelay(this, 4);
        itemClickCallback = new ItemClickRelay(this, 5);
        indexCallback = new ItemPositionRelay(this, 6);
        // Sets 0x8 so that the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xf mask used by both blocks of executeBindings, so a full
                // invalidation re-runs all bindings.
                mDirtyFlags = 0x8L;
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
        // Only variable id 177, the view model, is accepted; any other id returns false.
        if (177 == variableId) {
            setViewModel((OtherStockinMoreBatchShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OtherStockinMoreBatchShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses, then a rebind is requested.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match executeBindings: 0 is the state value and 1 is the LiveData. Any
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState(((OtherStockinMoreBatchShelveState) object), fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((MutableLiveData<OtherStockinMoreBatchShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(OtherStockinMoreBatchShelveState ViewModelState, int fieldId) {
        // Only the all-properties notification (fieldId 0) triggers a rebind; notifications for
        // single properties of the state are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(MutableLiveData<OtherStockinMoreBatchShelveState> ViewModelStateLiveData, int fieldId) {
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
        // Taking a snapshot and clearing under the lock lets changes made during binding schedule
        // a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        RecyclerViewController viewModelStateRefreshController = null;
        List<Scaffold.MenuItem> viewModelStateMenuItems = null;
        List<StockinGoodsDetail> viewModelStateGoodsList = null;
        RecyclerSelectionHolder viewModelStateScrollController = null;
        OtherStockinMoreBatchShelveState viewModelState = null;
        LiveData viewModelStateLiveData = null;

        // 0xf covers every bit, so any change, even 0x1 alone, re-reads the whole chain. Changes
        // are not narrowed by property.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    viewModelStateLiveData = viewModel.getState();
                }
                // With no view model this registers null, which removes the observer from the
                // previous LiveData.
                updateLiveDataRegistration(1, viewModelStateLiveData);

                if (viewModelStateLiveData != null) {
                    // read viewModel.state
                    viewModelState = (OtherStockinMoreBatchShelveState) viewModelStateLiveData.getValue();
                }
                // The observer moves to the value just emitted, so notifications from an earlier
                // state object no longer cause rebinds.
                updateRegistration(0, viewModelState);

                // If the state is null, all four values stay null and are passed to the views as
                // null.
                if (viewModelState != null) {
                    // read viewModel.state.refreshController
                    viewModelStateRefreshController = viewModelState.refreshController;
                    // read viewModel.state.menuItems
                    viewModelStateMenuItems = viewModelState.getMenuItems();
                    // read viewModel.state.goodsList
                    viewModelStateGoodsList = viewModelState.getGoodsList();
                    // read viewModel.state.scrollController
                    viewModelStateScrollController = viewModelState.getScrollController();
                }
        }
        // Uses the same mask as the read block, so the views update in exactly the passes that
        // read new values. The title is a fixed literal, and the back-press, menu, page-call and
        // scan relays are handed to the Scaffold in the positions scaffoldSetting takes them.
        if ((dirtyFlags & 0xfL) != 0) {
            Scaffold.scaffoldSetting(this.scaffold, "按单入库", backPressCallback, menuItemClickCallback, null, viewModelStateMenuItems, null, pageLifecycleCallback, null, null, scanCallback);
            // Passes two fixed resource ids, the goods list, the item-click and index relays, the
            // view model and both controllers to the shelve list binder.
            PurchaseStockInMoreBatchShelveAdapter.bindShelveList(this.goodsRecyclerView, 2131493395, 2131493531, viewModelStateGoodsList, itemClickCallback, indexCallback, viewModel, viewModelStateScrollController, null, viewModelStateRefreshController, null, 0);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        // viewModel.onMenuItemSelected(position)
        boolean viewModelOnMenuItemSelectedPositionInt = false;
        // Returns false when no view model is set; otherwise it returns whatever
        // onMenuItemSelected reports for the clicked position.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnMenuItemSelectedPositionInt = viewModel.onMenuItemSelected(position);
        }
        return viewModelOnMenuItemSelectedPositionInt;
    }
    @Override
    public final void onItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The clicked row's position is passed unchanged to onPrintOrMoveTop.
            viewModel.onPrintOrMoveTop(position);
        }
    }
    @Override
    public final void onPageCall(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The page call carries no data, so it just asks the view model to refresh its goods
            // show settings.
            viewModel.refreshGoodsShowSettings();
        }
    }
    @Override
    public final boolean handleBackPress(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.confirmLeaveIfChecked()
        boolean viewModelConfirmLeaveIfCheckedInt = false;
        // viewModel
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The back-press result is false without a view model; otherwise it is
            // confirmLeaveIfChecked's answer, returned to the Scaffold.
            viewModelConfirmLeaveIfCheckedInt = viewModel.confirmLeaveIfChecked();
        }
        return viewModelConfirmLeaveIfCheckedInt;
    }
    @Override
    public final void onRouteChanged(int sourceId , String barcode) {
        // localize variables for thread safety
        // viewModel
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The scanned barcode string is forwarded unchanged.
            viewModel.onScanBarcode(barcode);
        }
    }
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The position from the index relay opens the view model's settings menu for that
            // entry.
            viewModel.onSettingsMenu(position);
        }
    }
}
