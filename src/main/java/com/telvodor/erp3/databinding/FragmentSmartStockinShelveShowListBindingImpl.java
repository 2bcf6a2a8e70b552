/*
 * Binds a scaffold screen, with a bottom arrow selector and a goods list, to a
 * SmartPurchaseShelveShowListViewModel. It watches three things: the view model's state LiveData,
 * that LiveData's current value, and the object returned by getStateValue, whose selectPrint and
 * goodsDetailList changes set bits of their own. executeBindings copies and clears the dirty bits,
 * then redraws only what each bit affects: the scaffold title and menu, the arrow's visibility and
 * text, and the list adapter. Back press, menu selection and arrow clicks go through relay objects
 * to the view model and do nothing when no view model is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.SmartPurchaseShelveShowListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.SmartPurchaseShelveShowListViewModel;
import com.telvodor.erp3.ui.widget.BottomArrowView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Each handler interface has a single source here, so the ids passed to the relays are not
 * inspected in the handlers.
 */
public class FragmentSmartStockinShelveShowListBindingImpl extends FragmentSmartStockinShelveShowListBinding implements ViewClickRelay.ViewClickHandler, BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills the three slots only from the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final BottomArrowView bottomArrowView;
    /* dirty flags
        0x1L: viewModel.state value
        0x2L: viewModel.stateValue
        0x4L: viewModel.state
        0x8L: viewModel
        0x10L: viewModel.stateValue.selectPrint
        0x20L: viewModel.stateValue.goodsDetailList
        0x40L: invalidate all
    */
    private long mDirtyFlags = -1L;

    public FragmentSmartStockinShelveShowListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSmartStockinShelveShowListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the scaffold root, 1 the bottom arrow and 2 the recycler view handed to the
        // base class. The 3 here is the count of observed fields, which are slots 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[2]
            );
        this.scaffold = (Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.bottomArrowView = (BottomArrowView) bindings[1];
        this.bottomArrowView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The relays are built before invalidateAll so the first binding pass can hand them to the
        // scaffold and the arrow view.
        mCallback3 = new ViewClickRelay(this, 3);
        mBackPressCallback = new BackPressRelay(this, 1);
        mMenuItemCallback = new MenuItemClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used by executeBindings, so a full invalidate binds
                // everything, including the arrow click relay that is attached only here.
                mDirtyFlags = 0x40L;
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
        // Only id 177 is accepted, which setViewModel also passes to notifyPropertyChanged. Any
        // other id returns false.
        if (177 == variableId) {
            setViewModel((SmartPurchaseShelveShowListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartPurchaseShelveShowListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 appears in every data mask, so a new view model causes the state value, the
            // LiveData and its value to be read again and all three registrations to be moved.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData's current value, slot 1 the getStateValue object and slot 2 the
        // LiveData itself, as registered in executeBindings. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateDetail((SmartPurchaseShelveShowListState) object, fieldId);
            case 1 :
                return onChangeState((SmartPurchaseShelveShowListState) object, fieldId);
            case 2 :
                return onChangeStateLiveData((MutableLiveData<SmartPurchaseShelveShowListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateDetail(SmartPurchaseShelveShowListState StateDetail, int fieldId) {
        // Only whole-object notifications (id 0) from the LiveData's value count.
        // Property-specific ids from it are ignored, so the menu is refreshed only on these.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(SmartPurchaseShelveShowListState State, int fieldId) {
        // On the getStateValue object, id 0 means the whole object changed and refreshes every
        // dependent view. Ids 112 and 46 set only the narrower bits read by the arrow text and
        // list masks, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 112) {
            // selectPrint changed
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // goodsDetailList changed
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(MutableLiveData<SmartPurchaseShelveShowListState> StateLiveData, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock so notifications that arrive during
            // binding leave fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean printTypeVisible = false;
        List<Scaffold.MenuItem> stateLivedatemenu = null;
        String stateH = null;
        List<PurchaseGoodDetail> stateB = null;
        // mViewModel is read through its RouteFragment.RouteViewModel type, which supplies the
        // getStateValue and getState calls below.
        RouteFragment.RouteViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x7a groups the bits that can change the getStateValue object or its fields: 0x2 for
            // the whole object, 0x10 for selectPrint and 0x20 for goodsDetailList, plus 0x8 and
            // 0x40.
            if ((dirtyFlags & 0x7aL) != 0) {
                    SmartPurchaseShelveShowListState stateValue = null;
                    if ((viewModel) != null) {
                        stateValue = (SmartPurchaseShelveShowListState) viewModel.getStateValue();
                    }
                    // Slot 1 now observes this object, replacing any earlier one, so its property
                    // changes reach onChangeState.
                    updateRegistration(1, stateValue);

                    // The print type has no bit of its own. The 0x4a mask reads it again only when
                    // the whole object, the view model or everything is invalidated, not on a
                    // selectPrint or goodsDetailList change.
                    if ((dirtyFlags & 0x4aL) != 0) {
                        int printType = 0;
                        if ((stateValue) != (null)) {
                            printType = stateValue.getPrintType();
                        }
                        // the print selector is only shown when a print type is set
                        printTypeVisible = printType != 0;
                    }
                    // For example, a goodsDetailList change (id 46) sets only 0x20. That passes
                    // 0x6a but not 0x5a or 0x4a, so only the list adapter is redone.
                    if ((dirtyFlags & 0x6aL) != 0) {
                        if ((stateValue) != (null)) {
                            stateB = stateValue.getGoodsDetailList();
                        }
                    }
                    if ((dirtyFlags & 0x5aL) != 0) {
                        if ((stateValue) != (null)) {
                            stateH = stateValue.getSelectPrint();
                        }
                    }
            }
            // 0x4d drives the scaffold: 0x1 from the LiveData value and 0x4 from the LiveData,
            // plus 0x8 and 0x40. Changes on the getStateValue object never redraw the menu.
            if ((dirtyFlags & 0x4dL) != 0) {
                    LiveData state = null;
                    if ((viewModel) != null) {
                        state = viewModel.getState();
                    }
                    updateLiveDataRegistration(2, state);

                    SmartPurchaseShelveShowListState stateLiveDataValue = null;
                    if (state != null) {
                        stateLiveDataValue = (SmartPurchaseShelveShowListState) state.getValue();
                    }
                    // Slot 0 observes the LiveData's current value as an observable, so a
                    // whole-object notification from it sets 0x1.
                    updateRegistration(0, stateLiveDataValue);

                    if (stateLiveDataValue != null) {
                        // menuItems is read as a field, and with no value the scaffold gets a null
                        // menu list.
                        stateLivedatemenu = stateLiveDataValue.menuItems;
                    }
            }
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            // The title comes from a string resource, and the back press and menu relays are
            // passed again each time the scaffold is refreshed.
            Scaffold.scaffoldSetting(this.scaffold, scaffold.getResources().getString(2131822219), mBackPressCallback, mMenuItemCallback, null, stateLivedatemenu, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            BindingAdapters.bindVisibility(this.bottomArrowView, printTypeVisible);
        }
        if ((dirtyFlags & 0x5aL) != 0) {
            // The arrow label is a string resource, and the shown value is selectPrint, which is
            // null when there is no state object.
            BindingAdapters.bindBottomArrow(this.bottomArrowView, bottomArrowView.getResources().getString(2131821596), stateH, false, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The click relay is attached once, on a full invalidate, and onViewClick reads
            // mViewModel at click time.
            BindingAdapters.bindViewClick(this.bottomArrowView, mCallback3, null);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // The list uses a fixed item layout resource and takes its items from goodsDetailList;
            // it is also handed the view model.
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493551, stateB, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }

    @Override
    public final boolean onMenuItemClick(int viewId, int _eventArg) {
        SmartPurchaseShelveShowListViewModel viewModel = mViewModel;
        // Returns the view model's result as the handled flag, or false when there is no view
        // model, leaving the menu event unhandled.
        return viewModel != null ? viewModel.onOptionSelected(_eventArg) : false;
    }
    @Override
    public final boolean handleBackPress(int _inputId) {
        SmartPurchaseShelveShowListViewModel viewModel = mViewModel;
        // The back press is consumed only when exitWithGoods returns true; with no view model it
        // returns false.
        return viewModel != null ? viewModel.exitWithGoods() : false;
    }
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        SmartPurchaseShelveShowListViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPrintButtonClick();
        }
    }
    @Nullable
    private final OnViewClickListener mCallback3;
    @Nullable
    private final Scaffold.OnBackPressListener mBackPressCallback;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mMenuItemCallback;
}
