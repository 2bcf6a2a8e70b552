/*
 * Binds a shelving screen's views to a PurchaseBatchShelveViewModel2. The screen has a Scaffold
 * frame with title, menu and scan listener, a radio group that switches between goods and position
 * mode, a position text, a goods RecyclerView with an empty-scan placeholder, and two count texts.
 * The state object and the LiveData that holds it are observed; their change callbacks OR bits
 * into mDirtyFlags, and setViewModel and invalidateAll set bits directly. executeBindings takes
 * and clears those bits under the lock, reads the state once, and updates only the views whose
 * masks match. User events flow the other way: four relay objects carry radio, scan, back and menu
 * events into handler methods, which forward them to the view model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Acts as its own handler for all four relays, so each user event ends in one of the callback
 * methods at the bottom and reaches mViewModel only from there.
 */
public class FragmentPurchaseBatchShelveBindingImpl extends FragmentPurchaseBatchShelveBinding implements RadioCheckRelay.RadioCheckHandler, StringRelay.StringHandler, BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no bound expression, with their slot in the bindings
        // array, so mapBindings can place them; slots 10 to 13 then go to the superclass as the
        // position row, divider line and the two buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_position, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
        sViewsWithIds.put(R.id.btn_finish, 13);
    }
    // views
    @NonNull
    private final Scaffold mboundView0;
    @NonNull
    private final RadioGroup mboundView1;
    @NonNull
    private final EmptyPageScanView mboundView6;
    // listeners
    @Nullable
    private final RadioGroup.OnCheckedChangeListener mCallback25;
    @Nullable
    private final RouteUtils.ScanListener mCallback27;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback26;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback28;
    /*
     * dirty flags:
     * 0x1 state value, 0x2 state LiveData, 0x4 viewModel, 0x8 positionCheck,
     * 0x10 positionNo, 0x20 purchaseGoodList, 0x40 showBottom,
     * 0x80 goodsKindCount, 0x100 sumCount, 0x200 all
     */
    private long mDirtyFlags = -1L;
    public FragmentPurchaseBatchShelveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 14 slots, which hold the tagged bound views plus the four id-only
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseBatchShelveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the state object and slot 1 for
        // its LiveData, as used by onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[10]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RecyclerView) bindings[5]
            , (ClearEditView) bindings[4]
            , (View) bindings[11]
            );
        // Clears the layout tags once mapBindings has found the views, so later code can use the
        // tag slot of each view.
        this.txtLeftCount.setTag(null);
        this.frameAdditionalGoods.setTag(null);
        this.mboundView0 = (Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (EmptyPageScanView) bindings[6];
        this.mboundView6.setTag(null);
        this.txtAdditionalGoods.setTag(null);
        this.rbGoods.setTag(null);
        this.rbPosition.setTag(null);
        this.rvGoods.setTag(null);
        this.txtPositionNo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new RadioCheckRelay(this, 4);
        mCallback27 = new StringRelay(this, 2);
        mCallback26 = new BackPressRelay(this, 1);
        mCallback28 = new MenuItemClickRelay(this, 3);
        // Runs after all four relays are assigned, so the full rebind it requests hands real
        // listeners to the Scaffold and radio group rather than nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask in executeBindings, so this refreshes every view,
                // including the radio listener and the empty-page text, which only bind on this
                // bit.
                mDirtyFlags = 0x200L;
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
        // Only variable id 177 is accepted; any other id returns false to tell the caller this
        // layout does not use it. A value of another type under 177 fails the cast.
        if (177 == variableId) {
            setViewModel((PurchaseBatchShelveViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PurchaseBatchShelveViewModel2 ViewModel) {
        // Sets bit 0x4 so the next pass calls getState again and moves both observers to the new
        // view model's state, then notifies listeners of this binding and schedules that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object registered by updateRegistration, and slot 1 is the LiveData
        // registered by updateLiveDataRegistration. Returning true tells the base class a rebind
        // is due, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((PurchaseBatchShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<PurchaseBatchShelveState> ViewModelState, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed (bit 0x2); 85 and 96 set the same
        // position-check and list bits as the state handler. Any other id is ignored and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(PurchaseBatchShelveState ViewModelState, int fieldId) {
        // fieldId 0 marks the whole state as changed (0x1); each other known id sets one bit.
        // Example: id 165 sets 0x100, and of all the masks only 0x307 contains that bit, so only
        // txtAdditionalGoods is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them in one locked step, so a change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseBatchShelveViewModel2 viewModel = mViewModel;
        int viewModelStateSumCount = 0;
        boolean viewModelStatePurchaseGoodListEmpty;
        String goodsKindCountText;
        RecyclerSelectionHolder viewModelStateScrollController;
        CustomItemDecoration viewModelGetItemDecoration;
        List<Scaffold.MenuItem> viewModelStateMenuItems;
        RecyclerViewController viewModelStateRefreshController;
        List<PurchaseGoodDetail> viewModelStatePurchaseGoodList;
        String positionNo;
        boolean viewModelStateShowBottom;
        boolean viewModelStatePositionCheck;
        boolean notViewModelStatePositionCheck;
        String sumCountText;

        // 0x3ff covers every bit, so any pending change leads to a fresh read of the state.
        if ((dirtyFlags & 0x3ffL) != 0) {
            LiveData viewModelStateLiveData;
            if (viewModel != null) {
                viewModelStateLiveData = viewModel.getState();
            } else {
                viewModelStateLiveData = null;
            }
            // Observes the current LiveData in slot 1 and replaces any earlier one; passing null
            // drops the observer when there is no view model.
            updateLiveDataRegistration(1, viewModelStateLiveData);

            PurchaseBatchShelveState viewModelState;
            if (viewModelStateLiveData != null) {
                // The LiveData may hold no value yet; every read below then falls back to 0, false
                // or null.
                viewModelState = (PurchaseBatchShelveState) viewModelStateLiveData.getValue();
            } else {
                viewModelState = null;
            }
            // Registers the state object itself in slot 0 so its property notifications reach
            // onChangeViewModelStateValue. A new state object replaces the old registration.
            updateRegistration(0, viewModelState);

            // 0x307 is the full-rebind bit, the sumCount bit and the three low bits (state value,
            // state LiveData, view model). The low three bits are in every mask because each can
            // mean a different state object. With no state the count stays 0 and is still
            // formatted.
            if ((dirtyFlags & 0x307L) != 0) {
                if (viewModelState != null) {
                    viewModelStateSumCount = viewModelState.getSumCount();
                }
                sumCountText = NumberUtils2.format2(viewModelStateSumCount);
            } else {
                sumCountText = null;
            }
            // Menu items have no bit of their own and are re-read only when the state, its
            // LiveData or the view model changes, or on a full rebind.
            if ((dirtyFlags & 0x207L) != 0 && viewModelState != null) {
                viewModelStateMenuItems = viewModelState.menuItems;
            } else {
                viewModelStateMenuItems = null;
            }
            // Kept in a variable because the same 0x227 mask also decides below whether the item
            // decoration is fetched.
            long listDirtyFlags = dirtyFlags & 0x227L;
            if (listDirtyFlags != 0) {
                if (viewModelState != null) {
                    viewModelStateRefreshController = viewModelState.refreshController;
                    viewModelStatePurchaseGoodList = viewModelState.getPurchaseGoodList();
                    viewModelStateScrollController = viewModelState.scrollController;
                } else {
                    viewModelStateScrollController = null;
                    viewModelStateRefreshController = null;
                    viewModelStatePurchaseGoodList = null;
                }
                // The list counts as empty when it is null or has no items, and that shows the
                // empty-scan view. Example: a list of 3 gives false, so the placeholder is hidden.
                viewModelStatePurchaseGoodListEmpty = (viewModelStatePurchaseGoodList != null ? viewModelStatePurchaseGoodList.size() : 0) <= 0;
            } else {
                viewModelStateScrollController = null;
                viewModelStateRefreshController = null;
                viewModelStatePurchaseGoodList = null;
                viewModelStatePurchaseGoodListEmpty = false;
            }
            if ((dirtyFlags & 0x20fL) != 0) {
                if (viewModelState != null) {
                    viewModelStatePositionCheck = viewModelState.isPositionCheck();
                } else {
                    viewModelStatePositionCheck = false;
                }
                // rbGoods gets the inverse value, so exactly one of the two buttons is checked;
                // with no state, positionCheck is false and rbGoods is checked.
                notViewModelStatePositionCheck = !viewModelStatePositionCheck;
            } else {
                viewModelStatePositionCheck = false;
                notViewModelStatePositionCheck = false;
            }
            viewModelStateShowBottom = (dirtyFlags & 0x247L) != 0 && viewModelState != null ? viewModelState.isShowBottom() : false;
            if ((dirtyFlags & 0x217L) != 0 && viewModelState != null) {
                positionNo = viewModelState.getPositionNo();
            } else {
                positionNo = null;
            }
            // With a null state the kind count is formatted from 0, so the text is not left empty.
            goodsKindCountText = (dirtyFlags & 0x287L) != 0 ? NumberUtils2.format2(viewModelState != null ? viewModelState.getGoodsKindCount() : 0) : null;
            if (listDirtyFlags != 0 && viewModel != null) {
                // The decoration is fetched with argument 8 only when list bits are dirty and a
                // view model exists; it goes to the recycler adapter together with the list.
                viewModelGetItemDecoration = viewModel.getItemDecoration(8);
            } else {
                viewModelGetItemDecoration = null;
            }
        } else {
            // No bit is set here, so none of the view updates below run and these defaults are
            // never applied.
            viewModelStateShowBottom = false;
            goodsKindCountText = null;
            sumCountText = null;
            viewModelStatePurchaseGoodList = null;
            viewModelStatePositionCheck = false;
            notViewModelStatePositionCheck = false;
            viewModelStateRefreshController = null;
            viewModelGetItemDecoration = null;
            viewModelStateScrollController = null;
            viewModelStatePurchaseGoodListEmpty = false;
            viewModelStateMenuItems = null;
            positionNo = null;
        }

        if ((dirtyFlags & 0x287L) != 0) {
            TextViewBindingAdapter.setText(this.txtLeftCount, goodsKindCountText);
        }
        if ((dirtyFlags & 0x247L) != 0) {
            BindingAdapters.bindVisibility(this.frameAdditionalGoods, viewModelStateShowBottom);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            // Rebinds the frame under mask 0x207 with a title from a string resource, the back and
            // menu relays, the menu items, and the scan relay as the last argument.
            Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131822219), mCallback26, mCallback28, null, viewModelStateMenuItems, null, null, null, null, mCallback27);
        }
        // The radio listener and the empty-page text do not depend on state, so they bind only on
        // the full-rebind bit.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.bindRadioGroupChange(this.mboundView1, mCallback25);
            BindingAdapters.bindEmptyPageScanContent(this.mboundView6, this.mboundView6.getResources().getString(2131821843));
        }
        if ((dirtyFlags & 0x227L) != 0) {
            // The placeholder shows when the list is empty. The RecyclerView gets an item layout
            // id, the list, the view model, the scroll and refresh controllers and the decoration.
            BindingAdapters.bindVisibility(this.mboundView6, viewModelStatePurchaseGoodListEmpty);
            UniversalBindingAdapter.recyclerViewAdapter(this.rvGoods, 2131493492, viewModelStatePurchaseGoodList, null, null, viewModel, viewModelStateScrollController, null, viewModelStateRefreshController, viewModelGetItemDecoration, 0, 0, null);
        }
        if ((dirtyFlags & 0x307L) != 0) {
            TextViewBindingAdapter.setText(this.txtAdditionalGoods, sumCountText);
        }
        if ((dirtyFlags & 0x20fL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rbGoods, notViewModelStatePositionCheck);
            CompoundButtonBindingAdapter.setChecked(this.rbPosition, viewModelStatePositionCheck);
        }
        if ((dirtyFlags & 0x217L) != 0) {
            TextViewBindingAdapter.setText(this.txtPositionNo, positionNo);
        }
    }
    // callback impl #4
    @Override
    public final void onRadioChanged(int callbackArg_0, RadioGroup callbackArg_1, int callbackArg_2) {
        // Forwards the checked id, the third argument, to the view model; with no view model set,
        // the event is dropped.
        PurchaseBatchShelveViewModel2 viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRadioCheckedChanged(callbackArg_2);
        }
    }
    // callback impl #2
    @Override
    public final void onRouteChanged(int callbackArg_0, String callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        // Passes the scanned string to onDispatchBarcode; nothing happens when no view model is
        // set.
        PurchaseBatchShelveViewModel2 viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDispatchBarcode(callbackArg_1);
        }
    }
    // callback impl #1
    @Override
    public final boolean handleBackPress(int callbackArg_0) {
        // Returns what onBackPressed reports, or false when no view model is set.
        PurchaseBatchShelveViewModel2 viewModel = mViewModel;
        boolean viewModelOnBackPressed = false;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnBackPressed = viewModel.onBackPressed();
        }
        return viewModelOnBackPressed;
    }
    // callback impl #3
    @Override
    public final boolean onMenuItemClick(int callbackArg_0, int callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        // Passes the second argument, the item value, to onMenuItemSelected; the result is false
        // when no view model is set.
        PurchaseBatchShelveViewModel2 viewModel = mViewModel;
        boolean viewModelOnMenuItemSelected = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnMenuItemSelected = viewModel.onMenuItemSelected(callbackArg_1);
        }
        return viewModelOnMenuItemSelected;
    }
}
