/*
 * Binds a scaffold page to a StockDetailInventoryViewModel and sends user events back to it; the
 * page shows a scanned position, goods counts and a goods list. Changes reach onFieldChange or
 * setViewModel, which set bits in mDirtyFlags. executeBindings then takes and clears those bits
 * under the same lock, reads the view model's LiveData state once, and pushes derived texts and
 * lists to the views. Each callback field is a relay built with this object and a fixed id, so
 * taps, scans, menu picks, back presses and page calls all come back into the handler methods
 * below. Those handlers forward to the view model or its current state and skip the work when no
 * view model is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentStockDetailInventoryBindingImpl extends FragmentStockDetailInventoryBinding implements ViewClickRelay.ViewClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ItemPositionRelay.ItemPositionHandler, BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler {

    /**
     * Both tables stay null, so mapBindings has no included layouts to expand and no id-only views
     * to collect; it gathers only the indexed views.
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
     * Shows the current position number, or the hint text when the state has none.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Its click relay, id 5, clears the current position in the state.
     */
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    /**
     * Shows the goods kind text built from the state's kind number.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Shows the total count of entries in the state's goods list.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Shows the finished count; its click relay, id 7, opens the already-inventoried page.
     */
    @NonNull
    private final Button mboundView6;
    /**
     * Its click relay, id 8, asks the view model to submit.
     */
    @NonNull
    private final Button mboundView7;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback3;
    @Nullable
    private final RouteUtils.ScanListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback5;
    @Nullable
    private final BindingAdapters.IndexCallback mCallback6;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback7;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback8;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x8. Bits: 0x1 means the state object changed, 0x2 the LiveData
     * value changed, 0x4 the view model was replaced, and 0x8 asks for a full rebind including
     * click listeners.
     */
    private long mDirtyFlags = -1L;

    public FragmentStockDetailInventoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 8 tagged views of root into an array, in the index order the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentStockDetailInventoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1, which executeBindings uses for the state object
        // and its LiveData and onFieldChange routes on.
        super(bindingComponent, root, 2);

        mboundView0 = (Scaffold) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find that view.
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (Button) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (RecyclerView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (Button) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (Button) bindings[7];
        mboundView7.setTag(null);

        // Links this binding to root so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 7);
        mCallback2 = new ViewClickRelay(this, 5);
        mCallback3 = new PageCallRelay(this, 3);
        mCallback4 = new StringRelay(this, 1);
        mCallback5 = new ViewClickRelay(this, 8);
        mCallback6 = new ItemPositionRelay(this, 6);
        mCallback7 = new BackPressRelay(this, 4);
        mCallback8 = new MenuItemClickRelay(this, 2);
        // invalidate after listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, but 0x8 passes every mask in executeBindings, so any bits
            // it overwrites are still covered.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model's variable id is accepted; any other id returns false, telling the
        // caller this binding does not hold that variable.
        if (177 == variableId) {
            setViewModel((StockDetailInventoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StockDetailInventoryViewModel viewModel) {
        // The field is written before the dirty bit is set, so the rebind reads the new model.
        // With null, executeBindings drops both registrations, shows zero counts and the position
        // hint.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear that the bindable view model changed before the rebind is
        // requested.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class request a rebind; an unknown localFieldId returns
        // false and changes nothing.
        switch (localFieldId) {
            case 0:
                return onStateChanged((StockDetailInventoryState) object, fieldId);
            case 1:
                return onLiveDataChanged((MutableLiveData<StockDetailInventoryState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(StockDetailInventoryState State, int fieldId) {
        // Only fieldId 0, the data binding id for a change to the whole object, marks the state
        // dirty; changes to single properties return false and trigger no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLiveDataChanged(MutableLiveData<StockDetailInventoryState> LiveData, int fieldId) {
        // A new LiveData value is reported as fieldId 0.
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
        // Copying and clearing under the lock means anything flagged while binding runs sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step below uses the same view model even if setViewModel runs
        // meanwhile.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        int goodsKindNum = 0;
        String currentPositionNo = null;
        String finishCountText = null;
        String goodsCountText = null;
        String goodsKindText = null;
        List<PdOrderDetail.PdGoods> goodsList = null;
        List<Scaffold.MenuItem> menuItemList = null;
        RecyclerSelectionHolder scrollController = null;
        boolean positionMissing = false;

        // 0xf covers all four dirty bits, so any change re-reads the whole state.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // Registering on each pass moves observation to the current LiveData; passing null
            // drops the old one when no view model is set.
            updateLiveDataRegistration(1, viewModelState);

            StockDetailInventoryState state = null;
            if (viewModelState != null) {
                state = (StockDetailInventoryState) viewModelState.getValue();
            }
            // Observing the state object itself lets a whole-object change inside it reach
            // onStateChanged without a new LiveData value.
            updateRegistration(0, state);

            List<PdOrderDetail.PdGoods> finishGoodsList = null;
            if (state != null) {
                finishGoodsList = state.getFinishGoodsList();
                goodsList = state.getGoodsList();
                menuItemList = state.getMenuItemList();
                goodsKindNum = state.getGoodsKindNum();
                scrollController = state.getScrollController();
                currentPositionNo = state.getCurrentPositionNo();
            }

            // Null lists count as 0. For example, 12 goods and 3 finished entries give count texts
            // with 12 and 3 set between their fixed labels.
            int finishCount = (finishGoodsList != null) ? finishGoodsList.size() : 0;
            int goodsCount = (goodsList != null) ? goodsList.size() : 0;
            goodsKindText = "货品种类：" + goodsKindNum;
            // Only null counts as missing, so an empty position string is displayed as it is and
            // not replaced by the hint.
            positionMissing = currentPositionNo == null;
            dirtyFlags |= positionMissing ? 0x20L : 0x10L;
            finishCountText = "已录(" + finishCount + ")";
            goodsCountText = "共" + goodsCount + "条";
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // show a scan hint while no position has been scanned
            if (positionMissing) {
                currentPositionNo = "请扫描货位";
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // Gives the scaffold its title, the back press and menu relays, the state's menu
            // items, the page lifecycle relay and the scan relay, with null in the remaining
            // slots.
            Scaffold.scaffoldSetting(
                this.mboundView0, "明细盘点", mCallback7, mCallback8, null, menuItemList, null, mCallback3, null, null, mCallback4);
            TextViewBindingAdapter.setText(
                this.mboundView1, currentPositionNo);
            // The list gets the view model and the state's scroll controller. mCallback6 is passed
            // too, so a tapped item's index reaches onPositionChanged.
            UniversalBindingAdapter.recyclerViewAdapter(
                this.mboundView3, 2131493569, goodsList, null, mCallback6, viewModel, scrollController, null, null, null, 0, 0, null);
            TextViewBindingAdapter.setText(
                this.mboundView4, goodsKindText);
            TextViewBindingAdapter.setText(
                this.mboundView5, goodsCountText);
            TextViewBindingAdapter.setText(
                this.mboundView6, finishCountText);
        }
        // The click relays are final, so they are bound only on a full rebind, which the
        // constructor's invalidateAll triggers once.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.mboundView2, mCallback2, null);
            BindingAdapters.bindViewClick(this.mboundView6, mCallback1, null);
            BindingAdapters.bindViewClick(this.mboundView7, mCallback5, null);
        }
    }

    @Override
    public final boolean handleBackPress(int position) {
        boolean viewModelHandleBackPres = false;

        StockDetailInventoryViewModel viewModel = mViewModel;

        // Without a view model the result stays false, leaving the back press unhandled.
        viewModelHandleBackPres = (viewModel != null);
        if (viewModelHandleBackPres) {
            // read viewModel.handleBack()
            viewModelHandleBackPres = viewModel.handleBack();
        }

        return viewModelHandleBackPres;
    }

    @Override
    public final void onPageCall(int position) {
        int viewModelStateGet = 0;
        boolean getValueNull = false;
        boolean getValueNull1 = false;

        // Calls resetShowSetting on the current state value. Each step is skipped if the view
        // model, its LiveData or the value is null.
        RouteFragment.RouteViewModel viewModel = mViewModel;

        getValueNull1 = (viewModel) != (null);
        if (getValueNull1) {
            LiveData State = null;
            StockDetailInventoryState value = null;

            // read viewModel.state
            State = viewModel.getState();

            getValueNull = (State) != (null);
            if (getValueNull) {
                // read viewModel.state.getValue()
                value = (StockDetailInventoryState) State.getValue();

                // read viewModel.state.getValue() != null
                viewModelStateGet = (value != null) ? 1 : 0;

                if (viewModelStateGet != 0) {
                    value.resetShowSetting();
                }
            }
        }
    }

    @Override
    public final void onViewClick(int position, View v) {
        switch (position) {
            // Per the bindViewClick calls in executeBindings, id 5 belongs to mboundView2, id 7 to
            // mboundView6 and id 8 to mboundView7.
            case 5: {
                int viewModelStateGet = 0;
                boolean getValueNull = false;
                boolean getValueNull1 = false;

                RouteFragment.RouteViewModel viewModel = mViewModel;

                getValueNull1 = (viewModel) != (null);
                if (getValueNull1) {
                    LiveData State = null;
                    StockDetailInventoryState value = null;

                    // read viewModel.state
                    State = viewModel.getState();

                    getValueNull = (State) != (null);
                    if (getValueNull) {
                        // read viewModel.state.getValue()
                        value = (StockDetailInventoryState) State.getValue();

                        // read viewModel.state.getValue() != null
                        viewModelStateGet = (value != null) ? 1 : 0;

                        if (viewModelStateGet != 0) {
                            // An empty string, not null, is stored. executeBindings swaps in the
                            // scan hint only for null, so this value is shown as it is.
                            value.setCurrentPositionNo("");
                        }
                    }
                }
                break;
            }

            case 7: {
                boolean viewModel = false;

                StockDetailInventoryViewModel mViewModel = this.mViewModel;

                viewModel = (mViewModel != null);
                if (viewModel) {
                    // read viewModel.openAlreadyInventoryPage()
                    mViewModel.openAlreadyInventoryPage();
                }
                break;
            }

            case 8: {
                boolean viewModel = false;

                StockDetailInventoryViewModel mViewModel = this.mViewModel;

                viewModel = (mViewModel != null);
                if (viewModel) {
                    // read viewModel.onSubmitRequested()
                    mViewModel.onSubmitRequested();
                }
                break;
            }
        }
    }

    @Override
    public final void onPositionChanged(int position, int value) {
        boolean viewModelOnGoodsItemClic = false;

        StockDetailInventoryViewModel viewModel = mViewModel;

        viewModelOnGoodsItemClic = (viewModel != null);
        if (viewModelOnGoodsItemClic) {
            // read viewModel.onGoodsItemClicked(value)
            viewModel.onGoodsItemClicked(value);
        }
    }

    @Override
    public final boolean onMenuItemClick(int itemId, int value) {
        boolean viewModelOnMenuItemSelec = false;

        StockDetailInventoryViewModel viewModel = mViewModel;

        viewModelOnMenuItemSelec = (viewModel != null);
        if (viewModelOnMenuItemSelec) {
            // read viewModel.onMenuItemSelected(value)
            viewModelOnMenuItemSelec = viewModel.onMenuItemSelected(value);
        }
        return viewModelOnMenuItemSelec;
    }

    @Override
    public final void onRouteChanged(int position, String barcode) {
        boolean viewModelOnScanBarcode = false;

        StockDetailInventoryViewModel viewModel = mViewModel;

        viewModelOnScanBarcode = (viewModel != null);
        if (viewModelOnScanBarcode) {
            // read viewModel.onScanBarcode(barcode)
            viewModel.onScanBarcode(barcode);
        }
    }
}
