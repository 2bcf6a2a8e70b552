/*
 * Binds the goods-detail allocation layout to a DetailAllocationGoodsViewModel. The view model's
 * state LiveData, the state object and the state's current goods are each registered as observed
 * local fields, and a change to any of them sets a bit in mDirtyFlags. The next executeBindings
 * pass takes a snapshot of those bits and clears them under the lock, reads the state once, and
 * pushes texts, visibilities, the scaffold menu and the recycler list into the views. User actions
 * arrive through relay objects built in the constructor, each tagged with its own source id. Each
 * handler forwards the action to the view model or its current state, and does nothing when no
 * view model is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Each relay created in the constructor calls back into one of these four handler methods, passing
 * the source id it was built with, so one binding can serve several views of the same listener
 * kind.
 */
public class FragmentDetailAllocationGoodsBindingImpl extends FragmentDetailAllocationGoodsBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler, BackPressRelay.BackPressHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to slots 19, 20 and 21 of the bindings array, so mapBindings puts those
     * views where the super constructor reads them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297644, 19);
        sViewsWithIds.put(2131298008, 20);
        sViewsWithIds.put(2131297621, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton mboundView15;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;
    /**
     * Passed to the scaffold as its scan listener; a scanned code comes back through
     * onRouteChanged.
     */
    @Nullable
    private final RouteUtils.ScanListener mCallback4;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback6;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback7;
    // dirty bits: 0x1 state, 0x2 state LiveData, 0x4 current goods, 0x8 view model, 0x10 all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 22-slot array, slots 0 to 21, that the private constructor unpacks by
     * index.
     */
    public FragmentDetailAllocationGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDetailAllocationGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three observed values: 0 is the state object, 1
        // is the state LiveData and 2 is the current goods, as used by onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.telvodor.erp3.ui.widget.AutoFitTextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Tags that mapBindings used to locate the bound views are cleared once each view has been
        // captured.
        this.confirmButton.setTag(null);
        this.goodsImage.setTag(null);
        this.decreaseImage.setTag(null);
        this.goodsInfoLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.contentLayout.setTag(null);
        this.detailRecyclerView.setTag(null);
        this.snLayout.setTag(null);
        this.positionText.setTag(null);
        this.replenishStorageEmpty.setTag(null);
        this.storageTitleText.setTag(null);
        this.textView.setTag(null);
        this.textView19.setTag(null);
        this.goodsEmptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 6);
        // Source ids decide the action in onViewClick. Id 6 (decreaseImage) and id 7
        // (confirmButton) both open the show list, id 5 (mboundView15) merges details and id 4
        // (snLayout) copies the number. Ids 1, 2 and 3 are the scan, menu and back relays.
        mCallback2 = new ViewClickRelay(this, 5);
        mCallback3 = new ViewClickRelay(this, 7);
        mCallback4 = new StringRelay(this, 1);
        mCallback5 = new MenuItemClickRelay(this, 2);
        mCallback6 = new ViewClickRelay(this, 4);
        mCallback7 = new BackPressRelay(this, 3);
        // Sets only the 0x10 bit. Every mask tested in executeBindings includes that bit, so the
        // first pass binds every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is still waiting for executeBindings, including one recorded by
        // onFieldChange.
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
        // Only variable id 177 is accepted. Any other id returns false, telling the caller that
        // this layout has no such variable.
        if (177 == variableId) {
            setGoodsViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x8 and requests a rebind. The next executeBindings reads the new view model's
     * state LiveData and moves the observer registration to it.
     */
    public void setGoodsViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel GoodsViewModel) {
        this.mGoodsViewModel = GoodsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. A true result means a dirty bit was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModel((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsState>) object, fieldId);
            case 2 :
                return onChangeViewModelStockSpec((com.telvodor.erp3.api.dto.StockSpecInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsState ViewModelState, int fieldId) {
        // Only fieldId 0, a change reported for the whole object, marks the state dirty; any other
        // property id returns false and causes no rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsState> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is outside the 0x1b mask, so a change to the current goods alone refreshes only the
     * image and the visibility block, not the state texts.
     */
    private boolean onChangeViewModelStockSpec(com.telvodor.erp3.api.dto.StockSpecInfo ViewModelStockSpec, int fieldId) {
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
        // Reading and clearing the flags together under the lock means a change that arrives
        // during binding sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteFragment.RouteViewModel viewModel = mGoodsViewModel;
        // Starts true and is cleared by the two checks after the state block, so the count is
        // shown only when both checks pass.
        boolean showListSizeVisible = true;
        boolean containShelve;
        String sizeCountText;
        String ableStockText;
        boolean notContainShelve;
        String fromWarehouseText;
        String numCountText;
        int showListSize;
        List<Scaffold.MenuItem> menuItemList;
        boolean noCurrentGoods;
        RecyclerViewController refreshController;
        String showListSizeText;
        List<DetailAllocationVO> goodsDetailList;
        String goodsName;
        boolean snVisible;
        String showPosition;
        boolean hasCurrentGoods;
        String imgUrl;
        // 0x1f covers every input bit; when none is set, the outer else gives every derived value
        // its default and the view updates below are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData state;
            if (viewModel != null) {
                state = viewModel.getState();
            } else {
                state = null;
            }
            // Registering on each pass follows the current view model's LiveData; a null state
            // drops the earlier observer.
            updateLiveDataRegistration(1, state);
            DetailAllocationGoodsState value;
            if (state != null) {
                value = (DetailAllocationGoodsState) state.getValue();
            } else {
                value = null;
            }
            // Observing the state value itself as well lets a change reported on the state object
            // rebind even when the LiveData holds the same instance.
            updateRegistration(0, value);
            // 0x1b is the 0x10, 0x8, 0x2 and 0x1 bits: a full invalidation, a new view model, a
            // new LiveData value or a state change. Bit 0x4 is not included.
            long stateFlags = dirtyFlags & 0x1bL;
            if (stateFlags != 0) {
                int sizeCount;
                int ableStock;
                List<DetailAllocationVO> showList;
                String fromWarehouseNo;
                int numCount;
                if (value != null) {
                    goodsDetailList = value.getGoodsDetailList();
                    menuItemList = value.getMenuItemList();
                    sizeCount = value.getSizeCount();
                    goodsName = value.getGoodsName();
                    ableStock = value.getAbleStock();
                    showList = value.getShowList();
                    refreshController = value.refreshController;
                    showPosition = value.getShowPosition();
                    containShelve = value.isContainShelve();
                    fromWarehouseNo = value.getFromWarehouseNo();
                    numCount = value.getNumCount();
                } else {
                    goodsDetailList = null;
                    fromWarehouseNo = null;
                    numCount = 0;
                    menuItemList = null;
                    refreshController = null;
                    sizeCount = 0;
                    goodsName = null;
                    ableStock = 0;
                    showList = null;
                    showPosition = null;
                    containShelve = false;
                }
                // With a null state every count is 0, so the format strings still receive a number
                // and never a null.
                sizeCountText = String.format(mboundView13.getResources().getString(2131820597), Integer.valueOf(sizeCount));
                ableStockText = String.valueOf(ableStock);
                notContainShelve = !containShelve;
                fromWarehouseText = storageTitleText.getResources().getString(2131820619) + fromWarehouseNo;
                numCountText = String.format(mboundView14.getResources().getString(2131821121), Integer.valueOf(numCount));
                if (stateFlags != 0) {
                    // Only the local copy gets bit 0x40 (no shelving) or 0x20 (shelving). The
                    // visibility check below reads 0x40, and mDirtyFlags is never changed here.
                    dirtyFlags |= notContainShelve ? 0x40L : 0x20L;
                }
                // A null show list counts as size 0, which also hides the count text below.
                if (showList != null) {
                    showListSize = showList.size();
                } else {
                    showListSize = 0;
                }
                showListSizeText = String.valueOf(showListSize);
            } else {
                fromWarehouseText = null;
                numCountText = null;
                goodsDetailList = null;
                showListSize = 0;
                showListSizeText = null;
                menuItemList = null;
                sizeCountText = null;
                ableStockText = null;
                refreshController = null;
                notContainShelve = false;
                goodsName = null;
                showPosition = null;
                containShelve = false;
            }
            GoodsInfo currentGoods;
            if (value != null) {
                currentGoods = value.getCurrentGoods();
            } else {
                currentGoods = null;
            }
            updateRegistration(2, currentGoods);
            // These two are always opposites. They switch between the goods panels and the
            // empty-state views in the last block.
            noCurrentGoods = currentGoods == null;
            hasCurrentGoods = currentGoods != null;
            int snType;
            if (currentGoods != null) {
                imgUrl = currentGoods.getImgUrl();
                snType = currentGoods.getSnType();
            } else {
                snType = 0;
                imgUrl = null;
            }
            // The SN layout is shown for any snType other than 1. With no current goods snType
            // defaults to 0, so the layout is shown in that case too.
            snVisible = snType != 1;
        } else {
            fromWarehouseText = null;
            numCountText = null;
            showPosition = null;
            goodsName = null;
            showListSize = 0;
            goodsDetailList = null;
            imgUrl = null;
            sizeCountText = null;
            ableStockText = null;
            refreshController = null;
            showListSizeText = null;
            notContainShelve = false;
            snVisible = false;
            noCurrentGoods = false;
            hasCurrentGoods = false;
            containShelve = false;
            menuItemList = null;
        }
        // the show-list count is visible only without shelving and with a non-empty show list
        if ((dirtyFlags & 0x40L) == 0 || showListSize <= 0) {
            showListSizeVisible = false;
        }
        // Example: a state without shelving and with a 3-item show list sets 0x40, showListSize is
        // 3 and notContainShelve is true, so textView19 is shown with "3". An empty list or
        // containShelve true hides it.
        long stateFlags = dirtyFlags & 0x1bL;
        if (stateFlags == 0 || !notContainShelve) {
            showListSizeVisible = false;
        }
        // Views fed from the state are written only when a state-related bit is set, so a
        // goods-only change leaves their text as it is.
        if (stateFlags != 0) {
            BindingAdapters.bindVisibility(this.confirmButton, containShelve);
            BindingAdapters.bindVisibility(this.decreaseImage, notContainShelve);
            Scaffold scaffold = this.mboundView1;
            // The scaffold gets the title, the back relay, the menu relay, the state's menu items
            // and the scan relay; the other option slots are passed as null.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131820615), mCallback7, mCallback5, null, menuItemList, null, null, null, null, mCallback4);
            TextViewBindingAdapter.setText(this.mboundView13, sizeCountText);
            TextViewBindingAdapter.setText(this.mboundView14, numCountText);
            TextViewBindingAdapter.setText(this.mboundView9, ableStockText);
            // No item-click callback is passed, so rows in this list do not report taps to this
            // binding; the view model and refresh controller go to the adapter.
            UniversalBindingAdapter.recyclerViewAdapter(this.detailRecyclerView, 2131493378, goodsDetailList, null, null, viewModel, null, null,
                    refreshController, null, 0, 0, null);
            TextViewBindingAdapter.setText(this.positionText, showPosition);
            TextViewBindingAdapter.setText(this.storageTitleText, fromWarehouseText);
            TextViewBindingAdapter.setText(this.textView, goodsName);
            TextViewBindingAdapter.setText(this.textView19, showListSizeText);
            BindingAdapters.bindVisibility(this.textView19, showListSizeVisible);
        }
        // Click listeners are attached only on a full invalidation. The relays are final fields,
        // so later passes never need to attach them again.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.confirmButton, mCallback3, null);
            BindingAdapters.bindViewClick(this.decreaseImage, mCallback1, null);
            BindingAdapters.bindViewClick(this.mboundView15, mCallback2, null);
            BindingAdapters.bindViewClick(this.snLayout, mCallback6, null);
        }
        // Runs for any dirty bit, including a change to the current goods only, so the image and
        // the goods and empty panels follow the goods.
        if ((dirtyFlags & 0x1fL) != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, imgUrl, false);
            BindingAdapters.bindVisibility(this.goodsInfoLayout, hasCurrentGoods);
            BindingAdapters.bindVisibility(this.contentLayout, hasCurrentGoods);
            BindingAdapters.bindVisibility(this.detailRecyclerView, hasCurrentGoods);
            BindingAdapters.bindVisibility(this.snLayout, snVisible);
            BindingAdapters.bindVisibility(this.replenishStorageEmpty, noCurrentGoods);
            BindingAdapters.bindVisibility(this.goodsEmptyText, noCurrentGoods);
        }
    }

    /**
     * Returns the view model's onBackPressed result, or false when no view model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId){
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel viewModel = mGoodsViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onBackPressed();
        }
        else {
            return false;
        }
    }


    /**
     * A scanned code goes to the view model's onScanBarcode; sourceId is not checked because only
     * one scan relay exists.
     */
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String code){
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel viewModel = mGoodsViewModel;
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
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel viewModel = mGoodsViewModel;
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
    /**
     * The view model is read into a local first, so a concurrent setGoodsViewModel cannot swap it
     * midway. The switch dispatches on the relay's source id.
     */
    @Override
    public final void onViewClick(int sourceId , android.view.View view){
        DetailAllocationGoodsViewModel viewModel = mGoodsViewModel;
        // localize variables for thread safety
        switch(sourceId) {
            // Calls copyNum on the state currently held by the LiveData; when there is no view
            // model, LiveData or value, nothing happens.
            case 4: {
                if (viewModel != null) {
                    LiveData state = viewModel.getState();
                    if (state != null) {
                        DetailAllocationGoodsState viewModelState = (DetailAllocationGoodsState) state.getValue();
                        if (viewModelState != null) {
                            viewModelState.copyNum();
                        }
                    }
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.mergeDetailsIntoShowList();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.openShowList();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.openShowList();
                }
                break;
            }
        }
    }
}
