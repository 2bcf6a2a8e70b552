/*
 * Binds the plan-shelve selection fragment layout to a PlanShelveChooseViewModel. Three kinds of
 * change each set a bit in mDirtyFlags: setting the view model, a new value from its state
 * LiveData, and a fieldId 0 change on the PlanShelveChooseState. executeBindings clears the bits,
 * reads the state again and refreshes the scaffold, zone dropdown, goods list and empty view
 * together. The four relays built in the constructor deliver back-press, menu, scan and
 * dropdown-click events to the handler methods, which forward them to the view model when it is
 * not null.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel;
import com.telvodor.erp3.ui.widget.DropDownMenuView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentPlanShelveChooseNewBindingImpl extends FragmentPlanShelveChooseNewBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // empty_iv has an id but no expression; it lands in slot 5, the last of the six slots that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_iv, 5);
    }
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 the state reported fieldId 0, 0x2 a
     * LiveData emission, 0x4 a new view model, 0x8 full invalidation. The value is -1 until the
     * constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final DropDownMenuView mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    // listeners
    @Nullable
    private final RouteUtils.ScanListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback3;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback2;

    public FragmentPlanShelveChooseNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 4 are the tagged views assigned below, and 5 is the id-only view passed
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPlanShelveChooseNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the state object and 1 for the state
        // LiveData.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (DropDownMenuView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new StringRelay(this, 1);
        mCallback4 = new ClickRelay(this, 4);
        mCallback3 = new BackPressRelay(this, 3);
        mCallback2 = new MenuItemClickRelay(this, 2);
        // Must follow relay creation, because the first bind (bit 0x8) attaches mCallback4 to the
        // dropdown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both the 0xf mask and the listener test, so the next pass
                // refreshes every view and attaches the click listener.
                mDirtyFlags = 0x8L;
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
        // 177 is routed to setViewModel; any other id returns false.
        if (177 == variableId) {
            setViewModel((PlanShelveChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PlanShelveChooseViewModel ViewModel) {
        // Writes the protected field declared in FragmentPlanShelveChooseNewBinding; bit 0x4 then
        // makes executeBindings fetch the state LiveData from it again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 changes come from the state object and slot 1 changes from the LiveData. Both act
        // only on fieldId 0, so a property notification with any other id triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((PlanShelveChooseState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<PlanShelveChooseState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(PlanShelveChooseState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<PlanShelveChooseState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // 0xf is every bit this binding sets, so any pending change runs the full state read and
        // view refresh.
        long stateDirtyFlags = dirtyFlags & 0xfL;
        boolean listVisible = false;
        String stateCurrentZoneToString = null;
        List<ShelveGoodsDetail> stateGoodsList;
        boolean emptyVisible;
        List<Scaffold.MenuItem> stateMenuItemList;
        RecyclerViewController stateRefreshController;
        RecyclerSelectionHolder stateScrollController;
        if (stateDirtyFlags != 0) {
            LiveData viewModelState;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Moves observation to the current LiveData so later emissions reach
            // onChangeViewModelState; a null LiveData drops it.
            updateLiveDataRegistration(1, viewModelState);
            PlanShelveChooseState state;
            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = (PlanShelveChooseState) viewModelState.getValue();
            } else {
                state = null;
            }
            // Observes the current state object in slot 0; a state object that has been replaced
            // is no longer observed.
            updateRegistration(0, state);
            NewZone stateCurrentZone;
            if (state != null) {
                stateRefreshController = state.getRefreshController();
                stateGoodsList = state.getGoodsList();
                stateMenuItemList = state.getMenuItemList();
                stateScrollController = state.getScrollController();
                stateCurrentZone = state.getCurrentZone();
            } else {
                stateCurrentZone = null;
                stateRefreshController = null;
                stateGoodsList = null;
                stateMenuItemList = null;
                stateScrollController = null;
            }
            int stateGoodsListSize;
            if (stateGoodsList != null) {
                stateGoodsListSize = stateGoodsList.size();
            } else {
                stateGoodsListSize = 0;
            }
            // With a null zone the text stays null when passed to setSelectContent.
            if (stateCurrentZone != null) {
                stateCurrentZoneToString = stateCurrentZone.toString();
            }
            // listVisible is used twice: it first holds size == 0, which becomes emptyVisible, and
            // is then overwritten with hasGoods. For example, 3 goods show the list and hide the
            // empty view, while a null or empty list does the reverse.
            boolean hasGoods = stateGoodsListSize > 0;
            if (stateGoodsListSize == 0) {
                listVisible = true;
            }
            emptyVisible = listVisible;
            listVisible = hasGoods;
        } else {
            // Reached only when no bit is set; these values are never applied, since the view
            // updates below use the same test.
            stateScrollController = null;
            stateGoodsList = null;
            stateRefreshController = null;
            stateMenuItemList = null;
            emptyVisible = false;
        }
        if (stateDirtyFlags != 0) {
            Scaffold scaffold = this.mboundView1;
            // The title comes from a string resource; the back-press, menu and scan relays are
            // passed along with the state's menu items.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131821981), mCallback3, mCallback2, null, stateMenuItemList, null, null, null, null, mCallback1);
            DropDownMenuView.setSelectContent(this.mboundView2, stateCurrentZoneToString);
            BindingAdapters.bindVisibility(this.mboundView3, listVisible);
            // The adapter receives the item layout, the goods list, the view model and the state's
            // scroll and refresh controllers; no item callback is given.
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView3, R.layout.item_plan_shelve_choose, stateGoodsList, null, null, viewModel, stateScrollController, null, stateRefreshController, null, 0, 0, null);
            BindingAdapters.bindVisibility(this.mboundView4, emptyVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The dropdown's click listener is set on full invalidation; its clicks reach onClick
            // and open the zone picker.
            this.mboundView2.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PlanShelveChooseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Dropdown clicks open the zone picker only when a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.showZonePicker();
        }
    }
    /**
     * The scaffold's back press (mCallback3) returns shouldInterceptBack(), or false when no view
     * model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        // viewModel
        PlanShelveChooseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.shouldInterceptBack()
        boolean viewModelShouldInterceptBack = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelShouldInterceptBack = viewModel.shouldInterceptBack();
        }
        return viewModelShouldInterceptBack;
    }
    @Override
    public final void onRouteChanged(int sourceId , String barcode) {
        // localize variables for thread safety
        // viewModel
        PlanShelveChooseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Scanned barcodes go to onScanBarcode and are dropped when no view model is set.
        if (viewModelJavaLangObjectNull) {

            viewModel.onScanBarcode(barcode);
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int item) {
        // localize variables for thread safety
        // viewModel
        PlanShelveChooseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemSelected(item)
        boolean viewModelOnMenuItemSelectedItem = false;

        // A menu selection returns onMenuItemSelected's result, or false when no view model is
        // set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelOnMenuItemSelectedItem = viewModel.onMenuItemSelected(item);
        }
        return viewModelOnMenuItemSelectedItem;
    }
}
