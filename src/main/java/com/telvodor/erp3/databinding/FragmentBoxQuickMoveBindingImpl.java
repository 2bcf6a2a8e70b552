/*
 * Binds a quick-move screen's Scaffold, radio buttons, search field and goods list to a
 * BoxQuickMoveViewModel. executeBindings follows the view model's LiveData to its current
 * BoxQuickMoveState, registers observers on both, and pushes the menu items, selection type, edit
 * controller and list into the views. onFieldChange and setViewModel record what changed as bits
 * in mDirtyFlags and request a rebind. Scaffold events, search input and radio clicks come back
 * through relay objects, each created with a source id, and are forwarded to the view model or the
 * state.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentBoxQuickMoveBindingImpl extends FragmentBoxQuickMoveBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Two views have no binding tag and are located by id: the search title layout lands in
        // slot 6 and the add layout in slot 7 of the eight-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_title_layout, 6);
        sViewsWithIds.put(R.id.add_layout, 7);
    }

    /**
     * Pending-change bits: 0x1 state object, 0x2 state LiveData, 0x4 view model, 0x8 full
     * invalidate; 0xf covers them all.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final RadioButton selectRadio;
    @NonNull
    private final ClearEditView searchEdit;
    @NonNull
    private final RecyclerView goodsRecycler;
    /**
     * Each relay calls back into this instance with the id given in the constructor: 6 and 5 reach
     * onClick, 4 reaches onPageCall, 2 onRouteChanged, 3 onMenuItemClick and 1 handleBackPress.
     */
    @Nullable
    private final View.OnClickListener radioClickListener;
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleListener;
    @Nullable
    private final RouteUtils.ScanListener controllerListener;
    @Nullable
    private final View.OnClickListener radioButtonClickListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemListener;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;

    public FragmentBoxQuickMoveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentBoxQuickMoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches slot 0 (the state) and slot 1 (its LiveData), which
        // executeBindings registers.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[7]
                , (RadioButton) bindings[2]
                , (RelativeLayout) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.selectRadio = (RadioButton) bindings[3];
        this.selectRadio.setTag(null);
        this.searchEdit = (ClearEditView) bindings[4];
        this.searchEdit.setTag(null);
        this.goodsRecycler = (RecyclerView) bindings[5];
        this.goodsRecycler.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // listeners
        this.radioClickListener = new ClickRelay(this, 6);
        this.pageLifecycleListener = new PageCallRelay(this, 4);
        this.controllerListener = new StringRelay(this, 2);
        this.radioButtonClickListener = new ClickRelay(this, 5);
        this.menuItemListener = new MenuItemClickRelay(this, 3);
        this.backPressListener = new BackPressRelay(this, 1);
        // invalidateAll is called last so that the listeners, which the 0x8 pass attaches, already
        // exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 on its own passes both the 0xf test and the 0x8 listener test, so one
            // full pass rewrites every view and attaches the listeners.
            mDirtyFlags = 8L;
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
        // Only id 177 is accepted, and it routes to setViewModel; other ids return false.
        if (177 == variableId) {
            setViewModel((BoxQuickMoveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BoxQuickMoveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 makes the next pass re-read the new model's state and re-register both
            // observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * This is the slot 1 callback. fieldId 0 marks 0x2; other ids return false and request
     * nothing.
     */
    private boolean onChangeLiveData(MutableLiveData<BoxQuickMoveState> stateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * This is the slot 0 callback, and fieldId 0 marks 0x1. Bits 0x1, 0x2 and 0x4 all lead to the
     * same full rewrite of the bound views.
     */
    private boolean onChangeState(BoxQuickMoveState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((BoxQuickMoveState) object, fieldId);
            case 1:
                return onChangeLiveData((MutableLiveData<BoxQuickMoveState>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // Source 5 comes from radioButton's listener and calls resetSelectType; source 6 comes
        // from selectRadio's listener and calls selectPositionMode. Neither case changes the
        // checked state here; executeBindings derives both from getSelectType.
        switch (sourceId) {
            case 5: {
                BoxQuickMoveViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.resetSelectType();
                }
                break;
            }
            case 6: {
                BoxQuickMoveViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.selectPositionMode();
                }
                break;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId) {
        // localize variables for thread safety
        // viewModel
        BoxQuickMoveViewModel viewModel = this.viewModel;

        // Returns the view model's result for the item id, or false when no view model is set.
        if ((viewModel) != (null)) {
            return viewModel.onMenuItemClick(itemId);
        }

        return false;
    }

    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        // viewModel
        BoxQuickMoveViewModel viewModel = this.viewModel;

        // The result is whatever onExitRequested returns; with no view model it is false.
        if ((viewModel) != (null)) {
            boolean viewModelOnExitRequested = viewModel.onExitRequested();
            return viewModelOnExitRequested;
        }

        return false;
    }

    @Override
    public final void onPageCall(int sourceId) {
        // This is the page-lifecycle callback. It calls refreshStatue on the current state value
        // and does nothing if the view model, its LiveData or the value is null.
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        if ((viewModel) != (null)) {
            LiveData state = viewModel.getState();
            if (state != null) {
                BoxQuickMoveState stateGetValue = (BoxQuickMoveState) state.getValue();
                if (stateGetValue != null) {
                    stateGetValue.refreshStatue();
                }
            }
        }
    }

    @Override
    public final void onRouteChanged(int sourceId, String s) {
        // Text from the scan listener handed to the Scaffold is passed unchanged to onInputSubmit.
        BoxQuickMoveViewModel viewModel = this.viewModel;
        if ((viewModel) != (null)) {
            viewModel.onInputSubmit(s);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // Every stored bit falls in 0xf, so any pending change re-reads the whole state and
        // rewrites every bound view.
        long allDirtyFlags = dirtyFlags & 0xfL;
        List<GoodsPackInfo> stateGetValueListData = null;
        EditTextController stateGetValueController = null;
        // selected type is 2
        boolean selectType0;
        List<Scaffold.MenuItem> stateGetValueMenuItemList;
        // selected type is 1
        boolean selectType1;

        if (allDirtyFlags != 0) {
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            updateLiveDataRegistration(1, viewModelState);
            BoxQuickMoveState state;
            if (viewModelState != null) {
                state = (BoxQuickMoveState) viewModelState.getValue();
            } else {
                state = null;
            }
            updateRegistration(0, state);

            int stateGetValueSelectType;
            if (state != null) {
                stateGetValueListData = state.getListData();
                stateGetValueMenuItemList = state.getMenuItemList();
                // A null state yields type 0, which leaves both radio buttons unchecked.
                stateGetValueSelectType = state.getSelectType();
                stateGetValueController = state.getController();
            } else {
                stateGetValueController = null;
                stateGetValueMenuItemList = null;
                stateGetValueSelectType = 0;
            }

            // Example: type 2 checks selectRadio only, type 1 checks radioButton only, and any
            // other value checks neither.
            selectType0 = stateGetValueSelectType == 2;
            selectType1 = stateGetValueSelectType == 1;
            if (allDirtyFlags != 0) {
                // Bits 16 to 128 only mark which branch was taken in this local copy; mDirtyFlags
                // never holds them.
                dirtyFlags |= selectType0 ? 32L : 16L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= selectType1 ? 128L : 64L;
            }
        } else {
            stateGetValueListData = null;
            stateGetValueMenuItemList = null;
            selectType0 = false;
            selectType1 = false;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            Scaffold scaffold = this.scaffold;
            // On every pass the Scaffold receives its title string, the back, menu, page-lifecycle
            // and scan relays, and the state's menu items, so a new menu list takes effect on the
            // next rebind.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131821255), backPressListener, menuItemListener, null, stateGetValueMenuItemList, null, pageLifecycleListener, null, null, controllerListener);
            CompoundButtonBindingAdapter.setChecked(this.selectRadio, selectType0);
            // Attaches the state's EditTextController to the search field; a null state passes a
            // null controller.
            EditTextController.bindController(this.searchEdit, stateGetValueController);
            // The goods list and the view model go to the shared adapter helper, and no item click
            // listener is passed.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493355, stateGetValueListData, null, null, viewModel, null, null, null, null, 0, 0, null);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selectType1);
        }
        // Only invalidateAll sets 0x8, so the click listeners are attached once per full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.selectRadio.setOnClickListener(radioClickListener);
            this.radioButton.setOnClickListener(radioButtonClickListener);
        }
    }

}
