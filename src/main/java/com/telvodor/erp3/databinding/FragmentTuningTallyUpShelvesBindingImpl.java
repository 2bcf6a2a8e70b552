/*
 * Connects the up-shelves screen to its view model: the scaffold title, menu and scan input, the
 * position text, an icon and the goods list are driven by the view model and its state.
 * setViewModel, invalidateAll and state callbacks through onFieldChange set bits in mDirtyFlags.
 * executeBindings copies and clears those bits under a lock and refreshes only the views whose
 * masks match. Four relays route back presses, menu clicks, icon clicks and scanned barcodes to
 * handler methods that call the view model, returning its answer where a boolean is needed.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * Implementing the four handler interfaces lets this binding be passed as the handler of each
 * relay.
 */
public class FragmentTuningTallyUpShelvesBindingImpl extends FragmentTuningTallyUpShelvesBinding implements BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts _olayouts = null;
        // With no views mapped by id, all four slots are located by tag.
        android.util.SparseIntArray _oviews = null;
        sIncludes = _olayouts;
        sViewsWithIds = _oviews;
    }

    // views
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final TextView positionText;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final RecyclerView goodsList;
    // variables
    @Nullable
    private final Scaffold.OnBackPressListener mOldScaffoldBackPressListener;
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final RouteUtils.ScanListener mCallback2;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mOldScaffoldMenuListener;

    /**
     * mapBindings fills four slots: scaffold, position text, icon and goods list at 0 to 3,
     * matching the casts in the private constructor.
     */
    public FragmentTuningTallyUpShelvesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTuningTallyUpShelvesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, for the state; no views go to the parent class, so all
        // four are held here.
        super(bindingComponent, root, 1
            );
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.positionText = (android.widget.TextView) bindings[1];
        this.positionText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.goodsList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.goodsList.setTag(null);
        setRootTag(root);
        // listeners
        mOldScaffoldBackPressListener = new BackPressRelay(this, 3);
        mCallback1 = new ViewClickRelay(this, 4);
        mOldScaffoldMenuListener = new MenuItemClickRelay(this, 2);
        mCallback2 = new StringRelay(this, 1);
        // Starts with only bit 0x10, which every mask in executeBindings contains, so the first
        // pass sets all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value and any pending bits; 0x10 alone already
                // refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit, including the initial 0x10, is waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177: viewModel
        if (177 == variableId) {
            setViewModel((TuningTallyUpShelvesViewModel) variable);
        }
        else {
            // Any other variable id is refused with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TuningTallyUpShelvesViewModel ViewModel) {
        // 0x2 is in every mask but the 0x10-only icon block, so a new view model refreshes the
        // scaffold, position text and list without attaching the icon click again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, holding the state, is the only registered slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a state property id to a dirty bit: the whole object sets 0x1, currentPosition 0x4,
     * goodsPositionInfoList 0x8. No id maps to menuItems, so a menu change appears only after a
     * whole-state report, a new view model or invalidation.
     */
    private boolean onChangeViewModelState(TuningTallyUpShelvesState ViewModelState, int fieldId) {
        // 0: _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 30: currentPosition
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 55: goodsPositionInfoList
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means bits set during this pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        TuningTallyUpShelvesViewModel viewModel = this.viewModel;
        java.lang.String viewModelStateCurrentPosition = null;
        // viewModel == null ? null : viewModel.state != null ? viewModel.state.goodsPositionInfoList : null
        java.util.List<com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo> viewModelStateGoodsPositionInfoList = null;
        // viewModel == null ? null : viewModel.state != null ? viewModel.state.menuItems : null
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItems = null;
        // viewModel.state
        TuningTallyUpShelvesState viewModelState = null;
        // viewModel == null ? null : viewModel.scroller
        com.telvodor.erp3.utils.RecyclerSelectionHolder viewModelScroller1 = null;

        // Values are read only if one of bits 0 to 4 is set.
        if ((dirtyFlags & 0x1fL) != 0) {



            // scroller is a plain field, read whenever the list block will run (0x1b) and passed
            // to the adapter with the list.
            if ((dirtyFlags & 0x1bL) != 0) {
                // read viewModel == null ? null : viewModel.scroller
                viewModelScroller1 = (viewModel == null) ? null : viewModel.scroller;
            }
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateValue();
                }
                // Moves the state listener to the object the view model returns now; its notices
                // then come in through slot 0 of onFieldChange.
                updateRegistration(0, viewModelState);
            // Example: currentPosition changes and dirty is 0x4; 0x4 & 0x17 is nonzero, so the
            // position is read, while 0x13 and 0x1b give 0 and the scaffold and list are left
            // alone.
            if ((dirtyFlags & 0x17L) != 0) {


                        if (viewModelState != null) {
                            // read viewModel.state.currentPosition
                            viewModelStateCurrentPosition = viewModelState.getCurrentPosition();
                        }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                        // Menu items are read straight from the mMenuItems field, not through a
                        // getter.
                        if (viewModelState != null) {
                            // read viewModel.state.menuItems
                            viewModelStateMenuItems = viewModelState.mMenuItems;
                        }
            }
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModelState != null) {
                        // read viewModel.state.goodsPositionInfoList
                        viewModelStateGoodsPositionInfoList = viewModelState.getGoodsPositionInfoList();
                    }
            }
        }
        // The title is always tuning_tally_up_shelves; the back-press, menu and scan relays are
        // passed along with the current menu items.
        if ((dirtyFlags & 0x13L) != 0) {

            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(R.string.tuning_tally_up_shelves), this.mOldScaffoldBackPressListener, this.mOldScaffoldMenuListener, null, viewModelStateMenuItems, null, null, null, null, mCallback2);
        }
        if ((dirtyFlags & 0x17L) != 0) {

                // The position is placed into the position_binding string with String.format, so
                // this text follows currentPosition alone.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, java.lang.String.format(this.positionText.getResources().getString(R.string.position_binding),viewModelStateCurrentPosition));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached once, on full invalidation; a click calls clearPosition on the view model.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.iconView, this.mCallback1, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Passes the item layout, goods list, view model and scroller; no item-click callback
            // is given here.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsList, R.layout.item_tuning_tally_up_shelves, viewModelStateGoodsPositionInfoList, null, null, viewModel, viewModelScroller1, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean handleBackPress(int localMethodId) {
		// localize variables for thread safety
        // viewModel
        TuningTallyUpShelvesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onFinishClick()
        boolean viewModelOnFinishClick = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Returns the view model's onFinishClick result, or false when no view model is set.
        if (viewModelJavaLangObjectNull) {




            viewModelOnFinishClick = viewModel.onFinishClick();
        }
        return viewModelOnFinishClick;
    }
    @Override
    public final void onViewClick(int localMethodId, View view) {
		// localize variables for thread safety
        // viewModel
        TuningTallyUpShelvesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Icon clicks clear the position, but only if a view model is set.
        if (viewModelJavaLangObjectNull) {




            viewModel.clearPosition();
        }
    }
    @Override
    public final boolean onMenuItemClick(int localMethodId, int position) {
		// localize variables for thread safety
        // viewModel
        TuningTallyUpShelvesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemClick(position)
        boolean viewModelOnMenuItemClickPosition = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Returns the view model's answer for the tapped menu position, or false when no view
        // model is set.
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuItemClickPosition = viewModel.onMenuItemClick(position);
        }
        return viewModelOnMenuItemClickPosition;
    }

    @Override
    public final void onRouteChanged(int localMethodId, java.lang.String barcode) {
		// localize variables for thread safety
        // viewModel
        TuningTallyUpShelvesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Barcodes from the scan relay go to onDispatchBarcode; without a view model they are
        // dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.onDispatchBarcode(barcode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state._all
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): state.currentPosition
        flag 3 (0x8L): state.goodsPositionInfoList
        flag 4 (0x10L): null
    flag mapping end*/
}
