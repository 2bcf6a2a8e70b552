/*
 * Binds the stay-shelve goods list screen to its view model: it fills a Scaffold title and menu, a
 * shelve-type label, a check-count header, a select-all icon and a RecyclerView of
 * ShelveGoodsDetail items from the state object the view model returns. Setting the view model, or
 * any observed change to that state, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose bits are set.
 * Menu, list-item, list-layout and header clicks arrive through relay objects at the handler
 * methods here, which forward them to the view model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is its own click, item-click and menu-item-click handler, so all four relays built in
 * the constructor call back into this instance.
 */
public class FragmentStayShelveGoodsListBindingImpl extends FragmentStayShelveGoodsListBinding implements ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler, MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final Scaffold scaffoldView;
    @NonNull
    private final TextView shelveTypeView;
    @NonNull
    private final RecyclerView stayGoodsRecyclerView;
    @NonNull
    private final TextView stayHeaderText;
    @Nullable
    private final BindingAdapters.ItemClickCallback itemClickCallback;
    @Nullable
    private final View.OnClickListener listLayoutClickCallback;
    @Nullable
    private final View.OnClickListener headerTextClickCallback;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickCallback;
    /**
     * Bits: 0x1 is the whole state object, 0x2 the view model, 0x4 to 0x40 single state
     * properties, and 0x80 a full rebind. The -1L start marks everything until the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragmentStayShelveGoodsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree into 7 slots, one per bound view. No included
        // layouts or id-only views are declared, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStayShelveGoodsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the state object, registered under local id 0, is
        // observed for changes.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        // The tags used to locate bound views during mapping are cleared once each view has been
        // captured.
        this.headerText.setTag(null);
        this.iconImage.setTag(null);
        this.listLayout.setTag(null);
        this.scaffoldView = (Scaffold) bindings[0];
        this.scaffoldView.setTag(null);
        this.shelveTypeView = (TextView) bindings[1];
        this.shelveTypeView.setTag(null);
        this.stayGoodsRecyclerView = (RecyclerView) bindings[2];
        this.stayGoodsRecyclerView.setTag(null);
        this.stayHeaderText = (TextView) bindings[5];
        this.stayHeaderText.setTag(null);
        setRootTag(root);
        // Each relay gets this instance and a distinct id. onClick below acts only on ids 3 and 4,
        // which are the two ClickRelay instances.
        itemClickCallback = new ItemClickRelay(this, 2);
        listLayoutClickCallback = new ClickRelay(this, 3);
        headerTextClickCallback = new ClickRelay(this, 4);
        menuItemClickCallback = new MenuItemClickRelay(this, 1);
        // Forces a full first bind, so listeners, texts, menu and list are all set on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x80 is part of every mask checked in executeBindings,
                // so every view is rebound.
                mDirtyFlags = 0x80L;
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
        // 177 is the only variable id accepted, and it is the id setViewModel notifies. Any other
        // id returns false so the caller knows nothing was applied.
        if (177 == variableId) {
            setViewModel((StayShelveGoodsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable StayShelveGoodsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in every property mask, so a new view model causes the whole state to be
            // re-read and the observer to be re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the state object registered in executeBindings. Any other id reports
            // no change.
            case 0 :
                return onChangeStateValue((StayShelveGoodsListState) object, fieldId);
        }
        return false;
    }
    // Sets the dirty bit that belongs to the changed state property.
    private boolean onChangeStateValue(StayShelveGoodsListState StateValue, int fieldId) {
        // fieldId 0 sets 0x1, which every property mask includes, so it refreshes all state-driven
        // views. Each other known id sets exactly one bit, so only the view that reads that
        // property rebinds.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown ids set no bit and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives while views are
        // updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<Scaffold.MenuItem> menuItemList = null;
        boolean checkAll = false;
        List<ShelveGoodsDetail> goodsList = null;
        CustomItemDecoration itemDecoration = null;
        String shelveType = null;
        String checkStringNum = null;
        RecyclerViewController stateValueRefreshController = null;
        StayShelveGoodsListViewModel viewModel = mViewModel;

        // 0xff covers every bit, so any pending work re-reads the state object from the current
        // view model.
        if ((dirtyFlags & 0xffL) != 0) {
            StayShelveGoodsListState stateValue = null;
            if (viewModel != null) {
                // read viewModel.stateValue
                stateValue = viewModel.getStateValue();
            }
            // Registering on every pass moves the observer to whatever state object the view model
            // now returns. It drops the observer when stateValue is null.
            updateRegistration(0, stateValue);

            // Each mask is 0x80 | 0x2 | 0x1 plus one property bit. For example, a change to field
            // 122 sets 0x8, and 0x8 & 0x8b is non-zero, so only shelveType is read here and only
            // the shelve-type text is set below.
            if ((dirtyFlags & 0x8bL) != 0) {
                    if (stateValue != null) {
                        // read stateValue.shelveType
                        shelveType = stateValue.getShelveType();
                }
            }
            if ((dirtyFlags & 0xa3L) != 0) {
                    if (stateValue != null) {
                        // read stateValue.checkAll
                        checkAll = stateValue.isCheckAll();
                }
            }
            if ((dirtyFlags & 0x87L) != 0) {
                    if (stateValue != null) {
                        // read stateValue.menuItemList
                        menuItemList = stateValue.getMenuItemList();
                    }
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                    if (stateValue != null) {
                        // read stateValue.checkStringNum
                        checkStringNum = stateValue.getCheckStringNum();
                }
            }
            if ((dirtyFlags & 0x93L) != 0) {
                    if (stateValue != null) {
                        // read stateValue.refreshController
                        stateValueRefreshController = stateValue.refreshController;
                        // read stateValue.goodsList
                        goodsList = stateValue.getGoodsList();
                    }
                    // The decoration is fetched together with the list data, so it is requested
                    // again whenever the list, the state or the view model changes.
                    if (viewModel != null) {
                        // read viewModel.getItemDecoration(13)
                        itemDecoration = viewModel.getItemDecoration(13);
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on a full rebind (0x80), since the callback objects are
            // final and never change after construction.
            this.headerText.setOnClickListener(headerTextClickCallback);
            this.listLayout.setOnClickListener(listLayoutClickCallback);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            BindingAdapters.bindSelected(this.iconImage, checkAll);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // The title string resource is looked up on each menu rebind. The menu callback is
            // fixed, and the item list is null when there is no state.
            Scaffold.scaffoldSetting(this.scaffoldView,
                scaffoldView.getResources().getString(2131822004),
                null,
                menuItemClickCallback,
                null,
                menuItemList,
                null,
                null,
                null,
                null,
                null);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            TextViewBindingAdapter.setText(this.shelveTypeView, shelveType);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            // Passes the item layout resource, the list, the item-click relay, the view model, the
            // refresh controller and the decoration in one call. goodsList and the controller stay
            // null when there is no state.
            UniversalBindingAdapter.recyclerViewAdapter(this.stayGoodsRecyclerView, 2131493561, goodsList, itemClickCallback, null, viewModel, null, null, stateValueRefreshController, itemDecoration, 0, 0, null);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            TextViewBindingAdapter.setText(this.stayHeaderText, checkStringNum);
        }
    }

    @Override
    public final boolean onMenuItemClick(int sourceId , int menuItemId) {
        // Returns the view model's result for the selected item id, or false when no view model is
        // set.
        StayShelveGoodsListViewModel viewModel = mViewModel;
        if (viewModel != null) {
            return viewModel.onMenuItemSelected(menuItemId);
        }
        return false;
    }
    @Override
    public final void onClick(int sourceId , View view) {
        StayShelveGoodsListViewModel viewModel = mViewModel;
        // Ids 3 and 4 both go to the same view model handler, with the clicked view passed on
        // as-is. Any other id does nothing.
        switch (sourceId) {
            case 3:
            case 4:
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
        }
    }
    @Override
    public final void onItemClick(int sourceId , int position) {
        StayShelveGoodsListViewModel viewModel = mViewModel;
        // The position is forwarded unchanged. With no view model the click is dropped.
        if (viewModel != null) {
            viewModel.onItemClick(position);
        }
    }
}
