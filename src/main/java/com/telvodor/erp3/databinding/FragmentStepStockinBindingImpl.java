/*
 * Binds a stock-in step screen to a StepStockInViewModel. It reads both the LiveData from
 * getState() and the object from getStateValue(), then writes counts, texts, a radio pair,
 * visibilities, menu items and the goods list into the views. Three observed slots feed
 * mDirtyFlags: slot 0 the LiveData's value, slot 1 the LiveData and slot 2 the state value, whose
 * individual field ids each map to a bit of their own. executeBindings tests one mask per view
 * group, so a single field change rebinds only the views that depend on it. Radio changes, scans,
 * menu taps, back presses and delete positions return through relays and reach the view model when
 * one is set.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Implements five relay handler interfaces; each has only one relay, so no handler here switches
 * on the id it receives.
 */
public class FragmentStepStockinBindingImpl extends FragmentStepStockinBinding implements RadioCheckRelay.RadioCheckHandler, BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler, ItemPositionRelay.ItemPositionHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only one view is found by id alone; it fills slot 10 and is passed to the base as
        // pageTitle.
        sViewsWithIds.put(2131297008, 10);
    }

    /**
     * These views are kept only here: the scaffold root from slot 0 and the radio group from slot
     * 4.
     */
    @NonNull
    private final Scaffold mScaffold;
    @NonNull
    private final RadioGroup mPositionCheckGroup;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener mPositionCheckListener;
    @Nullable
    private final RouteUtils.ScanListener mScanListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mMenuItemClickListener;
    @Nullable
    private final Scaffold.OnBackPressListener mBackPressListener;
    @Nullable
    private final BindingAdapters.IndexCallback mDeleteCallback;

    /**
     * Dirty bits: 0x1 the LiveData's value, 0x2 the LiveData, 0x4 the getStateValue object as a
     * whole, 0x8 the view model, 0x10 to 0x200 one bit per observed field id of that object, and
     * 0x400 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentStepStockinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: indices 0 to 9 come from tagged views and 10 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentStepStockinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 observed local fields, for slots 0, 1 and 2.
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[3]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RecyclerView) bindings[1]
                , (ClearEditView) bindings[7]
        );
        this.hintView.setTag(null);
        this.mScaffold = (Scaffold) bindings[0];
        this.mScaffold.setTag(null);
        this.mPositionCheckGroup = (RadioGroup) bindings[4];
        this.mPositionCheckGroup.setTag(null);
        this.orderNameView.setTag(null);
        this.sumView.setTag(null);
        this.bottomSelectLayout.setTag(null);
        this.leftRadio.setTag(null);
        this.rightRadio.setTag(null);
        this.goodsList.setTag(null);
        this.barcodeInput.setTag(null);
        setRootTag(root);
        mPositionCheckListener = new RadioCheckRelay(this, 5);
        mBackPressListener = new BackPressRelay(this, 1);
        mMenuItemClickListener = new MenuItemClickRelay(this, 3);
        mDeleteCallback = new ItemPositionRelay(this, 4);
        mScanListener = new StringRelay(this, 2);
        // Must follow the relay assignments, because the first bind passes them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone passes every mask in executeBindings, since each mask includes that bit.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((StepStockInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x8, notifies variable 177 and requests a rebind; a null
     * view model leaves lists and texts null and counts at 0.
     */
    public void setViewModel(@Nullable StepStockInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings: 0 the LiveData's value, 1
        // the LiveData, 2 the getStateValue object.
        switch (localFieldId) {
            case 0:
                return onChangeState((StepStockInState) object, fieldId);
            case 1:
                return onChangeStateLiveData((MutableLiveData<StepStockInState>) object, fieldId);
            case 2:
                return onChangeStateValue((StepStockInState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(StepStockInState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLiveData(MutableLiveData<StepStockInState> stateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps field ids of the state value to bits, and each of those bits is tested by exactly one
     * per-view mask. For example, id 50 sets 0x100, which only 0x50c tests, so only the goods kind
     * text is refreshed. Id 0 sets 0x4, which every value mask includes. Unknown ids return false.
     */
    private boolean onChangeStateValue(StepStockInState stateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock, so changes made during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StepStockInViewModel vm = mViewModel;
        boolean goodsListEmpty = false;
        List<Scaffold.MenuItem> stateMenuItems = null;
        RecyclerSelectionHolder scrollController = null;
        RecyclerViewController refreshController = null;
        boolean showBottomSelect = false;
        CustomItemDecoration itemDecoration = null;
        List<StockInGoodsInfo> stockInGoodsList = null;
        String positionNo = null;
        String sumCountText = null;
        String goodsKindCountText = null;
        boolean positionCheck = false;
        boolean positionUnchecked = false;

        // 0x7ff is the union of all bits, so this block runs on any change.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x40b holds only the view model, LiveData, LiveData value and invalidation bits, so
            // a field change on the state value does not re-read the menu items.
            if ((dirtyFlags & 0x40bL) != 0) {
                LiveData<StepStockInState> stateLiveData = null;
                if (vm != null) {
                    // read vm.getState()
                    stateLiveData = vm.getState();
                }
                // Re-registers slot 1 each pass so the binding follows whichever LiveData the view
                // model returns now.
                updateLiveDataRegistration(1, stateLiveData);

                StepStockInState state = null;
                if (stateLiveData != null) {
                    // read vm.getState().getValue()
                    state = stateLiveData.getValue();
                }
                updateRegistration(0, state);

                if (state != null) {
                    // read vm.getState().getValue().menuItems
                    stateMenuItems = state.menuItems;
                }
            }
            // The item decoration is requested only while a view model is set; otherwise it stays
            // null.
            if ((dirtyFlags & 0x41cL) != 0 && vm != null) {
                // read vm.getItemDecoration(4)
                itemDecoration = vm.getItemDecoration(4);
            }
            // 0x7fc leaves out only the two LiveData bits, so a LiveData change alone does not
            // re-read getStateValue.
            if ((dirtyFlags & 0x7fcL) != 0) {
                StepStockInState stateValue = null;
                if (vm != null) {
                    // read vm.getStateValue()
                    stateValue = vm.getStateValue();
                }
                // Registers the state value in slot 2 so its field-level notifications reach
                // onChangeStateValue.
                updateRegistration(2, stateValue);

                if ((dirtyFlags & 0x41cL) != 0) {
                    if (stateValue != null) {
                        scrollController = stateValue.scrollController;
                        refreshController = stateValue.refreshController;
                        stockInGoodsList = stateValue.getStockInGoodsList();
                    }
                    // A null list counts as size 0, so goodsListEmpty is true for a null or empty
                    // list and false for, say, three items.
                    goodsListEmpty = (stockInGoodsList != null ? stockInGoodsList.size() : 0) <= 0;
                }
                if ((dirtyFlags & 0x42cL) != 0 && stateValue != null) {
                    showBottomSelect = stateValue.isShowBottomSelect();
                }
                if ((dirtyFlags & 0x50cL) != 0) {
                    // With no state value the count falls back to 0; the count is then formatted
                    // into the string resource, so a count of 5 fills the format with 5.
                    int goodsKindCount = stateValue != null ? stateValue.getGoodsKindCount() : 0;
                    goodsKindCountText = String.format(orderNameView.getResources().getString(2131821043), Integer.valueOf(goodsKindCount));
                }
                if ((dirtyFlags & 0x60cL) != 0) {
                    int sumCount = stateValue != null ? stateValue.getSumCount() : 0;
                    sumCountText = String.format(sumView.getResources().getString(2131821121), Integer.valueOf(sumCount));
                }
                if ((dirtyFlags & 0x48cL) != 0 && stateValue != null) {
                    positionNo = stateValue.getPositionNo();
                }
                if ((dirtyFlags & 0x44cL) != 0) {
                    if (stateValue != null) {
                        positionCheck = stateValue.isPositionCheck();
                    }
                    // The left radio gets the negation, so exactly one of the pair is passed true;
                    // with no state value positionCheck stays false and the left radio is the
                    // checked one.
                    positionUnchecked = !positionCheck;
                }
            }
        }

        // Both the hint view and the list depend on bit 0x10, so they are refreshed together
        // whenever the goods list field changes.
        if ((dirtyFlags & 0x41cL) != 0) {
            BindingAdapters.bindVisibility(this.hintView, goodsListEmpty);
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsList, 2131493567, stockInGoodsList, null, mDeleteCallback, vm, scrollController, null, refreshController, itemDecoration, 0, 0, null);
        }
        if ((dirtyFlags & 0x50cL) != 0) {
            TextViewBindingAdapter.setText(this.orderNameView, goodsKindCountText);
        }
        if ((dirtyFlags & 0x40bL) != 0) {
            Scaffold.scaffoldSetting(this.mScaffold, this.mScaffold.getResources().getString(2131822241), mBackPressListener, mMenuItemClickListener, null, stateMenuItems, null, null, null, null, mScanListener);
        }
        // The radio group listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            BindingAdapters.bindRadioGroupChange(this.mPositionCheckGroup, mPositionCheckListener);
        }
        if ((dirtyFlags & 0x60cL) != 0) {
            TextViewBindingAdapter.setText(this.sumView, sumCountText);
        }
        if ((dirtyFlags & 0x42cL) != 0) {
            BindingAdapters.bindVisibility(this.bottomSelectLayout, showBottomSelect);
        }
        if ((dirtyFlags & 0x44cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.leftRadio, positionUnchecked);
            CompoundButtonBindingAdapter.setChecked(this.rightRadio, positionCheck);
        }
        if ((dirtyFlags & 0x48cL) != 0) {
            // Writes the position number into the barcode input whenever bit 0x80 or the whole
            // state value changes.
            TextViewBindingAdapter.setText(this.barcodeInput, positionNo);
        }
    }

    /**
     * Positions from the delete callback go to confirmDelete on the view model, if one is set.
     */
    @Override
    public final void onPositionChanged(int viewId, int position) {
        StepStockInViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        int position2 = position;

        vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {


            vm.confirmDelete(position2);
        }
    }

    /**
     * Passes the radio group's checked id to onPositionCheckChange.
     */
    @Override
    public final void onRadioChanged(int viewId, RadioGroup group, int res) {
        StepStockInViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        int checkedId = res;

        vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {


            vm.onPositionCheckChange(checkedId);
        }
    }

    /**
     * Scanned barcodes from the scaffold go to onDispatchBarcode.
     */
    @Override
    public final void onRouteChanged(int connIndex, String newValue) {
        StepStockInViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        String barcode = newValue;

        vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {


            vm.onDispatchBarcode(barcode);
        }
    }

    /**
     * Returns the view model's answer for the menu item id, or false when no view model is set.
     */
    @Override
    public final boolean onMenuItemClick(int viewId, int id) {
        StepStockInViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;
        int theId = id;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            return vm.onMenuItemClick(theId);
        }
        return false;
    }

    /**
     * Delegates to onBackPressed on the view model and returns false when there is none.
     */
    @Override
    public final boolean handleBackPress(int viewId) {
        StepStockInViewModel vm = mViewModel;
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            return vm.onBackPressed();
        }
        return false;
    }

}
