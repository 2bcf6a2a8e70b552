/*
 * Keeps a fragment's views in step with the ScCodeUpWallState held in the view model's LiveData,
 * and sends user actions back to the view model. A change to the view model, the LiveData or the
 * state object sets a bit in mDirtyFlags, and requestRebind later runs executeBindings. That
 * method snapshots and clears the bits, re-reads every state property, and pushes text,
 * visibility, menu items and the goods list into the views. The relay objects built in the
 * constructor call back into this class's handler methods, which forward scans, menu clicks, the
 * count-text click and back presses to the view model. Edits in the scan field flow back into
 * state.scanInfo through scanInfoWatcher.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort.ScCodeUpWallState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort.ScCodeUpWallViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * One object serves as handler for all four relay interfaces; each relay created in the
 * constructor is given this binding and its own source id.
 */
public class FragmentScCodeUpWallBindingImpl extends FragmentScCodeUpWallBinding implements BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are found by id rather than by binding tag; the only entry puts the view
     * with that id at slot 14 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297070, 14);
    }

    /**
     * Each private view is pulled from its slot in the bindings array by the constructor and never
     * reassigned.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final TextView receiveNumText;
    @NonNull
    private final ClearEditView scanInput;
    @NonNull
    private final TextView basketText;
    @NonNull
    private final TextView pickWallText;
    @NonNull
    private final TextView pickNoText;
    @NonNull
    private final TextView orderNoText;
    @NonNull
    private final RecyclerView goodsRecycler;
    @NonNull
    private final LinearLayout goodsLayout;
    @NonNull
    private final TextView shouldNumText;
    /**
     * Listener objects are created once in the constructor and attached to views only on the
     * full-refresh pass, because they never change.
     */
    @Nullable
    private final RouteUtils.ScanListener mCallback3;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback5;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener scanInfoWatcher = new InverseBindingListener() {
        // Runs when the scan field's text changes. Each link of viewModel.state.value is
        // null-checked, so an edit made before a view model or state exists is dropped.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.state.value.scanInfo
            String callbackArg_0 = TextViewBindingAdapter.getTextString(scanInput);
            // viewModel
            ScCodeUpWallViewModel viewModel = mViewModel;
            // viewModel.state
            LiveData viewModelState1 = null;
            // viewModel.state.value
            ScCodeUpWallState viewModelState = null;

            if (viewModel != null) {
                viewModelState1 = viewModel.getState();
                if (viewModelState1 != null) {
                    viewModelState = (ScCodeUpWallState) viewModelState1.getValue();
                    if (viewModelState != null) {
                        viewModelState.setScanInfo(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Bit set of pending changes: 0x1 means the state object changed, 0x2 the LiveData emitted,
     * 0x4 the view model was replaced, and 0x8 a full refresh is due. Every later read or write of
     * it is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into a 15-slot array, indices 0 to 14, using the
     * layout's binding tags and the id table above.
     */
    public FragmentScCodeUpWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentScCodeUpWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observable slots to track: slot 0 for the state
        // object and slot 1 for the LiveData holding it.
        super(bindingComponent, root, 2
                , (TextView) bindings[12], (LinearLayout) bindings[14]
                , (LinearLayout) bindings[2], (TextView) bindings[6]
        );
        // Binding tags were only needed so mapBindings could place each view, and they are cleared
        // once the view is stored.
        this.countText.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.receiveNumText = (TextView) bindings[10];
        this.receiveNumText.setTag(null);
        this.scanInput = (ClearEditView) bindings[11];
        this.scanInput.setTag(null);
        this.basketText = (TextView) bindings[13];
        this.basketText.setTag(null);
        this.pickWallText = (TextView) bindings[3];
        this.pickWallText.setTag(null);
        this.pickNoText = (TextView) bindings[4];
        this.pickNoText.setTag(null);
        this.orderNoText = (TextView) bindings[5];
        this.orderNoText.setTag(null);
        this.goodsRecycler = (RecyclerView) bindings[7];
        this.goodsRecycler.setTag(null);
        this.goodsLayout = (LinearLayout) bindings[8];
        this.goodsLayout.setTag(null);
        this.shouldNumText = (TextView) bindings[9];
        this.shouldNumText.setTag(null);
        this.statusText.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new StringRelay(this, 1);
        // Source ids 1 to 4 tell the relays apart; scan text, menu clicks, back presses and view
        // clicks each reach the handler method of the matching interface below.
        mCallback5 = new BackPressRelay(this, 3);
        mCallback4 = new MenuItemClickRelay(this, 2);
        mCallback6 = new ViewClickRelay(this, 4);
        // Starts with a full refresh, so the first executeBindings attaches listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone falls inside every mask executeBindings tests, so
            // all views and listeners are rebound.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it now, so several changes can be handled
        // in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the id this binding uses for its view model variable; any other id returns false,
        // telling the caller the variable was not accepted.
        if (177 == variableId) {
            setViewModel((ScCodeUpWallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ScCodeUpWallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting 0x4 makes the next pass re-read viewModel.state and move both observable
            // registrations to the new objects.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that its view model property changed.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registrations in executeBindings: 0 is the state object and 1
        // is the LiveData. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((ScCodeUpWallState) object, fieldId);
            case 1:
                return onChangeViewModelLiveData((MutableLiveData<ScCodeUpWallState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ScCodeUpWallState ViewModelState, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the state dirty; any other property id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLiveData(MutableLiveData<ScCodeUpWallState> ViewModelLiveData, int fieldId) {
        // LiveData emissions arrive with fieldId 0; the new value itself is read on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScCodeUpWallViewModel viewModel = mViewModel;
        LiveData viewModelState = null;
        ScCodeUpWallState viewModelState1 = null;
        String viewModelStateOrderNo = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        List<StallGoodsDetail> viewModelStateOrderGoodsList = null;
        String viewModelStateScanInfo = null;
        String viewModelStatePickWall = null;
        String viewModelStatePickNo = null;
        int viewModelStateReceiveNum = 0;
        int viewModelStateShouldNum = 0;
        StallPickOrderInfo viewModelStateCurrentOrder = null;
        int viewModelStateCurrentOrderBasketSeq = 0;
        String receiveNumLabel = null;
        String shouldNumLabel = null;
        int basketVisibility = 0;
        int orderVisibility = 0;

        // 0xf covers all four change bits, so any change re-reads and re-applies the whole state;
        // there is no per-property refresh.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Registering a null LiveData drops the observer on the previous one, so after a view
            // model swap the old state no longer triggers rebinds.
            updateLiveDataRegistration(1, viewModelState);
            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelState1 = (ScCodeUpWallState) viewModelState.getValue();
            }
            // Also observes the state object itself, so a change it notifies in place (bit 0x1)
            // refreshes the screen without a new LiveData value.
            updateRegistration(0, viewModelState1);

            if (viewModelState1 != null) {
                viewModelStateOrderNo = viewModelState1.getOrderNo();
                viewModelStateMenuItemList = viewModelState1.getMenuItemList();
                viewModelStateOrderGoodsList = viewModelState1.getOrderGoodsList();
                viewModelStateScanInfo = viewModelState1.getScanInfo();
                viewModelStatePickWall = viewModelState1.getPickWall();
                viewModelStateReceiveNum = viewModelState1.getReceiveNum();
                viewModelStateCurrentOrder = viewModelState1.getCurrentOrder();
                viewModelStatePickNo = viewModelState1.getPickNo();
                viewModelStateShouldNum = viewModelState1.getShouldNum();
            }

            // Each label is a resource string followed by a count. With receiveNum 5 the text ends
            // in "5"; with no state loaded it ends in "0".
            receiveNumLabel = receiveNumText.getResources().getString(2131822045) + viewModelStateReceiveNum;
            shouldNumLabel = shouldNumText.getResources().getString(2131822057) + viewModelStateShouldNum;

            // basketSeq stays 0 when there is no current order, and that is treated the same as an
            // unassigned basket.
            if (viewModelStateCurrentOrder != null) {
                // read viewModel.state.value.currentOrder.basketSeq
                viewModelStateCurrentOrderBasketSeq = viewModelStateCurrentOrder.getBasketSeq();
            }
            // Example: basketSeq 0 gives basketVisibility VISIBLE and orderVisibility GONE;
            // basketSeq 3 gives basketVisibility GONE and orderVisibility VISIBLE.
            boolean noBasket = viewModelStateCurrentOrderBasketSeq == 0;
            boolean hasBasket = viewModelStateCurrentOrderBasketSeq != 0;
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= noBasket ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= hasBasket ? 0x20L : 0x10L;
            }
            // the order views show only once a basket is assigned, the basket hint only before that
            basketVisibility = hasBasket ? View.GONE : View.VISIBLE;
            orderVisibility = noBasket ? View.GONE : View.VISIBLE;
        }
        // The listeners and the text watcher are attached only on a full refresh (0x8), since the
        // callback objects are fixed for the binding's life.
        if ((dirtyFlags & 0x8L) != 0) {
            // A click on countText goes through mCallback6 to onViewClick, which submits the
            // current scanInfo.
            BindingAdapters.bindViewClick(this.countText, mCallback6, null);
            // Hooks scanInfoWatcher to the scan field so typed text is written back into
            // state.scanInfo, the reverse direction of the setText call further down.
            TextViewBindingAdapter.setTextWatcher(this.scanInput, null, null, null, scanInfoWatcher);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // bottomLayout, goodsRecycler, goodsLayout and statusText all share orderVisibility,
            // so they appear and disappear together.
            this.bottomLayout.setVisibility(orderVisibility);
            // Passes the scaffold a title from a string resource, the back-press and menu
            // callbacks, the current menu items, and mCallback3, whose string relay leads to
            // onRouteChanged.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822049), mCallback5, mCallback4, null, viewModelStateMenuItemList, null, null, null, null, mCallback3);
            TextViewBindingAdapter.setText(this.receiveNumText, receiveNumLabel);
            // The library setter leaves the field alone when the text already matches, so the
            // watcher writing scanInfo back does not echo endlessly.
            TextViewBindingAdapter.setText(this.scanInput, viewModelStateScanInfo);
            this.basketText.setVisibility(basketVisibility);
            TextViewBindingAdapter.setText(this.pickWallText, viewModelStatePickWall);
            TextViewBindingAdapter.setText(this.pickNoText, viewModelStatePickNo);
            TextViewBindingAdapter.setText(this.orderNoText, viewModelStateOrderNo);
            this.goodsRecycler.setVisibility(orderVisibility);
            // The goods list is null when no state is loaded.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493529, viewModelStateOrderGoodsList, null, null, null, null, null, null, null, 0, 0, null);
            this.goodsLayout.setVisibility(orderVisibility);
            TextViewBindingAdapter.setText(this.shouldNumText, shouldNumLabel);
            this.statusText.setVisibility(orderVisibility);
        }
    }

    // callback impls
    @Override
    public final boolean onMenuItemClick(int sourceId , int callbackId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeUpWallViewModel viewModel = mViewModel;
        // viewModel.onMenuItemSelected(menuItemId)
        boolean viewModelOnMenuItemSelectedMenuItemId = false;

        // Returns false (not handled) when no view model is set; otherwise returns the view
        // model's answer for the clicked item id.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnMenuItemSelectedMenuItemId = viewModel.onMenuItemSelected(callbackId);
        }
        return viewModelOnMenuItemSelectedMenuItemId;
    }

    /**
     * Submits whatever is currently in state.scanInfo through the same view model call that
     * onRouteChanged uses. If the view model, the LiveData or its value is null, the click does
     * nothing.
     */
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeUpWallViewModel viewModel = mViewModel;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.value != null
        boolean viewModelStateValueJavaLangObjectNull = false;
        // viewModel.state.value.scanInfo
        String viewModelStateValueScanInfo = null;
        // viewModel.state
        LiveData viewModelState = null;
        // viewModel.state.value
        ScCodeUpWallState viewModelStateValue = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.state
            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {
                viewModelStateValue = (ScCodeUpWallState) viewModelState.getValue();

                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {
                    // read viewModel.state.value.scanInfo
                    viewModelStateValueScanInfo = viewModelStateValue.getScanInfo();

                    viewModel.onScanBarcode(viewModelStateValueScanInfo);
                }
            }
        }
    }

    /**
     * Scanned text goes straight to the view model without being copied into scanInfo first.
     */
    @Override
    public final void onRouteChanged(int sourceId , String routeInfo) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeUpWallViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(routeInfo);
        }
    }

    /**
     * Returns false when no view model is set; otherwise confirmExit decides whether the back
     * press counts as handled.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScCodeUpWallViewModel viewModel = mViewModel;
        // viewModel.confirmExit()
        boolean viewModelConfirmExit = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelConfirmExit = viewModel.confirmExit();
        }
        return viewModelConfirmExit;
    }

}
