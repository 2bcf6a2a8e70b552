/*
 * Binds a goods area: a Scaffold with a title and menu items, three labels and a goods
 * RecyclerView, all fed from the view model's state value. Only that state object is observed. It
 * reports changes to single properties (goods list, kind count, sum count), and each sets its own
 * dirty bit, so executeBindings refreshes only the views that depend on what changed. An empty or
 * null list leaves totalLabel visible and a non-empty list hides it. Scan, menu, item-click and
 * index events come back through relays and reach the view model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentOtherStockInGoodsAreaBindingImpl extends FragmentOtherStockInGoodsAreaBinding implements ItemClickRelay.ItemClickHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the title layout's id to binding index 6, so mapBindings can find a view that has
        // no binding expression of its own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telvodor.erp3.R.id.title, 6);
    }
    /**
     * Bits: 0x1 whole state notified, 0x2 view model replaced, 0x4 goods list, 0x8 kind count,
     * 0x10 sum count, 0x20 full invalidation. 0x40 and 0x80 are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    // listeners
    @Nullable
    private final BindingAdapters.IndexCallback indexCallback;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickCallback;
    @Nullable
    private final BindingAdapters.ItemClickCallback itemClickCallback;
    @Nullable
    private final RouteUtils.ScanListener scanCallback;

    public FragmentOtherStockInGoodsAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots in all: indices 0 to 5 hold bound views, and index 6 is the title
        // found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOtherStockInGoodsAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (0) is used for the state. The bindings indices map as totalLabel 5,
        // goodsKindLabel 3, title 6, sumCountLabel 4, recycler 2.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[2]
            );
        this.goodsKindLabel.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.sumCountLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.goodsRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        indexCallback = new ItemPositionRelay(this, 4);
        menuItemClickCallback = new MenuItemClickRelay(this, 2);
        itemClickCallback = new ItemClickRelay(this, 3);
        scanCallback = new StringRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every group mask (0x27, 0x2b, 0x23, 0x33), so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x20L;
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
        if (177 == variableId) {
            setViewModel((OtherStockInGoodsAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OtherStockInGoodsAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also in every group mask, so a new view model refreshes all views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState(((OtherStockInGoodsAreaState) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(OtherStockInGoodsAreaState ViewModelState, int fieldId) {
        // fieldId 0 means all properties changed and sets 0x1, which every group mask contains.
        // Other ids each set a single bit, and unknown ids return false without a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // goods list
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // goods kind count
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // sum count
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing under the lock means a notification that arrives mid-pass sets new bits and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        OtherStockInGoodsAreaViewModel viewModel = mViewModel;
        int totalLabelVisibility = 0;
        String viewModelStateGoodsKindCount = null;
        CustomItemDecoration goodsRecyclerViewItemDecoration = null;
        List<StockInGoodsInfo> viewModelStateStockInGoodsList = null;
        List viewModelStateMenuItems = null;
        RecyclerViewController viewModelStateRefreshController = null;
        RecyclerSelectionHolder viewModelStateScrollController = null;
        String viewModelStateSumCount = null;
        OtherStockInGoodsAreaState viewModelState = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x27 is 0x20, 0x4, 0x2 and 0x1 combined. For example, a sum-count change alone gives
            // 0x10, and 0x10 & 0x27 is 0, so the list and decoration are left alone.
            long goodsListDirtyFlags = dirtyFlags & 0x27L;

                if (goodsListDirtyFlags != 0 && viewModel != null) {
                    // read viewModel.goodsItemDecoration
                    goodsRecyclerViewItemDecoration = viewModel.getItemDecoration(4);
                }
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateValue();
                }
                // Registering null when no view model is set detaches the previous state's
                // listener.
                updateRegistration(0, viewModelState);

            if (goodsListDirtyFlags != 0) {
                if (viewModelState != null) {
                    // read viewModel.state.scrollController
                    viewModelStateScrollController = viewModelState.scrollController;
                    // read viewModel.state.refreshController
                    viewModelStateRefreshController = viewModelState.refreshController;
                    // read viewModel.state.stockInGoodsList
                    viewModelStateStockInGoodsList = viewModelState.getStockInGoodsList();
                }

                // read viewModel.state.stockInGoodsList.size() == 0
                boolean viewModelStateStockInGoodsListEmpty = ((viewModelStateStockInGoodsList) != (null) ? viewModelStateStockInGoodsList.size() : 0) == 0;
                // The chosen branch is recorded as 0x80 for an empty list or 0x40 for a non-empty
                // one; only the local copy gets the bit.
                if (goodsListDirtyFlags != 0) {
                    // records which visibility branch was taken
                    dirtyFlags |= viewModelStateStockInGoodsListEmpty ? 0x80L : 0x40L;
                }
                // totalLabel is only shown while the list is empty
                if (!viewModelStateStockInGoodsListEmpty) {
                    // A null list counts as size 0, so totalLabelVisibility stays 0
                    // (View.VISIBLE). A list of 3 goods sets GONE.
                    totalLabelVisibility = View.GONE;
                }
            }
            // 0x2b is 0x20, 0x8, 0x2 and 0x1 combined. A kind-count change (0x8) runs this read
            // and the kind label update but leaves the list untouched.
            if ((dirtyFlags & 0x2bL) != 0 && viewModelState != null) {
                // read viewModel.state.goodsKindCount
                viewModelStateGoodsKindCount = viewModelState.getGoodsKindCount();
            }
            // 0x23 has no property bit of its own, so the menu items refresh only on full
            // invalidation, a new view model or a whole-state notification.
            if ((dirtyFlags & 0x23L) != 0 && viewModelState != null) {
                // read viewModel.state.menuItems
                viewModelStateMenuItems = viewModelState.menuItems;
            }
            // 0x33 adds the sum-count bit 0x10 to the shared 0x20, 0x2 and 0x1.
            if ((dirtyFlags & 0x33L) != 0 && viewModelState != null) {
                // read viewModel.state.sumCount
                viewModelStateSumCount = viewModelState.getSumCount();
            }
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Visibility and the list are applied together because both derive from the same list
            // read.
            this.totalLabel.setVisibility(totalLabelVisibility);
            // Passes a fixed resource id, the goods list, the item-click and index relays, the
            // view model, both controllers and the decoration, which may be null.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecyclerView, 2131493452, viewModelStateStockInGoodsList, itemClickCallback, indexCallback, viewModel, viewModelStateScrollController, null, viewModelStateRefreshController, goodsRecyclerViewItemDecoration, 0, 0, null);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            TextViewBindingAdapter.setText(this.goodsKindLabel, viewModelStateGoodsKindCount);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The title is re-read from resources each time the menu group runs, together with the
            // menu items, the menu relay and the scan relay.
            Resources resourcesScaffoldTitle = this.scaffold.getResources();
            Scaffold.scaffoldSetting(this.scaffold, resourcesScaffoldTitle.getString(2131822215), null, menuItemClickCallback, null, viewModelStateMenuItems, null, null, null, null, scanCallback);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            TextViewBindingAdapter.setText(this.sumCountLabel, viewModelStateSumCount);
        }
    }
    // callback impls
    @Override
    public final void onRouteChanged(int sourceId , String barcode) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        OtherStockInGoodsAreaViewModel viewModel = mViewModel;

        // mViewModel is copied into a local once, so a concurrent setViewModel cannot null it
        // between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The scanned barcode is handed to the view model unchanged.
            viewModel.onDispatchBarcode(barcode);
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        OtherStockInGoodsAreaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemSelected(position)
        boolean viewModelOnMenuItemSelectedPositionInt = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Without a view model this returns false; otherwise it returns onMenuItemSelected's
            // result for the position.
            viewModelOnMenuItemSelectedPositionInt = viewModel.onMenuItemSelected(position);
        }
        return viewModelOnMenuItemSelectedPositionInt;
    }
    @Override
    public final void onItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        OtherStockInGoodsAreaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The clicked row position goes to onGoodsItemClick.
            viewModel.onGoodsItemClick(position);
        }
    }
    @Override
    public final void onPositionChanged(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        OtherStockInGoodsAreaViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The position from the index relay goes to onGoodsItemIndexClick.
            viewModel.onGoodsItemIndexClick(position);
        }
    }
}
