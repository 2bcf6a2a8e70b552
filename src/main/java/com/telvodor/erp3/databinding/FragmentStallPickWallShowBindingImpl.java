/*
 * Binds the view model's LiveData state into a Scaffold, five label texts, a LinearLayout and two
 * RecyclerViews, and routes menu and button clicks back to the view model. Changes set bits in
 * mDirtyFlags, and executeBindings copies and clears them under lock. It then re-registers
 * observers on the LiveData (local field 1) and the state object (local field 0) and recomputes
 * every text, visibility and list from the state. Each label is a string resource followed by a
 * state value; showStyle picks which RecyclerView is visible, and fromType hides the LinearLayout.
 * Only the two button click handlers are wired in the static pass.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScPickWallShowState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickBasketDetail;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements the click and menu relay handlers so the three relays built in the constructor can
 * call onViewClick and onMenuItemClick with their source ids.
 */
public class FragmentStallPickWallShowBindingImpl extends FragmentStallPickWallShowBinding implements ViewClickRelay.ViewClickHandler, MenuItemClickRelay.MenuItemClickHandler {

    /**
     * No included layouts and no id-only views, so all eleven bound views are found by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final Scaffold mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Slot 10; its click reaches onViewClick with source id 3 through mCallback34.
     */
    @NonNull
    private final AutoLogButton mboundView10;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Slot 8; hidden when state.fromType is 2.
     */
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Slot 9; its click reaches onViewClick with source id 2 through mCallback33.
     */
    @NonNull
    private final AutoLogButton mboundView9;
    @Nullable
    private final OnViewClickListener mCallback33;
    @Nullable
    private final OnViewClickListener mCallback34;
    /**
     * Menu relay with source id 1; it is handed to the Scaffold on every pass together with the
     * state's menu items.
     */
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback32;
    // 0x1: state, 0x2: state live data, 0x4: view model, 0x8: static bindings
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentStallPickWallShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indexed 0 to 10, one per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentStallPickWallShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes basketRecyclerView and slot 2 becomes orderRecyclerView in the base
        // class; 2 is again the count of observed local fields.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AutoLogButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AutoLogButton) bindings[9];
        this.mboundView9.setTag(null);
        // The RecyclerViews are held in base class fields, so their tags are cleared here, after
        // the base constructor has stored them.
        this.orderRecyclerView.setTag(null);
        this.basketRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new ViewClickRelay(this, 2);
        // Source ids 2 and 3 tell the two button clicks apart in onViewClick.
        mCallback34 = new ViewClickRelay(this, 3);
        mCallback32 = new MenuItemClickRelay(this, 1);
        // Runs after the relays are built, since the first pass binds mCallback33 and mCallback34
        // to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Only the static bit 0x8 is set, but it falls inside the 0xf mask, so the
                    // first pass computes all texts as well as wiring the buttons.
                    mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted, and it is routed to setViewModel.
        if (177 != variableId) {
            variableSet = false;
        } else {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowViewModel) variable);
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass reread every value through the new view model; the
            // button wiring is not redone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 is its LiveData, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ScPickWallShowState) object, fieldId);
            case 1 :
                return onLiveDataChanged((MutableLiveData<ScPickWallShowState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ScPickWallShowState State, int fieldId) {
        // Only fieldId 0, the whole-object change, sets bit 0x1; single-property notifications are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<ScPickWallShowState> LiveData, int fieldId) {
        // A new LiveData value arrives with fieldId 0 and sets bit 0x2.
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
        // The copy and the reset happen together under the lock, so changes made during the pass
        // are kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model, LiveData or value is missing: the numbers stay
        // 0, the lists and pickWall stay null, and showStyle 0 later makes orderRecyclerView
        // visible.
        int viewModelStateShouldOrderNum = 0;
        int viewModelStateReceiveOrderNum = 0;
        int viewModelStateShouldGoodsNum = 0;
        int viewModelStateReceiveGoodsNum = 0;
        int viewModelStateFromType = 0;
        int viewModelStateShowStyle = 0;
        java.lang.String viewModelStatePickWall = null;
        List<StallPickBasketDetail> viewModelStateBasketList = null;
        List<StallOrderDetail> viewModelStateShowOrderList = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        java.lang.String pickWallText = null;
        java.lang.String shouldOrderNumText = null;
        java.lang.String receiveOrderNumText = null;
        java.lang.String shouldGoodsNumText = null;
        java.lang.String receiveGoodsNumText = null;
        int mboundView8Visibility = 0;
        int basketRecyclerViewVisibility = 0;
        int orderRecyclerViewVisibility = 0;
        LiveData viewModelState = null;
        ScPickWallShowState viewModelStateGetValue = null;
        ScWallShowViewModel viewModel = this.viewModel;

        // Any of the four bits reruns the whole state read. There is no finer split, so one
        // changed field recomputes every text, visibility and list.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Observes the current LiveData and drops the observer on any previous one; with null
            // it only drops the old observer.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateGetValue = (ScPickWallShowState) viewModelState.getValue();
            }
            // Observes the state object held now, so its whole-object notifications reach
            // onStateChanged.
            updateRegistration(0, viewModelStateGetValue);


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.basketList
                    viewModelStateBasketList = viewModelStateGetValue.getBasketList();
                    // read viewModel.state.menuItemList
                    viewModelStateMenuItemList = viewModelStateGetValue.getMenuItemList();
                    // read viewModel.state.receiveOrderNum
                    viewModelStateReceiveOrderNum = viewModelStateGetValue.getReceiveOrderNum();
                    // read viewModel.state.shouldOrderNum
                    viewModelStateShouldOrderNum = viewModelStateGetValue.getShouldOrderNum();
                    // read viewModel.state.fromType
                    viewModelStateFromType = viewModelStateGetValue.getFromType();
                    // read viewModel.state.showStyle
                    viewModelStateShowStyle = viewModelStateGetValue.getShowStyle();
                    // read viewModel.state.showOrderList
                    viewModelStateShowOrderList = viewModelStateGetValue.getShowOrderList();
                    // read viewModel.state.pickWall
                    viewModelStatePickWall = viewModelStateGetValue.getPickWall();
                    // read viewModel.state.shouldGoodsNum
                    viewModelStateShouldGoodsNum = viewModelStateGetValue.getShouldGoodsNum();
                    // read viewModel.state.receiveGoodsNum
                    viewModelStateReceiveGoodsNum = viewModelStateGetValue.getReceiveGoodsNum();
                }
            // Each label is resource text joined to a value by string concatenation. Example:
            // receiveOrderNum 3 gives the resource text followed by "3". With no state, the counts
            // show as 0 and the pick-wall label ends in "null".
            receiveOrderNumText = this.mboundView5.getResources().getString(2131822028) + viewModelStateReceiveOrderNum;
            shouldOrderNumText = this.mboundView4.getResources().getString(2131822056) + viewModelStateShouldOrderNum;
            // These three flags decide the visibilities set below.
            boolean fromTypeIsTwo = viewModelStateFromType == 2;
            boolean showStyleIsZero = viewModelStateShowStyle == 0;
            boolean showStyleIsOne = viewModelStateShowStyle == 1;
            pickWallText = this.mboundView1.getResources().getString(2131822041) + viewModelStatePickWall;
            shouldGoodsNumText = this.mboundView6.getResources().getString(2131822055) + viewModelStateShouldGoodsNum;
            receiveGoodsNumText = this.mboundView7.getResources().getString(2131822044) + viewModelStateReceiveGoodsNum;
                // mark which branch of each condition was taken
                if((dirtyFlags&0xfL)!=0){
                    dirtyFlags |= fromTypeIsTwo ? 0x20L : 0x10L;
                }
                if((dirtyFlags&0xfL)!=0){
                    dirtyFlags |= showStyleIsZero ? 0x80L : 0x40L;
                }
                if((dirtyFlags&0xfL)!=0){
                    dirtyFlags |= showStyleIsOne ? 0x200L : 0x100L;
                }
            // 8 is View.GONE and 0 is View.VISIBLE: fromType 2 hides mboundView8, and any other
            // value shows it.
            mboundView8Visibility = fromTypeIsTwo ? 8 : 0;
            // showStyle 0 shows orderRecyclerView and showStyle 1 shows basketRecyclerView; any
            // other value, such as 2, hides both.
            orderRecyclerViewVisibility = showStyleIsZero ? 0 : 8;
            basketRecyclerViewVisibility = showStyleIsOne ? 0 : 8;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The Scaffold is reset on every pass, not only the static one, because its menu items
            // come from state.menuItemList; mCallback32 handles their clicks.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131822064), null, mCallback32, null, viewModelStateMenuItemList, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pickWallText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, shouldOrderNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, receiveOrderNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, shouldGoodsNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, receiveGoodsNumText);
            this.mboundView8.setVisibility(mboundView8Visibility);
            this.basketRecyclerView.setVisibility(basketRecyclerViewVisibility);
            // basketRecyclerView is filled from state.showOrderList with one item layout resource,
            // and orderRecyclerView below is filled from state.basketList with another; a null
            // list is passed on when there is no state.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.basketRecyclerView, 2131493558, viewModelStateShowOrderList, null, null, null, null, null, null, null, 0, 0, null);
            this.orderRecyclerView.setVisibility(orderRecyclerViewVisibility);
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.orderRecyclerView, 2131493560, viewModelStateBasketList, null, null, null, null, null, null, null, 0, 0, null);
        }
        // Button clicks are bound only in the static pass after invalidateAll, since the relays
        // never change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.mboundView10, this.mCallback34, null);
            BindingAdapters.bindViewClick(this.mboundView9, this.mCallback33, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The view model's result tells whether the click was handled; with no view model the
            // result is false.
            return viewModel.onMenuClick(itemId);
        }
        return false;
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View viewId) {
        // Source id 3 comes from mboundView10 and source id 2 from mboundView9, as set up in the
        // constructor; any other id does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMenuClickConfirm();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onActionClick();
                }
                break;
            }
        }
    }
}
