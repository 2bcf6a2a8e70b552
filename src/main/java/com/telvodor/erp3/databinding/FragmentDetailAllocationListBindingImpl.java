/*
 * Binds the allocation show-list layout to a DetailAllocationShowListViewModel. The state LiveData
 * (local field 1) and the state object (local field 0) are observed; a change to either, to the
 * view model, or to the state's property 108 sets a dirty bit. executeBindings then writes the
 * scan position, the formatted counts, the warehouse label, the scaffold menu and the goods list
 * into the views. Back press returns through returnWithGoodsList, and a tapped list row is marked
 * selected on the current state.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Relays built in the constructor call these handler methods with their source ids; each relay
 * kind appears once, so no handler checks sourceId.
 */
public class FragmentDetailAllocationListBindingImpl extends FragmentDetailAllocationListBinding implements BackPressRelay.BackPressHandler, ItemClickRelay.ItemClickHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Places info_layout and view at slots 8 and 9 of the bindings array so the super
        // constructor receives them.
        sViewsWithIds.put(R.id.info_layout, 8);
        sViewsWithIds.put(R.id.view, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    // listeners
    @Nullable
    private final Scaffold.OnBackPressListener mCallback2;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback3;
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback4;
    @Nullable
    private final RouteUtils.ScanListener mCallback5;
    // dirty bits: 0x1 state, 0x2 state LiveData, 0x4 view model, 0x8 state field 108, 0x10 all
    private long mDirtyFlags = -1L;

    public FragmentDetailAllocationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, slots 0 to 9, which the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDetailAllocationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the state object and 1 is the state LiveData.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        this.scanInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.rcList.setTag(null);
        this.tvBack.setTag(null);
        this.tvCommit.setTag(null);
        this.tvCreate.setTag(null);
        this.tvWarehouse.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BackPressRelay(this, 3);
        mCallback3 = new MenuItemClickRelay(this, 1);
        mCallback4 = new ItemClickRelay(this, 4);
        mCallback5 = new StringRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both the 0x1f and 0x17 masks, so a full invalidation refreshes every
                // view.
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
        // Only variable id 177 is accepted; other ids return false.
        if (177 == variableId) {
            setShowListViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4 so executeBindings reads the new view model's state and re-registers the
     * observers.
     */
    public void setShowListViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel ShowListViewModel) {
        this.mShowListViewModel = ShowListViewModel;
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
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState) object, fieldId);
            case 1 :
                return onChangeViewModel((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState ViewModelState, int fieldId) {
        // fieldId 0 marks 0x1 and fieldId 108 marks 0x8. Example: with only 0x8 set, 0x8 & 0x1f is
        // non-zero, so scanInput gets the new scan position. 0x8 & 0x17 is 0, so the counts, list
        // and scaffold stay untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState> ViewModel, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteFragment.RouteViewModel viewModel = mShowListViewModel;
        // Unlike the goods binding, this mask is 0x1f and covers every bit, including the
        // property-108 bit 0x8.
        long stateFlags = 0x1fL & dirtyFlags;
        boolean containShelve = false;
        RecyclerViewController refreshController;
        String scanPosition;
        String numCountText;
        String toWarehouseText;
        String skuNumText;
        String detailCountText;
        List<DetailAllocationVO> goodsList;
        List<Scaffold.MenuItem> menuItemList;
        if (stateFlags != 0) {
            LiveData state;
            if (viewModel != null) {
                state = viewModel.getState();
            } else {
                state = null;
            }
            // Keeps the LiveData observer on the current view model's state; a null state drops
            // it.
            updateLiveDataRegistration(1, state);
            DetailAllocationShowListState value;
            if (state != null) {
                value = (DetailAllocationShowListState) state.getValue();
            } else {
                value = null;
            }
            // Observing the state object routes its property changes, id 0 and 108, to
            // onChangeViewModelState.
            updateRegistration(0, value);
            // 0x17 leaves out 0x8, so a property-108 change skips the texts and list below and
            // only the scan position is refreshed.
            if ((dirtyFlags & 0x17L) != 0) {
                int skuNum;
                int detailCount;
                int numCount;
                String toWarehouseNo;
                if (value != null) {
                    skuNum = value.getSkuNum();
                    detailCount = value.getDetailCount();
                    goodsList = value.getGoodsList();
                    menuItemList = value.getMenuItemList();
                    refreshController = value.getRefreshController();
                    toWarehouseNo = value.getToWarehouseNo();
                    containShelve = value.isContainShelve();
                    numCount = value.getNumCount();
                } else {
                    toWarehouseNo = null;
                    skuNum = 0;
                    detailCount = 0;
                    goodsList = null;
                    menuItemList = null;
                    refreshController = null;
                    containShelve = false;
                    numCount = 0;
                }
                // Each count is put into its own format string; a null state gives 0 for every
                // count.
                skuNumText = String.format(tvCommit.getResources().getString(2131820626), Integer.valueOf(skuNum));
                detailCountText = String.format(tvBack.getResources().getString(2131820616), Integer.valueOf(detailCount));
                toWarehouseText = tvWarehouse.getResources().getString(2131820617) + toWarehouseNo;
                numCountText = String.format(tvCreate.getResources().getString(2131820636), Integer.valueOf(numCount));
            } else {
                numCountText = null;
                toWarehouseText = null;
                skuNumText = null;
                detailCountText = null;
                goodsList = null;
                menuItemList = null;
                refreshController = null;
            }
            // The scan position is read for any dirty bit, which is the path a property-108 change
            // takes.
            if (value != null) {
                scanPosition = value.getScanPosition();
            } else {
                scanPosition = null;
            }
        } else {
            detailCountText = null;
            skuNumText = null;
            goodsList = null;
            scanPosition = null;
            toWarehouseText = null;
            numCountText = null;
            refreshController = null;
            menuItemList = null;
        }
        if (stateFlags != 0) {
            TextViewBindingAdapter.setText(this.scanInput, scanPosition);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // containShelve starts false, so scanInput is hidden whenever there is no state.
            BindingAdapters.bindVisibility(this.scanInput, containShelve);
            Scaffold scaffold = this.mboundView1;
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131820623), mCallback2, mCallback3, null, menuItemList, null, null, null, null, mCallback5);
            // mCallback4 is passed as the adapter's item-click callback, so a row tap reaches
            // onItemClick with its position.
            UniversalBindingAdapter.recyclerViewAdapter(this.rcList, 2131493379, goodsList, mCallback4, null, viewModel, null, null, refreshController, null, 0, 0, null);
            TextViewBindingAdapter.setText(this.tvBack, detailCountText);
            TextViewBindingAdapter.setText(this.tvCommit, skuNumText);
            TextViewBindingAdapter.setText(this.tvCreate, numCountText);
            TextViewBindingAdapter.setText(this.tvWarehouse, toWarehouseText);
        }
    }

    /**
     * Marks the tapped position as selected on the state currently held by the LiveData; nothing
     * happens when there is no view model, LiveData or value.
     */
    @Override
    public final void onItemClick(int sourceId , int position){
        DetailAllocationShowListViewModel viewModel = mShowListViewModel;
        // localize variables for thread safety
        if (viewModel != null) {
            LiveData state = viewModel.getState();
            if (state != null) {
                DetailAllocationShowListState viewModelState = (DetailAllocationShowListState) state.getValue();
                if (viewModelState != null) {
                    viewModelState.setItemSelect(position);
                }
            }
        }
    }

    /**
     * Back press asks the view model to return with its goods list, and returns false when no view
     * model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId){
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel viewModel = mShowListViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.returnWithGoodsList();
        }
        else {
            return false;
        }
    }


    /**
     * Forwards the scanned code to the view model's onScanBarcode when one is set.
     */
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String code){
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel viewModel = mShowListViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(code);
        }
    }
    /**
     * Returns the view model's result for the menu item id, or false without a view model.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int menuItemId){
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel viewModel = mShowListViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onMenuItemClick(menuItemId);
        }
        else {
            return false;
        }
    }
}
