/*
 * Binds a by-order shelving screen, a LinearLayout that holds a Scaffold and a RecyclerView, to
 * the state LiveData of a PurchaseStockinMoreBatchShelveViewModel. The state object and its
 * LiveData are observed, but both react only to whole-object changes (field 0), and any dirty bit
 * rebinds the frame and the list together. Five relays carry item clicks, index selections, scans,
 * menu clicks and back presses into handler methods, which forward each one to the view model only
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

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockInMoreBatchShelveAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * 按单入库上架界面DataBinding实现
 */
public class FragmentPurchaseMoreBatchStockInShelveBindingImpl extends FragmentPurchaseMoreBatchStockInShelveBinding implements BackPressRelay.BackPressHandler, ItemClickRelay.ItemClickHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Has no includes and no id-only views, so mapBindings fills its 3 slots with just the
        // tagged root, Scaffold and RecyclerView.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    // listeners
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback21;
    @Nullable
    private final BindingAdapters.IndexCallback mCallback22;
    @Nullable
    private final RouteUtils.ScanListener mCallback18;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback19;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback20;
    // dirty flags: 0x1 state value, 0x2 state LiveData, 0x4 viewModel, 0x8 all
    private long mDirtyFlags = -1L;
    public FragmentPurchaseMoreBatchStockInShelveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseMoreBatchStockInShelveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed local fields are slot 0, the state object, and slot 1, its LiveData.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ItemClickRelay(this, 4);
        mCallback22 = new ItemPositionRelay(this, 5);
        mCallback18 = new StringRelay(this, 2);
        mCallback19 = new MenuItemClickRelay(this, 3);
        mCallback20 = new BackPressRelay(this, 1);
        // Called after the relays are assigned, so the first pass hands real listeners to the
        // Scaffold and the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and falls inside the 0xf mask that guards both view
                // updates.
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
        // Only id 177 is accepted, and it is routed to setViewModel; other ids return false.
        if (177 == variableId) {
            setViewModel((PurchaseStockinMoreBatchShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PurchaseStockinMoreBatchShelveViewModel ViewModel) {
        // Stores into the inherited field and sets 0x4 so the next pass calls getState again and
        // moves the observers.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((PurchaseStockinMoreBatchShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(PurchaseStockinMoreBatchShelveState ViewModelState, int fieldId) {
        // Only a whole-state notification (fieldId 0) returns true; a notification for a single
        // property is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<PurchaseStockinMoreBatchShelveState> ViewModelState, int fieldId) {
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
        // Takes and clears the bits under the lock, so changes during the pass schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Held through its RouteFragment.RouteViewModel type, which supplies getState; the same
        // object is also handed to bindShelveList.
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // Each value starts as null, so with no view model or no state the frame and list are
        // bound with nulls.
        RecyclerViewController viewModelStateRefreshController = null;
        List<PurchaseGoodDetail> viewModelStateGoodsList = null;
        List<Scaffold.MenuItem> viewModelStateMenuItems = null;
        RecyclerSelectionHolder viewModelStateScrollController = null;
        LiveData viewModelStateLiveData = null;
        PurchaseStockinMoreBatchShelveState viewModelState = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelStateLiveData = viewModel.getState();
            }
            // Observes the new LiveData in slot 1 and drops any earlier one; null removes the
            // observer.
            updateLiveDataRegistration(1, viewModelStateLiveData);

            if (viewModelStateLiveData != null) {
                viewModelState = (PurchaseStockinMoreBatchShelveState) viewModelStateLiveData.getValue();
            }
            // Registers the state object in slot 0 so its whole-object notifications reach
            // onChangeViewModelStateValue.
            updateRegistration(0, viewModelState);

            if (viewModelState != null) {
                viewModelStateRefreshController = viewModelState.refreshController;
                viewModelStateMenuItems = viewModelState.getMenuItems();
                viewModelStateGoodsList = viewModelState.getGoodsList();
                viewModelStateScrollController = viewModelState.getScrollController();
            }
        }

        // Same 0xf mask as above, so every change rebinds both the frame, with its fixed title,
        // and the list.
        if ((dirtyFlags & 0xfL) != 0) {
            Scaffold.scaffoldSetting(this.mboundView1, "按单入库", mCallback20, mCallback19, null, viewModelStateMenuItems, null, null, null, null, mCallback18);
            // Passes two layout resource ids, the goods list, the item-click and index relays, the
            // view model and the scroll and refresh controllers to the shelve adapter.
            PurchaseStockInMoreBatchShelveAdapter.bindShelveList(this.mboundView2, 2131493396, 2131493454, viewModelStateGoodsList, mCallback21, mCallback22, viewModel, viewModelStateScrollController, null, viewModelStateRefreshController, null, 0);
        }
    }
    // callback impl #4
    @Override
    public final void onItemClick(int callbackArg_0, int callbackArg_1) {
        // Forwards the second argument, the item index, to printOrSelectGoods; nothing happens
        // when no view model is set.
        boolean viewModelJavaLangObjectNull = false;
        PurchaseStockinMoreBatchShelveViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.printOrSelectGoods(callbackArg_1);
        }
    }
    // callback impl #5
    @Override
    public final void onPositionChanged(int callbackArg_0, int callbackArg_1) {
        // Passes the selected index to onIndexSelected when a view model is set.
        boolean viewModelJavaLangObjectNull = false;
        PurchaseStockinMoreBatchShelveViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onIndexSelected(callbackArg_1);
        }
    }
    // callback impl #2
    @Override
    public final void onRouteChanged(int callbackArg_0, String callbackArg_1) {
        // Passes the scanned string to onScanBarcode when a view model is set.
        boolean viewModelJavaLangObjectNull = false;
        PurchaseStockinMoreBatchShelveViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(callbackArg_1);
        }
    }
    // callback impl #3
    @Override
    public final boolean onMenuItemClick(int callbackArg_0, int callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        // Returns the view model's menu result, or false when no view model is set.
        PurchaseStockinMoreBatchShelveViewModel viewModel = this.viewModel;
        boolean viewModelOnMenuItemSelectedCallbackArg_1 = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnMenuItemSelectedCallbackArg_1 = viewModel.onMenuItemSelected(callbackArg_1);
        }
        return viewModelOnMenuItemSelectedCallbackArg_1;
    }
    // callback impl #1
    @Override
    public final boolean handleBackPress(int callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Returns what confirmExitIfUnsaved reports, or false when no view model is set.
        PurchaseStockinMoreBatchShelveViewModel viewModel = this.viewModel;
        boolean viewModelConfirmExitIfUnsaved = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelConfirmExitIfUnsaved = viewModel.confirmExitIfUnsaved();
        }
        return viewModelConfirmExitIfUnsaved;
    }
}
