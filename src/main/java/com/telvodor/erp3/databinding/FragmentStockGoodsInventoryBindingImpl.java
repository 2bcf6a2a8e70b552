/*
 * Binds a scaffold page with a goods list, a recorded-count button and a submit button to a
 * StockGoodsInventoryViewModel, and forwards user events to it. setViewModel and onFieldChange set
 * bits in mDirtyFlags. executeBindings takes and clears them under lock, reads the view model's
 * LiveData state, and updates only the views whose mask matches. A change to the state's field id
 * 45 has its own bit, which refreshes only the count text; other changes also rebind the scaffold
 * and the list. Six relays built with this object route back presses, page calls, scans, item
 * taps, menu picks and the submit click into the handlers, each of which skips the work without a
 * view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentStockGoodsInventoryBindingImpl extends FragmentStockGoodsInventoryBinding implements ViewClickRelay.ViewClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, BackPressRelay.BackPressHandler {

    /**
     * Both tables stay null, so mapBindings collects only the indexed views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final Scaffold mboundView0;
    /**
     * Lists the state's show list; its item relay, id 5, reaches onPositionChanged.
     */
    @NonNull
    private final RecyclerView mboundView1;
    /**
     * Shows the recorded goods count from the state.
     */
    @NonNull
    private final Button mboundView2;
    /**
     * Its click relay, id 6, asks the view model to confirm submission.
     */
    @NonNull
    private final Button mboundView3;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback2;
    @Nullable
    private final RouteUtils.ScanListener mCallback3;
    @Nullable
    private final BindingAdapters.IndexCallback mCallback4;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback5;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback6;
    /**
     * Starts all set so bindings count as pending until invalidateAll. Bits: 0x1 means the state
     * object changed, 0x2 the LiveData value changed, 0x4 the view model was replaced, 0x8 the
     * state's field 45 changed, and 0x10 asks for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentStockGoodsInventoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentStockGoodsInventoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field ids 0 and 1 hold the state object and its LiveData.
        super(bindingComponent, root, 2);

        mboundView0 = (Scaffold) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (RecyclerView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (Button) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (Button) bindings[3];
        mboundView3.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 6);
        mCallback2 = new PageCallRelay(this, 4);
        mCallback3 = new StringRelay(this, 2);
        mCallback4 = new ItemPositionRelay(this, 5);
        mCallback5 = new MenuItemClickRelay(this, 3);
        mCallback6 = new BackPressRelay(this, 1);
        // invalidate after listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 passes every mask in executeBindings, including the click-listener block.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((StockGoodsInventoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StockGoodsInventoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((StockGoodsInventoryState) object, fieldId);
            case 1:
                return onLiveDataChanged((MutableLiveData<StockGoodsInventoryState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(StockGoodsInventoryState State, int fieldId) {
        // fieldId 0 is a whole-object change and sets 0x1. Field 45 sets 0x8, which refreshes only
        // the count text. Other fields return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveDataChanged(MutableLiveData<StockGoodsInventoryState> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerSelectionHolder stateScrollController = null;
        RecyclerViewController stateRefreshController = null;
        String goodsCountText = null;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        List<Scaffold.MenuItem> viewModelMenuItemList = null;
        List<PdOrderDetail.PdGoods> stateShowList = null;
        LiveData viewModelState = null;
        StockGoodsInventoryState state = null;

        // 0x1f covers every dirty bit, so the state is fetched and registered on any change.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            updateLiveDataRegistration(1, viewModelState);

            if (viewModelState != null) {
                state = (StockGoodsInventoryState) viewModelState.getValue();
            }
            updateRegistration(0, state);

            // A null state counts as 0; a goods count of 4 puts 4 inside the parentheses of the
            // fixed label.
            goodsCountText = "已录(" + (state != null ? state.getGoodsCount() : 0) + ")";

            // 0x17 leaves out 0x8. For example, dirty 0x8 gives 0x8 & 0x17 = 0, so the list, menu
            // and controllers are not read, and the block below, which uses the same mask, does
            // not apply their null values.
            if ((dirtyFlags & 0x17L) != 0 && state != null) {
                stateShowList = state.getShowList();
                viewModelMenuItemList = state.getMenuItemList();
                stateRefreshController = state.getRefreshController();
                stateScrollController = state.getScrollController();
            }
        }

        if ((dirtyFlags & 0x17L) != 0) {
            // Gives the scaffold its title, back press, menu, page lifecycle and scan relays, plus
            // the state's menu items.
            Scaffold.scaffoldSetting(
                this.mboundView0, "单品盘点", mCallback6, mCallback5, null, viewModelMenuItemList, null, mCallback2, null, null, mCallback3);
            // Unlike the detail page, this list also receives the state's refresh controller along
            // with its scroll controller.
            UniversalBindingAdapter.recyclerViewAdapter(
                this.mboundView1, 2131493570, stateShowList, null, mCallback4, viewModel, stateScrollController, null, stateRefreshController, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(
                this.mboundView2, goodsCountText);
        }
        // The click relay is final, so it is bound only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.mboundView3, mCallback1, null);
        }
    }

    @Override
    public final boolean handleBackPress(int position) {
        boolean viewModelConfirmExit = false;

        StockGoodsInventoryViewModel viewModel = mViewModel;

        // Without a view model the result stays false, leaving the back press unhandled.
        viewModelConfirmExit = (viewModel != null);
        if (viewModelConfirmExit) {
            // read viewModel.confirmExit()
            viewModelConfirmExit = viewModel.confirmExit();
        }

        return viewModelConfirmExit;
    }

    @Override
    public final void onPageCall(int position) {
        int viewModelStateGet = 0;
        boolean getValueNull = false;
        boolean getValueNull1 = false;

        // Calls resetGoodsMask on the current state value. Each step is skipped if the view model,
        // its LiveData or the value is null.
        RouteFragment.RouteViewModel viewModel = mViewModel;

        getValueNull1 = (viewModel) != (null);
        if (getValueNull1) {
            LiveData State = null;
            StockGoodsInventoryState value = null;

            // read viewModel.state
            State = viewModel.getState();

            getValueNull = (State) != (null);
            if (getValueNull) {
                // read viewModel.state.getValue()
                value = (StockGoodsInventoryState) State.getValue();

                // read viewModel.state.getValue() != null
                viewModelStateGet = (value != null) ? 1 : 0;

                if (viewModelStateGet != 0) {
                    value.resetGoodsMask();
                }
            }
        }
    }

    @Override
    public final void onViewClick(int position, View v) {
        boolean viewModel = false;

        StockGoodsInventoryViewModel mViewModel = this.mViewModel;

        // Only the mboundView3 relay calls this, so position is not checked.
        viewModel = (mViewModel != null);
        if (viewModel) {
            // read viewModel.confirmSubmit()
            mViewModel.confirmSubmit();
        }
    }

    @Override
    public final void onPositionChanged(int position, int value) {
        boolean viewModelOnItemClick = false;

        StockGoodsInventoryViewModel viewModel = mViewModel;

        // value is passed on unchanged as the tapped item's index.
        viewModelOnItemClick = (viewModel != null);
        if (viewModelOnItemClick) {
            // read viewModel.onItemClick(value)
            viewModel.onItemClick(value);
        }
    }

    @Override
    public final boolean onMenuItemClick(int itemId, int value) {
        boolean viewModelOnMenuClick = false;

        StockGoodsInventoryViewModel viewModel = mViewModel;

        // The view model's answer decides whether the menu click counts as handled; with no view
        // model it stays false.
        viewModelOnMenuClick = (viewModel != null);
        if (viewModelOnMenuClick) {
            // read viewModel.onMenuClick(value)
            viewModelOnMenuClick = viewModel.onMenuClick(value);
        }
        return viewModelOnMenuClick;
    }

    @Override
    public final void onRouteChanged(int position, String barcode) {
        boolean viewModelOnScanBarcode = false;

        StockGoodsInventoryViewModel viewModel = mViewModel;

        // Barcodes from the scaffold's scan relay go to the view model unchanged and are dropped
        // when none is set.
        viewModelOnScanBarcode = (viewModel != null);
        if (viewModelOnScanBarcode) {
            // read viewModel.onScanBarcode(barcode)
            viewModel.onScanBarcode(barcode);
        }
    }
}
