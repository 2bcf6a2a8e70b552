/*
 * Binds a quick consignment stock-in screen's views to a StockinQuickConsignViewModel, and
 * forwards the screen's back, menu and scan events to that model. setViewModel, invalidateAll and
 * the two onChange handlers record changes as bits in mDirtyFlags. executeBindings then reads the
 * view model's state LiveData and its current value once, and refreshes only the view groups whose
 * bit mask overlaps the pending bits. The three relays built in the constructor call the handler
 * methods at the bottom, and each handler does nothing, or returns false, while no view model is
 * set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinQuickConsignState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinQuickConsignViewModel;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentStockinQuickConsignBindingImpl extends FragmentStockinQuickConsignBinding implements StringRelay.StringHandler, MenuItemClickRelay.MenuItemClickHandler, BackPressRelay.BackPressHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the views with these ids fixed slots 6 to 8 in the array that mapBindings fills,
        // and the constructor reads them from there by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_page, 6);
        sViewsWithIds.put(R.id.logButton, 7);
        sViewsWithIds.put(R.id.second_info, 8);
    }

    /**
     * Listener objects are created once in the constructor and handed to Scaffold in
     * executeBindings. Each relay carries the source id that its handler method receives.
     */
    @Nullable
    private final RouteUtils.ScanListener mCallback11;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback12;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback10;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final EmptyPageScanView mboundView5;
    /**
     * Pending-change bits: 0x1 means the state value was replaced, 0x2 the state LiveData changed,
     * 0x4 the view model was set, 0x8, 0x10 and 0x20 mean state fields 160, 50 and 165 changed,
     * and 0x40 means a full rebind. The field starts at -1 until the constructor's invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentStockinQuickConsignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 9 views into an array indexed by binding slot, and the
        // private constructor then hands them out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentStockinQuickConsignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed objects this binding tracks: slot 0 holds the state
        // value and slot 1 the state LiveData.
        super(bindingComponent, root, 2,
                (TextView) bindings[3], (TextView) bindings[7], (ConstraintLayout) bindings[6],
                (TextView) bindings[4], (TextView) bindings[8], (RecyclerView) bindings[2]
        );
        // Tags are cleared after mapping; from here on these views are reached through their
        // fields, not by tag.
        this.firstTextView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (EmptyPageScanView) bindings[5];
        this.mboundView5.setTag(null);
        this.secondTextView.setTag(null);
        this.targetRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new StringRelay(this, 2);
        mCallback12 = new MenuItemClickRelay(this, 3);
        mCallback10 = new BackPressRelay(this, 1);
        // Marks a full rebind so that the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards every write to mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the bits instead of ORing them. 0x40 alone is inside every mask tested
            // in executeBindings (0x7f, 0x67, 0x47, 0x4f, 0x57), so the next pass refreshes all
            // views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the id of the viewModel variable, the same id setViewModel notifies. Any other id
        // returns false, so the caller can tell the value was not applied.
        if (177 == variableId) {
            setViewModel((StockinQuickConsignViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StockinQuickConsignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in every group mask, so a new view model refreshes all bound views and
            // re-registers the state observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot of the observed object: 0 is the registered state value and
        // 1 the state LiveData. Returning true asks for a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((StockinQuickConsignState) object, fieldId);
            case 1:
                return onChangeViewModelState((MutableLiveData<StockinQuickConsignState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(StockinQuickConsignState ViewModel, int fieldId) {
        // Field id 0 means the whole state object changed and marks 0x1. Ids 160, 50 and 165 mark
        // only the bit of the views that read them. For example, 165 sets 0x20, and only the 0x67
        // sum-count group tests that bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<StockinQuickConsignState> ViewModelState, int fieldId) {
        // A new LiveData value marks 0x2, and every group mask contains 0x2, so all views are
        // refreshed against the new state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockinQuickConsignViewModel viewModel = mViewModel;
        int targetRecyclerVisibility;
        RecyclerViewController refreshController;
        List<Scaffold.MenuItem> menuItems;
        CustomItemDecoration itemDecoration;
        boolean stockInGoodsListIsEmpty;
        String sumCountText;
        String goodsKindCountText;
        RecyclerSelectionHolder scrollController;
        List<PurchaseGoodDetail> stockInGoodsList;

        // 0x7f covers every bit, so the state is read whenever anything is pending.
        if ((dirtyFlags & 0x7fL) != 0) {
            LiveData viewModelState;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Points the slot-1 observer at the current LiveData; with no view model the old
            // observation is dropped.
            updateLiveDataRegistration(1, viewModelState);

            StockinQuickConsignState viewModelStateValue;
            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelStateValue = (StockinQuickConsignState) viewModelState.getValue();
            } else {
                viewModelStateValue = null;
            }
            // Observes the state value in slot 0, so its field notifications reach
            // onChangeViewModel.
            updateRegistration(0, viewModelStateValue);

            // Example: after only field 165 changes, dirtyFlags is 0x20. 0x20 & 0x67 is nonzero,
            // so the sum text is rebuilt, while the 0x47, 0x4f and 0x57 tests give zero and the
            // menu, list and kind-count work is skipped.
            if ((dirtyFlags & 0x67L) != 0) {
                int sumCount;
                if (viewModelStateValue != null) {
                    sumCount = viewModelStateValue.getSumCount();
                } else {
                    // A missing state shows the count formatted from 0 rather than leaving the
                    // text null.
                    sumCount = 0;
                }
                sumCountText = NumberParser.format2(sumCount);
            } else {
                sumCountText = null;
            }
            if ((dirtyFlags & 0x47L) != 0 && viewModelStateValue != null) {
                menuItems = viewModelStateValue.menuItems;
            } else {
                menuItems = null;
            }
            long listFlags = dirtyFlags & 0x4fL;
            if (listFlags != 0) {
                if (viewModelStateValue != null) {
                    stockInGoodsList = viewModelStateValue.getStockInGoodsList();
                    refreshController = viewModelStateValue.refreshController;
                    scrollController = viewModelStateValue.scrollController;
                } else {
                    refreshController = null;
                    scrollController = null;
                    stockInGoodsList = null;
                }
                int size;
                if (stockInGoodsList != null) {
                    size = stockInGoodsList.size();
                } else {
                    size = 0;
                }
                // A null list counts as size 0, so the empty-page view is flagged and the recycler
                // is hidden.
                stockInGoodsListIsEmpty = size <= 0;
                boolean hasGoods = size > 0;
                if (listFlags != 0) {
                    dirtyFlags |= hasGoods ? 0x100L : 0x80L;
                }
                // INVISIBLE hides the recycler but keeps its layout space.
                targetRecyclerVisibility = hasGoods ? View.VISIBLE : View.INVISIBLE;
            } else {
                refreshController = null;
                scrollController = null;
                targetRecyclerVisibility = 0;
                stockInGoodsList = null;
                stockInGoodsListIsEmpty = false;
            }
            if ((dirtyFlags & 0x57L) != 0) {
                goodsKindCountText = NumberParser.format2(viewModelStateValue != null ? viewModelStateValue.getGoodsKindCount() : 0);
            } else {
                goodsKindCountText = null;
            }
            // This shares mask 0x4f with the list group, so the decoration is fetched only when
            // the recycler is rebound.
            if ((dirtyFlags & 0x4fL) != 0 && viewModel != null) {
                // read viewModel.getItemDecoration(13)
                itemDecoration = viewModel.getItemDecoration(13);
            } else {
                itemDecoration = null;
            }
        } else {
            goodsKindCountText = null;
            sumCountText = null;
            itemDecoration = null;
            stockInGoodsList = null;
            targetRecyclerVisibility = 0;
            stockInGoodsListIsEmpty = false;
            scrollController = null;
            refreshController = null;
            menuItems = null;
        }

        // Each view group below is written only when its mask overlaps the snapshot, using the
        // values computed above; outside those masks the null and zero defaults are never applied.
        if ((dirtyFlags & 0x57L) != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, goodsKindCountText);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // Rebuilds the scaffold with the back, menu and scan relays and the state's menu
            // items; when there is no state value, the menu items passed are null.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822236), mCallback10, mCallback12, null, menuItems, null, null, null, null, mCallback11);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            BindingAdapters.bindVisibility(this.mboundView5, stockInGoodsListIsEmpty);
            this.targetRecycler.setVisibility(targetRecyclerVisibility);
            // The list, scroll controller, refresh controller and decoration all come from the
            // 0x4f branch, so they are passed together with the current view model.
            UniversalBindingAdapter.recyclerViewAdapter(this.targetRecycler, 2131493580, stockInGoodsList, null, null, viewModel, scrollController, null, refreshController, itemDecoration, 0, 0, null);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, sumCountText);
        }
    }

    @Override
    public final boolean onMenuItemClick(int sourceId, int option) {
        // Returns false, leaving the menu click unhandled, when no view model is set; otherwise it
        // returns what onOptionSelected reports.
        StockinQuickConsignViewModel viewModel = mViewModel;
        // viewModel != null
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull = false;
        // viewModel.onOptionSelected(option)
        boolean viewModelOnOptionSelectedOption = false;

        androidxDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {
            viewModelOnOptionSelectedOption = viewModel.onOptionSelected(option);
        }
        return viewModelOnOptionSelectedOption;
    }

    @Override
    public final void onRouteChanged(int sourceId, String barcode) {
        // viewModel != null
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull = false;
        StockinQuickConsignViewModel viewModel = mViewModel;

        // A scanned barcode is dropped when no view model is set.
        androidxDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {
            viewModel.onScanBarcode(barcode);
        }
    }

    @Override
    public final boolean handleBackPress(int sourceId) {
        // viewModel != null
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull = false;
        StockinQuickConsignViewModel viewModel = mViewModel;
        // viewModel.onExitRequested()
        boolean viewModelOnExitRequested = false;

        // Without a view model the back press is reported as unhandled.
        androidxDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {
            viewModelOnExitRequested = viewModel.onExitRequested();
        }
        return viewModelOnExitRequested;
    }
}
